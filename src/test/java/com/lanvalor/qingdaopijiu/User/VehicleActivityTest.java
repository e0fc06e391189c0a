/*
 * Checks user "0"'s vehicle-source posts: the list, search by place, deletion, and posting and
 * editing through AddNewVehicleActivity. setUp opens the list for each test. JINAN and WEIFANG are
 * the two rows as rendered, so the asserts compare whole rows.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.FleetScreens.rows;
import static com.lanvalor.qingdaopijiu.testing.FleetScreens.tap;
import static com.lanvalor.qingdaopijiu.testing.Screens.answer;
import static com.lanvalor.qingdaopijiu.testing.Screens.click;
import static com.lanvalor.qingdaopijiu.testing.Screens.confirm;
import static com.lanvalor.qingdaopijiu.testing.Screens.openForResult;
import static com.lanvalor.qingdaopijiu.testing.Screens.settle;
import static com.lanvalor.qingdaopijiu.testing.Screens.text;
import static com.lanvalor.qingdaopijiu.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** H9: a driver's vehicle-source posts. */
@RunWith(RobolectricTestRunner.class)
public class VehicleActivityTest {

    /**
     * Each row's texts are joined by |. The 潍坊 post has no content text, so its row has one field
     * fewer.
     */
    private static final String JINAN = "青岛市黄岛区|至|济南市历下区|9.6米厢式货车，回程有空位|编辑|删除";
    private static final String WEIFANG = "青岛市市南区|至|潍坊市奎文区|编辑|删除";

    private VehicleActivity screen;
    private LRecyclerView list;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        screen = Robolectric.buildActivity(VehicleActivity.class).setup().get();
        settle();
        list = screen.findViewById(R.id.lRrcyclerView);
    }

    @Test
    public void listsSearchesAndDeletesPosts() {
        assertEquals(List.of(JINAN, WEIFANG), rows(list));
        // A 潍坊 search leaves just WEIFANG, and the delete below then empties the list.
        type(screen, R.id.search_count, "潍坊");
        click(screen, R.id.image_search);
        assertEquals(List.of(WEIFANG), rows(list));

        tap(list, "潍坊市奎文区", R.id.lay_delete);
        confirm(R.id.ok_tv3);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), rows(list));
    }

    @Test
    public void postsAndEditsAVehicleSource() {
        click(screen, R.id.tv_add);
        AddNewVehicleActivity post = openForResult(screen, AddNewVehicleActivity.class);
        // Submitting an empty form stops at the departure check and leaves the screen open.
        click(post, R.id.btn_submit);
        assertEquals("请填写出发地", ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());
        // Departure and destination alone are enough to post. After answer, the list shows 3 rows.
        type(post, R.id.et_departure, "青岛市黄岛区");
        type(post, R.id.et_destination, "日照市东港区");
        click(post, R.id.btn_submit);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        answer(screen, post);
        assertEquals(3, rows(list).size());

        // Edit opens the same form, filled from the row. Once the result is answered, the changed
        // content replaces the old text in row 0.
        tap(list, "济南市历下区", R.id.lay_change);
        AddNewVehicleActivity edit = openForResult(screen, AddNewVehicleActivity.class);
        assertEquals("9.6米厢式货车，回程有空位", text(edit, R.id.et_content));
        type(edit, R.id.et_content, "9.6米厢式货车，周五返程");
        click(edit, R.id.btn_submit);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        answer(screen, edit);
        assertEquals("青岛市黄岛区|至|济南市历下区|9.6米厢式货车，周五返程|编辑|删除", rows(list).get(0));
    }
}
