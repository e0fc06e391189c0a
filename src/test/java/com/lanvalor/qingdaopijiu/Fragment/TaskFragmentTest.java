/*
 * Tests of the forward task tab as user "0" with location allowed. setUp clears the deviceNo
 * preference, hosts TaskFragment and waits for its 5 tasks. The tests cover listing, searching,
 * the unread dot and the default vehicle, and the button sequence of accept, report, leave and
 * arrive. They also cover recovery from a failed locate, one task carried through pickup and
 * signing before its track page is read, and a task's detail with its trays and QR code.
 */
package com.lanvalor.qingdaopijiu.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.lanvalor.qingdaopijiu.R;
import com.google.gson.JsonObject;
import com.lanvalor.qingdaopijiu.task.DeliveryActivity;
import com.lanvalor.qingdaopijiu.task.SignActivity;
import com.lanvalor.qingdaopijiu.task.SignConfirmActivity;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

import com.lanvalor.qingdaopijiu.View.TrayPlateDialog;
import com.lanvalor.qingdaopijiu.task.QRActivity;
import com.lanvalor.qingdaopijiu.task.TaskDetailActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {

    private TaskFragment tab;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        TaskScreens.locationAllowed();
        // deviceNo is cleared so the default-vehicle check sees the tab write "鲁B12345", not a
        // value left from an earlier run.
        MyPreferenceManager.commitString("deviceNo", "");
        tab = TaskScreens.host(new TaskFragment());
        list = tab.getView().findViewById(R.id.task_recyclerview);
        TestApp.await("the current tasks", () -> list.getAdapter().getItemCount() == 5);
    }

    @Test
    public void listsAndSearchesTheCurrentTasksWithTheUnreadDotAndTheDefaultVehicle() {
        View first = TaskScreens.rowWith(list, R.id.task_number, "YD202405060001");
        assertEquals("接单", TaskScreens.text(first, R.id.btn_operate));
        assertEquals("已批准", TaskScreens.text(first, R.id.task_status_two));
        // Unlike the reverse tab, this status has no trailing space.
        assertEquals("/已派车", TaskScreens.text(first, R.id.task_status));
        TestApp.await("the unread dot", () -> tab.getView().findViewById(R.id.message_flag).getVisibility() == View.VISIBLE);
        TestApp.await("the default vehicle", () -> "鲁B12345".equals(MyPreferenceManager.getString("deviceNo")));

        ((EditText) tab.getView().findViewById(R.id.edit_search)).setText("崂山");
        TestApp.await("the search result", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("运单:YD202405060003", TaskScreens.text(TaskScreens.row(list, 0), R.id.task_number));
    }

    @Test
    public void acceptReportLeaveAndArriveChangeTheTasksButtonsAsTheServerAnswers() {
        // Accepting at the warehouse turns the button into 报到 and the status into /已接单.
        TaskScreens.operate(tab, list, "YD202405060001", TaskScreens.WAREHOUSE, "报到");
        assertEquals("/已接单", TaskScreens.text(TaskScreens.rowWith(list, R.id.task_number, "YD202405060001"), R.id.task_status));

        TaskScreens.tap(TaskScreens.rowWith(list, R.id.task_number, "YD202405060001").findViewById(R.id.btn_operate));
        // A report from far away is refused with a toast; the same report at the warehouse then
        // succeeds and offers 提货.
        TaskScreens.fix(tab, TaskScreens.FAR_AWAY, "");
        TestApp.await("the refusal", () -> "未到达提货点，不能报到".equals(ShadowToast.getTextOfLatestToast()));
        TaskScreens.operate(tab, list, "YD202405060001", TaskScreens.WAREHOUSE, "提货");

        // Task YD202405060002 leaves and arrives with far-away fixes, and its status moves from
        // /出厂 to /到达目的港/站.
        TaskScreens.operate(tab, list, "YD202405060002", TaskScreens.FAR_AWAY, "到站");
        assertEquals("/出厂", TaskScreens.text(TaskScreens.rowWith(list, R.id.task_number, "YD202405060002"), R.id.task_status));
        TaskScreens.operate(tab, list, "YD202405060002", TaskScreens.FAR_AWAY, "到货/签收");
        assertEquals("/到达目的港/站", TaskScreens.text(TaskScreens.rowWith(list, R.id.task_number, "YD202405060002"), R.id.task_status));
    }

    @Test
    public void aFailedLocateClosesTheLocatingDialogAndTheTaskCanStillBeAccepted() {
        TaskScreens.tap(TaskScreens.rowWith(list, R.id.task_number, "YD202405060001").findViewById(R.id.btn_operate));
        TaskScreens.failedFix(tab, 12);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TaskScreens.operate(tab, list, "YD202405060001", TaskScreens.WAREHOUSE, "报到");
    }

    @Test
    public void theTrackPageListsThePositionsOfATasksActionsFromAcceptToSign() {
        TaskScreens.operate(tab, list, "YD202405060001", TaskScreens.WAREHOUSE, "报到");
        TaskScreens.operate(tab, list, "YD202405060001", TaskScreens.WAREHOUSE, "提货");
        TaskScreens.tap(TaskScreens.rowWith(list, R.id.task_number, "YD202405060001").findViewById(R.id.btn_operate));
        DeliveryActivity pickup = TaskScreens.started(DeliveryActivity.class);
        TaskScreens.fix(pickup, TaskScreens.WAREHOUSE, "");
        RecyclerView lines = pickup.findViewById(R.id.recycler);
        // One line plus two extra adapter items, so the line is at position 1.
        TestApp.await("the line", () -> lines.getAdapter().getItemCount() == 1 + 2);
        TaskScreens.tap(TaskScreens.row(lines, 1).findViewById(R.id.btn_confirm));
        TestApp.await("the line picked up", () -> "已提货".equals(TaskScreens.text(TaskScreens.row(lines, 1), R.id.btn_confirm)));

        // A freshly hosted tab reloads the task after the pickup done on the other screen.
        TaskFragment again = TaskScreens.host(new TaskFragment());
        RecyclerView tasks = again.getView().findViewById(R.id.task_recyclerview);
        TestApp.await("the tasks", () -> tasks.getAdapter().getItemCount() == 5);
        TaskScreens.operate(again, tasks, "YD202405060001", TaskScreens.WAREHOUSE, "到货/签收");
        TaskScreens.tap(TaskScreens.rowWith(tasks, R.id.task_number, "YD202405060001").findViewById(R.id.btn_operate));
        SignActivity sign = TaskScreens.started(SignActivity.class);
        RecyclerView groups = sign.findViewById(R.id.recycler);
        TestApp.await("the customer", () -> groups.getAdapter().getItemCount() == 1 + 2);
        // The screen's own first fix is answered far away; the arrival tap afterwards gets the
        // customer point.
        TaskScreens.fix(sign, TaskScreens.FAR_AWAY, "");
        TaskScreens.tap(TaskScreens.row(groups, 1).findViewById(R.id.btn_operate));
        TaskScreens.fix(sign, new double[]{36.1030, 120.4150}, "");
        // The test waits for both the row count and the 签收 label, because the group list reloads
        // after the arrival.
        TestApp.await("the arrival", () -> groups.getAdapter().getItemCount() == 1 + 2 && "签收".equals(TaskScreens.text(TaskScreens.row(groups, 1), R.id.btn_operate)));
        TaskScreens.tap(TaskScreens.row(groups, 1).findViewById(R.id.btn_operate));
        // The sign-off screen is built from the intent the 签收 tap started.
        SignConfirmActivity signOff = Robolectric.buildActivity(SignConfirmActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TestApp.await("the line to sign", () -> ((RecyclerView) signOff.findViewById(R.id.erp_list)).getAdapter().getItemCount() == 1);
        TaskScreens.fix(signOff, new double[]{36.1030, 120.4150}, "");
        signOff.findViewById(R.id.submit).performClick();
        TestApp.await("the sign-off", signOff::isFinishing);

        sign.findViewById(R.id.track).performClick();
        // The track button loads the page into the WebView, and its last loaded URL is read back
        // as JSON.
        JsonObject track = StubBackend.webPage(shadowOf((WebView) sign.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("120.3826,36.0671", track.get("startPoint").getAsString());
        // The end point is the customer fix {36.1030, 120.4150}, written longitude first.
        assertEquals("120.4150,36.1030", track.get("endPoint").getAsString());
        assertEquals(List.of("接单", "报到", "提货", "离站", "到货", "签收"), TaskScreens.actions(track));
        // Position 5 belongs to the sixth action, 签收; there the point is written without the
        // trailing zeros shown in endPoint.
        assertEquals("120.415,36.103", track.getAsJsonArray("positions").get(5).getAsJsonObject().get("position").getAsString());
    }

    @Test
    public void opensATasksDetailWithItsTraysAndItsQrCode() {
        View card = TaskScreens.rowWith(list, R.id.task_number, "YD202405050004");
        card.findViewById(R.id.task_number).performClick();
        TaskDetailActivity detail = TaskScreens.started(TaskDetailActivity.class);
        // The title view is looked up through the window's decor view.
        assertEquals("运单详情：YD202405050004", TaskScreens.text(detail.getWindow().getDecorView(), R.id.title));
        RecyclerView groups = detail.findViewById(R.id.recycler);
        TestApp.await("the groups", () -> groups.getAdapter().getItemCount() == 2);
        View group = TaskScreens.row(groups, 0);
        assertEquals("市南中山路经销点", TaskScreens.text(group, R.id.txt_customer_name));
        View line = TaskScreens.row(group.findViewById(R.id.recycler), 0);
        // The first line of the first group shows 2 trays and 3 plates; its detail link opens a
        // TrayPlateDialog.
        assertEquals("2", TaskScreens.text(line, R.id.txt_tray_cnat));
        assertEquals("3", TaskScreens.text(line, R.id.txt_plate_chat));
        line.findViewById(R.id.txt_tray_plate_detail).performClick();
        assertEquals(TrayPlateDialog.class, ShadowDialog.getLatestDialog().getClass());

        // The same card, found before the detail opened, also opens the QR screen through eq_code.
        card.findViewById(R.id.eq_code).performClick();
        QRActivity qr = TaskScreens.started(QRActivity.class);
        assertEquals("运单：YD202405050004", TaskScreens.text(qr.getWindow().getDecorView(), R.id.task_number));
        assertEquals("到货确认/到货", TaskScreens.text(qr.getWindow().getDecorView(), R.id.task_status));
    }
}
