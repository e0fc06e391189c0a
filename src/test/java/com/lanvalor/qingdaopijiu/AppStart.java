package com.lanvalor.qingdaopijiu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Starts the app as its users do, on its host (Robolectric): the backend stand-in started and the
 * HTTPURL preference pointed at it, the app launched through its launcher intent, the first
 * launch followed through the agreement dialog (同意) to the main screen. Each screen reached is
 * drawn to target/start/*.png and its visible text printed. Not a test (Surefire's patterns don't
 * name it); run it with
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private static final File OUT = new File("target/start");

    @Test
    public void start() throws Exception {
        Logger.getLogger("OkGo").setLevel(Level.WARNING);
        String url = StubServer.startOnLoopback().url();
        MyPreferenceManager.commitString("HTTPURL", url);
        System.out.println("backend stand-in at " + url + " (HTTPURL)");

        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity start = launchScreen(launch);
        Dialog agreement = ShadowDialog.getLatestDialog();
        show("1-start", start, agreement);

        agreement.findViewById(R.id.ok_tv3).performClick(); // 同意
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity main = launchScreen(next);
        show("2-main", main, null);
    }

    /** Opens the screen the intent names and lets its requests and pictures arrive. */
    @SuppressWarnings("unchecked")
    private static Activity launchScreen(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        long begun = System.currentTimeMillis();
        okhttp3.Dispatcher http = OkGo.getInstance().getOkHttpClient().dispatcher();
        do { // the requests answered and the pictures in (a second and a half at least, ten at most)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() - begun < 10_000
                && (System.currentTimeMillis() - begun < 1500 || http.runningCallsCount() + http.queuedCallsCount() > 0));
        return activity;
    }

    /** Draws the screen (and the dialog over it) to a PNG and prints the text it shows. */
    private static void show(String name, Activity activity, Dialog dialog) throws IOException {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        List<String> texts = new ArrayList<>();
        texts(screen, texts);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(0x99, 0, 0, 0));
            canvas.save();
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
            texts.add("[dialog]");
            texts(window, texts);
        }
        OUT.mkdirs();
        File png = new File(OUT, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " -> " + png.getPath());
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private static void texts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
