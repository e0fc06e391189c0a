/*
 * Robolectric tests for QingPiMainActivity against the stub backend. They cover what the screen
 * stores and requests at start, the update offer, the permission checks on the task tabs, push
 * routing, the double back press, the track service and the liveness log. Every screen opened
 * through open is recorded in OPENED, and the @After hook destroys each one, so no screen stays on
 * the app-wide EventBus and reacts to a later test's posts. Backend state is changed with
 * StubBackend.post before a screen is reopened, because several checks read that state only at
 * start.
 */
package com.lanvalor.qingdaopijiu.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvalor.qingdaopijiu.Bean.EventBean;
import com.lanvalor.qingdaopijiu.Bean.PushMessageBean;
import com.lanvalor.qingdaopijiu.Fragment.HomeFragment;
import com.lanvalor.qingdaopijiu.Fragment.PersonalFragment;
import com.lanvalor.qingdaopijiu.Fragment.ReverseTaskFragment;
import com.lanvalor.qingdaopijiu.Fragment.TaskFragment;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.User.HuoYuanDetailActivity;
import com.lanvalor.qingdaopijiu.User.YunDanActivity;
import com.lanvalor.qingdaopijiu.Waybill.WaybillActivity;
import com.lanvalor.qingdaopijiu.activity.NotificationMessageActivity;
import com.lanvalor.qingdaopijiu.services.PlayerMusicService;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its start, the update check, the tabs, pushes and leaving. */
@RunWith(RobolectricTestRunner.class)
public class QingPiMainActivityTest {

    /**
     * There are seven permissions. openGranted grants all of them, while the start test expects
     * only the first five to be requested.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA};

    private final Application app = RuntimeEnvironment.getApplication();

    /** The main screens opened, closed after each test (they listen on the app-wide EventBus). */
    private static final List<ActivityController<QingPiMainActivity>> OPENED = new ArrayList<>();

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    @After
    public void closeMainScreens() {
        closeAll();
    }

    public static void closeAll() {
        for (ActivityController<QingPiMainActivity> main : OPENED) {
            main.pause().stop().destroy();
        }
        // Clearing after the destroys leaves the next test with an empty list.
        OPENED.clear();
    }

    /** The main screen as StartActivity opens it, its first requests answered. */
    public static QingPiMainActivity open(Intent intent) {
        // The caller's intent is passed to the build, so extras such as pushextras reach the
        // screen's onCreate.
        ActivityController<QingPiMainActivity> controller = Robolectric.buildActivity(QingPiMainActivity.class, intent).setup();
        OPENED.add(controller);
        Screens.settle();
        return controller.get();
    }

    private QingPiMainActivity openGranted() {
        // Granting before the build keeps the screen off its permission-request path, which the
        // start test exercises separately.
        shadowOf(app).grantPermissions(PERMISSIONS);
        return open(new Intent(app, QingPiMainActivity.class));
    }

    /** Taps a tab of the bottom bar as a user does. */
    private static void tab(QingPiMainActivity main, int position) {
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(position).performClick();
        Screens.settle();
    }

    /** The fragment shown in the frame. */
    private static Class<?> shown(QingPiMainActivity main) {
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // There is no parent check here, unlike in OtherMainScreensTest, so any visible
            // fragment with a view counts.
            if (f.getView() != null && !f.isHidden()) { // a tab, not Glide's headless fragment
                assertNull("one tab at a time", shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    @Test
    public void aRecreatedScreenShowsOneTabAgain() {
        openGranted();
        // openGranted returns only the activity, so the controller is taken from OPENED to drive
        // recreate.
        ActivityController<QingPiMainActivity> controller = OPENED.get(0);
        tab(controller.get(), 3);
        // recreate destroys the activity and builds a new one from saved state. Combined with
        // shown's single-tab assertion, this checks that restored fragments do not leave two tabs
        // visible and that the new screen shows HomeFragment even though tab 3 was selected.
        controller.recreate();
        Screens.settle();
        assertEquals(HomeFragment.class, shown(controller.get()));
    }

    @Test
    public void startsWithTheBranchItsPhoneAndTheAreasAndPointsARefusedPermissionToTheSettings() {
        QingPiMainActivity main = open(new Intent(app, QingPiMainActivity.class));
        // These three values come from the stub backend's answers to the screen's first requests.
        assertEquals("QP0532", MyPreferenceManager.getString("branchCode"));
        assertEquals("0532-80000000", MyPreferenceManager.getString("mobilePhone"));
        assertTrue(MyPreferenceManager.getString("AllAddressBean").contains("\"countyName\":\"青岛市\""));
        List<String> asked = Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // subList(0, 5) covers the two location permissions, phone state and both storage
        // permissions. CALL_PHONE and CAMERA are not required here.
        assertTrue(asked.containsAll(Arrays.asList(PERMISSIONS).subList(0, 5)));

        // A new int array is all zero, which equals PERMISSION_GRANTED, so only fine location is
        // reported as denied.
        int[] results = new int[asked.size()];
        results[asked.indexOf(Manifest.permission.ACCESS_FINE_LOCATION)] = PackageManager.PERMISSION_DENIED;
        // The results are passed with request code 1.
        main.onRequestPermissionsResult(1, asked.toArray(new String[0]), results);
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(R.id.txt_count);
        assertEquals("未授予必要权限: 定位，请前往设置页面开启权限", prompt.getText().toString());
        // Confirming the dialog has to open the app's own details page in system settings, as
        // checked through the action and the package URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv3).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());

        // Reopening with the stored phone blanked shows that the screen fetches it again at start.
        MyPreferenceManager.commitString("mobilePhone", ""); // a known branch: its about us
        open(new Intent(app, QingPiMainActivity.class));
        assertEquals("0532-80000000", MyPreferenceManager.getString("mobilePhone"));
    }

    /** The update offer on screen, or null. */
    private static AlertDialog offer() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A ProgressDialog is also an AlertDialog, so it is excluded along with no dialog at all
        // and one already dismissed.
        return dialog instanceof ProgressDialog || dialog == null || !dialog.isShowing() ? null : dialog;
    }

    private static void release(String version, String force) {
        // openUpdate "1" turns the offer on, and forceUpdate picks between an optional and a
        // forced update for the posted version.
        StubBackend.post("/admin/appInfo", new FormBody.Builder().add("app", "tmsDriver").add("version", version)
                .add("content", "新增装货拍照").add("openUpdate", "1").add("forceUpdate", force).build());
    }

    @Test
    public void offersANewerReleaseAndClosesWhenAForcedOneIsRefused() {
        openGranted();
        assertNull("no newer release", offer());

        release("1.9.2", "0");
        // The screen checks for updates at start, so it is reopened after the release is posted.
        QingPiMainActivity main = openGranted();
        assertEquals("新增装货拍照", shadowOf(offer()).getMessage().toString());
        offer().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs work posted by the button click before the dialog and
        // finishing state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(offer());
        assertFalse(main.isFinishing());

        release("1.9.3", "1");
        main = openGranted();
        // Refusing the forced 1.9.3 release has to finish the screen, while refusing 1.9.2 above
        // did not.
        offer().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theTaskTabsOpenForAnIndependentDriverTheTmsAuditedAndAllowed() {
        // The idCard from the login response keys the stub driver record changed below.
        String idCard = TestApp.logIn("0").get("idCard").getAsString();
        QingPiMainActivity main = openGranted();
        assertEquals(HomeFragment.class, shown(main));
        tab(main, 1);
        assertEquals(TaskFragment.class, shown(main));
        tab(main, 2);
        assertEquals(ReverseTaskFragment.class, shown(main));
        tab(main, 3);
        assertEquals(PersonalFragment.class, shown(main));

        // This driver is audited and allowed forward but not reverse tasks, so tapping tab 2 is
        // refused with a toast, and both the frame and the bar selection fall back to index 0.
        StubBackend.post("/__stub/main/driver", new FormBody.Builder().add("idCard", idCard).add("audited", "true")
                .add("forward", "true").add("reverse", "false").build());
        tab(main, 2);
        assertEquals("无此权限，请联系平台客服", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeFragment.class, shown(main));
        assertEquals(0, main.bottomNavigationBar.getCurrentSelectedPosition());

        // Being unaudited blocks tab 1 even though both task kinds are now allowed.
        StubBackend.post("/__stub/main/driver", new FormBody.Builder().add("idCard", idCard).add("audited", "false")
                .add("forward", "true").add("reverse", "true").build());
        tab(main, 1);
        assertEquals("您注册的司机未审核,请联系平台客服", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeFragment.class, shown(main));

        // With the total switch off, the checks are skipped. The screen reads the switch only at
        // start, so it is reopened.
        StubBackend.post("/__stub/main/totalOnOff", new FormBody.Builder().add("on", "false").build());
        main = openGranted(); // the switch is read at start
        tab(main, 1);
        assertEquals(TaskFragment.class, shown(main));
    }

    @Test
    public void afterALoginTheMyTabIsSelected() {
        QingPiMainActivity main = openGranted();
        // The login happens while the screen is open, and the screen moves to tab 3 in response.
        TestApp.logIn("1");
        Screens.settle();
        assertEquals(3, main.bottomNavigationBar.getCurrentSelectedPosition());
        assertEquals(PersonalFragment.class, shown(main));
        tab(main, 1); // a fleet owner: no check
        assertEquals(TaskFragment.class, shown(main));
    }

    /**
     * Builds the event as the app posts it for a received push, with the push flag set and the
     * message's type and params filled in.
     */
    private static EventBean pushEvent(String type, String params) {
        PushMessageBean message = new PushMessageBean();
        message.setType(type);
        message.setParams(params);
        EventBean event = new EventBean();
        event.setPush(true);
        event.setPushMessageBean(message);
        return event;
    }

    /**
     * Each call consumes the next started intent. A missing flag extra reads as 0, so 0 also means
     * the flag was not set.
     */
    private void routedTo(Class<?> screen, String code, int flag) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(code, started.getStringExtra("code"));
        assertEquals(flag, started.getIntExtra("flag", 0));
    }

    @Test
    public void aPushOpensTheScreenOfItsType() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        Intent opened = new Intent(app, QingPiMainActivity.class).putExtra("pushecontent", "新货源")
                .putExtra("pushextras", "{\"type\":\"114324\",\"params\":\"code=O2001\"}");
        open(opened);
        assertTrue(ShadowToast.showedToast("您有新的消息，请登陆后查看"));
        // While logged out, the push only shows a toast and starts no screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        TestApp.logIn("0");
        // Clearing the queue makes routedTo read only what the logged-in screen starts.
        shadowOf(app).clearNextStartedActivities();
        open(opened);
        routedTo(HuoYuanDetailActivity.class, "O2001", 0);
        // The type decides the target: 1007 opens WaybillActivity with flag 6, 1008 opens it with
        // flag 0, 1006 opens YunDanActivity with its code, and 2001 opens
        // NotificationMessageActivity.
        EventBus.getDefault().post(pushEvent("1007", null));
        routedTo(WaybillActivity.class, null, 6);
        EventBus.getDefault().post(pushEvent("1008", null));
        routedTo(WaybillActivity.class, null, 0);
        EventBus.getDefault().post(pushEvent("1006", "code=W3001"));
        routedTo(YunDanActivity.class, "W3001", 0);
        EventBus.getDefault().post(pushEvent("2001", null));
        routedTo(NotificationMessageActivity.class, null, 0);
    }

    @Test
    public void backPressedTwiceLeavesTheApp() {
        QingPiMainActivity main = openGranted();
        // The same key event is reused for both presses.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        // The second press comes 500 ms after the first, and the test expects that to be inside
        // the screen's exit window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void aLoggedInDriversTrackServiceRunsFromTheMainScreenUntilLogout() {
        openGranted();
        // A screen opened without a login starts no service.
        assertNull("none before a login", shadowOf(app).getNextStartedService());
        TestApp.logIn("0");
        // The service queue is cleared so the next assertion sees only what the logged-in screen
        // started.
        shadowOf(app).clearStartedServices();
        openGranted();
        assertEquals(PlayerMusicService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        EventBean logout = new EventBean(); // as a logout posts it
        // An EventBean with sdkShangBao set and flag 3 is the event that has to stop
        // PlayerMusicService.
        logout.setSdkShangBao(true);
        logout.setFlag(3);
        EventBus.getDefault().post(logout);
        assertEquals(PlayerMusicService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    private static JsonArray logs(String user) {
        // Fetches the log entries the stub recorded for the given user code.
        return JsonParser.parseString(StubBackend.get("/__stub/log?user=" + user)).getAsJsonArray();
    }

    @Test
    public void whileLoggedInTheMainScreenLogsItIsAliveEveryFiveMinutes() {
        JsonObject user = TestApp.logIn("0");
        String code = user.get("code").getAsString();
        openGranted();
        // The probe is sent asynchronously, so the test polls the stub until exactly one entry
        // exists.
        TestApp.await("the first probe", () -> logs(code).size() == 1);
        JsonObject probe = logs(code).get(0).getAsJsonObject();
        assertEquals("/android/livenessProbe", probe.get("url").getAsString());
        // The message field is itself a JSON string, so it is parsed a second time.
        JsonObject message = JsonParser.parseString(probe.get("message").getAsString()).getAsJsonObject();
        assertEquals(user.get("phone").getAsString(), message.get("name").getAsString());
        assertEquals("1", message.get("livenessProbe").getAsString());
        assertEquals("Android", message.get("tag").getAsString());

        // Moving the main-looper clock forward five minutes triggers the next scheduled probe,
        // which brings the count to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        TestApp.await("the next probe", () -> logs(code).size() == 2);
    }
}
