package com.lanvalor.qingdaopijiu.User;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Authen.MineAuthImageActivity;
import com.lanvalor.qingdaopijiu.Bean.DriverFieldFromBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Waybill.WayWebActivity;
import com.lanvalor.qingdaopijiu.activity.FaceLivenessExpActivity;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.compat.ToolUtils;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lanvalor.qingdaopijiu.utils.Validation;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Driver and vehicle certification form. Saving requires a passed face check. When the stored
 * "type" preference is "2", all field validation and date or option editing are blocked, and
 * saving only updates face authentication.
 */
public class DriverActivity extends BaseActivity {
    /**
     * Per-field flags for the form; a getter returning 1 marks that field as required, and any
     * other value skips the emptiness check. It must be loaded before save or face-auth is tapped,
     * since both call getData() on it without a null check.
     */
    private DriverFieldFromBean driverFieldFromBean;
    @BindView(R.id.et_driver_auth_car_owner_name)
    EditText etDriverAuthCarOwnerName;
    @BindView(R.id.et_driver_auth_car_vin)
    EditText etDriverAuthCarVin;
    @BindView(R.id.et_driver_auth_driver_license_archives)
    EditText etDriverAuthDriverLicenseArchives;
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
    @BindView(R.id.et_driver_auth_road_permit_name)
    EditText etDriverAuthRoadPermitName;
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
    @BindView(R.id.iv_driver_auth_light_car)
    ImageView ivDriverAuthLightCar;
    @BindView(R.id.iv_driver_auth_view_other)
    ImageView ivDriverAuthViewOther;
    /**
     * Plate number text, validated with AppUtils.is_Car_number_NO on save.
     */
    private String licenseNumber;
    @BindView(R.id.ll_driver_auth_light_car_info_group)
    LinearLayout llDriverAuthLightCarInfoGroup;
    @BindView(R.id.ll_driver_auth_view_other_info_container)
    LinearLayout llDriverAuthViewOtherInfoContainer;
    private OptionsPickerView<String> mCarBrandOptionsPicker;
    private OptionsPickerView<String> mCarEnergyTypeOptionsPicker;
    private OptionsPickerView<String> mCarLicenseColorOptionsPicker;
    private String mCarVin;
    private OptionsPickerView<String> mCardClassOptionsPicker;
    private String mCountyCode;
    /**
     * Selects which date field the shared timePickerView fills. Each date row sets its own value
     * from "0" to "7" before showing the picker.
     */
    private String mDatePickType;
    private String mDriverImg;
    private String mDriverLicenseArchives;
    private String mDriverLicenseDueDate;
    private String mDriverLicenseFromDate;
    private String mDriverLicenseImg;
    private String mDriverLicenseIssuingOrganizations;
    private String mDriverLicenseNumber;
    private String mDriverName;
    private String mEnergyTypeCode;
    private String mIdentificationBackImg;
    private String mIdentificationFrontImg;
    private String mIdentificationNumber;
    private String mIssueDate;
    private String mLoadWeight;
    private String mOutlineHight;
    private String mOutlineLength;
    private String mOutlineWidth;
    private String mRegisterDate;
    private String mRoadPermitName;
    private String mRoadTransportCertificateDate;
    private String mRoadTransportCertificateImg;
    private String mRoadTransportCertificateNumber;
    private String mSafeDutyInsureImg;
    private String mSelfRespect;
    private String mTotalWeight;
    private String mTrailerLoadWeight;
    private String mTrailerNumber;
    private String mTrailerRoadTransportCertificateImg;
    private String mTrailerTotalWeight;
    private String mTrailerVehicleImg;
    private String mTrailerVehicleLicenseDeputyPageImg;
    private String mTrailerVehicleLicenseImg;
    private String mUseCharacter;
    private String mVehicleClass;
    private String mVehicleClassificationCode;
    private String mVehicleImg;
    private String mVehicleLicenseColorCode;
    private String mVehicleLicenseDeputyPageImg;

    /**
     * Single handler for every bound view. Save runs the full validation chain before the
     * face-auth gate. The image rows open the image screen, the date rows arm the shared date
     * picker, and the two arrow rows toggle collapsible sections.
     */
    @OnClick({R.id.back, R.id.tv_driver_auth_power_of_attorney, R.id.btn_driver_auth_save, R.id.ll_driver_auth_face_auth_group, R.id.ll_driver_auth_classification_name_group, R.id.ll_driver_auth_county_picker_group, R.id.ll_driver_auth_energy_type_name_group, R.id.ll_driver_auth_driver_license_due_date_group, R.id.tv_driver_auth_id_card_due_date, R.id.ll_driver_auth_vehicle_class_group, R.id.ll_driver_auth_driver_license_from_date_group, R.id.ll_driver_auth_vehicle_license_issue_date_group, R.id.ll_driver_auth_vehicle_license_register_date_group, R.id.ll_driver_auth_vehicle_license_due_date_group, R.id.ll_driver_auth_work_license_due_group, R.id.ll_driver_auth_road_transport_certificate_date_group, R.id.ll_driver_auth_vehicle_license_color_name_group, R.id.ll_driver_auth_identification_front_img_group, R.id.ll_driver_auth_identification_back_img_group, R.id.ll_driver_auth_driver_img_group, R.id.ll_driver_auth_driver_license_img_group, R.id.ll_driver_auth_work_license_img_group, R.id.ll_driver_auth_vehicle_license_img_group, R.id.ll_driver_auth_vehicle_license_deputy_page_img_group, R.id.ll_driver_auth_car_img_group, R.id.ll_driver_auth_road_transport_certificate_img_group, R.id.ll_driver_auth_safe_duty_insure_img_group, R.id.ll_driver_auth_light_car_group, R.id.ll_driver_auth_trailer_vehicle_img_group, R.id.ll_driver_auth_trailer_road_transport_certificate_img_group, R.id.ll_driver_auth_trailer_vehicle_license_img_group, R.id.ll_driver_auth_trailer_vehicle_license_deputy_page_img_group, R.id.ll_driver_auth_view_other_group})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_driver_auth_save:

                // Type "2" skips every check below, including the power-of-attorney consent, and
                // goes straight to the face-auth gate.
                if (!"2".equals(MyPreferenceManager.getString("type"))) {

                    // Consent is checked before any text is read, so an unchecked box blocks
                    // saving even when every field is filled.
                    if (!isPowerOfAttorneyChecked) {
                        toast("请阅读并同意《司机授权委托书》");
                        return;
                    }

                    // Snapshot the input text into fields before validating. The values are not
                    // trimmed, so a field holding only spaces passes the TextUtils.isEmpty checks
                    // below.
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

                    // The checks run in a fixed order and stop at the first failure, so the user
                    // sees one toast per save attempt, for the earliest missing field.
                    if (driverFieldFromBean.getData().getName() == 1) {  //必填
                        if (TextUtils.isEmpty(mDriverName)) {
                            toast("请输入驾驶员姓名");
                            return;
                        }
                    }

                    // A required ID must be both present and valid. The next check also rejects a
                    // malformed optional ID, while an empty optional ID passes.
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

                    // The due date is read from the view, not a field, so it reflects whatever
                    // text is currently shown.
                    if (driverFieldFromBean.getData().getIdCardDueDate() == 1) {
                        if (TextUtils.isEmpty(tvDriverAuthIdCardDueDate.getText().toString())) {
                            toast("请选择身份证有效期");
                            return;
                        }
                    }

                    // The area is checked through mCountyCode, not through any text, so only a
                    // county chosen in the picker counts.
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
                    // A work license number, once entered, must be exactly 18 characters whether
                    // or not the field is required. For example, 17 or 19 characters are rejected.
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

                    // The format check applies to every plate that reaches this point.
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

                    // Date fields like this one are not refreshed from a view in this method. The
                    // check sees whatever value the field already holds, so it stays empty until a
                    // date is picked.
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

                    // Dimension counts as filled only when all three of length, width and height
                    // are non-empty. One missing value fails the whole group.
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

                    // The image checks test only that a path string is set, not that the file
                    // exists.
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
                    // Trailer fields are checked only when the trailer option is "1". Every
                    // trailer failure shows the same generic message, so the toast does not say
                    // which trailer field is missing.
                    if ("1".equals(mTrailerCheckStatus)) {

                        // Trailer fields use the same flag rule as the main form: a value of 1
                        // means required.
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
                            if ("1".equals(mTrailerCheckStatus)) {
                                if (!AppUtils.is_Car_number_NO(mTrailerNumber)) {
                                    toast("挂车车辆牌照格式输入不正确");
                                    return;
                                }
                            }
                        }

                    }
                    // These two values are trimmed, unlike the ones above, and are read only after
                    // all earlier checks pass.
                    mRoadPermitName = etDriverAuthRoadPermitName.getText().toString().trim();
                    mDriverLicenseArchives = etDriverAuthDriverLicenseArchives.getText().toString().trim();
                    // Here the visible badge, not a bean flag, marks the archives number as
                    // required.
                    if (tvDriverAuthDriverLicenseArchivesBadge.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(mDriverLicenseArchives)) {
                            toast("请输入车辆驾驶证档案编号");
                            return;
                        }
                    }
                }
                // Both user types reach this gate. Type "2" only bypasses form validation, not
                // face authentication, and then takes a different submit path.
                if (mFaceAuthSuccess) {
                    if ("2".equals(MyPreferenceManager.getString("type"))) {
                        updateFaceAuthentication();
                    } else {
                        submit();
                    }
                } else {
                    // Up to four failed attempts (count 0 to 4) show a retry hint. At 5 or more
                    // the user is sent to customer service instead.
                    if (mFaceAuthAmount < 5) {
                        toast("人脸核验未通过，请核对身份信息并确保在光线充足环境下进行验证！");
                    } else {
                        toast("人脸核验未通过次数已超过5次，请联系平台客服人员处理！");
                    }
                }
                break;
            case R.id.tv_driver_auth_power_of_attorney:
                // Opens the power-of-attorney page in WayWebActivity, built from the stored
                // "HTTPURL" and "code" preferences. If either preference is missing, the URL will
                // contain that gap.
                Intent intent = new Intent(DriverActivity.this, WayWebActivity.class);
                intent.putExtra("tupian", MyPreferenceManager.getString("HTTPURL") + "/admin/#/PrintingMobile?partyCode=" + MyPreferenceManager.getString("code"));
                intent.putExtra("flag", 3);
                intent.putExtra("title", "授权委托书");
                startActivity(intent);
                break;
            //获取照片
            case R.id.ll_driver_auth_vehicle_license_img_group:

                // All image rows share request code 100, so only the "extra_image_type" string
                // tells the results apart. The current path is passed along and is null before any
                // image is set.
                Intent img_Intent1 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent1.putExtra("extra_image_path", mVehicleLicenseImg);
                img_Intent1.putExtra("extra_image_type", "0");
                startActivityForResult(img_Intent1, 100);
                break;
            case R.id.ll_driver_auth_driver_license_img_group:
                Intent img_Intent2 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent2.putExtra("extra_image_path", mDriverLicenseImg);
                img_Intent2.putExtra("extra_image_type", "1");
                startActivityForResult(img_Intent2, 100);
                break;
            case R.id.ll_driver_auth_identification_front_img_group:
                Intent img_Intent3 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent3.putExtra("extra_image_path", mIdentificationFrontImg);
                img_Intent3.putExtra("extra_image_type", "2");
                startActivityForResult(img_Intent3, 100);
                break;
            case R.id.ll_driver_auth_identification_back_img_group:
                Intent img_Intent4 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent4.putExtra("extra_image_path", mIdentificationBackImg);
                img_Intent4.putExtra("extra_image_type", "3");
                startActivityForResult(img_Intent4, 100);
                break;
            case R.id.ll_driver_auth_road_transport_certificate_img_group:
                Intent img_Intent5 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent5.putExtra("extra_image_path", mRoadTransportCertificateImg);
                img_Intent5.putExtra("extra_image_type", "4");
                startActivityForResult(img_Intent5, 100);
                break;
            case R.id.ll_driver_auth_driver_img_group:
                Intent img_Intent6 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent6.putExtra("extra_image_path", mDriverImg);
                // The type codes do not follow the order of the cases; for example, the driver
                // photo is "6" and the work license is "5". Keep each code paired with its own
                // field when editing.
                img_Intent6.putExtra("extra_image_type", "6");
                startActivityForResult(img_Intent6, 100);
                break;
            case R.id.ll_driver_auth_work_license_img_group:
                Intent img_Intent7 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent7.putExtra("extra_image_path", mWorkLicenseImg);
                img_Intent7.putExtra("extra_image_type", "5");
                startActivityForResult(img_Intent7, 100);
                break;

            case R.id.ll_driver_auth_vehicle_license_deputy_page_img_group:
                Intent img_Intent8 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent8.putExtra("extra_image_path", mVehicleLicenseDeputyPageImg);
                // The deputy-page codes ("15", "16") and the insurance code ("12") do not follow
                // the numbering of the neighbouring rows.
                img_Intent8.putExtra("extra_image_type", "15");
                startActivityForResult(img_Intent8, 100);
                break;
            case R.id.ll_driver_auth_car_img_group:
                Intent img_Intent9 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent9.putExtra("extra_image_path", mVehicleImg);
                img_Intent9.putExtra("extra_image_type", "9");
                startActivityForResult(img_Intent9, 100);
                break;
            case R.id.ll_driver_auth_safe_duty_insure_img_group:
                Intent img_Intent10 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent10.putExtra("extra_image_path", mSafeDutyInsureImg);
                img_Intent10.putExtra("extra_image_type", "12");
                startActivityForResult(img_Intent10, 100);

                break;
            case R.id.ll_driver_auth_trailer_vehicle_license_img_group:
                Intent img_Intent11 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent11.putExtra("extra_image_path", mTrailerVehicleLicenseImg);
                img_Intent11.putExtra("extra_image_type", "7");
                startActivityForResult(img_Intent11, 100);

                break;
            case R.id.ll_driver_auth_trailer_vehicle_img_group:
                Intent img_Intent12 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent12.putExtra("extra_image_path", mTrailerVehicleImg);
                img_Intent12.putExtra("extra_image_type", "10");
                startActivityForResult(img_Intent12, 100);

                break;
            case R.id.ll_driver_auth_trailer_road_transport_certificate_img_group:
                Intent img_Intent13 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent13.putExtra("extra_image_path", mTrailerRoadTransportCertificateImg);
                img_Intent13.putExtra("extra_image_type", "8");
                startActivityForResult(img_Intent13, 100);
                break;
            case R.id.ll_driver_auth_trailer_vehicle_license_deputy_page_img_group:
                Intent img_Intent14 = new Intent(DriverActivity.this, MineAuthImageActivity.class);
                img_Intent14.putExtra("extra_image_path", mTrailerVehicleLicenseDeputyPageImg);
                img_Intent14.putExtra("extra_image_type", "16");
                startActivityForResult(img_Intent14, 100);
                break;

            // 选择 获取日期
            case R.id.ll_driver_auth_driver_license_due_date_group:
                // Every date row hides the keyboard first, so the picker is not drawn under the
                // soft keyboard.
                AppUtils.hideKeyBord(this);
                // Type "2" users get a read-only toast and the picker stays closed.
                if ("2".equals(MyPreferenceManager.getString("type"))) {
                    toast("您是车队司机，没有编辑权限");
                } else {
                    // mDatePickType must be set before show(), because the one picker instance
                    // serves all eight date fields.
                    mDatePickType = "2";
                    timePickerView.show();
                }
                break;

            case R.id.tv_driver_auth_id_card_due_date:
                AppUtils.hideKeyBord(this);
                if ("2".equals(MyPreferenceManager.getString("type"))) {
                    toast("您是车队司机，没有编辑权限");
                } else {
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
                // The two-argument getString form is used here. Both forms are compared with
                // "2".equals, so a missing preference is simply treated as not type "2".
                if ("2".equals(MyPreferenceManager.getString("type", ""))) {
                    toast("您是车队司机，没有编辑权限");
                } else {
                    // The picker may not be built yet. Until then the tap does nothing, with no
                    // message.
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
                    // While the address data is not ready, the picker is not opened. Message 1 is
                    // posted to mHandler and the user is asked to retry.
                    if (isAddressLazyOk) {
                        showPickerView();
                    } else {
                        toast("地址解析中请稍后重试");
                        mHandler.sendEmptyMessage(1);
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
            case R.id.ll_driver_auth_light_car_group:
                // mLightCarCheckStatus 0 means collapsed. The tap expands the section and stores
                // 1; any other value collapses it and resets it to 0.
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

            case R.id.ll_driver_auth_view_other_group: //查看其他
                // The view-other state is a String. Only "0" expands the section, so null or any
                // other value collapses it and resets the state to "0".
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

                // Once face auth has succeeded, further taps are ignored, so a passed check cannot
                // be rerun.
                if (mFaceAuthSuccess) {
                    return;
                }

                // Only the front ID image, name and ID number are checked before liveness, which
                // is a smaller set than on save. Type "2" users are not blocked here.
                if (driverFieldFromBean.getData().getIdentificationImg() == 1) {

                    if (TextUtils.isEmpty(mIdentificationFrontImg)) {
                        toast("请上传司机身份证正面照");
                        return;
                    }
                }

                // Re-read the inputs here, since this path can run before any save attempt.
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

                // The same limit of 5 applies as on save. The face config is set before the
                // liveness screen starts, and its result comes back under request code 3335.
                if (mFaceAuthAmount < 5) {
                    // 设置人脸核身参数
                    setFaceConfig();
                    startActivityForResult(new Intent(this, FaceLivenessExpActivity.class), 3335);
                } else {
                    toast("人脸核验未通过次数已超过5次，请联系平台客服人员处理！");
                }

                break;

            default:
                break;
        }
    }



}
