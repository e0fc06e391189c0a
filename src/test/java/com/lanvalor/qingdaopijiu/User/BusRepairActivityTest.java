/*
 * Checks the repair list in BusRepairActivity. Each row is compared as its visible texts joined by
 * "|". The review-record dialog's list is found by searching the dialog's view tree. Reporting the
 * approved repair finished removes that row's report button and sets the repair's flag in the stub
 * data.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.FleetScreens.rows;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonParser;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.FleetScreens;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** F6: repair requests, their review records, and an approved repair reported finished. */
@RunWith(RobolectricTestRunner.class)
public class BusRepairActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    /**
     * Depth-first search that returns the first RecyclerView in the tree, or null. A view that is
     * not a ViewGroup ends the loop at once.
     */
    private static RecyclerView listIn(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheReviewRecordsAndReportsAnApprovedRepairFinished() {
        TestApp.logIn("0");
        BusRepairActivity screen = Robolectric.buildActivity(BusRepairActivity.class).setup().get();
        Screens.settle();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(List.of("鲁B12345|中途车坏|审批中|左后轮爆胎|运输途中左后轮爆胎|审核记录",
                "鲁B12345|外出维修|已通过|刹车片磨损更换|前轮刹车片磨损严重，需外出维修更换|审核记录|完工上报",
                "鲁B12345|内部车辆|已拒绝|更换座椅套|驾驶室座椅套破损|审核记录"), rows(list));

        FleetScreens.tap(list, "刹车片磨损更换", R.id.lay_go_detail);
        // The records dialog has no known list id, so its list is found by searching the dialog's
        // decor view.
        RecyclerView records = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(List.of("1|已通过|审批人：车管员|发起时间：2024-05-10 14:00:00|备注：同意外出维修",
                "2|已通过|审批人：调度员|发起时间：2024-05-10 10:30:00|备注：情况属实"), rows(records));
        // The dialog is dismissed so it does not become the latest dialog seen by later steps.
        ShadowDialog.getLatestDialog().dismiss();

        FleetScreens.tap(list, "刹车片磨损更换", R.id.lay_go_up);
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
        // The second row no longer ends with the 完工上报 button.
        assertEquals("鲁B12345|外出维修|已通过|刹车片磨损更换|前轮刹车片磨损严重，需外出维修更换|审核记录", rows(list).get(1));
        // The stub's own record of the second repair shows isReportComplete set to 1.
        assertEquals(1, JsonParser.parseString(StubBackend.get("/__stub/mine")).getAsJsonObject()
                .getAsJsonArray("repairs").get(1).getAsJsonObject().get("isReportComplete").getAsInt());
    }
}
