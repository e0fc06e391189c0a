/*
 * Shows the groups (stops) of one reverse waybill in a list, and has a second tab that loads the
 * vehicle's trajectory page in a WebView. Each resume calls getData, which refills dataList in
 * place for the adapter and records the last group's coordinate as the trajectory end point.
 * startMap runs an AMap location request whose listener either shows the current address or, when
 * a group's arrival button set locationStatus and locationItem first, takes the coordinates and
 * reports arrival through arrReverseStation. Both pending fields must be set before startMap,
 * because the next successful fix consumes them and then destroys the location client.
 */
package com.lanvalor.qingdaopijiu.reversetask;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lanvalor.qingdaopijiu.Bean.EventBean;
import com.lanvalor.qingdaopijiu.Bean.ShipperListItemBean;
import com.lanvalor.qingdaopijiu.Bean.SignListBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.View.FailureDialog;
import com.lanvalor.qingdaopijiu.View.WarningDialog;
import com.lanvalor.qingdaopijiu.Waybill.AppUtil;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.reversetask.adapter.ReverseSignAdapter;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lanvalor.qingdaopijiu.utils.TmsToast;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles taps on the header, tabs, refresh icon and submit button in onClick, switching on the
 * view id.
 */
public class ReverseSignActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mBack;
    private ConstraintLayout mTopBar;
    private ImageView imageView9;
    private TextView mTrack;
    private View mTrackView;
    private TextView mSign;
    private View mSignView;
    private LinearLayout mTab;
    private ImageView mLocation;
    private ConstraintLayout mLocationInfo;
    private RecyclerView mRecycler;
    private WebView mWebview;
    private Button mBtnSubmit;
    private LinearLayout mList;
    private ConstraintLayout mHistoryWeb;
    private TextView mTitle;
    private TextView mTaskNumber;
    private TextView mAddressInfo;
    private String isMulti;
    private ReverseSignAdapter mAdapter;

    /**
     * paramStartPoint comes from the intent, while paramEndPoint stays null until getData loads at
     * least one group. Both go into the trajectory URL.
     */
    private String shipperId, deviceNo, shipperNumber, vehicleNo, paramStartPoint, paramEndPoint;

    /**
     * isPaper is overwritten with the order type on each successful load. history comes from the
     * intent (default 0) and is sent as a query parameter.
     */
    private int isPaper, history;
    private ShipperListItemBean.NodesBean bean;
    /**
     * Handed to ReverseSignAdapter along with dataList.
     */
    private ShipperListItemBean.NodesBean beanEnd;
    /**
     * The group whose arrival is waiting for a location fix. It is set by button type "1" and
     * cleared once the report has been sent.
     */
    private SignListBean.DataBean.GroupsBean locationItem;

    private String trackStu;
    /**
     * Read from the intent with a default of 1. 0 shows the picked-up state with submit and
     * location hidden, and 1 shows the submit button. Other values change nothing unless
     * trackRemark overrides them.
     */
    private int flag;
    /**
     * Error code of the most recent AMap callback, where 0 means success. arrReverseStation
     * refuses to report while it is 12.
     */
    private int locationErrorCode = 0;
    private String mAddress;
    /**
     * The same instance is given to the adapter, so getData must clear and refill it rather than
     * replace it, or the adapter would keep showing the old list.
     */
    private List<SignListBean.DataBean.GroupsBean> dataList = new ArrayList<>();
    private String trackRemark;
    private FailureDialog mFailureDialog;
    private WarningDialog mWarningDialog;
    // 1 表示定位成功后需上报到站
    private int locationStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before getIntentData, which sets text and visibility on the views.
        // setAdapter must come after it, because it reads shipperNumber and beanEnd from the
        // intent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reverse_sign);
        //保持屏幕常亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setStatusBarColor(this, ContextCompat.getColor(this, R.color.qingpi));
        //修改状态栏字体颜色为黑色（图标和文字变黑）
        StatusBarLightMode(this);
        // The spinner stays up until getData succeeds or reports an error.
        loading(true);

        initViews();
        getIntentData();
        setAdapter();
        // The AMap SDK needs the privacy show and agree flags set before an AMapLocationClient is
        // constructed in startMap. onResume follows onCreate, so on first launch startMap runs
        // again there.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        startMap();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBean event) {
        // Any EventBean flagged as in-app restarts location on the main thread. Other events are
        // ignored.
        if (event.isInapp()) {
            startMap();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the sign, detail or track screens reloads group
        // statuses and refreshes the address.
        getData();
        startMap();
    }

    private void initViews() {
        // mBack gets no click listener. Closing is handled by the whole top_bar instead.
        mBack = (ImageView) findViewById(R.id.back);
        mTopBar = (ConstraintLayout) findViewById(R.id.top_bar);
        imageView9 = (ImageView) findViewById(R.id.imageView9);
        mTrack = (TextView) findViewById(R.id.track);
        mTrackView = findViewById(R.id.track_view);
        mSign = (TextView) findViewById(R.id.sign);
        mSignView = findViewById(R.id.sign_view);
        mTab = (LinearLayout) findViewById(R.id.tab);
        mLocation = (ImageView) findViewById(R.id.location);
        mLocationInfo = (ConstraintLayout) findViewById(R.id.location_info);
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        mWebview = (WebView) findViewById(R.id.webView);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mHistoryWeb = (ConstraintLayout) findViewById(R.id.history_web);
        mList = (LinearLayout) findViewById(R.id.list);
        mTitle = (TextView) findViewById(R.id.title);
        mTaskNumber = (TextView) findViewById(R.id.task_number);
        mAddressInfo = (TextView) findViewById(R.id.address_info);

        mTopBar.setOnClickListener(this);
        mTrack.setOnClickListener(this);
        mSign.setOnClickListener(this);
        imageView9.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    private void getIntentData() {
        // Extras are copied into fields that the adapter, the network calls and the trajectory URL
        // use later.
        Intent intent = getIntent();
        if (intent != null) {
            flag = intent.getIntExtra("flag", 1);
            bean = (ShipperListItemBean.NodesBean) intent.getSerializableExtra("bean");
            beanEnd = (ShipperListItemBean.NodesBean) intent.getSerializableExtra("beanEnd");
            shipperId = intent.getStringExtra("shipperId");
            deviceNo = intent.getStringExtra("deviceNo");
            shipperNumber = intent.getStringExtra("shipperNumber");
            vehicleNo = intent.getStringExtra("vehicleNo");
            history = intent.getIntExtra("history", 0);
            paramStartPoint = intent.getStringExtra("paramStartPoint");
            trackRemark = intent.getStringExtra("trackRemark");
            isMulti = intent.getStringExtra("isMulti");
            // trackRemark is dereferenced directly, so callers must always pass it. "72" or "73"
            // takes priority over flag. For example, flag=0 with trackRemark "72" still shows
            // "到达/提货" with the location row visible and submit hidden.
            if (trackRemark.equals("72") || trackRemark.equals("73")) {
                mSign.setText("到达/提货");
                mBtnSubmit.setVisibility(View.GONE);
                mLocationInfo.setVisibility(View.VISIBLE);
            } else {
                switch (flag) {
                    case 0:
                        mSign.setText("已提货");
                        mBtnSubmit.setVisibility(View.GONE);
                        mLocationInfo.setVisibility(View.GONE);
                        break;
                    case 1:
                        mSign.setText("到达/提货");
                        mBtnSubmit.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The two tab cases are mirror images: the selected tab gets the first color and its
        // underline, and the other tab is dimmed.
        switch (v.getId()) {
            case R.id.top_bar:
                finish();
                break;
            case R.id.sign:
                mTrackView.setVisibility(View.GONE);
                mSignView.setVisibility(View.VISIBLE);
                mSign.setTextColor(Color.parseColor("#42C292"));
                mTrack.setTextColor(Color.parseColor("#434C67"));
                mList.setVisibility(View.VISIBLE);
                mHistoryWeb.setVisibility(View.GONE);
                mLocationInfo.setVisibility(View.VISIBLE);
                break;
            case R.id.track:
                mSignView.setVisibility(View.GONE);
                mTrackView.setVisibility(View.VISIBLE);
                mTrack.setTextColor(Color.parseColor("#42C292"));
                mSign.setTextColor(Color.parseColor("#434C67"));
                mList.setVisibility(View.GONE);
                mHistoryWeb.setVisibility(View.VISIBLE);
                mLocationInfo.setVisibility(View.GONE);
                // Reloads the page on every switch to the track tab, using whatever paramEndPoint
                // getData has produced by then.
                setURL();
                break;
            case R.id.imageView9:
                startMap();
                break;
            case R.id.btn_submit:
                // flag 1 opens the track screen in its manual-entry mode, stamped with the current
                // time.
                Intent intent = new Intent(ReverseSignActivity.this, ReverseTrackActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("shipperId", shipperId);
                intent.putExtra("shipperNumber", shipperNumber);
                intent.putExtra("deviceNo", deviceNo);
                intent.putExtra("time", TimeUtils.getNowString());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void setAdapter() {
        // Both header texts use shipperNumber, so the intent must already have been read.
        mTitle.setText("逆向运单号：" + shipperNumber);
        mTaskNumber.setText("逆向运单：" + shipperNumber);
        mAdapter = new ReverseSignAdapter(beanEnd, dataList);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // Child clicks switch on buttonType. "1" reports arrival via a fresh location fix, "3"
        // opens sign confirmation and "5" opens the result view. Any other type does nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter data is dataList, so the position indexes the latest loaded groups.
                SignListBean.DataBean.GroupsBean item = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.txt_phone:
                        // Tapping the phone text dials the group's contact once CALL_PHONE is
                        // granted.
                        takePhotoRequestPermission(item.getPhone());
                        break;
                    case R.id.btn_operate:
                        if (TextUtils.equals("1", item.getButtonType())) {
                            // Both fields must be set before startMap. The listener checks them on
                            // the next successful fix and then calls arrReverseStation with this
                            // item.
                            locationStatus = 1;
                            locationItem = item;
                            startMap();
                        } else if (TextUtils.equals("3", item.getButtonType())) {
                            //签收
                            Intent intent = new Intent(ReverseSignActivity.this, ReverseSignConfirmActivity.class);
                            intent.putExtra("isPaper", 1);
                            intent.putExtra("groupStatus", item.getGroupStatus());
                            intent.putExtra("shipperId", shipperId);
                            intent.putExtra("shipperNumber", shipperNumber);
                            intent.putExtra("groupId", item.getGroupId());
                            // groupSize is the number of groups currently listed. For example,
                            // three groups send 3.
                            intent.putExtra("groupSize", mAdapter.getData().size());
                            ActivityUtils.startActivity(intent);
                        } else if (TextUtils.equals("5", item.getButtonType())) {
                            //结果查看
                            Intent intent1 = new Intent(ReverseSignActivity.this, ReverseHistoryPaperActivity.class);
                            intent1.putExtra("isPaper", 1);
                            intent1.putExtra("groupStatus", item.getGroupStatus());
                            intent1.putExtra("shipperId", shipperId);
                            intent1.putExtra("shipperNumber", shipperNumber);
                            intent1.putExtra("groupId", item.getGroupId());
                            ActivityUtils.startActivity(intent1);
                        }
                        break;
                }
            }
        });

        // Tapping anywhere else on a row opens that group's detail with the same identifiers and
        // group count.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SignListBean.DataBean.GroupsBean itemList = mAdapter.getData().get(position);
                Intent intent1 = new Intent(ReverseSignActivity.this, ReverseGroupDetailActivity.class);
                intent1.putExtra("isPaper", 1);
                intent1.putExtra("groupStatus", itemList.getGroupStatus());
                intent1.putExtra("shipperId", shipperId);
                intent1.putExtra("shipperNumber", shipperNumber);
                intent1.putExtra("groupId", itemList.getGroupId());
                intent1.putExtra("groupSize", mAdapter.getData().size());
                ActivityUtils.startActivity(intent1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroyed client cannot be restarted, so the field is nulled here and startMap builds
        // a new one when it is called next.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            /**
             * 销毁定位客户端之后，若要重新开启定位请重新New一个AMapLocationClient对象。
             */
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        // Pairs with the guarded register in onStart.
        EventBus.getDefault().unregister(this);
    }

    private void getData() {
        loading(true);
        // Sends shipperId, history and the app version as strings.
        HashMap params = new HashMap<>();
        params.put("shipperId", shipperId);
        params.put("history", history + "");
        params.put("version", AppUtil.getVersion(this) + "");
        OkgoUtils.get(HttpPath.REVERSE_GET_SHIPPER_GROUP, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                try {
                    // The callback can arrive late, so nothing is updated unless the views have
                    // been bound.
                    if (mRecycler != null) {
                        dataList.clear();
                        // The response goes through JSONObject first, so malformed JSON is caught
                        // as JSONException before Gson maps it.
                        JSONObject jsonObject = new JSONObject(json);
                        SignListBean taskListBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), SignListBean.class);
                        if (taskListBean != null) {
                            // The end point is the last group's coordinate. With three groups it
                            // comes from index 2. An empty list leaves paramEndPoint at its
                            // previous value.
                            if (!taskListBean.getData().getGroups().isEmpty()) {
                                paramEndPoint = taskListBean.getData().getGroups().get(taskListBean.getData().getGroups().size() - 1).getCoordinate();
                            }
                            dataList.addAll(taskListBean.getData().getGroups());
                            isPaper = taskListBean.getData().getOrderType();
                        }
                        // Notifies even when parsing gave no bean, so a cleared list is still
                        // shown as empty.
                        mAdapter.notifyDataSetChanged();

                        loading(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean error) {
                loading(false);
                // The server's error message is shown and the list keeps whatever it held before.
                TmsToast.ShowShorttoast(ReverseSignActivity.this, error.msg);
            }
        });
    }

    private void setURL() {
        // Configures the WebView each time before loading, with DOM storage and JavaScript enabled
        // for the trajectory page.
        WebSettings settings = mWebview.getSettings();
        // 支持JavaScript
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE makes each visit fetch the page again instead of showing an old
        // trajectory.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 21) {
            // setMixedContentMode only exists from API 21, hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebview.setWebChromeClient(new WebChromeClient());
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 使用WebView加载显示url
                view.loadUrl(url);
                // 返回true
                return true;
            }
        });

        // 设置内置的WebViewClient对象
        mWebview.setWebViewClient(new WebViewClient() {
            // The spinner follows page loads: shown on start and hidden on finish.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loading(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loading(false);
            }

            // Links load inside this WebView, and returning true stops the system from handing
            // them to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 使用WebView加载显示url
                view.loadUrl(url);
                // 返回true
                return true;
            }
        });

        // idCard is sent as driverId and deviceNo as vehicleNo.
        String idCard = MyPreferenceManager.getString("idCard", "");
        String ip = MyPreferenceManager.getString("HTTPURL");
        String url = "";
        // Exact string match against one stored base address selects the "/admin" path, and any
        // other base uses "/qingpi". For example, base B gives B +
        // "/qingpi/#/vehicleTrajectory?shipperId=...".
        if (ip.equals("https://www.shipper-portal.example")) {
            url = ip + "/admin";
        } else {
            url = ip + "/qingpi";
        }
        // The logged URL leaves out the driverId parameter that the loaded URL includes.
        Log.e("TAG", "web地址：" + url + "/#/vehicleTrajectory?shipperId=" + shipperId + "&vehicleNo=" + deviceNo + "&paramStartPoint=" + paramStartPoint + "&paramEndPoint=" + paramEndPoint);
        mWebview.loadUrl(url + "/#/vehicleTrajectory?shipperId=" + shipperId + "&driverId=" + idCard + "&vehicleNo=" + deviceNo + "&paramStartPoint=" + paramStartPoint + "&paramEndPoint=" + paramEndPoint);
    }

    private void arrReverseStation(SignListBean.DataBean.GroupsBean item) {
        // Runs only from the location listener after a successful fix, with mLatitude and
        // mLongitude just stored.
        Intent oIntent = getIntent();
        String driverId = MyPreferenceManager.getString("idCard", "");
        // The field is reread from the intent on each call, falling back to the stored device
        // number. If both are empty, it stops with the "vehicle not bound" toast.
        deviceNo = oIntent.getStringExtra("deviceNo");//获取设备号
        if (TextUtils.isEmpty(deviceNo)) {
            deviceNo = MyPreferenceManager.getString("deviceNo", "");
            if (TextUtils.isEmpty(deviceNo)) {
                TmsToast.ShowShorttoast(ReverseSignActivity.this, "车辆未绑定,请联系客服");
                return;
            }
        }

        HashMap params = new HashMap<>();
        params.put("shipperId", shipperId);
        // Checks the code recorded by the listener and stops with the no-location-service message.
        if (locationErrorCode == 12) {
            TmsToast.ShowShorttoast(ReverseSignActivity.this, getString(R.string.no_location_service));
            return;
        }

        // Zero for either coordinate is treated as no fix yet, and only the "定位中" toast is shown.
        if (mLongitude != 0 && mLatitude != 0) {
            // Sent as "longitude,latitude", in that order, together with the group's own
            // coordinate and radius.
            params.put("longitudeLatitude", mLongitude + "," + mLatitude);
            params.put("driverId", driverId);
            params.put("vehicleNo", deviceNo);
            params.put("groupId", item.getGroupId());
            params.put("coordinate", item.getCoordinate());
            params.put("radius", item.getRadius());
            loading(true, false);
            OkgoUtils.get(HttpPath.REVERSE_ARR_STATION, params, new MyStringCallback() {
                @Override
                public void onTransformSuccess(String json) {
                    loading(false, false);
                    // A successful report closes this screen, then shows the server message if the
                    // body parses.
                    finish();
                    try {
                        ErrorBean errorBean = GsonUtil.gsonIntance().gsonToBean(json, ErrorBean.class);
                        toast(errorBean.msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTransformError(ErrorBean error) {
                    TmsToast.ShowShorttoast(ReverseSignActivity.this, error.msg);
                    loading(false, false);
                    // A failed report chains two dialogs. Confirming the failure dialog opens a
                    // warning, and confirming that opens the manual track screen for this group.
                    mFailureDialog = new FailureDialog(ReverseSignActivity.this, R.style.CustomDialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mFailureDialog.dismiss();
                            mWarningDialog = new WarningDialog(ReverseSignActivity.this, R.style.CustomDialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mWarningDialog.dismiss();
                                    Intent intent = new Intent(ReverseSignActivity.this, ReverseTrackActivity.class);
                                    // flag 0 carries the group's id, address, client name and
                                    // current time, unlike the submit button's flag 1.
                                    intent.putExtra("flag", 0);
                                    intent.putExtra("shipperId", shipperId);
                                    intent.putExtra("shipperNumber", shipperNumber);
                                    intent.putExtra("groupId", item.getGroupId());
                                    intent.putExtra("address", item.getAddress());
                                    intent.putExtra("name", item.getClientName());
                                    intent.putExtra("time", TimeUtils.getNowString());
                                    ActivityUtils.startActivity(intent);
                                }
                            });
                            mWarningDialog.show();
                        }
                    });
                    mFailureDialog.show();
                }
            });

        } else {
            TmsToast.ShowShorttoast(ReverseSignActivity.this, "定位中");
        }
    }

    private void takePhotoRequestPermission(String phone) {
        // When permission is missing, the request uses code 1 and the number is not kept, so no
        // call is placed on this tap.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            AppUtils.call(this, phone);
        }
    }

    private void startMap() {
        // The progress dialog stays up until the listener receives a successful fix.
        loadLocationProgressDialog(true);
        // A live client is reused and given a fresh option object. Otherwise a new client is built
        // first, for example after a fix or onDestroy has nulled it.
        if (null != mLocationClient) {
            mLocationClient.setLocationListener(mLocationListener);
            // 初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy高精度模式。
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
            // Transport purpose, high accuracy, address lookup and location cache are set the same
            // way in both branches.
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息（默认返回地址信息）
            mLocationOption.setNeedAddress(true);
            //设置是否使用定位缓存
            mLocationOption.setLocationCacheEnable(true);
            // 给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.stopLocation();
            // stopLocation first restarts any request already running, so the new options and
            // listener apply to the next callback.
            mLocationClient.startLocation();
        } else {
            try {
                // A new client is needed whenever an earlier fix or onDestroy has destroyed and
                // nulled the previous one.
                mLocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLocationClient.setLocationListener(mLocationListener);
            // 初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy高精度模式。
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息（默认返回地址信息）
            mLocationOption.setNeedAddress(true);
            //设置是否使用定位缓存
            mLocationOption.setLocationCacheEnable(true);
            // 给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    /**
     * Replaced with a new option object on every startMap.
     */
    public AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    /**
     * Both stay 0.0 until the first successful fix. arrReverseStation reads that as no location
     * yet.
     */
    private double mLatitude, mLongitude;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Every callback records its error code, but only code 0 is processed further.
            if (amapLocation != null) {
                locationErrorCode = amapLocation.getErrorCode();
                if (amapLocation.getErrorCode() == 0) {
                    loadLocationProgressDialog(false);
                    // Pending arrival takes priority over the address display. locationStatus is
                    // cleared first so a later fix cannot report the same group again.
                    if (locationStatus == 1 && locationItem != null) {
                        locationStatus = 0;
                        mLatitude = amapLocation.getLatitude();
                        mLongitude = amapLocation.getLongitude();
                        arrReverseStation(locationItem);
                        // The item has already been passed to arrReverseStation, so clearing the
                        // field only drops the pending request.
                        locationItem = null;
                        mLocationClient.stopLocation();
                        //销毁定位客户端。
                        mLocationClient.onDestroy();
                        // Nulling lets the next startMap build a new client, since a destroyed one
                        // cannot restart.
                        mLocationClient = null;
                    } else {
                        mLatitude = amapLocation.getLatitude();
                        mLongitude = amapLocation.getLongitude();
                        // With an empty address the client keeps running, so a later callback can
                        // still fill in the address row. Only a non-empty address stops and
                        // destroys the client.
                        if (!TextUtils.isEmpty(amapLocation.getAddress())) {
                            mAddress = amapLocation.getAddress();
                            mAddressInfo.setText("当前位置：" + mAddress);
                            mLocationClient.stopLocation();
                            //销毁定位客户端。
                            mLocationClient.onDestroy();
                            mLocationClient = null;
                        }
                    }
                }
            }
        }
    };
}
