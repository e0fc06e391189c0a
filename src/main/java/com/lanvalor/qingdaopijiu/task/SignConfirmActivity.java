/*
 * Runs the delivery sign-off screen for one shipper group. On start it reads the shipper and group
 * ids from the intent, fetches the group's customer and lines, and then fetches for each line the
 * shipper number and the scanned bucket and card records. The driver enters signed counts, checks
 * scanned buckets against those counts, scans more through another screen, and picks photos either
 * for a line or for the receipt strip at the bottom. Submit checks location and the vehicle
 * binding, then posts the sign. After that, each line's photos are uploaded in turn, then the
 * receipt photos, and the screen closes through a main-thread Handler.
 */
package com.lanvalor.qingdaopijiu.task;

import android.content.Intent;
import android.graphics.Color;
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
import com.lanvalor.qingdaopijiu.activity.StackingBucketScanningActivity;
import com.lanvalor.qingdaopijiu.adapter.ConfirmPagerAdapter;
import com.lanvalor.qingdaopijiu.adapter.PhotoAdapter;
import com.lanvalor.qingdaopijiu.adapter.PhotoAdapter2;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.FileSizeUtil;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.ImageUtils;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lanvalor.qingdaopijiu.utils.TmsToast;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback target for the line adapter (photo, count, verify and scan events) and for
 * both photo strips' delete and view taps.
 */
public class SignConfirmActivity extends BaseActivity
        implements ConfirmPagerAdapter.VehicleMaintenanceInterface, PhotoAdapter.OnItemClickListener, PhotoAdapter2.OnItemClickListener2 {

    /**
     * Request code for the image picker. onActivityResult handles picked images only when the
     * result carries both this code and the picker's item result code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    private ImageView mBack;
    private ConstraintLayout mTopBar;
    private TextView mCustomerName;
    private TextView mTxtCustomerName;
    private TextView mCustomerAddress;
    private TextView mTxtCustomerAddress;
    private TextView mCustomerContact;
    private TextView mTxtCustomerContact;
    private RecyclerView mErpList;
    private TextView mPic;
    private LinearLayout mAddPic;
    private RecyclerView mRecyclerview2;
    private TextView mErrorTwo;
    private TextView mTitle;
    private Button mSubmit;
    private RecyclerView recyclerViews;
    private PhotoAdapter2 adapter2;
    /**
     * Read from the intent, with 0 as the default. It is passed to the line adapter, and when it
     * is 0 a receipt photo is required for a group without lines.
     */
    private int isPaper;
    private ConfirmPagerAdapter mAdapter;
    private GroupLineBean ob;
    private PhotoAdapter adapter;
    /**
     * File paths of the receipt photos at the bottom of the screen, kept index for index with the
     * Base64 entries in picAllList2.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Line id stamped on each photo picked for a line, so the upload chain can send it as that
     * line's relId.
     */
    private String mGroupLineId = "";
    /**
     * The showImgs list of the line whose photo button was last tapped. Picked paths are appended
     * here, so they land on that line's own list.
     */
    private ArrayList<String> current;
    private int position;
    private String groupStatus;
    private String shipperId;
    private String shipperNumber;
    private String groupId;
    private TextView mTxtPhone;
    /**
     * Set to 1 when any line carries tray info detail, and sent as-is with the sign request.
     */
    private int trayInfoDetailType = 0;

    /**
     * Group size from the intent, 1 when absent. The fresh-beer bucket check on submit applies
     * only when it is above 1.
     */
    int lineSize;

    private ArrayList<ImageItem> images;
    private PicInfoBean infoBean;
    private List<DamageInfo> damageInfos;

    private int uploadSuccessCount;
    /**
     * Base64 payloads for the receipt photos. It is rebuilt from list after every pick and joined
     * into the bottom upload.
     */
    private ArrayList<PicInfoBean> picAllList2;
    private PicInfoBean infoBean2;
    private ArrayList<ImageItem> images2;
    /**
     * Latitude and longitude stay 0 until a location fix arrives, and submitSign refuses to sign
     * while either is 0.
     */
    private double mLatitude;
    private double mLongitude;
    private AMapLocationClient mMLocationClient;
    /**
     * Shipper number from the detail request, handed to the scanning screen.
     */
    private String shipperNo;
    StackBucketWarningDialog myDialog;
    /**
     * 0为成功  1为失败
     */
    int verificationResults = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_paper);
        // Views and intent extras must be read first, because initData uses shipperId and groupId.
        initViews();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setStatusBarColor(this, ContextCompat.getColor(this, R.color.qingpi));
        StatusBarLightMode(this);
        // initData only starts the request. Its reply fills mAdapter, which setAdapter creates on
        // the next line, before the main-thread callback can run.
        initData();
        setAdapter();
        startMap();
    }

    /**
     * Error code from the most recent location callback. submitSign reads code 12 to show the
     * no-location-service message.
     */
    private int locationErrorCode;

    /**
     * Creates the location client once and stops it after the first usable fix. Calling this again
     * while the client still exists just restarts the location request.
     */
    private void startMap(){
        if(mMLocationClient == null) {
            try {
                //创建定位对象
                mMLocationClient = new AMapLocationClient(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Creating the client can throw. In that case the user is told, and no location is
            // ever set, so submitSign keeps answering with the locating message.
            if (mMLocationClient == null) {
                toast("初始化定位失败");
                return;
            }
            //定位结果回调
            mMLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (null != aMapLocation) {
                        locationErrorCode = aMapLocation.getErrorCode();
                        //如果定位请求成功，则之后不再继续定位请求
                        if (aMapLocation.getErrorCode() == 0 ) {
                            // A success with latitude 0 is not taken as a fix, and the client
                            // keeps locating.
                            if(aMapLocation.getLatitude() == 0){
                                return;
                            }
                            //获取纬度
                            mLatitude = aMapLocation.getLatitude();
                            //获取经度
                            mLongitude = aMapLocation.getLongitude();
                            // After a good fix the client is stopped, destroyed and nulled, so
                            // onDestroy does not release it a second time.
                            mMLocationClient.stopLocation();
                            mMLocationClient.onDestroy();
                            mMLocationClient = null;
                        }
                    }
                }
            });
            //初始化定位参数
            AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
            //定位场景：出行/运输
            locationClientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
            //设置定位模式为高精度模式
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息
            locationClientOption.setNeedAddress(false);
            //设置是否开启缓存
            locationClientOption.setLocationCacheEnable(true);
            //给定位客户端对象设置定位参数
            mMLocationClient.setLocationOption(locationClientOption);
        }
        //启动定位 需要停止上一次定位
        mMLocationClient.stopLocation();
        mMLocationClient.startLocation();
    }

    private void initViews() {
        mBack = findViewById(R.id.back);
        mTopBar = findViewById(R.id.top_bar);
        mCustomerName = findViewById(R.id.customer_name);
        mTxtCustomerName = findViewById(R.id.txt_customer_name);
        mCustomerAddress = findViewById(R.id.customer_address);
        mTxtCustomerAddress = findViewById(R.id.txt_customer_address);
        mCustomerContact = findViewById(R.id.customer_contact);
        mTxtCustomerContact = findViewById(R.id.txt_customer_contact);
        mErpList = findViewById(R.id.erp_list);
        mPic = findViewById(R.id.pic);
        mAddPic = findViewById(R.id.add_pic);
        mRecyclerview2 = findViewById(R.id.recyclerView2);
        mErrorTwo = findViewById(R.id.error_two);
        mTitle = findViewById(R.id.title);
        mSubmit = findViewById(R.id.submit);
        mTxtPhone = findViewById(R.id.txt_phone);

        Intent intent = getIntent();
        if (intent != null) {
            isPaper = intent.getIntExtra("isPaper", 0);
            groupStatus = intent.getStringExtra("groupStatus");
            shipperId = intent.getStringExtra("shipperId");
            shipperNumber = intent.getStringExtra("shipperNumber");
            groupId = intent.getStringExtra("groupId");
            // The title shows the shipper number from the intent, so it reads "null" when that
            // extra is missing.
            mTitle.setText("运单号：" + shipperNumber);
            lineSize = intent.getIntExtra("groupSize", 1);
        }

        // Tapping anywhere on the top bar closes the screen, not only the back icon.
        mTopBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receipt strip holds at most 10 photos. The count comes from picAllList2,
                // which is null until the first pick.
                if (picAllList2 != null && picAllList2.size() >= 10) {
                    toast("最多上传10张图片");
                    return;
                }
                int picListSize = picAllList2 != null ? picAllList2.size() : 0;
                // Passes the current count so the picker allows only the rest. For example, 3
                // photos allow 7 more.
                uploadPic(picListSize);
            }
        });

        //提交按钮
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks double submits. Every path that stops without finishing the screen makes
                // the button clickable again.
                mSubmit.setClickable(false);
                // ob is set only when the group-line reply has been parsed. Photos are required
                // only on the isPaper == 0 path when there are no lines.
                if (isPaper == 0 && (ob == null || ob.getData().getLines() == null) && list.size() == 0) {
                    TmsToast.ShowShorttoast(SignConfirmActivity.this, "请上传回单照片");
                    mSubmit.setClickable(true);
                    return;
                }
                // Only lines that are fresh orders of turnover-bucket beer need verification. Each
                // such line sets the result in turn, so the last one decides, and a single
                // unverified line forces the result to 1. For example, lines with status 1, 2 and
                // 1 give complete false and a result of 1.
                boolean complete = true;
                for (GroupLineBean.DataBean.LinesBean bean : mAdapter.getDataList()) {
                    if (lineSize > 1 && !TextUtils.isEmpty(bean.getOrderTypename()) && !TextUtils.isEmpty(bean.getTankTypeName())
                                && bean.getTankTypeName().equals("周转桶啤") && bean.getOrderTypename().contains("生鲜")) {
                        if (bean.getVerificationStatus() == 1) {//校验成功
                            verificationResults = 0;
                        } else {
                            verificationResults = 1;
                            complete = false;
                        }
                    }
                }
                if (!complete) {
                    verificationResults = 1;
                }

                //1为失败
                if (verificationResults == 1) {
                    myDialog = new StackBucketWarningDialog(SignConfirmActivity.this, R.style.CustomDialog, "警告!", "请扫码核验数量通过后再交货", "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myDialog.dismiss();
                                    submitSign();//提交签收
                                }
                            }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                            mSubmit.setClickable(true);
                        }
                    });
                    myDialog.show();
                } else {
                    submitSign();//提交签收
                }


            }
        });
    }

    /**
     * 适配器
     */
    private void setAdapter() {
        // The adapter receives isPaper and calls back into this activity for photos, count edits,
        // verification and scans.
        mAdapter = new ConfirmPagerAdapter(this, isPaper);
        mAdapter.setVehicleMaintvenanceInterface(this);
        mErpList.setLayoutManager(new LinearLayoutManager(this));
        mErpList.setAdapter(mAdapter);
    }

    /**
     * 订单详情
     */
    private void getDateNo() {
        // Loads the shipper detail only to keep its shipper number for the scanning screen.
        // funFlag is fixed at "1".
        HashMap<String, String> map = new HashMap<>();
        map.put("shipperId", shipperId);
        map.put("funFlag", "1");
        OkgoUtils.get(HttpPath.GET_SHIPPER_DETAIL, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    ShipperDetailBean bean = GsonUtil.gsonIntance().gsonToBean(result.toString(), ShipperDetailBean.class);
                    if (bean != null) {
                        shipperNo = bean.getData().getShipperNo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorInfo) {
                TmsToast.ShowShorttoast(SignConfirmActivity.this, errorInfo.getMsg());
                loading(false);
            }
        });

    }

    /**
     * 获取桶、插卡数量
     * @param lineId
     */
    private void getDateCode(int postion, String lineId) {
        // Loads the scan records of one line and splits them. Records with scanType "1" are the
        // card records, and all the others are bucket records. Both lists are written onto the
        // line at postion.
        HashMap<String, String> map = new HashMap<>();
        map.put("shipperId", shipperId);
        map.put("lineId", lineId);
        OkgoUtils.get(HttpPath.QUERY_LIST_BY_SHIPPER_ID, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    GetDotransportCodeFreRecListBean bean = GsonUtil.gsonIntance().gsonToBean(result.toString(), GetDotransportCodeFreRecListBean.class);
                    // An empty or missing record list leaves the line's lists untouched. A failed
                    // request is ignored.
                    if (bean != null && bean.getData().getDotransportCodeFreRecList() != null && bean.getData().getDotransportCodeFreRecList().size() > 0) {
                        List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> stackCodeList = new ArrayList<>();
                        List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> bucketCodeList = new ArrayList<>();
                        for (int i = 0; i < bean.getData().getDotransportCodeFreRecList().size(); i++) {
                            if (bean.getData().getDotransportCodeFreRecList().get(i).getScanType().equals("1")) {//插卡
                                stackCodeList.add(bean.getData().getDotransportCodeFreRecList().get(i));
                            } else {
                                bucketCodeList.add(bean.getData().getDotransportCodeFreRecList().get(i));
                            }
                        }
                        // Writes by index, so it relies on the adapter still holding the lines in
                        // the order the requests were sent.
                        if (mAdapter.getDataList().size() > 0) {
                            mAdapter.getDataList().get(postion).setStackCodeList(stackCodeList);
                            mAdapter.getDataList().get(postion).setBucketCodeList(bucketCodeList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorInfo) {
            }
        });
    }

    /**
     * 获取分组线路数据
     */
    private void initData() {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("shipperId", shipperId);
        map.put("groupId", groupId);
        OkgoUtils.get(HttpPath.GET_GROUP_LINE, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    // ob stays null if parsing fails. The submit check treats that like a group
                    // without lines.
                    ob = GsonUtil.gsonIntance().gsonToBean(result.toString(), GroupLineBean.class);
                    if (ob != null) {
                        mTxtCustomerName.setText(ob.getData().getClientName());
                        mTxtCustomerContact.setText(ob.getData().getContact());
                        mTxtCustomerAddress.setText(ob.getData().getAddress());
                        mTxtPhone.setText(ob.getData().getPhone());

                        // The adapter receives the line list before the null check below, so it
                        // also gets null when the group has no lines.
                        mAdapter.addAll(ob.getData().getLines());
                        mAdapter.setLineSize(lineSize);
                        mAdapter.notifyDataSetChanged();
                        // A group without lines (submit then asks for a receipt photo) has no line
                        // data to load.
                        if (ob.getData().getLines() == null) {
                            return;
                        }

                        // Any line with tray details switches the flag to 1. It is never set back
                        // to 0.
                        for (GroupLineBean.DataBean.LinesBean mLines : ob.getData().getLines()) {
                            if (mLines.getTrayInfoDetail() != null && mLines.getTrayInfoDetail().size() > 0) {
                                trayInfoDetailType = 1;
                            }
                        }

                        getDateNo();

                        // Sends one request per line. Replies can come back in any order, and each
                        // one writes only its own index.
                        for (int i = 0; i < ob.getData().getLines().size(); i++) {
                            getDateCode(i, ob.getData().getLines().get(i).getLineId());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Hides the loading view even when the reply cannot be parsed.
                    loading(false);
                }
            }

            @Override
            public void onTransformError(ErrorBean errorInfo) {
                toast(errorInfo.msg);
                loading(false);
            }
        });
    }

    @Override
    public void GoUp(GroupLineBean.DataBean.LinesBean item, RecyclerView recyclerView, int position) {
        mGroupLineId = "";
        recyclerViews = null;
        this.position = position;
        recyclerViews = recyclerView;
        mGroupLineId = item.getLineId();
        current = item.getShowImgs();
        picInfoList = item.getPicInfo();
        // A line may come without picture lists; the picked photos go into new ones on the line.
        if (current == null) {
            current = new ArrayList<>();
            item.setShowImgs(current);
        }
        if (picInfoList == null) {
            picInfoList = new ArrayList<>();
            item.setPicInfo(picInfoList);
        }
        // Caps each line at 10 photos, counted on its picture list.
        if (picInfoList.size() >= 10) {
            toast("最多上传10张图片");
            return;
        }
        uploadPic(picInfoList.size());
    }

    /**
     * Offers the camera (choice 0, through the TAKE extra) or the gallery (choice 1). Both set the
     * picker's limit to 10 minus currentSize.
     */
    private void uploadPic(int currentSize) {
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int which, long id) {
                switch (which) {
                    case 0:
                        ImagePicker.getInstance().setSelectLimit(10 - currentSize);
                        Intent intent1 = new Intent(SignConfirmActivity.this, ImageGridActivity.class);
                        intent1.putExtra("TAKE", true);
                        startActivityForResult(intent1, SignConfirmActivity.REQUEST_CODE_SELECT);
                        break;

                    case 1:
                        ImagePicker.getInstance().setSelectLimit(10 - currentSize);
                        Intent intent2 = new Intent(SignConfirmActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent2, SignConfirmActivity.REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, list);
    }

    /**
     * Does not show the dialog while the activity is finishing, but still returns it.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                if (recyclerViews == null) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null) {
                        for (int i = 0; i < images.size(); i++) {
                            // Each picked image is first re-saved by ImageUtils, and the size
                            // check runs on the saved file.
                            String path = ImageUtils.saveBitmap(this, images.get(i).path);
                            double totalSize = FileSizeUtil.getFileOrFilesSize(path, FileSizeUtil.SIZETYPE_KB);
                            // Checks the size of the saved file, measured by FileSizeUtil in unit
                            // 2, against the 500k limit in the message. The first oversized image
                            // stops the batch. Paths accepted before it stay in list, and the
                            // photo display below is rebuilt from list.
                            if (totalSize > 500) {
                                TmsToast.ShowShorttoast(this,"图片大小压缩后超过 500k，不能提交");
                                LogUtils.d("文件大小:" + totalSize);
                                break;
                            }
                            list.add(path);
                        }

                        //展示照片
                        picAllList2 = new ArrayList<>();
                        picAllList2.clear();
                        for (int i = 0; i < list.size(); i++) {
                            infoBean2 = new PicInfoBean();
                            infoBean2.setUrl(imageToBase64(list.get(i)) + "arpanet");
                            picAllList2.add(infoBean2);
                        }

                        // A new adapter bound to list replaces the strip each time, so removals
                        // through onClick go to the same list.
                        adapter = new PhotoAdapter(this);
                        adapter.setListener(this);
                        adapter.setDataList(list);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        mRecyclerview2.setLayoutManager(linearLayoutManager);
                        mRecyclerview2.setAdapter(adapter);
                    }
                } else {
                    images2 = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images2 != null) {
                        for (int i = 0; i < images2.size(); i++) {
                            String path = ImageUtils.saveBitmap(this, images2.get(i).path);
                            double totalSize = FileSizeUtil.getFileOrFilesSize(path, FileSizeUtil.SIZETYPE_KB);
                            // The first oversized image stops the batch; the photos accepted before it
                            // are shown and the next pick goes to the receipt photos again.
                            if (totalSize > 500) {
                                TmsToast.ShowShorttoast(this,"图片大小压缩后超过 500k，不能提交");
                                break;
                            }
                            // The Base64 entry and the path are appended together, so picInfoList
                            // and current keep matching indexes for onClick2.
                            PicInfoBean bean = new PicInfoBean();
                            bean.setId(mGroupLineId);
                            bean.setUrl(imageToBase64(path) + "arpanet");
                            picInfoList.add(bean);
                            current.add(path);
                        }

                        adapter2 = new PhotoAdapter2(this);
                        adapter2.setListener2(this);
                        adapter2.setDataList(current);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerViews.setLayoutManager(linearLayoutManager);
                        recyclerViews.setAdapter(adapter2);
                        // Clearing the target makes the next pick go to the receipt strip unless
                        // GoUp is called again.
                        recyclerViews = null;
                    }
                }
            }
        } else if (requestCode == 9999 && resultCode == 8888) {
            GroupLineBean.DataBean.LinesBean mData = (GroupLineBean.DataBean.LinesBean) data.getSerializableExtra("item");
            int postion = data.getIntExtra("position", 0);
            mAdapter.getDataList().set(postion, mData);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTextChanged(int pos, String charSequence, TextView textView, GroupLineBean.DataBean.LinesBean item) {
        int errorCount = Integer.parseInt(item.getTransferNum());
        if (ObjectUtils.isNotEmpty(charSequence)) {
            int actualCount = Integer.parseInt(charSequence);
            // Equal to the transfer count means no damage.
            if (TextUtils.equals(charSequence,item.getTransferNum())){
                textView.setText("0");
                item.setSignNum(actualCount);
            } else {
                if (!(errorCount >= actualCount)) {
                    textView.setText("请输入正确数值");
                    return;
                }
                int d = errorCount - actualCount;
                // d can be 0 here only when the numbers are equal but the text differs, as "010"
                // against "10". Then the grey colour is used.
                if (d != 0){
                    textView.setTextColor(Color.parseColor("#EB1B12"));
                } else {
                    textView.setTextColor(Color.parseColor("#434C67"));
                }
                textView.setText(d+"");
                item.setSignNum(actualCount);
            }
        } else {
            textView.setText("0");
            item.setSignNum(errorCount);
        }
        // The damage number is read back from the text view, so the error text counts as 0 damage.
        if (!TextUtils.equals("请输入正确数值", textView.getText().toString())) {
            item.setDamageNum(Integer.parseInt(textView.getText().toString()));
        } else {
            item.setDamageNum(0);
        }
    }

    @Override
    public void Verification(GroupLineBean.DataBean.LinesBean item, int position) {
        int bucketCount = 0;
        if (item.getBucketCodeList() != null) {
            bucketCount = item.getBucketCodeList().size();
        }
        if (item.getStackCodeList() != null) {
            for (SaveOrUpdateBucketBean.DotransportCodeFreRecListBean mStack : item.getStackCodeList()) {
                bucketCount += mStack.getStackHasBucCnt();
            }
        }
        int signNum = item.getSignNum();
        if (bucketCount == (signNum == 0 ? Integer.parseInt(item.getTransferNum()) : signNum)) {
            item.setVerificationStatus(1);
        } else {
            item.setVerificationStatus(2);
        }
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void ScanCode(GroupLineBean.DataBean.LinesBean item, int position) {
        Intent intent = new Intent(this, StackingBucketScanningActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("position", position);
        intent.putExtra("shipperNo", shipperNo);
        intent.putExtra("shipperId", shipperId);
        startActivityForResult(intent, 9999);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        if (mMLocationClient != null) {
            mMLocationClient.stopLocation();
            mMLocationClient.onDestroy();
            mMLocationClient = null;
        }

    }

    @Override
    public void onClick(int pos) {
        if (picAllList2.size() != 0 && list.size() != 0) {
            list.remove(pos);
            picAllList2.remove(pos);

            adapter.getDataList().remove(pos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItem(int pos) {
        Intent intent = new Intent(this, ImgDetailActivity.class);
        intent.putStringArrayListExtra("PicList", list);
        intent.putExtra("currentPos", pos);
        intent.putExtra("xiazai", false);
        startActivity(intent);
    }

    /**
     * Reads the whole file into memory and returns it as Base64. It returns null for an empty path
     * or when reading fails, and the caller then appends its suffix to "null".
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        FileInputStream is = null;
        byte[] data;
        String result = null;
        try {
            is = new FileInputStream(path);
            // Sizes the buffer with available(), which for a local file stream is the remaining
            // file length.
            data = new byte[is.available()];
            is.read(data);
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
     * 上传底部的图片成功后，
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UP_LOAD_BOTTOM_IMG_SUCCESS://底部的图片上传成功
                    Log.e("TAG","底部的图片传输成功---------");
                    mSubmit.setClickable(true);
                    finish();
                    break;

                case UP_LOAD_IMG_SUCCESS://回单图片上传成功. 开始上传底部的图片
                    Log.e("TAG","里面的图片传输成功---------开始传输单独的图片");
                    if (list != null && list.size() > 0) {
                        // Receipt photos are uploaded with image type "5", after the line photos,
                        // which use "2".
                        updatBottomImage("5");
                    } else {
                        Log.e("TAG","没有底部图片---------");
                        mSubmit.setClickable(true);
                        finish();
                    }

                    break;
            }
        }
    };
    /**
     * Sends all receipt photos in one request as comma-joined Base64 strings, with relId built as
     * shipperId_groupId.
     */
    private void updatBottomImage(String imageType) {
        loading(true);
        // The list is null when no receipt photo was ever picked, and then the upload is skipped.
        if (picAllList2 == null) {
            loading(false);
            mSubmit.setClickable(true);
            return;
        }

        StringBuilder fileIdsBuilder = new StringBuilder();
        for (int i = 0; i < picAllList2.size(); i++) {
            fileIdsBuilder.append(picAllList2.get(i).getUrl());
            if (i != picAllList2.size() - 1) {
                fileIdsBuilder.append(",");
            }
        }
        PostRequest<String> request = OkGo.<String>post(HttpPath.IMAGE_UPLOAD)
                .params("file", fileIdsBuilder.toString())
                .params("relId", shipperId + "_" + groupId)
                .params("imageType", imageType);
        request.execute(new MyStringCallback() {
            @Override
            public void onTransformSuccess(String response) {
                loading(false);
                if (handler != null) {
                    handler.sendEmptyMessage(UP_LOAD_BOTTOM_IMG_SUCCESS);
                }
            }

            @Override
            public void onTransformError(ErrorBean errorInfo) {
                loading(false);
                TmsToast.ShowShorttoast(SignConfirmActivity.this, errorInfo.msg);
                mSubmit.setClickable(true);
            }
        });
    }

    /**
     * Message codes used only between the upload callbacks and the handler above.
     */
    private static final int UP_LOAD_IMG_SUCCESS  = 98;
    private static final int UP_LOAD_BOTTOM_IMG_SUCCESS  = 99;

    private void updatItemImage(String imageType, int postion){//上传每个物品的图片
        loading(true);

        final List<GroupLineBean.DataBean.LinesBean> dataList = mAdapter.getDataList();
        // With no lines at all, picInfo is null and size minus 1 is -1, which is at most 0, so
        // completion is signalled at once.
        List<PicInfoBean> picInfo = dataList.isEmpty() ? null : dataList.get(postion).getPicInfo();
        StringBuilder fileIdsBuilder = new StringBuilder();
        if (picInfo == null || picInfo.isEmpty()){

            // Reaching the last index with no photos, or a group with no lines, still has to
            // signal completion, or the bottom upload and finish never happen.
            if (dataList.size() -1 <= postion){
                if (handler != null) {
                    handler.sendEmptyMessage(UP_LOAD_IMG_SUCCESS);
                }
            } else {
                updatItemImage(imageType, postion+1);
            }
            return;
        }
        // Uses the id on the first picture, which is the line id stamped when it was picked.
        String id = picInfo.get(0).getId();
        for (int i = 0; i < picInfo.size(); i++) {
            fileIdsBuilder.append(picInfo.get(i).getUrl());
            if (i != picInfo.size() - 1) {
                fileIdsBuilder.append(",");
            }
        }
        PostRequest<String> request = OkGo.<String>post(HttpPath.IMAGE_UPLOAD)
                .params("file", fileIdsBuilder.toString())
                .params("relId", id)
                .params("imageType", imageType);
        request.execute(new MyStringCallback() {
            @Override
            public void onTransformSuccess(String response) {
                if (postion == dataList.size() - 1){
                    if (handler != null) {
                        handler.sendEmptyMessage(UP_LOAD_IMG_SUCCESS);
                    }
                } else {
                    updatItemImage(imageType, (postion +1));
                }
            }

            @Override
            public void onTransformError(ErrorBean errorInfo) {
                // A failed upload stops the chain and the receipt upload, but the sign has already
                // been accepted by then.
                loading(false);
                toast(errorInfo.msg);
                mSubmit.setClickable(true);
            }
        });
    }

    /**
     * Picture list of the line chosen in GoUp, shared with that line's picInfo.
     */
    private List<PicInfoBean> picInfoList;
    /**
     * 提交签收（所有物品签收。
     */
    private void submitSign() {
        if (locationErrorCode == 12) {
            TmsToast.ShowShorttoast(this, getString(R.string.no_location_service));
            mSubmit.setClickable(true);
            return;
        }
        if (mLongitude == 0 || mLatitude == 0) {
            TmsToast.ShowShorttoast(this, "定位中");
            mSubmit.setClickable(true);
            return;
        }
        // The device number and the id card number are read from preferences. Only the device
        // number is required.
        String driverNo = MyPreferenceManager.getString("deviceNo", "");
        String idcardNo = MyPreferenceManager.getString("idCard", "");
        if (TextUtils.isEmpty(driverNo)) {
            TmsToast.ShowShorttoast(this, "车辆未绑定,请联系客服");
            mSubmit.setClickable(true);
            return;
        }

        // One entry per line pairs the line id with its damage count as text.
        damageInfos = new ArrayList<>();
        List trayInfoDetail = new ArrayList<>();

        for (int i = 0; i < mAdapter.getDataList().size(); i++) {
            DamageInfo info = new DamageInfo(mAdapter.getDataList().get(i).getLineId(), mAdapter.getDataList().get(i).getDamageNum() + "");
            damageInfos.add(info);
            if (mAdapter.getDataList().get(i).getTrayInfoDetail() != null && mAdapter.getDataList().get(i).getTrayInfoDetail().size() > 0) {
                trayInfoDetail.addAll(mAdapter.getDataList().get(i).getTrayInfoDetail());
            }
        }
        String json = com.alibaba.fastjson.JSONObject.toJSONString(damageInfos);
        String trayInfoDetails = com.alibaba.fastjson.JSONObject.toJSONString(trayInfoDetail);

        loading(true);
        OkGo.<String>post(HttpPath.SIGN)
                .params("shipperId", shipperId)
                .params("groupId", groupId)
                .params("groupStu", groupStatus)
                .params("json", json)
                .params("trayInfoDetail", trayInfoDetails)
                .params("trayInfoDetailType", trayInfoDetailType + "")
                .params("systemType", "Android")
                .params("driverNo", driverNo)
                .params("driverId", idcardNo)
                .params("verificationResults", verificationResults)
                .params("longitudeLatitude", mLongitude + "," + mLatitude)
                .execute(new MyStringCallback() {
                    @Override
                    public void onTransformSuccess(String response) {
                        try {
                            damageInfos.clear();
                            updatItemImage("2", 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mSubmit.setClickable(true);
                        }
                    }

                    @Override
                    public void onTransformError(ErrorBean errorInfo) {
                        loading(false);
                        // These two server messages close the screen. Any other error keeps it
                        // open for a retry.
                        if (TextUtils.equals("签收失败", errorInfo.msg) || TextUtils.equals("不可签收", errorInfo.getMsg())) {
                            TmsToast.ShowShorttoast(SignConfirmActivity.this, errorInfo.msg);
                            mSubmit.setClickable(true);
                            finish();
                        } else {
                            TmsToast.ShowShorttoast(SignConfirmActivity.this, errorInfo.msg);
                            mSubmit.setClickable(true);
                        }
                    }
                });
    }

    @Override
    public void onClick2(int pos) {
        if (current.size() != 0) {
            current.remove(pos);
            picInfoList.remove(pos);

            adapter2.getDataList().remove(pos);
            adapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void onItem2(int pos) {
        Intent intent = new Intent(this, ImgDetailActivity.class);
        intent.putStringArrayListExtra("PicList", current);
        intent.putExtra("currentPos", pos);
        intent.putExtra("xiazai", false);
        startActivity(intent);
    }
}
