/*
 * Stand-in for the Baidu face SDK's liveness capture screen (com.baidu.idl.face.platform, not
 * served), a camera device: it asks the camera (ACTION_IMAGE_CAPTURE) for a picture of the face,
 * scales it down to the configured crop size (FaceConfig.getCropFaceValue) and hands it, as a
 * Base64 JPEG, to onFaceCaptured (null when the camera gave no picture). It checks no liveness
 * actions: that needs the SDK's face engine. Backing out of the camera cancels the screen.
 */
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;

import com.baidu.idl.face.platform.FaceSDKManager;

import java.io.ByteArrayOutputStream;

public abstract class FaceLivenessActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            onFaceCaptured(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Bitmap picture = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        onFaceCaptured(picture == null ? null : toBase64(scaled(picture)));
    }

    /** The captured face picture as Base64 JPEG, or null when there is none. */
    protected abstract void onFaceCaptured(String bestImage);

    private static Bitmap scaled(Bitmap picture) {
        int limit = FaceSDKManager.getInstance().getFaceConfig().getCropFaceValue();
        int longer = Math.max(picture.getWidth(), picture.getHeight());
        if (limit <= 0 || longer <= limit) {
            return picture;
        }
        float scale = (float) limit / longer;
        return Bitmap.createScaledBitmap(picture, Math.round(picture.getWidth() * scale),
                Math.round(picture.getHeight() * scale), true);
    }

    private static String toBase64(Bitmap picture) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
