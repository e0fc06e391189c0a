/*
 * Hosts OutCarFragment in fl_layout under a fixed title. It forwards the launching intent's name,
 * partyCode and busCode extras as the fragment's arguments.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseActivity;

public class OutCarManagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_car_manager);
        ButterKnife.bind(this);
        setTitle("车辆管理");
        Intent intent = getIntent();
        if (savedInstanceState == null) {
        // Absent extras become null arguments. Without a partyCode, the fragment's rows offer no
        // binding.
        OutCarFragment currentFragment = OutCarFragment.newInstance(intent.getStringExtra("name"), intent.getStringExtra("partyCode"), intent.getStringExtra("busCode"));
        // Adds the fragment into fl_layout on the first onCreate; a recreated activity keeps the restored one.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_layout, currentFragment).commit();
        }
    }
}
