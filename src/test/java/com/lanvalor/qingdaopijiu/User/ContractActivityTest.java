/*
 * Opens the contract list as user "0" and checks each row's labels and values, which rows() joins
 * with "|". It then taps the view button of one contract. The next started activity must be an
 * ACTION_VIEW intent whose URI path, fetched from StubBackend, returns a PDF body naming that
 * contract number.
 */
package com.lanvalor.qingdaopijiu.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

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

/** F5: my contracts, each opening its contract document. */
@RunWith(RobolectricTestRunner.class)
public class ContractActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    @Test
    public void listsTheContractsAndOpensOne() {
        TestApp.logIn("0");
        ContractActivity screen = Robolectric.buildActivity(ContractActivity.class).setup().get();
        Screens.settle();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(List.of(
                "合同编号：|HT2024050201|托运方：|青岛啤酒一厂|合同金额：|3200.00|签订时间：|2024-05-02 08:05:00|查看合同",
                "合同编号：|HT2024042001|托运方：|青岛啤酒二厂|合同金额：|2850.50|签订时间：|2024-04-20 07:35:00|查看合同"),
                FleetScreens.rows(list));

        // The button is looked up inside the matched row, so the tap hits that contract's button
        // and not the first row's.
        Screens.tap(list, FleetScreens.row(list, "HT2024042001").findViewById(R.id.btn_sure));
        // Takes the intent the tap started; if no activity was started this is null and the next
        // line throws.
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // Only the path of the data URI is sent to StubBackend, so the host in the URI plays no
        // part in the check.
        String pdf = StubBackend.get(viewer.getData().getPath());
        // The %PDF header together with the contract code shows that the document returned belongs
        // to the tapped row.
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("HT2024042001"));
    }
}
