/*
 * Drives the fleet owner's path from the driver list to one independent driver's vehicles, then
 * freezes, unfreezes, deletes and binds vehicles there. Each step taps a button in the row found
 * by its plate, confirms the dialog, and checks the toast, the rendered rows, or the vehicle
 * record read back through FleetScreens.vehicle. All steps share one screen and one list, so their
 * order matters: the deletion leaves two rows before the binding.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.FleetScreens.rows;
import static com.lanvalor.qingdaopijiu.testing.FleetScreens.tap;
import static com.lanvalor.qingdaopijiu.testing.Screens.confirm;
import static com.lanvalor.qingdaopijiu.testing.Screens.open;
import static com.lanvalor.qingdaopijiu.testing.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonObject;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.FleetScreens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** H7: the fleet owner manages the vehicles of its independent drivers and binds one to a driver. */
@RunWith(RobolectricTestRunner.class)
public class OutCarManagerActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        // Every test in this class runs as user "1".
        TestApp.logIn("1");
    }

    @Test
    public void freezesDeletesAndBindsTheIndependentDriversVehicles() {
        NewDriverAdminActivity drivers = Robolectric.buildActivity(NewDriverAdminActivity.class).setup().get();
        settle();
        ((ViewGroup) drivers.findViewById(R.id.tl_1)).getChildAt(1).performClick();
        settle();
        // The tab click shows its page in a fragment. The list is taken from the first fragment
        // that is not hidden and has a view.
        LRecyclerView independent = (LRecyclerView) drivers.getSupportFragmentManager().getFragments().stream()
                .filter(f -> !f.isHidden() && f.getView() != null).findFirst().get().getView().findViewById(R.id.lRrcyclerView);
        // Tapping bangding in 王建国's row starts OutCarManagerActivity, which open then picks up.
        tap(independent, "王建国", R.id.bangding);
        OutCarManagerActivity screen = open(drivers, OutCarManagerActivity.class);
        LRecyclerView cars = screen.findViewById(R.id.rcyclerView);
        // Each row is its visible texts joined by |; all three vehicles offer 冻结 before any
        // action.
        assertEquals(List.of("车辆牌照号：鲁B12345|已通过|车辆颜色: 黄色|冻结|编辑|删除",
                "车辆牌照号：鲁B22345|未审核|车辆颜色: 黄色|冻结|编辑|删除",
                "车辆牌照号：鲁B44556|已通过|车辆颜色: 蓝色|冻结|编辑|删除"), rows(cars));

        // 鲁B44556 is frozen and then unfrozen: its button becomes yidongjie after the 已冻结 toast,
        // and confirming that button brings 冻结 back at row index 2.
        tap(cars, "鲁B44556", R.id.dongjie);
        confirm(R.id.ok_tv3);
        assertEquals("已冻结", ShadowToast.getTextOfLatestToast());
        tap(cars, "鲁B44556", R.id.yidongjie);
        confirm(R.id.ok_tv3);
        assertTrue(rows(cars).get(2).endsWith("|冻结|编辑|删除"));

        // Deleting 鲁B22345 drops the list from three rows to two.
        tap(cars, "鲁B22345", R.id.shanchu);
        confirm(R.id.ok_tv3);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows(cars).size());

        // Tapping the row's ll area and confirming binds the vehicle and closes the screen. The
        // stored record then names P1001 as driverCode and among its owners.
        tap(cars, "鲁B44556", R.id.ll);
        confirm(R.id.ok_tv3);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        JsonObject bound = FleetScreens.vehicle("鲁B44556");
        assertEquals("P1001", bound.get("driverCode").getAsString());
        assertTrue(bound.get("owners").toString().contains("P1001"));
    }
}
