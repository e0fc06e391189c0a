/*
 * Shows a paged list of evaluation records in one of two modes, chosen by the two tab TextViews,
 * and opens a detail screen for a tapped row. onCreate binds the views and calls inintview, which
 * wires the adapter and the click and refresh listeners, then starts the first load. getData
 * fetches one page for the current page and abnormalFrom values and merges it into dataList. The
 * adapter was built on dataList and reads it directly. Tab clicks, pull-to-refresh and load-more
 * each change page or abnormalFrom before calling getData.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Bean.MinePingBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.adapter.PingJiaAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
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

public class PingJiaActivity extends BaseActivity {
    /**
     * Shared with pingJiaAdapter by reference, so every change must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    private List<MinePingBean.DataBean.RecordsBean> dataList = new ArrayList<>();
    PingJiaAdapter pingJiaAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;

    @BindView(R.id.txt_tousu_my)
    TextView txtTousuMy;
    @BindView(R.id.txt_tousu_other)
    TextView txtTousuOther;

    /**
     * Mode sent as commentType in both the list request and the detail Intent. It is 1 while the
     * txtTousuMy tab is selected, which is the start state, and 0 for txtTousuOther.
     */
    private int abnormalFrom = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        ButterKnife.bind(this);
        inintview();
    }

    private void inintview() {
        txtTousuMy.setText("我评价的");
        txtTousuOther.setText("评价我的");
        // The adapter gets the starting mode here, and getData passes the current mode again
        // through serType after each load.
        pingJiaAdapter = new PingJiaAdapter(this, dataList,abnormalFrom);
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mManager);
        recyclerView.setAdapter(pingJiaAdapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexing dataList by the adapter position works because the adapter displays
                // that same list.
                Intent intent = new Intent(PingJiaActivity.this, EvluateDetailActivity.class);
                intent.putExtra("commentType", abnormalFrom);
                // The record's code is sent under the key "bar", together with the mode, so the
                // detail screen can find the same record.
                intent.putExtra("bar", dataList.get(position).getCode());
                startActivity(intent);

            }
        });
        getData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page to 1 makes getData clear dataList when the reply arrives, so the
                // list is replaced instead of appended to.
                page = 1;
                getData();
                refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the inherited page counter before requesting. For example, after pages
                // 1 and 2 this asks for pageNum 3, and its records are appended.
                page = page + 1;
                getData();
                refreshLayout.finishLoadMore(true);

            }
        });
    }

    private void getData() {
        loading(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "" + page);
        params.put("pageSize", "" + pagesize);
        params.put("commentType", ""+abnormalFrom);
        OkgoUtils.get(HttpPath.mine_pingjia, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                // The loading indicator is hidden first, so it goes away even if parsing throws.
                loading(false);
                try {
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                    // The list is cleared only here, after the reply, so old rows stay visible
                    // while a refresh request is pending.
                    if (page == 1) {
                        dataList.clear();
                    }
                    List<MinePingBean.DataBean.RecordsBean> arrayList = new ArrayList<>();

                    JSONObject jsonObject = new JSONObject(json);
                    // A reply without data adds nothing, because arrayList stays empty. A data
                    // object lacking records throws JSONException and ends in the catch.
                    if (jsonObject.has("data")) {
                        JSONArray lists = jsonObject.getJSONObject("data").getJSONArray("records");
                        arrayList = new Gson().fromJson(lists.toString(), new TypeToken<List<MinePingBean.DataBean.RecordsBean>>() {
                        }.getType());
                    }
                    // Guards against a null result from Gson as well as against an empty page.
                    if (arrayList != null && arrayList.size() > 0) {
                        dataList.addAll(arrayList);
                    }
                    // Visibility follows the whole accumulated list, not just this page. An empty
                    // page 3 keeps the earlier rows shown, while an empty page 1 shows layNoData.
                    if (dataList.size() > 0) {
                        layNoData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        layNoData.setVisibility(View.VISIBLE);
                    }
                    pingJiaAdapter.serType(abnormalFrom);
                    pingJiaAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    pingJiaAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {

                loading(false);
                toast(errorBean.msg);
            }
        });

    }

    @OnClick({R.id.img_back, R.id.txt_tousu_my, R.id.txt_tousu_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_tousu_my:
                // Each tab click sets the mode and swaps the two tabs' backgrounds and text
                // colours. It then clears the rows and redraws before restarting at page 1, so
                // rows from the other mode never show while the new request is pending.
                abnormalFrom = 1;
                txtTousuMy.setBackgroundResource(R.drawable.bg_tousu_my);
                txtTousuOther.setBackgroundResource(R.drawable.bg_tousu_other_no);

                txtTousuMy.setTextColor(getResources().getColor(R.color.white));
                txtTousuOther.setTextColor(getResources().getColor(R.color.colorred));
                dataList.clear();
                pingJiaAdapter.notifyDataSetChanged();
                page = 1;
                getData();
                break;
            case R.id.txt_tousu_other:
                // Mirror of the case above, for mode 0.
                abnormalFrom = 0;
                txtTousuMy.setBackgroundResource(R.drawable.bg_tousu_my_no);
                txtTousuOther.setBackgroundResource(R.drawable.bg_tousu_other);
                txtTousuMy.setTextColor(getResources().getColor(R.color.colorred));
                txtTousuOther.setTextColor(getResources().getColor(R.color.white));
                dataList.clear();
                pingJiaAdapter.notifyDataSetChanged();
                page = 1;
                getData();

                break;
        }
    }
}
