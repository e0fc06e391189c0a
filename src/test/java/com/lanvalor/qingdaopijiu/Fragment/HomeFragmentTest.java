/*
 * Tests of the home tab, run against TestApp's seeded data. The first test compares the tab logged
 * out and logged in as user "0": banners, the freight-index marquee, the order list, the unread
 * dot and the oil-and-gas icon. The second taps icons, phone links and an order row, and checks
 * the intent each one starts. The last two host the fragment in a plain AppCompatActivity through
 * hostedHome. That lets them pause and resume it, showing that the order list reloads on resume
 * after a login or after part of an order is taken.
 */
package com.lanvalor.qingdaopijiu.Fragment;

import static com.lanvalor.qingdaopijiu.task.TaskScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.User.HuoYuanDetailActivity;
import com.lanvalor.qingdaopijiu.User.PriceActivity;
import com.lanvalor.qingdaopijiu.Waybill.WayWebActivity;
import com.lanvalor.qingdaopijiu.activity.NotificationMessageActivity;
import com.lanvalor.qingdaopijiu.activity.OnlineOilAasActivity;
import com.lanvalor.qingdaopijiu.safe.SafeEducationActivity;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The 首页 tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    /**
     * Each call hosts a new fragment instance, so a call made after logIn shows the logged-in
     * state; settle lets queued work land before any view is read.
     */
    private static View home() {
        View home = TaskScreens.host(HomeFragment.newInstance()).getView();
        Screens.settle();
        return home;
    }

    @Test
    public void showsTheBranchsBannersTheFreightIndexTheOpenOrdersAndTheUnreadArticles() {
        View out = home();
        // Logged out, the unread dot is GONE while icon05 is only INVISIBLE, so the icon keeps its
        // place in the grid.
        assertEquals(View.GONE, out.findViewById(R.id.iv_home_safe_education_has_unread).getVisibility());
        assertEquals(View.INVISIBLE, out.findViewById(R.id.icon05).getVisibility());

        TestApp.logIn("0");
        View home = home();
        // The banner's pages are the children of its first child, so the count of 2 is read one
        // level down.
        ViewGroup pages = (ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, pages.getChildCount()); // the branch's published banners
        ViewGroup marquee = home.findViewById(R.id.marqueeView);
        // its request starts on an io thread, which settle() may not see yet
        TestApp.await("the freight index", () -> marquee.getChildCount() > 0);
        // Once the marquee has any rows, all 10 rows are expected to be present together.
        assertEquals(10, marquee.getChildCount());
        assertEquals("山东省青岛市城阳区→山东省淄博市张店区", text(marquee.getChildAt(0), R.id.name));
        assertEquals("79元/吨", text(marquee.getChildAt(0), R.id.jiage));
        RecyclerView orders = home.findViewById(R.id.rvOffice);
        // Logged out the list has 2 orders (see comingBackAfterLoggingIn); logging in as "0" adds
        // the assigned order at position 2.
        assertEquals(3, orders.getAdapter().getItemCount()); // with the one assigned to him
        assertEquals("青岛啤酒一厂", text(Screens.row(orders, 0), R.id.name));
        assertEquals("普通单", text(Screens.row(orders, 0), R.id.txt_type));
        assertEquals("指派单", text(Screens.row(orders, 2), R.id.txt_type));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_home_safe_education_has_unread).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.icon05).getVisibility()); // the branch has online oil and gas
    }

    /**
     * Returns the next intent the application started, or null if the click started nothing;
     * callers then fail on getComponent.
     */
    private static Intent tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // past ButterKnife's debounce
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void opens(View home, int id, Class<?> screen) {
        assertEquals(screen.getName(), tap(home.findViewById(id)).getComponent().getClassName());
    }

    @Test
    public void itsIconsOrdersAndPhonesOpenWhatTheyName() {
        TestApp.logIn("0");
        View home = home();
        opens(home, R.id.icon01, SafeEducationActivity.class);
        opens(home, R.id.icon02, OnlineOilAasActivity.class);
        opens(home, R.id.icon03, NotificationMessageActivity.class);
        opens(home, R.id.icon04, PriceActivity.class);
        opens(home, R.id.more04, PriceActivity.class);
        opens(home, R.id.lay_yunjia, PriceActivity.class);
        // icon05 starts an intent whose int extra "flag" is 2; the default of 0 makes a missing
        // extra fail the check.
        assertEquals(2, tap(home.findViewById(R.id.icon05)).getIntExtra("flag", 0)); // WayWebActivity's 在线油气
        // icon06 and txt_kefu both dial the same service number through a tel: URI.
        assertEquals(Uri.parse("tel:0532-80000000"), tap(home.findViewById(R.id.icon06)).getData());
        assertEquals(Uri.parse("tel:0532-80000000"), tap(home.findViewById(R.id.txt_kefu)).getData());

        RecyclerView orders = home.findViewById(R.id.rvOffice);
        Intent detail = tap(Screens.row(orders, 0));
        assertEquals(HuoYuanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("O2001", detail.getStringExtra("code"));
        // An order row's phone icon dials that order's own number, not the service line.
        assertEquals(Uri.parse("tel:053280000001"), tap(Screens.row(orders, 0).findViewById(R.id.img_tel)).getData());
    }

    /** The tab in a screen that the test pauses while the user is elsewhere and resumes on coming back. */
    private static ActivityController<AppCompatActivity> hostedHome() {
        // setup() brings the host activity to resumed, and commitNow adds the fragment
        // synchronously so its views exist before settle.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeFragment.newInstance()).commitNow();
        Screens.settle();
        return host;
    }

    @Test
    public void comingBackAfterLoggingInShowsTheOrderAssignedToTheDriver() {
        ActivityController<AppCompatActivity> host = hostedHome();
        RecyclerView orders = host.get().findViewById(R.id.rvOffice);
        // Logged out, only the 2 unassigned orders are listed.
        assertEquals(2, orders.getAdapter().getItemCount());
        // The fragment is paused, the login happens while it is paused, and resume must refetch;
        // the RecyclerView read before the pause is the same one checked afterwards.
        host.pause();
        TestApp.logIn("0");
        host.resume();
        Screens.settle();
        assertEquals("指派单", text(Screens.row(orders, 2), R.id.txt_type));
    }

    @Test
    public void comingBackAfterTakingAnOrderShowsWhatIsLeftOfIt() {
        TestApp.logIn("0");
        ActivityController<AppCompatActivity> host = hostedHome();
        RecyclerView orders = host.get().findViewById(R.id.rvOffice);
        // Before the order is taken, the first row shows 10 cars and 300 tons.
        assertEquals("吨 120啤酒 10车 300吨 厢式货车", text(Screens.row(orders, 0), R.id.style));
        Intent asked = tap(Screens.row(orders, 0));
        host.pause();
        // The detail screen is built from the intent the row tap started, while the home host is
        // paused as if the user had left it.
        HuoYuanDetailActivity detail = Robolectric.buildActivity(HuoYuanDetailActivity.class, asked).setup().get();
        // danhao stays empty until the order has loaded, so typing waits for it.
        TestApp.await("the order", () -> !Screens.text(detail, R.id.danhao).isEmpty());
        Screens.type(detail, R.id.et_num, "12.5");
        ((android.widget.CheckBox) detail.findViewById(R.id.check_xieyi)).setChecked(true);
        Screens.click(detail, R.id.sure);
        TestApp.await("the order taken", detail::isFinishing);
        host.resume();
        Screens.settle();
        // Taking 12.5 tons leaves 300 − 12.5 = 287.5 tons and one car fewer, 10 − 1 = 9.
        assertEquals("吨 120啤酒 9车 287.5吨 厢式货车", text(Screens.row(orders, 0), R.id.style));
    }
}
