/*
 * Exercises the independent driver authentication form; both open helpers wait until the status
 * text matches the expected review state. The first test fills the form from an uploaded ID photo,
 * picks an area and passes a face check before submitting for review. Others check badge
 * visibility against the driver field settings in /seed/auth.json and the refusal of a missing
 * name, and show that declining the power of attorney blocks the submit and leaves stored data as
 * it was. The last two keep an unsent draft across the screen being destroyed and stop face checks
 * after TOTAL_FACE failures.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.AuthScreens.click;
import static com.lanvalor.qingdaopijiu.testing.AuthScreens.fields;
import static com.lanvalor.qingdaopijiu.testing.AuthScreens.photo;
import static com.lanvalor.qingdaopijiu.testing.AuthScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvalor.qingdaopijiu.Authen.MineAuthImageActivity;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Waybill.WayWebActivity;
import com.lanvalor.qingdaopijiu.testing.AuthScreens;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndependentDriverAuthActivityTest {

    /**
     * Used on the ID photo and on the passing face photo, so the two identities agree.
     */
    private static final String ID = "370202198501011239";

    @Before
    public void setUp() {
        TestApp.setUp();
        AuthScreens.addressTreeLoaded();
    }

    /**
     * Builds and sets up a new screen; status names the review state to wait for.
     */
    private static IndependentDriverAuthActivity open(String status) {
        return open(Robolectric.buildActivity(IndependentDriverAuthActivity.class).setup(), status);
    }

    /**
     * Takes an existing controller, so a test can keep it and later destroy the screen.
     */
    private static IndependentDriverAuthActivity open(ActivityController<IndependentDriverAuthActivity> controller, String status) {
        IndependentDriverAuthActivity screen = controller.get();
        // Waiting on the status text means the form is filled before any field is read.
        TestApp.await("the record to load", () -> status.equals(text(screen, R.id.tv_driver_auth_status)));
        return screen;
    }

    /**
     * The upload goes through MineAuthImageActivity, and the photo's fields are what fills the
     * form, as the address check below shows.
     */
    private static void uploadIdFront(IndependentDriverAuthActivity screen, Map<String, String> fields) {
        AuthScreens.upload(screen, R.id.ll_driver_auth_identification_front_img_group, MineAuthImageActivity.class,
                R.id.tv_mine_auth_image_operate, photo(fields));
    }

    @Test
    public void fillsUploadsWithOcrPassesTheFaceCheckAndSubmitsForReview() {
        TestApp.logIn("0");
        // User "0" starts from a rejected record, so the form opens with its earlier data.
        IndependentDriverAuthActivity screen = open("审核未通过");
        assertEquals("王建国", text(screen, R.id.et_driver_auth_driver_name));

        uploadIdFront(screen, fields("name", "王建国", "identity", ID, "address", "香港中路18号"));
        assertEquals("香港中路18号", text(screen, R.id.et_driver_auth_home_address));
        assertEquals("司机身份证正面照已上传", text(screen, R.id.tv_driver_auth_identification_front_img_status));

        click(screen, R.id.ll_driver_auth_county_picker_group);
        // Confirming the wheels without turning them gives the area text checked next.
        AuthScreens.confirmWheels();
        assertEquals("山东省青岛市市南区", text(screen, R.id.tv_driver_auth_county_picker));

        click(screen, R.id.ll_driver_auth_face_auth_group);
        AuthScreens.takeFace(screen, photo(fields("identity", ID)));
        TestApp.await("the face check", () -> "人证核验已通过".equals(text(screen, R.id.tv_driver_auth_face_auth_status)));

        click(screen, R.id.btn_driver_auth_save);
        TestApp.await("the form to be submitted", screen::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());

        // Reopening shows the under-review state with the submitted area, address and face status
        // kept.
        IndependentDriverAuthActivity again = open("审核中");
        assertEquals("山东省青岛市市南区", text(again, R.id.tv_driver_auth_county_picker));
        assertEquals("香港中路18号", text(again, R.id.et_driver_auth_home_address));
        assertEquals("人证核验已通过", text(again, R.id.tv_driver_auth_face_auth_status));
    }

    @Test
    public void requiredMarksFollowTheServersSettingsAndAMissingRequiredFieldIsRefused() throws Exception {
        TestApp.logIn("0");
        IndependentDriverAuthActivity screen = open("审核未通过");
        JsonObject settings;
        // Reads the driver's field settings from the seed resource; a setting of 1 means the badge
        // should show.
        try (InputStreamReader in = new InputStreamReader(getClass().getResourceAsStream("/seed/auth.json"), StandardCharsets.UTF_8)) {
            settings = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("fieldSettings").getAsJsonObject("driver");
        }
        // Each pair maps a setting name to the badge view it controls.
        Object[][] marks = {
                {"name", R.id.tv_driver_auth_driver_name_badge}, {"areaList", R.id.tv_driver_auth_county_picker_badge},
                {"identificationImg", R.id.tv_driver_auth_identification_front_img_badge},
                {"driverImg", R.id.tv_driver_auth_driver_img_badge}, {"workLicense", R.id.tv_driver_auth_work_license_number_badge},
                {"workLicenseDueDate", R.id.tv_driver_auth_work_license_due_date_badge},
                {"driverLicenseArchives", R.id.tv_driver_auth_driver_license_archives_badge}};
        for (Object[] mark : marks) {
            // Any value other than 1, including 0, expects GONE.
            int expected = settings.get((String) mark[0]).getAsInt() == 1 ? View.VISIBLE : View.GONE;
            // The setting name is the failure message, naming the badge that went wrong.
            assertEquals((String) mark[0], expected, screen.findViewById((int) mark[1]).getVisibility());
        }

        ((EditText) screen.findViewById(R.id.et_driver_auth_driver_name)).setText("");
        click(screen, R.id.btn_driver_auth_save);
        // Clearing the name alone is enough to block the save with this toast.
        assertEquals("请输入驾驶员姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void thePowerOfAttorneyOpensTheDriversRecordAndDecliningItStopsTheSubmit() {
        AuthScreens.logIn("13900000004", "driver0004");
        IndependentDriverAuthActivity screen = open("未审核");
        // For this driver's unreviewed record the power of attorney group is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_driver_auth_power_of_attorney_group).getVisibility());

        click(screen, R.id.tv_driver_auth_power_of_attorney);
        WayWebActivity page = Screens.open(screen, WayWebActivity.class);
        // The page URL resolves to the record it shows, which must carry this driver's own name
        // and ID number.
        JsonObject record = StubBackend.webPage(page.getIntent().getStringExtra("tupian"));
        assertEquals("孙立新", record.get("name").getAsString());
        assertEquals("370203199208081511", record.get("idCard").getAsString());

        // Snapshot of the stored driver info taken before the declined submit, compared afterwards
        // to show nothing was saved.
        String saved = StubBackend.data("/ntocc-basic-api/driver/info").toString();
        click(screen, R.id.cb_driver_auth_power_of_negative);
        click(screen, R.id.btn_driver_auth_save);
        assertEquals("请阅读并同意《司机授权委托书》", ShadowToast.getTextOfLatestToast());
        // settle lets any pending request run before the comparison.
        Screens.settle();
        assertFalse(screen.isFinishing());
        assertEquals(saved, StubBackend.data("/ntocc-basic-api/driver/info").toString());

        // After agreeing, validation moves on to the next missing field, the ID validity date.
        click(screen, R.id.cb_driver_auth_power_of_positive);
        click(screen, R.id.btn_driver_auth_save);
        assertEquals("请选择身份证有效期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnsubmittedFormSurvivesTheScreenBeingClosed() {
        AuthScreens.logIn("13900000004", "driver0004");
        ActivityController<IndependentDriverAuthActivity> first = Robolectric.buildActivity(IndependentDriverAuthActivity.class).setup();
        IndependentDriverAuthActivity screen = open(first, "未审核");
        ((EditText) screen.findViewById(R.id.et_driver_auth_driver_name)).setText("孙立新");
        ((EditText) screen.findViewById(R.id.et_driver_auth_home_address)).setText("宁夏路5号");
        // Tears the first screen down fully, so the next one cannot reuse its views.
        first.pause().stop().destroy();

        // A new screen opened after the first was destroyed still shows the typed values.
        IndependentDriverAuthActivity again = open("未审核");
        assertEquals("孙立新", text(again, R.id.et_driver_auth_driver_name));
        assertEquals("宁夏路5号", text(again, R.id.et_driver_auth_home_address));
    }

    @Test
    public void fiveFailedFaceChecksAreReportedAndStopFurtherChecks() {
        TestApp.logIn("0");
        IndependentDriverAuthActivity screen = open("审核未通过");
        uploadIdFront(screen, fields("name", "王建国", "identity", ID));
        // With TOTAL_FACE equal to n, attempts 1 to n-1 expect the mismatch toast and attempt n
        // the too-many-failures toast.
        for (int i = 1; i <= IndependentDriverAuthActivity.TOTAL_FACE; i++) {
            click(screen, R.id.ll_driver_auth_face_auth_group);
            // This identity differs from ID on the uploaded front, so each check fails.
            AuthScreens.takeFace(screen, photo(fields("identity", "370211199003152013")));
            String toast = i < IndependentDriverAuthActivity.TOTAL_FACE
                    ? "人脸与身份证不是同一人，请确认您上传的身份证是您本人的！" : "人脸核验失败次数过多，已通知平台客服人员";
            // Each attempt's toast must appear before the next click, so the failures are counted
            // one by one.
            TestApp.await("failure " + i, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
        }
        // A further click after the limit is refused at once with no photo taken, so the toast is
        // read without waiting.
        click(screen, R.id.ll_driver_auth_face_auth_group);
        assertEquals("人脸核验未通过次数已超过5次，请联系平台客服人员处理！", ShadowToast.getTextOfLatestToast());
    }
}
