/*
 * Checks the withdrawal form reached from the wallet screen. A valid amount passes through the
 * bank step, records an order on the stub backend, lowers the balance shown after the wallet
 * resumes, and appears first in the withdrawal records. Amounts over the balance or of zero are
 * refused before any order is made.
 */
package com.lanvalor.qingdaopijiu.activity;

import static com.lanvalor.qingdaopijiu.testing.Screens.bank;
import static com.lanvalor.qingdaopijiu.testing.Screens.click;
import static com.lanvalor.qingdaopijiu.testing.Screens.open;
import static com.lanvalor.qingdaopijiu.testing.Screens.row;
import static com.lanvalor.qingdaopijiu.testing.Screens.settle;
import static com.lanvalor.qingdaopijiu.testing.Screens.text;
import static com.lanvalor.qingdaopijiu.testing.Screens.type;
import static com.lanvalor.qingdaopijiu.testing.Screens.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.User.UserInfoActivity;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserWithdrawlActivityTest {

    /**
     * The controller is kept so the wallet can be paused and resumed to reload its balance.
     */
    private ActivityController<UserInfoActivity> wallet;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        wallet = Robolectric.buildActivity(UserInfoActivity.class).setup();
        settle();
    }

    /**
     * Taps the wallet's withdrawal entry and returns the screen that started.
     */
    private UserWithdrawlActivity openWithdrawal() {
        click(wallet.get(), R.id.lay_withdrawal);
        return open(wallet.get(), UserWithdrawlActivity.class);
    }

    @Test
    public void withdrawsThroughTheBankStepAndTheBalanceAndRecordsShowIt() {
        UserWithdrawlActivity screen = openWithdrawal();
        // The bound card number is masked except for its first four and last four digits.
        assertEquals("卡号  6222 **** **** 4566", text(screen, R.id.txt_code));
        type(screen, R.id.txt_price, "100.5");
        type(screen, R.id.txt_note, "加油");
        click(screen, R.id.btn_save);
        // Completes the bank step that the save button leads to.
        bank(screen);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        JsonArray orders = wallet("P1001").getAsJsonArray("orders");
        // The newest order is the last in the array and carries status "V".
        assertEquals("V", orders.get(orders.size() - 1).getAsJsonObject().get("status").getAsString());

        // Pausing and resuming reloads the wallet: 1250.50 − 100.50 = 1150.00.
        wallet.pause().resume();
        settle();
        assertEquals("1150.00", text(wallet.get(), R.id.money));
        // This entry opens the withdrawal records screen.
        click(wallet.get(), R.id.lay_chongzhi);
        UserWithdrawalRecordActivity records = open(wallet.get(), UserWithdrawalRecordActivity.class);
        TextView first = row(records.findViewById(R.id.recyclerView), 0).findViewById(R.id.txt_blance);
        // The typed 100.5 is shown with two decimals.
        assertEquals("提现金额：100.50 元", first.getText().toString());
    }

    @Test
    public void refusesAnAmountOverTheBalanceOrOfZero() {
        UserWithdrawlActivity screen = openWithdrawal();
        // One cent over the 1250.50 balance.
        type(screen, R.id.txt_price, "1250.51");
        click(screen, R.id.btn_save);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.txt_price, "0");
        click(screen, R.id.btn_save);
        assertEquals("提现金额不能为0", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Every stored order is still of kind "password", so neither refused amount created a
        // withdrawal order.
        for (JsonElement order : wallet("P1001").getAsJsonArray("orders")) {
            assertEquals("password", order.getAsJsonObject().get("kind").getAsString());
        }
    }
}
