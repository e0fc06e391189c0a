/*
 * Lists the driver's contracts one page at a time and opens a row's contract file when its
 * btn_sure child view is tapped. Pull-to-refresh and load-more set the inherited page field.
 * getData then fetches that page, clears the list on page 1, appends otherwise, and toggles the
 * empty view. open passes the contract URL through OSSUrlCompat.getCompatUrl and hands it to the
 * system as a view intent. When the URL is empty it shows a toast instead.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvalor.qingdaopijiu.Bean.InsurancePolicyBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.adapter.ContractListAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.compat.ToolUtils;
import com.lanvalor.qingdaopijiu.utils.OSSUrlCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * My contracts (我的合同): the transport contracts of the driver's waybills (orderDetailContract),
 * paged; a row's 查看合同 opens its contract document in a viewer, as the policies' PDFs are.
 */
public class ContractActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;

    /**
     * Filled in place by getData and read by position in the child-click listener.
     */
    private final List<InsurancePolicyBean> dataList = new ArrayList<>();
    private ContractListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_listview);
        ButterKnife.bind(this);
        setTitle("我的合同");
        adapter = new ContractListAdapter(this, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the btn_sure child opens the contract; taps on other child views of the row
                // are ignored.
                if (view.getId() == R.id.btn_sure) {
                    open(dataList.get(position));
                }
            }
        });
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            getData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            getData();
        });
        getData();
    }

    private void open(InsurancePolicyBean contract) {
        // A URL that ToolUtils.isNotEmpty rejects is reported with a toast instead of being
        // opened.
        if (ToolUtils.isNotEmpty(contract.getContractUrl())) {
            // The stored URL goes through OSSUrlCompat.getCompatUrl before parsing, and
            // ACTION_VIEW lets whichever app handles that URI show the document.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(OSSUrlCompat.getCompatUrl(contract.getContractUrl()))));
        } else {
            toast("合同文件为空");
        }
    }

    private void getData() {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "" + page);
        map.put("pageSize", "" + pagesize);
        OkgoUtils.get(HttpPath.OrderDetailContract, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                loading(false);
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                // Page 1 replaces the list, so a refresh shows no rows twice; later pages append.
                if (page == 1) {
                    dataList.clear();
                }
                try {
                    // The rows sit at data.records. A JSONException is only logged, leaving the
                    // list as cleared or as it was.
                    String records = new JSONObject(json).getJSONObject("data").getJSONArray("records").toString();
                    dataList.addAll(new Gson().<List<InsurancePolicyBean>>fromJson(records,
                            new TypeToken<List<InsurancePolicyBean>>() {
                            }.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                layNoData.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // A failed load-more steps page back so the same page is requested next time; page
                // 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                toast(errorBean.msg);
            }
        });
    }
}
