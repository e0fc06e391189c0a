package com.lanvalor.qingdaopijiu.reversetask;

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
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.reversetask.adapter.ReverseTaskNoticeAdapter;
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

/**
 * Paged list of reverse-task messages. Tapping an unread one marks it read and reloads the first
 * page.
 */
public class ReverseTaskNoticeActivity extends BaseActivity {

    private ImageView mBack;
    private TextView mTitle;
    private ConstraintLayout mTopBar;
    private LRecyclerView mRecycler;
    private ReverseTaskNoticeAdapter mAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reverse_task_notice);
        initViews();
        initDate();
        // The response callback clears and fills mAdapter, so setAdapter must have created it
        // before any response is handled.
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
                // Refresh restarts from page 1 and re-enables load-more. A page-1 response clears
                // the adapter before adding.
                page = 1;
                mRecycler.setNoMore(false);
                initDate();
            }
        });
        mRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request, so the response is appended to the existing
                // items.
                page = page + 1;
                initDate();
            }
        });

        // The whole top bar closes the screen, not only the back icon.
        mTopBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setAdapter() {
        mAdapter = new ReverseTaskNoticeAdapter(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecycler.setAdapter(lRecyclerViewAdapter);
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // page is reset so that the reload after changeStatus replaces the list instead of
                // appending.
                page = 1;
                AppMessageBean.DataBean item = mAdapter.getDataList().get(position);
                // Only unread items (isRead == 0) send a status change. Tapping a read item does
                // nothing.
                if (item.getIsRead() == 0) {
                    changeStatus(item);
                }
            }
        });
    }

    private void initDate() {
        // pagesize is not sent to the server. It is only used to detect the last page. For
        // example, 3 items on page 2 is fewer than 5, so load-more is turned off.
        pagesize = 5;
        // driverId is the stored "idCard" preference, or "" if it was never saved.
        String idCard = MyPreferenceManager.getString("idCard", "");
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("currentPage", page + "");
        map.put("driverId", idCard);
        OkgoUtils.get(HttpPath.REVERSE_APP_MESSAGE, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String o) {
                try {
                    if (mRecycler != null) {
                        if (page == 1) {
                            mAdapter.clear();
                        }
                        JSONObject jsonObject = new JSONObject(o);
                        AppMessageBean bean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), AppMessageBean.class);
                        if (bean != null) {
                            mAdapter.addAll(bean.getData());
                            if (bean.getData().size() < pagesize) {
                                mRecycler.setNoMore(true);
                            }
                        }
                        // Ends the refresh or load-more indicator, whichever started this request.
                        mRecycler.refreshComplete(pagesize);
                        loading(false);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean response) {
                toast(response.msg);
                TmsToast.ShowShorttoast(ReverseTaskNoticeActivity.this, response.msg);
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

    /**
     * 修改状态
     *
     * @param item
     */
    private void changeStatus(AppMessageBean.DataBean item) {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("code", item.getCode());
        OkgoUtils.get(HttpPath.REVERSE_APP_MESSAGE_CHANGE_STATUS, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String o) {
                loading(false);
                // Re-enables load-more because page was reset to 1 on tap and the list is about to
                // be rebuilt.
                mRecycler.setNoMore(false);
                initDate();
            }

            @Override
            public void onTransformError(ErrorBean response) {
                TmsToast.ShowShorttoast(ReverseTaskNoticeActivity.this, response.msg);
                loading(false);
            }
        });
    }
}
