/*
 * Seeds the stored push history with four messages under the "pushbean" preference before the
 * notification screen is built. It then checks the row titles, times and detail links, and the
 * screen each link starts. Message type and params choose the target: a waybill detail with its
 * code, a goods detail with its code, or the waybill list filtered by a stage flag. The system
 * message row has no detail link.
 */
package com.lanvalor.qingdaopijiu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.lanvalor.qingdaopijiu.Bean.PushDataBean;
import com.lanvalor.qingdaopijiu.Bean.PushMessageBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.User.HuoYuanDetailActivity;
import com.lanvalor.qingdaopijiu.User.YunDanActivity;
import com.lanvalor.qingdaopijiu.Waybill.WaybillActivity;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.TestApp;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationMessageActivityTest {

    private NotificationMessageActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestApp.setUp();
        // The push history as the push receiver keeps it: newest first, at most 100.
        List<PushMessageBean> history = new ArrayList<>();
        history.add(message("1006", "code=W3001", "0", "运单已结算", "2024-05-06 09:00:00"));
        history.add(message("114324", "code=O2001", "0", "", "2024-05-05 09:00:00"));
        history.add(message("1007", "", "0", "运单已取消", "2024-05-04 09:00:00"));
        history.add(message("", "", "1", "", "2024-05-03 09:00:00"));
        // Committed before the activity is built, because the screen reads the history when it is
        // created.
        MyPreferenceManager.commitString("pushbean", new Gson().toJson(new PushDataBean(history)));
        screen = Robolectric.buildActivity(NotificationMessageActivity.class).setup().get();
        list = screen.findViewById(R.id.recyclerView);
    }

    /**
     * Content is derived from the time, so each message differs even when its other fields are
     * empty.
     */
    private static PushMessageBean message(String type, String params, String isSystem, String name, String time) {
        PushMessageBean m = new PushMessageBean();
        m.setType(type);
        m.setParams(params);
        m.setIsSystem(isSystem);
        m.setName(name);
        m.setPushTime(time);
        m.setContent("内容" + time);
        return m;
    }

    /** Taps 查看详情 on the row; the screen started. */
    private Intent open(int row) {
        // Taps the link of the bound row, then returns the intent the screen started, or null if
        // it started none.
        Screens.tap(list, TaskScreens.row(list, row).findViewById(R.id.lay_go_detail));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void showsThePushHistoryNewestFirstAndOpensTheScreenATypeNames() {
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("运单已结算", TaskScreens.text(TaskScreens.row(list, 0), R.id.txt_title));
        assertEquals("2024-05-06 09:00:00", TaskScreens.text(TaskScreens.row(list, 0), R.id.txt_time));
        // A non-system message with an empty name shows the business heading, while the isSystem
        // "1" message shows the system heading.
        assertEquals("业务信息", TaskScreens.text(TaskScreens.row(list, 1), R.id.txt_title));
        assertEquals("系统信息", TaskScreens.text(TaskScreens.row(list, 3), R.id.txt_title));
        // The system message row hides its detail link, so open is never called for row 3.
        assertEquals(View.GONE, TaskScreens.row(list, 3).findViewById(R.id.lay_go_detail).getVisibility());

        Intent waybill = open(0);
        assertEquals(YunDanActivity.class.getName(), waybill.getComponent().getClassName());
        assertEquals("W3001", waybill.getStringExtra("code"));
        Intent goods = open(1);
        assertEquals(HuoYuanDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("O2001", goods.getStringExtra("code"));
        Intent cancelled = open(2);
        assertEquals(WaybillActivity.class.getName(), cancelled.getComponent().getClassName());
        // Flag 6 is the stage whose list holds only the cancelled waybill.
        assertEquals(6, cancelled.getIntExtra("flag", 0));
    }
}
