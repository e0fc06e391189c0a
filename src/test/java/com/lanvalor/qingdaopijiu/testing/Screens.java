package com.lanvalor.qingdaopijiu.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvalor.qingdaopijiu.R;
import com.lzy.okgo.OkGo;
import com.pingan.bank.libs.fundverify.FundVerifyActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Moving between screens as a user does, for the wallet and bank-card tests: opening the screen
 * another one started, handing its result back, letting the bank's step (the Ping An stand-in)
 * answer, waiting for every request and its answer, tapping, typing, confirming pickers; and
 * finding a view by its kind and text, for every test.
 */
public final class Screens {

    private Screens() {
    }

    /** Waits until no request is on its way and every answer has reached its screen. */
    public static void settle() {
        TestApp.await("the requests to be answered", () -> {
            if (!quiet()) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            return quiet();
        });
    }

    /**
     * Holds back the requests whose path ends with pathEnd, as a slow network does, until the
     * returned task runs (at most 10 s); settle() does not return while one is held.
     */
    public static Runnable hold(String pathEnd) {
        CountDownLatch released = new CountDownLatch(1);
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith(pathEnd)) {
                try {
                    released.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return chain.proceed(chain.request());
        }).build());
        return () -> {
            OkGo.getInstance().setOkHttpClient(client);
            released.countDown();
        };
    }

    /**
     * Fails the requests whose path ends with pathEnd, as a lost network does, until the returned
     * task runs.
     */
    public static Runnable cutOff(String pathEnd) {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith(pathEnd)) {
                throw new IOException("no network");
            }
            return chain.proceed(chain.request());
        }).build());
        return () -> OkGo.getInstance().setOkHttpClient(client);
    }

    private static boolean quiet() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        return dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0;
    }

    /** The screen `from` started (the next one), open and resumed. */
    public static <A extends Activity> A open(Activity from, Class<A> screen) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        shadowOf(from).getNextStartedActivity();
        A opened = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return opened;
    }

    /** The screen `from` started for a result, open and resumed; hand its result back with answer(). */
    public static <A extends Activity> A openForResult(Activity from, Class<A> screen) {
        ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        assertNotNull("no screen started for a result", started);
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        ActivityController<A> controller = Robolectric.buildActivity(screen, started.intent);
        shadowOf(controller.get()).setCallingActivity(from.getComponentName());
        A opened = controller.setup().get();
        settle();
        return opened;
    }

    /** Hands the result `to` set on finishing back to the screen that started it. */
    public static void answer(Activity from, Activity to) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(to.getClass().getName(), started.intent.getComponent().getClassName());
        shadowOf(from).receiveResult(started.intent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        settle();
    }

    /** The bank's step `from` started: it answers as the bank does, and the answer goes back. */
    public static void bank(Activity from) {
        answer(from, openForResult(from, FundVerifyActivity.class));
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Presses the positive button of the dialog on top (MyDialog's ok_tv3, a picker's 确定). */
    public static void confirm(int okId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View ok = okId != 0 ? dialog.findViewById(okId) : find(dialog.getWindow().getDecorView(), TextView.class, "确定");
        ok.performClick();
        settle();
    }

    /**
     * The first view under root (root included, depth first) of that type; with a text, the first
     * such TextView showing exactly that text. Null when there is none.
     */
    public static <V extends View> V find(View root, Class<V> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list at an adapter position, laid out. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** A finger tap on a view inside a list (for lists that watch touches rather than clicks). */
    public static void tap(RecyclerView list, View child) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // not the second tap of a double tap
        Rect rect = new Rect();
        child.getDrawingRect(rect);
        list.offsetDescendantRectToMyCoords(child, rect);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0));
        settle();
    }

    /**
     * Types the code into a code dialog's edit_code and presses its ok_tv3 with a finger (these
     * dialogs take the typed code as the finger goes down), then runs what that posted.
     */
    public static void enterCode(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.edit_code)).setText(code);
        View ok = dialog.findViewById(R.id.ok_tv3);
        long now = SystemClock.uptimeMillis();
        ok.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ok.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's wallet on the backend stand-in: card, deposit, bank orders, records. */
    public static JsonObject wallet(String user) {
        return JsonParser.parseString(StubBackend.get("/__stub/wallet?user=" + user)).getAsJsonObject();
    }
}
