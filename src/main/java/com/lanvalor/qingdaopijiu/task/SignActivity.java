/*
 * Shows one waybill's delivery stops, lets the driver report arrival at a stop or station using a
 * new location result, and shows the vehicle track in a WebView tab. Launch extras pick the mode:
 * when isMulti is "1" and trackRemark is "21" or "3", the list uses ShipperDetailSignAdapter
 * filled by initDate; otherwise it uses SignAdapter filled by getData. Adapter callbacks (GoUp)
 * set locationStatus and start the AMap client. The location listener then reads that status and
 * calls arrival or arrStation with the new coordinates. Location is requested in onCreate, in
 * onResume, from the refresh icon and on an in-app EventBus event.
 */
package com.lanvalor.qingdaopijiu.task;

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
import com.lanvalor.qingdaopijiu.Bean.ShipperDetailBean;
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
import com.lanvalor.qingdaopijiu.adapter.ShipperDetailSignAdapter;
import com.lanvalor.qingdaopijiu.adapter.SignAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lanvalor.qingdaopijiu.utils.TmsToast;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SignActivity extends BaseActivity implements View.OnClickListener, SignAdapter.VehicleMaintenanceInterface
,ShipperDetailSignAdapter.VehicleMaintenanceInterface {
    private LRecyclerView mRecycler;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private SignAdapter mAdapter;
    private ShipperDetailSignAdapter mAdapterShipper;
    /**
     * Launch mode from the "flag" extra, default 1. With 0 the list is shown as already signed,
     * with no submit button or location panel. With 1 the arrival/sign submit button is shown.
     * Other values leave the layout defaults as they are.
     */
    private int flag;
    private Button mBtnSubmit;
    private String shipperId;
    private String shipperNumber;
    private ConstraintLayout mHistoryWeb;
    private LinearLayout mList;
    private WebView mWebview;
    private ImageView imageView9;
    private ImageView mLocation;
    private ConstraintLayout mLocationInfo;
    private TextView mTaskNumber;
    private TextView mAddressInfo;
    private ImageView mBack;
    private String vehicleNo;
    private ConstraintLayout mTopBar;
    /**
     * Sent as the "history" parameter of the group request. It is 0 when the extra is absent.
     */
    private int history;
    private TextView mTitle;
    private TextView mTrack;
    private TextView mSign;
    private LinearLayout mTab;
    private View mSignView;
    private View mTrackView;
    private WarningDialog mWarningDialog;
    private FailureDialog mFailureDialog;
    /**
     * Shipper detail from the latest initDate response; its trackRemark is copied into trackStu.
     */
    private ShipperDetailBean ob;
    /**
     * Node from the launching screen, handed to whichever adapter setAdapter builds; beanEnd is
     * only passed in station mode.
     */
    private ShipperListItemBean.NodesBean bean;
    private ShipperListItemBean.NodesBean beanEnd;

    private String mAddress; // 当前地址 通过高德API获取
    private double mLongitude; // 当前经度 通过高德API获取
    private double mLatitude; // 当前纬度 通过高德API获取
    /**
     * Order type from the group response, forwarded as "isPaper" to the confirm and history
     * screens. It stays 0 until getData succeeds.
     */
    private int isPaper;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Created lazily by startMap and set back to null whenever a location result completes a
     * request, so the next startMap builds a new client.
     */
    public AMapLocationClient mLocationClient = null;

    /**
     * Error code of the latest location result. It is stored even when locating failed, so arrival
     * and arrStation can refuse to submit when it equals LOCATION_ERROR_NO_AUTHOR.
     */
    private int locationErrorCode = 0;
    /**
     * What the next successful location result should trigger. LOCATION_NORMAL only updates the
     * shown address, LOCATION_ITEM submits arrival for locationItem, and LOCATION_STATION submits
     * arrStation.
     */
    private int locationStatus = LOCATION_NORMAL;
    private final static int LOCATION_NORMAL = 0;
    private final static int LOCATION_ITEM = 1;
    private final static int LOCATION_STATION = 2;
    // 定位错误码：缺少定位权限
    private final static int LOCATION_ERROR_NO_AUTHOR = 12;
    /**
     * Group chosen with button type 8. It is held until the position arrives and cleared after
     * arrival is called.
     */
    private SignListBean.DataBean.GroupsBean locationItem;
    private String trackRemark;
    /**
     * With trackRemark, this selects station mode. Both are read with equals as the receiver, so
     * the launching intent must supply both extras.
     */
    private String isMulti;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setStatusBarColor(this, ContextCompat.getColor(this, R.color.qingpi));
        StatusBarLightMode(this);
        loading(true);
        // Views must be bound before getIntentData writes to mSign, mBtnSubmit and mLocationInfo,
        // and setAdapter needs the extras that getIntentData reads.
        initViews();
        getIntentData();
        setAdapter();


        // The AMap privacy consent calls run before startMap constructs the first
        // AMapLocationClient, which the SDK expects.
        AMapLocationClient.updatePrivacyShow(this,true,true);
        AMapLocationClient.updatePrivacyAgree(this,true);
        startMap();
    }
    /**
     * An EventBean with isInapp true asks for a new position; it is delivered on the main thread,
     * where the location client and views are used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBean param) {
        if (param.isInapp()){
            startMap();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again after every onStop, and unregistering only happens in onDestroy, so
        // the check keeps the activity from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen comes back to the front, using the request that
        // matches the adapter chosen in setAdapter.
        if (isMulti.equals("1")&&(trackRemark.equals("21")||trackRemark.equals("3"))){
            initDate();
        }else {
            getData();
        }
        // Also restarts location so the shown address and stored coordinates match the current
        // position.
        startMap();
    }

    private void initViews() {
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
        mRecycler = (LRecyclerView) findViewById(R.id.recycler);
        mWebview = findViewById(R.id.webView);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mHistoryWeb = findViewById(R.id.history_web);
        mList = (LinearLayout) findViewById(R.id.list);
        mTitle = findViewById(R.id.title);
        mTaskNumber = findViewById(R.id.task_number);
        mAddressInfo = findViewById(R.id.address_info);

        // Pull-to-refresh is off; the list is reloaded by onResume and after a successful arrival
        // instead.
        mRecycler.setPullRefreshEnabled(false);
        mTopBar.setOnClickListener(this);
        mTrack.setOnClickListener(this);
        mSign.setOnClickListener(this);
        imageView9.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    private void getIntentData() {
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
            // Station mode: the tab reads "到站", the submit button is hidden and the location panel
            // is shown regardless of flag.
            if (isMulti.equals("1")&&(trackRemark.equals("21")||trackRemark.equals("3"))){
                mSign.setText("到站");
                mBtnSubmit.setVisibility(View.GONE);
                mLocationInfo.setVisibility(View.VISIBLE);
            }else {

                switch (flag) {
                    case 0:
                        mSign.setText("已签收");
                        mBtnSubmit.setVisibility(View.GONE);
                        mLocationInfo.setVisibility(View.GONE);
                        break;
                    case 1:
                        mSign.setText("到货/签收");
                        mBtnSubmit.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            // Opens TrackActivity in mode 1 with the current time as text. Mode 0, carrying the
            // group's address and client name, is only opened from the failure dialogs in arrival.
            case R.id.btn_submit:
                intent = new Intent(this, TrackActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("shipperId", shipperId);
                intent.putExtra("shipperNumber", shipperNumber);
                intent.putExtra("time", TimeUtils.getNowString());
                startActivity(intent);
                break;
            case R.id.imageView9:
                startMap();
                break;
            // Sign tab: shows the list and location panel and hides the track page. The track case
            // below is its mirror image.
            case R.id.sign:
                mTrackView.setVisibility(View.GONE);
                mSignView.setVisibility(View.VISIBLE);
                mSign.setTextColor(Color.parseColor("#42C292"));
                mTrack.setTextColor(Color.parseColor("#434C67"));
                mList.setVisibility(View.VISIBLE);
                mHistoryWeb.setVisibility(View.GONE);
                mLocationInfo.setVisibility(View.VISIBLE);
                break;
            case R.id.top_bar:
                finish();
                break;
            case R.id.track:
                mSignView.setVisibility(View.GONE);
                mTrackView.setVisibility(View.VISIBLE);
                mTrack.setTextColor(Color.parseColor("#42C292"));
                mSign.setTextColor(Color.parseColor("#434C67"));
                mList.setVisibility(View.GONE);
                mHistoryWeb.setVisibility(View.VISIBLE);
                mLocationInfo.setVisibility(View.GONE);

                // The WebView settings and URL are rebuilt each time the track tab is opened, so
                // the page picks up the current paramEndPoint.
                setURL();
                break;
            default:
                break;
        }
    }

    public void setAdapter() {

        // Both title lines show the waybill number from the launch extras.
        mTitle.setText("运单号：" + shipperNumber);
        mTaskNumber.setText("运单：" + shipperNumber);

        // Station mode gets the shipper-detail adapter and a refresh listener bound to initDate.
        // The other mode gets the group adapter, whose rows report taps through GoUp and phone.
        if (isMulti.equals("1")&&(trackRemark.equals("21")||trackRemark.equals("3"))){
            mAdapterShipper = new ShipperDetailSignAdapter(this,bean,beanEnd);
            mAdapterShipper.setVehicleMaintenanceInterface(this);
            mRecycler.setLayoutManager(new LinearLayoutManager(this));
            lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapterShipper);
            mRecycler.setAdapter(lRecyclerViewAdapter);
            mRecycler.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Clears the no-more footer state before reloading, so a list marked complete
                    // earlier can show rows again.
                    mRecycler.setNoMore(false);
                    initDate();
                }
            });

        }else {
            mAdapter = new SignAdapter(this, bean);

            mAdapter.setVehicleMaintenanceInterface(this);

            mRecycler.setLayoutManager(new LinearLayoutManager(this));
            lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
            mRecycler.setAdapter(lRecyclerViewAdapter);

            lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the location client only if a location result has not already torn it
        // down.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        // Matches the registration made in onStart.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the shipper detail with funFlag 1 for station mode. It replaces the adapter rows
     * with the shipper lines and keeps trackRemark in trackStu for arrStation.
     */
    private void initDate() {

        loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("shipperId", shipperId);
        map.put("funFlag", "1");
        OkgoUtils.get(HttpPath.GET_SHIPPER_DETAIL, map, new MyStringCallback() {

            @Override
            public void onTransformSuccess(String json) {
                JSONObject object = null;
                try {
                    if (mRecycler!=null){

                        mAdapterShipper.clear();
                        object = new JSONObject(json);
                        ob = GsonUtil.gsonIntance().gsonToBean(object.toString(), ShipperDetailBean.class);
                        if (ob != null) {
                            // trackStu is only filled here, so arrStation sends whatever the
                            // latest detail response held.
                            trackStu = ob.getData().getTrackRemark();

                            mAdapterShipper.addAll(ob.getData().getShipperLines());
                            // pagesize comes from BaseActivity. A response with fewer lines than
                            // that marks the list complete; for example, with pagesize 10, four
                            // lines set no-more.
                            if (ob.getData().getShipperLines().size() < pagesize) {
                                mRecycler.setNoMore(true);
                            }
                        }
                        mRecycler.refreshComplete(pagesize);
                        loading(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                TmsToast.ShowShorttoast(SignActivity.this, errorBean.getMsg());
                loading(false);
            }
        });
    }

    /**
     * Fetches the stop groups for the shipper, sending history and the app version, and replaces
     * the SignAdapter rows with them.
     */
    private void getData() {

        loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("shipperId", shipperId);
        map.put("history", history + "");
        map.put("version", AppUtil.getVersion(this)+"");
        OkgoUtils.get(HttpPath.GET_SHIPPER_GROUP, map, new MyStringCallback() {

            @Override
            public void onTransformSuccess(String json) {
                JSONObject object = null;
                try {
                    if (mRecycler!=null){

                        mAdapter.clear();
                        object = new JSONObject(json);
                        SignListBean bean = GsonUtil.gsonIntance().gsonToBean(object.toString(), SignListBean.class);
                        if (bean != null) {
                            if (!bean.getData().getGroups().isEmpty()) {
                                // The last group's coordinate becomes the track page's end point.
                                // With three groups it is groups.get(2).getCoordinate(); an empty
                                // list keeps the previous value.
                                paramEndPoint = bean.getData().getGroups().get(bean.getData().getGroups().size() - 1).getCoordinate();
                            }
                            mAdapter.addAll(bean.getData().getGroups());
                            isPaper = bean.getData().getOrderType();
                            // Same page-size rule as initDate: fewer groups than pagesize ends the
                            // list.
                            if (bean.getData().getGroups().size() < pagesize) {
                                mRecycler.setNoMore(true);
                            }
                        }
                        mRecycler.refreshComplete(pagesize);
                        loading(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                TmsToast.ShowShorttoast(SignActivity.this, errorBean.msg);
            }
        });
    }

    private void setURL() {
        // DOM storage and JavaScript are enabled for the single-page track app, and caching is off
        // so every load fetches the page again.
        WebSettings ws = mWebview.getSettings();
        ws.setDomStorageEnabled(true);
        ws.setJavaScriptEnabled(true);
        ws.setBlockNetworkImage(false);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, mixed content runs in compatibility mode, so an HTTPS page can
            // still load some plain-HTTP resources.
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebview.setWebChromeClient(new WebChromeClient());

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // A WebView keeps one WebViewClient, so this one, set last, handles page events. It shows
        // the loading indicator from page start to page finish and keeps every navigation inside
        // this WebView.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loading(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 在页面加载结束的时候回调这个方法。第一个参数是当前所指向的WebView对象，第二个参数是当前页面的URL；
                loading(false);
            }

            // 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // 当打开新链接时，使用当前的 WebView，不会使用系统其他浏览器
                webView.loadUrl(s);
                return true;
            }
        });
        // The stored ID-card value is sent as driverId to the track page.
        String user = MyPreferenceManager.getString("idCard", "");
        String httpURL = MyPreferenceManager.getString("HTTPURL");
        // One specific stored host gets the "/admin" path prefix; every other host gets "/qingpi".
        if (httpURL.equals("https://www.logistics-portal.example")) {
            httpURL = httpURL + "/admin";
        } else {
            httpURL = httpURL + "/qingpi";
        }

        // This logged address leaves out the driverId parameter that the loaded URL carries.
        Log.e("TAG", "web地址：" + httpURL + "/#/vehicleTrajectory?shipperId=" + shipperId + "&vehicleNo=" + deviceNo + "&paramStartPoint=" + paramStartPoint + "&paramEndPoint=" + paramEndPoint);

        // Builds a hash route with shipperId, driverId, deviceNo as vehicleNo, and the start and
        // end points. paramStartPoint comes from the launch extras and paramEndPoint from getData.
        // If either is still null, string concatenation writes "null" into the query.
        mWebview.loadUrl(httpURL + "/#/vehicleTrajectory?shipperId=" + shipperId + "&driverId=" + user + "&vehicleNo=" + deviceNo + "&paramStartPoint=" + paramStartPoint + "&paramEndPoint=" + paramEndPoint);
    }
    private String paramStartPoint;
    private String paramEndPoint;

    @Override
    public void GoUp(SignListBean.DataBean.GroupsBean item) {

        if (TextUtils.equals("8", item.getButtonType())) {
            locationStatus = LOCATION_ITEM;
            locationItem = item;
            startMap();
        } else if (TextUtils.equals("6", item.getButtonType())) {//到站
            locationStatus = LOCATION_STATION;
            startMap();
        }else if(TextUtils.equals("9", item.getButtonType())){
            Intent intent = new Intent(SignActivity.this, SignConfirmActivity.class);
            intent.putExtra("isPaper", isPaper);
            intent.putExtra("groupStatus",item.getGroupStatus());
            intent.putExtra("shipperId", shipperId);
            intent.putExtra("shipperNumber", shipperNumber);
            intent.putExtra("groupId", item.getGroupId());
            // groupSize is the number of groups currently in the list, for example 3 when three
            // stops are shown.
            intent.putExtra("groupSize", mAdapter.getDataList().size());
            ActivityUtils.startActivity(intent);
        }  else {
            Intent intent = new Intent(SignActivity.this, HistoryPaperActivity.class);
            intent.putExtra("isPaper", isPaper);
            intent.putExtra("groupStatus",item.getGroupStatus());
            intent.putExtra("shipperId", shipperId);
            intent.putExtra("shipperNumber", shipperNumber);
            intent.putExtra("groupId", item.getGroupId());
            ActivityUtils.startActivity(intent);
        }
    }private String trackStu;

    /**
     * Reports arrival at the station with the latest coordinates. It closes the screen on success
     * and shows the server message on failure.
     */
    private void arrStation() {
        final Intent intent = getIntent();
        String user = MyPreferenceManager.getString("idCard", "");
        // The vehicle number comes from the screen's "deviceNo" extra, or else from the stored
        // "deviceNo" preference. Without either the request is not sent.
        String endPoint = intent.getStringExtra("deviceNo");
        if (TextUtils.isEmpty(endPoint)) {
            endPoint = MyPreferenceManager.getString("deviceNo", "");
            if (TextUtils.isEmpty(endPoint)) {
                TmsToast.ShowShorttoast(this, "车辆未绑定,请联系客服");
                return;
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("shipperId", shipperId);
        map.put("trackStu", trackStu);
        map.put("isMulti", isMulti+"");
        // The permission check comes after the vehicle check, so a missing vehicle number is
        // reported first.
        if (locationErrorCode == LOCATION_ERROR_NO_AUTHOR) {
            TmsToast.ShowShorttoast(this,getString(R.string.no_location_service));
            return;
        }

        // A zero latitude or longitude counts as not located yet; the driver sees "定位中" and
        // nothing is sent.
        if (mLongitude == 0 || mLatitude == 0) {
            TmsToast.ShowShorttoast(this, "定位中");
            return;
        }

        map.put("longitudeLatitude", mLongitude + "," + mLatitude);
        map.put("driverId", user);
        map.put("vehicleNo", endPoint);

        loading(true, false);

        OkgoUtils.get(HttpPath.ARR_STATION, map, new MyStringCallback() {

            @Override
            public void onTransformSuccess(String json) {
                // The screen closes before the server message is toasted. If the response does not
                // parse as ErrorBean, only the toast is skipped.
                loading(false, false);
                finish();
                try {
                    ErrorBean errorBean = GsonUtil.gsonIntance().gsonToBean(json, ErrorBean.class);
                    toast(errorBean.msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                TmsToast.ShowShorttoast(SignActivity.this, errorBean.msg);
                loading(false, false);
            }
        });
    }

    @Override
    public void phone(String phone) {
        // Row phone taps go through the CALL_PHONE permission check before dialing.
        takePhotoRequestPermission(phone);
    }

    private static final int CALL_PHONE_PERMISSIONS = 1;

    /**
     * The number is dialed only when CALL_PHONE is already granted. Otherwise this call only asks
     * for the permission, using request code CALL_PHONE_PERMISSIONS.
     */
    private void takePhotoRequestPermission(String phone) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.CALL_PHONE}, CALL_PHONE_PERMISSIONS);
        } else {
            AppUtils.call(this, phone);
        }
    }

    /**
     * Shows the location progress dialog, then reuses the existing client or creates one. Both
     * branches apply the same options: transport purpose, high accuracy, address lookup and cached
     * positions.
     */
    private void startMap() {
        loadLocationProgressDialog(true);
        // 初始化定位服务
        if (mLocationClient != null) {
            // 设置定位监听
            mLocationClient.setLocationListener(mLocationListener);
            // 初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            // 设置定位场景为出行、定位模式为高精度
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置是否使用缓存
            mLocationOption.setLocationCacheEnable(true);
            // 设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // 重新开始定位
            mLocationClient.stopLocation();
            // Stopping before starting restarts an already running client, so the new options
            // apply to the next result.
            mLocationClient.startLocation();
        } else {

            try {
                // A new client is needed here because every completed request destroys the
                // previous one and clears the field.
                mLocationClient = new AMapLocationClient(this);//初始化定位
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 设置定位监听
            mLocationClient.setLocationListener(mLocationListener);
            // 初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            // 设置定位场景为出行、定位模式为高精度
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置是否使用缓存
            mLocationOption.setLocationCacheEnable(true);
            // 设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // 重新开始定位
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    /**
     * 定位结果回调
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        // Each result records its error code first. Only error code 0 hides the progress dialog
        // and updates the coordinates.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                locationErrorCode = amapLocation.getErrorCode();
                if (amapLocation.getErrorCode() == 0) {
                    loadLocationProgressDialog(false);
                    // locationStatus is reset to LOCATION_NORMAL before submitting, so later
                    // results only refresh the address instead of submitting again.
                    if (locationStatus == LOCATION_ITEM && locationItem != null) {
                        locationStatus = LOCATION_NORMAL;
                        mLatitude = amapLocation.getLatitude();
                        mLongitude = amapLocation.getLongitude();
                        arrival(locationItem);
                        locationItem = null;


                        // Tearing the client down ends location updates; the next startMap builds
                        // a fresh client.
                        mLocationClient.stopLocation();
                        mLocationClient.onDestroy();
                        mLocationClient = null;
                    } else if (locationStatus == LOCATION_STATION) {//到站
                        locationStatus = LOCATION_NORMAL;
                        mLatitude = amapLocation.getLatitude();
                        mLongitude = amapLocation.getLongitude();
                        arrStation();


                        mLocationClient.stopLocation();
                        mLocationClient.onDestroy();
                        mLocationClient = null;
                    } else {
                        mLatitude = amapLocation.getLatitude();
                        mLongitude = amapLocation.getLongitude();
                        // If the result has no address text, the client keeps running and later
                        // results can fill the address panel.
                        if (!TextUtils.isEmpty(amapLocation.getAddress())) {
                            mAddress = amapLocation.getAddress();
                            mAddressInfo.setText("当前位置：" + mAddress);

                            mLocationClient.stopLocation();
                            mLocationClient.onDestroy();
                            mLocationClient = null;
                        }
                    }
                }
            }
        }
    };

    /**
     * Device number from the "deviceNo" launch extra. It is sent by arrival and used as vehicleNo
     * on the track page.
     */
    private String deviceNo;

    /**
     * Submits arrival at one stop group with its coordinate, radius, the device number and the
     * current position. On success the list reloads; on failure the driver can go through two
     * dialogs to TrackActivity.
     */
    private void arrival(final SignListBean.DataBean.GroupsBean item) {
        String user = MyPreferenceManager.getString("idCard");
        // Without a device number nothing is sent and the driver is told the vehicle is not bound.
        if (TextUtils.isEmpty(deviceNo)) {
            TmsToast.ShowShorttoast(this, "车辆未绑定,请联系客服");
            return;
        }
        HashMap map = new HashMap<>();
        map.put("shipperId", shipperId);
        map.put("groupId", item.getGroupId());
        map.put("coordinate", item.getCoordinate());
        map.put("radius", item.getRadius());
        map.put("deviceNo", deviceNo);
        map.put("driverId", user);

        if (locationErrorCode == LOCATION_ERROR_NO_AUTHOR) {
            TmsToast.ShowShorttoast(this,getString(R.string.no_location_service));
            return;
        }

        // As in arrStation, zero coordinates block the request until a real position has been
        // stored.
        if (mLongitude == 0 || mLatitude == 0) {
            TmsToast.ShowShorttoast(this, "定位中");
            return;
        }

        map.put("longitudeLatitude", mLongitude + "," + mLatitude);

        loading(true, false);
        OkgoUtils.get(HttpPath.ARRIVAL, map, new MyStringCallback() {

            @Override
            public void onTransformSuccess(String json) {
                loading(false, false);
                // Reloads the groups so the row reflects its new status, and rebuilds the adapter
                // for the current mode.
                getData();
                setAdapter();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {

                loading(false, false);
                TmsToast.ShowShorttoast(SignActivity.this, errorBean.getMsg());
                // On failure the server message is toasted, then a failure dialog leads to a
                // warning dialog, which leads to TrackActivity.
                mFailureDialog = new FailureDialog(SignActivity.this, R.style.CustomDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFailureDialog.dismiss();
                        mWarningDialog = new WarningDialog(SignActivity.this, R.style.CustomDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mWarningDialog.dismiss();
                                Intent intent = new Intent(SignActivity.this, TrackActivity.class);
                                // Mode 0 carries this group's id, address, client name and the
                                // current time, unlike the mode 1 launch from the submit button.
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
    }

    @Override
    public void GoUp(ShipperDetailBean.DataBean.ShipperLinesBean item) {
        locationStatus = LOCATION_STATION;
        startMap();
    }
}
