/*
 * Shows a paged list of complaints filtered by the abnormalFrom tab value, and lets the driver
 * confirm satisfaction with a complaint on the first tab. Switching tabs restyles both tab
 * buttons, empties the list and reloads from page 1 with the new abnormalFrom. Pull-to-refresh and
 * load-more move the inherited page field before each getData call. getData replaces the list on
 * page 1, appends after that, and undoes a load-more's page step on failure. A row tap opens the
 * confirmation dialog only while abnormalFrom is 1, and confirming posts that row's code.
 */
package com.lanvalor.qingdaopijiu.User;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvalor.qingdaopijiu.Bean.ComplaintsListBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringTestback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.View.MyDialog;
import com.lanvalor.qingdaopijiu.adapter.ComplainListAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Complaints (投诉), in two tabs sent as abnormalFrom: 1 the complaints the driver made, 0 those
 * made about the driver (orderDetailAbnormal/list), paged. Tapping one of the driver's own
 * complaints asks to confirm being satisfied with how it was handled (satisfyConfirm).
 */
public class ComplaintActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;
    @BindView(R.id.txt_tousu_my)
    TextView txtTousuMy;
    @BindView(R.id.txt_tousu_other)
    TextView txtTousuOther;

    /**
     * Shared with the adapter, which reads it for each row; it is emptied in place on tab switches
     * and on page-1 loads.
     */
    private final List<ComplaintsListBean> dataList = new ArrayList<>();
    private ComplainListAdapter adapter;
    /**
     * Kept in a field so the confirm button's listener, which runs after construction has
     * finished, can dismiss the dialog that owns it.
     */
    private MyDialog myDialog;
    /** The tab: 1 我的投诉, 0 投诉我的. */
    private int abnormalFrom = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        ButterKnife.bind(this);
        adapter = new ComplainListAdapter(this, dataList, abnormalFrom);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows on the 0 tab ignore taps, so only the driver's own complaints can be
                // confirmed.
                if (abnormalFrom == 1) {
                    // The position indexes dataList directly, because the adapter shows that same
                    // list in the same order.
                    confirmSatisfied(dataList.get(position).getCode());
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

    @OnClick({R.id.img_back, R.id.txt_tousu_my, R.id.txt_tousu_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_tousu_my:
            case R.id.txt_tousu_other:
                // Either tab button sets abnormalFrom from the view tapped: txt_tousu_my gives 1
                // and txt_tousu_other gives 0. Tapping the tab already shown still reloads.
                abnormalFrom = view.getId() == R.id.txt_tousu_my ? 1 : 0;
                // The selected tab gets its plain drawable and white text; the other gets its _no
                // drawable and colorred text.
                txtTousuMy.setBackgroundResource(abnormalFrom == 1 ? R.drawable.bg_tousu_my : R.drawable.bg_tousu_my_no);
                txtTousuOther.setBackgroundResource(abnormalFrom == 0 ? R.drawable.bg_tousu_other : R.drawable.bg_tousu_other_no);
                txtTousuMy.setTextColor(getResources().getColor(abnormalFrom == 1 ? R.color.white : R.color.colorred));
                txtTousuOther.setTextColor(getResources().getColor(abnormalFrom == 0 ? R.color.white : R.color.colorred));
                // The old tab's rows are cleared at once, so they are neither shown nor tapped
                // under the new tab while its first page loads.
                dataList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getData();
                break;
        }
    }

    private void getData() {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "" + page);
        map.put("pageSize", "" + pagesize);
        // abnormalFrom is the only filter, and paging works the same way on both tabs.
        map.put("abnormalFrom", "" + abnormalFrom);
        OkgoUtils.get(HttpPath.OrderDetailAbnormal_list, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                loading(false);
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    dataList.clear();
                }
                try {
                    // The page sits at data.records. A JSONException is only logged, which leaves
                    // the list as cleared or as it was.
                    String records = new JSONObject(json).getJSONObject("data").getJSONArray("records").toString();
                    dataList.addAll(new Gson().<List<ComplaintsListBean>>fromJson(records,
                            new TypeToken<List<ComplaintsListBean>>() {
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
                // Steps a failed load-more back so the same page is asked for again; a failed page
                // 1 leaves page at 1.
                if (page > 1) {
                    page--;
                }
                toast(errorBean.msg);
            }
        });
    }

    private void confirmSatisfied(String code) {
        // Nothing is sent unless the confirm button is pressed, and the dialog closes before the
        // post starts.
        myDialog = new MyDialog(this, R.style.CustomDialog, "满意度确认", "确认对该投诉的处理结果满意？", v -> {
            myDialog.dismiss();
            HashMap<String, String> map = new HashMap<>();
            map.put("code", code);
            OkgoUtils.post(HttpPath.SatisfyConfirm, map, new MyStringTestback() {
                @Override
                public void onTransformSuccess(ErrorBean succseeBean) {
                    // Only the server's message is shown; the list is not reloaded after a
                    // confirmation.
                    toast(succseeBean.msg);
                }

                @Override
                public void onTransformError(ErrorBean errorBean) {
                    toast(errorBean.msg);
                }
            });
        });
        myDialog.show();
    }
}
