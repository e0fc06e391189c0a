package com.lanvalor.qingdaopijiu.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringTestback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.app.BaseActivity;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;

/**
 * The app's scanner screen: it asks the camera (ACTION_IMAGE_CAPTURE, into a file shared by the
 * app's FileProvider) for a picture and reads the QR or bar code on it with ZXing. A picture
 * without a code says so and the camera is asked again; backing out of the camera closes the
 * screen. Started for a result (request 9999), it answers 8888 with the code under "result";
 * started without one (我的 → 车牌二维码, 货源 → 扫码), it sends the code of a vehicle's plate QR
 * code to BindVehicleByQrCode and shows the answer's message, closing on success and asking the
 * camera again otherwise.
 */
public class SweepQrcodeAddCarActivity extends BaseActivity {

    public static final int RESULT_SCANNED = 8888;
    private static final int REQUEST_CAPTURE = 1;
    /** The longer side of the picture read, at most (a camera's full-size photo is sampled down). */
    private static final int READ_SIZE = 1600;

    private File picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sweep_qrcode);
        setTitle(getString(R.string.sweep_title));
        picture = new File(new File(getFilesDir(), "imagepicker"), "sweep.jpg");
        if (savedInstanceState == null) {
            capture();
        }
    }

    private void capture() {
        picture.getParentFile().mkdirs();
        picture.delete();
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".imagepicker", picture));
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(capture, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        String code = read();
        if (code == null) {
            toast(R.string.sweep_no_code);
            capture();
        } else if (getCallingActivity() != null) {
            setResult(RESULT_SCANNED, new Intent().putExtra("result", code));
            finish();
        } else {
            bind(code);
        }
    }

    /** The text of the QR or bar code on the picture, or null when it shows none. */
    private String read() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture.getPath(), options);
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / READ_SIZE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(picture.getPath(), options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    /** Binds the vehicle the plate QR code names to the driver. */
    private void bind(String code) {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("qrCode", code);
        OkgoUtils.post(HttpPath.BindVehicleByQrCode, map, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean errorBean) {
                loading(false);
                toast(errorBean.msg);
                finish();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                toast(errorBean.msg);
                capture();
            }
        });
    }
}
