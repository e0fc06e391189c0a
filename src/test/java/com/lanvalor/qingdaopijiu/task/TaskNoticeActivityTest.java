/*
 * Opens the list of task notices for a logged-in driver and waits for three notices plus two
 * further items. The newest notice sits at position 1 and shows the unread icon. Clicking it
 * switches that row to the read icon, while the next notice stays unread.
 */
package com.lanvalor.qingdaopijiu.task;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskNoticeActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
    }

    @Test
    public void readsTheNoticesNewestFirstAndMarksOneRead() {
        TaskNoticeActivity screen = Robolectric.buildActivity(TaskNoticeActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        TestApp.await("the notices", () -> list.getAdapter().getItemCount() == 3 + 2);
        View newest = TaskScreens.row(list, 1);
        assertEquals("运单YD202405060003仓库已开始装车", TaskScreens.text(newest, R.id.txt_message));
        // Read state is checked through the icon's source resource id.
        assertEquals(R.mipmap.icon_unread, shadowOfImage(newest));

        newest.performClick();
        // Awaited because the read mark is set after the click, through the list reloading.
        TestApp.await("the notice read", () -> shadowOfImage(TaskScreens.row(list, 1)) == R.mipmap.icon_read);
        assertEquals(R.mipmap.icon_unread, shadowOfImage(TaskScreens.row(list, 2)));
    }

    /**
     * Robolectric records which resource a drawable was created from, and returns it here as that
     * resource's id.
     */
    private static int shadowOfImage(View row) {
        return org.robolectric.Shadows.shadowOf(((android.widget.ImageView) row.findViewById(R.id.icon_read))
                .getDrawable()).getCreatedFromResId();
    }
}
