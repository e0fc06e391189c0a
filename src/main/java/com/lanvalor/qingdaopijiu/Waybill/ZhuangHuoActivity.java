/*
 * Records a driver's load or unload of a waybill: it reads the waybill data from the launching
 * intent, takes one AMap location fix, and collects watermarked photos in a three-column grid. On
 * submit, it checks the form and requires a non-zero position. A load first asks the server
 * whether face liveness verification is required; if it is, the flow runs FaceLivenessExpActivity,
 * uploads the face image and verifies the driver. Photos are then uploaded in parallel, their URLs
 * joined, and the load or unload PUT is sent. After that, local photo files are deleted and a
 * shipping note goes to LocationReportingUtils, whose callback finishes the screen. The submit
 * button's clickability serves as an in-flight guard, restored on every failure path.
 */
package com.lanvalor.qingdaopijiu.Waybill;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lanvalor.qingdaopijiu.Bean.EventBean;
import com.lanvalor.qingdaopijiu.Bean.PropertysBean;
import com.lanvalor.qingdaopijiu.Bean.VerifyIdentity;
import com.lanvalor.qingdaopijiu.Bean.VerifyIdentityOnOff;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.UploadsImage.ImagePickerZXAdapter;
import com.lanvalor.qingdaopijiu.UploadsImage.SelectDialog;
import com.lanvalor.qingdaopijiu.User.YunDanActivity;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.activity.FaceLivenessExpActivity;
import com.lanvalor.qingdaopijiu.activity.ImgDetailActivity;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.app.BaseApp;
import com.lanvalor.qingdaopijiu.compat.HttpResponse;
import com.lanvalor.qingdaopijiu.compat.JsonConvert;
import com.lanvalor.qingdaopijiu.compat.OkGoCompat;
import com.lanvalor.qingdaopijiu.compat.ToolUtils;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.Constant;
import com.lanvalor.qingdaopijiu.utils.ImageUtils;
import com.lanvalor.qingdaopijiu.utils.LocationReportingUtils;
import com.lanvalor.qingdaopijiu.utils.MoneyTextWatcher;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lanvalor.qingdaopijiu.utils.MySpecificationTextWatcher;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is shared between callbacks: the location listener fills latitude, longitude and
 * address, the picker result fills selectedImageList, and the network chains read both when
 * building the request.
 */
public class ZhuangHuoActivity extends BaseActivity {
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Quantity field, sent as "quantity"; its input watcher depends on coalUnit.
     */
    @BindView(R.id.et_num)
    EditText etDriverOperateNum;
    /**
     * Weight field, sent as "weight"; it is the only field onSubmitClicked requires when coalUnit
     * is "0".
     */
    @BindView(R.id.et_dun)
    EditText etCoalUnit;
    @BindView(R.id.tt_danwei)
    TextView ttDanwei;
    @BindView(R.id.tt_time)
    TextView ttTime;

    /**
     * These rows are hidden when coalUnit is "0" and shown otherwise.
     */
    @BindView(R.id.ll_zhuangche)
    LinearLayout ll_zhuangche;
    @BindView(R.id.ll_dun)
    View ll_dun;
    @BindView(R.id.view_dun)
    View view_dun;

    /**
     * Disabled when submission starts; each error branch and the location reporting failure
     * callback make it clickable again.
     */
    @BindView(R.id.tv_nick)
    TextView tvNextStep;//提交按钮
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * code is sent as "code", or as "mainOrderCode" when scanCode is 1; branchCode goes to the
     * identity endpoints and to location reporting; operateType picks load or unload.
     */
    private String branchCode, operateType, code;
    /**
     * Compared against operateType; any value other than "0", including null, takes the unload
     * path in onCreate and loadOrUnload.
     */
    public interface OperateType {
        //装货=0 ：卸货=1
        String Load = "0";
        String Unload = "1";
    }

    /**
     * A value of 1 switches load to HttpPath.TakeOrderAndLoad; it defaults to 0 when the extra is
     * absent.
     */
    private int scanCode;
    private String shippingNoteNumber;
    /**
     * Coordinates arrive as strings and are parsed only in getShippingNoteList; a null or empty
     * value becomes 0 there.
     */
    private String loadLatitude;
    private String loadLongitude;
    private String unloadLatitude;
    private String unloadLongitude;
    private String startCountrySubdivisionCode;
    private String endCountrySubdivisionCode;
    private String startAddress;
    private String stopAddress;
    //当前定位信息
    private double latitude = 0;
    /**
     * Zero in either coordinate means no fix yet, and onSubmitClicked refuses to submit until both
     * are non-zero.
     */
    private double longitude = 0;
    /**
     * Set only from a fix that carries a non-empty address; it feeds the photo watermark and falls
     * back to startAddress or stopAddress in the shipping note.
     */
    private String address;
    /**
     * Formats the submission time sent as "time", for example "2024-01-31 08:05:00"-style text.
     */
    private final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Indexes 0 and 1 are fixed slots filled from positions -2 and -3, kept as empty ImageItems
     * (null path) when unfilled; extra photos start at index 2. The same list instance is handed
     * to the adapter.
     */
    private ArrayList<ImageItem> selectedImageList;
    /**
     * Upper bound used to compute how many images the picker may return in one pass.
     */
    private final int maxImgCount = 9;
    private ImagePickerZXAdapter adapter;
    /**
     * Both picker launches use this code, and results are accepted only when the picker also
     * returns ImagePicker.RESULT_CODE_ITEMS.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    private String loadWeight;
    private String coalUnit;
    private String coalUnitName;
    /**
     * Remembers which grid cell opened the picker so onActivityResult knows where to put the
     * result: -2 slot 0, -3 slot 1, anything else appends.
     */
    private int clickedPosition = 0;
    /**
     * Reused list; getShippingNoteList clears it each time, so it holds exactly one entry when
     * handed over.
     */
    private final List<ShippingNoteInfo> shippingNoteInfos = new ArrayList<>();

    /** 高德定位 */
    public AMapLocationClientOption mLocationOption = null;
    //声明mLocationClient对象
    public AMapLocationClient mLocationClient = null;
    //声明定位监听回调
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (null != amapLocation) {
                // Each successful fix (error code 0) overwrites the coordinates, so until an
                // address arrives the latest fix wins.
                if (amapLocation.getErrorCode() == 0) {
                    latitude = amapLocation.getLatitude();
                    longitude = amapLocation.getLongitude();
                    if (!TextUtils.isEmpty(amapLocation.getAddress())) {
                        address = amapLocation.getAddress();
                        // After the first fix that includes an address the client is stopped,
                        // released and nulled, so onSubmitClicked and onDestroy skip it from then
                        // on.
                        mLocationClient.stopLocation();
                        mLocationClient.onDestroy();
                        mLocationClient = null;
                    }
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_way_zhuanghuo);
        ButterKnife.bind(this);
        // Missing string extras stay null; the "0".equals comparisons below tolerate that.
        coalUnit = getIntent().getStringExtra("extra_coal_unit");
        coalUnitName = getIntent().getStringExtra("extra_coal_unit_name");
        loadWeight = getIntent().getStringExtra("extra_load_weight");
        code = getIntent().getStringExtra("bar");
        operateType = getIntent().getStringExtra("extra_operate_type");
        branchCode = getIntent().getStringExtra("branchCode");
        scanCode = getIntent().getIntExtra("extra_scan_code", 0);
        shippingNoteNumber = getIntent().getStringExtra("shippingNoteNumber");
        loadLatitude = getIntent().getStringExtra("loadLatitude");
        loadLongitude = getIntent().getStringExtra("loadLongitude");
        unloadLatitude = getIntent().getStringExtra("unloadLatitude");
        unloadLongitude = getIntent().getStringExtra("unloadLongitude");
        startAddress = getIntent().getStringExtra("startAddress");
        stopAddress = getIntent().getStringExtra("stopAddress");
        startCountrySubdivisionCode = getIntent().getStringExtra("startCountrySubdivisionCode");
        endCountrySubdivisionCode = getIntent().getStringExtra("endCountrySubdivisionCode");
        // Registered on the shared LocationReportingUtils instance before any submission, because
        // load and unload end by calling onSdkAuthBeforeLoadOrUnload, whose outcome arrives here.
        LocationReportingUtils.INSTANCE.setCallBack(new LocationReportingUtils.LocationReportingCallBack() {
            @Override
            public void onSuccess(int sentStage) {
                // Only stages 1 and 5 complete the screen; any other reported stage does nothing
                // here.
                if (sentStage == 1||sentStage == 5) {
                    // Closes the loading indicator that has stayed up since submit.
                    loading(false);
                    if (ToolUtils.equals("0", operateType)) {
                        toast("装货成功");
                    } else {
                        toast("卸货成功");
                    }
                    // Tells the launching screen that a load or unload went through before
                    // closing.
                    setResult(YunDanActivity.LOADED_OR_UNLOADED);
                    finish();
                }
            }

            @Override
            public void onFailure(int ErrorCode, String ErrorInfo) {
                // Reporting failed after the server accepted the operation; the user can press
                // submit again.
                loading(false);
                tvNextStep.setClickable(true);
                toast(ErrorInfo);
            }
        });
        // Posts an EventBean flagged in-app on the default EventBus for whatever subscribers are
        // registered.
        EventBean eventBean = new EventBean();
        eventBean.setInapp(true);
        EventBus.getDefault().post(eventBean);
        // "0" means load; every other value shows the unload labels.
        if ("0".equals(operateType)) {
            tv_name.setText("装货");
            tvNextStep.setText("装货");
            ttDanwei.setText("装车吨位(吨)");
            ttTime.setText("装车时间");
            // With coalUnit "0" the quantity and weight rows are hidden and the label reads in
            // tons; otherwise the unit name from the intent is shown.
            if ("0".equals(coalUnit)) {
                ll_zhuangche.setVisibility(View.GONE);
                ll_dun.setVisibility(View.GONE);
                tv_num.setText("装车数量(吨)");
            } else {
                tv_num.setText("装车数量(" + coalUnitName + ")");
                ll_dun.setVisibility(View.VISIBLE);
                view_dun.setVisibility(View.VISIBLE);
                ll_zhuangche.setVisibility(View.VISIBLE);
            }
        } else {
            tv_name.setText("卸货");
            tvNextStep.setText("卸货");
            ttDanwei.setText("卸货吨位(吨)");
            ttTime.setText("卸货时间");
            if ("0".equals(coalUnit)) {
                ll_zhuangche.setVisibility(View.GONE);
                ll_dun.setVisibility(View.GONE);
                tv_num.setText("卸货数量(吨)");
            } else {
                tv_num.setText("卸货数量(" + coalUnitName + ")");
                ll_dun.setVisibility(View.VISIBLE);
                view_dun.setVisibility(View.VISIBLE);
                ll_zhuangche.setVisibility(View.VISIBLE);
            }
        }
        // Weight always gets the money-style watcher; quantity gets an integer specification
        // watcher only when coalUnit is "2".
        etCoalUnit.addTextChangedListener(new MoneyTextWatcher(etCoalUnit));
        if ("2".equals(coalUnit)) {
            etDriverOperateNum.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("int",
                    true, "", 20)
                    , etDriverOperateNum));
        } else {
            etDriverOperateNum.addTextChangedListener(new MoneyTextWatcher(etDriverOperateNum));
        }
        // Creates selectedImageList before anything else can read it.
        setAdapter();
        // AMap's privacy consent calls are made before constructing the client; the constructor
        // can throw, hence the try block.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        try {
            mLocationClient = new AMapLocationClient(this);
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            // Transport purpose and high accuracy, with address lookup on (the listener waits for
            // an address before stopping) and mock locations off.
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setMockEnable(false);
            if (null != mLocationClient) {
                mLocationClient.setLocationOption(mLocationOption);
                // Stop-then-start restarts locating if the client was already running.
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            }
        } catch (Exception e) {
            // If creation failed, mLocationClient stays null, the coordinates stay 0, and
            // submission stays blocked.
            e.printStackTrace();
        }
    }

    /**
     * Builds the photo grid over a fresh list. Position -1 is the add cell, -2 and -3 are the two
     * fixed slots, and zero or more is an existing photo.
     */
    private void setAdapter() {
        selectedImageList = new ArrayList<>();
        adapter = new ImagePickerZXAdapter(this, selectedImageList, maxImgCount, operateType);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ImagePickerZXAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickedPosition = position;
                // Add cell: offer camera or album, then append the results.
                if (position == -1) {
                    List<String> data = new ArrayList<>();
                    data.add("拍照");
                    data.add("相册");
                    showDialog(new SelectDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
                            switch (which) {
                                case 0: //拍照
                                    //打开选择,本次允许选择的数量
                                    if (selectedImageList.size() == 0) {
                                        // The limit leaves room for the two fixed slots that will
                                        // be inserted when the list is empty: empty gives 9 - 2 =
                                        // 7, and a list of 3 gives 6. The camera branch sets it
                                        // only when the list is empty, so otherwise the limit last
                                        // set on the shared ImagePicker stays in effect.
                                        ImagePicker.getInstance().setSelectLimit(maxImgCount -
                                                (selectedImageList.size() != 0 ? selectedImageList.size() : 2));
                                    }
                                    Intent intentt = new Intent(ZhuangHuoActivity.this, ImageGridActivity.class);
                                    // Opens the camera directly instead of the gallery grid.
                                    intentt.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                    startActivityForResult(intentt, REQUEST_CODE_SELECT);
                                    break;
                                case 1://相册
                                    ImagePicker.getInstance().setSelectLimit(maxImgCount -
                                            (selectedImageList.size() != 0 ? selectedImageList.size() : 2));
                                    Intent intent = new Intent(ZhuangHuoActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, data);
                } else if (position == -2 || position == -3) {
                    // Each fixed slot holds one image, so both choices limit the picker to 1.
                    List<String> data = new ArrayList<>();
                    data.add("拍照");
                    data.add("相册");
                    showDialog(new SelectDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
                            switch (which) {
                                case 0: //拍照
                                    //打开选择,本次允许选择的数量
                                    ImagePicker.getInstance().setSelectLimit(1);
                                    Intent intentt = new Intent(ZhuangHuoActivity.this, ImageGridActivity.class);
                                    intentt.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                    startActivityForResult(intentt, REQUEST_CODE_SELECT);
                                    break;
                                case 1: //相册
                                    ImagePicker.getInstance().setSelectLimit(1);
                                    Intent intent = new Intent(ZhuangHuoActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, data);
                } else {
                    //打开预览
                    List<String> arrPaths = new ArrayList<>();
                    // The preview gets only real paths, so empty fixed slots are dropped from the
                    // list.
                    for (int i = 0; i < selectedImageList.size(); i++) {
                        if (!TextUtils.isEmpty(selectedImageList.get(i).path)) {
                            arrPaths.add(selectedImageList.get(i).path);
                        }
                    }
                    int index=position;
                    // Shifts the adapter position by the number of empty fixed slots before it.
                    // Example: slot 0 empty, slot 1 filled, position 2 gives paths [slot1, item2]
                    // and index 1; both slots empty and position 3 gives index 1, which is the
                    // second extra.
                    if (index > 1 && TextUtils.isEmpty(selectedImageList.get(0).path)&&TextUtils.isEmpty(selectedImageList.get(1).path)) {
                        index=index-2;
                    }else if (index > 0 && (TextUtils.isEmpty(selectedImageList.get(0).path)||(index > 1 && TextUtils.isEmpty(selectedImageList.get(1).path)))) {
                        index=index-1;
                    }
                    Intent intent1 = new Intent(ZhuangHuoActivity.this,
                            ImgDetailActivity.class);
                    intent1.putStringArrayListExtra("PicList",
                            (ArrayList<String>) arrPaths);
                    intent1.putExtra("currentPos", index);
                    intent1.putExtra("xiazai", false);
                    startActivity(intent1);
                }
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                // Fixed slots are reset to an empty ImageItem so later positions keep their
                // meaning; extras are removed, shifting the photos after them down by one. The
                // file at the path is deleted either way.
                if (position == 0) {
                    AppUtils.deleteFolder(selectedImageList.get(0).path);
                    selectedImageList.set(0, new ImageItem());
                } else if (position == 1) {
                    AppUtils.deleteFolder(selectedImageList.get(1).path);
                    selectedImageList.set(1, new ImageItem());
                } else {
                    AppUtils.deleteFolder(selectedImageList.get(position).path);
                    selectedImageList.remove(position);
                }
                adapter.setImages(selectedImageList);
            }
        });
    }

    /**
     * Showing a dialog on a finishing activity would fail, so it is skipped then.
     */
    private void showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Every returned image is rewritten with a watermark of the current time, the
                    // address (or empty text), and the coordinates, which are 0 before a fix. Its
                    // path is replaced so that later uploads send the watermarked file.
                    for (int k = 0; k < images.size(); k++) {
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        String addr = "";
                        if (ToolUtils.isNotEmpty(address)) {
                            addr = address;
                        }
                        String images_pat = ImageUtils.saveBitmapShuiYIN(this,
                                images.get(k).path,
                                sdf1.format(new Date()), addr, "经纬度" + longitude + "," + latitude);
                        images.get(k).setPath(images_pat);
                    }
                    // Slot 0: replace it if the list has any entry; otherwise insert the image
                    // plus an empty slot 1, giving size 2.
                    if (clickedPosition == -2) {
                        if (selectedImageList.size() >= 1) {
                            selectedImageList.set(0, images.get(0));
                        } else {
                            selectedImageList.add(0, images.get(0));
                            selectedImageList.add(1, new ImageItem());
                        }
                    } else if (clickedPosition == -3) {
                        // Slot 1: from an empty list, insert an empty slot 0 first; with one
                        // entry, insert at index 1; otherwise replace index 1.
                        if (selectedImageList.size() == 0) {
                            selectedImageList.add(0, new ImageItem());
                            selectedImageList.add(1, images.get(0));
                        } else if (selectedImageList.size() == 1) {
                            selectedImageList.add(1, images.get(0));
                        } else {
                            selectedImageList.set(1, images.get(0));
                        }
                    } else {
                        // Appending pads the list to two fixed slots first, so extras always start
                        // at index 2. Example: an empty list plus 3 picks becomes [empty, empty,
                        // a, b, c].
                        if (selectedImageList.size() == 0) {
                            selectedImageList.add(0, new ImageItem());
                            selectedImageList.add(1, new ImageItem());
                            selectedImageList.addAll(images);
                        } else if (selectedImageList.size() == 1) {
                            selectedImageList.add(1, new ImageItem());
                            selectedImageList.addAll(images);
                        } else {
                            selectedImageList.addAll(images);
                        }
                    }
                    adapter.setImages(selectedImageList);
                }
            }
        } else if (requestCode == 3335 && resultCode == FaceLivenessExpActivity.RESULT_FACE) {
            // Result of the liveness screen launched with request code 3335. Flag 1 continues by
            // decoding the base64 best image to a bitmap, saving it, and uploading it.
            String bestImage = data.getStringExtra("bestImage0");
            int type = data.getIntExtra("flag", 0);
            if (type == 1) {
                loading(true);
                Bitmap bitmap = ImageUtils.base64ToBitmap(bestImage);
                String faceImagePath =
                        ImageUtils.saveBitmapInPath(this, bitmap);
                File file = new File(faceImagePath);
                uploadLivenessImage(file);
            } else {
                // Any other flag ends the attempt and lets the user submit again.
                toast("检测失败请重试");
                tvNextStep.setClickable(true);
            }
        }
    }

    /***
     * 活体检测头像上传
     */
    public void uploadLivenessImage(final File file) {
        // Multipart POST carrying the token and device id from preferences. The response's "data"
        // string is taken as the image URL and passed to getDriverVerifyIdentity; JSON and
        // transport errors clear loading and re-enable submit.
        OkGo.<String>post(HttpPath.fileUpload)
                .headers("Authorization", "Bearer " + MyPreferenceManager.getString("token"))
                .headers("deviceId",MyPreferenceManager.getString("deviceid"))
                .params("file", file)
                .execute(new MyStringCallback() {
                    @Override
                    public void onTransformSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            String imgUrl = json.getString("data");
                            //验证身份
                            getDriverVerifyIdentity(imgUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            tvNextStep.setClickable(true);
                            loading(false);
                        }
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        loading(false);
                        tvNextStep.setClickable(true);
                    }
                });

    }

    /**
     * Uploads every slot that has a path. Empty fixed slots are filtered out, each file is
     * uploaded on the io scheduler, and each response is checked and mapped to its data string.
     * The results are collected into one list and joined by commas, then the operation is sent on
     * the main thread. flatMap merges uploads as they finish, so URL order follows completion
     * rather than slot order. One failed upload sends the whole chain to the error handler.
     */
    private void newUploadImage() {

        LogUtils.w("newUploadImage," + selectedImageList);
        if (selectedImageList == null || selectedImageList.isEmpty()) return;
        LogUtils.e("newUploadImage", "ImageItems: " + GsonUtils.toJson
                (selectedImageList));
        ZhuangHuoActivity loadOrUnloadActivity = this;
        Observable.fromIterable(selectedImageList)
                .subscribeOn(Schedulers.io())
                .filter(imageItem -> ToolUtils.isNotEmpty(imageItem.getPath()))
                .map(ImageItem::getPath)
                .flatMap(itemImagePath -> {
                    LogUtils.e("newUploadImage", "itemImagePath: " + itemImagePath);
                    return OkGoCompat.<HttpResponse<String>>upload(HttpPath.fileUpload, FileUtils.getFileByPath(itemImagePath))
                            .converter(new JsonConvert<HttpResponse<String>>() {
                            })
                            .adapt(new ObservableBody<HttpResponse<String>>())
                            .subscribeOn(Schedulers.io());
                })
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .toList()
                .map(selectedImagePathListToString())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(uploadedImageUrl -> loadOrUnloadActivity.loadOrUnload(uploadedImageUrl),
                        throwable -> {
                            throwable.printStackTrace();
                            toast(throwable.getMessage());
                            loading(false);
                            tvNextStep.setClickable(true);
                        });
    }

    /**
     * Builds the form shared by load and unload. Coordinates are stringified doubles, time is now,
     * and imgUrl is the joined URLs or "," when no photo was sent.
     */
    private void loadOrUnload(String imgUrl) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("longitude", String.valueOf(longitude));
        hashMap.put("latitude", String.valueOf(latitude));
        hashMap.put("weight", etCoalUnit.getText().toString());
        hashMap.put("quantity", etDriverOperateNum.getText().toString());
        hashMap.put("time", dateFormat.format(System.currentTimeMillis()));
        hashMap.put("imgUrl", imgUrl);
        if (ToolUtils.equals(OperateType.Load, operateType)) {
            LogUtils.w("load");
            load(hashMap);
        } else {
            LogUtils.w("unload");
            unload(hashMap);
        }
    }

    private void unload(HashMap<String, String> hashMap) {
        // Unload identifies the waybill only by "code".
        hashMap.put("code", code);
        OkGoCompat.<HttpResponse<Object>>put(HttpPath.yundan_xie, hashMap)
                .converter(new JsonConvert<HttpResponse<Object>>() {
                })
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(OkGoCompat.observerCodeCheck())
                .as(bindLifecycle())
                .subscribe((HttpResponse<Object> httpResponse) -> {
                    // Once the server accepts, the watermarked local files are deleted. Reporting
                    // then starts, and its callback closes the screen, so loading stays shown
                    // until then.
                    if (selectedImageList != null && selectedImageList.size() > 0) {
                        for (ImageItem imageItem : selectedImageList) {
                            if (ToolUtils.isNotEmpty(imageItem.getPath())) {
                                AppUtils.deleteFolder(imageItem.getPath());
                            }
                        }
                    }
                    LocationReportingUtils.INSTANCE.onSdkAuthBeforeLoadOrUnload(branchCode, operateType, getShippingNoteList());
                }, throwable -> {
                    loading(false);
                    tvNextStep.setClickable(true);
                    toast(throwable.getMessage());
                });
    }

    private void load(HashMap<String, String> hashMap) {
        String url;
        // scanCode 1 sends code as "mainOrderCode" to the take-order-and-load endpoint; otherwise
        // it is sent as "code" to the plain load endpoint.
        if (scanCode == 1) {
            hashMap.put("mainOrderCode", code);
            url = HttpPath.TakeOrderAndLoad;
        } else {
            url = HttpPath.yundan_zhaung;
            hashMap.put("code", code);
        }
        LogUtils.e("load:", GsonUtils.toJson(hashMap));
        OkGoCompat.<HttpResponse<Object>>put(url, hashMap)
                .converter(new JsonConvert<HttpResponse<Object>>() {
                })
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(OkGoCompat.observerCodeCheck())
                .as(bindLifecycle())
                .subscribe((HttpResponse<Object> httpResponse) -> {
                    // As with unload, local photo files are removed after a successful PUT, before
                    // reporting starts.
                    if (selectedImageList != null && selectedImageList.size() > 0) {
                        for (ImageItem imageItem : selectedImageList) {
                            if (ToolUtils.isNotEmpty(imageItem.getPath())) {
                                AppUtils.deleteFolder(imageItem.getPath());
                            }
                        }
                    }
                    LocationReportingUtils.INSTANCE.onSdkAuthBeforeLoadOrUnload(branchCode, operateType, getShippingNoteList());
                }, throwable -> {
                    loading(false);
                    tvNextStep.setClickable(true);
                    toast(throwable.getMessage());
                });
    }

    /**
     * Builds the single shipping note for reporting. For a load, the start is the current fix and
     * the end comes from the intent; for an unload, the reverse. Missing intent coordinates become
     * 0. Example: an unload with loadLatitude "" sets the start latitude to 0 and the end latitude
     * to the live fix.
     */
    private List<ShippingNoteInfo> getShippingNoteList() {
        shippingNoteInfos.clear();
        ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
        shippingNoteInfo.setShippingNoteNumber(shippingNoteNumber);
        shippingNoteInfo.setSerialNumber("0000");//serialNumber写死为“0000”
        shippingNoteInfo.setVehicleNumber(Constant.getVehicleNumber());
        shippingNoteInfo.setDriverName(Constant.getDriverName());
        if (operateType.equals(OperateType.Load)) {
            shippingNoteInfo.setStartLatitude(latitude);
            shippingNoteInfo.setStartLongitude(longitude);
            // Prefers the geocoded address of the live fix and falls back to the intent's address
            // text.
            shippingNoteInfo.setStartLocationText(!TextUtils.isEmpty(address) ? address : startAddress);
            shippingNoteInfo.setEndLatitude(!TextUtils.isEmpty(unloadLatitude) ? Double.parseDouble(unloadLatitude) : 0);
            shippingNoteInfo.setEndLongitude(!TextUtils.isEmpty(unloadLongitude) ? Double.parseDouble(unloadLongitude) : 0);
            shippingNoteInfo.setEndLocationText(stopAddress);
            shippingNoteInfo.setStartCountrySubdivisionCode(startCountrySubdivisionCode);
            shippingNoteInfo.setEndCountrySubdivisionCode(endCountrySubdivisionCode);
        } else {
            shippingNoteInfo.setEndLatitude(latitude);
            shippingNoteInfo.setEndLongitude(longitude);
            shippingNoteInfo.setStartLatitude(!TextUtils.isEmpty(loadLatitude) ? Double.parseDouble(loadLatitude) : 0);
            shippingNoteInfo.setStartLongitude(!TextUtils.isEmpty(loadLongitude) ? Double.parseDouble(loadLongitude) : 0);
            shippingNoteInfo.setStartCountrySubdivisionCode(startCountrySubdivisionCode);
            shippingNoteInfo.setEndCountrySubdivisionCode(endCountrySubdivisionCode);
            shippingNoteInfo.setStartLocationText(startAddress);
            shippingNoteInfo.setEndLocationText(!TextUtils.isEmpty(address) ? address : stopAddress);
        }
        shippingNoteInfos.add(shippingNoteInfo);
        return shippingNoteInfos;
    }

    /**
     * Joins the uploaded URLs with commas, skipping any entry equal to "add" and dropping the
     * trailing comma. Example: ["u1", "add", "u2"] gives "u1,u2". An empty list gives ",", the
     * same value sent when no photos exist.
     */
    private Function<List<String>, String> selectedImagePathListToString() {
        return list1 -> {
            StringBuilder tempImgUrl = new StringBuilder();
            for (String s : list1) {
                if (ToolUtils.equals("add", s))
                    continue;
                tempImgUrl.append(s).append(",");
            }
            if (tempImgUrl.length() == 0)
                return ",";
            tempImgUrl = new StringBuilder(tempImgUrl.deleteCharAt(tempImgUrl.length() - 1).toString());
            return tempImgUrl.toString();
        };
    }

    @OnClick(R.id.image_back)
    public void onNavigationBackClicked() {
        finish();
    }


    /**
     * Validates the form, then starts the submit chain. With coalUnit "0" only weight is required;
     * otherwise quantity and weight both are. A load detours through the liveness-requirement
     * check, while an unload goes straight to photo upload.
     */
    @OnClick(R.id.tv_nick)
    public void onSubmitClicked() {
        String num = etDriverOperateNum.getText().toString();
        String coll = etCoalUnit.getText().toString();
        if ("0".equals(coalUnit)) {
            if (TextUtils.isEmpty(coll)) {
                toast("请填写完整");
                return;
            }
        } else {
            if (TextUtils.isEmpty(num) || TextUtils.isEmpty(coll)) {
                toast("请填写完整");
                return;
            }
        }
        //需要有经纬度信息才能提交
        if (longitude != 0 && latitude != 0) {
            // Blocks repeat taps until a failure path re-enables the button or the screen
            // finishes.
            tvNextStep.setClickable(false);
            loading(true);
            if (ToolUtils.equals(OperateType.Load, operateType)) {
                getDriverVerifyIdentityOnOff();
            } else {
                onImageUploadCheck();
            }
        } else {
            // mLocationClient is null here when creation failed in onCreate or the client was
            // already released; then only the toast is shown.
            if (null != mLocationClient) {
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            }
            toast("位置信息为空，请开启定位功能");
        }
    }

    /**
     * 配置基本参数
     */

    private void setFaceConfig() {
        // Reads the current config from the FaceSDKManager singleton, adjusts it, and writes it
        // back. It has to run before FaceLivenessExpActivity starts, which
        // getDriverVerifyIdentityOnOff ensures. The action list and randomness come from BaseApp
        // statics.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 设置活体动作
        config.setLivenessTypeList(BaseApp.livenessList);
        // 设置动作活体是否随机
        config.setLivenessRandom(BaseApp.isLivenessRandom);
        // 设置模糊度阈值
        config.setBlurnessValue(0.5f);
        // 设置亮度阈值
        config.setBrightnessValue(40f);
        // 设置裁剪图片宽高
        config.setCropFaceValue(400);
        // 设置pitch
        config.setHeadPitchValue(10);
        // 设置roll
        config.setHeadRollValue(10);
        // 设置yaw
        config.setHeadYawValue(10);
        // 设置最小检测人脸阈值
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        // 设置遮挡阈值
        config.setOcclusionValue(0.5f);
        // 是否检测质量
        config.setCheckFaceQuality(true);
        // 设置检测线程数
        config.setFaceDecodeNumberOfThreads(2);
        // 提交FaceConfig
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    /**
     * 查询 单位是否开启活体校验
     */
    private void getDriverVerifyIdentityOnOff() {
        // Asks the server whether this branch requires identity verification, mapping the checked
        // response to its data. A toVerifyIdentity of "1" starts the liveness flow; any other
        // value goes straight to photo upload with loading still shown. Errors re-enable submit.
        HashMap<String, String> map = new HashMap<>();
        map.put("branchCode", branchCode);
        OkGoCompat.<HttpResponse<VerifyIdentityOnOff>>get(HttpPath.driververifyIdentityOnOff, map)
                .converter(new JsonConvert<HttpResponse<VerifyIdentityOnOff>>() {
                })
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> loading(true))
                .as(bindLifecycle())
                .subscribe((VerifyIdentityOnOff httpResponse) -> {
                    if (ToolUtils.equals("1", httpResponse.getToVerifyIdentity())) {
                        toast("请先进行身份验证");
                        loading(false);
                        setFaceConfig();
                        Intent intent1 = new Intent(this, FaceLivenessExpActivity.class);
                        // Request code 3335 is the one onActivityResult matches for the liveness
                        // result.
                        startActivityForResult(intent1, 3335);
                    } else {
                        onImageUploadCheck();
                    }
                }, throwable -> {
                    loading(false);
                    toast(throwable.getMessage());
                    tvNextStep.setClickable(true);
                });
    }


    private void onImageUploadCheck() {
        // A non-empty list may still hold only empty fixed slots, for example after deleting both
        // slot photos. The upload chain then filters everything out, toList emits an empty list,
        // and the join yields ",".
        if (selectedImageList.size() > 0) {
            newUploadImage();
        } else {
            loadOrUnload(",");
        }
    }

    /**
     * 验证司机身份
     */

    private void getDriverVerifyIdentity(String imageUrl) {
        // Sends the uploaded face image URL with livenessVerify "1" and the branch code. This
        // chain keeps the whole response, so data.getPass() and msg are both readable. A pass of
        // "1" continues to photo upload; otherwise the server message plus a hint is shown.
        HashMap<String, String> map = new HashMap<>();
        map.put("imageUrl", imageUrl);
        map.put("livenessVerify", "1");
        map.put("branchCode", branchCode);
        OkGoCompat.<HttpResponse<VerifyIdentity>>get(HttpPath.driververifyIdentityOnOff, map)
                .converter(new JsonConvert<HttpResponse<VerifyIdentity>>() {
                })
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheck())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> loading(true))
                .as(bindLifecycle())
                .subscribe((HttpResponse<VerifyIdentity> httpResponse) -> {
                    if (ToolUtils.equals("1", httpResponse.data.getPass())) {
                        toast("认证成功！");
                        loading(false);
                        onImageUploadCheck();
                    } else {
                        String msg = httpResponse.msg + "请确认您的认证信息上传的是本人身份证照片！";
                        toast(msg);
                        loading(false);
                        tvNextStep.setClickable(true);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // Any failure in the request or the code check is reported with the same
                    // generic message.
                    toast("解析失败");
                    loading(false);
                    tvNextStep.setClickable(true);
                });
    }

    @Override
    protected void onDestroy() {
        // Releases the location client only if the listener has not already released it after an
        // address fix.
        super.onDestroy();
        //销毁定位客户端
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }
}
