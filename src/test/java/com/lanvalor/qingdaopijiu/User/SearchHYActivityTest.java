/*
 * Checks the goods-source search form for user "0". The loading area is picked from wheels and the
 * goods name from a list, and each search starts SearchHuoYuanActivity. 空瓶 from 山东省青岛市市南区 finds
 * nothing, so the no-data layout shows; 啤酒 from the same area finds one source.
 */
package com.lanvalor.qingdaopijiu.User;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.goods.SearchHuoYuanActivity;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.AuthScreens;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchHYActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
    }

    @Test
    public void searchesGoodsByLoadingAreaAndGoodsName() {
        SearchHYActivity form = Robolectric.buildActivity(SearchHYActivity.class).setup().get();
        Screens.click(form, R.id.ll_zhuang);
        // The area confirmed on the wheels is written into tv_zhuang.
        AuthScreens.confirmWheels();
        assertEquals("山东省青岛市市南区", Screens.text(form, R.id.tv_zhuang));
        Screens.click(form, R.id.ll_goods);
        AuthScreens.chooseInList("空瓶");
        assertEquals("空瓶", Screens.text(form, R.id.tv_goods));
        Screens.click(form, R.id.btn_search);
        SearchHuoYuanActivity found = TaskScreens.started(SearchHuoYuanActivity.class);
        // An empty result shows as the lay_no_data view, so that view's visibility is awaited
        // rather than a row count.
        TestApp.await("what was found", () -> found.findViewById(R.id.lay_no_data).isShown());

        Screens.click(form, R.id.ll_goods);
        AuthScreens.chooseInList("啤酒");
        // The loading area stays from the first search; only the goods name changes to 啤酒.
        Screens.click(form, R.id.btn_search);
        SearchHuoYuanActivity beer = TaskScreens.started(SearchHuoYuanActivity.class);
        RecyclerView rows = beer.findViewById(R.id.lRrcyclerView);
        // One source plus the 2 extra adapter items makes 3, so row 1 is that source.
        TestApp.await("the beer from 市南区", () -> rows.getAdapter().getItemCount() == 1 + 2);
        assertEquals("货源单号：HY202405010001", TaskScreens.text(TaskScreens.row(rows, 1), R.id.txt_danhao));
    }
}
