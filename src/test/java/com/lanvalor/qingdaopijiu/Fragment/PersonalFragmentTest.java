/*
 * Tests of the 我的 tab logged out and for seeded user types "0", "1" and "2". tab(type) logs in, or
 * stays logged out for null, hosts a fresh PersonalFragment, waits until username shows the user's
 * name, then settles. rows() collects the labels of the visible menu rows in ROWS order, with()
 * builds the expected list from a role's rows followed by EVERYONE, and icon() reports the warning
 * icon's resource. The tests check each role's profile and rows, the screen each row opens, and
 * that the account row opens nothing before the profile has loaded.
 */
package com.lanvalor.qingdaopijiu.Fragment;

import static com.lanvalor.qingdaopijiu.task.TaskScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.User.AboutActivity;
import com.lanvalor.qingdaopijiu.User.AuthorizeSecretFreeActivity;
import com.lanvalor.qingdaopijiu.User.BusJoinActivity;
import com.lanvalor.qingdaopijiu.User.BusRepairActivity;
import com.lanvalor.qingdaopijiu.User.CarMangerAdminActivity;
import com.lanvalor.qingdaopijiu.User.ComplaintActivity;
import com.lanvalor.qingdaopijiu.User.ContractActivity;
import com.lanvalor.qingdaopijiu.User.DriverActivity;
import com.lanvalor.qingdaopijiu.User.FeedBackActivity;
import com.lanvalor.qingdaopijiu.User.FleetActivity;
import com.lanvalor.qingdaopijiu.User.FreightActivity;
import com.lanvalor.qingdaopijiu.User.HaveJoinActivity;
import com.lanvalor.qingdaopijiu.User.IndependentDriverAuthActivity;
import com.lanvalor.qingdaopijiu.User.ModInfoActivity;
import com.lanvalor.qingdaopijiu.User.NewDriverAdminActivity;
import com.lanvalor.qingdaopijiu.User.NewMyCardActivity;
import com.lanvalor.qingdaopijiu.User.PingJiaActivity;
import com.lanvalor.qingdaopijiu.User.PolicyActivity;
import com.lanvalor.qingdaopijiu.User.QingPiTeamAdminActivity;
import com.lanvalor.qingdaopijiu.User.TeamAuthActivity;
import com.lanvalor.qingdaopijiu.User.UserInfoActivity;
import com.lanvalor.qingdaopijiu.User.VehicleActivity;
import com.lanvalor.qingdaopijiu.activity.SweepQrcodeAddCarActivity;
import com.lanvalor.qingdaopijiu.login.LoginActivity;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** F1: the 我的 tab, hosted as the main screen hosts it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

    /**
     * The menu rows in the order rows() reads them; every expected list in the tests follows this
     * order, so reordering it breaks the comparisons.
     */
    private static final int[] ROWS = {R.id.driver_renzheng, R.id.bus_admin, R.id.driver_admin, R.id.bus_join,
            R.id.ll_join, R.id.have_join, R.id.vehicle, R.id.lay_qrcv, R.id.ll_miamyan, R.id.evaluate, R.id.ll_yunfei,
            R.id.contract, R.id.ll_baodan, R.id.LL_repair, R.id.complaint, R.id.ll_fankui, R.id.ll_guanyu};
    /**
     * The eight rows shown after the role rows for every type, logged out included.
     */
    private static final List<String> EVERYONE = List.of("订单评价", "我的运费", "我的合同", "我的保单", "车辆维修", "投诉",
            "意见反馈", "关于我们");

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    /** The tab of the seeded user of that type, once me_center and info have filled it. */
    private static View tab(String type) {
        // A null type stays logged out, so there is no name to wait for.
        JsonObject user = type == null ? null : TestApp.logIn(type);
        View tab = TaskScreens.host(new PersonalFragment()).getView();
        if (user != null) {
            TestApp.await("the profile", () -> user.get("name").getAsString().equals(text(tab, R.id.username)));
        }
        Screens.settle();
        return tab;
    }

    /** The labels of the rows shown. */
    private static List<String> rows(View tab) {
        List<String> rows = new ArrayList<>();
        for (int id : ROWS) {
            View row = tab.findViewById(id);
            if (row.getVisibility() == View.VISIBLE) {
                // Each row is read as a ViewGroup whose first child is a TextView holding the
                // label; any other shape throws a ClassCastException.
                rows.add(((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
            }
        }
        return rows;
    }

    private static List<String> with(String... roleRows) {
        // List.of is immutable, so the role rows are copied into an ArrayList before EVERYONE is
        // appended.
        List<String> rows = new ArrayList<>(List.of(roleRows));
        rows.addAll(EVERYONE);
        return rows;
    }

    private static int icon(View tab) {
        ImageView icon = tab.findViewById(R.id.icon_yujing);
        // Returns 0 when the icon is hidden and otherwise the resource id its drawable was created
        // from; resource ids are never 0, so the two cases cannot be confused.
        return icon.getVisibility() != View.VISIBLE ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheProfileAndTheRowsOfEachRoleAndTheLoginWhenLoggedOut() {
        View out = tab(null);
        assertEquals(View.VISIBLE, out.findViewById(R.id.ll_yincang).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.ll_user).getVisibility());
        assertEquals("0", text(out, R.id.money));
        assertEquals(0, icon(out));
        assertEquals(with("认证信息"), rows(out));

        View driver = tab("0");
        assertEquals(View.GONE, driver.findViewById(R.id.ll_yincang).getVisibility());
        assertEquals("13900000001", text(driver, R.id.user_tel));
        // The balance is shown with two decimals, while the wallet intent later carries "1250.5".
        assertEquals("1250.50", text(driver, R.id.money));
        assertEquals("1", text(driver, R.id.card_num));
        // The driver has six role rows, the fleet type "1" four, and the member type "2" five.
        assertEquals(with("司机认证信息", "车辆管理", "车队入驻", "已入驻车队", "车源信息", "司机免密"), rows(driver));
        assertEquals("已授权", text(driver, R.id.txt_miamyan));
        assertEquals(R.mipmap.icon_cancellation, icon(driver)); // authentication not passed

        View fleet = tab("1");
        assertEquals("8800.00", text(fleet, R.id.money));
        assertEquals(with("车队认证信息", "车辆管理", "司机管理", "车队入驻"), rows(fleet));

        View member = tab("2");
        assertEquals(with("司机认证信息", "已入驻车队", "车源信息", "车牌二维码", "司机免密"), rows(member));
        assertEquals("待授权", text(member, R.id.txt_miamyan));
        assertEquals(R.mipmap.icon_cancellation, icon(member)); // under review, with expired certificates
    }

    /** Taps each row and checks the screen it starts. */
    private static void opens(View tab, Object... idsAndScreens) {
        // Arguments come in pairs, a view id at even indexes and the expected activity class after
        // it; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < idsAndScreens.length; i += 2) {
            tab.findViewById((Integer) idsAndScreens[i]).performClick();
            // Idling the main looper runs any work the click posted before the started intent is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) idsAndScreens[i + 1]).getName(),
                    started == null ? "nothing" : started.getComponent().getClassName());
        }
    }

    @Test
    public void eachRowOpensItsScreenForTheRoleThatHasIt() {
        View out = tab(null);
        opens(out, R.id.ll_yincang, LoginActivity.class, R.id.ll_guanyu, AboutActivity.class);
        // Logged out, evaluate shows a login prompt and starts nothing, unlike ll_guanyu, which
        // opens About for everyone.
        out.findViewById(R.id.evaluate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        View driver = tab("0");
        opens(driver, R.id.ll_user, ModInfoActivity.class, R.id.touxiang, ModInfoActivity.class,
                R.id.idcard, NewMyCardActivity.class, R.id.driver_renzheng, IndependentDriverAuthActivity.class,
                R.id.bus_admin, QingPiTeamAdminActivity.class, R.id.ll_join, FleetActivity.class,
                R.id.have_join, HaveJoinActivity.class, R.id.vehicle, VehicleActivity.class,
                R.id.evaluate, PingJiaActivity.class, R.id.ll_yunfei, FreightActivity.class,
                R.id.contract, ContractActivity.class, R.id.ll_baodan, PolicyActivity.class,
                R.id.LL_repair, BusRepairActivity.class, R.id.complaint, ComplaintActivity.class,
                R.id.ll_fankui, FeedBackActivity.class, R.id.ll_guanyu, AboutActivity.class);
        // The account row passes the balance to UserInfoActivity as a string extra.
        driver.findViewById(R.id.ll_zhanghu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent wallet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals("1250.5", wallet.getStringExtra("money"));
        // For type "0", already authorized, ll_miamyan only shows a toast; for type "2" (待授权) the
        // same row opens AuthorizeSecretFreeActivity.
        driver.findViewById(R.id.ll_miamyan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您已授权", ShadowToast.getTextOfLatestToast());

        opens(tab("1"), R.id.driver_renzheng, TeamAuthActivity.class, R.id.bus_admin, CarMangerAdminActivity.class,
                R.id.driver_admin, NewDriverAdminActivity.class, R.id.bus_join, BusJoinActivity.class);
        opens(tab("2"), R.id.driver_renzheng, DriverActivity.class, R.id.lay_qrcv, SweepQrcodeAddCarActivity.class,
                R.id.ll_miamyan, AuthorizeSecretFreeActivity.class);
    }

    @Test
    public void theAccountRowTappedBeforeTheProfileArrivesOpensNothing() {
        TestApp.logIn("0");
        // Nothing waits for the profile here, so the tap lands before it arrives.
        View tab = TaskScreens.host(new PersonalFragment()).getView();
        tab.findViewById(R.id.ll_zhanghu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Screens.settle(); // the profile and the info it asks for land before the next test logs in
    }
}
