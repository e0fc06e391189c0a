/*
 * Drives the delivery screen opened from the task tab. A logged-in driver opens waybill
 * YD202405060003 and hands the screen a fix at the warehouse, and the screen lists the waybill's
 * lines. Confirming a line that is not ready only shows a toast. Confirming the ready line marks
 * it as picked up and shows the stack and bucket codes loaded for it.
 */
package com.lanvalor.qingdaopijiu.task;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalor.qingdaopijiu.Fragment.TaskFragment;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.View.BucketCodeListDialog;
import com.lanvalor.qingdaopijiu.View.MaxHeightRecyclerView;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeliveryActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        // The AMap privacy agreement is given before any screen creates its location client.
        TaskScreens.locationAllowed();
    }

    @Test
    public void pickConfirmsTheReadyLineAndShowsTheCodesLoadedForIt() {
        TaskFragment tab = TaskScreens.host(new TaskFragment());
        RecyclerView tasks = tab.getView().findViewById(R.id.task_recyclerview);
        // The tab's list must hold five items before a row is looked up by waybill number.
        TestApp.await("the tasks", () -> tasks.getAdapter().getItemCount() == 5);
        TaskScreens.tap(TaskScreens.rowWith(tasks, R.id.task_number, "YD202405060003").findViewById(R.id.btn_operate));
        DeliveryActivity delivery = TaskScreens.started(DeliveryActivity.class);
        assertEquals("运单号：YD202405060003", TaskScreens.text(delivery.getWindow().getDecorView(), R.id.title));
        // The fix at the warehouse is handed over before the lines are awaited.
        TaskScreens.fix(delivery, TaskScreens.WAREHOUSE, "");
        RecyclerView lines = delivery.findViewById(R.id.recycler);
        // Two lines plus two further adapter items. The lines sit at positions 1 and 2, and the
        // test taps them there.
        TestApp.await("the lines", () -> lines.getAdapter().getItemCount() == 2 + 2);

        // The line at position 2 is not ready, so confirming it is refused with a toast.
        TaskScreens.tap(TaskScreens.row(lines, 2).findViewById(R.id.btn_confirm));
        assertEquals("请等待仓库发货", ShadowToast.getTextOfLatestToast());
        // TaskScreens.tap waits past the double-tap guard, so this second confirm is not
        // swallowed. The button then turns to 已提货 once the server has answered.
        TaskScreens.tap(TaskScreens.row(lines, 1).findViewById(R.id.btn_confirm));
        TestApp.await("the line picked up", () -> "已提货".equals(TaskScreens.text(TaskScreens.row(lines, 1), R.id.btn_confirm)));

        View keg = TaskScreens.row(lines, 1);
        assertEquals(View.VISIBLE, keg.findViewById(R.id.view_bucket_stack_details).getVisibility());
        TaskScreens.tap(keg.findViewById(R.id.view_bucket_stack_details));
        // Tapping the details opens a code-list dialog, which holds one stack code and one bucket
        // code.
        TestApp.await("the codes", () -> ShadowDialog.getLatestDialog() instanceof BucketCodeListDialog);
        assertEquals(1, ((MaxHeightRecyclerView) TaskScreens.dialogView(R.id.recycler_stack)).getAdapter().getItemCount());
        assertEquals(1, ((MaxHeightRecyclerView) TaskScreens.dialogView(R.id.recycler_bucket)).getAdapter().getItemCount());
    }
}
