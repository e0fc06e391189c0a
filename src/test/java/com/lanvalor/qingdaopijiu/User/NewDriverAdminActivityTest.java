/*
 * Robolectric tests for the fleet owner's driver screen, logged in as "1". The screen holds
 * segments as fragments: index 0 lists the fleet's own drivers and index 1 the independent ones,
 * switched through the tab bar tl_1. Helpers find the fragment that is visible, open the add form
 * from its own tv_apply button, and reload lists by pausing and resuming the controller. Forms are
 * filled by uploading certificate photos that carry fields. A fleet driver is saved on submit; an
 * independent driver only after AuthScreens.takeFace supplies a face photo whose identity matches
 * the ID photo.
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
import static com.lanvalor.qingdaopijiu.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lanvalor.qingdaopijiu.Authen.DriverAddImageActivity;
import com.lanvalor.qingdaopijiu.Authen.MineAuthImageActivity;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Waybill.WayWebActivity;
import com.lanvalor.qingdaopijiu.testing.AuthScreens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** H3, H4, H5: the fleet owner's drivers, the fleet's own and the independent ones. */
@RunWith(RobolectricTestRunner.class)
public class NewDriverAdminActivityTest {

    /**
     * The identity number used on every form and in the matching face photo. Changing only its
     * last digit makes the form reject it as an invalid ID number.
     */
    private static final String ID = "370203199407071519";

    private ActivityController<NewDriverAdminActivity> controller;
    private NewDriverAdminActivity screen;

    @Before
    public void setUp() {
        TestApp.setUp();
        // Loaded before any form opens; the ID photo's province, city and county codes are later
        // expected to show as one address in track_address.
        AuthScreens.addressTreeLoaded();
        TestApp.logIn("1");
        controller = Robolectric.buildActivity(NewDriverAdminActivity.class).setup();
        screen = controller.get();
        settle();
    }

    /** The list of the segment shown, reloaded as it is on coming back to the screen. */
    private LRecyclerView list() {
        // The lists reload on resume, so a pause and resume stands in for returning from a form.
        controller.pause().resume();
        settle();
        return visibleList();
    }

    private LRecyclerView visibleList() {
        return segmentShown().findViewById(R.id.lRrcyclerView);
    }

    /**
     * The fragment manager holds every segment added. The first one that is not hidden and has a
     * view is the one on screen; if none qualifies, the test fails.
     */
    private View segmentShown() {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no segment shown");
    }

    /** Taps the segment's button to add a driver; returns the form it opens. */
    private <A extends Activity> A addForm(Class<A> form) {
        // The add button belongs to the shown segment's view, not to the activity, so it is looked
        // up there.
        segmentShown().findViewById(R.id.tv_apply).performClick();
        settle();
        return open(screen, form);
    }

    private void segment(int position) {
        ((ViewGroup) screen.findViewById(R.id.tl_1)).getChildAt(position).performClick();
        settle();
    }

    /** Uploads a certificate photo carrying the fields through the form's row. */
    private static void upload(Activity form, int row, Class<? extends Activity> uploader, int operate, String... fields) {
        // The fields are alternating key and value strings, turned into the photo's data.
        AuthScreens.upload(form, row, uploader, operate, photo(fields(fields)));
    }

    @Test
    public void managesTheFleetsDrivers() {
        LRecyclerView list = visibleList();
        List<String> rows = rows(list);
        // Each row is its texts joined with "|", so the buttons it offers are part of the string.
        // The third row shows only 删除, while the first also offers 查看协议 and 解绑车辆.
        assertEquals(4, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("赵明|5.0|车型：重型半挂牵引车|9800kg|鲁B67890|已同意|查看协议|解绑车辆|冻结|编辑|删除"));
        assertTrue(rows.get(1), rows.get(1).contains("钱志强") && rows.get(1).contains("未授权或超出协议授权时间|绑定车辆|冻结|编辑|删除"));
        assertTrue(rows.get(2), rows.get(2).startsWith("王建国|4.5|车型：重型厢式货车|9800kg|鲁B12345|未授权或超出协议授权时间|删除"));

        // The search narrows the same list object to the one matching row.
        type(screen, R.id.et_search, "赵明");
        click(screen, R.id.img_search);
        assertEquals(1, rows(list).size());

        // After dongjie is tapped and confirmed, the row shows yidongjie, and tapping that with
        // confirmation undoes the freeze.
        tap(list, "赵明", R.id.dongjie);
        confirm(R.id.ok_tv3);
        assertEquals("已冻结", ShadowToast.getTextOfLatestToast());
        tap(list, "赵明", R.id.yidongjie);
        confirm(R.id.ok_tv3);
        // yibangding unbinds the driver's vehicle; afterwards the row offers 绑定车辆 in place of
        // 解绑车辆.
        tap(list, "赵明", R.id.yibangding);
        confirm(R.id.ok_tv3);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(list).get(0).endsWith("已同意|查看协议|绑定车辆|冻结|编辑|删除"));

        tap(list, "赵明", R.id.lay_checkxieyi);
        // The agreement opens in WayWebActivity; the "tupian" extra holds the page path with the
        // driver's code and type=old.
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WayWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("tupian").endsWith("/admin/#/collectionAgreement4Mobile?code=A2001&type=old"));

        tap(list, "赵明", R.id.shanchu);
        confirm(R.id.ok_tv3);
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        // Deleting the only row left by the search empties the shown list.
        assertEquals(List.of(), rows(list));
    }

    @Test
    public void addsThenEditsAFleetDriver() {
        DriverAddActivity form = addForm(DriverAddActivity.class);
        // Three uploads fill the form: the ID front (name, number, address, region codes), the ID
        // back (expiry) and the driving licence (number, valid date, class).
        upload(form, R.id.ll_zheng, DriverAddImageActivity.class, R.id.tv_driver_add_image_operate, "name", "刘洋", "identity", ID,
                "address", "辽宁路8号", "provinceCode", "370000", "provinceName", "山东省", "cityCode", "370200",
                "cityName", "青岛市", "countyCode", "370203", "countyName", "市北区");
        upload(form, R.id.ll_fan, DriverAddImageActivity.class, R.id.tv_driver_add_image_operate, "expiryDate", "2038-07-07");
        upload(form, R.id.ll_zhengzhao, DriverAddImageActivity.class, R.id.tv_driver_add_image_operate, "certificateNumber", ID,
                "validDate", "20320707", "vehicleClass", "A2", "vehicleClassName", "A2");
        // The province, city and county names from the photo are joined with no separator.
        assertEquals("山东省青岛市市北区", text(form, R.id.track_address));
        type(form, R.id.siji_tel, "13900000010");
        type(form, R.id.et_pwd, "driver0010");
        type(form, R.id.sure_pwd, "driver0010");
        click(form, R.id.btn_submit);
        TestApp.await("the driver to be added", form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Logging in proves the new driver's credentials work; the owner then logs in again so the
        // edit runs in the owner's session.
        AuthScreens.logIn("13900000010", "driver0010");
        TestApp.logIn("1");

        tap(list(), "刘洋", R.id.bianji);
        DriverAddActivity edit = open(screen, DriverAddActivity.class);
        assertEquals("编辑司机", text(edit, R.id.title));
        // The licence's validDate "20320707" is shown as "2032-07-07".
        assertEquals("2032-07-07", text(edit, R.id.jiashi_time));
        type(edit, R.id.et_gongzuodanwei, "海峰运输有限公司");
        click(edit, R.id.btn_submit);
        TestApp.await("the driver to be saved", edit::isFinishing);
        assertTrue(rows(list()).stream().anyMatch(r -> r.startsWith("刘洋")));
    }

    @Test
    public void aFleetDriverNeedsANameAMobilePhoneAndAValidIdNumber() {
        // These checks run before any request, so each toast is read straight after the click with
        // no wait.
        DriverAddActivity form = addForm(DriverAddActivity.class);
        click(form, R.id.btn_submit);
        assertEquals("请输入驾驶员姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.siji_name, "刘洋");
        // Ten digits is refused as a phone number. With eleven digits the check moves on to the ID
        // number, whose last digit no longer matches ID.
        type(form, R.id.siji_tel, "1390000001");
        click(form, R.id.btn_submit);
        assertEquals("请输入正确联系方式", ShadowToast.getTextOfLatestToast());
        type(form, R.id.siji_tel, "13900000010");
        type(form, R.id.siji_idcard, "370203199407071518");
        click(form, R.id.btn_submit);
        assertEquals("请输入正确身份证号", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void managesIndependentDriversAndAddsOneWhoPassesTheFaceCheck() {
        segment(1);
        LRecyclerView list = visibleList();
        // Independent drivers are listed by name, review status and buttons, in the order the
        // backend returns them.
        assertEquals(List.of("王建国|未通过|绑定车辆|编辑|删除", "孔令军|已通过|绑定车辆|编辑|删除"), rows(list));
        tap(list, "孔令军", R.id.shanchu);
        confirm(R.id.ok_tv3);
        assertEquals(List.of("王建国|未通过|绑定车辆|编辑|删除"), rows(list));

        NewDriverAddActivity form = independentDriverForm();
        // The face photo carries the same identity as the ID photo, so the face check passes, the
        // form finishes and the driver is listed as 未审核.
        AuthScreens.takeFace(form, photo(fields("identity", ID)));
        TestApp.await("the driver to be added", form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("王建国|未通过|绑定车辆|编辑|删除", "刘洋|未审核|绑定车辆|编辑|删除"), rows(list()));
    }

    @Test
    public void anIndependentDriverWhoseFaceIsNotTheIdCardsIsNotAdded() {
        segment(1);
        NewDriverAddActivity form = independentDriverForm();
        AuthScreens.takeFace(form, photo(fields("identity", "370202198501011239")));
        TestApp.await("the refusal", () -> "人脸与身份证不是同一人，请确认您上传的身份证是您本人的！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // The list still has its two rows, so the refused driver was not added.
        assertEquals(2, rows(list()).size());
    }

    /** The independent driver's form filled from certificate photos, then submitted: the face check starts. */
    private NewDriverAddActivity independentDriverForm() {
        // This form takes the ID front on ll_fan, the ID back on ll_shou and the licence on
        // ll_zheng, which differs from the fleet form's rows.
        NewDriverAddActivity form = addForm(NewDriverAddActivity.class);
        upload(form, R.id.ll_fan, MineAuthImageActivity.class, R.id.tv_mine_auth_image_operate, "name", "刘洋", "identity", ID,
                "address", "辽宁路8号", "provinceCode", "370000", "provinceName", "山东省", "cityCode", "370200",
                "cityName", "青岛市", "countyCode", "370203", "countyName", "市北区");
        upload(form, R.id.ll_shou, MineAuthImageActivity.class, R.id.tv_mine_auth_image_operate, "expiryDate", "2038-07-07");
        upload(form, R.id.ll_zheng, MineAuthImageActivity.class, R.id.tv_mine_auth_image_operate, "certificateNumber", ID,
                "validDate", "20320707", "vehicleClass", "A2", "vehicleClassName", "A2");
        type(form, R.id.et_phone, "13900000010");
        // Tapping but starts the face check; the caller then supplies the face photo.
        click(form, R.id.but);
        return form;
    }
}
