/*
 * Tests that pushes broadcast the way the JPush service delivers them reach the app's receiver.
 * The receiver shows each push as a notification under the broadcast title, saves it in a history
 * kept in preferences, and routes the tap on that notification. deliver sends the broadcast and
 * runs the receiver; shown finds a posted notification by its body text; history reads the saved
 * list back. The first test checks that the history holds at most 100 entries, newest first. The
 * second test checks that a tap starts the app when no main screen is open, and goes straight to
 * the waybill when one is open.
 */
package com.lanvalor.qingdaopijiu.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.lanvalor.qingdaopijiu.Bean.PushDataBean;
import com.lanvalor.qingdaopijiu.Bean.PushMessageBean;
import com.lanvalor.qingdaopijiu.Main.QingPiMainActivity;
import com.lanvalor.qingdaopijiu.Main.QingPiMainActivityTest;
import com.lanvalor.qingdaopijiu.StartPage.StartActivity;
import com.lanvalor.qingdaopijiu.User.YunDanActivity;
import com.lanvalor.qingdaopijiu.testing.TestApp;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pushes as JPush's service delivers them to the app's receiver, and opening them. */
@RunWith(RobolectricTestRunner.class)
public class NtoccJPushMessageReceiverTest {

    /** A waybill's push (1006: it opens the waybill) and a push of new waybills (1008: the list). */
    private static final String WAYBILL = "{\"type\":\"1006\",\"params\":\"code=W3001\"}";
    private static final String WAYBILLS = "{\"type\":\"1008\",\"pushTime\":\"2024-05-02 09:00:00\"}";

    /**
     * The application Robolectric built for this test. Broadcasts are sent through it, and
     * notifications and started activities are read back from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    @After
    public void closeMainScreens() {
        // The second test opens a main screen, so the main screens are closed after every test.
        QingPiMainActivityTest.closeAll();
    }

    /**
     * Limits the broadcast to this app's own package. The text is put in both the message and the
     * alert extras, so both a notification push and a custom message carry it under the same
     * title.
     */
    private void deliver(String action, String text, String extras) {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_TITLE, "青啤司机").putExtra(JPushInterface.EXTRA_MESSAGE, text)
                .putExtra(JPushInterface.EXTRA_ALERT, text).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // Broadcast receivers run on the main looper, so idling it makes sure the receiver has
        // finished before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<PushMessageBean> history() {
        // "pushbean" is the preference key of the saved history. Its JSON is parsed as a
        // PushDataBean and only the entry list is returned.
        return GsonUtil.gsonIntance().gsonToBean(MyPreferenceManager.getString("pushbean"), PushDataBean.class).list;
    }

    /**
     * Returns the first posted notification whose body text equals the given text, or null. A null
     * result is how the tests check that a tapped notification was cancelled.
     */
    private Notification shown(String text) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (text.equals(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())) {
                return n;
            }
        }
        return null;
    }

    @Test
    public void notificationsAndCustomMessagesAreShownAndKeptInTheLast100() {
        List<PushMessageBean> old = new ArrayList<>();
        // Fills the history to its cap with 100 entries, 旧消息0 to 旧消息99, where index 0 holds 旧消息0.
        for (int i = 0; i < 100; i++) {
            PushMessageBean message = new PushMessageBean();
            message.setContent("旧消息" + i);
            old.add(message);
        }
        MyPreferenceManager.commitString("pushbean", new Gson().toJson(new PushDataBean(old)));

        // One notification push, whose extras carry a pushTime, and one custom message of type
        // 2001. Both must be shown as notifications.
        deliver(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "您有新的运单", WAYBILLS);
        deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, "请尽快装货", "{\"type\":\"2001\"}");
        assertEquals("青啤司机", shown("您有新的运单").extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("青啤司机", shown("请尽快装货").extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Each new entry is put in front and the list is cut back to 100. After the first push the
        // list reads [notification, 旧消息0..旧消息98]. After the second it reads [message,
        // notification, 旧消息0..旧消息97]. So index 99 is 旧消息97.
        List<PushMessageBean> kept = history();
        assertEquals(100, kept.size());
        assertEquals("请尽快装货", kept.get(0).getContent());
        assertEquals("2001", kept.get(0).getType());
        assertEquals("您有新的运单", kept.get(1).getContent());
        assertEquals("2024-05-02 09:00:00", kept.get(1).getPushTime());
        assertEquals("旧消息97", kept.get(99).getContent());
    }

    @Test
    public void anOpenedPushStartsTheAppWithItOrGoesToTheRunningMainScreen() throws PendingIntent.CanceledException {
        deliver(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "您有新的运单", WAYBILLS);
        // No main screen is open yet. Tapping the notification must therefore start StartActivity,
        // passing the push's extras and content along.
        shown("您有新的运单").contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(WAYBILLS, start.getStringExtra("pushextras"));
        assertEquals("您有新的运单", start.getStringExtra("pushecontent"));
        // The start comes from outside any activity, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // The notification is gone once it has been tapped.
        assertNull(shown("您有新的运单"));

        // Opens a logged-in main screen with its permissions granted. Started activities are then
        // cleared, so the next one read is the one the tap routes to.
        TestApp.logIn("0");
        shadowOf(app).grantPermissions(QingPiMainActivityTest.PERMISSIONS);
        QingPiMainActivityTest.open(new Intent(app, QingPiMainActivity.class));
        shadowOf(app).clearNextStartedActivities();
        // A custom message of type 1006 whose params name waybill W3001.
        deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, "运单W3001已派发", WAYBILL);
        shown("运单W3001已派发").contentIntent.send(); // the custom message's own notification
        shadowOf(Looper.getMainLooper()).idle();
        Intent routed = shadowOf(app).getNextStartedActivity();
        // With the main screen running, the tap goes straight to the waybill screen, with the code
        // taken from the push's params.
        assertEquals(YunDanActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("W3001", routed.getStringExtra("code"));
        assertNull(shown("运单W3001已派发"));
    }
}
