/*
 * Checks the scanner screen when it is opened on its own rather than for a result. A photographed
 * plate QR code carrying a vehicle code and plate binds that vehicle on the stub backend and
 * closes the screen. A picture with no code, or a vehicle the backend refuses, leaves the screen
 * open with the camera asked again.
 */
package com.lanvalor.qingdaopijiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.MediaStore;

import com.lanvalor.qingdaopijiu.Fragment.PersonalFragment;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.AuthScreens;
import com.lanvalor.qingdaopijiu.testing.FleetScreens;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Pictures;

/** The scanner screen started without a caller: a vehicle's plate QR code binds it to the fleet driver. */
@RunWith(RobolectricTestRunner.class)
public class SweepQrcodeAddCarActivityTest {

    /**
     * Each test starts from a fresh app and logs in as the kind "2" user.
     */
    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("2");
    }

    /** The picture of a fleet vehicle's QR code, as the fleet area draws it. */
    private static byte[] plateQrCode(String code, String plate) {
        // The code and the licence number are written as JSON fields and drawn into a PNG.
        return Pictures.png(AuthScreens.fields("code", code, "licenseNumber", plate));
    }

    @Test
    public void bindsTheFleetVehicleWhosePlateQrCodeIsPhotographedFromMyTab() {
        PersonalFragment tab = TaskScreens.host(new PersonalFragment());
        Screens.settle();
        tab.getView().findViewById(R.id.lay_qrcv).performClick();
        // Runs the start posted by the click so that started() can find the new scanner.
        shadowOf(Looper.getMainLooper()).idle();
        SweepQrcodeAddCarActivity sweep = TaskScreens.started(SweepQrcodeAddCarActivity.class);

        // V1004 is the vehicle with plate 鲁B33445.
        AuthScreens.takePicture(sweep, plateQrCode("V1004", "鲁B33445"));
        TestApp.await("the vehicle bound", sweep::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Reads the stub backend's fleet record, so the binding is checked where it is stored and
        // not only in the toast.
        assertEquals("P1003", FleetScreens.vehicle("鲁B33445").get("driverCode").getAsString());
        assertFalse(FleetScreens.vehicle("鲁B67890").has("driverCode")); // the vehicle bound before
    }

    @Test
    public void saysWhenThePictureHoldsNoCodeOrTheVehicleCannotBeBoundAndAsksTheCameraAgain() {
        // Built without an intent, as when no caller asks for a result.
        SweepQrcodeAddCarActivity sweep = Robolectric.buildActivity(SweepQrcodeAddCarActivity.class).setup().get();
        // A plain grey 200×120 picture holds no code; the refusal is read without waiting, as it
        // needs no server reply.
        AuthScreens.takePicture(sweep, Pictures.solid(200, 120, 0x9E9E9E));
        assertEquals("图片中没有识别到二维码或条码，请重新拍照", ShadowToast.getTextOfLatestToast());

        AuthScreens.takePicture(sweep, plateQrCode("V9999", "鲁B00000"));
        // V9999 reaches the server, so this refusal comes back asynchronously and is awaited.
        TestApp.await("the refusal", () -> "不能绑定这辆车".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sweep.isFinishing());
        // The screen stays open and has already launched a new image-capture intent.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(sweep).peekNextStartedActivity().getAction());
    }
}
