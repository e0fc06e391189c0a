/*
 * Hosts FleetCarFragment in fl_layout, passing the name, partyCode and busCode intent extras to it
 * as arguments.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseActivity;

/**车辆管理
 */
public class FleetCarManagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_car_manager);
        ButterKnife.bind(this);
        setTitle("车辆管理");
        Intent intent = getIntent();
        FleetCarFragment fragment = FleetCarFragment.newInstance(intent.getStringExtra("name"), intent.getStringExtra("partyCode"), intent.getStringExtra("busCode"));
        // Added only on first creation; after recreation the fragment manager restores the earlier
        // fragment with its arguments, so the instance built above is unused.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.fl_layout, fragment).commit();
    }
}
