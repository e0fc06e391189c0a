/*
 * Checks, under Robolectric, that user "2" can pick a bank from the more-banks screen and then
 * find one of its branches. The test searches the bank list for 青岛, confirms a bank, and hands the
 * choice back to the first screen. It then sets province and city and searches branches. Each list
 * count is written as the data rows plus 2 further adapter items, and row indexes are counted the
 * same way.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.Screens.answer;
import static com.lanvalor.qingdaopijiu.testing.Screens.click;
import static com.lanvalor.qingdaopijiu.testing.Screens.confirm;
import static com.lanvalor.qingdaopijiu.testing.Screens.openForResult;
import static com.lanvalor.qingdaopijiu.testing.Screens.row;
import static com.lanvalor.qingdaopijiu.testing.Screens.settle;
import static com.lanvalor.qingdaopijiu.testing.Screens.text;
import static com.lanvalor.qingdaopijiu.testing.Screens.type;
import static org.junit.Assert.assertEquals;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewSelectBankActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    @Test
    public void aBankFoundUnderMoreBanksLeadsToItsBranches() {
        TestApp.logIn("2");
        NewSelectBankActivity screen = Robolectric.buildActivity(NewSelectBankActivity.class).setup().get();
        settle();
        click(screen, R.id.tv_more_bank);
        MoreBankActivity more = openForResult(screen, MoreBankActivity.class);
        LRecyclerView banks = more.findViewById(R.id.lRrcyclerView);
        // Eight items: six banks plus the 2 extra items that every count in this test carries.
        assertEquals(6 + 2, banks.getAdapter().getItemCount());
        type(more, R.id.et_hot_key, "青岛");
        click(more, R.id.btn_search);
        // The 青岛 search leaves two banks; with the 2 extra items, index 1 is the first bank found
        // and index 2 the second, which is why row 2 is clicked.
        assertEquals(2 + 2, banks.getAdapter().getItemCount());
        row(banks, 2).performClick(); // 青岛农村商业银行
        confirm(R.id.ok_tv3);
        // answer hands the more-banks screen's outcome back to the first screen, and the first
        // screen then shows the chosen bank in tv_select_bank.
        answer(screen, more);
        assertEquals("青岛农村商业银行", text(screen, R.id.tv_select_bank));

        click(screen, R.id.tv_province);
        confirm(0); // 山东省
        click(screen, R.id.tv_city);
        confirm(0); // 青岛市, its only city
        // The branch search runs with bank, province and city all set. One branch plus the 2 extra
        // items gives 3, so row 1 is that branch.
        click(screen, R.id.btn_search);
        LRecyclerView branches = screen.findViewById(R.id.lRrcyclerView);
        assertEquals(1 + 2, branches.getAdapter().getItemCount());
        assertEquals("青岛农村商业银行股份有限公司黄岛支行",
                ((android.widget.TextView) row(branches, 1).findViewById(R.id.tv_bank_name)).getText().toString());
    }
}
