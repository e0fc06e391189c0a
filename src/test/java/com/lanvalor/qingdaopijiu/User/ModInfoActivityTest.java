/*
 * Robolectric tests for a logged-in driver's profile screen. Each test logs in through UserSteps,
 * builds ModInfoActivity, waits until the phone and name fields show the account, and then runs
 * one action against StubBackend. The avatar test checks that the picked photo is stored on the
 * backend's files path. The logout and deregistration tests check that the screen finishes and
 * every session key in MyPreferenceManager reads empty. Deregistration goes through
 * TheCancellationActivity, and its result is handed back to the profile by hand, since separately
 * built activities do not pass results to each other.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.UserSteps.click;
import static com.lanvalor.qingdaopijiu.testing.UserSteps.logsIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.activity.TheCancellationActivity;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;
import com.lanvalor.qingdaopijiu.testing.UserSteps;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModInfoActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    /** The profile screen of a logged-in user, once me_center has filled it. */
    private static ModInfoActivity open(JsonObject user) {
        // Fails at once if the credentials are refused, instead of waiting on a profile that would
        // never fill.
        assertTrue(logsIn(user.get("phone").getAsString(), user.get("password").getAsString()));
        ModInfoActivity screen = Robolectric.buildActivity(ModInfoActivity.class).setup().get();
        TextView tel = screen.findViewById(R.id.tel);
        // The profile fills after a backend reply, so the phone field is polled until it equals
        // the account's phone. The name is compared only after that point.
        TestApp.await("the profile", () -> user.get("phone").getAsString().equals(tel.getText().toString()));
        assertEquals(user.get("name").getAsString(), ((TextView) screen.findViewById(R.id.username)).getText().toString());
        return screen;
    }

    @Test
    public void aNewAvatarIsSavedToTheProfile() throws Exception {
        ModInfoActivity screen = open(StubBackend.seedUser("0"));
        click(screen.findViewById(R.id.img_head));
        UserSteps.pickPhoto(screen);
        // The toast marks the end of the upload and the profile update; reading the profile
        // earlier could still see the old avatar.
        TestApp.await("the saved avatar", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // The saved headImg must be a URL under StubBackend.url() + "/files/". Cutting off the
        // url() prefix gives the path StubBackend.get looks up, which proves the file itself was
        // stored and not only its link.
        String headImg = UserSteps.profile().get("headImg").getAsString();
        assertTrue(headImg.startsWith(StubBackend.url() + "/files/"));
        assertNotNull(StubBackend.get(headImg.substring(StubBackend.url().length())));
    }

    @Test
    public void logsOutClearingTheSessionAndThePushAlias() {
        JsonObject user = StubBackend.seedUser("0");
        ModInfoActivity screen = open(user);
        // Login must have set the push alias to the user's code, otherwise the null check after
        // logout would prove nothing.
        assertEquals(user.get("code").getAsString(), JPushInterface.getAlias());
        click(screen.findViewById(R.id.btn));
        // Logout asks for confirmation in a dialog; ok_tv3 is the button that accepts it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv3));

        assertTrue(screen.isFinishing());
        assertFalse(screen.isLogin());
        // The key is the assertion message, so a failure names the session value that was not
        // emptied.
        for (String key : new String[]{"code", "phone", "type", "idCard", "name", "deviceNo"}) {
            assertEquals(key, "", MyPreferenceManager.getString(key));
        }
        // Logout keeps the previous code under "oldcode" while "code" itself is emptied.
        assertEquals(user.get("code").getAsString(), MyPreferenceManager.getString("oldcode"));
        assertNull(JPushInterface.getAlias());
        assertTrue(JPushInterface.getTags().isEmpty());
    }

    /** Opens 注销 from the title bar; returns the started cancellation screen with its conditions. */
    private static TheCancellationActivity openCancellation(ModInfoActivity screen, ShadowActivity.IntentForResult[] started) {
        TextView action = screen.findViewById(R.id.btn_next);
        assertEquals("注销", action.getText().toString());
        click(action);
        // The one-element array hands the started intent back to the caller, which needs it later
        // for receiveResult.
        started[0] = shadowOf(screen).getNextStartedActivityForResult();
        TheCancellationActivity cancellation = Robolectric.buildActivity(TheCancellationActivity.class, started[0].intent)
                .setup().get();
        RecyclerView conditions = cancellation.findViewById(R.id.recycler_view);
        // The condition list fills after a backend reply; three conditions are expected.
        TestApp.await("the conditions", () -> conditions.getAdapter().getItemCount() == 3);
        return cancellation;
    }

    @Test
    public void deregistersAnAccountThatThenCannotLogIn() {
        // Only phone, password and name are set, because open reads only those three properties.
        JsonObject user = new JsonObject(); // the seeded driver with nothing left in the account
        user.addProperty("phone", "13900000004");
        user.addProperty("password", "driver0004");
        user.addProperty("name", "孙立新");
        ModInfoActivity screen = open(user);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        TheCancellationActivity cancellation = openCancellation(screen, started);
        click(cancellation.findViewById(R.id.btn_sure));
        TestApp.await("the deregistration", cancellation::isFinishing);
        assertEquals(TheCancellationActivity.RESULT_CANCELLED, shadowOf(cancellation).getResultCode());

        // The cancellation screen's result code is delivered to the profile's onActivityResult by
        // hand, with no data intent.
        shadowOf(screen).receiveResult(started[0].intent, shadowOf(cancellation).getResultCode(), null);
        assertTrue(screen.isFinishing());
        assertFalse(screen.isLogin());
        for (String key : new String[]{"code", "phone", "type", "idCard", "name", "deviceNo"}) {
            assertEquals(key, "", MyPreferenceManager.getString(key));
        }
        // The deregistered account is refused at login with the same wrong-credentials toast as
        // any unknown account.
        assertFalse(logsIn("13900000004", "driver0004"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAccountWithMoneyLeftIsNotDeregistered() {
        JsonObject user = StubBackend.seedUser("0");
        ModInfoActivity screen = open(user);
        TheCancellationActivity cancellation = openCancellation(screen, new ShadowActivity.IntentForResult[1]);
        RecyclerView conditions = cancellation.findViewById(R.id.recycler_view);
        // Measuring and laying out the list in a 1000 by 1000 box creates its child views, so
        // getChildAt(0) returns the first condition row.
        conditions.measure(0, 0);
        conditions.layout(0, 0, 1000, 1000);
        TextView first = conditions.getChildAt(0).findViewById(R.id.txt_count);
        assertEquals("账户余额已全部提现", first.getText().toString());
        // An unmet condition is drawn in bg_pink.
        assertEquals(cancellation.getResources().getColor(R.color.bg_pink), first.getCurrentTextColor());

        click(cancellation.findViewById(R.id.btn_sure));
        // With a balance left, confirming only shows a toast naming the unmet condition; the
        // screen stays open and the account can still log in.
        TestApp.await("the refusal", () -> "不满足注销条件：账户余额已全部提现".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cancellation.isFinishing());
        assertTrue(logsIn(user.get("phone").getAsString(), user.get("password").getAsString()));
    }
}
