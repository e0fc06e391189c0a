/*
 * Walks both directions of a driver joining a fleet across several screens, switching the
 * logged-in user between steps. open builds an activity, lets it settle and, for a segment above
 * 0, clicks that child of the tab layout tl_1 so the list shows that tab. In the first test a
 * driver searches and applies, the fleet agrees on its applications tab, and the fleet then shows
 * in the driver's joined list. In the second the fleet invites, the driver agrees, and another
 * user refuses an invitation, which empties that list.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.FleetScreens.rows;
import static com.lanvalor.qingdaopijiu.testing.FleetScreens.tap;
import static com.lanvalor.qingdaopijiu.testing.Screens.click;
import static com.lanvalor.qingdaopijiu.testing.Screens.settle;
import static com.lanvalor.qingdaopijiu.testing.Screens.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.AuthScreens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** H10: drivers apply to fleets and fleets invite drivers; the other side agrees or refuses. */
@RunWith(RobolectricTestRunner.class)
public class FleetActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    /**
     * Segment 0 is the tab shown on opening, so it needs no click; the second settle lets the
     * switched list reload.
     */
    private static <A extends Activity> A open(Class<A> type, int segment) {
        A screen = Robolectric.buildActivity(type).setup().get();
        settle();
        if (segment > 0) {
            ((ViewGroup) screen.findViewById(R.id.tl_1)).getChildAt(segment).performClick();
            settle();
        }
        return screen;
    }

    /**
     * Every screen here names its list lRrcyclerView, so one lookup serves them all.
     */
    private static LRecyclerView list(Activity screen) {
        return screen.findViewById(R.id.lRrcyclerView);
    }

    @Test
    public void aDriverAppliesToAFleetWhichAgrees() {
        AuthScreens.logIn("13900000004", "driver0004");
        FleetActivity fleets = open(FleetActivity.class, 0);
        // Four fleets are listed before the search; the search word narrows them to one.
        assertEquals(4, rows(list(fleets)).size());
        type(fleets, R.id.et_search, "海峰");
        click(fleets, R.id.img_search);
        assertEquals(List.of("海峰运输车队|13900000002|李海峰|申请加入"), rows(list(fleets)));
        tap(list(fleets), "海峰运输车队", R.id.tv_apply);
        assertEquals("申请已提交，请等待车队同意", ShadowToast.getTextOfLatestToast());
        // The visible default_img means no rows are left once the only match has been applied to.
        assertEquals(View.VISIBLE, fleets.findViewById(R.id.default_img).getVisibility());

        // Each side is opened anew after its login, so each screen loads data for the user now
        // logged in.
        TestApp.logIn("1");
        BusJoinActivity applications = open(BusJoinActivity.class, 1);
        assertEquals(List.of("孙立新|13900000004|同意|拒绝"), rows(list(applications)));
        tap(list(applications), "孙立新", R.id.tv_agree);
        assertEquals("已同意", ShadowToast.getTextOfLatestToast());
        // An agreed application leaves the list, which is then empty.
        assertEquals(List.of(), rows(list(applications)));

        AuthScreens.logIn("13900000004", "driver0004");
        // After being agreed, the fleet shows in the driver's joined fleets with no agreement
        // signed yet.
        assertEquals(List.of("海峰运输车队|13900000002|李海峰|未授权或超出协议授权时间|签署协议|协议记录|退出车队"),
                rows(list(open(HaveJoinActivity.class, 0))));
    }

    @Test
    public void aFleetInvitesADriverWhoAnswers() {
        TestApp.logIn("1");
        BusJoinActivity drivers = open(BusJoinActivity.class, 0);
        assertEquals(List.of("孙立新|13900000004|邀请"), rows(list(drivers)));
        tap(list(drivers), "孙立新", R.id.tv_apply);
        assertEquals("邀请已发送，请等待司机同意", ShadowToast.getTextOfLatestToast());

        AuthScreens.logIn("13900000004", "driver0004");
        FleetActivity invitations = open(FleetActivity.class, 1);
        assertEquals(List.of("海峰运输车队|13900000002|李海峰|同意|拒绝"), rows(list(invitations)));
        tap(list(invitations), "海峰运输车队", R.id.tv_agree);
        assertEquals("已同意", ShadowToast.getTextOfLatestToast());

        TestApp.logIn("0");
        invitations = open(FleetActivity.class, 1);
        // User "0" refuses a different fleet's invitation, one not created earlier in this test.
        tap(list(invitations), "青港运输车队", R.id.tv_refuse);
        assertEquals("已拒绝", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), rows(list(invitations)));
    }
}
