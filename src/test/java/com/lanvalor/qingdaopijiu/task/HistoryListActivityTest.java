/*
 * Checks the list of past tasks for a logged-in driver. The list first shows one signed waybill. A
 * search for 崂山 finds nothing, and a search for 黄岛 finds that waybill again. Its button opens the
 * sign screen, where the group shows as signed.
 */
package com.lanvalor.qingdaopijiu.task;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryListActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
    }

    @Test
    public void browsesAndSearchesThePastTasksAndOpensTheirSignList() {
        HistoryListActivity screen = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        // Counted through the adapter's data, so the result moves with the search rather than with
        // the list's extra rows.
        TestApp.await("the past tasks", () -> tasks(list) == 1);
        assertEquals("运单:YD202405040099", TaskScreens.text(TaskScreens.row(list, 0), R.id.task_number));
        assertEquals("已签收", TaskScreens.text(TaskScreens.row(list, 0), R.id.task_status_two));

        ((EditText) screen.findViewById(R.id.edit_search)).setText("崂山");
        TestApp.await("no past task there", () -> tasks(list) == 0);
        ((EditText) screen.findViewById(R.id.edit_search)).setText("黄岛");
        TestApp.await("the task found", () -> tasks(list) == 1);

        TaskScreens.tap(TaskScreens.row(list, 0).findViewById(R.id.btn_operate));
        SignActivity sign = TaskScreens.started(SignActivity.class);
        RecyclerView groups = sign.findViewById(R.id.recycler);
        // One customer group plus two further items. The group sits at position 1.
        TestApp.await("the signed group", () -> groups.getAdapter().getItemCount() == 1 + 2);
        assertEquals("签收\n详情", TaskScreens.text(TaskScreens.row(groups, 1), R.id.btn_operate));
        assertEquals("已签收", TaskScreens.text(sign.getWindow().getDecorView(), R.id.sign));
    }

    private static int tasks(RecyclerView list) {
        // BaseQuickAdapter's getData holds only the bound records, while getItemCount also counts
        // header and footer rows.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
