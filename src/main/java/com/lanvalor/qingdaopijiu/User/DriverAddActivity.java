/*
 * Collects the data for one driver record and posts it to the server, either as a new driver or,
 * when a driver code arrives in the intent, as an edit of an existing one. onCreate starts three
 * independent loads. The per-field required settings set each required marker and then, in edit
 * mode, fill the form from the server. The allowed vehicle classes feed a one-level picker, and
 * the province, city and county tree is parsed by a background thread into three index-aligned
 * lists for a three-level picker. Image rows hand off to DriverAddImageActivity, whose result
 * stores a path and may fill fields from OCR.
 */
package com.lanvalor.qingdaopijiu.User;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Authen.DriverAddImageActivity;
import com.lanvalor.qingdaopijiu.Bean.AllAddressBean;
import com.lanvalor.qingdaopijiu.Bean.BusStyleBean;
import com.lanvalor.qingdaopijiu.Bean.CityModel;
import com.lanvalor.qingdaopijiu.Bean.DistrictModel;
import com.lanvalor.qingdaopijiu.Bean.DriverEdit;
import com.lanvalor.qingdaopijiu.Bean.DriverFieldFromBean;
import com.lanvalor.qingdaopijiu.Bean.OcrCoreBean;
import com.lanvalor.qingdaopijiu.Bean.PropertysBean;
import com.lanvalor.qingdaopijiu.Bean.ProvinceModel;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringTestback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lanvalor.qingdaopijiu.utils.MySpecificationTextWatcher;
import com.lanvalor.qingdaopijiu.utils.Validation;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives partly in views and partly in plain fields. Text inputs are read back when
 * submit is pressed, while picked codes, chosen dates and image paths are kept in fields because
 * their views only show a display form. Those fields have three writers: the pickers,
 * onActivityResult and getDriver. Whichever ran last decides what is submitted.
 */
public class DriverAddActivity extends BaseActivity {
    /**
     * 驾驶员姓名
     */
    @BindView(R.id.name_logo)
    TextView nameLogo;
    @BindView(R.id.siji_name)
    EditText siji_name;
    /**
     * 身份证号
     */
    @BindView(R.id.identificationNumber_logo)
    TextView identificationNumberLogo;
    @BindView(R.id.siji_idcard)
    EditText siji_idcard;
    /**
     * 联系手机
     */
    @BindView(R.id.phone_logo)
    TextView phoneLogo;
    @BindView(R.id.siji_tel)
    EditText siji_tel;
    /**
     * 资格证号
     */
    @BindView(R.id.workLicense_logo)
    TextView workLicenseLogo;
    @BindView(R.id.zige)
    EditText zige;
    /**
     * 资格证有效期
     */
    @BindView(R.id.workLicenseDueDate_logo)
    TextView workLicenseDueDateLogo;
    /**
     * Display only; the submitted value is cong_time, which the date picker (pickerType "0") and
     * the work license OCR set together with this text. getDriver may turn it red for an overdue
     * license, and a new pick or OCR date resets it to black.
     */
    @BindView(R.id.zige_time)
    TextView zige_time;
    /**
     * 驾驶证号
     */
    @BindView(R.id.driverLicense_logo)
    TextView driverLicenseLogo;
    @BindView(R.id.jiashi_style)
    EditText jiashi_style;
    @BindView(R.id.jiashi_num)
    EditText jiashi_num;
    /**
     * 驾驶证有效期
     */
    @BindView(R.id.driverLicenseDueDate_logo)
    TextView driverLicenseDueDateLogo;
    /**
     * Shows the license end date, while jia_time carries the value that is submitted. Written by
     * pickerType "1", by driver license OCR and by getDriver, which may color it red.
     */
    @BindView(R.id.jiashi_time)
    TextView jiashi_time;
    /*驾驶密码*/
    @BindView(R.id.password_logo)
    TextView passwordLogo;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    /*确认密码*/
    @BindView(R.id.passwordsure_logo)
    TextView passwordsureLogo;
    @BindView(R.id.sure_pwd)
    EditText sure_pwd;
    /*准驾车型*/
    @BindView(R.id.logo_zhunjia)
    TextView logoZhunjia;
    /**
     * Shows the vehicle class name from the picker or OCR, while typeAllowCode holds the code that
     * is submitted. In edit mode both get the server's vehicleClass value unchanged.
     */
    @BindView(R.id.txt_zhunjia)
    TextView txtZhunjia;
    @BindView(R.id.lay_zhunjia)
    LinearLayout layZhunjia;
    /*驾驶证发证机关*/
    @BindView(R.id.logo_jiashizheng_fazhengjiguan)
    TextView logoJiashizhengFazhengjiguan;
    @BindView(R.id.txt_jiashizheng_fazhengjiguan)
    EditText txtJiashizhengFazhengjiguan;
    @BindView(R.id.lay_jiashizheng_fazhengjiguan)
    LinearLayout layJiashizhengFazhengjiguan;
    /*驾驶证有效期自*/
    @BindView(R.id.logo_jia_start_time)
    TextView logoJiaStartTime;
    /**
     * Shows jiashi_start_time, the license start date that is submitted; set by pickerType "2", by
     * driver license OCR and by getDriver.
     */
    @BindView(R.id.tv_jia_start_time)
    TextView tvJiaStartTime;
    @BindView(R.id.ll_jia_start_time)
    LinearLayout llJiaStartTime;

    /*通信地址*/
    @BindView(R.id.countyCode_logo)
    TextView countyCodeLogo;
    @BindView(R.id.et_address)
    EditText etAddress;//详细地址
    //信息录入
    @BindView(R.id.tv_jiashi)
    TextView tv_jiashi;
    @BindView(R.id.ll_zhengzhao)
    LinearLayout llZhengzhao;
    @BindView(R.id.tv_zheng)
    TextView tv_zheng;
    @BindView(R.id.ll_zheng)
    LinearLayout llZheng;
    @BindView(R.id.tv_fan)
    TextView tv_fan;
    @BindView(R.id.ll_fan)
    LinearLayout llFan;
    @BindView(R.id.tv_siji)
    TextView tv_siji;
    @BindView(R.id.ll_siji)
    LinearLayout llSiji;
    @BindView(R.id.tv_congye)
    TextView tv_congye;
    @BindView(R.id.ll_congye)
    LinearLayout llCongye;
    /**
     * The views ending in _logo are required-field markers; GetFieldFrom makes each one visible
     * only when its setting equals 1, matching the checks made on submit.
     */
    @BindView(R.id.driverImg_logo)
    TextView driverImgLogo;
    @BindView(R.id.driverLicenseImg_logo)
    TextView driverLicenseImgLogo;
    @BindView(R.id.identificationImg_logo)
    TextView identificationImgLogo;
    @BindView(R.id.identificationBackImg_logo)
    TextView identificationBackImgLogo;
    @BindView(R.id.workLicenseImg_logo)
    TextView workLicenseImgLogo;
    /*所属企业*/
    @BindView(R.id.workCompany_logo)
    TextView workCompanyLogo;
    /**
     * Shows the chosen area as the province, city and county names joined with no separator; the
     * codes that are submitted live in pro_code, city_code and county_code.
     */
    @BindView(R.id.track_address)
    TextView address;
    @BindView(R.id.et_gongzuodanwei)
    EditText etGongzuodanwei;
    @BindView(R.id.homeAddress_logo)
    TextView homeAddressLogo;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /*安全责任险*/
    @BindView(R.id.ll_anquanzerenxian)
    LinearLayout llAnquanzerenxian;
    @BindView(R.id.safeDutyInsureImg_logo)
    TextView safeDutyInsureImgLogo;
    @BindView(R.id.tv_anquanzerenxian)
    TextView tvAnquanzerenxian;
    /**
     * Opens the three-level area picker once addressok is true, otherwise asks the handler to load
     * the area data again.
     */
    @BindView(R.id.ll_xuanze)
    LinearLayout llXuanze;
    //时间选择目标：0从业资格证到期日期，1驾驶证有效期至，2驾驶证有效期自，3身份证有效期
    private String pickerType;
    /**
     * Snapshots of the EditText contents, taken only when the submit button is pressed; submit()
     * reads these copies rather than the views.
     */
    String name;
    String identificationNumber;
    String phone;
    String workLicense;
    String driverLicense;
    String driverLicenseDueDate;
    String password;
    String surepassword;
    /**
     * Image references returned by DriverAddImageActivity, or the stored values from getDriver in
     * edit mode. Each is passed back to that screen as extra_image_path when its row is opened
     * again, and an empty one fails the matching required check.
     */
    private String driverLicenseImg;
    private String driverImg;
    private String identificationImg;
    private String identificationBackImg;
    private String workLicenseImg;
    private String safeDutyInsureImg;
    /**
     * Area codes set by the address picker, by getDriver or by ID card front OCR, and sent in
     * submit; county_code also drives the required address check.
     */
    String pro_code;
    String city_code;
    String county_code;
    /**
     * Area names, used only to build the text shown in address.
     */
    String pro_name;
    String city_name;
    String county_name;
    /**
     * Starts as "" so the required check and submit see an empty value rather than null until a
     * date is picked, read by OCR or loaded.
     */
    String jiashi_start_time = "";
    /**
     * Vehicle class code to submit; null until chosen, read by OCR or loaded, which fails the
     * vehicle class check when that field is required.
     */
    String typeAllowCode;
    /**
     * Driver code from the "CODE" extra. Non-empty means edit mode: the title changes, getDriver
     * runs after the field settings load, and submit sends it as "code".
     */
    String dricercode;
    /**
     * Reused for every image screen launch; each launch overwrites it.
     */
    Intent intent;
    /**
     * Message codes for mHandler: start loading the area data, mark it ready, and report a
     * failure.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Both start as "" for the same reason as jiashi_start_time; when set from the picker or
     * formatDate they hold yyyy-MM-dd text.
     */
    String cong_time = "";
    String jia_time = "";
    /**
     * Worker that runs initProvinceDatas; kept so MSG_LOAD_DATA can tell whether a parse is still
     * running.
     */
    private Thread mThread;
    /**
     * Parallel lists filled from the vehicle class dictionary: the name at index i belongs with
     * the code at index i, and the picker's selected index reads both.
     */
    List<String> ListVehicleTypeAllow = new ArrayList<>();
    List<String> ListVehicleTypeAllowCode = new ArrayList<>();
    /**
     * Null until the dictionary request succeeds, which is why the vehicle class row checks it
     * before showing.
     */
    OptionsPickerView pvOptionsTypeAllow;
    String issuingOrganizations;
    String gongzuodanwei;
    /**
     * Field settings from GetFieldFrom; a getter returning 1 marks that field as required. Null
     * until that request succeeds.
     */
    DriverFieldFromBean driverFieldFromBean;
    /**
     * Optional extra; sent with getDriver and submit only when non-empty.
     */
    String partyCode;
    /**
     * Request code shared by all six image rows; results are told apart by their extra_image_type
     * value, "0" to "5".
     */
    public static final int ZHENG_CODE = 100;
    /**
     * Parsed area tree in which the picker indices are looked up to find codes; padded with blank
     * entries by initProvinceDatas so every province has a city and every city a district.
     */
    private List<ProvinceModel> lisdata;
    @BindView(R.id.lay_xingshizheng_img)
    LinearLayout layXingshizhengImg;
    @BindView(R.id.txt_xingshizheng_img)
    TextView txtXingshizhengImg;
    /*身份证有效期*/
    @BindView(R.id.idCardDueDate_logo)
    TextView idCardDueDateLogo;
    /**
     * Unlike the other dates, the text of this view is itself the submitted idCardDueDate value
     * and the value the required rule checks.
     */
    @BindView(R.id.txt_idCardDueDate)
    TextView txtIdCardDueDate;
    /**
     * Overdue hint under the ID card date; made visible by getDriver when the server reports the
     * ID card as overdue, and hidden again when ID card back OCR supplies a new date.
     */
    @BindView(R.id.txt_idCardDueDate_tishi)
    TextView txtIdCardDueDateTishi;

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * handles its messages on the main looper; that keeps every write to addressok on the main
     * thread even though parsing runs elsewhere.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // A new parse starts only when no earlier one is still running, so the
                    // message sent again from the address row can retry a failed load.
                    if (mThread == null || !mThread.isAlive()) {
                        mThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs the parse off the main thread.
                                initProvinceDatas();
                            }
                        });
                        mThread.start();
                    }
                    break;
                // Only here does addressok become true, which lets the address row open the
                // picker.
                case MSG_LOAD_SUCCESS:
                    addressok = true;
                    break;

                // Nothing is done on failure; addressok stays false and the address row keeps
                // asking for a reload.
                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };


    /**
     * Order matters: ButterKnife must bind before any view is touched, and picker() must build
     * mPvTime before a date row can be tapped, because the click handler shows it without a null
     * check. The three loads started here finish in any order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_add);
        ButterKnife.bind(this);
        // Both extras may be absent; an absent "CODE" means a new driver.
        dricercode = getIntent().getStringExtra("CODE");
        partyCode = getIntent().getStringExtra("partyCode");
        // Every text input gets a MySpecificationTextWatcher configured by a PropertysBean. The
        // phone field uses "int", true and 20, the three longer text fields use 255, and the rest
        // use 32.
        siji_name.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), siji_name));
        siji_idcard.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), siji_idcard));
        siji_tel.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("int", true, "", 20), siji_tel));
        zige.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), zige));
        jiashi_style.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), jiashi_style));
        jiashi_num.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), jiashi_num));
        et_pwd.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), et_pwd));
        sure_pwd.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), sure_pwd));
        txtJiashizhengFazhengjiguan.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), txtJiashizhengFazhengjiguan));
        etAddress.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), etAddress));
        etGongzuodanwei.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), etGongzuodanwei));
        // Starts the field settings request; in edit mode its success handler also starts
        // getDriver, so the driver is loaded only after the settings.
        GetFieldFrom();
        if (!TextUtils.isEmpty(dricercode)) {
            setTitle("编辑司机");

        } else {
            setTitle("新增司机");

        }
        picker();
        initTypeAllow();
        // Starts the area load through the handler, which launches the worker thread.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    /**
     * A new picker is built on every open from the current item lists, so it reflects the latest
     * parse. Only reached when addressok is true.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = optionsa1Items.get(options1)
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);
                address.setText(tx);
                // The same indices work on lisdata because initProvinceDatas builds the string
                // lists in the same order and pads empty levels in both places; a padded level
                // yields blank names and codes.
                pro_code = lisdata.get(options1).getCode();
                city_code = lisdata.get(options1).getCityList().get(option2).getCode();
                // The county is identified by the district's zipcode, while province and city use
                // getCode.
                county_code = lisdata.get(options1).getCityList().get(option2).getDistrictList().get(options3).getZipcode();

                pro_name = optionsa1Items.get(options1);
                city_name = options2Items.get(options1).get(option2);
                county_name = options3Items.get(options1).get(option2).get(options3);

            }
        }).setTitleText("")
                .setContentTextSize(20)
                .build();

        // Linked picker: the second and third lists shown depend on the first and second
        // selections.
        pvOptions.setPicker(optionsa1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    /**
     * On error the cache stays empty and addressok stays false until the address row asks again.
     */
    private void getAddress() {
        HashMap<String, String> map = new HashMap<>();
        OkgoUtils.get(HttpPath.AreaProvince, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String succseeJson) {
                // Caches the raw response under "AllAddressBean", so later loads parse it from the
                // cache without another request.
                MyPreferenceManager.commitString("AllAddressBean", succseeJson);
                initProvinceDatas();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {

            }
        });
    }

    /**
     * Runs on the worker thread started by mHandler. It runs again from the getAddress callback
     * after the cache has been filled. The province list comes from the "AllAddressBean"
     * preference. When that is empty, getAddress fetches it, stores it and calls back into this
     * method. The item lists are cleared before each parse. Success is reported through mHandler so that
     * addressok is set on the main thread. Any exception is only printed, which leaves addressok
     * false.
     */
    private void initProvinceDatas() {
        try {
            // An empty cache triggers the fetch and returns without sending MSG_LOAD_SUCCESS; the
            // fetch's callback runs this method again once the cache is filled.
            if (TextUtils.isEmpty(MyPreferenceManager.getString("AllAddressBean", ""))) {
                getAddress();
            } else {
                String addressinfo = MyPreferenceManager.getString("AllAddressBean", "");
                // Clearing first keeps a repeated parse from appending a second copy of every
                // province.
                optionsa1Items.clear();
                options2Items.clear();
                options3Items.clear();
                // A response without data or records throws here, and the catch below then leaves
                // addressok false.
                lisdata = GsonUtil.gsonIntance().gsonToBean(addressinfo, AllAddressBean.class).getData().getRecords();
                for (int i = 0; i < lisdata.size(); i++) {// 遍历省份
                    optionsa1Items.add(lisdata.get(i).getName());// 省份
                    ArrayList<String> province_AreaList = new ArrayList<String>();// 该省的城市列表（第二级）
                    ArrayList<ArrayList<String>> province_AreaList2 = new ArrayList<ArrayList<String>>();//该省的所有地区列表（第三级）
                    /**
                     * 添加城市
                     */
                    if (lisdata.get(i).getCityList() != null && lisdata.get(i).getCityList().size() != 0) {
                        for (int c = 0; c < lisdata.get(i).getCityList().size(); c++) {// 遍历该省份的所有城市
                            String CityName = lisdata.get(i).getCityList().get(c).getName();
                            province_AreaList.add(CityName);// 添加城市
                            ArrayList<String> city_AreaList = new ArrayList<String>();//该城市的所有地区列表
                            /**
                             * 添加地区
                             */
                            if (lisdata.get(i).getCityList().get(c).getDistrictList() != null && lisdata.get(i).getCityList().get(c).getDistrictList().size() != 0) {

                                for (int d = 0; d < lisdata.get(i).getCityList().get(c).getDistrictList().size(); d++) {
                                    String AreaName = lisdata.get(i).getCityList().get(c).getDistrictList().get(d).getName();
                                    city_AreaList.add(AreaName);// 添加该城市所有地区数据
                                }
                            } else {
                                // A city with no districts gets one blank district in both lisdata
                                // and the string list, keeping the two in step.
                                List<DistrictModel> list = new ArrayList<>();
                                DistrictModel district = new DistrictModel();
                                district.setName("");
                                district.setZipcode("");
                                list.add(district);
                                lisdata.get(i).getCityList().get(c).setDistrictList(list);
                                city_AreaList.add("");
                            }
                            province_AreaList2.add(city_AreaList);// 添加该省所有地区数据
                        }
                    } else {
                        // A province with no cities gets one blank city holding one blank
                        // district, again written into both lisdata and the string lists.
                        List<DistrictModel> list = new ArrayList<>();
                        DistrictModel district = new DistrictModel();
                        district.setName("");
                        district.setZipcode("");
                        list.add(district);
                        CityModel cityModel = new CityModel();
                        cityModel.setName("");
                        cityModel.setCode("");
                        cityModel.setDistrictList(list);
                        List<CityModel> list2 = new ArrayList<>();
                        list2.add(cityModel);
                        lisdata.get(i).setCityList(list2);
                        province_AreaList.add("");
                        ArrayList<String> city_AreaList = new ArrayList<String>();//该城市的所有地区列表
                        city_AreaList.add("");
                        province_AreaList2.add(city_AreaList);// 添加该省所有地区数据
                    }
                    /**
                     * 添加城市数据
                     */
                    options2Items.add(province_AreaList);
                    /**
                     * 添加地区数据
                     */
                    options3Items.add(province_AreaList2);
                }
                // Reached only after the whole tree parsed; an exception anywhere above skips it.
                mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
            }

        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<String> optionsa1Items = new ArrayList<>();//省
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//市
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();//区

    /**
     * Reads an asset file as text, appending lines without their line breaks. An IOException is
     * printed and whatever was read so far is returned, possibly an empty string.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //通过管理器打开文件并读取
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

    /**
     * Parses a JSON array string into ProvinceModel items one element at a time. On any exception
     * it sends MSG_LOAD_FAILED and returns the items converted before the failure.
     */
    public ArrayList<ProvinceModel> parseData(String result) {//Gson 解析
        ArrayList<ProvinceModel> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ProvinceModel entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceModel.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Loads the vehicle class dictionary. On success the name and code lists are appended and the
     * picker is built; on error nothing is set, so the picker stays null.
     */
    private void initTypeAllow() {
        HashMap<String, String> map = new HashMap<>();
        // Asks for the dictionary named vehicleTypeAllow.
        map.put("types", "vehicleTypeAllow");
        OkgoUtils.get(HttpPath.IDCARD, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String succseeJson) {
                try {
                    JSONObject object = new JSONObject(succseeJson);
                    BusStyleBean bean = GsonUtil.gsonIntance().gsonToBean(object.toString(), BusStyleBean.class);
                    // Only the first dictionary in the response is read.
                    for (BusStyleBean.DataBean.DictListBean dictListBean : bean.getData().get(0).getDictList()) {
                        String name = dictListBean.getName();
                        String code = dictListBean.getCode();
                        ListVehicleTypeAllow.add(name);
                        ListVehicleTypeAllowCode.add(code);
                    }
                    // Built only after both lists are complete, since setPicker takes the list as
                    // it stands.
                    initTypeAllowOptionsPicker();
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
     * Builds the single-level vehicle class picker over ListVehicleTypeAllow; a selection only
     * updates the shown text and the stored code.
     */
    private void initTypeAllowOptionsPicker() {// 准驾车型
        pvOptionsTypeAllow = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = ListVehicleTypeAllow.get(options1);
                // Index options1 is valid in both lists because each response entry added exactly
                // one name and one code.
                typeAllowCode = ListVehicleTypeAllowCode.get(options1);
                txtZhunjia.setText(tx);

            }
        })
                .setTitleText("准驾车型")
                .build();

        pvOptionsTypeAllow.setPicker(ListVehicleTypeAllow);
    }

    /**
     * Handles every tappable row and the submit button in one switch on the view id.
     */
    @OnClick({R.id.btn_submit, R.id.ll_zhengzhao, R.id.ll_xuanze, R.id.ll_zheng, R.id.ll_fan, R.id.ll_siji, R.id.ll_congye, R.id.ll_jiashi,
            R.id.lay_zhunjia, R.id.ll_jia_start_time, R.id.ll_anquanzerenxian, R.id.txt_idCardDueDate, R.id.ll_zige})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Snapshots the inputs first; the checks and submit() below read these copies.
                name = siji_name.getText().toString();
                identificationNumber = siji_idcard.getText().toString();
                phone = siji_tel.getText().toString();
                workLicense = zige.getText().toString();
                driverLicense = jiashi_num.getText().toString();
                password = et_pwd.getText().toString();
                surepassword = sure_pwd.getText().toString();
                issuingOrganizations = txtJiashizhengFazhengjiguan.getText().toString();
                gongzuodanwei = etGongzuodanwei.getText().toString();

                // Each check applies only when the server's field setting is 1; any other value
                // makes the field optional. driverFieldFromBean is filled asynchronously by
                // GetFieldFrom, so submit waits until that request has completed.
                if (driverFieldFromBean == null || driverFieldFromBean.getData() == null) {
                    toast("数据加载中请稍后重试");
                    return;
                }
                if (driverFieldFromBean.getData().getName() == 1 && TextUtils.isEmpty(name)) {
                    toast("请输入驾驶员姓名");
                    return;
                }
                if (driverFieldFromBean.getData().getPhone() == 1 && TextUtils.isEmpty(phone)) {
                    toast("请输入联系方式（司机登录账号）");
                    return;
                }
                // The phone format check runs whatever the phone setting says, so submit stops
                // here on any value Validation.isMobile rejects.
                if (!Validation.isMobile(phone)) {
                    toast("请输入正确联系方式");
                    return;
                }
                if (driverFieldFromBean.getData().getIdentificationNumber() == 1 && TextUtils.isEmpty(identificationNumber)) {
                    toast("请输入身份证号");
                    return;
                }
                // The ID number format is checked only when something was entered.
                if (!TextUtils.isEmpty(identificationNumber)) {
                    if (!Validation.isIdCard(identificationNumber)) {
                        toast("请输入正确身份证号");
                        return;
                    }
                }
                // The ID card date is read from the view's text, since no separate field holds it.
                if (driverFieldFromBean.getData().getIdCardDueDate() == 1 && TextUtils.isEmpty(txtIdCardDueDate.getText().toString())) {
                    toast("请选择身份证有效期");
                    return;
                }
                // Requires a county code: an edit-mode address loaded without a county, or a
                // padded blank district chosen in the picker, leaves county_code empty and stops
                // here when the area is required.
                if (driverFieldFromBean.getData().getAreaList() == 1 && TextUtils.isEmpty(county_code)) {
                    toast("请选择通信地址，精确到县区");
                    return;
                }
                if (driverFieldFromBean.getData().getHomeAddress() == 1 && TextUtils.isEmpty(etAddress.getText().toString())) {
                    toast("请输入详细地址");
                    return;
                }
                if (driverFieldFromBean.getData().getWorkCompany() == 1 && TextUtils.isEmpty(gongzuodanwei)) {
                    toast("请输入工作单位");
                    return;
                }
                if (driverFieldFromBean.getData().getWorkLicense() == 1 && TextUtils.isEmpty(workLicense)) {
                    toast("请输入道路运输从业资格证号");
                    return;
                }
                if (driverFieldFromBean.getData().getDriverLicense() == 1 && TextUtils.isEmpty(driverLicense)) {
                    toast("请输入机动车驾驶证号");
                    return;
                }
                // The password and the confirmation both follow the single password setting.
                if (driverFieldFromBean.getData().getPassword() == 1 && TextUtils.isEmpty(password)) {
                    toast("请输入密码");
                    return;
                }
                if (driverFieldFromBean.getData().getPassword() == 1 && TextUtils.isEmpty(surepassword)) {
                    toast("请确认密码");
                    return;
                }
                // Checks the stored code, not the shown text.
                if (driverFieldFromBean.getData().getVehicleClass() == 1 && TextUtils.isEmpty(typeAllowCode)) {
                    toast("请选择准驾车型");
                    return;
                }
                if (driverFieldFromBean.getData().getDriverIssuingOrganizations() == 1 && TextUtils.isEmpty(issuingOrganizations)) {
                    toast("请填写机动车驾驶证发证机关");
                    return;
                }
                if (driverFieldFromBean.getData().getDriverLicenseFromDate() == 1 && TextUtils.isEmpty(jiashi_start_time)) {
                    toast("请选择机动车驾驶证有效期自");
                    return;
                }
                if (driverFieldFromBean.getData().getDriverLicenseDueDate() == 1 && TextUtils.isEmpty(jia_time)) {
                    toast("请选择机动车驾驶证有效期至");
                    return;
                }
                if (driverFieldFromBean.getData().getWorkLicenseDueDate() == 1 && TextUtils.isEmpty(cong_time)) {
                    toast("请选择道路运输从业资格证到期日期");
                    return;
                }
                if (driverFieldFromBean.getData().getIdentificationImg() == 1 && TextUtils.isEmpty(identificationImg)) {
                    toast("请上传司机身份证正面照");
                    return;
                }
                if (driverFieldFromBean.getData().getIdentificationBackImg() == 1 && TextUtils.isEmpty(identificationBackImg)) {
                    toast("请上传司机身份证反面照");
                    return;
                }
                if (driverFieldFromBean.getData().getDriverImg() == 1 && TextUtils.isEmpty(driverImg)) {
                    toast("请上传司机照片");
                    return;
                }
                if (driverFieldFromBean.getData().getDriverLicenseImg() == 1 && TextUtils.isEmpty(driverLicenseImg)) {
                    toast("请上传机动车驾驶证图片");
                    return;
                }
                if (driverFieldFromBean.getData().getWorkLicenseImg() == 1 && TextUtils.isEmpty(workLicenseImg)) {
                    toast("请上传道路运输从业资格证照片");
                    return;
                }
                if (driverFieldFromBean.getData().getSafeDutyInsureImg() == 1 && TextUtils.isEmpty(safeDutyInsureImg)) {
                    toast("请上传安全责任险照片");
                    return;
                }
                // Runs whatever the password setting is: two empty fields compare equal and pass,
                // while "abc" and "abd" stop with a toast.
                if (password.equals(surepassword)) {
                    // The button stays unclickable until submit() fails, so a second tap cannot
                    // post again while one post is in flight.
                    btnSubmit.setClickable(false);
                    loading(true);
                    submit();
                } else {
                    toast("两次密码不一样");
                }
                break;
            // Does nothing until the vehicle class dictionary has loaded.
            case R.id.lay_zhunjia:
                AppUtils.hideKeyBord(DriverAddActivity.this);
                if (pvOptionsTypeAllow != null) {
                    pvOptionsTypeAllow.show();
                }
                break;
            case R.id.ll_anquanzerenxian://安全责任险
                // Image types shared with DriverAddImageActivity and onActivityResult: "0" driver
                // license, "1" ID front, "2" ID back, "3" driver photo, "4" work license, "5"
                // safety insurance. The current path is passed so that screen can show the
                // existing image.
                intent = new Intent(this, DriverAddImageActivity.class);
                intent.putExtra("extra_image_type", "5");
                intent.putExtra("extra_image_path", safeDutyInsureImg);
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.ll_zhengzhao:
                //机动车驾驶证图片
                intent = new Intent(this, DriverAddImageActivity.class);
                intent.putExtra("extra_image_type", "0");
                intent.putExtra("extra_image_path", driverLicenseImg);
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.ll_jia_start_time://驾驶证有效期自
                AppUtils.hideKeyBord(DriverAddActivity.this);
                // pickerType tells the shared picker's callback which field the chosen date
                // belongs to, so it must be set before show().
                pickerType = "2";
                mPvTime.show();
                break;
            case R.id.ll_jiashi://驾驶证有效期至
                AppUtils.hideKeyBord(DriverAddActivity.this);
                pickerType = "1";

                mPvTime.show();
                break;
            case R.id.ll_zige://司机道路运输从业资格证有效期
                AppUtils.hideKeyBord(DriverAddActivity.this);
                pickerType = "0";

                mPvTime.show();
                break;
            case R.id.txt_idCardDueDate:// 身份证有效期
                AppUtils.hideKeyBord(DriverAddActivity.this);
                pickerType = "3";

                mPvTime.show();
                break;
            case R.id.ll_xuanze://通信地址
                AppUtils.hideKeyBord(DriverAddActivity.this);
                // Until the background parse has succeeded, a tap shows a toast and requests
                // another load; the handler ignores that request while a parse is still running.
                if (addressok) {
                    showPickerView();// 弹出选择器
                } else {
                    toast("地址解析中请稍后重试");
                    mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                }
                break;
            case R.id.ll_zheng:
                //司机身份证正面照
                intent = new Intent(this, DriverAddImageActivity.class);
                intent.putExtra("extra_image_type", "1");
                intent.putExtra("extra_image_path", identificationImg);
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.ll_fan:
                //司机身份证反面照
                intent = new Intent(this, DriverAddImageActivity.class);
                intent.putExtra("extra_image_type", "2");
                intent.putExtra("extra_image_path", identificationBackImg);
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.ll_siji:
                //司机照片
                intent = new Intent(this, DriverAddImageActivity.class);
                intent.putExtra("extra_image_type", "3");
                intent.putExtra("extra_image_path", driverImg);
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.ll_congye:
                //道路运输从业资格证照
                intent = new Intent(this, DriverAddImageActivity.class);
                intent.putExtra("extra_image_type", "4");
                intent.putExtra("extra_image_path", workLicenseImg);
                startActivityForResult(intent, ZHENG_CODE);
                break;
        }
    }

    /**
     * Loads the required-field settings for the driver form. On success it stores them, shows or
     * hides each required marker and, in edit mode, starts getDriver. On error nothing happens, so
     * submit keeps refusing with the loading toast.
     */
    private void GetFieldFrom() {
        HashMap<String, String> map = new HashMap<>();
        map.put("fieldFrom", "driver");
        OkgoUtils.get(HttpPath.FieldRequiredSettingFindByFieldFrom, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String succseeJson) {
                try {
                    JSONObject object = new JSONObject(succseeJson);
                    // Each setting below is compared with 1; any other value, including 0, hides
                    // the marker.
                    driverFieldFromBean = GsonUtil.gsonIntance().gsonToBean(object.toString(), DriverFieldFromBean.class);

                    if (driverFieldFromBean.getData().getDriverIssuingOrganizations() == 1) {
                        logoJiashizhengFazhengjiguan.setVisibility(View.VISIBLE);
                    } else {
                        logoJiashizhengFazhengjiguan.setVisibility(View.GONE);
                    }
                    //准驾车型
                    if (driverFieldFromBean.getData().getVehicleClass() == 1) {
                        logoZhunjia.setVisibility(View.VISIBLE);
                    } else {
                        logoZhunjia.setVisibility(View.GONE);
                    }
                    //驾驶证有效期自
                    if (driverFieldFromBean.getData().getDriverLicenseFromDate() == 1) {
                        logoJiaStartTime.setVisibility(View.VISIBLE);
                    } else {
                        logoJiaStartTime.setVisibility(View.GONE);
                    }
                    //道路运输资格证
                    if (driverFieldFromBean.getData().getWorkLicense() == 1) {
                        workLicenseLogo.setVisibility(View.VISIBLE);
                    } else {
                        workLicenseLogo.setVisibility(View.GONE);
                    }
                    //驾驶证号码
                    if (driverFieldFromBean.getData().getDriverLicense() == 1) {
                        driverLicenseLogo.setVisibility(View.VISIBLE);
                    } else {
                        driverLicenseLogo.setVisibility(View.GONE);
                    }
                    //家庭地址
                    if (driverFieldFromBean.getData().getHomeAddress() == 1) {
                        homeAddressLogo.setVisibility(View.VISIBLE);
                    } else {
                        homeAddressLogo.setVisibility(View.GONE);
                    }
                    //通信地址
                    if (driverFieldFromBean.getData().getAreaList() == 1) {
                        countyCodeLogo.setVisibility(View.VISIBLE);
                    } else {
                        countyCodeLogo.setVisibility(View.GONE);
                    }
                    //所属企业
                    if (driverFieldFromBean.getData().getWorkCompany() == 1) {
                        workCompanyLogo.setVisibility(View.VISIBLE);
                    } else {
                        workCompanyLogo.setVisibility(View.GONE);
                    }
                    //司机姓名
                    if (driverFieldFromBean.getData().getName() == 1) {
                        nameLogo.setVisibility(View.VISIBLE);
                    } else {
                        nameLogo.setVisibility(View.GONE);
                    }
                    //司机身份证
                    if (driverFieldFromBean.getData().getIdentificationNumber() == 1) {
                        identificationNumberLogo.setVisibility(View.VISIBLE);
                    } else {
                        identificationNumberLogo.setVisibility(View.GONE);
                    }
                    //从业资格证到期日期
                    if (driverFieldFromBean.getData().getWorkLicenseDueDate() == 1) {
                        workLicenseDueDateLogo.setVisibility(View.VISIBLE);
                    } else {
                        workLicenseDueDateLogo.setVisibility(View.GONE);
                    }
                    //司机密码
                    if (driverFieldFromBean.getData().getPassword() == 1) {
                        // The password setting controls both the password and the confirmation
                        // markers.
                        passwordLogo.setVisibility(View.VISIBLE);
                        passwordsureLogo.setVisibility(View.VISIBLE);
                    } else {
                        passwordLogo.setVisibility(View.GONE);
                        passwordsureLogo.setVisibility(View.GONE);
                    }
                    //机动车驾驶证到期日期
                    if (driverFieldFromBean.getData().getDriverLicenseDueDate() == 1) {
                        driverLicenseDueDateLogo.setVisibility(View.VISIBLE);
                    } else {
                        driverLicenseDueDateLogo.setVisibility(View.GONE);
                    }
                    //司机联系电话
                    if (driverFieldFromBean.getData().getPhone() == 1) {
                        phoneLogo.setVisibility(View.VISIBLE);
                    } else {
                        phoneLogo.setVisibility(View.GONE);
                    }
                    //司机身份证正面照
                    if (driverFieldFromBean.getData().getIdentificationImg() == 1) {
                        identificationImgLogo.setVisibility(View.VISIBLE);
                    } else {
                        identificationImgLogo.setVisibility(View.GONE);
                    }
                    //司机身份证反面照
                    if (driverFieldFromBean.getData().getIdentificationBackImg() == 1) {
                        identificationBackImgLogo.setVisibility(View.VISIBLE);
                    } else {
                        identificationBackImgLogo.setVisibility(View.GONE);
                    }
                    //司机照片
                    if (driverFieldFromBean.getData().getDriverImg() == 1) {
                        driverImgLogo.setVisibility(View.VISIBLE);
                    } else {
                        driverImgLogo.setVisibility(View.GONE);
                    }
                    //机动车驾驶证图片
                    if (driverFieldFromBean.getData().getDriverLicenseImg() == 1) {
                        driverLicenseImgLogo.setVisibility(View.VISIBLE);
                    } else {
                        driverLicenseImgLogo.setVisibility(View.GONE);
                    }
                    //道路运输从业资格证照
                    if (driverFieldFromBean.getData().getWorkLicenseImg() == 1) {
                        workLicenseImgLogo.setVisibility(View.VISIBLE);
                    } else {
                        workLicenseImgLogo.setVisibility(View.GONE);
                    }
                    //安全责任险
                    if (driverFieldFromBean.getData().getSafeDutyInsureImg() == 1) {
                        safeDutyInsureImgLogo.setVisibility(View.VISIBLE);
                    } else {
                        safeDutyInsureImgLogo.setVisibility(View.GONE);
                    }

                    if (driverFieldFromBean.getData().getIdCardDueDate() == 1) {
                        idCardDueDateLogo.setVisibility(View.VISIBLE);
                    } else {
                        idCardDueDateLogo.setVisibility(View.GONE);
                    }
                    // In edit mode the existing driver is loaded only after the settings arrive;
                    // if the settings request fails, getDriver never runs.
                    if (!TextUtils.isEmpty(dricercode)) {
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

    //查询司机
    private void getDriver() {
        // Fetches one driver by dricercode and copies its values into the views and the backing
        // fields. Empty server values leave the matching field unchanged, except the ID card date,
        // which is always written. The loading indicator is cleared on both outcomes.
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(partyCode)) {
            map.put("partyCode", partyCode);
        }
        // The driver code is appended to the path; partyCode is sent as a query parameter when
        // present.
        OkgoUtils.get(HttpPath.driver_edit + "/" + dricercode, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String succseeJson) {
                loading(false);
                try {
                    JSONObject object = new JSONObject(succseeJson);
                    DriverEdit bean = GsonUtil.gsonIntance().gsonToBean(object.toString(), DriverEdit.class);
                    if (bean.getData() != null) {
                        siji_name.setText(bean.getData().getName());
                        siji_idcard.setText(bean.getData().getIdentificationNumber());
                        siji_tel.setText(bean.getData().getPhone());
                        etGongzuodanwei.setText(bean.getData().getWorkCompany());
                        etAddress.setText(bean.getData().getHomeAddress());

                        // The address is taken at the deepest level present: a county code sets
                        // all three levels, only a city code sets province and city, only a
                        // province code sets the province alone.
                        if (!TextUtils.isEmpty(bean.getData().getCountyCode())) {
                            pro_code = bean.getData().getProvinceCode();
                            pro_name = bean.getData().getProvinceName();
                            city_code = bean.getData().getCityCode();
                            city_name = bean.getData().getCityName();
                            county_code = bean.getData().getCountyCode();
                            county_name = bean.getData().getCountyName();
                            address.setText(pro_name + city_name + county_name);
                        } else if (!TextUtils.isEmpty(bean.getData().getCityCode())) {
                            pro_code = bean.getData().getProvinceCode();
                            pro_name = bean.getData().getProvinceName();
                            city_code = bean.getData().getCityCode();
                            city_name = bean.getData().getCityName();
                            address.setText(pro_name + city_name);
                        } else if (!TextUtils.isEmpty(bean.getData().getProvinceCode())) {
                            pro_code = bean.getData().getProvinceCode();
                            pro_name = bean.getData().getProvinceName();
                            address.setText(pro_name);
                        }
                        zige.setText(bean.getData().getWorkLicense());
                        jiashi_num.setText(bean.getData().getDriverLicense());
                        txtJiashizhengFazhengjiguan.setText(bean.getData().getIssuingOrganizations());
                        // The server value serves both as the shown text and as the code to
                        // submit.
                        if (!TextUtils.isEmpty(bean.getData().getVehicleClass())) {
                            txtZhunjia.setText(bean.getData().getVehicleClass());
                            typeAllowCode = bean.getData().getVehicleClass();
                        }
                        if (!TextUtils.isEmpty(bean.getData().getDriverLicenseDueDate())) {
                            jia_time = bean.getData().getDriverLicenseDueDate();
                            jiashi_time.setText(jia_time);
                        }
                        if (!TextUtils.isEmpty(bean.getData().getDriverLicenseFromDate())) {
                            jiashi_start_time = bean.getData().getDriverLicenseFromDate();
                            tvJiaStartTime.setText(jiashi_start_time);
                        }
                        if (!TextUtils.isEmpty(bean.getData().getWorkLicenseDueDate())) {
                            cong_time = bean.getData().getWorkLicenseDueDate();
                            zige_time.setText(cong_time);
                        }
                        //机动车驾驶证图片
                        if (!TextUtils.isEmpty(bean.getData().getDriverLicenseImg())) {
                            // Each stored image sets its path field and marks its row as uploaded,
                            // so required image checks pass without uploading again.
                            driverLicenseImg = bean.getData().getDriverLicenseImg();
                            tv_jiashi.setText("机动车驾驶证图片已上传");
                            tv_jiashi.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        //安全责任险
                        if (!TextUtils.isEmpty(bean.getData().getSafeDutyInsureImg())) {
                            safeDutyInsureImg = bean.getData().getSafeDutyInsureImg();
                            tvAnquanzerenxian.setText("安全责任险照片已上传");
                            tvAnquanzerenxian.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        //司机身份证正面照
                        if (!TextUtils.isEmpty(bean.getData().getIdentificationImg())) {
                            identificationImg = bean.getData().getIdentificationImg();
                            tv_zheng.setText("司机身份证正面照已上传");
                            tv_zheng.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        //司机身份证反面照
                        if (!TextUtils.isEmpty(bean.getData().getIdentificationBackImg())) {
                            identificationBackImg = bean.getData().getIdentificationBackImg();
                            tv_fan.setText("司机身份证反面照已上传");
                            tv_fan.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        //司机照片
                        if (!TextUtils.isEmpty(bean.getData().getDriverImg())) {
                            driverImg = bean.getData().getDriverImg();
                            tv_siji.setText("司机照片已上传");
                            tv_siji.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        //道路运输从业资格证照
                        if (!TextUtils.isEmpty(bean.getData().getWorkLicenseImg())) {
                            workLicenseImg = bean.getData().getWorkLicenseImg();
                            tv_congye.setText("道路运输从业资格证照片已上传");
                            tv_congye.setTextColor(getResources().getColor(R.color.tx_color));
                        }

                        // getOverDueType is matched by substring: "work" reddens the work license
                        // date and photo row, "driver" the license date and photo row, and
                        // "idCard" the ID date, both ID photo rows and the hint.
                        if (bean.getData().getOverDueType() != null && bean.getData().getOverDueType().contains("work")) {
                            zige_time.setTextColor(getResources().getColor(R.color.red));
                            tv_congye.setTextColor(getResources().getColor(R.color.red));
                        }
                        if (bean.getData().getOverDueType() != null && bean.getData().getOverDueType().contains("driver")) {
                            jiashi_time.setTextColor(getResources().getColor(R.color.red));
                            tv_jiashi.setTextColor(getResources().getColor(R.color.red));
                        }

                        //身份证有效期到期
                        txtIdCardDueDate.setText(bean.getData().getIdCardDueDate());
                        // Written first so the date shows even when it is not overdue; it is
                        // written even when the server value is empty or null.
                        if (bean.getData().getOverDueType() != null && bean.getData().getOverDueType().contains("idCard")) {
                            txtIdCardDueDate.setTextColor(getResources().getColor(R.color.red));
                            txtIdCardDueDateTishi.setVisibility(View.VISIBLE);

                            tv_fan.setTextColor(getResources().getColor(R.color.red));
                            tv_zheng.setTextColor(getResources().getColor(R.color.red));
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

    //  提交
    private void submit() {
        // Builds the form body from the snapshot fields and posts it. Text inputs lose ASCII
        // spaces, so "A 12 3" becomes "A123"; picked dates, codes and image paths are sent as
        // stored. code and partyCode are added only when non-empty, so a new driver is posted
        // without a code.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(dricercode)) {
            map.put("code", dricercode);
        }
        if (!TextUtils.isEmpty(partyCode)) {
            map.put("partyCode", partyCode);
        }
        map.put("name", name.replaceAll(" ", ""));
        map.put("identificationNumber", identificationNumber.replaceAll(" ", ""));
        map.put("phone", phone.replaceAll(" ", ""));
        map.put("workLicense", workLicense.replaceAll(" ", ""));
        map.put("workLicenseDueDate", cong_time);
        map.put("driverLicense", driverLicense.replaceAll(" ", ""));
        map.put("driverLicenseDueDate", jia_time);
        map.put("password", password.replaceAll(" ", ""));
        map.put("driverLicenseImg", driverLicenseImg);
        map.put("identificationImg", identificationImg);
        map.put("identificationBackImg", identificationBackImg);
        map.put("driverImg", driverImg);
        map.put("workLicenseImg", workLicenseImg);
        map.put("driverLicenseFromDate", jiashi_start_time);
        map.put("vehicleClass", typeAllowCode);
        map.put("issuingOrganizations", issuingOrganizations.replaceAll(" ", ""));
        // driverType is always "2" from this screen.
        map.put("driverType", "2");
        map.put("provinceCode", pro_code);
        map.put("cityCode", city_code);
        map.put("countyCode", county_code);
        map.put("homeAddress", etAddress.getText().toString().replaceAll(" ", ""));
        map.put("workCompany", gongzuodanwei.replaceAll(" ", ""));
        map.put("safeDutyInsureImg", safeDutyInsureImg);
        // The ID card date comes straight from the view text.
        map.put("idCardDueDate", txtIdCardDueDate.getText().toString());

        // MyStringTestback reports both outcomes with an ErrorBean, and its msg is shown either
        // way.
        OkgoUtils.post(HttpPath.bus_add, map, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean errorBean) {
                loading(false);
                toast(errorBean.msg);
                // Success closes the screen, so the button is not re-enabled here.
                finish();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                toast(errorBean.msg);
                // Re-enables the button that the submit click disabled, so the user can retry.
                btnSubmit.setClickable(true);
            }
        });
    }

    @BindView(R.id.ll_yingcang)
    LinearLayout llYingcang;
    @BindView(R.id.ll_jiashi)
    LinearLayout llJiashi;
    /**
     * True once the area tree has parsed; set only from the handler on the main thread.
     */
    boolean addressok = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ZHENG_CODE && resultCode == RESULT_OK) {
            String imagetype = data.getStringExtra("extra_image_type");
            String path = data.getStringExtra("extra_image_path");
            if ("0".equals(imagetype)) {//机动车驾驶证
                // The OCR bean may be absent; then only the path is stored.
                OcrCoreBean bean = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                if (bean != null) {
                    // Dates must also pass AppUtils.checkDate before formatDate converts them from
                    // yyyyMMdd to yyyy-MM-dd.
                    if (!TextUtils.isEmpty(bean.getValidStartDate()) && !"无".equals(bean.getValidStartDate()) && AppUtils.checkDate(bean.getValidStartDate())) {
                        jiashi_start_time =formatDate(bean.getValidStartDate());
                        tvJiaStartTime.setText(jiashi_start_time);
                    }
                    if (!TextUtils.isEmpty(bean.getValidDate()) && !"无".equals(bean.getValidDate()) && AppUtils.checkDate(bean.getValidDate())) {
                        jia_time = formatDate(bean.getValidDate());
                        jiashi_time.setText(jia_time);
                    }
                    if (!TextUtils.isEmpty(bean.getVehicleClass()) && !"无".equals(bean.getVehicleClass())) {
                        // Shows the OCR class name but keeps the OCR class code for submission,
                        // the same split the vehicle class picker uses.
                        txtZhunjia.setText(bean.getVehicleClassName());
                        typeAllowCode = bean.getVehicleClass();
                    }
                    if (!TextUtils.isEmpty(bean.getCertificateNumber()) && !"无".equals(bean.getCertificateNumber())) {
                        jiashi_num.setText(bean.getCertificateNumber());
                    }
                }
                driverLicenseImg = path;
                tv_jiashi.setText("机动车驾驶证图片已上传");
                tv_jiashi.setTextColor(getResources().getColor(R.color.tx_color));
            } else if (("1").equals(imagetype)) {//身份证正面
                OcrCoreBean bean = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getName()) && !"无".equals(bean.getName()))
                        siji_name.setText(bean.getName());
                    if (!TextUtils.isEmpty(bean.getIdentity()) && !"无".equals(bean.getIdentity()))
                        siji_idcard.setText(bean.getIdentity());
                    if (!TextUtils.isEmpty(bean.getAddress()) && !"无".equals(bean.getAddress()))
                        etAddress.setText(bean.getAddress());
                    // Same deepest-level rule as getDriver: a county code sets all three levels, a
                    // city code province and city, a province code the province alone.
                    if (!TextUtils.isEmpty(bean.getCountyCode()) && !"无".equals(bean.getCountyCode())) {
                        pro_code = bean.getProvinceCode();
                        pro_name = bean.getProvinceName();
                        city_code = bean.getCityCode();
                        city_name = bean.getCityName();
                        county_code = bean.getCountyCode();
                        county_name = bean.getCountyName();
                        address.setText(pro_name + city_name + county_name);
                    } else if (!TextUtils.isEmpty(bean.getCityCode()) && !"无".equals(bean.getCityCode())) {
                        pro_code = bean.getProvinceCode();
                        pro_name = bean.getProvinceName();
                        city_code = bean.getCityCode();
                        city_name = bean.getCityName();
                        address.setText(pro_name + city_name);
                    } else if (!TextUtils.isEmpty(bean.getProvinceCode()) && !"无".equals(bean.getProvinceCode())) {
                        pro_code = bean.getProvinceCode();
                        pro_name = bean.getProvinceName();
                        address.setText(pro_name);
                    }
                }
                identificationImg = path;
                tv_zheng.setText("司机身份证正面照已上传");
                tv_zheng.setTextColor(getResources().getColor(R.color.tx_color));
            } else if (("2").equals(imagetype)) {//身份证反面
                OcrCoreBean bean = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                if (bean != null) {
                    // A read expiry date replaces the shown ID date as it was read, without
                    // formatDate, and clears the overdue red and hint that getDriver may have set.
                    if (!TextUtils.isEmpty(bean.getExpiryDate()) && !"无".equals(bean.getExpiryDate())) {
                        {
                            txtIdCardDueDate.setText(bean.getExpiryDate());
                            txtIdCardDueDateTishi.setVisibility(View.GONE);
                            txtIdCardDueDate.setTextColor(getResources().getColor(R.color.black));
                            tv_fan.setTextColor(getResources().getColor(R.color.tx_color));
                            tv_zheng.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                    }
                }
                identificationBackImg = path;
                tv_fan.setText("司机身份证反面照已上传");
                tv_fan.setTextColor(getResources().getColor(R.color.tx_color));
            } else if (("3").equals(imagetype)) {//司机
                driverImg = path;
                tv_siji.setText("司机照片已上传");
                tv_siji.setTextColor(getResources().getColor(R.color.tx_color));
            } else if (("4").equals(imagetype)) {//道路运输从业资格证号
                OcrCoreBean bean = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getZhenghao()) && !"无".equals(bean.getZhenghao())) {
                        zige.setText(bean.getZhenghao());
                    }
                    if (!TextUtils.isEmpty(bean.getYouxiaoqixian()) && !"无".equals(bean.getYouxiaoqixian())) {
                        // Strips the listed Chinese characters and full-width parentheses from the
                        // validity text, so a date written with 年, 月 and 日 between its parts
                        // becomes bare digits; the result is used only when AppUtils.checkDate
                        // accepts it.
                        String youxiaoqi = bean.getYouxiaoqixian().replace("至", "").replace("年", "").replace("月", "").replace("日", "")
                                .replace("（", "").replace("）", "").replace("盖", "").replace("章", "");
                        if (AppUtils.checkDate(youxiaoqi)) {
                            // The remaining digits are treated as yyyyMMdd by formatDate.
                            cong_time = formatDate(youxiaoqi);
                            zige_time.setText(cong_time);
                            zige_time.setTextColor(getResources().getColor(R.color.black));
                        }

                    }

                }
                workLicenseImg = path;
                tv_congye.setText("道路运输从业资格证照片已上传");
                tv_congye.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("5".equals(imagetype)) {//安全责任险
                safeDutyInsureImg = path;
                tvAnquanzerenxian.setText("安全责任险照片已上传");
                tvAnquanzerenxian.setTextColor(getResources().getColor(R.color.tx_color));
            }
        }
    }

    /**
     * Converts an eight-digit yyyyMMdd string to yyyy-MM-dd, adding dashes after the fourth and
     * sixth digits. If parsing fails it prints the error and returns "", which the required date
     * checks then treat as missing.
     */
    public static String formatDate(String str) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date;
        String time="";
        try {
            date = sdf1.parse(str);
            time = sdf.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    private TimePickerView mPvTime;

    /**
     * Builds the one date picker shared by all four date rows; the callback reads pickerType at
     * selection time to decide which field gets the date.
     */
    private void picker() {
        //时间选择器
        mPvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // For "0" and "1" both the text and the backing string are set and any overdue red is
            // reset to black. "2" sets its text and string only. "3" sets only the ID card text,
            // which is itself the stored value, and resets both ID photo rows' color.
            if ("0".equals(pickerType)) {
                zige_time.setText(getTime(date));
                cong_time = getTime(date);
                zige_time.setTextColor(getResources().getColor(R.color.black));
            } else if ("1".equals(pickerType)) {
                jiashi_time.setText(getTime(date));
                jia_time = getTime(date);
                jiashi_time.setTextColor(getResources().getColor(R.color.black));
            } else if ("2".equals(pickerType)) {
                tvJiaStartTime.setText(getTime(date));
                jiashi_start_time = getTime(date);
            } else if ("3".equals(pickerType)) {
                txtIdCardDueDate.setText(getTime(date));
                txtIdCardDueDate.setTextColor(getResources().getColor(R.color.black));
                tv_fan.setTextColor(getResources().getColor(R.color.tx_color));
                tv_zheng.setTextColor(getResources().getColor(R.color.tx_color));
            }

        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }

    /**
     * Formats with the yyyy-MM-dd pattern, the same shape formatDate produces, so picked dates and
     * OCR dates look alike.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

}
