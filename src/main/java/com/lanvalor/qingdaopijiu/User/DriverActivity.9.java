package com.lanvalor.qingdaopijiu.User;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringTestback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.app.BaseApp;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.OkGo;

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

public class DriverActivity extends BaseActivity {


    //选择日期
    private TimePickerView timePickerView;
    private String mDatePickType;

    //生活照、身份证、车辆行驶证、从业资格证、驾驶证、车辆行驶证主页、挂车行驶证、挂车行驶证副页、公路运输证
    private String mDriverImg, mIdentificationFrontImg, mIdentificationBackImg, mVehicleLicenseImg, mWorkLicenseImg,
            mDriverLicenseImg, mVehicleLicenseDeputyPageImg, mTrailerVehicleLicenseImg, mTrailerVehicleLicenseDeputyPageImg,
            mRoadTransportCertificateImg, mTrailerRoadTransportCertificateImg;
    private String mVehicleImg, mTrailerVehicleImg;
    @BindView(R.id.et_driver_auth_home_address)
    EditText etDriverAuthHomeAddress;
    @BindView(R.id.tv_driver_auth_vehicle_license_issue_date)
    TextView tvDriverAuthVehicleLicenseIssueDate;
    private String mCarVin, mUseCharacter, mVehicleOwner, mVehicleClass, mRegisterDate, mIssueDate;

    //省市区代码
    private String mProvinceCode, mCityCode, mCountyCode;
    private String mWorkCompany,mSafeDutyInsureImg;
    private boolean mFaceAuthSuccess=false;

    private String mDriverName, mCode, mRoadPermitName, mDriverLicenseArchives, mIdentificationNumber;
    private String licenseNumber, mRoadTransportCertificateNumber, mRoadTransportCertificateDate;
    private String mWorkLicense, mWorkLicenseDueDate;
    private String mDriverLicenseNumber, mDriverLicenseDueDate, mDriverLicenseFromDate, mDriverLicenseIssuingOrganizations;
    private String mVehicleLicenseIssuingOrganizations;
    private String mOutlineLength, mOutlineWidth, mOutlineHight;
    //是否有挂车
    private String mTrailerCheckStatus = "0";

    @BindView(R.id.tv_driver_auth_identification_front_img_status)
    TextView tvDriverAuthIdentificationFrontImgStatus;
    @BindView(R.id.tv_driver_auth_identification_back_img_status)
    TextView tvDriverAuthIdentificationBackImgStatus;
    @BindView(R.id.tv_driver_auth_id_card_due_date)
    TextView tvDriverAuthIdCardDueDate;

    @BindView(R.id.btn_driver_auth_save)
    Button btnDriverAuthSave;
    @BindView(R.id.tv_driver_auth_road_transport_certificate_date)
    TextView tvDriverAuthRoadTransportCertificateDate;
    //日期字符串格式化
    public static String formatDate(String date) {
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
                            String data = jobj.getString("data");
                            //  从文件拿到的imgurl
                            if (storePath.isFile() && storePath.exists()) {
                                storePath.delete();
                            }
                            getDriververifyIdentity(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            btnDriverAuthSave.setClickable(true);
                        }
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        loading(false);
                        btnDriverAuthSave.setClickable(true);
                    }

                });
    }

    @BindView(R.id.tv_driver_auth_classification_name)
    TextView tvDriverAuthVehicleClassificationName;
    private OptionsPickerView<String> mCarBrandOptionsPicker;
    private List<String> mCarBrandOptions = new ArrayList<>(), mCarBrandCodeOptions = new ArrayList<>();
    private String mVehicleClassificationCode;

    @BindView(R.id.tv_driver_auth_vehicle_license_color_name)
    TextView tvDriverAuthVehicleLicenseColorName;
    private OptionsPickerView<String> mCarLicenseColorOptionsPicker;
    private List<String> mCardLicenseColorOptions = new ArrayList<>(), mCardLicenseColorCodeOptions = new ArrayList<>();
    private String mVehicleLicenseColorCode;

    @BindView(R.id.tv_driver_auth_energy_type_name)
    TextView tvDriverAuthEnergyTypeName;
    private List<String> mCarEnergyTypeOptions = new ArrayList<>(), mCarEnergyTypeCodeOptions = new ArrayList<>();
    private OptionsPickerView<String> mCarEnergyTypeOptionsPicker;
    private String mEnergyTypeCode;
    private String mSelfRespect,mLoadWeight,mTotalWeight,mVehicleLicenseDueDate,mVehicleLicenseNumber;
    private String mTrailerNumber,mTrailerLoadWeight,mTrailerTotalWeight;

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
    //准驾车型
    private List<String> mCarClassOptions = new ArrayList<>(), mCarClassCodeOptions = new ArrayList<>();
    private OptionsPickerView<String> mCardClassOptionsPicker;
    @BindView(R.id.tv_driver_auth_vehicle_class)
    TextView tvDriverAuthVehicleClass;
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
    @BindView(R.id.tv_driver_auth_driver_license_due_date)
    TextView tvDriverAuthDriverLicenseDueDate;
    @BindView(R.id.tv_driver_auth_vehicle_license_due_date)
    TextView tvDriverAuthVehicleLicenseDueDate;
    @BindView(R.id.tv_driver_auth_driver_license_from_date)
    TextView tvDriverAuthDriverLicenseFromDate;

    private void intiDatePicker() {
        timePickerView = new TimePickerBuilder(this, (date, v) -> {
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

    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(date);
    }

    @Override
    public void StatusBarLightMode(Activity activity) {
    }

    // 设置人脸识别配置
    private void setFaceConfig() {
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
    @BindView(R.id.et_driver_auth_trailer_road_transport)
    EditText etDriverAuthTrailerRoadTransport;
    private void submit() {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("name", mDriverName.replaceAll(" ", ""));
        map.put("code", mCode);
        map.put("roadPermitName", mRoadPermitName);
        map.put("driverLicenseArchives", mDriverLicenseArchives);
        // 驾驶员人脸识别
        if (mFaceAuthSuccess== true) {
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
        OkgoUtils.put(HttpPath.info_submit, map, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.msg);
                loading(false);
                //保存数据
                MyPreferenceManager.commitString("idCard", mIdentificationNumber.replaceAll(" ", ""));
                MyPreferenceManager.commitString("deviceNo",licenseNumber);

                finish();

            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
                loading(false);
                btnDriverAuthSave.setClickable(true);
            }
        });
    }
}
