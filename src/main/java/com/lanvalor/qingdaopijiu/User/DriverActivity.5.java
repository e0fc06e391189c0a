package com.lanvalor.qingdaopijiu.User;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.lanvalor.qingdaopijiu.Bean.DriverAuthInfo;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.compat.ToolUtils;
import java.util.List;

public class DriverActivity extends BaseActivity {
    @BindView(R.id.et_driver_auth_use_character)
    EditText etDriverAuthUseCharacter;
    @BindView(R.id.ll_driver_auth_vehicle_license_issue_date_group)
    LinearLayout llDriverAuthVehicleLicenseIssueDateGroup;
    @BindView(R.id.ll_driver_auth_vehicle_license_register_date_group)
    LinearLayout llDriverAuthVehicleLicenseRegisterDateGroup;
    @BindView(R.id.tv_driver_auth_car_outline_length)
    EditText tvDriverAuthCarOutlineLength;
    @BindView(R.id.tv_driver_auth_car_outline_width)
    EditText tvDriverAuthCarOutlineWidth;
    @BindView(R.id.tv_driver_auth_car_outline_height)
    EditText tvDriverAuthCarOutlineHeight;
    @BindView(R.id.ll_driver_auth_vehicle_license_due_date_group)
    LinearLayout llDriverAuthVehicleLicenseDueDateGroup;
    @BindView(R.id.ll_driver_auth_vehicle_license_img_group)
    LinearLayout llDriverAuthVehicleLicenseImgGroup;
    @BindView(R.id.ll_driver_auth_vehicle_license_deputy_page_img_group)
    LinearLayout llDriverAuthVehicleLicenseDeputyPageImgGroup;

    @BindView(R.id.ll_driver_auth_road_transport_certificate_img_group)
    LinearLayout llDriverAuthRoadTransportCertificateImgGroup;
    @BindView(R.id.ll_driver_auth_vehicle_license_color_name_group)
    LinearLayout llDriverAuthVehicleLicenseColorNameGroup;
    @BindView(R.id.ll_driver_auth_road_transport_certificate_date_group)
    LinearLayout llDriverAuthRoadTransportCertificateDateGroup;
    @BindView(R.id.ll_driver_auth_energy_type_name_group)
    LinearLayout llDriverAuthEnergyTypeNameGroup;
    @BindView(R.id.cb_driver_auth_trailer_status)
    CheckBox cbDriverAuthTrailerStatus;
    @BindView(R.id.ll_driver_auth_trailer_info_container)
    LinearLayout llDriverAuthTrailerInfoContainer;
    @BindView(R.id.ll_driver_auth_vehicle_class_group)
    LinearLayout llDriverAuthVehicleClassGroup;
    @BindView(R.id.et_driver_auth_vehicle_license_number)
    EditText etDriverAuthVehicleLicenseNumber;
    @BindView(R.id.et_driver_auth_total_weight)
    EditText etDriverAuthTotalWeight;
    @BindView(R.id.et_driver_auth_trailer_total_weight)
    EditText etDriverAuthTrailerTotalWeight;
    @BindView(R.id.et_driver_auth_self_respect)
    EditText etDriverAuthSelfRespect;
    @BindView(R.id.et_driver_auth_driver_license_archives)
    EditText etDriverAuthDriverLicenseArchives;
    @BindView(R.id.ll_driver_auth_driver_license_from_date_group)
    LinearLayout llDriverAuthDriverLicenseFromDateGroup;
    @BindView(R.id.ll_driver_auth_driver_license_due_date_group)
    LinearLayout llDriverAuthDriverLicenseDueDateGroup;
    @BindView(R.id.ll_driver_auth_driver_license_img_group)
    LinearLayout llDriverAuthDriverLicenseImgGroup;
    @BindView(R.id.iv_driver_auth_view_other)
    ImageView ivDriverAuthViewOther;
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
    @BindView(R.id.et_driver_auth_road_permit_name)
    EditText etDriverAuthRoadPermitName;
    @BindView(R.id.et_driver_auth_trailer_load_weight)
    EditText etDriverAuthTrailerLoadWeight;
    @BindView(R.id.et_driver_auth_trailer_number)
    EditText etDriverAuthTrailerNumber;
    @BindView(R.id.et_driver_auth_trailer_road_transport)
    EditText etDriverAuthTrailerRoadTransport;
    @BindView(R.id.et_driver_auth_work_company)
    EditText etDriverAuthWorkCompany;
    @BindView(R.id.et_driver_auth_work_license_number)
    EditText etDriverAuthWorkLicenseNumber;
    @BindView(R.id.et_road_transport_certificate_number)
    EditText etRoadTransportCertificateNumber;
    @BindView(R.id.ll_driver_auth_classification_name_group)
    LinearLayout llDriverAuthClassificationNameGroup;
    @BindView(R.id.ll_driver_auth_county_picker_group)
    LinearLayout llDriverAuthCountyPickerGroup;
    @BindView(R.id.ll_driver_auth_identification_back_img_group)
    LinearLayout llDriverAuthIdentificationBackImgGroup;
    @BindView(R.id.ll_driver_auth_identification_front_img_group)
    LinearLayout llDriverAuthIdentificationFrontImgGroup;
    @BindView(R.id.ll_driver_auth_work_license_due_group)
    LinearLayout llDriverAuthWorkLicenseDueGroup;
    @BindView(R.id.ll_driver_auth_work_license_img_group)
    LinearLayout llDriverAuthWorkLicenseImgGroup;
    /**
     * Codes and values kept alongside the form, filled from the server response. Most are replaced
     * only when the response carries a non-empty value.
     */
    private String mProvinceCode;
    private String mProvinceName;
    private String mCityCode;
    private String mCityName;
    private String mCountyCode;
    private String mCountyName;
    private String mIdentificationFrontImg;
    private String mIdentificationBackImg;
    private String mDriverLicenseImg;
    private String mDriverImg;
    private String mSafeDutyInsureImg;
    private String mRoadTransportCertificateImg;
    private String mDriverLicenseDueDate;
    private String mDriverLicenseFromDate;
    private String mEnergyTypeCode;
    private String mCode;
    private String mLoadWeight;
    private String mOutlineLength;
    private String mOutlineWidth;
    private String mOutlineHight;
    private String mRegisterDate;
    private String mIssueDate;
    private String mRoadTransportCertificateDate;


    /**
     * Enables or disables every vehicle-license input as one unit. It is called with false when
     * the vehicle-license status is 1 or 3, and with true when the license is overdue.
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
     * Enables or disables the road-transport certificate inputs. This unit also covers the
     * classification and license-color pickers, so locking the certificate locks those too.
     */
    private void setDaoluEnable(boolean able) {
        llDriverAuthRoadTransportCertificateImgGroup.setEnabled(able);
        etRoadTransportCertificateNumber.setEnabled(able);
        llDriverAuthClassificationNameGroup.setEnabled(able);
        llDriverAuthVehicleLicenseColorNameGroup.setEnabled(able);
        llDriverAuthRoadTransportCertificateDateGroup.setEnabled(able);
    }

    /**
     * Fills the driver-authentication form from a server response and locks each section the
     * review has settled. A status of 1 or 3 counts as passed or under review: the section's
     * inputs are disabled and its image captions turn to the success color. Any other value leaves
     * the inputs as they are and captions the images as not passed. Controls are only ever
     * disabled here, except the road-transport and vehicle-license groups, which an overdue entry
     * re-enables further down. Calling this twice therefore never unlocks a section that an
     * earlier call locked.
     */
    private void handlerDriverAuthInfoResponse(DriverAuthInfo bean) {
        // The -1 defaults matter when getQpDriverExtend() is null. No section is then locked, and
        // every uploaded identity, driver-license, work-license, vehicle-license and
        // road-transport image is captioned as not passed.
        int verifyIdentityStatus = -1;
        int driverLicenseStatus = -1;
        int roadPermitStatus = -1;
        int roadTransportCertificateStatus = -1;
        int vehicleLicenseStatus = -1;
        int workLicenseNumberStatus = -1;

        // Values outside 0 to 3 leave the status label showing its previous text.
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
            // 1 and 3 lock the driver-license inputs; nothing in this method unlocks them again.
            if (driverLicenseStatus == 1
                    || driverLicenseStatus == 3) {
                etDriverAuthDriverLicenseNumber.setEnabled(false);
                llDriverAuthVehicleClassGroup.setEnabled(false);
                llDriverAuthDriverLicenseDueDateGroup.setEnabled(false);
                llDriverAuthDriverLicenseFromDateGroup.setEnabled(false);
                etDriverAuthDriverLicenseArchives.setEnabled(false);
                llDriverAuthDriverLicenseImgGroup.setEnabled(false);
            }

            // A road permit status of 1 or 3 locks only the permit name field.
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
            // The work-license lock covers its image, number and due date, and is never undone by
            // the overdue handling.
            workLicenseNumberStatus = extend.getWorkLicenseStatus();
            if (workLicenseNumberStatus == 1
                    || workLicenseNumberStatus == 3) {
                llDriverAuthWorkLicenseImgGroup.setEnabled(false);
                etDriverAuthWorkLicenseNumber.setEnabled(false);
                llDriverAuthWorkLicenseDueGroup.setEnabled(false);
            }
            // mFaceAuthSuccess is written only in this branch. With a null extend it keeps
            // whatever value it held before this call.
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
        // Uses the deepest region level that has a code, and assigns only the fields of that level
        // and those above it. Deeper fields keep their earlier values rather than being cleared.
        // The names are joined with no separator, province then city then county.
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
        // Picker-style fields are overwritten only when the response carries a value, so an empty
        // value keeps the current selection. Plain text fields, such as the ones set just below,
        // are always overwritten.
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
        // Set unconditionally, so a missing value empties the field.
        etDriverAuthDriverLicenseNumber.setText(bean.getDriverLicense());
        etDriverAuthDriverLicenseIssuingOrganizations.setText(bean.getIssuingOrganizations());

        // Resolved once and reused for every pass/fail caption below.
        int strCordIssuccess=getResources().getColor(R.color.tx_color);
        int strCordError=getResources().getColor(R.color.red);
        // The identity image captions follow the face-verification status, not a separate image
        // status.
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
        // The driver photo, the safety-duty insurance photo, and the vehicle and trailer photos
        // below only report that they were uploaded. They take no part in review states and get no
        // "not passed" caption.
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
        // The overdue checks run after the captions are colored, so red overrides the success
        // color. "work", "driver" and "idCard" only recolor; unlike "road" and "vehicle", they do
        // not re-enable inputs locked by a passed status.
        List<String> overDueType = bean.getOverDueType();
        if (overDueType != null && overDueType.contains("work")) {
            tvDriverAuthWorkLicenseDueDate.setTextColor(getResources().getColor(R.color.red));
            tvDriverAuthWorkLicenseImgStatus.setTextColor(getResources().getColor(R.color.red));
        }
        if (overDueType != null && overDueType.contains("driver")) {
            tvDriverAuthDriverLicenseDueDate.setTextColor(getResources().getColor(R.color.red));
            tvDriverAuthDriverLicenseImgStatus.setTextColor(getResources().getColor(R.color.red));
        }
        // Only an expired ID card shows the extra due-date hint.
        if (overDueType != null && overDueType.contains("idCard")) {
            tvDriverAuthIdCardDueDate.setTextColor(getResources().getColor(R.color.red));
            tvDriverAuthIdCardDueDateHint.setVisibility(View.VISIBLE);
            tvDriverAuthIdentificationFrontImgStatus.setTextColor(getResources().getColor(R.color.red));
            tvDriverAuthIdentificationBackImgStatus.setTextColor(getResources().getColor(R.color.red));
        }
        //车辆信息
        DriverAuthInfo.VehicleVOBean mVehicleVOBean = bean.getVehicleVO();
        // Everything vehicle-related, including the "road" and "vehicle" overdue handling, is
        // skipped when the response has no vehicle object.
        if (mVehicleVOBean != null) {
            // mCode is assigned even when empty, so the last response's vehicle code always
            // replaces the earlier one.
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

            // Only 0 means no trailer; any other value shows the trailer section.
            // mTrailerCheckStatus and mViewOtherStatus mirror the checkbox and the section's
            // visibility as "0" or "1", and the arrow drawable is switched to match.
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
                ivDriverAuthViewOther.setImageResource(R.drawable.bg_zheng_sanjiao);
            }

            // Trailer number and transport fields are written whether or not a trailer is present,
            // so hidden inputs still carry the server values.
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

            // This block must stay after the status handling above. setDaoluEnable(true) undoes
            // the lock that a status of 1 or 3 applied, so an expired road-transport certificate
            // can be edited again. It sits inside the vehicle null check, so a "road" entry has no
            // effect when getVehicleVO() is null.
            if (overDueType != null && overDueType.contains("road")) {
                tvDriverAuthRoadTransportCertificateDate.setTextColor(getResources().getColor(R.color.red));
                tvDriverAuthRoadTransportCertificateImgStatus.setTextColor(getResources().getColor(R.color.red));
                setDaoluEnable(true);
            }
            // Re-enables the vehicle-license group that a status of 1 or 3 locked, and repaints
            // its captions red. Like "road", it only applies when a vehicle object is present.
            if (overDueType != null && overDueType.contains("vehicle")) {
                tvDriverAuthVehicleLicenseDueDate.setTextColor(getResources().getColor(R.color.red));
                tvDriverAuthVehicleLicenseImgStatus.setTextColor(getResources().getColor(R.color.red));
                tvDriverAuthVehicleLicenseDeputyPageImgStatus.setTextColor(strCordError);
                setXingShiZhengEnable(true);
            }
            // The shown name comes from the top-level bean, while the stored code comes from the
            // vehicle object. The name is updated only when the vehicle carries a color code.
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
            // Same split as the color: the name comes from the bean and the code from the vehicle
            // object.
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
            // Set unconditionally, so missing owner, use, VIN or issuing-office values clear these
            // fields.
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

}
