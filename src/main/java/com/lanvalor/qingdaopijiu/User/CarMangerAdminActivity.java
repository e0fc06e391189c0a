package com.lanvalor.qingdaopijiu.User;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseActivity;

/**
 * The fleet owner's vehicles (车辆管理), in two segments: the fleet's own vehicles and the vehicles
 * of the independent drivers under the fleet. Each segment's list is made once, then shown or
 * hidden.
 */
public class CarMangerAdminActivity extends BaseActivity implements OnTabSelectListener {

    private final String[] mTitles = {"车队车辆", "独立司机车辆"};
    @BindView(R.id.tl_1)
    SegmentTabLayout mSegmentTabLayout;

    private final Fragment[] fragments = new Fragment[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_driver_admin);
        ButterKnife.bind(this);
        setTitle("车辆管理");
        mSegmentTabLayout.setTabData(mTitles);
        mSegmentTabLayout.setOnTabSelectListener(this);
        // A recreated activity finds its restored lists by tag instead of adding new ones.
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
        }
        onTabSelect(0);
    }

    @Override
    public void onTabSelect(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (fragments[position] == null) {
            fragments[position] = position == 0 ? FleetCarFragment.newInstance() : OutCarFragment.newInstance();
            transaction.add(R.id.fl_layout, fragments[position], String.valueOf(position));
        } else {
            transaction.show(fragments[position]);
        }
        transaction.commit();
    }

    @Override
    public void onTabReselect(int position) {
    }
}
