/*
 * Shows the lines of one shipment in a pull-to-refresh list, lets the driver confirm a pick-up on
 * a line, and shows the bucket and stack codes for a line in a dialog. The shipment id, number,
 * start address and start coordinate come from the launching intent and are read by initViews, so
 * it must run before the list and the requests use them. startMap takes one location fix with the
 * AMap client and keeps it in mLatitude and mLongitude. pickConfirm needs that fix and the detail
 * in ob that initDate loaded, and after a successful confirm it reloads the list through initDate.
 */
package com.lanvalor.qingdaopijiu.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lanvalor.qingdaopijiu.Bean.BucketCodeInfoListBean;
import com.lanvalor.qingdaopijiu.Bean.ShipperDetailBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.View.BucketCodeListDialog;
import com.lanvalor.qingdaopijiu.adapter.ShipperDetailAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lanvalor.qingdaopijiu.utils.TmsToast;
import com.blankj.utilcode.util.LogUtils;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryActivity extends BaseActivity implements View.OnClickListener, ShipperDetailAdapter.VehicleMaintenanceInterface {
    private TextView mNumber,title;
    private ConstraintLayout mTopBar;
    private LRecyclerView mRecycler;
    private ShipperDetailAdapter mAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private ImageView mBack;
    /**
     * Parsed shipment detail from the last successful initDate; pickConfirm reads the device
     * number, carrier fields and carrier name from it.
     */
    private ShipperDetailBean ob;
    private BucketCodeListDialog bucketCodeListDialog;
    private AMapLocationClient mMLocationClient;
    private String shipperNo;
    private String shipperId;
    /**
     * Both coordinates stay 0 until the location listener accepts a fix, and pickConfirm treats 0
     * as "still locating".
     */
    private double mLatitude;
    private double mLongitude;
    //错误码
    private int locationErrorCode = 0;
    /**
     * Start point coordinate and address name from the intent, sent unchanged as the loading point
     * in pickConfirm.
     */
    private String coordinate ;
    private String loadAddressName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery);
        // Runs first because it binds mRecycler and reads shipperId, which setAdapter and initDate
        // use.
        initViews();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setStatusBarColor(this,  ContextCompat.getColor(this,R.color.qingpi));
        StatusBarLightMode(this);
        /***启动地图   定位* */
        startMap();
        // The adapter must exist before initDate, because its callback clears and fills mAdapter.
        setAdapter();
        initDate();
    }

    private void setAdapter(){
        mAdapter = new ShipperDetailAdapter(this);
        mAdapter.setVehicleMaintvenanceInterface(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecycler.setAdapter(lRecyclerViewAdapter);
        //下拉刷新
        mRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the end-of-list state that an earlier load may have set when it returned
                // a short page.
                mRecycler.setNoMore(false);
                initDate();
            }
        });
    }

    private void startMap() {
        // A client is built only when none exists; an existing client skips straight to the
        // restart at the end.
        if (null == mMLocationClient) {
            try {
                mMLocationClient = new AMapLocationClient(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The constructor can throw, and a null client after the try means it failed, so a
            // toast is shown and location is never started.
            if (null == mMLocationClient) {
                toast("初始化定位失败");
                return;
            }
            mMLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (null != location) {
                        // The error code is stored on every callback, even a failed one, so
                        // pickConfirm can check it without a fix.
                        locationErrorCode = location.getErrorCode();
                        if (location.getErrorCode() == 0) {
                            // A zero latitude is ignored, so the client keeps running until a
                            // usable fix arrives.
                            if (location.getLatitude() == 0) {
                                return;
                            }
                            mLatitude = location.getLatitude();
                            mLongitude = location.getLongitude();
                            Log.e("TAG", "mLatitude:" + mLatitude);
                            // After the first good fix the client is stopped, destroyed and set to
                            // null, so each startMap gives at most one fix and onDestroy then
                            // finds nothing to release.
                            mMLocationClient.stopLocation();
                            mMLocationClient.onDestroy();
                            mMLocationClient = null;
                        }
                    }
                }
            });
            AMapLocationClientOption option = new AMapLocationClientOption();
            // 设置定位场景为运输
            option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
            // 设置定位模式为Hight_Accuracy高精度模式
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //是否返回地址信息（默认返回地址信息）
            option.setNeedAddress(false);
            //缓存机制
            option.setLocationCacheEnable(true);
            //给定位客户端对象设置定位参数
            mMLocationClient.setLocationOption(option);
        }
        //重新开始定位
        mMLocationClient.stopLocation();
        // Stopping first makes this a restart when the client is already running.
        mMLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client may already be null here, either because a fix was received or because
        // creating it failed.
        if (null != mMLocationClient) {
            mMLocationClient.stopLocation();
            mMLocationClient.onDestroy();
            mMLocationClient = null;
        }
    }

    private void initDate() {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        // funFlag is always sent as "0"; shipperId comes from the intent.
        map.put("shipperId", shipperId);

        map.put("funFlag", "0");

        OkgoUtils.get(HttpPath.GET_SHIPPER_DETAIL, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String content) {
                try {
                    if (mRecycler != null) {
                        // The adapter is cleared before refilling, so a refresh replaces the lines
                        // instead of appending to them.
                        mAdapter.clear();
                        JSONObject jsonObject = new JSONObject(content);
                        // The response is parsed as a JSONObject first, so invalid JSON throws the
                        // JSONException handled below.
                        ob = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), ShipperDetailBean.class);
                        if (ob != null) {
                            mAdapter.addAll(ob.getData().getShipperLines());
                            // A page shorter than pagesize from BaseActivity marks the list as
                            // ended; for example, with a pagesize of 10, 3 lines set no-more.
                            if (ob.getData().getShipperLines().size() < pagesize) {
                                mRecycler.setNoMore(true);
                            }
                        }
                        // refreshComplete and loading(false) are also called in the parse-error
                        // and request-error paths, so the refresh header and the loading state end
                        // whichever way the request turns out.
                        mRecycler.refreshComplete(pagesize);
                        loading(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mRecycler.refreshComplete(pagesize);
                    loading(false);
                    toast("数据解析失败");
                }
            }
            @Override
            public void onTransformError(ErrorBean errorBean) {
                TmsToast.ShowShorttoast(DeliveryActivity.this, errorBean.getMsg());
                mRecycler.refreshComplete(pagesize);
                loading(false);
            }
        });
    }

    private void initViews() {
        mBack = findViewById(R.id.back);
        mTopBar = findViewById(R.id.top_bar);
        mNumber = findViewById(R.id.number);
        mRecycler = findViewById(R.id.recycler);
        title = findViewById(R.id.title);
        // The top bar is the only view given this listener, and onClick finishes for any view.
        mTopBar.setOnClickListener(this);
        Intent intent = getIntent();
        shipperNo = intent.getStringExtra("shipperNo");
        shipperId = intent.getStringExtra("shipperId");
        coordinate = intent.getStringExtra("coordinate");
        loadAddressName = intent.getStringExtra("startAddressName");
        // The title shows the shipment number taken from the intent.
        title.setText("运单号：" + shipperNo);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * 提车过
     */
    private void pickConfirm(ShipperDetailBean.DataBean.ShipperLinesBean item) {
        // deviceNo from preferences is only checked for being set; the vehicleNo sent below is
        // taken from the loaded detail in ob.
        String deviceNo = MyPreferenceManager.getString("deviceNo", "");
        String idCard = MyPreferenceManager.getString("idCard", "");
        if (TextUtils.isEmpty(deviceNo)) {
            TmsToast.ShowShorttoast(this, "车辆未绑定,请联系客服");
            return;
        }
        HashMap map = new HashMap<>();
        map.put("shipperId", shipperId);
        map.put("shipperNo", shipperNo);
        map.put("lineId", item.getLineId());
        map.put("lineStu", item.getLineStatus());
        map.put("vehicleNo", ob.getData().getDeviceNo());
        map.put("actualCarrier", ob.getData().getActualCarrier());
        map.put("carrierName", ob.getData().getCarrierName());
        map.put("driverId", idCard);
        map.put("loadingAddr", loadAddressName);
        map.put("loadinglonlat", coordinate);
        map.put("receivingAddr", item.getAddress());
        map.put("receivinglonlat", item.getCoordinate());

        // The location checks come after the map is built and stop the request before it is sent:
        // error code 12 shows the no-location-service message, and a zero coordinate means no fix
        // yet.
        if (locationErrorCode == 12) {
            TmsToast.ShowShorttoast(this, getString(R.string.no_location_service));
            return;
        }
        if (mLongitude == 0 || mLatitude == 0) {
            TmsToast.ShowShorttoast(this, "定位中");
            return;
        }
        // Longitude comes first, then latitude; for example, a fix of 36.1 latitude and 120.5
        // longitude is sent as "120.5,36.1".
        map.put("longitudeLatitude", mLongitude + "," + mLatitude);
        loading(true, false);
        OkgoUtils.get(HttpPath.PICK_CONFIRM, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String content) {
                loading(false, false);
                // On success the end-of-list flag is reset and the whole list is reloaded, so the
                // confirmed line shows its new status.
                mRecycler.setNoMore(false);
                initDate();
            }
            @Override
            public void onTransformError(ErrorBean errorBean) {
                TmsToast.ShowShorttoast(DeliveryActivity.this, errorBean.msg);
                loading(false, false);
            }
        });
    }



    @Override
    public void GoUp(ShipperDetailBean.DataBean.ShipperLinesBean item) {
        //按钮类型为11时提车确认
        if (TextUtils.equals("11", item.getButtonType())) {
            pickConfirm(item);
        } else {
            // Button types other than "11" only show and log the type, with no request.
            toast("状态:" + item.getButtonType());
            LogUtils.e("测试状态:" + item.getButtonType());
        }
    }

    @Override
    public void ViewBucketStackDetails(ShipperDetailBean.DataBean.ShipperLinesBean item) {
        //获取桶码垛的数据
        loading(true, false);
        HashMap<String, String> map = new HashMap<>();
        // Only the line id is sent to fetch its codes.
        map.put("lineId", item.getLineId());
        OkgoUtils.get(HttpPath.GET_BUCKET_CODE_INFO, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String content) {
                // The loading state ends before parsing, so a parse error leaves no loading shown
                // and only prints the stack trace.
                loading(false, false);
                try {
                    if (mRecycler != null) {
                        JSONObject jsonObject = new JSONObject(content);
                        BucketCodeInfoListBean bean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), BucketCodeInfoListBean.class);
                        if (bean != null) {
                            // A new dialog is built on each success from the response's bucket
                            // code list and stack code list, and replaces the one held before.
                            bucketCodeListDialog = new BucketCodeListDialog(DeliveryActivity.this,R.style.CustomDialog, bean.getData().getBucketCodeList(),bean.getData().getStackCodeList());
                            bucketCodeListDialog.show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                TmsToast.ShowShorttoast(DeliveryActivity.this, errorBean.msg);
                loading(false, false);
            }
        });
    }
}
