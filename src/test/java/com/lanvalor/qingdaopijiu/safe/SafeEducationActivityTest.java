/*
 * Checks the safety-education list and detail screens against the stub backend. The test waits for
 * a first page of ten rows, then scrolls far down so the list asks for the second page, twelve
 * rows in all. It returns to the top, checks the newest article's row and opens it. That click
 * starts SafeEducationDetailActivity with the article's code, marks the row read, and drops the
 * server's unread count from 10 to 9. The detail screen is then built from that intent and must
 * show the body as rendered text.
 */
package com.lanvalor.qingdaopijiu.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.safe.detail.SafeEducationDetailActivity;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeEducationActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
    }

    /** The logged-in user's unread count, as the server keeps it. */
    private static int unread() {
        // Reads the count straight from the stub backend's stored data for the unread-count
        // endpoint, so it reflects what the app reported, not what the screen shows.
        return StubBackend.data("/ntocc-tms-api/safetyEducation/unReadCount").getAsInt();
    }

    private static String text(RecyclerView list, int position, int id) {
        // Works only on a bound holder, which is why the test scrolls back and waits for row 0
        // before reading it.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void browsesPageByPageAndAnOpenedArticleIsShownAndCountedRead() {
        SafeEducationActivity screen = Robolectric.buildActivity(SafeEducationActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_safe_education_list);
        TestApp.await("the first page", () -> list.getAdapter().getItemCount() == 10);
        // Scrolling far past the end reaches the last row, which loads the next page: 10 rows plus
        // 2 more makes 12.
        list.scrollBy(0, 100_000);
        TestApp.await("the second page", () -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(0);
        TestApp.await("the top row", () -> list.findViewHolderForAdapterPosition(0) != null);

        // newest first, plain text overviews, unread
        assertEquals("倒车与盲区安全", text(list, 0, R.id.tv_safe_education_item_title));
        assertEquals("倒车前下车观察，必要时请人指挥，注意车辆视线盲区。", text(list, 0, R.id.tv_safe_education_item_content));
        assertEquals("未读", text(list, 0, R.id.tv_safe_education_item_read_status));
        // All ten articles on the first page start unread.
        assertEquals(10, unread());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(SafeEducationDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("SE012", opened.getStringExtra("extra_education_code"));
        TestApp.await("the row marked read", () -> "已读".equals(text(list, 0, R.id.tv_safe_education_item_read_status)));
        // The row turning read and the server count dropping are separate effects, so each gets
        // its own wait.
        TestApp.await("the server to count it read", () -> unread() == 9);

        SafeEducationDetailActivity detail = Robolectric.buildActivity(SafeEducationDetailActivity.class, opened).setup().get();
        TextView body = detail.findViewById(R.id.tv_safe_education_detail);
        TestApp.await("the article", () -> body.getText().toString().contains("倒车前下车观察"));
        assertFalse(body.getText().toString().contains("<p>")); // rich text, not the HTML source
        assertEquals("倒车与盲区安全", ((TextView) detail.findViewById(R.id.tv_safe_education_title)).getText().toString());
        assertEquals("2024-03-13 09:00:00", ((TextView) detail.findViewById(R.id.tv_safe_education_push_time)).getText().toString());
    }
}
