package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.AuthScreens.click;
import static com.lanvalor.qingdaopijiu.testing.AuthScreens.fields;
import static com.lanvalor.qingdaopijiu.testing.AuthScreens.photo;
import static com.lanvalor.qingdaopijiu.testing.AuthScreens.text;
import static org.junit.Assert.assertEquals;

import com.lanvalor.qingdaopijiu.Authen.MineAuthImageActivity;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.AuthScreens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndependentDriverAuthActivityTest {

    private static final String ID = "370202198501011239";

    @Before
    public void setUp() {
        TestApp.setUp();
        AuthScreens.addressTreeLoaded();
    }

    private static IndependentDriverAuthActivity open(String status) {
        IndependentDriverAuthActivity screen = Robolectric.buildActivity(IndependentDriverAuthActivity.class).setup().get();
        TestApp.await("the record to load", () -> status.equals(text(screen, R.id.tv_driver_auth_status)));
        return screen;
    }

    /** The ID card photo through the certificate uploader: album, upload, OCR. */
    private static void uploadIdFront(IndependentDriverAuthActivity screen, File photo) {
        click(screen, R.id.ll_driver_auth_identification_front_img_group);
        MineAuthImageActivity uploader = AuthScreens.started(screen, MineAuthImageActivity.class);
        click(uploader, R.id.tv_mine_auth_image_operate);
        AuthScreens.chooseInList("相册");
        AuthScreens.chooseInAlbum(uploader, photo);
        TestApp.await("the photo to be uploaded and read", uploader::isFinishing);
        AuthScreens.returnResult(screen, uploader);
    }

    @Test
    public void fillsUploadsWithOcrPassesTheFaceCheckAndSubmitsForReview() {
        TestApp.logIn("0");
        IndependentDriverAuthActivity screen = open("审核未通过");
        assertEquals("王建国", text(screen, R.id.et_driver_auth_driver_name));

        uploadIdFront(screen, photo(fields("name", "王建国", "identity", ID, "address", "香港中路18号")));
        assertEquals("香港中路18号", text(screen, R.id.et_driver_auth_home_address));
        assertEquals("司机身份证正面照已上传", text(screen, R.id.tv_driver_auth_identification_front_img_status));

        click(screen, R.id.ll_driver_auth_county_picker_group);
        AuthScreens.confirmWheels();
        assertEquals("山东省青岛市市南区", text(screen, R.id.tv_driver_auth_county_picker));

        click(screen, R.id.ll_driver_auth_face_auth_group);
        AuthScreens.takeFace(screen, photo(fields("identity", ID)));
        TestApp.await("the face check", () -> "人证核验已通过".equals(text(screen, R.id.tv_driver_auth_face_auth_status)));

        click(screen, R.id.btn_driver_auth_save);
        TestApp.await("the form to be submitted", screen::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());

        IndependentDriverAuthActivity again = open("审核中");
        assertEquals("山东省青岛市市南区", text(again, R.id.tv_driver_auth_county_picker));
        assertEquals("香港中路18号", text(again, R.id.et_driver_auth_home_address));
        assertEquals("人证核验已通过", text(again, R.id.tv_driver_auth_face_auth_status));
    }
}
