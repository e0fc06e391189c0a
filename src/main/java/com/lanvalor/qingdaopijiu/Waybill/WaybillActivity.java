/*
 * Loads waybills with OkgoUtils.get on HttpPath.yundan, sending pageNum, pageSize and, when set,
 * status, and fills a StatisticalGoodDriverAdapter wrapped in an LRecyclerViewAdapter.
 * Pull-to-refresh and onResume both restart at page 1. Load-more raises page before the request,
 * and the error path lowers it again. page and pagesize are not declared here, so they come from
 * BaseActivity; the reply callbacks read page again when the answer arrives.
 */
package com.lanvalor.qingdaopijiu.Waybill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lanvalor.qingdaopijiu.Bean.YundanBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.User.YunDanActivity;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.adapter.StatisticalGoodDriverAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The driver's waybills (运单), page by page, newest first; a row opens the waybill's detail. The
 * "flag" extra, when given (push 1007 passes 6), is the stage shown: only the waybills in it. The
 * first page is reloaded each time the screen comes back into view.
 */
public class WaybillActivity extends BaseActivity {
    @BindView(R.id.lRrcyclerView)
    LRecyclerView lRrcyclerView;
    @BindView(R.id.default_img)
    LinearLayout default_img;
    private StatisticalGoodDriverAdapter mAdapter;
    /**
     * 0, the default when the extra is absent, means no status filter.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill);
        ButterKnife.bind(this);
        setTitle(getString(R.string.waybill_title));
        flag = getIntent().getIntExtra("flag", 0);
        mAdapter = new StatisticalGoodDriverAdapter(this, new ArrayList<>());
        lRrcyclerView.setLayoutManager(new LinearLayoutManager(this));
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(mAdapter);
        lRrcyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((v, position) -> startActivity(new Intent(this, YunDanActivity.class)
                .putExtra("code", mAdapter.getData().get(position).getCode())));
        lRrcyclerView.setOnRefreshListener(() -> {
            // Clears the no-more state that a short page set earlier, so load-more works again
            // after a refresh.
            lRrcyclerView.setNoMore(false);
            page = 1;
            load();
        });
        lRrcyclerView.setOnLoadMoreListener(() -> {
            page++;
            load();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, which is why onCreate
        // starts no request itself.
        lRrcyclerView.setNoMore(false);
        page = 1;
        load();
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        finish();
    }

    private void load() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "" + page);
        params.put("pageSize", "" + pagesize);
        if (flag != 0) {
            params.put("status", "" + flag);
        }
        OkgoUtils.get(HttpPath.yundan, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String s) {
                List<YundanBean.DataBean.RecordsBean> records = GsonUtil.gsonIntance().gsonToBean(s, YundanBean.class).getData().getRecords();
                // Page 1 replaces the list, dropping rows from earlier pages; later pages append.
                if (page == 1) {
                    mAdapter.setNewData(records);
                } else {
                    mAdapter.addData(records);
                }
                // A page shorter than pagesize counts as the last. With pagesize 10 and 7 records,
                // load-more stops. A full last page leaves load-more on, and the next, empty page
                // then sets no-more.
                if (records.size() < pagesize) {
                    lRrcyclerView.setNoMore(true);
                }
                lRrcyclerView.refreshComplete(pagesize);
                // The placeholder shows only when no rows remain after this page; the error path
                // leaves it as it was.
                default_img.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
                // Undoes load-more's increment, so the next load-more asks for the same page
                // again; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                lRrcyclerView.refreshComplete(pagesize);
            }
        });
    }
}
