/*
 * Lists the groups of one waybill. onCreate reads shipperId and shipperNumber from the intent,
 * starts a GET request and then creates the list adapter. The success callback empties the adapter
 * when page is 1 and appends the groups from the parsed TaskDetailBean.
 */
package com.lanvalor.qingdaopijiu.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.TaskDetailBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.adapter.TaskDetailAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.TmsToast;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskDetailActivity extends BaseActivity {

    private ImageView mBack;
    private TextView mTitle;
    private ConstraintLayout mTopBar;
    private RecyclerView mRecycler;
    private String shipperId;
    private String shipperNumber;
    private TaskDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        initViews();
        initDate();
        setAdapter();
    }

    private void initViews() {
        mBack = (ImageView) findViewById(R.id.back);
        mTitle = (TextView) findViewById(R.id.title);
        mTopBar = (ConstraintLayout) findViewById(R.id.top_bar);
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        // Only the back icon closes this screen, while the other screens in this package put the
        // listener on the whole top bar.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        shipperId = intent.getStringExtra("shipperId");
        shipperNumber = intent.getStringExtra("shipperNumber");
        // The title shows shipperId only when it is non-empty; otherwise it keeps the layout's
        // text.
        if (ObjectUtils.isNotEmpty(shipperId)) {
            mTitle.setText("运单详情：" + shipperId);
        }
    }

    public void setAdapter() {
        mAdapter = new TaskDetailAdapter(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
    }

    private void initDate() {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        // The request sends shipperNumber under the key "shipperId", while the title above shows
        // the shipperId extra.
        map.put("shipperId", shipperNumber);
        OkgoUtils.get(HttpPath.GET_SHIPPER_DETAIL_GROUP, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                try {
                    // When mRecycler is null, nothing is parsed and the spinner is left as it is.
                    if (mRecycler != null) {
                        // When page equals 1 the list is emptied first, so a first-page result
                        // replaces earlier rows instead of adding to them.
                        if (page == 1) {
                            mAdapter.clear();
                        }
                        JSONObject jsonObject = new JSONObject(json);
                        GsonUtil gsonUtil = GsonUtil.gsonIntance();
                        TaskDetailBean detailBean = gsonUtil.gsonToBean(jsonObject.toString(), TaskDetailBean.class);
                        if (detailBean != null) {
                            // Gson maps the whole response, and only the shipper's groups list is
                            // handed to the adapter, in response order.
                            mAdapter.addAll(detailBean.getData().getShipper().getGroups());
                        }
                        // The spinner is hidden only here, after a successful parse; the
                        // JSONException path skips this call.
                        loading(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                TmsToast.ShowShorttoast(TaskDetailActivity.this, errorBean.msg);
                loading(false);
            }
        });
    }


}
