/*
 * Robolectric tests for changing the phone an account logs in with. setUp logs in driver "0",
 * opens ModInfoActivity, taps its phone row and builds ModPhoneActivity from the intent that tap
 * started. It then types the new number into both phone fields, so each test only enters a
 * password and applies. A change is judged by which phone can log in afterwards.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.UserSteps.click;
import static com.lanvalor.qingdaopijiu.testing.UserSteps.logsIn;
import static com.lanvalor.qingdaopijiu.testing.UserSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModPhoneActivityTest {

    /**
     * Typed as both the new phone and its confirmation.
     */
    private static final String NEW_PHONE = "13712345000";
    private JsonObject user;
    private ModPhoneActivity screen;

    /** Logs the driver in and opens the phone screen from the profile's phone row. */
    @Before
    public void setUp() {
        TestApp.setUp();
        user = TestApp.logIn("0");
        ModInfoActivity profile = Robolectric.buildActivity(ModInfoActivity.class).setup().get();
        TextView tel = profile.findViewById(R.id.tel);
        // Waits until the profile shows a phone before tapping its phone row.
        TestApp.await("the profile", () -> tel.getText().length() > 0);
        click(profile.findViewById(R.id.ll_tel));
        // The phone screen is built from the exact intent the tap started, so it gets what the
        // profile put in it; the current phone is then expected in R.id.tel.
        Intent started = shadowOf(profile).getNextStartedActivity();
        screen = Robolectric.buildActivity(ModPhoneActivity.class, started).setup().get();
        assertEquals(user.get("phone").getAsString(), ((TextView) screen.findViewById(R.id.tel)).getText().toString());
        type(screen, R.id.et_tel, NEW_PHONE);
        type(screen, R.id.et_new_tel, NEW_PHONE);
    }

    @Test
    public void changesThePhoneTheAccountLogsInWith() {
        type(screen, R.id.et_password, user.get("password").getAsString());
        click(screen.findViewById(R.id.tv_apply));
        TestApp.await("the change", screen::isFinishing);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());

        // After the change, the old phone must fail to log in and the new one must succeed, both
        // with the same password.
        assertFalse(logsIn(user.get("phone").getAsString(), user.get("password").getAsString()));
        assertTrue(logsIn(NEW_PHONE, user.get("password").getAsString()));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        type(screen, R.id.et_password, "wrong-password");
        click(screen.findViewById(R.id.tv_apply));
        TestApp.await("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // A refused change leaves the account as it was: the new phone still cannot log in.
        assertFalse(logsIn(NEW_PHONE, user.get("password").getAsString()));
    }
}
