package com.lanvalor.qingdaopijiu.Fragment;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        TestApp.await("the current reverse tasks", () -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void listsAndSearchesThePendingReverseTasksWithTheUnreadDot() {
        View first = TaskScreens.rowWith(list, R.id.task_number, "NX202405060001");
        assertEquals("接单", TaskScreens.text(first, R.id.btn_operate));
        assertEquals("已批准", TaskScreens.text(first, R.id.task_status_two));
        assertEquals("/已批准 ", TaskScreens.text(first, R.id.task_status));
        assertEquals("/提货中 ", TaskScreens.text(TaskScreens.rowWith(list, R.id.task_number, "NX202405060002"), R.id.task_status));
        TestApp.await("the unread dot", () -> tab.getView().findViewById(R.id.message_flag).getVisibility() == View.VISIBLE);

        ((EditText) tab.getView().findViewById(R.id.edit_search)).setText("香港中路");
        TestApp.await("the search result", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("逆向运单:NX202405060002", TaskScreens.text(TaskScreens.row(list, 0), R.id.task_number));
    }

    @Test
    public void acceptsATaskAndReportsForDutyOnlyAtTheWarehouse() {
        TaskScreens.operate(tab, list, "NX202405060001", TaskScreens.FAR_AWAY, "到达/提货");
        assertEquals("/已接单 ", TaskScreens.text(TaskScreens.rowWith(list, R.id.task_number, "NX202405060001"), R.id.task_status));

        TaskScreens.tap(TaskScreens.rowWith(list, R.id.task_number, "NX202405050003").findViewById(R.id.btn_operate));
        TaskScreens.fix(tab, TaskScreens.FAR_AWAY, "");
        TestApp.await("the refusal", () -> "未到达仓库，不能报到".equals(ShadowToast.getTextOfLatestToast()));
        TaskScreens.operate(tab, list, "NX202405050003", TaskScreens.WAREHOUSE, "交货");
        assertEquals("/已报到 ", TaskScreens.text(TaskScreens.rowWith(list, R.id.task_number, "NX202405050003"), R.id.task_status));
    }
}
