/*
 * Drives the waybill list screen against the stub backend with user "0" logged in. It checks the
 * waybills listed for a stage chosen by the flag extra and opens a row into the detail screen. In
 * the last test it unloads a waybill through the detail's child screen and checks that the list
 * shows the new freight once it resumes. rows builds the list and waits until the adapter holds
 * the expected number of waybills plus its two extra items.
 */
package com.lanvalor.qingdaopijiu.Waybill;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.User.YunDanActivity;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WaybillActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
    }

    /**
     * Waits for count + 2 items: with 5 waybills it waits for 7. Positions 1 through count hold
     * the waybills, as the single cancelled waybill below sits at row 1.
     */
    private static RecyclerView rows(int flag, int count) {
        WaybillActivity screen = Robolectric.buildActivity(WaybillActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WaybillActivity.class).putExtra("flag", flag)).setup().get();
        RecyclerView rows = screen.findViewById(R.id.lRrcyclerView);
        TestApp.await(count + " waybills", () -> rows.getAdapter().getItemCount() == count + 2);
        return rows;
    }

    @Test
    public void listsTheWaybillsAndOpensOnesDetail() {
        RecyclerView rows = rows(0, 5);
        // Row 5 is the last of the five waybills, the settled one.
        View settled = TaskScreens.row(rows, 5);
        assertEquals("3588.00", TaskScreens.text(settled, R.id.txt_volume_weight));
        assertEquals("2024-04-25 16:00:00", TaskScreens.text(settled, R.id.txt_xiadan_time));
        settled.performClick();

        YunDanActivity detail = TaskScreens.started(YunDanActivity.class);
        TestApp.await("the detail", () -> "已结算".equals(Screens.text(detail, R.id.tv_status)));
        assertEquals("YD202404200001", Screens.text(detail, R.id.tv_danhao));
        assertEquals("30", Screens.text(detail, R.id.zhuang_num));
        assertEquals("29.9", Screens.text(detail, R.id.xieche_num));
        assertEquals("38.00", Screens.text(detail, R.id.other_money));
        // For a settled waybill the loading row is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_zhuangche).getVisibility());
        // Tapping the other-fees entry fills the fee list read below.
        Screens.click(detail, R.id.other);
        RecyclerView fees = detail.findViewById(R.id.recycler_other);
        assertEquals("装卸补贴", TaskScreens.text(TaskScreens.row(fees, 0), R.id.style));
        assertEquals("支出", TaskScreens.text(TaskScreens.row(fees, 1), R.id.txt_shouru));
    }

    @Test
    public void aFlagShowsTheWaybillsOfThatStageOnly() {
        // Flag 6 lists only the one waybill of that stage.
        RecyclerView cancelled = rows(6, 1);
        assertEquals("市北回收站", TaskScreens.text(TaskScreens.row(cancelled, 1), R.id.txt_shouhuoren));
    }

    @Test
    public void comingBackAfterUnloadingAWaybillShowsItsFreight() {
        // The controller is kept so the list can be paused and resumed, the way it is when the
        // user leaves and comes back.
        ActivityController<WaybillActivity> list = Robolectric.buildActivity(WaybillActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.lRrcyclerView);
        TestApp.await("the waybills", () -> rows.getAdapter().getItemCount() == 5 + 2);
        View inTransit = TaskScreens.row(rows, 4);
        // A waybill in transit shows no freight yet.
        assertEquals("", TaskScreens.text(inTransit, R.id.txt_volume_weight));
        inTransit.performClick();
        // Pausing the list here makes the later resume run the list's return-to-screen path.
        list.pause();
        YunDanActivity detail = TaskScreens.started(YunDanActivity.class);
        TestApp.await("the waybill", () -> "运输中".equals(Screens.text(detail, R.id.tv_status)));
        Screens.click(detail, R.id.ll_xieche);
        ZhuangHuoActivity unload = Robolectric.buildActivity(ZhuangHuoActivity.class,
                org.robolectric.Shadows.shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        // Supplies the unload screen with a position fix at the warehouse before it is submitted.
        TaskScreens.fix(unload, TaskScreens.WAREHOUSE, "山东省青岛市市北区台东一路20号");
        // Row 1 of the photo grid is the slot for the unload photo.
        TaskScreens.row((RecyclerView) unload.findViewById(R.id.recyclerView), 1).performClick();
        TaskScreens.pickPhoto(unload);
        Screens.type(unload, R.id.et_dun, "39.8");
        Screens.click(unload, R.id.tv_nick);
        TestApp.await("the goods unloaded", unload::isFinishing);
        list.resume();
        // The list is rebuilt after resume, so the row is looked up again instead of reusing
        // inTransit.
        TestApp.await("the freight", () -> "10348.00".equals(TaskScreens.text(TaskScreens.row(rows, 4), R.id.txt_volume_weight)));
    }
}
