/*
 * Robolectric tests that drive the tracking screen as a user and then check the submitted record
 * on a later screen. Each test fills and submits the tracking screen, then waits for it to finish.
 * That finish is taken as the sign the record was sent. The test then opens either the sign list
 * or the tasks tab and asserts what the record changed there. Before each test the test app is
 * reset, user "0" is logged in and location is allowed.
 */
package com.lanvalor.qingdaopijiu.task;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Switch;

import com.lanvalor.qingdaopijiu.Bean.ShipperListItemBean;
import com.lanvalor.qingdaopijiu.Fragment.TaskFragment;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        TaskScreens.locationAllowed();
    }

    /**
     * Builds the tracking screen's intent with the given flag and shipper, plus a fixed time both
     * tests share.
     */
    private static Intent track(int flag, String shipperId, String shipperNumber) {
        return new Intent(RuntimeEnvironment.getApplication(), TrackActivity.class).putExtra("flag", flag)
                .putExtra("shipperId", shipperId).putExtra("shipperNumber", shipperNumber).putExtra("time", "2024-05-05 15:00:00");
    }

    @Test
    public void anArrivalExceptionWithAPhotoMakesTheGroupReadyToSign() {
        // Flag 0 with a group, address and name sets up the arrival case whose exception the first
        // test reports.
        Intent intent = track(0, "S1005", "YD202405050005").putExtra("groupId", "G1502")
                .putExtra("address", "青岛市李沧区巨峰路5号").putExtra("name", "李沧巨峰路饭店");
        TrackActivity screen = Robolectric.buildActivity(TrackActivity.class, intent).setup().get();
        // The assertion below shows the fixed address reaching txt_address with the "当前位置："
        // prefix.
        TaskScreens.fix(screen, TaskScreens.FAR_AWAY, "青岛市李沧区巨峰路口");
        assertEquals("当前位置：青岛市李沧区巨峰路口", TaskScreens.text(screen.getWindow().getDecorView(), R.id.txt_address));
        screen.findViewById(R.id.add_pic).performClick();
        TaskScreens.pickPhoto(screen);
        screen.findViewById(R.id.submit).performClick();
        // Finishing only follows a completed submit, so waiting for it keeps the sign list from
        // being read before the report arrives.
        TestApp.await("the report and its photo sent", screen::isFinishing);

        ShipperListItemBean.NodesBean start = new ShipperListItemBean.NodesBean();
        start.setAddressName("青岛啤酒一厂成品库");
        Intent list = new Intent(RuntimeEnvironment.getApplication(), SignActivity.class).putExtra("flag", 1)
                .putExtra("shipperId", "S1005").putExtra("shipperNumber", "YD202405050005").putExtra("deviceNo", "鲁B12345")
                .putExtra("bean", start).putExtra("trackRemark", "6").putExtra("isMulti", "0");
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, list).setup().get();
        RecyclerView groups = sign.findViewById(R.id.recycler);
        // The wait runs until the adapter holds four items, so row 2 exists before its button text
        // is read.
        TestApp.await("the customers", () -> groups.getAdapter().getItemCount() == 2 + 2);
        assertEquals("签收", TaskScreens.text(TaskScreens.row(groups, 2), R.id.btn_operate));
    }

    @Test
    public void anInTransitTrackingRecordShowsOnTheTasksCard() {
        TrackActivity screen = Robolectric.buildActivity(TrackActivity.class, track(1, "S1004", "YD202405050004")).setup().get();
        TaskScreens.fix(screen, TaskScreens.FAR_AWAY, "青岛市城阳区正阳路");
        ((Switch) screen.findViewById(R.id.error_switcher)).setChecked(true);
        screen.findViewById(R.id.tv_choose).performClick();
        TaskScreens.dialogText("确定").performClick();
        assertEquals("堵车", TaskScreens.text(screen.getWindow().getDecorView(), R.id.tv_choose));
        screen.findViewById(R.id.submit).performClick();
        TestApp.await("the record sent", screen::isFinishing);

        TaskFragment tab = TaskScreens.host(new TaskFragment());
        RecyclerView tasks = tab.getView().findViewById(R.id.task_recyclerview);
        // Waits for all five tasks so that rowWith searches a filled list.
        TestApp.await("the tasks", () -> tasks.getAdapter().getItemCount() == 5);
        assertEquals("异常：堵车", TaskScreens.text(TaskScreens.rowWith(tasks, R.id.task_number, "YD202405050004"), R.id.flag2));
    }
}
