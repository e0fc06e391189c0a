/*
 * Robolectric tests of MineAuthImageActivity for image type "1" with user "0" logged in. Tapping
 * the image opens DriverImagePreviewActivity with the sample drawable. Uploading an album photo
 * built by AuthScreens.photo from field pairs finishes the screen with RESULT_OK, the type, the
 * image URL and the OCR data read from the photo. Each upload is also checked against StubBackend,
 * which must serve the stored file back at the returned URL.
 */
package com.lanvalor.qingdaopijiu.Authen;

import static com.lanvalor.qingdaopijiu.testing.AuthScreens.click;
import static com.lanvalor.qingdaopijiu.testing.AuthScreens.fields;
import static com.lanvalor.qingdaopijiu.testing.AuthScreens.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanvalor.qingdaopijiu.Bean.OcrCoreBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.activity.DriverImagePreviewActivity;
import com.lanvalor.qingdaopijiu.testing.AuthScreens;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineAuthImageActivityTest {

    private MineAuthImageActivity screen;

    @Before
    public void setUp() {
        // The app is set up and the user logged in before the activity is built. Each test gets a
        // fresh screen.
        TestApp.setUp();
        TestApp.logIn("0");
        // a driving licence ("1"), none uploaded yet
        screen = Robolectric.buildActivity(MineAuthImageActivity.class,
                new Intent().putExtra("extra_image_type", "1")).setup().get();
    }

    /** Uploads the photo from the album; the result the screen finishes with. */
    private Intent upload(File photo) {
        click(screen, R.id.tv_mine_auth_image_operate);
        AuthScreens.chooseInList("相册");
        AuthScreens.chooseInAlbum(screen, photo);
        // The upload and the OCR finish asynchronously, so the result code and extras are checked
        // only once the screen is finishing.
        TestApp.await("the upload and OCR", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("1", result.getStringExtra("extra_image_type"));
        String url = result.getStringExtra("extra_image_path");
        // The returned URL begins with StubBackend.url(). Removing that prefix leaves the path
        // StubBackend.get looks up, and a non-null answer means the file was stored.
        assertNotNull("the server serves the photo back", StubBackend.get(url.substring(StubBackend.url().length())));
        return result;
    }

    @Test
    public void showsTheSampleThenUploadsAPhotoAndReadsItsFields() {
        // The sample is shown before any upload.
        click(screen, R.id.iv_mine_auth_image_image);
        Intent sample = shadowOf(screen).getNextStartedActivity();
        assertEquals(DriverImagePreviewActivity.class.getName(), sample.getComponent().getClassName());
        assertEquals(R.mipmap.ic_driver_license_default, sample.getIntExtra("imageid", 0));

        // fields takes name and value pairs, so the photo carries a certificate number and a valid
        // date that the OCR data must repeat.
        Intent result = upload(photo(fields("certificateNumber", "370202198501011239", "validDate", "20320115")));
        OcrCoreBean ocr = (OcrCoreBean) result.getSerializableExtra("extra_ocr_data");
        assertEquals("370202198501011239", ocr.getCertificateNumber());
        assertEquals("20320115", ocr.getValidDate());
    }

    @Test
    public void aPhotoCarryingNoFieldsIsUploadedWithNothingRead() {
        // A photo with no fields still uploads and returns OCR data, but its fields are null.
        OcrCoreBean ocr = (OcrCoreBean) upload(photo(fields())).getSerializableExtra("extra_ocr_data");
        assertNull(ocr.getCertificateNumber());
        assertNull(ocr.getName());
    }
}
