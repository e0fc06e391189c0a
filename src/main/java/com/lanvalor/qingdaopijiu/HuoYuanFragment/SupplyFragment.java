/*
 * Shows the order hall as a paged list, asking the server for one page at a time and adding each
 * page to the adapter. A pull-to-refresh resets to page 1 and clears the old rows; reaching the
 * end asks for the next page. The page counter is shared by both paths and by load, which reads it
 * when building the request and again when the reply comes. A page shorter than pagesize marks the
 * end, and a failed load rolls the counter back so the same page is asked for again.
 */
package com.lanvalor.qingdaopijiu.HuoYuanFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lanvalor.qingdaopijiu.Bean.OrderBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.User.HuoYuanDetailActivity;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.adapter.HomeForumAdapter;
import com.lanvalor.qingdaopijiu.app.BaseFragment;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;

import java.util.HashMap;

/**
 * Page 0 of the 货源 tab: the supply list (the order hall), page by page; a row opens the goods
 * detail.
 */
public class SupplyFragment extends BaseFragment {
    @BindView(R.id.lRrcyclerView)
    LRecyclerView lRrcyclerView;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;
    private Unbinder unbinder;
    private HomeForumAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        mAdapter = new HomeForumAdapter(getActivity());
        lRrcyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(mAdapter);
        lRrcyclerView.setAdapter(adapter);
        // The tapped record's code is all the detail screen gets, so it must load the rest itself.
        adapter.setOnItemClickListener((v, position) -> startActivity(new Intent(getActivity(), HuoYuanDetailActivity.class)
                .putExtra("code", mAdapter.getDataList().get(position).getCode())));
        lRrcyclerView.setOnRefreshListener(() -> {
            // A previous end-of-list mark is cleared, or loading more would stay off after a
            // refresh.
            lRrcyclerView.setNoMore(false);
            page = 1;
            load();
        });
        lRrcyclerView.setOnLoadMoreListener(() -> {
            // page is advanced before the request, so load sends the next page number; a failure
            // undoes this.
            page++;
            load();
        });
        load();
        return view;
    }

    private void load() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "" + page);
        params.put("pageSize", "" + pagesize);
        // The "1" flag asks for the order-hall list rather than another order list on the same
        // endpoint.
        params.put("isFromOrderHall", "1");
        OkgoUtils.get(HttpPath.order, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String s) {
                // After onDestroyView the bound view is null, so a late reply is ignored.
                if (lRrcyclerView == null) {
                    return;
                }
                // Only page 1 clears the list: e.g. a refresh sets page to 1 and old rows are
                // dropped, while page 2 appends below page 1.
                if (page == 1) {
                    mAdapter.clear();
                }
                OrderBean bean = GsonUtil.gsonIntance().gsonToBean(s, OrderBean.class);
                mAdapter.addAll(bean.getData().getRecords());
                // A short page means the server has no more: e.g. with a pagesize of 10, a reply
                // of 7 records stops further loading.
                if (bean.getData().getRecords().size() < pagesize) {
                    lRrcyclerView.setNoMore(true);
                }
                lRrcyclerView.refreshComplete(pagesize);
                layNoData.setVisibility(mAdapter.getDataList().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
                // Rolling back keeps page on the last page that loaded: e.g. page 3 fails and goes
                // back to 2, and the next scroll asks for 3 again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                if (lRrcyclerView != null) {
                    lRrcyclerView.refreshComplete(pagesize);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
