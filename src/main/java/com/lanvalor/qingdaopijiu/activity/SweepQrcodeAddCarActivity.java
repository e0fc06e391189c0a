package com.lanvalor.qingdaopijiu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseActivity;

/**
 * The app's scanner screen: it answers the code it was given. Started for result (request 9999),
 * it answers 8888 with the code under "result". No camera scanning is built in: the code printed
 * under a QR or bar code, or read by a hardware scanner that types as a keyboard, is entered here.
 */
public class SweepQrcodeAddCarActivity extends BaseActivity {

    public static final int RESULT_SCANNED = 8888;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sweep_qrcode);
        setTitle(getString(R.string.sweep_title));
        EditText code = findViewById(R.id.edt_sweep_code);
        findViewById(R.id.btn_sweep_ok).setOnClickListener(v -> {
            String text = code.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                toast(R.string.sweep_empty);
                return;
            }
            setResult(RESULT_SCANNED, new Intent().putExtra("result", text));
            finish();
        });
    }
}
