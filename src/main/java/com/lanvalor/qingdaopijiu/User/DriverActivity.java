/*
 * Drives the driver and vehicle certification form from load to submit. On start it fetches the
 * required-field configuration and, after that parses, the saved driver record, which pre-fills
 * the inputs and locks any section whose status is 1 or 3. Four dictionary requests fill
 * single-column pickers, and a worker thread builds province, city and county lists from cached
 * address JSON. Each photo tap opens MineAuthImageActivity, whose result stores an image path and
 * copies any OCR values into the form. Saving checks the configuration (skipped when the stored
 * "type" is "2"), then needs a passed face comparison, and finally PUTs every value as one flat
 * map.
 */
package com.lanvalor.qingdaopijiu.User;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanvalor.qingdaopijiu.Authen.MineAuthImageActivity;
import com.lanvalor.qingdaopijiu.Bean.AllAddressBean;
import com.lanvalor.qingdaopijiu.Bean.BusStyleBean;
import com.lanvalor.qingdaopijiu.Bean.CityModel;
import com.lanvalor.qingdaopijiu.Bean.DistrictModel;
import com.lanvalor.qingdaopijiu.Bean.DriverAuthInfo;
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
import com.lanvalor.qingdaopijiu.Waybill.WayWebActivity;
import com.lanvalor.qingdaopijiu.activity.FaceLivenessExpActivity;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.app.BaseApp;
import com.lanvalor.qingdaopijiu.compat.HttpResponse;
import com.lanvalor.qingdaopijiu.compat.JsonConvert;
import com.lanvalor.qingdaopijiu.compat.OkGoCompat;
import com.lanvalor.qingdaopijiu.compat.ToolUtils;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.ImageUtils;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lanvalor.qingdaopijiu.utils.MySpecificationTextWatcher;
import com.lanvalor.qingdaopijiu.utils.Validation;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.xu.xbase.tools.JsonUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Driver authentication activity: view bindings, picker controls and the
 * form state fields used by the screen.
 *
 * Driver and vehicle certification form. It binds its views with ButterKnife and fills a
 * three-level province, city and county picker from address data that is cached in preferences.
 *
 * Holds four dictionary-backed choices, each kept as a pair of parallel lists: display names and
 * their matching codes.
 *
 * 司机认证
 *
 * Driver and vehicle certification form. Saving requires a passed face check. When the stored
 * "type" preference is "2", all field validation and date or option editing are blocked, and
 * saving only updates face authentication.
 *
 * Driver and vehicle certification form, filled from captured document photos, their OCR data, and
 * a liveness check.
 */
public class DriverActivity extends BaseActivity {

    /**
     * Curb-weight input. onCreate gives it an "int" MySpecificationTextWatcher with limit 10 and
     * makes it unfocusable for type "2". Its text is copied into mSelfRespect on save, and
     * vehicle-license deputy-page OCR can overwrite it with the unit letters stripped.
     */
    @BindView(R.id.et_driver_auth_self_respect)
    EditText etDriverAuthSelfRespect;
    /**
     * Shows the chosen region as province, city and county names joined with no separator. It is
     * written by the three-level picker, by the saved record, or by ID-card front OCR. Only the
     * m*Code fields behind it are submitted, never this text.
     */
    @BindView(R.id.tv_driver_auth_county_picker)
    TextView tvDriverAuthCountyPicker;
    /**
     * Holds the ID number. Save and the face-check tap both test it with Validation.isIdCard
     * whenever it is non-empty, and the configuration can also make it required. A successful
     * submit stores it in preferences as "idCard" with spaces removed.
     */
    @BindView(R.id.tv_driver_auth_identification_number)
    EditText etDriverAuthIdentificationNumber;
    /**
     * Main-user name field. It is locked when the record's roadPermitNumberStatus is 1 or 3. Its
     * text is trimmed into mRoadPermitName only on the non-type-"2" save path.
     */
    @BindView(R.id.et_driver_auth_road_permit_name)
    EditText etDriverAuthRoadPermitName;
    @BindView(R.id.et_driver_auth_work_company)
    EditText etDriverAuthWorkCompany;
    /**
     * Vehicle-license file number. Deputy-page OCR (type "15") can fill it. It is locked and
     * unlocked together with the rest of the vehicle-license section by setXingShiZhengEnable.
     */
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
    /**
     * Plate number input. Unlike most fields, save always requires it and checks it with
     * AppUtils.is_Car_number_NO, whatever the configuration says. A successful submit stores it in
     * preferences as "deviceNo".
     */
    @BindView(R.id.et_driver_auth_license_number)
    EditText etDriverAuthLicenseNumber;
    /**
     * Outline width, one of three dimension inputs. All three must be non-empty when the
     * configuration's dimension flag is 1. Deputy-page OCR fills them by splitting its "LxWxH"
     * text.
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
     * Vehicle-license due date display. It is filled from the record, and the date picker writes
     * it when mDatePickType is "3". An overdue "vehicle" entry turns it red until a new date is
     * picked.
     */
    @BindView(R.id.tv_driver_auth_vehicle_license_due_date)
    TextView tvDriverAuthVehicleLicenseDueDate;
    /**
     * Save button. Failure paths in the upload, face-comparison and submit callbacks set it
     * clickable again.
     */
    @BindView(R.id.btn_driver_auth_save)
    Button btnDriverAuthSave;
    /**
     * Trailer photo status. Once the record or a new photo supplies a path, it reads as uploaded
     * in the normal text colour.
     */
    @BindView(R.id.tv_driver_auth_trailer_vehicle_img_status)
    TextView tvDriverAuthTrailerVehicleImgStatus;
    @BindView(R.id.tv_driver_auth_trailer_vehicle_license_deputy_page_img_status)
    TextView tvDriverAuthTrailerVehicleLicenseDeputyPageImgStatus;
    @BindView(R.id.tv_driver_auth_trailer_vehicle_license_img_status)
    TextView tvDriverAuthTrailerVehicleLicenseImgStatus;
    @BindView(R.id.tv_driver_auth_trailer_road_transport_certificate_img_status)
    TextView tvDriverAuthTrailerRoadTransportCertificateImgStatus;
    /**
     * Arrow icon for the "view other" section. The zheng drawable is shown while the section is
     * open and the dao drawable while it is closed, matching mViewOtherStatus.
     */
    @BindView(R.id.iv_driver_auth_view_other)
    ImageView ivDriverAuthViewOther;
    /**
     * Arrow for the light-car details group. It follows mLightCarCheckStatus, which the config
     * load and the group tap both toggle.
     */
    @BindView(R.id.iv_driver_auth_light_car)
    ImageView ivDriverAuthLightCar;
    @BindView(R.id.tv_driver_auth_light_car)
    TextView tvDriverAuthLightCar;
    /**
     * Tapping this text opens the authorization letter in WayWebActivity.
     */
    @BindView(R.id.tv_driver_auth_power_of_attorney)
    TextView tvDriverAuthPowerOfAttorney;
    /**
     * Agree box for the authorization letter. It is kept as the opposite of the decline box by the
     * paired listeners in onCreate.
     */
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
    /**
     * Shows the review state from the record's authStatus, which can be 0 to 3. Any other value
     * leaves the layout text unchanged.
     */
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
    /**
     * Vehicle-photo click target. Like the other *ImgGroup layouts it opens MineAuthImageActivity.
     * When it is disabled, Android does not run its click handler.
     */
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
    /**
     * Container for the "view other" block. The arrow tap, three configuration flags and a record
     * with a trailer can all open it.
     */
    @BindView(R.id.ll_driver_auth_view_other_info_container)
    LinearLayout llDriverAuthViewOtherInfoContainer;
    @BindView(R.id.ll_driver_auth_light_car_group)
    LinearLayout ll_driver_auth_light_car_group;
    /**
     * Light-car details body. The config load opens it when any of seven fields is required, and
     * the light-car group tap toggles it after that.
     */
    @BindView(R.id.ll_driver_auth_light_car_info_group)
    LinearLayout llDriverAuthLightCarInfoGroup;
    /**
     * Trailer details body. It is shown exactly while cbDriverAuthTrailerStatus is checked, and
     * that checkbox's listener keeps the two in step.
     */
    @BindView(R.id.ll_driver_auth_trailer_info_container)
    LinearLayout llDriverAuthTrailerInfoContainer;
    @BindView(R.id.tv_driver_auth_energy_type_name_badge)
    TextView tvDriverAuthEnergyTypeNameBadge;
    @BindView(R.id.tv_driver_auth_energy_type_name)
    TextView tvDriverAuthEnergyTypeName;
    /**
     * Authorization-letter row. onCreate shows it only when the stored "needDriverLicense"
     * preference is "1".
     */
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
    /**
     * Archives badge. Besides marking the field, its visibility decides at save time whether the
     * archives number is required, because it mirrors the configuration's driverLicenseArchives
     * flag.
     */
    @BindView(R.id.tv_driver_auth_driver_license_archives_badge)
    TextView tvDriverAuthDriverLicenseArchivesBadge;
    @BindView(R.id.et_driver_auth_driver_license_archives)
    EditText etDriverAuthDriverLicenseArchives;
    /**
     * Face-check entry. Tapping it validates the name and ID and then starts liveness detection,
     * unless the check has already passed.
     */
    @BindView(R.id.ll_driver_auth_face_auth_group)
    LinearLayout llDriverAuthFaceAuthGroup;
    /**
     * Hint shown only when the record's overDueType contains "idCard". Back-side OCR that yields
     * an expiry date hides it again.
     */
    @BindView(R.id.tv_driver_auth_id_card_due_date_hint)
    TextView tvDriverAuthIdCardDueDateHint;
    /**
     * ID-card due date. No member field backs it: save and submit read this TextView's text
     * directly, and back-side OCR or date type "7" write it.
     */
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
    /**
     * Trailer checkbox. Its listener writes "0" or "1" into mTrailerCheckStatus, which gates the
     * trailer checks and is submitted as vehicleDTO.isHasTrailer.
     */
    @BindView(R.id.cb_driver_auth_trailer_status)
    CheckBox cbDriverAuthTrailerStatus;
    /**
     * Request code for every document-photo launch. onActivityResult then tells the documents
     * apart by the returned extra_image_type, not by request code.
     */
    private static final int IMG_PICKER_CODE = 100;

    /**
     * One shared date picker for all eight date targets. Which field a picked date lands in
     * depends on mDatePickType at the moment of selection.
     */
    private TimePickerView timePickerView;
    /**
     * Stays null until the "vehicleTypeAllow" dictionary arrives, and stays null if that
     * dictionary has no list. While it is null, the class-group tap does nothing.
     */
    private OptionsPickerView<String> mCardClassOptionsPicker;//车牌分类
    /**
     * Built from the "vehicleClassification" dictionary by initBankOptionsPicker. A selection
     * writes mVehicleClassificationCode.
     */
    private OptionsPickerView<String> mCarBrandOptionsPicker;//车牌品牌
    /**
     * Built by initEnergyTypeOptionsPicker once the energy dictionary loads. A selection sets
     * mEnergyTypeCode and the shown name.
     */
    private OptionsPickerView<String> mCarEnergyTypeOptionsPicker;//车辆动力类型
    /**
     * Plate-colour picker. It remains null until initCarColor succeeds, and the colour-group tap
     * checks for that before calling show.
     */
    private OptionsPickerView<String> mCarLicenseColorOptionsPicker;//车辆底盘颜色
    //市，区信息
    private List<ProvinceModel> mProvinceModels;
    /**
     * Province name and code come from one of three sources: the picker, the saved record or
     * ID-front OCR. Whichever wrote last is what submit sends.
     */
    private String mProvinceName;
    private String mProvinceCode;
    /**
     * Vehicle code taken from the record's vehicleVO. submit sends it as "code", so it is null
     * when the record had no vehicle.
     */
    private String mCode;
    private String mCityName;
    private String mCityCode;
    private String mCountyName;
    private String mCountyCode;
    /**
     * Classification code. It is set by the classification picker, the saved record or
     * road-transport-certificate OCR. When the configuration's classificationCode flag is 1, save
     * requires it.
     */
    private String mVehicleClassificationCode;//车辆分类代号
    private String mRoadTransportCertificateNumber;//道路运输证
    private String mTrailerNumber;//挂车号牌号
    /**
     * Despite the comment, the class picker and OCR store a code here while the TextView shows the
     * name. A saved record stores its vehicleClass value as-is.
     */
    private String mVehicleClass;//车辆类别,车辆分类名称
    private String mEnergyTypeCode;//车辆动力类型代号
    private String mRoadPermitName;//车辆主要使用人
    private String mIdentificationNumber;//身份证号
    private String mWorkCompany;//服务所属单位
    private String mVehicleLicenseNumber;//行驶证号
    private String mVehicleLicenseIssuingOrganizations;//行驶证发证机关
    /**
     * Registration date in yyyy-MM-dd. It comes from the record, from date type "5", or from
     * vehicle-license OCR run through formatDate.
     */
    private String mRegisterDate;//车辆注册日期
    private String mVehicleLicenseDueDate;//车辆有效期限
    private String mIssueDate;// 车辆发证日期
    private String mCarVin;//车辆识别代号
    /**
     * Plate-colour code. The colour picker, the record or certificate OCR set it, and save
     * requires it when the vehicleLicenseColor flag is 1.
     */
    private String mVehicleLicenseColorCode;//车辆底盘颜色代号
    /**
     * The three outline strings are read from their EditTexts on save. Before that, record load
     * and OCR keep them in step with the views.
     */
    private String mOutlineWidth;//车辆尺寸 - 宽
    private String mOutlineHight;//车辆尺寸 - 高
    private String mOutlineLength;//车辆尺寸 - 长
    private String mWorkLicense;//从业资格证号
    private String mSelfRespect;//准牵引总质量
    private String mUseCharacter;//使用性质代号
    private String mTrailerLoadWeight;//批准的载客人数/核定载质量
    private String mLoadWeight;//批准的载客人数/核定载质量
    private String mTotalWeight;//批准的总质量
    private String mTrailerTotalWeight;//批准的总质量
    private String mTrailerRoadTransportCertificateImg;//大车道路运输证正面
    private String mVehicleOwner;// ---- 车辆 --- 车主
    private String mDriverName;//司机姓名
    private String mDriverLicenseNumber;//驾驶证号
    private String mDriverLicenseArchives;//驾驶证档案编号
    /**
     * Road-transport-certificate due date. Only the record or date type "0" set it, because the
     * certificate OCR branch does not touch it.
     */
    private String mRoadTransportCertificateDate;//道路运输证有效期
    private String mDriverLicenseDueDate;//驾驶证有效期
    /**
     * Work-license due date. Date type "1" sets it, and so does work-license OCR after its
     * validity text is stripped and reformatted.
     */
    private String mWorkLicenseDueDate;//从业资格证 有效期
    private String mDriverLicenseFromDate;//驾驶证号持证日期
    /**
     * Plate number copied from etDriverAuthLicenseNumber on save. It is sent as
     * vehicleDTO.licenseNumber and saved to "deviceNo" after a successful submit.
     */
    private String licenseNumber;
    private String mDriverLicenseIssuingOrganizations;//驾驶证发证机关
    /**
     * Each image field below holds the path either from the saved record or from
     * MineAuthImageActivity. The same value is passed back as extra_image_path when its group is
     * tapped again.
     */
    private String mVehicleImg;//小车车辆正面
    private String mVehicleLicenseImg;//小车行驶证正面
    private String mVehicleLicenseDeputyPageImg;//小车行驶证副页正面
    /**
     * Driver photo path (type "6"). It is required only when the driverImg flag is 1, and no OCR
     * is read for it.
     */
    private String mDriverImg;//司机正面
    /**
     * ID-front path. Besides being submitted, it is sent as identificationImg to the face
     * comparison, so the face-check tap requires it when configured.
     */
    private String mIdentificationFrontImg;//身份证正面
    private String mIdentificationBackImg;//身份证反面
    private String mDriverLicenseImg;//驾驶证正面

    private String mWorkLicenseImg;//从业资格证 主页
    private String mRoadTransportCertificateImg;//道路运输证
    private String mSafeDutyInsureImg;//安全责任险保单

    /**
     * Trailer image paths. Save checks them only when mTrailerCheckStatus is "1", but submit
     * always sends them.
     */
    private String mTrailerVehicleImg;//大车挂车车辆正面
    private String mTrailerVehicleLicenseImg;//大车车辆行驶证正面
    private String mTrailerVehicleLicenseDeputyPageImg;//大车车辆行驶证副页正面

    /**
     * Selects the date target of the shared picker, from "0" to "7". Each date-group tap in
     * onClick sets it just before calling show.
     */
    private String mDatePickType;//选择日期按钮标识

    /**
     * Handler message that starts the address-building thread.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    /**
     * Posted by initLinkCounties when all three option lists are built, and it sets
     * isAddressLazyOk.
     */
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    /**
     * Address worker thread. Being non-null is what blocks a second start, and loadCounties clears
     * it on a network error so a later tap can retry.
     */
    private Thread mThread;
    public static final int TOTAL_FACE = 5;

    /**
     * Required-field configuration. It is null until loadFieldRequiredSetting parses, and both
     * save and the face-check tap stop with a "loading" toast while it is null.
     */
    private DriverFieldFromBean driverFieldFromBean;
    @BindView(R.id.tv_driver_auth_vehicle_license_register_date)
    TextView tvDriverAuthVehicleLicenseRegisterDate;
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
    @BindView(R.id.tv_driver_auth_work_license_due_date)
    TextView tvDriverAuthWorkLicenseDueDate;
    @BindView(R.id.tv_driver_auth_work_license_due_date_badge)
    TextView tvDriverAuthWorkLicenseDueDateBadge;
    @BindView(R.id.tv_driver_auth_work_license_img_badge)
    TextView tvDriverAuthWorkLicenseImgBadge;
    @BindView(R.id.tv_driver_auth_work_license_img_status)
    TextView tvDriverAuthWorkLicenseImgStatus;
    /**
     * Each name list is index-aligned with its code list. A picker returns the row index, and the
     * same index then reads the code, e.g. row 2 gives mCarBrandOptions.get(2) with
     * mCarBrandCodeOptions.get(2).
     */
    private List<String> mCarBrandOptions = new ArrayList<>();
    private List<String> mCarBrandCodeOptions = new ArrayList<>();
    private List<String> mCardLicenseColorOptions = new ArrayList<>();
    private List<String> mCardLicenseColorCodeOptions = new ArrayList<>();
    private List<String> mCarEnergyTypeOptions = new ArrayList<>();
    private List<String> mCarEnergyTypeCodeOptions = new ArrayList<>();
    private List<String> mCarClassOptions = new ArrayList<>();
    private List<String> mCarClassCodeOptions = new ArrayList<>();
    /**
     * Starts true to match the default check state assumed for the agree box. Save stops with a
     * toast while it is false.
     */
    private boolean isPowerOfAttorneyChecked = true;
    /**
     * 0 means the light-car details are collapsed and 1 means expanded. The config load may set it
     * before any tap.
     */
    private int mLightCarCheckStatus = 0;
    /**
     * String flag, "0" for closed and "1" for open. The record sets it to "1" when a trailer
     * exists, so the first tap after that closes the section.
     */
    private String mViewOtherStatus = "0";
    /**
     * "1" while the trailer box is checked, otherwise "0". submit strips spaces from it before
     * sending.
     */
    private String mTrailerCheckStatus = "0";
    /**
     * Becomes true only on the main-thread handler after the lists are complete. The region picker
     * refuses to open before that.
     */
    private boolean isAddressLazyOk = false;
    /**
     * Counts failed face comparisons in this activity instance only. Once it reaches 5, further
     * face checks are refused and the count is reported by putFaceAuthError.
     */
    private int mFaceAuthAmount = 0;
    /**
     * True after a passed comparison or when the record's verifyIdentityStatus is 1 or 3. Save
     * goes ahead only when it is true.
     */
    private boolean mFaceAuthSuccess = false;
    /**
     * Three parallel option tables. Index i of mProvinceOptions pairs with mCitiesOptions.get(i)
     * and mCountyOptions.get(i), and with mProvinceModels.get(i) for the codes.
     */
    private List<String> mProvinceOptions = new ArrayList<>();
    private List<List<String>> mCitiesOptions = new ArrayList<>();
    private List<List<List<String>>> mCountyOptions = new ArrayList<>();
    /**
     * Main-thread handler. It starts the address worker and receives its completion flag, so
     * isAddressLazyOk is only written on this thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // MSG_LOAD_DATA starts the worker at most once per live thread reference.
            // MSG_LOAD_SUCCESS just marks the lists ready.
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Repeated MSG_LOAD_DATA posts are ignored after the first thread exists.
                    if (mThread == null) {
                        // initLinkCounties parses and builds lists off the main thread. It reports
                        // back only through mHandler.
                        mThread = new Thread(() -> initLinkCounties());
                        mThread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isAddressLazyOk = true;
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Order matters here: the views must be bound before the watchers and listeners are attached.
     * The network loads then start, and the address thread is requested last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_auth);
        ButterKnife.bind(this);

        // Sets the status bar to the app's red colour through the BaseActivity helper.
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
        // The two trailer weight inputs get the same "int", limit-10 watcher as the main vehicle
        // weights.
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
        // The remaining text inputs use "" properties with a limit of 32 or 255, passed to
        // MySpecificationTextWatcher along with the view it watches.
        etDriverAuthDriverLicenseNumber.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), etDriverAuthDriverLicenseNumber));
        etDriverAuthTrailerNumber.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), etDriverAuthTrailerNumber));
        etDriverAuthDriverLicenseIssuingOrganizations.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), etDriverAuthDriverLicenseIssuingOrganizations));
        etDriverAuthVehicleLicenseNumber.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), etDriverAuthVehicleLicenseNumber));
        //车主名称
        etDriverAuthCarOwnerName.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), etDriverAuthCarOwnerName));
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

        // The stored "type" value "2" locks every text input against focus, so it can be seen but
        // not typed in. The date and option pickers are blocked separately in onClick with a
        // toast.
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

            // Dimension and weight inputs are locked as well for type "2".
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

        // The authorization-letter row is shown only when the flag is exactly "1". Any other
        // value, or an empty one, hides it.
        if (ToolUtils.isNotEmpty(MyPreferenceManager.getString("needDriverLicense"))
                && "1".equals(MyPreferenceManager.getString("needDriverLicense"))) {
            llDriverAuthPowerOfAttorneyGroup.setVisibility(View.VISIBLE);
        } else {
            llDriverAuthPowerOfAttorneyGroup.setVisibility(View.GONE);
        }

        // Keeps the trailer flag and the container visibility in step. Programmatic setChecked
        // calls in handlerDriverAuthInfoResponse go through this listener too.
        cbDriverAuthTrailerStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mTrailerCheckStatus = "1";
                llDriverAuthTrailerInfoContainer.setVisibility(View.VISIBLE);
            } else {
                mTrailerCheckStatus = "0";
                llDriverAuthTrailerInfoContainer.setVisibility(View.GONE);
            }
        });

        // The two boxes act as a pair. Example: checking the agree box sets the flag true and
        // unchecks decline, whose listener then sets the flag true and calls setChecked(true) on
        // agree. Agree is already checked, so no further callback fires and the loop stops.
        cbDriverAuthPowerOfPositive.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isPowerOfAttorneyChecked = true;
                cbDriverAuthPowerOfNegative.setChecked(false);
            } else {
                isPowerOfAttorneyChecked = false;
                cbDriverAuthPowerOfNegative.setChecked(true);
            }
        });

        // Mirror of the agree listener. Checking decline makes the flag false and unchecks agree,
        // and unchecking decline re-checks agree.
        cbDriverAuthPowerOfNegative.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isPowerOfAttorneyChecked = false;
                cbDriverAuthPowerOfPositive.setChecked(false);
            } else {
                isPowerOfAttorneyChecked = true;
                cbDriverAuthPowerOfPositive.setChecked(true);
            }
        });

        // The configuration request also chains the record load, so badges and required flags
        // exist before the record fills the fields. The four dictionary requests run independently
        // of each other.
        loadFieldRequiredSetting();
        intiDatePicker();
        initdata();
        initCarColor();
        initEnergyType();
        initTypeAllow();

        // Asks the handler to start the worker. If the cache is empty, the worker fetches the
        // address data first.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }
    /**
     * Builds a new three-wheel picker on each call from the prepared option tables and shows it.
     * The selection listener fills both names and codes.
     */
    private void showPickerView() {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, (options1, option2, option3, v) -> {
             // Shown text joins the three names, so a placeholder city and county built by
             // initLinkCounties adds nothing. Example: province "A" with no cities gives "A" + ""
             // + "" = "A".
             String tx = mProvinceOptions.get(options1)
                     + mCitiesOptions.get(options1).get(option2)
                     + mCountyOptions.get(options1).get(option2).get(option3);
             tvDriverAuthCountyPicker.setText(tx);

            // Codes are taken from the model lists by the same indices. The county uses
            // getZipcode, not getCode.
            mProvinceCode = mProvinceModels.get(options1).getCode();
            mCityCode = mProvinceModels.get(options1).getCityList().get(option2).getCode();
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
     * Fetches the area tree with no parameters and caches the raw response under "AllAddressBean",
     * so later starts can build the tables from preferences without a network call.
     */
    private void loadCounties() {
        HashMap<String, String> data1 = new HashMap<>();
        OkgoUtils.get(HttpPath.AreaProvince, data1, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String detailBean) {

                // The cache is written before parsing, so initLinkCounties reads this same JSON
                // back on its next pass.
                MyPreferenceManager.commitString("AllAddressBean", detailBean);
                initLinkCounties();
            }

            @Override
            public void onTransformError(ErrorBean error) {
                // Clearing the thread reference lets the next MSG_LOAD_DATA, sent by a region tap,
                // start a fresh attempt.
                mThread = null;
            }
        });
    }

    /**
     * Turns the cached JSON into mProvinceModels plus three parallel name tables. Empty levels are
     * padded with "" so every province has at least one city and every city at least one county.
     */
    private void initLinkCounties() { //三级地址联动
        try {
            String json = MyPreferenceManager.getString("AllAddressBean");
            // With no cache, it requests the data and returns. The network callback calls this
            // method again once the response is stored.
            if (TextUtils.isEmpty(json)) {
                loadCounties();
                return;
            }

            // Records is the province list. A malformed payload throws and lands in the catch
            // below, leaving the tables partly filled or empty.
            mProvinceModels =  GsonUtils.fromJson(json, AllAddressBean.class).getData().getRecords();

            // Rows are appended in model order, which keeps province index i aligned across all
            // four lists.
            for (ProvinceModel area: mProvinceModels) {
                mProvinceOptions.add(area.getName());

                ArrayList<String> cityNames = new ArrayList<>();
                List<List<String>> districtNames = new ArrayList<>();
                List<CityModel> cities = area.getCityList();

                // A province without cities gets one synthetic city holding one synthetic
                // district, both named "" with code "". The picker's get(option2).get(option3)
                // calls and the code lookups in showPickerView then stay in range.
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
                    // The placeholder is written back into the model, because showPickerView reads
                    // the codes from mProvinceModels and not from the name tables.
                    area.setCityList(cityList);
                    cityNames.add("");
                    districtNamess.add("");
                    districtNames.add(districtNamess);
                } else {
                    for (CityModel city : cities) {
                        cityNames.add(city.getName());

                        List<String> districtLists = new ArrayList<>();
                        List<DistrictModel> districts = city.getDistrictList();
                        // Same padding one level down. A city without districts gets one ""
                        // district, so a pick there sets mCountyCode to "", and save treats that
                        // as empty when the area is required.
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
                        // Each city contributes exactly one district-name list, even when it is
                        // padded, so city index and district-list index stay equal.
                        districtNames.add(districtLists);
                    }
                }

                mCitiesOptions.add(cityNames);
                mCountyOptions.add(districtNames);
            }

            // Reached only when every province has been processed. Any exception skips it, so
            // isAddressLazyOk stays false.
            mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Loads the license plate colors from the dictionary service and fills the picker
    private void initCarColor() {
        // The "vehicleLicenseColor" dictionary fills the colour name and code lists. Only the
        // first data entry's dictList is read. The picker is built only when that list is
        // non-null, so an empty response leaves it null.
        HashMap<String, String> params = new HashMap<>();
        params.put("types", "vehicleLicenseColor");

        OkgoUtils.get(HttpPath.IDCARD, params,
                new MyStringCallback() {
                    @Override
                    public void onTransformError(ErrorBean errorBean) {

                    }

                    @Override
                    public void onTransformSuccess(String transformSuccess) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(transformSuccess);
                            // Reparses the string through a JSONObject and then Gson into
                            // BusStyleBean. The JSONObject step throws JSONException for text that
                            // is not a JSON object.
                            BusStyleBean busStyleBean = GsonUtil.gsonIntance().gsonToBean(obj.toString(), BusStyleBean.class);
                            if (busStyleBean.getData().get(0).getDictList() != null) {
                                for (BusStyleBean.DataBean.DictListBean pub : busStyleBean.getData().get(0).getDictList()) {
                                    String name = pub.getName();
                                    String code = pub.getCode();
                                    mCardLicenseColorOptions.add(name);
                                    mCardLicenseColorCodeOptions.add(code);
                                }
                                    // The picker is built after the loop finishes, so setPicker
                                    // receives the complete list.
                                    initCarColorOptionsPicker();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Loads the "vehicleTypeAllow" dictionary into mCarClassOptions and its codes, then builds the
     * class picker from them.
     */
    private void initTypeAllow() {
        HashMap<String, String> params = new HashMap<>();
        params.put("types", "vehicleTypeAllow");

        OkgoUtils.get(HttpPath.IDCARD, params,
                new MyStringCallback() {
                    @Override
                    public void onTransformError(ErrorBean errorBean) {

                    }

                    @Override
                    public void onTransformSuccess(String transformSuccess) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(transformSuccess);
                            BusStyleBean busStyleBean = GsonUtil.gsonIntance().gsonToBean(obj.toString(), BusStyleBean.class);
                            if (busStyleBean.getData().get(0).getDictList() != null) {
                                for (BusStyleBean.DataBean.DictListBean pub : busStyleBean.getData().get(0).getDictList()) {
                                    String name = pub.getName();
                                    String code = pub.getCode();
                                    mCarClassOptions.add(name);
                                    mCarClassCodeOptions.add(code);
                                }
                                    initTypeAllowOptionsPicker();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Loads the "vehicleEnergyType" dictionary into the energy name and code lists, then builds
     * the energy picker.
     */
    private void initEnergyType() {
        HashMap<String, String> params = new HashMap<>();
        params.put("types", "vehicleEnergyType");

        OkgoUtils.get(HttpPath.IDCARD, params,
                new MyStringCallback() {
                    @Override
                    public void onTransformError(ErrorBean errorBean) {

                    }

                    @Override
                    public void onTransformSuccess(String transformSuccess) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(transformSuccess);
                            BusStyleBean busStyleBean = GsonUtil.gsonIntance().gsonToBean(obj.toString(), BusStyleBean.class);
                            if (busStyleBean.getData().get(0).getDictList() != null) {
                                for (BusStyleBean.DataBean.DictListBean pub : busStyleBean.getData().get(0).getDictList()) {
                                    String name = pub.getName();
                                    String code = pub.getCode();
                                    mCarEnergyTypeOptions.add(name);
                                    mCarEnergyTypeCodeOptions.add(code);
                                }
                                    initEnergyTypeOptionsPicker();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Requests the "vehicleClassification" dictionary and fills mCarBrandOptions and
     * mCarBrandCodeOptions. initBankOptionsPicker then builds the picker that sets
     * mVehicleClassificationCode.
     */
    private void initdata() {
        //    车辆类型
        HashMap<String, String> params = new HashMap<>();
        params.put("types", "vehicleClassification");

        OkgoUtils.get(HttpPath.IDCARD, params,
                new MyStringCallback() {
                    @Override
                    public void onTransformError(ErrorBean errorBean) {

                    }

                    @Override
                    public void onTransformSuccess(String transformSuccess) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(transformSuccess);
                            BusStyleBean busStyleBean = GsonUtil.gsonIntance().gsonToBean(obj.toString(), BusStyleBean.class);
                            if (busStyleBean.getData().get(0).getDictList() != null) {
                                for (BusStyleBean.DataBean.DictListBean pub : busStyleBean.getData().get(0).getDictList()) {
                                    String name = pub.getName();
                                    String code = pub.getCode();
                                    mCarBrandOptions.add(name);
                                    mCarBrandCodeOptions.add(code);
                                }
                                    initBankOptionsPicker();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the driver field configuration. In it, a flag equal to 1 shows a red badge and makes
     * the field required at save time. After the badges are set, it starts the record load.
     */
    private void loadFieldRequiredSetting() {
        HashMap<String, String> params = new HashMap<>();
        params.put("fieldFrom", "driver");
        OkgoUtils.get(HttpPath.FieldRequiredSettingFindByFieldFrom, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(final String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // The parsed bean is kept in a field, because save and the face-check tap read
                    // the flags again later.
                    driverFieldFromBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), DriverFieldFromBean.class);
                    DriverFieldFromBean.DataBean data = driverFieldFromBean.getData();
                    // The light-car group opens automatically when any of these seven fields is
                    // required, so the required inputs are visible. Otherwise it starts collapsed.
                    if (data.getDriverIssuingOrganizations() == 1 ||
                            data.getVehicleIssuingOrganizations() == 1 ||
                            data.getVehicleClass() == 1 ||
                            data.getVin() == 1 ||
                            data.getIssueDate() == 1 ||
                            data.getRegisterDate() == 1 ||
                            data.getUseCharacter() == 1) {
                        llDriverAuthLightCarInfoGroup.setVisibility(View.VISIBLE);
                        ivDriverAuthLightCar.setImageResource(R.drawable.bg_zheng_sanjiao);
                        mLightCarCheckStatus = 1;
                    } else {
                        ivDriverAuthLightCar.setImageResource(R.drawable.bg_dao_sanjiao);
                        llDriverAuthLightCarInfoGroup.setVisibility(View.GONE);
                        mLightCarCheckStatus = 0;
                    }
                    // From here on, each flag maps one-to-one to a badge: 1 shows it and any other
                    // value hides it.
                    if (data.getDriverLicenseArchives() == 1) {
                        tvDriverAuthDriverLicenseArchivesBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthDriverLicenseArchivesBadge.setVisibility(View.GONE);
                    }
                    if (data.getDriverIssuingOrganizations() == 1) {
                        tvDriverAuthDriverLicenseIssuingOrganizationsBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthDriverLicenseIssuingOrganizationsBadge.setVisibility(View.GONE);
                    }
                    if (data.getVehicleIssuingOrganizations() == 1) {
                        tvDriverAuthVehicleLicenseIssuingOrganizationsBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthVehicleLicenseIssuingOrganizationsBadge.setVisibility(View.GONE);
                    }
                    if (data.getDriverLicenseDueDate() == 1) {
                        tvDriverAuthDriverLicenseDueDateBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthDriverLicenseDueDateBadge.setVisibility(View.GONE);
                    }
                    if (data.getVehicleClass() == 1) {
                        tvDriverAuthVehicleClassBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthVehicleClassBadge.setVisibility(View.GONE);
                    }
                    if (data.getVin() == 1) {
                        tvDriverAuthCarVinBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthCarVinBadge.setVisibility(View.GONE);
                    }
                    if (data.getIssueDate() == 1) {
                        tvDriverAuthVehicleLicenseIssueDateBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthVehicleLicenseIssueDateBadge.setVisibility(View.GONE);
                    }
                    if (data.getRegisterDate() == 1) {
                        tvDriverAuthVehicleLicenseRegisterDateBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthVehicleLicenseRegisterDateBadge.setVisibility(View.GONE);
                    }
                    if (data.getOwner() == 1) {
                        tvDriverAuthCarOwnerNameBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthCarOwnerNameBadge.setVisibility(View.GONE);
                    }
                    if (data.getLoadWeight() == 1) {
                        tvDriverAuthLoadWeightBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthLoadWeightBadge.setVisibility(View.GONE);
                    }
                    if (data.getUseCharacter() == 1) {
                        tvDriverAuthUseCharacterBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthUseCharacterBadge.setVisibility(View.GONE);
                    }
                    if (data.getDriverLicenseFromDate() == 1) {
                        tvDriverAuthDriverLicenseFromDateBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthDriverLicenseFromDateBadge.setVisibility(View.GONE);
                    }
                    if (data.getVehicleLicenseColor() == 1) {
                        tvDriverAuthVehicleLicenseColorNameBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthVehicleLicenseColorNameBadge.setVisibility(View.GONE);
                    }
                    if (data.getWorkLicense() == 1) {
                        tvDriverAuthWorkLicenseNumberBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthWorkLicenseNumberBadge.setVisibility(View.GONE);
                    }
                    if (data.getDriverLicense() == 1) {
                        tvDriverAuthDriverLicenseNumberBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthDriverLicenseNumberBadge.setVisibility(View.GONE);
                    }
                    if (data.getVehicleEnergyType() == 1) {
                        tvDriverAuthEnergyTypeNameBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthEnergyTypeNameBadge.setVisibility(View.GONE);
                    }
                    if (data.getHomeAddress() == 1) {
                        tvDriverAuthHomeAddressBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthHomeAddressBadge.setVisibility(View.GONE);
                    }
                    if (data.getAreaList() == 1) {
                        tvDriverAuthCountyPickerBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthCountyPickerBadge.setVisibility(View.GONE);
                    }
                    if (data.getVehicleLicense() == 1) {
                        tvDriverAuthVehicleLicenseNumberBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthVehicleLicenseNumberBadge.setVisibility(View.GONE);
                    }
                    if (data.getRoadTransportCertificateNumber() == 1) {
                        tvDriverAuthRoadTransportCertificateNumberBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthRoadTransportCertificateNumberBadge.setVisibility(View.GONE);
                    }
                    if (data.getWorkCompany() == 1) {
                        tvDriverAuthWorkCompanyBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthWorkCompanyBadge.setVisibility(View.GONE);
                    }
                    if (data.getClassificationCode() == 1) {
                        tvDriverAuthClassificationNameBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthClassificationNameBadge.setVisibility(View.GONE);
                    }
                    if (data.getTotalWeight() == 1) {
                        tvDriverAuthTotalWeightBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthTotalWeightBadge.setVisibility(View.GONE);
                    }
                    if (data.getName() == 1) {
                        tvDriverAuthDriverNameBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthDriverNameBadge.setVisibility(View.GONE);
                    }
                    if (data.getIdentificationNumber() == 1) {
                        tvDriverAuthIdentificationNumberBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthIdentificationNumberBadge.setVisibility(View.GONE);
                    }
                    if (data.getVehicleLicenseDueDate() == 1) {
                        tvDriverAuthVehicleLicenseDueDateBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthVehicleLicenseDueDateBadge.setVisibility(View.GONE);
                    }
                    if (data.getDimension() == 1) {
                        tvDriverAuthCarOutlineBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthCarOutlineBadge.setVisibility(View.GONE);
                    }
                    // Three flags also open the "view other" container, because their inputs live
                    // inside it. mViewOtherStatus and the arrow are not changed here.
                    if (data.getWorkLicenseDueDate() == 1) {
                        tvDriverAuthWorkLicenseDueDateBadge.setVisibility(View.VISIBLE);
                        llDriverAuthViewOtherInfoContainer.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthWorkLicenseDueDateBadge.setVisibility(View.GONE);
                    }
                    if (data.getRoadTransportCertificateDate() == 1) {
                        tvDriverAuthRoadTransportCertificateDateBadge.setVisibility(View.VISIBLE);
                        llDriverAuthViewOtherInfoContainer.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthRoadTransportCertificateDateBadge.setVisibility(View.GONE);
                    }
                    if (data.getSelfRespect() == 1) {
                        tvDriverAuthSelfRespectBadge.setVisibility(View.VISIBLE);
                        llDriverAuthViewOtherInfoContainer.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthSelfRespectBadge.setVisibility(View.GONE);
                    }
                    if (data.getIdentificationImg() == 1) {
                        tvDriverAuthIdentificationFrontImgBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthIdentificationFrontImgBadge.setVisibility(View.GONE);
                    }
                    if (data.getIdentificationBackImg() == 1) {
                        tvDriverAuthIdentificationBackImgBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthIdentificationBackImgBadge.setVisibility(View.GONE);
                    }
                    if (data.getDriverImg() == 1) {
                        tvDriverAuthDriverImgBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthDriverImgBadge.setVisibility(View.GONE);
                    }
                    if (data.getDriverLicenseImg() == 1) {
                        tvDriverAuthDriverLicenseImgBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthDriverLicenseImgBadge.setVisibility(View.GONE);
                    }
                    if (data.getWorkLicenseImg() == 1) {
                        tvDriverAuthWorkLicenseImgBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthWorkLicenseImgBadge.setVisibility(View.GONE);
                    }
                    if (data.getVehicleLicenseImg() == 1) {
                        tvDriverAuthVehicleLicenseImgBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthVehicleLicenseImgBadge.setVisibility(View.GONE);
                    }
                    if (data.getVehicleImg() == 1) {
                        tvDriverVehicleImgBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverVehicleImgBadge.setVisibility(View.GONE);
                    }
                    if (data.getRoadTransportCertificateImg() == 1) {
                        tvDriverAuthRoadTransportCertificateImgBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthRoadTransportCertificateImgBadge.setVisibility(View.GONE);
                    }
                    if (data.getSafeDutyInsureImg() == 1) {
                        tvDriverAuthSafeDutyInsureImgBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthSafeDutyInsureImgBadge.setVisibility(View.GONE);
                    }
                    if (data.getTrailerNum() == 1) {
                        tvDriverAuthTrailerNumberBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthTrailerNumberBadge.setVisibility(View.GONE);
                    }
                    if (data.getTrailerRoadTransport() == 1) {
                        tvDriverAuthTrailerRoadTransportBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthTrailerRoadTransportBadge.setVisibility(View.GONE);
                    }
                    if (data.getTrailerVehicleLicenseImg() == 1) {
                        tvDriverAuthTrailerVehicleLicenseImgBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthTrailerVehicleLicenseImgBadge.setVisibility(View.GONE);
                    }
                    if (data.getTrailerVehicleImg() == 1) {
                        tvDriverAuthTrailerVehicleImgBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthTrailerVehicleImgBadge.setVisibility(View.GONE);
                    }
                    if (data.getTrailerRoadTransportCertificateImg() == 1) {
                        tvDriverAuthTrailerRoadTransportCertificateImgBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthTrailerRoadTransportCertificateImgBadge.setVisibility(View.GONE);
                    }
                    if (data.getTrailerTotalWeight() == 1) {
                        tvDriverAuthTrailerTotalWeightBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthTrailerTotalWeightBadge.setVisibility(View.GONE);
                    }
                    if (data.getTrailerLoadWeight() == 1) {
                        tvDriverAuthTrailerLoadWeightBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthTrailerLoadWeightBadge.setVisibility(View.GONE);
                    }
                    if (data.getTrailerVehicleLicenseDeputyPageImg() == 1) {
                        tvDriverAuthTrailerVehicleLicenseDeputyPageImgBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthTrailerVehicleLicenseDeputyPageImgBadge.setVisibility(View.GONE);
                    }
                    if (data.getIdCardDueDate() == 1) {
                        tvDriverAuthIdCardDueDateBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthIdCardDueDateBadge.setVisibility(View.GONE);
                    }
                    if (data.getVehicleLicenseDeputyPageImg() == 1) {
                        tvDriverAuthVehicleLicenseDeputyPageImgBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthVehicleLicenseDeputyPageImgBadge.setVisibility(View.GONE);
                    }
                    // The record is loaded only after the configuration parses successfully. A
                    // config error leaves the form empty and save blocked.
                    loadDriverAuthInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean body) {
            }
        });
    }

    /**
     * Fetches the saved driver record through OkGo's Rx adapter. The response passes
     * observerCodeCheckAndMapping on the IO thread before it reaches the main thread. Loading
     * turns on at subscribe and off in either outcome.
     */
    private void loadDriverAuthInfo() {
        HashMap<String, String> params = new HashMap<>();
        OkGoCompat.<HttpResponse<DriverAuthInfo>>get(HttpPath.info, params)
                .converter(new JsonConvert<HttpResponse<DriverAuthInfo>>() {
                })
                .adapt(new ObservableBody<HttpResponse<DriverAuthInfo>>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> loading(true))
                .as(bindLifecycle())
                .subscribe(driverAuthInfo -> {
                    loading(false);
                    handlerDriverAuthInfoResponse(driverAuthInfo);
                }, throwable -> {
                    loading(false);
                    throwable.printStackTrace();
                });
    }


    /**
     * Turns the vehicle-license section on or off as a whole: photos, plate, owner, VIN, dates,
     * weights, dimensions and energy type. It is locked for statuses 1 and 3 and reopened when
     * "vehicle" is overdue.
     */
    private void setXingShiZhengEnable(boolean able) {
        llDriverAuthVehicleLicenseImgGroup.setEnabled(able);
        llDriverAuthVehicleLicenseDeputyPageImgGroup.setEnabled(able);
        etDriverAuthLicenseNumber.setEnabled(able);
        etDriverAuthCarOwnerName.setEnabled(able);
        etDriverAuthUseCharacter.setEnabled(able);
        etDriverAuthCarVin.setEnabled(able);
        llDriverAuthVehicleLicenseRegisterDateGroup.setEnabled(able);
        llDriverAuthVehicleLicenseIssueDateGroup.setEnabled(able);
        etDriverAuthLoadWeight.setEnabled(able);
        etDriverAuthTotalWeight.setEnabled(able);
        tvDriverAuthCarOutlineLength.setEnabled(able);
        tvDriverAuthCarOutlineWidth.setEnabled(able);
        tvDriverAuthCarOutlineHeight.setEnabled(able);
        llDriverAuthEnergyTypeNameGroup.setEnabled(able);
        etDriverAuthVehicleLicenseNumber.setEnabled(able);
        llDriverAuthVehicleLicenseDueDateGroup.setEnabled(able);
    }

    /**
     * Same on/off switch for the road-transport-certificate section, including the classification
     * and plate-colour pickers.
     */
    private void setDaoluEnable(boolean able) {
        llDriverAuthRoadTransportCertificateImgGroup.setEnabled(able);
        etRoadTransportCertificateNumber.setEnabled(able);
        llDriverAuthClassificationNameGroup.setEnabled(able);
        llDriverAuthVehicleLicenseColorNameGroup.setEnabled(able);
        llDriverAuthRoadTransportCertificateDateGroup.setEnabled(able);
    }

    /**
     * Copies the record into views and member fields. Status codes 1 and 3 lock a section and mark
     * its photos passed, and overDueType entries then turn dates red and can reopen sections.
     */
    private void handlerDriverAuthInfoResponse(DriverAuthInfo bean) {
        // Statuses start at -1. With no extend block, every image present in the record shows the
        // "not passed" text in red.
        int verifyIdentityStatus = -1;
        int driverLicenseStatus = -1;
        int roadPermitStatus = -1;
        int roadTransportCertificateStatus = -1;
        int vehicleLicenseStatus = -1;
        int workLicenseNumberStatus = -1;

        // Maps the overall review state 0 to 3 onto four fixed labels.
        int authStatus = bean.getAuthStatus();
        if (authStatus == 0) {
            tvDriverAuthStatus.setText("未审核");
        } else if (authStatus == 1) {
            tvDriverAuthStatus.setText("审核中");
        } else if (authStatus == 2) {
            tvDriverAuthStatus.setText("审核未通过");
        } else if (authStatus == 3) {
            tvDriverAuthStatus.setText("审核通过");
        }
        etDriverAuthDriverName.setText(bean.getName());
        etDriverAuthIdentificationNumber.setText(bean.getIdentificationNumber());
        etDriverAuthWorkLicenseNumber.setText(bean.getWorkLicense());
        etDriverAuthWorkCompany.setText(bean.getWorkCompany());
        etDriverAuthHomeAddress.setText(bean.getHomeAddress());
        tvDriverAuthIdCardDueDate.setText(bean.getIdCardDueDate());
        DriverAuthInfo.QpDriverExtend extend = bean.getQpDriverExtend();
        if (extend != null) {
            etDriverAuthDriverLicenseArchives.setText(extend.getDriverLicenseArchives());
            etDriverAuthRoadPermitName.setText(extend.getRoadPermitName());
            driverLicenseStatus = extend.getDriverLicenseStatus();
            // Statuses 1 and 3 lock the driver-license inputs. Any other value, including -1,
            // leaves them editable.
            if (driverLicenseStatus == 1
                    || driverLicenseStatus == 3) {
                etDriverAuthDriverLicenseNumber.setEnabled(false);
                llDriverAuthVehicleClassGroup.setEnabled(false);
                llDriverAuthDriverLicenseDueDateGroup.setEnabled(false);
                llDriverAuthDriverLicenseFromDateGroup.setEnabled(false);
                etDriverAuthDriverLicenseArchives.setEnabled(false);
                llDriverAuthDriverLicenseImgGroup.setEnabled(false);
            }

            roadPermitStatus = extend.getRoadPermitNumberStatus();
            if (roadPermitStatus == 1
                    || roadPermitStatus == 3) {
                etDriverAuthRoadPermitName.setEnabled(false);
            }

            roadTransportCertificateStatus = extend.getRoadTransportCertificateNumberStatus();
            if (roadTransportCertificateStatus == 1
                    || roadTransportCertificateStatus == 3) {
                setDaoluEnable(false);
            }
            vehicleLicenseStatus = extend.getVehicleLicenseStatus();
            if (vehicleLicenseStatus == 1
                    || vehicleLicenseStatus == 3) {
                setXingShiZhengEnable(false);
            }
            workLicenseNumberStatus = extend.getWorkLicenseStatus();
            if (workLicenseNumberStatus == 1
                    || workLicenseNumberStatus == 3) {
                llDriverAuthWorkLicenseImgGroup.setEnabled(false);
                etDriverAuthWorkLicenseNumber.setEnabled(false);
                llDriverAuthWorkLicenseDueGroup.setEnabled(false);
            }
            // A verify status of 1 or 3 counts as an already passed face check. It locks the
            // identity fields and region, so save goes straight to submit.
            verifyIdentityStatus = extend.getVerifyIdentityStatus();
            if (verifyIdentityStatus == 1
                    || verifyIdentityStatus == 3) {
                mFaceAuthSuccess = true;
                tv_driver_auth_face_auth_status.setTextColor(getResources().getColor(R.color.black));
                tv_driver_auth_face_auth_status.setText("人脸核验已通过");
                etDriverAuthDriverName.setEnabled(false);
                etDriverAuthIdentificationNumber.setEnabled(false);
                etDriverAuthHomeAddress.setEnabled(false);
                tvDriverAuthIdCardDueDate.setEnabled(false);
                llDriverAuthCountyPickerGroup.setEnabled(false);
                llDriverAuthIdentificationBackImgGroup.setEnabled(false);
                llDriverAuthIdentificationFrontImgGroup.setEnabled(false);
            } else {
                mFaceAuthSuccess = false;
            }
        }
        // Fills the region at the deepest level present. Example: empty county but city "C1" gives
        // province and city only, so mCountyCode stays null.
        if (ToolUtils.isNotEmpty(bean.getCountyCode())) {
            mProvinceCode = bean.getProvinceCode();
            mProvinceName = bean.getProvinceName();
            mCityCode = bean.getCityCode();
            mCityName = bean.getCityName();
            mCountyCode = bean.getCountyCode();
            mCountyName = bean.getCountyName();
            tvDriverAuthCountyPicker.setText(mProvinceName + mCityName + mCountyName);
        } else if (ToolUtils.isNotEmpty(bean.getCityCode())) {
            mProvinceCode = bean.getProvinceCode();
            mProvinceName = bean.getProvinceName();
            mCityCode = bean.getCityCode();
            mCityName = bean.getCityName();
            tvDriverAuthCountyPicker.setText(mProvinceName + mCityName);
        } else if (ToolUtils.isNotEmpty(bean.getProvinceCode())) {
            mProvinceCode = bean.getProvinceCode();
            mProvinceName = bean.getProvinceName();
            tvDriverAuthCountyPicker.setText(mProvinceName);
        }
        // The classification is shown only when a code exists, so a name without a code is
        // ignored.
        if (ToolUtils.isNotEmpty(bean.getVehicleClassificationCode())) {
            tvDriverAuthVehicleClassificationName.setText(bean.getVehicleClassificationName());
            mVehicleClassificationCode = bean.getVehicleClassificationCode();
        }

        if (ToolUtils.isNotEmpty(bean.getDriverLicenseDueDate())) {
            tvDriverAuthDriverLicenseDueDate.setText(bean.getDriverLicenseDueDate());
            mDriverLicenseDueDate = bean.getDriverLicenseDueDate();
        }
        if (ToolUtils.isNotEmpty(bean.getDriverLicenseFromDate())) {
            tvDriverAuthDriverLicenseFromDate.setText(bean.getDriverLicenseFromDate());
            mDriverLicenseFromDate = bean.getDriverLicenseFromDate();
        }
        if (ToolUtils.isNotEmpty(bean.getWorkLicenseDueDate())) {
            mWorkLicenseDueDate = bean.getWorkLicenseDueDate();
            tvDriverAuthWorkLicenseDueDate.setText(bean.getWorkLicenseDueDate());
        }
        if (ToolUtils.isNotEmpty(bean.getVehicleClass())) {
            tvDriverAuthVehicleClass.setText(bean.getVehicleClass());
            mVehicleClass = bean.getVehicleClass();
        }
        etDriverAuthDriverLicenseNumber.setText(bean.getDriverLicense());
        etDriverAuthDriverLicenseIssuingOrganizations.setText(bean.getIssuingOrganizations());

        // Colours for passed and failed photo status text, shared by all the review-driven
        // branches below.
        int strCordIssuccess=getResources().getColor(R.color.tx_color);
        int strCordError=getResources().getColor(R.color.red);
        // Photo status text depends on the matching section status: 1 or 3 reads passed, anything
        // else reads not passed. The path is kept either way.
        if (ToolUtils.isNotEmpty(bean.getIdentificationImg())) {
            mIdentificationFrontImg = bean.getIdentificationImg();
            if (verifyIdentityStatus == 1
                    || verifyIdentityStatus == 3) {
                tvDriverAuthIdentificationFrontImgStatus.setText("司机身份证正面照已通过");
                tvDriverAuthIdentificationFrontImgStatus.setTextColor(strCordIssuccess);
            } else {
                tvDriverAuthIdentificationFrontImgStatus.setText("司机身份证正面照未通过");
                tvDriverAuthIdentificationFrontImgStatus.setTextColor(strCordError);
            }
        }
        if (ToolUtils.isNotEmpty(bean.getIdentificationBackImg())) {
            mIdentificationBackImg = bean.getIdentificationBackImg();
            if (verifyIdentityStatus == 1
                    || verifyIdentityStatus == 3) {
                tvDriverAuthIdentificationBackImgStatus.setText("司机身份证反面照已通过");
                tvDriverAuthIdentificationBackImgStatus.setTextColor(strCordIssuccess);
            } else {
                tvDriverAuthIdentificationBackImgStatus.setText("司机身份证反面照未通过");
                tvDriverAuthIdentificationBackImgStatus.setTextColor(strCordError);
            }
        }
        // Driver and insurance photos have no review status, so they always read as uploaded.
        if (ToolUtils.isNotEmpty(bean.getDriverImg())) {
            mDriverImg = bean.getDriverImg();
            tvDriverAuthDriverImgStatus.setText("司机照片已上传");
            tvDriverAuthDriverImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
        }
        if (ToolUtils.isNotEmpty(bean.getDriverLicenseImg())) {
            mDriverLicenseImg = bean.getDriverLicenseImg();
            if (driverLicenseStatus == 1
                    || driverLicenseStatus == 3) {
                tvDriverAuthDriverLicenseImgStatus.setText("机动车驾驶证图片已通过");
                tvDriverAuthDriverLicenseImgStatus.setTextColor(strCordIssuccess);
            } else {
                tvDriverAuthDriverLicenseImgStatus.setText("机动车驾驶证图片未通过");
                tvDriverAuthDriverLicenseImgStatus.setTextColor(strCordError);
            }
        }

        if (ToolUtils.isNotEmpty(bean.getWorkLicenseImg())) {
            mWorkLicenseImg = bean.getWorkLicenseImg();
            if (workLicenseNumberStatus == 1
                    || workLicenseNumberStatus == 3) {
                tvDriverAuthWorkLicenseImgStatus.setText("道路运输从业资格证照片已通过");
                tvDriverAuthWorkLicenseImgStatus.setTextColor(strCordIssuccess);
            } else {
                tvDriverAuthWorkLicenseImgStatus.setText("道路运输从业资格证照片未通过");
                tvDriverAuthWorkLicenseImgStatus.setTextColor(strCordError);
            }
        }

        if (ToolUtils.isNotEmpty(bean.getSafeDutyInsureImg())) {
            mSafeDutyInsureImg = bean.getSafeDutyInsureImg();
            tvDriverAuthSafeDutyInsureImgStatus.setText("安全责任险照片已上传");
            tvDriverAuthSafeDutyInsureImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
        }
        // The "work", "driver" and "idCard" keys are handled here. "road" and "vehicle" are
        // checked only inside the vehicle block below, so they are ignored when vehicleVO is null.
        List<String> overDueType = bean.getOverDueType();
        if (overDueType != null && overDueType.contains("work")) {
            tvDriverAuthWorkLicenseDueDate.setTextColor(getResources().getColor(R.color.red));
            tvDriverAuthWorkLicenseImgStatus.setTextColor(getResources().getColor(R.color.red));
        }
        if (overDueType != null && overDueType.contains("driver")) {
            tvDriverAuthDriverLicenseDueDate.setTextColor(getResources().getColor(R.color.red));
            tvDriverAuthDriverLicenseImgStatus.setTextColor(getResources().getColor(R.color.red));
        }
        if (overDueType != null && overDueType.contains("idCard")) {
            tvDriverAuthIdCardDueDate.setTextColor(getResources().getColor(R.color.red));
            tvDriverAuthIdCardDueDateHint.setVisibility(View.VISIBLE);
            tvDriverAuthIdentificationFrontImgStatus.setTextColor(getResources().getColor(R.color.red));
            tvDriverAuthIdentificationBackImgStatus.setTextColor(getResources().getColor(R.color.red));
        }
        //车辆信息
        DriverAuthInfo.VehicleVOBean mVehicleVOBean = bean.getVehicleVO();
        // Vehicle data is optional. Without it, mCode and all vehicle fields stay null.
        if (mVehicleVOBean != null) {
            mCode = mVehicleVOBean.getCode();
            etDriverAuthVehicleLicenseNumber.setText(mVehicleVOBean.getVehicleLicense());
            etDriverAuthLicenseNumber.setText(mVehicleVOBean.getLicenseNumber());
            etRoadTransportCertificateNumber.setText(mVehicleVOBean.getRoadTransportCertificateNumber());
            if (ToolUtils.isNotEmpty(mVehicleVOBean.getVehicleLicenseDueDate())) {
                tvDriverAuthVehicleLicenseDueDate.setText(mVehicleVOBean.getVehicleLicenseDueDate());
                mVehicleLicenseDueDate = mVehicleVOBean.getVehicleLicenseDueDate();
            }
            if (ToolUtils.isNotEmpty(mVehicleVOBean.getRoadTransportCertificateDate())) {
                tvDriverAuthRoadTransportCertificateDate.setText(mVehicleVOBean.getRoadTransportCertificateDate());
                mRoadTransportCertificateDate = mVehicleVOBean.getRoadTransportCertificateDate();
            }

            // A trailer value of 0 closes both the trailer and "view other" sections. Any other
            // value opens both and checks the box, whose listener writes the same "1".
            if (mVehicleVOBean.getIsHasTrailer() == 0) {
                mTrailerCheckStatus = "0";
                mViewOtherStatus = "0";
                cbDriverAuthTrailerStatus.setChecked(false);
                llDriverAuthTrailerInfoContainer.setVisibility(View.GONE);
                ivDriverAuthViewOther.setImageResource(R.drawable.bg_dao_sanjiao);
            } else {
                mTrailerCheckStatus = "1";
                cbDriverAuthTrailerStatus.setChecked(true);
                mViewOtherStatus = "1";
                llDriverAuthTrailerInfoContainer.setVisibility(View.VISIBLE);
                llDriverAuthViewOtherInfoContainer.setVisibility(View.VISIBLE);
                ivDriverAuthViewOther.setImageResource(R.drawable.bg_zheng_sanjiao);
            }

            etDriverAuthTrailerNumber.setText(mVehicleVOBean.getTrailerNum());
            etDriverAuthTrailerRoadTransport.setText(mVehicleVOBean.getTrailerRoadTransport());
            if (ToolUtils.isNotEmpty(mVehicleVOBean.getVehicleLicenseImg())) {
                mVehicleLicenseImg = mVehicleVOBean.getVehicleLicenseImg();
                if (vehicleLicenseStatus == 1
                        || vehicleLicenseStatus == 3) {
                    tvDriverAuthVehicleLicenseImgStatus.setText("车辆行驶证正页照片已通过");
                    tvDriverAuthVehicleLicenseImgStatus.setTextColor(strCordIssuccess);
                } else {
                    tvDriverAuthVehicleLicenseImgStatus.setText("车辆行驶证正页照片未通过");
                    tvDriverAuthVehicleLicenseImgStatus.setTextColor(strCordError);
                }
            }
            if (ToolUtils.isNotEmpty(mVehicleVOBean.getVehicleLicenseDeputyPageImg())) {
                mVehicleLicenseDeputyPageImg = mVehicleVOBean.getVehicleLicenseDeputyPageImg();
                if (vehicleLicenseStatus == 1
                        || vehicleLicenseStatus == 3) {
                    tvDriverAuthVehicleLicenseDeputyPageImgStatus.setText("车辆行驶证副页照片已通过");
                    tvDriverAuthVehicleLicenseDeputyPageImgStatus.setTextColor(strCordIssuccess);
                } else {
                    tvDriverAuthVehicleLicenseDeputyPageImgStatus.setText("车辆行驶证副页照片未通过");
                    tvDriverAuthVehicleLicenseDeputyPageImgStatus.setTextColor(strCordError);
                }
            }
            if (ToolUtils.isNotEmpty(mVehicleVOBean.getTrailerTotalWeight())) {
                mTrailerTotalWeight = mVehicleVOBean.getTrailerTotalWeight();
                etDriverAuthTrailerTotalWeight.setText(mVehicleVOBean.getTrailerTotalWeight());
            }
            if (ToolUtils.isNotEmpty(mVehicleVOBean.getTrailerLoadWeight())) {
                mTrailerLoadWeight = mVehicleVOBean.getTrailerLoadWeight();
                etDriverAuthTrailerLoadWeight.setText(mVehicleVOBean.getTrailerLoadWeight());
            }
            if (ToolUtils.isNotEmpty(mVehicleVOBean.getRoadTransportCertificateImg())) {
                mRoadTransportCertificateImg = mVehicleVOBean.getRoadTransportCertificateImg();
                if (roadTransportCertificateStatus == 1
                        || roadTransportCertificateStatus == 3) {
                    tvDriverAuthRoadTransportCertificateImgStatus.setText("道路运输许可证照已通过");
                    tvDriverAuthRoadTransportCertificateImgStatus.setTextColor(strCordIssuccess);
                } else {
                    tvDriverAuthRoadTransportCertificateImgStatus.setText("道路运输许可证照未通过");
                    tvDriverAuthRoadTransportCertificateImgStatus.setTextColor(strCordError);
                }
            }
            if (ToolUtils.isNotEmpty(mVehicleVOBean.getVehicleImg())) {
                mVehicleImg = mVehicleVOBean.getVehicleImg();
                tvDriverAuthCarImgStatus.setText("车辆照片已上传");
                tvDriverAuthCarImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
            }
            if (ToolUtils.isNotEmpty(mVehicleVOBean.getTrailerVehicleImg())) {
                mTrailerVehicleImg = mVehicleVOBean.getTrailerVehicleImg();
                tvDriverAuthTrailerVehicleImgStatus.setText("挂车照片已上传");
                tvDriverAuthTrailerVehicleImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
            }
            if (ToolUtils.isNotEmpty(mVehicleVOBean.getTrailerVehicleLicenseImg())) {
                mTrailerVehicleLicenseImg = mVehicleVOBean.getTrailerVehicleLicenseImg();
                tvDriverAuthTrailerVehicleLicenseImgStatus.setText("挂车车辆行驶证正页照片已上传");
                tvDriverAuthTrailerVehicleLicenseImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
            }
            if (ToolUtils.isNotEmpty(mVehicleVOBean.getTrailerVehicleLicenseDeputyPageImg())) {
                mTrailerVehicleLicenseDeputyPageImg = mVehicleVOBean.getTrailerVehicleLicenseDeputyPageImg();
                tvDriverAuthTrailerVehicleLicenseDeputyPageImgStatus.setText("挂车车辆行驶证副页照片已上传");
                tvDriverAuthTrailerVehicleLicenseDeputyPageImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
            }
            if (ToolUtils.isNotEmpty(mVehicleVOBean.getTrailerRoadTransportCertificateImg())) {
                mTrailerRoadTransportCertificateImg = mVehicleVOBean.getTrailerRoadTransportCertificateImg();
                tvDriverAuthTrailerRoadTransportCertificateImgStatus.setText("挂车道路运输许可证照片已上传");
                tvDriverAuthTrailerRoadTransportCertificateImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
            }

            // This runs after the status locks above, so an overdue certificate reopens a section
            // even when its status was 1 or 3.
            if (overDueType != null && overDueType.contains("road")) {
                tvDriverAuthRoadTransportCertificateDate.setTextColor(getResources().getColor(R.color.red));
                tvDriverAuthRoadTransportCertificateImgStatus.setTextColor(getResources().getColor(R.color.red));
                setDaoluEnable(true);
            }
            // Overdue vehicle data reopens the whole vehicle-license section and marks both page
            // statuses red.
            if (overDueType != null && overDueType.contains("vehicle")) {
                tvDriverAuthVehicleLicenseDueDate.setTextColor(getResources().getColor(R.color.red));
                tvDriverAuthVehicleLicenseImgStatus.setTextColor(getResources().getColor(R.color.red));
                tvDriverAuthVehicleLicenseDeputyPageImgStatus.setTextColor(strCordError);
                setXingShiZhengEnable(true);
            }
            // The colour code comes from vehicleVO, but its display name comes from the top-level
            // bean. The same split applies to the energy type below.
            if (ToolUtils.isNotEmpty(mVehicleVOBean.getVehicleLicenseColor())) {
                tvDriverAuthVehicleLicenseColorName.setText(bean.getVehicleLicenseColorName());
                mVehicleLicenseColorCode = mVehicleVOBean.getVehicleLicenseColor();
            }

            if (ToolUtils.isNotEmpty(mVehicleVOBean.getSelfRespect())) {
                etDriverAuthSelfRespect.setText(mVehicleVOBean.getSelfRespect());
                mSelfRespect = mVehicleVOBean.getSelfRespect();
            }

            if (ToolUtils.isNotEmpty(mVehicleVOBean.getLoadWeight())) {
                etDriverAuthLoadWeight.setText(mVehicleVOBean.getLoadWeight());
                mLoadWeight = mVehicleVOBean.getLoadWeight();
            }
            if (ToolUtils.isNotEmpty(mVehicleVOBean.getTotalWeight())) {
                etDriverAuthTotalWeight.setText(mVehicleVOBean.getTotalWeight());
                mTotalWeight = mVehicleVOBean.getTotalWeight();
            }
            if (ToolUtils.isNotEmpty(mVehicleVOBean.getVehicleEnergyType())) {
                tvDriverAuthEnergyTypeName.setText(bean.getVehicleEnergyTypeName());
                mEnergyTypeCode = mVehicleVOBean.getVehicleEnergyType();
            }
            if (ToolUtils.isNotEmpty(mVehicleVOBean.getHeight())) {
                tvDriverAuthCarOutlineHeight.setText(mVehicleVOBean.getHeight());
                mOutlineHight = mVehicleVOBean.getHeight();
            }
            if (ToolUtils.isNotEmpty(mVehicleVOBean.getLength())) {
                tvDriverAuthCarOutlineLength.setText(mVehicleVOBean.getLength());
                mOutlineLength = mVehicleVOBean.getLength();
            }
            if (ToolUtils.isNotEmpty(mVehicleVOBean.getWidth())) {
                tvDriverAuthCarOutlineWidth.setText(mVehicleVOBean.getWidth());
                mOutlineWidth = mVehicleVOBean.getWidth();
            }
            // Owner, use character, VIN and issuing authority are set without an emptiness check,
            // so a null from the record replaces any existing text.
            etDriverAuthCarOwnerName.setText(mVehicleVOBean.getOwner());
            etDriverAuthUseCharacter.setText(mVehicleVOBean.getUseCharacter());
            etDriverAuthCarVin.setText(mVehicleVOBean.getVin());
            tvDriverAuthVehicleLicenseIssuingOrganizations.setText(mVehicleVOBean.getIssuingOrganizations());
            if (ToolUtils.isNotEmpty(mVehicleVOBean.getRegisterDate())) {
                mRegisterDate = mVehicleVOBean.getRegisterDate();
                tvDriverAuthVehicleLicenseRegisterDate.setText(mRegisterDate);
            }
            if (ToolUtils.isNotEmpty(mVehicleVOBean.getIssueDate())) {
                mIssueDate = mVehicleVOBean.getIssueDate();
                tvDriverAuthVehicleLicenseIssueDate.setText(mIssueDate);
            }
        }

    }

    /**
     * One handler covers every bound click target. Taps on disabled groups never reach it.
     */
    @OnClick({R.id.back, R.id.tv_driver_auth_power_of_attorney, R.id.btn_driver_auth_save, R.id.ll_driver_auth_face_auth_group, R.id.ll_driver_auth_classification_name_group, R.id.ll_driver_auth_county_picker_group, R.id.ll_driver_auth_energy_type_name_group, R.id.ll_driver_auth_driver_license_due_date_group, R.id.tv_driver_auth_id_card_due_date, R.id.ll_driver_auth_vehicle_class_group, R.id.ll_driver_auth_driver_license_from_date_group, R.id.ll_driver_auth_vehicle_license_issue_date_group, R.id.ll_driver_auth_vehicle_license_register_date_group, R.id.ll_driver_auth_vehicle_license_due_date_group, R.id.ll_driver_auth_work_license_due_group, R.id.ll_driver_auth_road_transport_certificate_date_group, R.id.ll_driver_auth_vehicle_license_color_name_group, R.id.ll_driver_auth_identification_front_img_group, R.id.ll_driver_auth_identification_back_img_group, R.id.ll_driver_auth_driver_img_group, R.id.ll_driver_auth_driver_license_img_group, R.id.ll_driver_auth_work_license_img_group, R.id.ll_driver_auth_vehicle_license_img_group, R.id.ll_driver_auth_vehicle_license_deputy_page_img_group, R.id.ll_driver_auth_car_img_group, R.id.ll_driver_auth_road_transport_certificate_img_group, R.id.ll_driver_auth_safe_duty_insure_img_group, R.id.ll_driver_auth_light_car_group, R.id.ll_driver_auth_trailer_vehicle_img_group, R.id.ll_driver_auth_trailer_road_transport_certificate_img_group, R.id.ll_driver_auth_trailer_vehicle_license_img_group, R.id.ll_driver_auth_trailer_vehicle_license_deputy_page_img_group, R.id.ll_driver_auth_view_other_group})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Save reads text inputs into fields and checks the configured required fields in a
            // fixed order, stopping at the first failure. It then submits, or for type "2" updates
            // face authentication, but only after a passed face check.
            case R.id.btn_driver_auth_save:

                // Type "2" skips all validation and field reading and goes straight to the face
                // gate below.
                if (!"2".equals(MyPreferenceManager.getString("type"))) {

                    if (!isPowerOfAttorneyChecked) {
                        toast("请阅读并同意《司机授权委托书》");
                        return;
                    }

                    // Only text inputs are read here. Dates, picker codes and image paths are
                    // already in member fields from pickers, the record or OCR.
                    mDriverName = etDriverAuthDriverName.getText().toString();
                    mIdentificationNumber = etDriverAuthIdentificationNumber.getText().toString();
                    licenseNumber = etDriverAuthLicenseNumber.getText().toString();
                    mRoadTransportCertificateNumber = etRoadTransportCertificateNumber.getText().toString();
                    mWorkLicense = etDriverAuthWorkLicenseNumber.getText().toString();
                    mDriverLicenseNumber = etDriverAuthDriverLicenseNumber.getText().toString();
                    mTrailerNumber = etDriverAuthTrailerNumber.getText().toString();
                    mCarVin = etDriverAuthCarVin.getText().toString();
                    mUseCharacter = etDriverAuthUseCharacter.getText().toString();
                    mVehicleOwner = etDriverAuthCarOwnerName.getText().toString();
                    mDriverLicenseIssuingOrganizations = etDriverAuthDriverLicenseIssuingOrganizations.getText().toString();
                    mVehicleLicenseIssuingOrganizations = tvDriverAuthVehicleLicenseIssuingOrganizations.getText().toString();
                    mVehicleLicenseNumber = etDriverAuthVehicleLicenseNumber.getText().toString();
                    mWorkCompany = etDriverAuthWorkCompany.getText().toString();
                    mOutlineHight = tvDriverAuthCarOutlineHeight.getText().toString();
                    mOutlineWidth = tvDriverAuthCarOutlineWidth.getText().toString();
                    mOutlineLength = tvDriverAuthCarOutlineLength.getText().toString();
                    mTrailerTotalWeight = etDriverAuthTrailerTotalWeight.getText().toString();
                    mTrailerLoadWeight = etDriverAuthTrailerLoadWeight.getText().toString();
                    mTotalWeight = etDriverAuthTotalWeight.getText().toString();
                    mLoadWeight = etDriverAuthLoadWeight.getText().toString();
                    mSelfRespect = etDriverAuthSelfRespect.getText().toString();

                    // The configuration must have loaded, because every check below reads its
                    // flags.
                    if (driverFieldFromBean == null) {
                        toast("配置加载中请稍后重试");
                        return;
                    }
                    if (driverFieldFromBean.getData().getName() == 1) {  //必填
                        if (TextUtils.isEmpty(mDriverName)) {
                            toast("请输入驾驶员姓名");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getIdentificationNumber() == 1) {
                        if (TextUtils.isEmpty(mIdentificationNumber) || !Validation.isIdCard(mIdentificationNumber)) {
                            toast("请输入正确身份证号");
                            return;
                        }
                    }
                    // The format check applies to any non-empty ID even when the field is
                    // optional.
                    if (ToolUtils.isNotEmpty(mIdentificationNumber) && !Validation.isIdCard(mIdentificationNumber)) {
                        toast("请输入正确身份证号");
                        return;
                    }

                    // The ID due date is checked through its TextView, because no member field
                    // holds it.
                    if (driverFieldFromBean.getData().getIdCardDueDate() == 1) {
                        if (TextUtils.isEmpty(tvDriverAuthIdCardDueDate.getText().toString())) {
                            toast("请选择身份证有效期");
                            return;
                        }
                    }

                    // The region counts as set only with a county code. A province-only or
                    // city-only address, from the record or from OCR, fails when the area is
                    // required.
                    if (driverFieldFromBean.getData().getAreaList() == 1) {
                        if (TextUtils.isEmpty(mCountyCode)) {
                            toast("请选择通信地址，精确到县区");
                            return;
                        }

                    }

                    if (driverFieldFromBean.getData().getHomeAddress() == 1) {
                        if (TextUtils.isEmpty(etDriverAuthHomeAddress.getText().toString())) {
                            toast("请输入详细地址");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getWorkCompany() == 1) {
                        if (TextUtils.isEmpty(mWorkCompany)) {
                            toast("请输入工作单位");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getWorkLicense() == 1) {
                        if (TextUtils.isEmpty(mWorkLicense)) {
                            toast("请输入道路运输从业资格证号");
                            return;
                        }
                    }
                    // An optional work license must still be exactly 18 characters when entered.
                    // Example: 17 characters fails even with the flag at 0.
                    if (ToolUtils.isNotEmpty(mWorkLicense)) {
                        if (mWorkLicense.length() != 18) {
                            toast("道路运输从业资格证号格式不正确，请填写18位道路运输从业资格证号");
                            return;
                        }
                    }
                    // 车牌号码
                    if (TextUtils.isEmpty(licenseNumber)) {
                        toast("请输入车辆牌照号");
                        return;
                    }

                    // The plate is always required and always format-checked, with no
                    // configuration flag involved.
                    if (ToolUtils.isNotEmpty(licenseNumber)) {
                        if (!AppUtils.is_Car_number_NO(licenseNumber)) {
                            toast("请输入正确车辆牌照号");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getVehicleLicenseColor() == 1) {
                        if (TextUtils.isEmpty(mVehicleLicenseColorCode)) {
                            toast("请选择车辆牌照颜色");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getClassificationCode() == 1) {
                        if (TextUtils.isEmpty(mVehicleClassificationCode)) {
                            toast("请选择车辆类型");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getRoadTransportCertificateNumber() == 1) {
                        if (TextUtils.isEmpty(mRoadTransportCertificateNumber)) {
                            toast("请输入车辆道路运输证号");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getTotalWeight() == 1) {
                        if (TextUtils.isEmpty(mTotalWeight)) {
                            toast("请输入车辆总质量（kg）");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getLoadWeight() == 1) {
                        if (TextUtils.isEmpty(mLoadWeight)) {
                            toast("请输入核定载质量（kg）");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getVehicleEnergyType() == 1) {
                        if (TextUtils.isEmpty(mEnergyTypeCode)) {
                            toast("请选择车辆能源类型");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getOwner() == 1) {
                        if (TextUtils.isEmpty(mVehicleOwner)) {
                            toast("请输入车辆所有人");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getDriverLicense() == 1) {
                        if (TextUtils.isEmpty(mDriverLicenseNumber)) {
                            toast("请输入机动车驾驶证号");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getVehicleLicense() == 1) {
                        if (TextUtils.isEmpty(mVehicleLicenseNumber)) {
                            toast("请输入车辆行驶证档案编号");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getVehicleLicenseDueDate() == 1) {
                        if (TextUtils.isEmpty(mVehicleLicenseDueDate)) {
                            toast("请选择车辆行驶证到期日期");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getDriverLicenseDueDate() == 1) {
                        if (TextUtils.isEmpty(mDriverLicenseDueDate)) {
                            toast("请选择机动车驾驶证有效期至");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getVehicleClass() == 1) {
                        if (TextUtils.isEmpty(mVehicleClass)) {
                            toast("请选择准驾车型");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getDriverIssuingOrganizations() == 1) {
                        if (TextUtils.isEmpty(mDriverLicenseIssuingOrganizations)) {
                            toast("请填写机动车驾驶证发证机关");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getDriverLicenseFromDate() == 1) {
                        if (TextUtils.isEmpty(mDriverLicenseFromDate)) {
                            toast("请选择机动车驾驶证有效期自");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getUseCharacter() == 1) {
                        if (TextUtils.isEmpty(mUseCharacter)) {
                            toast("请输入使用性质");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getVin() == 1) {
                        if (TextUtils.isEmpty(mCarVin)) {
                            toast("请输入车辆识别码VIN");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getVehicleIssuingOrganizations() == 1) {
                        if (TextUtils.isEmpty(mVehicleLicenseIssuingOrganizations)) {
                            toast("请填写车辆行驶证发证机关");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getRegisterDate() == 1) {
                        if (TextUtils.isEmpty(mRegisterDate)) {
                            toast("请选择车辆行驶证注册日期");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getIssueDate() == 1) {
                        if (TextUtils.isEmpty(mIssueDate)) {
                            toast("请选择车辆行驶证发证日期");
                            return;
                        }
                    }

                    // All three dimensions are required together when the dimension flag is 1, so
                    // one empty value fails the check.
                    if (driverFieldFromBean.getData().getDimension() == 1) {
                        if (TextUtils.isEmpty(mOutlineLength) || TextUtils.isEmpty(mOutlineWidth) || TextUtils.isEmpty(mOutlineHight)) {
                            toast("请在外廓尺寸下，输入车长,车宽，车高");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getWorkLicenseDueDate() == 1) {
                        if (TextUtils.isEmpty(mWorkLicenseDueDate)) {
                            toast("请选择道路运输从业资格证到期日期");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getRoadTransportCertificateDate() == 1) {
                        if (TextUtils.isEmpty(mRoadTransportCertificateDate)) {
                            toast("请选择道路运输许可证到期日期");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getSelfRespect() == 1) {
                        if (TextUtils.isEmpty(mSelfRespect)) {
                            toast("请输入车身自重（kg）");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getIdentificationImg() == 1) {
                        if (TextUtils.isEmpty(mIdentificationFrontImg)) {
                            toast("请上传司机身份证正面照");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getIdentificationBackImg() == 1) {
                        if (TextUtils.isEmpty(mIdentificationBackImg)) {
                            toast("请上传司机身份证反面照");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getDriverImg() == 1) {
                        if (TextUtils.isEmpty(mDriverImg)) {
                            toast("请上传司机照片");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getDriverLicenseImg() == 1) {
                        if (TextUtils.isEmpty(mDriverLicenseImg)) {
                            toast("请上传机动车驾驶证图片");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getWorkLicenseImg() == 1) {
                        if (TextUtils.isEmpty(mWorkLicenseImg)) {
                            toast("请上传道路运输从业资格证照片");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getVehicleLicenseImg() == 1) {
                        if (TextUtils.isEmpty(mVehicleLicenseImg)) {
                            toast("请上传车辆行驶证正页照片");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getVehicleLicenseDeputyPageImg() == 1) {
                        if (TextUtils.isEmpty(mVehicleLicenseDeputyPageImg)) {
                            toast("请上传车辆行驶证副页照片");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getVehicleImg() == 1) {
                        if (TextUtils.isEmpty(mVehicleImg)) {
                            toast("请上传车辆照片");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getRoadTransportCertificateImg() == 1) {
                        if (TextUtils.isEmpty(mRoadTransportCertificateImg)) {
                            toast("请上传道路运输许可证照片");
                            return;
                        }
                    }

                    if (driverFieldFromBean.getData().getSafeDutyInsureImg() == 1) {
                        if (TextUtils.isEmpty(mSafeDutyInsureImg)) {
                            toast("请上传安全责任险照片");
                            return;
                        }
                    }
                    // Trailer checks run only when the trailer box is checked. Every failure shows
                    // the same generic toast.
                    if ("1".equals(mTrailerCheckStatus)) {

                        if (driverFieldFromBean.getData().getTrailerNum() == 1) {
                            if (TextUtils.isEmpty(mTrailerNumber)) {
                                toast("请完善挂车信息");
                                return;
                            }
                        }

                        if (driverFieldFromBean.getData().getTrailerVehicleLicenseImg() == 1) {
                            if (TextUtils.isEmpty(mTrailerVehicleLicenseImg)) {
                                toast("请完善挂车信息");
                                return;
                            }
                        }

                        if (driverFieldFromBean.getData().getTrailerRoadTransportCertificateImg() == 1) {
                            if (TextUtils.isEmpty(mTrailerRoadTransportCertificateImg)) {
                                toast("请完善挂车信息");
                                return;
                            }
                        }

                        if (driverFieldFromBean.getData().getTrailerVehicleImg() == 1) {
                            if (TextUtils.isEmpty(mTrailerVehicleImg)) {
                                toast("请完善挂车信息");
                                return;
                            }
                        }

                        if (driverFieldFromBean.getData().getTrailerRoadTransport() == 1) {
                            if (TextUtils.isEmpty(etDriverAuthTrailerRoadTransport.getText().toString())) {
                                toast("请完善挂车信息");
                                return;
                            }
                        }

                        if (driverFieldFromBean.getData().getTrailerVehicleLicenseDeputyPageImg() == 1) {
                            if (TextUtils.isEmpty(mTrailerVehicleLicenseDeputyPageImg)) {
                                toast("请完善挂车信息");
                                return;
                            }
                        }

                        if (driverFieldFromBean.getData().getTrailerTotalWeight() == 1) {
                            if (TextUtils.isEmpty(mTrailerTotalWeight)) {
                                toast("请完善挂车信息");
                                return;
                            }
                        }

                        if (driverFieldFromBean.getData().getTrailerLoadWeight() == 1) {
                            if (TextUtils.isEmpty(mTrailerLoadWeight)) {
                                toast("请完善挂车信息");
                                return;
                            }
                        }

                        // 挂车车牌号码
                        if (driverFieldFromBean.getData().getTrailerNum() == 1) {
                            // The plate-format check for the trailer runs only when trailerNum is
                            // required and the trailer is on.
                            if ("1".equals(mTrailerCheckStatus)) {
                                if (!AppUtils.is_Car_number_NO(mTrailerNumber)) {
                                    toast("挂车车辆牌照格式输入不正确");
                                    return;
                                }
                            }
                        }

                    }
                    // Both values are trimmed here, on the non-type-"2" path only. submit sends
                    // them as they are.
                    mRoadPermitName = etDriverAuthRoadPermitName.getText().toString().trim();
                    mDriverLicenseArchives = etDriverAuthDriverLicenseArchives.getText().toString().trim();
                    // The archives number is required exactly when its badge is visible, which
                    // loadFieldRequiredSetting sets from the config.
                    if (tvDriverAuthDriverLicenseArchivesBadge.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(mDriverLicenseArchives)) {
                            toast("请输入车辆驾驶证档案编号");
                            return;
                        }
                    }
                }
                // The face gate applies to both roles. Type "2" only calls
                // updateFaceAuthentication, while other roles send the full submit.
                if (mFaceAuthSuccess) {
                    if ("2".equals(MyPreferenceManager.getString("type"))) {
                        updateFaceAuthentication();
                    } else {
                        submit();
                    }
                } else {
                    // The wording changes at 5 failures, the same limit the face-check tap uses to
                    // refuse new attempts.
                    if (mFaceAuthAmount < 5) {
                        toast("人脸核验未通过，请核对身份信息并确保在光线充足环境下进行验证！");
                    } else {
                        toast("人脸核验未通过次数已超过5次，请联系平台客服人员处理！");
                    }
                }
                break;
            case R.id.tv_driver_auth_power_of_attorney:
                Intent intent = new Intent(DriverActivity.this, WayWebActivity.class);
                // The page address joins the stored base URL, a fixed path and the stored party
                // "code" as a query parameter.
                intent.putExtra("tupian", MyPreferenceManager.getString("HTTPURL") + "/admin/#/PrintingMobile?partyCode=" + MyPreferenceManager.getString("code"));
                intent.putExtra("flag", 3);
                intent.putExtra("title", "授权委托书");
                startActivity(intent);
                break;
            //获取照片
            case R.id.ll_driver_auth_vehicle_license_img_group:

                Intent img_Intent1 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent1.putExtra("extra_image_path", mVehicleLicenseImg);
                img_Intent1.putExtra("extra_image_type", "0");
                // All document photos share IMG_PICKER_CODE, and the result handler tells them
                // apart by extra_image_type.
                startActivityForResult(img_Intent1, IMG_PICKER_CODE);
                break;
            case R.id.ll_driver_auth_driver_license_img_group:
                Intent img_Intent2 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent2.putExtra("extra_image_path", mDriverLicenseImg);
                img_Intent2.putExtra("extra_image_type", "1");
                startActivityForResult(img_Intent2, IMG_PICKER_CODE);
                break;
            case R.id.ll_driver_auth_identification_front_img_group:
                Intent img_Intent3 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent3.putExtra("extra_image_path", mIdentificationFrontImg);
                img_Intent3.putExtra("extra_image_type", "2");
                startActivityForResult(img_Intent3, IMG_PICKER_CODE);
                break;
            case R.id.ll_driver_auth_identification_back_img_group:
                Intent img_Intent4 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent4.putExtra("extra_image_path", mIdentificationBackImg);
                img_Intent4.putExtra("extra_image_type", "3");
                startActivityForResult(img_Intent4, IMG_PICKER_CODE);
                break;
            case R.id.ll_driver_auth_road_transport_certificate_img_group:
                Intent img_Intent5 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent5.putExtra("extra_image_path", mRoadTransportCertificateImg);
                img_Intent5.putExtra("extra_image_type", "4");
                startActivityForResult(img_Intent5, IMG_PICKER_CODE);
                break;
            case R.id.ll_driver_auth_driver_img_group:
                Intent img_Intent6 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent6.putExtra("extra_image_path", mDriverImg);
                img_Intent6.putExtra("extra_image_type", "6");
                startActivityForResult(img_Intent6, IMG_PICKER_CODE);
                break;
            case R.id.ll_driver_auth_work_license_img_group:
                Intent img_Intent7 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent7.putExtra("extra_image_path", mWorkLicenseImg);
                img_Intent7.putExtra("extra_image_type", "5");
                startActivityForResult(img_Intent7, IMG_PICKER_CODE);
                break;

            case R.id.ll_driver_auth_vehicle_license_deputy_page_img_group:
                Intent img_Intent8 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent8.putExtra("extra_image_path", mVehicleLicenseDeputyPageImg);
                img_Intent8.putExtra("extra_image_type", "15");
                startActivityForResult(img_Intent8, IMG_PICKER_CODE);
                break;
            case R.id.ll_driver_auth_car_img_group:
                Intent img_Intent9 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent9.putExtra("extra_image_path", mVehicleImg);
                img_Intent9.putExtra("extra_image_type", "9");
                startActivityForResult(img_Intent9, IMG_PICKER_CODE);
                break;
            case R.id.ll_driver_auth_safe_duty_insure_img_group:
                Intent img_Intent10 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent10.putExtra("extra_image_path", mSafeDutyInsureImg);
                img_Intent10.putExtra("extra_image_type", "12");
                startActivityForResult(img_Intent10, IMG_PICKER_CODE);

                break;
            case R.id.ll_driver_auth_trailer_vehicle_license_img_group:
                Intent img_Intent11 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent11.putExtra("extra_image_path", mTrailerVehicleLicenseImg);
                img_Intent11.putExtra("extra_image_type", "7");
                startActivityForResult(img_Intent11, IMG_PICKER_CODE);

                break;
            case R.id.ll_driver_auth_trailer_vehicle_img_group:
                Intent img_Intent12 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent12.putExtra("extra_image_path", mTrailerVehicleImg);
                img_Intent12.putExtra("extra_image_type", "10");
                startActivityForResult(img_Intent12, IMG_PICKER_CODE);

                break;
            case R.id.ll_driver_auth_trailer_road_transport_certificate_img_group:
                Intent img_Intent13 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent13.putExtra("extra_image_path", mTrailerRoadTransportCertificateImg);
                img_Intent13.putExtra("extra_image_type", "8");
                startActivityForResult(img_Intent13, IMG_PICKER_CODE);
                break;
            case R.id.ll_driver_auth_trailer_vehicle_license_deputy_page_img_group:
                Intent img_Intent14 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent14.putExtra("extra_image_path", mTrailerVehicleLicenseDeputyPageImg);
                img_Intent14.putExtra("extra_image_type", "16");
                startActivityForResult(img_Intent14, IMG_PICKER_CODE);
                break;

            // 选择 获取日期
            case R.id.ll_driver_auth_driver_license_due_date_group:
                // The date groups follow one pattern: hide the keyboard, refuse type "2", then set
                // mDatePickType and show the shared picker. This one selects target "2", the
                // driver-license due date.
                AppUtils.hideKeyBord(this);
                if ("2".equals(MyPreferenceManager.getString("type"))) {
                    toast("您是车队司机，没有编辑权限");
                } else {
                    mDatePickType = "2";
                    timePickerView.show();
                }
                break;

            case R.id.tv_driver_auth_id_card_due_date:
                AppUtils.hideKeyBord(this);
                if ("2".equals(MyPreferenceManager.getString("type"))) {
                    toast("您是车队司机，没有编辑权限");
                } else {
                    // Target "7" writes only the ID due-date TextView, because the picker keeps no
                    // member field for it.
                    mDatePickType = "7";
                    timePickerView.show();
                }
                break;

            case R.id.ll_driver_auth_driver_license_from_date_group:
                AppUtils.hideKeyBord(this);
                if ("2".equals(MyPreferenceManager.getString("type"))) {
                    toast("您是车队司机，没有编辑权限");
                } else {
                    mDatePickType = "4";
                    timePickerView.show();
                }
                break;


            case R.id.ll_driver_auth_vehicle_license_issue_date_group:
                AppUtils.hideKeyBord(this);
                if ("2".equals(MyPreferenceManager.getString("type"))) {
                    toast("您是车队司机，没有编辑权限");
                } else {
                    mDatePickType = "6";
                    timePickerView.show();

                }
                break;

            case R.id.ll_driver_auth_vehicle_license_due_date_group:
                AppUtils.hideKeyBord(this);
                if ("2".equals(MyPreferenceManager.getString("type"))) {
                    toast("您是车队司机，没有编辑权限");
                } else {
                    mDatePickType = "3";
                    timePickerView.show();

                }

                break;
            case R.id.ll_driver_auth_vehicle_license_register_date_group:
                AppUtils.hideKeyBord(this);
                if ("2".equals(MyPreferenceManager.getString("type"))) {
                    toast("您是车队司机，没有编辑权限");
                } else {
                    mDatePickType = "5";
                    timePickerView.show();

                }

                break;

            case R.id.ll_driver_auth_work_license_due_group:
                AppUtils.hideKeyBord(this);
                if ("2".equals(MyPreferenceManager.getString("type"))) {
                    toast("您是车队司机，没有编辑权限");
                } else {
                    mDatePickType = "1";
                    timePickerView.show();
                }
                break;

            case R.id.ll_driver_auth_road_transport_certificate_date_group:
                AppUtils.hideKeyBord(this);
                if ("2".equals(MyPreferenceManager.getString("type"))) {
                    toast("您是车队司机，没有编辑权限");
                } else {
                    mDatePickType = "0";
                    timePickerView.show();
                }
                break;

            //编辑车辆牌照颜色
            case R.id.ll_driver_auth_vehicle_license_color_name_group:

                AppUtils.hideKeyBord(this);
                // This call passes "" as the default, which gives the same result as the
                // one-argument form, since "2".equals is false for both null and "".
                if ("2".equals(MyPreferenceManager.getString("type", ""))) {
                    toast("您是车队司机，没有编辑权限");
                } else {
                    // A missing dictionary leaves the picker null, so the tap does nothing after
                    // hiding the keyboard.
                    if (mCarLicenseColorOptionsPicker != null) {
                        mCarLicenseColorOptionsPicker.show();
                    }
                }
                break;
            //地区
            case R.id.ll_driver_auth_county_picker_group:
                AppUtils.hideKeyBord(this);
                if ("2".equals(MyPreferenceManager.getString("type", ""))) {
                    toast("您是车队司机，没有编辑权限");
                } else {
                    // The picker opens only after the worker has finished. Otherwise a retry is
                    // posted, which the handler ignores while a thread reference is still held.
                    if (isAddressLazyOk) {
                        showPickerView();
                    } else {
                        toast("地址解析中请稍后重试");
                        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                    }
                }
                break;
            // 选择准驾车型
            case R.id.ll_driver_auth_vehicle_class_group:
                AppUtils.hideKeyBord(this);
                if ("2".equals(MyPreferenceManager.getString("type", ""))) {
                    toast("您是车队司机，没有编辑权限");
                } else {
                    if (mCardClassOptionsPicker != null) {
                        mCardClassOptionsPicker.show();
                    }
                }
                break;
            case R.id.ll_driver_auth_classification_name_group:
                AppUtils.hideKeyBord(this);
                if ("2".equals(MyPreferenceManager.getString("type"))) {
                    toast("您是车队司机，没有编辑权限");
                } else {
                    if (mCarBrandOptionsPicker != null) {
                        mCarBrandOptionsPicker.show();
                    }
                }
                break;
            // 选择车辆能源类型
            case R.id.ll_driver_auth_energy_type_name_group:
                AppUtils.hideKeyBord(this);
                if ("2".equals(MyPreferenceManager.getString("type", ""))) {
                    toast("您是车队司机，没有编辑权限");
                } else {
                    if (mCarEnergyTypeOptionsPicker != null) {
                        mCarEnergyTypeOptionsPicker.show();
                    }
                }
                break;
            // Toggles the light-car details, flipping the flag, the visibility and the arrow
            // together.
            case R.id.ll_driver_auth_light_car_group:
                if (mLightCarCheckStatus == 0) {
                    llDriverAuthLightCarInfoGroup.setVisibility(View.VISIBLE);
                    ivDriverAuthLightCar.setImageResource(R.drawable.bg_zheng_sanjiao);
                    mLightCarCheckStatus = 1;
                } else {
                    ivDriverAuthLightCar.setImageResource(R.drawable.bg_dao_sanjiao);
                    llDriverAuthLightCarInfoGroup.setVisibility(View.GONE);
                    mLightCarCheckStatus = 0;
                }
                break;

            // Toggles the "view other" block using the string flag, which the record or an earlier
            // tap may already have set to "1".
            case R.id.ll_driver_auth_view_other_group: //查看其他
                if ("0".equals(mViewOtherStatus)) {
                    llDriverAuthViewOtherInfoContainer.setVisibility(View.VISIBLE);
                    ivDriverAuthViewOther.setImageResource(R.drawable.bg_zheng_sanjiao);
                    mViewOtherStatus = "1";
                } else {
                    ivDriverAuthViewOther.setImageResource(R.drawable.bg_dao_sanjiao);
                    llDriverAuthViewOtherInfoContainer.setVisibility(View.GONE);
                    mViewOtherStatus = "0";
                }
                break;

            case R.id.ll_driver_auth_face_auth_group:

                // Once the check has passed, there is nothing to redo.
                if (mFaceAuthSuccess) {
                    return;
                }

                if (driverFieldFromBean == null) {
                    toast("配置加载中请稍后重试");
                    return;
                }
                // The front image is needed because the comparison sends it as identificationImg.
                if (driverFieldFromBean.getData().getIdentificationImg() == 1) {

                    if (TextUtils.isEmpty(mIdentificationFrontImg)) {
                        toast("请上传司机身份证正面照");
                        return;
                    }
                }

                // Name and ID are read fresh from the views, so a later save re-reads them anyway.
                mDriverName = etDriverAuthDriverName.getText().toString();

                if (driverFieldFromBean.getData().getName() == 1) {  //必填
                    if (TextUtils.isEmpty(mDriverName)) {
                        toast("请输入驾驶员姓名");
                        return;
                    }
                }

                mIdentificationNumber = etDriverAuthIdentificationNumber.getText().toString();

                if (driverFieldFromBean.getData().getIdentificationNumber() == 1) {
                    if (TextUtils.isEmpty(mIdentificationNumber) || !Validation.isIdCard(mIdentificationNumber)) {
                        toast("请输入正确身份证号");
                        return;
                    }
                }
                if (ToolUtils.isNotEmpty(mIdentificationNumber) && !Validation.isIdCard(mIdentificationNumber)) {
                    toast("请输入正确身份证号");
                    return;
                }

                if (mFaceAuthAmount < 5) {
                    // 设置人脸核身参数
                    setFaceConfig();
                    // Liveness runs in FaceLivenessExpActivity under request code 3335, and
                    // setFaceConfig has applied the detection thresholds just before.
                    // onActivityResult accepts only the RESULT_FACE result code for it.
                    startActivityForResult(new Intent(this, FaceLivenessExpActivity.class), 3335);
                } else {
                    toast("人脸核验未通过次数已超过5次，请联系平台客服人员处理！");
                }

                break;

            default:
                break;
        }
    }


    /**
     * Used for type "2". Sends only the stored phone, closes the screen on success, and just
     * toasts on failure.
     */
    private void updateFaceAuthentication() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", MyPreferenceManager.getString("phone"));
        OkgoUtils.get(HttpPath.updateAuthentication,
                map,
                new MyStringCallback() {
                    @Override
                    public void onTransformSuccess(String json) {
                        ToastUtils.showShort("更新成功");
                        finish();
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        ToastUtils.showShort("更新失败");
                    }
                });
    }

    /**
     * <p> 人脸对比 </p>
     *
     * @param imageurl 人脸识别后的图片
     */
    private void getDriververifyIdentity(String imageurl) {
        // Sends the uploaded liveness image URL and the ID-front path, with livenessVerify "1" and
        // the stored branchCode, for server-side comparison.
        HashMap<String, String> map = new HashMap<>();
        map.put("imageUrl", imageurl);
        map.put("identificationImg", mIdentificationFrontImg);
        map.put("livenessVerify", "1");
        map.put("branchCode", MyPreferenceManager.getString("branchCode"));
        OkgoUtils.get(HttpPath.driververifyIdentity,
                map,
                new MyStringCallback() {
                    @Override
                    public void onTransformSuccess(String json) {
                        try {
                            // Ends the loading state begun in onActivityResult before the response
                            // is read.
                            loading(false);
                            JSONObject object = new JSONObject(json);
                            // A response without "data" changes nothing: no toast, the flag
                            // unchanged, the button state unchanged.
                            if (object.has("data")) {
                                JSONObject jsonObject = object.getJSONObject("data");
                                // Only the string "1" in data.pass counts as a match. Any other
                                // value is a failure.
                                if ("1".equals(jsonObject.getString("pass"))) {

                                    DriverActivity.this.mFaceAuthSuccess = true;
                                    tv_driver_auth_face_auth_status.setTextColor(getResources().getColor(R.color.black));
                                    tv_driver_auth_face_auth_status.setText("人脸核验已通过");
                                } else {
                                    DriverActivity.this.mFaceAuthSuccess = false;
                                    // The fifth failure, and each one after it, triggers a failure
                                    // report. Example: with the count at 4, one more failure makes
                                    // it 5 and posts the report.
                                    DriverActivity.this.mFaceAuthAmount++;
                                    if (DriverActivity.this.mFaceAuthAmount >= 5) {
                                        putFaceAuthError();
                                    }
                                    String s = jsonObject.optString("msg");
                                    toast(s + "请确认您上传的身份证是您本人的！");

                                    btnDriverAuthSave.setClickable(true);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            toast("解析失败");
                            loading(false);
                            btnDriverAuthSave.setClickable(true);
                        }
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        loading(false);
                        toast(errorBean.getMsg());
                        btnDriverAuthSave.setClickable(true);
                    }
                });
    }


    /**
     * <p> 人脸识别失败统计 </p>
     */
    private void putFaceAuthError() {
        // Posts the trimmed name, the stored phone and the trimmed ID number to the failure record
        // endpoint, then toasts the server's message.
        loading(true);
        String driverName = etDriverAuthDriverName.getText().toString().trim();
        String phone = MyPreferenceManager.getString("phone", "");
        String number = etDriverAuthIdentificationNumber.getText().toString().trim();
        HashMap<String, String> params = new HashMap<>();
        params.put("name", driverName);
        params.put("phone", phone);
        params.put("idcard", number);

        OkgoUtils.post(HttpPath.SAVE_FACE_FAILED, params,
                new MyStringCallback() {
                    @Override
                    public void onTransformSuccess(String json) {
                        try {
                            loading(false);
                            // The success body is parsed as an ErrorBean only to show its msg. A
                            // parse failure is just printed.
                            ErrorBean bean = JsonUtils.GsonToBean(json, ErrorBean.class);
                            toast(bean.msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        loading(false);
                        toast(errorBean.msg);
                    }
                });
    }

    // Fills the form from the captured document image and its OCR data, or handles the liveness check result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK photo results are applied. The face result is accepted only with
        // RESULT_FACE, and any other combination is ignored.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == IMG_PICKER_CODE) {
            if (resultCode == RESULT_OK) {
                String extra_image_type = data.getStringExtra("extra_image_type");
                String extra_image_path = data.getStringExtra("extra_image_path");
                // Type "0" is the vehicle-license front page. OCR values fill owner, plate, use
                // character, VIN and two dates, and each is skipped when empty or the literal
                // placeholder "无".
                if ("0".equals(extra_image_type)) {
                    OcrCoreBean extra_ocr_data = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                    if (extra_ocr_data != null) {
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getOwner()) && !"无".equals(extra_ocr_data.getOwner())) {
                            etDriverAuthCarOwnerName.setText(extra_ocr_data.getOwner());
                        }
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getPlateNumber()) && !"无".equals(extra_ocr_data.getPlateNumber())) {
                            etDriverAuthLicenseNumber.setText(extra_ocr_data.getPlateNumber());
                        }
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getUseNature()) && !"无".equals(extra_ocr_data.getUseNature())) {
                            etDriverAuthUseCharacter.setText(extra_ocr_data.getUseNature());
                        }
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getIdentificationNumber()) && !"无".equals(extra_ocr_data.getIdentificationNumber())) {
                            etDriverAuthCarVin.setText(extra_ocr_data.getIdentificationNumber());
                        }
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getRegistrationDate()) && !"无".equals(extra_ocr_data.getRegistrationDate())) {
                            // A date is copied only when AppUtils.checkDate accepts it, and
                            // formatDate turns yyyyMMdd into yyyy-MM-dd. Example: "20190301"
                            // becomes "2019-03-01".
                            if (AppUtils.checkDate(extra_ocr_data.getRegistrationDate())) {
                                mRegisterDate = formatDate(extra_ocr_data.getRegistrationDate());
                                tvDriverAuthVehicleLicenseRegisterDate.setText(mRegisterDate);
                            }
                        }
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getDateOfIssue()) && !"无".equals(extra_ocr_data.getDateOfIssue())) {
                            if (AppUtils.checkDate(extra_ocr_data.getDateOfIssue())) {
                                mIssueDate = formatDate(extra_ocr_data.getDateOfIssue());
                                tvDriverAuthVehicleLicenseIssueDate.setText(mIssueDate);
                            }
                        }
                    }
                    // The path is stored even when there was no OCR data, so a photo with
                    // unreadable text still satisfies the image check.
                    mVehicleLicenseImg = extra_image_path;
                    tvDriverAuthVehicleLicenseImgStatus.setText("车辆行驶证正页照片已上传");
                    tvDriverAuthVehicleLicenseImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
                } else if ("1".equals(extra_image_type)) {
                    OcrCoreBean extra_ocr_data = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                    if (extra_ocr_data != null) {
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getValidStartDate()) && !"无".equals(extra_ocr_data.getValidStartDate())) {
                            if (AppUtils.checkDate(extra_ocr_data.getValidStartDate())) {
                                mDriverLicenseFromDate = formatDate(extra_ocr_data.getValidStartDate());
                                tvDriverAuthDriverLicenseFromDate.setText(mDriverLicenseFromDate);
                            }
                        }
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getValidDate()) && !"无".equals(extra_ocr_data.getValidDate())) {
                            if (AppUtils.checkDate(extra_ocr_data.getValidDate())) {
                                mDriverLicenseDueDate = formatDate(extra_ocr_data.getValidDate());
                                tvDriverAuthDriverLicenseDueDate.setText(mDriverLicenseDueDate);
                                tvDriverAuthDriverLicenseDueDate.setTextColor(getResources().getColor(R.color.black));
                            }
                        }
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getVehicleClass()) && !"无".equals(extra_ocr_data.getVehicleClass())) {
                            // The view shows the OCR class name, but mVehicleClass keeps the code,
                            // the same split the class picker uses.
                            tvDriverAuthVehicleClass.setText(extra_ocr_data.getVehicleClassName());
                            mVehicleClass = extra_ocr_data.getVehicleClass();
                        }
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getCertificateNumber()) && !"无".equals(extra_ocr_data.getCertificateNumber())) {
                            etDriverAuthDriverLicenseNumber.setText(extra_ocr_data.getCertificateNumber());
                        }
                    }
                    mDriverLicenseImg = extra_image_path;
                    tvDriverAuthDriverLicenseImgStatus.setText("机动车驾驶证图片已上传");
                    tvDriverAuthDriverLicenseImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
                } else if ("2".equals(extra_image_type)) {
                    OcrCoreBean extra_ocr_data = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                    if (extra_ocr_data != null) {
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getName()) && !"无".equals(extra_ocr_data.getName())) {
                            etDriverAuthDriverName.setText(extra_ocr_data.getName());
                        }
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getIdentity()) && !"无".equals(extra_ocr_data.getIdentity())) {
                            etDriverAuthIdentificationNumber.setText(extra_ocr_data.getIdentity());
                        }
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getAddress()) && !"无".equals(extra_ocr_data.getAddress())) {
                            etDriverAuthHomeAddress.setText(extra_ocr_data.getAddress());
                        }
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getCountyCode()) && !"无".equals(extra_ocr_data.getCountyCode())) {
                            mProvinceCode = extra_ocr_data.getProvinceCode();
                            mProvinceName = extra_ocr_data.getProvinceName();
                            mCityCode = extra_ocr_data.getCityCode();
                            mCityName = extra_ocr_data.getCityName();
                            mCountyCode = extra_ocr_data.getCountyCode();
                            mCountyName = extra_ocr_data.getCountyName();
                            tvDriverAuthCountyPicker.setText(mProvinceName + mCityName + mCountyName);
                        } else if (ToolUtils.isNotEmpty(extra_ocr_data.getCityCode()) && !"无".equals(extra_ocr_data.getCityCode())) {
                            mProvinceCode = extra_ocr_data.getProvinceCode();
                            mProvinceName = extra_ocr_data.getProvinceName();
                            mCityCode = extra_ocr_data.getCityCode();
                            mCityName = extra_ocr_data.getCityName();
                            tvDriverAuthCountyPicker.setText(mProvinceName + mCityName);
                        } else if (ToolUtils.isNotEmpty(extra_ocr_data.getProvinceCode()) && !"无".equals(extra_ocr_data.getProvinceCode())) {
                            mProvinceCode = extra_ocr_data.getProvinceCode();
                            mProvinceName = extra_ocr_data.getProvinceName();
                            tvDriverAuthCountyPicker.setText(mProvinceName);
                        }
                    }
                    mIdentificationFrontImg = extra_image_path;
                    tvDriverAuthIdentificationFrontImgStatus.setText("司机身份证正面照已上传");
                    tvDriverAuthIdentificationFrontImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
                } else if ("3".equals(extra_image_type)) {
                    OcrCoreBean extra_ocr_data = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                    if (extra_ocr_data != null) {
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getExpiryDate()) && !"无".equals(extra_ocr_data.getExpiryDate())) {
                            tvDriverAuthIdCardDueDate.setText(extra_ocr_data.getExpiryDate());
                            tvDriverAuthIdCardDueDateHint.setVisibility(View.GONE);
                            tvDriverAuthIdCardDueDate.setTextColor(getResources().getColor(R.color.black));
                            tvDriverAuthIdentificationFrontImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
                            tvDriverAuthIdentificationBackImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                    }
                    mIdentificationBackImg = extra_image_path;
                    tvDriverAuthIdentificationBackImgStatus.setText("司机身份证反面照已上传");
                    tvDriverAuthIdentificationBackImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
                } else if ("4".equals(extra_image_type)) {
                    OcrCoreBean extra_ocr_data = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                    if (extra_ocr_data != null) {
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getHao()) && !"无".equals(extra_ocr_data.getHao())) {
                            etRoadTransportCertificateNumber.setText(extra_ocr_data.getHao());
                        }

                        if (ToolUtils.isNotEmpty(extra_ocr_data.getClassificationCode()) && !"无".equals(extra_ocr_data.getClassificationCode())) {
                            tvDriverAuthVehicleClassificationName.setText(extra_ocr_data.getClassificationName());
                            mVehicleClassificationCode = extra_ocr_data.getClassificationCode();
                        }

                        if (ToolUtils.isNotEmpty(extra_ocr_data.getVehicleLicenseColor()) && !"无".equals(extra_ocr_data.getVehicleLicenseColor())) {
                            tvDriverAuthVehicleLicenseColorName.setText(extra_ocr_data.getVehicleLicenseColorName());
                            mVehicleLicenseColorCode = extra_ocr_data.getVehicleLicenseColor();
                        }
                    }
                    mRoadTransportCertificateImg = extra_image_path;
                    tvDriverAuthRoadTransportCertificateImgStatus.setText("道路运输许可证照片已上传");
                    tvDriverAuthRoadTransportCertificateImgStatus.setTextColor(getResources().getColor(R.color.tx_color));

                } else if ("5".equals(extra_image_type)) {
                    OcrCoreBean extra_ocr_data = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                    if (extra_ocr_data != null) {
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getZhenghao()) && !"无".equals(extra_ocr_data.getZhenghao())) {
                            etDriverAuthWorkLicenseNumber.setText(extra_ocr_data.getZhenghao());
                        }
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getYouxiaoqixian()) && !"无".equals(extra_ocr_data.getYouxiaoqixian())) {
                            // Removes the date words, brackets and stamp characters, leaving
                            // digits for checkDate. Example: "至2025年06月30日" becomes "20250630",
                            // which is then formatted as "2025-06-30".
                            String day = extra_ocr_data.getYouxiaoqixian().replace("至", "").replace("年", "").replace("月", "").replace("日", "").replace("(", "").replace(")", "").replace("盖", "").replace("章", "");

                            if (AppUtils.checkDate(day)) {
                                mWorkLicenseDueDate = formatDate(day);
                                tvDriverAuthWorkLicenseDueDate.setText(mWorkLicenseDueDate);
                                tvDriverAuthWorkLicenseDueDate.setTextColor(getResources().getColor(R.color.black));
                            }
                        }
                    }
                    mWorkLicenseImg = extra_image_path;
                    tvDriverAuthWorkLicenseImgStatus.setText("道路运输从业资格证照片已上传");
                    tvDriverAuthWorkLicenseImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
                } else if ("6".equals(extra_image_type)) {
                    mDriverImg = extra_image_path;
                    tvDriverAuthDriverImgStatus.setText("司机照已上传");
                    tvDriverAuthDriverImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
                } else if ("7".equals(extra_image_type)) {
                    mTrailerVehicleLicenseImg = extra_image_path;
                    tvDriverAuthTrailerVehicleLicenseImgStatus.setText("挂车车辆行驶证正页照片已上传");
                    tvDriverAuthTrailerVehicleLicenseImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
                } else if ("8".equals(extra_image_type)) {
                    mTrailerRoadTransportCertificateImg = extra_image_path;
                    tvDriverAuthTrailerRoadTransportCertificateImgStatus.setText("挂车道路运输许可证照片已上传");
                    tvDriverAuthTrailerRoadTransportCertificateImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
                } else if ("9".equals(extra_image_type)) {
                    mVehicleImg = extra_image_path;
                    tvDriverAuthCarImgStatus.setText("车辆照片已上传");
                    tvDriverAuthCarImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
                } else if ("10".equals(extra_image_type)) {
                    mTrailerVehicleImg = extra_image_path;
                    tvDriverAuthTrailerVehicleImgStatus.setText("挂车照片已上传");
                    tvDriverAuthTrailerVehicleImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
                } else if ("12".equals(extra_image_type)) {
                    mSafeDutyInsureImg = extra_image_path;
                    tvDriverAuthSafeDutyInsureImgStatus.setText("安全责任险照片已上传");
                    tvDriverAuthSafeDutyInsureImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
                } else if ("15".equals(extra_image_type)) {
                    OcrCoreBean extra_ocr_data = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                    if (extra_ocr_data != null) {
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getFileNumber()) && !"无".equals(extra_ocr_data.getFileNumber())) {
                            etDriverAuthVehicleLicenseNumber.setText(extra_ocr_data.getFileNumber());
                        }

                        if (ToolUtils.isNotEmpty(extra_ocr_data.getGabarite()) && !"无".equals(extra_ocr_data.getGabarite())) {
                            // Every "m" is removed, then the text is split on capital "X".
                            // Example: "4200X1900X2100mm" gives three parts. A lowercase "x"
                            // produces one part, which is skipped.
                            String gabarite = extra_ocr_data.getGabarite().replace("m", "");
                            String[] outLine = gabarite.split("X");
                            if (outLine.length == 3) {
                                tvDriverAuthCarOutlineLength.setText(outLine[0]);
                                mOutlineLength = outLine[0];
                                tvDriverAuthCarOutlineWidth.setText(outLine[1]);
                                mOutlineWidth = outLine[1];
                                tvDriverAuthCarOutlineHeight.setText(outLine[2]);
                                mOutlineHight = outLine[2];
                            }
                        }
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getLoadCapacity()) && !"无".equals(extra_ocr_data.getLoadCapacity())) {
                            // Removes every "k" and "g" character. Example: "1495kg" becomes
                            // "1495".
                            mLoadWeight = extra_ocr_data.getLoadCapacity().replace("k", "").replace("g", "");
                            etDriverAuthLoadWeight.setText(extra_ocr_data.getLoadCapacity().replace("k", "").replace("g", ""));
                        }
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getCurbWeight()) && !"无".equals(extra_ocr_data.getCurbWeight())) {
                            mSelfRespect = extra_ocr_data.getCurbWeight().replace("k", "").replace("g", "");
                            etDriverAuthSelfRespect.setText(extra_ocr_data.getCurbWeight().replace("k", "").replace("g", ""));
                        }
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getTotalMass()) && !"无".equals(extra_ocr_data.getTotalMass())) {
                            etDriverAuthTotalWeight.setText(extra_ocr_data.getTotalMass().replace("k", "").replace("g", ""));
                            mTotalWeight = extra_ocr_data.getTotalMass().replace("k", "").replace("g", "");
                        }

                    }
                    mVehicleLicenseDeputyPageImg = extra_image_path;
                    tvDriverAuthVehicleLicenseDeputyPageImgStatus.setText("车辆行驶证副页片已上传");
                    tvDriverAuthVehicleLicenseDeputyPageImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
                } else if ("16".equals(extra_image_type)) {
                    OcrCoreBean extra_ocr_data = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                    if (extra_ocr_data != null) {
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getLoadCapacity()) && !"无".equals(extra_ocr_data.getLoadCapacity())) {
                            // replaceAll with a single letter as the regex behaves like replace,
                            // so the trailer weights are stripped the same way, e.g. "30000kg"
                            // becomes "30000".
                            etDriverAuthTrailerLoadWeight.setText(extra_ocr_data.getLoadCapacity().replaceAll("k", "").replaceAll("g", ""));
                            mTrailerLoadWeight = extra_ocr_data.getLoadCapacity().replaceAll("k", "").replaceAll("g", "");
                        }
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getTotalMass()) && !"无".equals(extra_ocr_data.getTotalMass())) {
                            etDriverAuthTrailerTotalWeight.setText(extra_ocr_data.getTotalMass().replaceAll("k", "").replaceAll("g", ""));
                            mTrailerTotalWeight = extra_ocr_data.getTotalMass().replaceAll("k", "").replaceAll("g", "");
                        }
                    }
                    mTrailerVehicleLicenseDeputyPageImg = extra_image_path;
                    tvDriverAuthTrailerVehicleLicenseDeputyPageImgStatus.setText("挂车车辆行驶证副页照片已上传");
                    tvDriverAuthTrailerVehicleLicenseDeputyPageImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
                }
            }

        } else if (requestCode == 3335 && resultCode == FaceLivenessExpActivity.RESULT_FACE) {
            String bestImage0 = data.getStringExtra("bestImage0");
            int flag = data.getIntExtra("flag", 0);
            // Flag 1 marks a successful liveness capture. Any other flag shows a retry toast and
            // makes save clickable again.
            if (flag == 1) {
                loading(true);
                //活体检测成功
                Bitmap baseImg = ImageUtils.base64ToBitmap(bestImage0);
                // Decodes the best base64 frame into a bitmap and saves it to a file with
                // ImageUtils. updataToImage uploads that file and deletes it afterwards.
                String path = ImageUtils.saveBitmapInPath(DriverActivity.this, baseImg);
                File file = new File(path);
                updataToImage(file);
            } else {
                toast("检测失败请重试");
                btnDriverAuthSave.setClickable(true);
            }

        }
    }
    //日期字符串格式化
    public static String formatDate(String date) {
        // Reformats yyyyMMdd as yyyy-MM-dd and returns "" when parsing fails. SimpleDateFormat is
        // lenient and ignores trailing text, so "20201340" becomes "2021-02-09" and "20200115x"
        // becomes "2020-01-15".
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String timeFromat = "";
        try {
            timeFromat = sdf2.format(sdf1.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeFromat;
    }

    /**
     * 上传图片文件，拿到imageurl后调用身份核验接口
     */
    public void updataToImage(final File storePath) {
        // Uploads the liveness image as a multipart "file" with the stored token and device id
        // headers. The response's data string is the image URL passed on to the comparison.
        OkGo.<String>post(HttpPath.fileUpload)
                .headers("Authorization", "Bearer " + MyPreferenceManager.getString("token", ""))
                .headers("deviceId", MyPreferenceManager.getString("deviceid", ""))
                .params("file", storePath)
                .execute(new MyStringCallback() {
                    @Override
                    public void onTransformSuccess(String succeseBean) {
                        loading(false);
                        try {
                            JSONObject jobj = new JSONObject(succeseBean);
                            // getString throws when "data" is missing, and the catch then deletes
                            // the file and re-enables save.
                            String data = jobj.getString("data");
                            //  从文件拿到的imgurl
                            if (storePath.isFile() && storePath.exists()) {
                                // The local copy is removed before the comparison starts, because
                                // only the returned URL is needed.
                                storePath.delete();
                            }
                            getDriververifyIdentity(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            storePath.delete();
                            btnDriverAuthSave.setClickable(true);
                        }
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        loading(false);
                        storePath.delete();
                        btnDriverAuthSave.setClickable(true);
                    }

                });
    }

    /**
     * Builds the classification picker over the full name list. A selection writes the code at the
     * same index into mVehicleClassificationCode.
     */
    private void initBankOptionsPicker() {
        mCarBrandOptionsPicker = new OptionsPickerBuilder(DriverActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = mCarBrandOptions.get(options1);
                mVehicleClassificationCode = mCarBrandCodeOptions.get(options1);
                tvDriverAuthVehicleClassificationName.setText(tx);
            }
        }).setTitleText("车辆类型").build();
        mCarBrandOptionsPicker.setPicker(mCarBrandOptions);
    }

    /**
     * Builds the plate-colour picker. The selected row sets both the shown name and
     * mVehicleLicenseColorCode.
     */
    private void initCarColorOptionsPicker() {
        mCarLicenseColorOptionsPicker = new OptionsPickerBuilder(DriverActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = mCardLicenseColorOptions.get(options1);
                mVehicleLicenseColorCode = mCardLicenseColorCodeOptions.get(options1);
                tvDriverAuthVehicleLicenseColorName.setText(tx);
            }
        }).setTitleText("车辆牌照颜色").build();
        mCarLicenseColorOptionsPicker.setPicker(mCardLicenseColorOptions);
    }

    /**
     * Builds the energy-type picker with the same index-to-code lookup used by the other pickers.
     */
    private void initEnergyTypeOptionsPicker() {
        mCarEnergyTypeOptionsPicker = new OptionsPickerBuilder(DriverActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = mCarEnergyTypeOptions.get(options1);
                mEnergyTypeCode = mCarEnergyTypeCodeOptions.get(options1);
                tvDriverAuthEnergyTypeName.setText(tx);
            }
        }).setTitleText("车辆能源类型").build();
        mCarEnergyTypeOptionsPicker.setPicker(mCarEnergyTypeOptions);
    }
    /**
     * Builds the class picker. The selected code goes into mVehicleClass and the name into the
     * view.
     */
    private void initTypeAllowOptionsPicker() {
        mCardClassOptionsPicker = new OptionsPickerBuilder(DriverActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int one, int two, int three, View v) {
                String tx = mCarClassOptions.get(one);
                mVehicleClass = mCarClassCodeOptions.get(one);
                tvDriverAuthVehicleClass.setText(tx);
            }
        }).setTitleText("准驾车型").build();
        mCardClassOptionsPicker.setPicker(mCarClassOptions);
    }

    /**
     * Creates the shared date picker with year, month and day columns only. The callback routes
     * the picked date by mDatePickType into a TextView and, for targets 0 to 6, a member field.
     */
    private void intiDatePicker() {
        timePickerView = new TimePickerBuilder(this, (date, v) -> {
            // Targets 0 to 3 also reset the text to black, which clears any overdue red from the
            // record.
            if ("0".equals(mDatePickType)) {
                tvDriverAuthRoadTransportCertificateDate.setText(getTime(date));
                mRoadTransportCertificateDate = getTime(date);
                tvDriverAuthRoadTransportCertificateDate.setTextColor(getResources().getColor(R.color.black));
            } else if ("1".equals(mDatePickType)) {
                tvDriverAuthWorkLicenseDueDate.setText(getTime(date));
                mWorkLicenseDueDate = getTime(date);
                tvDriverAuthWorkLicenseDueDate.setTextColor(getResources().getColor(R.color.black));
            } else if ("2".equals(mDatePickType)) {
                tvDriverAuthDriverLicenseDueDate.setText(getTime(date));
                mDriverLicenseDueDate= getTime(date);
                tvDriverAuthDriverLicenseDueDate.setTextColor(getResources().getColor(R.color.black));
            } else if ("3".equals(mDatePickType)) {
                tvDriverAuthVehicleLicenseDueDate.setText(getTime(date));
                mVehicleLicenseDueDate = getTime(date);
                tvDriverAuthVehicleLicenseDueDate.setTextColor(getResources().getColor(R.color.black));
            }else if ("4".equals(mDatePickType)) {
                tvDriverAuthDriverLicenseFromDate.setText(getTime(date));
                mDriverLicenseFromDate = getTime(date);
            }else if ("5".equals(mDatePickType)) {
                tvDriverAuthVehicleLicenseRegisterDate.setText(getTime(date));
                mRegisterDate = getTime(date);
            } else if ("6".equals(mDatePickType)) {
                tvDriverAuthVehicleLicenseIssueDate.setText(getTime(date));
                mIssueDate = getTime(date);
            }else if ("7".equals(mDatePickType)) {
                tvDriverAuthIdCardDueDate.setText(getTime(date));
                tvDriverAuthIdCardDueDate.setTextColor(getResources().getColor(R.color.black));
                tvDriverAuthIdentificationFrontImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
                tvDriverAuthIdentificationBackImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
            }

        }).setType(new boolean[]{true, true, true, false, false, false}).build();
    }

    /**
     * Formats a picked Date as yyyy-MM-dd, the same form formatDate produces for OCR dates.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(date);
    }

    /**
     * Left empty, so calling this hook does nothing on this screen.
     */
    @Override
    public void StatusBarLightMode(Activity activity) {
    }

    // 设置人脸识别配置
    private void setFaceConfig() {
        // Reads the face SDK's shared config, sets the liveness actions and randomness from
        // BaseApp plus fixed quality thresholds, and writes it back before each liveness launch.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 设置活体动作
        config.setLivenessTypeList(BaseApp.livenessList);
        // 设置动作活体是否随机
        config.setLivenessRandom(BaseApp.isLivenessRandom);
        config.setBlurnessValue(0.5F);
        config.setBrightnessValue(40.0F);
        config.setCropFaceValue(400);
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6F);
        config.setOcclusionValue(0.5F);
        config.setCheckFaceQuality(true);
        config.setFaceDecodeNumberOfThreads(2);
        FaceSDKManager.getInstance().setFaceConfig(config);

    }
    /**
     * Sends the whole form in one PUT. Vehicle fields use the "vehicleDTO." key prefix, and
     * several values have their spaces removed. Example: "AB 12 3" becomes "AB123".
     */
    private void submit() {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("name", mDriverName.replaceAll(" ", ""));
        map.put("code", mCode);
        map.put("roadPermitName", mRoadPermitName);
        map.put("driverLicenseArchives", mDriverLicenseArchives);
        // 驾驶员人脸识别
        if (mFaceAuthSuccess) {
            // A true mFaceAuthSuccess maps to "1" and false maps to "2".
            map.put("verifyIdentityStatus", "1");
        } else {
            map.put("verifyIdentityStatus", "2");
        }
        map.put("identificationNumber", mIdentificationNumber.replaceAll(" ", ""));

        map.put("vehicleDTO.licenseNumber", licenseNumber);
        map.put("vehicleDTO.classificationCode", mVehicleClassificationCode);
        map.put("vehicleDTO.vehicleEnergyType", mEnergyTypeCode);
        map.put("vehicleDTO.roadTransportCertificateNumber", mRoadTransportCertificateNumber.replaceAll(" ", ""));
        map.put("workLicense", mWorkLicense.replaceAll(" ", ""));
        map.put("vehicleDTO.roadTransportCertificateDate", mRoadTransportCertificateDate);
        map.put("workLicenseDueDate", mWorkLicenseDueDate);
        map.put("driverLicense", mDriverLicenseNumber.replaceAll(" ", ""));
        map.put("vehicleDTO.vehicleLicenseColor", mVehicleLicenseColorCode);
        map.put("vehicleDTO.selfRespect", mSelfRespect);
        map.put("vehicleDTO.loadWeight", mLoadWeight);
        map.put("vehicleDTO.totalWeight", mTotalWeight);
        map.put("vehicleDTO.vehicleLicenseDueDate", mVehicleLicenseDueDate);
        map.put("vehicleDTO.vehicleLicense", mVehicleLicenseNumber);
        map.put("vehicleDTO.isHasTrailer", mTrailerCheckStatus.replaceAll(" ", ""));//是否有挂车
        map.put("vehicleDTO.vehicleLicenseImg", mVehicleLicenseImg);
        map.put("driverLicenseImg", mDriverLicenseImg);
        map.put("identificationImg", mIdentificationFrontImg);
        map.put("identificationBackImg", mIdentificationBackImg);
        map.put("vehicleDTO.roadTransportCertificateImg", mRoadTransportCertificateImg);
        map.put("workLicenseImg", mWorkLicenseImg);
        map.put("vehicleDTO.vehicleImg", mVehicleImg);
        map.put("driverImg", mDriverImg);
        map.put("vehicleDTO.trailerNum", mTrailerNumber.replaceAll(" ", ""));
        map.put("vehicleDTO.trailerVehicleLicenseImg", mTrailerVehicleLicenseImg);
        map.put("vehicleDTO.trailerVehicleImg", mTrailerVehicleImg);
        map.put("vehicleDTO.trailerRoadTransport", etDriverAuthTrailerRoadTransport.getText().toString().replaceAll(" ", ""));
        map.put("vehicleDTO.trailerRoadTransportCertificateImg", mTrailerRoadTransportCertificateImg);
        map.put("vehicleDTO.length", mOutlineLength);
        map.put("vehicleDTO.width", mOutlineWidth);
        map.put("vehicleDTO.height", mOutlineHight);
        map.put("issuingOrganizations", mDriverLicenseIssuingOrganizations.replaceAll(" ", ""));
        map.put("driverLicenseDueDate", mDriverLicenseDueDate);
        map.put("driverLicenseFromDate",mDriverLicenseFromDate);
        map.put("vehicleDTO.issuingOrganizations", mVehicleLicenseIssuingOrganizations.replaceAll(" ", ""));
        map.put("vehicleDTO.registerDate", mRegisterDate);
        map.put("vehicleDTO.issueDate", mIssueDate);
        map.put("vehicleDTO.vin", mCarVin.replaceAll(" ", ""));
        map.put("vehicleDTO.useCharacter", mUseCharacter.replaceAll(" ", ""));
        map.put("vehicleDTO.owner", mVehicleOwner.replaceAll(" ", ""));
        map.put("vehicleClass", mVehicleClass);
        map.put("provinceCode", mProvinceCode);
        map.put("cityCode", mCityCode);
        map.put("countyCode", mCountyCode);
        map.put("homeAddress", etDriverAuthHomeAddress.getText().toString().replaceAll(" ", ""));
        map.put("workCompany", mWorkCompany.replaceAll(" ", ""));
        map.put("safeDutyInsureImg", mSafeDutyInsureImg);
        map.put("idCardDueDate", tvDriverAuthIdCardDueDate.getText().toString());
        map.put("vehicleDTO.vehicleLicenseDeputyPageImg", mVehicleLicenseDeputyPageImg);
        map.put("vehicleDTO.trailerVehicleLicenseDeputyPageImg", mTrailerVehicleLicenseDeputyPageImg);
        map.put("vehicleDTO.trailerTotalWeight", mTrailerTotalWeight);
        map.put("vehicleDTO.trailerLoadWeight", mTrailerLoadWeight);
        map.put("phone",MyPreferenceManager.getString("phone",""));
        // On success it toasts the server message, stores idCard and deviceNo, and closes the
        // screen. On failure it toasts and re-enables save.
        OkgoUtils.put(HttpPath.info_submit, map, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.msg);
                loading(false);
                //保存数据
                MyPreferenceManager.commitString("idCard", mIdentificationNumber.replaceAll(" ", ""));
                // The plate is stored as entered, without the space removal applied to the ID
                // number.
                MyPreferenceManager.commitString("deviceNo",licenseNumber);

                finish();

            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
                loading(false);
                // The button is made clickable again so the user can retry after a failed submit.
                btnDriverAuthSave.setClickable(true);
            }
        });
    }
}
