/*
 * Lists insurance policies page by page, with optional filters chosen on
 * SearchInsurancePolicyActivity, and opens a policy's PDF when a row is tapped. The seven filter
 * fields are the state shared by the title handlers, onActivityResult and getData. The search
 * screen starts with the current values, its result overwrites them, and getData sends only the
 * non-empty ones. A second title handler blanks all the filters and reloads. Every reload path
 * sets page before calling getData, which replaces dataList on page 1 and appends to it otherwise.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvalor.qingdaopijiu.Bean.InsurancePolicyBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.activity.SearchInsurancePolicyActivity;
import com.lanvalor.qingdaopijiu.adapter.InsurancePolicyAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.compat.ToolUtils;
import com.lanvalor.qingdaopijiu.utils.OSSUrlCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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

public class PolicyActivity extends BaseActivity {
    /**
     * Backing list handed to insurancePolicyAdapter. Each change to it is followed by
     * notifyDataSetChanged.
     */
    private List<InsurancePolicyBean> dataList = new ArrayList<>();
    InsurancePolicyAdapter insurancePolicyAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;

    /**
     * The filter values stay null until the search screen returns or the reset handler blanks
     * them. getData treats null and empty the same way.
     */
    private String mainOrderNumber; //订单编号
    private String orderDetailNumber; //运单编号
    private String applyPolicyNo; //确认单保单号
    private String shipmentInfo; //托运人
    private String driverInfo; //承运人信息
    private String starttime; //开单开始
    private String endtime; //开单结束

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_listview);
        ButterKnife.bind(this);
        setTitleWithRightImg2("保单列表", 0, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current filters are sent along so the search form can start from them.
                // Request code 1234 is the value onActivityResult matches on.
                Intent intent = new Intent(PolicyActivity.this, SearchInsurancePolicyActivity.class);
                intent.putExtra("mainOrderNumber", mainOrderNumber);
                intent.putExtra("orderDetailNumber", orderDetailNumber);
                intent.putExtra("applyPolicyNo", applyPolicyNo);
                intent.putExtra("shipmentInfo", shipmentInfo);
                intent.putExtra("driverInfo", driverInfo);
                intent.putExtra("starttime", starttime);
                intent.putExtra("endtime", endtime);
                startActivityForResult(intent, 1234);

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blanks every filter instead of setting it to null. getData skips both, so the
                // next request carries only the paging parameters.
                mainOrderNumber = "";
                orderDetailNumber = "";
                applyPolicyNo = "";
                shipmentInfo = "";
                driverInfo = "";
                starttime = "";
                endtime = "";
                page = 1;
                getData();
            }
        });
        inintview();
    }

    private void inintview() {
        insurancePolicyAdapter = new InsurancePolicyAdapter(this, dataList);
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mManager);
        recyclerView.setAdapter(insurancePolicyAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row without a PDF path only gets a toast. Otherwise the path goes through
                // OSSUrlCompat.getCompatUrl and is opened with a generic view Intent, so the
                // system picks the viewer.
                if (ToolUtils.isNotEmpty(dataList.get(position).getOpenInsurePDF())) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(OSSUrlCompat.getCompatUrl(dataList.get(position).getOpenInsurePDF())));
                    startActivity(intent);
                } else {
                    toast("详情pdf文件为空");
                }

            }
        });
        getData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes the reply replace the current rows.
                page = 1;
                getData();
                refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests the next page, whose records are appended to those already shown.
                page = page + 1;
                getData();
                refreshLayout.finishLoadMore(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code RESULT_FILTER and a non-null Intent are required. Backing out of
        // the search screen therefore leaves the current filters and list untouched.
        if (resultCode == SearchInsurancePolicyActivity.RESULT_FILTER && data != null) {
            if (requestCode == 1234) {
                // Each extra overwrites its field. If an extra is absent, getStringExtra returns
                // null and that filter is dropped from the next request.
                mainOrderNumber = data.getStringExtra("mainOrderNumber");
                orderDetailNumber = data.getStringExtra("orderDetailNumber");
                applyPolicyNo = data.getStringExtra("applyPolicyNo");
                shipmentInfo = data.getStringExtra("shipmentInfo");
                driverInfo = data.getStringExtra("driverInfo");
                starttime = data.getStringExtra("starttime");
                endtime = data.getStringExtra("endtime");
                // New filters restart paging so results from the old filters are not mixed in.
                page = 1;
                getData();
            }
        }
    }

    private void getData() {
        loading(true);
        HashMap<String, String> params = new HashMap<>();

        // The paging parameters are always sent, and page and pagesize are inherited fields.
        params.put("pageNum", "" + page);
        params.put("pageSize", "" + pagesize);

        // TextUtils.isEmpty is true for null as well as for an empty string, so an unset filter is
        // left out of the query instead of being sent blank.
        if (!TextUtils.isEmpty(mainOrderNumber))
            params.put("mainOrderNumber", mainOrderNumber);
        if (!TextUtils.isEmpty(orderDetailNumber))
            params.put("orderDetailNumber", orderDetailNumber);

        if (!TextUtils.isEmpty(applyPolicyNo))
            params.put("applyPolicyNo", applyPolicyNo);
        if (!TextUtils.isEmpty(shipmentInfo))
            params.put("shipmentInfo", shipmentInfo);
        if (!TextUtils.isEmpty(driverInfo))
            params.put("driverInfo", driverInfo);
        // The two date fields are sent under the names gmtCreatedStart and gmtCreatedEnd, not
        // under their own field names.
        if (!TextUtils.isEmpty(starttime))
            params.put("gmtCreatedStart", starttime);
        if (!TextUtils.isEmpty(endtime))
            params.put("gmtCreatedEnd", endtime);


        OkgoUtils.get(HttpPath.OpenInsure, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                loading(false);
                try {
                    // dataList is cleared only after a reply arrives, so a refresh keeps the old
                    // rows visible until the new ones come in.
                    if (page == 1) {
                        dataList.clear();
                    }
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                    List<InsurancePolicyBean> arrayList = new ArrayList<>();

                    JSONObject jsonObject = new JSONObject(json);
                    // Without a data key, arrayList stays empty. A data object lacking records
                    // throws JSONException.
                    if (jsonObject.has("data")) {
                        JSONArray lists = jsonObject.getJSONObject("data").getJSONArray("records");
                        arrayList = new Gson().fromJson(lists.toString(), new TypeToken<List<InsurancePolicyBean>>() {
                        }.getType());
                    }
                    if (arrayList != null && arrayList.size() > 0) {
                        dataList.addAll(arrayList);
                    }
                    // The empty state depends on the whole list. An empty later page keeps the
                    // earlier rows, while an empty first page shows layNoData.
                    if (dataList.size() > 0) {
                        layNoData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        layNoData.setVisibility(View.VISIBLE);
                    }
                    insurancePolicyAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure can leave nothing to show, for example on a first page whose
                    // old rows were just cleared. In that case the empty state is shown instead of
                    // a blank list.
                    if (dataList.isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        layNoData.setVisibility(View.VISIBLE);
                    }
                    insurancePolicyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {

                // On a request failure the list and the page counter stay unchanged, and only the
                // message is shown.
                loading(false);
                toast(errorBean.msg);
            }
        });

    }


}
