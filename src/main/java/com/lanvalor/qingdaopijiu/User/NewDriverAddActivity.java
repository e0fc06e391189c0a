/*
 * Runs a form screen for adding a driver or, when a party code is passed in, editing one. On start
 * it fetches which fields are required, several dictionaries and the province/city/county data,
 * and builds the date and option pickers. Required fields get markers next to their labels. Text
 * fields, a shared date picker, a three-level region picker and image rows handled by
 * MineAuthImageActivity (whose OCR results prefill fields) all write into shared activity fields.
 * The submit button runs the required-field checks and then a face liveness check. After that it
 * uploads the face image, verifies it against the ID front image, and only then PUTs the whole
 * form and closes the screen.
 */
package com.lanvalor.qingdaopijiu.User;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Authen.MineAuthImageActivity;
import com.lanvalor.qingdaopijiu.Bean.AllAddressBean;
import com.lanvalor.qingdaopijiu.Bean.BusStyleBean;
import com.lanvalor.qingdaopijiu.Bean.CityModel;
import com.lanvalor.qingdaopijiu.Bean.DistrictModel;
import com.lanvalor.qingdaopijiu.Bean.DriverFieldFromBean;
import com.lanvalor.qingdaopijiu.Bean.InfoBean;
import com.lanvalor.qingdaopijiu.Bean.OcrCoreBean;
import com.lanvalor.qingdaopijiu.Bean.PropertysBean;
import com.lanvalor.qingdaopijiu.Bean.ProvinceModel;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringTestback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.Waybill.WayWebActivity;
import com.lanvalor.qingdaopijiu.activity.FaceLivenessExpActivity;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.ImageUtils;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lanvalor.qingdaopijiu.utils.MySpecificationTextWatcher;
import com.lanvalor.qingdaopijiu.utils.Validation;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields carry form state between picker callbacks, image results and submit: the *_img
 * fields hold server image paths, the *_time fields hold yyyy-MM-dd strings, and the region fields
 * hold the selected codes and names.
 */
public class NewDriverAddActivity extends BaseActivity {

    /**
     * One request code is shared by all six image rows; onActivityResult tells them apart by the
     * returned "extra_image_type" extra, not by request code.
     */
    public static final int ZHENG_CODE = 100;
    @BindView(R.id.tv_jia_shi_zheng_dangan_code) EditText tvJiaShiZhengDangAnCode;
    @BindView(R.id.nick) EditText nick;
    @BindView(R.id.track_address) TextView address;
    @BindView(R.id.idcard_num) EditText idcard_num;
    @BindView(R.id.jiashi) EditText jiashi;
    @BindView(R.id.check_xieyi) CheckBox checkXieyi;
    @BindView(R.id.check_xieyi_no) CheckBox checkXieyiNo;
    @BindView(R.id.congye) EditText congye;
    @BindView(R.id.tv_jia_time) TextView tv_jia_time;
    @BindView(R.id.tv_jia_start_time) TextView tvJiaStartTime;
    @BindView(R.id.txt_jiashizheng_fazhengjiguan) EditText txtJiashizhengFazhengjiguan;
    @BindView(R.id.xieyi) TextView xieyi;
    @BindView(R.id.tv_congye) TextView tv_congye;
    @BindView(R.id.txt_zhunjia) TextView txtZhunjia;
    @BindView(R.id.tv_zheng) TextView tv_zheng;
    @BindView(R.id.tv_fan) TextView tv_fan;
    @BindView(R.id.tv_driver) TextView tv_driver;
    @BindView(R.id.tv_anquanzerenxian) TextView tvAnquanzerenxian;
    @BindView(R.id.tv_ying) TextView tv_ying;
    @BindView(R.id.tv_shou) TextView tv_shou;
    @BindView(R.id.tv_syatus) TextView tv_syatus;
    @BindView(R.id.txt_idCardDueDate) TextView txtIdCardDueDate;
    @BindView(R.id.ll_xuanze) LinearLayout llXuanze;
    @BindView(R.id.ll_shou) LinearLayout llShou;
    @BindView(R.id.ll_congye) LinearLayout llCongye;
    @BindView(R.id.ll_anquanzerenxian) LinearLayout llAnquanzerenxian;
    @BindView(R.id.ll_fan) LinearLayout llFan;
    @BindView(R.id.ll_ying) LinearLayout llYing;
    @BindView(R.id.ll_zheng) LinearLayout llZheng;
    @BindView(R.id.ll_jiatime) LinearLayout llJiatime;
    @BindView(R.id.et_address) EditText etAddress;
    @BindView(R.id.txt_idCardDueDate_tishi) TextView txtIdCardDueDateTishi;
    @BindView(R.id.et_gongzuodanwei) EditText etGongzuodanwei;
    @BindView(R.id.lay_big) LinearLayout layBig;
    @BindView(R.id.lay_xieyi) LinearLayout layXieyi;
    @BindView(R.id.zhankai) LinearLayout zhankai;
    @BindView(R.id.lay_zhunjia) LinearLayout layZhunjia;
    @BindView(R.id.et_pwd) EditText et_pwd;
    @BindView(R.id.sure_pwd) EditText sure_pwd;
    @BindView(R.id.lay_jiashizheng_fazhengjiguan) LinearLayout layJiashizhengFazhengjiguan;
    @BindView(R.id.ll_jia_start_time) LinearLayout llJiaStartTime;
    @BindView(R.id.et_phone) EditText etPhone;
    @BindView(R.id.name_logo) TextView nameLogo;
    @BindView(R.id.phone_logo) TextView phoneLogo;
    @BindView(R.id.password_logo) TextView passwordLogo;
    @BindView(R.id.passwordsure_logo) TextView passwordsureLogo;
    @BindView(R.id.logo_jiashizheng_fazhengjiguan) TextView logoJiashizhengFazhengjiguan;
    @BindView(R.id.logo_jia_start_time) TextView logoJiaStartTime;
    @BindView(R.id.logo_zhunjia) TextView logoZhunjia;
    @BindView(R.id.logo_jia_time) TextView logoJiaTime;
    @BindView(R.id.countyCode_logo) TextView countyCodeLogo;
    @BindView(R.id.homeAddress_logo) TextView homeAddressLogo;
    @BindView(R.id.workCompany_logo) TextView workCompanyLogo;
    @BindView(R.id.workLicenseDueDate_logo) TextView workLicenseDueDateLogo;
    @BindView(R.id.workLicense_logo) TextView workLicenseLogo;
    @BindView(R.id.identificationImg_logo) TextView identificationImgLogo;
    @BindView(R.id.identificationBackImg_logo) TextView identificationBackImgLogo;
    @BindView(R.id.driverImg_logo) TextView driverImgLogo;
    @BindView(R.id.driverLicense_logo) TextView driverLicenseLogo;
    @BindView(R.id.driverLicenseImg_logo) TextView driverLicenseImgLogo;
    @BindView(R.id.workLicenseImg_logo) TextView workLicenseImgLogo;
    @BindView(R.id.idCardDueDate_logo) TextView idCardDueDateLogo;
    @BindView(R.id.safeDutyInsureImg_logo) TextView safeDutyInsureImgLogo;
    @BindView(R.id.tv_jia_shi_zheng_dangan_code_logo) TextView tvJiashizhengDangAncodeLogo;
    @BindView(R.id.but) Button but;
    String code;
    @BindView(R.id.identificationNumber_logo) TextView identificationNumberLogo;
    /**
     * One date picker is shared by every date row; the row sets xuanze before show() so
     * onTimeSelect knows which field receives the chosen day.
     */
    private TimePickerView mPvTime;
    String congye_img;
    String zheng_img;
    String fan_img;
    String siji_img;
    String jiashi_img;
    String anquanzeren_img;
    /**
     * xuanze routes the date picker: "1" is the work licence due date, "2" the driving licence due
     * date, "4" the driving licence start date and "7" the ID card due date. typeAllowCode is the
     * vehicle class code, set by the class picker, by OCR or by loaded data.
     */
    String xuanze, typeAllowCode;
    Intent intent;
    String name;
    String surepassword;
    String password;
    /**
     * Per-field required settings from GetFieldFrom; a flag equal to 1 means required. It stays
     * null until that request succeeds, and submit refuses to continue while it is null.
     */
    DriverFieldFromBean driverFieldFromBean;
    String identificationNumber;
    /**
     * These date strings come from the picker (getTime), from OCR (formatDate) or as loaded from
     * the server, and are sent unchanged in submit; each stays null if never set.
     */
    String jiashi_time;
    String jiashi_start_time;
    String workLicense;
    String driverLicense;
    String congye_time;
    String issuingOrganizations;
    /**
     * Read from the "CODE" extra; it is appended to the edit URL in getDriver and sent as "code"
     * in submit.
     */
    private String driverCode;
    private String jiaShiZhengDangAnCode;
    String gongzuodanwei;
    /**
     * Region codes and names are written by the region picker, by loaded driver data or by
     * ID-front OCR. Only county_code is checked when the area is required.
     */
    String pro_code;
    String city_code;
    String county_code;
    String pro_name;
    String city_name;
    /**
     * A non-empty partyCode means edit mode: it changes the title, makes GetFieldFrom load the
     * driver afterwards, and is sent with both the load and the submit requests.
     */
    private String partyCode;

    String county_name;
    /**
     * Each list pair is parallel: index i in the name list matches index i in its code list, both
     * filled in the same loop from one dictionary response.
     */
    List<String> data = new ArrayList<>();
    List<String> datacode = new ArrayList<>();
    List<String> ListCarcolor = new ArrayList<>();
    List<String> ListCarcolorCode = new ArrayList<>();
    List<String> ListVehicleEnergyType = new ArrayList<>();
    List<String> ListVehicleEnergyTypeCpde = new ArrayList<>();
    List<String> ListVehicleTypeAllow = new ArrayList<>();
    List<String> ListVehicleTypeAllowCode = new ArrayList<>();
    /**
     * The region-parsing thread; non-null means a parse was started and has not reported failure,
     * which blocks MSG_LOAD_DATA from starting another.
     */
    private Thread mThread;
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    /**
     * Parsed province models. After initProvinceDatas they line up index by index with
     * optionsa1Items, options2Items and options3Items, because placeholders are inserted wherever
     * cities or districts are missing.
     */
    private List<ProvinceModel> lisdata;
    OptionsPickerView pvOptionsTypeAllow;
    /**
     * The three picker levels: province names, city names per province, and district names per
     * city per province.
     */
    private ArrayList<String> optionsa1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Mirrors the agreement yes/no checkbox pair and starts true; submit is refused with a toast
     * while it is false.
     */
    boolean ischeckyes = true;
    /**
     * Set true only when MSG_LOAD_SUCCESS is handled; until then tapping the region row retries
     * parsing instead of opening the picker.
     */
    boolean addressok = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_driver_add);
        ButterKnife.bind(this);
        // The driver code may be null when adding; it is still concatenated into the edit URL and
        // put into the submit map as-is.
        this.driverCode = getIntent().getStringExtra("CODE");
        partyCode = getIntent().getStringExtra("partyCode");
        // An empty or absent partyCode selects the add title, otherwise the edit title.
        if (!TextUtils.isEmpty(partyCode)) {
            setTitle("编辑司机");
        } else {
            setTitle("新增司机");
        }
        setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorred));

        // Each text field gets its own MySpecificationTextWatcher built from a PropertysBean. The
        // last argument is 32 for the short fields, 255 for the issuing authority, address and
        // work unit fields, and 20 for the phone, which alone passes "int" and true.
        nick.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), nick));
        idcard_num.addTextChangedListener(
            new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), idcard_num));
        congye.addTextChangedListener(
            new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), congye));
        jiashi.addTextChangedListener(
            new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), jiashi));
        txtJiashizhengFazhengjiguan.addTextChangedListener(
            new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), txtJiashizhengFazhengjiguan));
        et_pwd.addTextChangedListener(
            new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), et_pwd));
        sure_pwd.addTextChangedListener(
            new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), sure_pwd));
        etAddress.addTextChangedListener(
            new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), etAddress));
        etGongzuodanwei.addTextChangedListener(
            new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), etGongzuodanwei));
        etPhone.addTextChangedListener(
            new MySpecificationTextWatcher(this, new PropertysBean("int", true, "", 20), etPhone));
        // When the stored "type" is "2", the submit button is hidden and these text fields stop
        // taking focus. The phone, both password fields and the archive code field keep focus, and
        // the picker rows check the same value in onClick and show a toast instead.
        if ("2".equals(MyPreferenceManager.getString("type", ""))) {
            but.setVisibility(View.GONE);
            nick.setFocusable(false);
            nick.setFocusableInTouchMode(false);
            idcard_num.setFocusable(false);
            idcard_num.setFocusableInTouchMode(false);
            congye.setFocusable(false);
            congye.setFocusableInTouchMode(false);
            jiashi.setFocusable(false);
            jiashi.setFocusableInTouchMode(false);
            txtJiashizhengFazhengjiguan.setFocusable(false);
            txtJiashizhengFazhengjiguan.setFocusableInTouchMode(false);
            etAddress.setFocusable(false);
            etAddress.setFocusableInTouchMode(false);
            etGongzuodanwei.setFocusable(false);
            etGongzuodanwei.setFocusableInTouchMode(false);

        } else {
            but.setVisibility(View.VISIBLE);
        }

        // The agreement row is shown only when the stored "needDriverLicense" value equals "1";
        // any other or missing value hides it, and ischeckyes then keeps its last state (true by
        // default).
        if (!TextUtils.isEmpty(MyPreferenceManager.getString("needDriverLicense", "")) && "1".equals(
            MyPreferenceManager.getString("needDriverLicense", ""))) {

            layXieyi.setVisibility(View.VISIBLE);
        } else {
            layXieyi.setVisibility(View.GONE);
        }
        // The two checkboxes behave as a yes/no pair: each listener forces the other to the
        // opposite state. The chain stops after one bounce because setChecked notifies only on a
        // real change. For example, ticking "no" sets ischeckyes false and unticks "yes". That
        // listener sets ischeckyes false again and calls setChecked(true) on "no", which is
        // already true, so nothing more fires.
        checkXieyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ischeckyes = true;
                    checkXieyiNo.setChecked(false);
                } else {
                    ischeckyes = false;
                    checkXieyiNo.setChecked(true);
                }
            }
        });
        checkXieyiNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ischeckyes = false;
                    checkXieyi.setChecked(false);
                } else {
                    ischeckyes = true;
                    checkXieyi.setChecked(true);
                }
            }
        });
        // All of these start asynchronous work whose completion order is not fixed. The field
        // settings request triggers getDriver in edit mode, picker() must build mPvTime before any
        // date row is tapped, the dictionary requests fill the lists, and MSG_LOAD_DATA starts
        // region parsing.
        GetFieldFrom();

        picker();
        initdata();
        initTypeAllow();
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    /**
     * Builds a fresh picker on every call from the three lists. The selected indices address both
     * the display lists and lisdata, which is why initProvinceDatas must keep them aligned with
     * placeholders.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = optionsa1Items.get(options1) + options2Items.get(options1).get(option2) + options3Items.get(
                    options1).get(option2).get(options3);
                address.setText(tx);
                // The codes come from lisdata, not the display lists. The county code is the
                // district's zipcode, so a placeholder district yields "", which fails the
                // required-area check in submit.
                pro_code = lisdata.get(options1).getCode();
                city_code = lisdata.get(options1).getCityList().get(option2).getCode();
                county_code = lisdata.get(options1).getCityList().get(option2).getDistrictList().get(options3)
                    .getZipcode();
                pro_name = optionsa1Items.get(options1);
                city_name = options2Items.get(options1).get(option2);
                county_name = options3Items.get(options1).get(option2).get(options3);
            }
        }).setTitleText("").setContentTextSize(20).build();
        pvOptions.setPicker(optionsa1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    // 获取省市区
    private void getAddress() {

        HashMap<String, String> map = new HashMap<>();
        // The raw response is cached in preferences under "AllAddressBean", then initProvinceDatas
        // runs again and now finds it. On error MSG_LOAD_FAILED is sent and addressok stays false.
        OkgoUtils.get(HttpPath.AreaProvince, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String succseeBean) {
                // Stored raw, so later runs and later activity launches parse from preferences
                // without a request; this second initProvinceDatas run happens inside the callback
                // rather than on mThread.
                MyPreferenceManager.commitString("AllAddressBean", succseeBean);
                initProvinceDatas();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
            }
        });
    }

    // 准备地址数据
    private void initProvinceDatas() {
        // Turns the cached region JSON into the three picker levels, fetching it first when the
        // cache is empty. Any exception is printed, and MSG_LOAD_FAILED is sent instead of
        // MSG_LOAD_SUCCESS.
        try {
            // With an empty cache it requests the data and returns without posting any message, so
            // mThread stays non-null and extra MSG_LOAD_DATA posts are ignored until the request
            // callback ends in success or failure.
            if (TextUtils.isEmpty(MyPreferenceManager.getString("AllAddressBean", ""))) {
                getAddress();
                return;
            }
            String AllAddressBean = MyPreferenceManager.getString("AllAddressBean", "");
            // A response whose data or records are null makes this line throw a
            // NullPointerException. The RuntimeException handler catches it and reports failure,
            // which clears the lists and mThread so a retry can start.
            lisdata = GsonUtil.gsonIntance().gsonToBean(AllAddressBean, AllAddressBean.class).getData().getRecords();

            // Each province contributes exactly one entry to each of the three level lists, in the
            // same order as lisdata.
            for (int i = 0; i < lisdata.size(); i++) {
                optionsa1Items.add(lisdata.get(i).getName());
                ArrayList<String> options2Items_01 = new ArrayList<>();
                ArrayList<ArrayList<String>> options3items_01 = new ArrayList<>();
                // A province without cities gets one placeholder city holding one placeholder
                // district, both written into lisdata as well as the name lists. Index 0 in the
                // second and third columns then exists for both the display text and the code
                // lookup.
                if (lisdata.get(i).getCityList() == null || lisdata.get(i).getCityList().size() == 0) {
                    // 没有城市时补一个空的城市和区县占位
                    List<DistrictModel> mlist3 = new ArrayList<>();
                    DistrictModel ma = new DistrictModel();
                    ma.setName("");
                    ma.setZipcode("");
                    mlist3.add(ma);

                    CityModel mData2 = new CityModel();
                    mData2.setName("");
                    mData2.setCode("");
                    mData2.setDistrictList(mlist3);
                    List<CityModel> mlist2 = new ArrayList<>();
                    mlist2.add(mData2);
                    lisdata.get(i).setCityList(mlist2);
                    options2Items_01.add("");
                    ArrayList<String> city_AreaList = new ArrayList<>();
                    city_AreaList.add("");
                    options3items_01.add(city_AreaList);

                } else {
                    for (int j = 0; j < lisdata.get(i).getCityList().size(); j++) {
                        options2Items_01.add(lisdata.get(i).getCityList().get(j).getName());
                        ArrayList<String> city_AreaList = new ArrayList<>();
                        // A city without districts gets one placeholder district, so options3Items
                        // and the district list stay the same length for the picker's third
                        // column.
                        if (lisdata.get(i).getCityList().get(j).getDistrictList() == null
                            || lisdata.get(i).getCityList().get(j).getDistrictList().size() == 0) {
                            List<DistrictModel> mlist3 = new ArrayList<>();
                            DistrictModel ma = new DistrictModel();
                            ma.setName("");
                            ma.setZipcode("");
                            mlist3.add(ma);
                            lisdata.get(i).getCityList().get(j).setDistrictList(mlist3);
                            city_AreaList.add("");
                        } else {
                            for (int k = 0; k < lisdata.get(i).getCityList().get(j).getDistrictList().size(); k++) {
                                city_AreaList.add(lisdata.get(i).getCityList().get(j).getDistrictList().get(k).getName());
                            }
                        }
                        options3items_01.add(city_AreaList);
                    }
                }
                // Appended once per province regardless of branch, keeping the outer indices of
                // all three lists equal to the province index.
                options2Items.add(options2Items_01);
                options3Items.add(options3items_01);
            }

            mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
        } catch (RuntimeException e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
    }

    /**
     * Loads the "vehicleLicenseColor" dictionary into the colour name/code pair. Request errors
     * are ignored and the lists stay empty.
     */
    private void initCarColor() {
        HashMap<String, String> map = new HashMap<>();
        map.put("types", "vehicleLicenseColor");
        OkgoUtils.get(HttpPath.IDCARD, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String succseeBean) {
                try {
                    JSONObject jsonObject = new JSONObject(succseeBean);
                    // The JSONObject round trip only makes malformed text raise a JSONException,
                    // which is printed. Only the dictList of the first element of data is read.
                    BusStyleBean busStyleBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), BusStyleBean.class);
                    if (busStyleBean.getData().get(0).getDictList() != null) {
                        for (BusStyleBean.DataBean.DictListBean mlist : busStyleBean.getData()
                            .get(0).getDictList()) {
                            String nm = mlist.getName();
                            String sty = mlist.getCode();
                            ListCarcolor.add(nm);
                            ListCarcolorCode.add(sty);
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
     * Loads the "vehicleTypeAllow" dictionary and then builds the vehicle class picker. If the
     * request fails or dictList is null, pvOptionsTypeAllow stays null and tapping the class row
     * does nothing.
     */
    private void initTypeAllow() {
        HashMap<String, String> map = new HashMap<>();
        map.put("types", "vehicleTypeAllow");
        OkgoUtils.get(HttpPath.IDCARD, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String succseeBean) {
                try {
                    JSONObject jsonObject = new JSONObject(succseeBean);
                    BusStyleBean busStyleBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), BusStyleBean.class);
                    if (busStyleBean.getData().get(0).getDictList() != null) {
                        for (BusStyleBean.DataBean.DictListBean mlist : busStyleBean.getData()
                            .get(0).getDictList()) {
                            String nm = mlist.getName();
                            String sty = mlist.getCode();
                            ListVehicleTypeAllow.add(nm);
                            ListVehicleTypeAllowCode.add(sty);
                        }
                        // The picker is built only after both lists are filled, so option indices
                        // always fall inside ListVehicleTypeAllowCode.
                        initTypeAllowOptionsPicker();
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
     * Loads the "vehicleEnergyType" dictionary into its name/code pair; failures leave both lists
     * empty.
     */
    private void initEnergyType() {
        HashMap<String, String> map = new HashMap<>();
        map.put("types", "vehicleEnergyType");
        OkgoUtils.get(HttpPath.IDCARD, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String succseeBean) {
                try {
                    JSONObject jsonObject = new JSONObject(succseeBean);
                    BusStyleBean busStyleBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), BusStyleBean.class);
                    if (busStyleBean.getData().get(0).getDictList() != null) {
                        for (BusStyleBean.DataBean.DictListBean mlist : busStyleBean.getData()
                            .get(0).getDictList()) {
                            String nm = mlist.getName();
                            String sty = mlist.getCode();
                            ListVehicleEnergyType.add(nm);
                            ListVehicleEnergyTypeCpde.add(sty);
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
     * Loads the "vehicleClassification" dictionary into data and datacode; failures leave both
     * lists empty.
     */
    private void initdata() {
        HashMap<String, String> map = new HashMap<>();
        map.put("types", "vehicleClassification");
        OkgoUtils.get(HttpPath.IDCARD, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String succseeBean) {
                try {
                    JSONObject jsonObject = new JSONObject(succseeBean);
                    BusStyleBean busStyleBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), BusStyleBean.class);
                    if (busStyleBean.getData().get(0).getDictList() != null) {
                        for (BusStyleBean.DataBean.DictListBean mlist : busStyleBean.getData()
                            .get(0).getDictList()) {
                            String nm = mlist.getName();
                            String sty = mlist.getCode();
                            data.add(nm);
                            datacode.add(sty);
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
     * Fetches the driver field settings and shows or hides each required marker. The same flags
     * drive the checks in submit, and the archive code check reads the marker's visibility
     * directly. In edit mode the driver is loaded only after this succeeds, so a failure here
     * leaves the form empty and submit refuses with a toast.
     */
    private void GetFieldFrom() {
        HashMap<String, String> map = new HashMap<>();
        map.put("fieldFrom", "driver");
        OkgoUtils.get(HttpPath.FieldRequiredSettingFindByFieldFrom, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String succseeBean) {
                try {
                    JSONObject jsonObject = new JSONObject(succseeBean);
                    driverFieldFromBean =
                        GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), DriverFieldFromBean.class);
                    // The large section is shown if any one of these seven flags equals 1, and
                    // hidden only when none does.
                    if (driverFieldFromBean.getData().getDriverIssuingOrganizations() == 1 //- 司机驾驶证发证机关
                        || driverFieldFromBean.getData().getVehicleIssuingOrganizations() == 1 //- 车辆行驶证发证机关
                        || driverFieldFromBean.getData().getVehicleClass() == 1 // - 车辆/准驾车型
                        || driverFieldFromBean.getData().getVin() == 1 //- 车辆识别代码/车辆vin码
                        || driverFieldFromBean.getData().getIssueDate() == 1 //- 车辆初次登记日期
                        || driverFieldFromBean.getData().getRegisterDate() == 1 //- 车辆注册日期
                        || driverFieldFromBean.getData().getUseCharacter() == 1 //- 车辆使用性质
                    ) {
                        layBig.setVisibility(View.VISIBLE);
                    } else {
                        layBig.setVisibility(View.GONE);
                    }
                    // - 驾驶证档案编码
                    if (driverFieldFromBean.getData().getDriverLicenseArchives() == 1) {
                        tvJiashizhengDangAncodeLogo.setVisibility(View.VISIBLE);
                    } else {
                        tvJiashizhengDangAncodeLogo.setVisibility(View.GONE);
                    }
                    //- 司机驾驶证发证机关
                    if (driverFieldFromBean.getData().getDriverIssuingOrganizations() == 1) {

                        logoJiashizhengFazhengjiguan.setVisibility(View.VISIBLE);
                    } else {
                        logoJiashizhengFazhengjiguan.setVisibility(View.GONE);
                    }
                    //- 机动车驾驶证有效期-到期日期
                    if (driverFieldFromBean.getData().getDriverLicenseDueDate() == 1) {

                        logoJiaTime.setVisibility(View.VISIBLE);
                    } else {
                        logoJiaTime.setVisibility(View.GONE);
                    }
                    //- 车辆/准驾车型
                    if (driverFieldFromBean.getData().getVehicleClass() == 1) {

                        logoZhunjia.setVisibility(View.VISIBLE);
                    } else {
                        logoZhunjia.setVisibility(View.GONE);
                    }
                    //- 机动车驾驶证有效期-开始日期
                    if (driverFieldFromBean.getData().getDriverLicenseFromDate() == 1) {

                        logoJiaStartTime.setVisibility(View.VISIBLE);
                    } else {
                        logoJiaStartTime.setVisibility(View.GONE);
                    }
                    //- 道路运输从业资格证编号
                    if (driverFieldFromBean.getData().getWorkLicense() == 1) {

                        workLicenseLogo.setVisibility(View.VISIBLE);
                    } else {
                        workLicenseLogo.setVisibility(View.GONE);
                    }
                    //- 机动车驾驶证号
                    if (driverFieldFromBean.getData().getDriverLicense() == 1) {

                        driverLicenseLogo.setVisibility(View.VISIBLE);
                    } else {
                        driverLicenseLogo.setVisibility(View.GONE);
                    }
                    //- 通信地址
                    if (driverFieldFromBean.getData().getHomeAddress() == 1) {

                        homeAddressLogo.setVisibility(View.VISIBLE);
                    } else {
                        homeAddressLogo.setVisibility(View.GONE);
                    }
                    //- 通信区域
                    if (driverFieldFromBean.getData().getAreaList() == 1) {

                        countyCodeLogo.setVisibility(View.VISIBLE);
                    } else {
                        countyCodeLogo.setVisibility(View.GONE);
                    }
                    //- 工作单位
                    if (driverFieldFromBean.getData().getWorkCompany() == 1) {

                        workCompanyLogo.setVisibility(View.VISIBLE);
                    } else {
                        workCompanyLogo.setVisibility(View.GONE);
                    }
                    //- 司机姓名
                    if (driverFieldFromBean.getData().getName() == 1) {

                        nameLogo.setVisibility(View.VISIBLE);
                    } else {
                        nameLogo.setVisibility(View.GONE);
                    }
                    //- 身份证号
                    if (driverFieldFromBean.getData().getIdentificationNumber() == 1) {

                        identificationNumberLogo.setVisibility(View.VISIBLE);
                    } else {
                        identificationNumberLogo.setVisibility(View.GONE);
                    }
                    //- 道路运输从业资格证有效期-到期日期
                    if (driverFieldFromBean.getData().getWorkLicenseDueDate() == 1) {

                        workLicenseDueDateLogo.setVisibility(View.VISIBLE);
                        zhankai.setVisibility(View.VISIBLE);
                    } else {
                        workLicenseDueDateLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getRoadTransportCertificateDate() == 1) {

                        zhankai.setVisibility(View.VISIBLE);
                    }
                    if (driverFieldFromBean.getData().getSelfRespect() == 1) {

                        zhankai.setVisibility(View.VISIBLE);
                    }
                    //- 身份证照正面
                    if (driverFieldFromBean.getData().getIdentificationImg() == 1) {

                        identificationImgLogo.setVisibility(View.VISIBLE);
                    } else {
                        identificationImgLogo.setVisibility(View.GONE);
                    }
                    //- 身份证照反面
                    if (driverFieldFromBean.getData().getIdentificationBackImg() == 1) {

                        identificationBackImgLogo.setVisibility(View.VISIBLE);
                    } else {
                        identificationBackImgLogo.setVisibility(View.GONE);
                    }
                    //- 司机本人照
                    if (driverFieldFromBean.getData().getDriverImg() == 1) {

                        driverImgLogo.setVisibility(View.VISIBLE);
                    } else {
                        driverImgLogo.setVisibility(View.GONE);
                    }
                    //- 驾驶证照
                    if (driverFieldFromBean.getData().getDriverLicenseImg() == 1) {

                        driverLicenseImgLogo.setVisibility(View.VISIBLE);
                    } else {
                        driverLicenseImgLogo.setVisibility(View.GONE);
                    }
                    //- 从业资格证照
                    if (driverFieldFromBean.getData().getWorkLicenseImg() == 1) {

                        workLicenseImgLogo.setVisibility(View.VISIBLE);
                    } else {
                        workLicenseImgLogo.setVisibility(View.GONE);
                    }
                    //- 安全责任险照片
                    if (driverFieldFromBean.getData().getSafeDutyInsureImg() == 1) {

                        safeDutyInsureImgLogo.setVisibility(View.VISIBLE);
                    } else {
                        safeDutyInsureImgLogo.setVisibility(View.GONE);
                    }
                    //- 身份证有效期
                    if (driverFieldFromBean.getData().getIdCardDueDate() == 1) {

                        idCardDueDateLogo.setVisibility(View.VISIBLE);
                    } else {
                        idCardDueDateLogo.setVisibility(View.GONE);
                    }
                    //- 密码
                    if (driverFieldFromBean.getData().getPassword() == 1) {

                        passwordLogo.setVisibility(View.VISIBLE);
                        passwordsureLogo.setVisibility(View.VISIBLE);
                    } else {
                        passwordLogo.setVisibility(View.GONE);
                        passwordsureLogo.setVisibility(View.GONE);
                    }
                    //- 手机号
                    if (driverFieldFromBean.getData().getPhone() == 1) {

                        phoneLogo.setVisibility(View.VISIBLE);
                    } else {
                        phoneLogo.setVisibility(View.GONE);
                    }

                    // Edit mode loads the driver only after the settings arrive; the field values
                    // it fills do not depend on the markers.
                    if (!TextUtils.isEmpty(partyCode)) {
                        getDriver();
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
     * Fills the form from the signed-in user's own profile and locks the sections whose document
     * status is 1 or 3. The status also decides the green "passed" or red "not passed" labels.
     */
    private void initData() {

        loading(true);
        HashMap<String, String> map = new HashMap<>();
        OkgoUtils.get(HttpPath.info, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String succseeBean) {
                try {
                    JSONObject jsonObject = new JSONObject(succseeBean);
                    InfoBean infoBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), InfoBean.class);
                    loading(false);
                    if (infoBean.getData() != null) {

                        // Auth status 0 to 3 maps to four labels; any other value leaves the
                        // status text unchanged.
                        if (infoBean.getData().getAuthStatus() == 0) {
                            tv_syatus.setText("未审核");
                        } else if (infoBean.getData().getAuthStatus() == 1) {

                            tv_syatus.setText("审核中");
                        } else if (infoBean.getData().getAuthStatus() == 2) {
                            tv_syatus.setText("审核未通过");
                        } else if (infoBean.getData().getAuthStatus() == 3) {
                            tv_syatus.setText("审核通过");
                        }
                        congye.setText(infoBean.getData().getWorkLicense());
                        nick.setText(infoBean.getData().getName());
                        idcard_num.setText(infoBean.getData().getIdentificationNumber());
                        etGongzuodanwei.setText(infoBean.getData().getWorkCompany());
                        etAddress.setText(infoBean.getData().getHomeAddress());
                        txtIdCardDueDate.setText(infoBean.getData().getIdCardDueDate());
                        // 状态为 1 或 3 时对应证件视为已认证，锁定相关输入
                        int driverLicenseStatus = -1;
                        int verifyIdentityStatus = -1;
                        int workLicenseStatus = -1;
                        if (infoBean.getData().getQpDriverExtend() != null) {

                            InfoBean.DataBean.QpDriverExtend qpDriverExtend = infoBean.getData().getQpDriverExtend();
                            driverLicenseStatus = qpDriverExtend.getDriverLicenseStatus();
                            tvJiaShiZhengDangAnCode.setText(qpDriverExtend.getDriverLicenseArchives());
                            // A driving licence status of 1 or 3 disables its number, class, both
                            // dates, archive code and image rows, so they can no longer be
                            // changed.
                            if (driverLicenseStatus == 1 || driverLicenseStatus == 3) {
                                jiashi.setEnabled(false);
                                layZhunjia.setEnabled(false);
                                llJiatime.setEnabled(false);
                                llJiaStartTime.setEnabled(false);
                                tvJiaShiZhengDangAnCode.setEnabled(false);
                                llZheng.setEnabled(false);
                            }
                            qpDriverExtend.getRoadPermitNumberStatus();
                            qpDriverExtend.getRoadTransportCertificateNumberStatus();
                            qpDriverExtend.getVehicleLicenseStatus();

                            verifyIdentityStatus = qpDriverExtend.getVerifyIdentityStatus();
                            // A verified identity locks the ID images, due date, name, ID number,
                            // address and region rows.
                            if (verifyIdentityStatus == 1 || verifyIdentityStatus == 3) {
                                llFan.setEnabled(false);
                                txtIdCardDueDate.setEnabled(false);
                                nick.setEnabled(false);
                                idcard_num.setEnabled(false);
                                etAddress.setEnabled(false);
                                llXuanze.setEnabled(false);
                                llShou.setEnabled(false);
                            }
                            workLicenseStatus = qpDriverExtend.getWorkLicenseStatus();
                            if (workLicenseStatus == 1 || workLicenseStatus == 3) {
                                llYing.setEnabled(false);
                                congye.setEnabled(false);
                                llCongye.setEnabled(false);
                            }
                        }
                        //- 通信区域
                        if (!TextUtils.isEmpty(infoBean.getData().getCountyCode())) {

                            pro_code = infoBean.getData().getProvinceCode();
                            pro_name = infoBean.getData().getProvinceName();
                            city_code = infoBean.getData().getCityCode();
                            city_name = infoBean.getData().getCityName();
                            county_code = infoBean.getData().getCountyCode();
                            county_name = infoBean.getData().getCountyName();
                            address.setText(pro_name + city_name + county_name);
                        } else if (!TextUtils.isEmpty(infoBean.getData().getCityCode())) {
                            pro_code = infoBean.getData().getProvinceCode();
                            pro_name = infoBean.getData().getProvinceName();
                            city_code = infoBean.getData().getCityCode();
                            city_name = infoBean.getData().getCityName();
                            address.setText(pro_name + city_name);
                        } else if (!TextUtils.isEmpty(infoBean.getData().getProvinceCode())) {
                            pro_code = infoBean.getData().getProvinceCode();
                            pro_name = infoBean.getData().getProvinceName();
                            address.setText(pro_name);
                        }
                        // - 机动车驾驶证有效期-到期日期
                        if (!TextUtils.isEmpty(infoBean.getData().getDriverLicenseDueDate())) {
                            jiashi_time = infoBean.getData().getDriverLicenseDueDate();
                            tv_jia_time.setText(jiashi_time);
                        }
                        // - 机动车驾驶证有效期-开始日期
                        if (!TextUtils.isEmpty(infoBean.getData().getDriverLicenseFromDate())) {
                            jiashi_start_time = infoBean.getData().getDriverLicenseFromDate();
                            tvJiaStartTime.setText(jiashi_start_time);
                        }
                        // - 道路运输从业资格证有效期-到期日期
                        if (!TextUtils.isEmpty(infoBean.getData().getWorkLicenseDueDate())) {
                            congye_time = infoBean.getData().getWorkLicenseDueDate();
                            tv_congye.setText(congye_time);
                        }
                        //- 机动车驾驶证号
                        jiashi.setText(infoBean.getData().getDriverLicense());
                        // - 车辆/准驾车型
                        if (!TextUtils.isEmpty(infoBean.getData().getVehicleClass())) {
                            txtZhunjia.setText(infoBean.getData().getVehicleClass());
                            typeAllowCode = infoBean.getData().getVehicleClass();
                        }
                        //- 司机驾驶证发证机关
                        txtJiashizhengFazhengjiguan.setText(infoBean.getData().getIssuingOrganizations());
                        // Passed labels use tx_color and the others use red.
                        int greencolor = getResources().getColor(R.color.tx_color);
                        int rcolor = getResources().getColor(R.color.red);
                        //- 身份证照正面
                        if (!TextUtils.isEmpty(infoBean.getData().getIdentificationImg())) {
                            zheng_img = infoBean.getData().getIdentificationImg();
                            if (verifyIdentityStatus == 1 || verifyIdentityStatus == 3) {
                                tv_fan.setText("司机身份证正面照验证通过");
                                tv_fan.setTextColor(greencolor);
                            } else {

                                tv_fan.setText("司机身份证正面照未通过");
                                tv_fan.setTextColor(rcolor);
                            }
                        }
                        //- 身份证照反面
                        if (!TextUtils.isEmpty(infoBean.getData().getIdentificationBackImg())) {
                            fan_img = infoBean.getData().getIdentificationBackImg();
                            if (verifyIdentityStatus == 1 || verifyIdentityStatus == 3) {
                                tv_shou.setText("司机身份证反面照验证通过");
                                tv_shou.setTextColor(greencolor);
                            } else {

                                tv_shou.setText("司机身份证反面照未通过");
                                tv_shou.setTextColor(rcolor);
                            }
                        }
                        //- 司机照片
                        if (!TextUtils.isEmpty(infoBean.getData().getDriverImg())) {

                            siji_img = infoBean.getData().getDriverImg();
                            tv_driver.setText("司机照片已上传");
                            tv_driver.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        // - 安全责任险照片
                        if (!TextUtils.isEmpty(infoBean.getData().getSafeDutyInsureImg())) {

                            anquanzeren_img = infoBean.getData().getSafeDutyInsureImg();
                            tvAnquanzerenxian.setText("安全责任险照片已上传");
                            tvAnquanzerenxian.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        //- 驾驶证照
                        if (!TextUtils.isEmpty(infoBean.getData().getDriverLicenseImg())) {
                            jiashi_img = infoBean.getData().getDriverLicenseImg();
                            if (driverLicenseStatus == 1 || driverLicenseStatus == 3) {

                                tv_zheng.setText("机动车驾驶证图片验证通过");
                                tv_zheng.setTextColor(greencolor);
                            } else {

                                tv_zheng.setText("机动车驾驶证图片未通过");
                                tv_zheng.setTextColor(rcolor);
                            }
                        }
                        //- 从业资格证照
                        if (!TextUtils.isEmpty(infoBean.getData().getWorkLicenseImg())) {
                            congye_img = infoBean.getData().getWorkLicenseImg();
                            if (workLicenseStatus == 1 || workLicenseStatus == 3) {
                                tv_ying.setText("道路运输从业资格证照片验证通过");
                                tv_ying.setTextColor(greencolor);
                            } else {
                                tv_ying.setText("道路运输从业资格证照片未通过");
                                tv_ying.setTextColor(rcolor);
                            }
                        }
                        //用来区分 标红 注意 后台返回的是 work ,driver ,idCard
                        if (infoBean.getData().getOverDueType() != null) {

                            if (infoBean.getData().getOverDueType().contains("work")) {
                                tv_congye.setTextColor(getResources().getColor(R.color.red));
                                tv_ying.setTextColor(getResources().getColor(R.color.red));
                            }
                        }
                        //用来区分 标红 注意 后台返回的是 work ,driver ,idCard
                        if (infoBean.getData().getOverDueType() != null) {

                            if (infoBean.getData().getOverDueType().contains("driver")) {
                                tv_jia_time.setTextColor(getResources().getColor(R.color.red));
                                tv_zheng.setTextColor(getResources().getColor(R.color.red));
                            }
                        }
                        //用来区分 标红 注意 后台返回的是 work ,driver ,idCard
                        if (infoBean.getData().getOverDueType() != null) {
                            if (infoBean.getData().getOverDueType().contains("idCard")) {

                                txtIdCardDueDate.setTextColor(getResources().getColor(R.color.red));
                                txtIdCardDueDateTishi.setVisibility(View.VISIBLE);
                                tv_fan.setTextColor(getResources().getColor(R.color.red));
                                tv_shou.setTextColor(getResources().getColor(R.color.red));
                            }
                        }
                        if (infoBean.getData().getVehicleVO() != null) {
                            code = infoBean.getData().getVehicleVO().getCode();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
            }
        });
    }

    /**
     * Loads the driver being edited from the edit endpoint plus driverCode. Unlike initData it
     * locks nothing and labels every present image as uploaded regardless of verification. The
     * phone number is only filled here.
     */
    private void getDriver() {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(partyCode)) {
            map.put("partyCode", partyCode);
        }
        OkgoUtils.get(HttpPath.driver_edit + "/" + driverCode, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String succseeBean) {
                // Loading is cleared before parsing, so a parse failure ends with no indicator and
                // no message, because the JSONException handler below is empty.
                loading(false);
                try {
                    JSONObject jsonObject = new JSONObject(succseeBean);
                    InfoBean infoBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), InfoBean.class);
                    if (infoBean.getData() != null) {
                        // 司机信息
                        nick.setText(infoBean.getData().getName());
                        idcard_num.setText(infoBean.getData().getIdentificationNumber());
                        // The phone is filled only in edit mode; submit always requires it.
                        etPhone.setText(infoBean.getData().getPhone());
                        if (infoBean.getData().getQpDriverExtend() != null) {
                            tvJiaShiZhengDangAnCode.setText(infoBean.getData().getQpDriverExtend().getDriverLicenseArchives());
                        }
                        etGongzuodanwei.setText(infoBean.getData().getWorkCompany());
                        etAddress.setText(infoBean.getData().getHomeAddress());
                        //- 通信区域
                        if (!TextUtils.isEmpty(infoBean.getData().getCountyCode())) {

                            pro_code = infoBean.getData().getProvinceCode();
                            pro_name = infoBean.getData().getProvinceName();
                            city_code = infoBean.getData().getCityCode();
                            city_name = infoBean.getData().getCityName();
                            county_code = infoBean.getData().getCountyCode();
                            county_name = infoBean.getData().getCountyName();
                            address.setText(pro_name + city_name + county_name);
                        } else if (!TextUtils.isEmpty(infoBean.getData().getCityCode())) {
                            pro_code = infoBean.getData().getProvinceCode();
                            pro_name = infoBean.getData().getProvinceName();
                            city_code = infoBean.getData().getCityCode();
                            city_name = infoBean.getData().getCityName();
                            address.setText(pro_name + city_name);
                        } else if (!TextUtils.isEmpty(infoBean.getData().getProvinceCode())) {
                            pro_code = infoBean.getData().getProvinceCode();
                            pro_name = infoBean.getData().getProvinceName();
                            address.setText(pro_name);
                        }
                        congye.setText(infoBean.getData().getWorkLicense());
                        jiashi.setText(infoBean.getData().getDriverLicense());
                        txtJiashizhengFazhengjiguan.setText(infoBean.getData().getIssuingOrganizations());
                        // - 车辆/准驾车型
                        if (!TextUtils.isEmpty(infoBean.getData().getVehicleClass())) {
                            txtZhunjia.setText(infoBean.getData().getVehicleClass());
                            typeAllowCode = infoBean.getData().getVehicleClass();
                        }
                        // - 机动车驾驶证有效期-到期日期
                        if (!TextUtils.isEmpty(infoBean.getData().getDriverLicenseDueDate())) {
                            jiashi_time = infoBean.getData().getDriverLicenseDueDate();
                            tv_jia_time.setText(jiashi_time);
                        }
                        // - 机动车驾驶证有效期-开始日期
                        if (!TextUtils.isEmpty(infoBean.getData().getDriverLicenseFromDate())) {
                            jiashi_start_time = infoBean.getData().getDriverLicenseFromDate();
                            tvJiaStartTime.setText(jiashi_start_time);
                        }
                        // - 道路运输从业资格证有效期-到期日期
                        if (!TextUtils.isEmpty(infoBean.getData().getWorkLicenseDueDate())) {
                            congye_time = infoBean.getData().getWorkLicenseDueDate();
                            tv_congye.setText(congye_time);
                        }
                        //- 驾驶证照
                        if (!TextUtils.isEmpty(infoBean.getData().getDriverLicenseImg())) {
                            jiashi_img = infoBean.getData().getDriverLicenseImg();
                            tv_zheng.setText("机动车驾驶证图片已上传");
                            tv_zheng.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        // - 安全责任险照片
                        if (!TextUtils.isEmpty(infoBean.getData().getSafeDutyInsureImg())) {

                            anquanzeren_img = infoBean.getData().getSafeDutyInsureImg();
                            tvAnquanzerenxian.setText("安全责任险照片已上传");
                            tvAnquanzerenxian.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        //- 身份证照正面
                        if (!TextUtils.isEmpty(infoBean.getData().getIdentificationImg())) {
                            zheng_img = infoBean.getData().getIdentificationImg();
                            tv_fan.setText("司机身份证正面照已上传");
                            tv_fan.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        //- 身份证照反面
                        if (!TextUtils.isEmpty(infoBean.getData().getIdentificationBackImg())) {
                            fan_img = infoBean.getData().getIdentificationBackImg();
                            tv_shou.setText("司机身份证反面照已上传");
                            tv_shou.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        //- 司机照片
                        if (!TextUtils.isEmpty(infoBean.getData().getDriverImg())) {

                            siji_img = infoBean.getData().getDriverImg();
                            tv_driver.setText("司机照片已上传");
                            tv_driver.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        //- 从业资格证照
                        if (!TextUtils.isEmpty(infoBean.getData().getWorkLicenseImg())) {
                            congye_img = infoBean.getData().getWorkLicenseImg();
                            tv_ying.setText("道路运输从业资格证照片已上传");
                            tv_ying.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        //用来区分 标红 注意 后台返回的是 work ,driver ,idCard
                        if (infoBean.getData().getOverDueType() != null) {

                            if (infoBean.getData().getOverDueType().contains("work")) {
                                tv_congye.setTextColor(getResources().getColor(R.color.red));
                                tv_ying.setTextColor(getResources().getColor(R.color.red));
                            }
                        }
                        //用来区分 标红 注意 后台返回的是 work ,driver ,idCard
                        if (infoBean.getData().getOverDueType() != null) {

                            if (infoBean.getData().getOverDueType().contains("driver")) {
                                tv_jia_time.setTextColor(getResources().getColor(R.color.red));
                                tv_zheng.setTextColor(getResources().getColor(R.color.red));
                            }
                        }
                        // The ID due date is set before the "idCard" check so the red colour
                        // applies to the text just loaded.
                        txtIdCardDueDate.setText(infoBean.getData().getIdCardDueDate());
                        //用来区分 标红 注意 后台返回的是 work ,driver ,idCard
                        if (infoBean.getData().getOverDueType() != null) {
                            if (infoBean.getData().getOverDueType().contains("idCard")) {
                                txtIdCardDueDate.setTextColor(getResources().getColor(R.color.red));
                                txtIdCardDueDateTishi.setVisibility(View.VISIBLE);
                                tv_fan.setTextColor(getResources().getColor(R.color.red));
                                tv_shou.setTextColor(getResources().getColor(R.color.red));
                            }
                        }
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                toast(errorBean.msg);
            }
        });
    }

    /**
     * The image rows open MineAuthImageActivity without the type "2" guard; those rows are blocked
     * only when initData disables them.
     */
    @OnClick({R.id.xieyi, R.id.but, R.id.ll_xuanze, R.id.ll_driver, R.id.ll_shou, R.id.ll_anquanzerenxian, R.id.ll_ying, R.id.ll_fan,
        R.id.ll_zheng, R.id.ll_congye, R.id.ll_jiatime, R.id.ll_jia_start_time, R.id.txt_idCardDueDate, R.id.lay_zhunjia})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // The picker rows share one pattern: hide the keyboard, refuse with a toast when the
            // stored type is "2", then open the picker.
            case R.id.lay_zhunjia:
                AppUtils.hideKeyBord(this);
                if ("2".equals(MyPreferenceManager.getString("type", ""))) {
                    toast("您是车队司机，没有编辑权限");
                    return;
                }
                // Null until the vehicleTypeAllow dictionary has loaded, in which case the tap
                // does nothing.
                if (pvOptionsTypeAllow != null) {
                    pvOptionsTypeAllow.show();
                }
                break;
            case R.id.txt_idCardDueDate:
                AppUtils.hideKeyBord(this);
                if ("2".equals(MyPreferenceManager.getString("type", ""))) {
                    toast("您是车队司机，没有编辑权限");
                    return;
                }
                // "7" makes onTimeSelect write only into the ID due date text; submit reads that
                // text directly, not a field.
                xuanze = "7";
                mPvTime.show();
                break;
            case R.id.ll_xuanze:
                AppUtils.hideKeyBord(this);
                if ("2".equals(MyPreferenceManager.getString("type", ""))) {
                    toast("您是车队司机，没有编辑权限");
                    return;
                }
                // Opens only after parsing finished. Otherwise it shows a toast and posts
                // MSG_LOAD_DATA, which starts a thread only if none is pending.
                if (addressok) {
                    showPickerView();
                } else {
                    toast("地址解析中请稍后重试");
                    mHandler.sendEmptyMessage(MSG_LOAD_DATA);//重新解析
                }
                break;
            case R.id.ll_jiatime:
                AppUtils.hideKeyBord(this);
                if ("2".equals(MyPreferenceManager.getString("type", ""))) {
                    toast("您是车队司机，没有编辑权限");
                    return;
                }
                xuanze = "2";
                mPvTime.show();
                break;
            case R.id.ll_jia_start_time:
                AppUtils.hideKeyBord(this);
                if ("2".equals(MyPreferenceManager.getString("type", ""))) {
                    toast("您是车队司机，没有编辑权限");
                    return;
                }
                xuanze = "4";
                mPvTime.show();
                break;
            case R.id.ll_congye:
                AppUtils.hideKeyBord(this);
                if ("2".equals(MyPreferenceManager.getString("type", ""))) {
                    toast("您是车队司机，没有编辑权限");
                    return;
                }
                xuanze = "1";
                mPvTime.show();
                break;
            case R.id.ll_daolu:
                AppUtils.hideKeyBord(this);
                if ("2".equals(MyPreferenceManager.getString("type", ""))) {
                    toast("您是车队司机，没有编辑权限");
                    return;
                }

                xuanze = "0";
                mPvTime.show();
                break;
            // Each image row passes the current path and a type string: ll_zheng "1" driving
            // licence, ll_fan "2" ID front, ll_shou "3" ID back, ll_ying "5" work licence,
            // ll_driver "6" driver photo, ll_anquanzerenxian "12" insurance. The returned type
            // routes the result.
            case R.id.ll_zheng:

                intent = new Intent(NewDriverAddActivity.this, MineAuthImageActivity.class);
                intent.putExtra("extra_image_path", jiashi_img);
                intent.putExtra("extra_image_type", "1");
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.ll_fan:

                intent = new Intent(NewDriverAddActivity.this, MineAuthImageActivity.class);
                intent.putExtra("extra_image_path", zheng_img);
                intent.putExtra("extra_image_type", "2");
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.ll_shou:

                intent = new Intent(NewDriverAddActivity.this, MineAuthImageActivity.class);
                intent.putExtra("extra_image_path", fan_img);
                intent.putExtra("extra_image_type", "3");
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.ll_ying:

                intent = new Intent(NewDriverAddActivity.this, MineAuthImageActivity.class);
                intent.putExtra("extra_image_path", congye_img);
                intent.putExtra("extra_image_type", "5");
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.ll_driver:

                intent = new Intent(NewDriverAddActivity.this, MineAuthImageActivity.class);
                intent.putExtra("extra_image_path", siji_img);
                intent.putExtra("extra_image_type", "6");
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.ll_anquanzerenxian:

                intent = new Intent(NewDriverAddActivity.this, MineAuthImageActivity.class);
                intent.putExtra("extra_image_path", anquanzeren_img);
                intent.putExtra("extra_image_type", "12");
                startActivityForResult(intent, ZHENG_CODE);
                break;
            // Submission checks run in a fixed order and the first failure shows a toast and
            // stops. Text values are copied into fields first because submit reads them later,
            // after the face check and upload.
            case R.id.but:

                if (!ischeckyes) {
                    toast("请阅读并同意《司机授权委托书》");
                    return;
                }
                name = nick.getText().toString();
                identificationNumber = idcard_num.getText().toString();
                workLicense = congye.getText().toString();
                driverLicense = jiashi.getText().toString();
                password = et_pwd.getText().toString();
                surepassword = sure_pwd.getText().toString();
                issuingOrganizations = txtJiashizhengFazhengjiguan.getText().toString();
                gongzuodanwei = etGongzuodanwei.getText().toString();

                // Without field settings none of the required checks can be evaluated, so
                // submission stops.
                if (this.driverFieldFromBean == null) {
                    toast("获取司机信息失败");
                    return;
                }
                if (this.driverFieldFromBean.getData().getName() == 1) {
                    if (TextUtils.isEmpty(name)) {
                        toast("请输入驾驶员姓名");
                        return;
                    }
                }
                // The ID number is checked twice: when required it must be non-empty and valid,
                // and any non-empty value is validated even when optional.
                if (this.driverFieldFromBean.getData().getIdentificationNumber() == 1) {
                    if (TextUtils.isEmpty(identificationNumber) || !Validation.isIdCard(identificationNumber)) {
                        toast("请输入正确身份证号");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(identificationNumber)) {
                    if (!Validation.isIdCard(identificationNumber)) {
                        toast("请输入正确身份证号");
                        return;
                    }
                }
                if (this.driverFieldFromBean.getData().getIdCardDueDate() == 1) {

                    if (TextUtils.isEmpty(txtIdCardDueDate.getText().toString())) {
                        toast("请选择身份证有效期");
                        return;
                    }
                }

                // The area requirement checks only county_code, so a selection stopping at
                // province or city, or a placeholder district, fails it.
                if (this.driverFieldFromBean.getData().getAreaList() == 1) {
                    if (TextUtils.isEmpty(county_code)) {
                        toast("请选择通信地址，精确到县区");
                        return;
                    }
                }

                if (this.driverFieldFromBean.getData().getHomeAddress() == 1) {
                    if (TextUtils.isEmpty(etAddress.getText().toString())) {
                        toast("请输入详细地址");
                        return;
                    }
                }
                if (this.driverFieldFromBean.getData().getWorkCompany() == 1) {
                    if (TextUtils.isEmpty(gongzuodanwei)) {
                        toast("请输入工作单位");
                        return;
                    }
                }

                if (this.driverFieldFromBean.getData().getPassword() == 1) {
                    if (TextUtils.isEmpty(password)) {
                        toast("请输入密码");
                        return;
                    }
                }

                if (this.driverFieldFromBean.getData().getPassword() == 1) {
                    if (TextUtils.isEmpty(surepassword)) {
                        toast("请确认密码");
                        return;
                    }
                }
                // This equality check runs even when the password is optional. Both empty passes,
                // but "abc" with an empty confirmation fails here with a mismatch toast.
                if (!password.equals(surepassword)) {
                    toast("两次密码不一样");
                    return;
                }

                if (this.driverFieldFromBean.getData().getWorkLicense() == 1) {
                    if (TextUtils.isEmpty(workLicense)) {
                        toast("请输入道路运输从业资格证号");
                        return;
                    }
                }
                // Any non-empty work licence must be exactly 18 characters, measured before submit
                // strips spaces, so a space counts toward the 18.
                if (!TextUtils.isEmpty(workLicense)) {
                    if (workLicense.length() != 18) {
                        toast("道路运输从业资格证号格式不正确，请填写18位道路运输从业资格证号");
                        return;
                    }
                }

                if (this.driverFieldFromBean.getData().getDriverLicense() == 1) {
                    if (TextUtils.isEmpty(driverLicense)) {
                        toast("请输入机动车驾驶证号");
                        return;
                    }
                }

                if (this.driverFieldFromBean.getData().getDriverLicenseDueDate() == 1) {
                    if (TextUtils.isEmpty(jiashi_time)) {
                        toast("请选择机动车驾驶证有效期至");
                        return;
                    }
                }

                if (this.driverFieldFromBean.getData().getVehicleClass() == 1) {
                    if (TextUtils.isEmpty(typeAllowCode)) {
                        toast("请选择准驾车型");
                        return;
                    }
                }

                if (this.driverFieldFromBean.getData().getDriverIssuingOrganizations() == 1) {
                    if (TextUtils.isEmpty(issuingOrganizations)) {
                        toast("请填写机动车驾驶证发证机关");
                        return;
                    }
                }

                if (this.driverFieldFromBean.getData().getDriverLicenseFromDate() == 1) {
                    if (TextUtils.isEmpty(jiashi_start_time)) {
                        toast("请选择机动车驾驶证有效期自");
                        return;
                    }
                }

                if (this.driverFieldFromBean.getData().getWorkLicenseDueDate() == 1) {
                    if (TextUtils.isEmpty(congye_time)) {
                        toast("请选择道路运输从业资格证到期日期");
                        return;
                    }
                }

                if (this.driverFieldFromBean.getData().getIdentificationImg() == 1) {
                    if (TextUtils.isEmpty(zheng_img)) {
                        toast("请上传司机身份证正面照");
                        return;
                    }
                }

                if (this.driverFieldFromBean.getData().getIdentificationBackImg() == 1) {
                    if (TextUtils.isEmpty(fan_img)) {
                        toast("请上传司机身份证反面照");
                        return;
                    }
                }

                if (this.driverFieldFromBean.getData().getDriverImg() == 1) {
                    if (TextUtils.isEmpty(siji_img)) {
                        toast("请上传司机照片");
                        return;
                    }
                }

                if (this.driverFieldFromBean.getData().getDriverLicenseImg() == 1) {
                    if (TextUtils.isEmpty(jiashi_img)) {
                        toast("请上传机动车驾驶证图片");
                        return;
                    }
                }

                if (this.driverFieldFromBean.getData().getWorkLicenseImg() == 1) {
                    if (TextUtils.isEmpty(congye_img)) {
                        toast("请上传道路运输从业资格证照片");
                        return;
                    }
                }

                if (this.driverFieldFromBean.getData().getSafeDutyInsureImg() == 1) {
                    if (TextUtils.isEmpty(anquanzeren_img)) {
                        toast("请上传安全责任险照片");
                        return;
                    }
                }
                jiaShiZhengDangAnCode = tvJiaShiZhengDangAnCode.getText().toString().trim();
                // The archive code requirement follows the marker's visibility set in GetFieldFrom
                // rather than the settings bean.
                if (tvJiashizhengDangAncodeLogo.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(jiaShiZhengDangAnCode)) {
                        toast("请输入车辆驾驶证档案编号");
                        return;
                    }
                }
                // The phone is checked here, before the face check; a passed face check submits.
                String strphone = etPhone.getText().toString();
                if (TextUtils.isEmpty(strphone)) {
                    toast("请输入手机号");
                    return;
                }
                if (!Validation.isMobile(strphone)) {
                    toast("请输入正确手机号");
                    return;
                }
                // Request code 3335 is matched in onActivityResult together with
                // FaceLivenessExpActivity.RESULT_FACE; other result codes for it are ignored.
                startActivityForResult(new Intent(this, FaceLivenessExpActivity.class), 3335);
                break;
            // The agreement page URL is built from the stored "HTTPURL" plus a fixed path and the
            // stored "code" as partyCode.
            case R.id.xieyi:
                intent = new Intent(NewDriverAddActivity.this, WayWebActivity.class);
                intent.putExtra("tupian", MyPreferenceManager.getString("HTTPURL", "")
                    +"/admin/#/PrintingMobile?partyCode="
                    +MyPreferenceManager.getString("code","")
                );
                intent.putExtra("flag", 3);
                intent.putExtra("title", "授权委托书");
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the uploaded face image URL together with the current ID front image for identity
     * verification. Only a "pass" value of "1" counts as passed, and any other value shows the
     * returned msg. A pass submits the form.
     */
    private void getDriververifyIdentity(String imageUrl) {

        HashMap<String, String> map = new HashMap<>();
        map.put("imageUrl", imageUrl);
        map.put("identificationImg", zheng_img);
        // The request always asks for liveness verification and adds the stored branch code.
        map.put("livenessVerify", "1");
        map.put("branchCode", MyPreferenceManager.getString("branchCode", ""));
        OkgoUtils.get(HttpPath.driververifyIdentity, map, new MyStringCallback() {

            @Override
            public void onTransformSuccess(String succseeBean) {


                try {
                    loading(false);

                    JSONObject object = new JSONObject(succseeBean);
                    // A response without "data" does nothing further; loading is already off and
                    // the button's clickable state is left as is.
                    if (object.has("data")) {
                        object = object.getJSONObject("data");
                        // If "pass" is missing, getString throws, which lands in the parse-failure
                        // handler below.
                        if (!"1".equals(object.getString("pass"))) {
                            String msg = object.optString("msg");
                            toast(msg + "请确认您上传的身份证是您本人的！");
                            but.setClickable(true);
                        } else {
                            submit();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast("解析失败");
                    loading(false);
                    but.setClickable(true);
                }

            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                toast(errorBean.getMsg());
                but.setClickable(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image results are handled only with RESULT_OK. OCR values are applied only when
        // non-empty and not "无", so blank or "无" readings leave the current form values in place.
        if (requestCode == ZHENG_CODE && resultCode == RESULT_OK) {
            String ty = data.getStringExtra("extra_image_type");
            String atpath = data.getStringExtra("extra_image_path");
            if ("1".equals(ty)) {
                jiashi_img = atpath;
                tv_zheng.setText("机动车驾驶证图片已上传");
                tv_zheng.setTextColor(getResources().getColor(R.color.tx_color));

                OcrCoreBean ocrCoreBean = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                if (ocrCoreBean != null) {
                    // OCR dates must pass AppUtils.checkDate before formatDate turns eight-digit
                    // yyyyMMdd text into yyyy-MM-dd.
                    if (!TextUtils.isEmpty(ocrCoreBean.getValidStartDate()) && !"无".equals(ocrCoreBean.getValidStartDate())) {
                        if (AppUtils.checkDate(ocrCoreBean.getValidStartDate())) {
                            jiashi_start_time = formatDate(ocrCoreBean.getValidStartDate());
                            tvJiaStartTime.setText(jiashi_start_time);
                        }
                    }
                    if (!TextUtils.isEmpty(ocrCoreBean.getValidDate()) && !"无".equals(ocrCoreBean.getValidDate())) {
                        if (AppUtils.checkDate(ocrCoreBean.getValidDate())) {
                            jiashi_time = formatDate(ocrCoreBean.getValidDate());
                            tv_jia_time.setText(jiashi_time);
                            tv_jia_time.setTextColor(getResources().getColor(R.color.black));
                        }
                    }
                    // The class name goes to the label and the class code to typeAllowCode,
                    // matching what the class picker stores.
                    if (!TextUtils.isEmpty(ocrCoreBean.getVehicleClass()) && !"无".equals(ocrCoreBean.getVehicleClass())) {
                        txtZhunjia.setText(ocrCoreBean.getVehicleClassName());
                        typeAllowCode = ocrCoreBean.getVehicleClass();
                    }
                    if (!TextUtils.isEmpty(ocrCoreBean.getCertificateNumber()) && !"无".equals(ocrCoreBean.getCertificateNumber())) {
                        jiashi.setText(ocrCoreBean.getCertificateNumber());
                    }
                }
            } else if ("2".equals(ty)) {
                zheng_img = atpath;
                tv_fan.setText("司机身份证正面照已上传");
                tv_fan.setTextColor(getResources().getColor(R.color.tx_color));
                OcrCoreBean ocrCoreBean = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                if (ocrCoreBean != null) {
                    if (!TextUtils.isEmpty(ocrCoreBean.getName()) && !"无".equals(ocrCoreBean.getName())) {
                        nick.setText(ocrCoreBean.getName());
                    }
                    if (!TextUtils.isEmpty(ocrCoreBean.getIdentity()) && !"无".equals(ocrCoreBean.getIdentity())) {
                        idcard_num.setText(ocrCoreBean.getIdentity());
                    }
                    if (!TextUtils.isEmpty(ocrCoreBean.getAddress()) && !"无".equals(ocrCoreBean.getAddress())) {
                        etAddress.setText(ocrCoreBean.getAddress());
                    }
                    // OCR from the ID front uses the same most-specific-code cascade as the loaded
                    // data, so only a county code overwrites all six region fields.
                    if (!TextUtils.isEmpty(ocrCoreBean.getCountyCode()) && !"无".equals(ocrCoreBean.getCountyCode())) {
                        pro_code = ocrCoreBean.getProvinceCode();
                        pro_name = ocrCoreBean.getProvinceName();
                        city_code = ocrCoreBean.getCityCode();
                        city_name = ocrCoreBean.getCityName();
                        county_code = ocrCoreBean.getCountyCode();
                        county_name = ocrCoreBean.getCountyName();
                        address.setText(pro_name + city_name + county_name);
                    } else if (!TextUtils.isEmpty(ocrCoreBean.getCityCode()) && !"无".equals(ocrCoreBean.getCityCode())) {
                        pro_code = ocrCoreBean.getProvinceCode();
                        pro_name = ocrCoreBean.getProvinceName();
                        city_code = ocrCoreBean.getCityCode();
                        city_name = ocrCoreBean.getCityName();
                        address.setText(pro_name + city_name);
                    } else if (!TextUtils.isEmpty(ocrCoreBean.getProvinceCode()) && !"无".equals(ocrCoreBean.getProvinceCode())) {
                        pro_code = ocrCoreBean.getProvinceCode();
                        pro_name = ocrCoreBean.getProvinceName();
                        address.setText(pro_name);
                    }
                }
            } else if ("3".equals(ty)) {
                fan_img = atpath;
                tv_shou.setText("司机身份证反面照已上传");
                tv_shou.setTextColor(getResources().getColor(R.color.tx_color));
                OcrCoreBean ocrCoreBean = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                if (ocrCoreBean != null) {
                    // A recognised expiry date replaces the due date text and resets the red
                    // overdue colouring on the date and both ID labels.
                    if (!TextUtils.isEmpty(ocrCoreBean.getExpiryDate()) && !"无".equals(ocrCoreBean.getExpiryDate())) {

                        txtIdCardDueDate.setText(ocrCoreBean.getExpiryDate());
                        txtIdCardDueDateTishi.setVisibility(View.GONE);
                        txtIdCardDueDate.setTextColor(getResources().getColor(R.color.black));
                        tv_fan.setTextColor(getResources().getColor(R.color.tx_color));
                        tv_shou.setTextColor(getResources().getColor(R.color.tx_color));
                    }
                }
            } else if ("6".equals(ty)) {
                siji_img = atpath;
                tv_driver.setText("司机照已上传");
                tv_driver.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("12".equals(ty)) {
                anquanzeren_img = atpath;
                tvAnquanzerenxian.setText("安全责任险照片已上传");
                tvAnquanzerenxian.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("5".equals(ty)) {
                congye_img = atpath;
                tv_ying.setText("道路运输从业资格证照片已上传");
                tv_ying.setTextColor(getResources().getColor(R.color.tx_color));

                OcrCoreBean ocrCoreBean = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                if (ocrCoreBean != null) {
                    if (!TextUtils.isEmpty(ocrCoreBean.getZhenghao()) && !"无".equals(ocrCoreBean.getZhenghao())) {
                        congye.setText(ocrCoreBean.getZhenghao());
                    }
                    if (!TextUtils.isEmpty(ocrCoreBean.getYouxiaoqixian()) && !"无".equals(ocrCoreBean.getYouxiaoqixian())) {
                        // The validity text has 至, 年, 月, 日, brackets and the seal characters
                        // removed, so a date written with year, month and day characters reduces
                        // to the eight digits that checkDate and formatDate expect.
                        String time = ocrCoreBean.getYouxiaoqixian().replace("至", "").replace("年", "").replace("月", "").replace("日", "").replace("(", "").replace(")","").replace("盖","").replace("章","");
                        if (AppUtils.checkDate(time)) {
                            congye_time = formatDate(time);
                            tv_congye.setText(congye_time);
                            tv_congye.setTextColor(getResources().getColor(R.color.black));
                        }
                    }
                }
            }
        } else if (requestCode == 3335 && resultCode == FaceLivenessExpActivity.RESULT_FACE) {
            String bestImage0 = data.getStringExtra("bestImage0");
            int flag = data.getIntExtra("flag",0);
            if(flag==1){
                loading(true);
                String imgPath = ImageUtils.saveBitmapInPath(this, ImageUtils.base64ToBitmap(bestImage0));
                updataToImage(new File(imgPath));

            }else{
                toast("检测失败请重试");
                but.setClickable(true);
            }
        }
    }

    /**
     * Parses yyyyMMdd text and returns it as yyyy-MM-dd, or "" when parsing fails.
     * SimpleDateFormat is lenient by default, so an out-of-range month such as 13 rolls into
     * January of the following year instead of failing.
     */
    public static String formatDate(String dtime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");

        Date curValue;
        try {
            curValue = formatter.parse(dtime);
            return formatter2.format(curValue);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uploads the saved face image as multipart "file" with the stored token as a Bearer
     * Authorization header and the stored device id. The returned path in "data" then goes to
     * identity verification.
     */
    public void updataToImage(final File view) {
        PostRequest<String> stringPostRequest =
            OkGo.<String>post(HttpPath.fileUpload).headers("Authorization", "Bearer " + MyPreferenceManager.getString("token", ""))
                .headers("deviceId", MyPreferenceManager.getString("deviceid", "")).params("file", view);
        stringPostRequest.execute(new MyStringCallback() {
            @Override
            public void onTransformSuccess(String succseeBean) {
                loading(false);
                try {
                    JSONObject json = new JSONObject(succseeBean);
                    String dataPath = json.getString("data");
                    // The local file is deleted after "data" was read, and also on a parse error
                    // or request failure.
                    if (view.isFile() && view.exists()) {
                        view.delete();
                    }
                    getDriververifyIdentity(dataPath);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.delete();
                    but.setClickable(true);
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                view.delete();
                but.setClickable(true);
            }
        });
    }

    /**
     * Builds and PUTs the full driver record; it runs only after identity verification passes. The
     * phone check repeats the one in onClick and clears loading if it fails.
     */
    private void submit() {
        loading(true);
        String strphone = etPhone.getText().toString();

        if (TextUtils.isEmpty(strphone)) {
            loading(false);
            toast("请输入手机号");
            return;
        }
        if (!Validation.isMobile(strphone)) {
            loading(false);
            toast("请输入正确手机号");
            return;
        }

        HashMap<String, String> map = new HashMap<>();

        // These strings were taken from getText in onClick, so they are non-null here; spaces are
        // removed before sending, while the date and image values are sent as stored, possibly
        // null.
        map.put("name", name.replaceAll(" ", ""));
        map.put("code", driverCode);
        map.put("driverLicenseArchives",jiaShiZhengDangAnCode);
        if (!TextUtils.isEmpty(partyCode)) {
            map.put("partyCode", partyCode);
        }
        map.put("password", password.replaceAll(" ", ""));
        map.put("phone", strphone);
        map.put("identificationNumber", identificationNumber.replaceAll(" ", ""));
        map.put("workLicense", workLicense.replaceAll(" ", ""));

        map.put("workLicenseDueDate", congye_time);

        map.put("driverLicense", driverLicense.replaceAll(" ", ""));

        map.put("driverLicenseImg", jiashi_img);     //驾驶证图
        map.put("identificationImg", zheng_img); //身份证正面图
        map.put("identificationBackImg", fan_img);    //身份证反面图
        map.put("workLicenseImg", congye_img);        //从业资格证照

        map.put("driverImg", siji_img);   //司机证照图片

        map.put("issuingOrganizations", issuingOrganizations.replaceAll(" ", ""));

        map.put("driverLicenseDueDate", jiashi_time);
        map.put("driverLicenseFromDate", jiashi_start_time);
        map.put("vehicleClass", typeAllowCode);
        map.put("provinceCode", pro_code);

        map.put("cityCode", city_code);
        //- 通信区域-县
        map.put("countyCode", county_code);
        //- 通信地址
        map.put("homeAddress", etAddress.getText().toString().replaceAll(" ", ""));
        //- 工作单位
        map.put("workCompany", gongzuodanwei.replaceAll(" ", ""));
        map.put("safeDutyInsureImg", anquanzeren_img);
        map.put("idCardDueDate", txtIdCardDueDate.getText().toString());
        // Success shows the server message, stores the space-free ID number under "idCard" and
        // closes the screen; failure shows the message and makes the button clickable again.
        OkgoUtils.put(HttpPath.personalAddOrUpdate, map, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.msg);
                loading(false);
                MyPreferenceManager.commitString("idCard", identificationNumber.replaceAll(" ", ""));
                finish();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
                loading(false);
                but.setClickable(true);
            }
        });
    }

    /**
     * Overridden with an empty body, so calling it on this screen has no effect.
     */
    @Override
    public void StatusBarLightMode(Activity activity) {

    }

    //准驾车型
    private void initTypeAllowOptionsPicker() {

        // A single-level picker over class names; the chosen index selects the same index in the
        // code list.
        pvOptionsTypeAllow = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                String rs = ListVehicleTypeAllow.get(option1);
                typeAllowCode = ListVehicleTypeAllowCode.get(option1);
                txtZhunjia.setText(rs);
            }
        })

            .setTitleText("准驾车型")//标题
            .build();
        pvOptionsTypeAllow.setPicker(ListVehicleTypeAllow);
    }

    private void picker() {

        // Only year, month and day columns are shown. Codes "1", "2" and "4" store the chosen day
        // in a field and update the label, while "7" only writes the ID due date text and clears
        // its red overdue colouring.
        mPvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if ("1".equals(xuanze)) {
                    tv_congye.setText(getTime(date));
                    congye_time = getTime(date);
                    tv_congye.setTextColor(getResources().getColor(R.color.black));
                } else if ("2".equals(xuanze)) {
                    tv_jia_time.setText(getTime(date));
                    jiashi_time = getTime(date);
                    tv_jia_time.setTextColor(getResources().getColor(R.color.black));
                } else if ("4".equals(xuanze)) {
                    tvJiaStartTime.setText(getTime(date));
                    jiashi_start_time = getTime(date);
                }
                if ("7".equals(xuanze)) {
                    txtIdCardDueDate.setText(getTime(date));
                    txtIdCardDueDate.setTextColor(getResources().getColor(R.color.black));
                    tv_fan.setTextColor(getResources().getColor(R.color.tx_color));
                    tv_shou.setTextColor(getResources().getColor(R.color.tx_color));
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
    }

    /**
     * Formats as yyyy-MM-dd, the same shape formatDate produces, so picked and OCR dates are sent
     * alike.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Created during construction on the main thread, so messages posted from mThread are handled
     * here, where the flags and lists are reset.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // A parsing thread is started only while mThread is null. MSG_LOAD_FAILED sets
                    // it back to null so a later MSG_LOAD_DATA can start initProvinceDatas again;
                    // otherwise later messages fall through to the break.
                    if (mThread == null) {
                        mThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initProvinceDatas();
                            }
                        });
                        mThread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    // The only place addressok becomes true; it is never reset to false.
                    addressok = true;
                    break;
                case MSG_LOAD_FAILED:
                    // Failure clears mThread and all three level lists so the next MSG_LOAD_DATA
                    // rebuilds them from empty instead of appending duplicates behind a partial
                    // parse.
                    mThread = null;
                    optionsa1Items.clear();
                    options2Items.clear();
                    options3Items.clear();
                    break;
            }
        }
    };
}
