/*
 * Robolectric tests for RegisterActivity against the stub backend. They cover a full registration
 * followed by a login, the server's refusals and the checks the form runs on the screen.
 * passCaptcha drives the SMS request through the captcha dialog, taking the expected captcha text
 * from the stub, and the SMS code is then read back with StubBackend.sms. Server replies arrive
 * asynchronously, so after a click that reaches the backend the tests wait with TestApp.await on a
 * toast or on stub state rather than asserting at once.
 */
package com.lanvalor.qingdaopijiu.Register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.login.LoginActivity;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.TestApp;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * An 11-digit number that passes the screen's phone check, unlike the "1234" used in the form
     * test.
     */
    private static final String PHONE = "13712345678";

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    /**
     * The view is found under the given root, usually the decor view, so the same helper fills
     * both the register and the login forms.
     */
    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs the tasks the click posted to the main looper. Network replies may come
        // later, which is why the tests also use await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks for the SMS code: the captcha dialog opens, shows the server's picture, takes its code. */
    private static void passCaptcha(RegisterActivity screen, String phone, boolean typeItRight) {
        type(screen.getWindow().getDecorView(), R.id.et_phone, phone);
        click(screen.findViewById(R.id.tv_get_code));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The stub has a captcha for the phone only once the dialog has requested its picture, so
        // this waits for that request.
        TestApp.await("the captcha picture", () -> StubBackend.captcha(phone) != null);
        String code = StubBackend.captcha(phone);
        // Prefixing "x" makes the entered code differ from the issued one, whatever that code is.
        Screens.enterCode(dialog, typeItRight ? code : "x" + code);
    }

    @Test
    public void registersAPhoneThatThenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_register));
        // The screen is built from the intent LoginActivity started, so it receives whatever
        // extras the login screen passes.
        Intent started = shadowOf(login).getNextStartedActivity();
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, started).setup().get();

        passCaptcha(screen, PHONE, true);
        TestApp.await("the SMS code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        View form = screen.getWindow().getDecorView();
        type(form, R.id.et_code, StubBackend.sms(PHONE));
        type(form, R.id.et_password, "newpass01");
        type(form, R.id.et_password_again, "newpass01");
        click(screen.findViewById(R.id.btn_register));
        // A successful registration finishes the screen, and the await waits for that instead of a
        // fixed delay.
        TestApp.await("the registration", screen::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // The login screen built at the start is still alive and is used to log in with the new
        // credentials.
        type(login.getWindow().getDecorView(), R.id.et_username, PHONE);
        type(login.getWindow().getDecorView(), R.id.et_password, "newpass01");
        click(login.findViewById(R.id.btn_login));
        TestApp.await("the login", login::isFinishing);
        // A login by the new account stores user type "0" and its phone in preferences.
        assertEquals("0", MyPreferenceManager.getString("type"));
        assertEquals(PHONE, MyPreferenceManager.getString("phone"));
    }

    @Test
    public void theServerRefusesAWrongCaptchaAWrongSmsCodeAndAUsedPhone() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        passCaptcha(screen, PHONE, false);
        TestApp.await("the refusal", () -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused captcha must not cause the stub to issue an SMS code for the phone.
        assertNull(StubBackend.sms(PHONE));

        passCaptcha(screen, PHONE, true);
        TestApp.await("the SMS code", () -> StubBackend.sms(PHONE) != null);
        View form = screen.getWindow().getDecorView();
        // This picks a six-digit code that is certain to differ from the one issued: "111111" if
        // the stub sent "000000", otherwise "000000".
        type(form, R.id.et_code, "000000".equals(StubBackend.sms(PHONE)) ? "111111" : "000000");
        type(form, R.id.et_password, "newpass01");
        type(form, R.id.et_password_again, "newpass01");
        click(screen.findViewById(R.id.btn_register));
        TestApp.await("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Only the phone changes, to the one the stub's seeded user of type "0" already holds,
        // while the other fields keep what was typed above.
        type(form, R.id.et_phone, StubBackend.seedUser("0").get("phone").getAsString());
        click(screen.findViewById(R.id.btn_register));
        TestApp.await("the refusal", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anIncompleteFormIsRefusedOnTheScreen() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View form = screen.getWindow().getDecorView();
        type(form, R.id.et_phone, "1234");
        click(screen.findViewById(R.id.tv_get_code));
        assertEquals(screen.getString(R.string.register_check_phone), ShadowToast.getTextOfLatestToast());
        // A short phone is refused on the screen before any captcha dialog opens.
        assertNull(ShadowDialog.getLatestDialog());

        type(form, R.id.et_phone, PHONE);
        click(screen.findViewById(R.id.btn_register));
        // With the code still empty, the code check fires first, before the passwords are
        // compared.
        assertEquals(screen.getString(R.string.register_check_code), ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_code, "123456");
        type(form, R.id.et_password, "newpass01");
        type(form, R.id.et_password_again, "newpass02");
        click(screen.findViewById(R.id.btn_register));
        assertEquals(screen.getString(R.string.register_check_same), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
