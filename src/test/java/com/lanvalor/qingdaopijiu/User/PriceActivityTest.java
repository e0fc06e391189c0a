/*
 * Checks that the price index list loads in pages. The first load fills 10 rows, and scrolling far
 * past the end fetches the remaining 2, making 12. No login happens before the screen opens.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.FleetScreens.rows;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The freight price index, newest first, a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class PriceActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    @Test
    public void showsTheNewestPricesAndLoadsTheNextPage() {
        PriceActivity screen = Robolectric.buildActivity(PriceActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The first page is awaited by its count of 10, since it arrives after the screen is
        // built.
        TestApp.await("the first page", () -> list.getAdapter().getItemCount() == 10);
        // Scrolling by 100000 pixels reaches the list end whatever the row height, which brings in
        // the second page.
        list.scrollBy(0, 100_000);
        TestApp.await("the second page", () -> list.getAdapter().getItemCount() == 12);
        List<String> rows = rows(list);
        // Rows 0, 7 and 11 span the first page and the last row of the second. Rows 7 and 11 share
        // a route, at 90 and then 85 元/吨.
        assertEquals("山东省青岛市城阳区|山东省淄博市张店区|啤酒|79元/吨", rows.get(0));
        assertEquals("山东省青岛市市南区|山东省济南市历下区|啤酒|90元/吨", rows.get(7));
        assertEquals("山东省青岛市市南区|山东省济南市历下区|啤酒|85元/吨", rows.get(11));
    }
}
