/*
 * Drives AboutActivity against the stub backend. The branch details load asynchronously after the
 * screen opens, so setUp waits for them before any test runs. The tests cover the phone, website
 * and agreement links, the update check with its download and installer hand-off, a download that
 * fails, and editing the server address. Launched screens are read from Robolectric's record of
 * started intents, and dialogs from its shadow dialogs.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.UserSteps.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Waybill.WayWebActivity;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private AboutActivity screen;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The name field stays empty until the about-us reply has been shown, so every test starts
        // with the screen filled in.
        TestApp.await("the branch's about us", () -> text(R.id.tv_name).length() > 0);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns "action data" for an implicit intent, for example the call intent. For an explicit
     * intent it first requires the target to be WayWebActivity and then returns the address passed
     * in its "tupian" extra.
     */
    private String opened(int id) {
        click(screen.findViewById(id));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        if (intent.getComponent() == null) {
            return intent.getAction() + " " + intent.getData();
        }
        assertEquals(WayWebActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("tupian");
    }

    @Test
    public void showsTheBranchAndOpensItsPhoneWebsiteAndAgreements() {
        assertEquals("青啤司机", text(R.id.tv_name));
        assertEquals("V1.9.1", text(R.id.tv_vision));
        assertEquals("青岛配送中心", text(R.id.txt_groupName));
        assertEquals("Copyright © 2023 青岛配送中心", text(R.id.txt_copyrightName));
        assertEquals("已为最新版本", text(R.id.txt_check_vision));
        // The phone number is also stored in preferences under "mobilePhone", and that stored
        // value is what the phone row dials.
        assertEquals("0532-80000000", MyPreferenceManager.getString("mobilePhone"));

        // The permission is granted before the phone row is tapped, because the expected intent is
        // ACTION_CALL.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertEquals(Intent.ACTION_CALL + " tel:0532-80000000", opened(R.id.lay_tel));
        assertEquals("https://www.portal.example", opened(R.id.ll_web));
        assertEquals(StubBackend.url() + "/agreement/userUseDriverAgreement.html", opened(R.id.txt_user_agreement));
        assertEquals(StubBackend.url() + "/agreement/privacyAgreement.html", opened(R.id.txt_privacy_agreement));
    }

    @Test
    public void downloadsANewerReleaseAndHandsItToTheInstaller() throws IOException {
        // 1.9.2 is newer than the installed V1.9.1, so the check offers it. openUpdate is "1" and
        // forceUpdate is "0".
        FormBody release = new FormBody.Builder().add("app", "tmsDriver").add("version", "1.9.2")
                .add("content", "新增装货拍照").add("openUpdate", "1").add("forceUpdate", "0").build();
        StubBackend.post("/admin/appInfo", release);

        click(screen.findViewById(R.id.lay_check));
        TestApp.await("the update offer", () -> offer() != null);
        AlertDialog offer = offer();
        assertEquals("新增装货拍照", shadowOf(offer).getMessage().toString());
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        Application app = RuntimeEnvironment.getApplication();
        // The installer intent is started through the application, not the screen, so the wait
        // checks the application's started activities.
        TestApp.await("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri apk = install.getData();
        // The package is shared through a content URI whose authority is the package name followed
        // by ".pgyer".
        assertEquals(app.getPackageName() + ".pgyer", apk.getAuthority());
        // The downloaded file is located by the URI's last path segment. Its bytes are then
        // compared with what the stub serves for the same name, to prove the whole package was
        // saved.
        File lent = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apk.getLastPathSegment());
        OkHttpClient http = new OkHttpClient();
        try (Response served = http.newCall(new Request.Builder().url(StubBackend.url() + "/app/" + lent.getName()).build()).execute()) {
            assertArrayEquals(served.body().bytes(), Files.readAllBytes(lent.toPath()));
        }
    }

    @Test
    public void aFailedDownloadClosesTheProgressDialog() {
        FormBody release = new FormBody.Builder().add("app", "tmsDriver").add("version", "1.9.2")
                .add("content", "新增装货拍照").add("openUpdate", "1").add("forceUpdate", "0").build();
        StubBackend.post("/admin/appInfo", release);
        click(screen.findViewById(R.id.lay_check));
        TestApp.await("the update offer", () -> offer() != null);

        // Resetting the stub after the offer is shown makes the download request fail once the
        // positive button starts it.
        StubBackend.reset(); // the release is withdrawn: its package is no longer served
        click(offer().getButton(DialogInterface.BUTTON_POSITIVE));
        // The test passes only once the latest dialog is the progress dialog and it has been
        // dismissed.
        TestApp.await("the progress dialog to close", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The update offer on screen (the latest alert dialog that is not a loading dialog), or null. */
    private static AlertDialog offer() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog extends AlertDialog, so the latest alert dialog can be the loading one,
        // which is not an offer.
        return dialog instanceof ProgressDialog ? null : dialog;
    }

    @Test
    public void saysTheVersionIsTheLatestWhenNoneIsNewer() {
        click(screen.findViewById(R.id.lay_check));
        // No release is posted, so the check answers with a toast that names the current version.
        // No offer dialog is created.
        TestApp.await("the answer", () -> "当前版本1.9.1已为最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(offer());
    }

    @Test
    public void fiveTapsOnTheLogoEditTheServerAddress() {
        // The address editor opens only after the fifth tap on the logo.
        for (int i = 0; i < 5; i++) {
            click(screen.findViewById(R.id.img));
        }
        PopupWindow editor = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText address = editor.getContentView().findViewById(R.id.et_cancle);
        // The editor starts out filled with the address currently in use, which here is the stub
        // backend's.
        assertEquals(StubBackend.url(), address.getText().toString());
        address.setText("http://192.0.2.10:8080");
        click(editor.getContentView().findViewById(R.id.sure));

        // Saving writes the new address to the "HTTPURL" preference and shows it on the screen.
        // The toast asks for a restart.
        assertEquals("http://192.0.2.10:8080", MyPreferenceManager.getString("HTTPURL"));
        assertEquals("http://192.0.2.10:8080", text(R.id.tv_url));
        assertEquals("请重启应用", ShadowToast.getTextOfLatestToast());
    }
}
