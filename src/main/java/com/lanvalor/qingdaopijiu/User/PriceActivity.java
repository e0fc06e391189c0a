/*
 * Shows freight index records, newest first by gmt_created, in a paged list with pull-to-refresh
 * and load-more. The first load and both gestures go through getOrderFreightIndexList. Its flag
 * chooses between restarting at page 1 and replacing the adapter's data, or fetching the next page
 * and appending it.
 */
package com.lanvalor.qingdaopijiu.User;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.adapter.FreightIndexAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.compat.HttpResponse;
import com.lanvalor.qingdaopijiu.compat.JsonConvert;
import com.lanvalor.qingdaopijiu.compat.OkGoCompat;
import com.lanvalor.qingdaopijiu.compat.bean.OrderFreightIndexList;
import com.lanvalor.qingdaopijiu.compat.bean.PageWrapper;
import com.lzy.okrx2.adapter.ObservableBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PriceActivity extends BaseActivity {

    FreightIndexAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_listview_withpadding);
        ButterKnife.bind(this);
        setTitle("运价指数");
        initView();
    }

    private void initView() {
        adapter = new FreightIndexAdapter();
        // The adapter shows this layout by itself whenever it holds no items, so no separate empty
        // view is toggled here.
        adapter.setEmptyView(R.layout.state_list_simple_empty_layout, recyclerView);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> getOrderFreightIndexList(true));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> getOrderFreightIndexList(false));
        getOrderFreightIndexList(true);
    }

    private void getOrderFreightIndexList(boolean isRefresh) {
        // The page counter moves before the request, and a failed load-more moves it back in the
        // error handler.
        if (isRefresh) page = 1;
        else         page++;
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(pagesize));
        params.put("sortField", "gmt_created");
        params.put("sortType", "desc");

        // The request runs on an IO thread. The reply is checked and unwrapped by
        // observerCodeCheckAndMapping, reduced to its records and delivered on the main thread,
        // passing through bindLifecycle before subscribing.
        OkGoCompat.<HttpResponse<PageWrapper<OrderFreightIndexList>>>get(HttpPath.OrderFreightIndexList, params)
                .converter(new JsonConvert<HttpResponse<PageWrapper<OrderFreightIndexList>>>() {})
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .map(PageWrapper::getRecords)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(records -> {
                    // Skips the update if the view or the adapter is no longer there.
                    if (recyclerView != null && adapter != null) {
                        if (isRefresh) {
                            adapter.setNewData(records);
                            refreshLayout.finishRefresh(true);
                        } else {
                            adapter.addData(records);
                            refreshLayout.finishLoadMore(true);
                        }
                        // A page of fewer than 10 records turns off further load-more. For
                        // example, 7 records sets no-more-data, while a full 10 keeps load-more
                        // enabled.
                        refreshLayout.setNoMoreData(records.size() < 10);
                    }
                }, throwable -> {
                    if (isRefresh) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        // Undoing the increment makes the next load-more ask for the same page
                        // again. For example, a failed request for page 3 leaves page at 2, and
                        // the retry requests page 3.
                        page--;
                        refreshLayout.finishLoadMore(false);
                    }
                    toast(throwable.getMessage());
                });
    }


}
