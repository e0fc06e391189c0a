/*
 * Shows one paged list of fleet records whose endpoint, row button text and row actions depend on
 * the selected segment, held in tab. Segment changes, searches and pull-to-refresh all go through
 * reload, which clears the no-more flag and fetches page 1. initData replaces or extends the
 * adapter's rows and sets no-more when a page comes back short. The protected methods tabs,
 * listUrl, act and actionText supply the segment titles, endpoint and first-segment action. send
 * posts any action and reloads on success.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lanvalor.qingdaopijiu.Bean.ApplyBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringTestback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.Utils_head.RoundImageView;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;

import java.util.HashMap;

/**
 * An independent driver's way into fleets (车队入驻), in two segments: the fleets to apply to
 * (applyTeamList, "申请加入" sends an application), and the fleets' invitations (inviteList, agreed
 * or refused). {@link BusJoinActivity} is the fleet's side of the same exchange.
 */
public class FleetActivity extends BaseActivity implements OnTabSelectListener {

    @BindView(R.id.tl_1)
    SegmentTabLayout mSegmentTabLayout;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.lRrcyclerView)
    LRecyclerView lRrcyclerView;
    @BindView(R.id.default_img)
    LinearLayout default_img;

    /**
     * Owns the displayed rows; initData clears it on page 1 and appends to it otherwise.
     */
    private FleetAdapter mAdapter;
    /** The segment shown: 0 the first (fleets to apply to), 1 the second (invitations). */
    protected int tab;
    /**
     * Holds the search text last submitted with the search button. It is sent as searchInfo on
     * every page and is kept across segment changes.
     */
    private String search = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet_join);
        ButterKnife.bind(this);
        setTitle("车队入驻");
        mSegmentTabLayout.setTabData(tabs());
        mSegmentTabLayout.setOnTabSelectListener(this);
        mAdapter = new FleetAdapter(this);
        lRrcyclerView.setLayoutManager(new LinearLayoutManager(this));
        lRrcyclerView.setAdapter(new LRecyclerViewAdapter(mAdapter));
        // Pull-to-refresh goes through reload, so the no-more flag is cleared as well as the page
        // being reset.
        lRrcyclerView.setOnRefreshListener(this::reload);
        lRrcyclerView.setOnLoadMoreListener(() -> {
            // Load-more asks for the next page; a failure steps page back so the same page is
            // requested again.
            page++;
            initData();
        });
        reload();
    }

    @Override
    public void onTabSelect(int position) {
        // Changing segment changes listUrl and the row buttons, so the list is fetched again from
        // page 1.
        tab = position;
        reload();
    }

    @Override
    public void onTabReselect(int position) {
    }

    @OnClick(R.id.img_search)
    public void onClick(View view) {
        // Only the button press takes the typed text; editing the field alone does not change the
        // list.
        search = et_search.getText().toString();
        reload();
    }

    private void reload() {
        // Clears the end-of-list mark that a short page may have set, so load-more works again
        // after a new query, segment or refresh.
        lRrcyclerView.setNoMore(false);
        page = 1;
        initData();
    }

    private void initData() {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "" + page);
        map.put("pageSize", "" + pagesize);
        map.put("searchInfo", search);
        OkgoUtils.get(listUrl(), map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                loading(false);
                if (page == 1) {
                    mAdapter.clear();
                }
                ApplyBean bean = GsonUtil.gsonIntance().gsonToBean(json, ApplyBean.class);
                if (bean.getData().getRecords() != null) {
                    mAdapter.addAll(bean.getData().getRecords());
                }
                // A missing records list, or fewer rows than pagesize, marks the last page. For
                // example, with a page size of 10, a page of 7 rows stops load-more until the next
                // reload.
                if (bean.getData().getRecords() == null || bean.getData().getRecords().size() < pagesize) {
                    lRrcyclerView.setNoMore(true);
                }
                // The empty view depends on the adapter's total row count, not on this page alone,
                // so an empty later page keeps earlier rows visible.
                default_img.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                // Ends the refresh or load-more animation, which both callbacks do.
                lRrcyclerView.refreshComplete(pagesize);
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                // A failed load-more steps page back so the next attempt asks for the same page.
                if (page > 1) {
                    page--;
                }
                lRrcyclerView.refreshComplete(pagesize);
                toast(errorBean.msg);
            }
        });
    }

    /**
     * Titles for the two segments, in the order that tab uses: 0 for the first and 1 for the
     * second.
     */
    protected String[] tabs() {
        return new String[]{"申请加入", "车队邀请"};
    }

    /** The first segment's list, then the second's. */
    protected String listUrl() {
        return tab == 0 ? HttpPath.apply : HttpPath.invite;
    }

    /** The first segment's action: applying to join the fleet. */
    protected void act(ApplyBean.DataBean.RecordsBean bean) {
        HashMap<String, String> map = new HashMap<>();
        // The record's partyCode is sent as teamCodes to name the fleet being applied to.
        map.put("teamCodes", bean.getPartyCode());
        send(HttpPath.apply_suress, map);
    }

    protected String actionText() {
        return "申请加入";
    }

    /** Sends an application, an invitation or an answer ("1" agree, "2" refuse), then reloads. */
    protected void send(String url, HashMap<String, String> map) {
        OkgoUtils.post(url, map, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.msg);
                // Reloads from page 1 so the record's new state is fetched; nothing reloads on
                // failure.
                reload();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
            }
        });
    }

    /**
     * A non-static inner class, so its rows read the activity's tab and call its act, actionText
     * and send.
     */
    public class FleetAdapter extends BaseAdapter<ApplyBean.DataBean.RecordsBean> {

        public FleetAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_fleet_join;
        }

        @Override
        public void onBindItemHolder(ViewHolder holder, int position) {
            final ApplyBean.DataBean.RecordsBean bean = getDataList().get(position);
            ((TextView) holder.getView(R.id.nick)).setText(bean.getName());
            ((TextView) holder.getView(R.id.tv_name)).setText(bean.getLinkMan());
            ((TextView) holder.getView(R.id.tel)).setText(bean.getPhone());
            GlideUtils.loadImageView(FleetActivity.this, bean.getDriverImg(), R.mipmap.default_person_icon,
                    (RoundImageView) holder.getView(R.id.touxiang));
            TextView apply = holder.getView(R.id.tv_apply);
            apply.setText(actionText());
            // Row controls follow the current tab at bind time: the apply button on tab 0, and the
            // agree and refuse pair on tab 1.
            apply.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
            holder.getView(R.id.ll_answer).setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
            // Listeners are set on every bind, so a recycled row acts on the record it now shows.
            apply.setOnClickListener(v -> act(bean));
            holder.getView(R.id.tv_agree).setOnClickListener(v -> answer(bean.getCode(), "1"));
            holder.getView(R.id.tv_refuse).setOnClickListener(v -> answer(bean.getCode(), "2"));
        }

        /**
         * Answers an invitation with the record's code, not the partyCode used when applying.
         */
        private void answer(String code, String status) {
            HashMap<String, String> map = new HashMap<>();
            map.put("code", code);
            map.put("status", status);
            send(HttpPath.invite_agree, map);
        }
    }
}
