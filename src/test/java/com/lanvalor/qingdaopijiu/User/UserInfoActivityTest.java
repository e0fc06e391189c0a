/*
 * Checks the wallet screen. For user "0" it shows the balance, passes card, pcode and balance to
 * the withdrawal screen, and passes pcode to the pay-password screen. For user "2", the first
 * lay_pwd tap runs the bank step to set the password. After a pause and resume, the same row opens
 * PayPwdSettingActivity. openWallet builds and settles the screen and returns its controller for
 * later lifecycle steps.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.Screens.bank;
import static com.lanvalor.qingdaopijiu.testing.Screens.click;
import static com.lanvalor.qingdaopijiu.testing.Screens.open;
import static com.lanvalor.qingdaopijiu.testing.Screens.settle;
import static com.lanvalor.qingdaopijiu.testing.Screens.text;
import static com.lanvalor.qingdaopijiu.testing.Screens.wallet;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.activity.UserWithdrawlActivity;
import com.lanvalor.qingdaopijiu.testing.TestApp;
import com.pingan.bank.libs.fundverify.FundVerifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    /**
     * Returns the controller rather than the activity, so the second test can pause and resume the
     * same screen.
     */
    private static ActivityController<UserInfoActivity> openWallet() {
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
        settle();
        return controller;
    }

    @Test
    public void showsTheBalanceAndHandsTheCardAndPasswordStateOn() {
        TestApp.logIn("0");
        UserInfoActivity screen = openWallet().get();
        assertEquals("1250.50", text(screen, R.id.money));

        // The withdrawal intent carries the branch name, the masked and full card numbers, pcode,
        // and the balance as total, the same 1250.50 string shown on screen.
        click(screen, R.id.lay_withdrawal);
        Intent withdraw = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserWithdrawlActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("中国工商银行股份有限公司青岛香港中路支行", withdraw.getStringExtra("bankName"));
        assertEquals("6222 **** **** 4566", withdraw.getStringExtra("acctNoSec"));
        assertEquals("6222021603001234566", withdraw.getStringExtra("bankcode"));
        assertEquals("PA0001001", withdraw.getStringExtra("pcode"));
        assertEquals("1250.50", withdraw.getStringExtra("total"));

        // the pay password is set: its row opens the change/reset screen
        click(screen, R.id.lay_pwd);
        assertEquals("PA0001001", open(screen, PayPwdSettingActivity.class).getIntent().getStringExtra("pcode"));
    }

    @Test
    public void setsThePayPasswordThroughTheBankStepAndThenShowsItSet() {
        TestApp.logIn("2");
        ActivityController<UserInfoActivity> controller = openWallet();
        UserInfoActivity screen = controller.get();

        click(screen, R.id.lay_pwd);
        bank(screen);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // Setting the password stores payPassword 1 in wallet P1003 and records an order with
        // status S as its first.
        assertEquals("1", wallet("P1003").get("payPassword").getAsString());
        assertEquals("S", wallet("P1003").getAsJsonArray("orders").get(0).getAsJsonObject().get("status").getAsString());

        // The second tap comes after a pause and resume of the same screen, and it starts
        // PayPwdSettingActivity instead of the bank step.
        controller.pause().resume();
        settle();
        click(screen, R.id.lay_pwd);
        assertEquals(PayPwdSettingActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
