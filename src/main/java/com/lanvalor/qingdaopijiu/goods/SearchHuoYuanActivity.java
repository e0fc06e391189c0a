/*
 * Shows a paged list of orders that can be filtered by the loading county, unloading county, coal
 * type and main order number passed in the launching Intent. onCreate reads those filters, starts
 * the first request through initDate and then wires the list through setAdapter. Pull-to-refresh
 * and load-more both change the page counter and call initDate again. The response callback
 * appends or replaces the adapter's rows and switches between the list and the empty-data layout.
 * Tapping a row opens the detail screen for that row's code.
 */
package com.lanvalor.qingdaopijiu.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Bean.OrderBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.User.HuoYuanDetailActivity;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.adapter.HomeForumAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchHuoYuanActivity extends BaseActivity {
    /**
     * Holds every row loaded so far across pages; it is cleared only when page 1 comes back.
     */
    private HomeForumAdapter mAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    @BindView(R.id.lRrcyclerView)
    LRecyclerView lRrcyclerView;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;
    /**
     * Filter values read once from the launching Intent; each is sent only when non-empty.
     */
    String zhuang_code;
    String xie_code;
    String coalType;

    String danhao;
    /**
     * Reused for each row tap; it holds the most recently launched detail Intent.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sousu);
        ButterKnife.bind(this);
        // The Intent keys differ from the request keys: consignorCountyCode is sent as
        // shipperSubdivisionCode, consigneeCountyCode as consigneeSubdivisionCode, xiaocode as
        // coalType and xuqiu as mainOrderNumber.
        zhuang_code = getIntent().getStringExtra("consignorCountyCode");
        xie_code = getIntent().getStringExtra("consigneeCountyCode");
        coalType = getIntent().getStringExtra("xiaocode");
        danhao = getIntent().getStringExtra("xuqiu");
        // The first request starts before setAdapter runs, so its callback relies on mAdapter and
        // the list listeners being in place by the time the response arrives.
        initDate();
        setAdapter();
    }


    @OnClick({R.id.back})
    public void onClick(View view) {
        if (view.getId()==R.id.back){
            finish();
        }
    }

    public void setAdapter() {
        mAdapter = new HomeForumAdapter(this);
        lRrcyclerView.setLayoutManager(new LinearLayoutManager(this));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRrcyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the wrapped adapter's data list directly, and its code is
                // handed to the detail screen under the "code" extra.
                String orderNum = mAdapter.getDataList().get(position).getCode();
                intent = new Intent(SearchHuoYuanActivity.this, HuoYuanDetailActivity.class);
                intent.putExtra("code", orderNum);
                startActivity(intent);
            }
        });

        lRrcyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh clears any earlier no-more state and restarts at page 1, so the
                // success callback will clear the old rows before adding new ones.
                lRrcyclerView.setNoMore(false);
                page = 1;
                initDate();
            }
        });
        lRrcyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page and pagesize are inherited fields; load-more requests the next page and
                // relies on the error callback to step back if it fails.
                page++;
                initDate();
            }
        });
    }

    private void initDate() {
        loading(true);
        HashMap<String, String> params = new HashMap<>();
        // Paging values are sent as strings built from the inherited counters, for example page 3
        // with pagesize 10 gives pageNum "3" and pageSize "10".
        params.put("pageNum", "" + page);
        params.put("pageSize", "" + pagesize);
        params.put("isFromOrderHall", "1");
        if (!TextUtils.isEmpty(zhuang_code)) {
            params.put("shipperSubdivisionCode", zhuang_code);
        }
        if (!TextUtils.isEmpty(xie_code)) {
            params.put("consigneeSubdivisionCode", xie_code);
        }
        if (!TextUtils.isEmpty(coalType)) {
            params.put("coalType", coalType);
        }
        if (!TextUtils.isEmpty(danhao)) {
            params.put("mainOrderNumber", danhao);
        }
        OkgoUtils.get(HttpPath.order, params, new MyStringCallback() {

            @Override
            public void onTransformSuccess(String s) {
                loading(false);

                try {
                    // Only a first-page response replaces the list; later pages are appended to
                    // what is already shown.
                    if (page == 1) {
                        mAdapter.clear();
                    }

                    JSONObject data = new JSONObject(s);
                    OrderBean orderBean = GsonUtil.gsonIntance().gsonToBean(data.toString(), OrderBean.class);
                    if (orderBean != null) {
                        mAdapter.addAll(orderBean.getData().getRecords());
                        // A short page marks the end of the data, for example 7 records with
                        // pagesize 10 sets no-more so load-more stops firing.
                        if (orderBean.getData().getRecords().size() < pagesize) {
                            lRrcyclerView.setNoMore(true);
                        }
                    }
                    // Ends the refresh or load-more spinner whether or not any records were added.
                    lRrcyclerView.refreshComplete(pagesize);

                    // The visibility choice uses the total rows held, not the size of this page,
                    // so an empty later page keeps the existing list visible.
                    if (mAdapter.getDataList().size() > 0) {
                        layNoData.setVisibility(View.GONE);
                        lRrcyclerView.setVisibility(View.VISIBLE);
                    } else {
                        lRrcyclerView.setVisibility(View.GONE);
                        layNoData.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    lRrcyclerView.refreshComplete(pagesize);
                    boolean empty = mAdapter.getDataList().isEmpty();
                    layNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
                    lRrcyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
                loading(false);
                // Undoing the increment lets the next load-more ask for the same page again; page
                // 1 is never reduced below 1.
                if (page > 1) {
                    page--;
                }
                lRrcyclerView.refreshComplete(pagesize);
            }
        });
    }

}
