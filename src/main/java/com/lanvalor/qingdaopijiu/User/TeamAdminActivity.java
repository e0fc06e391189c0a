/*
 * Lists the vehicles returned by the mine_siji2 request for the signed-in party and marks each one
 * as normal or frozen. initData runs on create and on pull-to-refresh. It asks for the first page
 * only, with ownerStatus 2 and the party code stored under "code", replaces the adapter's
 * contents, and marks the list as having no more pages. The empty-state view appears when a
 * successful answer leaves the adapter empty.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lanvalor.qingdaopijiu.Bean.NewBusBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

import java.util.HashMap;

/**
 * A fleet driver's vehicles (我的车辆): the fleet's vehicles bound to the driver, shown as they
 * stand; the fleet owner binds and manages them.
 */
public class TeamAdminActivity extends BaseActivity {

    @BindView(R.id.lRrcyclerView)
    LRecyclerView lRrcyclerView;
    @BindView(R.id.default_img)
    LinearLayout default_img;

    private VehicleAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_admin);
        ButterKnife.bind(this);
        setTitle("我的车辆");
        mAdapter = new VehicleAdapter(this);
        lRrcyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list shows the plain adapter through an LRecyclerViewAdapter wrapper, which is the
        // adapter type LRecyclerView works with.
        lRrcyclerView.setAdapter(new LRecyclerViewAdapter(mAdapter));
        // Pull-to-refresh reruns the same first-page request.
        lRrcyclerView.setOnRefreshListener(this::initData);
        initData();
    }

    private void initData() {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        // Always page 1; pagesize comes from BaseActivity, and no later page is ever requested.
        map.put("pageNum", "1");
        map.put("pageSize", "" + pagesize);
        map.put("ownerStatus", "2");
        map.put("partyCode", MyPreferenceManager.getString("code", ""));
        OkgoUtils.get(HttpPath.mine_siji2, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                loading(false);
                NewBusBean bean = GsonUtil.gsonIntance().gsonToBean(json, NewBusBean.class);
                // Clears before adding so a refresh replaces the rows instead of appending
                // duplicates.
                mAdapter.clear();
                // A null record list leaves the adapter empty, which then shows the empty-state
                // view.
                if (bean.getData().getRecords() != null) {
                    mAdapter.addAll(bean.getData().getRecords());
                }
                default_img.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                // Marks the list as complete, because only one page is fetched.
                lRrcyclerView.setNoMore(true);
                lRrcyclerView.refreshComplete(pagesize);
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                toast(errorBean.msg);
                // Also ends the refresh on error so the pull indicator stops; the old rows stay as
                // they were.
                lRrcyclerView.refreshComplete(pagesize);
            }
        });
    }

    /**
     * Binds each vehicle row from item_team_vehicle: the plate number in the nick view, and the
     * freeze status in the car_color view.
     */
    public class VehicleAdapter extends BaseAdapter<NewBusBean.DataBean.RecordsBean> {

        public VehicleAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_team_vehicle;
        }

        @Override
        public void onBindItemHolder(ViewHolder holder, int position) {
            NewBusBean.DataBean.RecordsBean bean = getDataList().get(position);
            ((TextView) holder.getView(R.id.nick)).setText("车辆牌照号：" + bean.getLicenseNumber());
            ((TextView) holder.getView(R.id.car_color)).setText(bean.getIsFreeze() == 0 ? "正常" : "已冻结");
        }
    }
}
