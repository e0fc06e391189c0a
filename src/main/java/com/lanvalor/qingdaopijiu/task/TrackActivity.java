/*
 * Provides a screen that reports a shipment either as an arrival exception (flag 0) or as an
 * in-transit tracking entry (flag 1), attaching a device location and up to ten photos. initViews
 * reads the launching intent's extras, sets which layouts show for the chosen mode, and starts a
 * location request whose callback fills coordinate and the address label. The submit button needs
 * a coordinate before it calls arrExt or report, and report also needs an exception type chosen
 * from the picker. When either request succeeds with photos queued, updatToImage uploads them and
 * the screen finishes; without photos it finishes at once.
 */
package com.lanvalor.qingdaopijiu.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.UploadsImage.SelectDialog;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.activity.ImgDetailActivity;
import com.lanvalor.qingdaopijiu.adapter.PhotoAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.FileSizeUtil;
import com.lanvalor.qingdaopijiu.utils.ImageUtils;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lanvalor.qingdaopijiu.utils.TmsToast;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also acts as the PhotoAdapter's click listener: a tap on a photo opens the viewer, and the other
 * callback deletes that photo.
 */
public class TrackActivity extends BaseActivity implements PhotoAdapter.OnItemClickListener {

    private TextView mTitle, mTimes, mNumber, mTrackNumber, mTxtTrackNumber, mTrackReceive,
            mTxtTrackReceive, mTrackTimes, mTxtTrackTimes, mChoose, mTvChoose;
    private Button mSubmit;
    private ImageView mBack, imageView;
    private ConstraintLayout mTopBar;
    private ConstraintLayout mErrorLayout, mTrackLayout, mLocationInfo;
    private LinearLayout mErrorOne;
    private Switch mErrorSwitcher, mTracksSwitcher;
    private EditText mEditText;
    private TextView mTxtErrorNumber, mTxtErrorTime;
    private TextView mTrackAbnormal, mTracksAbnormal;
    private View mView, mView3, mView4, mView6, mView9, view10;
    private LinearLayout mAddPic;
    private ImageView mLocation;
    private TextView mTxtAddress;
    private RecyclerView mRecyclerView2;
    private PhotoAdapter adapter;

    /**
     * Local file paths of the saved, size-checked photos, in the order they were added; the
     * upload, the viewer and the thumbnail grid all read this list.
     */
    private ArrayList<String> list;
    /**
     * Mode taken from the intent: 0 shows the arrival-exception layout and submits through arrExt,
     * 1 shows the tracking layout and submits through report; any other value shows neither and
     * the submit button does nothing.
     */
    private int flag;
    /**
     * coordinate stays null until the first usable fix, and submit uses that null to decide
     * whether to retry location instead of sending.
     */
    private String shipperId, groupId, name, time, address, shipperNumber, coordinate;
    private AMapLocationClient mMLocationClient;
    private OptionsPickerView mOptionType;
    /**
     * Order matters: the picker returns an index into this list, and report turns the chosen text
     * into a numeric code by matching these same strings.
     */
    private final List<String> mTypeNameList = new ArrayList<>();
    //获取当前纬度
    public double mLatitude;
    //获取当前经度
    public double mLongitude;
    //地址
    public String mAddress;
    public static final int REQUEST_CODE_SELECT = 100;        //选择

    private ArrayList<ImageItem> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_error_track);
        initViews();
        getType();
    }

    /**
     * Fills the type list before building the picker, because setPicker in initEnergy takes the
     * list's contents as its options.
     */
    private void getType() {
        mTypeNameList.add("堵车");
        mTypeNameList.add("车辆故障");
        mTypeNameList.add("不可抗力");
        mTypeNameList.add("发运延迟");
        mTypeNameList.add("跟踪延迟");
        initEnergy();
    }

    /**
     * Builds the exception-type picker once; the chooser's click listener later only shows it.
     */
    private void initEnergy() {
        mOptionType = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the row index in mTypeNameList; the second and third levels are
                // unused because only one list is set.
                mTvChoose.setText(mTypeNameList.get(options1));
            }
        }).setTitleText("选择异常类型").build();
        mOptionType.setPicker(mTypeNameList);
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        list = new ArrayList<>();
        mTopBar = findViewById(R.id.top_bar);
        mBack = findViewById(R.id.back);
        mTitle = findViewById(R.id.title);
        imageView = findViewById(R.id.imageView);
        mErrorOne = findViewById(R.id.error_one);
        mLocationInfo = findViewById(R.id.location_info);
        mLocation = findViewById(R.id.location);
        mTxtAddress = findViewById(R.id.txt_address);
        mErrorLayout = findViewById(R.id.error_layout);
        mNumber = findViewById(R.id.number);
        mTxtErrorNumber = findViewById(R.id.txt_error_number);
        mView = findViewById(R.id.view);
        mTimes = findViewById(R.id.times);
        mTxtErrorTime = findViewById(R.id.txt_error_time);
        mView3 = findViewById(R.id.view3);
        mTrackAbnormal = findViewById(R.id.track_abnormal);
        mErrorSwitcher = findViewById(R.id.error_switcher);
        mTrackLayout = findViewById(R.id.track_layout);
        mTrackNumber = findViewById(R.id.track_number);
        mTxtTrackNumber = findViewById(R.id.txt_track_number);
        mView4 = findViewById(R.id.view4);
        mTrackReceive = findViewById(R.id.track_receive);
        mTxtTrackReceive = findViewById(R.id.txt_track_receive);
        mView9 = findViewById(R.id.view9);
        mTrackTimes = findViewById(R.id.track_times);
        mTxtTrackTimes = findViewById(R.id.txt_track_times);
        mView6 = findViewById(R.id.view6);
        mTracksAbnormal = findViewById(R.id.tracks_abnormal);
        mTracksSwitcher = findViewById(R.id.tracks_switcher);
        mSubmit = findViewById(R.id.submit);
        mAddPic = findViewById(R.id.add_pic);
        mRecyclerView2 = findViewById(R.id.recyclerView2);
        mEditText = findViewById(R.id.editText);
        mChoose = findViewById(R.id.choose);
        mTvChoose = findViewById(R.id.tv_choose);
        view10 = findViewById(R.id.view10);

        // A tap anywhere on the top bar, not only on the back icon, closes the screen.
        mTopBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //跳转传值
        Intent intent = getIntent();
        // If the intent carries no flag, getIntExtra returns 0, so the screen falls back to
        // arrival-exception mode.
        if (intent != null) {
            //flag == 0  跟踪异常  flag == 1 跟踪上报
            flag = intent.getIntExtra("flag", 0);
            shipperId = intent.getStringExtra("shipperId");
            shipperNumber = intent.getStringExtra("shipperNumber");
            groupId = intent.getStringExtra("groupId");
            address = intent.getStringExtra("address");
            time = intent.getStringExtra("time");
            name = intent.getStringExtra("name");
            // 根据不同状态显示不同view
            switch (flag) {
                case 0:  //异常跟踪
                    // Only the exception mode keeps the screen on and uses the coloured bar with
                    // white title and back icon.
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    setStatusBarColor(this, ContextCompat.getColor(this, R.color.qingpi));
                    StatusBarLightMode(this);
                    mTopBar.setBackgroundResource(R.color.qingpi);
                    mBack.setImageResource(R.mipmap.back_white);
                    mTxtTrackNumber.setText(name);
                    mTxtAddress.setText(address);
                    mErrorOne.setVisibility(View.VISIBLE);
                    mErrorLayout.setVisibility(View.VISIBLE);
                    mTrackLayout.setVisibility(View.GONE);
                    mEditText.setText("已到达目的地，到货异常。");
                    mSubmit.setText("提交人工受理");
                    mTitle.setText("运单号：" + shipperNumber);
                    mTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
                    // Address and time only overwrite the layout's default text when the extras
                    // are present and non-empty.
                    if (ObjectUtils.isNotEmpty(address)) {
                        mTxtTrackReceive.setText(address);
                    }
                    if (ObjectUtils.isNotEmpty(time)) {
                        mTxtTrackTimes.setText(time);
                    }
                    break;
                case 1:  //跟踪上报
                    mTitle.setText("增加在途跟踪");
                    mErrorOne.setVisibility(View.GONE);
                    mErrorLayout.setVisibility(View.GONE);
                    mTrackLayout.setVisibility(View.VISIBLE);
                    mEditText.setHint("这里是备注~");
                    mSubmit.setText("上传跟踪");
                    mTxtErrorNumber.setText(shipperNumber);
                    if (ObjectUtils.isNotEmpty(time)) {
                        mTxtErrorTime.setText(time);
                    }
                    // The type chooser, its label and its divider are shown only while the
                    // abnormal switch is on; its click listener is set each time the switch turns
                    // on.
                    mErrorSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                mTvChoose.setVisibility(View.VISIBLE);
                                mChoose.setVisibility(View.VISIBLE);
                                view10.setVisibility(View.VISIBLE);
                                mTvChoose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mOptionType != null) {
                                            mOptionType.show();
                                        }
                                    }
                                });
                            } else {
                                mTvChoose.setVisibility(View.GONE);
                                mChoose.setVisibility(View.GONE);
                                view10.setVisibility(View.GONE);
                            }
                        }
                    });
                    break;
            }
        }
        //实时监听文本域变化
        mEditText.addTextChangedListener(new TextWatcher());

        // Tapping the image retries location on demand, for example after a failed or stale fix.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMap();
            }
        });

        //打开加载界面
        startMap();

        //提交按钮
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch calls startMap again when no coordinate has arrived yet, so a second
                // tap can succeed once the fix comes in.
                switch (flag) {
                    case 0:  //异常跟踪
                        if (TextUtils.isEmpty(coordinate)) {
                            startMap();
                            TmsToast.ShowShorttoast(TrackActivity.this, "定位失败,请稍后再试");
                            return;
                        }
                        arrExt();
                        break;
                    case 1:  //跟踪上报
                        // "请选择" is compared as the chooser's initial text; an empty label is also
                        // treated as no choice made.
                        if (TextUtils.equals(mTvChoose.getText(), "请选择") ||
                                TextUtils.equals(mTvChoose.getText(), "")) {
                            TmsToast.ShowShorttoast(TrackActivity.this, "请选择异常类型");
                            return;
                        }
                        if (TextUtils.isEmpty(coordinate)) {
                            startMap();
                            TmsToast.ShowShorttoast(TrackActivity.this, "定位失败,请稍后再试");
                            return;
                        }
                        report();
                        break;
                }
            }
        });
        mAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ten photos is the cap; the eleventh tap only shows a toast and never opens the
                // picker.
                if (list != null && list.size() >= 10) {
                    toast("最多上传10张图片");
                } else {
                    uploadPic();
                }
            }
        });
    }

    //到货异常： arrExt
    //参数说明：
    /*
     * shipperId         运单id
     * arrExt            到货异常原因
     * coordinate        坐标
     * groupId           组队id
     * currAddress       当前地址
     * remark            备注
     * deviceNo          车牌号
     * driverId          司机证件号
     *
     * */
    private void arrExt() {
        // A blank remark is left out of the request entirely instead of being sent as an empty
        // value.
        String remark = mEditText.getText().toString().trim();
        String deviceNo = MyPreferenceManager.getString("deviceNo","");
        String idCard = MyPreferenceManager.getString("idCard", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("shipperId", shipperId);
        // arrExt and currAddress both take the address label's text, which after a fix includes
        // the location prefix written by startMap.
        map.put("arrExt", mTxtAddress.getText().toString());
        map.put("coordinate", coordinate);
        map.put("groupId", groupId);
        if (ObjectUtils.isNotEmpty(remark)) {
            map.put("remark", remark);
        }
        map.put("currAddress", mTxtAddress.getText().toString());
        map.put("deviceNo", deviceNo);
        map.put("driverId", idCard);
        // Sent as a GET with the map as its parameters, while report uses POST.
        OkgoUtils.get(HttpPath.ARR_EXT, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(final String optBean) {
                loading(false);
                // Image type "3" tags photos uploaded after an arrival exception; with no photos
                // the screen closes straight away.
                if (list.size()!=0 && list!=null)
                updatToImage("3");
                else finish();
                TmsToast.ShowShorttoast(TrackActivity.this, "操作成功");
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                TmsToast.ShowShorttoast(TrackActivity.this, errorBean.getMsg());
            }
        });
    }

    //运单跟踪上传：report
    //参数说明：
    /*
     * shipperId        运单id
     * coordinate       坐标（经度,纬度）
     * currAddress      当前地址
     * createUser       创建人
     * isAbnormal       是否异常（1:是）
     * trackDetail      异常说明（1:堵车 2:车辆故障 3:不可抗力 4:发运延迟 5:跟踪延迟）
     * remark           备注
     * vehicleNo        车牌号
     * driverId         司机证件号
     *
     * */
    private void report() {
        // The user name, plate number and ID number come from stored preferences and default to
        // empty strings when absent.
        String remark = mEditText.getText().toString().trim();
        String deviceNo = MyPreferenceManager.getString("deviceNo","");
        String idCard = MyPreferenceManager.getString("idCard","");
        String userName = MyPreferenceManager.getString("name", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("shipperId", shipperId);
        map.put("coordinate", coordinate);
        map.put("createUser", userName);
        // isAbnormal is sent only as "1"; with the switch off the key is omitted instead of being
        // sent as another value.
        if (mErrorSwitcher.isChecked()) {
            map.put("isAbnormal", "1");
        }
        // Maps the chosen text to codes 1–4 in list order; any other text, including the fifth
        // type, becomes "5". For example, choosing "发运延迟" sends trackDetail "4".
        if (TextUtils.equals("堵车", mTvChoose.getText().toString())) {
            map.put("trackDetail", "1");
        } else if (TextUtils.equals("车辆故障", mTvChoose.getText().toString())) {
            map.put("trackDetail", "2");
        } else if (TextUtils.equals("不可抗力", mTvChoose.getText().toString())) {
            map.put("trackDetail", "3");
        } else if (TextUtils.equals("发运延迟", mTvChoose.getText().toString())) {
            map.put("trackDetail", "4");
        } else {
            map.put("trackDetail", "5");
        }
        if (ObjectUtils.isNotEmpty(remark)) {
            map.put("remark", remark);
        }
        map.put("currAddress", mTxtAddress.getText().toString());
        map.put("vehicleNo", deviceNo);
        map.put("driverId", idCard);
        // The request body matches the parameter list above, except that the plate number goes
        // under vehicleNo.
        OkgoUtils.post(HttpPath.EXCEPTION_REPORT, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(final String optBean) {
                loading(false);
                // Image type "4" tags photos uploaded after a tracking report.
                if (list.size()!=0 && list!=null)
                //上传图片
                updatToImage("4");
                else finish();
                TmsToast.ShowShorttoast(TrackActivity.this, "操作成功");
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                TmsToast.ShowShorttoast(TrackActivity.this, errorBean.getMsg());
            }
        });
    }

    /**
     * 获取定位方法
     */
    private void startMap() {
        // The progress dialog stays up until a usable fix arrives, or until client construction
        // fails.
        loadLocationProgressDialog(true);
        // A client exists only between creation and the first fix that carries an address; after
        // that it is destroyed and nulled, so the next call builds a fresh one.
        if (mMLocationClient == null) {
            try {
                mMLocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Construction can fail. The progress dialog shown above is dismissed on this
            // path.
            if (mMLocationClient == null) {
                loadLocationProgressDialog(false);
                toast("定位失败");
                return;
            }
            mMLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Non-zero error codes are ignored silently and the client keeps running, so
                    // the dialog stays shown until a good fix comes in.
                    if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                        // A latitude of exactly 0 is treated as no fix; the callback returns early
                        // and waits for the next update.
                        if (aMapLocation.getLatitude() == 0) {
                            return;
                        }
                        loadLocationProgressDialog(false);
                        mLatitude = aMapLocation.getLatitude();
                        mLongitude = aMapLocation.getLongitude();
                        // Longitude comes first, e.g. longitude 120.5 and latitude 36.1 give
                        // "120.5,36.1".
                        coordinate = mLongitude + "," + mLatitude;
                        // The client is released only once an address is present; a fix without
                        // one updates the coordinate but leaves the client running for another
                        // update.
                        if (ObjectUtils.isNotEmpty(aMapLocation.getAddress())) {
                            mAddress = aMapLocation.getAddress();
                            mTxtAddress.setText("当前位置：" + mAddress);
                            mMLocationClient.stopLocation();
                            mMLocationClient.onDestroy();
                            mMLocationClient = null;
                        }
                    }
                }
            });
            // Asks for high-accuracy transport-purpose location with an address lookup, and
            // disables cached results so each request gets a fresh fix.
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            option.setLocationCacheEnable(false);
            mMLocationClient.setLocationOption(option);
        }
        // Stopping before starting restarts an in-progress request on a reused client instead of
        // leaving two requests pending.
        mMLocationClient.stopLocation();
        mMLocationClient.startLocation();
    }

    //销毁资源
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases a client still waiting for a fix, such as when the screen closes before any
        // address arrives.
        if (mMLocationClient != null) {
            mMLocationClient.stopLocation();
            mMLocationClient.onDestroy();
            mMLocationClient = null;
        }
    }

    @Override
    public void onClick(int position) {
        // Removes the photo from the path list and from the adapter's own list, then redraws the
        // grid.
        if (list.size() != 0) {
            list.remove(position);
            adapter.getDataList().remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItem(int position) {
        Intent intent = new Intent(this, ImgDetailActivity.class);
        // Passes the whole path list so the viewer can page through every photo.
        intent.putStringArrayListExtra("PicList", list);
        // The viewer opens on the photo that was tapped.
        intent.putExtra("currentPos", position);
        intent.putExtra("xiazai", false);
        startActivity(intent);
    }

    //上传图片
    private void uploadPic() {

        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("相册");
        //调用弹框
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Each pick is limited to one image, so the ten-photo cap is checked per
                        // photo in the add-photo handler.
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent photo = new Intent(TrackActivity.this, ImageGridActivity.class);
                        photo.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);    //设置标识，默认直接开启相机
                        startActivityForResult(photo, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent = new Intent(TrackActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, list);
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        // The dialog is created either way but shown only while the activity is not finishing; the
        // returned dialog may be unshown.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image picker's own result code is handled, so a cancelled pick changes nothing.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Only the first picked item is used, matching the single-image limit; it is
                    // saved again and the saved copy's path is what gets stored and measured.
                    String path = ImageUtils.saveBitmap(this, images.get(0).path);
                    // 以 KB 为单位获取大小
                    double size = FileSizeUtil.getFileOrFilesSize(path, FileSizeUtil.SIZETYPE_KB);
                    // Sizes above 500 KB are rejected before being added, e.g. a 620 KB file shows
                    // the toast and the list stays as it was.
                    if (size > 500) {
                        TmsToast.ShowShorttoast(this, "图片大小压缩后超过 500k，不能提交");
                        return;
                    }
                    list.add(path);
                }
                if (list != null) {
                    // A new adapter and layout manager are built after every pick instead of
                    // updating the existing ones.
                    adapter = new PhotoAdapter(this);
                    adapter.setListener(this);
                    // The span count equals the number of photos, so all thumbnails sit in one
                    // row; three photos give three columns.
                    GridLayoutManager manager = new GridLayoutManager(TrackActivity.this, list.size(),
                            LinearLayoutManager.VERTICAL, false);
                    mRecyclerView2.setLayoutManager(manager);
                    /*설정한 값을 RecyclerView 의 Adapter에 전달합니다.*/
                    adapter.setDataList(list);
                    mRecyclerView2.setAdapter(adapter);
                }
            }
        }
    }

    private void updatToImage(String imageType) {
        loading(true);
        StringBuilder stringBuilder = new StringBuilder();
        // Builds one string from each photo's Base64 text followed by a fixed suffix, with commas
        // between entries but none after the last.
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(ImageUtils.imageToBase64(list.get(i)) + "arpanet");
            if (i != list.size() - 1) {
                stringBuilder.append(",");
            }
        }
        // relId joins shipper and group ids with an underscore, e.g. "S1" and "G2" become "S1_G2".
        OkGo.<String>post(HttpPath.IMAGE_UPLOAD).params("file", stringBuilder.toString())
                .params("relId", shipperId + "_" + groupId)
                .params("imageType", imageType)
                .execute(new MyStringCallback() {
                    @Override
                    public void onTransformSuccess(String optBean) {
                        loading(false);
                        finish();
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        loading(false);
                        // The screen closes even when the upload fails, since the report itself
                        // has already been accepted; only a toast tells about the failed images.
                        finish();
                        TmsToast.ShowShorttoast(TrackActivity.this, "上传图片失败");
                    }
                });
    }

    /**
     * Keeps the remaining-character counter in step with the remark field; only afterTextChanged
     * does any work.
     */
    class TextWatcher implements android.text.TextWatcher {
        private TextView view;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The counter uses a fixed total of 100 characters and looks up its view on every
            // change.
            int total = 100;
            int now = s.length();
            view = findViewById(R.id.textnumber);
            // For example, 30 typed characters give 100 - 30 = 70, shown as "70/100".
            int number = total - now;
            view.setText(number + "/100");
        }
    }
}
