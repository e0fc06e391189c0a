/*
 * Opens the freight screen as user "0" and checks its title and rows, each a waybill payment with
 * its time, amount and the balance after it. The rows read newest first: 1070.00 plus 680.50 gives
 * the 1250.50 shown on the later payment.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.FleetScreens.rows;
import static org.junit.Assert.assertEquals;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F4: my freight, the freight paid for the waybills (not the withdrawals). */
@RunWith(RobolectricTestRunner.class)
public class FreightActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    @Test
    public void listsTheFreightPaid() {
        TestApp.logIn("0");
        FreightActivity screen = Robolectric.buildActivity(FreightActivity.class).setup().get();
        Screens.settle();
        assertEquals("我的运费", Screens.text(screen, R.id.title));
        assertEquals(List.of("运费结算 YD20240518001|2024-05-18 16:40:00|+680.50|余额:1250.50",
                "运费结算 YD20240410002|2024-04-10 09:00:00|+1070.00|余额:1070.00"), rows(screen.findViewById(R.id.recyclerView)));
    }
}
