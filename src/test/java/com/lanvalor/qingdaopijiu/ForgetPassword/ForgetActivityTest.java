/*
 * Robolectric tests of ForgetActivity against StubBackend. The first test resets the password and
 * keeps the phone. The second moves the account to NEW_PHONE, uploading three ID photos through
 * ZhengmianActivity. The third shows an unregistered phone refused at the code request and again
 * by the server on submit. The captcha and SMS codes are read back from StubBackend as it issued
 * them. Each successful reset is proven by logging in: the old credentials fail and the new ones
 * work.
 */
package com.lanvalor.qingdaopijiu.ForgetPassword;

import static com.lanvalor.qingdaopijiu.testing.UserSteps.click;
import static com.lanvalor.qingdaopijiu.testing.UserSteps.logsIn;
import static com.lanvalor.qingdaopijiu.testing.UserSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Authen.ZhengmianActivity;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.TestApp;
import com.lanvalor.qingdaopijiu.testing.UserSteps;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {

    /**
     * This number is not the seeded user's, so a successful login with it shows the phone was
     * changed.
     */
    private static final String NEW_PHONE = "13712340000";
    private ForgetActivity screen;
    private String phone;
    private String password;

    @Before
    public void setUp() {
        TestApp.setUp();
        // These are the seeded user's credentials, used to show that logging in works differently
        // after the reset.
        phone = StubBackend.seedUser("0").get("phone").getAsString();
        password = StubBackend.seedUser("0").get("password").getAsString();
        screen = Robolectric.buildActivity(ForgetActivity.class).setup().get();
    }

    /** Types the code of the captcha picture the server drew for the phone, then the SMS code. */
    private void passCaptchaAndTypeSms(String to) {
        // The steps follow the screen's order. The captcha picture must exist before its code is
        // typed into the latest dialog, and only after that is the SMS code for the same phone
        // awaited and typed.
        TestApp.await("the captcha picture", () -> StubBackend.captcha(to) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.enterCode(dialog, StubBackend.captcha(to));
        TestApp.await("the SMS code", () -> StubBackend.sms(to) != null);
        type(screen, R.id.et_yanzheng, StubBackend.sms(to));
        // Both password fields get the same value, which the login checks later expect.
        type(screen, R.id.new_password, "fresh0001");
        type(screen, R.id.sure_password, "fresh0001");
    }

    @Test
    public void resetsThePasswordKeepingThePhone() {
        type(screen, R.id.old_tel, phone);
        click(screen.findViewById(R.id.old_yanzheng));
        passCaptchaAndTypeSms(phone);
        click(screen.findViewById(R.id.btn_chongzhi));
        // The reset goes through the server asynchronously; the screen finishing marks its end,
        // and the toast is read after that.
        TestApp.await("the reset", screen::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        // The old password must now fail and the new one succeed for the same phone.
        assertFalse(logsIn(phone, password));
        assertTrue(logsIn(phone, "fresh0001"));
    }

    @Test
    public void resetsWithANewPhoneAndTheUploadedIdPhotos() throws Exception {
        ((CheckBox) screen.findViewById(R.id.check_xieyi)).setChecked(true);
        type(screen, R.id.old_tel, phone);
        type(screen, R.id.new_tel, NEW_PHONE);
        click(screen.findViewById(R.id.new_yanzheng));
        passCaptchaAndTypeSms(NEW_PHONE);
        // Each of the three photo slots starts an upload screen for a result. Its intent is
        // replayed on a real ZhengmianActivity, and that screen's answer is fed back as RESULT_OK.
        for (int slot : new int[]{R.id.ll_zheng, R.id.ll_fan, R.id.ll_shou}) {
            click(screen.findViewById(slot));
            ShadowActivity.IntentForResult upload = shadowOf(screen).getNextStartedActivityForResult();
            shadowOf(screen).receiveResult(upload.intent, Activity.RESULT_OK, uploadPhoto(upload.intent));
        }
        // After the last slot, its label shows the idcard_shou string.
        assertEquals(screen.getString(R.string.idcard_shou), ((TextView) screen.findViewById(R.id.tv_shou)).getText());
        click(screen.findViewById(R.id.btn_chongzhi));
        TestApp.await("the reset", screen::isFinishing);
        assertEquals("手机号已更换，密码重置成功", ShadowToast.getTextOfLatestToast());

        // The old phone no longer logs in even with the new password, which shows the account
        // moved to NEW_PHONE.
        assertFalse(logsIn(phone, "fresh0001"));
        assertTrue(logsIn(NEW_PHONE, "fresh0001"));
    }

    /** Picks a photo on the upload screen the intent opens; returns what it answers. */
    private Intent uploadPhoto(Intent intent) throws Exception {
        // Clearing the value first means the wait below ends only once the upload screen has
        // written it again, not because of a value left from an earlier step.
        MyPreferenceManager.commitString("mobilePhone", "");
        ZhengmianActivity photo = Robolectric.buildActivity(ZhengmianActivity.class, intent).setup().get();
        TestApp.await("the upload salt", () -> !MyPreferenceManager.getString("mobilePhone").isEmpty());
        click(photo.findViewById(R.id.sure));
        UserSteps.pickPhoto(photo);
        TestApp.await("the upload", photo::isFinishing);
        Intent result = shadowOf(photo).getResultIntent();
        // The answer's "code" must repeat the intent's "CODE" extra, which ties it to its slot.
        // "bean" must be a URL under StubBackend that serves the stored photo.
        assertEquals(intent.getStringExtra("CODE"), result.getStringExtra("code"));
        assertTrue(StubBackend.get(result.getStringExtra("bean").substring(StubBackend.url().length())) != null);
        return result;
    }

    @Test
    public void anUnregisteredPhoneIsRefused() {
        // This number was never seeded, so no user has it.
        String stranger = "13799999999";
        type(screen, R.id.old_tel, stranger);
        click(screen.findViewById(R.id.old_yanzheng));
        TestApp.await("the refusal", () -> "手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal comes before any captcha is drawn for the number.
        assertNull(StubBackend.captcha(stranger));

        // The form is still submitted with a made-up code. The server then refuses with its own
        // message, and the screen stays open.
        type(screen, R.id.et_yanzheng, "123456");
        type(screen, R.id.new_password, "fresh0001");
        type(screen, R.id.sure_password, "fresh0001");
        click(screen.findViewById(R.id.btn_chongzhi));
        TestApp.await("the server's refusal", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
