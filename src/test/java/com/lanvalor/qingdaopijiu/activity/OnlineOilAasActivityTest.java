/*
 * Checks the online oil card screen against stub data for a driver. It shows the balance, and a
 * tap opens the refuel code screen with this driver's code followed by the other cards. Another
 * tap opens the change records, newest first, where a deleted refuel is marked. A driver without
 * records sees the no-data view. row binds rows straight through the adapter so rows off screen
 * can be read, and open clicks a view, checks which activity it started and builds it.
 */
package com.lanvalor.qingdaopijiu.activity;

import static com.lanvalor.qingdaopijiu.task.TaskScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.DricerOilBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.adapter.DricerOliAdapter;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlineOilAasActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    /** Row position of the list as the adapter draws it, laid out or not. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // Creates a holder of the position's view type and binds it, so no layout pass is needed;
        // each call returns a fresh view.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Opens the screen the click on id starts. */
    private static <T extends android.app.Activity> T open(OnlineOilAasActivity screen, int id, Class<T> type) {
        screen.findViewById(id).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        // Checking the class first makes a wrong target fail with its name instead of failing
        // later in setup.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void showsTheBalanceTheRefuelCodeWithAllCardsAndTheChangeRecords() {
        TestApp.logIn("0");
        OnlineOilAasActivity screen = Robolectric.buildActivity(OnlineOilAasActivity.class).setup().get();
        TextView money = screen.findViewById(R.id.money);
        TestApp.await("the balance", () -> "300.00".equals(money.getText().toString()));
        // The loaded balance is also saved under "oilCard".
        assertEquals("300.00", MyPreferenceManager.getString("oilCard"));

        RecyclerView cards = open(screen, R.id.lay_do_jiayou, DricerOliQrcodeDetailActivity.class).findViewById(R.id.recyclerView);
        // Two items: this driver's code and one other card.
        TestApp.await("the code and the other card", () -> cards.getAdapter().getItemCount() == 2);
        DricerOilBean code = ((DricerOliAdapter) cards.getAdapter()).getItem(0);
        // Item type 1 marks the code row, as opposed to a plain card row.
        assertEquals(1, code.getItemType());
        assertEquals("余额：300.00", text(row(cards, 0), R.id.txt_branch_yue));
        assertNotNull(row(cards, 0).findViewById(R.id.imageView5));
        // The QR code URL starts with the stub's base URL; cutting it off leaves the path, which
        // is fetched to confirm the image exists.
        assertNotNull(StubBackend.get(code.getDriverOliQrCode().substring(StubBackend.url().length())));
        assertEquals("青岛啤酒物流烟台分公司", text(row(cards, 1), R.id.txt_branch_name));
        assertEquals("余额：120.00", text(row(cards, 1), R.id.txt_branch_yue));

        RecyclerView records = open(screen, R.id.lay_jilu, OilListActivity.class).findViewById(R.id.recyclerView);
        // Five change records.
        TestApp.await("the records", () -> records.getAdapter().getItemCount() == 5);
        View newest = row(records, 0);
        assertEquals("油卡消费记录", text(newest, R.id.txt_title));
        assertEquals("中石油青岛城阳加油站", text(newest, R.id.txt_gasname));
        assertEquals("王建国(13900000001)", text(newest, R.id.txt_detiver));
        assertEquals("80.00", text(newest, R.id.txt_youdian));
        assertEquals("300.00", text(newest, R.id.txt_yue));
        // The status view stays hidden for an ordinary record.
        assertEquals(View.GONE, newest.findViewById(R.id.txt_states).getVisibility());
        // a deleted refuel is marked and leaves the balance as it was
        assertEquals(View.VISIBLE, row(records, 1).findViewById(R.id.txt_states).getVisibility());
        // 380.00 is 300.00 plus the newest record's 80.00, so it is the balance just before that
        // spend; the deleted refuel left it unchanged.
        assertEquals("380.00", text(row(records, 1), R.id.txt_yue));
        View oldest = row(records, 4);
        assertEquals("油卡充值记录", text(oldest, R.id.txt_title));
        // A recharge has no gas station, so that block is hidden.
        assertEquals(View.GONE, oldest.findViewById(R.id.lay_gasname).getVisibility());
        assertEquals("500.00", text(oldest, R.id.txt_yue));
    }

    @Test
    public void aDriverWithoutChangesSeesTheNoDataView() {
        // User "2" has no balance changes on the stub.
        TestApp.logIn("2");
        OilListActivity list = Robolectric.buildActivity(OilListActivity.class).setup().get();
        View noData = list.findViewById(R.id.lay_no_data);
        TestApp.await("the empty answer", () -> noData.getVisibility() == View.VISIBLE);
        // The list itself is hidden while the no-data view shows.
        assertEquals(View.GONE, list.findViewById(R.id.recyclerView).getVisibility());
    }
}
