/*
 * Dialog fragment that shows one bean's stack codes and bucket codes in two two-column grids,
 * chosen by a three-tab strip. onCreateView builds the tab pager from mTitles, then fills both
 * grids from the outbound lists, which is the same data as tab 0. onTabSelect later refills both
 * grids from the outbound, take or receive lists of the chosen tab. Each grid shows its list under
 * a count heading, or hides itself with a count of 0 when the bean or the list is null or empty.
 * ok_tv2 dismisses the dialog.
 */
package com.lanvalor.qingdaopijiu.View;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Waybill.SimpleCardFragment;
import com.lanvalor.qingdaopijiu.reversetask.adapter.ReverseDialogBucketCodeAdapter;
import com.lanvalor.qingdaopijiu.reversetask.adapter.ReverseDialogStackCodeAdapter;
import com.lanvalor.qingdaopijiu.reversetask.bean.ReceverBucketCodeInfoListBean;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class ReverseBucketCodeListDialog extends DialogFragment implements OnTabSelectListener {


    private LinearLayout lay_stack, lay_bucket;
    private TextView view_line;
    /**
     * Passed unchanged to both adapters on every rebuild. This class never writes it, so it holds
     * whatever was set from outside, or 0 by default.
     */
    int type;
    private TextView tv_bucket_code, tv_stack_code;
    /**
     * Source of every list shown. Only the three-argument constructor sets it.
     */
    ReceverBucketCodeInfoListBean bean;
    Context context;
    ReverseDialogBucketCodeAdapter bucketAdapter;
    ReverseDialogStackCodeAdapter stackAdapter;

    /**
     * Stores the bean and context that onCreateView and onTabSelect read later.
     */
    public ReverseBucketCodeListDialog(Context context, int theme, ReceverBucketCodeInfoListBean bean) {
        super();
        this.bean = bean;
        this.context = context;
    }

    /**
     * Leaves bean and context null. In that case every grid takes the hidden path with a count of
     * 0.
     */
    public ReverseBucketCodeListDialog() {
        super();
    }

    private MyPagerAdapter pagerAdapter;
    /**
     * Page titles in order. Index 0 pairs with the Out lists in onTabSelect, index 1 with the Take
     * lists and index 2 with the Rec lists.
     */
    private final String[] mTitles = {
            "发货桶垛码", "提货桶垛码", "收货桶垛码"
    };
    ViewPager vp;
    SlidingTabLayout tabLayout;
    private MaxHeightRecyclerView recycler_bucket, recycler_stack;
    private TextView ok_tv2;
    /**
     * Holds the page fragments, one per title, appended in onCreateView. The pager adapter reads
     * its count and its pages from this list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public void setStyle(int style, int theme) {
        super.setStyle(style, theme);
    }

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_reverse_bucket_code, null);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tl_3);
        vp = (ViewPager) view.findViewById(R.id.vp);
        // The fragments must be in mFragments before the adapter is attached, because getCount
        // reads this list when the pager and the tab strip set up.
        for (String title : mTitles) {
            mFragments.add(SimpleCardFragment.getInstance(title));
        }
        // Uses the child fragment manager so the pages belong to this dialog fragment rather than
        // to the host activity.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(pagerAdapter);
        // The tab strip needs the pager's adapter to be set already, so this call must come after
        // setAdapter.
        tabLayout.setViewPager(vp);
        // Tab clicks go to onTabSelect, which replaces the contents of both grids.
        tabLayout.setOnTabSelectListener(this);

        ok_tv2 = (TextView) view.findViewById(R.id.ok_tv2);
        recycler_bucket = (MaxHeightRecyclerView) view.findViewById(R.id.recycler_bucket);
        recycler_stack = (MaxHeightRecyclerView) view.findViewById(R.id.recycler_stack);
        lay_bucket = (LinearLayout) view.findViewById(R.id.lay_bucket);
        lay_stack = (LinearLayout) view.findViewById(R.id.lay_stack);
        view_line = (TextView) view.findViewById(R.id.view_line);
        tv_bucket_code = (TextView) view.findViewById(R.id.tv_bucket_code);
        tv_stack_code = (TextView) view.findViewById(R.id.tv_stack_code);

        // The first fill uses the outbound lists, the same data onTabSelect shows for tab 0, so
        // the first tab has content before any tab is clicked. A null bean short-circuits before
        // getData is called.
        if (bean != null && bean.getData().getOutStackCodeList() != null && bean.getData().getOutStackCodeList().size() > 0) {

            // Builds a vertical grid with two columns. A new adapter and a new layout manager are
            // made each time a grid is filled.
            stackAdapter = new ReverseDialogStackCodeAdapter(context, type);
            GridLayoutManager manager1 = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
            manager1.setOrientation(GridLayoutManager.VERTICAL);
            recycler_stack.setLayoutManager(manager1);
            recycler_stack.setAdapter(stackAdapter);
            stackAdapter.setNewData(bean.getData().getOutStackCodeList());
            // The heading shows the list size. For example, a list of 3 codes gives 垛码明细(3).
            tv_stack_code.setText("垛码明细(" + bean.getData().getOutStackCodeList().size() + ")");
            recycler_stack.setVisibility(View.VISIBLE);
        } else {
            // GONE collapses the grid so it takes no space, while the heading still shows a count
            // of 0.
            recycler_stack.setVisibility(View.GONE);
            tv_stack_code.setText("垛码明细(0)");
        }
        // The bucket grid follows the same rule as the stack grid but is checked on its own, so
        // one grid can show while the other is hidden.
        if (bean != null && bean.getData().getOutBucketCodeList() != null && bean.getData().getOutBucketCodeList().size() > 0) {

            bucketAdapter = new ReverseDialogBucketCodeAdapter(context, type);
            GridLayoutManager manager1 = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
            manager1.setOrientation(GridLayoutManager.VERTICAL);
            recycler_bucket.setLayoutManager(manager1);
            recycler_bucket.setAdapter(bucketAdapter);
            bucketAdapter.setNewData(bean.getData().getOutBucketCodeList());
            tv_bucket_code.setText("桶码明细(" + bean.getData().getOutBucketCodeList().size() + ")");
            recycler_bucket.setVisibility(View.VISIBLE);
        } else {
            tv_bucket_code.setText("桶码明细(0)");
            recycler_bucket.setVisibility(View.GONE);
        }
        // This button only dismisses the dialog and passes nothing back to the caller.
        ok_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }


    /**
     * Rebuilds both grids for the chosen tab: position 0 reads the Out lists, 1 the Take lists and
     * 2 the Rec lists. Each branch replaces the adapters and layout managers, so nothing from the
     * previous tab is kept. Any other position leaves the grids unchanged.
     */
    @Override
    public void onTabSelect(int position) {
        if (position == 0) {
            // Repeats the first fill from onCreateView, so returning to the first tab brings back
            // the outbound data.
            if (bean != null && bean.getData().getOutStackCodeList() != null && bean.getData().getOutStackCodeList().size() > 0) {

                stackAdapter = new ReverseDialogStackCodeAdapter(context, type);
                GridLayoutManager manager1 = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
                manager1.setOrientation(GridLayoutManager.VERTICAL);
                recycler_stack.setLayoutManager(manager1);
                recycler_stack.setAdapter(stackAdapter);
                stackAdapter.setNewData(bean.getData().getOutStackCodeList());
                tv_stack_code.setText("垛码明细(" + bean.getData().getOutStackCodeList().size() + ")");
                recycler_stack.setVisibility(View.VISIBLE);
            } else {
                recycler_stack.setVisibility(View.GONE);
                tv_stack_code.setText("垛码明细(0)");
            }
            if (bean != null && bean.getData().getOutBucketCodeList() != null && bean.getData().getOutBucketCodeList().size() > 0) {

                bucketAdapter = new ReverseDialogBucketCodeAdapter(context, type);
                GridLayoutManager manager1 = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
                manager1.setOrientation(GridLayoutManager.VERTICAL);
                recycler_bucket.setLayoutManager(manager1);
                recycler_bucket.setAdapter(bucketAdapter);
                bucketAdapter.setNewData(bean.getData().getOutBucketCodeList());
                tv_bucket_code.setText("桶码明细(" + bean.getData().getOutBucketCodeList().size() + ")");
                recycler_bucket.setVisibility(View.VISIBLE);
            } else {
                tv_bucket_code.setText("桶码明细(0)");
                recycler_bucket.setVisibility(View.GONE);
            }

        } else if (position == 1) {

            // The Take lists each get their own null and empty check, so the stack list can be
            // empty while the bucket list is not.
            if (bean != null && bean.getData().getTakeStackCodeList() != null && bean.getData().getTakeStackCodeList().size() > 0) {

                stackAdapter = new ReverseDialogStackCodeAdapter(context, type);
                GridLayoutManager manager1 = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
                manager1.setOrientation(GridLayoutManager.VERTICAL);
                recycler_stack.setLayoutManager(manager1);
                recycler_stack.setAdapter(stackAdapter);
                stackAdapter.setNewData(bean.getData().getTakeStackCodeList());
                tv_stack_code.setText("垛码明细(" + bean.getData().getTakeStackCodeList().size() + ")");
                recycler_stack.setVisibility(View.VISIBLE);
            } else {
                recycler_stack.setVisibility(View.GONE);
                tv_stack_code.setText("垛码明细(0)");
            }
            if (bean != null && bean.getData().getTakeBucketCodeList() != null && bean.getData().getTakeBucketCodeList().size() > 0) {

                bucketAdapter = new ReverseDialogBucketCodeAdapter(context, type);
                GridLayoutManager manager1 = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
                manager1.setOrientation(GridLayoutManager.VERTICAL);
                recycler_bucket.setLayoutManager(manager1);
                recycler_bucket.setAdapter(bucketAdapter);
                bucketAdapter.setNewData(bean.getData().getTakeBucketCodeList());
                tv_bucket_code.setText("桶码明细(" + bean.getData().getTakeBucketCodeList().size() + ")");
                recycler_bucket.setVisibility(View.VISIBLE);
            } else {
                tv_bucket_code.setText("桶码明细(0)");
                recycler_bucket.setVisibility(View.GONE);
            }

        } else if (position == 2) {

            // The Rec lists are filled the same way.
            if (bean != null && bean.getData().getRecStackCodeList() != null && bean.getData().getRecStackCodeList().size() > 0) {

                stackAdapter = new ReverseDialogStackCodeAdapter(context, type);
                GridLayoutManager manager1 = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
                manager1.setOrientation(GridLayoutManager.VERTICAL);
                recycler_stack.setLayoutManager(manager1);
                recycler_stack.setAdapter(stackAdapter);
                stackAdapter.setNewData(bean.getData().getRecStackCodeList());
                tv_stack_code.setText("垛码明细(" + bean.getData().getRecStackCodeList().size() + ")");
                recycler_stack.setVisibility(View.VISIBLE);
            } else {
                recycler_stack.setVisibility(View.GONE);
                tv_stack_code.setText("垛码明细(0)");
            }
            if (bean != null && bean.getData().getRecBucketCodeList() != null && bean.getData().getRecBucketCodeList().size() > 0) {

                bucketAdapter = new ReverseDialogBucketCodeAdapter(context, type);
                GridLayoutManager manager1 = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
                manager1.setOrientation(GridLayoutManager.VERTICAL);
                recycler_bucket.setLayoutManager(manager1);
                recycler_bucket.setAdapter(bucketAdapter);
                bucketAdapter.setNewData(bean.getData().getRecBucketCodeList());
                tv_bucket_code.setText("桶码明细(" + bean.getData().getRecBucketCodeList().size() + ")");
                recycler_bucket.setVisibility(View.VISIBLE);
            } else {
                recycler_bucket.setVisibility(View.GONE);
                tv_bucket_code.setText("桶码明细(0)");
            }

        }
    }

    /**
     * Tapping the tab that is already selected does nothing, so the grids keep their contents.
     */
    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Page i shows mFragments.get(i) under the title mTitles[i], so the two must stay in the same
     * order.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
