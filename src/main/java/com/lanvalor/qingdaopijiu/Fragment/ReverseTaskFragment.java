/*
 * Lists the logged-in driver's pending reverse shipper tasks in a paged, searchable list and turns
 * row taps into follow-up actions. initData loads the list and is driven by pull-to-refresh,
 * load-more, a debounced search box and onResume, which also refreshes the default vehicle and the
 * unread-message badge. Row taps arrive through the adapter interface. Button types 1 and 4 first
 * take a one-shot location fix in startMap, and its listener calls goDetail to send the receive or
 * report request with the stored coordinates; other types open other screens. The inherited page
 * counter, keyWord, the coordinates, locationErrorCode, isLocation and isReceiving carry state
 * between these steps.
 */
package com.lanvalor.qingdaopijiu.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.lanvalor.qingdaopijiu.Bean.GetDefaultVehicle;
import com.lanvalor.qingdaopijiu.Bean.ShipperListItemBean;
import com.lanvalor.qingdaopijiu.Interface.OnSimpleTextWatcher;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.Waybill.WayWebActivity;
import com.lanvalor.qingdaopijiu.app.BaseFragment;
import com.lanvalor.qingdaopijiu.compat.HttpResponse;
import com.lanvalor.qingdaopijiu.compat.JsonConvert;
import com.lanvalor.qingdaopijiu.compat.OkGoCompat;
import com.lanvalor.qingdaopijiu.compat.ToolUtils;
import com.lanvalor.qingdaopijiu.reversetask.ReverseDeliveryActivity;
import com.lanvalor.qingdaopijiu.reversetask.ReverseHistoryListActivity;
import com.lanvalor.qingdaopijiu.reversetask.ReverseQRActivity;
import com.lanvalor.qingdaopijiu.reversetask.ReverseSignActivity;
import com.lanvalor.qingdaopijiu.reversetask.adapter.ReverseShipperListAdapter;
import com.lanvalor.qingdaopijiu.reversetask.ReverseTaskNoticeActivity;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lanvalor.qingdaopijiu.utils.TmsToast;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okrx2.adapter.ObservableBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter is given this fragment as its VehicleMaintenanceInterface in onActivityCreated, so
 * the click callbacks below are invoked by the list rows.
 */
public class ReverseTaskFragment extends BaseFragment implements ReverseShipperListAdapter.VehicleMaintenanceInterface {

    /**
     * Created with the fragment, so it posts to the looper of the thread that builds the fragment;
     * it only runs the search debounce.
     */
    private final Handler handler = new Handler();
    /**
     * Pending debounced search; kept so the next keystroke can cancel it before it fires.
     */
    private Runnable runnable;

    /**
     * Created lazily by startMap and released after a successful fix, on a location error, and in
     * onDestroy, so null means no locate is running.
     */
    private AMapLocationClient mLocationClient;
    /**
     * 设备纬度
     */
    private double mLatitude;
    /**
     * 设备经度
     */
    private double mLongitude;

    /**
     * Latest error code from the location listener. The report methods refuse to send when it is
     * 12, and also while either coordinate is still 0, which is the value before any successful
     * fix.
     */
    private int locationErrorCode = 0;
    /**
     * 定位服务是否启动
     */
    boolean isLocation = false;
    private EditText mEditSearch;
    private RecyclerView mRecyclerView;
    /**
     * Created in onActivityCreated, so onResume and the refresh listeners rely on it already being
     * set.
     */
    private ReverseShipperListAdapter mAdapter;
    /**
     * Search text applied to list requests; it is only sent when non-empty, so clearing the box
     * goes back to the full list.
     */
    private String keyWord;
    /**
     * Set on a type 1 tap and cleared in both callbacks of the receiving request, or when the
     * receive stops before sending. Taps in between only show a toast.
     */
    private boolean isReceiving = false;
    /**
     * Badge shown when the unread-message count is non-zero; hidden when the history screen is
     * opened or the user is logged out.
     */
    private View mMessageFlag;

    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Takes no arguments; the fragment reads all its inputs from preferences and server calls.
     */
    public static ReverseTaskFragment newInstance() {
        return new ReverseTaskFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reverse_task, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEditSearch = (EditText) view.findViewById(R.id.edit_search);
        mMessageFlag = view.findViewById(R.id.message_flag);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.task_recyclerview);
        smartRefreshLayout = (SmartRefreshLayout)view.findViewById(R.id.refreshLayout);
        // Tapping the box forces focus and asks for the keyboard through the static helper below.
        mEditSearch.setOnClickListener((View v) -> {
            showSoftInputFromWindow(_mActivity,mEditSearch);
        });
        //历史
        view.findViewById(R.id.icon_history).setOnClickListener((View v) -> {
            startActivity(new Intent(getActivity(), ReverseHistoryListActivity.class));
            // The badge is hidden as soon as history is opened, without asking the server; the
            // next onResume fetches the count again.
            mMessageFlag.setVisibility(View.GONE);
        });
        //消息
        view.findViewById(R.id.icon_message).setOnClickListener((View v) -> {
            ActivityUtils.startActivity(getActivity(), ReverseTaskNoticeActivity.class);
        });
        mEditSearch.addTextChangedListener(new OnSimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable editable) {
                // Debounce: each change cancels the search still waiting and schedules a new one
                // 100 ms later, so typing "abc" quickly yields a single page-1 request with
                // keyWord "abc" rather than three.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                runnable =  () -> {
                    // The text is read when the runnable fires, not when it was scheduled.
                    keyWord = editable.toString();
                    initData(true);
                };
                handler.postDelayed(runnable, 100);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view references from onViewCreated must already exist here; wiring the adapter to
        // this fragment lets row buttons reach onOperateClicked and the other callbacks.
        mAdapter = new ReverseShipperListAdapter(0);
        mAdapter.setVehicleMaintenanceInterface(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.state_list_home_empty_layout,mRecyclerView);
        //防止闪烁
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator != null) {
            // Zero change duration plus disabled change animations make notifyItemChanged redraw a
            // row in place instead of cross-fading it. The cast expects the default animator,
            // which extends SimpleItemAnimator.
            itemAnimator.setChangeDuration(0);
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Logged in: reload from page 1. Otherwise the list and badge are cleared and both
            // indicators are closed here, because no request will finish them.
            if (isLogin()) {
                initData(true);
            } else {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh(true);
                smartRefreshLayout.finishLoadMore(true);
                mMessageFlag.setVisibility(View.GONE);
            }
        });
        // Load-more asks initData for the next page; the logged-out branch mirrors the refresh
        // handler.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isLogin()) {
                initData(false);
            } else {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh(true);
                smartRefreshLayout.finishLoadMore(true);
                mMessageFlag.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment refreshes the default vehicle, reloads page 1 with the
        // current keyWord and rechecks unread messages; the three requests run independently, so
        // the list may be requested before the default vehicle is stored.
        if (isLogin()) {
            getDefaultVehicle();
            initData(true);
            appUnreadMessage();
        } else {
            // Logged out: the list is emptied locally and no request is made.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mMessageFlag.setVisibility(View.GONE);
        }
    }

    /**
     * 启动定位任务
     */
    private void startMap(ShipperListItemBean item) {
        // The loading dialog cannot be cancelled. The request callbacks in the report methods
        // close it, as does a failed locate.
        loadingCantCancle(true, "定位中...");
        // A client is built and started only when none exists. If construction throws,
        // mLocationClient stays null and the check below cancels the locate; if a later setup call
        // throws, the client is kept and no error is shown.
        if (mLocationClient == null) {
            try {
                mLocationClient = new AMapLocationClient(getActivity());
                // The listener captures this call's item, so the fix is handed to goDetail for the
                // row that was tapped.
                mLocationClient.setLocationListener((AMapLocation aMapLocation) -> {
                    if (aMapLocation != null) {
                        // Stored on every callback so a later report call can see the last error
                        // code.
                        locationErrorCode = aMapLocation.getErrorCode();
                        if (aMapLocation.getErrorCode() == 0) {
                            // A successful callback with latitude 0 is ignored without stopping
                            // the client; the loading dialog stays open and isLocation stays true
                            // until a later callback arrives.
                            if (aMapLocation.getLatitude() == 0) {
                                return;
                            }
                            //定位成功回调信息，设置相关消息
                            mLatitude = aMapLocation.getLatitude();//获取纬度
                            mLongitude = aMapLocation.getLongitude();//获取经度
                            // One fix is enough: the client is stopped, destroyed and nulled so
                            // the next tap builds a fresh one.
                            mLocationClient.stopLocation();
                            mLocationClient.onDestroy();
                            mLocationClient = null;
                            // isLocation is cleared before dispatching, so a further callback for
                            // this locate cannot send the same item again.
                            if (null != item && isLocation) {
                                isLocation = false;
                                goDetail(item);
                            }
                        } else {
                            // Releases the client, clears isLocation and, for a type 1 item,
                            // isReceiving, and closes the dialog before showing the location SDK's
                            // error text.
                            stopLocateOnError(item);
                            ToastUtils.showShort(aMapLocation.getErrorInfo());
                        }
                    }
                });
                //设置定位参数
                AMapLocationClientOption option = new AMapLocationClientOption();
                //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
                // The option object is rebuilt on every start; with no address and no cache, each
                // locate needs a fresh fix.
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //不需要返回地址信息
                option.setNeedAddress(false);
                //关闭缓存机制
                option.setLocationCacheEnable(false);
                //设置定位参数
                mLocationClient.setLocationOption(option);
                //启动定位
                mLocationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Construction failed inside the try, so the state set up by the tap is rolled back.
            if (mLocationClient == null) {
                stopLocateOnError(item);
                toast("初始化定位失败");
                return;
            }
        } else {

            // Runs when a client from an earlier call still exists; only the listener and options
            // are replaced before restarting it, and the new listener is tied to this item. Its
            // body matches the one above.
            mLocationClient.setLocationListener((AMapLocation aMapLocation) -> {
                if (aMapLocation != null) {
                    locationErrorCode = aMapLocation.getErrorCode();
                    if (aMapLocation.getErrorCode() == 0) {
                        if (aMapLocation.getLatitude() == 0) {
                            return;
                        }
                        //定位成功回调信息，设置相关消息
                        mLatitude = aMapLocation.getLatitude();//获取纬度
                        mLongitude = aMapLocation.getLongitude();//获取经度
                        mLocationClient.stopLocation();
                        mLocationClient.onDestroy();
                        mLocationClient = null;
                        if (null != item && isLocation) {
                            isLocation = false;
                            goDetail(item);
                        }
                    } else {
                        stopLocateOnError(item);
                        ToastUtils.showShort(aMapLocation.getErrorInfo());
                    }
                }
            });
            //设置定位参数
            AMapLocationClientOption option = new AMapLocationClientOption();
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //不需要返回地址信息
            option.setNeedAddress(false);
            //关闭缓存机制
            option.setLocationCacheEnable(false);
            //设置定位参数
            mLocationClient.setLocationOption(option);
            //启动定位
            mLocationClient.startLocation();
        }
    }

    /**
     * Undoes what a tap set up for a locate: the client, isLocation, isReceiving (only for button
     * type 1, the type that sets it) and the non-cancellable dialog.
     */
    private void stopLocateOnError(ShipperListItemBean item) {
        releaseLocationClient();
        isLocation = false;
        if (item != null && TextUtils.equals("1", item.getButtonType())) {
            isReceiving = false;
        }
        loadingCantCancle(false);
    }

    /**
     * Reached only from the location listener after a fix; the button type picks the request, and
     * any type other than 1 or 4 does nothing here.
     */
    private void goDetail(ShipperListItemBean item) {
        if (TextUtils.equals("1", item.getButtonType())) {
            // 接单
            orderReceiving(item);
        } else if (TextUtils.equals("4", item.getButtonType())) {
            // 报到
            orderReportForDuty(item);
        }
    }

    /**
     * true restarts at page 1 and false requests the next page. Example: with pages 1 and 2 shown,
     * load-more moves page to 3 and appends the result.
     */
    private void initData(boolean initData) {
        if (initData) {
            page = 1;
        } else {
            page += 1;
        }
        String driverId = MyPreferenceManager.getString("idCard");
        // Without a stored driver id nothing is sent; the page counter has already been changed
        // above.
        if (TextUtils.isEmpty(driverId)) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("history", "0");//1已完成,0待完成
        map.put("driverId", driverId);
        // history 0 asks for unfinished tasks, and version is sent as the fixed value 91.
        map.put("version", String.valueOf(91));
        if (ToolUtils.isNotEmpty(keyWord)) {
            map.put("keyWord", keyWord);
        }
        // The request runs on the io scheduler, the response code is checked and unwrapped to the
        // list, the result arrives on the main thread, and bindLifecycle ties the subscription to
        // the fragment's lifecycle.
        OkGoCompat.<HttpResponse<List<ShipperListItemBean>>>get(HttpPath.REVERSE_SHIPPER_LIST, map)
                .converter(new JsonConvert<HttpResponse<List<ShipperListItemBean>>>() {})
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(shipperListItemBeans -> {
                    // Refresh replaces the rows and load-more appends them; each finishes only its
                    // own indicator.
                    if (initData) {
                        mAdapter.setNewData(shipperListItemBeans);
                        smartRefreshLayout.finishRefresh(true); //传入false表示刷新失败
                    } else {
                        mAdapter.addData(shipperListItemBeans);
                        smartRefreshLayout.finishLoadMore(true);//传入false表示加载失败
                    }
                }, (Throwable throwable) -> {
                    // A failed load-more steps page back, so after a failure on page 3 the counter
                    // returns to 2 and the next load-more asks for 3 again. Both indicators are
                    // finished with true either way.
                    if (!initData) {
                        page -= 1;
                    }
                    smartRefreshLayout.finishRefresh(true); //传入false表示刷新失败
                    smartRefreshLayout.finishLoadMore(true);//传入false表示加载失败
                    ToastUtils.showShort("获取任务列表失败");
                });
    }

    private void getDefaultVehicle() {
        HashMap<String, String> map = new HashMap<>();
        // Uses the party code stored under "code" in preferences.
        map.put("partyCode", MyPreferenceManager.getString("code"));
        OkGoCompat.<HttpResponse<GetDefaultVehicle>>get(HttpPath.defaultVehicle, map)
                .converter(new JsonConvert<HttpResponse<GetDefaultVehicle>>() {})
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(vehicle -> {
                    //设置默认车辆存储到本地
                    if (ToolUtils.isNotEmpty(vehicle.getLicenseNumber())) {
                        // Only a non-empty licence number overwrites "deviceNo", so a blank answer
                        // keeps the earlier value; the report methods fall back to this value when
                        // a row has no device number.
                        MyPreferenceManager.commitString("deviceNo", vehicle.getLicenseNumber());//车辆id
                    }
                }, (Throwable throwable) -> toast(throwable.getMessage()));
    }

    /**
     * 到站上报
     */
    private void arrStation(ShipperListItemBean item) {
        // Vehicle number resolution: the row's own device number first, then the stored default;
        // with neither, nothing is sent.
        String driverId = MyPreferenceManager.getString("idCard");
        String cardNumber = item.getDeviceNo();
        if (TextUtils.isEmpty(cardNumber)) {
            cardNumber = MyPreferenceManager.getString("deviceNo");
            if (TextUtils.isEmpty(cardNumber)) {
                TmsToast.ShowShorttoast(getActivity(),"车辆未绑定,请联系客服");
                return;
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("shipperId", item.getShipperId());
        map.put("trackStu", item.getTrackRemark());
        map.put("isMulti", item.getIsMulti() + "");
        // Checked after building the map but before any request; no dialog has been shown yet in
        // this method, so these returns leave none open.
        if (locationErrorCode == 12) {
            ToastUtils.showShort(getString(R.string.no_location_service));
            return;
        }
        if (mLongitude == 0 || mLatitude == 0) {
            ToastUtils.showShort("定位中");
            return;
        }
        // Sent as "longitude,latitude", longitude first.
        map.put("longitudeLatitude", mLongitude + "," + mLatitude);
        map.put("driverId", driverId);
        map.put("vehicleNo", cardNumber);
        // Blocks the screen until one of the callbacks below closes it.
        loadingCantCancle(true);
        OkgoUtils.get(HttpPath.REVERSE_ARR_STATION, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String info) {
                // On success the dialog closes, page 1 reloads, and the server message is parsed
                // into an ErrorBean for the toast; a parse failure is only logged.
                loadingCantCancle(false);
                initData(true);
                try {
                    ErrorBean bean = GsonUtil.gsonIntance().gsonToBean(info, ErrorBean.class);
                    toast(bean.msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                TmsToast.ShowShorttoast(getActivity(),errorBean.msg);
                loadingCantCancle(false);
            }
        });
    }

    /**
     * 接单
     */
    private void orderReceiving(ShipperListItemBean item) {
        // Called from goDetail while startMap's dialog is still open, so the no-vehicle path
        // closes it and clears isReceiving itself.
        String driverId = MyPreferenceManager.getString("idCard");
        String deviceNo = item.getDeviceNo();
        if (TextUtils.isEmpty(deviceNo)) {
            deviceNo = MyPreferenceManager.getString("deviceNo");
            if (TextUtils.isEmpty(deviceNo)) {
                ToastUtils.showShort("车辆未绑定,请联系客服");
                isReceiving = false;
                loadingCantCancle(false);
                return;
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("shipperId", item.getShipperId());
        map.put("shipperStu", item.getDataRemark());
        map.put("trackStu", item.getTrackRemark());
        map.put("vehicleNo", deviceNo);
        map.put("coordinate", item.getCoordinate());
        map.put("radius", item.getRadius());
        map.put("driverId", driverId);
        // Guards on the stored location state; after a successful fix from startMap the latitude
        // is already non-zero.
        if (locationErrorCode == 12) {
            ToastUtils.showShort(getString(R.string.no_location_service));
            return;
        }
        if (mLongitude == 0 || mLatitude == 0) {
            ToastUtils.showShort("定位中");
            return;
        }
        map.put("longitudeLatitude", mLongitude + "," + mLatitude);
        map.put("isMulti", item.getIsMulti()+"");
        // Shown again for the request itself.
        loadingCantCancle(true);
        OkgoUtils.get(HttpPath.REVERSE_RECEIVING, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String info) {
                // Both callbacks clear isReceiving so the next type 1 tap can start another
                // receive.
                isReceiving = false;
                loadingCantCancle(false);
                initData(true);
                try {
                    ErrorBean bean = GsonUtil.gsonIntance().gsonToBean(info, ErrorBean.class);
                    toast(bean.msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                isReceiving = false;
                ToastUtils.showShort(errorBean.msg);
                loadingCantCancle(false);
            }
        });
    }

    /**
     * 获取消息
     */
    private void appUnreadMessage() {
        // Needs both a login and a stored driver id; otherwise the badge is left as it is.
        if (!isLogin()) return;
        String driverId = MyPreferenceManager.getString("idCard");
        if (TextUtils.isEmpty(driverId)) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("driverId", driverId);
        OkGoCompat.<HttpResponse<Integer>>get(HttpPath.REVERSE_APP_UNREAD_MESSAGE, map)
                .converter(new JsonConvert<HttpResponse<Integer>>() {})
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe((Integer integer) -> {
                    // Any non-zero count, not only a positive one, shows the badge.
                    if (integer == 0) {
                        mMessageFlag.setVisibility(View.GONE);
                    } else {
                        mMessageFlag.setVisibility(View.VISIBLE);
                    }
                }, (Throwable throwable) -> {
                    // Errors are only logged, so a failed check leaves the badge in its previous
                    // state.
                    throwable.printStackTrace();
                });
    }


    /**
     * 报到
     */
    private void orderReportForDuty(ShipperListItemBean item) {
        // Like orderReceiving, this runs after a fix with the dialog open, so the no-vehicle path
        // closes it; this action has no in-flight flag.
        String driverId = MyPreferenceManager.getString("idCard");
        String deviceNo = item.getDeviceNo();
        if (TextUtils.isEmpty(deviceNo)) {
            deviceNo = MyPreferenceManager.getString("deviceNo");
            if (TextUtils.isEmpty(deviceNo)) {
                ToastUtils.showShort("车辆未绑定,请联系客服");
                loadingCantCancle(false);
                return;
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("shipperId", item.getShipperId());
        map.put("trackStu", item.getTrackRemark());
        map.put("coordinate", item.getCoordinate());
        map.put("radius", item.getRadius());
        // deviceNo carries the row's raw value, which may be empty, while vehicleNo carries the
        // resolved number, possibly the stored default.
        map.put("deviceNo", item.getDeviceNo());
        map.put("vehicleNo", deviceNo);
        map.put("driverId", driverId);

        if (locationErrorCode == 12) {
            ToastUtils.showShort(getString(R.string.no_location_service));
            return;
        }
        if (mLongitude == 0 || mLatitude == 0) {
            ToastUtils.showShort("定位中");
            return;
        }
        map.put("longitudeLatitude", mLongitude + "," + mLatitude);
        loadingCantCancle(true);
        OkgoUtils.get(HttpPath.REVERSE_REPORT_FOR_DUTY, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String info) {
                loadingCantCancle(false);
                initData(true);
                try {
                    ErrorBean bean = GsonUtil.gsonIntance().gsonToBean(info, ErrorBean.class);
                    toast(bean.msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                ToastUtils.showShort(errorBean.msg);
                loadingCantCancle(false);
            }
        });
    }

    /**
     * 发车上报
     */
    private void leaStation(ShipperListItemBean item) {
        // Unlike arrStation, the preference reads pass "" as the default.
        String driverId = MyPreferenceManager.getString("idCard", "");
        String cardNumber = item.getDeviceNo();
        if (TextUtils.isEmpty(cardNumber)) {
            cardNumber = MyPreferenceManager.getString("deviceNo", "");
            if (TextUtils.isEmpty(cardNumber)) {
                ToastUtils.showShort("车辆未绑定,请联系客服");
                return;
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("shipperId", item.getShipperId());
        map.put("trackStu", item.getTrackRemark());
        map.put("isMulti", item.getIsMulti() + "");
        // Same location guards as arrStation; no dialog is open yet.
        if (locationErrorCode == 12) {
            ToastUtils.showShort(getString(R.string.no_location_service));
            return;
        }
        if (mLongitude == 0 || mLatitude == 0) {
            ToastUtils.showShort("定位中");
            return;
        }map.put("longitudeLatitude", mLongitude + "," + mLatitude);
        map.put("driverId", driverId);
        map.put("vehicleNo", cardNumber);
        //多次运单参数
        map.put("actualCarrier",item.getActualCarrier());
        map.put("carrierName",item.getCarrierName());
        map.put("shipperNo",item.getShipperNo());
        loadingCantCancle(true);
        // Success and error handling match arrStation.
        OkgoUtils.get(HttpPath.REVERSE_LEA_STATION, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String info) {
                loadingCantCancle(false);
                initData(true);
                try {
                    ErrorBean bean = GsonUtil.gsonIntance().gsonToBean(info, ErrorBean.class);
                    toast(bean.msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                ToastUtils.showShort(errorBean.msg);
                loadingCantCancle(false);
            }
        });
    }

    /**
     * Static, so it needs no fragment state; the field is made focusable and focused first because
     * showSoftInput acts on the focused view.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    @Override
    public void onOperateClicked(ShipperListItemBean item) {
        // Logs the whole row as JSON at error level before dispatching.
        LogUtils.e("onEventClicked", GsonUtils.toJson(item));

        // Button type 1 passes two guards: isReceiving blocks a second receive while one is
        // pending, and isLocation blocks a second locate; isReceiving is set before the locate
        // check.
        if (TextUtils.equals("1", item.getButtonType())) {  // 接单
            // 接口请求 只能上报一次
            if (!isReceiving) {
                isReceiving = true;
                // 接单开启定位
                if (isLocation) {
                    ToastUtils.showShort("定位中请稍后");
                } else {
                    isLocation = true;
                    startMap(item);
                }
            } else {
                ToastUtils.showShort("接口请求中请稍后");
            }
        } else if (TextUtils.equals("2", item.getButtonType()) || TextUtils.equals("3", item.getButtonType())) {  // 到站 发车
            // Types 2 and 3 open the sign screen, which needs at least the first node. Example: a
            // row with two nodes passes node 0 as "bean" and node 1 as "beanEnd"; a row with one
            // node passes only "bean".
            List<ShipperListItemBean.NodesBean> nodes = item.getNodes();
            if (nodes == null || nodes.isEmpty()) {
                ToastUtils.showShort("缺失节点信息");
                return;
            }

            Intent intent = new Intent(getContext(), ReverseSignActivity.class);
            // The sign screen gets flag 1 and history 0; the same device number goes out under
            // both "deviceNo" and "vehicleNo".
            intent.putExtra("flag", 1);
            intent.putExtra("history", 0);
            intent.putExtra("shipperId", item.getShipperId());
            intent.putExtra("paramStartPoint", item.getCoordinate());
            intent.putExtra("shipperNumber",item.getShipperNo());
            intent.putExtra("deviceNo",item.getDeviceNo());
            //交接车辆标识码
            intent.putExtra("vehicleNo", item.getDeviceNo());
            //此订单的第一个节点
            intent.putExtra("bean", (Serializable) item.getNodes().get(0));
            if (item.getNodes().size() > 1) {
                intent.putExtra("beanEnd", (Serializable) item.getNodes().get(1));
            }
            //记录车辆状态
            intent.putExtra("trackRemark", item.getTrackRemark());

            intent.putExtra("isMulti", item.getIsMulti());
            ActivityUtils.startActivity(intent);

        }else if (TextUtils.equals("4", item.getButtonType())) {//报到
            // 报到开启定位
            if (isLocation) {
                ToastUtils.showShort("定位中请稍后");
            } else {
                // Type 4 has only the locate guard, no request-in-flight flag.
                isLocation = true;
                startMap(item);
            }

        }else if (TextUtils.isEmpty(item.getButtonType())||TextUtils.equals(item.getButtonType(),"5")) {
            // 无操作
        } else {
            // Any other non-empty type except 5 opens the delivery screen; the start address is
            // added only when the row has a start object.
            Intent intent = new Intent(getContext(), ReverseDeliveryActivity.class);
            intent.putExtra("shipperNo",item.getShipperNo());
            intent.putExtra("shipperId",item.getShipperId());
            intent.putExtra("cardNumber", item.getDeviceNo());
            intent.putExtra("coordinate",item.getCoordinate());
            intent.putExtra("shipperNumber",item.getShipperNo());//多次交接任务编号
            ShipperListItemBean.StartBean start = item.getStart();
            if (start != null) {
                intent.putExtra("startAddressName",start.getAddressName());
            }
            ActivityUtils.startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy so a pending locate stops with the fragment.
        releaseLocationClient();
        super.onDestroy();
    }

    /**
     * Does nothing when no client exists, so every path can call it without checking first.
     */
    private void releaseLocationClient() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Override
    public void onMapItemClicked(ShipperListItemBean item) {
        //查看轨迹
        Intent intent = new Intent(getActivity(), WayWebActivity.class);
        intent.putExtra("title", "查看轨迹");
        // The track page URL is built from the stored base address: one fixed base gets "/admin",
        // every other base gets "/qingpi", then the hash route and query parameters follow.
        String tuPianPath = MyPreferenceManager.getString("HTTPURL");
        if (tuPianPath.equals("https://www.portal.example")){
            tuPianPath = tuPianPath + "/admin";
        }else {
            tuPianPath = tuPianPath + "/qingpi";
        }
        String driverId = MyPreferenceManager.getString("idCard", "");
        // Values are concatenated as they are, and paramEndPoint is always sent empty.
        tuPianPath = tuPianPath + "/#/vehicleTrajectory?shipperId=" + item.getShipperId()
                + "&driverId=" + driverId
                + "&vehicleNo=" + item.getDeviceNo()
                + "&paramStartPoint=" + item.getCoordinate()
                + "&paramEndPoint=";
        intent.putExtra("tupian", tuPianPath);
        intent.putExtra("flag", 3);
        startActivity(intent);
    }

    @Override
    public void onItemClicked(ShipperListItemBean item,String status) {
        //订单二维码
        Intent intent = new Intent(getActivity(),ReverseQRActivity.class);
        intent.putExtra("id",item.getShipperId());
        intent.putExtra("no",item.getShipperNo());
        intent.putExtra("status",status);
        startActivity(intent);
    }
}
