/*
 * Drives the waybill detail screen against the stub backend, with user "0" logged in before each
 * test. Each test first calls open, which builds the detail from a waybill code and waits until
 * the status view shows the expected stage, because the detail loads over the network. From there
 * the tests follow the detail's taps into the trajectory list, the navigation page with its
 * map-app chooser, or the contract dialog of an unsigned waybill. They check the intents started,
 * the toasts and the waybill state that the stub backend stores.
 */
package com.lanvalor.qingdaopijiu.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.View.HeTongDialog;
import com.lanvalor.qingdaopijiu.Waybill.WayWebActivity;
import com.lanvalor.qingdaopijiu.activity.WaybillTrajectoryActivity;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.AuthScreens;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YunDanActivityTest {

    @Before
    public void setUp() {
        // setUp runs before logIn so the session is created on the freshly set-up app and backend.
        TestApp.setUp();
        TestApp.logIn("0");
    }

    /**
     * Passes the waybill code as the "code" extra and returns only after tv_status equals stage;
     * assertions made earlier would race the asynchronous load.
     */
    private static YunDanActivity open(String code, String stage) {
        YunDanActivity detail = Robolectric.buildActivity(YunDanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YunDanActivity.class).putExtra("code", code)).setup().get();
        TestApp.await("the waybill", () -> stage.equals(Screens.text(detail, R.id.tv_status)));
        return detail;
    }

    /** The navigation page the waybill's 导航 row opens, its map apps offered. */
    private static WayWebActivity mapApps(YunDanActivity detail) {
        // Only works after open has finished loading, since the navigation row acts on the loaded
        // waybill.
        Screens.click(detail, R.id.lay_go_map);
        WayWebActivity web = TaskScreens.started(WayWebActivity.class);
        // The title's right button opens the list of map apps that AuthScreens.chooseInList picks
        // from.
        Screens.click(web, R.id.title_right_text);
        return web;
    }

    @Test
    public void showsTheTrajectoryAndNavigatesWithAnInstalledMapApp() {
        YunDanActivity detail = open("W3001", "已结算");
        Screens.click(detail, R.id.ll_trajectory);
        WaybillTrajectoryActivity trajectory = TaskScreens.started(WaybillTrajectoryActivity.class);
        RecyclerView steps = trajectory.findViewById(R.id.recyclerView);
        // Four steps, newest first: row 0 is the settlement and row 3, the last, is the order
        // being accepted.
        assertEquals(4, steps.getAdapter().getItemCount());
        assertEquals("已结算，实得运费3588.00", TaskScreens.text(TaskScreens.row(steps, 0), R.id.tv_delivery_content));
        assertEquals("已接单，车辆鲁B12345", TaskScreens.text(TaskScreens.row(steps, 3), R.id.tv_delivery_content));

        // Registering this package with the shadow package manager makes the app treat that map
        // app as installed; without it the choice is refused, as the next test shows.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        WayWebActivity web = mapApps(detail);
        AuthScreens.chooseInList("高德地图");
        Intent navigate = shadowOf(web).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navigate.getPackage());
        assertTrue(navigate.getDataString().startsWith("amapuri://route/plan/"));
        // The surrounding ampersands make sure each coordinate is a whole query value and not the
        // prefix of a longer number.
        assertTrue(navigate.getDataString().contains("&slat=36.0671&slon=120.3826&"));
        assertTrue(navigate.getDataString().contains("&dlat=36.6512&dlon=117.1201&"));
    }

    @Test
    public void saysWhenNoMapAppIsInstalled() {
        WayWebActivity web = mapApps(open("W3001", "已结算"));
        // No package is registered for this entry, so the app shows the not-installed toast
        // instead of navigating.
        AuthScreens.chooseInList("百度地图");
        assertEquals("您没有安装百度地图，请先安装！", ShadowToast.getTextOfLatestToast());
        // A null next intent proves no navigation activity was launched.
        assertEquals(null, shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void signsTheUnsignedContractWithAnSmsCode() {
        YunDanActivity detail = open("W3005", "待装货");
        // For W3005 the contract dialog appears on its own once the detail loads, so the latest
        // dialog is that contract dialog.
        HeTongDialog dialog = (HeTongDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("YD202405040005", Screens.text(detail, R.id.tv_danhao));
        dialog.findViewById(R.id.old_yanzheng).performClick();
        TestApp.await("the code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Reads from the stub backend the code it "sent" to the driver's phone.
        String code = StubBackend.sms("13900000001");

        // Always a wrong code: if the real one is "000000" it types "111111", otherwise "000000".
        Screens.enterCode(dialog, "000000".equals(code) ? "111111" : "000000");
        TestApp.await("the wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the dialog open for another try.
        assertTrue(dialog.isShowing());
        Screens.enterCode(dialog, code);
        TestApp.await("the contract signed", () -> "合同签署成功".equals(ShadowToast.getTextOfLatestToast()));
        // Lets the dismissal and the reload that follow signing finish before visibility is
        // checked.
        Screens.settle();
        assertFalse(dialog.isShowing());
        // Exactly one contract dialog was shown during the whole test, so signing did not cause a
        // second one to be shown.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof HeTongDialog).count());
        assertTrue(StubBackend.get("/__stub/goods/waybill?code=W3005").contains("\"contractStatus\":1"));
    }
}
