/*
 * Robolectric tests for StartActivity as the system launcher starts it, with push extras attached.
 * They cover the first-launch agreement dialog and its two links, declining and accepting it, a
 * later launch that skips the dialog, and the registration of the push alias and tags for a
 * logged-in user. launch builds a new StartActivity with the same extras each time, and
 * mainStarted checks that those extras are passed on to QingPiMainActivity. Accepting is stored in
 * the isfirst preference, which carries over between launches in the same test.
 */
package com.lanvalor.qingdaopijiu.StartPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.lanvalor.qingdaopijiu.Main.QingPiMainActivity;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.View.StartAgreementDialog;
import com.lanvalor.qingdaopijiu.Waybill.WayWebActivity;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher: the first launch's agreement dialog, later launches, and push at start. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    /** The app started as the launcher starts it (its MAIN/LAUNCHER activity), with push extras. */
    private StartActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolving the launch intent checks that the manifest makes StartActivity the launcher
        // entry.
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        intent.putExtra("pushextras", "{\"type\":\"1008\"}").putExtra("pushecontent", "运单已派发");
        StartActivity start = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        // Idling lets the screen show its dialog, or post its next step, before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    private static Dialog agreement() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null unless the latest dialog is a StartAgreementDialog that is still showing.
        return dialog instanceof StartAgreementDialog && dialog.isShowing() ? dialog : null;
    }

    private void opensPage(Dialog dialog, int link, String page, String title) {
        dialog.findViewById(link).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WayWebActivity.class.getName(), web.getComponent().getClassName());
        // Each link opens WayWebActivity with a page under the stub base URL, its title and flag
        // 3.
        assertEquals(StubBackend.url() + "/agreement/" + page, web.getStringExtra("tupian"));
        assertEquals(title, web.getStringExtra("title"));
        assertEquals(3, web.getIntExtra("flag", 0));
    }

    /** The main screen started with the push extras the launch carried. */
    private void mainStarted() {
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(QingPiMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("{\"type\":\"1008\"}", main.getStringExtra("pushextras"));
        assertEquals("运单已派发", main.getStringExtra("pushecontent"));
    }

    @Test
    public void theFirstLaunchAsksForTheAgreementsUntilAcceptedThenGoesStraightToTheMainScreen() {
        StartActivity first = launch();
        Dialog dialog = agreement();
        opensPage(dialog, R.id.txt_user_agreement, "userUseDriverAgreement.html", "服务协议");
        opensPage(dialog, R.id.txt_privacy_agreement, "privacyAgreement.html", "隐私政策");
        // Back does not dismiss the dialog, so a choice is required.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.ok_tv2).performClick(); // 不同意
        assertTrue(first.isFinishing());
        // Declining finishes the launcher without starting the main screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        StartActivity second = launch();
        agreement().findViewById(R.id.ok_tv3).performClick(); // 同意
        assertTrue(second.isFinishing());
        mainStarted();
        // Accepting sets isfirst to 1, and this is why the third launch shows no dialog.
        assertEquals(1, MyPreferenceManager.getInt("isfirst", 0));

        StartActivity third = launch();
        assertNull(agreement());
        // On a later launch the main screen is not started during setup, so the test waits for it
        // to appear in the started queue.
        assertNull("not before its pause", shadowOf(app).getNextStartedActivity());
        TestApp.await("the main screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        mainStarted();
        TestApp.await("the start screen to close", third::isFinishing);
    }

    @Test
    public void aLoggedInUsersPushAliasAndTagsAreRegisteredAtStart() {
        String code = TestApp.logIn("0").get("code").getAsString();
        // The alias and tags are removed first, with their own sequence numbers, so the assertions
        // see only what start registers.
        JPushInterface.deleteAlias(app, 101);
        JPushInterface.cleanTags(app, 102);
        launch();
        assertEquals(code, JPushInterface.getAlias());
        // The single tag expected is QP0532, the same value the main screen test finds stored as
        // branchCode.
        assertEquals(Set.of("QP0532"), JPushInterface.getTags());
        assertFalse(JPushInterface.isPushStopped(app));
    }
}
