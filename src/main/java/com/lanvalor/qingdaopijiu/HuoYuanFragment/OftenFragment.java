/*
 * Shows the logged-in driver's frequent routes in one list and opens the goods search for a tapped
 * route. onCreateView binds the views, wires the adapter, click and refresh handlers, then calls
 * load once. load fetches every route in one request with no paging, replaces the adapter's list
 * and toggles the empty view. A pull-to-refresh calls load again, and a tap passes the route's two
 * county codes on to SearchHuoYuanActivity.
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
import com.lanvalor.qingdaopijiu.Bean.OftenBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.adapter.HomeOftenAdapter;
import com.lanvalor.qingdaopijiu.app.BaseFragment;
import com.lanvalor.qingdaopijiu.goods.SearchHuoYuanActivity;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;

import java.util.HashMap;

/**
 * Page 1 of the 货源 tab: the driver's frequent routes with the number of open orders on each; a
 * route opens the goods found on it.
 */
public class OftenFragment extends BaseFragment {
    @BindView(R.id.lRrcyclerView)
    LRecyclerView lRrcyclerView;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;
    private Unbinder unbinder;
    private HomeOftenAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        mAdapter = new HomeOftenAdapter(getActivity());
        lRrcyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(mAdapter);
        lRrcyclerView.setAdapter(adapter);
        // The position is used directly as an index into mAdapter's current list, so the route is
        // the one last set by load.
        adapter.setOnItemClickListener((v, position) -> {
            OftenBean.DataBean.RecordsBean route = mAdapter.getDataList().get(position);
            // Both county codes are passed, so the search screen can filter by where the goods
            // leave from and where they go.
            startActivity(new Intent(getActivity(), SearchHuoYuanActivity.class)
                    .putExtra("consignorCountyCode", route.getConsignorCountyCode())
                    .putExtra("consigneeCountyCode", route.getConsigneeCountyCode()));
        });
        lRrcyclerView.setOnRefreshListener(this::load);
        // There is no next page to ask for, so loading more is turned off and only pull-to-refresh
        // reloads.
        lRrcyclerView.setLoadMoreEnabled(false);
        load();
        return view;
    }

    /** The routes are the logged-in driver's; logged out, there are none to show. */
    private void load() {
        // When isLoginNotost is false, no request is sent and the spinner is stopped at once, so a
        // refresh never hangs.
        if (!isLoginNotost()) {
            lRrcyclerView.refreshComplete(pagesize);
            layNoData.setVisibility(View.VISIBLE);
            return;
        }
        OkgoUtils.get(HttpPath.often, new HashMap<>(), new MyStringCallback() {
            @Override
            public void onTransformSuccess(String s) {
                // ButterKnife sets the bound fields to null on unbind, so a reply arriving after
                // onDestroyView is dropped here instead of touching gone views.
                if (lRrcyclerView == null) {
                    return;
                }
                // setDataList replaces the whole list, so a refresh never piles duplicate routes
                // on top of the old ones.
                mAdapter.setDataList(GsonUtil.gsonIntance().gsonToBean(s, OftenBean.class).getData().getRecords());
                lRrcyclerView.refreshComplete(pagesize);
                layNoData.setVisibility(mAdapter.getDataList().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                // The shown list is kept as it was; only the refresh spinner is stopped.
                toast(errorBean.msg);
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
