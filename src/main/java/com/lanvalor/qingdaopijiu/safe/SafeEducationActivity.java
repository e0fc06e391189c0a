/*
 * Shows the safe-education layout, binds its views with ButterKnife, and closes the screen when
 * the back view is clicked.
 */
package com.lanvalor.qingdaopijiu.safe;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseActivity;

/**
 * 安全教育Activity
 */
public class SafeEducationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_education);
        // Binding must come after setContentView so that the back view exists when its click
        // handler is attached.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back)
    public void onNavigationBack() {
        finish();
    }
}
