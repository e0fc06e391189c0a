/*
 * Checks the login screen against a stub backend. A correct phone and password close the screen
 * and store the session token, user fields, push alias and tags, and the me-center settings in
 * preferences. A wrong password shows the server's message and stores nothing, and empty fields
 * are refused on the screen without a request. The three agreement links open web pages served by
 * the stub backend.
 */
package com.lanvalor.qingdaopijiu.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Waybill.WayWebActivity;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity screen;

    @Before
    public void setUp() {
        TestApp.setUp();
        // A fresh screen per test; nothing is stored before it opens.
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills both fields, taps login and runs the main looper's pending work; server replies may
     * come later, so callers await them.
     */
    private void submit(String phone, String password) {
        ((EditText) screen.findViewById(R.id.et_username)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logsInWithPhoneAndPasswordAndKeepsTheSession() {
        // Seeds the kind "0" user and returns its record, whose phone and password are then typed
        // in.
        JsonObject user = StubBackend.seedUser("0");
        submit(user.get("phone").getAsString(), user.get("password").getAsString());
        TestApp.await("the login screen to close", screen::isFinishing);

        // login_token
        assertFalse(MyPreferenceManager.getString("token").isEmpty());
        // The user kind is stored as given at seeding.
        assertEquals("0", MyPreferenceManager.getString("type"));
        // Each key is used as the assertion message, so a failure names the field.
        for (String key : new String[]{"code", "name", "idCard", "branchCode", "phone"}) {
            assertEquals(key, user.get(key).getAsString(), MyPreferenceManager.getString(key));
        }
        // The user's vehiceNo is stored under the deviceNo key.
        assertEquals(user.get("vehiceNo").getAsString(), MyPreferenceManager.getString("deviceNo"));
        assertEquals("0532-80000000", MyPreferenceManager.getString("mobilePhone"));
        assertEquals("1", MyPreferenceManager.getString("pay"));
        assertEquals("1", MyPreferenceManager.getString("oiltype"));
        assertEquals("1", MyPreferenceManager.getString("needDriverLicense"));
        // The push alias is the user's code, and there is exactly one tag.
        assertEquals(user.get("code").getAsString(), JPushInterface.getAlias());
        assertEquals(Set.of("QP0532"), JPushInterface.getTags());
        // me_center
        assertEquals("1", MyPreferenceManager.getString("isTax"));
        assertEquals("1", MyPreferenceManager.getString("elecSignType"));
        // The defaults of -1 and 0 make a missing key fail instead of matching.
        assertEquals(2, MyPreferenceManager.getInt("merchSign", -1));
        assertEquals(1001L, MyPreferenceManager.getLong("serviceId", 0));
        assertEquals(2001L, MyPreferenceManager.getLong("terminalId", 0));
        assertEquals(3001L, MyPreferenceManager.getLong("trackId", 0));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndKeepsNothing() {
        JsonObject user = StubBackend.seedUser("0");
        // The correct password with a prefix, so only the password is wrong.
        submit(user.get("phone").getAsString(), "not-" + user.get("password").getAsString());
        TestApp.await("the refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(screen.isFinishing());
        // The button is clickable again after the refusal.
        assertTrue(screen.findViewById(R.id.btn_login).isClickable());
        // Missing keys read as an empty string, so nothing from the session was kept.
        assertEquals("", MyPreferenceManager.getString("token"));
        assertEquals("", MyPreferenceManager.getString("code"));
    }

    @Test
    public void anEmptyPhoneOrPasswordIsRefusedOnTheScreen() {
        // These checks run on the screen, so the toasts are read at once without waiting.
        submit("", "whatever");
        assertEquals(screen.getString(R.string.login_check_account), ShadowToast.getTextOfLatestToast());
        submit(StubBackend.seedUser("0").get("phone").getAsString(), "");
        assertEquals(screen.getString(R.string.login_check_pass), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.btn_login).isClickable());
        assertEquals("", MyPreferenceManager.getString("token"));
    }

    @Test
    public void theThreeAgreementsOpenAsPagesServedFromHttpurl() {
        // Each entry holds the page path, the web screen's title, and the heading the page must
        // contain; the order matches the links in the text.
        String[][] pages = {
                {"/agreement/privacyAgreement.html", "协议详情", "隐私政策"},
                {"/agreement/thirdPartySharingAgreement.html", "第三方共享信息清单", "第三方共享信息清单"},
                {"/agreement/faceRecognitionAgreement.html", "人脸识别服务个人信息处理规则", "人脸识别服务个人信息处理规则"}};
        TextView agreements = screen.findViewById(R.id.tv_xieyi);
        // The spans come back in their order in the text, so links[i] pairs with pages[i].
        ClickableSpan[] links = ((Spanned) agreements.getText()).getSpans(0, agreements.length(), ClickableSpan.class);
        assertEquals(3, links.length);
        for (int i = 0; i < 3; i++) {
            // Calls the span directly, as a tap on that part of the text would.
            links[i].onClick(agreements);
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(WayWebActivity.class.getName(), opened.getComponent().getClassName());
            String url = StubBackend.url() + pages[i][0];
            // The page address is passed in the "tupian" extra.
            assertEquals(url, opened.getStringExtra("tupian"));

            WayWebActivity web = Robolectric.buildActivity(WayWebActivity.class, opened).setup().get();
            assertEquals(pages[i][1], ((TextView) web.findViewById(R.id.title)).getText().toString());
            assertEquals(url, shadowOf((WebView) web.findViewById(R.id.activity_txt)).getLastLoadedUrl());
            // That view is hidden when an agreement is shown.
            assertEquals(View.GONE, web.findViewById(R.id.lay_true1).getVisibility());
            // Fetches the page from the stub backend to check the heading it serves.
            String page = StubBackend.get(pages[i][0]);
            assertNotNull(page);
            assertTrue(page.contains("<h1>" + pages[i][2] + "</h1>"));
        }
    }
}
