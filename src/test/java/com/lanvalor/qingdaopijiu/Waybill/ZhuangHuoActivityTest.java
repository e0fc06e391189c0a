/*
 * Tests the loading and unloading screen that the waybill detail starts for a result. operate
 * opens the detail, waits for the stage, taps the given row, builds the screen from the requested
 * intent and gives it a position fix. answer hands the screen's result back to the detail. Both
 * share the fields detail and asked, which only operate sets, so answer must follow it. The tests
 * check the face check before loading, the data stored on the stub's waybill, the location
 * reporting state per waybill number and the refusals for incomplete input.
 */
package com.lanvalor.qingdaopijiu.Waybill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hdgq.locationlib.LocationOpenApi;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.User.YunDanActivity;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.AuthScreens;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZhuangHuoActivityTest {

    /**
     * Set by operate and read by answer and by the tests' assertions on the detail.
     */
    private YunDanActivity detail;
    /**
     * The request intent, kept so the result can be matched to the request the detail made.
     */
    private Intent asked;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
    }

    /** The waybill's detail, then the loading or unloading screen its row opens, with a position fix. */
    private ZhuangHuoActivity operate(String waybill, String stage, int row) {
        detail = Robolectric.buildActivity(YunDanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YunDanActivity.class).putExtra("code", waybill)).setup().get();
        TestApp.await("the waybill", () -> stage.equals(Screens.text(detail, R.id.tv_status)));
        Screens.click(detail, row);
        // Peek rather than get leaves the request in place; its intent is reused both to build the
        // screen and in answer.
        asked = shadowOf(detail).peekNextStartedActivityForResult().intent;
        ZhuangHuoActivity screen = Robolectric.buildActivity(ZhuangHuoActivity.class, asked).setup().get();
        TaskScreens.fix(screen, TaskScreens.WAREHOUSE, "山东省青岛市市北区台东一路20号");
        return screen;
    }

    /** The screen's result handed back to the waybill's detail. */
    private void answer(ZhuangHuoActivity screen) {
        // Delivers the result with the original request intent so the detail treats it as the
        // answer to its own request.
        shadowOf(detail).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Taps the photo slot at the given position, then picks a photo for it.
     */
    private static void photo(ZhuangHuoActivity screen, int slot) {
        TaskScreens.row((RecyclerView) screen.findViewById(R.id.recyclerView), slot).performClick();
        TaskScreens.pickPhoto(screen);
    }

    private static JsonObject waybill(String code) {
        // Reads the waybill as the stub backend stores it after the screen has submitted.
        return JsonParser.parseString(StubBackend.get("/__stub/goods/waybill?code=" + code)).getAsJsonObject();
    }

    @Test
    public void loadsWithTheHandoverPhotosWeightAndTimeAfterTheFaceCheck() {
        ZhuangHuoActivity screen = operate("W3004", "待装货", R.id.ll_zhuangche);
        // This label shows the screen is in loading mode; unloading shows a weight label instead.
        assertEquals("装车数量(箱)", Screens.text(screen, R.id.tv_num));
        photo(screen, 0);
        photo(screen, 1);
        Screens.type(screen, R.id.et_num, "50");
        Screens.type(screen, R.id.et_dun, "2.5");
        Screens.click(screen, R.id.tv_nick);
        // The first submit is held back until the driver's face is checked.
        TestApp.await("the face check asked", () -> "请先进行身份验证".equals(ShadowToast.getTextOfLatestToast()));
        // A face photo made for a different identity number than the logged-in user's is refused
        // with the not-same-person toast.
        AuthScreens.takeFace(screen, AuthScreens.photo(AuthScreens.fields("identity", "370211199003152013")));
        TestApp.await("the refusal", () -> "人脸与身份证不是同一人，请确认您的认证信息上传的是本人身份证照片！"
                .equals(ShadowToast.getTextOfLatestToast()));

        Screens.click(screen, R.id.tv_nick);
        TestApp.await("the face check asked again", () -> "请先进行身份验证".equals(ShadowToast.getTextOfLatestToast()));
        AuthScreens.takeFace(screen, AuthScreens.photo(AuthScreens.fields("identity", "370202198501011239")));
        TestApp.await("the goods loaded", screen::isFinishing);
        assertEquals("装货成功", ShadowToast.getTextOfLatestToast());
        // Called only once the screen is finishing, so its result code and intent are already set.
        answer(screen);
        TestApp.await("the waybill in transit", () -> "运输中".equals(Screens.text(detail, R.id.tv_status)));
        // The detail shows the typed weight 2.5, not the quantity 50.
        assertEquals("2.5", Screens.text(detail, R.id.zhuang_num));
        // Location reporting is started under the waybill's number, not its code W3004.
        assertEquals(LocationOpenApi.STARTED, LocationOpenApi.stateOf("YD202405030004"));
        JsonObject loaded = waybill("W3004");
        assertEquals(2, loaded.getAsJsonArray("loadImages").size());
        assertEquals("50", loaded.get("loadQuantity").getAsString());
        assertFalse(loaded.get("loadedTime").getAsString().isEmpty());
    }

    @Test
    public void unloadsWithTheSignOffPhotoAndStopsTheReporting() {
        ZhuangHuoActivity screen = operate("W3002", "运输中", R.id.ll_xieche);
        assertEquals("卸货吨位(吨)", Screens.text(screen, R.id.tt_danwei));
        // Unloading needs only slot 1, the sign-off photo.
        photo(screen, 1);
        Screens.type(screen, R.id.et_dun, "39.8");
        Screens.click(screen, R.id.tv_nick);
        TestApp.await("the goods unloaded", screen::isFinishing);
        assertEquals("卸货成功", ShadowToast.getTextOfLatestToast());
        answer(screen);
        TestApp.await("the waybill unloaded", () -> "已卸货".equals(Screens.text(detail, R.id.tv_status)));
        assertEquals("39.8", Screens.text(detail, R.id.xieche_num));
        // Unloading stops the reporting under that waybill's number.
        assertEquals(LocationOpenApi.STOPPED, LocationOpenApi.stateOf("YD202405020002"));
        assertEquals(1, waybill("W3002").getAsJsonArray("unloadImages").size());
    }

    @Test
    public void aMissingWeightOrPhotoIsRefused() {
        ZhuangHuoActivity screen = operate("W3002", "运输中", R.id.ll_xieche);
        // With no weight the refusal comes at once, so no await is needed.
        Screens.click(screen, R.id.tv_nick);
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());

        Screens.type(screen, R.id.et_dun, "39.8");
        Screens.click(screen, R.id.tv_nick);
        // With a weight but no photo the refusal comes asynchronously, so it is awaited.
        TestApp.await("the refusal", () -> "请上传卸货签收单".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // The submit button is clickable again after the refusal so the driver can retry.
        assertTrue(screen.findViewById(R.id.tv_nick).isClickable());
        // The waybill keeps status 2 on the stub because nothing was submitted.
        assertEquals(2, waybill("W3002").get("status").getAsInt());
    }
}
