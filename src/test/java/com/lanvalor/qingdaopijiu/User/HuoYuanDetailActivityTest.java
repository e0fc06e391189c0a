/*
 * Tests the order detail screen, opened with a code extra as user "0" and waited on until its
 * order number text is filled. The first test refuses taking the order until the agreement
 * checkbox is ticked. It then takes 30, finds the new waybill in the waybill list and sees the
 * reopened order with one fewer vehicle left. The second test shows that loading an order already
 * taken is refused while unloading leads to that order's waybill. It also takes and loads another
 * order in one pass through the loading screen and a face check, ending with a stored waybill
 * holding the loaded weight.
 */
package com.lanvalor.qingdaopijiu.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Waybill.WaybillActivity;
import com.lanvalor.qingdaopijiu.Waybill.ZhuangHuoActivity;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HuoYuanDetailActivityTest {

    /**
     * Replaced by each open call, so the helpers below act on the latest screen.
     */
    private HuoYuanDetailActivity screen;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
    }

    /**
     * Waiting for the danhao text ensures the order has loaded; settle then lets the remaining
     * work finish before assertions.
     */
    private void open(String code) {
        screen = Robolectric.buildActivity(HuoYuanDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HuoYuanDetailActivity.class).putExtra("code", code)).setup().get();
        TestApp.await("the order", () -> !Screens.text(screen, R.id.danhao).isEmpty());
        Screens.settle();
    }

    @Test
    public void takesTheOrderOnceTheAgreementIsAcceptedAndItShowsInTheWaybillList() {
        open("O2001");
        assertEquals("HY202405010001", Screens.text(screen, R.id.danhao));
        assertEquals("10车", Screens.text(screen, R.id.weijie));
        assertEquals("鲁B12345", Screens.text(screen, R.id.et_che));
        Screens.type(screen, R.id.et_num, "30");

        Screens.click(screen, R.id.sure);
        // Without the ticked checkbox the screen stays open and only the toast appears.
        assertEquals("请先阅读并同意《货物运输协议》", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        ((CheckBox) screen.findViewById(R.id.check_xieyi)).setChecked(true);
        Screens.click(screen, R.id.sure);
        TestApp.await("the order taken", screen::isFinishing);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());

        WaybillActivity list = Robolectric.buildActivity(WaybillActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.lRrcyclerView);
        // Waits for the adapter to reach 6 + 2 items, the size once the new waybill is in.
        TestApp.await("the waybills", () -> rows.getAdapter().getItemCount() == 6 + 2);
        // At this size row 1 holds the newest waybill.
        View newest = TaskScreens.row(rows, 1);
        assertEquals("青岛啤酒一厂", TaskScreens.text(newest, R.id.txt_shouhuoren));
        assertEquals("济南经销中心", TaskScreens.text(newest, R.id.txt_good_type));

        open("O2001");
        // Reopening reads the order again: the vehicles left drop from 10 to 9 after one is taken.
        assertEquals("9车", Screens.text(screen, R.id.weijie));
        assertEquals("270", Screens.text(screen, R.id.dunshu));
    }

    /** What the loading screen the detail asked for is told, once the server said which waybill it works on. */
    private Intent operate(int row) {
        Screens.click(screen, row);
        // peek leaves the intent in place, so the next line can still take it.
        TestApp.await("the loading screen", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    @Test
    public void takesAndLoadsInOneGoOrFindsTheWaybillToUnload() {
        open("O2002");
        Screens.click(screen, R.id.lay_go_loadinggood);
        // O2002 already has a waybill in progress, so loading is refused with this toast.
        TestApp.await("the refusal", () -> "您已接过此单，请先完成该运单".equals(ShadowToast.getTextOfLatestToast()));
        Intent unload = operate(R.id.lay_go_unloadinggood);
        // The unloading screen is given the existing waybill's code through the bar extra.
        assertEquals("W3002", unload.getStringExtra("bar"));
        assertEquals("1", unload.getStringExtra("extra_operate_type"));

        open("O2001");
        Intent takeAndLoad = operate(R.id.lay_go_loadinggood);
        // extra_scan_code of 1 marks the take-and-load path; 0 is only the default if the extra is
        // absent.
        assertEquals(1, takeAndLoad.getIntExtra("extra_scan_code", 0));
        // Built from the captured intent, so it gets the same extras the detail screen sent.
        ZhuangHuoActivity load = Robolectric.buildActivity(ZhuangHuoActivity.class, takeAndLoad).setup().get();
        TaskScreens.fix(load, TaskScreens.WAREHOUSE, "山东省青岛市市南区登州路56号");
        TaskScreens.row((RecyclerView) load.findViewById(R.id.recyclerView), 0).performClick();
        TaskScreens.pickPhoto(load);
        Screens.type(load, R.id.et_dun, "28");
        Screens.click(load, R.id.tv_nick);
        // Submitting first asks for an identity check, and the face photo then lets the submit
        // finish.
        TestApp.await("the face check asked", () -> "请先进行身份验证".equals(ShadowToast.getTextOfLatestToast()));
        AuthScreens.takeFace(load, AuthScreens.photo(AuthScreens.fields("identity", "370202198501011239")));
        TestApp.await("taken and loaded", load::isFinishing);
        // W3006 is the waybill made by this take; its stored JSON must link to O2001 with status 2
        // and the typed weight 28.
        String waybill = StubBackend.get("/__stub/goods/waybill?code=W3006");
        assertTrue(waybill.contains("\"orderCode\":\"O2001\"") && waybill.contains("\"status\":2")
                && waybill.contains("\"loadWeight\":\"28\""));
    }
}
