/*
 * Opens the web page screen in its online oil mode (flag 2) and checks that its web view loads
 * nothing until a location fix arrives. After the fix, the screen loads the stub's page with the
 * logged-in driver's phone and the fix's longitude and latitude. The test feeds the fix straight
 * to the screen's location listener instead of a real location client.
 */
package com.lanvalor.qingdaopijiu.Waybill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WayWebActivityOilGasTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    @Test
    public void theOnlineOilGasPageIsOpenedAtTheCurrentPosition() {
        String phone = TestApp.logIn("0").get("phone").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WayWebActivity.class).putExtra("flag", 2);
        WayWebActivity web = Robolectric.buildActivity(WayWebActivity.class, intent).setup().get();
        WebView page = web.findViewById(R.id.activity_txt);
        assertEquals("在线油气", ((TextView) web.findViewById(R.id.title)).getText().toString());
        assertNull(shadowOf(page).getLastLoadedUrl()); // nothing before a fix

        AMapLocation fix = new AMapLocation("gps");
        // Error code 0 marks the fix as successful, which the screen requires before it uses the
        // position.
        fix.setErrorCode(0);
        fix.setLatitude(36.07);
        fix.setLongitude(120.38);
        web.mLocationListener.onLocationChanged(fix);

        // Longitude comes before latitude in the query: lng=120.38 then lat=36.07.
        String path = "/zhaoyou/h5?phone=" + phone + "&lng=120.38&lat=36.07";
        TestApp.await("the page", () -> (StubBackend.url() + path).equals(shadowOf(page).getLastLoadedUrl()));
        // The stub page echoes the coordinates it received, which confirms that they reached the
        // backend.
        assertTrue(StubBackend.get(path).contains("当前位置：120.38, 36.07"));
    }
}
