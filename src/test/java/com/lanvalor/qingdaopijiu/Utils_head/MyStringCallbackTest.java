/*
 * Checks that a backend answer reporting an expired token logs the driver out. The test logs in,
 * resets the stub backend so it no longer knows the stored token, then fires an authenticated
 * request from the agreement page's confirm button. It waits for the login screen to be started
 * and checks the toast, the emptied session preferences, the kept old user code, the reset track
 * id and the cleared push alias and tags.
 */
package com.lanvalor.qingdaopijiu.Utils_head;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Waybill.WayWebActivity;
import com.lanvalor.qingdaopijiu.login.LoginActivity;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyStringCallbackTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    @Test
    public void aCallAnsweredWithAnExpiredTokenLogsTheUserOut() {
        JsonObject user = TestApp.logIn("0");
        StubBackend.reset(); // the server forgets every login: the stored token has expired

        // Flag 4 with a title, an acceptCode and an agreement URL on the stub opens the page whose
        // ok_tv3 button sends a request carrying the token.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WayWebActivity.class)
                .putExtra("flag", 4).putExtra("title", "车辆代收协议").putExtra("acceptCode", "AC1")
                .putExtra("tupian", StubBackend.url() + "/agreement/userUseDriverAgreement.html");
        WayWebActivity screen = Robolectric.buildActivity(WayWebActivity.class, intent).setup().get();
        screen.findViewById(R.id.ok_tv3).performClick();

        TestApp.await("the login screen", () -> {
            // Peek rather than get leaves the intent queued while the condition is polled again
            // and again; it stays null until a start happens.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // Passing the key as the assertion message makes a failure name the preference that was
        // not cleared.
        for (String key : new String[]{"token", "code", "type", "phone", "idCard", "name", "deviceNo", "deviceid"}) {
            assertEquals(key, "", MyPreferenceManager.getString(key));
        }
        // The logged-out user's code survives under "oldcode" while "code" itself is emptied.
        assertEquals(user.get("code").getAsString(), MyPreferenceManager.getString("oldcode"));
        // The default of -1 tells a missing key apart from one reset to 0.
        assertEquals(0L, MyPreferenceManager.getLong("trackId", -1));
        assertNull(JPushInterface.getAlias());
        assertTrue(JPushInterface.getTags().isEmpty());
    }
}
