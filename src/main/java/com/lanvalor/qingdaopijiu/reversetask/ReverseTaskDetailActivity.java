/*
 * Shows the lines of one reverse shipment, grouped by groupId. onCreate binds the top bar and
 * list, reads shipperId and shipperNumber from the launching Intent, starts the detail request and
 * then attaches a ReverseTaskDetailAdapter. The response handler groups the returned shipper lines
 * into the list field and hands all groups to that adapter. A loading indicator is shown when the
 * request starts and hidden on a parsed success or on an error response; the back button just
 * finishes the activity.
 */
package com.lanvalor.qingdaopijiu.reversetask;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.ShipperDetailBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.reversetask.adapter.ReverseTaskDetailAdapter;
import com.lanvalor.qingdaopijiu.reversetask.bean.ReverseTaskDetailGroupBean;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.TmsToast;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReverseTaskDetailActivity extends BaseActivity {

    private ImageView mBack;
    private TextView mTitle;
    private ConstraintLayout mTopBar;

    private RecyclerView mRecycler;
    private ReverseTaskDetailAdapter mAdapter;
    /**
     * Filled by the response handler: each entry holds one groupId and every line that carries it,
     * in the order the groupIds first appear.
     */
    private List<ReverseTaskDetailGroupBean> list = new ArrayList<>();
    /**
     * shipperId is used only for the title, while shipperNumber is what the detail request sends.
     */
    private String shipperId, shipperNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        initViews();
        // The response handler writes into mAdapter, which setAdapter creates on the next line.
        initDate();
        setAdapter();
    }

    private void initViews() {
        mBack = (ImageView) findViewById(R.id.back);
        mTitle = (TextView) findViewById(R.id.title);
        mTopBar = (ConstraintLayout) findViewById(R.id.top_bar);
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        shipperId = intent.getStringExtra("shipperId");
        shipperNumber = intent.getStringExtra("shipperNumber");
        // The title is set only when the extra is present and not empty; otherwise it keeps what
        // the layout supplies.
        if (ObjectUtils.isNotEmpty(shipperId)) {
            mTitle.setText("逆向运单详情：" + shipperId);
        }

    }


    public void setAdapter() {
        mAdapter = new ReverseTaskDetailAdapter(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
    }

    private void initDate() {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        // The server parameter named shipperId receives the shipperNumber extra, not the shipperId
        // extra.
        map.put("shipperId", shipperNumber);
        map.put("funFlag", "0");
        OkgoUtils.get(HttpPath.REVERSE_GET_SHIPPER_DETAIL, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String o) {

                try {
                    // Nothing is parsed or shown when mRecycler is null; otherwise the adapter is
                    // cleared first so the response replaces the shown rows instead of being
                    // appended to them.
                    if (mRecycler != null) {
                        mAdapter.clear();
                        JSONObject jsonObject = new JSONObject(o);
                        ShipperDetailBean bean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), ShipperDetailBean.class);
                        ReverseTaskDetailGroupBean reverseTaskDetailGroupBean = new ReverseTaskDetailGroupBean();
                        for (ShipperDetailBean.DataBean.ShipperLinesBean shipperLinesBean : bean.getData().getShipperLines()) {
                            //判断集合中值是否存在
                            if (list.isEmpty()) {
                                ReverseTaskDetailGroupBean taskDetailGroupBean = new ReverseTaskDetailGroupBean();
                                taskDetailGroupBean.setAddress(shipperLinesBean.getAddress());
                                taskDetailGroupBean.setContact(shipperLinesBean.getContact());
                                taskDetailGroupBean.setGroupId(shipperLinesBean.getGroupId());
                                taskDetailGroupBean.setClientName(shipperLinesBean.getClientName());
                                taskDetailGroupBean.setPhone(shipperLinesBean.getPhone());
                                taskDetailGroupBean.getLines().add(shipperLinesBean);
                                list.add(taskDetailGroupBean);
                            } else {
                                //判断大集合是否存在groupId
                                boolean exist = false;
                                int index = 0;
                                // The scan keeps the last match rather than stopping, but since a
                                // group is created only when no match exists, each groupId occurs
                                // once and index points at that single entry.
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getGroupId().equals(shipperLinesBean.getGroupId())) {
                                        exist = true;
                                        index = i;
                                    }
                                }
                                if (!exist) {
                                    ReverseTaskDetailGroupBean taskDetailGroupBean = new ReverseTaskDetailGroupBean();
                                    taskDetailGroupBean.setAddress(shipperLinesBean.getAddress());
                                    taskDetailGroupBean.setContact(shipperLinesBean.getContact());
                                    taskDetailGroupBean.setGroupId(shipperLinesBean.getGroupId());
                                    taskDetailGroupBean.setClientName(shipperLinesBean.getClientName());
                                    taskDetailGroupBean.setPhone(shipperLinesBean.getPhone());
                                    taskDetailGroupBean.getLines().add(shipperLinesBean);
                                    list.add(taskDetailGroupBean);
                                } else {
                                    list.get(index).getLines().add(shipperLinesBean);
                                }
                            }
                        }
                        // The whole grouped list goes to the adapter in one call, so rows appear
                        // only after every line has been placed.
                        mAdapter.addAll(list);
                        loading(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean response) {
                // On an error response the server's message is shown as a short toast and the
                // loading indicator is hidden; the adapter keeps its current rows.
                TmsToast.ShowShorttoast(ReverseTaskDetailActivity.this, response.getMsg());
                loading(false);
            }
        });
    }
}
