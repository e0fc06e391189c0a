package com.lanvalor.qingdaopijiu.User;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.lanvalor.qingdaopijiu.Bean.AllAddressBean;
import com.lanvalor.qingdaopijiu.Bean.CityModel;
import com.lanvalor.qingdaopijiu.Bean.DistrictModel;
import com.lanvalor.qingdaopijiu.Bean.PropertysBean;
import com.lanvalor.qingdaopijiu.Bean.ProvinceModel;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.compat.ToolUtils;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lanvalor.qingdaopijiu.utils.MySpecificationTextWatcher;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.GsonUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Driver and vehicle certification form. It binds its views with ButterKnife and fills a
 * three-level province, city and county picker from address data that is cached in preferences.
 */
public class DriverActivity extends BaseActivity {
    @BindView(R.id.cb_driver_auth_trailer_status)
    CheckBox cbDriverAuthTrailerStatus;
    @BindView(R.id.ll_driver_auth_trailer_info_container)
    LinearLayout llDriverAuthTrailerInfoContainer;
    @BindView(R.id.tv_driver_auth_vehicle_license_issuing_organizations)
    EditText tvDriverAuthVehicleLicenseIssuingOrganizations;
    @BindView(R.id.tv_driver_auth_vehicle_license_register_date)
    TextView tvDriverAuthVehicleLicenseRegisterDate;
    @BindView(R.id.tv_driver_auth_county_picker)
    TextView tvDriverAuthCountyPicker;
    @BindView(R.id.ll_driver_auth_power_of_attorney_group)
    LinearLayout llDriverAuthPowerOfAttorneyGroup;
    @BindView(R.id.cb_driver_auth_power_of_positive)
    CheckBox cbDriverAuthPowerOfPositive;
    @BindView(R.id.cb_driver_auth_power_of_negative)
    CheckBox cbDriverAuthPowerOfNegative;
    @BindView(R.id.tv_driver_auth_car_img_badge)
    TextView tvDriverVehicleImgBadge;
    @BindView(R.id.tv_driver_auth_vehicle_license_number_badge)
    TextView tvDriverAuthVehicleLicenseNumberBadge;
    @BindView(R.id.tv_driver_auth_vehicle_license_register_date_badge)
    TextView tvDriverAuthVehicleLicenseRegisterDateBadge;
    @BindView(R.id.tv_driver_auth_work_license_number_badge)
    TextView tvDriverAuthWorkLicenseNumberBadge;
    @BindView(R.id.tv_driver_auth_work_company_badge)
    TextView tvDriverAuthWorkCompanyBadge;
    @BindView(R.id.tv_driver_auth_face_auth_status)
    TextView tv_driver_auth_face_auth_status;
    @BindView(R.id.et_driver_auth_car_owner_name)
    EditText etDriverAuthCarOwnerName;
    @BindView(R.id.et_driver_auth_car_vin)
    EditText etDriverAuthCarVin;
    @BindView(R.id.et_driver_auth_driver_license_issuing_organizations)
    EditText etDriverAuthDriverLicenseIssuingOrganizations;
    @BindView(R.id.et_driver_auth_driver_license_number)
    EditText etDriverAuthDriverLicenseNumber;
    @BindView(R.id.et_driver_auth_driver_name)
    EditText etDriverAuthDriverName;
    @BindView(R.id.et_driver_auth_home_address)
    EditText etDriverAuthHomeAddress;
    @BindView(R.id.tv_driver_auth_identification_number)
    EditText etDriverAuthIdentificationNumber;
    @BindView(R.id.et_driver_auth_license_number)
    EditText etDriverAuthLicenseNumber;
    @BindView(R.id.et_driver_auth_load_weight)
    EditText etDriverAuthLoadWeight;
    @BindView(R.id.et_driver_auth_self_respect)
    EditText etDriverAuthSelfRespect;
    @BindView(R.id.et_driver_auth_total_weight)
    EditText etDriverAuthTotalWeight;
    @BindView(R.id.et_driver_auth_trailer_load_weight)
    EditText etDriverAuthTrailerLoadWeight;
    @BindView(R.id.et_driver_auth_trailer_number)
    EditText etDriverAuthTrailerNumber;
    @BindView(R.id.et_driver_auth_trailer_road_transport)
    EditText etDriverAuthTrailerRoadTransport;
    @BindView(R.id.et_driver_auth_trailer_total_weight)
    EditText etDriverAuthTrailerTotalWeight;
    @BindView(R.id.et_driver_auth_use_character)
    EditText etDriverAuthUseCharacter;
    @BindView(R.id.et_driver_auth_vehicle_license_number)
    EditText etDriverAuthVehicleLicenseNumber;
    @BindView(R.id.et_driver_auth_work_company)
    EditText etDriverAuthWorkCompany;
    @BindView(R.id.et_driver_auth_work_license_number)
    EditText etDriverAuthWorkLicenseNumber;
    @BindView(R.id.et_road_transport_certificate_number)
    EditText etRoadTransportCertificateNumber;
    @BindView(R.id.tv_driver_auth_car_outline_height)
    EditText tvDriverAuthCarOutlineHeight;
    @BindView(R.id.tv_driver_auth_car_outline_length)
    EditText tvDriverAuthCarOutlineLength;
    @BindView(R.id.tv_driver_auth_car_outline_width)
    EditText tvDriverAuthCarOutlineWidth;
    @BindView(R.id.tv_driver_auth_work_license_due_date)
    TextView tvDriverAuthWorkLicenseDueDate;
    @BindView(R.id.tv_driver_auth_work_license_due_date_badge)
    TextView tvDriverAuthWorkLicenseDueDateBadge;
    @BindView(R.id.tv_driver_auth_work_license_img_badge)
    TextView tvDriverAuthWorkLicenseImgBadge;
    @BindView(R.id.tv_driver_auth_work_license_img_status)
    TextView tvDriverAuthWorkLicenseImgStatus;

    /**
     * These region codes and names stay null until the user confirms a choice in the county
     * picker.
     */
    private String mCityCode;
    private String mCityName;
    private String mCountyCode;
    private String mCountyName;
    private String mProvinceCode;
    private String mProvinceName;
    private List<String> mCarBrandOptions = new ArrayList<>();
    private List<String> mCarBrandCodeOptions = new ArrayList<>();
    private List<String> mCardLicenseColorOptions = new ArrayList<>();
    private List<String> mCardLicenseColorCodeOptions = new ArrayList<>();
    private List<String> mCarEnergyTypeOptions = new ArrayList<>();
    private List<String> mCarEnergyTypeCodeOptions = new ArrayList<>();
    private List<String> mCarClassOptions = new ArrayList<>();
    private List<String> mCarClassCodeOptions = new ArrayList<>();
    /**
     * This flag mirrors the positive/negative checkbox pair. It starts true, so the positive
     * choice is assumed until the user changes it.
     */
    private boolean isPowerOfAttorneyChecked = true;
    private int mLightCarCheckStatus = 0;
    private String mViewOtherStatus = "0";
    /**
     * Trailer status is kept as the string "1" or "0" rather than a boolean. Only the trailer
     * checkbox listener changes it.
     */
    private String mTrailerCheckStatus = "0";
    /**
     * This becomes true only after initLinkCounties has built every picker list. If loading fails
     * or the address request errors, it stays false.
     */
    private boolean isAddressLazyOk = false;
    private int mFaceAuthAmount = 0;
    private boolean mFaceAuthSuccess = false;
    private List<String> mProvinceOptions = new ArrayList<>();
    private List<List<String>> mCitiesOptions = new ArrayList<>();
    private List<List<List<String>>> mCountyOptions = new ArrayList<>();

    /**
     * Every watcher and listener is attached before the init calls run. The address data is
     * requested last, through the handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_auth);
        ButterKnife.bind(this);

        setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorred));
        //车长
        tvDriverAuthCarOutlineLength.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("int", true, "", 6), tvDriverAuthCarOutlineLength));
        //车宽
        tvDriverAuthCarOutlineWidth.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("int", true, "", 6), tvDriverAuthCarOutlineWidth));
        //车高
        tvDriverAuthCarOutlineHeight.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("int", true, "", 6), tvDriverAuthCarOutlineHeight));
        //总质量
        etDriverAuthTotalWeight.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("int", true,  "", 10), etDriverAuthTotalWeight));
        //核定载质量
        etDriverAuthLoadWeight.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("int", true,  "", 10), etDriverAuthLoadWeight));
        //整备质量
        etDriverAuthSelfRespect.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("int", true,  "", 10), etDriverAuthSelfRespect));
        // Trailer weights use the same "int" rule with a last argument of 10, like the vehicle
        // weights. The outline dimensions above use 6.
        etDriverAuthTrailerLoadWeight.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("int", true,  "", 10), etDriverAuthTrailerLoadWeight));
        etDriverAuthTrailerTotalWeight.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("int", true,  "", 10), etDriverAuthTrailerTotalWeight));

        //司机姓名
        etDriverAuthDriverName.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), etDriverAuthDriverName));
        //司机身份证号
        etDriverAuthIdentificationNumber.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), etDriverAuthIdentificationNumber));
        //驾驶证号
        etDriverAuthLicenseNumber.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), etDriverAuthLicenseNumber));
        //道路运输证
        etRoadTransportCertificateNumber.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), etRoadTransportCertificateNumber));
        //从业资格证号
        etDriverAuthWorkLicenseNumber.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), etDriverAuthWorkLicenseNumber));
        etDriverAuthDriverLicenseNumber.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), etDriverAuthDriverLicenseNumber));
        etDriverAuthTrailerNumber.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), etDriverAuthTrailerNumber));
        etDriverAuthDriverLicenseIssuingOrganizations.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), etDriverAuthDriverLicenseIssuingOrganizations));
        etDriverAuthVehicleLicenseNumber.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), etDriverAuthVehicleLicenseNumber));
        //车主名称
        etDriverAuthCarOwnerName.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), etDriverAuthCarOwnerName));
        // Free-text fields use a last argument of 255. Numbers and names use 32.
        etDriverAuthUseCharacter.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), etDriverAuthUseCharacter));
        //车辆识别代码
        etDriverAuthCarVin.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), etDriverAuthCarVin));
        //发证机关
        tvDriverAuthVehicleLicenseIssuingOrganizations.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), tvDriverAuthVehicleLicenseIssuingOrganizations));
        //道路运输证
        etDriverAuthTrailerRoadTransport.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), etDriverAuthTrailerRoadTransport));
        etDriverAuthHomeAddress.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), etDriverAuthHomeAddress));
        //所在公司
        etDriverAuthWorkCompany.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), etDriverAuthWorkCompany));

        // For a stored type of "2", every text field is made non-focusable, so the form becomes
        // read-only. Both flags are cleared because setFocusable(false) alone still leaves touch
        // focus possible on some paths. The watchers stay attached.
        if ("2".equals(MyPreferenceManager.getString("type"))) {
            etDriverAuthDriverName.setFocusable(false);
            etDriverAuthDriverName.setFocusableInTouchMode(false);
            etDriverAuthIdentificationNumber.setFocusable(false);
            etDriverAuthIdentificationNumber.setFocusableInTouchMode(false);
            etDriverAuthLicenseNumber.setFocusable(false);
            etDriverAuthLicenseNumber.setFocusableInTouchMode(false);
            etRoadTransportCertificateNumber.setFocusable(false);
            etRoadTransportCertificateNumber.setFocusableInTouchMode(false);
            etDriverAuthWorkLicenseNumber.setFocusable(false);
            etDriverAuthWorkLicenseNumber.setFocusableInTouchMode(false);
            etDriverAuthDriverLicenseNumber.setFocusable(false);
            etDriverAuthDriverLicenseNumber.setFocusableInTouchMode(false);
            etDriverAuthTrailerNumber.setFocusable(false);
            etDriverAuthTrailerNumber.setFocusableInTouchMode(false);
            etDriverAuthDriverLicenseIssuingOrganizations.setFocusable(false);
            etDriverAuthDriverLicenseIssuingOrganizations.setFocusableInTouchMode(false);
            etDriverAuthCarOwnerName.setFocusable(false);
            etDriverAuthCarOwnerName.setFocusableInTouchMode(false);
            etDriverAuthUseCharacter.setFocusable(false);
            etDriverAuthUseCharacter.setFocusableInTouchMode(false);
            etDriverAuthCarVin.setFocusable(false);
            etDriverAuthCarVin.setFocusableInTouchMode(false);
            tvDriverAuthVehicleLicenseIssuingOrganizations.setFocusable(false);
            tvDriverAuthVehicleLicenseIssuingOrganizations.setFocusableInTouchMode(false);
            etDriverAuthVehicleLicenseNumber.setFocusable(false);
            etDriverAuthVehicleLicenseNumber.setFocusableInTouchMode(false);
            etDriverAuthTrailerRoadTransport.setFocusable(false);
            etDriverAuthTrailerRoadTransport.setFocusableInTouchMode(false);
            etDriverAuthHomeAddress.setFocusable(false);
            etDriverAuthHomeAddress.setFocusableInTouchMode(false);
            etDriverAuthWorkCompany.setFocusable(false);
            etDriverAuthWorkCompany.setFocusableInTouchMode(false);

            tvDriverAuthCarOutlineLength.setFocusable(false);
            tvDriverAuthCarOutlineLength.setFocusableInTouchMode(false);
            tvDriverAuthCarOutlineWidth.setFocusable(false);
            tvDriverAuthCarOutlineWidth.setFocusableInTouchMode(false);
            tvDriverAuthCarOutlineHeight.setFocusable(false);
            tvDriverAuthCarOutlineHeight.setFocusableInTouchMode(false);
            etDriverAuthTotalWeight.setFocusable(false);
            etDriverAuthTotalWeight.setFocusableInTouchMode(false);
            etDriverAuthLoadWeight.setFocusable(false);
            etDriverAuthLoadWeight.setFocusableInTouchMode(false);
            etDriverAuthSelfRespect.setFocusable(false);
            etDriverAuthSelfRespect.setFocusableInTouchMode(false);
            etDriverAuthTrailerLoadWeight.setFocusable(false);
            etDriverAuthTrailerLoadWeight.setFocusableInTouchMode(false);
            etDriverAuthTrailerTotalWeight.setFocusable(false);
            etDriverAuthTrailerTotalWeight.setFocusableInTouchMode(false);
        }

        // The power-of-attorney group appears only when the stored flag is exactly "1". An empty
        // or missing value hides it.
        if (ToolUtils.isNotEmpty(MyPreferenceManager.getString("needDriverLicense"))
                && "1".equals(MyPreferenceManager.getString("needDriverLicense"))) {
            llDriverAuthPowerOfAttorneyGroup.setVisibility(View.VISIBLE);
        } else {
            llDriverAuthPowerOfAttorneyGroup.setVisibility(View.GONE);
        }

        // Checking the box shows the trailer fields and unchecking hides them. The visibility and
        // mTrailerCheckStatus always change together.
        cbDriverAuthTrailerStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mTrailerCheckStatus = "1";
                llDriverAuthTrailerInfoContainer.setVisibility(View.VISIBLE);
            } else {
                mTrailerCheckStatus = "0";
                llDriverAuthTrailerInfoContainer.setVisibility(View.GONE);
            }
        });

        // The two power-of-attorney boxes act as a pair where exactly one is checked. Unchecking
        // one checks the other. Calling setChecked on the partner fires the partner's listener,
        // which then calls setChecked back with the state this box already has. CompoundButton
        // does not notify when the state is unchanged, so the chain stops there.
        cbDriverAuthPowerOfPositive.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isPowerOfAttorneyChecked = true;
                cbDriverAuthPowerOfNegative.setChecked(false);
            } else {
                isPowerOfAttorneyChecked = false;
                cbDriverAuthPowerOfNegative.setChecked(true);
            }
        });

        // This mirrors the positive box's listener. Both listeners must keep the flag opposite to
        // this box's state.
        cbDriverAuthPowerOfNegative.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isPowerOfAttorneyChecked = false;
                cbDriverAuthPowerOfPositive.setChecked(false);
            } else {
                isPowerOfAttorneyChecked = true;
                cbDriverAuthPowerOfPositive.setChecked(true);
            }
        });

        loadFieldRequiredSetting();
        intiDatePicker();
        initdata();
        initCarColor();
        initEnergyType();
        initTypeAllow();

        // Loading the address data is deferred to the handler, so onCreate returns before any
        // parsing starts.
        mHandler.sendEmptyMessage(1);
    }
    /**
     * The picker indices are used for both the name lists and mProvinceModels. This works only
     * because initLinkCounties keeps the two structures the same shape. The lists are read as they
     * are when this is called.
     */
    private void showPickerView() {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, (options1, option2, option3, v) -> {
             // The display text joins names with no separator. For a province with no cities, the
             // placeholders add two empty strings, so only the province name shows.
             String tx = mProvinceOptions.get(options1)
                     + mCitiesOptions.get(options1).get(option2)
                     + mCountyOptions.get(options1).get(option2).get(option3);
             tvDriverAuthCountyPicker.setText(tx);

            mProvinceCode = mProvinceModels.get(options1).getCode();
            mCityCode = mProvinceModels.get(options1).getCityList().get(option2).getCode();
            // The county code is taken from the district's zipcode field, not a code field. For a
            // placeholder district it is "".
            mCountyCode = mProvinceModels.get(options1).getCityList().get(option2).getDistrictList().get(option3).getZipcode();

            mProvinceName = mProvinceOptions.get(options1);
            mCityName = mCitiesOptions.get(options1).get(option2);
            mCountyName = mCountyOptions.get(options1).get(option2).get(option3);
        }).setTitleText("")
                .setContentTextSize(20)
                .build();
        pvNoLinkOptions.setPicker(mProvinceOptions, mCitiesOptions, mCountyOptions);
        pvNoLinkOptions.show();
    }

    /**
     * The parsed region tree. initLinkCounties inserts placeholder entries into it so its indices
     * match the option lists.
     */
    private List<ProvinceModel> mProvinceModels;

    /**
     * Once set, this is never cleared, so the loader thread starts at most once per activity.
     */
    private Thread mThread;
    /**
     * The handler is created while the activity is constructed, so it runs on the main thread's
     * looper. Message 1 starts loading and message 2 marks loading as finished.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Repeated message 1 posts are ignored after the first thread exists.
                    if (mThread == null) {
                        mThread = new Thread(() -> initLinkCounties());
                        mThread.start();
                    }
                    break;
                case 2:
                    isAddressLazyOk = true;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * This fetches the full region list, caches the raw response under "AllAddressBean", and then
     * parses it. A failed request is dropped silently.
     */
    private void loadCounties() {
        HashMap<String, String> data1 = new HashMap<>();
        OkgoUtils.get(HttpPath.AreaProvince, data1, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String detailBean) {

                // The response is saved before parsing, so later launches read the cache instead
                // of the network.
                MyPreferenceManager.commitString("AllAddressBean", detailBean);
                initLinkCounties();
            }

            @Override
            public void onTransformError(ErrorBean error) {
            }
        });
    }

    /**
     * This builds the three parallel lists for the picker: province names, city names per
     * province, and county names per city. It runs on the loader thread, or on the request
     * callback after a fetch.
     */
    private void initLinkCounties() { //三级地址联动
        try {
            String json = MyPreferenceManager.getString("AllAddressBean");
            // With no cached JSON, this hands off to the network request and returns. Parsing
            // happens again when the response arrives.
            if (TextUtils.isEmpty(json)) {
                loadCounties();
                return;
            }

            // Any parse failure or null along this chain ends in the catch below. The lists stay
            // partly filled and isAddressLazyOk stays false.
            mProvinceModels =  GsonUtils.fromJson(json, AllAddressBean.class).getData().getRecords();

            for (ProvinceModel area: mProvinceModels) {
                mProvinceOptions.add(area.getName());

                ArrayList<String> cityNames = new ArrayList<>();
                List<List<String>> districtNames = new ArrayList<>();
                List<CityModel> cities = area.getCityList();

                // A province without cities gets one empty city holding one empty district. That
                // keeps option2 and option3 valid at index 0 in both the name lists and the model.
                // Without it, the picker callback would index into an empty list.
                if (cities == null || cities.size() <= 0) {
                    DistrictModel district = new DistrictModel();
                    district.setName("");
                    district.setZipcode("");
                    List<DistrictModel> districts = new ArrayList<>();
                    districts.add(district);

                    CityModel city = new CityModel();
                    city.setName("");
                    city.setCode("");
                    city.setDistrictList(districts);
                    List<CityModel> cityList = new ArrayList<>();
                    cityList.add(city);

                    ArrayList<String> districtNamess = new ArrayList<>();
                    // The model is changed here so that getCityList().get(0) in the picker
                    // callback finds the placeholder.
                    area.setCityList(cityList);
                    cityNames.add("");
                    districtNamess.add("");
                    districtNames.add(districtNamess);
                } else {
                    for (CityModel city : cities) {
                        cityNames.add(city.getName());

                        List<String> districtLists = new ArrayList<>();
                        List<DistrictModel> districts = city.getDistrictList();
                        // This is the same padding one level down. A city without districts gets a
                        // single empty district, so option3 index 0 exists.
                        if (districts == null || districts.size() <= 0) {
                            DistrictModel districtModel = new DistrictModel();
                            districtModel.setName("");
                            districtModel.setZipcode("");
                            List<DistrictModel> districtModels = new ArrayList<>();
                            districtModels.add(districtModel);
                            city.setDistrictList(districtModels);
                            districtLists.add("");
                        } else {
                            for (DistrictModel districtModel : districts) {
                                districtLists.add(districtModel.getName());
                            }
                        }
                        districtNames.add(districtLists);
                    }
                }

                // One entry is added per province, in the same order as mProvinceOptions. All
                // three lists must stay the same length for the picker.
                mCitiesOptions.add(cityNames);
                mCountyOptions.add(districtNames);
            }

            // This runs only after every province is processed, so the flag means the lists are
            // complete.
            mHandler.sendEmptyMessage(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
