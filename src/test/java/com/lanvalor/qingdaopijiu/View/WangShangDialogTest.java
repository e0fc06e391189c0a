/*
 * Opens the payout code dialog over the withdrawal records screen for withdrawal W1002. It checks
 * that requesting a code marks the payout as initiated in the stub wallet and changes the send
 * button's label. It also checks that a typed code reaches the caller's listener, which reads it
 * from the view's tag.
 */
package com.lanvalor.qingdaopijiu.View;

import static com.lanvalor.qingdaopijiu.testing.Screens.settle;
import static com.lanvalor.qingdaopijiu.testing.Screens.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.activity.UserWithdrawalRecordActivity;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WangShangDialogTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    @Test
    public void startsTheApprovedPayoutAndHandsTheTypedCodeToItsCaller() {
        TestApp.logIn("0");
        UserWithdrawalRecordActivity records = Robolectric.buildActivity(UserWithdrawalRecordActivity.class).setup().get();
        // Lets the records screen finish loading before the dialog is built on top of it.
        settle();
        // A one-element array lets the lambda write back the code it receives.
        String[] typed = new String[1];
        WangShangDialog dialog = new WangShangDialog(records, R.style.CustomDialog, "网商提现", "W1002",
                v -> typed[0] = (String) v.getTag());
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        dialog.findViewById(R.id.old_yanzheng).performClick();
        settle();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The second withdrawal in wallet P1001 gains an "initiated" field once the code is
        // requested.
        assertTrue(wallet("P1001").getAsJsonArray("withdrawals").get(1).getAsJsonObject().has("initiated"));
        // After the request, the send button shows a label ending in "S" in place of its send
        // text.
        assertTrue(((TextView) dialog.findViewById(R.id.old_yanzheng)).getText().toString().endsWith("S"));

        Screens.enterCode(dialog, "123456");
        assertEquals("123456", typed[0]);
    }
}
