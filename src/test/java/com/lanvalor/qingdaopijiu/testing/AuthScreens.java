package com.lanvalor.qingdaopijiu.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.login.LoginActivity;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;
import stubserver.Pictures;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the authentication tests do as a user around the forms: log a given user in, take
 * pictures (a certificate or a face carrying its fields in a QR code, which the backend stand-in
 * reads), choose a picture in the album or take one with the camera when a screen asks (the
 * scanner too), pick in a list or wheel dialog, and hand a started screen's result back to the
 * screen that started it.
 */
public final class AuthScreens {

    private AuthScreens() {
    }

    /** Logs the user with that phone and password in on the login screen. */
    public static void logIn(String phone, String password) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        TestApp.await("the login to finish", login::isFinishing);
        controller.pause().stop().destroy();
    }

    /** The address tree in the preference where the main screen keeps it after loading it at start. */
    public static void addressTreeLoaded() {
        MyPreferenceManager.commitString("AllAddressBean", StubBackend.get("/ntocc-basic-api/areaProvince/queryList"));
    }

    /** Fields as alternating keys and values. */
    public static Map<String, String> fields(String... keysAndValues) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            fields.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return fields;
    }

    /** A photo (PNG file) carrying the fields in a QR code; no fields, a plain grey picture. */
    public static File photo(Map<String, String> fields) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (fields.isEmpty()) {
                android.graphics.Bitmap plain = android.graphics.Bitmap.createBitmap(200, 120,
                        android.graphics.Bitmap.Config.ARGB_8888);
                plain.eraseColor(0xFF9E9E9E);
                plain.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write(Pictures.png(fields));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }

    /** The screen the host started last, created and resumed with the intent it was started with. */
    public static <T extends Activity> T started(Activity host, Class<T> type) {
        Intent intent = shadowOf(host).peekNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished child's result to the host, which started it for a result. */
    public static void returnResult(Activity host, Activity child) {
        Intent request = shadowOf(host).getNextStartedActivity();
        shadowOf(host).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On a screen that asked the album (ImageGridActivity) for a picture, chooses the photo. */
    public static void chooseInAlbum(Activity host, File photo) {
        Activity grid = started(host, com.lzy.imagepicker.ui.ImageGridActivity.class);
        Intent pick = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(grid).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        returnResult(host, grid);
    }

    /** On a face capture screen started by host, the camera takes the photo. */
    public static void takeFace(Activity host, File photo) {
        Activity face = started(host, com.lanvalor.qingdaopijiu.activity.FaceLivenessExpActivity.class);
        Intent capture = shadowOf(face).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(face).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", BitmapFactory.decodeFile(photo.getPath())));
        returnResult(host, face);
    }

    /** The camera a screen asked last takes the picture (PNG bytes) into the file the screen named. */
    public static void takePicture(Activity screen, byte[] picture) {
        Intent capture = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).getNextStartedActivityForResult(); // the same start, in the other list
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        try (OutputStream out = screen.getContentResolver().openOutputStream(
                capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(picture);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Uploads a certificate photo as the form's user does: taps the form's row, then on the
     * uploader screen "上传图片", the album, the photo; the uploader sends it, has it read (OCR) and
     * returns to the form.
     */
    public static void upload(Activity form, int rowId, Class<? extends Activity> uploaderType, int operateId, File photo) {
        click(form, rowId);
        Activity uploader = started(form, uploaderType);
        click(uploader, operateId);
        chooseInList("相册");
        chooseInAlbum(uploader, photo);
        TestApp.await("the photo to be uploaded and read", uploader::isFinishing);
        returnResult(form, uploader);
    }

    /** Clicks the row of that text in the list dialog showing now. */
    public static void chooseInList(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = Screens.find(dialog.getWindow().getDecorView(), ListView.class, null);
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in the list");
    }

    /** Confirms the wheel dialog showing now with the wheels where they stand. */
    public static void confirmWheels() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.find(dialog.getWindow().getDecorView(), TextView.class, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a bound view as a user (ButterKnife's debounce is re-armed by idling). */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Turns the face check of the branch on or off at the backend stand-in. */
    public static void faceCheckOfBranch(String branchCode, boolean on) {
        assertNotNull("HTTP 200", StubBackend.post("/__stub/auth/verifyIdentityOnOff?branchCode=" + branchCode
                + "&toVerifyIdentity=" + (on ? "1" : "0"), RequestBody.create(null, new byte[0])));
    }
}
