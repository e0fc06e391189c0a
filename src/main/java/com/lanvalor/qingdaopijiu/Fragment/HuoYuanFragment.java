/*
 * Hosts a two-page ViewPager, SupplyFragment then OftenFragment, with two header labels acting as
 * tabs, plus search and scan entries. onCreateView inflates the layout, binds views through
 * ButterKnife and keeps the Unbinder that onDestroyView releases, then installs FragAdapter and a
 * page listener. Tab styling is applied in two places: the page listener when a swipe selects a
 * page, and onClick when a label is tapped. Both must produce the same colors for page 0 and page
 * 1. The scan entry checks camera permission first and, if it is missing, shows a dialog that
 * leads to the app's settings page.
 */
package com.lanvalor.qingdaopijiu.Fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvalor.qingdaopijiu.HuoYuanFragment.OftenFragment;
import com.lanvalor.qingdaopijiu.HuoYuanFragment.SupplyFragment;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.User.SearchHYActivity;
import com.lanvalor.qingdaopijiu.View.MyDialog;
import com.lanvalor.qingdaopijiu.activity.SweepQrcodeAddCarActivity;
import com.lanvalor.qingdaopijiu.app.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HuoYuanFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager vp;
    @BindView(R.id.tv_join)
    TextView tv_join;
    @BindView(R.id.tv_yaoqing)
    TextView tv_yaoqing;
    @BindView(R.id.rb_top_view)
    RelativeLayout rbTopView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; null until the
     * view is created.
     */
    Unbinder unbinder;
    private FragAdapter adapter;
    Intent intent;
    /**
     * Held in a field so the dialog's own button listener can dismiss it; replaced each time
     * showPermissionDialog runs.
     */
    private MyDialog loginOutDialog;

    public HuoYuanFragment() {
    }

    public static HuoYuanFragment newInstance() {
        HuoYuanFragment fragment = new HuoYuanFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_huoyuan, null);
        unbinder = ButterKnife.bind(this, view);
        // rbTopView is shown only on API 19 and above; below that it is GONE and takes no layout
        // space.
        if (Build.VERSION.SDK_INT >= 19) {
            rbTopView.setVisibility(View.VISIBLE);
        } else {
            rbTopView.setVisibility(View.GONE);
        }
        // List order fixes the page indexes: 0 is SupplyFragment and 1 is OftenFragment, and
        // onPageSelected and onClick both rely on this.
        List<Fragment> list = new ArrayList<>();
        list.add(new SupplyFragment());
        list.add(new OftenFragment());
        adapter = new FragAdapter(getChildFragmentManager(), list);
        vp.setAdapter(adapter);
        // A limit of 1 keeps one page on each side of the current one alive, so with two pages
        // both stay created while switching.
        vp.setOffscreenPageLimit(1);  //缓存页面个数
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                Log.d("测试代码", "onPageSelected选中了" + arg0);
                // Index 0 highlights tv_join (white background, black text) and clears tv_yaoqing;
                // any other index does the reverse. Tapping a label also reaches this callback
                // through setCurrentItem when the page changes, so the same colors get set twice.
                if (arg0 == 0) {
                    tv_join.setTextColor(getResources().getColor(R.color.black));
                    tv_yaoqing.setBackgroundColor(getResources().getColor(R.color.touming));
                    tv_join.setBackgroundColor(getResources().getColor(R.color.white));
                    tv_yaoqing.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_join.setTextColor(getResources().getColor(R.color.white));
                    tv_yaoqing.setBackgroundColor(getResources().getColor(R.color.white));
                    tv_join.setBackgroundColor(getResources().getColor(R.color.touming));
                    tv_yaoqing.setTextColor(getResources().getColor(R.color.black));
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                Log.d("测试代码", "onPageScrolled滑动中" + arg0);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // The values 1, 2 and 0 are ViewPager's dragging, settling and idle states; this
                // callback only logs them.
                if (i == 1) {
                    Log.d("测试代码", "onPageScrollStateChanged=======正在滑动SCROLL_STATE_DRAGGING");

                } else if (i == 2) {
                    Log.d("测试代码", "onPageScrollStateChanged=======自动沉降SCROLL_STATE_SETTLING");
                } else if (i == 0) {
                    Log.d("测试代码", "onPageScrollStateChanged=======空闲状态SCROLL_STATE_IDLE");
                }
            }
        });
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @OnClick({R.id.tv_join, R.id.tv_yaoqing, R.id.ll_search, R.id.ll_saoma})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_join:
                tv_join.setTextColor(getResources().getColor(R.color.black));
                tv_yaoqing.setBackgroundColor(getResources().getColor(R.color.touming));
                tv_join.setBackgroundColor(getResources().getColor(R.color.white));
                tv_yaoqing.setTextColor(getResources().getColor(R.color.white));
                vp.setCurrentItem(0, true);
                break;
            case R.id.tv_yaoqing:
                tv_join.setTextColor(getResources().getColor(R.color.white));
                tv_yaoqing.setBackgroundColor(getResources().getColor(R.color.white));
                tv_join.setBackgroundColor(getResources().getColor(R.color.touming));
                tv_yaoqing.setTextColor(getResources().getColor(R.color.black));
                vp.setCurrentItem(1, true);
                break;
            case R.id.ll_search:
                // Search opens only when isLogin() returns true; otherwise this method does
                // nothing more.
                if (isLogin()) {
                    intent = new Intent(getActivity(), SearchHYActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_saoma:
                // The permission check comes before the login check and returns early. Without
                // camera permission the user sees only the settings dialog, even when not logged
                // in.
                if(isNoCamerPermiss()){ //缺乏相机权限
                    showPermissionDialog();
                    return;
                }
                if (isLogin()){
                    intent = new Intent(getActivity(), SweepQrcodeAddCarActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Serves a fixed list of pre-built fragments: getItem returns the instance at position arg0,
     * and getCount is the list size, two here. FragmentPagerAdapter asks getItem only for a page
     * it has not already added, so these same instances are what the pager shows.
     */
    public class FragAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        public FragAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public Fragment getItem(int arg0) {
            return mFragments.get(arg0);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings once the view is gone; unbind throws if it is called
        // twice on the same binding.
        unbinder.unbind();
    }
    /**
     * True when the CAMERA permission is not granted to this app, checked against the hosting
     * activity.
     */
    private boolean isNoCamerPermiss() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
    }
    private void showPermissionDialog(){
        loginOutDialog = new MyDialog(getActivity(), R.style.CustomDialog, "操作提醒",
                "未授予必要权限:相机 ，请前往设置页面开启权限",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginOutDialog.dismiss();
                // Opens the system app-details settings screen for this app, addressed by a
                // package: URI built from the activity's package name, where the user can grant
                // the camera permission.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                startActivity(intent);
            }
        });
        loginOutDialog.show();
    }
}
