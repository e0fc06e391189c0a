/*
 * Takes a driver of type "2" through the secret-free authorisation. The personal tab shows the
 * status, and tapping it opens the authorisation screen with the driver's phone. That screen first
 * rejects an empty code and then a wrong one, and accepts the code the stub backend sent. When the
 * tab is shown again it reads the new status, and tapping it only shows a toast.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.Screens.click;
import static com.lanvalor.qingdaopijiu.testing.Screens.text;
import static com.lanvalor.qingdaopijiu.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Fragment.PersonalFragment;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** F9: the secret-free authorisation, from 待授权 to 已授权 with the bank's SMS code. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizeSecretFreeActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    /**
     * Hosts a new PersonalFragment on every call, so the status is loaded again from the backend
     * instead of read from an older view.
     */
    private static View tab() {
        View tab = TaskScreens.host(new PersonalFragment()).getView();
        Screens.settle();
        return tab;
    }

    @Test
    public void authorisesWithTheCodeSentToTheDriversPhone() {
        TestApp.logIn("2");
        View tab = tab();
        assertEquals("待授权", ((TextView) tab.findViewById(R.id.txt_miamyan)).getText().toString());
        tab.findViewById(R.id.ll_miamyan).performClick();
        Screens.settle();
        AuthorizeSecretFreeActivity screen = TaskScreens.started(AuthorizeSecretFreeActivity.class);
        assertEquals("13900000003", text(screen, R.id.txt_phone));

        click(screen, R.id.btn_sure);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.btn_get_code);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Whichever code the stub sent, the other of "000000" and "111111" is typed, so this code
        // never matches the one sent.
        type(screen, R.id.edt_code, "000000".equals(StubBackend.sms("13900000003")) ? "111111" : "000000");
        click(screen, R.id.btn_sure);
        Screens.confirm(R.id.ok_tv3);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the screen open.
        assertFalse(screen.isFinishing());

        // A new code is requested, and the code the stub holds for the phone at that moment is
        // typed.
        click(screen, R.id.btn_get_code);
        type(screen, R.id.edt_code, StubBackend.sms("13900000003"));
        click(screen, R.id.btn_sure);
        Screens.confirm(R.id.ok_tv3);
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        tab = tab();
        assertEquals("已授权", ((TextView) tab.findViewById(R.id.txt_miamyan)).getText().toString());
        // Once authorised, tapping the row only shows a toast.
        tab.findViewById(R.id.ll_miamyan).performClick();
        Screens.settle();
        assertEquals("您已授权", ShadowToast.getTextOfLatestToast());
    }
}
