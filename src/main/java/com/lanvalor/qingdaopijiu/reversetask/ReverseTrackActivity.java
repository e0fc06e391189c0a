/*
 * Runs one screen for a reverse waybill in one of two modes chosen by the "flag" intent extra: 0
 * reports a pickup exception on arrival (GET to the arrival endpoint) and 1 adds an in-transit
 * tracking record with an exception type (POST to the report endpoint). Both modes start an AMap
 * location request as soon as the views are set up. The location callback fills the shared
 * coordinate and address fields, and submit refuses to send until the coordinate is set. Photos
 * are picked one at a time into the shared path list. After a successful submit, a non-empty list
 * is uploaded in one request and the activity finishes; an empty list finishes right away.
 */
package com.lanvalor.qingdaopijiu.reversetask;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReverseTrackActivity extends BaseActivity implements PhotoAdapter.OnItemClickListener {

    private TextView tvTitleOne;
    /**
     * Request code for the image picker; onActivityResult only handles results that come back with
     * this code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    private RecyclerView mRecyclerView2;
    private Button mSubmit;
    private LinearLayout mAddPic;
    private PhotoAdapter adapter;
    /**
     * Local file paths of the compressed photos, in display order; capped at 10 by the add-photo
     * click handler and sent by updatToImage after a successful submit.
     */
    private ArrayList<String> list;
    private ArrayList<ImageItem> images;
    private EditText mEditText;
    private Switch mErrorSwitcher;

    private ConstraintLayout mTopBar;
    private ImageView mBack;
    private TextView mTitle;
    private ImageView imageView;
    private LinearLayout mErrorOne;
    private ConstraintLayout mLocationInfo;
    private ImageView mLocation;
    private TextView mTxtAddress;
    private ConstraintLayout mErrorLayout;
    private TextView mNumber;
    private TextView mTxtErrorNumber;
    private View mView;
    private TextView mTimes;
    private TextView mTxtErrorTime;

    private View mView3;
    private TextView mTrackAbnormal;

    private ConstraintLayout mTrackLayout;
    private TextView mTrackNumber;
    private TextView mTxtTrackNumber;
    private View mView4;
    private TextView mTrackReceive;
    private TextView mTxtTrackReceive;
    private View mView9;
    private TextView mTrackTimes;
    private TextView mTxtTrackTimes;
    private View mView6;
    private TextView mTracksAbnormal;
    private Switch mTracksSwitcher;
    private TextView mChoose;
    private TextView mTvChoose;
    private OptionsPickerView mOptionType;
    /**
     * Exception type names in picker order; report() maps the chosen name back to a numeric
     * trackDetail code by exact text match.
     */
    private final List<String> mTypeNameList = new ArrayList<>();
    /**
     * Screen mode from the intent, defaulting to 0 when the extra is absent; it picks both the
     * layout setup in initViews and the endpoint used on submit.
     */
    private int flag;
    private String shipperId;
    private String shipperNumber;
    private String groupId;
    private String name;
    private String address;
    private String time;
    private View view10;
    /**
     * "longitude,latitude" string built by the location callback; submit is blocked while it is
     * empty.
     */
    private String coordinate;
    private AMapLocationClient mMLocationClient;
    public double mLatitude;
    public double mLongitude;
    public String mAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_track);
        // initViews runs before getType, so mOptionType is still null during view setup; the
        // type-field click handler checks for null for that reason.
        initViews();
        getType();

    }

    /**
     * The names must be added before initEnergy, because setPicker reads this list to build the
     * single picker column.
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
     * Builds a one-level picker over mTypeNameList; options1 is the index of the chosen row, and
     * only that index is used.
     */
    private void initEnergy() {
        mOptionType = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mTvChoose.setText(mTypeNameList.get(options1));


            }
        })
                .setTitleText("选择异常类型")
                .build();
        mOptionType.setPicker(mTypeNameList);//一级选择器

    }
    private void initViews() {
        list = new ArrayList<String>();
        mTopBar = (ConstraintLayout) findViewById(R.id.top_bar);
        mBack = (ImageView) findViewById(R.id.back);
        mTitle = (TextView) findViewById(R.id.title);
        imageView = (ImageView) findViewById(R.id.imageView);
        mErrorOne = (LinearLayout) findViewById(R.id.error_one);
        mLocationInfo = (ConstraintLayout) findViewById(R.id.location_info);
        mLocation = (ImageView) findViewById(R.id.location);
        mTxtAddress = (TextView) findViewById(R.id.txt_address);
        mErrorLayout = (ConstraintLayout) findViewById(R.id.error_layout);
        mNumber = (TextView) findViewById(R.id.number);
        mTxtErrorNumber = (TextView) findViewById(R.id.txt_error_number);
        mView = findViewById(R.id.view);
        mTimes = (TextView) findViewById(R.id.times);
        mTxtErrorTime = (TextView) findViewById(R.id.txt_error_time);
        mView3 = findViewById(R.id.view3);
        mTrackAbnormal = (TextView) findViewById(R.id.track_abnormal);
        mErrorSwitcher = (Switch) findViewById(R.id.error_switcher);
        mTrackLayout = (ConstraintLayout) findViewById(R.id.track_layout);
        mTrackNumber = (TextView) findViewById(R.id.track_number);
        mTxtTrackNumber = (TextView) findViewById(R.id.txt_track_number);
        mView4 = findViewById(R.id.view4);
        mTrackReceive = (TextView) findViewById(R.id.track_receive);
        mTxtTrackReceive = (TextView) findViewById(R.id.txt_track_receive);
        mView9 = findViewById(R.id.view9);
        mTrackTimes = (TextView) findViewById(R.id.track_times);
        mTxtTrackTimes = (TextView) findViewById(R.id.txt_track_times);
        mView6 = findViewById(R.id.view6);
        mTracksAbnormal = (TextView) findViewById(R.id.tracks_abnormal);
        mTracksSwitcher = (Switch) findViewById(R.id.tracks_switcher);
        mSubmit = (Button) findViewById(R.id.submit);
        mAddPic = (LinearLayout) findViewById(R.id.add_pic);
        mRecyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        mEditText = (EditText) findViewById(R.id.editText);
        mChoose = (TextView) findViewById(R.id.choose);
        mTvChoose = (TextView) findViewById(R.id.tv_choose);
        view10 = findViewById(R.id.view10);
        tvTitleOne = (TextView) findViewById(R.id.tv_title_one);
        tvTitleOne.setText("提货异常");
        // The whole top bar, not just the back icon, closes the screen.
        mTopBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        if (intent != null){
            flag = intent.getIntExtra("flag",0);
            shipperId = intent.getStringExtra("shipperId");
            shipperNumber = intent.getStringExtra("shipperNumber");
            groupId = intent.getStringExtra("groupId");
            address = intent.getStringExtra("address");
            time = intent.getStringExtra("time");
            name = intent.getStringExtra("name");
            // Mode 0 (pickup exception): keeps the screen on, tints the status bar and top bar,
            // shows the exception sections, hides the tracking section and pre-fills the remark
            // text.
            if (flag==0){
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                setStatusBarColor(this, ContextCompat.getColor(this, R.color.qingpi));
                StatusBarLightMode(this);
                mTopBar.setBackgroundResource(R.color.qingpi);
                mBack.setImageResource(R.mipmap.back_white);
                //设置默认
                mTxtTrackNumber.setText(name);
                mTxtAddress.setText(address);
                mErrorOne.setVisibility(View.VISIBLE);
                mErrorLayout.setVisibility(View.VISIBLE);
                mTrackLayout.setVisibility(View.GONE);
                mEditText.setText("已到达目的地，提货异常。");
                mSubmit.setText("提交人工受理");

                //设置标题
                mTitle.setText("逆向运单号："+shipperNumber);
                mTitle.setTextColor(ContextCompat.getColor(this,R.color.white));
                if (ObjectUtils.isNotEmpty(address)){
                    mTxtTrackReceive.setText(address);
                }
                if (ObjectUtils.isNotEmpty(time)){
                    mTxtTrackTimes.setText(time);
                }
            }else if (flag==1){
                mTitle.setText("增加在途跟踪");
                mErrorOne.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.GONE);
                mTrackLayout.setVisibility(View.VISIBLE);
                mEditText.setHint("这里是备注~");
                mSubmit.setText("上传跟踪");
                mTxtErrorNumber.setText(shipperNumber);
                if (ObjectUtils.isNotEmpty(time)){
                    mTxtErrorTime.setText(time);
                }
                mErrorSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The click listener on the type field is attached on every switch-on;
                        // each call replaces the previous listener, so taps still open the picker
                        // only once.
                        if (isChecked){
                            mTvChoose.setVisibility(View.VISIBLE);
                            mChoose.setVisibility(View.VISIBLE);
                            view10.setVisibility(View.VISIBLE);
                            mTvChoose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mOptionType != null)
                                        mOptionType.show();
                                }
                            });
                        }else {
                            mTvChoose.setVisibility(View.GONE);
                            mChoose.setVisibility(View.GONE);
                            view10.setVisibility(View.GONE);

                        }
                    }
                });
            }
        }
        //输入框字符限制
        mEditText.addTextChangedListener(new TextWatcher());



        // Tapping the map icon runs the location request again, for example when the address was
        // not filled in.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMap();
            }
        });

        // Starting location here gives the fix time to arrive before the user submits.
        startMap();

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag == 0){
                    // Without a fix, the handler restarts location and asks the user to try again
                    // instead of sending an empty coordinate.
                    if (TextUtils.isEmpty(coordinate)) {
                        startMap();
                        TmsToast.ShowShorttoast(ReverseTrackActivity.this, "定位失败,请稍后再试");
                        return;
                    }
                    arrExt();
                }else {
                    if (flag == 1){
                        // Rejects a type field that still shows the placeholder "请选择" or is empty;
                        // this check runs whether or not the abnormal switch is on.
                        if (TextUtils.equals(mTvChoose.getText(),"请选择") || TextUtils.equals(mTvChoose.getText(),"")){
                            TmsToast.ShowShorttoast(ReverseTrackActivity.this, "请选择异常类型");
                            return;
                        }
                        if (TextUtils.isEmpty(coordinate)) {
                            startMap();
                            TmsToast.ShowShorttoast(ReverseTrackActivity.this, "定位失败,请稍后再试");
                            return;
                        }
                        report();
                    }
                }
            }

        });
        mAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 10 photos already in the list, the handler shows a limit message and does
                // not open the picker.
                if (list!=null&&list.size()>=10){
                    toast("最多上传10张图片");
                }else {
                    uploadPic();
                }
            }
        });



    }

    /**
     * 到达接口
     */
    private void arrExt() {
        // The remark is trimmed and sent only when non-empty, so a blank box adds no "remark" key.
        String remark = mEditText.getText().toString().trim();
        String deviceNo = MyPreferenceManager.getString("deviceNo","");
        String idCard = MyPreferenceManager.getString("idCard", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("shipperId", shipperId);
        // Both "arrExt" and "currAddress" carry the address label text, including the "当前位置："
        // prefix that the location callback adds.
        params.put("arrExt", mTxtAddress.getText().toString());
        params.put("coordinate", coordinate);
        params.put("groupId", groupId);
        if (ObjectUtils.isNotEmpty(remark)){
            params.put("remark", remark);
        }
        params.put("currAddress", mTxtAddress.getText().toString());
        params.put("deviceNo",deviceNo);
        params.put("driverId",idCard);
        OkgoUtils.get(HttpPath.REVERSE_ARR_EXT, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String t) {
                loading(false);
                // Image type "6" marks photos for the arrival exception; updatToImage finishes the
                // activity after its upload, so finish() is called here only when there are no
                // photos.
                if (list.size()!=0&&list!=null){
                    updatToImage("6");
                }else {
                    finish();
                }
                TmsToast.ShowShorttoast(ReverseTrackActivity.this, "操作成功");
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                TmsToast.ShowShorttoast(ReverseTrackActivity.this, errorBean.getMsg());
            }
        });


    }
    /**
     * 上报接口
     */
    private void report(){
        // Builds the tracking report from the location, stored user data and the chosen exception
        // type.
        String remark = mEditText.getText().toString().trim();
        String deviceNo = MyPreferenceManager.getString("deviceNo","");
        String idCard = MyPreferenceManager.getString("idCard", "");
        String userName = MyPreferenceManager.getString("name","");
        HashMap<String, String> params = new HashMap<>();
        params.put("shipperId", shipperId);
        params.put("coordinate", coordinate);
        params.put("createUser", userName);
        // "isAbnormal" is sent only as "1" when the switch is on; when it is off the key is left
        // out.
        if (mErrorSwitcher.isChecked()){
            params.put("isAbnormal","1");
        }
        // Maps the type text to its code: 堵车→1, 车辆故障→2, 不可抗力→3, 发运延迟→4; any other text, including
        // 跟踪延迟, falls through to 5.
        if (TextUtils.equals("堵车",mTvChoose.getText().toString())){
            params.put("trackDetail","1");
        }else if (TextUtils.equals("车辆故障",mTvChoose.getText().toString())){
            params.put("trackDetail","2");
        }else if (TextUtils.equals("不可抗力",mTvChoose.getText().toString())){
            params.put("trackDetail","3");
        }else if (TextUtils.equals("发运延迟",mTvChoose.getText().toString())){
            params.put("trackDetail","4");
        }else {
            params.put("trackDetail","5");
        }
        if (ObjectUtils.isNotEmpty(remark)){
            params.put("remark", remark);
        }
        params.put("currAddress", mTxtAddress.getText().toString());
        // The stored device number is sent under the key "vehicleNo" here, while arrExt sends it
        // as "deviceNo".
        params.put("vehicleNo",deviceNo);
        params.put("driverId",idCard);
        OkgoUtils.post(HttpPath.REVERSE_EXCEPTION_REPORT, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String t) {

                loading(false);
                // Image type "4" marks photos for the tracking report; otherwise the screen closes
                // right away.
                if (list.size()!=0&&list!=null){
                    updatToImage("4");
                }else {
                    finish();
                }
                TmsToast.ShowShorttoast(ReverseTrackActivity.this, "操作成功");

            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                TmsToast.ShowShorttoast(ReverseTrackActivity.this, errorBean.getMsg());
            }
        });

    }

    /**
     * Each call shows the location progress dialog and restarts one location request. The client
     * is created only when none exists. When a fix with an address arrives, the callback destroys
     * the client and sets it to null, so the next call builds a new one.
     */
    private void startMap() {
        loadLocationProgressDialog(true);
        if (mMLocationClient == null) {
            try {
                mMLocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If construction threw, the client is still null: the dialog is hidden, the failure
            // is reported, and no location starts.
            if (mMLocationClient == null) {
                loadLocationProgressDialog(false);
                toast("定位失败");
                return;
            }
            //设置定位回调监听
            mMLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    double latitude;
                    // Only results with error code 0 are used. A latitude of exactly 0 is skipped
                    // without hiding the dialog, so the client keeps waiting for a later result.
                    if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                        latitude = aMapLocation.getLatitude();
                        if (latitude == 0) {
                            return;
                        }
                        loadLocationProgressDialog(false);
                        mLatitude = aMapLocation.getLatitude();
                        mLongitude = aMapLocation.getLongitude();
                        // Longitude comes first; for example longitude 120.38 and latitude 36.06
                        // give "120.38,36.06".
                        coordinate = mLongitude + "," + mLatitude;
                        // The client is released only once an address has arrived; a fix without
                        // an address still sets the coordinate but keeps locating.
                        if (ObjectUtils.isNotEmpty(aMapLocation.getAddress())){
                            mAddress = aMapLocation.getAddress();
                            mTxtAddress.setText("当前位置：" + mAddress);
                            mMLocationClient.stopLocation();
                            mMLocationClient.onDestroy();
                            mMLocationClient = null;
                        }

                    }
                }
            });

            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving低功耗模式，Device_Sensors仅设备模式
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            // High-accuracy mode with the address lookup on and the cache off, so every request
            // asks for a fresh position with a readable address.
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否需要显示地址信息
            mLocationOption.setNeedAddress(true);
            //设置是否开启缓存
            mLocationOption.setLocationCacheEnable(false);
            //给定位客户端对象设置定位参数
            mMLocationClient.setLocationOption(mLocationOption);


        }
        //启动定位
        mMLocationClient.stopLocation();
        // Stopping first makes repeated calls restart the request instead of stacking them.
        mMLocationClient.startLocation();

    }

    /**
     * 注销定位
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback may already have released the client, so the null check avoids a second
        // release.
        if (mMLocationClient != null) {
            mMLocationClient.stopLocation();
            mMLocationClient.onDestroy();
            mMLocationClient = null;
        }
    }



    @Override
    public void onClick(int position) {
        if (list.size()!=0){
            list.remove(position);
            adapter.getDataList().remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItem(int position) {
        Intent intent = new Intent(this, ImgDetailActivity.class);
        // The viewer gets the full path list, not just the tapped photo.
        intent.putStringArrayListExtra("PicList", list);
        // The viewer opens at the image that was tapped.
        intent.putExtra("currentPos", position);
        // The false "xiazai" flag is passed to the detail viewer along with the list.
        intent.putExtra("xiazai", false);
        startActivity(intent);
    }


    /**
     * 上传照片
     */
    private void uploadPic() {
        // Position 0 of the dialog opens the camera and position 1 opens the gallery; both limit
        // the picker to one image.
        List<String> tabInfo = new ArrayList<>();
        tabInfo.add("拍照");
        tabInfo.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent1 = new Intent(ReverseTrackActivity.this, ImageGridActivity.class);
                        // With this extra set, the picker goes straight to the camera instead of
                        // the image grid.
                        intent1.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent = new Intent(ReverseTrackActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, tabInfo);
    }

    /**
     * 定义弹出框
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> info) {
        // Builds the dialog in every case but shows it only while the activity is not finishing,
        // so a late call does not show a dialog for a closing screen.
        SelectDialog dialog = new SelectDialog(this, com.lanvalor.qingdaopijiu.R.style.transparentFrameWindowStyle, listener, info);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles picker results that return items for this request code with non-null data.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == REQUEST_CODE_SELECT) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images!=null) {
                // Only the first picked image is used, which matches the select limit of 1; it is
                // saved through ImageUtils and the returned path is what gets stored and uploaded.
                String path = ImageUtils.saveBitmap(ReverseTrackActivity.this,images.get(0).path);
                // 2: size in KB
                double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(path, FileSizeUtil.SIZETYPE_KB);
                // Files over 500 KB after saving are rejected with a message and are not added to
                // the list.
                if (fileOrFilesSize > 500) {
                    TmsToast.ShowShorttoast(ReverseTrackActivity.this,"图片大小压缩后超过 500k，不能提交");
                    return;
                }
                list.add(path);
            }
            if (list!=null) {
                adapter = new PhotoAdapter(this);
                adapter.setListener(this);
                // The grid uses as many columns as there are photos, so all photos sit in one row;
                // for example, 3 photos give 3 columns.
                mRecyclerView2.setLayoutManager(new GridLayoutManager(this, list.size(), OrientationHelper.VERTICAL, false));
                adapter.setDataList(list);
                mRecyclerView2.setAdapter(adapter);
            }
        }
    }
    /**
     * 字数限制
     */
    class TextWatcher implements android.text.TextWatcher {
        private TextView view;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void afterTextChanged(Editable s) {
            view = (TextView) findViewById(R.id.textnumber);
            // The counter counts down from 100; for example, 12 typed characters show "88/100".
            int currentNum = 100 - s.length();
            view.setText(currentNum + "/100");
        }
    }
    /**
     * 添加图片
     * @param i
     */
    private void updatToImage(final String i) {
        // Each photo is Base64-encoded and followed by the literal marker "arpanet", and entries
        // are joined by commas with no trailing comma. For example, two photos give
        // "<b64-1>arpanet,<b64-2>arpanet".
        loading(true);
        StringBuilder stringBuffer = new StringBuilder();
        for (int i1 = 0; i1 < list.size(); i1++) {
            String putString = ImageUtils.imageToBase64(list.get(i1));
            stringBuffer.append(putString + "arpanet");
            if (i1 != list.size() - 1) {
                stringBuffer.append(",");
            }
        }
        // The relation id joins shipperId and groupId with an underscore, for example "S1_G2", and
        // imageType is the code passed in by the caller.
        OkGo.<String>post(HttpPath.IMAGE_UPLOAD).params("file", stringBuffer.toString()).params("relId", shipperId+"_"+groupId)
                .params("imageType", i).execute(new MyStringCallback() {
            @Override
            public void onTransformSuccess(String t) {
                loading(false);
                finish();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                // A failed upload still closes the screen, because the report itself has already
                // been accepted; only a message is shown.
                loading(false);
                finish();
                TmsToast.ShowShorttoast(ReverseTrackActivity.this, "上传图片失败");
            }
        });
    }
}
