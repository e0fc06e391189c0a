/*
 * Hosts two driver-list fragments inside one FrameLayout and switches between them with a
 * two-segment tab bar. Each fragment is created and added once, under the tag "fleet" or "out".
 * Later tab changes hide both fragments and show the chosen one in a single transaction. The
 * selected index is saved in onSaveInstanceState. After recreation, the fragments are found again
 * by tag before that index is reselected, so neither is added twice.
 */
package com.lanvalor.qingdaopijiu.User;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class NewDriverAdminActivity extends BaseActivity implements OnTabSelectListener {

    /**
     * The order of these titles fixes the tab indices: 0 shows FleetDriverFragment and 1 shows
     * OutDriverFragment, matching the switch in onTabSelect.
     */
    private String[] mTitles = {"车队司机", "独立司机"};
    @BindView(R.id.tl_1)
    SegmentTabLayout mSegmentTabLayout;
    @BindView(R.id.fl_layout)
    FrameLayout flLayout;

    private FleetDriverFragment fleetDriverFragment;
    private OutDriverFragment outDriverFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_driver_admin);
        ButterKnife.bind(this);
        setTitle("司机管理");
        mSegmentTabLayout.setTabData(mTitles);
        mSegmentTabLayout.setOnTabSelectListener(this);
        mSegmentTabLayout.setCurrentTab(0);
        // On recreation the fragment manager has already restored the fragments, so they are
        // looked up by tag rather than built again, and then the saved index is applied.
        if (savedInstanceState != null) {
            fleetDriverFragment = (FleetDriverFragment) getSupportFragmentManager().findFragmentByTag("fleet");
            outDriverFragment = (OutDriverFragment) getSupportFragmentManager().findFragmentByTag("out");
            onTabSelect(savedInstanceState.getInt(POSTION));
        } else {
            onTabSelect(0);
        }

    }

    @Override
    public void onTabSelect(int position) {
        // Recorded so that onSaveInstanceState can store the same tab.
        this.position = position;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding both fragments first leaves at most one visible after the commit. An index other
        // than 0 or 1 ends with both hidden.
        hideFragment(transaction);
        switch (position) {
            case 0:
                if (fleetDriverFragment == null) {
                    fleetDriverFragment = FleetDriverFragment.newInstance();
                    // onCreate uses this tag to find the fragment again after recreation.
                    transaction.add(R.id.fl_layout, fleetDriverFragment, "fleet");
                } else {
                    transaction.show(fleetDriverFragment);
                }
                break;
            case 1:
                if (outDriverFragment == null) {
                    outDriverFragment = OutDriverFragment.newInstance();
                    transaction.add(R.id.fl_layout, outDriverFragment, "out");
                } else {
                    transaction.show(outDriverFragment);

                }

                break;
        }
        transaction.commit();
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * The bundle key under which the current tab index is saved and restored.
     */
    public static final String POSTION = "postion";
    private int position = 0;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(POSTION, position);
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (fleetDriverFragment != null) {
            transaction.hide(fleetDriverFragment);
        }
        if (outDriverFragment != null) {
            transaction.hide(outDriverFragment);
        }
    }
}
