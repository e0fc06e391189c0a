/*
 * Drives the reverse-task sign screen end to end under Robolectric. setUp logs in, hosts the
 * reverse task tab, waits for its four tasks, taps the operate button on waybill NX202405060002's
 * card and takes the ReverseSignActivity that starts. It then waits for that screen's three
 * customer groups and gives it a first location fix far from every customer. The test checks each
 * group's button label, follows two of the buttons into their screens and loads the track page. It
 * then tries arrival twice: a far fix is refused and routed to the exception report, and a fix at
 * the customer finishes the screen.
 */
package com.lanvalor.qingdaopijiu.reversetask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.lanvalor.qingdaopijiu.Fragment.ReverseTaskFragment;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.View.FailureDialog;
import com.lanvalor.qingdaopijiu.View.WarningDialog;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReverseSignActivityTest {

    private ReverseSignActivity sign;
    private RecyclerView groups;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        TaskScreens.locationAllowed();
        ReverseTaskFragment tab = TaskScreens.host(new ReverseTaskFragment());
        RecyclerView tasks = tab.getView().findViewById(R.id.task_recyclerview);
        // The tab loads its tasks asynchronously, so rows are looked up only after all four are
        // present.
        TestApp.await("the tasks", () -> tasks.getAdapter().getItemCount() == 4);
        TaskScreens.tap(TaskScreens.rowWith(tasks, R.id.task_number, "NX202405060002").findViewById(R.id.btn_operate));
        sign = TaskScreens.started(ReverseSignActivity.class);
        groups = sign.findViewById(R.id.recycler);
        TestApp.await("the customers", () -> groups.getAdapter().getItemCount() == 3);
        // The address given with this fix is what the header shows as the current position in the
        // test.
        TaskScreens.fix(sign, TaskScreens.FAR_AWAY, "青岛市城阳区正阳路");
    }

    /**
     * Reads the label of the operate button in the group row at that adapter position.
     */
    private String button(int position) {
        return TaskScreens.text(TaskScreens.row(groups, position), R.id.btn_operate);
    }

    /**
     * Each call takes the oldest started intent not yet read, so the reads must follow the taps in
     * the same order.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void arrivesAtACustomerAfterAFailedTryOpensPickupAndResultAndShowsTheTrack() {
        assertEquals("当前位置：青岛市城阳区正阳路", TaskScreens.text(sign.getWindow().getDecorView(), R.id.address_info));
        // Labels follow each group's status: the first group (RG2201, pending) offers arrival, the
        // second pickup, the third its pickup details.
        assertEquals("到达\n客户", button(0));
        assertEquals("提货", button(1));
        assertEquals("提货详情", button(2));

        TaskScreens.tap(TaskScreens.row(groups, 1).findViewById(R.id.btn_operate));
        Intent pickup = next();
        assertEquals(ReverseSignConfirmActivity.class.getName(), pickup.getComponent().getClassName());
        assertEquals("RG2202", pickup.getStringExtra("groupId"));
        TaskScreens.tap(TaskScreens.row(groups, 2).findViewById(R.id.btn_operate));
        Intent result = next();
        assertEquals(ReverseHistoryPaperActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("RG2203", result.getStringExtra("groupId"));

        // The track page URL carries the waybill, driver, vehicle and start and end points as
        // query parameters under the stub backend's root.
        sign.findViewById(R.id.track).performClick();
        String url = shadowOf((WebView) sign.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(StubBackend.url() + "/qingpi/#/vehicleTrajectory?shipperId=R2002&driverId=370202198501011239"
                + "&vehicleNo=鲁B12345&paramStartPoint=120.3826,36.0671&paramEndPoint=120.3550,36.0800", url);
        sign.findViewById(R.id.sign).performClick();

        // too far from the customer: refused, and the way on is the pickup-exception report
        TaskScreens.tap(TaskScreens.row(groups, 0).findViewById(R.id.btn_operate));
        // The arrival check uses the fix that arrives after the tap; this one is still far away,
        // so arrival is refused with a toast and a FailureDialog.
        TaskScreens.fix(sign, TaskScreens.FAR_AWAY, "");
        TestApp.await("the refusal", () -> ShadowDialog.getLatestDialog() instanceof FailureDialog);
        assertEquals("未到达客户位置", ShadowToast.getTextOfLatestToast());
        // Confirming the failure leads to a WarningDialog, and confirming that starts the
        // exception report with flag 0 for the refused group.
        TaskScreens.dialogView(R.id.ok_tv3).performClick();
        assertEquals(WarningDialog.class, ShadowDialog.getLatestDialog().getClass());
        TaskScreens.dialogView(R.id.ok_tv3).performClick();
        Intent report = next();
        assertEquals(ReverseTrackActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(0, report.getIntExtra("flag", -1));
        assertEquals("RG2201", report.getStringExtra("groupId"));

        // at the customer
        TaskScreens.tap(TaskScreens.row(groups, 0).findViewById(R.id.btn_operate));
        // A fix at the customer's coordinates lets arrival through, and the screen finishes with
        // the success toast.
        TaskScreens.fix(sign, ReverseScreens.CUSTOMER_RG2201, "");
        TestApp.await("the arrival", sign::isFinishing);
        assertEquals("到达成功", ShadowToast.getTextOfLatestToast());
    }
}
