/*
 * Tests ReverseTrackActivity, whose extras come from track; flag 0 shows the pickup-exception
 * title, and flag 1 is used for an in-transit record. Each test gives a fix, fills the form,
 * submits and waits for the activity to finish. It then checks the effect on another screen. The
 * first test opens ReverseSignActivity from hand-built extras and finds the reported group now
 * offers pickup. The second hosts the task tab and finds the record on the waybill's card.
 */
package com.lanvalor.qingdaopijiu.reversetask;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Switch;

import com.lanvalor.qingdaopijiu.Bean.ShipperListItemBean;
import com.lanvalor.qingdaopijiu.Fragment.ReverseTaskFragment;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReverseTrackActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        TaskScreens.locationAllowed();
    }

    /**
     * Builds the extras both tests share: the flag, the waybill R2002 with its number, and a time.
     */
    private static Intent track(int flag) {
        return new Intent(RuntimeEnvironment.getApplication(), ReverseTrackActivity.class).putExtra("flag", flag)
                .putExtra("shipperId", "R2002").putExtra("shipperNumber", "NX202405060002")
                .putExtra("time", "2024-05-06 10:40:00");
    }

    @Test
    public void aPickupExceptionWithAPhotoLetsTheDriverPickUp() {
        // Flag 0 also needs the group and the customer's address and name.
        Intent intent = track(0).putExtra("groupId", "RG2201").putExtra("address", "青岛市市南区中山路100号")
                .putExtra("name", "市南中山路经销点");
        ReverseTrackActivity screen = Robolectric.buildActivity(ReverseTrackActivity.class, intent).setup().get();
        assertEquals("提货异常", TaskScreens.text(screen.getWindow().getDecorView(), R.id.tv_title_one));
        // The report is sent from a fix far from the customer, so it does not require being there.
        TaskScreens.fix(screen, TaskScreens.FAR_AWAY, "青岛市市南区中山路口");
        screen.findViewById(R.id.add_pic).performClick();
        TaskScreens.pickPhoto(screen);
        screen.findViewById(R.id.submit).performClick();
        TestApp.await("the report and its photo sent", screen::isFinishing);

        // One end node serves as both the bean and beanEnd extras; only its address name is set.
        ShipperListItemBean.NodesBean end = new ShipperListItemBean.NodesBean();
        end.setAddressName("青岛啤酒一厂空桶库");
        Intent list = new Intent(RuntimeEnvironment.getApplication(), ReverseSignActivity.class).putExtra("flag", 1)
                .putExtra("shipperId", "R2002").putExtra("shipperNumber", "NX202405060002").putExtra("deviceNo", "鲁B12345")
                .putExtra("bean", end).putExtra("beanEnd", end).putExtra("trackRemark", "75").putExtra("isMulti", "0");
        ReverseSignActivity sign = Robolectric.buildActivity(ReverseSignActivity.class, list).setup().get();
        RecyclerView groups = sign.findViewById(R.id.recycler);
        TestApp.await("the customers", () -> groups.getAdapter().getItemCount() == 3);
        // Row 0 is RG2201, which ReverseSignActivityTest sees offering arrival; after the report
        // it offers pickup.
        assertEquals("提货", TaskScreens.text(TaskScreens.row(groups, 0), R.id.btn_operate));
    }

    @Test
    public void anInTransitTrackingRecordShowsOnTheTasksCard() {
        ReverseTrackActivity screen = Robolectric.buildActivity(ReverseTrackActivity.class, track(1)).setup().get();
        TaskScreens.fix(screen, TaskScreens.FAR_AWAY, "青岛市城阳区正阳路");
        ((Switch) screen.findViewById(R.id.error_switcher)).setChecked(true);
        screen.findViewById(R.id.tv_choose).performClick();
        TaskScreens.dialogText("确定").performClick();
        screen.findViewById(R.id.submit).performClick();
        TestApp.await("the record sent", screen::isFinishing);

        RecyclerView tasks = TaskScreens.host(new ReverseTaskFragment()).getView().findViewById(R.id.task_recyclerview);
        TestApp.await("the tasks", () -> tasks.getAdapter().getItemCount() == 4);
        assertEquals("异常：堵车", TaskScreens.text(TaskScreens.rowWith(tasks, R.id.task_number, "NX202405060002"), R.id.flag2));
    }
}
