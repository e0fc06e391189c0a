/*
 * Lists records with departure, destination, avatar and content in a paged, pull-to-refresh list
 * that supports search, add, edit and delete. initData requests one page of size pagesize,
 * filtered by search, from HttpPath.search_busyuan and appends the records to BusYuanAdapter.
 * Refresh, search, a successful delete and a saved result from AddNewVehicleActivity all clear
 * no-more and reload from page 1, while load-more increments page. Each row's edit button opens
 * AddNewVehicleActivity with request code 4567, and its delete button asks for confirmation before
 * calling delete.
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

import com.lanvalor.qingdaopijiu.Bean.BusYuanBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringTestback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.Utils_head.RoundImageView;
import com.lanvalor.qingdaopijiu.View.MyDialog;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleActivity extends BaseActivity {
    @BindView(R.id.lRrcyclerView)
    LRecyclerView lRrcyclerView;
    @BindView(R.id.default_img)
    LinearLayout default_img;
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.search_count)
    EditText searchCount;
    /**
     * Wraps mAdapter so LRecyclerView can drive it; the item click listener is registered on this
     * wrapper.
     */
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    BusYuanAdapter mAdapter;
    /**
     * Sent with every page request. It changes only when the search icon is tapped, so refresh and
     * load-more keep the last searched term.
     */
    String search = "";
    Intent intent;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    MyDialog loginOutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle);
        ButterKnife.bind(this);
        setAdapter();
        initData();
    }

    /**
     * Nothing reloads on resume; the list refreshes only through the actions that call initData.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * On success, page 1 clears the adapter first, so a refresh replaces the list instead of
     * appending. A page shorter than pagesize marks the end: with pagesize 10, a page of 7 records
     * stops further load-more.
     */
    private void initData() {
        loading(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "" + page);
        params.put("pageSize", "" + pagesize);
        params.put("searchInfo", search);
        OkgoUtils.get(HttpPath.search_busyuan, params, new MyStringCallback() {

            @Override
            public void onTransformSuccess(String succseeBean) {
                try {
                    if (page == 1) mAdapter.clear();
                    JSONObject jsonObject = new JSONObject(succseeBean);
                    BusYuanBean bean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), BusYuanBean.class);
                    // An empty page shows the placeholder only on page 1. On later pages it leaves
                    // the list and placeholder as they are and does not set no-more.
                    if (bean.getData().getRecords() == null || bean.getData().getRecords().size() == 0) {
                        if (page == 1) default_img.setVisibility(View.VISIBLE);
                        loading(false);
                    } else {
                        loading(false);
                        mAdapter.addAll(bean.getData().getRecords());
                        if (bean.getData().getRecords().size() < pagesize) {
                            lRrcyclerView.setNoMore(true);
                        }
                        default_img.setVisibility(View.GONE);
                    }
                    // Called on both success and error so the list leaves its refreshing or
                    // loading state.
                    lRrcyclerView.refreshComplete(pagesize);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
                loading(false);
                // Undoes the increment from onLoadMore, so a failed page 3 sets page back to 2 and
                // the next load-more asks for 3 again; page 1 stays 1.
                if (page > 1) page--;
                lRrcyclerView.refreshComplete(pagesize);
            }
        });
    }

    /**
     * Sends the record code under "codes" through OkgoUtils.del to the same endpoint. On success
     * it shows the server message and reloads from page 1 with no-more cleared; on error it only
     * shows the message.
     */
    private void delete(String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "" + page);
        params.put("pageSize", "" + pagesize);
        params.put("codes", code);
        OkgoUtils.del(HttpPath.search_busyuan, params, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.getMsg());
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions are required, so a result without RESULT_SAVED or from another request
        // does not reload the list.
        if (resultCode == AddNewVehicleActivity.RESULT_SAVED && requestCode == 4567) {
            lRrcyclerView.setNoMore(false);
            page = 1;
            initData();
        }
    }

    public void setAdapter() {
        mAdapter = new BusYuanAdapter(this);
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
                lRrcyclerView.setNoMore(false);
                page = 1;
                initData();
            }
        });
        lRrcyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request, and initData's error branch rolls it back.
                page++;
                initData();
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_add, R.id.image_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.image_search:
                // The typed text is captured only here, and the list restarts at page 1, so the
                // previous term's rows are cleared when the new first page arrives.
                search = searchCount.getText().toString();
                lRrcyclerView.setNoMore(false);
                page = 1;
                initData();
                break;
            case R.id.tv_add:
                intent = new Intent(this, AddNewVehicleActivity.class);
                startActivityForResult(intent, 4567);
                break;
        }
    }

    public class BusYuanAdapter extends BaseAdapter<BusYuanBean.DataBean.RecordsBean> {
        public BusYuanAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_busyuan_detail;
        }

        @Override
        public void onBindItemHolder(final ViewHolder holder, final int position) {
            TextView start_address = holder.getView(R.id.start_address);
            TextView end_address = holder.getView(R.id.end_address);
            TextView txt_count = holder.getView(R.id.txt_count);
            RoundImageView headImg = holder.getView(R.id.touxiang);
            LinearLayout lay_delete = holder.getView(R.id.lay_delete);
            LinearLayout lay_change = holder.getView(R.id.lay_change);
            final BusYuanBean.DataBean.RecordsBean beanList = getDataList().get(position);
            start_address.setText(beanList.getDeparture());
            end_address.setText(beanList.getDestination());
            GlideUtils.loadImageView(VehicleActivity.this, beanList.getHeadImg(), R.mipmap.default_person_icon, headImg);
            // The visibility is set in both branches because recycled rows may still carry the
            // other state.
            if (TextUtils.isEmpty(beanList.getContent())) {
                txt_count.setVisibility(View.GONE);
            } else {
                txt_count.setVisibility(View.VISIBLE);
                txt_count.setText(beanList.getContent());
            }

            lay_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(VehicleActivity.this, AddNewVehicleActivity.class);
                    // The record goes to AddNewVehicleActivity under "beanList", and request code
                    // 4567 makes a save there reload this list through onActivityResult.
                    intent.putExtra("beanList", beanList);
                    startActivityForResult(intent, 4567);
                }
            });
            lay_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is kept in loginOutDialog so the confirm handler can dismiss it;
                    // delete is called before dismissal and reloads the list on success.
                    loginOutDialog = new MyDialog(VehicleActivity.this, R.style.MyCustomDialog,
                            "操作提醒", "确定删除此条车源信息？", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            delete(beanList.getCode());
                            loginOutDialog.dismiss();
                        }
                    });
                    loginOutDialog.show();
                }
            });
        }
    }
}
