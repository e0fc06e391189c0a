/*
 * Pages the transaction records into a shared list. page and pagesize come from BaseActivity,
 * starting at 1 and 10. Each request sends them as pageNum and pageSize, plus whatever addFilters
 * adds, and appends the response's data.records array. Page 1 replaces the list, a later page
 * extends it, and a failed load steps page back so the next attempt repeats the same page. Both
 * refresh indicators close on every response, and the empty view and the list swap visibility
 * depending on whether anything is held.
 */
package com.lanvalor.qingdaopijiu.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvalor.qingdaopijiu.Bean.UserTeansactionRecordsBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.adapter.UserTeansactionRecordsAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易记录: the wallet's money in and out (shipmentPaidRecord), a page at a time; pulling down
 * reloads from the first page, reaching the end loads the next.
 */
public class UserTeansactionRecordsActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;

    /**
     * The adapter is built over this list and told to redraw after each change. The list is
     * cleared only when page 1 arrives.
     */
    private final List<UserTeansactionRecordsBean> dataList = new ArrayList<>();
    private UserTeansactionRecordsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_listview);
        ButterKnife.bind(this);
        setTitle("交易记录");
        adapter = new UserTeansactionRecordsAdapter(this, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Resetting page before getData makes the success handler clear the list. For example,
        // after three loaded pages, page goes from 3 back to 1.
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            getData();
        });
        // Incremented before the request. If the request fails, the error handler decrements it
        // again, so page only stays advanced once a page has actually loaded.
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            getData();
        });
        getData();
    }

    /** Parameters narrowing the records (none here: every record). */
    protected void addFilters(HashMap<String, String> map) {
    }

    private void getData() {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        // With the defaults, the second load-more asks for pageNum 3 and pageSize 10.
        map.put("pageNum", "" + page);
        map.put("pageSize", "" + pagesize);
        // Runs after the paging keys, so a subclass can add keys or overwrite pageNum and pageSize
        // in the same map.
        addFilters(map);
        OkgoUtils.get(HttpPath.ShipmentPaidRecord, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                loading(false);
                // Both are finished whichever gesture started the request, so neither spinner is
                // left running.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                // The list is cleared on the response rather than before the request, so the old
                // rows stay on screen while page 1 reloads.
                if (page == 1) {
                    dataList.clear();
                }
                try {
                    // Only data.records is read. A missing key throws JSONException, which is
                    // caught, so the list keeps what it had and the visibility and redraw below
                    // still run.
                    String records = new JSONObject(json).getJSONObject("data").getJSONArray("records").toString();
                    List<UserTeansactionRecordsBean> list = new Gson().fromJson(records,
                            new TypeToken<List<UserTeansactionRecordsBean>>() {
                            }.getType());
                    dataList.addAll(list);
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
                // Page 1 is never decremented, so a failed refresh retries page 1. A failed
                // load-more of page 3 sets page back to 2.
                if (page > 1) {
                    page--;
                }
                toast(errorBean.msg);
            }
        });
    }
}
