/*
 * Opens the result screen of a group that is already signed, using the extras the sign list
 * passes. The screen shows the customer, one signed line with its signed count, damage count and
 * photo, and a section of two site photos. Tapping the second site photo opens the full-screen
 * viewer with both photos.
 */
package com.lanvalor.qingdaopijiu.task;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.activity.ImgDetailActivity;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryPaperActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
    }

    @Test
    public void showsASignedGroupWithItsSitePhotosAndOpensOneFullScreen() {
        // isPaper 0 and groupStatus "signed" select the signed-result view for group G1402 of
        // shipper S1004.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryPaperActivity.class)
                .putExtra("isPaper", 0).putExtra("groupStatus", "signed").putExtra("shipperId", "S1004")
                .putExtra("shipperNumber", "YD202405050004").putExtra("groupId", "G1402");
        HistoryPaperActivity screen = Robolectric.buildActivity(HistoryPaperActivity.class, intent).setup().get();
        RecyclerView lines = screen.findViewById(R.id.erp_list);
        TestApp.await("the signed line", () -> lines.getAdapter().getItemCount() == 1);
        assertEquals("市南香港中路酒店", TaskScreens.text(screen.getWindow().getDecorView(), R.id.txt_customer_name));
        View line = TaskScreens.row(lines, 0);
        // The signed line shows 9 signed, 1 damaged and one photo in its own photo list.
        assertEquals("9", TaskScreens.text(line, R.id.txt_sing_amount));
        assertEquals("1", TaskScreens.text(line, R.id.txt_break_account));
        assertEquals(1, ((RecyclerView) line.findViewById(R.id.recycler_pic)).getAdapter().getItemCount());

        RecyclerView site = screen.findViewById(R.id.now_pic);
        // The site-photo section is visible and holds two photos.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.now_list).getVisibility());
        assertEquals(2, site.getAdapter().getItemCount());
        TaskScreens.row(site, 1).performClick();
        ImgDetailActivity photo = TaskScreens.started(ImgDetailActivity.class);
        // The viewer gets the whole list of site photos, not only the one that was tapped.
        assertEquals(2, photo.getIntent().getStringArrayListExtra("PicList").size());
    }
}
