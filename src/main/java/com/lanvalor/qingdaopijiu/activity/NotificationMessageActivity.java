/*
 * Shows push notifications kept as JSON in preferences under "pushbean", parsed into a
 * PushDataBean whose list fills the RecyclerView. The empty-data view or the list is chosen once,
 * at startup. Refresh and load-more are turned off. Clicking an item child opens a screen chosen
 * by the message type, and some types pass on a code taken from the message params.
 */
package com.lanvalor.qingdaopijiu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvalor.qingdaopijiu.Bean.PushDataBean;
import com.lanvalor.qingdaopijiu.Bean.PushMessageBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.User.HuoYuanDetailActivity;
import com.lanvalor.qingdaopijiu.User.YunDanActivity;
import com.lanvalor.qingdaopijiu.Waybill.WaybillActivity;
import com.lanvalor.qingdaopijiu.adapter.NotificationMessageAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NotificationMessageActivity extends BaseActivity {

    private List<PushMessageBean> dataList = new ArrayList<>();
    NotificationMessageAdapter notificationMessageAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;


    private PushDataBean mPushBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_listview);
        ButterKnife.bind(this);
        setTitle("消息通知");
        inintview();
    }

    private void inintview() {
        String str = MyPreferenceManager.getString("pushbean", "");
        LogUtils.eTag("TAG", str);
        if (!TextUtils.isEmpty(str)) {
            // The stored JSON is parsed with Gson. The fallback below gives a bean with an empty
            // list when nothing is stored.
            mPushBean = GsonUtil.gsonIntance().gsonToBean(str, PushDataBean.class);
        } else {
            mPushBean = new PushDataBean(new ArrayList<>());
        }

        // The list can still be null if the stored JSON lacks it, which is why it is checked
        // before copying.
        List<PushMessageBean> list = mPushBean.list;
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }

        // Visibility is set only here. Nothing later adds to or removes from dataList, so it does
        // not change afterwards.
        if (dataList.size() > 0) {
            layNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            layNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        notificationMessageAdapter = new NotificationMessageAdapter(this, dataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(notificationMessageAdapter);

        // getData has an empty body, so the preferences entry is the only source of rows.
        getData();

        // Both gestures are turned off because there is no request to reload or page through.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // Handles clicks on item child views through BaseQuickAdapter's child-click mechanism,
        // using the position to look up dataList.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Type "114324" with non-empty params opens the supply detail. params is split on
                // "=" and the second piece is the code, so "code=AB12" gives "AB12". Params
                // without "=" give one piece and nothing opens.
                if (dataList.get(position) != null && ("114324".equals(dataList.get(position).getType())
                        && !TextUtils.isEmpty(dataList.get(position).getParams()))) {
                    String[] split = dataList.get(position).getParams().split("=");
                    if (split.length > 1) {
                        Intent intent = new Intent(NotificationMessageActivity.this, HuoYuanDetailActivity.class);
                        intent.putExtra("code", split[1]);
                        startActivity(intent);
                    }
                } else if (dataList.get(position) != null && ("1007".equals(dataList.get(position).getType()))) {
                    Intent intent = new Intent(NotificationMessageActivity.this, WaybillActivity.class);
                    intent.putExtra("flag", 6);
                    startActivity(intent);
                } else if (dataList.get(position) != null && ("1008".equals(dataList.get(position).getType()))) {
                    Intent intent = new Intent(NotificationMessageActivity.this, WaybillActivity.class);
                    startActivity(intent);
                } else if (dataList.get(position) != null && ("1006".equals(dataList.get(position).getType()) && !TextUtils.isEmpty(dataList.get(position).getParams()))) {
                    String[] split = dataList.get(position).getParams().split("=");
                    if (split.length > 1) {
                        Intent intent = new Intent(NotificationMessageActivity.this, YunDanActivity.class);
                        intent.putExtra("code", split[1]);
                        startActivity(intent);
                    }


                }
            }
        });

    }

    private void getData() {

    }


}
