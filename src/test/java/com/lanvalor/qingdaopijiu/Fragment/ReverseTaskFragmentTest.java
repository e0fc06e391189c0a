/*
 * Tests of the reverse-task tab as user "0" with location allowed; setUp hosts ReverseTaskFragment
 * and waits for its 4 tasks. The tests cover listing and searching, one task carried from accept
 * through arrival, pickup, report and delivery before its track page is read, the rule that a
 * report needs the warehouse position, and recovery after a failed locate. Task actions go through
 * TaskScreens.operate, tap and fix with a coordinate pair, because the screens act on a location
 * fix.
 */
package com.lanvalor.qingdaopijiu.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.View.StackBucketWarningDialog;
import com.lanvalor.qingdaopijiu.reversetask.ReverseDeliveryActivity;
import com.lanvalor.qingdaopijiu.reversetask.ReverseHistoryListActivity;
import com.lanvalor.qingdaopijiu.reversetask.ReverseSignActivity;
import com.lanvalor.qingdaopijiu.reversetask.ReverseSignConfirmActivity;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReverseTaskFragmentTest {

    private ReverseTaskFragment tab;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        TaskScreens.locationAllowed();
        tab = TaskScreens.host(new ReverseTaskFragment());
        list = tab.getView().findViewById(R.id.task_recyclerview);
        // Every test starts from these four current reverse tasks.
        TestApp.await("the current reverse tasks", () -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void listsAndSearchesThePendingReverseTasksWithTheUnreadDot() {
        View first = TaskScreens.rowWith(list, R.id.task_number, "NX202405060001");
        assertEquals("接单", TaskScreens.text(first, R.id.btn_operate));
        assertEquals("已批准", TaskScreens.text(first, R.id.task_status_two));
        // The status text carries a leading slash and a trailing space, so the comparisons include
        // both.
        assertEquals("/已批准 ", TaskScreens.text(first, R.id.task_status));
        assertEquals("/提货中 ", TaskScreens.text(TaskScreens.rowWith(list, R.id.task_number, "NX202405060002"), R.id.task_status));
        TestApp.await("the unread dot", () -> tab.getView().findViewById(R.id.message_flag).getVisibility() == View.VISIBLE);

        ((EditText) tab.getView().findViewById(R.id.edit_search)).setText("香港中路");
        TestApp.await("the search result", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("逆向运单:NX202405060002", TaskScreens.text(TaskScreens.row(list, 0), R.id.task_number));
    }

    /** The reverse list (hosted afresh, as on return to the tab) and the screen its task's button opens, the fix given. */
    private static <A extends android.app.Activity> A openFromTheList(Class<A> screen, double[] where) {
        // A new fragment is hosted each time, so the list reflects the task's latest state, as it
        // would on returning to the tab.
        RecyclerView tasks = TaskScreens.host(new ReverseTaskFragment()).getView().findViewById(R.id.task_recyclerview);
        TestApp.await("the tasks", () -> tasks.getAdapter().getItemCount() == 4);
        TaskScreens.tap(TaskScreens.rowWith(tasks, R.id.task_number, "NX202405060001").findViewById(R.id.btn_operate));
        A opened = TaskScreens.started(screen);
        TaskScreens.fix(opened, where, "");
        return opened;
    }

    @Test
    public void theTrackPageListsThePositionsOfAReverseTasksActionsFromAcceptToDelivery() {
        // The customer position as latitude, longitude; the track page writes points as
        // longitude,latitude.
        double[] customer = {36.0850, 120.3600};
        TaskScreens.operate(tab, list, "NX202405060001", TaskScreens.FAR_AWAY, "到达/提货");
        ReverseSignActivity sign = openFromTheList(ReverseSignActivity.class, customer);
        RecyclerView groups = sign.findViewById(R.id.recycler);
        TestApp.await("the customer", () -> groups.getAdapter().getItemCount() == 1);
        // The group's button records arrival at the customer, and the fix is supplied after the
        // tap.
        TaskScreens.tap(TaskScreens.row(groups, 0).findViewById(R.id.btn_operate));
        TaskScreens.fix(sign, customer, "");
        TestApp.await("the arrival", sign::isFinishing);

        // Reopening the screen after the arrival turns the group's button into 提货.
        RecyclerView again = openFromTheList(ReverseSignActivity.class, customer).findViewById(R.id.recycler);
        TestApp.await("the pickup button", () -> again.getAdapter().getItemCount() == 1
                && "提货".equals(TaskScreens.text(TaskScreens.row(again, 0), R.id.btn_operate)));
        TaskScreens.tap(TaskScreens.row(again, 0).findViewById(R.id.btn_operate));
        ReverseSignConfirmActivity pickup = TaskScreens.started(ReverseSignConfirmActivity.class);
        RecyclerView lines = pickup.findViewById(R.id.erp_list);
        TestApp.await("the line", () -> lines.getAdapter().getItemCount() == 1);
        TaskScreens.fix(pickup, customer, "");
        // The line's bucket-stack check is tapped before submit; submit then raises a
        // StackBucketWarningDialog, and its ok_tv3 confirms the pickup.
        TaskScreens.tap(TaskScreens.row(lines, 0).findViewById(R.id.tv_bucket_stack_verification));
        pickup.findViewById(R.id.submit).performClick();
        TestApp.await("the scan warning", () -> ShadowDialog.getLatestDialog() instanceof StackBucketWarningDialog);
        TaskScreens.dialogView(R.id.ok_tv3).performClick();
        TestApp.await("the pickup", pickup::isFinishing);

        ReverseTaskFragment back = TaskScreens.host(new ReverseTaskFragment());
        RecyclerView tasks = back.getView().findViewById(R.id.task_recyclerview);
        TestApp.await("the tasks", () -> tasks.getAdapter().getItemCount() == 4);
        TaskScreens.operate(back, tasks, "NX202405060001", TaskScreens.WAREHOUSE, "交货");
        ReverseDeliveryActivity delivery = openFromTheList(ReverseDeliveryActivity.class, TaskScreens.WAREHOUSE);
        RecyclerView delivered = delivery.findViewById(R.id.recycler);
        // One line plus two extra adapter items, so the data line sits at position 1.
        TestApp.await("the line", () -> delivered.getAdapter().getItemCount() == 1 + 2);
        TaskScreens.tap(TaskScreens.row(delivered, 1).findViewById(R.id.btn_confirm));
        TestApp.await("the delivery", () -> "已交货".equals(TaskScreens.text(TaskScreens.row(delivered, 1), R.id.btn_confirm)));

        // The history is opened from the tab hosted in setUp.
        tab.getView().findViewById(R.id.icon_history).performClick();
        RecyclerView history = TaskScreens.started(ReverseHistoryListActivity.class).findViewById(R.id.recycler);
        // At least 2 is enough, because the history can hold other tasks as well.
        TestApp.await("the task in the history", () -> history.getAdapter().getItemCount() >= 2);
        TaskScreens.tap(TaskScreens.rowWith(history, R.id.task_number, "NX202405060001").findViewById(R.id.car_number));
        // Tapping the car number starts an activity whose "tupian" extra is the page URL that
        // StubBackend.webPage reads back as JSON.
        JsonObject track = StubBackend.webPage(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getStringExtra("tupian"));
        // Five actions in order, with the report falling between pickup and delivery.
        assertEquals(List.of("接单", "到达客户", "提货", "报到", "交货"), TaskScreens.actions(track));
        assertEquals("120.3826,36.0671", track.get("startPoint").getAsString());
    }

    @Test
    public void acceptsATaskAndReportsForDutyOnlyAtTheWarehouse() {
        TaskScreens.operate(tab, list, "NX202405060001", TaskScreens.FAR_AWAY, "到达/提货");
        assertEquals("/已接单 ", TaskScreens.text(TaskScreens.rowWith(list, R.id.task_number, "NX202405060001"), R.id.task_status));

        // NX202405050003's button is a report, which a far-away fix has refused with a toast; the
        // same report at the warehouse succeeds.
        TaskScreens.tap(TaskScreens.rowWith(list, R.id.task_number, "NX202405050003").findViewById(R.id.btn_operate));
        TaskScreens.fix(tab, TaskScreens.FAR_AWAY, "");
        TestApp.await("the refusal", () -> "未到达仓库，不能报到".equals(ShadowToast.getTextOfLatestToast()));
        TaskScreens.operate(tab, list, "NX202405050003", TaskScreens.WAREHOUSE, "交货");
        assertEquals("/已报到 ", TaskScreens.text(TaskScreens.rowWith(list, R.id.task_number, "NX202405050003"), R.id.task_status));
    }

    @Test
    public void aFailedLocateClosesTheLocatingDialogAndTheTaskCanStillBeAccepted() {
        TaskScreens.tap(TaskScreens.rowWith(list, R.id.task_number, "NX202405060001").findViewById(R.id.btn_operate));
        // failedFix makes the pending locate fail.
        TaskScreens.failedFix(tab, 12);
        // The locating dialog must be closed after the failure, and the same task can still be
        // accepted afterwards.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TaskScreens.operate(tab, list, "NX202405060001", TaskScreens.FAR_AWAY, "到达/提货");
    }
}
