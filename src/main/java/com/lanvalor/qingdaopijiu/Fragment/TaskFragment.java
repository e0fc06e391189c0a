/*
 * Shows the signed-in driver's current shipment tasks in a paged, pull-to-refresh list, and runs
 * the driver's task actions from it. Resuming the fragment while logged in loads the default
 * vehicle, the first page and the unread-message count; typing in the search box reloads page one
 * with the keyword after a 100 ms pause. Clicking an action of button type 1, 2, 6 (multi) or 7
 * sets isLocation, takes one location fix in startMap, and then goDetail sends the matching GET
 * request; each success reloads page one. Other button types open delivery, sign or QR screens
 * directly. The page counter, keyword, last fix coordinates, last location error code and the
 * location client are fields shared across these calls, and the adapter exists only after
 * onActivityCreated.
 */
package com.lanvalor.qingdaopijiu.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.lanvalor.qingdaopijiu.adapter.ShipperListAdapter;
import com.lanvalor.qingdaopijiu.app.BaseFragment;
import com.lanvalor.qingdaopijiu.compat.HttpResponse;
import com.lanvalor.qingdaopijiu.compat.JsonConvert;
import com.lanvalor.qingdaopijiu.compat.OkGoCompat;
import com.lanvalor.qingdaopijiu.compat.ToolUtils;
import com.lanvalor.qingdaopijiu.task.DeliveryActivity;
import com.lanvalor.qingdaopijiu.task.HistoryListActivity;
import com.lanvalor.qingdaopijiu.task.QRActivity;
import com.lanvalor.qingdaopijiu.task.SignActivity;
import com.lanvalor.qingdaopijiu.task.TaskNoticeActivity;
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

import java.util.HashMap;
import java.util.List;

/**
 * Implements the adapter's callback interface, so the list rows report action and item clicks back
 * to onOperateClicked and onItemClicked.
 */
public class TaskFragment extends BaseFragment implements ShipperListAdapter.VehicleMaintenanceInterface {

    private SmartRefreshLayout smartRefreshLayout;
    private EditText mEditSearch;// 搜索

    private RecyclerView mRecyclerView;
    private ShipperListAdapter mAdapter;

    /**
     * Posts the delayed search runnable; the same instance must be used to cancel it.
     */
    private final Handler handler = new Handler();
    /**
     * The pending search task, kept so the next keystroke can cancel it before it runs.
     */
    private Runnable runnable;
    /**
     * Search text sent as keyWord by initData; only the debounced runnable sets it.
     */
    private String keyWord;
    private View mMessageFlag;
    /**
     * Error code from the most recent location callback, starting at 0; the action requests stop
     * early when it is 12.
     */
    private int locationErrorCode = 0;
    /**
     * Non-null only while a locate is in progress; every path that ends a locate stops, destroys
     * and nulls it.
     */
    private AMapLocationClient mLocationClient;

    public static TaskFragment newInstance() {
        return new TaskFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_task, container, false);
        // Starts the unread-count request as soon as the layout is inflated; it returns at once
        // when nobody is logged in.
        appUnreadMessage();
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mEditSearch = view.findViewById(R.id.edit_search);
        mMessageFlag = view.findViewById(R.id.message_flag);
        mRecyclerView = view.findViewById(R.id.task_recyclerview);
        smartRefreshLayout = view.findViewById(R.id.refreshLayout);

        // Tapping the box forces focus and opens the keyboard through the static helper below.
        mEditSearch.setOnClickListener(v -> showSoftInputFromWindow(_mActivity, mEditSearch));

        view.findViewById(R.id.icon_history).setOnClickListener(v -> {
            //历史记录
            startActivity(new Intent(getActivity(), HistoryListActivity.class));
            //点击后 消息小圆点消失
            mMessageFlag.setVisibility(View.GONE);
        });
        view.findViewById(R.id.icon_message).setOnClickListener(v -> ActivityUtils.startActivity(_mActivity, TaskNoticeActivity.class));

        //搜索框 防抖动输入处理, 字符串改变100毫秒后实际上拉刷新
        mEditSearch.addTextChangedListener(new OnSimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable editable) {
                // Cancels the search still pending from the previous keystroke. For example,
                // typing "a" and then "b" within 100 ms runs a single reload with keyWord "ab".
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                runnable = () -> {
                    // Reads the Editable when the runnable runs, not when it is posted, so it
                    // picks up the latest text.
                    keyWord = editable.toString();
                    initData(true);
                };

                handler.postDelayed(runnable, 100);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here rather than in onViewCreated, which runs earlier; onResume and the refresh
        // listeners dereference mAdapter, so it must exist before them.
        mAdapter = new ShipperListAdapter(0);
        mAdapter.setVehicleMaintenanceInterface(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // The empty-state layout appears whenever the adapter's data is empty, including after the
        // logged-out clears below.
        mAdapter.setEmptyView(R.layout.state_list_home_empty_layout, mRecyclerView);

        // The cast below assumes the RecyclerView still uses its default animator, which is a
        // SimpleItemAnimator.
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator != null) {
            //禁用动画
            itemAnimator.setChangeDuration(0);
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // Pull-down reloads page one. When logged out, it clears the list and finishes both
        // indicators so the spinner does not stay stuck.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (isLogin()) {
                initData(true);
            } else {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh(true);
                smartRefreshLayout.finishLoadMore(true);
                //未登录时  隐藏小圆点
                mMessageFlag.setVisibility(View.GONE);
            }
        });
        // Pull-up loads the next page. The logged-out branch matches the refresh listener, so
        // either gesture ends in the same cleared state.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isLogin()) {
                initData(false);
            } else {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh(true);
                smartRefreshLayout.finishLoadMore(true);
                //未登录时  隐藏小圆点
                mMessageFlag.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so the list, default vehicle and message dot are
        // refetched after any of the opened activities closes.
        if (isLogin()) {
            //网络请求
            getDefaultVehicle();
            initData(true);
            appUnreadMessage();
        } else {
            // Logged out: only the list and the dot are reset; the refresh indicators are left
            // alone because no request was started.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            //未登录时  隐藏小圆点
            mMessageFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Latitude of the last accepted fix; it stays 0 until the first fix, and the action requests
     * refuse to send while it is 0.
     */
    private double mLatitude;
    /**
     * Longitude of the last accepted fix; it is only written together with mLatitude inside the
     * location callbacks.
     */
    private double mLongitude;

    /**
     * Shows a non-cancelable loading and gets one fix for the clicked item. A callback acts only
     * on error code 0 with a nonzero latitude; a zero latitude waits for the next callback, and an
     * error ends the locate. After the first good fix or an error the client is stopped, destroyed
     * and nulled, so every later click builds a fresh client.
     */
    private void startMap(@Nullable ShipperListItemBean item) {
        // The dialog stays open until an error path or the chosen action request closes it; a good
        // fix does not close it itself.
        loadingCantCancle(true, "定位中...");
        if (mLocationClient == null) {
            //初始化定位
            try {
                // If building the client throws, the catch below only logs it and mLocationClient
                // stays null, which the check after the try detects.
                mLocationClient = new AMapLocationClient(getActivity());
                //设置定位回调监听
                mLocationClient.setLocationListener(aMapLocation -> {
                    if (aMapLocation != null) {
                        // Recorded before the code is tested, so a failing callback leaves its
                        // code for the action methods' check for 12.
                        locationErrorCode = aMapLocation.getErrorCode();
                        if (aMapLocation.getErrorCode() == 0) {
                            // A fix reporting code 0 with latitude 0.0 is skipped without stopping
                            // the client, so a later callback can still deliver a usable fix.
                            if (aMapLocation.getLatitude() == 0) {
                                return;
                            }
                            mLatitude = aMapLocation.getLatitude();
                            mLongitude = aMapLocation.getLongitude();
                            //停止定位后，本地定位服务并不会被销毁
                            mLocationClient.stopLocation();
                            //销毁定位客户端
                            mLocationClient.onDestroy();
                            // Nulled before goDetail so the next click builds a new client instead
                            // of reusing this destroyed one.
                            mLocationClient = null;
                            if (item != null) {
                                // Clearing isLocation before the request lets the user start
                                // another locate while the request is in flight.
                                if (isLocation) {
                                    isLocation = false;
                                    goDetail(item);
                                }
                            }

                        } else {
                            // Stops and releases the client, clears isLocation and closes the
                            // dialog, then shows the SDK's error text.
                            stopLocateOnError();
                            ToastUtils.showShort(aMapLocation.getErrorInfo());
                        }
                    }
                });
                //初始化AMapLocationClientOption对象
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                // Transport purpose, high accuracy, no address lookup and cache disabled, so the
                // returned point is a fresh device fix rather than a cached one.
                mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
                //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式
                mLocationOption.setLocationMode((AMapLocationClientOption.AMapLocationMode.Hight_Accuracy));
                mLocationOption.setNeedAddress(false);//不返回地址信息
                mLocationOption.setLocationCacheEnable(false);

                //设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                //启动定位
                mLocationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Catches both a failed constructor and any other exception thrown before the client
            // was assigned.
            if (mLocationClient == null) {
                stopLocateOnError();
                toast("初始化定位失败");
            }
        } else {
            //设置定位回调监听
            mLocationClient.setLocationListener(aMapLocation -> {
                // Reached only when a client from an earlier call still exists; it gets a new
                // listener bound to this item and is started again with the same options.
                if (aMapLocation != null) {
                    locationErrorCode = aMapLocation.getErrorCode();
                    if (aMapLocation.getErrorCode() == 0) {
                        if (aMapLocation.getLatitude() == 0) {
                            return;
                        }
                        mLatitude = aMapLocation.getLatitude();
                        mLongitude = aMapLocation.getLongitude();
                        //停止定位后，本地定位服务并不会被销毁
                        mLocationClient.stopLocation();
                        //销毁定位客户端
                        mLocationClient.onDestroy();
                        mLocationClient = null;
                        if (item != null) {
                            if (isLocation) {
                                isLocation = false;
                                goDetail(item);
                            }
                        }

                    } else {
                        stopLocateOnError();
                        ToastUtils.showShort(aMapLocation.getErrorInfo());
                    }
                }
            });
            //初始化AMapLocationClientOption对象
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式
            mLocationOption.setLocationMode((AMapLocationClientOption.AMapLocationMode.Hight_Accuracy));
            mLocationOption.setNeedAddress(false);//不返回地址信息
            mLocationOption.setLocationCacheEnable(false);

            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }


    }

    /**
     * Shared failure path: releases the client, allows new location clicks and closes the
     * non-cancelable dialog.
     */
    private void stopLocateOnError() {
        releaseLocationClient();
        isLocation = false;
        loadingCantCancle(false);
    }

    /**
     * Handles the four button types that onOperateClicked sends through startMap; other types do
     * nothing here. TextUtils.equals compares safely when the item field is null.
     */
    private void goDetail(@NonNull ShipperListItemBean item) {
        if (TextUtils.equals("1", item.getButtonType())) {
            orderReceiving(item);
        } else if (TextUtils.equals("2", item.getButtonType())) {
            orderReportForDuty(item);
        } else if (TextUtils.equals("6", item.getButtonType()) && TextUtils.equals("1", item.getIsMulti())) {
            arrStation(item);
        } else if (TextUtils.equals("7", item.getButtonType())) {
            //离站
            leaStation(item);
        }
    }

    /**
     * 获取任务列表  货运单任务列表
     */
    private void initData(final boolean isRefresh) {
        // Refresh resets to page 1; load-more advances first, and the error handler steps back so
        // a failed page is retried next time.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        // The counter has already moved before this check, so with no idCard a load-more still
        // advances page without sending a request.
        String idCard = MyPreferenceManager.getString("idCard");

        if (TextUtils.isEmpty(idCard)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("history", "0");
        map.put("driverId", idCard);
        // The version parameter is fixed at 91 for this list request.
        map.put("version", String.valueOf(91));
        // An empty search box sends no keyWord at all, so clearing the text reloads the unfiltered
        // list.
        if (ToolUtils.isNotEmpty(keyWord)) {
            map.put("keyWord", keyWord);
        }

        OkGoCompat.<HttpResponse<List<ShipperListItemBean>>>get(HttpPath.SHIPPER_LIST, map)
                .converter(new JsonConvert<HttpResponse<List<ShipperListItemBean>>>() {
                })
                .adapt(new ObservableBody<HttpResponse<List<ShipperListItemBean>>>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(shipperListItemBeans -> {
                    if (isRefresh) {
                        // Refresh replaces the rows and load-more appends them. Each branch
                        // finishes only its own indicator.
                        mAdapter.setNewData(shipperListItemBeans);
                        smartRefreshLayout.finishRefresh(true);
                    } else {
                        mAdapter.addData(shipperListItemBeans);
                        smartRefreshLayout.finishLoadMore(true);
                    }
                }, throwable -> {
                    // Example: load-more from page 1 sets page to 2; if it fails, page returns to
                    // 1. A failed refresh keeps page at 1.
                    if (!isRefresh) {
                        page--;
                    }
                    smartRefreshLayout.finishRefresh(true);
                    smartRefreshLayout.finishLoadMore(true);
                    ToastUtils.showShort("获取任务列表失败");
                });
    }

    private void getDefaultVehicle() {
        HashMap<String, String> map = new HashMap<>();
        // Looks up the vehicle by the stored party code; a success feeds the deviceNo fallback
        // used by all four action requests.
        map.put("partyCode", MyPreferenceManager.getString("code"));
        OkGoCompat.<HttpResponse<GetDefaultVehicle>>get(HttpPath.defaultVehicle, map)
                .converter(new JsonConvert<HttpResponse<GetDefaultVehicle>>() {
                })
                .adapt(new ObservableBody<HttpResponse<GetDefaultVehicle>>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(vehicle -> {
                    // An empty license number leaves any previously stored deviceNo unchanged.
                    if (ToolUtils.isNotEmpty(vehicle.getLicenseNumber())) {
                        MyPreferenceManager.commitString("deviceNo", vehicle.getLicenseNumber());
                    }
                }, throwable -> toast(throwable.getMessage()));
    }

    /**
     * 到达站点  站内卸车中
     *
     * @param item 本条数据
     */
    private void arrStation(final ShipperListItemBean item) {
        // Vehicle resolution comes before the location checks, so an unbound vehicle is reported
        // even when no fix was taken.
        String idCard = MyPreferenceManager.getString("idCard");
        String vehicleNo = item.getVehicleNo();
        // Falls back to the vehicle saved by getDefaultVehicle. With neither value there is no
        // request and the locating loading is closed.
        if (TextUtils.isEmpty(vehicleNo)) {
            vehicleNo = MyPreferenceManager.getString("deviceNo");
            if (TextUtils.isEmpty(vehicleNo)) {
                TmsToast.ShowShorttoast(getActivity(), "车辆未绑定,请联系客服");
                loadingCantCancle(false);
                return;
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("shipperId", item.getShipperId());
        map.put("trackStu", item.getTrackRemark());
        map.put("isMulti", "" + item.getIsMulti());
        //增加经纬度参数
        if (locationErrorCode == 12) {
            ToastUtils.showShort(getString(R.string.no_location_service));
            return;
        }
        // Example: longitude 120.5 and latitude 36.25 are sent as "120.5,36.25", longitude first.
        // If either value is 0, only a "locating" message is shown.
        if (mLongitude != 0 && mLatitude != 0) {
            map.put("longitudeLatitude", mLongitude + "," + mLatitude);
        } else {
            ToastUtils.showShort("定位中");
            return;
        }
        map.put("driverId", idCard);
        map.put("vehicleNo", vehicleNo);

        // Reopens the loading dialog for the request itself; both callbacks close it.
        loadingCantCancle(true);
        OkgoUtils.get(HttpPath.ARR_STATION, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String resule) {
                loadingCantCancle(false);
                // Reloads page one so the row shows its new button state after the server accepts
                // the step.
                initData(true);
                try {
                    // The success body is parsed again only for its message; a parse failure is
                    // logged and the toast is skipped.
                    ErrorBean errorBean = GsonUtil.gsonIntance().gsonToBean(resule, ErrorBean.class);
                    toast(errorBean.msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                // Failure leaves the list as it is and only shows the server message.
                TmsToast.ShowShorttoast(TaskFragment.this.getActivity(), errorBean.msg);
                loadingCantCancle(false);
            }
        });
    }

    /**
     * Sends the item's shipperStu, coordinate and radius together with the device position; the
     * checks and callbacks follow the same order as arrStation.
     */
    private void orderReceiving(final ShipperListItemBean item) {
        String idCard = MyPreferenceManager.getString("idCard");

        String vehicleNo = item.getVehicleNo();
        if (TextUtils.isEmpty(vehicleNo)) {
            vehicleNo = MyPreferenceManager.getString("deviceNo");
            if (TextUtils.isEmpty(vehicleNo)) {
                ToastUtils.showShort("车辆未绑定,请联系客服");
                loadingCantCancle(false);
                return;
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("shipperId", item.getShipperId());
        map.put("shipperStu", item.getDataRemark());
        map.put("trackStu", item.getTrackRemark());
        map.put("vehicleNo", vehicleNo);
        // The item's coordinate and radius are sent along with the device position below.
        map.put("coordinate", item.getCoordinate());
        map.put("radius", item.getRadius());
        map.put("driverId", idCard);

        if (locationErrorCode == 12) {
            ToastUtils.showShort(getString(R.string.no_location_service));
            return;
        }
        if (mLongitude != 0 && mLatitude != 0) {
            map.put("longitudeLatitude", mLongitude + "," + mLatitude);
        } else {
            ToastUtils.showShort("定位中");
            return;
        }
        // Added after the position check, so it is only sent when a fix exists.
        map.put("isMulti", item.getIsMulti());

        loadingCantCancle(true);
        OkgoUtils.get(HttpPath.RECEIVING, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String response) {
                loadingCantCancle(false);
                initData(true);
                try {
                    ErrorBean errorBean = GsonUtil.gsonIntance().gsonToBean(response, ErrorBean.class);
                    toast(errorBean.msg);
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
     * 获取未读消息数,
     * 有未读消息则显示小圆点
     */
    private void appUnreadMessage() {
        // Needs both a login and a stored idCard; either missing leaves the dot as it is.
        if (!isLogin()) {
            return;
        }
        String idCard = MyPreferenceManager.getString("idCard");
        if (TextUtils.isEmpty(idCard)) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("driverId", idCard);
        OkGoCompat.<HttpResponse<Integer>>get(HttpPath.APP_UNREAD_MESSAGE, map)
                .converter(new JsonConvert<HttpResponse<Integer>>() {
                })
                .adapt(new ObservableBody<HttpResponse<Integer>>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(unread -> {
                    // A count of 0 hides the dot and any other count shows it; a failed request is
                    // only logged, so the dot keeps its previous state.
                    if (unread == 0) {
                        mMessageFlag.setVisibility(View.GONE);
                    } else {
                        mMessageFlag.setVisibility(View.VISIBLE);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 到场报到
     */
    private void orderReportForDuty(final ShipperListItemBean item) {
        String idCard = MyPreferenceManager.getString("idCard");
        String vehicleNo = item.getVehicleNo();
        if (TextUtils.isEmpty(vehicleNo)) {
            vehicleNo = MyPreferenceManager.getString("deviceNo");
            if (TextUtils.isEmpty(vehicleNo)) {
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
        // Always the item's deviceNo, even when vehicleNo above fell back to the stored default.
        map.put("deviceNo", item.getDeviceNo());
        map.put("vehicleNo", vehicleNo);
        map.put("driverId", idCard);
        if (locationErrorCode == 12) {
            ToastUtils.showShort(getString(R.string.no_location_service));
            return;
        }
        if (mLongitude != 0 && mLatitude != 0) {
            map.put("longitudeLatitude", mLongitude + "," + mLatitude);
        } else {
            ToastUtils.showShort("定位中");
            return;
        }

        loadingCantCancle(true);
        OkgoUtils.get(HttpPath.REPORT_FOR_DUTY, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String response) {
                loadingCantCancle(false);
                initData(true);
                try {
                    ErrorBean errorBean = GsonUtil.gsonIntance().gsonToBean(response, ErrorBean.class);
                    toast(errorBean.msg);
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
     * True from an accepted click until the first valid fix or a failed locate. While it is true,
     * further location clicks only show a wait message, so only one fix runs at a time.
     */
    boolean isLocation = false;

    /**
     * 离站
     */
    private void leaStation(final ShipperListItemBean item) {
        // Reads with an explicit empty default, so a missing key counts as empty for the vehicle
        // check.
        String idCard = MyPreferenceManager.getString("idCard", "");
        String vehicleNo = item.getVehicleNo();
        if (TextUtils.isEmpty(vehicleNo)) {
            vehicleNo = MyPreferenceManager.getString("deviceNo", "");
            if (TextUtils.isEmpty(vehicleNo)) {
                ToastUtils.showShort("车辆未绑定,请联系客服");
                loadingCantCancle(false);
                return;
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("shipperId", item.getShipperId());
        map.put("trackStu", item.getTrackRemark());
        map.put("isMulti", "" + item.getIsMulti());
        //增加经纬度参数
        if (locationErrorCode == 12) {
            ToastUtils.showShort(getString(R.string.no_location_service));
            return;
        }
        if (mLongitude != 0 && mLatitude != 0) {
            map.put("longitudeLatitude", mLongitude + "," + mLatitude);
        } else {
            ToastUtils.showShort("定位中");
            return;
        }

        map.put("driverId", idCard);
        map.put("vehicleNo", vehicleNo);
        // Unlike the other actions, the departure request also carries the carrier and shipper
        // number of the item.
        map.put("actualCarrier", item.getActualCarrier());
        map.put("carrierName", item.getCarrierName());
        map.put("shipperNo", item.getShipperNo());

        loadingCantCancle(true);
        OkgoUtils.get(HttpPath.LEA_STATION, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String response) {
                loadingCantCancle(false);
                initData(true);
                try {
                    ErrorBean errorBean = GsonUtil.gsonIntance().gsonToBean(response, ErrorBean.class);
                    toast(errorBean.msg);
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
     * Static, so it uses only its arguments. Focusability is switched on first, because focus
     * cannot be requested on a view that is not focusable.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard without the implicit or forced options.
        inputManager.showSoftInput(editText, 0);
    }


    @Override
    public void onOperateClicked(ShipperListItemBean item) {
        // Logs the whole clicked item as JSON at error level before dispatching.
        LogUtils.e("onEventClicked", GsonUtils.toJson(item));
        // Types 1, 2, 6 with isMulti "1", and 7 each need a fix. They share the isLocation guard,
        // so a second click during a locate only shows a wait message.
        if (TextUtils.equals("1", item.getButtonType())) {
            if (isLocation) {
                ToastUtils.showShort("定位中请稍后");
            } else {
                isLocation = true;
                startMap(item);
            }
        } else if (TextUtils.equals("2", item.getButtonType())) {
            if (isLocation) {
                ToastUtils.showShort("定位中请稍后");
            } else {
                isLocation = true;
                startMap(item);
            }
        } else if (TextUtils.equals("6", item.getButtonType()) && TextUtils.equals("1", item.getIsMulti())) {
            if (isLocation) {
                ToastUtils.showShort("定位中请稍后");
            } else {
                isLocation = true;
                startMap(item);
            }
        } else if (TextUtils.equals("7", item.getButtonType())) {
            if (isLocation) {
                ToastUtils.showShort("定位中请稍后");
            } else {
                isLocation = true;
                startMap(item);
            }
        } else if (TextUtils.equals("3", item.getButtonType())) {
            //交付任务
            Intent intent = new Intent(getContext(), DeliveryActivity.class);
            // The vehicle number is passed under the key cardNumber; the start address is added
            // only when the item has a start.
            intent.putExtra("shipperNo", item.getShipperNo());
            intent.putExtra("shipperId", item.getShipperId());
            intent.putExtra("cardNumber", item.getVehicleNo());
            intent.putExtra("coordinate", item.getCoordinate());

            ShipperListItemBean.StartBean start = item.getStart();
            if (start != null) {
                intent.putExtra("startAddressName", start.getAddressName());
            }

            ActivityUtils.startActivity(intent);
        } else if (TextUtils.equals("5", item.getButtonType()) || TextUtils.equals("6", item.getButtonType()) || TextUtils.equals("4", item.getButtonType()) && TextUtils.equals("1", item.getIsMulti())) {
            List<ShipperListItemBean.NodesBean> nodes = item.getNodes();
            // Node data is required because the sign screen receives the first node, and the
            // second one when it exists.
            if (nodes == null || nodes.isEmpty()) {
                ToastUtils.showShort("缺失节点信息");
                return;
            }
            Intent intent = new Intent(getContext(), SignActivity.class);
            intent.putExtra("flag", 1);
            intent.putExtra("history", 0);
            intent.putExtra("shipperId", item.getShipperId());
            intent.putExtra("paramStartPoint", item.getCoordinate());
            intent.putExtra("shipperNumber", item.getShipperNo());
            intent.putExtra("deviceNo", item.getDeviceNo());
            intent.putExtra("vehicleNo", item.getVehicleNo());
            intent.putExtra("bean", item.getNodes().get(0));
            // Example: a single node sends only "bean"; two or more nodes also send the second
            // node as "beanEnd".
            if (item.getNodes().size() > 1) {
                intent.putExtra("beanEnd", item.getNodes().get(1));
            }
            intent.putExtra("trackRemark", item.getTrackRemark());
            intent.putExtra("isMulti", item.getIsMulti());
            ActivityUtils.startActivity(intent);
        }


    }

    @Override
    public void onDestroy() {
        // Releases before super so no location callback reaches the fragment after it is
        // destroyed.
        releaseLocationClient();
        super.onDestroy();
    }

    /**
     * The null check allows repeated calls from both the error path and onDestroy.
     */
    private void releaseLocationClient() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Override
    public void onItemClicked(ShipperListItemBean item, String status) {
        // Opens the QR screen with the item's id and number plus the status string supplied by the
        // adapter.
        Intent intent = new Intent(getActivity(), QRActivity.class);
        intent.putExtra("id", item.getShipperId());
        intent.putExtra("no", item.getShipperNo());
        intent.putExtra("status", status);
        startActivity(intent);
    }
}
