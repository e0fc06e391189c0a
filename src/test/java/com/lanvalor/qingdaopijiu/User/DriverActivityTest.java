/*
 * Checks the driver authentication screen for a user logged in as type "2", with the address tree
 * marked loaded first. open builds the screen and waits until the status text shows the
 * under-review state, so every assertion runs on a filled form. One test shows that the fields are
 * read-only and that a passed face check lets the save go through, with the result still shown in
 * a freshly opened screen. The other test checks which expiry dates are drawn in red and which
 * image groups stay editable.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.AuthScreens.click;
import static com.lanvalor.qingdaopijiu.testing.AuthScreens.fields;
import static com.lanvalor.qingdaopijiu.testing.AuthScreens.photo;
import static com.lanvalor.qingdaopijiu.testing.AuthScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.AuthScreens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A fleet driver's (type "2") authentication info: read only, renewed by a face check. */
@RunWith(RobolectricTestRunner.class)
public class DriverActivityTest {

    /**
     * Opened again in setUp before each test.
     */
    private DriverActivity screen;

    @Before
    public void setUp() {
        TestApp.setUp();
        AuthScreens.addressTreeLoaded();
        TestApp.logIn("2");
        screen = open();
    }

    private static DriverActivity open() {
        DriverActivity screen = Robolectric.buildActivity(DriverActivity.class).setup().get();
        // await waits until the condition holds, so the field values read later come from the
        // loaded record and not from the empty layout.
        TestApp.await("the record to load", () -> "审核中".equals(text(screen, R.id.tv_driver_auth_status)));
        return screen;
    }

    @Test
    public void aPassedFaceCheckRenewsTheAuthentication() {
        assertEquals("赵明", text(screen, R.id.et_driver_auth_driver_name));
        assertEquals("鲁B67890", text(screen, R.id.et_driver_auth_license_number));
        // A field that cannot take focus cannot be typed into, which is how the record stays
        // read-only here.
        assertFalse(screen.findViewById(R.id.et_driver_auth_driver_name).isFocusable());

        click(screen, R.id.ll_driver_auth_face_auth_group);
        // photo(fields(...)) builds the face image carrying this identity value, which the face
        // check accepts for this record.
        AuthScreens.takeFace(screen, photo(fields("identity", "370281197806203013")));
        TestApp.await("the face check", () -> "人脸核验已通过".equals(text(screen, R.id.tv_driver_auth_face_auth_status)));
        click(screen, R.id.btn_driver_auth_save);
        // The screen finishes once the update returns, so isFinishing marks the server's answer.
        TestApp.await("the update", screen::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());

        // A new screen is opened to show the passed check was stored, not just displayed.
        assertEquals("人脸核验已通过", text(open(), R.id.tv_driver_auth_face_auth_status));
    }

    @Test
    public void expiredCertificatesAreShownInRed() {
        int red = screen.getResources().getColor(R.color.red);
        // driving licence and vehicle licence have expired, the road transport certificate has not
        assertEquals(red, ((TextView) screen.findViewById(R.id.tv_driver_auth_driver_license_due_date)).getCurrentTextColor());
        assertEquals(red, ((TextView) screen.findViewById(R.id.tv_driver_auth_vehicle_license_due_date)).getCurrentTextColor());
        assertNotEquals(red, ((TextView) screen.findViewById(R.id.tv_driver_auth_road_transport_certificate_date)).getCurrentTextColor());
        // an expired vehicle licence can be edited again though it had passed review
        assertTrue(screen.findViewById(R.id.ll_driver_auth_vehicle_license_img_group).isEnabled());
        // The road transport certificate has not expired, so its image group stays disabled.
        assertFalse(screen.findViewById(R.id.ll_driver_auth_road_transport_certificate_img_group).isEnabled());
    }
}
