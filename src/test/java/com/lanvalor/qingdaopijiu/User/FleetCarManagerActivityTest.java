/*
 * As user "1", starts from the driver admin list, taps bind on one driver and opens the vehicle
 * screen that tap starts. After the first button and confirm on the vehicle row, choosing the
 * vehicle is refused with a toast and the screen stays open. After the yidongjie button and
 * confirm, choosing it again binds it and finishes the screen. The driver list, brought back by
 * pausing and resuming its controller, then shows the vehicle in that driver's row.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.FleetScreens.row;
import static com.lanvalor.qingdaopijiu.testing.FleetScreens.rows;
import static com.lanvalor.qingdaopijiu.testing.FleetScreens.tap;
import static com.lanvalor.qingdaopijiu.testing.Screens.confirm;
import static com.lanvalor.qingdaopijiu.testing.Screens.open;
import static com.lanvalor.qingdaopijiu.testing.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** H6: the fleet owner binds one of the fleet's vehicles to a fleet driver. */
@RunWith(RobolectricTestRunner.class)
public class FleetCarManagerActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("1");
    }

    @Test
    public void bindsAVehicleThatIsNotFrozenToTheDriver() {
        // The controller is kept so the driver list can be paused and resumed later, after the
        // binding.
        ActivityController<NewDriverAdminActivity> controller = Robolectric.buildActivity(NewDriverAdminActivity.class).setup();
        NewDriverAdminActivity drivers = controller.get();
        settle();
        LRecyclerView driverList = drivers.findViewById(R.id.lRrcyclerView);
        tap(driverList, "钱志强", R.id.bangding);
        // open takes the activity that the bind tap started from the driver list.
        FleetCarManagerActivity screen = open(drivers, FleetCarManagerActivity.class);
        LRecyclerView cars = screen.findViewById(R.id.lRrcyclerView);

        // The dongjie button with its confirm puts the vehicle into the state named in the refusal
        // toast below.
        tap(cars, "鲁B33445", R.id.dongjie);
        confirm(R.id.ok_tv3);
        tap(cars, "鲁B33445", R.id.ll);
        confirm(R.id.ok_tv3);
        assertEquals("车辆已冻结，不能绑定", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // The yidongjie button with its confirm comes before the second choice, which then
        // succeeds.
        tap(cars, "鲁B33445", R.id.yidongjie);
        confirm(R.id.ok_tv3);
        // Clicks the row's ll view straight away, the same choice that was refused before.
        row(cars, "鲁B33445").findViewById(R.id.ll).performClick();
        confirm(R.id.ok_tv3);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        // Pausing and resuming runs the list's resume path again before its rows are read.
        controller.pause().resume();
        settle();
        // Row 1 is the driver that was bound; the row text is passed as the message so a failure
        // shows the whole row.
        assertTrue(rows(driverList).get(1), rows(driverList).get(1).contains("鲁B33445|未授权或超出协议授权时间|解绑车辆"));
    }
}
