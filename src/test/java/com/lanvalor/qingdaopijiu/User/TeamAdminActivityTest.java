/*
 * Checks that user "2" sees exactly the one vehicle, 鲁B67890, listed with 正常.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.FleetScreens.rows;
import static com.lanvalor.qingdaopijiu.testing.Screens.settle;
import static org.junit.Assert.assertEquals;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** H11: a fleet driver's vehicles, as its fleet binds them. */
@RunWith(RobolectricTestRunner.class)
public class TeamAdminActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    @Test
    public void showsTheFleetVehicleBoundToTheDriver() {
        TestApp.logIn("2");
        TeamAdminActivity screen = Robolectric.buildActivity(TeamAdminActivity.class).setup().get();
        settle();
        // This row shows only the plate and 正常, with none of the 编辑 or 删除 buttons that the other
        // vehicle lists here show.
        assertEquals(List.of("车辆牌照号：鲁B67890|正常"), rows(screen.findViewById(R.id.lRrcyclerView)));
    }
}
