/*
 * Works on the joined-fleets screen of user "0", opened and settled in setUp with its list kept in
 * a field. The first test filters by a search word, exits one fleet through a confirm dialog and
 * clears the search to show the fleet that remains. The second opens the agreement page from a
 * row, confirms it and passes its result back to the list, then checks both the stored agreement
 * and the row's new status. It ends on the agreement history, which holds one fixed period and the
 * one just signed.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.FleetScreens.rows;
import static com.lanvalor.qingdaopijiu.testing.FleetScreens.tap;
import static com.lanvalor.qingdaopijiu.testing.Screens.answer;
import static com.lanvalor.qingdaopijiu.testing.Screens.click;
import static com.lanvalor.qingdaopijiu.testing.Screens.confirm;
import static com.lanvalor.qingdaopijiu.testing.Screens.open;
import static com.lanvalor.qingdaopijiu.testing.Screens.openForResult;
import static com.lanvalor.qingdaopijiu.testing.Screens.settle;
import static com.lanvalor.qingdaopijiu.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonObject;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Waybill.WayWebActivity;
import com.lanvalor.qingdaopijiu.activity.TheCollectingAgreementActivity;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** H8: the fleets an independent driver has joined, their collection agreements. */
@RunWith(RobolectricTestRunner.class)
public class HaveJoinActivityTest {

    /**
     * Row texts as rows() joins them; the HAIFENG status changes once its agreement is signed,
     * while SHUNDA already shows agreed.
     */
    private static final String HAIFENG = "海峰运输车队|13900000002|李海峰|未授权或超出协议授权时间|签署协议|协议记录|退出车队";
    private static final String SHUNDA = "顺达物流车队|13900000005|周顺达|已同意|签署协议|协议记录|退出车队";

    /**
     * Both fields are set anew in setUp before each test.
     */
    private HaveJoinActivity screen;
    private LRecyclerView list;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        screen = Robolectric.buildActivity(HaveJoinActivity.class).setup().get();
        settle();
        list = screen.findViewById(R.id.lRrcyclerView);
    }

    @Test
    public void listsSearchesAndExitsAFleet() {
        assertEquals(List.of(HAIFENG, SHUNDA), rows(list));
        type(screen, R.id.et_search, "顺达");
        click(screen, R.id.img_search);
        assertEquals(List.of(SHUNDA), rows(list));

        tap(list, "顺达物流车队", R.id.ll_tuichu);
        confirm(R.id.ok_tv3);
        assertEquals("已退出车队", ShadowToast.getTextOfLatestToast());
        // An empty search word brings back the full list, which now lacks the exited fleet.
        type(screen, R.id.et_search, "");
        click(screen, R.id.img_search);
        assertEquals(List.of(HAIFENG), rows(list));
    }

    @Test
    public void signsTheAgreementWhichThenShowsInItsHistory() {
        tap(list, "海峰运输车队", R.id.ll_add_xieyi);
        // openForResult takes the page the row started for a result; its tupian extra holds the
        // page URL.
        WayWebActivity page = openForResult(screen, WayWebActivity.class);
        // The URL ends with the agreement code and type=new, the request for a new agreement.
        assertTrue(page.getIntent().getStringExtra("tupian").endsWith("/admin/#/collectionAgreement4Mobile?code=A2003&type=new"));
        click(page, R.id.ok_tv3);
        assertEquals("添加协议成功", ShadowToast.getTextOfLatestToast());
        // answer hands the page's result back to the list screen, which refreshes the row checked
        // below.
        answer(screen, page);
        // webPage reads what StubBackend serves for that URL, so the agreement fields come from
        // the backend side.
        JsonObject agreement = StubBackend.webPage(page.getIntent().getStringExtra("tupian"));
        assertEquals("海峰运输车队", agreement.get("teamName").getAsString());
        assertEquals("王建国", agreement.get("driverName").getAsString());
        assertEquals("1", agreement.get("collection").getAsString());
        assertEquals("海峰运输车队|13900000002|李海峰|已同意|签署协议|协议记录|退出车队", rows(list).get(0));

        tap(list, "海峰运输车队", R.id.ll_xieyi_jilu);
        TheCollectingAgreementActivity history = open(screen, TheCollectingAgreementActivity.class);
        RecyclerView signed = history.findViewById(R.id.recyclerView);
        // Two periods: one fixed earlier period and the one just signed.
        List<String> periods = rows(signed);
        assertEquals(2, periods.size());
        assertEquals("开始时间：2022-03-01 00:00:00|结束时间：2023-02-28 23:59:59", periods.get(0));
        // The new period's times depend on the day the test runs, so only their shape is matched.
        assertTrue(periods.get(1), periods.get(1).matches("开始时间：\\d{4}-.*\\|结束时间：\\d{4}-.*"));
    }
}
