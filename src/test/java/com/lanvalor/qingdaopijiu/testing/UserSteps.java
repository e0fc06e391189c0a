/*
 * Drives the app's screens from a test the way a user would. Text goes straight into fields, and
 * each click idles the main looper before the next step. logsIn and pickPhoto are built from type
 * and click. profile sends the token that a login left in preferences, so a user must be logged in
 * first.
 */
package com.lanvalor.qingdaopijiu.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.login.LoginActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps of the account tests: typing, clicking, logging in, picking a photo, reading the profile. */
public final class UserSteps {

    private UserSteps() {
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void click(View view) {
        // Idling right after the click runs whatever the click posted to the paused main looper;
        // answers that come later from background HTTP threads still need TestApp.await.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the phone and password log in on the real login screen (which keeps the session). */
    public static boolean logsIn(String phone, String password) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, password);
        // Counting toasts before the click lets the wait tell a new toast from older ones. For
        // example, with 3 toasts already shown, the wait ends at the 4th toast or when the screen
        // finishes.
        int toasts = ShadowToast.shownToastCount();
        click(login.findViewById(R.id.btn_login));
        TestApp.await("the login answer", () -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        // Only finishing counts as success; a new toast without finishing means the login failed.
        boolean in = login.isFinishing();
        controller.pause().stop().destroy();
        return in;
    }

    /** Chooses 相册 on the photo sheet the screen shows and answers the picker with a new photo. */
    public static void pickPhoto(Activity screen) throws IOException {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView choices = Screens.find(sheet.getWindow().getDecorView(), ListView.class, null);
        // Position 1 is the second row of the sheet's list, and the click passes the adapter's own
        // view for that row, as a tap would.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // A real 64x48 JPEG in the screen's cache directory gives the app a readable image file at
        // the path it receives.
        File photo = File.createTempFile("photo", ".jpg", screen.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The recorded picker request is answered directly with a one-item list and the picker's
        // items result code, without running a picker.
        shadowOf(screen).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    /** The logged-in user's profile as me_center answers it. */
    public static JsonObject profile() {
        return StubBackend.data("/ntocc-basic-api/party/userCenter").getAsJsonObject();
    }
}
