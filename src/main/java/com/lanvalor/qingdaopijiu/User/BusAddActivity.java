/*
 * Lets a user add a new vehicle or edit an existing one by collecting its plate, document numbers,
 * weights, dimensions, dates and photos, then posting them all in one request. onCreate starts
 * several independent requests: three dictionary lookups each feed an option picker, a device-type
 * list feeds a fourth picker, and a field-settings request decides which inputs carry a required
 * marker. Once the settings request returns, it loads either the vehicle being edited or the team
 * info. Photos come back through onActivityResult from BusAddImageActivity, sometimes with
 * recognised text that pre-fills related fields. The submit button copies every typed input into
 * String fields, checks them against the loaded settings, and only then calls submit, which reads
 * those same fields.
 */
package com.lanvalor.qingdaopijiu.User;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Authen.BusAddImageActivity;
import com.lanvalor.qingdaopijiu.Bean.BusStyleBean;
import com.lanvalor.qingdaopijiu.Bean.CarEdit;
import com.lanvalor.qingdaopijiu.Bean.DriverEquipmentBean;
import com.lanvalor.qingdaopijiu.Bean.DriverFieldFromBean;
import com.lanvalor.qingdaopijiu.Bean.InfoBean;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most form state lives in plain String fields that several paths write and submit reads back.
 * Pickers, the date picker, photo results and the edit-mode loader all write into them. Values
 * chosen by tapping (codes, dates, photo paths) exist only in these fields. Typed values are
 * copied from their EditTexts in the submit branch of onClick just before validation, so whatever
 * the views show at that moment wins.
 */
public class BusAddActivity extends BaseActivity {
    /**
     * The brand is read straight from this view, both in the brand check and in submit; no String
     * field holds it.
     */
    @BindView(R.id.txt_car_brand)
    EditText txtCarBrand;
    /**
     * Code of the vehicle being edited, taken from the "CODE" intent extra. When it is null or
     * empty the screen works in add mode: it gets the add title, GetFieldFrom calls initTeamData
     * instead of getCar, and submit leaves "code" out of the request.
     */
    String buscode;
    String licenseNumber;
    /**
     * Set by the device-type picker or copied from the loaded vehicle. It is the only value
     * checked on submit whatever the server settings say, so while it is null or empty submission
     * is always blocked.
     */
    String deviceTypeCode;
    String roadTransportCertificateNumber;
    String trailerNum;
    /**
     * Energy-type code chosen in the energy picker, loaded by getCar, and sent as
     * vehicleEnergyType. The TextView next to it shows only the name.
     */
    String energytype_code;
    /**
     * Vehicle classification code, sent as classificationCode. It is set by the classification
     * picker, by getCar, or by recognition of a road transport certificate photo.
     */
    String bank_code;
    /**
     * allzhong_code, zaizhong_code and weight_code hold total weight, rated load and curb weight.
     * The submit branch overwrites them from tvAllZhong, tv_zaizhong and tv_wight before
     * validating, so a value set elsewhere only counts if it also reached the view.
     */
    String allzhong_code;
    String zaizhong_code;
    String weight_code;
    /**
     * weightcode holds the width typed in txtCarWidth and is sent as "width"; lengthcode and
     * hightcode hold length and height. All three are reread from their views on submit.
     */
    String weightcode;
    String lengthcode;
    String hightcode;
 /**
  * Plate colour code, set by the colour picker, getCar or recognition of the road transport
  * certificate, and sent as vehicleLicenseColor.
  */
 String carcolor_code;
 /**
  * Licence file number copied from xingshiCode on submit and sent as vehicleLicense.
  */
 String xingshiode;
 /**
  * GuaZongZhong and GuaZaiZhong hold the trailer total and rated load weights, reread from their
  * EditTexts on submit and sent as trailerTotalWeight and trailerLoadWeight.
  */
 String GuaZongZhong;
 String GuaZaiZhong;


 /**
  * Photo path fields are filled by onActivityResult according to the type code each row launches
  * with, or by getCar in edit mode. The codes are: siji_img 3, fan_img 2, guakaoxieyi_img 6,
  * daolu_img 7, zheng_img 1, jiashi_img 0, newgua_img 5, congye_img 4, and the two deputy-page
  * fields 8 and 9. A field's current path is handed back to BusAddImageActivity when its row is
  * tapped again.
  */
 String siji_img;
 String fan_img;
    /**
     * Trailer flag in the form the server takes, "0" or "1". The checkbox listener and getCar keep
     * it in step with checkGuache. It gates every trailer check on submit and is sent as
     * isHasTrailer.
     */
    String job = "0";
    /**
     * Built synchronously by picker() inside onCreate, so the date rows can show it without a null
     * check, unlike the option pickers.
     */
    private TimePickerView mPvTime;
    /**
     * Reused for each photo launch; only the most recent launch's intent is kept.
     */
    Intent intent;
    String guakaoxieyi_img;
    String daolu_img;
    String zheng_img;
    /**
     * issueDatetime and registerDatetime hold yyyy-MM-dd dates from the date picker, from getCar,
     * or from formatDate on recognised text. They start null, which TextUtils.isEmpty treats the
     * same as empty.
     */
    String issueDatetime;
    String registerDatetime;
    String jiashi_img;
    String newgua_img;
    String congye_img;
    String vehicleLicenseDeputyPageImg;
    String trailerVehicleLicenseDeputyPageImg;

    /**
     * vin, useCharacter, owner and vissuingOrganizations are copied from their EditTexts on
     * submit. submit strips spaces from them with replaceAll, so they must be set first: before
     * the submit branch runs they are null.
     */
    String vin;
    String useCharacter;
    String owner;
    String vissuingOrganizations;

    private String share_text = "";
    private String share_wight = "";
    private String share_zaiwight = "";

    /**
     * Each dictionary is held as two lists filled in the same order, one of display names for the
     * picker and one of codes. That way a picker position indexes both: choosing the third colour
     * name, position 2, takes ListCarcolorCode.get(2).
     */
    List<String> ListCarcolor = new ArrayList<>();
    List<String> ListCarcolorCode = new ArrayList<>();
    List<String> ListVehicleEnergyType = new ArrayList<>();
    List<String> ListVehicleEnergyTypeCpde = new ArrayList<>();

    /**
     * Required-field settings loaded by GetFieldFrom; each getter returns 1 when that field is
     * required. It stays null until that request succeeds, and the submit branch refuses to
     * continue while it is null.
     */
    DriverFieldFromBean driverFieldFromBean;
    PopupWindow popup;
    /**
     * 0 while the collapsible layBig section is hidden, 1 while it is shown. GetFieldFrom sets it
     * from the settings and the ll_chakan45 row flips it.
     */
    int is45;
    /**
     * Ticking this box reveals the trailer inputs inside ll_yincang and switches job between "0"
     * and "1".
     */
    @BindView(R.id.check_guache)
    CheckBox checkGuache;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.chepai)
    EditText chepai;
    @BindView(R.id.bus_style)
    LinearLayout busStyle;
    @BindView(R.id.tv_style)
    TextView tv_style;
    @BindView(R.id.chetou_photo)
    LinearLayout chetouPhoto;
    @BindView(R.id.tv_chetou)
    TextView tv_chetou;
    @BindView(R.id.daolu_time)
    TextView daolu_time;
    @BindView(R.id.yunshu)
    EditText yunshu;
    @BindView(R.id.yunshuyunshujingying)
    EditText yunshuyunshujingying;

    @BindView(R.id.guache_photo)
    LinearLayout guachePhoto;
    @BindView(R.id.tv_guache)
    TextView tv_guache;
    @BindView(R.id.et_chepai)
    EditText et_chepai;
    @BindView(R.id.chepai_color)
    TextView tv_chepai_color;
    @BindView(R.id.ll_chepai_color)
    LinearLayout llChepaiColor;
    @BindView(R.id.tv_energy_ype)
    TextView tvEnergyYpe;
    @BindView(R.id.ll_energy_ype)
    LinearLayout llEnergyYpe;
    @BindView(R.id.yingyun_photo)
    LinearLayout yingyunPhoto;
    @BindView(R.id.tv_yingyun)
    TextView tv_yingyun;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.tv_dao)
    TextView tv_dao;
    @BindView(R.id.tv_daolu)
    TextView tv_daolu;
    @BindView(R.id.xingshi_code)
    EditText xingshiCode;
    @BindView(R.id.ll_xingshi)
    LinearLayout llXingshi;
    @BindView(R.id.tv_xingshi)
    TextView tv_xingshi;
    @BindView(R.id.tv_wight)
    EditText tv_wight;
    @BindView(R.id.tv_zaizhong)
    EditText tv_zaizhong;
    @BindView(R.id.tv_all_zhong)
    EditText tvAllZhong;
    @BindView(R.id.ll_all_zhong)
    LinearLayout llAllZhong;
    @BindView(R.id.jiashi_style)
    EditText jiashiStyle;
    @BindView(R.id.ll_jiashi)
    LinearLayout llJiashi;
    @BindView(R.id.jiashi_time)
    TextView jiashi_time;
    @BindView(R.id.ll_daolu)
    LinearLayout llDaolu;
    /**
     * Container of the trailer inputs; its visibility always follows checkGuache, whether the box
     * is changed by the user or by getCar.
     */
    @BindView(R.id.ll_yincang)
    LinearLayout ll_yincang;
    @BindView(R.id.ll_yingcang)
    LinearLayout llYingcang;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.ll_device_type)
    LinearLayout llDeviceType;

    @BindView(R.id.bus_zaizhong)
    LinearLayout busZaizhong;
    @BindView(R.id.bus_weight)
    LinearLayout busWeight;
    @BindView(R.id.et_guacge_daolu_code)
    EditText etGuacgeDaoluCode;
    @BindView(R.id.ll_guakao)
    LinearLayout llGuakao;
    @BindView(R.id.tv_guakao)
    TextView tvGuakao;
    @BindView(R.id.lay_new_gua)
    LinearLayout layNewGua;
    @BindView(R.id.tv_new_gua)
    TextView tvNewGua;
    @BindView(R.id.ll_vehicleLicenseDeputyPageImg)
    LinearLayout llVehicleLicenseDeputyPageImg;
    @BindView(R.id.tv_vehicleLicenseDeputyPageImg)
    TextView tvVehicleLicenseDeputyPageImg;
    @BindView(R.id.et_trailerLoadWeight)
    EditText etTrailerLoadWeight;
    @BindView(R.id.et_trailerTotalWeight)
    EditText etTrailerTotalWeight;
    @BindView(R.id.lay_trailerVehicleLicenseDeputyPageImg)
    LinearLayout layTrailerVehicleLicenseDeputyPageImg;
    @BindView(R.id.tv_trailerVehicleLicenseDeputyPageImg)
    TextView tvTrailerVehicleLicenseDeputyPageImg;


    /**
     * Collapsible block holding the extra licence details; ll_chakan45 toggles it and imgChakan45
     * shows which state it is in.
     */
    @BindView(R.id.lay_big)
    LinearLayout layBig;
    @BindView(R.id.ll_chakan45)
    LinearLayout llChakan45;
    @BindView(R.id.tv_chakan45)
    TextView tvChakan45;

    @BindView(R.id.txt_car_length)
    EditText txtCarLength;
    @BindView(R.id.txt_car_width)
    EditText txtCarWidth;
    @BindView(R.id.txt_car_height)
    EditText txtCarHeight;
    @BindView(R.id.txt_car_vin)
    EditText txtCarVin;
    @BindView(R.id.txt_shiyongxingzhi)
    EditText txtShiyongxingzhi;
    @BindView(R.id.txt_suoyouren)
    EditText txtSuoyouren;
    @BindView(R.id.txt_fazhengjiguan)
    EditText txtFazhengjiguan;
    @BindView(R.id.lay_fazhengjiguan)
    LinearLayout layFazhengjiguan;
    @BindView(R.id.lay_car_vin)
    LinearLayout layCarVin;
    @BindView(R.id.lay_shiyongxingzhi)
    LinearLayout layShiyongxingzhi;
    @BindView(R.id.lay_suoyouren)
    LinearLayout laySuoyouren;
    @BindView(R.id.lay_car_length)
    LinearLayout layCarLength;
    LinearLayout layCarHeight;
    @BindView(R.id.tv_zhuce_time)
    TextView tvZhuceTime;
    @BindView(R.id.lay_zhuce_time)
    LinearLayout layZhuceTime;
    @BindView(R.id.tv_fazheng_time)
    TextView tvFazhengTime;
    @BindView(R.id.lay_fazheng_time)
    LinearLayout layFazhengTime;

    @BindView(R.id.img_chakan45)
    ImageView imgChakan45;
    @BindView(R.id.licenseNumber_logo)
    TextView licenseNumberLogo;
    @BindView(R.id.logo_fazhengjiguan)
    TextView logoFazhengjiguan;
    @BindView(R.id.logo_car_vin)
    TextView logoCarVin;
    @BindView(R.id.logo_zhuce_time)
    TextView logoZhuceTime;
    @BindView(R.id.logo_fazheng_time)
    TextView logoFazhengTime;
    @BindView(R.id.logo_suoyouren)
    TextView logoSuoyouren;
    @BindView(R.id.loadWeight_logo)
    TextView loadWeightLogo;
    @BindView(R.id.logo_shiyongxingzhi)
    TextView logoShiyongxingzhi;
    @BindView(R.id.vehicleLicenseColor_logo)
    TextView vehicleLicenseColorLogo;
    @BindView(R.id.roadPermitNumber_logo)
    TextView roadPermitNumberLogo;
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
    @BindView(R.id.roadPermitNumberImg_logo)
    TextView roadPermitNumberImgLogo;
    @BindView(R.id.vehicleLicenseImg_logo)
    TextView vehicleLicenseImgLogo;
    @BindView(R.id.vehicleImg_logo)
    TextView vehicleImgLogo;
    @BindView(R.id.roadTransportCertificateImg_logo)
    TextView roadTransportCertificateImgLogo;
    @BindView(R.id.depenDealImg_logo)
    TextView depenDealImgLogo;
    @BindView(R.id.trailerNum_logo)
    TextView trailerNumLogo;
    @BindView(R.id.trailerRoadTransport_logo)
    TextView trailerRoadTransportLogo;
    @BindView(R.id.trailerVehicleLicenseImg_logo)
    TextView trailerVehicleLicenseImgLogo;
    @BindView(R.id.trailerVehicleImg_logo)
    TextView trailerVehicleImgLogo;
    @BindView(R.id.trailerRoadTransportCertificateImg_logo)
    TextView trailerRoadTransportCertificateImgLogo;
    @BindView(R.id.trailerTotalWeight_logo)
    TextView trailerTotalWeightLogo;
    @BindView(R.id.trailerLoadWeight_logo)
    TextView trailerLoadWeightLogo;
    @BindView(R.id.vehicleLicenseDeputyPageImg_logo)
    TextView vehicleLicenseDeputyPageImgLogo;
    @BindView(R.id.trailerVehicleLicenseDeputyPageImg_logo)
    TextView trailerVehicleLicenseDeputyPageImgLogo;
    @BindView(R.id.tv_device_type_logo)
    TextView tvDeviceTypeLogo;

    @BindView(R.id.car_brand_logo)
    TextView carBrandLogo;
    /**
     * Request code shared by every photo launch. onActivityResult tells the results apart by the
     * returned extra_image_type, not by the request code.
     */
    public static final int ZHENG_CODE = 100;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_add);
        ButterKnife.bind(this);
        // Read before GetFieldFrom starts, so its asynchronous callback can choose between getCar
        // and initTeamData.
        buscode = getIntent().getStringExtra("CODE");

        // Every editable field gets its own MySpecificationTextWatcher bound to that view. The
        // last PropertysBean argument is 32 for code-like fields, 255 for owner, use character and
        // issuing authority, 6 for the three dimensions and 10 for the weights. Only the numeric
        // fields also pass "int" and true.
        yunshu.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("",false,"",32),yunshu));//道路运输证号
        xingshiCode.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("",false,"",32),xingshiCode));//档案编号
        txtSuoyouren.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("",false,"",255),txtSuoyouren));//所有人
        txtShiyongxingzhi.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("",false,"",255),txtShiyongxingzhi));//使用性质
        txtCarVin.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("",false,"",32),txtCarVin));//车辆识别码

        txtFazhengjiguan.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("",false,"",255),txtFazhengjiguan));//发证机关
        yunshuyunshujingying.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("",false,"",32),yunshuyunshujingying));//道路运输经营许可证号

        txtCarLength.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("int",true,"",6),txtCarLength));//长
        txtCarWidth.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("int",true,"",6),txtCarWidth));//宽
        txtCarHeight.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("int",true,"",6),txtCarHeight));//高
        tvAllZhong.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("int",true,"",10),tvAllZhong));//总重量
        tv_zaizhong.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("int",true,"",10),tv_zaizhong));//核定载质量
        tv_wight.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("int",true,"",10),tv_wight));//车身自重
        etTrailerLoadWeight.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("int",true,"",10),etTrailerLoadWeight));//挂车核定载质量
        etTrailerTotalWeight.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("int",true,"",10),etTrailerTotalWeight));//挂车总重量

        txtCarBrand.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("",false,"",32),txtCarBrand));//车辆品牌
        // initData, GetFieldFrom, initCarColor, initEnergyType and initDeviceTypePicker each start
        // a request without waiting, so their callbacks can arrive in any order. Each option
        // picker stays null until its own response builds it, which is why onClick checks each
        // picker before showing it.
        initData();

        // Built here, before any click can reach a date row, because the date handlers call
        // mPvTime.show() directly.
        picker();

        GetFieldFrom();

        // The same non-empty buscode test decides add or edit mode here, in GetFieldFrom and in
        // submit.
        if (!TextUtils.isEmpty(buscode)) {
            setTitle("编辑车辆");
        } else {
            setTitle("新增车辆");
        }

        // Hidden trailer inputs keep their values and submit still sends them. They are only
        // validated while job is "1".
        checkGuache.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_yincang.setVisibility(View.VISIBLE);
                    job = "1";
                } else {
                    ll_yincang.setVisibility(View.GONE);
                    job = "0";
                }
            }
        });

        initCarColor();
        initEnergyType();
        initDeviceTypePicker();
    }

    /**
     * Loads the vehicleEnergyType dictionary from HttpPath.IDCARD and builds the energy-type
     * picker from it. Only the first element of data is read. If its dictList is null, or the JSON
     * does not parse, no picker is built and the energy row does nothing when tapped;
     * onTransformError does nothing either.
     */
    private void initEnergyType() {
        HashMap<String, String> map = new HashMap<>();
        map.put("types", "vehicleEnergyType");
        OkgoUtils.get(HttpPath.IDCARD, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                try {
                    // The response is parsed into a JSONObject and turned back into a string
                    // before Gson maps it. Text that is not a JSON object therefore throws
                    // JSONException here, which the catch below prints.
                    JSONObject jsonObject = new JSONObject(json);
                    BusStyleBean bean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), BusStyleBean.class);
                    if (bean.getData().get(0).getDictList() != null) {
                        for (BusStyleBean.DataBean.DictListBean dictList : bean.getData().get(0).getDictList()) {
                            String name = dictList.getName();
                            String s = dictList.getCode();
                            ListVehicleEnergyType.add(name);
                            ListVehicleEnergyTypeCpde.add(s);
                        }
                        // Built only after both lists are complete, so every index the picker can
                        // return has a matching code.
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


    /**
     * Same flow as initEnergyType, but for the vehicleLicenseColor dictionary, filling
     * ListCarcolor and ListCarcolorCode and then building the plate-colour picker.
     */
    private void initCarColor() {
        HashMap<String, String> map = new HashMap<>();
        map.put("types", "vehicleLicenseColor");
        OkgoUtils.get(HttpPath.IDCARD, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    BusStyleBean bean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), BusStyleBean.class);
                    if (bean.getData().get(0).getDictList() != null) {
                        for (BusStyleBean.DataBean.DictListBean dictList : bean.getData().get(0).getDictList()) {
                            String name = dictList.getName();
                            String s1 = dictList.getCode();
                            ListCarcolor.add(name);
                            ListCarcolorCode.add(s1);
                        }
                        initCarColorOptionsPicker();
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
     * Names and codes of the vehicleClassification dictionary, filled by initData in matching
     * order and read by the classification picker's listener.
     */
    List<String> data = new ArrayList<String>();
    List<String> datacode = new ArrayList<String>();
    List<String> datasscode = new ArrayList<>();
    List<String> datass = new ArrayList<>();

    /**
     * Loads the vehicleClassification dictionary and builds the classification picker once both
     * lists are filled. A missing dictList or a parse failure leaves pvOptionsbank null.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("types", "vehicleClassification");
        OkgoUtils.get(HttpPath.IDCARD, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    BusStyleBean bean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), BusStyleBean.class);
                    if (bean.getData().get(0).getDictList() != null) {
                        for (BusStyleBean.DataBean.DictListBean dictList : bean.getData().get(0).getDictList()) {
                            String name = dictList.getName();
                            String key = dictList.getCode();
                            data.add(name);
                            datacode.add(key);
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
     * Classification picker and device-type picker. Each stays null until its request succeeds.
     */
    OptionsPickerView pvOptionsbank;
    OptionsPickerView pvDriveType;

    /**
     * A selection writes the chosen name into tv_style and the code at the same position in
     * datacode into bank_code.
     */
    private void initBankOptionsPicker() {
        pvOptionsbank = new OptionsPickerBuilder(BusAddActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = data.get(options1);
                bank_code = datacode.get(options1);
                tv_style.setText(tx);
            }

        }).setTitleText("车辆类型").build();

        pvOptionsbank.setPicker(data);

    }

    OptionsPickerView pvOptionsCarColor;

    /**
     * The plate-colour picker works like the classification one: the name goes to tv_chepai_color
     * and the code at the same index to carcolor_code.
     */
    private void initCarColorOptionsPicker() {
        pvOptionsCarColor = new OptionsPickerBuilder(BusAddActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = ListCarcolor.get(options1);
                carcolor_code = ListCarcolorCode.get(options1);
                tv_chepai_color.setText(tx);
            }

        }).setTitleText("车辆牌照颜色").build();

        pvOptionsCarColor.setPicker(ListCarcolor);

    }
    OptionsPickerView pvOptionsEnergyType;

    /**
     * The energy-type picker writes the name into tvEnergyYpe and the code at the same index into
     * energytype_code.
     */
    private void initEnergyTypeOptionsPicker() {
        pvOptionsEnergyType = new OptionsPickerBuilder(BusAddActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = ListVehicleEnergyType.get(options1);
                energytype_code = ListVehicleEnergyTypeCpde.get(options1);
                tvEnergyYpe.setText(tx);
            }

        }).setTitleText("车辆能源类型").build();

        pvOptionsEnergyType.setPicker(ListVehicleEnergyType);

    }

    @OnClick({R.id.btn_submit, R.id.bus_style, R.id.bus_weight, R.id.bus_zaizhong, R.id.chetou_photo, R.id.guache_photo,
            R.id.lay_fazheng_time, R.id.lay_new_gua, R.id.lay_trailerVehicleLicenseDeputyPageImg, R.id.lay_zhuce_time,
            R.id.ll_chakan45, R.id.ll_chepai_color, R.id.ll_daolu, R.id.ll_daolujingying, R.id.ll_device_type,
            R.id.ll_energy_ype, R.id.ll_guakao, R.id.ll_jiashi, R.id.ll_photo, R.id.ll_vehicleLicenseDeputyPageImg,
            R.id.ll_xingshi, R.id.ll_yingcang, 2131297708, 2131297709, 2131297712, R.id.yingyun_photo})
    public void onClick(View view) {
        // One handler serves every clickable row. Picker rows hide the keyboard and show their
        // picker if it has loaded. Photo rows open BusAddImageActivity. Date rows point dateTarget
        // at a field and show the shared date picker. The ll_chakan45 row toggles the extra
        // section, and btn_submit validates and submits.
        switch (view.getId()) {
            case R.id.bus_style:
                AppUtils.hideKeyBord(BusAddActivity.this);
                if (pvOptionsbank != null) {
                    pvOptionsbank.show();
                }
                break;
            case R.id.ll_chepai_color:
                AppUtils.hideKeyBord(BusAddActivity.this);
                if (pvOptionsCarColor != null) {
                    pvOptionsCarColor.show();
                }
                break;
            case R.id.ll_energy_ype:
                AppUtils.hideKeyBord(BusAddActivity.this);
                if (pvOptionsEnergyType != null) {
                    pvOptionsEnergyType.show();
                }
                break;
            case R.id.ll_device_type:
                AppUtils.hideKeyBord(BusAddActivity.this);
                if (pvDriveType != null) {
                    pvDriveType.show();
                }
                break;
            case R.id.chetou_photo://车辆照片
                // Each photo row passes its type code and the current path for that slot. The code
                // comes back with the result and selects the branch in onActivityResult, so the
                // code sent here must match the branch that stores this photo.
                intent = new Intent(BusAddActivity.this, BusAddImageActivity.class);
                intent.putExtra("extra_image_type", "2");
                intent.putExtra("extra_image_path", fan_img);
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.btn_submit:
                // Typed values are copied into the fields at the moment of submit. The checks and
                // submit therefore see exactly what is on screen, including text put there by
                // getCar, initTeamData or photo recognition.
                licenseNumber = chepai.getText().toString();
                roadTransportCertificateNumber = yunshu.getText().toString();
                trailerNum = et_chepai.getText().toString();
                vin = txtCarVin.getText().toString();
                useCharacter = txtShiyongxingzhi.getText().toString();
                owner = txtSuoyouren.getText().toString();
                vissuingOrganizations = txtFazhengjiguan.getText().toString();
                xingshiode = xingshiCode.getText().toString();
                GuaZongZhong = etTrailerTotalWeight.getText().toString();
                GuaZaiZhong = etTrailerLoadWeight.getText().toString();

                allzhong_code = tvAllZhong.getText().toString();
                zaizhong_code = tv_zaizhong.getText().toString();
                weight_code = tv_wight.getText().toString();

                hightcode = txtCarHeight.getText().toString();
                weightcode = txtCarWidth.getText().toString();
                lengthcode = txtCarLength.getText().toString();
                // The plate is required whatever the settings say, and it must also pass
                // AppUtils.is_Car_number_NO.
                if (TextUtils.isEmpty(licenseNumber)) {
                    toast("请输入车辆牌照号");
                    return;
                }
                if (!TextUtils.isEmpty(licenseNumber) && !AppUtils.is_Car_number_NO(licenseNumber)) {
                    toast("请输入正确车辆牌照号");
                    return;
                }
                // Without the settings none of the following rules can be evaluated, so the user
                // is asked to retry rather than submitting unchecked.
                if (driverFieldFromBean == null) {
                    toast("车辆信息配置未加载，请稍后重试");
                    return;
                }
                // Each check from here on follows one pattern: when a field's setting is 1 and its
                // value is empty, show that field's message and stop. Checks run in screen order,
                // so only the first missing field is reported. A field whose setting is 0 is never
                // checked, even when empty.
                if (driverFieldFromBean.getData().getBrand()==1&&TextUtils.isEmpty(txtCarBrand.getText().toString())) {
                    toast("请输入车辆品牌");
                    return;
                }
                if (driverFieldFromBean.getData().getVehicleLicenseColor()==1&&TextUtils.isEmpty(carcolor_code)) {
                    toast("请选择车辆牌照颜色");
                    return;
                }
                if (driverFieldFromBean.getData().getClassificationCode()==1&&TextUtils.isEmpty(bank_code)) {
                    toast("请选择车辆类型");
                    return;
                }
                if (driverFieldFromBean.getData().getRoadTransportCertificateNumber()==1&&TextUtils.isEmpty(roadTransportCertificateNumber)) {
                    toast("请输入车辆道路运输证号");
                    return;
                }
                if (driverFieldFromBean.getData().getTotalWeight()==1&&TextUtils.isEmpty(allzhong_code)) {
                    toast("请输入车辆总质量（kg）");
                    return;
                }
                if (driverFieldFromBean.getData().getLoadWeight()==1&&TextUtils.isEmpty(zaizhong_code)) {
                    toast("请输入核定载质量（kg）");
                    return;
                }
                if (driverFieldFromBean.getData().getVehicleEnergyType()==1&&TextUtils.isEmpty(energytype_code)) {
                    toast("请选择车辆能源类型");
                    return;
                }
                if (driverFieldFromBean.getData().getVehicleLicense()==1&&TextUtils.isEmpty(xingshiode)) {
                    toast("请输入车辆行驶证档案编号");
                    return;
                }
                // Picked dates exist only in xing_time, dao_time, registerDatetime and
                // issueDatetime, so these checks read those fields, not the TextViews.
                if (driverFieldFromBean.getData().getVehicleLicenseDueDate()==1&&TextUtils.isEmpty(xing_time)) {
                    toast("请选择车辆行驶证到期日期");
                    return;
                }
                if (driverFieldFromBean.getData().getOwner()==1&&TextUtils.isEmpty(owner)) {
                    toast("请输入车辆所有人");
                    return;
                }
                // The road permit number has no String field; it is read from yunshuyunshujingying
                // here and again in submit.
                if (driverFieldFromBean.getData().getRoadPermitNumber()==1&&TextUtils.isEmpty(yunshuyunshujingying.getText().toString())) {
                    toast("请输入道路运输经营许可证号");
                    return;
                }
                if (driverFieldFromBean.getData().getUseCharacter()==1&&TextUtils.isEmpty(useCharacter)) {
                    toast("请输入使用性质");
                    return;
                }
                if (driverFieldFromBean.getData().getVin()==1&&TextUtils.isEmpty(vin)) {
                    toast("请输入车辆识别码VIN");
                    return;
                }
                if (driverFieldFromBean.getData().getVehicleIssuingOrganizations()==1&&TextUtils.isEmpty(vissuingOrganizations)) {
                    toast("请填写车辆行驶证发证机关");
                    return;
                }
                if (driverFieldFromBean.getData().getRegisterDate()==1&&TextUtils.isEmpty(registerDatetime)) {
                    toast("请选择车辆行驶证注册日期");
                    return;
                }
                if (driverFieldFromBean.getData().getIssueDate()==1&&TextUtils.isEmpty(issueDatetime)) {
                    toast("请选择车辆行驶证发证日期");
                    return;
                }
                // One dimension setting governs all three values. Each is checked separately so
                // the message names the missing one: with the setting 1, length and width filled
                // and height empty, only the height message appears.
                if (driverFieldFromBean.getData().getDimension()==1&&TextUtils.isEmpty(lengthcode)) {
                    toast("请在外廓尺寸下，输入车长");
                    return;
                }
                if (driverFieldFromBean.getData().getDimension()==1&&TextUtils.isEmpty(weightcode)) {
                    toast("请在外廓尺寸下，输入车宽");
                    return;
                }
                if (driverFieldFromBean.getData().getDimension()==1&&TextUtils.isEmpty(hightcode)) {
                    toast("请在外廓尺寸下，输入车高");
                    return;
                }if (driverFieldFromBean.getData().getRoadTransportCertificateDate()==1&&TextUtils.isEmpty(dao_time)) {
                    toast("请选择道路运输许可证到期日期");
                    return;
                }
                if (driverFieldFromBean.getData().getSelfRespect()==1&&TextUtils.isEmpty(weight_code)) {
                    toast("请输入车身自重（kg）");
                    return;
                }
                // Photo checks test the path fields, which only a returned photo or getCar can
                // set; typing never fills them.
                if (driverFieldFromBean.getData().getRoadPermitNumberImg()==1&&TextUtils.isEmpty(daolu_img)) {
                    toast("请上传道路运输经营许可证照片");
                    return;
                }

                if (driverFieldFromBean.getData().getVehicleLicenseImg()==1&&TextUtils.isEmpty(jiashi_img)) {
                    toast("请上传车辆行驶证正页照片");
                    return;
                }
                if (driverFieldFromBean.getData().getVehicleLicenseDeputyPageImg()==1&&TextUtils.isEmpty(vehicleLicenseDeputyPageImg)) {
                    toast("请上传车辆行驶证副页照片");
                    return;
                }
                if (driverFieldFromBean.getData().getVehicleImg()==1&&TextUtils.isEmpty(fan_img)) {
                    toast("请上传车辆照片");
                    return;
                }

                if (driverFieldFromBean.getData().getRoadTransportCertificateImg()==1&&TextUtils.isEmpty(zheng_img)) {
                    toast("请上传道路运输许可证照片");
                    return;
                }
                if (driverFieldFromBean.getData().getDepenDealImg()==1&&TextUtils.isEmpty(guakaoxieyi_img)) {
                    toast("请上传挂靠协议照片");
                    return;
                }
                // Trailer rules apply only while job is "1", and any required trailer value left
                // empty gives one combined message instead of naming the field. For example, with
                // the trailer box ticked, trailerNum required and empty, the first term is true
                // and submission stops; with the box unticked, nothing here is evaluated.
                if (job.equals("1") && ((driverFieldFromBean.getData().getTrailerNum()==1&&TextUtils.isEmpty(trailerNum))
                        ||(driverFieldFromBean.getData().getTrailerVehicleLicenseImg()==1&&TextUtils.isEmpty(siji_img))
                        ||(driverFieldFromBean.getData().getTrailerRoadTransportCertificateImg()==1&&TextUtils.isEmpty(congye_img))
                        ||(driverFieldFromBean.getData().getTrailerVehicleImg()==1&&TextUtils.isEmpty(newgua_img))
                        ||(driverFieldFromBean.getData().getTrailerRoadTransport()==1&&TextUtils.isEmpty(etGuacgeDaoluCode.getText().toString()))
                        ||(driverFieldFromBean.getData().getTrailerVehicleLicenseDeputyPageImg()==1&&TextUtils.isEmpty(trailerVehicleLicenseDeputyPageImg))
                        ||(driverFieldFromBean.getData().getTrailerTotalWeight()==1&&TextUtils.isEmpty(GuaZongZhong))
                       ||(driverFieldFromBean.getData().getTrailerLoadWeight()==1&&TextUtils.isEmpty(GuaZaiZhong)))
                        ) {
                    toast("请完善挂车信息");
                    return;
                }
                // The trailer plate format is checked only when the trailer plate is required. An
                // empty required plate has already been stopped by the combined check above, so
                // only non-empty plates reach this test.
                if (job.equals("1") && driverFieldFromBean.getData().getTrailerNum()==1&&!AppUtils.is_Car_number_NO(trailerNum)) {
                    toast("挂车车辆牌照格式输入不正确");
                    return;
                }
                // Device type is required even when the settings mark nothing else, so a missing
                // device type always blocks submission.
                if (TextUtils.isEmpty(deviceTypeCode)) {
                    toast("请选择设备类型");
                    return;
                }

                // Disabling the button before the request prevents a second tap from posting
                // twice; both submit callbacks make it clickable again.
                btnSubmit.setClickable(false);
                loading(true);
                submit();
                break;
            case R.id.ll_daolu:
                AppUtils.hideKeyBord(BusAddActivity.this);
                // dateTarget tells the shared date picker which field to fill: "1" licence due date, "2"
                // road certificate due date, "5" register date, "6" issue date.
                dateTarget = "2";
                mPvTime.show();
                break;
            case R.id.ll_jiashi:
                AppUtils.hideKeyBord(BusAddActivity.this);
                dateTarget = "1";
                mPvTime.show();
                break;
            case R.id.guache_photo://挂车车辆行驶证正页照片
                intent = new Intent(BusAddActivity.this, BusAddImageActivity.class);
                intent.putExtra("extra_image_type", "3");
                intent.putExtra("extra_image_path", siji_img);
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.yingyun_photo://挂车道路运输证
                intent = new Intent(BusAddActivity.this, BusAddImageActivity.class);
                intent.putExtra("extra_image_type", "4");
                intent.putExtra("extra_image_path", congye_img);
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.lay_new_gua://挂车车辆照片
                intent = new Intent(BusAddActivity.this, BusAddImageActivity.class);
                intent.putExtra("extra_image_path", newgua_img);
                intent.putExtra("extra_image_type", "5");
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.ll_guakao://挂靠协议照片
                intent = new Intent(BusAddActivity.this, BusAddImageActivity.class);
                intent.putExtra("extra_image_path", guakaoxieyi_img);
                intent.putExtra("extra_image_type", "6");
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.ll_daolujingying://道路经营许可证照片
                intent = new Intent(BusAddActivity.this, BusAddImageActivity.class);
                intent.putExtra("extra_image_path", daolu_img);
                intent.putExtra("extra_image_type", "7");
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.ll_vehicleLicenseDeputyPageImg://车辆行驶证副页照片
                intent = new Intent(BusAddActivity.this, BusAddImageActivity.class);
                intent.putExtra("extra_image_path", vehicleLicenseDeputyPageImg);
                intent.putExtra("extra_image_type", "8");
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.lay_trailerVehicleLicenseDeputyPageImg://挂车车辆行驶证副页照片
                intent = new Intent(BusAddActivity.this, BusAddImageActivity.class);
                intent.putExtra("extra_image_path", trailerVehicleLicenseDeputyPageImg);
                intent.putExtra("extra_image_type", "9");
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.ll_xingshi://行驶证正页照片
                intent = new Intent(BusAddActivity.this, BusAddImageActivity.class);
                intent.putExtra("extra_image_type", "0");
                intent.putExtra("extra_image_path", jiashi_img);
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.ll_photo://道路运输证照片
                intent = new Intent(BusAddActivity.this, BusAddImageActivity.class);
                intent.putExtra("extra_image_type", "1");
                intent.putExtra("extra_image_path", zheng_img);
                startActivityForResult(intent, ZHENG_CODE);
                break;
            // Flips layBig between shown and hidden and swaps the arrow drawable to match, using
            // is45 to know the current state. The drawables are the same two that GetFieldFrom
            // picks when it sets the initial state.
            case R.id.ll_chakan45:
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
            case R.id.lay_zhuce_time://注册日期
                AppUtils.hideKeyBord(BusAddActivity.this);
                dateTarget = "5";
                mPvTime.show();
                break;
            case R.id.lay_fazheng_time://车辆行驶证发证日期
                AppUtils.hideKeyBord(BusAddActivity.this);
                dateTarget = "6";
                mPvTime.show();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the form map for HttpPath.bus_edit and posts it. It must run after the submit branch
     * of onClick, which sets licenseNumber, roadTransportCertificateNumber, trailerNum, vin,
     * useCharacter, owner and vissuingOrganizations. Spaces are stripped from each of these with
     * replaceAll, which would fail on the null they hold before that.
     */
    private void submit() {
        HashMap<String, String> map = new HashMap<>();
        // The vehicle code is included only in edit mode; in add mode the request carries no code
        // at all.
        if (!TextUtils.isEmpty(buscode)){
            map.put("code", buscode);
        }
        // ownerStatus is always "2" from this screen; deviceType was checked non-empty just before
        // submit was called.
        map.put("ownerStatus", "2");
        map.put("deviceType", deviceTypeCode);
        // replaceAll(" ","") removes every space, so a plate typed as "A 12 345" is sent as
        // "A12345". Other whitespace such as tabs is left in place.
        map.put("licenseNumber", licenseNumber.replaceAll(" ",""));//车牌号
        map.put("roadTransportCertificateNumber", roadTransportCertificateNumber.replaceAll(" ",""));//道路运输证号
        map.put("trailerNum", trailerNum.replaceAll(" ",""));//挂车牌照号
        map.put("classificationCode", bank_code);//车辆类型
        map.put("totalWeight", allzhong_code);//总重量
        map.put("selfRespect", weight_code);//自重
        map.put("loadWeight", zaizhong_code);//核定载质量
        map.put("vehicleLicenseDueDate", xing_time);//行驶证到期
        map.put("roadTransportCertificateDate", dao_time);//道路运输证到期日期
        // Trailer fields below are added whatever job is. Values entered before the trailer box
        // was unticked are still sent, alongside isHasTrailer "0".
        map.put("isHasTrailer", job);//是否挂车 0无，1有
        map.put("vehicleLicenseImg", jiashi_img);//车辆行驶证正页照片
        map.put("roadTransportCertificateImg", zheng_img);//道路运输证照片
        map.put("vehicleImg", fan_img);//车辆照片

        map.put("trailerVehicleLicenseImg", siji_img);//挂车车辆行驶证照片
        map.put("trailerRoadTransport", etGuacgeDaoluCode.getText().toString().replaceAll(" ",""));//挂车道路运输证号
        map.put("trailerRoadTransportCertificateImg", congye_img);//挂车道路运输证照片
        map.put("vehicleLicense", xingshiode);//车辆行驶证档案编码
        map.put("vehicleLicenseColor", carcolor_code);//车辆牌照颜色码
        map.put("vehicleEnergyType", energytype_code);//车辆能源类型码
        map.put("roadPermitNumber", yunshuyunshujingying.getText().toString().replaceAll(" ",""));//道路运输经营许可证号
        map.put("roadPermitNumberImg", daolu_img);//道路运输经营许可证照片
        map.put("issuingOrganizations", vissuingOrganizations.replaceAll(" ",""));//车辆行驶证发证机关
        map.put("registerDate", registerDatetime);//车辆行驶证注册日期
        map.put("issueDate", issueDatetime);//车辆行驶证发证日期
        map.put("vin", vin.replaceAll(" ",""));//车辆识别码
        map.put("useCharacter", useCharacter.replaceAll(" ",""));//使用性质
        map.put("owner", owner.replaceAll(" ",""));//所有人
        // Dimensions and weights are sent exactly as typed, without trimming or unit conversion.
        map.put("length", lengthcode);
        map.put("width", weightcode);
        map.put("height", hightcode);
        map.put("trailerVehicleImg", newgua_img);//挂车车辆照片
        map.put("depenDealImg", guakaoxieyi_img);//挂靠协议照片
        map.put("vehicleLicenseDeputyPageImg",vehicleLicenseDeputyPageImg);//车辆行驶证副页
        map.put("trailerVehicleLicenseDeputyPageImg",trailerVehicleLicenseDeputyPageImg);//挂车车辆行驶证副页
        map.put("trailerTotalWeight",GuaZongZhong);//挂车总重量
        map.put("trailerLoadWeight",GuaZaiZhong);//挂车核定载质量
        map.put("brand", txtCarBrand.getText().toString().replaceAll(" ",""));//车辆品牌
        // partyCode comes from the preference stored under "code" and is "" when none is stored.
        map.put("partyCode", MyPreferenceManager.getString("code", ""));
        OkgoUtils.post(HttpPath.bus_edit, map, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                loading(false);
                toast(succseeBean.msg);
                finish();
                btnSubmit.setClickable(true);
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
     * Null until a date row is tapped; onTimeSelect ignores any value it does not recognise.
     */
    String dateTarget;
    /**
     * The two due dates start as "", so an unset date fails the empty check on submit and is sent
     * as "".
     */
    String xing_time = "";//行驶证到期时间
    String dao_time = "";//道路运输证到期时间


    /**
     * Fetches the required-field settings for fieldFrom "driver", stores them in
     * driverFieldFromBean and shows or hides each field's required marker. Only after that does it
     * load the vehicle or the team data. Calling getCar and initTeamData from inside this callback
     * guarantees they run after the settings request, whether it succeeds or fails.
     */
    private void GetFieldFrom() {
        HashMap<String, String> map = new HashMap<>();
        map.put("fieldFrom", "driver");
        OkgoUtils.get(HttpPath.FieldRequiredSettingFindByFieldFrom, map, new MyStringCallback() {

            @Override
            public void onTransformSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    driverFieldFromBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), DriverFieldFromBean.class);
                    // The extra section layBig starts expanded when any of use character, VIN,
                    // issuing authority, register date or issue date is required, so no required
                    // input starts hidden. Otherwise it starts collapsed, and is45 records the
                    // state for the toggle row.
                    if (driverFieldFromBean.getData().getUseCharacter() == 1
                            || driverFieldFromBean.getData().getVin() == 1
                            ||driverFieldFromBean.getData().getVehicleIssuingOrganizations() == 1
                            ||driverFieldFromBean.getData().getRegisterDate() == 1
                            ||driverFieldFromBean.getData().getIssueDate() == 1
                            ) {
                        layBig.setVisibility(View.VISIBLE);
                        imgChakan45.setImageResource(R.drawable.bg_zheng_sanjiao);
                        is45 = 1;
                    } else {
                        imgChakan45.setImageResource(R.drawable.bg_dao_sanjiao);
                        is45 = 0;
                        layBig.setVisibility(View.GONE);
                    }
                    
                    // Each marker view is shown when its setting is 1 and hidden otherwise. Any
                    // value other than 1 counts as not required, which matches the submit checks.
                    if (driverFieldFromBean.getData().getVehicleIssuingOrganizations()==1) {
                        logoFazhengjiguan.setVisibility(View.VISIBLE);
                    }else {
                        logoFazhengjiguan.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getVin()==1) {
                        logoCarVin.setVisibility(View.VISIBLE);
                    }else {
                        logoCarVin.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getIssueDate()==1) {
                        logoFazhengTime.setVisibility(View.VISIBLE);
                    }else {
                        logoFazhengTime.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getRegisterDate()==1) {
                        logoZhuceTime.setVisibility(View.VISIBLE);
                    }else {
                        logoZhuceTime.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getOwner()==1) {
                        logoSuoyouren.setVisibility(View.VISIBLE);
                    }else {
                        logoSuoyouren.setVisibility(View.GONE);
                    }if (driverFieldFromBean.getData().getLoadWeight()==1) {
                        loadWeightLogo.setVisibility(View.VISIBLE);
                    }else  {
                        loadWeightLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getUseCharacter()==1) {
                        logoShiyongxingzhi.setVisibility(View.VISIBLE);
                    }else {
                        logoShiyongxingzhi.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getVehicleLicenseColor()==1) {
                        vehicleLicenseColorLogo.setVisibility(View.VISIBLE);
                    }else {
                        vehicleLicenseColorLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getRoadPermitNumber()==1) {
                        roadPermitNumberLogo.setVisibility(View.VISIBLE);
                    }else {
                        roadPermitNumberLogo.setVisibility(View.GONE);
                    } if (driverFieldFromBean.getData().getVehicleEnergyType()==1) {
                        vehicleEnergyTypeLogo.setVisibility(View.VISIBLE);
                    }else {
                        vehicleEnergyTypeLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getVehicleLicense()==1) {
                        vehicleLicenseLogo.setVisibility(View.VISIBLE);
                    }else {
                        vehicleLicenseLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getRoadTransportCertificateNumber()==1) {
                        roadTransportCertificateNumberLogo.setVisibility(View.VISIBLE);
                    }else {
                        roadTransportCertificateNumberLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getClassificationCode()==1) {
                        classificationCodeLogo.setVisibility(View.VISIBLE);
                    }else {
                        classificationCodeLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getTotalWeight()==1) {
                        totalWeightLogo.setVisibility(View.VISIBLE);
                    }else {
                        totalWeightLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getVehicleLicenseDueDate()==1) {
                        vehicleLicenseDueDateLogo.setVisibility(View.VISIBLE);
                    }else {
                        vehicleLicenseDueDateLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getDimension()==1) {
                        lengthWidthHeightLogo.setVisibility(View.VISIBLE);
                    }else {
                        lengthWidthHeightLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getRoadTransportCertificateDate()==1) {
                        roadTransportCertificateDateLogo.setVisibility(View.VISIBLE);
                    }else {
                        roadTransportCertificateDateLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getSelfRespect()==1) {
                        selfRespectLogo.setVisibility(View.VISIBLE);
                    }else {
                        selfRespectLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getRoadPermitNumberImg()==1) {
                        roadPermitNumberImgLogo.setVisibility(View.VISIBLE);
                    }else {
                        roadPermitNumberImgLogo.setVisibility(View.GONE);
                    }

                    if (driverFieldFromBean.getData().getVehicleLicenseImg()==1) {
                        vehicleLicenseImgLogo.setVisibility(View.VISIBLE);
                    }else {
                        vehicleLicenseImgLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getVehicleImg()==1) {
                        vehicleImgLogo.setVisibility(View.VISIBLE);
                    }else {
                        vehicleImgLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getRoadTransportCertificateImg()==1) {
                        roadTransportCertificateImgLogo.setVisibility(View.VISIBLE);
                    }else {
                        roadTransportCertificateImgLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getDepenDealImg()==1) {
                        depenDealImgLogo.setVisibility(View.VISIBLE);
                    }else {
                        depenDealImgLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getTrailerNum()==1) {
                        trailerNumLogo.setVisibility(View.VISIBLE);
                    }else {
                        trailerNumLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getTrailerRoadTransport()==1) {
                        trailerRoadTransportLogo.setVisibility(View.VISIBLE);
                    }else {
                        trailerRoadTransportLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getTrailerVehicleLicenseImg()==1) {
                        trailerVehicleLicenseImgLogo.setVisibility(View.VISIBLE);
                    }else {
                        trailerVehicleLicenseImgLogo.setVisibility(View.GONE);
                    }

                    if (driverFieldFromBean.getData().getTrailerVehicleImg()==1) {
                        trailerVehicleImgLogo.setVisibility(View.VISIBLE);
                    }else {
                        trailerVehicleImgLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getTrailerRoadTransportCertificateImg()==1) {
                        trailerRoadTransportCertificateImgLogo.setVisibility(View.VISIBLE);
                    }else {
                        trailerRoadTransportCertificateImgLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getTrailerTotalWeight()==1) {
                        trailerTotalWeightLogo.setVisibility(View.VISIBLE);
                    }else {
                        trailerTotalWeightLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getTrailerLoadWeight()==1) {
                        trailerLoadWeightLogo.setVisibility(View.VISIBLE);
                    }else {
                        trailerLoadWeightLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getTrailerVehicleLicenseDeputyPageImg()==1) {
                        trailerVehicleLicenseDeputyPageImgLogo.setVisibility(View.VISIBLE);
                    }else {
                        trailerVehicleLicenseDeputyPageImgLogo.setVisibility(View.GONE);
                    }   if (driverFieldFromBean.getData().getVehicleLicenseDeputyPageImg()==1) {
                        vehicleLicenseDeputyPageImgLogo.setVisibility(View.VISIBLE);
                    }else {
                        vehicleLicenseDeputyPageImgLogo.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getBrand()==1) {
                        carBrandLogo.setVisibility(View.VISIBLE);
                    }else {
                        carBrandLogo.setVisibility(View.GONE);
                    }
                    // The parse must succeed before loading data; a JSONException is only printed
                    // and leaves both getCar and initTeamData uncalled.
                    if (!TextUtils.isEmpty(buscode)) {
                        getCar();
                    } else {
                        initTeamData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The form still loads; submit waits for the field settings.
            @Override
            public void onTransformError(ErrorBean errorBean) {
                // Only the message is shown; the required markers are not updated because no
                // settings arrived.
                toast(errorBean.msg);
                if (!TextUtils.isEmpty(buscode)) {
                    getCar();
                } else {
                    initTeamData();
                }
            }
        });
    }

    /**
     * Loads the tsingtaoDeviceType list from HttpPath.DRIVER_TYPE and builds the device-type
     * picker over the beans themselves. A choice writes the bean's name to tvDeviceType and its
     * code to deviceTypeCode. Any exception during parsing or building is caught and dropped,
     * leaving pvDriveType null so the row does nothing when tapped.
     */
    private void initDeviceTypePicker() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "tsingtaoDeviceType");
        OkgoUtils.get(HttpPath.DRIVER_TYPE, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String s) {
                try {
                    DriverEquipmentBean driverEquipmentBean = GsonUtil.gsonIntance().gsonToBean(s, DriverEquipmentBean.class);
                    if (driverEquipmentBean != null) {
                        // The listener keeps this same list and indexes it by picker position, so
                        // the order the picker shows is the order the lookup uses.
                        List<DriverEquipmentBean.DataBean> data = driverEquipmentBean.getData();
                        pvDriveType = new OptionsPickerBuilder(BusAddActivity.this, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                // A null entry at the chosen position leaves both the label and
                                // deviceTypeCode unchanged.
                                DriverEquipmentBean.DataBean dataBean = data.get(options1);
                                if (dataBean != null) {
                                    tvDeviceType.setText(dataBean.getName());
                                    deviceTypeCode = dataBean.getCode();
                                }
                            }
                        }).setTitleText("设备类型").build();
                        pvDriveType.setPicker(data);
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
     * Loads the vehicle by code and copies its values into both the views and their backing
     * fields. Most values are applied only when non-empty, so an absent value leaves the field at
     * its initial value. Codes are paired with display names: for example, the colour code goes to
     * carcolor_code while its name goes to tv_chepai_color, which keeps what is shown and what is
     * submitted together.
     */
    private void getCar() {
        loading(true);
        HashMap map = new HashMap<>();
        // The vehicle code is appended as a path segment; the parameter map stays empty.
        OkgoUtils.get(HttpPath.bus_vehicle + "/" + buscode, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String s) {
                // The spinner is hidden before parsing, so a parse failure does not leave it
                // showing; the catch below hides it again.
                loading(false);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    CarEdit carEdit = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), CarEdit.class);
                    if (carEdit.getData() != null) {
                        chepai.setText(carEdit.getData().getLicenseNumber());//车牌
                        if (!TextUtils.isEmpty(carEdit.getData().getVehicleLicenseColor())) {
                            tv_chepai_color.setText(carEdit.getData().getVehicleLicenseColorName());//车牌颜色
                            carcolor_code =carEdit.getData().getVehicleLicenseColor() ;
                        }
                        yunshuyunshujingying.setText(carEdit.getData().getRoadPermitNumber());
                        txtCarBrand.setText(carEdit.getData().getBrand());
                        // Assigned without an emptiness check. A vehicle with no device type
                        // leaves deviceTypeCode empty, and the submit branch then asks for one.
                        deviceTypeCode = carEdit.getData().getDeviceType();
                        tvDeviceType.setText(carEdit.getData().getDeviceTypeName());
                        if (!TextUtils.isEmpty(carEdit.getData().getClassificationCode())) {
                            tv_style.setText(carEdit.getData().getClassificationCodeName());//类型
                            bank_code = carEdit.getData().getClassificationCode();
                        }
                        // Any value other than 0 counts as having a trailer, and only then is the
                        // trailer plate filled. setChecked also fires the checkbox listener when
                        // the state changes, and that listener reaches the same job and visibility
                        // values.
                        if (carEdit.getData().getIsHasTrailer()== 0) {
                            job = "0";
                            checkGuache.setChecked(false);
                            ll_yincang.setVisibility(View.GONE);
                        } else {
                            job = "1";
                            checkGuache.setChecked(true);
                            ll_yincang.setVisibility(View.VISIBLE);
                            et_chepai.setText(carEdit.getData().getTrailerNum());
                        }
                        // Weights are put in the views as well as the fields because the submit
                        // branch rereads the views and overwrites these fields.
                        if (!TextUtils.isEmpty(carEdit.getData().getTotalWeight())) {
                            tvAllZhong.setText(carEdit.getData().getTotalWeight());//总重量
                            allzhong_code = carEdit.getData().getTotalWeight();
                        }
                        if (!TextUtils.isEmpty(carEdit.getData().getSelfRespect())) {
                            tv_wight.setText(carEdit.getData().getSelfRespect());//自重
                            weight_code = carEdit.getData().getSelfRespect();
                        }
                        if (!TextUtils.isEmpty(carEdit.getData().getLoadWeight())) {
                            tv_zaizhong.setText(carEdit.getData().getLoadWeight());//载质量
                            zaizhong_code = carEdit.getData().getLoadWeight();
                        }

                        if (!TextUtils.isEmpty(carEdit.getData().getVehicleEnergyType())) {
                            tvEnergyYpe.setText(carEdit.getData().getVehicleEnergyTypeName());//能源
                            energytype_code =carEdit.getData().getVehicleEnergyType();
                        }
                        // Trailer road transport number, licence file number and the text fields
                        // below are set even when empty; setText with an empty or null value just
                        // leaves the view blank.
                        etGuacgeDaoluCode.setText(carEdit.getData().getTrailerRoadTransport());

                        xingshiCode.setText(carEdit.getData().getVehicleLicense());

                        yunshu.setText(carEdit.getData().getRoadTransportCertificateNumber());
                        txtSuoyouren.setText(carEdit.getData().getOwner());
                        txtShiyongxingzhi.setText(carEdit.getData().getUseCharacter());
                        txtCarVin.setText(carEdit.getData().getVin());
                        txtFazhengjiguan.setText(carEdit.getData().getIssuingOrganizations());


                        // Dates from the server are stored as received and shown unchanged; they
                        // are not passed through formatDate.
                        if (!TextUtils.isEmpty(carEdit.getData().getRegisterDate())) {
                            registerDatetime = carEdit.getData().getRegisterDate();
                            tvZhuceTime.setText(registerDatetime);
                        }
                        if (!TextUtils.isEmpty(carEdit.getData().getIssueDate())) {
                            issueDatetime = carEdit.getData().getIssueDate();
                            tvFazhengTime.setText(issueDatetime);
                        }

                        if (!TextUtils.isEmpty(carEdit.getData().getVehicleLicenseDueDate())) {
                            xing_time = carEdit.getData().getVehicleLicenseDueDate();
                            jiashi_time.setText(xing_time);
                        }
                        if (!TextUtils.isEmpty(carEdit.getData().getRoadTransportCertificateDate())) {
                            dao_time = carEdit.getData().getRoadTransportCertificateDate();
                            daolu_time.setText(dao_time);
                        }


                        // A stored photo only sets its path and marks its row as uploaded. submit
                        // sends the path back, so an unchanged photo is resubmitted as it is.
                        if (!TextUtils.isEmpty(carEdit.getData().getVehicleLicenseImg())) {
                            jiashi_img = carEdit.getData().getVehicleLicenseImg();
                            tv_xingshi.setText("车辆行驶证正页照片已上传");
                            tv_xingshi.setTextColor(getResources().getColor(R.color.tx_color));
                        }if (!TextUtils.isEmpty(carEdit.getData().getVehicleLicenseDeputyPageImg())) {
                            vehicleLicenseDeputyPageImg = carEdit.getData().getVehicleLicenseDeputyPageImg();
                            tvVehicleLicenseDeputyPageImg.setText("车辆行驶证副页照片已上传");
                            tvVehicleLicenseDeputyPageImg.setTextColor(getResources().getColor(R.color.tx_color));
                        }if (!TextUtils.isEmpty(carEdit.getData().getTrailerVehicleLicenseDeputyPageImg())) {
                            trailerVehicleLicenseDeputyPageImg = carEdit.getData().getTrailerVehicleLicenseDeputyPageImg();
                            tvTrailerVehicleLicenseDeputyPageImg.setText("挂车车辆行驶证副页照片已上传");
                            tvTrailerVehicleLicenseDeputyPageImg.setTextColor(getResources().getColor(R.color.tx_color));
                        }

                        if (!TextUtils.isEmpty(carEdit.getData().getTrailerTotalWeight())) {
                            GuaZongZhong = carEdit.getData().getTrailerTotalWeight();
                            etTrailerTotalWeight.setText(carEdit.getData().getTrailerTotalWeight());
                        }
                        if (!TextUtils.isEmpty(carEdit.getData().getTrailerLoadWeight())) {
                            GuaZaiZhong = carEdit.getData().getTrailerLoadWeight();
                            etTrailerLoadWeight.setText(carEdit.getData().getTrailerLoadWeight());
                        }if (!TextUtils.isEmpty(carEdit.getData().getDepenDealImg())) {
                            guakaoxieyi_img = carEdit.getData().getDepenDealImg();
                            tvGuakao.setText("挂靠协议照片已上传");
                            tvGuakao.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        if (!TextUtils.isEmpty(carEdit.getData().getRoadTransportCertificateImg())) {
                            zheng_img = carEdit.getData().getRoadTransportCertificateImg();
                            tv_daolu.setText("道路运输许可证照片已上传");
                            tv_daolu.setTextColor(getResources().getColor(R.color.tx_color));
                        }

                        if (!TextUtils.isEmpty(carEdit.getData().getVehicleImg())) {
                            fan_img = carEdit.getData().getVehicleImg();
                            tv_chetou.setText("车辆照片已上传");
                            tv_chetou.setTextColor(getResources().getColor(R.color.tx_color));
                        }

                        if (!TextUtils.isEmpty(carEdit.getData().getTrailerVehicleLicenseImg())) {
                            siji_img = carEdit.getData().getTrailerVehicleLicenseImg();
                            tv_guache.setText("挂车车辆行驶证正页照片已上传");
                            tv_guache.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        if (!TextUtils.isEmpty(carEdit.getData().getTrailerVehicleImg())) {
                            newgua_img = carEdit.getData().getTrailerVehicleImg();
                            tvNewGua.setText("挂车照片已上传");
                            tvNewGua.setTextColor(getResources().getColor(R.color.tx_color));
                        }if (!TextUtils.isEmpty(carEdit.getData().getTrailerRoadTransportCertificateImg())) {
                            congye_img = carEdit.getData().getTrailerRoadTransportCertificateImg();
                            tv_yingyun.setText("挂车道路运输许可证照片已上传");
                            tv_yingyun.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                        if (!TextUtils.isEmpty(carEdit.getData().getRoadPermitNumberImg())) {
                            daolu_img = carEdit.getData().getRoadPermitNumberImg();
                            tv_dao.setText("道路运输经营许可证照片已上传");
                            tv_dao.setTextColor(getResources().getColor(R.color.tx_color));
                        }


                        // overDueType is searched for the substrings "road" and "vehicle", and
                        // each match turns the matching due date and photo label red; a value
                        // containing both marks both rows. Picking a new due date resets that date
                        // to black, and uploading a new photo resets that label's colour.
                        if (carEdit.getData().getOverDueType() != null) {
                            if (carEdit.getData().getOverDueType().contains("road")) {
                                daolu_time.setTextColor(getResources().getColor(R.color.red));
                                tv_daolu.setTextColor(getResources().getColor(R.color.red));
                            }
                        }
                        if (carEdit.getData().getOverDueType() != null) {
                            if (carEdit.getData().getOverDueType().contains("vehicle")) {
                                jiashi_time.setTextColor(getResources().getColor(R.color.red));
                                tv_xingshi.setTextColor(getResources().getColor(R.color.red));
                            }
                        }

                        // Dimensions are set only when present, and the view is filled as well as
                        // the field because submit rereads the view.
                        if (!TextUtils.isEmpty(carEdit.getData().getHeight())) {
                            txtCarHeight.setText(carEdit.getData().getHeight());
                            hightcode = carEdit.getData().getHeight();
                        }
                        if (!TextUtils.isEmpty(carEdit.getData().getLength())) {
                            txtCarLength.setText(carEdit.getData().getLength());
                            lengthcode = carEdit.getData().getLength();
                        }
                        if (!TextUtils.isEmpty(carEdit.getData().getWidth())) {
                            txtCarWidth.setText(carEdit.getData().getWidth());
                            weightcode = carEdit.getData().getWidth();
                        }

                        // fill missing road permit data from the team info
                        if (TextUtils.isEmpty(carEdit.getData().getRoadPermitNumberImg())||TextUtils.isEmpty(carEdit.getData().getRoadPermitNumber())){

                            // initTeamData writes only into blanks, so the vehicle's own permit
                            // number or photo, when present, is kept and only the missing one is
                            // filled.
                            initTeamData();
                        }

                    }
                } catch (JSONException e) {
                    // A parse failure hides the spinner and shows nothing else; the form stays as
                    // it was before the response.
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
     * Loads the team info from HttpPath.info and uses it only to fill the road permit number and
     * photo when the form has none. In add mode it runs after the settings; in edit mode it runs
     * only when the vehicle lacks one of those two values.
     */
    private void initTeamData() {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        OkgoUtils.get(HttpPath.info, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    InfoBean driverBean = GsonUtil.gsonIntance().gsonToBean(object.toString(), InfoBean.class);
                    loading(false);
                    if (driverBean.getData() != null) {
                        // Checks the view, not a field, because the permit number is held only in
                        // the view, and writes only when it is empty, so a number already typed or
                        // loaded is kept.
                        if (TextUtils.isEmpty(yunshuyunshujingying.getText().toString())) {
                            yunshuyunshujingying.setText(driverBean.getData().getRoadPermitNumber());
                        }
                        // The team photo is taken only when no permit photo is set and the team
                        // actually has one, and it then marks the row as uploaded just as a new
                        // upload would.
                        if (TextUtils.isEmpty(daolu_img) && (!TextUtils.isEmpty(driverBean.getData().getRoadPermitNumberImg()))) {
                            daolu_img = driverBean.getData().getRoadPermitNumberImg();
                            tv_dao.setText("道路运输经营许可证照片已上传");
                            tv_dao.setTextColor(getResources().getColor(R.color.tx_color));
                        }

                    }
                } catch (JSONException e) {
                    loading(false);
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
     * Handles every photo result, but reads only results with ZHENG_CODE and RESULT_OK. The
     * returned extra_image_type selects which path field and label to update. For types 0, 1, 7, 8
     * and 9 the optional extra_ocr_data bean also pre-fills related fields. Recognised values that
     * are empty or equal to "无" are skipped, so they never overwrite what is already there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ZHENG_CODE && resultCode == Activity.RESULT_OK) {
            // The path is stored for its type even when no recognition bean comes back, so an
            // upload always counts for the photo checks on submit.
            String imageType = data.getStringExtra("extra_image_type");
            String imagePath = data.getStringExtra("extra_image_path");
            if ("0".equals(imageType)) {
                //车辆行驶证照片
                OcrCoreBean carBean = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                if (carBean != null) {
                    if (!TextUtils.isEmpty(carBean.getOwner()) && !"无".equals(carBean.getOwner())) {
                        txtSuoyouren.setText(carBean.getOwner());
                    }
                    if (!TextUtils.isEmpty(carBean.getPlateNumber()) && !"无".equals(carBean.getPlateNumber())) {
                        chepai.setText(carBean.getPlateNumber());
                    }
                    if (!TextUtils.isEmpty(carBean.getUseNature()) && !"无".equals(carBean.getUseNature())) {
                        txtShiyongxingzhi.setText(carBean.getUseNature());
                    }
                    if (!TextUtils.isEmpty(carBean.getIdentificationNumber()) && !"无".equals(carBean.getIdentificationNumber())) {
                        txtCarVin.setText(carBean.getIdentificationNumber());
                    }
                    // A recognised date is used only when AppUtils.checkDate accepts it.
                    // formatDate then turns its eight yyyyMMdd digits into yyyy-MM-dd, inserting
                    // dashes after the fourth and sixth digits.
                    if (!TextUtils.isEmpty(carBean.getRegistrationDate()) && !"无".equals(carBean.getRegistrationDate()) && AppUtils.checkDate(carBean.getRegistrationDate())) {
                        registerDatetime = formatDate(carBean.getRegistrationDate());
                        tvZhuceTime.setText(registerDatetime);
                    }

                    if (!TextUtils.isEmpty(carBean.getDateOfIssue()) && !"无".equals(carBean.getDateOfIssue()) && AppUtils.checkDate(carBean.getDateOfIssue())) {
                        issueDatetime = formatDate(carBean.getDateOfIssue());
                        tvFazhengTime.setText(issueDatetime);
                    }
                }

                jiashi_img = imagePath;
                tv_xingshi.setText("车辆行驶证正页照片已上传");
                tv_xingshi.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("1".equals(imageType)) {//道路运输证照片
                OcrCoreBean carBean = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                if (carBean != null) {
                    if (!TextUtils.isEmpty(carBean.getHao()) && !"无".equals(carBean.getHao())) {
                        yunshu.setText(carBean.getHao());
                    }
                    // The presence check is on the code only, and code and name are taken together
                    // so the label and bank_code describe the same class.
                    if (!TextUtils.isEmpty(carBean.getClassificationCode()) && !"无".equals(carBean.getClassificationCode())) {
                        tv_style.setText(carBean.getClassificationName());
                        bank_code = carBean.getClassificationCode();
                    }if (!TextUtils.isEmpty(carBean.getVehicleLicenseColor()) && !"无".equals(carBean.getVehicleLicenseColor())) {
                        tv_chepai_color.setText(carBean.getVehicleLicenseColorName());
                        carcolor_code = carBean.getVehicleLicenseColor();
                    }
                }
                zheng_img = imagePath;
                tv_daolu.setText("道路运输许可证照片已上传");
                tv_daolu.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("2".equals(imageType)) {//车辆照片
                fan_img = imagePath;
                tv_chetou.setText("车辆照片已上传");
                tv_chetou.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("3".equals(imageType)) {//挂车车辆行驶证照片
                siji_img = imagePath;
                tv_guache.setText("挂车车辆行驶证正页照片已上传");
                tv_guache.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("4".equals(imageType)) {//挂车道路运输证照片
                congye_img = imagePath;
                tv_yingyun.setText("挂车道路运输许可证照片已上传");
                tv_yingyun.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("5".equals(imageType)) {//挂车车辆照片
                newgua_img = imagePath;
                tvNewGua.setText("挂车照片已上传");
                tvNewGua.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("6".equals(imageType)) {//挂靠协议照片
                guakaoxieyi_img = imagePath;
                tvGuakao.setText("挂靠协议照片已上传");
                tvGuakao.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("7".equals(imageType)) {//道路运输经营许可证照片
                OcrCoreBean carBean = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                if (carBean != null) {

                    if (!TextUtils.isEmpty(carBean.getHao()) && !"无".equals(carBean.getHao())) {
                        yunshuyunshujingying.setText(carBean.getHao());
                    }
                }
                daolu_img = imagePath;
                tv_dao.setText("道路运输经营许可证照片已上传");
                tv_dao.setTextColor(getResources().getColor(R.color.tx_color));
            }else if ("8".equals(imageType)) {//车辆行驶证副页照片
                OcrCoreBean carBean = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                if (carBean != null) {

                    if (!TextUtils.isEmpty(carBean.getFileNumber()) && !"无".equals(carBean.getFileNumber())) {
                        xingshiCode.setText(carBean.getFileNumber());
                    }
                    if (!TextUtils.isEmpty(carBean.getGabarite()) && !"无".equals(carBean.getGabarite())) {
                       // The outline size is expected as three numbers joined by an uppercase X.
                       // Every "m" is removed first, so "4200X1800X2000mm" becomes
                       // "4200X1800X2000" and splits into length, width and height. Any other
                       // number of parts, for example when a lowercase x is used, leaves all three
                       // dimensions untouched.
                       String [] gabarite = carBean.getGabarite().replace("m","").split("X");
                       if (gabarite.length==3) {
                           txtCarLength.setText(gabarite[0]);
                           lengthcode = gabarite[0];
                           txtCarWidth.setText(gabarite[1]);
                           weightcode = gabarite[1];
                           txtCarHeight.setText(gabarite[2]);
                           hightcode = gabarite[2];
                       }
                    }
                    if (!TextUtils.isEmpty(carBean.getLoadCapacity()) && !"无".equals(carBean.getLoadCapacity())) {
                        // Each "k" and each "g" is removed separately, so "1500kg" becomes "1500".
                        // The stripped value goes into the view too, because the submit branch
                        // rereads the view.
                        zaizhong_code =carBean.getLoadCapacity().replace("k", "").replace("g", "");
                        tv_zaizhong.setText(carBean.getLoadCapacity().replace("k", "").replace("g", ""));
                    }
                    if (!TextUtils.isEmpty(carBean.getCurbWeight()) && !"无".equals(carBean.getCurbWeight())) {
                        weight_code = carBean.getCurbWeight().replace("k", "").replace("g", "");
                        tv_wight.setText(carBean.getCurbWeight().replace("k", "").replace("g", ""));
                    }
                    if (!TextUtils.isEmpty(carBean.getTotalMass()) && !"无".equals(carBean.getTotalMass())) {
                        tvAllZhong.setText(carBean.getTotalMass().replace("k", "").replace("g", ""));
                        allzhong_code = carBean.getTotalMass().replace("k", "").replace("g", "");
                    }
                }
                vehicleLicenseDeputyPageImg = imagePath;
                tvVehicleLicenseDeputyPageImg.setText("车辆行驶证副页片已上传");
                tvVehicleLicenseDeputyPageImg.setTextColor(getResources().getColor(R.color.tx_color));
            }else if ("9".equals(imageType)) {//挂车车辆行驶证副页照片
                OcrCoreBean carBean = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                if (carBean != null) {
                    if (!TextUtils.isEmpty(carBean.getLoadCapacity()) && !"无".equals(carBean.getLoadCapacity())) {
                        // Here the literal "kg" is removed only as a whole pair, so "1500kg" gives
                        // "1500", but a lone "k" or "g" stays in the value.
                        etTrailerLoadWeight.setText(carBean.getLoadCapacity().replaceAll("kg", ""));
                        GuaZaiZhong = carBean.getLoadCapacity().replaceAll("kg", "");
                    }
                    if (!TextUtils.isEmpty(carBean.getTotalMass()) && !"无".equals(carBean.getTotalMass())) {
                        etTrailerTotalWeight.setText(carBean.getTotalMass().replaceAll("kg", ""));
                        GuaZongZhong = carBean.getTotalMass().replaceAll("kg", "");
                    }
                }
                // Only the trailer weights are taken from the trailer deputy page; its other
                // recognised values are ignored.
                trailerVehicleLicenseDeputyPageImg = imagePath;
                tvTrailerVehicleLicenseDeputyPageImg.setText("挂车车辆行驶证副页照片已上传");
                tvTrailerVehicleLicenseDeputyPageImg.setTextColor(getResources().getColor(R.color.tx_color));
            }
        }
    }

    private void picker() {
        // One date picker, built once, is shared by all four date rows, and dateTarget routes the chosen
        // date. The setType flags show year, month and day only, with no time.
        mPvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Picked dates are stored as yyyy-MM-dd via getTime. The two due dates also turn
                // black, replacing any red overdue colour getCar set; register and issue dates
                // keep their colour.
                if ("1".equals(dateTarget)) {//行驶证到期日期
                    jiashi_time.setText(getTime(date));
                    xing_time = getTime(date);
                    jiashi_time.setTextColor(getResources().getColor(R.color.black));
                } else if("2".equals(dateTarget)){
                    daolu_time.setText(getTime(date));
                    dao_time =  getTime(date);
                    daolu_time.setTextColor(getResources().getColor(R.color.black));
                }else if("5".equals(dateTarget)){
                    tvZhuceTime.setText(getTime(date));
                    registerDatetime = getTime(date);
                }else if("6".equals(dateTarget)){
                    tvFazhengTime.setText(getTime(date));
                    issueDatetime = getTime(date);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }


    /**
     * Formats with a new SimpleDateFormat on each call, using the default locale and time zone, so
     * the stored text always has the yyyy-MM-dd form.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    /**
     * 将yyyyMMdd时间格式转化为yyyy-MM-dd时间格式
     * 如：20181108转化为2018-11-08
     */
    public static String formatDate(String dateStr) {
        // Parses with yyyyMMdd and reformats as yyyy-MM-dd. On ParseException it prints the trace
        // and returns "". The parser is lenient by default, so an input with month 13 rolls over
        // into January of the next year instead of failing.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        String dateFormat = "";
        try {
            Date date = sdf1.parse(dateStr);
            dateFormat = sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateFormat;
    }
}
