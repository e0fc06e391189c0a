/*
 * Overrides the face SDK screen's capture callback to hand the picture back to the caller and
 * close.
 */
package com.lanvalor.qingdaopijiu.activity;

import android.content.Intent;

import com.baidu.idl.face.platform.ui.FaceLivenessActivity;

/*
 * 人脸活体检测：用人脸 SDK 采集一张人脸照片，以结果码 6663 交回调用方（"bestImage0" 为 Base64 照片，
 * "flag" 为 1 表示采集成功、0 表示没有采到）
 * */
public class FaceLivenessExpActivity extends FaceLivenessActivity {

    public static final int RESULT_FACE = 6663;

    @Override
    protected void onFaceCaptured(String bestImage) {
        Intent result = new Intent();
        result.putExtra("bestImage0", bestImage);
        // A null image yields flag 0, so callers can test flag instead of the string.
        result.putExtra("flag", bestImage != null ? 1 : 0);
        setResult(RESULT_FACE, result);
        finish();
    }
}
