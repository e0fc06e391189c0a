/*
 * Shows a paged, searchable list of records from the HttpPath.yijiaru endpoint, one row each with
 * name, phone, contact, avatar and agreement status. onCreate binds views, sends the first request
 * through initData and then builds the adapter. initData reads the shared page, pagesize and
 * search fields. Refresh, search, leaving a team and returning from request 5566 each set page to
 * 1 and clear the no-more flag before calling it, while load-more increments page. A first-page
 * reply clears the adapter before appending, and a failed later page steps page back.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Bean.ApplyBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringTestback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.Utils_head.RoundImageView;
import com.lanvalor.qingdaopijiu.View.MyDialog;
import com.lanvalor.qingdaopijiu.Waybill.WayWebActivity;
import com.lanvalor.qingdaopijiu.activity.TheCollectingAgreementActivity;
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

public class HaveJoinActivity extends BaseActivity{

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.lRrcyclerView)
    LRecyclerView lRrcyclerView;

    private LRecyclerViewAdapter lRecyclerViewAdapter;
    JoinAdapter mAdapter;


    private MyDialog myDialog;

    /**
     * Sent as searchInfo and empty until the search icon is tapped, so typing alone does not
     * filter; later refreshes and page loads keep using the last submitted text.
     */
    String search="";

    /**
     * Placeholder that is shown only when page 1 comes back without records, and hidden again as
     * soon as any page returns records.
     */
    @BindView(R.id.default_img)
    LinearLayout default_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_busteam);
        // Binding has to come before initData and setAdapter, because both use the bound
        // default_img and lRrcyclerView fields.
        ButterKnife.bind(this);
        initData();
        setAdapter();

    }

    /**
     * 加载数据
     */
    private void initData() {
        // Shows the loading indicator, which the callback branches below turn off again.
        loading(true);
        // Query parameters are the page number and page size as strings, plus the submitted search
        // text, which is an empty string when no search was made.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum",""+page);
        map.put("pageSize", ""+pagesize);
        map.put("searchInfo", search);
        OkgoUtils.get(HttpPath.yijiaru, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String s) {
                try {
                    // A page-1 reply replaces the list instead of extending it, so refresh, search
                    // and reloads after leaving a team don't duplicate rows. Clearing runs before
                    // parsing, so a reply that fails to parse still leaves the list empty.
                    if (page == 1) {
                        mAdapter.clear();
                    }
                    // The reply is parsed into a JSONObject and serialised again before Gson maps
                    // it. A malformed reply throws JSONException here and skips the rest of this
                    // handler.
                    JSONObject object = new JSONObject(s);
                    ApplyBean applyBean = GsonUtil.gsonIntance().gsonToBean(object.toString(), ApplyBean.class);

                    // A null or empty record list shows the placeholder only on page 1; on a later
                    // page it just ends loading without setting no-more.
                    if (applyBean.getData().getRecords() == null || applyBean.getData().getRecords().size() == 0) {
                        if (page==1){
                            default_img.setVisibility(View.VISIBLE);
                        }
                        loading(false);
                    } else {
                        default_img.setVisibility(View.GONE);
                        loading(false);
                        mAdapter.addAll(applyBean.getData().getRecords());
                        // A short page means nothing follows. For example, with a pagesize of 10
                        // and 7 records returned, load-more is switched off until a refresh or
                        // search calls setNoMore(false).
                        if (applyBean.getData().getRecords().size() < pagesize) {
                            lRrcyclerView.setNoMore(true);
                        }
                    }
                    // Ends the refresh or load-more indicator in both branches; the argument
                    // passed is the page size, not the number of records received.
                    lRrcyclerView.refreshComplete(pagesize);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
                loading(false);
                // Undoes the increment made by onLoadMore, so the failed page is requested again
                // next time; page 1 is left as it is.
                if (page > 1) {
                    page--;
                }
                lRrcyclerView.refreshComplete(pagesize);
            }
        });
    }


    /**
     * Wraps JoinAdapter in the LRecyclerViewAdapter that LRecyclerView takes as its adapter, then
     * ties pull-to-refresh and load-more to initData through the shared page counter.
     */
    public void setAdapter() {
        mAdapter = new JoinAdapter(this);
        lRrcyclerView.setLayoutManager(new LinearLayoutManager(this));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRrcyclerView.setAdapter(lRecyclerViewAdapter);
        // Tapping a whole row does nothing; the row's actions hang on views inside it, wired in
        // onBindItemHolder.
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        lRrcyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turns load-more back on, since an earlier short page may have switched it off,
                // then restarts from page 1.
                lRrcyclerView.setNoMore(false);
                page = 1;
                initData();
            }

        });
        lRrcyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances before the request; if the request fails, onTransformError steps it
                // back.
                page++;
                initData();
            }

        });
    }

    /**
     * An inner class so that row listeners can reach the activity's myDialog, tuichu and
     * startActivityForResult. Its items are the records that initData appends.
     */
    public class JoinAdapter extends BaseAdapter<ApplyBean.DataBean.RecordsBean> {
        private Context context;
        public JoinAdapter(Context context) {
            super(context);
            this.context=context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_yijoin_detail ;
        }

        @Override
        public void onBindItemHolder(final ViewHolder helper, final int position) {

            final TextView nick = (TextView) helper.getView(R.id.nick);
            final TextView tel = (TextView) helper.getView(R.id.tel);
            final LinearLayout ll_tuichu = (LinearLayout) helper.getView(R.id.ll_tuichu);
            final TextView tvName= (TextView) helper.getView(R.id.tv_name);
            final RoundImageView touxiang = (RoundImageView) helper.getView(R.id.touxiang);

            final TextView txt_xieyi_state = (TextView) helper.getView(R.id.txt_xieyi_state);
            LinearLayout ll_add_xieyi = (LinearLayout) helper.getView(R.id.ll_add_xieyi);
            LinearLayout ll_xieyi_jilu = (LinearLayout) helper.getView(R.id.ll_xieyi_jilu);

            // The record is final so that this row's listeners capture it. Rows are recycled, so
            // every bind reassigns all listeners and the exit button's visibility.
            final ApplyBean.DataBean.RecordsBean bean = getDataList().get(position);

            nick.setText(bean.getName() );
            tel.setText(bean.getPhone());
            tvName.setText(bean.getLinkMan());

           GlideUtils.loadImageView(context,bean.getDriverImg(), R.mipmap.default_person_icon, touxiang);

            // Only a collection value of exactly "1" shows the black "agreed" text; null, empty or
            // any other value shows the red text saying the agreement is unauthorised or its
            // authorised period is over.
            if (!TextUtils.isEmpty(bean.getCollection()) && "1".equals(bean.getCollection())) {
                txt_xieyi_state.setText("已同意");
                txt_xieyi_state.setTextColor(getResources().getColor(R.color.black));
            } else {
                txt_xieyi_state.setText("未授权或超出协议授权时间");
                txt_xieyi_state.setTextColor(getResources().getColor(R.color.red));
            }

            // The exit button shows only when the stored "type" preference equals "0"; the
            // preference is read again for every bound row.
            String type = MyPreferenceManager.getString("type", "");
            if (!TextUtils.isEmpty(type) && "0".equals(type)) {
                ll_tuichu.setVisibility(View.VISIBLE);
            } else {
                ll_tuichu.setVisibility(View.GONE);
            }
            ll_tuichu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is kept in an activity field so its confirm listener can dismiss
                    // it; each tap builds a new dialog.
                    myDialog = new MyDialog(HaveJoinActivity.this, R.style.CustomDialog, "操作提醒", "确定退出车队吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Posts this row's partyCode as teamCode; the list reloads only once
                            // the server reports success.
                            tuichu(bean.getPartyCode());
                            myDialog.dismiss();
                        }
                    });
                    myDialog.show();
                }
            });

            ll_add_xieyi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(HaveJoinActivity.this, WayWebActivity.class);
                    // The page address is the stored HTTPURL preference, followed by a fixed route
                    // carrying this row's acceptCode. It is opened for result with code 5566, so
                    // coming back reloads the list through onActivityResult.
                    i.putExtra("tupian", MyPreferenceManager.getString("HTTPURL", "") + "/admin/#/collectionAgreement4Mobile?code=" + bean.getAcceptCode() + "&type=new");
                    i.putExtra("flag", 4);
                    i.putExtra("title", "代收协议");
                    i.putExtra("acceptCode", bean.getAcceptCode());
                    startActivityForResult(i, 5566);

                }
            });

            ll_xieyi_jilu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the agreement history for this row's acceptCode with plain
                    // startActivity, so returning from it does not reload the list.
                    Intent i=new Intent(HaveJoinActivity.this, TheCollectingAgreementActivity.class);
                    i.putExtra("acceptCode",bean.getAcceptCode());
                    startActivity(i);
                }
            });
        }
    }

    /**
     * On success it shows the message and reloads from page 1 so the team leaves the list; on
     * error it only shows the message and leaves the list unchanged.
     */
    private void tuichu(String code) {

        HashMap<String, String> maps = new HashMap<>();
        maps.put("teamCode",code);

        OkgoUtils.post(HttpPath.refuse,maps,new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.msg);
                lRrcyclerView.setNoMore(false);
                page = 1;
                initData();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
            }
        });

    }

    /**
     * Handles the two bound views: back closes the screen, and the search icon submits the text
     * box and reloads from page 1.
     */
    @OnClick({ R.id.img_search,R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;

            case R.id.img_search:
                // Stored in the field so that later refreshes and load-more requests send the same
                // text.
                search=et_search.getText().toString();
                lRrcyclerView.setNoMore(false);
                page = 1;
                initData();

                break;
        }
    }

    /**
     * 重写接受结果function   刷新数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return for request 5566 reloads the list, whatever resultCode is, including a
        // cancelled one.
        if (requestCode == 5566) {
            lRrcyclerView.setNoMore(false);
            page = 1;
            initData();
        }
    }
}
