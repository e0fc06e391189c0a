/*
 * Covers the customer list of waybill YD202405050004, opened from the task tab. setUp opens the
 * list and hands it a far-away fix carrying an address. The test first taps 到货 while far from the
 * customer, which is refused and leads, through two dialogs, to the arrival-exception report. It
 * then taps again with a fix at the customer, which records the arrival so the button turns to 签收.
 * From there the test opens the sign form, the result screen of the partly signed group, and a
 * phone call.
 */
package com.lanvalor.qingdaopijiu.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lanvalor.qingdaopijiu.Fragment.TaskFragment;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.View.FailureDialog;
import com.lanvalor.qingdaopijiu.View.WarningDialog;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    /**
     * Both fields are set in setUp and read by the test and by button.
     */
    private SignActivity sign;
    private RecyclerView groups;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        TaskScreens.locationAllowed();
        TaskFragment tab = TaskScreens.host(new TaskFragment());
        RecyclerView tasks = tab.getView().findViewById(R.id.task_recyclerview);
        TestApp.await("the tasks", () -> tasks.getAdapter().getItemCount() == 5);
        TaskScreens.tap(TaskScreens.rowWith(tasks, R.id.task_number, "YD202405050004").findViewById(R.id.btn_operate));
        sign = TaskScreens.started(SignActivity.class);
        groups = sign.findViewById(R.id.recycler);
        // Two customer groups plus two further items. Groups G1401 and G1402 sit at positions 1
        // and 2.
        TestApp.await("the customers", () -> groups.getAdapter().getItemCount() == 2 + 2);
        // The address of this fix is what the header shows as the current position.
        TaskScreens.fix(sign, TaskScreens.FAR_AWAY, "青岛市城阳区正阳路");
    }

    /**
     * The operate button's label at that list position. It changes as the group moves through its
     * stages.
     */
    private String button(int position) {
        return TaskScreens.text(TaskScreens.row(groups, position), R.id.btn_operate);
    }

    @Test
    public void arrivesAtACustomerAfterAFailedTryCallsAndOpensSignOffOrTheResult() {
        assertEquals("当前位置：青岛市城阳区正阳路", TaskScreens.text(sign.getWindow().getDecorView(), R.id.address_info));
        // G1401 is still to arrive, while G1402 is already partly signed.
        assertEquals("到货", button(1));
        assertEquals("部分\n签收", button(2));

        // too far from the customer: refused, and the way on is the arrival-exception report
        TaskScreens.tap(TaskScreens.row(groups, 1).findViewById(R.id.btn_operate));
        // The tap asks for a fresh fix, and the arrival check uses this one, which is still far
        // from the customer.
        TaskScreens.fix(sign, TaskScreens.FAR_AWAY, "");
        TestApp.await("the refusal", () -> ShadowDialog.getLatestDialog() instanceof FailureDialog);
        assertEquals("未到达客户位置，不能到货", ShadowToast.getTextOfLatestToast());
        // The refusal dialog's OK leads to a warning dialog. That dialog's OK starts TrackActivity
        // with flag 0 for the same group.
        TaskScreens.dialogView(R.id.ok_tv3).performClick();
        assertEquals(WarningDialog.class, ShadowDialog.getLatestDialog().getClass());
        TaskScreens.dialogView(R.id.ok_tv3).performClick();
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TrackActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(0, report.getIntExtra("flag", -1));
        assertEquals("G1401", report.getStringExtra("groupId"));

        // at the customer
        TaskScreens.tap(TaskScreens.row(groups, 1).findViewById(R.id.btn_operate));
        // A fix at G1401's position passes the check. The list reloads, still with four items, and
        // the button reads 签收.
        TaskScreens.fix(sign, TaskScreens.CUSTOMER_G1401, "");
        TestApp.await("the arrival", () -> groups.getAdapter().getItemCount() == 4 && "签收".equals(button(1)));

        TaskScreens.tap(TaskScreens.row(groups, 1).findViewById(R.id.btn_operate));
        Intent signOff = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignConfirmActivity.class.getName(), signOff.getComponent().getClassName());
        assertEquals("G1401", signOff.getStringExtra("groupId"));
        // The sign form is told the group's size, 2, along with its id.
        assertEquals(2, signOff.getIntExtra("groupSize", 0));

        // A partly signed group opens its result screen instead of the form.
        TaskScreens.tap(TaskScreens.row(groups, 2).findViewById(R.id.btn_operate));
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HistoryPaperActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("G1402", result.getStringExtra("groupId"));

        // With CALL_PHONE granted, tapping the phone number places an ACTION_CALL directly to the
        // customer's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        TaskScreens.row(groups, 1).findViewById(R.id.txt_phone).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000041", call.getDataString());
    }
}
