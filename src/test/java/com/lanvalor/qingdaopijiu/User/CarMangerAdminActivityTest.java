/*
 * Drives the fleet owner's vehicle screen for a driver of type "1". Rows are compared as texts
 * joined by "|", and buttons are tapped on the row that contains a plate. Edits and additions
 * happen in BusAddActivity. After they return, the list is reloaded by pausing and resuming the
 * controller. A vehicle's QR image is downloaded and decoded to check the code it carries, and a
 * second segment lists the independent drivers' vehicles.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.AuthScreens.fields;
import static com.lanvalor.qingdaopijiu.testing.AuthScreens.photo;
import static com.lanvalor.qingdaopijiu.testing.FleetScreens.rows;
import static com.lanvalor.qingdaopijiu.testing.FleetScreens.tap;
import static com.lanvalor.qingdaopijiu.testing.Screens.click;
import static com.lanvalor.qingdaopijiu.testing.Screens.confirm;
import static com.lanvalor.qingdaopijiu.testing.Screens.open;
import static com.lanvalor.qingdaopijiu.testing.Screens.settle;
import static com.lanvalor.qingdaopijiu.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lanvalor.qingdaopijiu.Authen.BusAddImageActivity;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.activity.ImgQrcodeDetailActivity;
import com.lanvalor.qingdaopijiu.testing.AuthScreens;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.Pictures;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** H6, H11: the fleet owner's own vehicles. */
@RunWith(RobolectricTestRunner.class)
public class CarMangerAdminActivityTest {

    private ActivityController<CarMangerAdminActivity> controller;
    private CarMangerAdminActivity screen;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("1");
        controller = Robolectric.buildActivity(CarMangerAdminActivity.class).setup();
        screen = controller.get();
        settle();
    }

    /** The list of the segment shown. */
    private LRecyclerView list(int id) {
        // Pausing and resuming makes the screen load its lists again. The tests use this to see
        // changes saved in another screen.
        controller.pause().resume();
        settle();
        return screen.findViewById(id);
    }

    /**
     * Downloads the image at the URL and decodes the fields it carries into a map.
     */
    private static Map<String, String> qrFields(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return Pictures.fields(response.body().bytes());
        }
    }

    @Test
    public void freezesEditsWithANewQrCodeAndDeletesTheFleetsVehicles() throws Exception {
        LRecyclerView list = screen.findViewById(R.id.lRrcyclerView);
        assertEquals(List.of("车辆牌照号：鲁B67890|二维码|已绑定司机：赵明    手机号：13900000003|冻结|编辑|删除",
                "车辆牌照号：鲁B33445|二维码|未绑定司机|冻结|编辑|删除"), rows(list));

        tap(list, "鲁B33445", R.id.dongjie);
        confirm(R.id.ok_tv3);
        // After freezing, the row's button turns into the unfreeze one, which is then tapped
        // through its own id, yidongjie.
        assertEquals("车辆牌照号：鲁B33445|二维码|未绑定司机|解冻|编辑|删除", rows(list).get(1));
        tap(list, "鲁B33445", R.id.yidongjie);
        confirm(R.id.ok_tv3);
        assertEquals("已解冻", ShadowToast.getTextOfLatestToast());

        tap(list, "鲁B67890", R.id.check_qr);
        // This vehicle has no QR code yet, so the QR button only shows a toast.
        assertEquals("二维码为空，请重新编辑生成", ShadowToast.getTextOfLatestToast());
        tap(list, "鲁B67890", R.id.bianji);
        BusAddActivity form = open(screen, BusAddActivity.class);
        assertEquals("重汽", text(form, R.id.txt_car_brand));
        click(form, R.id.btn_submit);
        // Saving is asynchronous. The form finishes only after the save succeeds.
        TestApp.await("the vehicle to be saved", form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        list = list(R.id.lRrcyclerView);
        tap(list, "鲁B67890", R.id.check_qr);
        ImgQrcodeDetailActivity qr = open(screen, ImgQrcodeDetailActivity.class);
        assertEquals("车辆牌照号：鲁B67890", text(qr, R.id.textView));
        // After the edit the QR code exists, and the image it opens decodes to the vehicle's code
        // "V1003".
        assertEquals("V1003", qrFields(qr.getIntent().getStringExtra("imageDetail")).get("code"));

        tap(list, "鲁B33445", R.id.shanchu);
        confirm(R.id.ok_tv3);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // One vehicle is left in the list after the deletion.
        assertEquals(1, rows(list).size());
    }

    @Test
    public void theEditFormStillShowsTheVehicleWhenItsFieldSettingsFailToLoad() {
        // Requests to the field-settings endpoint fail until the returned Runnable is run, which
        // the test does at its end.
        Runnable reconnect = Screens.cutOff("/fieldRequiredSetting/findByFieldFrom");
        tap(screen.findViewById(R.id.lRrcyclerView), "鲁B67890", R.id.bianji);
        BusAddActivity form = open(screen, BusAddActivity.class);
        assertEquals("重汽", text(form, R.id.txt_car_brand));
        click(form, R.id.btn_submit);
        // Without field settings the form still shows the vehicle's data but refuses to submit it.
        assertEquals("车辆信息配置未加载，请稍后重试", ShadowToast.getTextOfLatestToast());
        reconnect.run();
    }

    @Test
    public void addsAFleetVehicle() {
        click(screen, R.id.tv_apply);
        BusAddActivity form = open(screen, BusAddActivity.class);
        assertEquals("新增车辆", text(form, R.id.title));
        // Uploading the licence photo fills the plate number from the fields encoded in the
        // picture.
        AuthScreens.upload(form, R.id.ll_xingshi, BusAddImageActivity.class, R.id.tv_bus_add_image_operate,
                photo(fields("plateNumber", "鲁B77001", "owner", "海峰运输有限公司")));
        assertEquals("鲁B77001", text(form, R.id.chepai));
        click(form, R.id.ll_device_type);
        // The device type has to be picked from the wheel before the form submits.
        AuthScreens.confirmWheels();
        click(form, R.id.btn_submit);
        TestApp.await("the vehicle to be added", form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new vehicle shows up after the reload, with no driver bound.
        assertTrue(rows(list(R.id.lRrcyclerView)).contains("车辆牌照号：鲁B77001|二维码|未绑定司机|冻结|编辑|删除"));
    }

    @Test
    public void theSecondSegmentHoldsTheVehiclesOfTheFleetsIndependentDrivers() {
        ((android.view.ViewGroup) screen.findViewById(R.id.tl_1)).getChildAt(1).performClick();
        settle();
        // The second segment shows its vehicles in a separate list, rcyclerView, not the first
        // segment's lRrcyclerView.
        LRecyclerView independent = screen.findViewById(R.id.rcyclerView);
        assertEquals(List.of("车辆牌照号：鲁B12345|已通过|车辆颜色: 黄色|冻结|编辑|删除",
                "车辆牌照号：鲁B22345|未审核|车辆颜色: 黄色|冻结|编辑|删除",
                "车辆牌照号：鲁B44556|已通过|车辆颜色: 蓝色|冻结|编辑|删除"), rows(independent));
    }
}
