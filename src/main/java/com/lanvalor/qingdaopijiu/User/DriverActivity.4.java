package com.lanvalor.qingdaopijiu.User;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.lanvalor.qingdaopijiu.Bean.DriverAuthInfo;
import com.lanvalor.qingdaopijiu.Bean.DriverFieldFromBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.compat.HttpResponse;
import com.lanvalor.qingdaopijiu.compat.JsonConvert;
import com.lanvalor.qingdaopijiu.compat.OkGoCompat;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 司机认证
* */
public class DriverActivity extends BaseActivity {
    /**
     * ButterKnife binds each badge to its layout id. Each badge's visibility is driven by one flag
     * from the required-field settings.
     */
    @BindView(R.id.ll_driver_auth_light_car_info_group)
    LinearLayout llDriverAuthLightCarInfoGroup;
    @BindView(R.id.ll_driver_auth_view_other_info_container)
    LinearLayout llDriverAuthViewOtherInfoContainer;
    @BindView(R.id.tv_driver_auth_driver_license_archives_badge)
    TextView tvDriverAuthDriverLicenseArchivesBadge;
    @BindView(R.id.tv_driver_auth_driver_license_issuing_organizations_badge)
    TextView tvDriverAuthDriverLicenseIssuingOrganizationsBadge;
    @BindView(R.id.tv_driver_auth_driver_license_from_date_badge)
    TextView tvDriverAuthDriverLicenseFromDateBadge;
    @BindView(R.id.tv_driver_auth_driver_license_due_date_badge)
    TextView tvDriverAuthDriverLicenseDueDateBadge;
    @BindView(R.id.tv_driver_auth_driver_license_number_badge)
    TextView tvDriverAuthDriverLicenseNumberBadge;
    @BindView(R.id.tv_driver_auth_car_vin_badge)
    TextView tvDriverAuthCarVinBadge;
    @BindView(R.id.tv_driver_auth_car_owner_name_badge)
    TextView tvDriverAuthCarOwnerNameBadge;
    @BindView(R.id.tv_driver_auth_load_weight_badge)
    TextView tvDriverAuthLoadWeightBadge;
    @BindView(R.id.tv_driver_auth_energy_type_name_badge)
    TextView tvDriverAuthEnergyTypeNameBadge;
    @BindView(R.id.tv_driver_auth_home_address_badge)
    TextView tvDriverAuthHomeAddressBadge;
    @BindView(R.id.tv_driver_auth_county_picker_badge)
    TextView tvDriverAuthCountyPickerBadge;
    @BindView(R.id.tv_driver_auth_classification_name_badge)
    TextView tvDriverAuthClassificationNameBadge;
    @BindView(R.id.tv_driver_auth_road_transport_certificate_date_badge)
    TextView tvDriverAuthRoadTransportCertificateDateBadge;
    @BindView(R.id.tv_driver_auth_trailer_number_badge)
    TextView tvDriverAuthTrailerNumberBadge;
    @BindView(R.id.tv_driver_auth_trailer_road_transport_badge)
    TextView tvDriverAuthTrailerRoadTransportBadge;
    @BindView(R.id.tv_driver_auth_trailer_road_transport_certificate_img_badge)
    TextView tvDriverAuthTrailerRoadTransportCertificateImgBadge;
    @BindView(R.id.tv_driver_auth_identification_front_img_badge)
    TextView tvDriverAuthIdentificationFrontImgBadge;
    @BindView(R.id.tv_driver_auth_identification_back_img_badge)
    TextView tvDriverAuthIdentificationBackImgBadge;
    @BindView(R.id.tv_driver_auth_driver_img_badge)
    TextView tvDriverAuthDriverImgBadge;
    @BindView(R.id.tv_driver_auth_driver_license_img_badge)
    TextView tvDriverAuthDriverLicenseImgBadge;
    @BindView(R.id.tv_driver_auth_road_transport_certificate_img_badge)
    TextView tvDriverAuthRoadTransportCertificateImgBadge;
    @BindView(R.id.tv_driver_auth_safe_duty_insure_img_badge)
    TextView tvDriverAuthSafeDutyInsureImgBadge;
    @BindView(R.id.tv_driver_auth_trailer_vehicle_img_badge)
    TextView tvDriverAuthTrailerVehicleImgBadge;
    @BindView(R.id.tv_driver_auth_car_outline_badge)
    TextView tvDriverAuthCarOutlineBadge;
    @BindView(R.id.tv_driver_auth_driver_name_badge)
    TextView tvDriverAuthDriverNameBadge;
    @BindView(R.id.tv_driver_auth_identification_number_badge)
    TextView tvDriverAuthIdentificationNumberBadge;
    /**
     * This id lacks the driver_auth prefix the other badge ids use, so renaming the field alone
     * does not change which view it binds to.
     */
    @BindView(R.id.tv_road_transport_certificate_number_badge)
    TextView tvDriverAuthRoadTransportCertificateNumberBadge;
    @BindView(R.id.tv_driver_auth_total_weight_badge)
    TextView tvDriverAuthTotalWeightBadge;
    @BindView(R.id.tv_driver_auth_trailer_load_weight_badge)
    TextView tvDriverAuthTrailerLoadWeightBadge;
    @BindView(R.id.tv_driver_auth_trailer_total_weight_badge)
    TextView tvDriverAuthTrailerTotalWeightBadge;
    @BindView(R.id.tv_driver_auth_self_respect_badge)
    TextView tvDriverAuthSelfRespectBadge;
    @BindView(R.id.iv_driver_auth_light_car)
    ImageView ivDriverAuthLightCar;
    @BindView(R.id.tv_driver_auth_id_card_due_date_badge)
    TextView tvDriverAuthIdCardDueDateBadge;
    /**
     * Holds the last parsed settings response. It stays null until the first successful settings
     * callback.
     */
    private DriverFieldFromBean driverFieldFromBean;

    /**
     * Fetches the server's required-field settings for the driver form and shows the required
     * badge for each field flagged 1. The driver's saved authentication info is requested only
     * after this succeeds.
     */
    private void loadFieldRequiredSetting() {
        HashMap<String, String> params = new HashMap<>();
        // "driver" selects which form's settings come back. Both the getters read below and the
        // badges they drive assume the driver form.
        params.put("fieldFrom", "driver");
        OkgoUtils.get(HttpPath.FieldRequiredSettingFindByFieldFrom, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(final String t) {
                try {
                    // The text goes through JSONObject before Gson so that a body that is not a
                    // JSON object throws JSONException. That lands in the catch below, which skips
                    // every badge update and the info load.
                    JSONObject jsonObject = new JSONObject(t);
                    driverFieldFromBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), DriverFieldFromBean.class);
                    DriverFieldFromBean.DataBean data = driverFieldFromBean.getData();
                    // The light-car group opens if any one of these seven flags is 1. For example,
                    // with only vin set to 1, the group is shown, the arrow is bg_zheng_sanjiao
                    // and mLightCarCheckStatus is 1. The visibility, the arrow image and
                    // mLightCarCheckStatus are always set together, so a change to one must change
                    // all three.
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
                    // From here on, each setting flag maps to one badge. A value of 1 shows it and
                    // any other value hides it. Because both branches are always written, a badge
                    // shown by an earlier response is hidden again when the flag turns off.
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
                    // The owner flag drives the car owner name badge.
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
                    // The vehicleEnergyType flag drives the energy type name badge.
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
                    // The areaList flag drives the county picker badge, not a badge named after
                    // areas.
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
                    // The classificationCode flag drives the classification name badge.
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
                    // The dimension flag drives the car outline badge.
                    if (data.getDimension() == 1) {
                        tvDriverAuthCarOutlineBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvDriverAuthCarOutlineBadge.setVisibility(View.GONE);
                    }
                    // These three flags can open llDriverAuthViewOtherInfoContainer, but nothing
                    // here ever hides it. For example, with workLicenseDueDate 0,
                    // roadTransportCertificateDate 0 and selfRespect 1, the container is shown. If
                    // all three are 0, it keeps whatever visibility it already had.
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
                    // The trailerNum flag drives the trailer number badge.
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
                    // The info load is chained here so it starts only after every badge has been
                    // set from a parsed response. A parse failure or an error callback means it is
                    // never reached.
                    loadDriverAuthInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed settings request changes no badge and does not load the driver's info.
            @Override
            public void onTransformError(ErrorBean body) {
            }
        });
    }

    /**
     * Requests the driver's saved authentication info and hands the result to
     * handlerDriverAuthInfoResponse on the main thread.
     */
    private void loadDriverAuthInfo() {
        // The info request is sent with no parameters.
        HashMap<String, String> params = new HashMap<>();
        // The empty braces after JsonConvert make an anonymous subclass. This keeps the full type
        // HttpResponse<DriverAuthInfo> available through its generic superclass. A plain instance
        // would lose the type argument to erasure.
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
                    // The indicator is cleared in both the success and error handlers, so either
                    // outcome leaves it hidden.
                    loading(false);
                    handlerDriverAuthInfoResponse(driverAuthInfo);
                }, throwable -> {
                    loading(false);
                    throwable.printStackTrace();
                });
    }

}
