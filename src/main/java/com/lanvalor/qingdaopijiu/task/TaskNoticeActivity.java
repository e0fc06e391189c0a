package com.lanvalor.qingdaopijiu.task;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.AppMessageBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.adapter.TaskNoticeAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lanvalor.qingdaopijiu.utils.TmsToast;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskNoticeActivity extends BaseActivity {

    private ImageView mBack;
    private TextView mTitle;
    private ConstraintLayout mTopBar;
    private LRecyclerView mRecycler;
    private TaskNoticeAdapter mAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_notice);
        initViews();
        initDate();
        setAdapter();
    }

    private void initViews() {
        mBack = (ImageView) findViewById(R.id.back);
        mTitle = (TextView) findViewById(R.id.title);
        mTopBar = (ConstraintLayout) findViewById(R.id.top_bar);
        mRecycler = (LRecyclerView) findViewById(R.id.recycler);
        mRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mRecycler.setNoMore(false);
                initDate();
            }
        });
        mRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                initDate();
            }
        });
        mTopBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    public void setAdapter() {
        mAdapter = new TaskNoticeAdapter(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecycler.setAdapter(lRecyclerViewAdapter);

        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                page = 1;
                AppMessageBean.DataBean item = mAdapter.getDataList().get(position);
                if (item.getIsRead() == 0) {
                    changeStatus(item);
                }
            }
        });
    }

    private void initDate() {
        pagesize = 5;
        String idCard = MyPreferenceManager.getString("idCard", "");
        loading(true);
        HashMap<String, String> requstMap = new HashMap<>();
        requstMap.put("currentPage", page + "");
        requstMap.put("driverId", idCard);
        OkgoUtils.get(HttpPath.APP_MESSAGE, requstMap, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String result) {
                try {
                    if (mRecycler != null) {
                        if (page == 1) {
                            mAdapter.clear();
                        }
                        JSONObject jsonObject = new JSONObject(result);
                        AppMessageBean appMessageBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), AppMessageBean.class);
                        if (appMessageBean != null) {
                            mAdapter.addAll(appMessageBean.getData());
                            if (appMessageBean.getData().size() < pagesize) {
                                mRecycler.setNoMore(true);
                            }
                        }
                        mRecycler.refreshComplete(pagesize);
                        loading(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean obj) {
                toast(obj.msg);
                TmsToast.ShowShorttoast(TaskNoticeActivity.this, obj.msg);
                if (page > 1) {
                    page--;
                }
                if (mRecycler != null) {
                    mRecycler.refreshComplete(pagesize);
                }
                loading(false);
            }
        });
    }

    private void changeStatus(AppMessageBean.DataBean item) {
        loading(true);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("code", item.getCode());
        OkgoUtils.get(HttpPath.APP_MESSAGE_CHANGE_STATUS, requestMap, new MyStringCallback() {

            @Override
            public void onTransformSuccess(String result) {
                loading(false);
                mRecycler.setNoMore(false);
                initDate();
            }

            @Override
            public void onTransformError(ErrorBean obj) {
                TmsToast.ShowShorttoast(TaskNoticeActivity.this, obj.msg);
                loading(false);
            }
        });
    }

}
