/*
 * Sends feedback from the feedback screen as user "0" and reads back what StubBackend stored.
 * Content made only of spaces is refused with a toast, leaves the screen open and stores nothing.
 * Real text finishes the screen and is stored with the sender's user code and the typed content.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.Screens.click;
import static com.lanvalor.qingdaopijiu.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** F7: feedback is sent as typed; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    /**
     * Parses the backend's feedback array afresh on each call, so counts taken before and after a
     * submit can differ.
     */
    private static JsonArray feedback() {
        return JsonParser.parseString(StubBackend.get("/__stub/mine")).getAsJsonObject().getAsJsonArray("feedback");
    }

    @Test
    public void sendsTheFeedbackAndRefusesAnEmptyOne() {
        TestApp.logIn("0");
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Three spaces count as empty, so a check on length zero alone would not refuse them.
        type(screen, R.id.edt_content, "   ");
        click(screen, R.id.btn_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Zero stored entries shows the refusal happened before anything was sent.
        assertEquals(0, feedback().size());

        type(screen, R.id.edt_content, "希望增加夜间装货提醒");
        click(screen, R.id.btn_submit);
        assertTrue(screen.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Index 0 is the only entry, because the refused attempt stored none.
        JsonObject sent = feedback().get(0).getAsJsonObject();
        assertEquals("P1001", sent.get("user").getAsString());
        assertEquals("希望增加夜间装货提醒", sent.get("content").getAsString());
    }
}
