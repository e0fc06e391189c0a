/*
 * Shows one QR code image from the "imageDetail" URL extra under a label with the "licenseNumber"
 * extra.
 */
package com.lanvalor.qingdaopijiu.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;
import com.lanvalor.qingdaopijiu.app.BaseActivity;

public class ImgQrcodeDetailActivity extends BaseActivity {

    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.textView)
    TextView textView;
    private String imageDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.img_info_qr);
        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        setTitle("车辆信息二维码");

        imageDetail = getIntent().getStringExtra("imageDetail");

        // If the extra is missing, Java string concatenation puts "null" after the label.
        textView.setText("车辆牌照号：" + getIntent().getStringExtra("licenseNumber"));
        GlideUtils.loadImageView(this, imageDetail, R.mipmap.img_default_image, imageView5);
    }
}
