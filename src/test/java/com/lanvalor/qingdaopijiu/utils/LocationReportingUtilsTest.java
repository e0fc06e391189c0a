package com.lanvalor.qingdaopijiu.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hdgq.locationlib.LocationOpenApi;
import com.lanvalor.qingdaopijiu.Bean.EventBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.User.ModInfoActivity;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The freight platform's location reporting of the driver's waybill in transit (W3002). */
@RunWith(RobolectricTestRunner.class)
public class LocationReportingUtilsTest {

    /**
     * This number goes into every push and also filters the backend's records, so records for
     * other waybills never count.
     */
    private static final String NOTE = "YD202405020002";

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
    }

    /** A push about the waybill, posted as the push receiver posts it (type 1009 → flag 6 …). */
    private static void push(int flag) {
        EventBean event = new EventBean();
        event.setSdkShangBao(true);
        event.setFlag(flag);
        event.setShippingNoteNumber(NOTE);
        EventBus.getDefault().post(event);
    }

    /** The outcomes the app logged for the waybill (SaveOrderReportRecordList), as "stage/status". */
    private static List<String> records() {
        List<String> records = new ArrayList<>();
        // The records are fetched again on every poll of the wait, in the order the backend lists
        // them.
        for (JsonElement e : JsonParser.parseString(StubBackend.get("/__stub/goods/reports")).getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            if (NOTE.equals(r.get("shippingNoteNumber").getAsString())) {
                records.add(r.get("stage").getAsInt() + "/" + r.get("status").getAsInt());
            }
        }
        return records;
    }

    private static void reported(String state, String... records) {
        // Both checks must hold at once, and the record list must match in full and in order. For
        // example, after push(6), STARTED with ["1/0"] passes, but an extra or reordered record
        // keeps the wait going until it times out.
        TestApp.await(state + " " + String.join(", ", records),
                () -> state.equals(LocationOpenApi.stateOf(NOTE)) && records().equals(List.of(records)));
    }

    @Test
    public void pushesStartSendPauseRestartAndStopTheWaybillsReportingEachLogged() {
        push(6);
        reported(LocationOpenApi.STARTED, "1/0");
        // Moves the main looper's clock on 31 s without real waiting; after that, a second record,
        // 2/0, is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        reported(LocationOpenApi.STARTED, "1/0", "2/0");
        push(8);
        // The single flag-8 push is expected to add two records, 3/0 then 4/0, while the state
        // stays STARTED.
        reported(LocationOpenApi.STARTED, "1/0", "2/0", "3/0", "4/0");
        push(11);
        reported(LocationOpenApi.STOPPED, "1/0", "2/0", "3/0", "4/0", "5/0");
    }

    @Test
    public void loggingOutPausesTheWaybillsBeingReported() {
        push(6);
        reported(LocationOpenApi.STARTED, "1/0");
        ModInfoActivity profile = Robolectric.buildActivity(ModInfoActivity.class).setup().get();
        profile.findViewById(R.id.btn).performClick();
        // Confirms the dialog the profile button opened; afterwards the waybill is expected to be
        // PAUSED, with 3/0 as its last record.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv3).performClick();
        reported(LocationOpenApi.PAUSED, "1/0", "3/0");
    }
}
