/*
 * Checks the wallet's transaction list, opened from the wallet screen. Each row shows a title, a
 * signed amount and the balance after it.
 */
package com.lanvalor.qingdaopijiu.activity;

import static com.lanvalor.qingdaopijiu.task.TaskScreens.text;
import static com.lanvalor.qingdaopijiu.testing.Screens.click;
import static com.lanvalor.qingdaopijiu.testing.Screens.open;
import static com.lanvalor.qingdaopijiu.testing.Screens.row;
import static com.lanvalor.qingdaopijiu.testing.Screens.settle;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.User.UserInfoActivity;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserTeansactionRecordsActivityTest {

    @Before
    public void setUp() {
        // No login here; the test logs in itself before opening the wallet.
        TestApp.setUp();
    }

    @Test
    public void listsTheMoneyInAndOutWithTheBalanceAfterEach() {
        TestApp.logIn("0");
        UserInfoActivity wallet = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        settle();
        click(wallet, R.id.lay_transaction_records);
        // Opens the screen the wallet click started, as a Robolectric activity.
        UserTeansactionRecordsActivity screen = open(wallet, UserTeansactionRecordsActivity.class);

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The logged-in user has three records.
        assertEquals(3, list.getAdapter().getItemCount());
        View income = row(list, 0);
        // Row 0 is income: a freight settlement for the named waybill, shown with a plus sign.
        assertEquals("运费结算 YD20240518001", text(income, R.id.txt_title));
        assertEquals("+680.50", text(income, R.id.txt_deduction));
        assertEquals("余额:1250.50", text(income, R.id.txt_blance));
        View withdrawal = row(list, 1);
        // 570.00 + 680.50 = 1250.50, so the income row's balance follows on from the withdrawal
        // row's; the newer entry is at the top.
        assertEquals("-500.00", text(withdrawal, R.id.txt_deduction));
        assertEquals("余额:570.00", text(withdrawal, R.id.txt_blance));
    }
}
