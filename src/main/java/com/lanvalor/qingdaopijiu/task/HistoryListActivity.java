/*
 * Lists the driver's past shipments with keyword search, pull-to-refresh and load-more paging.
 * initData builds the request from the page counter, the driver id in preferences and the optional
 * keyword, runs it through an Rx chain bound to the lifecycle, and either replaces or appends the
 * adapter data. Typing in the search box is debounced through the handler before initData is
 * called. Item buttons of type "4" or "5" open SignActivity with the shipment's nodes, and a tap
 * on an item opens QRActivity.
 */
package com.lanvalor.qingdaopijiu.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanvalor.qingdaopijiu.Bean.ShipperListItemBean;
import com.lanvalor.qingdaopijiu.Interface.OnSimpleTextWatcher;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.adapter.ShipperListAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.compat.HttpResponse;
import com.lanvalor.qingdaopijiu.compat.JsonConvert;
import com.lanvalor.qingdaopijiu.compat.OkGoCompat;
import com.lanvalor.qingdaopijiu.compat.ToolUtils;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class HistoryListActivity extends BaseActivity implements ShipperListAdapter.VehicleMaintenanceInterface{

 private ConstraintLayout mTopBar;
 private EditText mEditSearch;
 private RecyclerView mRecyclerView;
 private ShipperListAdapter mAdapter;
 /**
  * Handler created on the main thread, used only to delay the search runnable.
  */
 private Handler handler = new Handler();
 /**
  * Set only by the debounced search runnable; an empty keyword is left out of the request.
  */
 private String keyWord;
 private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setStatusBarColor(this,  ContextCompat.getColor(this,R.color.zhuse));
        StatusBarLightMode(this);
        initViews();
        setAdapter();
    }
    private void initViews() {
        mTopBar = findViewById(R.id.top_bar);
        mEditSearch = findViewById(R.id.edit_search);
        mRecyclerView = findViewById(R.id.recycler);
        smartRefreshLayout=findViewById(R.id.refreshLayout);
        // Starts the refresh, whose listener calls initData(true); onResume does the same again
        // each time the screen comes back.
        smartRefreshLayout.autoRefresh();
        mEditSearch.setOnClickListener(v -> showSoftInputFromWindow(this,mEditSearch));
        mTopBar.setOnClickListener(v -> finish());

        mEditSearch.addTextChangedListener(new OnSimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                // Each keystroke cancels the pending search, so only the text left after a 100 ms
                // pause is searched; typing "ab" quickly gives one search for "ab".
                if (null != runnable) {
                    handler.removeCallbacks(runnable);
                }
                runnable = () -> {
                    keyWord = s.toString();
                    initData(true);
                };
                handler.postDelayed(runnable, 100);
            }
        });

        // 下拉刷新
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            initData(true);
        });
        // 上拉加载更多
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            initData(false);
        });


    }

    public void setAdapter() {
        mAdapter = new ShipperListAdapter(1); //加载history历史界面
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setVehicleMaintenanceInterface(this);
        mRecyclerView.setAdapter(mAdapter);
        // The empty layout is shown when the adapter has no items.
        mAdapter.setEmptyView(R.layout.state_list_home_empty_layout, mRecyclerView);

    }

    private void initData(boolean clear) {
        // A clearing load restarts at page 1 and disposes any request still running, so old
        // results cannot land in the new list, and it ends the load-more indicator that request
        // would have finished.
        if (clear) {
            page = 1;
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
                smartRefreshLayout.finishLoadMore();
            }
        } else {
            // Load-more moves to the next page before the request, and a failure steps back in the
            // error handler.
            page++;
        }

        HashMap params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("history", "1");
        params.put("driverId", MyPreferenceManager.getString("idCard"));
        // The version parameter is always sent as 91.
        params.put("version", String.valueOf(91));
        if (ToolUtils.isNotEmpty(keyWord)) {
            params.put("keyWord", keyWord);
        }
        //请求数据
        mDisposable = ((ObservableSubscribeProxy) ((Observable) ((GetRequest) OkGoCompat.get(HttpPath.SHIPPER_LIST, params)
                .converter(new JsonConvert<HttpResponse<List<ShipperListItemBean>>>() {
                })).adapt(new ObservableBody())).subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscriber1 -> loading(true))
                .as(bindLifecycle())).subscribe((Consumer<List>) shipperListItemBeans -> {
            // The chain fetches on the io scheduler, passes through OkGoCompat's code check that
            // maps the response to the list, then delivers here on the main thread; loading is
            // shown when the chain is subscribed.
            loading(false);
            if (clear) {
                mAdapter.setNewData(shipperListItemBeans);
                smartRefreshLayout.finishRefresh(true);

            } else {
                mAdapter.addData(shipperListItemBeans);
                smartRefreshLayout.finishLoadMore(true);

            }
        }, (Consumer<Throwable>) throwable -> {
            loading(false);
            if (clear) {
                smartRefreshLayout.finishRefresh(false);
            } else {
                // Undoing the increment makes the next load-more ask for the same page again; for
                // example, a failed page 3 sets page back to 2, and the next attempt requests 3.
                page--;
                smartRefreshLayout.finishLoadMore(false);
            }
            // The failure message is shown for refresh and load-more errors alike.
            ToastUtils.showShort(throwable.getMessage());
        });


    }


    /**
     * Pending debounced search, kept so the next keystroke can cancel it.
     */
    private Runnable runnable;
    /**
     * The most recent list request, disposed when a clearing load starts.
     */
    private Disposable mDisposable;

    /**
     * 弹出软件盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // The view is made focusable and focused first, because the soft input is shown for the
        // focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

 @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen returns to the front, for example after coming
        // back from SignActivity.
        smartRefreshLayout.autoRefresh();
        initData(true);
    }

    @Override
    public void onOperateClicked(ShipperListItemBean item) {
    //签到过去
        if(TextUtils.equals("5",item.getButtonType())||TextUtils.equals("4",item.getButtonType())) {
            Intent intent = new Intent(this, SignActivity.class);
            intent.putExtra("flag", 0);//0为history界面过去的
            intent.putExtra("history", 1);
            intent.putExtra("shipperId", item.getShipperId());
            intent.putExtra("shipperNumber", item.getShipperNo());
            intent.putExtra("deviceNo", item.getDeviceNo());
            intent.putExtra("paramStartPoint", item.getCoordinate());
            intent.putExtra("vehicleNo", item.getVehicleNo());
            // The first node is always passed as "bean", and the second is passed as "beanEnd"
            // only when there are at least two nodes.
            intent.putExtra("bean", (Serializable) item.getNodes().get(0));
            if (item.getNodes().size() > 1) {
                intent.putExtra("beanEnd", (Serializable) item.getNodes().get(1));
            }
            intent.putExtra("trackRemark", "");
            intent.putExtra("isMulti", "");
            ActivityUtils.startActivity(intent);
        }
    }

    @Override
    public void onItemClicked(ShipperListItemBean item, String status) {
        // Opens QRActivity with the shipment id, the shipment number and the status string
        // supplied by the adapter.
        Intent i = new Intent(this, QRActivity.class);
        i.putExtra("id", item.getShipperId());
        i.putExtra("no", item.getShipperNo());
        i.putExtra("status", status);
        startActivity(i);
    }
}
