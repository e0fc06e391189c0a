/*
 * Shows the driver's history list of reverse shipper orders, fetched page by page and filtered by
 * an optional search keyword. Pull-to-refresh, a pause in search typing and each resume reload
 * page 1 through initData, while load-more asks for the next page. A refresh response replaces the
 * adapter's list and a load-more response is appended to it. The adapter calls back into this
 * activity on taps, which open a delivery screen, a QR screen or a web track page, with values
 * from the tapped item put into the intent. The keyword and the page counter are state shared by
 * every request, so a load-more after a search keeps the same filter.
 */
package com.lanvalor.qingdaopijiu.reversetask;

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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanvalor.qingdaopijiu.Bean.ShipperListItemBean;
import com.lanvalor.qingdaopijiu.Interface.OnSimpleTextWatcher;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Waybill.WayWebActivity;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.compat.HttpResponse;
import com.lanvalor.qingdaopijiu.compat.JsonConvert;
import com.lanvalor.qingdaopijiu.compat.OkGoCompat;
import com.lanvalor.qingdaopijiu.compat.ToolUtils;
import com.lanvalor.qingdaopijiu.reversetask.adapter.ReverseShipperListAdapter;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okrx2.adapter.ObservableBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * Registered with the adapter in setAdapter, so the operate, item and map taps on list rows arrive
 * in the three callbacks at the end of this class.
 */
public class ReverseHistoryListActivity extends BaseActivity implements ReverseShipperListAdapter.VehicleMaintenanceInterface{

    private ReverseShipperListAdapter mAdapter;
    private ConstraintLayout mTopBar;
    private EditText mEditSearch;
    private RecyclerView mRecyclerView;
    /**
     * Last search text, set only by the delayed search task; while it is null or empty no keyWord
     * parameter is sent.
     */
    private String keyWord;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Created without a looper argument while the activity is built on the main thread, so delayed
     * searches run on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Pending search task, kept so the next text change can cancel it before it runs.
     */
    private Runnable runnable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reverse_history_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setStatusBarColor(
                this,
                ContextCompat.getColor(this, R.color.zhuse)
        );
        StatusBarLightMode(this);
        initViews();
        setAdapter();
    }

    private void initViews() {
        mTopBar = findViewById(R.id.top_bar);
        mEditSearch = findViewById(R.id.edit_search);
        mRecyclerView = findViewById(R.id.recycler);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        smartRefreshLayout.autoRefresh();

        mEditSearch.setOnClickListener(v -> showSoftInputFromWindow(this, mEditSearch));

        mTopBar.setOnClickListener(v -> finish());

        mEditSearch.addTextChangedListener(new OnSimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable editable) {

                // Each change cancels the waiting search and schedules a new one 100 ms later. If
                // the user types three letters less than 100 ms apart, only the last task survives
                // and one request is sent.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                runnable = () -> {
                    // The text is read when the task runs, not when it was scheduled.
                    keyWord = editable.toString();
                    initData(true);
                };
                handler.postDelayed(runnable, 100);

            }
        });
        //刷新
        smartRefreshLayout.setOnRefreshListener(refresh -> initData(true));

        //加载
        smartRefreshLayout.setOnLoadMoreListener(refresh -> initData(false));
    }

    public void setAdapter() {
        mAdapter = new ReverseShipperListAdapter(1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setVehicleMaintenanceInterface(this);
        mRecyclerView.setAdapter(mAdapter);
        // The empty layout appears whenever the adapter holds no items, for example after a
        // refresh that returns an empty list.
        mAdapter.setEmptyView(R.layout.state_list_home_empty_layout, mRecyclerView);
    }

    /**
     * isRefresh true resets to page 1 and replaces the list; false advances the page and appends.
     * Example: after two load-mores page is 3; a third load-more moves it to 4, and if it fails
     * the error branch puts it back to 3.
     */
    private void initData(boolean isRefresh) {

        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("history", "1");
        // The driver is identified by the stored idCard preference.
        map.put("driverId", MyPreferenceManager.getString("idCard"));
        map.put("version", String.valueOf(91));
        if (ToolUtils.isNotEmpty(keyWord)) {
            map.put("keyWord", keyWord);
        }

        // The request runs on an IO thread. The flatMap step turns the wrapped response into the
        // item list the subscriber receives, or into an error that reaches the error branch. Both
        // branches then run on the main thread, where touching the views is allowed.
        OkGoCompat.<HttpResponse<List<ShipperListItemBean>>>get(HttpPath.REVERSE_SHIPPER_LIST, map)
                .converter(new JsonConvert<HttpResponse<List<ShipperListItemBean>>>() {
                })
                .adapt(new ObservableBody<HttpResponse<List<ShipperListItemBean>>>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> loading(true))
                .as(bindLifecycle())
                .subscribe(shipperListItemBeans -> {
                    loading(false);
                    if (isRefresh) {
                        // Hiding the loader and finishing the matching spinner with success lets
                        // the layout accept the next pull or load-more.
                        mAdapter.setNewData(shipperListItemBeans);
                        smartRefreshLayout.finishRefresh(true);

                    } else {
                        mAdapter.addData(shipperListItemBeans);
                        smartRefreshLayout.finishLoadMore(true);
                    }

                }, throwable -> {
                    // On failure the loading dialog is hidden and the refresh or load-more spinner
                    // is finished. A failed load-more gives back the page it took.
                    loading(false);
                    if (isRefresh) {
                        smartRefreshLayout.finishRefresh(false);
                    } else {
                        page--;
                        smartRefreshLayout.finishLoadMore(false);
                    }
                    // The toast shows the failure's message text.
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
    /****
     * 拉起软键盘
     *
     *
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // The field is made focusable and focused first, because the input method shows its
        // keyboard for the focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 1 is reloaded on every resume, so returning from a detail screen shows the server's
        // current list.
        smartRefreshLayout.autoRefresh();
        initData(true);
    }

    @Override
    public void onOperateClicked(ShipperListItemBean item) {
        // shipperNo and shipperNumber both carry the item's shipper number. startAddressName is
        // added only when the item has a start, so the receiver gets no such extra otherwise.
        Intent intent = new Intent(this, ReverseDeliveryActivity.class);
        intent.putExtra("shipperNo", item.getShipperNo());
        intent.putExtra("shipperId", item.getShipperId());
        intent.putExtra("cardNumber", item.getVehicleNo());
        intent.putExtra("coordinate", item.getCoordinate());
        intent.putExtra("shipperNumber", item.getShipperNo());

        ShipperListItemBean.StartBean start = item.getStart();
        if (start != null) {
            intent.putExtra("startAddressName", start.getAddressName());
        }
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onItemClicked(ShipperListItemBean item, String status) {
        // The status string is passed through unchanged from the adapter.
        Intent intent = new Intent(this, ReverseQRActivity.class);
        intent.putExtra("id", item.getShipperId());
        intent.putExtra("no", item.getShipperNo());
        intent.putExtra("status", status);
        startActivity(intent);
    }

    @Override
    public void onMapItemClicked(ShipperListItemBean item) {
        String url = MyPreferenceManager.getString("HTTPURL");
        String driverId = MyPreferenceManager.getString("idCard", "");
        // The path suffix depends on the stored base URL: exactly one fixed address gets /admin,
        // every other value gets /qingpi.
        if (url.equals("https://www.portal.example")) {
            url += "/admin";
        } else {
            url += "/qingpi";
        }
        // Parameters are joined into a hash-route query without encoding, and paramEndPoint is
        // always left empty. For shipperId 7 the query begins ?shipperId=7&driverId= followed by
        // the stored id.
        String groupTrack = url + "/#/vehicleTrajectory?shipperId=" + item.getShipperId() + "&driverId="
                + driverId + "&vehicleNo=" + item.getDeviceNo() + "&paramStartPoint=" + item.getCoordinate()
                + "&paramEndPoint=";

        Intent intent = new Intent(this, WayWebActivity.class);
        // The web screen receives a fixed title, the track URL under the tupian key, and flag 3.
        intent.putExtra("title", "查看轨迹");
        intent.putExtra("tupian", groupTrack);
        intent.putExtra("flag", 3);
        startActivity(intent);
    }
}
