package com.lanvalor.qingdaopijiu.Fragment;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.TestApp;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {

    private TaskFragment tab;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        TaskScreens.locationAllowed();
        MyPreferenceManager.commitString("deviceNo", "");
        tab = TaskScreens.host(new TaskFragment());
        list = tab.getView().findViewById(R.id.task_recyclerview);
        TestApp.await("the current tasks", () -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void listsAndSearchesTheCurrentTasksWithTheUnreadDotAndTheDefaultVehicle() {
        View first = TaskScreens.rowWith(list, R.id.task_number, "YD202405060001");
        assertEquals("接单", TaskScreens.text(first, R.id.btn_operate));
        assertEquals("已批准", TaskScreens.text(first, R.id.task_status_two));
        assertEquals("/已派车", TaskScreens.text(first, R.id.task_status));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.message_flag).getVisibility());
        TestApp.await("the default vehicle", () -> "鲁B12345".equals(MyPreferenceManager.getString("deviceNo")));

        ((EditText) tab.getView().findViewById(R.id.edit_search)).setText("崂山");
        TestApp.await("the search result", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("运单:YD202405060003", TaskScreens.text(TaskScreens.row(list, 0), R.id.task_number));
    }

    /** Clicks the task's button, hands the fix to the tab and waits for the list to show the next button. */
    private void operate(String shipperNo, double[] where, String nextButton) {
        TaskScreens.tap(TaskScreens.rowWith(list, R.id.task_number, shipperNo).findViewById(R.id.btn_operate));
        TaskScreens.fix(tab, where, "");
        TestApp.await(nextButton, () -> nextButton.equals(
                TaskScreens.text(TaskScreens.rowWith(list, R.id.task_number, shipperNo), R.id.btn_operate)));
    }

    @Test
    public void acceptReportLeaveAndArriveChangeTheTasksButtonsAsTheServerAnswers() {
        operate("YD202405060001", TaskScreens.WAREHOUSE, "报到");
        assertEquals("/已接单", TaskScreens.text(TaskScreens.rowWith(list, R.id.task_number, "YD202405060001"), R.id.task_status));

        TaskScreens.tap(TaskScreens.rowWith(list, R.id.task_number, "YD202405060001").findViewById(R.id.btn_operate));
        TaskScreens.fix(tab, TaskScreens.FAR_AWAY, "");
        TestApp.await("the refusal", () -> "未到达提货点，不能报到".equals(ShadowToast.getTextOfLatestToast()));
        operate("YD202405060001", TaskScreens.WAREHOUSE, "提货");

        operate("YD202405060002", TaskScreens.FAR_AWAY, "到站");
        assertEquals("/出厂", TaskScreens.text(TaskScreens.rowWith(list, R.id.task_number, "YD202405060002"), R.id.task_status));
        operate("YD202405060002", TaskScreens.FAR_AWAY, "到货/签收");
        assertEquals("/到达目的港/站", TaskScreens.text(TaskScreens.rowWith(list, R.id.task_number, "YD202405060002"), R.id.task_status));
    }
}
