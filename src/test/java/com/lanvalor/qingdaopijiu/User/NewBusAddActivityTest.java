/*
 * Robolectric tests for driver "0"'s vehicle list and its add/edit form. setUp opens
 * QingPiTeamAdminActivity and keeps its controller, and the tests open NewBusAddActivity from it.
 * The form is filled by uploading a licence photo carrying fields, by typing, or by a plate
 * search. Each submit waits for its exact toast. The list is then re-read after a pause and
 * resume, and its rows are compared as the "|"-joined strings FleetScreens.rows builds.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.AuthScreens.fields;
import static com.lanvalor.qingdaopijiu.testing.AuthScreens.photo;
import static com.lanvalor.qingdaopijiu.testing.FleetScreens.rows;
import static com.lanvalor.qingdaopijiu.testing.FleetScreens.tap;
import static com.lanvalor.qingdaopijiu.testing.Screens.click;
import static com.lanvalor.qingdaopijiu.testing.Screens.open;
import static com.lanvalor.qingdaopijiu.testing.Screens.settle;
import static com.lanvalor.qingdaopijiu.testing.Screens.text;
import static com.lanvalor.qingdaopijiu.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lanvalor.qingdaopijiu.Authen.BusAddImageActivity;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.AuthScreens;
import com.lanvalor.qingdaopijiu.testing.FleetScreens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** H1, H2: an independent driver adds and edits its vehicles. */
@RunWith(RobolectricTestRunner.class)
public class NewBusAddActivityTest {

    /**
     * Kept so list() can pause and resume the vehicle screen and make it reload.
     */
    private ActivityController<QingPiTeamAdminActivity> controller;
    private QingPiTeamAdminActivity vehicles;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        controller = Robolectric.buildActivity(QingPiTeamAdminActivity.class).setup();
        vehicles = controller.get();
        // Lets the first list load finish before any test taps a row or button.
        settle();
    }

    private NewBusAddActivity addForm() {
        click(vehicles, R.id.tv_apply);
        return open(vehicles, NewBusAddActivity.class);
    }

    private void submit(NewBusAddActivity form, String toast) {
        click(form, R.id.btn_submit);
        // Validation errors and server replies both end in a toast, so the wait is keyed on the
        // exact text the caller expects.
        TestApp.await(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Back on the list, which reloads. */
    private LRecyclerView list() {
        // The screen reloads on resume, so a pause and resume stands in for coming back from the
        // form.
        controller.pause().resume();
        settle();
        return vehicles.findViewById(R.id.lRrcyclerView);
    }

    @Test
    public void addsAVehicleReadFromItsLicencePhoto() {
        NewBusAddActivity form = addForm();
        // The photo's plateNumber and owner fields fill chepai and txt_suoyouren, and the row text
        // confirms the upload.
        AuthScreens.upload(form, R.id.ll_xingshi, BusAddImageActivity.class, R.id.tv_bus_add_image_operate,
                photo(fields("plateNumber", "鲁B99887", "owner", "王建国", "useNature", "货运")));
        assertEquals("鲁B99887", text(form, R.id.chepai));
        assertEquals("王建国", text(form, R.id.txt_suoyouren));
        assertEquals("车辆行驶证正页照片已上传", text(form, R.id.tv_xingshi));
        click(form, R.id.ll_device_type);
        // The device type is picked on a wheel dialog, which confirmWheels accepts.
        AuthScreens.confirmWheels();
        assertEquals("北斗车载终端", text(form, R.id.tv_device_type));

        submit(form, "添加成功");
        assertTrue(form.isFinishing());
        // A vehicle entered from a photo is listed as 未审核, while a known plate below comes in as
        // 已通过.
        assertTrue(rows(list()).contains("车辆牌照号：鲁B99887|未审核|设为默认|编辑|删除"));
    }

    @Test
    public void editsAVehicle() {
        // Taps the bianji button on the row containing that plate; the form opens with the
        // vehicle's current values and the title 编辑车辆.
        tap(vehicles.findViewById(R.id.lRrcyclerView), "鲁B22345", R.id.bianji);
        NewBusAddActivity form = open(vehicles, NewBusAddActivity.class);
        assertEquals("编辑车辆", text(form, R.id.title));
        assertEquals("东风", text(form, R.id.txt_car_brand));
        assertEquals("手机定位", text(form, R.id.tv_device_type));
        type(form, R.id.txt_car_brand, "福田");

        submit(form, "修改成功");
        // The edit is checked on the vehicle record the stub backend holds, not on screen.
        assertEquals("福田", FleetScreens.vehicle("鲁B22345").get("brand").getAsString());
    }

    @Test
    public void aKnownPlateFillsTheFormReadOnlyAndAddsThatVehicle() {
        NewBusAddActivity form = addForm();
        type(form, R.id.chepai, "鲁U55667");
        ((EditText) form.findViewById(R.id.chepai)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("欧曼", text(form, R.id.txt_car_brand));
        assertEquals("北斗车载终端", text(form, R.id.tv_device_type));
        assertFalse(form.findViewById(R.id.txt_car_brand).isEnabled());

        submit(form, "添加成功");
        assertTrue(rows(list()).contains("车辆牌照号：鲁U55667|已通过|设为默认|编辑|删除"));
    }

    @Test
    public void thePlateIsCheckedAndRequiredFieldsAreAsked() {
        // Each submit stops at the first unmet rule, so the toasts come in this order: empty
        // plate, plate without its leading province character, plate one character short (six
        // instead of seven), then photo, then device type.
        NewBusAddActivity form = addForm();
        submit(form, "请输入车辆牌照号");
        type(form, R.id.chepai, "B12345");
        submit(form, "请输入正确车辆牌照号");
        type(form, R.id.chepai, "鲁B9988");
        submit(form, "请输入正确车辆牌照号");

        type(form, R.id.chepai, "鲁B99887");
        ((EditText) form.findViewById(R.id.chepai)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An unknown plate leaves the fields enabled and asks for them to be filled in.
        TestApp.await("an unknown plate", () -> "未查询到该车辆，请填写车辆信息".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.findViewById(R.id.txt_car_brand).isEnabled());
        submit(form, "请上传车辆行驶证正页照片");
        // photo(fields()) carries no fields, so the upload alone satisfies the photo rule.
        AuthScreens.upload(form, R.id.ll_xingshi, BusAddImageActivity.class, R.id.tv_bus_add_image_operate, photo(fields()));
        submit(form, "请选择设备类型");
        assertFalse(form.isFinishing());
    }
}
