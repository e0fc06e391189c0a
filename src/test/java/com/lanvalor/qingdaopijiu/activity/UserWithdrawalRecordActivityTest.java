/*
 * Checks the withdrawal record list of user P1001. The status tabs and the start and end date
 * pickers narrow the list, and the clear button undoes the dates. An approved payout is started
 * from its row with an SMS code, and a refresh on the row then reads its processing status. Each
 * stage is checked against the withdrawals stored by the stub backend.
 */
package com.lanvalor.qingdaopijiu.activity;

import static com.lanvalor.qingdaopijiu.testing.Screens.click;
import static com.lanvalor.qingdaopijiu.testing.Screens.confirm;
import static com.lanvalor.qingdaopijiu.testing.Screens.enterCode;
import static com.lanvalor.qingdaopijiu.testing.Screens.row;
import static com.lanvalor.qingdaopijiu.testing.Screens.settle;
import static com.lanvalor.qingdaopijiu.testing.Screens.tap;
import static com.lanvalor.qingdaopijiu.testing.Screens.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.View.WangShangDialog;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserWithdrawalRecordActivityTest {

    /**
     * Both are set up again before each test on a freshly opened screen.
     */
    private UserWithdrawalRecordActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        screen = Robolectric.buildActivity(UserWithdrawalRecordActivity.class).setup().get();
        settle();
        list = screen.findViewById(R.id.recyclerView);
    }

    /**
     * The tab layout's first child holds one view per tab, so position picks the tab; settle lets
     * the new filter load.
     */
    private void tab(int position) {
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tl_3)).getChildAt(0)).getChildAt(position).performClick();
        settle();
    }

    private int shown() {
        // An empty result hides the list and shows the no-data view, so a hidden list counts as
        // zero rows whatever its adapter still holds.
        return list.getVisibility() == View.VISIBLE ? list.getAdapter().getItemCount() : 0;
    }

    /**
     * Looks up one withdrawal by code in the stub wallet of P1001 and returns its status, or null
     * when no record has that code.
     */
    private static String status(String code) {
        for (com.google.gson.JsonElement w : wallet("P1001").getAsJsonArray("withdrawals")) {
            JsonObject record = w.getAsJsonObject();
            if (record.get("code").getAsString().equals(code)) {
                return record.get("status").getAsString();
            }
        }
        return null;
    }

    @Test
    public void filtersTheRecordsByStatusAndDates() {
        // There are six records in total; the tabs at positions 2 and 3 each keep one, and tab 0
        // shows all of them again.
        assertEquals(6, shown());
        tab(2);
        assertEquals(1, shown());
        tab(3);
        assertEquals(1, shown());
        tab(0);
        assertEquals(6, shown());

        // Formatted like the date fields, so the picker's choice can be compared as text.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        click(screen, R.id.txt_end_time);
        // Confirming the picker unchanged sets the end date to today, which keeps all six records.
        confirm(0);
        assertEquals(today, ((android.widget.TextView) screen.findViewById(R.id.txt_end_time)).getText().toString());
        assertEquals(6, shown());
        click(screen, R.id.txt_strt_time);
        // With the start date also set to today, the range is one day and none of the six records
        // falls in it.
        confirm(0);
        assertEquals(0, shown());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_no_data).getVisibility());
        click(screen, R.id.txt_clear);
        assertEquals(6, shown());
    }

    @Test
    public void startsAndConfirmsAnApprovedPayoutThenReadsItsProcessingStatus() {
        // Row 1 is W1002, an approved payout, which shows the pay button.
        View approved = row(list, 1);
        assertEquals(View.VISIBLE, approved.findViewById(R.id.txt_dakuan).getVisibility());
        tap(list, approved.findViewById(R.id.txt_dakuan));
        // Tapping only opens the SMS dialog, so the stored status has not moved yet.
        assertEquals("AUDITED", status("W1002"));
        WangShangDialog dialog = (WangShangDialog) ShadowDialog.getLatestDialog();
        // The code is the one the stub backend sent to this phone number.
        enterCode(dialog, StubBackend.sms("13900000001"));
        settle();
        assertFalse(dialog.isShowing());
        assertEquals("INPROCESS", status("W1002"));

        // The row is fetched again because the list rebinds after the status change.
        View inProcess = row(list, 1);
        assertEquals(View.VISIBLE, inProcess.findViewById(R.id.txt_shuxin).getVisibility());
        // The refresh button asks for the payout's state; on success it shows the toast, stores
        // SUCCESS and hides itself.
        tap(list, inProcess.findViewById(R.id.txt_shuxin));
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals("SUCCESS", status("W1002"));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.txt_shuxin).getVisibility());
    }
}
