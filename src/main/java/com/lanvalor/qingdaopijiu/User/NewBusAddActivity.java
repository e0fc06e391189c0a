/*
 * Collects a vehicle's plate, licence, permit, dimension, weight, trailer and photo data on one
 * Android screen, then posts it as a new vehicle or as an edit of an existing one. On start-up,
 * onCreate fires separate requests for dictionary lists (classification, plate colour, energy
 * type, device type); each fills parallel name and code lists behind an option picker. Another
 * request fetches the required-field settings, and only when it succeeds does the screen load the
 * vehicle by its code, or else fetch enterprise road-permit defaults. A plate lookup can fill the
 * form from an existing record and lock most inputs. Photo rows open an image screen whose result,
 * keyed by a type string from "0" to "9", stores the returned path and copies any recognised text
 * into fields. Submitting copies the inputs into fields, checks them against the settings, and
 * calls the add or edit request chosen by the isAdd extra.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Authen.BusAddImageActivity;
import com.lanvalor.qingdaopijiu.Bean.BusStyleBean;
import com.lanvalor.qingdaopijiu.Bean.DriverEquipmentBean;
import com.lanvalor.qingdaopijiu.Bean.DriverFieldFromBean;
import com.lanvalor.qingdaopijiu.Bean.InfoBean;
import com.lanvalor.qingdaopijiu.Bean.NewCarEdit;
import com.lanvalor.qingdaopijiu.Bean.OcrCoreBean;
import com.lanvalor.qingdaopijiu.Bean.PropertysBean;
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
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class NewBusAddActivity extends BaseActivity {
    /**
     * Identifying code copied from a plate lookup or a vehicle load, after being reset to "" each
     * time. Both requests send it as identifyingCode only when it is non-empty, so an add that
     * never looked anything up leaves the key out entirely.
     */
    private String identifyingCode = "";
    /**
     * Plate-number input that can drive a lookup. The search IME action with exactly 7 characters,
     * or losing focus while non-empty, calls getCode. A hit may fill the whole form and lock every
     * other input, so typing here has wide side effects.
     */
    @BindView(R.id.chepai)
    EditText chepai;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.tv_style)
    TextView tv_style;
    @BindView(R.id.et_guacge_daolu_code)
    EditText etGuacgeDaoluCode;
    @BindView(R.id.guache_photo)
    LinearLayout guachePhoto;
    /**
     * Trailer checkbox. Its listener keeps job and the visibility of ll_yincang in step. getCode
     * and getCar also call setChecked to match the stored isHasTrailer value, which runs the same
     * listener whenever the state changes.
     */
    @BindView(R.id.check_guache)
    CheckBox checkGuache;
    @BindView(R.id.tv_wight)
    EditText tv_wight;
    @BindView(R.id.chepai_color)
    TextView tv_chepai_color;
    @BindView(R.id.guache_color)
    TextView tv_guache_color;
    @BindView(R.id.tv_all_zhong)
    EditText tvAllZhong;
    @BindView(R.id.daolu_time)
    TextView daolu_time;
    @BindView(R.id.ll_daolu)
    LinearLayout llDaolu;
    @BindView(R.id.yingyun_photo)
    LinearLayout yingyunPhoto;
    @BindView(R.id.tv_fazheng_time)
    TextView tvFazhengTime;
    @BindView(R.id.ll_jiashi)
    LinearLayout llJiashi;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.ll_guakao)
    LinearLayout llGuakao;
    /**
     * Container for the trailer inputs. It is visible only while job is "1", and the checkbox
     * listener and both record loaders switch it together with job.
     */
    @BindView(R.id.ll_yincang)
    LinearLayout ll_yincang;
    @BindView(R.id.ll_yingcang)
    LinearLayout llYingcang;
    @BindView(R.id.tv_daolu)
    TextView tv_daolu;
    @BindView(R.id.tv_dao)
    TextView tv_dao;
    @BindView(R.id.img_chakan45)
    ImageView imgChakan45;
    @BindView(R.id.ll_chakan45)
    LinearLayout llChakan45;
    /**
     * Expandable block behind ll_chakan45. GetFieldFrom opens it on its own when the settings
     * require use character, VIN, issuing organization, register date or issue date, so that
     * required inputs are not hidden.
     */
    @BindView(R.id.lay_big)
    LinearLayout layBig;
    @BindView(R.id.tv_zhuce_time)
    TextView tvZhuceTime;
    @BindView(R.id.xingshi_code)
    EditText xingshiCode;
    @BindView(R.id.tv_zaizhong)
    EditText tv_zaizhong;
    @BindView(R.id.bus_style)
    LinearLayout busStyle;
    @BindView(R.id.chetou_photo)
    LinearLayout chetouPhoto;
    @BindView(R.id.ll_xingshi)
    LinearLayout llXingshi;
    @BindView(R.id.ll_daolujingying)
    LinearLayout ll_daolujingying;
    @BindView(R.id.tv_chetou)
    TextView tv_chetou;
    @BindView(R.id.tv_guache)
    TextView tv_guache;
    @BindView(R.id.tv_yingyun)
    TextView tv_yingyun;
    /**
     * Request code shared by every image row. onActivityResult does not tell the rows apart by
     * this code. It uses the extra_image_type string carried back on the result intent.
     */
    public static final int ZHENG_CODE = 100;
    @BindView(R.id.yunshu)
    EditText yunshu;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_xingshi)
    TextView tv_xingshi;
    @BindView(R.id.ll_device_type)
    LinearLayout llDeviceType;
    @BindView(R.id.lay_zhuce_time)
    LinearLayout layZhuceTime;
    @BindView(R.id.lay_fazheng_time)
    LinearLayout layFazhengTime;
    @BindView(R.id.ll_energy_ype)
    LinearLayout llEnergyYpe;
    @BindView(R.id.tv_energy_ype)
    TextView tvEnergyYpe;
    @BindView(R.id.logo_suoyouren)
    TextView logoSuoyouren;
    @BindView(R.id.logo_fazhengjiguan)
    TextView logoFazhengjiguan;
    @BindView(R.id.logo_car_vin)
    TextView logoCarVin;
    @BindView(R.id.logo_fazheng_time)
    TextView logoFazhengTime;
    @BindView(R.id.logo_zhuce_time)
    TextView logoZhuceTime;
    @BindView(R.id.txt_suoyouren)
    EditText txtSuoyouren;
    @BindView(R.id.txt_fazhengjiguan)
    EditText txtFazhengjiguan;
    @BindView(R.id.et_trailerTotalWeight)
    EditText etTrailerTotalWeight;
    @BindView(R.id.et_trailerLoadWeight)
    EditText etTrailerLoadWeight;
    @BindView(R.id.lay_new_gua)
    LinearLayout layNewGua;
    @BindView(R.id.tv_new_gua)
    TextView tvNewGua;
    @BindView(R.id.jiashi_style)
    EditText jiashiStyle;
    @BindView(R.id.jy_name)
    EditText jyNname;
    @BindView(R.id.bus_weight)
    LinearLayout busWeight;
    @BindView(R.id.bus_zaizhong)
    LinearLayout busZaizhong;
    @BindView(R.id.et_chepai)
    EditText et_chepai;
    @BindView(R.id.jiashi_time)
    TextView jiashi_time;
    @BindView(R.id.lay_fazhengjiguan)
    LinearLayout layFazhengjiguan;
    @BindView(R.id.lay_shiyongxingzhi)
    LinearLayout layShiyongxingzhi;
    @BindView(R.id.lay_suoyouren)
    LinearLayout laySuoyouren;
    @BindView(R.id.ll_all_zhong)
    LinearLayout llAllZhong;
    @BindView(R.id.ll_chepai_color)
    LinearLayout llChepaiColor;
    @BindView(R.id.tv_chakan45)
    TextView tvChakan45;
    @BindView(R.id.tv_guakao)
    TextView tvGuakao;
    @BindView(R.id.txt_car_vin)
    EditText txtCarVin;
    @BindView(R.id.yunshuyunshujingying)
    EditText yunshuyunshujingying;
    /**
     * Paths of the trailer and vehicle licence deputy-page photos. They come from a record load or
     * from result types "9" and "8" in onActivityResult, and both requests put them into the map
     * unconditionally.
     */
    private String trailerVehicleLicenseDeputyPageImg;
    private String VehicleLicenseDeputyPageImg;

    /**
     * The one date picker, built in picker(). All four date rows reuse it, so only dateTarget
     * decides which field receives a choice.
     */
    private TimePickerView mPvTime;
    /**
     * Licence due date and road transport due date in yyyy-MM-dd form. Both start as "", so their
     * required checks in onClick fail until a picker choice or a loaded record fills them.
     */
    private String xing_time = "";
    private String dao_time = "";
    /**
     * Last date row tapped. Nothing clears it after a choice, so each date row in onClick must
     * overwrite it before reopening the shared picker.
     */
    private String dateTarget;
    /**
     * Trailer flag sent as isHasTrailer: "1" with a trailer, "0" without. It also decides whether
     * the trailer block of checks in onClick runs at all. With "0", trailer values are still sent
     * but never validated.
     */
    private String job = "0";
    /**
     * Dictionary codes for plate colour, vehicle classification, energy type and trailer plate
     * colour. They are set by the pickers, by record loads or by recognised text. The TextViews
     * show only the names; these codes are what the requests send.
     */
    private String carcolor_code;
    private String bank_code;
    private String energytype_code;
    private String guacarcolor_code;
    /**
     * 0 while layBig is collapsed and 1 while it is expanded. ll_chakan45 flips it, and
     * GetFieldFrom sets it from the field settings.
     */
    private int is45;

    /**
     * Image paths, one per photo row, each tied to an extra_image_type: jiashi_img "0" licence
     * front page, zheng_img "1" road transport certificate, fan_img "2" vehicle photo, siji_img
     * "3" trailer licence front page, congye_img "4" trailer road transport certificate,
     * newgua_img "5" trailer photo. Each path is handed back as extra_image_path when its row is
     * reopened.
     */
    private String jiashi_img;
    private String fan_img;
    private String siji_img;
    private String congye_img;
    private String zheng_img;
    private String newgua_img;
    /**
     * weight_code holds the curb weight sent as selfRespect, allzhong_code the total weight and
     * zaizhong_code the load weight. Loads and recognised text fill them, but onClick overwrites
     * all three from their edit texts before validating, so the edit text is what gets sent.
     */
    private String weight_code;
    /**
     * Vehicle code. It starts from the CODE extra, and a successful plate lookup replaces it with
     * the found record's code. When non-empty it makes the title read edit, makes GetFieldFrom
     * load that record, and is sent as code by both requests.
     */
    private String buscode;
    private String allzhong_code;
    private String zaizhong_code;
    /**
     * Snapshots of edit texts, taken in the submit branch of onClick. submit() and updateInfo()
     * call replaceAll on them, so those methods must only run after that branch has filled them.
     */
    private String licenseNumber;
    private String roadTransportCertificateNumber;
    private String trailerNum;
    /**
     * Read once from the isAdd extra. At submit time it picks submit(), the add endpoint that
     * always sends ownerStatus "0", over updateInfo(), the edit endpoint.
     */
    private boolean isAdd;        //是否是新增车辆（默认不是）
    /**
     * Parallel lists filled by the dictionary requests: entry i of a name list and entry i of its
     * code list describe the same item. Each picker indexes both lists with the same chosen
     * position. The plate-colour and trailer-colour pickers share mCarColorList and
     * ListCarcolorCode.
     */
    private List<String> mCarColorList = new ArrayList<>();
    private List<String> ListCarcolorCode = new ArrayList<>();
    private List<String> ListVehicleEnergyType = new ArrayList<>();
    private List<String> ListVehicleEnergyTypeCpde = new ArrayList<>();

    private String vehicleLicenseStatus;//车辆行驶证正页照片状态
    private String roadTransportCertificateNumberStatus;//道路运输许可证照片状态
    private String roadPermitNumberStatus;//道路运输经营许可证照片状态
    private String roadPermitNumberImg;//道路运输经营许可证照片
    private String roadPermitNumberName;//道路运输经营许可证企业名称


    /**
     * Values sent in the request. The two dates come from the picker, a load or recognised text;
     * the remaining strings are copied from their edit texts in the submit branch of onClick.
     * GuaZongZhong and GuaZaiZhong are the trailer total weight and load weight.
     */
    private String issueDatetime;
    private String registerDatetime;
    private String owner;
    private String xingshiode;
    private String vin;
    private String dependentDealImg;
    private String vissuingOrganizations;
    private String GuaZongZhong;
    private String GuaZaiZhong;
    private String useCharacter;    //使用性质
    private String weightcode;//车宽
    private String lengthcode;//车长
    private String hightcode;//车高
    /**
     * Owner status from the ownerStatus extra, or -1 when the extra is absent; a plate lookup
     * overwrites it. updateInfo sends it only when it is not -1, while submit always sends "0"
     * instead.
     */
    private int ownerStatus;
    private String deviceTypeCode; //设备类型Code
    /**
     * Required-field settings, null until GetFieldFrom succeeds. For each field, a getter
     * returning 1 means required. onClick refuses to submit while the bean or its data is null.
     */
    private DriverFieldFromBean driverFieldFromBean;
    @BindView(R.id.ll_vehicleLicenseDeputyPageImg)
    LinearLayout llVehicleLicenseDeputyPageImg;
    @BindView(R.id.tv_vehicleLicenseDeputyPageImg)
    TextView tvVehicleLicenseDeputyPageImg;
    @BindView(R.id.lay_trailerVehicleLicenseDeputyPageImg)
    LinearLayout layTrailerVehicleLicenseDeputyPageImg;
    @BindView(R.id.tv_trailerVehicleLicenseDeputyPageImg)
    TextView tvTrailerVehicleLicenseDeputyPageImg;
    @BindView(R.id.txt_car_length)
    EditText txtCarLength;
    @BindView(R.id.txt_car_width)
    EditText txtCarWidth;
    @BindView(R.id.txt_car_height)
    EditText txtCarHeight;
    @BindView(R.id.txt_car_brand)
    EditText txtCarBrand;
    @BindView(R.id.lay_car_vin)
    LinearLayout layCarVin;
    @BindView(R.id.lay_car_length)
    LinearLayout layCarLength;
    private int authStatus; //审核标识

    //车辆类型
    private List<String> data = new ArrayList<>();
    /**
     * data holds classification names and datacode their codes, appended together by initData and
     * read by the classification picker by shared index.
     */
    private List<String> datacode = new ArrayList<>();


    @BindView(R.id.logo_shiyongxingzhi)
    TextView logoShiyongxingzhi;
    @BindView(R.id.txt_shiyongxingzhi)
    EditText txtShiyongxingzhi;
    @BindView(R.id.loadWeight_logo)
    TextView loadWeightLogo;
    @BindView(R.id.vehicleLicenseColor_logo)
    TextView vehicleLicenseColorLogo;
    @BindView(R.id.licenseNumber_logo)
    TextView licenseNumberLogo;
    @BindView(R.id.vehicleEnergyType_logo)
    TextView vehicleEnergyTypeLogo;
    @BindView(R.id.vehicleLicense_logo)
    TextView vehicleLicenseLogo;
    @BindView(R.id.roadTransportCertificateNumber_logo)
    TextView roadTransportCertificateNumberLogo;
    @BindView(R.id.classificationCode_logo)
    TextView classificationCodeLogo;
    @BindView(R.id.totalWeight_logo)
    TextView totalWeightLogo;
    @BindView(R.id.vehicleLicenseDueDate_logo)
    TextView vehicleLicenseDueDateLogo;
    @BindView(R.id.length_width_height_logo)
    TextView lengthWidthHeightLogo;
    @BindView(R.id.roadTransportCertificateDate_logo)
    TextView roadTransportCertificateDateLogo;
    @BindView(R.id.selfRespect_logo)
    TextView selfRespectLogo;
    @BindView(R.id.vehicleLicenseImg_logo)
    TextView vehicleLicenseImgLogo;
    @BindView(R.id.vehicleImg_logo)
    TextView vehicleImgLogo;
    @BindView(R.id.vehicleLicenseDeputyPageImg_logo)
    TextView vehicleLicenseDeputyPageImgLogo;
    @BindView(R.id.roadTransportCertificateImg_logo)
    TextView roadTransportCertificateImgLogo;
    @BindView(R.id.car_brand_logo)
    TextView carBrandLogo;
    @BindView(R.id.trailerNum_logo)
    TextView trailerNumLogo;
    @BindView(R.id.trailerRoadTransport_logo)
    TextView trailerRoadTransportLogo;
    @BindView(R.id.trailerVehicleLicenseImg_logo)
    TextView trailerVehicleLicenseImgLogo;
    @BindView(R.id.trailerVehicleImg_logo)
    TextView trailerVehicleImgLogo;
    @BindView(R.id.trailerVehicleLicenseDeputyPageImg_logo)
    TextView trailerVehicleLicenseDeputyPageImgLogo;
    @BindView(R.id.trailerRoadTransportCertificateImg_logo)
    TextView trailerRoadTransportCertificateImgLogo;
    @BindView(R.id.trailerTotalWeight_logo)
    TextView trailerTotalWeightLogo;
    @BindView(R.id.trailerLoadWeight_logo)
    TextView trailerLoadWeightLogo;
    @BindView(R.id.tv_device_type_logo)
    TextView tvDeviceTypeLogo;


    /**
     * Binding must come before any listener or request touches a view. buscode is read before
     * GetFieldFrom, because that method's callback uses it to choose between loading the record
     * and fetching enterprise defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_new_add);
        ButterKnife.bind(this);
        buscode = getIntent().getStringExtra("CODE");

        // Each text input gets a MySpecificationTextWatcher with its own PropertysBean. The fields
        // fall into groups by the bean's arguments: "" with false and 32 or 255 for codes and
        // names, "int" with true and 6 for the three dimensions, and "int" with true and 10 for
        // the five weight inputs.
        yunshu.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), yunshu));
        xingshiCode.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), xingshiCode));
        txtSuoyouren.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), txtSuoyouren));
        txtShiyongxingzhi.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), txtShiyongxingzhi));
        txtCarVin.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), txtCarVin));
        txtFazhengjiguan.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), txtFazhengjiguan));
        yunshuyunshujingying.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), yunshuyunshujingying));
        txtCarLength.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("int", true, "", 6), txtCarLength));
        txtCarWidth.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("int", true, "", 6), txtCarWidth));
        txtCarHeight.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("int", true, "", 6), txtCarHeight));
        tvAllZhong.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("int", true, "", 10), tvAllZhong));
        tv_zaizhong.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("int", true, "", 10), tv_zaizhong));
        tv_wight.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("int", true, "", 10), tv_wight));
        etTrailerLoadWeight.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("int", true, "", 10), etTrailerLoadWeight));
        etTrailerTotalWeight.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("int", true, "", 10), etTrailerTotalWeight));
        txtCarBrand.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), txtCarBrand));

        // The dictionary and settings requests run asynchronously and may complete in any order.
        // Until a picker's request succeeds its field stays null, and the click handlers check for
        // that.
        initData();

        // isAdd defaults to false, so a launch without the extra posts to the edit endpoint even
        // for a new vehicle.
        ownerStatus = getIntent().getIntExtra("ownerStatus", -1);
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        // Builds mPvTime synchronously here, unlike the option pickers, which are built inside
        // request callbacks. The date rows therefore never meet a null picker.
        picker();
        // Starts the chain of settings, then getCar or initTeamData. The vehicle record is
        // requested only after the settings have arrived.
        GetFieldFrom();
        if (!TextUtils.isEmpty(buscode)) {
            setTitle("编辑车辆");
        } else {
            setTitle("新增车辆");
        }
        // Besides user taps, this listener also runs when getCode or getCar call setChecked with a
        // changed state. job and the trailer block's visibility therefore always follow the
        // checkbox.
        checkGuache.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ll_yincang.setVisibility(View.VISIBLE);
                job = "1";
            } else {
                ll_yincang.setVisibility(View.GONE);
                job = "0";
            }
        });
        // The search key triggers a lookup only for exactly 7 characters, and returning true
        // consumes the action. For example, a 7-character plate is looked up, while a 6-character
        // one returns false and the IME handles the key normally.
        chepai.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String s = chepai.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    if (s.length() == 7) {
                        loading(true);
                        getCode(chepai.getText().toString());
                        return true;
                    }
                }
            }
            return false;
        });
        // Focus loss runs the same lookup without the 7-character check, so any non-empty text is
        // queried. onClick drops this field's focusability on every handled click, which clears
        // its focus and so can start a lookup.
        chepai.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                String licenseNumber = chepai.getText().toString();
                if (!TextUtils.isEmpty(licenseNumber)) {
                    if (!b) {
                        loading(true);
                        getCode(licenseNumber);
                    }
                }
            }
        });

        // These three requests build their pickers inside their own callbacks. A failed request
        // leaves the matching picker null and its row inert.
        initCarColor();
        initEnergyType();
        initDeviceTypePicker();
    }


    /**
     * 初始化道路许可证号信息
     */
    private void initTeamData() {

        //获取企业信息
        if ("1".equals(MyPreferenceManager.getString("type", ""))) {
            // Fetches enterprise permit defaults, only when the stored preference type is "1". It
            // fills the road permit number only if the field is empty, and the permit image only
            // if none is held, so values from a record or the user survive. GetFieldFrom calls it
            // for new vehicles; getCode and getCar call it when a record lacks the permit number
            // or image.
            loading(true);
            HashMap<String, String> map = new HashMap<>();
            OkgoUtils.get(HttpPath.info, map, new MyStringCallback() {

                @Override
                public void onTransformSuccess(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        InfoBean bean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), InfoBean.class);
                        loading(false);
                        // With no data in the response nothing is filled, and the loading
                        // indicator was already cleared on the line above.
                        if (bean.getData() != null) {
                            if (TextUtils.isEmpty(yunshuyunshujingying.getText().toString())) {
                                yunshuyunshujingying.setText(bean.getData().getRoadPermitNumber());
                            }

                            // An image already set by setSomeStaues or an upload wins over the
                            // enterprise default. The label turns to uploaded only when a default
                            // is actually taken.
                            if (TextUtils.isEmpty(roadPermitNumberImg)) {
                                if (bean != null && !TextUtils.isEmpty(bean.getData().getRoadPermitNumberImg())) {
                                    roadPermitNumberImg = bean.getData().getRoadPermitNumberImg();
                                    tv_dao.setText("道路运输经营许可证照片已上传");
                                    tv_dao.setTextColor(getResources().getColor(R.color.tx_color));
                                }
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
    }

    /**
     * Locks the form after a plate lookup found a record. It disables the listed rows and inputs
     * but keeps the plate field enabled, so another plate can still be looked up. resetAll
     * re-enables the same views. getCode calls this after setSomeStaues, so these locks apply
     * whatever the review status.
     */
    private void setSerachItem() {
        tvEnergyYpe.setEnabled(false);
        llXingshi.setEnabled(false);
        llVehicleLicenseDeputyPageImg.setEnabled(false);
        llPhoto.setEnabled(false);
        ll_daolujingying.setEnabled(false);
        llGuakao.setEnabled(false);
        chetouPhoto.setEnabled(false);
        txtSuoyouren.setEnabled(false);
        txtCarHeight.setEnabled(false);
        txtShiyongxingzhi.setEnabled(false);
        tv_style.setEnabled(false);
        chepai.setEnabled(true);
        txtCarBrand.setEnabled(false);
        txtCarVin.setEnabled(false);
        tvZhuceTime.setEnabled(false);
        tvFazhengTime.setEnabled(false);
        tv_chepai_color.setEnabled(false);
        tvEnergyYpe.setEnabled(false);
        tv_wight.setEnabled(false);
        tvAllZhong.setEnabled(false);
        txtCarLength.setEnabled(false);
        xingshiCode.setEnabled(false);
        tv_zaizhong.setEnabled(false);
        jiashi_time.setEnabled(false);
        xingshiCode.setEnabled(false);
        txtFazhengjiguan.setEnabled(false);
        et_chepai.setEnabled(false);
        tvZhuceTime.setEnabled(false);
        tvFazhengTime.setEnabled(false);
        yunshuyunshujingying.setEnabled(false);
        txtSuoyouren.setEnabled(false);
        daolu_time.setEnabled(false);
        tv_wight.setEnabled(false);
        layNewGua.setEnabled(false);
        guachePhoto.setEnabled(false);
        layTrailerVehicleLicenseDeputyPageImg.setEnabled(false);
        etGuacgeDaoluCode.setEnabled(false);
        etTrailerTotalWeight.setEnabled(false);
        yingyunPhoto.setEnabled(false);
        tvChakan45.setEnabled(false);
        etTrailerLoadWeight.setEnabled(false);
        tv_guache_color.setEnabled(false);
        txtShiyongxingzhi.setEnabled(false);
        jyNname.setEnabled(false);
        checkGuache.setEnabled(false);
        txtCarLength.setEnabled(false);
        txtCarWidth.setEnabled(false);
        txtCarLength.setEnabled(false);
        yunshu.setEnabled(false);
        yunshuyunshujingying.setEnabled(false);
        jyNname.setEnabled(false);
    }

    /**
     * Plate lookup. With data, it copies the record into fields and views, including buscode and
     * ownerStatus, so a later submit targets that record. It then applies the review statuses,
     * fetches enterprise defaults if the permit number or image is missing, and locks the form. An
     * error shows the message and unlocks everything. The keyboard is hidden on both paths.
     */
    private void getCode(String licenseNumber) {
        HashMap<String, String> map = new HashMap<>();
        map.put("licenseNumber", licenseNumber);

        OkgoUtils.get(HttpPath.LICENSE_NUMBER, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                AppUtils.hideKeyBord(NewBusAddActivity.this);
                loading(false);
                try {
                    JSONObject object = new JSONObject(json);
                    NewCarEdit bean = GsonUtil.gsonIntance().gsonToBean(object.toString(), NewCarEdit.class);
                    if (bean.getData() != null) {
                        identifyingCode = "";
                        identifyingCode = bean.getData().getIdentifyingCode();
                        chepai.setText(bean.getData().getLicenseNumber());
                        if (!TextUtils.isEmpty(bean.getData().getVehicleLicenseColor())) {
                            //车牌颜色
                            tv_chepai_color.setText(bean.getData().getVehicleLicenseColorName());
                            carcolor_code = bean.getData().getVehicleLicenseColor();
                        }
                        // Overwrites the launch extra, so updateInfo sends the record's owner
                        // status rather than the caller's.
                        ownerStatus = bean.getData().getOwnerStatus();
                        yunshuyunshujingying.setText(bean.getData().getRoadPermitNumber());
                        txtCarBrand.setText(bean.getData().getBrand());
                        jyNname.setText(bean.getData().getRoadPermitNumberName());
                        vehicleLicenseStatus = bean.getData().getVehicleLicenseStatus();
                        roadTransportCertificateNumberStatus = bean.getData().getRoadTransportCertificateNumberStatus();
                        roadPermitNumberStatus = bean.getData().getRoadPermitNumberStatus();
                        // Taking the record's code here makes both submit() and updateInfo() send
                        // it as code, so the request refers to the vehicle that was found.
                        buscode = bean.getData().getCode();
                        deviceTypeCode = bean.getData().getDeviceType();
                        tvDeviceType.setText(bean.getData().getDeviceTypeName());
                        if (!TextUtils.isEmpty(bean.getData().getClassificationCode())) {
                            //车辆类型
                            tv_style.setText(bean.getData().getClassificationCodeName());
                            bank_code = bean.getData().getClassificationCode();
                        }
                        // An isHasTrailer of 0 means no trailer; any other value checks the box,
                        // shows the trailer block and restores the trailer plate and colour.
                        if (bean.getData().getIsHasTrailer() == 0) {
                            //不带挂车
                            job = "0";
                            checkGuache.setChecked(false);
                            ll_yincang.setVisibility(View.GONE);
                        } else {
                            job = "1";
                            checkGuache.setChecked(true);
                            ll_yincang.setVisibility(View.VISIBLE);
                            et_chepai.setText(bean.getData().getTrailerNum());
                            tv_guache_color.setText(bean.getData().getTrailerColorName());
                            guacarcolor_code = bean.getData().getTrailerColor();
                        }
                        // Weights, dates and dimensions are copied only when non-empty, so an
                        // empty server value leaves whatever the form already holds. For example,
                        // a record with no load weight keeps an earlier typed value.
                        if (!TextUtils.isEmpty(bean.getData().getTotalWeight())) {
                            tvAllZhong.setText(bean.getData().getTotalWeight());
                            allzhong_code = bean.getData().getTotalWeight();
                        }
                        if (!TextUtils.isEmpty(bean.getData().getSelfRespect())) {
                            tv_wight.setText(bean.getData().getSelfRespect());
                            weight_code = bean.getData().getSelfRespect();
                        }
                        if (!TextUtils.isEmpty(bean.getData().getLoadWeight())) {
                            tv_zaizhong.setText(bean.getData().getLoadWeight());
                            zaizhong_code = bean.getData().getLoadWeight();
                        }
                        if (!TextUtils.isEmpty(bean.getData().getVehicleEnergyType())) {
                            //车辆能源类型
                            tvEnergyYpe.setText(bean.getData().getVehicleEnergyTypeName());
                            energytype_code = bean.getData().getVehicleEnergyType();
                        }


                        etGuacgeDaoluCode.setText(bean.getData().getTrailerRoadTransport());
                        xingshiCode.setText(bean.getData().getVehicleLicense());
                        yunshu.setText(bean.getData().getRoadTransportCertificateNumber());
                        txtSuoyouren.setText(bean.getData().getOwner());
                        txtShiyongxingzhi.setText(bean.getData().getUseCharacter());
                        txtCarVin.setText(bean.getData().getVin());
                        txtFazhengjiguan.setText(bean.getData().getIssuingOrganizations());
                        if (!TextUtils.isEmpty(bean.getData().getRegisterDate())) {
                            registerDatetime = bean.getData().getRegisterDate();
                            tvZhuceTime.setText(registerDatetime);
                        }
                        if (!TextUtils.isEmpty(bean.getData().getIssueDate())) {
                            issueDatetime = bean.getData().getIssueDate();
                            tvFazhengTime.setText(issueDatetime);
                        }

                        if (!TextUtils.isEmpty(bean.getData().getVehicleLicenseDueDate())) {
                            xing_time = bean.getData().getVehicleLicenseDueDate();
                            jiashi_time.setText(xing_time);
                        }

                        if (!TextUtils.isEmpty(bean.getData().getRoadTransportCertificateDate())) {
                            dao_time = bean.getData().getRoadTransportCertificateDate();
                            daolu_time.setText(dao_time);
                        }
                        // setSomeStaues reads vehicleLicenseStatus and the other two status
                        // fields. They were assigned above, so those assignments must stay before
                        // this call.
                        setSomeStaues(bean);
                        if (!TextUtils.isEmpty(bean.getData().getTrailerVehicleLicenseDeputyPageImg())) {
                            trailerVehicleLicenseDeputyPageImg = bean.getData().getTrailerVehicleLicenseDeputyPageImg();
                            tvTrailerVehicleLicenseDeputyPageImg.setText("挂车车辆行驶证副页照片已上传");
                            tvTrailerVehicleLicenseDeputyPageImg.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        if (!TextUtils.isEmpty(bean.getData().getTrailerTotalWeight())) {
                            GuaZongZhong = bean.getData().getTrailerTotalWeight();
                            etTrailerTotalWeight.setText(bean.getData().getTrailerTotalWeight());
                        }
                        if (!TextUtils.isEmpty(bean.getData().getTrailerLoadWeight())) {
                            GuaZaiZhong = bean.getData().getTrailerLoadWeight();
                            etTrailerLoadWeight.setText(bean.getData().getTrailerLoadWeight());
                        }
                        if (!TextUtils.isEmpty(bean.getData().getVehicleImg())) {
                            fan_img = bean.getData().getVehicleImg();
                            tv_chetou.setText("车辆照片已上传");
                            tv_chetou.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        if (!TextUtils.isEmpty(bean.getData().getTrailerVehicleLicenseImg())) {
                            siji_img = bean.getData().getTrailerVehicleLicenseImg();
                            tv_guache.setText("挂车车辆行驶证正页照片已上传");
                            tv_guache.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        if (!TextUtils.isEmpty(bean.getData().getTrailerVehicleImg())) {
                            newgua_img = bean.getData().getTrailerVehicleImg();
                            tvNewGua.setText("挂车照片已上传");
                            tvNewGua.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        if (!TextUtils.isEmpty(bean.getData().getTrailerRoadTransportCertificateImg())) {
                            congye_img = bean.getData().getTrailerRoadTransportCertificateImg();
                            tv_yingyun.setText("挂车道路运输许可证照片已上传");
                            tv_yingyun.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        // overDueType is matched by substring. Text containing "road" turns the
                        // road transport due date and its label red, and text containing "vehicle"
                        // does the same for the licence ones; a value containing both words marks
                        // both.
                        if (bean.getData().getOverDueType() != null && bean.getData().getOverDueType().contains("road")) {
                            //需对道路运输证验证或上传
                            daolu_time.setTextColor(getResources().getColor(R.color.red));
                            tv_daolu.setTextColor(getResources().getColor(R.color.red));
                        }
                        if (bean.getData().getOverDueType() != null && bean.getData().getOverDueType().contains("vehicle")) {
                            //需对行驶证验证或上传
                            jiashi_time.setTextColor(getResources().getColor(R.color.red));
                            tv_xingshi.setTextColor(getResources().getColor(R.color.red));
                        }

                        if (!TextUtils.isEmpty(bean.getData().getHeight())) {
                            txtCarHeight.setText(bean.getData().getHeight());
                            hightcode = bean.getData().getHeight();
                        }

                        if (!TextUtils.isEmpty(bean.getData().getLength())) {
                            txtCarLength.setText(bean.getData().getLength());
                            lengthcode = bean.getData().getLength();
                        }

                        // The width goes into weightcode, which both requests send as width. The
                        // curb weight lives in weight_code.
                        if (!TextUtils.isEmpty(bean.getData().getWidth())) {
                            txtCarWidth.setText(bean.getData().getWidth());
                            weightcode = bean.getData().getWidth();
                        }

                        // Either missing piece triggers the enterprise fetch. initTeamData then
                        // fills only what is still empty, so the record's own values stay.
                        if (TextUtils.isEmpty(bean.getData().getRoadPermitNumberImg()) || TextUtils.isEmpty(bean.getData().getRoadPermitNumber())) {
                            initTeamData();
                        }
                        // Runs last, after every setText, so the locks cover the freshly filled
                        // values.
                        setSerachItem();
                    }
                } catch (JSONException e) {

                    // loading was already cleared before parsing. A parse failure leaves the form
                    // and lock state as they were.
                    loading(false);
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                // resetAll also clears the three status strings to "". The onClick guards that
                // compare against "1" or "3" then stop blocking the photo rows.
                AppUtils.hideKeyBord(NewBusAddActivity.this);
                loading(false);
                toast(errorBean.msg);
                resetAll();
            }
        });

    }

    /**
     * Maps review status strings to labels and locks. "1" or "3" shows passed and disables the
     * related inputs; "2" shows failed in red; anything else, including null or "", shows
     * uploaded. The vehicle licence status drives both the front-page and deputy-page rows, while
     * the road transport and road permit statuses each drive one row. Image paths are copied only
     * when present.
     */
    private void setSomeStaues(NewCarEdit bean) {
        if (!TextUtils.isEmpty(bean.getData().getVehicleLicenseImg())) {
            jiashi_img = bean.getData().getVehicleLicenseImg();
        }
        // Example: with vehicleLicenseStatus "3", the front label reads passed and llXingshi is
        // disabled. The ll_xingshi case in onClick then shows the already-approved toast instead
        // of opening the image screen.
        if ("1".equals(vehicleLicenseStatus) || "3".equals(vehicleLicenseStatus)) {
            tv_xingshi.setText("车辆行驶证正页照片验证通过");
            tv_xingshi.setTextColor(getResources().getColor(R.color.tx_color));
            llXingshi.setEnabled(false);
            txtSuoyouren.setEnabled(false);
            chepai.setEnabled(false);
            txtShiyongxingzhi.setEnabled(false);
            txtCarVin.setEnabled(false);
            tvZhuceTime.setEnabled(false);
            tvFazhengTime.setEnabled(false);
            llEnergyYpe.setEnabled(false);
        } else if ("2".equals(vehicleLicenseStatus)) {
            tv_xingshi.setText("车辆行驶证正页照片未通过");
            tv_xingshi.setTextColor(getResources().getColor(R.color.red));
        } else {
            tv_xingshi.setText("车辆行驶证正页照片已上传");
            tv_xingshi.setTextColor(getResources().getColor(R.color.tx_color));
        }
        // The deputy-page path is taken before the status branch. A passed record therefore still
        // passes the deputy-page photo check in onClick even though its row is locked.
        if (!TextUtils.isEmpty(bean.getData().getVehicleLicenseDeputyPageImg())) {
            VehicleLicenseDeputyPageImg = bean.getData().getVehicleLicenseDeputyPageImg();
        }
        if ("1".equals(vehicleLicenseStatus) || "3".equals(vehicleLicenseStatus)) {
            tvVehicleLicenseDeputyPageImg.setText("车辆行驶证副页照片验证通过");
            tvVehicleLicenseDeputyPageImg.setTextColor(getResources().getColor(R.color.tx_color));
            llVehicleLicenseDeputyPageImg.setEnabled(false);
            xingshiCode.setEnabled(false);
            txtCarLength.setEnabled(false);
            txtCarWidth.setEnabled(false);
            txtCarHeight.setEnabled(false);
            tv_zaizhong.setEnabled(false);
            tv_wight.setEnabled(false);
            tvAllZhong.setEnabled(false);
        } else if ("2".equals(vehicleLicenseStatus)) {
            tvVehicleLicenseDeputyPageImg.setText("车辆行驶证副页照片未通过");
            tvVehicleLicenseDeputyPageImg.setTextColor(getResources().getColor(R.color.red));
        } else {
            tvVehicleLicenseDeputyPageImg.setText("车辆行驶证副页照片已上传");
            tvVehicleLicenseDeputyPageImg.setTextColor(getResources().getColor(R.color.tx_color));
        }
        if (!TextUtils.isEmpty(bean.getData().getRoadTransportCertificateImg())) {
            zheng_img = bean.getData().getRoadTransportCertificateImg();
        }
        if (!TextUtils.isEmpty(bean.getData().getRoadPermitNumberImg())) {
            roadPermitNumberImg = bean.getData().getRoadPermitNumberImg();
        }
        // A passed road transport status locks the photo row, the certificate number, the
        // classification and plate-colour displays, and the due-date row.
        if ("1".equals(roadTransportCertificateNumberStatus) || "3".equals(roadTransportCertificateNumberStatus)) {
            tv_daolu.setText("道路运输许可证照片验证通过");
            tv_daolu.setTextColor(getResources().getColor(R.color.tx_color));

            llPhoto.setEnabled(false);
            yunshu.setEnabled(false);
            tv_style.setEnabled(false);
            tv_chepai_color.setEnabled(false);
            llDaolu.setEnabled(false);

        } else if ("2".equals(roadTransportCertificateNumberStatus)) {
            tv_daolu.setText("道路运输许可证照片未通过");
            tv_daolu.setTextColor(getResources().getColor(R.color.red));
        } else {
            tv_daolu.setText("道路运输许可证照片已上传");
            tv_daolu.setTextColor(getResources().getColor(R.color.tx_color));
        }
        // The road permit status locks only its own photo row and the permit number. The permit
        // name field stays editable here.
        if ("1".equals(roadPermitNumberStatus) || "3".equals(roadPermitNumberStatus)) {
            tv_dao.setText("道路运输经营许可证照片验证通过");
            tv_dao.setTextColor(getResources().getColor(R.color.tx_color));
            ll_daolujingying.setEnabled(false);
            yunshuyunshujingying.setEnabled(false);
        } else if ("2".equals(roadPermitNumberStatus)) {
            tv_dao.setText("道路运输经营许可证照片未通过");
            tv_dao.setTextColor(getResources().getColor(R.color.red));
        } else {
            tv_dao.setText("道路运输经营许可证照片已上传");
            tv_dao.setTextColor(getResources().getColor(R.color.tx_color));
        }

        // The agreement label changes only when an image exists; otherwise it keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(bean.getData().getDepenDealImg())) {
            dependentDealImg = bean.getData().getDepenDealImg();
            tvGuakao.setText("挂靠协议照片已上传");
            tvGuakao.setTextColor(getResources().getColor(R.color.tx_color));
        }
    }

    /**
     * Re-enables every view that setSerachItem disables and clears the three status strings to "".
     * It does not clear any field value, so a failed lookup keeps the form's contents editable.
     */
    public void resetAll() {
        tvEnergyYpe.setEnabled(true);
        ll_daolujingying.setEnabled(true);
        llXingshi.setEnabled(true);
        llVehicleLicenseDeputyPageImg.setEnabled(true);
        chetouPhoto.setEnabled(true);
        txtSuoyouren.setEnabled(true);
        llPhoto.setEnabled(true);
        txtShiyongxingzhi.setEnabled(true);
        llGuakao.setEnabled(true);
        tv_style.setEnabled(true);
        chepai.setEnabled(true);
        txtCarBrand.setEnabled(true);
        txtCarVin.setEnabled(true);
        tvZhuceTime.setEnabled(true);
        tvFazhengTime.setEnabled(true);
        tv_chepai_color.setEnabled(true);
        tvEnergyYpe.setEnabled(true);
        tvEnergyYpe.setEnabled(true);
        tv_wight.setEnabled(true);
        tvAllZhong.setEnabled(true);
        txtCarLength.setEnabled(true);
        xingshiCode.setEnabled(true);
        tv_zaizhong.setEnabled(true);
        jiashi_time.setEnabled(true);
        xingshiCode.setEnabled(true);
        txtFazhengjiguan.setEnabled(true);
        et_chepai.setEnabled(true);
        tvZhuceTime.setEnabled(true);
        tvFazhengTime.setEnabled(true);
        yunshuyunshujingying.setEnabled(true);
        txtSuoyouren.setEnabled(true);
        txtCarHeight.setEnabled(true);
        daolu_time.setEnabled(true);
        tv_wight.setEnabled(true);
        layNewGua.setEnabled(true);
        guachePhoto.setEnabled(true);
        layTrailerVehicleLicenseDeputyPageImg.setEnabled(true);
        etGuacgeDaoluCode.setEnabled(true);
        etTrailerTotalWeight.setEnabled(true);
        yingyunPhoto.setEnabled(true);
        tvChakan45.setEnabled(true);
        etTrailerLoadWeight.setEnabled(true);
        tv_guache_color.setEnabled(true);
        txtShiyongxingzhi.setEnabled(true);
        jyNname.setEnabled(true);
        checkGuache.setEnabled(true);
        txtCarLength.setEnabled(true);
        txtCarWidth.setEnabled(true);
        txtCarLength.setEnabled(true);
        yunshu.setEnabled(true);
        yunshuyunshujingying.setEnabled(true);
        jyNname.setEnabled(true);
        roadPermitNumberStatus = "";
        roadTransportCertificateNumberStatus = "";
        vehicleLicenseStatus = "";
    }

    //车辆能源类型
    private void initEnergyType() {
        // Energy-type dictionary. Only the first data entry's dictList is read, and the picker is
        // built only when that list is non-null. Entries are appended, never cleared, so a second
        // run would add duplicates.
        HashMap<String, String> map = new HashMap<>();
        map.put("types", "vehicleEnergyType");
        OkgoUtils.get(HttpPath.IDCARD, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                try {

                    JSONObject object = new JSONObject(json);
                    BusStyleBean bean = GsonUtil.gsonIntance().gsonToBean(object.toString(), BusStyleBean.class);
                    // A null dictList leaves the lists empty and pvOptionsEnergyType null, so the
                    // energy-type row does nothing when tapped.
                    if (bean.getData().get(0).getDictList() != null) {
                        for (BusStyleBean.DataBean.DictListBean Bean : bean.getData().get(0).getDictList()) {
                            String name = Bean.getName();
                            String code = Bean.getCode();
                            ListVehicleEnergyType.add(name);
                            ListVehicleEnergyTypeCpde.add(code);
                        }
                        initEnergyTypeOptionsPicker();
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

    //车牌颜色
    private void initCarColor() {
        // Plate-colour dictionary. One pair of lists feeds both the vehicle and trailer colour
        // pickers, so both are built together once the lists are filled.
        HashMap<String, String> map = new HashMap<>();
        map.put("types", "vehicleLicenseColor");
        OkgoUtils.get(HttpPath.IDCARD, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                try {

                    JSONObject object = new JSONObject(json);
                    BusStyleBean bean = GsonUtil.gsonIntance().gsonToBean(object.toString(), BusStyleBean.class);
                    if (bean.getData().get(0).getDictList() != null) {
                        for (BusStyleBean.DataBean.DictListBean Bean : bean.getData().get(0).getDictList()) {
                            String name = Bean.getName();
                            String code = Bean.getCode();
                            mCarColorList.add(name);
                            ListCarcolorCode.add(code);
                        }
                        initCarColorOptionsPicker();
                        initGuaCarColorOptionsPicker();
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
     * 设备类型
     */
    private OptionsPickerView pvDriveType;

    /**
     * 设备类型
     */
    private void initDeviceTypePicker() {
        // Device-type dictionary. The raw response goes straight to DriverEquipmentBean, and the
        // picker receives the DataBean objects themselves. A choice writes the name to
        // tvDeviceType and the code to deviceTypeCode, which onClick always requires. Any
        // exception leaves pvDriveType null, so the row then does nothing.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "tsingtaoDeviceType");
        OkgoUtils.get(HttpPath.DRIVER_TYPE, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                try {
                    DriverEquipmentBean bean = GsonUtil.gsonIntance().gsonToBean(json, DriverEquipmentBean.class);
                    if (bean != null) {
                        // This local data shadows the classification field of the same name. The
                        // listener below reads the device list, not the class names.
                        List<DriverEquipmentBean.DataBean> data = bean.getData();
                        //条件选择器
                        pvDriveType = new OptionsPickerBuilder(NewBusAddActivity.this, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                //返回的分别是三个级别的选中位置
                                DriverEquipmentBean.DataBean dataBean = data.get(options1);
                                if (dataBean != null) {
                                    tvDeviceType.setText(dataBean.getName());
                                    deviceTypeCode = dataBean.getCode();
                                }
                            }
                        }).setTitleText("设备类型").build();
                        pvDriveType.setPicker(data);//添加数据
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {

            }
        });
    }

    /**
     * 挂车车辆牌照颜色
     */
    private OptionsPickerView pvOptionsGuaCarColor;

    /**
     * 挂车车辆牌照颜色
     */
    private void initGuaCarColorOptionsPicker() {
        // Trailer plate-colour picker. A choice writes guacarcolor_code, which both requests send
        // as trailerVehicleColor only when non-empty.
        pvOptionsGuaCarColor = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = mCarColorList.get(options1);
                guacarcolor_code = ListCarcolorCode.get(options1);
                tv_guache_color.setText(tx);
            }
        }).setTitleText("挂车辆牌照颜色").build();
        pvOptionsGuaCarColor.setPicker(mCarColorList);
    }

    /**
     * Vehicle-classification dictionary. Like the other dictionaries, it reads the first data
     * entry's dictList and builds its picker only after the lists are filled.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("types", "vehicleClassification");
        OkgoUtils.get(HttpPath.IDCARD, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    BusStyleBean bean = GsonUtil.gsonIntance().gsonToBean(object.toString(), BusStyleBean.class);
                    if (bean.getData().get(0).getDictList() != null) {
                        for (BusStyleBean.DataBean.DictListBean Bean : bean.getData().get(0).getDictList()) {
                            String name = Bean.getName();
                            String code = Bean.getCode();
                            data.add(name);
                            datacode.add(code);
                        }
                        initBankOptionsPicker();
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
     * 车辆类型
     */
    private OptionsPickerView pvOptionsbank;

    /**
     * 车辆类型
     */
    private void initBankOptionsPicker() {
        // Classification picker. A choice at position 2, for example, shows data.get(2) and stores
        // datacode.get(2) in bank_code.
        pvOptionsbank = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = data.get(options1);
                bank_code = datacode.get(options1);
                tv_style.setText(tx);
            }
        }).setTitleText("车辆类型").build();
        pvOptionsbank.setPicker(data);
    }


    /**
     * 车辆牌照颜色
     */
    private OptionsPickerView pvOptionsCarColor;

    /**
     * 车辆牌照颜色
     */
    private void initCarColorOptionsPicker() {
        // Vehicle plate-colour picker. It shares its lists with the trailer picker but writes only
        // carcolor_code and tv_chepai_color.
        pvOptionsCarColor = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = mCarColorList.get(options1);
                carcolor_code = ListCarcolorCode.get(options1);
                tv_chepai_color.setText(tx);
            }
        }).setTitleText("车辆牌照颜色").build();
        pvOptionsCarColor.setPicker(mCarColorList);
    }


    /**
     * 车辆能源类型
     */
    private OptionsPickerView pvOptionsEnergyType;

    /**
     * 车辆能源类型
     */
    private void initEnergyTypeOptionsPicker() {
        // Energy-type picker. A choice writes energytype_code, which onClick requires when the
        // settings flag it.
        pvOptionsEnergyType = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = ListVehicleEnergyType.get(options1);
                energytype_code = ListVehicleEnergyTypeCpde.get(options1);
                tvEnergyYpe.setText(tx);
            }
        }).setTitleText("车辆能源类型").build();
        pvOptionsEnergyType.setPicker(ListVehicleEnergyType);
    }


    /**
     * Every registered click lands here and is dispatched on the clicked view's id. Any click,
     * even on a view with no matching case, first drops the plate field's focusability.
     */
    @OnClick({2131296407, 2131296408, 2131296409, 2131296975, 2131296915, 2131297019, 2131296988, 2131296443,
            2131296659, 2131296441, 2131296660, 2131297918, 2131296402, 2131296911, 2131296902, 2131296968, 2131296854,
            2131296804, 2131296916, 2131296819, 2131297709, 2131297708, 2131297712, 2131296909, 2131296971, 2131297014,
            2131296833, 2131296917})
    public void onClick(View view) {
        //清除编辑框焦点
        chepai.setFocusable(false);
        chepai.setFocusableInTouchMode(false);
        Intent intent;
        switch (view.getId()) {
            // The picker stays null until its request succeeds, and a tap before then only hides
            // the keyboard.
            case R.id.ll_device_type:   //设备类型
                AppUtils.hideKeyBord(this);
                if (pvDriveType != null) {
                    pvDriveType.show();
                }
                break;
            // The trailer deputy-page row has no approval guard. It always opens the image screen
            // with type "9" and the current path.
            case R.id.lay_trailerVehicleLicenseDeputyPageImg:
                //挂车车辆行驶证副页照片
                Intent intent_trailerVehicleLicenseDeputyPageImg = new Intent(this, BusAddImageActivity.class);
                intent_trailerVehicleLicenseDeputyPageImg.putExtra("extra_image_path", trailerVehicleLicenseDeputyPageImg);
                intent_trailerVehicleLicenseDeputyPageImg.putExtra("extra_image_type", "9");
                startActivityForResult(intent_trailerVehicleLicenseDeputyPageImg, ZHENG_CODE);
                break;
            // The deputy page is guarded by the vehicle licence status, the same status that
            // guards the front page. It opens type "8".
            case R.id.ll_vehicleLicenseDeputyPageImg:
                //车辆行驶证副页照片
                if (TextUtils.equals(vehicleLicenseStatus, "3") || TextUtils.equals(vehicleLicenseStatus, "1")) {
                    toast("您已经通过审核");
                    return;
                }
                Intent intent_vehicleLicenseDeputyPageImg = new Intent(this, BusAddImageActivity.class);
                intent_vehicleLicenseDeputyPageImg.putExtra("extra_image_path", VehicleLicenseDeputyPageImg);
                intent_vehicleLicenseDeputyPageImg.putExtra("extra_image_type", "8");
                startActivityForResult(intent_vehicleLicenseDeputyPageImg, ZHENG_CODE);

                break;
            // Road permit photo, type "7", guarded by its own status. The current permit image,
            // possibly an enterprise default, is passed along.
            case R.id.ll_daolujingying:
                if (TextUtils.equals(roadPermitNumberStatus, "3") || TextUtils.equals(roadPermitNumberStatus, "1")) {
                    toast("您已经通过审核");
                    return;
                }
                intent = new Intent(this, BusAddImageActivity.class);
                intent.putExtra("extra_image_path", roadPermitNumberImg);
                intent.putExtra("extra_image_type", "7");
                startActivityForResult(intent, ZHENG_CODE);
                break;
            // Tapping the plate field restores its focusability so it can be edited; other handled
            // clicks take it away again.
            case R.id.chepai:
                chepai.setFocusable(true);
                chepai.setFocusableInTouchMode(true);
                break;

            // Front page, type "0". The guard also treats a disabled llXingshi as approved,
            // covering locks from setSerachItem or setSomeStaues.
            case R.id.ll_xingshi:
                //车辆行驶证正页照片
                if (TextUtils.equals(vehicleLicenseStatus, "3") || TextUtils.equals(vehicleLicenseStatus, "1")
                        || !llXingshi.isEnabled()) {
                    toast("您已经通过审核");
                    return;
                }
                intent = new Intent(this, BusAddImageActivity.class);
                intent.putExtra("extra_image_type", "0");
                intent.putExtra("extra_image_path", jiashi_img);
                startActivityForResult(intent, ZHENG_CODE);
                break;
            // Copies every edit text into its field before validating. submit() and updateInfo()
            // read these snapshots, and calling either without this step would leave them null.
            case R.id.btn_submit: //提交按钮
                licenseNumber = chepai.getText().toString();
                roadTransportCertificateNumber = yunshu.getText().toString();
                trailerNum = et_chepai.getText().toString();
                roadPermitNumberName = jyNname.getText().toString();
                vin = txtCarVin.getText().toString();
                useCharacter = txtShiyongxingzhi.getText().toString();
                owner = txtSuoyouren.getText().toString();
                vissuingOrganizations = txtFazhengjiguan.getText().toString();
                xingshiode = xingshiCode.getText().toString();
                GuaZongZhong = etTrailerTotalWeight.getText().toString();
                GuaZaiZhong = etTrailerLoadWeight.getText().toString();

                // These reads overwrite the values that loads and recognised text stored, so the
                // visible text is what gets checked and sent.
                allzhong_code = tvAllZhong.getText().toString();
                zaizhong_code = tv_zaizhong.getText().toString();
                weight_code = tv_wight.getText().toString();
                hightcode = txtCarHeight.getText().toString();
                weightcode = txtCarWidth.getText().toString();
                lengthcode = txtCarLength.getText().toString();


                // The plate is required whatever the settings say, and its format is then checked
                // by AppUtils.is_Car_number_NO.
                if (TextUtils.isEmpty(licenseNumber)) {
                    toast("请输入车辆牌照号");
                    return;
                }
                if (!TextUtils.isEmpty(licenseNumber)) {
                    if (!AppUtils.is_Car_number_NO(licenseNumber)) {
                        toast("请输入正确车辆牌照号");
                        return;
                    }
                }
                // The settings may still be pending or may have failed. Until they arrive, every
                // submit attempt ends with a retry toast.
                if (driverFieldFromBean == null || driverFieldFromBean.getData() == null) {
                    toast("请稍后重试");
                    return;
                }
                // Each settings getter that returns 1 makes its field required, and any other
                // value skips the check. The checks run in order and stop at the first failure
                // with a toast.
                if (driverFieldFromBean.getData().getBrand() == 1) {

                    if (TextUtils.isEmpty(txtCarBrand.getText().toString())) {
                        toast("请输入车辆品牌");
                        return;
                    }
                }

                if (driverFieldFromBean.getData().getVehicleLicenseColor() == 1) {

                    if (TextUtils.isEmpty(carcolor_code)) {
                        toast("请选择车辆牌照颜色");
                        return;
                    }
                }
                if (driverFieldFromBean.getData().getClassificationCode() == 1) {

                    if (TextUtils.isEmpty(bank_code)) {
                        toast("请选择车辆类型");
                        return;
                    }
                }
                if (driverFieldFromBean.getData().getRoadTransportCertificateNumber() == 1) {

                    if (TextUtils.isEmpty(roadTransportCertificateNumber)) {
                        toast("请输入车辆道路运输证号");
                        return;
                    }
                }
                if (driverFieldFromBean.getData().getTotalWeight() == 1) {

                    if (TextUtils.isEmpty(allzhong_code)) {
                        toast("请输入车辆总质量（kg）");
                        return;
                    }
                }
                if (driverFieldFromBean.getData().getLoadWeight() == 1) {

                    if (TextUtils.isEmpty(zaizhong_code)) {
                        toast("请输入核定载质量（kg）");
                        return;
                    }
                }
                if (driverFieldFromBean.getData().getVehicleEnergyType() == 1) {

                    if (TextUtils.isEmpty(energytype_code)) {
                        toast("请选择车辆能源类型");
                        return;
                    }
                }
                if (driverFieldFromBean.getData().getVehicleLicense() == 1) {

                    if (TextUtils.isEmpty(xingshiode)) {
                        toast("请输入车辆行驶证档案编号");
                        return;
                    }
                }
                // The archive number must be exactly 12 characters whenever it is non-empty, even
                // when not required. For example, 11 characters fails, 12 passes, and empty passes
                // if not required.
                if (!TextUtils.isEmpty(xingshiode) && xingshiode.length() != 12) {
                    toast("车辆行驶证档案编号格式不正确，请填写12位车辆行驶证档案编号");
                    return;
                }
                if (driverFieldFromBean.getData().getVehicleLicenseDueDate() == 1) {

                    if (TextUtils.isEmpty(xing_time)) {
                        toast("请选择车辆行驶证到期日期");
                        return;
                    }
                }
                if (driverFieldFromBean.getData().getOwner() == 1) {

                    if (TextUtils.isEmpty(owner)) {
                        toast("请输入车辆所有人");
                        return;
                    }
                }

                // The permit number is read from the view here rather than from a snapshot, since
                // the submit branch keeps no field for it.
                if (driverFieldFromBean.getData().getRoadPermitNumber() == 1) {

                    if (TextUtils.isEmpty(yunshuyunshujingying.getText().toString())) {
                        toast("请输入道路运输经营许可证号");
                        return;
                    }
                }
                // The same 12-character rule applies to the road permit number whenever it is
                // non-empty.
                if (!TextUtils.isEmpty(yunshuyunshujingying.getText().toString()) && yunshuyunshujingying.getText().toString().length() != 12) {
                    toast("道路运输经营许可证号格式不正确，请填写12位道路运输经营许可证号");
                    return;
                }

                if (driverFieldFromBean.getData().getUseCharacter() == 1) {

                    if (TextUtils.isEmpty(useCharacter)) {
                        toast("请输入使用性质");
                        return;
                    }
                }
                if (driverFieldFromBean.getData().getVin() == 1) {

                    if (TextUtils.isEmpty(vin)) {
                        toast("请输入车辆识别码VIN");
                        return;
                    }
                }
                if (driverFieldFromBean.getData().getVehicleIssuingOrganizations() == 1) {

                    if (TextUtils.isEmpty(vissuingOrganizations)) {
                        toast("请填写车辆行驶证发证机关");
                        return;
                    }
                }
                if (driverFieldFromBean.getData().getRegisterDate() == 1) {

                    if (TextUtils.isEmpty(registerDatetime)) {
                        toast("请选择车辆行驶证注册日期");
                        return;
                    }
                }

                if (driverFieldFromBean.getData().getIssueDate() == 1) {

                    if (TextUtils.isEmpty(issueDatetime)) {
                        toast("请选择车辆行驶证发证日期");
                        return;
                    }
                }
                // One dimension flag covers all three measurements. They are checked separately so
                // the toast names the one that is missing.
                if (driverFieldFromBean.getData().getDimension() == 1) {

                    if (TextUtils.isEmpty(lengthcode)) {
                        toast("请在外廓尺寸下，输入车长");
                        return;
                    }
                }
                if (driverFieldFromBean.getData().getDimension() == 1) {

                    if (TextUtils.isEmpty(weightcode)) {
                        toast("请在外廓尺寸下，输入车宽");
                        return;
                    }
                }
                if (driverFieldFromBean.getData().getDimension() == 1) {

                    if (TextUtils.isEmpty(hightcode)) {
                        toast("请在外廓尺寸下，输入车高");
                        return;
                    }
                }
                if (driverFieldFromBean.getData().getRoadTransportCertificateDate() == 1) {

                    if (TextUtils.isEmpty(dao_time)) {
                        toast("请选择道路运输许可证到期日期");
                        return;
                    }
                }
                if (driverFieldFromBean.getData().getSelfRespect() == 1) {

                    if (TextUtils.isEmpty(weight_code)) {
                        toast("请输入车身自重（kg）");
                        return;
                    }
                }
                // Photo checks look at stored paths. A photo counts once onActivityResult or a
                // record load has set its path, whatever the label shows.
                if (driverFieldFromBean.getData().getVehicleLicenseImg() == 1) {

                    if (TextUtils.isEmpty(jiashi_img)) {
                        toast("请上传车辆行驶证正页照片");
                        return;
                    }
                }

                if (driverFieldFromBean.getData().getVehicleLicenseDeputyPageImg() == 1) {

                    if (TextUtils.isEmpty(VehicleLicenseDeputyPageImg)) {
                        toast("请上传车辆行驶证副页照片");
                        return;
                    }
                }
                if (driverFieldFromBean.getData().getVehicleImg() == 1) {

                    if (TextUtils.isEmpty(fan_img)) {
                        toast("请上传车辆照片");
                        return;
                    }
                }
                if (driverFieldFromBean.getData().getRoadTransportCertificateImg() == 1) {

                    if (TextUtils.isEmpty(zheng_img)) {
                        toast("请上传道路运输许可证照片");
                        return;
                    }
                }


                // Trailer checks run only when job is "1", and every failure here shows the same
                // generic toast.
                if ("1".equals(job)) {
                    //带挂车

                    if (driverFieldFromBean.getData().getTrailerNum() == 1) {

                        if (TextUtils.isEmpty(trailerNum)) {
                            toast("请完善挂车信息");
                            return;
                        }
                    }
                    if (driverFieldFromBean.getData().getTrailerVehicleLicenseImg() == 1) {

                        if (TextUtils.isEmpty(siji_img)) {
                            toast("请完善挂车信息");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getTrailerRoadTransportCertificateImg() == 1) {
                        if (TextUtils.isEmpty(congye_img)) {
                            toast("请完善挂车信息");
                            return;
                        }
                    }
                    if (driverFieldFromBean.getData().getTrailerVehicleImg() == 1) {

                        if (TextUtils.isEmpty(newgua_img)) {
                            toast("请完善挂车信息");
                            return;
                        }
                    }
                    if (driverFieldFromBean.getData().getTrailerRoadTransport() == 1) {

                        if (TextUtils.isEmpty(etGuacgeDaoluCode.getText().toString())) {
                            toast("请完善挂车信息");
                            return;
                        }
                    }


                    if (driverFieldFromBean.getData().getTrailerVehicleLicenseDeputyPageImg() == 1) {

                        if (TextUtils.isEmpty(trailerVehicleLicenseDeputyPageImg)) {
                            toast("请完善挂车信息");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getTrailerTotalWeight() == 1) {

                        if (TextUtils.isEmpty(GuaZongZhong)) {
                            toast("请完善挂车信息");
                            return;
                        }
                    }
                    if (driverFieldFromBean.getData().getTrailerLoadWeight() == 1) {

                        if (TextUtils.isEmpty(GuaZaiZhong)) {
                            toast("请完善挂车信息");
                            return;
                        }
                    }

                    // The trailer plate format is checked only when the trailer number is
                    // required. An optional trailer number is sent without a format check.
                    if (driverFieldFromBean.getData().getTrailerNum() == 1) {
                        if (!AppUtils.is_Car_number_NO(trailerNum)) {
                            toast("挂车车辆牌照格式输入不正确");
                            return;
                        }
                    }
                }
                // The device type is required regardless of the settings and is checked last.
                if (TextUtils.isEmpty(deviceTypeCode)) {
                    toast("请选择设备类型");
                    return;
                }

                // The button stays unclickable until a failure callback re-enables it. On success
                // the activity finishes instead.
                btnSubmit.setClickable(false);
                loading(true);
                if (isAdd) {
                    submit();
                } else {
                    updateInfo();
                }
                break;
            // Vehicle photo, type "2". The guard looks only at the row's enabled state, which
            // setSerachItem turns off.
            case R.id.chetou_photo:
                //车头照片
                if (!chetouPhoto.isEnabled()) {
                    toast("您已经通过审核");
                    return;
                }
                intent = new Intent(this, BusAddImageActivity.class);
                intent.putExtra("extra_image_type", "2");
                intent.putExtra("extra_image_path", fan_img);
                startActivityForResult(intent, ZHENG_CODE);
                break;
            // The trailer colour picker opens whenever it exists. The trailer block's visibility
            // and the enabled state of tv_guache_color are not checked.
            case R.id.guache_color:
                //挂车车辆牌照颜色
                AppUtils.hideKeyBord(this);
                if (pvOptionsGuaCarColor != null) {
                    pvOptionsGuaCarColor.show();
                }
                break;
            // Trailer licence front page, type "3", blocked only when its row is disabled.
            case R.id.guache_photo:
                //挂车车辆行驶证正页照片
                if (!guachePhoto.isEnabled()) {
                    toast("您已经通过审核");
                    return;
                }
                Intent intent_guache_photo = new Intent(this, BusAddImageActivity.class);
                intent_guache_photo.putExtra("extra_image_type", "3");
                intent_guache_photo.putExtra("extra_image_path", siji_img);
                startActivityForResult(intent_guache_photo, ZHENG_CODE);
                break;
            // Trailer road transport certificate, type "4", blocked only when its row is disabled.
            case R.id.yingyun_photo:
                if (!yingyunPhoto.isEnabled()) {
                    toast("您已经通过审核");
                    return;
                }
                //挂车道路运输证
                intent = new Intent(this, BusAddImageActivity.class);
                intent.putExtra("extra_image_type", "4");
                intent.putExtra("extra_image_path", congye_img);
                startActivityForResult(intent, ZHENG_CODE);
                break;
            // The picker opens only while tv_chepai_color is enabled; setSomeStaues and
            // setSerachItem both disable it.
            case R.id.ll_chepai_color:
                //车辆牌照颜色
                AppUtils.hideKeyBord(this);
                if (tv_chepai_color.isEnabled()) {
                    if (pvOptionsCarColor != null) {
                        pvOptionsCarColor.show();
                    }
                }
                break;
            // The picker opens only while tvEnergyYpe is enabled, and setSerachItem disables it
            // after a lookup.
            case R.id.ll_energy_ype:
                //车辆能源类型
                AppUtils.hideKeyBord(this);
                if (tvEnergyYpe.isEnabled()) {
                    if (pvOptionsEnergyType != null) {
                        pvOptionsEnergyType.show();
                    }
                }
                break;
            // The picker opens only while tv_style is enabled; a passed road transport status or a
            // lookup lock disables it.
            case R.id.bus_style:
                //车辆类型
                AppUtils.hideKeyBord(this);
                if (tv_style.isEnabled()) {
                    if (pvOptionsbank != null) {
                        pvOptionsbank.show();
                    }
                }
                break;

            // Each date row acts only while its display view is enabled. It then sets dateTarget
            // for picker's callback.
            case R.id.lay_zhuce_time:
                //车辆行驶证注册日期
                if (tvZhuceTime.isEnabled()) {
                    AppUtils.hideKeyBord(this);
                    dateTarget = "5";
                    // mPvTime is built synchronously in onCreate, so no null check is needed. dateTarget
                    // must be set before show() because the callback reads it on selection.
                    mPvTime.show();
                }
                break;
            case R.id.lay_fazheng_time:
                //车辆行驶证发证日期
                if (tvFazhengTime.isEnabled()) {
                    AppUtils.hideKeyBord(this);
                    dateTarget = "6";
                    mPvTime.show();
                }
                break;

            // Road transport due date, target "2". It is blocked once setSerachItem disables
            // daolu_time.
            case R.id.ll_daolu:
                //道路运输证到期时间
                if (daolu_time.isEnabled()) {

                    AppUtils.hideKeyBord(this);
                    dateTarget = "2";
                    mPvTime.show();
                }
                break;
            // Licence due date, target "1". It is blocked once setSerachItem disables jiashi_time.
            case R.id.ll_jiashi:
                //车辆行驶证到期时间
                if (jiashi_time.isEnabled()) {

                    AppUtils.hideKeyBord(this);
                    dateTarget = "1";
                    mPvTime.show();
                }
                break;
            // Road transport certificate, type "1". It opens only when the row is enabled and the
            // status is neither "1" nor "3"; every other case shows the approval toast.
            case R.id.ll_photo:
                //道路运输证
                if (llPhoto.isEnabled() && !TextUtils.equals(roadTransportCertificateNumberStatus, "3") && !TextUtils.equals(roadTransportCertificateNumberStatus, "1")) {
                    intent = new Intent(this, BusAddImageActivity.class);
                    intent.putExtra("extra_image_type", "1");
                    intent.putExtra("extra_image_path", zheng_img);
                    startActivityForResult(intent, ZHENG_CODE);
                } else {
                    toast("您已经通过审核");
                    return;
                }
                break;
            // Flips the extra block open or closed, using is45 as the only record of the current
            // state.
            case R.id.ll_chakan45:
                //展开或收起更多车辆信息
                if (is45 == 0) {

                    layBig.setVisibility(View.VISIBLE);
                    imgChakan45.setImageResource(R.drawable.bg_zheng_sanjiao);
                    is45 = 1;
                } else {
                    imgChakan45.setImageResource(R.drawable.bg_dao_sanjiao);
                    layBig.setVisibility(View.GONE);
                    is45 = 0;
                }
                break;
            // Agreement photo, type "6", with no approval guard.
            case R.id.ll_guakao:
                //挂靠协议照片
                intent = new Intent(this, BusAddImageActivity.class);
                intent.putExtra("extra_image_path", dependentDealImg);
                intent.putExtra("extra_image_type", "6");
                startActivityForResult(intent, ZHENG_CODE);
                break;

            // Trailer photo, type "5", with no approval guard.
            case R.id.lay_new_gua:
                //挂车车辆照片
                intent = new Intent(this, BusAddImageActivity.class);
                intent.putExtra("extra_image_path", newgua_img);
                intent.putExtra("extra_image_type", "5");
                startActivityForResult(intent, ZHENG_CODE);
                break;
        }
    }


    /**
     * 修改车辆信息
     */
    private void updateInfo() {
        // Builds the edit request from the snapshots taken in onClick. Unlike submit(), it sends
        // ownerStatus when not -1, and authStatus, which is 0 unless getCar stored one. code,
        // trailerVehicleColor, identifyingCode, roadPermitNumberName, roadPermitNumberImg and
        // depenDealImg are added only when non-empty; every other key is always put, even when its
        // value is null.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(buscode)) {
            map.put("code", buscode);
        }
        if (ownerStatus != -1) {
            map.put("ownerStatus", ownerStatus + "");
        }
        map.put("deviceType", deviceTypeCode);
        map.put("authStatus", authStatus + "");
        map.put("partyCode", MyPreferenceManager.getString("code", ""));
        if (!TextUtils.isEmpty(guacarcolor_code)) {
            map.put("trailerVehicleColor", guacarcolor_code);
        }

        //车辆识别码
        if (!TextUtils.isEmpty(identifyingCode)) {
            map.put("identifyingCode", identifyingCode);
        }
        if (!TextUtils.isEmpty(roadPermitNumberName)) {
            map.put("roadPermitNumberName", roadPermitNumberName);
        }
        // replaceAll(" ", "") removes every ASCII space anywhere in the value, not only at the
        // ends. For example, "AB 12 345" becomes "AB12345"; tabs and other whitespace stay.
        map.put("licenseNumber", licenseNumber.replaceAll(" ", ""));
        map.put("roadTransportCertificateNumber", roadTransportCertificateNumber.replaceAll(" ", ""));
        map.put("trailerNum", trailerNum.replaceAll(" ", ""));
        map.put("classificationCode", bank_code);
        map.put("totalWeight", allzhong_code);
        map.put("selfRespect", weight_code);
        map.put("loadWeight", zaizhong_code);
        map.put("vehicleLicenseDueDate", xing_time);//车辆行驶证到期日期
        map.put("roadTransportCertificateDate", dao_time);//道路运输证到期日期
        map.put("isHasTrailer", job);
        map.put("vehicleLicenseImg", jiashi_img);//车辆行驶证正页照片
        map.put("roadTransportCertificateImg", zheng_img);//道路运输证照片
        map.put("vehicleImg", fan_img);//车辆照片
        map.put("trailerVehicleLicenseImg", siji_img);//挂车车辆行驶证正面照片
        map.put("trailerRoadTransport", etGuacgeDaoluCode.getText().toString().replaceAll(" ", ""));//挂车道路运输证
        map.put("trailerRoadTransportCertificateImg", congye_img);//挂车道路运输证证照片
        map.put("vehicleLicense", xingshiode); //车辆行驶证档案编号
        map.put("vehicleLicenseColor", carcolor_code);//车辆牌照颜色
        //车辆能源类型
        map.put("vehicleEnergyType", energytype_code);

        map.put("roadPermitNumber", yunshuyunshujingying.getText().toString().replaceAll(" ", ""));//道路运输经营许可证号
        //道路运输经营许可证照片
        if (!TextUtils.isEmpty(roadPermitNumberImg)) {

            map.put("roadPermitNumberImg", roadPermitNumberImg);
        }
        map.put("issuingOrganizations", vissuingOrganizations.replaceAll(" ", "")); //发证机关
        map.put("registerDate", registerDatetime);//注册日期
        map.put("issueDate", issueDatetime);//发证日期

        map.put("vin", vin.replaceAll(" ", ""));
        map.put("useCharacter", useCharacter.replaceAll(" ", ""));
        map.put("owner", owner.replaceAll(" ", ""));

        map.put("length", lengthcode); //车身外长
        map.put("width", weightcode);//车身外宽
        map.put("height", hightcode);//车身外高
        map.put("trailerVehicleImg", newgua_img);//挂车照片
        if (!TextUtils.isEmpty(dependentDealImg)) {

            map.put("depenDealImg", dependentDealImg);//挂车挂靠协议照片
        }
        map.put("vehicleLicenseDeputyPageImg", VehicleLicenseDeputyPageImg);//车辆行驶证副页照片
        map.put("trailerVehicleLicenseDeputyPageImg", trailerVehicleLicenseDeputyPageImg);//挂车车辆行驶证副页照片
        map.put("trailerTotalWeight", GuaZongZhong);//挂车车辆总重量（kg）
        map.put("trailerLoadWeight", GuaZaiZhong);//挂车车辆核定载重量
        map.put("brand", txtCarBrand.getText().toString().replaceAll(" ", ""));

        // Success shows the server message and closes the screen. An error shows the message and
        // makes the submit button clickable again.
        OkgoUtils.post(HttpPath.new_bus_edit, map, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                loading(false);
                toast(succseeBean.msg);
                finish();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                toast(errorBean.msg);
                btnSubmit.setClickable(true);
            }
        });
    }


    /**
     * 新增车辆信息
     */
    private void submit() {
        // Builds the add request with the same keys and trimming as updateInfo, except that
        // ownerStatus is always "0" and authStatus is never sent. It posts to bus_adds. A new
        // request field has to be added to both maps to reach both endpoints.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(buscode)) {
            map.put("code", buscode);
        }
        map.put("ownerStatus", "0");
        map.put("deviceType", deviceTypeCode);
        map.put("partyCode", MyPreferenceManager.getString("code", ""));
        if (!TextUtils.isEmpty(guacarcolor_code)) {
            map.put("trailerVehicleColor", guacarcolor_code);
        }

        //车辆识别码
        if (!TextUtils.isEmpty(identifyingCode)) {
            map.put("identifyingCode", identifyingCode);
        }
        if (!TextUtils.isEmpty(roadPermitNumberName)) {
            map.put("roadPermitNumberName", roadPermitNumberName);
        }
        map.put("licenseNumber", licenseNumber.replaceAll(" ", ""));
        map.put("roadTransportCertificateNumber", roadTransportCertificateNumber.replaceAll(" ", ""));
        map.put("trailerNum", trailerNum.replaceAll(" ", ""));
        map.put("classificationCode", bank_code);
        map.put("totalWeight", allzhong_code);
        map.put("selfRespect", weight_code);
        map.put("loadWeight", zaizhong_code);
        map.put("vehicleLicenseDueDate", xing_time);//车辆行驶证到期日期
        map.put("roadTransportCertificateDate", dao_time);//道路运输证到期日期
        map.put("isHasTrailer", job);
        map.put("vehicleLicenseImg", jiashi_img);//车辆行驶证正页照片
        map.put("roadTransportCertificateImg", zheng_img);//道路运输证照片
        map.put("vehicleImg", fan_img);//车辆照片
        map.put("trailerVehicleLicenseImg", siji_img);//挂车车辆行驶证正面照片
        map.put("trailerRoadTransport", etGuacgeDaoluCode.getText().toString().replaceAll(" ", ""));//挂车道路运输证
        map.put("trailerRoadTransportCertificateImg", congye_img);//挂车道路运输证证照片
        map.put("vehicleLicense", xingshiode); //车辆行驶证档案编号
        map.put("vehicleLicenseColor", carcolor_code);//车辆牌照颜色
        map.put("vehicleEnergyType", energytype_code);//车辆能源类型
        map.put("roadPermitNumber", yunshuyunshujingying.getText().toString().replaceAll(" ", ""));//道路运输经营许可证号
        //道路运输经营许可证照片
        if (!TextUtils.isEmpty(roadPermitNumberImg)) {

            map.put("roadPermitNumberImg", roadPermitNumberImg);
        }
        map.put("issuingOrganizations", vissuingOrganizations.replaceAll(" ", "")); //发证机关
        map.put("registerDate", registerDatetime);//注册日期
        map.put("issueDate", issueDatetime);//发证日期

        map.put("vin", vin.replaceAll(" ", ""));
        map.put("useCharacter", useCharacter.replaceAll(" ", ""));
        map.put("owner", owner.replaceAll(" ", ""));

        map.put("length", lengthcode); //车身外长
        map.put("width", weightcode);//车身外宽
        map.put("height", hightcode);//车身外高
        map.put("trailerVehicleImg", newgua_img);//挂车照片
        if (!TextUtils.isEmpty(dependentDealImg)) {

            map.put("depenDealImg", dependentDealImg);//挂车挂靠协议照片
        }
        map.put("vehicleLicenseDeputyPageImg", VehicleLicenseDeputyPageImg);//车辆行驶证副页照片
        map.put("trailerVehicleLicenseDeputyPageImg", trailerVehicleLicenseDeputyPageImg);//挂车车辆行驶证副页照片
        map.put("trailerTotalWeight", GuaZongZhong);//挂车车辆总重量（kg）
        map.put("trailerLoadWeight", GuaZaiZhong);//挂车车辆核定载重量
        map.put("brand", txtCarBrand.getText().toString().replaceAll(" ", ""));
        // The outcome handling matches updateInfo: close on success, re-enable the button on
        // error.
        OkgoUtils.post(HttpPath.bus_adds, map, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                loading(false);
                toast(succseeBean.msg);
                finish();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                toast(errorBean.msg);
                btnSubmit.setClickable(true);
            }
        });
    }

    /**
     * 获取字段信息
     */
    private void GetFieldFrom() {
        // Fetches the required-field settings with fieldFrom "driver". On success it stores the
        // bean, shows or hides each required marker, expands layBig when needed, and then loads
        // the record or the enterprise defaults. The error callback does nothing, so the bean
        // stays null, the record is never loaded and submit keeps showing the retry toast.
        HashMap<String, String> map = new HashMap<>();
        map.put("fieldFrom", "driver");
        OkgoUtils.get(HttpPath.FieldRequiredSettingFindByFieldFrom, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    driverFieldFromBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), DriverFieldFromBean.class);
                    // Any one of these five flags is enough to expand the block. For example, if
                    // only the VIN is required, the block opens and is45 becomes 1.
                    if (driverFieldFromBean.getData().getUseCharacter() == 1 || driverFieldFromBean.getData().getVin() == 1 || driverFieldFromBean.getData().getVehicleIssuingOrganizations() == 1 || driverFieldFromBean.getData().getRegisterDate() == 1 || driverFieldFromBean.getData().getIssueDate() == 1) {
                        layBig.setVisibility(View.VISIBLE);
                        imgChakan45.setImageResource(R.drawable.bg_zheng_sanjiao);
                        is45 = 1;
                    } else {
                        imgChakan45.setImageResource(R.drawable.bg_dao_sanjiao);
                        is45 = 0;
                        layBig.setVisibility(View.GONE);
                    }
                    // Each marker is visible exactly when its flag is 1, and these flags match the
                    // checks onClick applies at submit time.
                    if (driverFieldFromBean.getData().getVehicleIssuingOrganizations() == 1) {
                        logoFazhengjiguan.setVisibility(View.VISIBLE);
                    } else {
                        logoFazhengjiguan.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getVin() == 1) {
                        logoCarVin.setVisibility(View.VISIBLE);
                    } else {
                        logoCarVin.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getIssueDate() == 1) {
                        logoFazhengTime.setVisibility(View.VISIBLE);
                    } else {
                        logoFazhengTime.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getRegisterDate() == 1) {
                        logoZhuceTime.setVisibility(View.VISIBLE);
                    } else {
                        logoZhuceTime.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getOwner() == 1) {
                        logoSuoyouren.setVisibility(View.VISIBLE);
                    } else {
                        logoSuoyouren.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getLoadWeight() == 1) {
                        loadWeightLogo.setVisibility(View.VISIBLE);
                    } else {
                        loadWeightLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getUseCharacter() == 1) {
                        logoShiyongxingzhi.setVisibility(View.VISIBLE);
                    } else {
                        logoShiyongxingzhi.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getVehicleLicenseColor() == 1) {
                        vehicleLicenseColorLogo.setVisibility(View.VISIBLE);
                    } else {
                        vehicleLicenseColorLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getLicenseNumber() == 1) {
                        licenseNumberLogo.setVisibility(View.VISIBLE);
                    } else {
                        licenseNumberLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getVehicleEnergyType() == 1) {
                        vehicleEnergyTypeLogo.setVisibility(View.VISIBLE);
                    } else {
                        vehicleEnergyTypeLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getVehicleLicense() == 1) {
                        vehicleLicenseLogo.setVisibility(View.VISIBLE);
                    } else {
                        vehicleLicenseLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getRoadTransportCertificateNumber() == 1) {
                        roadTransportCertificateNumberLogo.setVisibility(View.VISIBLE);
                    } else {
                        roadTransportCertificateNumberLogo.setVisibility(View.GONE);
                    }

                    if (driverFieldFromBean.getData().getClassificationCode() == 1) {
                        classificationCodeLogo.setVisibility(View.VISIBLE);
                    } else {
                        classificationCodeLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getTotalWeight() == 1) {
                        totalWeightLogo.setVisibility(View.VISIBLE);
                    } else {
                        totalWeightLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getVehicleLicenseDueDate() == 1) {
                        vehicleLicenseDueDateLogo.setVisibility(View.VISIBLE);
                    } else {
                        vehicleLicenseDueDateLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getDimension() == 1) {
                        lengthWidthHeightLogo.setVisibility(View.VISIBLE);
                    } else {
                        lengthWidthHeightLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getRoadTransportCertificateDate() == 1) {
                        roadTransportCertificateDateLogo.setVisibility(View.VISIBLE);
                    } else {
                        roadTransportCertificateDateLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getSelfRespect() == 1) {
                        selfRespectLogo.setVisibility(View.VISIBLE);
                    } else {
                        selfRespectLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getVehicleLicenseImg() == 1) {
                        vehicleLicenseImgLogo.setVisibility(View.VISIBLE);
                    } else {
                        vehicleLicenseImgLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getVehicleImg() == 1) {
                        vehicleImgLogo.setVisibility(View.VISIBLE);
                    } else {
                        vehicleImgLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getRoadTransportCertificateImg() == 1) {
                        roadTransportCertificateImgLogo.setVisibility(View.VISIBLE);
                    } else {
                        roadTransportCertificateImgLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getTrailerNum() == 1) {
                        trailerNumLogo.setVisibility(View.VISIBLE);
                    } else {
                        trailerNumLogo.setVisibility(View.GONE);
                    }

                    if (driverFieldFromBean.getData().getTrailerRoadTransport() == 1) {
                        trailerRoadTransportLogo.setVisibility(View.VISIBLE);
                    } else {
                        trailerRoadTransportLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getTrailerVehicleLicenseImg() == 1) {
                        trailerVehicleLicenseImgLogo.setVisibility(View.VISIBLE);
                    } else {
                        trailerVehicleLicenseImgLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getTrailerVehicleImg() == 1) {
                        trailerVehicleImgLogo.setVisibility(View.VISIBLE);
                    } else {
                        trailerVehicleImgLogo.setVisibility(View.GONE);
                    }

                    if (driverFieldFromBean.getData().getTrailerRoadTransportCertificateImg() == 1) {
                        trailerRoadTransportCertificateImgLogo.setVisibility(View.VISIBLE);
                    } else {
                        trailerRoadTransportCertificateImgLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getTrailerTotalWeight() == 1) {
                        trailerTotalWeightLogo.setVisibility(View.VISIBLE);
                    } else {
                        trailerTotalWeightLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getTrailerLoadWeight() == 1) {
                        trailerLoadWeightLogo.setVisibility(View.VISIBLE);
                    } else {
                        trailerLoadWeightLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getTrailerVehicleLicenseDeputyPageImg() == 1) {
                        trailerVehicleLicenseDeputyPageImgLogo.setVisibility(View.VISIBLE);
                    } else {
                        trailerVehicleLicenseDeputyPageImgLogo.setVisibility(View.GONE);
                    }

                    if (driverFieldFromBean.getData().getVehicleLicenseDeputyPageImg() == 1) {
                        vehicleLicenseDeputyPageImgLogo.setVisibility(View.VISIBLE);
                    } else {
                        vehicleLicenseDeputyPageImgLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getBrand() == 1) {
                        carBrandLogo.setVisibility(View.VISIBLE);
                    } else {
                        carBrandLogo.setVisibility(View.GONE);
                    }

                    //车辆编辑查询
                    if (!TextUtils.isEmpty(buscode)) {
                        getCar();

                    } else {
                        initTeamData();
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
     * 查询车辆信息详情
     */
    private void getCar() {
        // Loads a vehicle by buscode, appended as a path segment. Unlike getCode, it does not call
        // setSerachItem, so only the status-driven locks from setSomeStaues apply. It stores
        // authStatus for updateInfo and leaves buscode and ownerStatus unchanged.
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        OkgoUtils.get(HttpPath.bus_vehicle + "/" + buscode, map, new MyStringCallback() {

            @Override
            public void onTransformSuccess(String json) {
                // The loading indicator is cleared before parsing, so a parse failure does not
                // leave it showing.
                loading(false);
                try {

                    JSONObject object = new JSONObject(json);
                    NewCarEdit bean = GsonUtil.gsonIntance().gsonToBean(object.toString(), NewCarEdit.class);
                    if (bean.getData() != null) {
                        identifyingCode = "";
                        identifyingCode = bean.getData().getIdentifyingCode();
                        chepai.setText(bean.getData().getLicenseNumber());
                        deviceTypeCode = bean.getData().getDeviceType();
                        tvDeviceType.setText(bean.getData().getDeviceTypeName());
                        if (!TextUtils.isEmpty(bean.getData().getVehicleLicenseColor())) {
                            //车牌颜色
                            tv_chepai_color.setText(bean.getData().getVehicleLicenseColorName());
                            carcolor_code = bean.getData().getVehicleLicenseColor();
                        }
                        authStatus = bean.getData().getAuthStatus();
                        jyNname.setText(bean.getData().getRoadPermitNumberName());
                        yunshuyunshujingying.setText(bean.getData().getRoadPermitNumber());
                        txtCarBrand.setText(bean.getData().getBrand());
                        vehicleLicenseStatus = bean.getData().getVehicleLicenseStatus();
                        roadTransportCertificateNumberStatus = bean.getData().getRoadTransportCertificateNumberStatus();
                        roadPermitNumberStatus = bean.getData().getRoadPermitNumberStatus();
                        if (!TextUtils.isEmpty(bean.getData().getClassificationCode())) {
                            //车辆类型
                            tv_style.setText(bean.getData().getClassificationCodeName());
                            bank_code = bean.getData().getClassificationCode();
                        }
                        // An isHasTrailer of 0 hides the trailer block. Otherwise the trailer
                        // number and colour are restored, with the colour read through
                        // getTrailerVehicleColor.
                        if (bean.getData().getIsHasTrailer() == 0) {
                            //不带挂车
                            job = "0";
                            checkGuache.setChecked(false);
                            ll_yincang.setVisibility(View.GONE);
                        } else {
                            job = "1";
                            checkGuache.setChecked(true);
                            ll_yincang.setVisibility(View.VISIBLE);
                            et_chepai.setText(bean.getData().getTrailerNum());
                            tv_guache_color.setText(bean.getData().getTrailerVehicleColorName());
                            guacarcolor_code = bean.getData().getTrailerVehicleColor();
                        }
                        if (!TextUtils.isEmpty(bean.getData().getTotalWeight())) {
                            tvAllZhong.setText(bean.getData().getTotalWeight());
                            allzhong_code = bean.getData().getTotalWeight();
                        }
                        if (!TextUtils.isEmpty(bean.getData().getSelfRespect())) {
                            tv_wight.setText(bean.getData().getSelfRespect());
                            weight_code = bean.getData().getSelfRespect();
                        }
                        if (!TextUtils.isEmpty(bean.getData().getLoadWeight())) {
                            tv_zaizhong.setText(bean.getData().getLoadWeight());
                            zaizhong_code = bean.getData().getLoadWeight();
                        }
                        if (!TextUtils.isEmpty(bean.getData().getVehicleEnergyType())) {
                            //车辆能源类型
                            tvEnergyYpe.setText(bean.getData().getVehicleEnergyTypeName());
                            energytype_code = bean.getData().getVehicleEnergyType();
                        }
                        etGuacgeDaoluCode.setText(bean.getData().getTrailerRoadTransport());
                        xingshiCode.setText(bean.getData().getVehicleLicense());
                        yunshu.setText(bean.getData().getRoadTransportCertificateNumber());
                        txtSuoyouren.setText(bean.getData().getOwner());
                        txtShiyongxingzhi.setText(bean.getData().getUseCharacter());
                        txtCarVin.setText(bean.getData().getVin());
                        txtFazhengjiguan.setText(bean.getData().getIssuingOrganizations());
                        if (!TextUtils.isEmpty(bean.getData().getRegisterDate())) {
                            registerDatetime = bean.getData().getRegisterDate();
                            tvZhuceTime.setText(registerDatetime);
                        }
                        if (!TextUtils.isEmpty(bean.getData().getIssueDate())) {
                            issueDatetime = bean.getData().getIssueDate();
                            tvFazhengTime.setText(issueDatetime);
                        }
                        if (!TextUtils.isEmpty(bean.getData().getVehicleLicenseDueDate())) {
                            xing_time = bean.getData().getVehicleLicenseDueDate();
                            jiashi_time.setText(xing_time);
                        }

                        if (!TextUtils.isEmpty(bean.getData().getRoadTransportCertificateDate())) {
                            dao_time = bean.getData().getRoadTransportCertificateDate();
                            daolu_time.setText(dao_time);
                        }

                        if (!TextUtils.isEmpty(bean.getData().getTrailerVehicleLicenseDeputyPageImg())) {
                            trailerVehicleLicenseDeputyPageImg = bean.getData().getTrailerVehicleLicenseDeputyPageImg();
                            tvTrailerVehicleLicenseDeputyPageImg.setText("挂车车辆行驶证副页照片已上传");
                            tvTrailerVehicleLicenseDeputyPageImg.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        if (!TextUtils.isEmpty(bean.getData().getTrailerTotalWeight())) {
                            GuaZongZhong = bean.getData().getTrailerTotalWeight();
                            etTrailerTotalWeight.setText(bean.getData().getTrailerTotalWeight());
                        }
                        if (!TextUtils.isEmpty(bean.getData().getTrailerLoadWeight())) {
                            GuaZaiZhong = bean.getData().getTrailerLoadWeight();
                            etTrailerLoadWeight.setText(bean.getData().getTrailerLoadWeight());
                        }
                        if (!TextUtils.isEmpty(bean.getData().getVehicleImg())) {
                            fan_img = bean.getData().getVehicleImg();
                            tv_chetou.setText("车辆照片已上传");
                            tv_chetou.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        if (!TextUtils.isEmpty(bean.getData().getTrailerVehicleLicenseImg())) {
                            siji_img = bean.getData().getTrailerVehicleLicenseImg();
                            tv_guache.setText("挂车车辆行驶证正页照片已上传");
                            tv_guache.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        if (!TextUtils.isEmpty(bean.getData().getTrailerVehicleImg())) {
                            newgua_img = bean.getData().getTrailerVehicleImg();
                            tvNewGua.setText("挂车照片已上传");
                            tvNewGua.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        if (!TextUtils.isEmpty(bean.getData().getTrailerRoadTransportCertificateImg())) {
                            congye_img = bean.getData().getTrailerRoadTransportCertificateImg();
                            tv_yingyun.setText("挂车道路运输许可证照片已上传");
                            tv_yingyun.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        // The permit image is copied here and again inside setSomeStaues; both
                        // copies happen only when the record has it.
                        if (!TextUtils.isEmpty(bean.getData().getRoadPermitNumberImg())) {
                            roadPermitNumberImg = bean.getData().getRoadPermitNumberImg();
                        }

                        if (bean.getData().getOverDueType() != null && bean.getData().getOverDueType().contains("road")) {
                            //需对道路运输证验证或上传
                            daolu_time.setTextColor(getResources().getColor(R.color.red));
                            tv_daolu.setTextColor(getResources().getColor(R.color.red));
                        }
                        if (bean.getData().getOverDueType() != null && bean.getData().getOverDueType().contains("vehicle")) {
                            //需对行驶证验证或上传
                            jiashi_time.setTextColor(getResources().getColor(R.color.red));
                            tv_xingshi.setTextColor(getResources().getColor(R.color.red));
                        }

                        if (!TextUtils.isEmpty(bean.getData().getHeight())) {
                            txtCarHeight.setText(bean.getData().getHeight());
                            hightcode = bean.getData().getHeight();
                        }

                        if (!TextUtils.isEmpty(bean.getData().getLength())) {
                            txtCarLength.setText(bean.getData().getLength());
                            lengthcode = bean.getData().getLength();
                        }

                        if (!TextUtils.isEmpty(bean.getData().getWidth())) {
                            txtCarWidth.setText(bean.getData().getWidth());
                            weightcode = bean.getData().getWidth();
                        }
                        // Runs after the three status fields are set above, which setSomeStaues
                        // depends on.
                        setSomeStaues(bean);

                        // Either missing permit piece triggers the enterprise fetch, and that
                        // fetch fills only what is still empty.
                        if (TextUtils.isEmpty(bean.getData().getRoadPermitNumberImg()) || TextUtils.isEmpty(bean.getData().getRoadPermitNumber())) {
                            initTeamData();
                        }
                    }
                } catch (JSONException e) {

                    loading(false);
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
     * Handles results from the image screen only for ZHENG_CODE with RESULT_OK, assuming a
     * non-null intent. It dispatches on the returned type string, stores the returned path in that
     * row's field and marks the row uploaded, even without recognised text. Upload does not change
     * any review status string.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ZHENG_CODE && resultCode == RESULT_OK) {
            String type = data.getStringExtra("extra_image_type");
            String path = data.getStringExtra("extra_image_path");
            //车辆行驶证
            if ("0".equals(type)) {
                OcrCoreBean ocrData = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");//行驶证
                if (null != ocrData) {
                    // Recognised values are ignored when empty or equal to the placeholder "无", so
                    // an unread field never overwrites existing input.
                    if (!TextUtils.isEmpty(ocrData.getOwner()) && !"无".equals(ocrData.getOwner())) {
                        txtSuoyouren.setText(ocrData.getOwner());
                    }
                    if (!TextUtils.isEmpty(ocrData.getPlateNumber()) && !"无".equals(ocrData.getPlateNumber())) {
                        chepai.setText(ocrData.getPlateNumber());
                    }
                    if (!TextUtils.isEmpty(ocrData.getUseNature()) && !"无".equals(ocrData.getUseNature())) {
                        txtShiyongxingzhi.setText(ocrData.getUseNature());
                    }
                    if (!TextUtils.isEmpty(ocrData.getIdentificationNumber()) && !"无".equals(ocrData.getIdentificationNumber())) {
                        txtCarVin.setText(ocrData.getIdentificationNumber());
                    }
                    // A date is accepted only when AppUtils.checkDate passes. formatDate then
                    // turns the eight-digit form into the dashed form, and a value that still
                    // fails to parse becomes "".
                    if (!TextUtils.isEmpty(ocrData.getRegistrationDate()) && !"无".equals(ocrData.getRegistrationDate()) && AppUtils.checkDate(ocrData.getRegistrationDate())) {
                        registerDatetime = formatDate(ocrData.getRegistrationDate());
                        tvZhuceTime.setText(registerDatetime);
                    }
                    if (!TextUtils.isEmpty(ocrData.getDateOfIssue()) && !"无".equals(ocrData.getDateOfIssue()) && AppUtils.checkDate(ocrData.getDateOfIssue())) {
                        issueDatetime = formatDate(ocrData.getDateOfIssue());
                        tvFazhengTime.setText(issueDatetime);
                    }

                }


                // The path is stored even when no recognised data came back. That alone lets the
                // front-page photo pass the required check.
                jiashi_img = path;
                tv_xingshi.setText("车辆行驶证正页照片已上传");
                tv_xingshi.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("1".equals(type)) {
                OcrCoreBean ocrData = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");//道路运输证
                if (null != ocrData) {
                    if (!TextUtils.isEmpty(ocrData.getHao()) && !"无".equals(ocrData.getHao())) {
                        yunshu.setText(ocrData.getHao());
                    }
                    // The classification code is stored and its name shown, mirroring what the
                    // classification picker does.
                    if (!TextUtils.isEmpty(ocrData.getClassificationCode()) && !"无".equals(ocrData.getClassificationCode())) {
                        //车辆类型
                        tv_style.setText(ocrData.getClassificationName());
                        bank_code = ocrData.getClassificationCode();
                    }

                    if (!TextUtils.isEmpty(ocrData.getVehicleLicenseColor()) && !"无".equals(ocrData.getVehicleLicenseColor())) {

                        tv_chepai_color.setText(ocrData.getVehicleLicenseColorName());
                        carcolor_code = ocrData.getVehicleLicenseColor();
                    }
                }
                zheng_img = path;
                tv_daolu.setText("道路运输许可证照片已上传");
                tv_daolu.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("2".equals(type)) {

                fan_img = path;
                tv_chetou.setText("车辆照片已上传");
                tv_chetou.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("3".equals(type)) {
                siji_img = path;
                tv_guache.setText("挂车车辆行驶证正页照片已上传");
                tv_guache.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("4".equals(type)) {

                congye_img = path;
                tv_yingyun.setText("挂车道路运输许可证照片已上传");
                tv_yingyun.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("5".equals(type)) {
                newgua_img = path;
                tvNewGua.setText("挂车照片已上传");
                tvNewGua.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("6".equals(type)) {
                dependentDealImg = path;
                tvGuakao.setText("挂靠协议照片已上传");
                tvGuakao.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("7".equals(type)) {
                OcrCoreBean ocrData = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");//道路运输经营许可证照片
                if (null != ocrData) {
                    if (!TextUtils.isEmpty(ocrData.getHao()) && !"无".equals(ocrData.getHao())) {
                        yunshuyunshujingying.setText(ocrData.getHao());
                    }

                }
                roadPermitNumberImg = path;
                tv_dao.setText("道路运输经营许可证照片已上传");
                tv_dao.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("8".equals(type)) {
                OcrCoreBean ocrData = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                if (null != ocrData) {

                    if (!TextUtils.isEmpty(ocrData.getFileNumber()) && !"无".equals(ocrData.getFileNumber())) {

                        xingshiCode.setText(ocrData.getFileNumber()); //档案编号
                    }
                    // Strips every "m", then splits on uppercase "X". For example,
                    // "4500X1800X2000mm" becomes 4500, 1800 and 2000 for length, width and height.
                    // A value that splits into any other count, such as one using lowercase "x",
                    // changes nothing.
                    if (!TextUtils.isEmpty(ocrData.getGabarite()) && !"无".equals(ocrData.getGabarite())) {
                        String str = ocrData.getGabarite();
                        String chang = str.replace("m", "");
                        String[] split = chang.split("X");
                        if (split.length == 3) {
                            txtCarLength.setText(split[0]);//长
                            lengthcode = split[0];
                            txtCarWidth.setText(split[1]); //宽
                            weightcode = split[1];
                            txtCarHeight.setText(split[2]); //高
                            hightcode = split[2];
                        }
                    }

                    // Removes every "k" and every "g" wherever they appear, so "1500kg" becomes
                    // "1500". The stored code and the shown text are computed the same way.
                    if (!TextUtils.isEmpty(ocrData.getLoadCapacity()) && !"无".equals(ocrData.getLoadCapacity())) {
                        zaizhong_code = ocrData.getLoadCapacity().replace("k", "").replace("g", "");
                        tv_zaizhong.setText(ocrData.getLoadCapacity().replace("k", "").replace("g", ""));
                    }
                    if (!TextUtils.isEmpty(ocrData.getCurbWeight()) && !"无".equals(ocrData.getCurbWeight())) {
                        weight_code = ocrData.getCurbWeight().replace("k", "").replace("g", "");
                        tv_wight.setText(ocrData.getCurbWeight().replace("k", "").replace("g", ""));
                    }
                    if (!TextUtils.isEmpty(ocrData.getTotalMass()) && !"无".equals(ocrData.getTotalMass())) {
                        tvAllZhong.setText(ocrData.getTotalMass().replace("k", "").replace("g", ""));
                        allzhong_code = ocrData.getTotalMass().replace("k", "").replace("g", "");
                    }


                }
                VehicleLicenseDeputyPageImg = path;
                tvVehicleLicenseDeputyPageImg.setText("车辆行驶证副页片已上传");
                tvVehicleLicenseDeputyPageImg.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("9".equals(type)) {
                OcrCoreBean ocrData = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                if (null != ocrData) {

                    // Only the exact sequence "kg" is removed here, so "1500kg" becomes "1500" but
                    // "1500 kg" keeps its trailing space.
                    if (!TextUtils.isEmpty(ocrData.getLoadCapacity()) && !"无".equals(ocrData.getLoadCapacity())) {
                        etTrailerLoadWeight.setText(ocrData.getLoadCapacity().replaceAll("kg", ""));
                        GuaZaiZhong = ocrData.getLoadCapacity().replaceAll("kg", "");
                    }
                    if (!TextUtils.isEmpty(ocrData.getTotalMass()) && !"无".equals(ocrData.getTotalMass())) {
                        etTrailerTotalWeight.setText(ocrData.getTotalMass().replaceAll("kg", ""));
                        GuaZongZhong = ocrData.getTotalMass().replaceAll("kg", "");
                    }


                }
                trailerVehicleLicenseDeputyPageImg = path;
                tvTrailerVehicleLicenseDeputyPageImg.setText("挂车车辆行驶证副页照片已上传");
                tvTrailerVehicleLicenseDeputyPageImg.setTextColor(getResources().getColor(R.color.tx_color));
            }
        }
    }


    // 创建时间控件
    private void picker() {

        // Builds the one date picker that all four date rows share. The setType flags show year,
        // month and day and hide hour, minute and second. dateTarget chooses the target at selection time:
        // "1" licence due date, "2" road transport due date, "5" register date, "6" issue date;
        // any other value drops the selection.
        mPvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Targets "1" and "2" also reset the text colour to black, undoing any red overdue
                // marking that a load applied.
                if ("1".equals(dateTarget)) {
                    jiashi_time.setText(getTime(date));
                    xing_time = getTime(date);
                    jiashi_time.setTextColor(getResources().getColor(R.color.black));
                } else if ("2".equals(dateTarget)) {
                    daolu_time.setText(getTime(date));
                    dao_time = getTime(date);
                    daolu_time.setTextColor(getResources().getColor(R.color.black));
                } else if ("5".equals(dateTarget)) {
                    tvZhuceTime.setText(getTime(date));
                    registerDatetime = getTime(date);
                } else if ("6".equals(dateTarget)) {
                    tvFazhengTime.setText(getTime(date));
                    issueDatetime = getTime(date);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
    }

    /**
     * Formats the date as yyyy-MM-dd in the default locale. Every picker choice passes through
     * here, so this is the date form all requests send.
     */
    private String getTime(Date data) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(data);
    }


    /***
     * 格式化日期
     *
     * @param time
     * @return
     */

    public static String formatDate(String time) {
        // Parses an eight-digit year-month-day string and re-emits it in dashed form. On a
        // ParseException it returns "". Callers check for empty input and AppUtils.checkDate
        // before calling.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String dateS = "";
        try {
            Date date = format.parse(time);
            // The same formatter is reused for output by switching its pattern after the parse
            // succeeds.
            format.applyPattern("yyyy-MM-dd");
            dateS = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateS;
    }


}
