/*
 * Tests of the supply tab as user "0". The test waits for the SupplyFragment child page to list 3
 * orders, checks their kinds and opens the first order's detail. It then switches to the
 * OftenFragment page through tv_yaoqing and follows a frequent route into SearchHuoYuanActivity's
 * result list. Both helpers poll with TestApp.await because the child pages and their lists fill
 * asynchronously.
 */
package com.lanvalor.qingdaopijiu.Fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvalor.qingdaopijiu.HuoYuanFragment.OftenFragment;
import com.lanvalor.qingdaopijiu.HuoYuanFragment.SupplyFragment;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.User.HuoYuanDetailActivity;
import com.lanvalor.qingdaopijiu.goods.SearchHuoYuanActivity;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HuoYuanFragmentTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
    }

    /** The list's rows (after LRecyclerView's refresh header) once there are that many. */
    private static RecyclerView list(View page, int rows) {
        RecyclerView list = page.findViewById(R.id.lRrcyclerView);
        // The adapter counts two items beyond the data rows, so 3 orders means a count of 5; the
        // data rows start at position 1.
        TestApp.await(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows + 2);
        return list;
    }

    /** The view of the tab's page of that kind. */
    private static View page(HuoYuanFragment tab, Class<? extends Fragment> kind) {
        // A one-element array lets the lambda hand its find back out, since a lambda can capture
        // only effectively final locals.
        Fragment[] found = new Fragment[1];
        TestApp.await("the page", () -> {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                // A matching fragment counts only once its view exists; a non-match leaves any
                // earlier find in place.
                found[0] = kind.isInstance(f) && f.getView() != null ? f : found[0];
            }
            return found[0] != null;
        });
        return found[0].getView();
    }

    @Test
    public void browsesTheSupplyListAndTheFrequentRoutesWithTheirGoods() {
        HuoYuanFragment tab = TaskScreens.host(HuoYuanFragment.newInstance());
        RecyclerView supply = list(page(tab, SupplyFragment.class), 3);
        // Position 1 is the first order because position 0 is the refresh header.
        View first = TaskScreens.row(supply, 1);
        assertEquals("青岛啤酒一厂", TaskScreens.text(first, R.id.name));
        assertEquals("普通单", TaskScreens.text(first, R.id.txt_type));
        assertEquals("竞价单", TaskScreens.text(TaskScreens.row(supply, 2), R.id.txt_type));
        assertEquals("指派单", TaskScreens.text(TaskScreens.row(supply, 3), R.id.txt_type));
        TaskScreens.row(supply, 1).performClick();
        HuoYuanDetailActivity detail = TaskScreens.started(HuoYuanDetailActivity.class);
        assertEquals("O2001", detail.getIntent().getStringExtra("code"));

        tab.tv_yaoqing.performClick();
        RecyclerView routes = list(page(tab, OftenFragment.class), 2);
        // The two routes show goods counts of "1" and "0"; the route with one is opened, and its
        // search lists that one destination.
        assertEquals("1", TaskScreens.text(TaskScreens.row(routes, 1), R.id.num));
        assertEquals("0", TaskScreens.text(TaskScreens.row(routes, 2), R.id.num));
        TaskScreens.row(routes, 1).performClick();
        SearchHuoYuanActivity found = TaskScreens.started(SearchHuoYuanActivity.class);
        RecyclerView goods = list(found.findViewById(android.R.id.content), 1);
        assertEquals("山东省济南市历下区", TaskScreens.text(TaskScreens.row(goods, 1), R.id.end_address));
    }
}
