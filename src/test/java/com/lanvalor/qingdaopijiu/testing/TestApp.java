package com.lanvalor.qingdaopijiu.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What a screen test needs around the app:
 *
 * <ul>
 * <li>{@link #setUp()}, first thing in every test (in {@code @Before}): resets the backend
 * stand-in to its seed and points the HTTPURL preference at it, before anything touches
 * HttpPath;</li>
 * <li>{@link #await(String, BooleanSupplier)}: HTTP runs on background threads and its answers
 * come back to the paused main looper; this idles the looper (letting app time pass with real
 * time) until the condition holds, or fails after 10 s. Wait for what the user would see: a toast,
 * the screen finishing, a started screen, a text;</li>
 * <li>{@link #logIn(String)}: a seeded user of that driver type logged in through the real login
 * screen and login_token endpoint, so the preferences hold exactly what the app stores.</li>
 * </ul>
 */
public final class TestApp {

    private TestApp() {
    }

    public static void setUp() {
        MyPreferenceManager.commitString("HTTPURL", StubBackend.url());
        StubBackend.reset();
        // ButterKnife ignores taps until a runnable it posts re-enables them; a test that ended
        // before that ran leaves taps off, as a new process would not. FileProvider keeps the
        // directories it shares, found under an earlier test's data directory, as a new process
        // would not.
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field shared = FileProvider.class.getDeclaredField("sCache");
            shared.setAccessible(true);
            ((java.util.Map<?, ?>) shared.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    public static void await(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Logs the first seeded user of the type in on the login screen; returns that user. */
    public static JsonObject logIn(String driverType) {
        JsonObject user = StubBackend.seedUser(driverType);
        AuthScreens.logIn(user.get("phone").getAsString(), user.get("password").getAsString());
        return user;
    }
}
