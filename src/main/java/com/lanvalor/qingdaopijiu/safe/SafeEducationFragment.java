/*
 * Shows a paged, pull-to-refresh list of safe-education articles and opens an article's detail
 * screen when it is tapped. onActivityCreated connects the refresh layout to
 * loadSafeEducationList, creates the adapter with its click handler and fetches the first page.
 * Page numbers live in the inherited page field, which refresh resets and load-more advances.
 * Tapping an unread item marks it read locally, redraws that row and then reports the read status
 * through modifyArticleReadStatus.
 */
package com.lanvalor.qingdaopijiu.safe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvalor.qingdaopijiu.Bean.SafeEducationListBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.app.BaseFragment;
import com.lanvalor.qingdaopijiu.compat.HttpResponse;
import com.lanvalor.qingdaopijiu.compat.JsonConvert;
import com.lanvalor.qingdaopijiu.compat.OkGoCompat;
import com.lanvalor.qingdaopijiu.safe.detail.SafeEducationDetailActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okrx2.adapter.ObservableBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 安全教育
 */
public class SafeEducationFragment extends BaseFragment {
    @BindView(R.id.sml_safe_education_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_safe_education_list)
    RecyclerView recyclerView;

    /**
     * Created in onActivityCreated and used by both load callbacks, so it is null before that
     * method runs.
     */
    private SafeEducationAdapter mAdapter;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_safe_education, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadSafeEducationList(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadSafeEducationList(false);
            }
        });
        mAdapter = new SafeEducationAdapter();
        // Every tap opens the detail screen with the record code in extra_education_code. Only
        // items with isRead 0 trigger the local update and the server call, so repeated taps on an
        // item send at most one report while the list is unchanged.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SafeEducationListBean.RecordsDTO item = mAdapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent(mActivity, SafeEducationDetailActivity.class);
                intent.putExtra("extra_education_code", item.getCode());
                mActivity.startActivity(intent);
                if (item.getIsRead() == 0) {
                    // The local flag is set before the request is sent and stays set even if the
                    // request fails, because the error handler only prints the trace.
                    item.setIsRead(1);
                    mAdapter.notifyItemChanged(position);
                    modifyArticleReadStatus(item.getCode());
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        loadSafeEducationList(true);
    }

    /**
     * Posts the code to the read-status endpoint on an IO thread. observerCodeCheck screens the
     * response code before the result reaches the main thread, where a success is only logged.
     */
    private void modifyArticleReadStatus(String code) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("code", code);
        OkGoCompat.<HttpResponse<Void>>post(HttpPath.SAFE_EDUCATION_IS_READ, map)
                .converter(new JsonConvert<HttpResponse<Void>>() {
                }).adapt(new ObservableBody<HttpResponse<Void>>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.<Void>observerCodeCheck())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Consumer<HttpResponse<Void>>() {
                    @Override
                    public void accept(HttpResponse<Void> dataBeanHttpResponse) throws Exception {
                        LogUtils.e("modifyArticleReadStatus", GsonUtils.toJson(dataBeanHttpResponse));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable apiThrowable) throws Exception {
                        apiThrowable.printStackTrace();
                    }
                });
    }

    /**
     * Refresh restarts at page 1; load-more moves to the next page before the request. For
     * example, after pages 1 and 2 a load-more asks for page 3, and if that fails page drops back
     * to 2 so the next attempt asks for 3 again.
     */
    private void loadSafeEducationList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            ++page;
        }
        HashMap<String, String> map = new HashMap<>(3);
        // The query sends status "1", the current page number and the inherited page size.
        map.put("status", "1");
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", String.valueOf(pagesize));
        OkGoCompat.<HttpResponse<SafeEducationListBean>>get(HttpPath.SAFE_EDUCATION, map)
                .converter(new JsonConvert<HttpResponse<SafeEducationListBean>>() {
                })
                .adapt(new ObservableBody<HttpResponse<SafeEducationListBean>>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .map(SafeEducationListBean::getRecords)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Consumer<List<SafeEducationListBean.RecordsDTO>>() {
                    @Override
                    public void accept(List<SafeEducationListBean.RecordsDTO> recordsDTOS) throws Exception {
                        LogUtils.e(GsonUtils.toJson(recordsDTOS));
                        // Refresh replaces the adapter data and ends the refresh animation, while
                        // load-more appends and ends the load-more animation.
                        if (isRefresh) {
                            mAdapter.setNewData(recordsDTOS);
                            smartRefreshLayout.finishRefresh();
                        } else {
                            mAdapter.addData(recordsDTOS);
                            smartRefreshLayout.finishLoadMore();
                        }
                        // A page with fewer than 10 records turns off further load-more. For
                        // example, 7 records disable it, while exactly 10 leave it on.
                        smartRefreshLayout.setNoMoreData(recordsDTOS.size() < 10);
                        // Set after the data arrives, so the empty layout can show only once a
                        // load has finished with no items.
                        mAdapter.setEmptyView(R.layout.status_list_empty_layout, recyclerView);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed refresh leaves page at 1; a failed load-more undoes its page
                        // step.
                        if (isRefresh) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            --page;
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound view fields before the base class tears down the view.
        unbinder.unbind();
        super.onDestroyView();
    }
}
