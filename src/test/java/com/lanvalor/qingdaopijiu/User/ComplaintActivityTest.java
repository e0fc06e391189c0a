/*
 * Drives the complaint screen as user "0" and checks both what it shows and what StubBackend
 * stores. The test reads the list rows, then for a chosen row taps it and presses the confirm
 * button in the dialog, checking the toast each time. Confirmation is refused for the unhandled
 * complaint and accepted for the handled one, after which the backend's stored complaint carries a
 * satisfied flag of 1. Clicking the other tab reloads the same RecyclerView with the complaints
 * received.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.FleetScreens.rows;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

/** F8: the complaints made and received, and the satisfaction with a handled one confirmed. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    /** Taps the row showing the text and confirms being satisfied. */
    private static void confirm(RecyclerView list, String text) {
        // The confirm button exists only in the dialog the row tap opens, so the tap must come
        // first.
        Screens.tap(list, FleetScreens.row(list, text));
        Screens.confirm(R.id.ok_tv3);
    }

    @Test
    public void confirmsBeingSatisfiedWithAHandledComplaintOnly() {
        TestApp.logIn("0");
        ComplaintActivity screen = Robolectric.buildActivity(ComplaintActivity.class).setup().get();
        // Lets the list finish loading, so the rows read next come from the loaded data and not an
        // empty adapter.
        Screens.settle();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(List.of("青岛啤酒二厂|未处理|053280000003|山东省青岛市李沧区|2024-05-02 15:10:00",
                "青岛啤酒一厂|已处理|053280000001|山东省青岛市市南区登州路56号|2024-04-20 09:30:00"), rows(list));

        confirm(list, "青岛啤酒二厂");
        assertEquals("投诉尚未处理，不能确认满意", ShadowToast.getTextOfLatestToast());
        confirm(list, "青岛啤酒一厂");
        assertEquals("已确认满意", ShadowToast.getTextOfLatestToast());
        // Reads the backend's own record rather than the screen, which shows the confirmation
        // reached the server; the confirmed complaint sits at index 2 of the stored array, not at
        // its list position.
        assertEquals(1, JsonParser.parseString(StubBackend.get("/__stub/mine")).getAsJsonObject()
                .getAsJsonArray("complaints").get(2).getAsJsonObject().get("satisfied").getAsInt());

        // The other tab reuses the same RecyclerView, so the list variable stays valid after the
        // switch.
        Screens.click(screen, R.id.txt_tousu_other);
        assertEquals(List.of("济南经销中心|已处理|053180000002|山东省济南市历下区|2024-04-21 11:00:00"), rows(list));
    }
}
