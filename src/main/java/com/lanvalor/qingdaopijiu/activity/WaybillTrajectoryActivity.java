/*
 * Shows a read-only list of waybill trace entries passed in the "data" extra. Pull-to-refresh and
 * load-more are disabled, and an empty list swaps the RecyclerView for the no-data layout.
 */
package com.lanvalor.qingdaopijiu.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvalor.qingdaopijiu.Bean.YundanDetailBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.adapter.WaybillTrajectoryAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WaybillTrajectoryActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;


    WaybillTrajectoryAdapter waybillTrajectoryAdapter;
    /**
     * Replaced in onCreate by the Intent extra, which must be present and be an ArrayList for the
     * cast and the later size() call to work.
     */
    private List<YundanDetailBean.DataBean.OrderTraceListBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_listview_withpadding);
        ButterKnife.bind(this);
        setTitle("运单轨迹");
        dataList = (ArrayList<YundanDetailBean.DataBean.OrderTraceListBean>) getIntent().getSerializableExtra("data");
        inintview();

    }

    /**
     * Sets visibility from the list size before attaching the adapter. For example, zero entries
     * show layNoData and hide the RecyclerView, while one or more entries do the reverse.
     */
    private void inintview() {
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        if (dataList.size()>0){
            layNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else {
            //如果轨迹数据为空，显示空布局
            layNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // The adapter gets the same list reference and is attached even when the list is empty and
        // the RecyclerView is hidden.
        waybillTrajectoryAdapter = new WaybillTrajectoryAdapter(this,dataList);

        // A vertical LinearLayoutManager stacks the trace entries top to bottom in list order.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(waybillTrajectoryAdapter);
    }
}
