/*
 * Checks the policy list for user "0": its default order, a filter set through
 * SearchInsurancePolicyActivity, opening a policy's PDF, and the toast for a policy without one.
 * policyNumbers reads each row's number. The filter's result comes back through Screens.answer,
 * and title_right_img2 brings the list back to three rows.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.Screens.click;
import static com.lanvalor.qingdaopijiu.testing.Screens.settle;
import static com.lanvalor.qingdaopijiu.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.activity.SearchInsurancePolicyActivity;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** F3: insurance policies, their filter, and a policy's PDF. */
@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    /**
     * Collects the txt_danhao text of each adapter position in order. Each position is scrolled to
     * before it is read, so rows beyond the first screenful are laid out. An empty adapter gives
     * an empty list.
     */
    private static List<String> policyNumbers(RecyclerView list) {
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            numbers.add(((TextView) Screens.row(list, i).findViewById(R.id.txt_danhao)).getText().toString());
        }
        return numbers;
    }

    @Test
    public void filtersThePoliciesAndOpensAPolicysPdf() {
        TestApp.logIn("0");
        PolicyActivity screen = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        settle();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Newest first: 0502, then 0428, then 0420.
        assertEquals(List.of("PL2024050201", "PL2024042801", "PL2024042001"), policyNumbers(list));

        click(screen, R.id.title_right_img);
        SearchInsurancePolicyActivity search = Screens.openForResult(screen, SearchInsurancePolicyActivity.class);
        // Both the plate and the order-number fields are filled; the filtered list holds just
        // PL2024042001.
        type(search, R.id.edt_driver_info, "鲁B12345");
        type(search, R.id.edt_order_detail_number, "YD20240420");
        click(search, R.id.btn_search);
        Screens.answer(screen, search);
        assertEquals(List.of("PL2024042001"), policyNumbers(list));

        Screens.tap(list, Screens.row(list, 0));
        // The tap starts an ACTION_VIEW intent. Its data path is fetched from StubBackend, and the
        // body must start as a PDF and name the policy.
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        String pdf = StubBackend.get(viewer.getData().getPath());
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("PL2024042001"));

        // title_right_img2 restores all three policies, and row 1 of them has no PDF, so the tap
        // gives a toast instead of a viewer.
        click(screen, R.id.title_right_img2);
        assertEquals(3, list.getAdapter().getItemCount());
        Screens.tap(list, Screens.row(list, 1));
        assertEquals("详情pdf文件为空", ShadowToast.getTextOfLatestToast());
    }
}
