/*
 * Shows one image resource chosen by the caller and closes on a tap on that image.
 */
package com.lanvalor.qingdaopijiu.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseActivity;

/*
 * 证件示例大图：显示调用方以 "imageid" 传入的示例图片，点击图片关闭
 * */
public class DriverImagePreviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_image_preview);
        ImageView image = findViewById(R.id.iv_preview);
        // Without the extra, getIntExtra returns ic_image_preview_default, so the image view is
        // never left empty.
        image.setImageResource(getIntent().getIntExtra("imageid", R.mipmap.ic_image_preview_default));
        image.setOnClickListener(v -> finish());
    }
}
