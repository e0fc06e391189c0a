/*
 * Checks the two screens reached from the reverse task tab's icons. The history icon lists past
 * reverse tasks, each with a QR screen and its delivery lines. The message icon lists notices,
 * where tapping one marks only that one read.
 */
package com.lanvalor.qingdaopijiu.reversetask;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvalor.qingdaopijiu.Fragment.ReverseTaskFragment;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReverseHistoryListActivityTest {

    private ReverseTaskFragment tab;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        TaskScreens.locationAllowed();
        // Each test hosts a new tab after logging in with location allowed.
        tab = TaskScreens.host(new ReverseTaskFragment());
    }

    @Test
    public void browsesThePastReverseTasksWithTheirQrCodeAndDelivery() {
        tab.getView().findViewById(R.id.icon_history).performClick();
        ReverseHistoryListActivity history = TaskScreens.started(ReverseHistoryListActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler);
        // Counts the adapter's data, not its item count, so extra rows are left out.
        TestApp.await("the past task", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        View card = TaskScreens.row(list, 0);
        assertEquals("逆向运单:NX202405040099", TaskScreens.text(card, R.id.task_number));
        // The past task is partly received.
        assertEquals("部分收货", TaskScreens.text(card, R.id.task_status_two));

        card.findViewById(R.id.eq_code).performClick();
        ReverseQRActivity qr = TaskScreens.started(ReverseQRActivity.class);
        // The QR screen repeats the status twice, with a trailing space.
        assertEquals("部分收货/部分收货 ", TaskScreens.text(qr.getWindow().getDecorView(), R.id.task_status));

        TaskScreens.tap(card.findViewById(R.id.btn_operate));
        ReverseDeliveryActivity delivery = TaskScreens.started(ReverseDeliveryActivity.class);
        RecyclerView lines = delivery.findViewById(R.id.recycler);
        // One delivered line plus two further rows.
        TestApp.await("the delivered line", () -> lines.getAdapter().getItemCount() == 1 + 2);
        // The line shows 9 delivered and 1 short.
        assertEquals("9", TaskScreens.text(TaskScreens.row(lines, 1), R.id.txt_sing_amount));
        assertEquals("1", TaskScreens.text(TaskScreens.row(lines, 1), R.id.txt_break_account));
    }

    @Test
    public void readsTheReverseNoticesFromTheTabAndMarksOneRead() {
        tab.getView().findViewById(R.id.icon_message).performClick();
        ReverseTaskNoticeActivity screen = TaskScreens.started(ReverseTaskNoticeActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler);
        // Three notices plus two further rows; row 1 is the newest notice.
        TestApp.await("the notices", () -> list.getAdapter().getItemCount() == 3 + 2);
        View newest = TaskScreens.row(list, 1);
        assertEquals("逆向运单NX202405060001已派车，请及时接单", TaskScreens.text(newest, R.id.txt_message));
        assertEquals(R.mipmap.icon_unread, icon(newest));

        newest.performClick();
        // Only the tapped notice switches to the read icon; the next one stays unread.
        TestApp.await("the notice read", () -> icon(TaskScreens.row(list, 1)) == R.mipmap.icon_read);
        assertEquals(R.mipmap.icon_unread, icon(TaskScreens.row(list, 2)));
    }

    /**
     * Returns the resource id the row's read icon was created from, read through its shadow, so
     * icons can be compared by id.
     */
    private static int icon(View row) {
        return org.robolectric.Shadows.shadowOf(((android.widget.ImageView) row.findViewById(R.id.icon_read))
                .getDrawable()).getCreatedFromResId();
    }
}
