/*
 * Shows a paged, searchable list of vehicle records for the party code stored in preferences, and
 * lets the user add, edit, delete or mark a record as default. initData builds each request from
 * the shared page counter and search text. Refresh, search, resume and a successful default or
 * delete all reset page to 1 and call setNoMore(false) before calling it, while load-more
 * increments page. The inner adapter binds each record row and sends its buttons back to moren,
 * del or the add/edit screen, so both classes share the activity's page, adapter and dialog state.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Bean.NewBusBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringTestback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.View.MyDialog;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QingPiTeamAdminActivity extends BaseActivity {

    /**
     * mAdapter holds the loaded rows; lRecyclerViewAdapter wraps it so the LRecyclerView can host
     * it, and item clicks are registered on the wrapper, not on mAdapter.
     */
    private BusAdminAdapter mAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    @BindView(R.id.lRrcyclerView)
    LRecyclerView lRrcyclerView;
    @BindView(R.id.default_img)
    LinearLayout default_img;
    private MyDialog myDialog;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Holds the plate text last submitted with the search icon, not the live field text; it starts
     * empty and is sent as licenseNumber on every request, including refresh and load-more.
     */
    String search = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_admin);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it dereferences lRrcyclerView, which is null
        // until binding.
        setAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the add or edit screen shows fresh rows. The
        // page is reset to 1 so the list is rebuilt.
        if (isLogin()) {
            lRrcyclerView.setNoMore(false);
            page = 1;
            initData();
        }
    }

    /**
     * Requests one page using page and the inherited pagesize; the response handler decides
     * whether to clear, append, show the placeholder or stop paging, so callers only set page and
     * reset no-more before calling.
     */
    private void initData() {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "" + page);
        map.put("pageSize", "" + pagesize);
        map.put("licenseNumber", search);
        map.put("ownerStatus", "0");
        // If the preference key code is absent, an empty string is sent as partyCode.
        map.put("partyCode", MyPreferenceManager.getString("code", ""));
        OkgoUtils.get(HttpPath.mine_siji2, map,
                new MyStringCallback() {
                    @Override
                    public void onTransformSuccess(String json) {

                        try {
                            // The clear happens only when a page-1 response arrives, so the old
                            // rows stay on screen while a refresh or search is in flight.
                            if (page == 1) {
                                mAdapter.clear();
                            }

                            JSONObject jsonObject = new JSONObject(json);
                            NewBusBean successBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), NewBusBean.class);
                            // A null or empty records list appends nothing; the placeholder is
                            // shown only for page 1, so an empty later page leaves the existing
                            // rows visible.
                            if (successBean.getData().getRecords() == null || successBean.getData().getRecords().size() == 0) {
                                {
                                    loading(false);
                                    if (page == 1) {
                                        default_img.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                default_img.setVisibility(View.GONE);
                                mAdapter.addAll(successBean.getData().getRecords());
                                //本页条目数少于每页条数时表示没有下一页数据
                                if (successBean.getData().getRecords().size() < pagesize) {
                                    lRrcyclerView.setNoMore(true);
                                }
                                loading(false);
                            }
                            // Runs after both the empty and non-empty branches, ending the
                            // pull-down or load-more indicator.
                            lRrcyclerView.refreshComplete(pagesize);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        loading(false);
                        toast(errorBean.msg);
                        // Undoes the increment made by onLoadMore so a retry asks for the same
                        // page, and page never drops below 1; for example, a load-more from page 2
                        // sets page 3, and a failure returns it to 2.
                        if (page > 1) {
                            page--;
                        }
                        lRrcyclerView.refreshComplete(pagesize);
                        // The placeholder is shown on a failed request only when no rows are
                        // loaded.
                        if (mAdapter.getDataList().isEmpty()) {
                            default_img.setVisibility(View.VISIBLE);
                        }
                    }
                }
        );
    }

    /**
     * Creates the adapter, wraps it, and registers refresh and load-more handlers that both drive
     * initData through the shared page counter.
     */
    public void setAdapter() {
        mAdapter = new BusAdminAdapter(this);
        lRrcyclerView.setLayoutManager(new LinearLayoutManager(this));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRrcyclerView.setAdapter(lRecyclerViewAdapter);

        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        lRrcyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the no-more flag so paging can resume after an earlier short page had
                // stopped it.
                lRrcyclerView.setNoMore(false);
                page = 1;
                initData();
            }
        });
        lRrcyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page before the request; the error handler rolls it back on
                // failure.
                page++;
                initData();
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_apply, R.id.img_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_search:
                // The field text is read only here, so editing the box without tapping the search
                // icon does not change later requests.
                search = et_search.getText().toString();
                lRrcyclerView.setNoMore(false);
                page = 1;
                initData();
                break;
            case R.id.tv_apply:
                Intent intent = new Intent(this, NewBusAddActivity.class);
                intent.putExtra("isAdd", true);
                // The add screen gets isAdd true and no CODE extra, unlike the edit path in the
                // adapter, which passes the row's CODE with isAdd false.
                intent.putExtra("ownerStatus", 0);
                startActivity(intent);
                break;
        }
    }

    //设置默认
    private void moren(String code) {
        // Sends the row code and party code to the default endpoint, so each row's default state
        // is redrawn from the server's data after the reload.
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("partyCode", MyPreferenceManager.getString("code", ""));
        OkgoUtils.post(HttpPath.defult, map,
                new MyStringTestback() {
                    @Override
                    public void onTransformSuccess(ErrorBean succseeBean) {
                        toast(succseeBean.msg);
                        // Reloads from page 1, which clears and rebuilds the list.
                        lRrcyclerView.setNoMore(false);
                        page = 1;
                        initData();//刷新列表
                    }
                    // On failure only the message is shown, and the list keeps its current rows.
                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        toast(errorBean.msg);
                    }
                }
        );
    }

    //删除
    private void del(String CODE) {
        // Follows the same flow as moren but against the delete endpoint; the deleted row is not
        // removed locally and disappears only when the page-1 reload succeeds.
        HashMap<String, String> map = new HashMap<>();
        map.put("code", CODE);
        map.put("partyCode", MyPreferenceManager.getString("code", ""));
        OkgoUtils.post(HttpPath.new_bus_dlt, map,
                new MyStringTestback() {
                    @Override
                    public void onTransformSuccess(ErrorBean succseeBean) {
                        toast(succseeBean.msg);
                        lRrcyclerView.setNoMore(false);
                        page = 1;
                        initData();//刷新列表
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        toast(errorBean.msg);
                    }
                }
        );
    }


    /**
     * Binds each record row and wires its default, edit and delete controls to the enclosing
     * activity. As an inner class it calls the activity's methods and uses its myDialog directly.
     */
    public class BusAdminAdapter extends BaseAdapter<NewBusBean.DataBean.RecordsBean> {
        private int mSelectedPos = -1;
        private Context context;
        /**
         * Reused across clicks; each edit tap replaces it with a new Intent.
         */
        Intent intent;

        public BusAdminAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_qp_bus_detail;
        }

        @Override
        public void onBindItemHolder(final ViewHolder holder, final int position) {

            TextView nick = holder.getView(R.id.nick);
            View view_xian = holder.getView(R.id.view_xian);
            TextView moren = holder.getView(R.id.moren);
            LinearLayout ll = holder.getView(R.id.ll);
            TextView state = holder.getView(R.id.state);
            LinearLayout ll_moren = holder.getView(R.id.ll_moren);
            LinearLayout bianji = holder.getView(R.id.bianji);
            LinearLayout shanchu = holder.getView(R.id.shanchu);

            // position indexes getDataList directly, and the click listeners capture beanList so
            // they act on the row bound at this time.
            final NewBusBean.DataBean.RecordsBean beanList = getDataList().get(position);

            nick.setText("车辆牌照号：" + beanList.getLicenseNumber());

            // defaultStatus "0" hides the moren label and shows the set-default button; any other
            // value, including null (TextUtils.equals returns false for null against "0"), shows
            // the label and hides the button.
            if (TextUtils.equals(beanList.getDefaultStatus(), "0")) {
                moren.setVisibility(View.GONE);
                ll_moren.setVisibility(View.VISIBLE);
            } else {
                moren.setVisibility(View.VISIBLE);
                ll_moren.setVisibility(View.GONE);
            }

            // Only authStatus values 0, 2 and 3 set the badge's background, color and text; other
            // values leave state untouched.
            switch (beanList.getAuthStatus()){
                case 0:
                    state.setBackgroundResource(R.drawable.bg_orange_txt);
                    state.setTextColor(Color.parseColor("#FF801D"));
                    state.setText("未审核");
                    break;
                case 2:
                    state.setBackgroundResource(R.drawable.bg_red_txt);
                    state.setTextColor(Color.parseColor("#FF3D1D"));
                    state.setText("未通过");
                    break;
                case 3:
                    state.setBackgroundResource(R.drawable.bg_green_txt);
                    state.setTextColor(Color.parseColor("#0AD90F"));
                    state.setText("已通过");
                    break;
            }

            //设为默认
            ll_moren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moren(beanList.getCode());
                }
            });
            //编辑
            bianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intent = new Intent(QingPiTeamAdminActivity.this, NewBusAddActivity.class);
                    intent.putExtra("CODE", beanList.getCode());
                    intent.putExtra("isAdd", false);
                    intent.putExtra("ownerStatus", 0);
                    startActivity(intent);
                }
            });
            //删除
            shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap assigns a new dialog to the activity's myDialog. Its message
                    // includes the plate, and its confirm button starts the delete and dismisses
                    // that same dialog.
                    myDialog = new MyDialog(QingPiTeamAdminActivity.this, R.style.CustomDialog,
                            "删除提示",
                            "确定要删除车辆" + beanList.getLicenseNumber() + "吗？",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    del(beanList.getCode());
                                    myDialog.dismiss();
                                }
                            });
                    myDialog.show();
                }
            });
        }
    }
}
