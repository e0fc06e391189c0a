/*
 * Walks the read-only reverse pages, starting from the task tab. setUp hosts ReverseTaskFragment
 * and waits for its four tasks. The single test then uses waybill NX202405060002's card as the way
 * into each page. Tapping the waybill number opens the detail, whose group rows nest their own
 * line lists. The QR button opens the QR page, and tapping a customer row on the sign screen, not
 * its button, opens the group detail. The picked-result page is built directly from
 * ReverseScreens.group extras for RG2203.
 */
package com.lanvalor.qingdaopijiu.reversetask;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalor.qingdaopijiu.Fragment.ReverseTaskFragment;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The read-only pages: waybill detail, QR code, a group's detail and a picked group's result. */
@RunWith(RobolectricTestRunner.class)
public class ReverseTaskDetailActivityTest {

    private RecyclerView tasks;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        TaskScreens.locationAllowed();
        tasks = TaskScreens.host(new ReverseTaskFragment()).getView().findViewById(R.id.task_recyclerview);
        TestApp.await("the tasks", () -> tasks.getAdapter().getItemCount() == 4);
    }

    @Test
    public void showsTheWaybillDetailItsQrCodeAGroupAndAPickedGroupsResult() {
        // The card is looked up once and reused, because each of its buttons starts a different
        // activity that TaskScreens.started picks up.
        View card = TaskScreens.rowWith(tasks, R.id.task_number, "NX202405060002");
        card.findViewById(R.id.task_number).performClick();
        ReverseTaskDetailActivity detail = TaskScreens.started(ReverseTaskDetailActivity.class);
        assertEquals("逆向运单详情：NX202405060002", TaskScreens.text(detail.getWindow().getDecorView(), R.id.title));
        RecyclerView groups = detail.findViewById(R.id.recycler);
        TestApp.await("the groups", () -> groups.getAdapter().getItemCount() == 3);
        // Group row 1 holds its own recycler, and row 1 of that is the crates line with a tray
        // count of 2.
        View trays = TaskScreens.row(groups, 1);
        assertEquals("市南香港中路酒店", TaskScreens.text(trays, R.id.txt_customer_name));
        View crates = TaskScreens.row(trays.findViewById(R.id.recycler), 1);
        assertEquals("回箱", TaskScreens.text(crates, R.id.txt_erp_number));
        assertEquals("2", TaskScreens.text(crates, R.id.txt_tray_cnat));

        card.findViewById(R.id.eq_code).performClick();
        ReverseQRActivity qr = TaskScreens.started(ReverseQRActivity.class);
        assertEquals("运单：NX202405060002", TaskScreens.text(qr.getWindow().getDecorView(), R.id.task_number));
        // The expected status ends in a space, and the comparison is exact.
        assertEquals("已提货/提货中 ", TaskScreens.text(qr.getWindow().getDecorView(), R.id.task_status));

        TaskScreens.tap(card.findViewById(R.id.btn_operate));
        ReverseSignActivity sign = TaskScreens.started(ReverseSignActivity.class);
        RecyclerView customers = sign.findViewById(R.id.recycler);
        TestApp.await("the customers", () -> customers.getAdapter().getItemCount() == 3);
        // A tap on the row itself, not on its operate button, opens the group detail, which for
        // the first customer has one line.
        TaskScreens.row(customers, 0).performClick();
        ReverseGroupDetailActivity group = TaskScreens.started(ReverseGroupDetailActivity.class);
        RecyclerView lines = group.findViewById(R.id.erp_list);
        TestApp.await("the group's lines", () -> lines.getAdapter().getItemCount() == 1);
        assertEquals("市南中山路经销点", TaskScreens.text(group.getWindow().getDecorView(), R.id.txt_customer_name));
        assertEquals("回桶", TaskScreens.text(TaskScreens.row(lines, 0), R.id.txt_erp_number));

        // RG2203 is already picked, so its result shows one line with an amount of 4, a sign time
        // and one photo.
        ReverseHistoryPaperActivity result = Robolectric.buildActivity(ReverseHistoryPaperActivity.class,
                ReverseScreens.group(ReverseHistoryPaperActivity.class, "RG2203")).setup().get();
        RecyclerView picked = result.findViewById(R.id.erp_list);
        TestApp.await("the picked line", () -> picked.getAdapter().getItemCount() == 1);
        assertEquals("4", TaskScreens.text(TaskScreens.row(picked, 0), R.id.txt_sing_amount));
        assertEquals("2024-05-06 09:55:00", TaskScreens.text(result.getWindow().getDecorView(), R.id.tv_sign_time));
        assertEquals(1, ((RecyclerView) result.findViewById(R.id.now_pic)).getAdapter().getItemCount());
    }
}
