/*
 * Shows the signing history of one agreement. onCreate sets up the list, then initData fetches the
 * log for the acceptCode passed in the intent. The response is parsed with Gson into a generic
 * HttpResponse of AcceptBean items and handed to the adapter with setNewData. The empty-state view
 * appears when nothing came back. A loading dialog covers the request and is closed on both
 * success and error.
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
import com.lanvalor.qingdaopijiu.Bean.AcceptBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.adapter.AcceptListAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.compat.HttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The history of a joined fleet's collection agreement (代收协议记录): each time it was signed, from
 * when to when it holds. Opened from the joined fleets with the agreement's "acceptCode".
 */
public class TheCollectingAgreementActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;

    /**
     * Only seeds the adapter. Later loads go through setNewData and never touch this field.
     */
    private final List<AcceptBean> records = new ArrayList<>();
    private AcceptListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_collecting_agreement);
        ButterKnife.bind(this);
        setTitle("协议记录");
        adapter = new AcceptListAdapter(this, records);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        initData();
    }

    private void initData() {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        // getStringExtra returns null when the intent carries no acceptCode, so the map then holds
        // a null value, and how that is sent depends on OkgoUtils.
        map.put("acceptCode", getIntent().getStringExtra("acceptCode"));
        OkgoUtils.get(HttpPath.AcceptVehicleCollectionLog, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                loading(false);
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                // real AcceptBean objects inside data instead of untyped maps.
                HttpResponse<List<AcceptBean>> response = new Gson().fromJson(json,
                        new TypeToken<HttpResponse<List<AcceptBean>>>() {
                        }.getType());
                // A null data field is treated as an empty list, so the empty-state check below
                // still works.
                List<AcceptBean> data = response.data == null ? new ArrayList<>() : response.data;
                adapter.setNewData(data);
                // Only the empty-state view is toggled here, and the RecyclerView itself stays
                // visible.
                layNoData.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                // Hidden on error as well. Otherwise the dialog, which is not cancelable by an
                // outside touch, would stay up until back is pressed.
                loading(false);
                toast(errorBean.msg);
            }
        });
    }
}
