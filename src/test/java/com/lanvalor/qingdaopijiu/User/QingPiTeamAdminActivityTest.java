/*
 * Runs user "0" through their own vehicle list: searching by plate digits, making a vehicle the
 * default, and deleting it. setUp opens the screen and keeps it and its list in fields. The test
 * acts on them in sequence, so each assert sees what the previous step left.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.FleetScreens.rows;
import static com.lanvalor.qingdaopijiu.testing.FleetScreens.tap;
import static com.lanvalor.qingdaopijiu.testing.Screens.click;
import static com.lanvalor.qingdaopijiu.testing.Screens.confirm;
import static com.lanvalor.qingdaopijiu.testing.Screens.settle;
import static com.lanvalor.qingdaopijiu.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

/** H1: an independent driver's own vehicles. */
@RunWith(RobolectricTestRunner.class)
public class QingPiTeamAdminActivityTest {

    /**
     * Built fresh in setUp for each test, together with list.
     */
    private QingPiTeamAdminActivity screen;
    private LRecyclerView list;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        screen = Robolectric.buildActivity(QingPiTeamAdminActivity.class).setup().get();
        settle();
        list = screen.findViewById(R.id.lRrcyclerView);
    }

    @Test
    public void listsSearchesSetsTheDefaultAndDeletes() {
        // The default vehicle shows 默认; the other shows 设为默认 in that place.
        assertEquals(List.of("车辆牌照号：鲁B12345|默认|已通过|编辑|删除", "车辆牌照号：鲁B22345|未审核|设为默认|编辑|删除"), rows(list));

        // Searching 22345 leaves one row, and the later steps work inside this filtered list.
        type(screen, R.id.et_search, "22345");
        click(screen, R.id.img_search);
        assertEquals(1, rows(list).size());

        // After the default is set, the row shows 默认 ahead of its status, as 鲁B12345 did before.
        tap(list, "鲁B22345", R.id.ll_moren);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("车辆牌照号：鲁B22345|默认|未审核|编辑|删除"), rows(list));

        // Deleting empties the filtered list and removes the stored record, so vehicle returns
        // null.
        tap(list, "鲁B22345", R.id.shanchu);
        confirm(R.id.ok_tv3);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), rows(list));
        assertNull(com.lanvalor.qingdaopijiu.testing.FleetScreens.vehicle("鲁B22345"));
    }
}
