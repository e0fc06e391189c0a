/*
 * Robolectric tests for the two other main screens, MainActivity and MainActivityTest. Each test
 * opens a screen through its full lifecycle, reads the bottom-bar tab labels, taps tabs and checks
 * which fragment sits in the frame, then closes the screen. setUp logs in a user of type "0",
 * grants the permission list shared with QingPiMainActivityTest and allows location before any
 * screen is built. opened and closed bracket each test with checks on AMapTrackClient gathering
 * for the same id pair: off before the screen is built, on once it settles, and off again after
 * destroy.
 */
package com.lanvalor.qingdaopijiu.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.track.AMapTrackClient;
import com.lanvalor.qingdaopijiu.Fragment.HomeFragment;
import com.lanvalor.qingdaopijiu.Fragment.HuoYuanFragment;
import com.lanvalor.qingdaopijiu.Fragment.PersonalFragment;
import com.lanvalor.qingdaopijiu.Fragment.TaskFragment;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The two other versions of the main screen, MainActivity and MainActivityTest. */
@RunWith(RobolectricTestRunner.class)
public class OtherMainScreensTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(QingPiMainActivityTest.PERMISSIONS);
        // This has to run before opened builds a screen.
        TaskScreens.locationAllowed(); // as the live main screen agreed to the AMap privacy terms
    }

    /** Opens the screen; it starts tracking the driver. */
    private static <A extends Activity> ActivityController<A> opened(Class<A> screen) {
        // Asserting false before the build shows that gathering is started by this screen's own
        // start, not left over from earlier state.
        assertFalse(AMapTrackClient.isGathering(1001, 2001));
        // setup() takes the activity through create, start and resume, so any tracking begun in
        // those callbacks has been requested.
        ActivityController<A> controller = Robolectric.buildActivity(screen).setup();
        Screens.settle();
        assertTrue(AMapTrackClient.isGathering(1001, 2001));
        return controller;
    }

    /** Closes the screen; it stops tracking. */
    private static void closed(ActivityController<?> controller) {
        // The screen goes through pause, stop and destroy in lifecycle order, so teardown code in
        // any of those callbacks runs before the final check.
        controller.pause().stop().destroy();
        Screens.settle();
        assertFalse(AMapTrackClient.isGathering(1001, 2001));
    }

    /**
     * Labels are read in child order, so index i of the returned list names the same item that
     * tap(main, i) clicks.
     */
    private static List<String> tabs(Activity main) {
        ViewGroup bar = main.findViewById(R.id.bottom_navigation_bar_item_container);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            // An item without a fixed_bottom_navigation_title view makes findViewById return null,
            // and getText then throws a NullPointerException.
            tabs.add(((TextView) bar.getChildAt(i).findViewById(R.id.fixed_bottom_navigation_title)).getText().toString());
        }
        return tabs;
    }

    /** The tab's fragment shown in the frame. */
    private static Class<?> shown(AppCompatActivity main) {
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // A fragment counts only if it has a view, is not hidden and is placed directly in
            // mframe, so fragments elsewhere in the screen are skipped. The result is null when
            // none match.
            if (f.getView() != null && !f.isHidden() && f.getView().getParent() == main.findViewById(R.id.mframe)) {
                // A second match fails the test, so two tabs shown together cannot pass.
                assertNull("one tab at a time", shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    /**
     * Clicks the item at index tab, settles pending work, then reports the fragment now in the
     * frame.
     */
    private static Class<?> tap(AppCompatActivity main, int tab) {
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(tab).performClick();
        Screens.settle();
        return shown(main);
    }

    @Test
    public void mainActivityHasTheGoodsTabAndTracksTheDriver() {
        ActivityController<MainActivity> controller = opened(MainActivity.class);
        MainActivity main = controller.get();
        // MainActivity shows four tabs, and indices 0 to 3 below follow this order.
        assertEquals(List.of("首页", "货源", "任务", "我的"), tabs(main));
        assertEquals(HomeFragment.class, shown(main));
        assertEquals(HuoYuanFragment.class, tap(main, 1));
        assertEquals(TaskFragment.class, tap(main, 2));
        assertEquals(PersonalFragment.class, tap(main, 3));
        // Going back to tab 0 last checks that returning to the first tab shows HomeFragment
        // again.
        assertEquals(HomeFragment.class, tap(main, 0));
        closed(controller);
    }

    @Test
    public void mainActivityTestOpensOnTheGoodsTabAndTracksTheDriver() {
        ActivityController<MainActivityTest> controller = opened(MainActivityTest.class);
        MainActivityTest main = controller.get();
        // This screen has three tabs, so index 2 here is the last tab, not a task tab.
        assertEquals(List.of("首页", "货源", "我的"), tabs(main));
        // Unlike MainActivity, this screen starts on tab 1 rather than tab 0.
        assertEquals(HuoYuanFragment.class, shown(main));
        assertEquals(HomeFragment.class, tap(main, 0));
        assertEquals(PersonalFragment.class, tap(main, 2));
        assertEquals(HuoYuanFragment.class, tap(main, 1));
        closed(controller);
    }
}
