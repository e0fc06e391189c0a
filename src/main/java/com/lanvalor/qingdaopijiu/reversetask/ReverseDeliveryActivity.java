/*
 * Shows the lines of one reverse shipment and lets the driver confirm a pick-up line by line. The
 * shipment ids come from the launching intent. initDate loads the lines into a pull-to-refresh
 * list, and startMap takes one location fix in the background. The adapter calls back into GoUp,
 * onTextChanged and ViewBucketStackDetails. onTextChanged writes the entered quantity into each
 * line's signNum. GoUp either sends a confirmation through pickConfirm, which needs a bound
 * device, a non-zero quantity and a location fix, or opens the history screen; a successful
 * confirmation reloads the list.
 */
package com.lanvalor.qingdaopijiu.reversetask;

import android.content.Intent;
import android.graphics.Color;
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
import com.lanvalor.qingdaopijiu.Bean.ShipperDetailBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.View.ReverseBucketCodeListDialog;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.reversetask.adapter.ReverseShipperDetailAdapter;
import com.lanvalor.qingdaopijiu.reversetask.bean.ReceverBucketCodeInfoListBean;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lanvalor.qingdaopijiu.utils.TmsToast;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's callback interface, so each row's button, quantity field and bucket
 * link call back into this activity.
 */
public class ReverseDeliveryActivity extends BaseActivity implements View.OnClickListener,
        ReverseShipperDetailAdapter.VehicleMaintenanceInterface {
    private ImageView mBack;
    private ConstraintLayout mTopBar;
    private TextView mNumber;
    private LRecyclerView mRecycler;
    private ReverseShipperDetailAdapter mAdapter;
    /**
     * shipperNo fills the title and the shipperNo parameter of the confirmation; shipperId keys
     * both server requests and the history screen.
     */
    private String shipperNo;
    private String shipperId;
    private String coordinate;
    /**
     * Last shipment detail parsed by initDate; pickConfirm reads the vehicle number from it, so a
     * confirmation needs at least one successful load first.
     */
    private ShipperDetailBean ob;
    /**
     * Only forwarded to the history screen opened from GoUp.
     */
    private String shipperNumber;
    private String loadAddressName;
    private TextView title;
    private AMapLocationClient mMLocationClient;
    /**
     * mLatitude and mLongitude stay 0 until the first usable fix; pickConfirm treats either being
     * 0 as still locating.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Error code of the most recent location callback, 0 until one arrives; pickConfirm rejects
     * code 12 with the no-location-service message.
     */
    private int locationErrorCode = 0;
    private ReverseBucketCodeListDialog bucketCodeListDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reverse_delivery);
        // initViews must run first: setAdapter needs mRecycler, and initDate sends the shipperId
        // read from the intent.
        initViews();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setStatusBarColor(this, ContextCompat.getColor(this, R.color.qingpi));
        StatusBarLightMode(this);
        startMap();
        setAdapter();
        initDate();

    }

    /**
     * Wraps mAdapter so the list can show the refresh header and the no-more footer.
     */
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    private void setAdapter() {
        mAdapter = new ReverseShipperDetailAdapter(this);
        mAdapter.setVehicleMaintvenanceInterface(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecycler.setAdapter(lRecyclerViewAdapter);

        mRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the no-more flag before reloading, because initDate sets it again only
                // when the reloaded page is short.
                mRecycler.setNoMore(false);
                initDate();
            }
        });
    }

    /**
     * Creates and configures the client only once, then restarts a location request every time it
     * is called.
     */
    private void startMap() {
        if (mMLocationClient == null) {
            try {
                // If the constructor throws, the client stays null and the null check below shows
                // a toast and returns without locating.
                mMLocationClient = new AMapLocationClient(this.getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null == mMLocationClient) {
                toast("初始化定位失败");
                return;
            }
            mMLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        // Recorded on every callback, failed ones included, so pickConfirm always
                        // sees the latest outcome.
                        locationErrorCode = aMapLocation.getErrorCode();
                        if (aMapLocation.getErrorCode() == 0) {
                            // A zero latitude is ignored and the client keeps running until a
                            // non-zero fix arrives.
                            if (aMapLocation.getLatitude() == 0) {
                                return;
                            }
                            mLatitude = aMapLocation.getLatitude();
                            mLongitude = aMapLocation.getLongitude();
                            Log.e("TAG", "mLatitude:" + mLatitude);
                            // One-shot: after the first good fix the client is stopped, released
                            // and nulled, so later confirmations reuse this position.
                            mMLocationClient.stopLocation();
                            mMLocationClient.onDestroy();
                            mMLocationClient = null;
                        }

                    }
                }
            });
            //高精度模式,缓存
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(false);
            option.setLocationCacheEnable(true);
            mMLocationClient.setLocationOption(option);
        }
        // Stopping before starting restarts a request that may already be running.
        mMLocationClient.stopLocation();
        mMLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the client only if no good fix arrived earlier; the listener has already
        // released it otherwise.
        if (mMLocationClient != null) {
            mMLocationClient.stopLocation();
            mMLocationClient.onDestroy();
            mMLocationClient = null;
        }
    }

    /**
     * Loads every line of the shipment; funFlag is sent as the constant "0".
     */
    private void initDate() {
        loading(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("shipperId", shipperId);
        params.put("funFlag", "0");

        OkgoUtils.get(HttpPath.REVERSE_GET_SHIPPER_DETAIL, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String result) {
                try {
                    if (mRecycler != null) {
                        // Clearing before parsing means a malformed response leaves the list empty
                        // rather than stale.
                        mAdapter.clear();
                        // Parsing into JSONObject first makes a malformed body throw
                        // JSONException, which the catch turns into a toast.
                        JSONObject d = new JSONObject(result);
                        ob = GsonUtil.gsonIntance().gsonToBean(d.toString(), ShipperDetailBean.class);
                        if (ob != null) {
                            mAdapter.addAll(ob.getData().getShipperLines());
                            // A result shorter than the inherited pagesize marks the list
                            // complete; for example, 3 lines with pagesize 10 hides further
                            // loading.
                            if (ob.getData().getShipperLines().size() < pagesize) {
                                mRecycler.setNoMore(true);
                            }
                        }
                        // Ends the pull-to-refresh animation whether or not lines were added.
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
                TmsToast.ShowShorttoast(ReverseDeliveryActivity.this, errorBean.getMsg());
                mRecycler.refreshComplete(pagesize);
                loading(false);
            }
        });
    }

    private void initViews() {
        mBack = (ImageView) findViewById(R.id.back);
        mTopBar = (ConstraintLayout) findViewById(R.id.top_bar);
        mNumber = (TextView) findViewById(R.id.number);
        mRecycler = (LRecyclerView) findViewById(R.id.recycler);
        title = (TextView) findViewById(R.id.title);

        // The whole top bar closes the screen, because onClick finishes for any view.
        mTopBar.setOnClickListener(this);

        Intent intent = getIntent();
        shipperNo = intent.getStringExtra("shipperNo");
        shipperId = intent.getStringExtra("shipperId");
        coordinate = intent.getStringExtra("coordinate");
        shipperNumber = intent.getStringExtra("shipperNumber");
        loadAddressName = intent.getStringExtra("startAddressName");

        title.setText("逆向运单号：" + shipperNo);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Guard against double submission: GoUp clears it before calling pickConfirm, and each early
     * return there and both request callbacks set it back to true.
     */
    private boolean isJiaoHuo = true;

    /**
     * 接货确认
     */
    private void pickConfirm(ShipperDetailBean.DataBean.ShipperLinesBean sl, int position) {
        // Checks run in order: a stored deviceNo, a non-zero signNum, location service available,
        // then a fix. The first failure shows a toast and sends nothing.
        String shipGroupNo = MyPreferenceManager.getString("deviceNo", "");
        String idCard = MyPreferenceManager.getString("idCard", "");
        if (TextUtils.isEmpty(shipGroupNo)) {
            isJiaoHuo = true;
            TmsToast.ShowShorttoast(ReverseDeliveryActivity.this, "车辆未绑定,请联系客服");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("shipperNo", shipperNo);
        // The device number sent comes from the loaded detail, not from the stored deviceNo
        // checked above.
        params.put("vehicleNo", ob.getData().getDeviceNo());
        params.put("driverId", idCard);
        params.put("groupId", "");
        params.put("shipperId", shipperId);
        params.put("spId", sl.getLineId());
        // ladingNum is the line's transferred quantity; signNum is the quantity onTextChanged
        // stored for the same line.
        params.put("ladingNum", sl.getTransferNum());


        if (sl.getSignNum() == 0) {
            isJiaoHuo = true;
            TmsToast.ShowShorttoast(ReverseDeliveryActivity.this, "交货数量不能为0");
            return;
        }
        params.put("signNum", sl.getSignNum() + "");
        if (locationErrorCode == 12) {
            isJiaoHuo = true;
            TmsToast.ShowShorttoast(ReverseDeliveryActivity.this, getString(R.string.no_location_service));
            return;
        }
        if (mLongitude != 0 && mLatitude != 0) {
            // Sent as "longitude,latitude"; for example, longitude 120.4 and latitude 36.1 give
            // "120.4,36.1".
            params.put("longitudeLatitude", mLongitude + "," + mLatitude);
        } else {
            isJiaoHuo = true;
            TmsToast.ShowShorttoast(ReverseDeliveryActivity.this, "定位中");
            return;
        }
        loading(true, false);
        OkgoUtils.get(HttpPath.REVERSE_PICK_CONFIRM, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String result) {
                // 运单详情数据还需要刷新
                isJiaoHuo = true;
                loading(false, false);
                // After a confirmation the no-more flag is reset and the lines are reloaded, so
                // the list shows their updated state.
                mRecycler.setNoMore(false);
                initDate();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                isJiaoHuo = true;
                TmsToast.ShowShorttoast(ReverseDeliveryActivity.this, errorBean.msg);
                loading(false, false);
            }
        });

    }

    /**
     * Button type "6" starts a confirmation, at most one at a time; any other type shows the type
     * and opens the history screen for the line's group.
     */
    @Override
    public void GoUp(ShipperDetailBean.DataBean.ShipperLinesBean item, int position) {
        if (TextUtils.equals("6", item.getButtonType())) {
            if (isJiaoHuo) {
                isJiaoHuo = false;
                pickConfirm(item, position);
            } else {
                toast("接口请求中请稍后");
            }
        } else {
            toast("状态:" + item.getButtonType());
            LogUtils.e("测试状态:" + item.getButtonType());
            Intent intent = new Intent(this, ReverseHistoryPaperActivity.class);
            // isPaper is always 1 from this screen; groupId comes from the tapped line.
            intent.putExtra("isPaper", 1);
            intent.putExtra("shipperId", shipperId);
            intent.putExtra("shipperNumber", shipperNumber);
            intent.putExtra("groupId", item.getGroupId());
            ActivityUtils.startActivity(intent);
        }
    }

    /**
     * Expects the transferred quantity and the typed text to be decimal integers. The view shows
     * transferred minus typed, and the line's signNum becomes the typed amount.
     */
    @Override
    public void onTextChanged(int pos, String s, TextView v, ShipperDetailBean.DataBean.ShipperLinesBean sl) {
        int shouzhuo = Integer.parseInt(sl.getTransferNum());
        if (ObjectUtils.isNotEmpty(s)) {
            int bianji = Integer.parseInt(s);
            // Typing exactly the transferred quantity shows 0 and sets signNum to that quantity.
            if (TextUtils.equals(s, sl.getTransferNum())) {
                v.setText("0");
                sl.setSignNum(shouzhuo);
            } else {
                // Example: transferred 10 and typed 7 show 3 in red with signNum 7. Typed "010"
                // does not equal "10" as text, so it lands here: difference 0, dark text, signNum
                // 10.
                if (shouzhuo >= bianji) {
                    int jvli = shouzhuo - bianji;
                    if (jvli != 0) {
                        v.setTextColor(Color.parseColor("#EB1B12"));
                    } else {
                        v.setTextColor(Color.parseColor("#434C67"));
                    }
                    v.setText(jvli + "");
                    sl.setSignNum(bianji);
                } else {
                    // Input above the transferred quantity shows a message and clears signNum,
                    // so a confirmation is rejected.
                    v.setText("请输入正确数值");
                    sl.setSignNum(0);
                }
            }
        } else {
            // Empty input counts as the full transferred quantity being entered.
            v.setText("0");
            sl.setSignNum(shouzhuo);
        }
    }


    /**
     * Fetches the bucket codes of one line by lineId and shows them in a dialog.
     */
    @Override
    public void ViewBucketStackDetails(ShipperDetailBean.DataBean.ShipperLinesBean item) {
        loading(true, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("lineId", item.getLineId());
        OkgoUtils.get(HttpPath.REVERSE_GET_BUCKET_CODE_INFO, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String result) {
                // The spinner is closed before parsing, so it also closes when parsing fails.
                loading(false, false);
                try {
                    if (mRecycler != null) {
                        JSONObject d = new JSONObject(result);
                        ReceverBucketCodeInfoListBean obj = GsonUtil.gsonIntance().gsonToBean(d.toString(), ReceverBucketCodeInfoListBean.class);
                        // The dialog opens only when the response has a data section; otherwise a
                        // no-data toast appears.
                        if (obj != null && obj.getData() != null) {
                            bucketCodeListDialog = new ReverseBucketCodeListDialog(ReverseDeliveryActivity.this, R.style.CustomDialog, obj);
                            bucketCodeListDialog.show(getSupportFragmentManager(), "ReverseBucketCodeListDialog");
                        } else {
                            toast("未获取到数据");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                TmsToast.ShowShorttoast(ReverseDeliveryActivity.this, errorBean.msg);
                loading(false, false);
            }
        });
    }

}
