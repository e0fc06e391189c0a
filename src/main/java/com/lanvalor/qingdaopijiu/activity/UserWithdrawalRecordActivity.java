/*
 * Shows the user's withdrawal records as a paged list from HttpPath.MybankWithdraw, filtered by a
 * status tab and an optional date range. Tab changes, date picks, the clear button,
 * pull-to-refresh and load-more all set page and the filter fields, then call getData, which
 * replaces or extends dataList. Each row has two buttons. One starts a payout, which the user
 * confirms with a code in a dialog. The other queries the payout's processing state. Every request
 * callback switches loading off, and the payout and status actions end by reloading page 1.
 */
package com.lanvalor.qingdaopijiu.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Bean.ProcessStatusBean;
import com.lanvalor.qingdaopijiu.Bean.UserWithdrawalRecordBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.View.WangShangDialog;
import com.lanvalor.qingdaopijiu.Waybill.SimpleCardFragment;
import com.lanvalor.qingdaopijiu.Waybill.ViewFindUtils;
import com.lanvalor.qingdaopijiu.adapter.UserWithdrawalRecordAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserWithdrawalRecordActivity extends BaseActivity implements OnTabSelectListener{

    @BindView(R.id.txt_strt_time)
    TextView txtStrtTime;
    @BindView(R.id.txt_end_time)
    TextView txtEndTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;
    WangShangDialog wangShangDialog;

    UserWithdrawalRecordAdapter userWithdrawalRecordAdapter;

    /**
     * This same list object is handed to the adapter in inintview, so it is only ever cleared or
     * appended to in place; reassigning the field would leave the adapter drawing a stale list.
     */
    private List<UserWithdrawalRecordBean.DataBean.RecordsBean> dataList = new ArrayList<>();

    /**
     * Both hold "yyyy-MM-dd" strings set by the picker; null or "" means no bound, since getData
     * checks them with TextUtils.isEmpty.
     */
    String withdrawApplyDateStart, withdrawFinishDateEnd;//开始时间、结束时间

    private TimePickerView mPvTime;

    private MyPagerAdapter Adapter;

    /**
     * Tab order matters: onTabSelect maps index 1, 2 and 3 to INPROCESS, SUCCESS and FAIL, so
     * reordering titles requires changing that mapping too.
     */
    private final String[] mTitles = {
            "全部", "处理中","成功", "失败"
    };
    SlidingTabLayout tabLayout_3;

    /**
     * One fragment per title; the pager's count comes from this list while its titles come from
     * mTitles, so both must keep the same length or getPageTitle indexes past the array.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Null until a tab is selected; null and "" both leave the status parameter out, which lists
     * every status.
     */
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_only_listview);
        ButterKnife.bind(this);
        setTitle("提现记录");

        // Fragments must exist before the adapter is attached, because getCount reads this list.
        for (String title : mTitles) {
            mFragments.add(SimpleCardFragment.getInstance(title));
        }

        View decorView = getWindow().getDecorView();
        ViewPager vp = ViewFindUtils.find(decorView,  R.id.vp);
        vp.setAdapter(Adapter = new MyPagerAdapter(getSupportFragmentManager()));

        tabLayout_3 = ViewFindUtils.find(decorView,  R.id.tl_3);
        tabLayout_3.setViewPager(vp);
        tabLayout_3.setOnTabSelectListener(this);

        inintview();
        picker();
    }

    @Override
    public void onTabSelect(int position) {
        // Hides the empty view while the new filter loads; getData's success handler sets it again
        // from the result.
        layNoData.setVisibility(View.GONE);
        // Resetting to page 1 makes getData clear the old rows instead of appending the new
        // filter's results to them.
        page=1;
        if (position==0){
            status ="";
        }else if (position ==1){
            status ="INPROCESS";
        }else if (position ==2){
            status ="SUCCESS";
        }else if (position ==3){
            status ="FAIL";
        }else {
            status ="";
        }
        getData();
    }

    @Override
    public void onTabReselect(int position) {
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
    /**
     * Tells the shared picker which bound to fill: 0 for start, 1 for end, set by onViewClicked
     * just before the picker is shown.
     */
    private int xuanze=0;
    /**
     * 时间选择
     */
    private void picker(){
        // A single picker instance serves both bounds; the callback reads xuanze at selection
        // time. Either pick restarts at page 1 with both bounds applied, and no order between
        // start and end is checked here.
        mPvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (xuanze == 0){
                    withdrawApplyDateStart = getTime(date);
                    txtStrtTime.setText(withdrawApplyDateStart);
                }else if (xuanze == 1){
                    withdrawFinishDateEnd = getTime(date);
                    txtEndTime.setText(withdrawFinishDateEnd);
                }
                page = 1;
                getData();
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
    }

    private String getTime(Date date) {
        // The picker is configured for year, month and day only, so formatting at day precision
        // loses nothing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void inintview() {
        userWithdrawalRecordAdapter = new UserWithdrawalRecordAdapter(this, dataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(userWithdrawalRecordAdapter);

        // Fires for child views inside a row. Position indexes dataList directly, which lines up
        // because the adapter was built on that same list.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final String code = dataList.get(position).getCode();
                final String cnsmrSeqNo = dataList.get(position).getCnsmrSeqNo();
                if (view.getId() == R.id.txt_dakuan) {
                    getMobileReset(code);
                }else if (view.getId() == R.id.txt_shuxin) {
                    putwithdrawQuery(code,cnsmrSeqNo);
                }
            }
        });

        // First load: page 1 with no status or date filter.
        page = 1;
        getData();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
                // The refresh indicator is closed at once, not when the response arrives;
                // getData's success handler calls finishRefresh again.
                refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; getData's error handler steps it back
                // so the next load-more asks for the same page again.
                page++;
                getData();
                refreshLayout.finishLoadMore(true);
            }
        });
    }
    /**
     * 发起提现，成功后确认提现
     */
    private void getMobileReset(final String wscode) {
        // Same path as the list query, but sent as a PUT with only the record code.
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("code", wscode);
        OkgoUtils.put(HttpPath.MybankWithdraw, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                // The started payout is confirmed with the SMS code sent for it, typed by the user.
                loading(false);
                // The dialog's click hands back a view whose tag holds the entered code. Loading
                // is switched on here because putConfim does not do so itself.
                wangShangDialog = new WangShangDialog(UserWithdrawalRecordActivity.this, R.style.CustomDialog, "网商提现", wscode, v -> {
                    loading(true);
                    putConfim(wscode, (String) v.getTag());
                });
                wangShangDialog.show();
            }
            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
                loading(false);
            }
        });
    }
    /**
     * Builds the query from page and pagesize plus whichever of status and the two dates are
     * non-empty. The date bounds are sent as gmtCreatedStart and gmtCreatedEnd.
     */
    private void getData() {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", page + "");
        map.put("pageSize", pagesize + "");
        if (!TextUtils.isEmpty(status)){
            map.put("status", status);
        }
        if (!TextUtils.isEmpty(withdrawApplyDateStart)){
            map.put("gmtCreatedStart", withdrawApplyDateStart);
        }
        if (!TextUtils.isEmpty(withdrawFinishDateEnd)){
            map.put("gmtCreatedEnd", withdrawFinishDateEnd);
        }
        OkgoUtils.get(HttpPath.MybankWithdraw, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                loading(false);
                try {
                    // Clearing inside the success path keeps the current rows on screen if the
                    // request fails.
                    if (page == 1) {
                        dataList.clear();
                    }
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                    List<UserWithdrawalRecordBean.DataBean.RecordsBean> lists = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(json);
                    // Without a "data" key, lists stays empty. A "data" object lacking "records"
                    // throws JSONException, which skips the rest of this handler.
                    if (jsonObject.has("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray list = data.getJSONArray("records");
                        Gson gson = new Gson();
                        lists = gson.fromJson(list.toString(), new TypeToken<List<UserWithdrawalRecordBean.DataBean.RecordsBean>>() {
                        }.getType());
                    }
                    // Guards both a null result from Gson and an empty page.
                    if (lists != null && lists.size() > 0) {
                        dataList.addAll(lists);
                    }
                    // The empty view depends on the whole accumulated list, so an empty later page
                    // still leaves earlier rows visible.
                    if (dataList.size() > 0) {
                        layNoData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        layNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    userWithdrawalRecordAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                // Undoes the increment from onLoadMore; page never drops below 1, so a failed
                // first-page load keeps page at 1.
                if (page > 1) {
                    page--;
                }
                toast(errorBean.msg);
            }
        });
    }
    /**
     * 确认提现
     * @param code
     */
    private void putConfim(String code,String smscode) {
        // Only reached from the dialog opened in getMobileReset, which also sets wangShangDialog.
        // On error the dialog stays open so the code can be entered again.
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("smsCode", smscode);
        OkgoUtils.put(HttpPath.MybankWithdrawWithdrawConfirm, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                loading(false);
                wangShangDialog.dismiss();
                // Reloads from the first page so the confirmed record shows its new state.
                page = 1;
                getData();
            }
            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                toast(errorBean.msg);
            }
        });
    }
    /**
     * 查询提现处理状态
     */
    private void putwithdrawQuery(String code,String cnsmrSeqNo) {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("cnsmrSeqNo",cnsmrSeqNo);
        // A fixed value sent with every status query.
        map.put("functionFlag", "3");
        map.put("code", code);
        OkgoUtils.get(HttpPath.IN_PROCESS_STATUS, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                loading(false);
                // Shows the record's failMsg when the response carries a data object, otherwise
                // the top-level msg.
                ProcessStatusBean data = GsonUtil.gsonIntance().gsonToBean(json, ProcessStatusBean.class);

                if (data.getData()!=null){
                    toast(data.getData().getFailMsg());
                }else {
                    toast(data.getMsg());
                }
                // Both outcomes reload page 1. notifyDataSetChanged runs before that response
                // arrives, so it only redraws the current list.
                page = 1;
                getData();
                userWithdrawalRecordAdapter.notifyDataSetChanged();

            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                toast(errorBean.msg);
                page = 1;
                getData();
                userWithdrawalRecordAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * The date buttons set xuanze and open the shared picker. Clear resets both bounds to "" and
     * restores the placeholder labels, then reloads page 1; the status tab filter is kept.
     */
    @OnClick({R.id.txt_strt_time, R.id.txt_end_time, R.id.txt_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_strt_time:
                // Hides the keyboard before the picker appears over the screen.
                AppUtils.hideKeyBord(this);
                xuanze=0;
                mPvTime.show();
                break;
            case R.id.txt_end_time:
                AppUtils.hideKeyBord(this);
                xuanze=1;
                mPvTime.show();
                break;
            case R.id.txt_clear:
                withdrawApplyDateStart = "";
                txtStrtTime.setText("开始时间");
                withdrawFinishDateEnd = "";
                txtEndTime.setText("结束时间");
                page = 1;
                getData();
                break;

        }
    }

}
