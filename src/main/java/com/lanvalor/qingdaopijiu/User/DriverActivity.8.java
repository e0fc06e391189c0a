package com.lanvalor.qingdaopijiu.User;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import com.lanvalor.qingdaopijiu.Bean.OcrCoreBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.compat.ToolUtils;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.ImageUtils;

import java.io.File;

/**
 * Driver and vehicle certification form, filled from captured document photos, their OCR data, and
 * a liveness check.
 */
public class DriverActivity extends BaseActivity {
    @BindView(R.id.btn_driver_auth_save)
    Button btnDriverAuthSave;
    @BindView(R.id.tv_driver_auth_identification_front_img_status)
    TextView tvDriverAuthIdentificationFrontImgStatus;
    @BindView(R.id.tv_driver_auth_identification_back_img_status)
    TextView tvDriverAuthIdentificationBackImgStatus;
    @BindView(R.id.tv_driver_auth_id_card_due_date)
    TextView tvDriverAuthIdCardDueDate;
    @BindView(R.id.tv_driver_auth_id_card_due_date_hint)
    TextView tvDriverAuthIdCardDueDateHint;
    @BindView(R.id.tv_driver_auth_county_picker)
    TextView tvDriverAuthCountyPicker;
    @BindView(R.id.et_driver_auth_driver_name)
    EditText etDriverAuthDriverName;
    @BindView(R.id.tv_driver_auth_identification_number)
    EditText etDriverAuthIdentificationNumber;
    @BindView(R.id.et_driver_auth_home_address)
    EditText etDriverAuthHomeAddress;
    @BindView(R.id.tv_driver_auth_driver_license_img_status)
    TextView tvDriverAuthDriverLicenseImgStatus;
    @BindView(R.id.tv_driver_auth_driver_license_from_date)
    TextView tvDriverAuthDriverLicenseFromDate;
    @BindView(R.id.tv_driver_auth_driver_license_due_date)
    TextView tvDriverAuthDriverLicenseDueDate;
    @BindView(R.id.et_driver_auth_driver_license_number)
    EditText etDriverAuthDriverLicenseNumber;
    @BindView(R.id.et_driver_auth_work_license_number)
    EditText etDriverAuthWorkLicenseNumber;
    @BindView(R.id.et_driver_auth_car_owner_name)
    EditText etDriverAuthCarOwnerName;
    @BindView(R.id.et_driver_auth_license_number)
    EditText etDriverAuthLicenseNumber;
    @BindView(R.id.et_driver_auth_use_character)
    EditText etDriverAuthUseCharacter;
    @BindView(R.id.et_driver_auth_car_vin)
    EditText etDriverAuthCarVin;
    @BindView(R.id.et_road_transport_certificate_number)
    EditText etRoadTransportCertificateNumber;
    @BindView(R.id.tv_driver_auth_driver_img_status)
    TextView tvDriverAuthDriverImgStatus;
    @BindView(R.id.tv_driver_auth_car_img_status)
    TextView tvDriverAuthCarImgStatus;

    @BindView(R.id.et_driver_auth_vehicle_license_number)
    EditText etDriverAuthVehicleLicenseNumber; //车辆档案号
    @BindView(R.id.tv_driver_auth_car_outline_length)
    EditText tvDriverAuthCarOutlineLength; //长
    @BindView(R.id.tv_driver_auth_car_outline_width)
    EditText tvDriverAuthCarOutlineWidth; //宽
    @BindView(R.id.tv_driver_auth_car_outline_height)
    EditText tvDriverAuthCarOutlineHeight; //高
    @BindView(R.id.et_driver_auth_load_weight)
    EditText etDriverAuthLoadWeight; //核定载质量
    @BindView(R.id.et_driver_auth_self_respect)
    EditText etDriverAuthSelfRespect; //整备质量
    @BindView(R.id.et_driver_auth_total_weight)
    EditText etDriverAuthTotalWeight; //总质量
    @BindView(R.id.et_driver_auth_trailer_load_weight)
    EditText etDriverAuthTrailerLoadWeight;
    @BindView(R.id.et_driver_auth_trailer_total_weight)
    EditText etDriverAuthTrailerTotalWeight;

    /**
     * Image paths and OCR-derived codes are kept here next to the visible fields. For the
     * picker-style fields, the view shows a readable name while the member keeps the matching
     * code.
     */
    private String mVehicleLicenseImg;//车辆行驶证正页
    private String mVehicleLicenseColorCode;//车辆牌照颜色
    private String mVehicleClass; //准驾车型
    private String mRegisterDate; //注册日期
    private String mIssueDate; //发证日期
    private String mLoadWeight; //核定载质量
    private String mTotalWeight; //总质量
    private String mVehicleLicenseDeputyPageImg; //车辆行驶证副页
    private String mCityCode;
    private String mCityName;
    private String mCountyCode;
    private String mCountyName;
    private String mDriverImg;
    private String mDriverLicenseDueDate;
    private String mDriverLicenseFromDate;
    private String mDriverLicenseImg;
    private String mIdentificationBackImg;
    private String mIdentificationFrontImg;
    private String mOutlineHight;
    private String mOutlineLength;
    private String mOutlineWidth;
    private String mProvinceCode;
    private String mProvinceName;
    private String mRoadTransportCertificateImg;
    private String mSafeDutyInsureImg;
    private String mSelfRespect;
    private String mTrailerLoadWeight;
    private String mTrailerRoadTransportCertificateImg;
    private String mTrailerTotalWeight;
    private String mTrailerVehicleImg;
    private String mTrailerVehicleLicenseDeputyPageImg;
    private String mTrailerVehicleLicenseImg;
    private String mVehicleClassificationCode;
    private String mVehicleImg;
    private String mWorkLicenseDueDate;
    private String mWorkLicenseImg;

    // Fills the form from the captured document image and its OCR data, or handles the liveness check result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets BaseActivity handle the result first, before this form reacts to it.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            // A cancelled or failed capture leaves every field and stored path as it was.
            if (resultCode == RESULT_OK) {
                // The image type is compared as a string. A type not matched below, for example
                // "11", changes nothing.
                String extra_image_type = data.getStringExtra("extra_image_type");
                String extra_image_path = data.getStringExtra("extra_image_path");
                if ("0".equals(extra_image_type)) {
                    OcrCoreBean extra_ocr_data = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                    if (extra_ocr_data != null) {
                        // Every OCR field is applied only when it is non-empty and not the
                        // placeholder "无" ("none"). Otherwise whatever the user already typed is
                        // kept.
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
                            // Dates must pass checkDate before formatDate runs. An unreadable date
                            // leaves both the member and the label unchanged.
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
                    // The photo path is recorded even when there is no OCR data, so the image
                    // counts as uploaded even if no text was read.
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
                                // Only the due date label is recoloured to black. The from-date
                                // label keeps its current colour.
                                tvDriverAuthDriverLicenseDueDate.setTextColor(getResources().getColor(R.color.black));
                            }
                        }
                        // The guard checks the class code, but the label shows the class name. The
                        // member keeps the code, so the label and the member can only change
                        // together.
                        if (ToolUtils.isNotEmpty(extra_ocr_data.getVehicleClass()) && !"无".equals(extra_ocr_data.getVehicleClass())) {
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
                        // The most specific region level read wins. A county code also sets the
                        // province and city, a city code also sets the province, and the label
                        // joins the names with no separator.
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
                            // Unlike the other dates, the expiry date is shown as read. It skips
                            // checkDate and formatDate and is not kept in a member.
                            tvDriverAuthIdCardDueDate.setText(extra_ocr_data.getExpiryDate());
                            tvDriverAuthIdCardDueDateHint.setVisibility(View.GONE);
                            tvDriverAuthIdCardDueDate.setTextColor(getResources().getColor(R.color.black));
                            // Reading the expiry date also recolours the front-side status label.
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
                            // Strips the listed characters from the validity text, so a value
                            // shaped like YYYY年MM月DD日 becomes YYYYMMDD. The result must still pass
                            // checkDate before it is used.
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
                            // Removes every lowercase "m" and splits on uppercase "X". For
                            // example, "4200X1800X2000mm" becomes "4200", "1800" and "2000". The
                            // numbers keep the unit the document used.
                            String gabarite = extra_ocr_data.getGabarite().replace("m", "");
                            String[] outLine = gabarite.split("X");
                            // The outline is applied only when exactly three parts come out. A
                            // lowercase "x" separator or a missing dimension leaves length, width
                            // and height as they were.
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
                            // Removes every "k" and "g", so "1500kg" becomes "1500". The same
                            // stripped value goes into both the member and the field.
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
                            // replaceAll takes a regex, but "k" and "g" are literal patterns, so
                            // the result matches the replace calls used for type "15".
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

        } else if (requestCode == 3335 && resultCode == 6663) {
            // Liveness check result. It is handled only for this request code together with this
            // exact result code. Any other result code is ignored.
            String bestImage0 = data.getStringExtra("bestImage0");
            // A missing flag defaults to 0, which is treated as failure.
            int flag = data.getIntExtra("flag", 0);
            if (flag == 1) {
                // The loading indicator is shown before decoding and saving, so it also covers the
                // upload started by updataToImage.
                loading(true);
                //活体检测成功
                Bitmap baseImg = ImageUtils.base64ToBitmap(bestImage0);
                String path = ImageUtils.saveBitmapInPath(DriverActivity.this, baseImg);
                File file = new File(path);
                updataToImage(file);
            } else {
                toast("检测失败请重试");
                // Re-enables the save button so the user can run the check again.
                btnDriverAuthSave.setClickable(true);
            }

        }
    }



}
