package com.lanvalor.qingdaopijiu.User;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.lanvalor.qingdaopijiu.Bean.DriverFieldFromBean;
import com.lanvalor.qingdaopijiu.Bean.ProvinceModel;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import java.util.List;

/**
 * Driver authentication activity: view bindings, picker controls and the
 * form state fields used by the screen.
 */
public class DriverActivity extends BaseActivity {

    @BindView(R.id.et_driver_auth_self_respect)
    EditText etDriverAuthSelfRespect;
    @BindView(R.id.tv_driver_auth_county_picker)
    TextView tvDriverAuthCountyPicker;
    /**
     * The id has a tv_ prefix, but ButterKnife casts the found view to the declared field type, so
     * the layout must define this view as an EditText. Changing only the layout or only this
     * declaration gives a ClassCastException at bind time.
     */
    @BindView(R.id.tv_driver_auth_identification_number)
    EditText etDriverAuthIdentificationNumber;
    @BindView(R.id.et_driver_auth_road_permit_name)
    EditText etDriverAuthRoadPermitName;
    @BindView(R.id.et_driver_auth_work_company)
    EditText etDriverAuthWorkCompany;
    @BindView(R.id.et_driver_auth_vehicle_license_number)
    EditText etDriverAuthVehicleLicenseNumber;
    @BindView(R.id.et_driver_auth_trailer_number)
    EditText etDriverAuthTrailerNumber;
    @BindView(R.id.et_driver_auth_work_license_number)
    EditText etDriverAuthWorkLicenseNumber;
    @BindView(R.id.et_driver_auth_home_address)
    EditText etDriverAuthHomeAddress;
    @BindView(R.id.et_driver_auth_use_character)
    EditText etDriverAuthUseCharacter;
    @BindView(R.id.et_driver_auth_trailer_road_transport)
    EditText etDriverAuthTrailerRoadTransport;
    @BindView(R.id.et_road_transport_certificate_number)
    EditText etRoadTransportCertificateNumber;
    @BindView(R.id.et_driver_auth_load_weight)
    EditText etDriverAuthLoadWeight;
    @BindView(R.id.et_driver_auth_total_weight)
    EditText etDriverAuthTotalWeight;
    @BindView(R.id.et_driver_auth_trailer_load_weight)
    EditText etDriverAuthTrailerLoadWeight;
    @BindView(R.id.et_driver_auth_trailer_total_weight)
    EditText etDriverAuthTrailerTotalWeight;
    @BindView(R.id.et_driver_auth_car_owner_name)
    EditText etDriverAuthCarOwnerName;
    @BindView(R.id.et_driver_auth_car_vin)
    EditText etDriverAuthCarVin;
    @BindView(R.id.et_driver_auth_driver_name)
    EditText etDriverAuthDriverName;
    @BindView(R.id.et_driver_auth_driver_license_number)
    EditText etDriverAuthDriverLicenseNumber;
    @BindView(R.id.et_driver_auth_license_number)
    EditText etDriverAuthLicenseNumber;
    /**
     * The three outline views and the issuing organizations view below also carry tv_ ids while
     * being declared as EditText. The layout must keep them as editable text views for the cast to
     * succeed.
     */
    @BindView(R.id.tv_driver_auth_car_outline_width)
    EditText tvDriverAuthCarOutlineWidth;
    @BindView(R.id.tv_driver_auth_car_outline_length)
    EditText tvDriverAuthCarOutlineLength;
    @BindView(R.id.tv_driver_auth_car_outline_height)
    EditText tvDriverAuthCarOutlineHeight;
    @BindView(R.id.tv_driver_auth_vehicle_license_issuing_organizations)
    EditText tvDriverAuthVehicleLicenseIssuingOrganizations;
    /**
     * The due date is declared as a TextView rather than an EditText, so it shows a value set from
     * code, unlike the typed fields above.
     */
    @BindView(R.id.tv_driver_auth_vehicle_license_due_date)
    TextView tvDriverAuthVehicleLicenseDueDate;
    @BindView(R.id.btn_driver_auth_save)
    Button btnDriverAuthSave;
    @BindView(R.id.tv_driver_auth_trailer_vehicle_img_status)
    TextView tvDriverAuthTrailerVehicleImgStatus;
    @BindView(R.id.tv_driver_auth_trailer_vehicle_license_deputy_page_img_status)
    TextView tvDriverAuthTrailerVehicleLicenseDeputyPageImgStatus;
    @BindView(R.id.tv_driver_auth_trailer_vehicle_license_img_status)
    TextView tvDriverAuthTrailerVehicleLicenseImgStatus;
    @BindView(R.id.tv_driver_auth_trailer_road_transport_certificate_img_status)
    TextView tvDriverAuthTrailerRoadTransportCertificateImgStatus;
    @BindView(R.id.iv_driver_auth_view_other)
    ImageView ivDriverAuthViewOther;
    @BindView(R.id.iv_driver_auth_light_car)
    ImageView ivDriverAuthLightCar;
    @BindView(R.id.tv_driver_auth_light_car)
    TextView tvDriverAuthLightCar;
    @BindView(R.id.tv_driver_auth_power_of_attorney)
    TextView tvDriverAuthPowerOfAttorney;
    @BindView(R.id.cb_driver_auth_power_of_positive)
    CheckBox cbDriverAuthPowerOfPositive;
    @BindView(R.id.cb_driver_auth_power_of_negative)
    CheckBox cbDriverAuthPowerOfNegative;
    @BindView(R.id.tv_driver_auth_car_vin_badge)
    TextView tvDriverAuthCarVinBadge;
    @BindView(R.id.tv_driver_auth_car_owner_name_badge)
    TextView tvDriverAuthCarOwnerNameBadge;
    @BindView(R.id.tv_driver_auth_vehicle_license_issuing_organizations_badge)
    TextView tvDriverAuthVehicleLicenseIssuingOrganizationsBadge;
    @BindView(R.id.tv_driver_auth_vehicle_license_issue_date)
    TextView tvDriverAuthVehicleLicenseIssueDate;
    @BindView(R.id.tv_driver_auth_vehicle_license_issue_date_badge)
    TextView tvDriverAuthVehicleLicenseIssueDateBadge;
    @BindView(R.id.tv_driver_auth_vehicle_license_due_date_badge)
    TextView tvDriverAuthVehicleLicenseDueDateBadge;
    @BindView(R.id.tv_driver_auth_vehicle_class)
    TextView tvDriverAuthVehicleClass;
    @BindView(R.id.tv_driver_auth_vehicle_class_badge)
    TextView tvDriverAuthVehicleClassBadge;
    @BindView(R.id.tv_driver_auth_vehicle_license_color_name_badge)
    TextView tvDriverAuthVehicleLicenseColorNameBadge;
    @BindView(R.id.tv_driver_auth_load_weight_badge)
    TextView tvDriverAuthLoadWeightBadge;
    @BindView(R.id.tv_driver_auth_total_weight_badge)
    TextView tvDriverAuthTotalWeightBadge;
    @BindView(R.id.tv_driver_auth_self_respect_badge)
    TextView tvDriverAuthSelfRespectBadge;
    @BindView(R.id.tv_driver_auth_use_character_badge)
    TextView tvDriverAuthUseCharacterBadge;
    @BindView(R.id.tv_driver_auth_status)
    TextView tvDriverAuthStatus;
    @BindView(R.id.tv_driver_auth_car_img_status)
    TextView tvDriverAuthCarImgStatus;
    @BindView(R.id.tv_driver_auth_vehicle_license_img_status)
    TextView tvDriverAuthVehicleLicenseImgStatus;
    @BindView(R.id.tv_driver_auth_vehicle_license_deputy_page_img_status)
    TextView tvDriverAuthVehicleLicenseDeputyPageImgStatus;
    @BindView(R.id.tv_driver_auth_driver_img_status)
    TextView tvDriverAuthDriverImgStatus;
    @BindView(R.id.tv_driver_auth_identification_front_img_status)
    TextView tvDriverAuthIdentificationFrontImgStatus;
    @BindView(R.id.tv_driver_auth_identification_back_img_status)
    TextView tvDriverAuthIdentificationBackImgStatus;
    @BindView(R.id.tv_driver_auth_driver_license_img_status)
    TextView tvDriverAuthDriverLicenseImgStatus;
    @BindView(R.id.tv_driver_auth_road_transport_certificate_img_status)
    TextView tvDriverAuthRoadTransportCertificateImgStatus;
    @BindView(R.id.tv_driver_auth_safe_duty_insure_img_status)
    TextView tvDriverAuthSafeDutyInsureImgStatus;
    @BindView(R.id.ll_driver_auth_car_img_group)
    LinearLayout llDriverAuthCarImgGroup;
    @BindView(R.id.ll_driver_auth_car_owner_name_group)
    LinearLayout llDriverAuthCarOwnerNameGroup;
    @BindView(R.id.ll_driver_auth_vehicle_license_issuing_organizations_group)
    LinearLayout llDriverAuthVehicleLicenseIssuingOrganizationsGroup;
    @BindView(R.id.ll_driver_auth_vehicle_license_issue_date_group)
    LinearLayout llDriverAuthVehicleLicenseIssueDateGroup;
    @BindView(R.id.ll_driver_auth_vehicle_license_register_date_group)
    LinearLayout llDriverAuthVehicleLicenseRegisterDateGroup;
    @BindView(R.id.ll_driver_auth_vehicle_license_due_date_group)
    LinearLayout llDriverAuthVehicleLicenseDueDateGroup;
    @BindView(R.id.ll_driver_auth_vehicle_class_group)
    LinearLayout llDriverAuthVehicleClassGroup;
    @BindView(R.id.ll_driver_auth_energy_type_name_group)
    LinearLayout llDriverAuthEnergyTypeNameGroup;
    @BindView(R.id.ll_driver_auth_vehicle_license_color_name_group)
    LinearLayout llDriverAuthVehicleLicenseColorNameGroup;
    @BindView(R.id.ll_driver_auth_load_weight_group)
    LinearLayout llDriverAuthLoadWeightGroup;
    @BindView(R.id.ll_driver_auth_total_weight_group)
    LinearLayout llDriverAuthTotalWeightGroup;
    @BindView(R.id.ll_driver_auth_trailer_vehicle_img_group)
    LinearLayout llDriverAuthTrailerVehicleImgGroup;
    @BindView(R.id.ll_driver_auth_vehicle_license_img_group)
    LinearLayout llDriverAuthVehicleLicenseImgGroup;
    @BindView(R.id.ll_driver_auth_vehicle_license_deputy_page_img_group)
    LinearLayout llDriverAuthVehicleLicenseDeputyPageImgGroup;
    @BindView(R.id.ll_driver_auth_driver_img_group)
    LinearLayout llDriverAuthDriverImgGroup;
    @BindView(R.id.ll_driver_auth_identification_front_img_group)
    LinearLayout llDriverAuthIdentificationFrontImgGroup;
    @BindView(R.id.ll_driver_auth_identification_back_img_group)
    LinearLayout llDriverAuthIdentificationBackImgGroup;
    @BindView(R.id.ll_driver_auth_driver_license_img_group)
    LinearLayout llDriverAuthDriverLicenseImgGroup;
    @BindView(R.id.ll_driver_auth_work_license_img_group)
    LinearLayout llDriverAuthWorkLicenseImgGroup;
    @BindView(R.id.ll_driver_auth_road_transport_certificate_img_group)
    LinearLayout llDriverAuthRoadTransportCertificateImgGroup;
    @BindView(R.id.ll_driver_auth_safe_duty_insure_img_group)
    LinearLayout llDriverAuthSafeDutyInsureImgGroup;
    @BindView(R.id.ll_driver_auth_trailer_vehicle_license_img_group)
    LinearLayout llDriverAuthTrailerVehicleLicenseImgGroup;
    @BindView(R.id.ll_driver_auth_trailer_vehicle_license_deputy_page_img_group)
    LinearLayout llDriverAuthTrailerVehicleLicenseDeputyPageImgGroup;
    @BindView(R.id.ll_driver_auth_trailer_road_transport_certificate_img_group)
    LinearLayout llDriverAuthTrailerRoadTransportCertificateImgGroup;
    @BindView(R.id.ll_driver_auth_car_vin_group)
    LinearLayout llDriverAuthCarVinGroup;
    @BindView(R.id.ll_driver_auth_driver_info_container)
    LinearLayout llDriverAuthDriverInfoContainer;
    @BindView(R.id.ll_driver_auth_view_other_group)
    LinearLayout llDriverAuthViewOtherGroup;
    @BindView(R.id.ll_driver_auth_view_other_info_container)
    LinearLayout llDriverAuthViewOtherInfoContainer;
    @BindView(R.id.ll_driver_auth_light_car_group)
    LinearLayout ll_driver_auth_light_car_group;
    @BindView(R.id.ll_driver_auth_light_car_info_group)
    LinearLayout llDriverAuthLightCarInfoGroup;
    @BindView(R.id.ll_driver_auth_trailer_info_container)
    LinearLayout llDriverAuthTrailerInfoContainer;
    @BindView(R.id.tv_driver_auth_energy_type_name_badge)
    TextView tvDriverAuthEnergyTypeNameBadge;
    @BindView(R.id.tv_driver_auth_energy_type_name)
    TextView tvDriverAuthEnergyTypeName;
    @BindView(R.id.ll_driver_auth_power_of_attorney_group)
    LinearLayout llDriverAuthPowerOfAttorneyGroup;
    @BindView(R.id.ll_driver_auth_county_picker_group)
    LinearLayout llDriverAuthCountyPickerGroup;
    @BindView(R.id.tv_driver_auth_county_picker_badge)
    TextView tvDriverAuthCountyPickerBadge;
    @BindView(R.id.tv_driver_auth_classification_name)
    TextView tvDriverAuthVehicleClassificationName;
    @BindView(R.id.ll_driver_auth_classification_name_group)
    LinearLayout llDriverAuthClassificationNameGroup;
    @BindView(R.id.tv_driver_auth_classification_name_badge)
    TextView tvDriverAuthClassificationNameBadge;
    @BindView(R.id.ll_driver_auth_self_respect_group)
    LinearLayout llDriverAuthSelfRespectGroup;
    @BindView(R.id.ll_driver_auth_use_character_group)
    LinearLayout llDriverAuthUseCharacterGroup;
    @BindView(R.id.tv_driver_auth_road_transport_certificate_date)
    TextView tvDriverAuthRoadTransportCertificateDate;
    @BindView(R.id.tv_driver_auth_road_transport_certificate_date_badge)
    TextView tvDriverAuthRoadTransportCertificateDateBadge;
    @BindView(R.id.ll_driver_auth_road_transport_certificate_date_group)
    LinearLayout llDriverAuthRoadTransportCertificateDateGroup;
    @BindView(R.id.ll_driver_auth_driver_license_due_date_group)
    LinearLayout llDriverAuthDriverLicenseDueDateGroup;
    @BindView(R.id.tv_driver_auth_driver_license_due_date_badge)
    TextView tvDriverAuthDriverLicenseDueDateBadge;
    @BindView(R.id.tv_driver_auth_driver_license_due_date)
    TextView tvDriverAuthDriverLicenseDueDate;
    @BindView(R.id.ll_driver_auth_driver_license_from_date_group)
    LinearLayout llDriverAuthDriverLicenseFromDateGroup;
    @BindView(R.id.tv_driver_auth_driver_license_from_date_badge)
    TextView tvDriverAuthDriverLicenseFromDateBadge;
    @BindView(R.id.tv_driver_auth_driver_license_from_date)
    TextView tvDriverAuthDriverLicenseFromDate;
    @BindView(R.id.ll_driver_auth_work_license_due_group)
    LinearLayout llDriverAuthWorkLicenseDueGroup;
    @BindView(R.id.ll_driver_auth_driver_license_issuing_organizations_group)
    LinearLayout llDriverAuthDriverLicenseIssuingOrganizationsGroup;
    @BindView(R.id.tv_driver_auth_driver_license_issuing_organizations_badge)
    TextView tvDriverAuthDriverLicenseIssuingOrganizationsBadge;
    @BindView(R.id.et_driver_auth_driver_license_issuing_organizations)
    EditText etDriverAuthDriverLicenseIssuingOrganizations;
    @BindView(R.id.tv_driver_auth_driver_license_archives_badge)
    TextView tvDriverAuthDriverLicenseArchivesBadge;
    @BindView(R.id.et_driver_auth_driver_license_archives)
    EditText etDriverAuthDriverLicenseArchives;
    @BindView(R.id.ll_driver_auth_face_auth_group)
    LinearLayout llDriverAuthFaceAuthGroup;
    @BindView(R.id.tv_driver_auth_id_card_due_date_hint)
    TextView tvDriverAuthIdCardDueDateHint;
    @BindView(R.id.tv_driver_auth_id_card_due_date)
    TextView tvDriverAuthIdCardDueDate;
    @BindView(R.id.tv_driver_auth_id_card_due_date_badge)
    TextView tvDriverAuthIdCardDueDateBadge;
    @BindView(R.id.tv_driver_auth_driver_name_badge)
    TextView tvDriverAuthDriverNameBadge;
    @BindView(R.id.tv_driver_auth_identification_number_badge)
    TextView tvDriverAuthIdentificationNumberBadge;
    @BindView(R.id.tv_driver_auth_home_address_badge)
    TextView tvDriverAuthHomeAddressBadge;
    @BindView(R.id.tv_driver_auth_driver_license_number_badge)
    TextView tvDriverAuthDriverLicenseNumberBadge;
    @BindView(R.id.tv_driver_auth_license_number_badge)
    TextView tvDriverAuthLicenseNumberBadge;
    @BindView(R.id.tv_driver_auth_driver_img_badge)
    TextView tvDriverAuthDriverImgBadge;
    @BindView(R.id.tv_driver_auth_identification_front_img_badge)
    TextView tvDriverAuthIdentificationFrontImgBadge;
    @BindView(R.id.tv_driver_auth_identification_back_img_badge)
    TextView tvDriverAuthIdentificationBackImgBadge;
    @BindView(R.id.tv_driver_auth_driver_license_img_badge)
    TextView tvDriverAuthDriverLicenseImgBadge;
    @BindView(R.id.tv_driver_auth_road_transport_certificate_img_badge)
    TextView tvDriverAuthRoadTransportCertificateImgBadge;
    @BindView(R.id.tv_driver_auth_safe_duty_insure_img_badge)
    TextView tvDriverAuthSafeDutyInsureImgBadge;
    @BindView(R.id.tv_driver_auth_trailer_number_badge)
    TextView tvDriverAuthTrailerNumberBadge;
    @BindView(R.id.tv_driver_auth_trailer_road_transport_badge)
    TextView tvDriverAuthTrailerRoadTransportBadge;
    @BindView(R.id.tv_road_transport_certificate_number_badge)
    TextView tvDriverAuthRoadTransportCertificateNumberBadge;
    @BindView(R.id.tv_driver_auth_trailer_total_weight_badge)
    TextView tvDriverAuthTrailerTotalWeightBadge;
    @BindView(R.id.tv_driver_auth_trailer_load_weight_badge)
    TextView tvDriverAuthTrailerLoadWeightBadge;
    @BindView(R.id.tv_driver_auth_trailer_vehicle_img_badge)
    TextView tvDriverAuthTrailerVehicleImgBadge;
    @BindView(R.id.tv_driver_auth_trailer_vehicle_license_img_badge)
    TextView tvDriverAuthTrailerVehicleLicenseImgBadge;
    @BindView(R.id.tv_driver_auth_trailer_vehicle_license_deputy_page_img_badge)
    TextView tvDriverAuthTrailerVehicleLicenseDeputyPageImgBadge;
    @BindView(R.id.tv_driver_auth_trailer_road_transport_certificate_img_badge)
    TextView tvDriverAuthTrailerRoadTransportCertificateImgBadge;
    @BindView(R.id.tv_driver_auth_car_outline_badge)
    TextView tvDriverAuthCarOutlineBadge;
    @BindView(R.id.tv_driver_auth_vehicle_license_img_badge)
    TextView tvDriverAuthVehicleLicenseImgBadge;
    @BindView(R.id.tv_driver_auth_vehicle_license_deputy_page_img_badge)
    TextView tvDriverAuthVehicleLicenseDeputyPageImgBadge;
    @BindView(R.id.tv_driver_auth_vehicle_license_color_name)
    TextView tvDriverAuthVehicleLicenseColorName;
    @BindView(R.id.cb_driver_auth_trailer_status)
    CheckBox cbDriverAuthTrailerStatus;
    /**
     * This is a request code for an activity result. It must stay distinct from any other request
     * code this activity handles, so that returning results are not mixed up.
     */
    private static final int IMG_PICKER_CODE = 100;

    /**
     * A single time picker instance serves every date field on the screen. mDatePickType records
     * which field a picked date belongs to, so it has to be set before the picker is shown.
     */
    private TimePickerView timePickerView;
    /**
     * Each options picker holds plain String items. Where a code is needed behind a shown name, it
     * is kept in a separate field further down, such as mVehicleClassificationCode or
     * mEnergyTypeCode.
     */
    private OptionsPickerView<String> mCardClassOptionsPicker;//车牌分类
    private OptionsPickerView<String> mCarBrandOptionsPicker;//车牌品牌
    private OptionsPickerView<String> mCarEnergyTypeOptionsPicker;//车辆动力类型
    private OptionsPickerView<String> mCarLicenseColorOptionsPicker;//车辆底盘颜色
    //市，区信息
    private List<ProvinceModel> mProvinceModels;
    /**
     * Each region level is held as a name and code pair. Update both together, or the shown name
     * and the stored code no longer describe the same place.
     */
    private String mProvinceName;
    private String mProvinceCode;
    private String mCode;
    private String mCityName;
    private String mCityCode;
    private String mCountyName;
    private String mCountyCode;
    /**
     * This code pairs with mVehicleClass, the classification name. Both describe the same
     * classification and must change together.
     */
    private String mVehicleClassificationCode;//车辆分类代号
    private String mRoadTransportCertificateNumber;//道路运输证
    private String mTrailerNumber;//挂车号牌号
    private String mVehicleClass;//车辆类别,车辆分类名称
    /**
     * This code pairs with the name shown in tvDriverAuthEnergyTypeName. Setting one without the
     * other leaves them out of step.
     */
    private String mEnergyTypeCode;//车辆动力类型代号
    private String mRoadPermitName;//车辆主要使用人
    private String mIdentificationNumber;//身份证号
    private String mWorkCompany;//服务所属单位
    private String mVehicleLicenseNumber;//行驶证号
    private String mVehicleLicenseIssuingOrganizations;//行驶证发证机关
    private String mRegisterDate;//车辆注册日期
    private String mVehicleLicenseDueDate;//车辆有效期限
    private String mIssueDate;// 车辆发证日期
    private String mCarVin;//车辆识别代号
    /**
     * This code pairs with the name shown in tvDriverAuthVehicleLicenseColorName and must be
     * updated with it.
     */
    private String mVehicleLicenseColorCode;//车辆底盘颜色代号
    /**
     * The dimensions are held as String. Any numeric use needs parsing and must allow for empty or
     * non-numeric text.
     */
    private String mOutlineWidth;//车辆尺寸 - 宽
    private String mOutlineHight;//车辆尺寸 - 高
    private String mOutlineLength;//车辆尺寸 - 长
    private String mWorkLicense;//从业资格证号
    /**
     * Weight and mass values are Strings as well, so they follow the same parsing rule as the
     * dimensions.
     */
    private String mSelfRespect;//准牵引总质量
    private String mUseCharacter;//使用性质代号
    /**
     * The mTrailer-prefixed weight fields hold the trailer's values and the unprefixed ones hold
     * the main vehicle's. Each pair shares one meaning, which is why their comments are identical.
     */
    private String mTrailerLoadWeight;//批准的载客人数/核定载质量
    private String mLoadWeight;//批准的载客人数/核定载质量
    private String mTotalWeight;//批准的总质量
    private String mTrailerTotalWeight;//批准的总质量
    /**
     * This is the trailer's road transport certificate image, kept apart from
     * mRoadTransportCertificateImg so the two vehicles never share one image.
     */
    private String mTrailerRoadTransportCertificateImg;//大车道路运输证正面
    private String mVehicleOwner;// ---- 车辆 --- 车主
    private String mDriverName;//司机姓名
    private String mDriverLicenseNumber;//驾驶证号
    private String mDriverLicenseArchives;//驾驶证档案编号
    private String mRoadTransportCertificateDate;//道路运输证有效期
    private String mDriverLicenseDueDate;//驾驶证有效期
    private String mWorkLicenseDueDate;//从业资格证 有效期
    private String mDriverLicenseFromDate;//驾驶证号持证日期
    private String licenseNumber;
    private String mDriverLicenseIssuingOrganizations;//驾驶证发证机关
    /**
     * Every image side is kept in its own field. Front and back, and main and deputy pages, are
     * never stored together, so each one is cleared or replaced on its own.
     */
    private String mVehicleImg;//小车车辆正面
    private String mVehicleLicenseImg;//小车行驶证正面
    private String mVehicleLicenseDeputyPageImg;//小车行驶证副页正面
    private String mDriverImg;//司机正面
    private String mIdentificationFrontImg;//身份证正面
    private String mIdentificationBackImg;//身份证反面
    private String mDriverLicenseImg;//驾驶证正面

    private String mWorkLicenseImg;//从业资格证 主页
    private String mRoadTransportCertificateImg;//道路运输证
    private String mSafeDutyInsureImg;//安全责任险保单

    private String mTrailerVehicleImg;//大车挂车车辆正面
    private String mTrailerVehicleLicenseImg;//大车车辆行驶证正面
    private String mTrailerVehicleLicenseDeputyPageImg;//大车车辆行驶证副页正面

    /**
     * The identifier stays set after a pick. It should be reassigned before each new date
     * selection so that a result is not written into the previous field.
     */
    private String mDatePickType;//选择日期按钮标识

    /**
     * These are Handler message codes and must differ from each other, because the message code
     * alone decides which branch handles a message.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private Thread mThread;
    public static final int TOTAL_FACE = 5;

    private DriverFieldFromBean driverFieldFromBean;
}
