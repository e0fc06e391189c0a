/*
 * Exercises the pay-password screen that opens from the wallet screen's lay_pwd row for user "0".
 * Each change or reset goes through the bank step driven by Screens.bank. The toast and the status
 * of the newest order in wallet P1001 show which operation ran. The second test holds the
 * initPassword request so that a tap lands before its data arrives, checks that the screen asks
 * the user to wait, and then checks that it works once released.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.Screens.bank;
import static com.lanvalor.qingdaopijiu.testing.Screens.click;
import static com.lanvalor.qingdaopijiu.testing.Screens.hold;
import static com.lanvalor.qingdaopijiu.testing.Screens.open;
import static com.lanvalor.qingdaopijiu.testing.Screens.settle;
import static com.lanvalor.qingdaopijiu.testing.Screens.wallet;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonArray;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayPwdSettingActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    /**
     * Reads the status of the last entry in P1001's orders array, so each check sees only the most
     * recent bank operation. With an empty array, get(-1) would throw.
     */
    private static String lastOrderStatus() {
        JsonArray orders = wallet("P1001").getAsJsonArray("orders");
        return orders.get(orders.size() - 1).getAsJsonObject().get("status").getAsString();
    }

    @Test
    public void changesAndResetsThePayPasswordThroughTheBankStep() {
        TestApp.logIn("0");
        UserInfoActivity wallet = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        settle();
        click(wallet, R.id.lay_pwd);
        PayPwdSettingActivity screen = open(wallet, PayPwdSettingActivity.class);

        click(screen, R.id.update_pwd);
        bank(screen);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // A change leaves C as the newest status; the reset below leaves R.
        assertEquals("C", lastOrderStatus());

        click(screen, R.id.rest_pwd);
        bank(screen);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("R", lastOrderStatus());
    }

    @Test
    public void aTapBeforeTheBankDataArrivesAsksToWaitInsteadOfClosingTheApp() {
        TestApp.logIn("0");
        UserInfoActivity wallet = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        settle();
        click(wallet, R.id.lay_pwd);
        // hold keeps the initPassword reply back until release runs, so the screen is built while
        // that data is still missing.
        Runnable release = hold("/pinganBankCard/initPassword");
        PayPwdSettingActivity screen = Robolectric.buildActivity(PayPwdSettingActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        // The tap uses performClick directly, with no settle between building the screen and
        // tapping, so it lands before the held reply.
        screen.findViewById(R.id.update_pwd).performClick();
        assertEquals("数据加载中,请稍后重试", ShadowToast.getTextOfLatestToast());
        // Once released and settled, the same tap goes through the bank step as in the first test.
        release.run();
        settle();

        click(screen, R.id.update_pwd);
        bank(screen);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }
}
