/*
 * Robolectric tests of the password-change screen, opened the way a user opens it: logged in as
 * seeded user "0" and tapping modword on the profile screen. setUp types the same new password
 * into both new-password fields, so each test only chooses the old password. One test checks that
 * a correct old password finishes the screen, shows the success toast, and swaps which password
 * logs in. The other checks that a wrong one keeps the screen open with its button clickable and
 * the old password still working.
 */
package com.lanvalor.qingdaopijiu.ForgetPassword;

import static com.lanvalor.qingdaopijiu.testing.UserSteps.click;
import static com.lanvalor.qingdaopijiu.testing.UserSteps.logsIn;
import static com.lanvalor.qingdaopijiu.testing.UserSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.User.ModInfoActivity;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModPassActivityTest {

    private JsonObject user;
    private ModPassActivity screen;

    /** Logs the driver in and opens the password screen from the profile. */
    @Before
    public void setUp() {
        TestApp.setUp();
        user = TestApp.logIn("0");
        ModInfoActivity profile = Robolectric.buildActivity(ModInfoActivity.class).setup().get();
        click(profile.findViewById(R.id.modword));
        // The screen is built from the intent the profile tap started, so it receives whatever
        // extras the profile put on that intent.
        screen = Robolectric.buildActivity(ModPassActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        type(screen, R.id.new_pass, "fresh0001");
        type(screen, R.id.again_pass, "fresh0001");
    }

    @Test
    public void changesThePasswordTheAccountLogsInWith() {
        type(screen, R.id.old_pass, user.get("password").getAsString());
        click(screen.findViewById(R.id.btn_mod));
        // The change completes asynchronously, so the test polls until the screen is finishing
        // before it reads the toast.
        TestApp.await("the change", screen::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // After the change, the seeded password must fail and the new one must succeed.
        assertFalse(logsIn(user.get("phone").getAsString(), user.get("password").getAsString()));
        assertTrue(logsIn(user.get("phone").getAsString(), "fresh0001"));
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        type(screen, R.id.old_pass, "wrong-password");
        click(screen.findViewById(R.id.btn_mod));
        // On a refusal the screen stays open, so the only signal to wait for is the toast text.
        TestApp.await("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertTrue(screen.findViewById(R.id.btn_mod).isClickable());
        assertTrue(logsIn(user.get("phone").getAsString(), user.get("password").getAsString()));
    }
}
