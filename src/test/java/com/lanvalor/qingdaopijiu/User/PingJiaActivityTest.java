/*
 * Checks the evaluation screen for user "0". The default tab lists one evaluation with two photos,
 * the txt_tousu_other tab lists two evaluations, and tapping a row opens its detail. Rows are
 * compared in order as their visible texts joined by |: name, time, score, order number and
 * remark.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.FleetScreens.rows;
import static com.lanvalor.qingdaopijiu.testing.Screens.click;
import static com.lanvalor.qingdaopijiu.testing.Screens.settle;
import static com.lanvalor.qingdaopijiu.testing.Screens.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F2: the evaluations the driver gave and got, and one of them in detail. */
@RunWith(RobolectricTestRunner.class)
public class PingJiaActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    @Test
    public void listsTheEvaluationsGivenAndGotAndOpensOne() {
        TestApp.logIn("0");
        PingJiaActivity screen = Robolectric.buildActivity(PingJiaActivity.class).setup().get();
        settle();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(List.of("青岛啤酒一厂|2024-04-21 18:20:00|4.5|订单号:YD202404200001|装货及时，现场秩序好"), rows(list));
        // The photos sit in a list nested inside row 0, so its adapter count is the photo count,
        // here 2.
        RecyclerView photos = Screens.row(list, 0).findViewById(R.id.rv_spec);
        assertEquals(2, photos.getAdapter().getItemCount());

        click(screen, R.id.txt_tousu_other);
        assertEquals(List.of("青岛啤酒一厂|2024-04-21 17:05:00|5.0|订单号:YD202404200001|司机准时送达，货物完好",
                "青岛啤酒二厂|2024-03-16 09:40:00|4.0|订单号:YD202403150007|卸货稍慢，态度良好"), rows(list));

        // Row 1 is the 青岛啤酒二厂 evaluation scored 4.0. Its detail repeats that remark and score and
        // holds one photo.
        Screens.tap(list, Screens.row(list, 1));
        EvluateDetailActivity detail = Screens.open(screen, EvluateDetailActivity.class);
        assertEquals("卸货稍慢，态度良好", text(detail, R.id.tv_ping));
        assertEquals("4.0", text(detail, R.id.star_num));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_spec)).getAdapter().getItemCount());
    }
}
