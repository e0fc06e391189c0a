/*
 * Checks delivery of a reverse task's lines to the warehouse. setUp opens task NX202405050004 from
 * the reverse task tab and waits for its lines. Each test then edits counts and confirms lines, or
 * opens the code dialog. A full or partial delivery changes the line's button text, and once both
 * lines are delivered the task leaves the current list.
 */
package com.lanvalor.qingdaopijiu.reversetask;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lanvalor.qingdaopijiu.Fragment.ReverseTaskFragment;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReverseDeliveryActivityTest {

    private ReverseDeliveryActivity delivery;
    private RecyclerView lines;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        TaskScreens.locationAllowed();
        RecyclerView tasks = TaskScreens.host(new ReverseTaskFragment()).getView().findViewById(R.id.task_recyclerview);
        TestApp.await("the tasks", () -> tasks.getAdapter().getItemCount() == 4);
        TaskScreens.tap(TaskScreens.rowWith(tasks, R.id.task_number, "NX202405050004").findViewById(R.id.btn_operate));
        delivery = TaskScreens.started(ReverseDeliveryActivity.class);
        lines = delivery.findViewById(R.id.recycler);
        // Two lines plus two further rows in the adapter.
        TestApp.await("the lines", () -> lines.getAdapter().getItemCount() == 2 + 2);
        TaskScreens.fix(delivery, TaskScreens.WAREHOUSE, "");
    }

    /** The line row (after the list's header row). */
    private View line(int index) {
        // Skips the header row, so index 0 is the first line.
        return TaskScreens.row(lines, index + 1);
    }

    @Test
    public void deliversEachLineWithTheCountTheWarehouseTakes() {
        assertEquals("交货", TaskScreens.text(line(0), R.id.btn_confirm));
        EditText count = line(0).findViewById(R.id.edit_sing_amount);
        assertEquals("6", count.getText().toString());
        count.requestFocus();
        count.setText("5");
        assertEquals("1", TaskScreens.text(line(0), R.id.txt_break_account));
        TaskScreens.tap(line(0).findViewById(R.id.btn_confirm));
        // A count below the transfer marks the line as partly received and keeps the typed 5.
        TestApp.await("the partial delivery", () -> "部分\n收货".equals(TaskScreens.text(line(0), R.id.btn_confirm)));
        assertEquals("5", TaskScreens.text(line(0), R.id.txt_sing_amount));

        TaskScreens.tap(line(1).findViewById(R.id.btn_confirm));
        TestApp.await("the second line", () -> "已交货".equals(TaskScreens.text(line(1), R.id.btn_confirm)));

        // A fresh tab reloads the tasks: 4 before, 3 once this task is fully delivered.
        RecyclerView current = TaskScreens.host(new ReverseTaskFragment()).getView().findViewById(R.id.task_recyclerview);
        TestApp.await("the task gone to the history", () -> current.getAdapter().getItemCount() == 3);
    }

    @Test
    public void deliversTheCountLastTypedAndRefusesOneAboveTheTransfer() {
        EditText over = line(1).findViewById(R.id.edit_sing_amount);
        over.requestFocus();
        // Two values are typed; the later one, 21, is what the confirm tap checks.
        over.setText("19");
        over.setText("21");
        TaskScreens.tap(line(1).findViewById(R.id.btn_confirm));
        assertEquals("交货数量不能为0", ShadowToast.getTextOfLatestToast());
        // The refused line keeps its undelivered button.
        assertEquals("交货", TaskScreens.text(line(1), R.id.btn_confirm));

        EditText count = line(0).findViewById(R.id.edit_sing_amount);
        count.requestFocus();
        count.setText("5");
        // Typing 6 after 5 delivers the full count, so the line shows delivered rather than
        // partial.
        count.setText("6");
        TaskScreens.tap(line(0).findViewById(R.id.btn_confirm));
        TestApp.await("the full delivery", () -> "已交货".equals(TaskScreens.text(line(0), R.id.btn_confirm)));
        assertEquals("6", TaskScreens.text(line(0), R.id.txt_sing_amount));
    }

    @Test
    public void showsTheShippingPickupAndReceivingCodes() {
        // The dialog is found by fragment tag once it is shown.
        TaskScreens.tap(line(0).findViewById(R.id.view_bucket_stack_details));
        TestApp.await("the code dialog", () -> delivery.getSupportFragmentManager()
                .findFragmentByTag("ReverseBucketCodeListDialog") != null);
        View dialog = ((DialogFragment) delivery.getSupportFragmentManager()
                .findFragmentByTag("ReverseBucketCodeListDialog")).getView();
        // The shipping view lists one stack code and two bucket codes.
        assertEquals("垛码明细(1)", TaskScreens.text(dialog, R.id.tv_stack_code));
        assertEquals("桶码明细(2)", TaskScreens.text(dialog, R.id.tv_bucket_code));
        // The pickup tab lists one bucket code and the receiving tab none; the counts in the
        // headings follow the selected tab.
        ReverseScreens.withText(dialog, "提货桶垛码").performClick();
        assertEquals("桶码明细(1)", TaskScreens.text(dialog, R.id.tv_bucket_code));
        ReverseScreens.withText(dialog, "收货桶垛码").performClick();
        assertEquals("桶码明细(0)", TaskScreens.text(dialog, R.id.tv_bucket_code));
    }
}
