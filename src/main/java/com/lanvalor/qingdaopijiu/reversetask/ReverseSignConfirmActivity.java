/*
 * Confirms pickup of one group of a reverse shipment. It loads the group's lines and their stack
 * and bucket codes, lets the driver attach photos, verify counts and scan codes, then posts a sign
 * request with location and vehicle data. onCreate starts the group query. Its reply fills the
 * header and the row adapter, then fires one shipper-detail query and one code query per line, and
 * each code reply is written back into the adapter row with the same index. A location client runs
 * alongside and supplies the coordinates and address that the watermarks and submit need. Picked
 * photos go either to the sheet lists (list, picAllList2) or to the row chosen in GoUp, depending
 * on whether recyclerViews is set.
 */
package com.lanvalor.qingdaopijiu.reversetask;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lanvalor.qingdaopijiu.Bean.DamageInfo;
import com.lanvalor.qingdaopijiu.Bean.GetDotransportCodeFreRecListBean;
import com.lanvalor.qingdaopijiu.Bean.GroupLineBean;
import com.lanvalor.qingdaopijiu.Bean.PicInfoBean;
import com.lanvalor.qingdaopijiu.Bean.RevecerLoadConfirmBean;
import com.lanvalor.qingdaopijiu.Bean.SaveOrUpdateBucketBean;
import com.lanvalor.qingdaopijiu.Bean.ShipperDetailBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.UploadsImage.SelectDialog;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.View.StackBucketWarningDialog;
import com.lanvalor.qingdaopijiu.activity.ImgDetailActivity;
import com.lanvalor.qingdaopijiu.adapter.PhotoAdapter;
import com.lanvalor.qingdaopijiu.adapter.PhotoAdapter2;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.reversetask.adapter.ReverseConfirmPagerAdapter;
import com.lanvalor.qingdaopijiu.reversetask.bean.ReceverBucketCodeInfoListBean;
import com.lanvalor.qingdaopijiu.reversetask.bean.ReverseGroupLineBean;
import com.lanvalor.qingdaopijiu.utils.FileSizeUtil;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.ImageUtils;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lanvalor.qingdaopijiu.utils.TmsToast;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 逆向确认单签收
 */
public class ReverseSignConfirmActivity extends BaseActivity implements ReverseConfirmPagerAdapter.VehicleMaintenanceInterface, PhotoAdapter.OnItemClickListener,PhotoAdapter2.OnItemClickListener2{

    /**
     * Message codes for handler. 99 is sent after the sheet photos upload and closes the screen.
     * 98 is sent after the last row's photos upload and starts the sheet upload.
     */
    private static final int UP_LOAD_BOTTOM_IMG_SUCCESS = 99;
    private static final int UP_LOAD_IMG_SUCCESS = 98;
    private ImageView mBack;
    private ConstraintLayout mTopBar;
    private TextView mCustomerName;
    private TextView mTxtCustomerName;
    private TextView mCustomerAddress;
    private TextView mTxtCustomerAddress;
    private TextView mCustomerContact;
    private TextView mTxtCustomerContact;
    private TextView mTxtPhone;
    private RecyclerView mErpList;
    private TextView mPic;
    private LinearLayout mAddPic;
    private RecyclerView mRecyclerview2;
    private TextView mErrorTwo;
    private TextView mTitle;
    private Button mSubmit;
    private ReverseConfirmPagerAdapter mAdapter;
    private Button ladingReject;
    /**
     * Read from the "isPaper" extra, 0 when missing. With 0, submit demands a sheet photo when the
     * group has no loaded lines. The value is also handed to the row adapter.
     */
    private int isPaper;
    private String groupStatus;
    private String shipperNumber;//     shipperNumber
    /**
     * The group whose groupId matches the extra, picked from the group query reply. Its lines
     * become the adapter rows, and its client fields fill the header and the scan intent.
     */
    private GroupLineBean.DataBean ob;
    private String shipperId;//     shipperId
    private String groupId;//        groupId
    /**
     * Created in startMap and set back to null once a fix with a non-empty address arrives, so a
     * later startMap call builds a new client.
     */
    private AMapLocationClient mMLocationClient;
    /**
     * Both stay 0 until a fix arrives, and submitSign treats a zero in either as still locating.
     */
    private double mLongitude;
    private double mLatitude;
    /**
     * Last address from the location client, empty until then, and printed on every photo
     * watermark.
     */
    private String locationAddress = "";
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Error code of the most recent location callback. submitSign stops when it is 12.
     */
    private int locationErrorCode;
    private ArrayList<ImageItem> images;
    private PhotoAdapter adapter;
    /**
     * Local paths of the watermarked sheet photos, in display order. picAllList2 holds their
     * Base64 bodies at the same indexes, and onClick removes from both at once.
     */
    private ArrayList<String> list = new ArrayList<>();
    //拍照 相册所需的参数
    private ArrayList<ImageItem> images2;
    private PhotoAdapter2 adapter2;
    //确认单照片
    private ArrayList<PicInfoBean> picAllList2;
    private PicInfoBean infoBean2;
    /**
     * Together with picInfoList, these are the display paths and upload beans of the row last
     * chosen in GoUp. onActivityResult, onClick2 and onItem2 work on them.
     */
    private ArrayList<String> current;
    private List<PicInfoBean> picInfoList;
    private String mGroupLineId = "";
    /**
     * Non-null only between GoUp and the next picker result. A set value sends the picked images
     * to that row, and null sends them to the sheet photos.
     */
    private RecyclerView recyclerViews;
    private PicInfoBean infoBean;
    private List<DamageInfo> damageInfos;
    private int uploadSuccessCount;
    /**
     * Rebuilt on each ScanCode call from every other row's codes and passed to the scanning
     * screen.
     */
    List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> allCodeList = new ArrayList<>();
    private int trayInfoDetailType = 0;
    StackBucketWarningDialog myDialog;
    /**
     * Sent with the sign request. It starts at 2. The submit handler sets 0 when every
     * return-bucket line is verified and 1 otherwise. With no return-bucket line, it keeps the
     * value from the previous press.
     */
    int verificationResults = 2;
    /**
     * Formats the capture time printed on each watermark.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());//设置日期格式
    String shipperNo;//     客户运单编号
    String actualCarrier;//     运单车队ID
    String carrierName;//     运单车队名称
    String deviceNo;//     车牌号
    private int position;// 点击的item索引
    /**
     * From the "groupSize" extra, 1 when missing, and handed to the adapter after the lines load.
     */
    int lineSize;//初始组有多少 组task

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reverse_confirm_paper);
        initViews();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setStatusBarColor(this, ContextCompat.getColor(this, R.color.qingpi));
        StatusBarLightMode(this);
        // initData only starts a request. Its reply handler reads mAdapter, which setAdapter
        // creates on the next line.
        initData();
        setAdapter();
        // Location is requested last. submitSign refuses to post until a fix has set non-zero
        // coordinates.
        startMap();
    }

    /**
     * Creates the location client once and wires its listener and options, then restarts location.
     * If construction throws, a toast is shown and nothing is requested.
     */
    private void startMap() {
        //高德定位初始化
        if (mMLocationClient == null) {
            try {
                mMLocationClient = new AMapLocationClient(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mMLocationClient != null) {
                mMLocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        if (amapLocation != null) {
                            // Recorded before the success check, so a failed fix still reaches
                            // submitSign, which tests for 12.
                            locationErrorCode = amapLocation.getErrorCode();
                            if (amapLocation.getErrorCode() == 0) {
                                //定位成功回调信息，设置相关消息
                                if (amapLocation.getLatitude() == 0) return;
                                mLatitude = amapLocation.getLatitude();//获取纬度
                                mLongitude = amapLocation.getLongitude();//获取经度
                                locationAddress = amapLocation.getAddress();
                                // The client is released only once a fix carries an address. Fixes
                                // without one keep it running, so a later fix can supply the
                                // address.
                                if (ObjectUtils.isNotEmpty(amapLocation.getAddress())) {
                                    mMLocationClient.stopLocation();
                                    mMLocationClient.onDestroy();
                                    mMLocationClient = null;
                                }
                            }
                        }
                    }
                });
                // The options ask for a high-accuracy fix with an address, which the listener
                // needs before it releases the client.
                AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();

                aMapLocationClientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
                //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                aMapLocationClientOption.setNeedAddress(true);
                aMapLocationClientOption.setLocationCacheEnable(true);
                mMLocationClient.setLocationOption(aMapLocationClientOption);
            } else {
                toast("初始化定位失败");
                return;
            }
        }
        // Stopped before starting, so a second call to startMap restarts a client that is already
        // running.
        mMLocationClient.stopLocation();
        mMLocationClient.startLocation();
    }

    /**
     * Binds views, reads the launching intent's extras, and wires the top bar, the photo, reject
     * and submit buttons. The extras must be read here because initData, called after it, sends
     * shipperId and groupId.
     */
    private void initViews() {
        mBack = (ImageView) findViewById(R.id.back);
        mTopBar = (ConstraintLayout) findViewById(R.id.top_bar);
        mCustomerName = (TextView) findViewById(R.id.customer_name);
        mTxtCustomerName = (TextView) findViewById(R.id.txt_customer_name);
        mCustomerAddress = (TextView) findViewById(R.id.customer_address);
        mTxtCustomerAddress = (TextView) findViewById(R.id.txt_customer_address);
        mCustomerContact = (TextView) findViewById(R.id.customer_contact);
        mTxtCustomerContact = (TextView) findViewById(R.id.txt_customer_contact);
        mErpList = (RecyclerView) findViewById(R.id.erp_list);
        mPic = (TextView) findViewById(R.id.pic);
        mAddPic = (LinearLayout) findViewById(R.id.add_pic);
        mRecyclerview2 = (RecyclerView) findViewById(R.id.recyclerView2);
        mErrorTwo = (TextView) findViewById(R.id.error_two);
        mTitle = (TextView) findViewById(R.id.title);
        mSubmit = (Button) findViewById(R.id.submit);
        mTxtPhone = (TextView) findViewById(R.id.txt_phone);
        ladingReject = (Button) findViewById(R.id.ladingReject);
        Intent intent = getIntent();
        if (intent != null) {
            isPaper = intent.getIntExtra("isPaper", 0);
            groupStatus = intent.getStringExtra("groupStatus");
            shipperId = intent.getStringExtra("shipperId");
            shipperNumber = intent.getStringExtra("shipperNumber");
            groupId = intent.getStringExtra("groupId");

            mTitle.setText("逆向运单号："+shipperNumber);
            lineSize = intent.getIntExtra("groupSize", 1);
        }

        // The whole top bar, not only the back icon, closes the screen.
        mTopBar.setOnClickListener(v -> finish());
        //上传照片
        mAddPic.setOnClickListener(v -> {
            // Sheet photos are capped at 10, and the count already attached goes to uploadPic. For
            // example, 7 existing photos leave 3 selectable.
            if (picAllList2 != null && picAllList2.size() >= 10) {
                toast("最多上传10张图片");
            } else {
                int size = 0;
                if (picAllList2 != null) {
                    size = picAllList2.size();
                }
                uploadPic(size);
            }
        });
        ladingReject.setOnClickListener(v -> ladingReject());
        mSubmit.setOnClickListener(v -> {
            // Disabled at once to block a second submit. Every path that does not close the screen
            // must make it clickable again.
            mSubmit.setClickable(false);
            // A sheet photo is required only when isPaper is 0 and the group has no loaded lines.
            // A loaded group with lines passes without one.
            if (isPaper == 0 && (ob == null || ob.getLines() == null) && list.size() == 0) {
                TmsToast.ShowShorttoast(this, "请上传回单照片");
                mSubmit.setClickable(true);
                return;
            }
            // isHeYan turns false when any return-bucket line is still at status 0. b turns false
            // when any such line is at any status other than 1.
            boolean isHeYan = true;
            boolean b = true;
            // Only lines whose back type name contains 回桶 are checked. A status 1 line sets 0 and
            // any other status sets 1, so a later line can overwrite an earlier result. The b
            // check below corrects that.
            for (GroupLineBean.DataBean.LinesBean linesBean : mAdapter.getDataList()) {
                if (!TextUtils.isEmpty(linesBean.getBackTypeName())) {
                    if (linesBean.getBackTypeName().contains("回桶")){//匹配回桶,才需要核验
                        if (linesBean.getVerificationStatus() == 1) {
                            verificationResults = 0;
                        } else if (linesBean.getVerificationStatus() == 0) {
                            isHeYan = false;
                            verificationResults = 1;
                            b = false;
                        }else {
                            verificationResults = 1;
                            b = false;
                        }
                    }
                }
            }
            // Any line not at status 1 forces 1, even if a later verified line set 0. For example,
            // statuses 2 then 1 end at 1.
            if (!b){
                verificationResults = 1;
            }
            // The warning's confirm button submits only when no line is at status 0. Status 2
            // lines, whose counts did not match, may still be submitted, but status 0 lines
            // require pressing the verify button first.
            if (verificationResults == 1) {
                boolean finalIsHeYan = isHeYan;
                myDialog = new StackBucketWarningDialog(this, R.style.CustomDialog, "警告!",
                        "请扫码核验数量通过后再提货", "确认提货", view -> {
                    myDialog.dismiss();
                    if (finalIsHeYan) {
                        submitSign();
                    } else {
                        toast("请点击核验按钮进行核验！");
                        mSubmit.setClickable(true);
                    }
                }, view -> {
                    myDialog.dismiss();
                    mSubmit.setClickable(true);
                });
                myDialog.show();
            } else {
                submitSign();
            }
        });
    }

    private void setAdapter() {
        // Registers this activity as the adapter's callback target for its row actions.
        mAdapter = new ReverseConfirmPagerAdapter(this,isPaper);
        mAdapter.setVehicleMaintvenanceInterface(this);
        mErpList.setLayoutManager(new LinearLayoutManager(this));
        mErpList.setAdapter(mAdapter);
    }

    /**
     * Fetches the shipper detail and stores the shipper number, carrier id and name, and plate
     * number that submitSign and ScanCode send. A failure only toasts and leaves them null, and
     * submitSign then looks up the plate in preferences.
     */
    private void getDateNo() {

        HashMap<String, String> map = new HashMap<>();
        map.put("shipperId", shipperId);
        map.put("funFlag","1");
        OkgoUtils.get(HttpPath.REVERSE_GET_SHIPPER_DETAIL, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ShipperDetailBean shipperDetailBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), ShipperDetailBean.class);
                    if (shipperDetailBean != null) {
                        shipperNo = shipperDetailBean.getData().getShipperNo();
                        actualCarrier = shipperDetailBean.getData().getActualCarrier();
                        carrierName = shipperDetailBean.getData().getCarrierName();
                        deviceNo = shipperDetailBean.getData().getDeviceNo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                TmsToast.ShowShorttoast(ReverseSignConfirmActivity.this, errorBean.getMsg());
                loading(false);
            }
        });

    }

    /**
     * Loads the recorded stack and bucket codes of one line and stores them on the adapter row at
     * postion. When the server answers with a 未查询到 error, it falls back to ViewBucketStackDetails
     * for the same row.
     */
    private void getDateCode(int postion,String id) {
        //根据运单id和线路id查询托盘桶/托盘箱的码
        HashMap<String, String> map = new HashMap<>();
        map.put("shipperId", shipperId);
        map.put("lineId",id);
        OkgoUtils.get(HttpPath.QUERY_LIST_BY_SHIPPER_ID, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    GetDotransportCodeFreRecListBean getCarrierInfoListBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), GetDotransportCodeFreRecListBean.class);
                    if (getCarrierInfoListBean != null) {
                        // An empty list leaves the row without codes and, unlike an error, does
                        // not trigger the fallback.
                        if (getCarrierInfoListBean.getData().getDotransportCodeFreRecList() != null
                                && getCarrierInfoListBean.getData().getDotransportCodeFreRecList().size() > 0
                        ) {
                            List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> listStack = new ArrayList<>();
                            List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> listBucket = new ArrayList<>();
                            for (int i = 0; i < getCarrierInfoListBean.getData().getDotransportCodeFreRecList().size(); i++) {
                                SaveOrUpdateBucketBean.DotransportCodeFreRecListBean listBean = getCarrierInfoListBean.getData().getDotransportCodeFreRecList().get(i);
                                // Makes the two counts agree when one is 0. stackHasBucCnt 0 with
                                // bucketCnt 4 sets both to 4, and bucketCnt 0 with stackHasBucCnt
                                // 6 sets both to 6. When both are non-zero, neither changes.
                                if (listBean.getStackHasBucCnt() == 0) {
                                    listBean.setStackHasBucCnt(listBean.getBucketCnt());
                                } else if (listBean.getBucketCnt() == 0) {
                                    listBean.setBucketCnt(listBean.getStackHasBucCnt());
                                }
                                //2.桶堆
                                if (getCarrierInfoListBean.getData().getDotransportCodeFreRecList().get(i).getScanType().equals("2")) {
                                    listStack.add(listBean);
                                }
                                else listBucket.add(listBean);
                            }
                            // Guards only against an empty adapter. The row index comes from
                            // initData's loop over the same lines.
                            if(mAdapter.getDataList().size()>0){
                                mAdapter.getDataList().get(postion).setStackCodeList(listStack);
                                mAdapter.getDataList().get(postion).setBucketCodeList(listBucket);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {

                // Any other error is ignored, leaving the row without codes.
                if (errorBean.getMsg().contains("未查询到")) {
                    //查询自动生成的 编号
                    ViewBucketStackDetails(postion,id);
                }
            }
        });

    }
    /**
     * Fallback for lines without recorded codes. It asks for the line's out stack and bucket codes
     * and stores them on the row at postion, with bucketCnt copied from stackHasBucCnt for both
     * kinds.
     */
    public void ViewBucketStackDetails(int postion,String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("lineId", id);
        OkgoUtils.get(HttpPath.REVERSE_GET_BUCKET_CODE_INFO, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String response) {
                loading(false, false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ReceverBucketCodeInfoListBean codeInfoListBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), ReceverBucketCodeInfoListBean.class);
                    if (codeInfoListBean != null && codeInfoListBean.getData() != null) {
                        List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> listStack = new ArrayList<>();
                        List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> listBucket = new ArrayList<>();
                        for (int i = 0; i < codeInfoListBean.getData().getOutStackCodeList().size(); i++) {
                            SaveOrUpdateBucketBean.DotransportCodeFreRecListBean listBean = codeInfoListBean.getData().getOutStackCodeList().get(i);
                            // Overwritten with no check, so a stack whose stackHasBucCnt is 5
                            // counts as 5 in Verification.
                            listBean.setBucketCnt(listBean.getStackHasBucCnt());
                            listStack.add(listBean);
                        }
                        for (int i = 0; i < codeInfoListBean.getData().getOutBucketCodeList().size(); i++) {
                            SaveOrUpdateBucketBean.DotransportCodeFreRecListBean listBean = codeInfoListBean.getData().getOutBucketCodeList().get(i);
                            listBean.setBucketCnt(listBean.getStackHasBucCnt());
                            listBucket.add(listBean);
                        }
                        if(mAdapter.getDataList().size()>0){
                            mAdapter.getDataList().get(postion).setStackCodeList(listStack);
                            mAdapter.getDataList().get(postion).setBucketCodeList(listBucket);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
            }
        });
    }

    /**
     * Loads the shipper's groups, keeps the one matching groupId, and fills the header and rows.
     * It then starts the detail and code queries. The spinner is hidden in finally as soon as
     * those queries are started, not when they answer.
     */
    private void initData() {
        loading(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("shipperId", shipperId);
        params.put("groupId", groupId);
        OkgoUtils.get(HttpPath.REVERSE_GET_SHIPPER_DETAIL_GROUP, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ReverseGroupLineBean reverseGroupLineBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), ReverseGroupLineBean.class);
                    // Every group is compared, so if two share the groupId the last one wins.
                    for (GroupLineBean.DataBean group : reverseGroupLineBean.getData().getShipper().getGroups()) {
                        if (groupId.equals(group.getGroupId())) {
                            ob = group;
                        }
                    }
                    if (ob != null) {
                        mTxtCustomerName.setText(ob.getClientName());
                        mTxtCustomerContact.setText(ob.getContact());
                        mTxtCustomerAddress.setText(ob.getAddress());
                        mTxtPhone.setText(ob.getPhone());
                        mAdapter.addAll(ob.getLines());
                        mAdapter.setLineSize(lineSize);
                        mAdapter.notifyDataSetChanged();
                        // A group without lines has no line data to load.
                        if (ob.getLines() == null) {
                            return;
                        }
                        for (GroupLineBean.DataBean.LinesBean line : ob.getLines()) {
                            if (line.getTrayInfoDetail() != null && line.getTrayInfoDetail().size() > 0) {
                                trayInfoDetailType = 1;
                            }
                        }
                        // The shipper detail is requested once per group. The code queries go out
                        // together, one per line, with the loop index as the adapter row each
                        // reply fills.
                        getDateNo();
                        for (int i = 0; i < ob.getLines().size(); i++) {
                            getDateCode(i,ob.getLines().get(i).getLineId());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    loading(false);
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.getMsg());
                loading(false);
            }
        });
    }

    /**
     * Row photo button callback. It records which row's list view, line id and photo lists the
     * next picker result belongs to, then opens the picker with room for 10 minus the row's photo
     * count.
     */
    @Override
    public void GoUp(GroupLineBean.DataBean.LinesBean item, RecyclerView mRecyclerView, int postino) {
        mGroupLineId = "";
        recyclerViews = null;//移除回单照片
        position = postino;
        recyclerViews = mRecyclerView;
        // Stored on each upload bean in onActivityResult and later sent as relId by
        // updatItemImage.
        mGroupLineId = item.getLineId();//组task下的 那些运单 ---》拍照每一组运单 最多上传10张图片
        current = item.getShowImgs();
        picInfoList = item.getPicInfo();
        if (picInfoList != null && picInfoList.size() >= 10) {
            toast("最多上传10张图片");
        } else {
            int size = 0;
            if (picInfoList != null) {
                size = picInfoList.size();
            }
            uploadPic(size);
        }
    }

    /**
     * Shows a camera or album choice. Both open the picker for REQUEST_CODE_SELECT with the limit
     * set to 10 minus xxx, the count already attached. Callers never pass 10 or more, so at least
     * one image stays selectable.
     */
    private void uploadPic(int xxx) {
        List<String> tabInfo = new ArrayList<>();
        tabInfo.add("拍照");
        tabInfo.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // 直接调起相机
                        ImagePicker.getInstance().setSelectLimit(10 - xxx);
                        Intent intent1 = new Intent(ReverseSignConfirmActivity.this, ImageGridActivity.class);
                        intent1.putExtra("TAKE", true);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(10 - xxx);
                        Intent intent2 = new Intent(ReverseSignConfirmActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent2, REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, tabInfo);
    }

    /**
     * Does not show the dialog when the activity is finishing, but still returns it.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Handles two results. Picker items are routed to the sheet or to a row by recyclerViews. The
     * scanning screen's result (request 9999, result 8888) replaces a row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                //代表自己的图片
                if (recyclerViews == null) {
                    //加水印保存到本地 查看大图的时候使用
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (images == null) return;
                    for (int i = 0; i < images.size(); i++) {
                        // Each image is redrawn with the current time, the last address and the
                        // coordinates. Before any fix these are empty and 0.0.
                        String waterImg = ImageUtils.saveBitmapShuiYIN(this, images.get(i).path, df.format(new Date()), locationAddress, "经纬度" + mLongitude + "," + mLatitude);
                        double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(waterImg, FileSizeUtil.SIZETYPE_KB);
                        // The limit matches the "500k" message. One oversized image stops the
                        // loop, and earlier images of the same batch stay in list while
                        // picAllList2 below is rebuilt from list.
                        if (fileOrFilesSize > 500) {
                            TmsToast.ShowShorttoast(this, "图片大小压缩后超过 500k，不能提交");
                            LogUtils.d("文件大小:" + fileOrFilesSize);
                            break;
                        }
                        list.add(waterImg);
                    }
                    //上传多张照片 --- 运单 全局的水印图片本地 base64
                    picAllList2 = new ArrayList<>();
                    picAllList2.clear();
                    // Every photo in list is re-encoded, including ones from earlier picks, so
                    // both lists stay index-aligned.
                    for (int i = 0; i < list.size(); i++) {
                        infoBean2 = new PicInfoBean();
                        infoBean2.setUrl(imageToBase64(list.get(i)) + "arpanet");
                        picAllList2.add(infoBean2);
                    }
                    // A new adapter and a horizontal layout are attached on every pick.
                    adapter = new PhotoAdapter(this);
                    adapter.setListener(this);
                    adapter.setDataList(list);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mRecyclerview2.setLayoutManager(linearLayoutManager);
                    mRecyclerview2.setAdapter(adapter);
                } else {
                    //代表第三方的图片
                    images2 = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (images2 == null) return;
                    for (int i = 0; i < images2.size(); i++) {
                        String waterImg = ImageUtils.saveBitmapShuiYIN(this, images2.get(i).path, df.format(new Date()), locationAddress, "经纬度" + mLongitude + "," + mLatitude);
                        double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(waterImg, FileSizeUtil.SIZETYPE_KB);
                        // Here an oversized image returns at once. Images before it are already in
                        // picInfoList and current, but the row's adapter is not rebuilt and
                        // recyclerViews stays set, so the next picker result also goes to this
                        // row.
                        if (fileOrFilesSize > 500) {
                            TmsToast.ShowShorttoast(this, "图片大小压缩后超过 500k，不能提交");
                            return;
                        }
                        PicInfoBean picInfoBean = new PicInfoBean();
                        // Tags the bean with the row's line id, which updatItemImage later sends
                        // as relId.
                        picInfoBean.setId(mGroupLineId);
                        picInfoBean.setUrl(imageToBase64(waterImg) + "arpanet");
                        picInfoList.add(picInfoBean);
                        current.add(waterImg);
                    }
                    adapter2 = new PhotoAdapter2(this);
                    adapter2.setListener2(this);
                    adapter2.setDataList(current);
                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
                    linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerViews.setLayoutManager(linearLayoutManager2);
                    recyclerViews.setAdapter(adapter2);
                    // Cleared so the next pick, for example from the sheet photo button, goes to
                    // the sheet lists.
                    recyclerViews = null;
                }

            }
        } else if (requestCode == 9999 && resultCode == 8888) {
            // The returned row replaces the one at its position, which is 0 when the extra is
            // missing.
            GroupLineBean.DataBean.LinesBean linesBeans = (GroupLineBean.DataBean.LinesBean) data.getSerializableExtra("item");
            int posi = data.getIntExtra("position",0);
            mAdapter.getDataList().set(posi,linesBeans);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Compares scanned units with the expected count and sets the row's status to 1 on a match or
     * 2 otherwise; it never sets 0. Scanned units are one per bucket code plus each stack's
     * bucketCnt, so 3 bucket codes and stacks of 4 and 5 give 12. Expected is signNum, or
     * transferNum parsed as an int when signNum is 0. So 12 against signNum 12 gives 1.
     */
    @Override
    public void Verification(GroupLineBean.DataBean.LinesBean item, int postion) {
        //核验---》已运输/已签收 等桶数量跟扫描的数量是否一致 数量
        int num1 = 0;
        //所有的堆桶
        if (item.getBucketCodeList() != null) {
            num1 = item.getBucketCodeList().size();
        }
        //所有的托盘
        if (item.getStackCodeList() != null) {
            for (SaveOrUpdateBucketBean.DotransportCodeFreRecListBean listBean : item.getStackCodeList()) {
                num1 = num1 + listBean.getBucketCnt();
            }
        }
        int num = 0;
        if(item.getSignNum() == 0){//已签收，录入数量默认是运输数，不验证，匹配本子
            num =  Integer.parseInt(item.getTransferNum());
        }else {
            num =  item.getSignNum();
        }
        if (num1 == num)//桶堆
        {
            item.setVerificationStatus(1);
        } else item.setVerificationStatus(2);
        mAdapter.notifyItemChanged(postion);
    }

    /**
     * Opens the scanning screen for one row and passes the row, its position, the shipper and
     * client data, and the codes held by every other row. The result comes back in
     * onActivityResult under request 9999.
     */
    @Override
    public void ScanCode(GroupLineBean.DataBean.LinesBean item, int postion) {
        //扫码
        allCodeList.clear();
        for (int i = 0; i < mAdapter.getDataList().size(); i++) {
            if (i != postion) {
                if (mAdapter.getDataList().get(i).getBucketCodeList() != null) {
                    allCodeList.addAll(mAdapter.getDataList().get(i).getBucketCodeList());
                }
                if (mAdapter.getDataList().get(i).getStackCodeList() != null) {
                    allCodeList.addAll(mAdapter.getDataList().get(i).getStackCodeList());
                }
            }
        }
        Intent intent = new Intent(this, ReverseStackingBucketScanningActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("position", postion);
        intent.putExtra("shipperId", shipperId);
        intent.putExtra("clientCode",ob.getClientCode());
        intent.putExtra("shipper",ob.getDomainName());
        intent.putExtra("clientName",ob.getClientName());
        intent.putExtra("shipperType",ob.getDomainType());
        // Null until getDateNo's reply has arrived.
        intent.putExtra("shipperNo",shipperNo);
        intent.putExtra("allCodeList", (Serializable) allCodeList);

        startActivityForResult(intent, 9999);
    }

    /**
     * Runs on the main thread, so finish and button changes are made there. It is set to null in
     * onDestroy, after which the upload callbacks skip their messages.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UP_LOAD_BOTTOM_IMG_SUCCESS:
                    Log.e("TAG", "底部的图片传输成功---------");
                    mSubmit.setClickable(true);
                    finish();
                    break;
                case UP_LOAD_IMG_SUCCESS:
                    Log.e("TAG", "里面的图片传输成功---------开始传输单独的图片");
                    if (list != null && list.size() > 0) {
                        // Row photos are done. The sheet photos go next with image type 7, the
                        // same type submitSign uses.
                        updatBottomImage("7");
                    } else {
                        Log.e("TAG", "没有底部图片---------");
                        mSubmit.setClickable(true);
                        finish();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages and the handler keeps a late upload reply from calling finish
        // on a destroyed screen.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // The client may already be null after an address fix in startMap's listener.
        if (mMLocationClient != null) {
            mMLocationClient.stopLocation();
            mMLocationClient.onDestroy();
            mMLocationClient = null;
        }
    }

    private int totalImg = 0;

    @Override
    public void onClick(int pos) {
        if (picAllList2.size() == 0 || list.size() == 0) return;
        list.remove(pos);
        picAllList2.remove(pos);
        adapter.getDataList().remove(pos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItem(int pos) {
        Intent intent = new Intent(this, ImgDetailActivity.class);
        // The viewer receives local watermarked paths, not the Base64 bodies.
        intent.putStringArrayListExtra("PicList", list);
        intent.putExtra("currentPos", pos);
        intent.putExtra("xiazai", false);
        startActivity(intent);
    }

    /**
     * Reads the whole file into one buffer sized by available() with a single read, then
     * Base64-encodes it. It returns null for an empty path or when reading throws. NO_CLOSE only
     * matters for Base64 streams, so this encodes as DEFAULT does, with padding and a line break
     * every 76 characters.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        FileInputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字节数组
            data = new byte[is.available()];
            //将文件中的内容读取到字节数组中
            is.read(data);
            //将字节数组转换为String类型的Base64
            result = Base64.encodeToString(data, Base64.NO_CLOSE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Posts all sheet photos in one request, with file set to their Base64 urls joined by commas
     * and relId set to shipperId_groupId. For example, photos A and B for shipper S1 and group G1
     * send file "A,B" and relId "S1_G1". Success sends UP_LOAD_BOTTOM_IMG_SUCCESS, which closes
     * the screen. Failure toasts and re-enables submit.
     */
    private void updatBottomImage(String type) {
        loading(true);
        // With no sheet photos there is nothing to send. The button is re-enabled here, and
        // the spinner shown above is hidden.
        if (picAllList2 == null) {
            loading(false);
            mSubmit.setClickable(true);
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < picAllList2.size(); i++) {
            builder.append(picAllList2.get(i).getUrl());
            if (i != picAllList2.size() - 1) {
                builder.append(",");
            }
        }
        PostRequest<String> post = OkGo.<String>post(HttpPath.IMAGE_UPLOAD);
        post.params("file", builder.toString(), new boolean[0]);
        post.params("relId", shipperId + "_" + groupId, new boolean[0]);
        post.params("imageType", type, new boolean[0]);
        post.execute(new MyStringCallback() {
            @Override
            public void onTransformSuccess(String response) {
                loading(false);
                if (handler != null) {
                    handler.sendEmptyMessage(UP_LOAD_BOTTOM_IMG_SUCCESS);
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                TmsToast.ShowShorttoast(ReverseSignConfirmActivity.this, errorBean.getMsg());
                mSubmit.setClickable(true);
            }
        });
    }

    /**
     * Uploads row photos one row at a time, starting at postion. Rows without photos are skipped,
     * each row's success moves to the next row, and the last row, uploaded or skipped, sends
     * UP_LOAD_IMG_SUCCESS. With three rows where row 1 has none, row 0 posts, its success skips
     * row 1 to row 2, and row 2's success sends the message. A failure stops the chain.
     */
    private void updatItemImage(String type, int postion) {
        loading(true);
        List<GroupLineBean.DataBean.LinesBean> dataList = mAdapter.getDataList();
        List<PicInfoBean> picInfo = dataList.get(postion).getPicInfo();
        StringBuilder builder = new StringBuilder();
        String id;
        if (picInfo == null || picInfo.isEmpty()) {
            if (dataList.size() - 1 == postion) {//全部上传成功
                if (handler != null) {
                    handler.sendEmptyMessage(UP_LOAD_IMG_SUCCESS);
                }
            } else {
                updatItemImage(type, postion + 1);
            }
            return;
        } else {
            // relId is the line id stored on the row's first bean. onActivityResult gives every
            // bean of a row the same id.
            id = picInfo.get(0).getId();
            for (int i = 0; i < picInfo.size(); i++) {
                builder.append(picInfo.get(i).getUrl());
                if (i != picInfo.size() - 1) {
                    builder.append(",");
                }
            }
            PostRequest<String> post = OkGo.<String>post(HttpPath.IMAGE_UPLOAD);
            post.params("file", builder.toString(), new boolean[0]);
            post.params("relId", id, new boolean[0]);
            post.params("imageType", type, new boolean[0]);
            post.execute(new MyStringCallback() {
                @Override
                public void onTransformSuccess(String response) {
                    if (postion == dataList.size() - 1) {//全部上传成功
                        if (handler != null) {
                            handler.sendEmptyMessage(UP_LOAD_IMG_SUCCESS);
                        }
                    } else {
                        updatItemImage(type, postion + 1);
                    }
                }

                @Override
                public void onTransformError(ErrorBean errorBean) {
                    loading(false);
                    toast(errorBean.getMsg());
                    mSubmit.setClickable(true);
                }
            });
        }
    }
    /**
     * Checks location and vehicle, builds the sign request from every row, and posts it as JSON.
     * On success it uploads the sheet photos if there are any and otherwise closes the screen.
     */
    private void submitSign() {
        // Code 12 from the last location callback shows the no-location-service message. A zero
        // coordinate means no usable fix yet.
        if (locationErrorCode == 12) {
            TmsToast.ShowShorttoast(ReverseSignConfirmActivity.this, getString(R.string.no_location_service));
            mSubmit.setClickable(true);
            return;
        } else if (mLongitude == 0d || mLatitude == 0d) {
            TmsToast.ShowShorttoast(ReverseSignConfirmActivity.this, "定位中");
            mSubmit.setClickable(true);
            return;
        }
        // The plate from getDateNo wins, and the stored deviceNo preference is the fallback. With
        // neither, the request is not sent.
        if (TextUtils.isEmpty(deviceNo)) {
            deviceNo = MyPreferenceManager.getString("deviceNo");
            if (TextUtils.isEmpty(deviceNo)) {
                TmsToast.ShowShorttoast(this, "车辆未绑定,请联系客服");
                mSubmit.setClickable(true);
                return;
            }
        }
        // Sent as the driver id, and empty when the preference is missing.
        String driverId = MyPreferenceManager.getString("idCard", "");
        RevecerLoadConfirmBean revecerLoadConfirmBean = new RevecerLoadConfirmBean();
        revecerLoadConfirmBean.setDriverId(driverId);
        revecerLoadConfirmBean.setVehicleNo(deviceNo);
        revecerLoadConfirmBean.setLongitudeLatitude(mLongitude + "," + mLatitude);
        revecerLoadConfirmBean.setActualCarrier(actualCarrier);
        revecerLoadConfirmBean.setCarrierName(carrierName);
        revecerLoadConfirmBean.setShipperNo(shipperNo);
        revecerLoadConfirmBean.setShipperId(shipperId);
        revecerLoadConfirmBean.setGroupId(groupId);

        // 0, 1 or 2, as the submit handler left it.
        revecerLoadConfirmBean.setVerificationResults(verificationResults);
        List<RevecerLoadConfirmBean.OrderListBean> orderlist = new ArrayList<>();
        for (GroupLineBean.DataBean.LinesBean linesBean : mAdapter.getDataList()) {
            RevecerLoadConfirmBean.OrderListBean orderBean = new RevecerLoadConfirmBean.OrderListBean();
            // The lading number matches Verification's expected count: signNum, or transferNum
            // when signNum is 0.
            if(linesBean.getSignNum() == 0){
                orderBean.setLadingNum(Integer.parseInt(linesBean.getTransferNum()));
            }else {
                orderBean.setLadingNum(linesBean.getSignNum());
            }
            orderBean.setScanNum(linesBean.getTransferNum());
            orderBean.setShipOrderNo(linesBean.getShipOrderNo());
            // Each order carries the row's bucket codes first, then its stack codes.
            List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> ladCodeList = new ArrayList<>();
            if (linesBean.getBucketCodeList() != null && !linesBean.getBucketCodeList().isEmpty()) {
                for (SaveOrUpdateBucketBean.DotransportCodeFreRecListBean listBeans : linesBean.getBucketCodeList()) {
                    ladCodeList.add(listBeans);
                }
            }
            if (linesBean.getStackCodeList() != null && !linesBean.getStackCodeList().isEmpty()) {
                for (SaveOrUpdateBucketBean.DotransportCodeFreRecListBean listBeans : linesBean.getStackCodeList()) {
                    ladCodeList.add(listBeans);
                }
            }
            orderBean.setLadCodeList(ladCodeList);
            orderlist.add(orderBean);
        }
        revecerLoadConfirmBean.setOrderList(orderlist);
        String json = GsonUtils.toJson(revecerLoadConfirmBean);
        OkgoUtils.postJson(HttpPath.REVERSE_SIGN, json, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String response) {
                loading(false);
                try {
                    // On this path only the sheet photos are uploaded, and the screen closes once
                    // they are sent.
                    if (list != null && list.size() > 0) {
                        updatBottomImage("7");
                    } else {
                        Log.e("TAG", "没有底部图片---------");
                        mSubmit.setClickable(true);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mSubmit.setClickable(true);
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                // These two messages close the screen after the toast. Any other error only toasts
                // and re-enables submit.
                if (TextUtils.equals("提货失败", errorBean.getMsg()) || TextUtils.equals("不可提货", errorBean.getMsg())) {
                    TmsToast.ShowShorttoast(ReverseSignConfirmActivity.this, errorBean.getMsg());
                    mSubmit.setClickable(true);
                    finish();
                } else {
                    TmsToast.ShowShorttoast(ReverseSignConfirmActivity.this, errorBean.getMsg());
                    mSubmit.setClickable(true);
                }
            }
        });
    }

    /**
     * Sends the reject request for this shipper and group, with the stored token as a Bearer
     * Authorization header and the stored device id. Success closes the screen. Failure toasts and
     * leaves the screen open.
     */
    private void ladingReject() {
        loading(true);
        GetRequest<String> stringGetRequest = OkGo.<String>get(HttpPath.REVERSE_LOADING_REJECT);
        stringGetRequest
                .headers("Authorization", "Bearer " + MyPreferenceManager.getString("token", ""))
                .headers("deviceId", MyPreferenceManager.getString("deviceid", ""))
                .params("shipperId", shipperId)
                .params("groupId", groupId);
        stringGetRequest.execute(new MyStringCallback() {
            @Override
            public void onTransformSuccess(String response) {
                finish();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                TmsToast.ShowShorttoast(ReverseSignConfirmActivity.this, errorBean.getMsg());
                mSubmit.setClickable(true);
            }
        });
    }

    /**
     * Removes photo pos of the row chosen last in GoUp from its paths, its upload beans and the
     * adapter's list. It returns when the paths are empty.
     */
    @Override
    public void onClick2(int pos) {
        if (current.size() == 0) return;
        current.remove(pos);
        picInfoList.remove(pos);
        adapter2.getDataList().remove(pos);
        adapter2.notifyDataSetChanged();
    }

    /**
     * Shows the chosen row's local photo paths in the viewer, starting at pos.
     */
    @Override
    public void onItem2(int pos) {
        Intent intent = new Intent(this, ImgDetailActivity.class);
        intent.putStringArrayListExtra("PicList", current);
        intent.putExtra("currentPos", pos);
        intent.putExtra("xiazai", false);
        startActivity(intent);
    }
}
