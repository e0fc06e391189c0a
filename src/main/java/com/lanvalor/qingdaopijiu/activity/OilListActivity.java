/*
 * Shows the oil card change records in pages from the GasStationPaymentlist endpoint, with
 * pull-to-refresh and load-more. Both gestures first change the page counter and then call
 * getData, which sends pageNum and pageSize. The response's data.records array is parsed into
 * beans. On page 1 the list is cleared before the new rows are added; on later pages they are
 * appended. A failed request moves the page counter back by one.
 */
package com.lanvalor.qingdaopijiu.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvalor.qingdaopijiu.Bean.OilLitJiluBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.adapter.OliListJiLuAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OilListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;
    OliListJiLuAdapter oliListJiLuAdapter;
    private List<OilLitJiluBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_listview);
        ButterKnife.bind(this);
        setTitle("油卡变动记录");
        inintview();
    }

    private void inintview() {
        oliListJiLuAdapter = new OliListJiLuAdapter(this, dataList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(oliListJiLuAdapter);
        getData();

        //网络访问
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the success handler clear the old rows before adding
                // the new ones.
                page = 1;
                getData();
                // The spinner is closed as soon as the request is sent, without waiting for the
                // reply. The success handler closes it again.
                refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter moves forward before the request. onTransformError moves it back if
                // the request fails.
                page++;
                getData();
                refreshLayout.finishLoadMore(true);
            }
        });
    }

    private void getData() {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        //页码，每页行数
        map.put("pageNum", "" + page);
        map.put("pageSize", "" + pagesize);
        OkgoUtils.get(HttpPath.GasStationPaymentlist, map, new MyStringCallback() {

            @Override
            public void onTransformSuccess(String response) {
                loading(false);
                try {
                    // Clearing here, not when the refresh starts, keeps the old rows on screen
                    // until a reply arrives.
                    if (page == 1) {
                        dataList.clear();
                    }
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                    List<OilLitJiluBean> listData = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);

                    // With no "data" key, listData stays empty. On page 1 this leaves an empty
                    // list and shows the no-data view.
                    if (jsonObject.has("data")) {

                        JSONObject obj = jsonObject.getJSONObject("data");
                        // A missing "records" array throws JSONException. It is only logged and the
                        // adapter is refreshed, so visibility stays as it was.
                        JSONArray records = obj.getJSONArray("records");

                        String s = records.toString();
                        // A TypeToken keeps the generic List<OilLitJiluBean> type so Gson builds
                        // beans rather than maps.
                        listData = new Gson().fromJson(s, new TypeToken<List<OilLitJiluBean>>() {
                        }.getType());
                    }

                    if (listData != null && listData.size() > 0) {
                        dataList.addAll(listData);
                    }
                    // Visibility depends on all rows loaded so far, not just this page.
                    if (dataList.size() > 0) {
                        layNoData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        layNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    oliListJiLuAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    oliListJiLuAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onTransformError(ErrorBean error) {
                loading(false);
                toast(error.msg);
                // Rolls back the forward step made by load-more. For example, if page 3 fails, the
                // counter returns to 2 and the next load-more asks for 3 again. Page 1 is never
                // lowered.
                if (page > 1) {
                    page--;
                }
            }

        });
    }


}
