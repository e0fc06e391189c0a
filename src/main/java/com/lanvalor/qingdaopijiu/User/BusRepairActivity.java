/*
 * Lists the driver's repair requests a page at a time and handles the two row actions that the
 * adapter calls back into. getData fetches the page held in the inherited page field. It replaces
 * the list on page 1, appends on later pages, and drives both the empty view and the refresh
 * footer. Pull-to-refresh resets page to 1 and load-more increments it, each before calling
 * getData. GoDetail fetches a request's review records by its code and shows them in a dialog.
 * GoUp posts the report and then reloads from page 1 so the row's new state appears.
 */
package com.lanvalor.qingdaopijiu.User;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvalor.qingdaopijiu.Bean.ReviewRecordListBean;
import com.lanvalor.qingdaopijiu.Bean.VehicleMaintenanceBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringTestback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.adapter.ReviewRecordListAdapter;
import com.lanvalor.qingdaopijiu.adapter.VehicleMaintenanceAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Vehicle repair (车辆维修): the driver's repair requests (vehicleRepairApply), paged. A row's
 * detail shows its review records (reviewRecord/list) as a numbered timeline; an approved repair
 * not yet reported offers 上报, which reports it finished (vehicleRepairApply/report).
 */
public class BusRepairActivity extends BaseActivity implements VehicleMaintenanceAdapter.VehicleMaintenanceInterface {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;

    /**
     * Backs the adapter directly and is cleared and refilled in place, never replaced, so the
     * adapter sees each change once notifyDataSetChanged runs.
     */
    private final List<VehicleMaintenanceBean> dataList = new ArrayList<>();
    private VehicleMaintenanceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_listview);
        ButterKnife.bind(this);
        setTitle("车辆维修");
        adapter = new VehicleMaintenanceAdapter(this, dataList);
        // Registers this activity to receive the rows' detail and report taps, which arrive as
        // GoDetail and GoUp below.
        adapter.setVehicleMaintvenanceInterface(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> {
            // Pull-to-refresh restarts at the first page, so the success callback clears the list
            // before adding rows.
            page = 1;
            getData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Load-more asks for the next page; if that request fails, the error callback steps
            // page back so the same page is asked for again.
            page++;
            getData();
        });
        getData();
    }

    private void getData() {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "" + page);
        map.put("pageSize", "" + pagesize);
        OkgoUtils.get(HttpPath.VehicleRepairApply, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                loading(false);
                // Only one of refresh or load-more started this request, but both are finished
                // because the callback cannot tell which one it was.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                // Page 1 replaces the list and later pages append; for example, page 3 adds its
                // records after the rows of pages 1 and 2.
                if (page == 1) {
                    dataList.clear();
                }
                try {
                    // The rows sit at data.records of the paged response. A missing key throws
                    // JSONException, which is only logged and leaves the list as it was after the
                    // clear above.
                    String records = new JSONObject(json).getJSONObject("data").getJSONArray("records").toString();
                    dataList.addAll(new Gson().<List<VehicleMaintenanceBean>>fromJson(records,
                            new TypeToken<List<VehicleMaintenanceBean>>() {
                            }.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Exactly one of the empty view and the list is visible. The choice is made after
                // parsing, so a failed parse on page 1 shows the empty view.
                layNoData.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // Undoes the increment made by load-more so the failed page is retried next time;
                // a failed page 1 leaves page at 1.
                if (page > 1) {
                    page--;
                }
                toast(errorBean.msg);
            }
        });
    }

    /** The request's review records, newest first, in a dialog. */
    @Override
    public void GoDetail(VehicleMaintenanceBean item) {
        HashMap<String, String> map = new HashMap<>();
        // The request's code selects whose review records the server returns.
        map.put("code", item.getCode());
        OkgoUtils.get(HttpPath.ReviewRecordlist, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                try {
                    // Unlike the repair list, this response carries the records as a plain array
                    // at data rather than inside a paged object.
                    String data = new JSONObject(json).getJSONArray("data").toString();
                    List<ReviewRecordListBean> records = new Gson().fromJson(data,
                            new TypeToken<List<ReviewRecordListBean>>() {
                            }.getType());
                    // A fresh list is built for each dialog and becomes its content view; the
                    // dialog's only button just closes it.
                    RecyclerView list = new RecyclerView(BusRepairActivity.this);
                    list.setLayoutManager(new LinearLayoutManager(BusRepairActivity.this));
                    list.setAdapter(new ReviewRecordListAdapter(BusRepairActivity.this, records));
                    new AlertDialog.Builder(BusRepairActivity.this).setTitle("审核记录").setView(list)
                            .setPositiveButton("确定", null).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
            }
        });
    }

    /** Reports the approved repair finished, then reloads. */
    @Override
    public void GoUp(VehicleMaintenanceBean item) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", item.getCode());
        OkgoUtils.post(HttpPath.VehicleRepairApply_Report, map, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.msg);
                // Reloads from the first page so the reported row is fetched again with its new
                // state; a failure reloads nothing.
                page = 1;
                getData();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
            }
        });
    }
}
