/*
 * Runs the form where a team enters and submits its certification details: team name, contact
 * person and phone, a province–city–county region, an address, ID and licence numbers, document
 * photos, an ID due date and an optional share ratio. On creation it loads a server field
 * configuration that marks required fields, and that load then fetches the saved record to prefill
 * the form, while a handler starts a worker thread that flattens a cached address tree into three
 * picker lists. Photo rows go through TeamAuthImageActivity, which returns an image path and OCR
 * fields used to prefill inputs. Save runs the required checks, then asks the server whether a
 * face check is needed; if so it captures a face, uploads it and sends it for verification before
 * submit runs. Form snapshots go to AuthSaveInstanceLifecycleObserver through onSaveInstance and
 * are read back only while the record is unreviewed.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Authen.TeamAuthImageActivity;
import com.lanvalor.qingdaopijiu.Bean.AllAddressBean;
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
import com.lanvalor.qingdaopijiu.activity.FaceLivenessExpActivity;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.app.BaseApp;
import com.lanvalor.qingdaopijiu.compat.HttpResponse;
import com.lanvalor.qingdaopijiu.compat.JsonConvert;
import com.lanvalor.qingdaopijiu.compat.OkGoCompat;
import com.lanvalor.qingdaopijiu.compat.ToolUtils;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.AuthSaveInstanceLifecycleObserver;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.ImageUtils;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lanvalor.qingdaopijiu.utils.MySpecificationTextWatcher;
import com.lanvalor.qingdaopijiu.utils.Validation;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;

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
 * Implements OnAuthStatusObserver so the lifecycle observer can read the review status through
 * getAuthStatus and request a snapshot of the form through onSaveInstance.
 */
public class TeamAuthActivity extends BaseActivity implements AuthSaveInstanceLifecycleObserver.OnAuthStatusObserver {

    /**
     * Views are bound by ButterKnife in onCreate; each view whose name ends in Badge is a
     * required-field marker that loadFieldRequiredSetting shows when the matching configuration
     * flag is 1 and hides otherwise.
     */
    @BindView(R.id.tv_driver_auth_id_card_due_date_badge)
    TextView tvDriverAuthIdCardDueDateBadge;

    @BindView(R.id.et_driver_auth_team_link_man)
    EditText etDriverAuthTeamLinkMan;

    @BindView(R.id.tv_driver_auth_team_link_man_badge)
    TextView tvDriverAuthTeamLinkManBadge;

    /**
     * Filled by hand or from OCR of the ID front photo; on save it must pass Validation.isIdCard
     * whenever it is non-empty, even when the configuration does not require it.
     */
    @BindView(R.id.et_driver_auth_identification_number)
    EditText etDriverAuthIdentificationNumber;


    /**
     * Contact person; read into mContactName on save and sent as the name parameter, required only
     * when the configuration's name flag is 1.
     */
    @BindView(R.id.et_driver_auth_team_contact)
    EditText etDriverAuthTeamContact;

    @BindView(R.id.tv_driver_auth_identification_number_badge)
    TextView tvDriverAuthIdentificationNumberBadge;

    @BindView(R.id.tv_driver_auth_team_contact_phone_badge)
    TextView tvDriverAuthTeamContactPhoneBadge;

    /**
     * The phone is the one input that is always required: save rejects it when empty or when
     * Validation.isMobile fails, whatever the configuration says.
     */
    @BindView(R.id.et_driver_auth_team_contact_phone)
    EditText etDriverAuthTeamContactPhone;

    @BindView(R.id.et_driver_auth_home_address)
    EditText etDriverAuthHomeAddress;

    @BindView(R.id.tv_driver_auth_team_contact_badge)
    TextView tvDriverAuthTeamContactBadge;

    /**
     * Shows the chosen region as province, city and county names joined with no separator; the
     * codes behind that text are kept in the m*Code fields, not in the label.
     */
    @BindView(R.id.tv_driver_auth_county_picker)
    TextView tvDriverAuthCountyPicker;

    @BindView(R.id.tv_driver_auth_home_address_badge)
    TextView tvDriverAuthHomeAddressBadge;

    @BindView(R.id.et_driver_auth_business_license_number)
    EditText etDriverAuthBusinessLicenseNumber;

    /**
     * Also filled with the holder's name when the ID front photo returns usable OCR data.
     */
    @BindView(R.id.et_driver_auth_legal_person)
    EditText etDriverAuthLegalPerson;

    @BindView(R.id.tv_driver_auth_business_license_number_badge)
    TextView tvDriverAuthBusinessLicenseNumberBadge;

    @BindView(R.id.tv_driver_auth_legal_person_badge)
    TextView tvDriverAuthLegalPersonBadge;

    @BindView(R.id.tv_driver_auth_county_picker_badge)
    TextView tvDriverAuthCountyPickerBadge;

    /**
     * Made unclickable when a save starts and made clickable again when a later step fails or the
     * face capture is abandoned; a successful submit closes the screen instead.
     */
    @BindView(R.id.btn_driver_auth_save)
    Button btnDriverAuthSave;
    /**
     * Set from the record's review status once it loads.
     */
    @BindView(R.id.tv_driver_auth_status)
    TextView tvDriverAuthStatus;
    /**
     * The remark is only displayed from the loaded record; the save handler does not read it,
     * submit does not send it and onSaveInstance does not store it.
     */
    @BindView(R.id.et_driver_auth_remark)
    EditText etDriverAuthRemark;
    @BindView(R.id.tv_driver_auth_road_permit_img_badge)
    TextView tvDriverAuthRoadPermitNumberImgBadge;
    @BindView(R.id.et_driver_auth_road_permit_number)
    EditText etDriverAuthRoadPermitNumber;
    /**
     * Each upload status label switches to its uploaded text and normal colour once a path for
     * that photo is known, from a picker result or from the loaded record.
     */
    @BindView(R.id.tv_driver_auth_road_permit_img_status)
    TextView tvDriverAuthRoadPermitNumberImgStatus;
    @BindView(R.id.tv_driver_auth_road_permit_number_badge)
    TextView tvDriverAuthRoadPermitNumberBadge;
    @BindView(R.id.tv_driver_auth_business_license_img_badge)
    TextView tvDriverAuthBusinessLicenseImgBadge;
    @BindView(R.id.tv_driver_auth_business_license_img)
    TextView tvDriverAuthBusinessLicenseImg;
    @BindView(R.id.tv_driver_auth_identification_front_img_badge)
    TextView tvDriverAuthIdentificationFrontImgBadge;
    @BindView(R.id.tv_driver_auth_identification_front_img_status)
    TextView tvDriverAuthIdentificationFrontImgStatus;
    @BindView(R.id.tv_driver_auth_identification_back_img_badge)
    TextView tvDriverAuthIdentificationBackImgBadge;
    @BindView(R.id.tv_driver_auth_identification_back_img_status)
    TextView tvDriverAuthIdentificationBackImgStatus;
    @BindView(R.id.et_driver_auth_work_company)
    EditText etDriverAuthWorkCompany;
    @BindView(R.id.tv_driver_auth_work_company_badge)
    TextView tvDriverAuthWorkCompanyBadge;
    /**
     * The due date has no backing field: its text is what submit sends, coming from the date
     * picker (yyyy-MM-dd), from OCR of the ID back photo or from the loaded record.
     */
    @BindView(R.id.tv_driver_auth_id_card_due_date)
    TextView tvDriverAuthIdCardDueDate;
    @BindView(R.id.tv_driver_auth_safe_duty_insure_img_status)
    TextView tvDriverAuthSafeDutyInsureImgStatus;
    @BindView(R.id.tv_driver_auth_safe_duty_insure_img_badge)
    TextView tvDriverAuthSafeDutyInsureImgBadge;
    /**
     * Shown only when the loaded record's overDueType contains idCard, and hidden again when OCR
     * of the ID back supplies a new date.
     */
    @BindView(R.id.tv_driver_auth_id_card_due_date_hint)
    TextView tvDriverAuthIdCardDueDateHint;
    /**
     * Its listener keeps mIsShare and the visibility of the ratio row and its divider in step with
     * the tick.
     */
    @BindView(R.id.cb_driver_auth_team_is_share)
    CheckBox cbDriverAuthTeamIsShare;
    @BindView(R.id.ll_driver_auth_team_share_group)
    LinearLayout llDriverAuthTeamShareGroup;
    /**
     * Share ratio; read on save only when sharing is on, and sent only when mIsShare is "1".
     */
    @BindView(R.id.et_driver_auth_team_share_radio)
    EditText etDriverAuthTeamShareRadio;
    @BindView(R.id.v_driver_auth_team_is_share_line)
    View vDriverAuthTeamIsShareLine;

    /**
     * Request code for every TeamAuthImageActivity launch; which document came back is told by the
     * returned extra_image_type, not by the code.
     */
    private static final int IMG_PICKER_CODE = 100;
    /**
     * Reused for each launch, so it only ever holds the most recent intent.
     */
    private Intent intent;

    /**
     * Stores form snapshots and supplies them back for an unreviewed record; created and
     * registered with the lifecycle in onCreate.
     */
    private AuthSaveInstanceLifecycleObserver mInstanceObserver;
    /**
     * Review status of the loaded record: 0 not reviewed, 1 in review, 2 rejected, 3 approved, as
     * shown in the status label; it stays 0 until the record loads.
     */
    private int mAuthStatus;

    /**
     * 省市县编码
     */
    private String mProvinceCode, mCityCode, mCountyCode, mProvinceName, mCityName, mCountyName;

    /**
     * 认证信息
     */

    private String mLinkMan, mContactName, mContactPhone, mHomeAddress, mIdentificationFrontImg, mIdentificationBackImg,
            mIdentificationNumber, mBusinessLicenseNumber, mBusinessLicenseImg, mLegalPerson,
            mRoadPermitNumberImg, mRoadPermitNumber,mWorkCompany,
        mSafeDutyInsureImg,mShareRatio;

    /**
     * Server field configuration where a flag of 1 means the field is required. It stays null
     * until loadFieldRequiredSetting succeeds, and save refuses to run while it is null.
     */
    private DriverFieldFromBean driverFieldFromBean;

    /**
     * Three parallel lists for the linked picker: province names, city names per province, and
     * county names per city per province. Their indexes match mProvinceModels so a picker
     * selection maps straight back to codes.
     */
    private List<String> mProvinceOptions = new ArrayList<>();
    private List<List<String>> mCitiesOptions = new ArrayList<>();
    private List<List<List<String>>> mCountyOptions = new ArrayList<>();

    /**
     * Parsed address tree; initLinkCounties pads empty city or district lists with one blank entry
     * so every index the picker can return also exists here.
     */
    private List<ProvinceModel> mProvinceModels;


    /**
     * Built once in intiDatePicker and shown when the due date label is tapped.
     */
    private TimePickerView mTimePickerView;

    /**
     * "1" while the share box is ticked and "0" otherwise; the loaded record can also set it
     * directly.
     */
    private String mIsShare="0";
    /**
     * Handler message that asks for address parsing to start on a worker thread.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    /**
     * Posted by initLinkCounties once all three picker lists are built.
     */
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    /**
     * The address parsing worker; a new one is started only when none exists or the previous one
     * has finished.
     */
    private Thread mThread;
    /**
     * Set when parsing succeeds; the region picker opens only once this is true.
     */
    private boolean isAddressLazyOk = false;
    /**
     * Receives the load requests from onCreate and from taps on the region row, and flips the
     * ready flag when parsing reports success.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_LOAD_DATA:
                    // Checking the thread keeps repeated taps from starting several parsers that
                    // would clear and fill the same lists at once.
                    if (mThread == null || !mThread.isAlive()){
                        mThread = new Thread(() -> initLinkCounties());
                        mThread.start();
                    }
                break;
                case MSG_LOAD_SUCCESS:
                    isAddressLazyOk = true;
                    break;
            }
        }
    };

    /**
     * Binds views, registers the save-state observer, sets input watchers and the share toggle,
     * then starts the date picker setup, the configuration load (which chains into the record
     * load) and the address parsing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_auth);
        ButterKnife.bind(this);
        // The observer must exist before any request finishes, because
        // handlerDriverAuthInfoResponse calls getRestoreInstance on it.
        mInstanceObserver = new AuthSaveInstanceLifecycleObserver(this);
        getLifecycle().addObserver(mInstanceObserver);
        setStatusBarColor(this, ContextCompat.getColor(this,R.color.colorred));
        // The watchers differ only in the PropertysBean passed: 100 for the team name, 32 for most
        // ids and names, 255 for the remark, and "int" with true and 3 for the share ratio.
        etDriverAuthTeamLinkMan.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("",false,"",100),etDriverAuthTeamLinkMan));
        etDriverAuthIdentificationNumber.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("",false,"",32),etDriverAuthIdentificationNumber));
        etDriverAuthTeamContact.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("",false,"",32),etDriverAuthTeamContact));
        etDriverAuthBusinessLicenseNumber.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("",false,"",32),etDriverAuthBusinessLicenseNumber));
        etDriverAuthLegalPerson.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("",false,"",32),etDriverAuthLegalPerson));
        etDriverAuthRoadPermitNumber.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("",false,"",32),etDriverAuthRoadPermitNumber));
        etDriverAuthRemark.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("",false,"",255),etDriverAuthRemark));
        etDriverAuthTeamShareRadio.addTextChangedListener(new MySpecificationTextWatcher(this,new PropertysBean("int",true,"",3),etDriverAuthTeamShareRadio));
        // setChecked calls from the loaded record also reach this listener when they change the
        // state, so a record with isShare "1" opens the ratio row.
        cbDriverAuthTeamIsShare.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mIsShare="1";
                vDriverAuthTeamIsShareLine.setVisibility(View.VISIBLE);
                llDriverAuthTeamShareGroup.setVisibility(View.VISIBLE);
            } else {
                mIsShare="0";
                vDriverAuthTeamIsShareLine.setVisibility(View.GONE);
                llDriverAuthTeamShareGroup.setVisibility(View.GONE);
            }
        });
        // Built here so the due date tap can show it at once.
        intiDatePicker();
        // On success this also loads the saved record, so prefilling always happens after the
        // badges are set.
        loadFieldRequiredSetting();
        // Parsing runs off the main thread; the region picker stays locked until MSG_LOAD_SUCCESS
        // arrives.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    /**
     * Opens the three-level region picker. On confirm the three names are joined into the label,
     * and codes are taken from mProvinceModels at the same indexes, with the district zipcode used
     * as the county code. For a province without cities the padded blank city and district give
     * empty codes, so mCountyCode becomes "" and a required area check still fails.
     */
    private void showDatePicker() {
        /*条件选择器*/
        OptionsPickerView optionsPickerView =
            new OptionsPickerBuilder(this, (options1, option2, option3, v) -> {
                // Example: a selection of (2, 0, 1) shows province 2, then city 0 of that
                // province, then county 1 of that city, as one string with no separator.
                String tx = mProvinceOptions.get(options1) + mCitiesOptions.get(options1).get(option2) + mCountyOptions
                        .get(options1).get(option2).get(option3);
                tvDriverAuthCountyPicker.setText(tx);
                // Names come from the option lists while codes come from the model tree; both
                // share indexes because initLinkCounties fills them in the same loop.
                mProvinceCode = mProvinceModels.get(options1).getCode();
                mCityCode = mProvinceModels.get(options1).getCityList().get(option2).getCode();
                mCountyCode = mProvinceModels.get(options1).getCityList().get(option2).getDistrictList()
                        .get(option3).getZipcode();
                mProvinceName = mProvinceOptions.get(options1);
                mCityName = mCitiesOptions.get(options1).get(option2);
                mCountyName = mCountyOptions.get(options1).get(option2).get(option3);
            }).setTitleText("")
                .setContentTextSize(20)
                .build();
        // Linked mode: the second and third lists are indexed by the current first and second
        // selections.
        optionsPickerView.setPicker(mProvinceOptions,mCitiesOptions,mCountyOptions);
        optionsPickerView.show();
    }

    /**
     * Downloads the full address tree when the cache is empty, stores the raw JSON in preferences
     * under AllAddressBean and parses it again. Errors are ignored, so the picker stays locked
     * until a later tap on the region row retries.
     */
    private void loadCounties() {
        HashMap<String, String> params = new HashMap<>();
        OkgoUtils.get(HttpPath.AreaProvince, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String succseeBean) {
                // Storing first lets initLinkCounties read the tree from preferences on this and
                // every later call without another request.
                MyPreferenceManager.commitString("AllAddressBean", succseeBean);
                initLinkCounties();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {

            }
        });
    }

    /**
     * Turns the cached address JSON into the picker lists. With no cache it starts a download and
     * returns, and the download callback calls back in here. The lists are cleared first so a
     * rerun does not append duplicates; any exception is printed and leaves the ready flag unset.
     */
    private void initLinkCounties() {
        try {
            String jsonstr = MyPreferenceManager.getString("AllAddressBean");
            if (TextUtils.isEmpty(jsonstr)) {
                loadCounties();
                return;
            }
            // The province list is read from the records under data in the parsed reply.
            AllAddressBean allAddressBean = GsonUtils.fromJson(jsonstr, AllAddressBean.class);
            mProvinceModels = allAddressBean.getData().getRecords();
            mProvinceOptions.clear();
            mCitiesOptions.clear();
            mCountyOptions.clear();
            for (ProvinceModel item : mProvinceModels) {
                mProvinceOptions.add(item.getName());
                // One province's cities and their county lists are gathered here before being
                // added, which keeps the outer indexes of all three lists aligned.
                List<String> tmpCity = new ArrayList<>();
                List<List<String>> tmpCounty = new ArrayList<>();
                //添加城市
                List<CityModel> cityList = item.getCityList();
                // 判断市是否有数据，没有数据填充空数据去维持选择器的联动，不然选择器无法联动
                if (cityList != null && cityList.size() > 0){
                    for (CityModel model : cityList){
                        tmpCity.add(model.getName());
                        // 遍历县级市数据
                        List<String> tmpCs = new ArrayList<>();
                        List<DistrictModel> districtList = model.getDistrictList();
                        // A city with districts lists their names. A city without any gets one
                        // blank district, and that padded list is written back into the model
                        // because showDatePicker reads the zipcode from the model, not from the
                        // option strings.
                        if (districtList != null && districtList.size() > 0){
                            for (DistrictModel districtModel : districtList){
                                tmpCs.add(districtModel.getName());
                            }
                        }
                        else{
                            //当没有区级地址时添加空数据表示，防止选择器联动崩溃
                            DistrictModel districtModel = new DistrictModel();
                            districtModel.setName("");
                            districtModel.setZipcode("");
                            List<DistrictModel> districtModels = new ArrayList<>();
                            districtModels.add(districtModel);
                            model.setDistrictList(districtModels);
                            tmpCs.add("");
                        }
                        tmpCounty.add(tmpCs);
                    }
                }
                else{
                    // 添加空数据到区级
                    DistrictModel districtModel = new DistrictModel();
                    // A province with no cities gets one blank city holding one blank district, so
                    // its entries become [""] for cities and [[""]] for counties and picker index
                    // 0 is always valid.
                    districtModel.setName("");
                    districtModel.setZipcode("");
                    List<DistrictModel> districtModels = new ArrayList<>();
                    districtModels.add(districtModel);
                    CityModel cityModel = new CityModel();
                    cityModel.setName("");
                    cityModel.setCode("");
                    cityModel.setDistrictList(districtModels);
                    List<CityModel> cityModels = new ArrayList<>();
                    cityModels.add(cityModel);
                    List<String> countins = new ArrayList<>();
                    // 添加空数据到市级
                    item.setCityList(cityModels);
                    tmpCity.add("");
                    countins.add("");
                    tmpCounty.add(countins);
                }
                // Added once per province, so mCitiesOptions and mCountyOptions always have as
                // many entries as mProvinceOptions.
                mCitiesOptions.add(tmpCity);
                mCountyOptions.add(tmpCounty);
            }
            // 解析完成
            mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
        } catch (Exception e) {
            // A parse failure leaves the lists partly filled and MSG_LOAD_SUCCESS unsent, so the
            // region picker stays closed.
            e.printStackTrace();
        }
    }

    /**
     * One click handler for every bound view: save, the region row, the five photo rows, back and
     * the due date.
     */
    @OnClick({R.id.tv_driver_auth_id_card_due_date,R.id.ll_driver_auth_identification_front_img_group, R.id.btn_driver_auth_save, R.id.ll_driver_auth_county_picker_group,
            R.id.back, R.id.ll_driver_auth_road_permit_img_group,R.id.ll_driver_auth_business_license_img_group,
        R.id.ll_driver_auth_identification_back_img_group, R.id.ll_driver_auth_safe_duty_insure_img_group})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_driver_auth_save:
                // The text inputs are copied into the m* fields first; submit later reads these
                // copies rather than the views, except the due date, which it reads from its
                // label.
                mLinkMan = etDriverAuthTeamLinkMan.getText().toString();
                mIdentificationNumber = etDriverAuthIdentificationNumber.getText().toString();
                mContactPhone = etDriverAuthTeamContactPhone.getText().toString();
                mContactName = etDriverAuthTeamContact.getText().toString();
                mHomeAddress = etDriverAuthHomeAddress.getText().toString();
                mBusinessLicenseNumber = etDriverAuthBusinessLicenseNumber.getText().toString();
                mLegalPerson = etDriverAuthLegalPerson.getText().toString();
                mRoadPermitNumber = etDriverAuthRoadPermitNumber.getText().toString();
                mWorkCompany = etDriverAuthWorkCompany.getText().toString();
                mShareRatio = etDriverAuthTeamShareRadio.getText().toString();

                // Without the configuration no required check can run, so the save is refused and
                // the configuration is requested again, which on success also reloads the record.
                if(driverFieldFromBean == null) {
                    toast("字段配置加载中请稍后重试");
                    loadFieldRequiredSetting();
                    return;
                }
                // Each configured check follows one pattern: a flag of 1 makes the field required,
                // and the first empty one stops the save with a toast. Checks run in the order
                // written, so the user sees one problem per tap.
                if(driverFieldFromBean.getData().getLinkMan()==1) {
                    if (TextUtils.isEmpty(mLinkMan)) {
                        toast("请输入车队名称");
                        return;
                    }
                }
                if(driverFieldFromBean.getData().getName()==1) {
                    if (TextUtils.isEmpty(mContactName)) {
                        toast("请输入联系人");
                        return;
                    }
                }
                // The phone check ignores the configuration: it must be present and pass
                // Validation.isMobile.
                if(TextUtils.isEmpty(mContactPhone)) {
                    toast("请输入联系方式");
                    return;
                }else if (!Validation.isMobile(mContactPhone)) {
                    toast("请输入正确联系方式");
                    return;
                }
                // The region counts as chosen only when a county code exists; a record that loaded
                // only a province or city leaves mCountyCode unset, so this check fails when the
                // area is required.
                if(driverFieldFromBean.getData().getAreaList()==1) {
                    if (TextUtils.isEmpty(mCountyCode)) {
                        toast("请选择通信地址，精确到县区");
                        return;
                    }
                }
                if(driverFieldFromBean.getData().getHomeAddress()==1) {
                    if (TextUtils.isEmpty(mHomeAddress)) {
                        toast("请输入详细地址");
                        return;
                    }
                }
                if(driverFieldFromBean.getData().getBusinessLicenseNumber()==1) {
                    if (TextUtils.isEmpty(mBusinessLicenseNumber)) {
                        toast("请输入统一社会信用代码");
                        return;
                    }
                }
                if(driverFieldFromBean.getData().getLegalPerson()==1) {
                    if (TextUtils.isEmpty(mLegalPerson)) {
                        toast("请输入法人代表名称");
                        return;
                    }
                }
                if(driverFieldFromBean.getData().getIdentificationNumber()==1) {
                    if (TextUtils.isEmpty(mIdentificationNumber)) {
                        toast("请输入身份证号");
                        return;
                    }
                }
                // The ID format is checked whenever a number has been entered, even when the field
                // is optional.
                if(ToolUtils.isNotEmpty(mIdentificationNumber) && !Validation.isIdCard(mIdentificationNumber)) {
                    toast("请输入正确身份证号");
                    return;
                }
                // The due date is read straight from its label, as no field backs it.
                if(driverFieldFromBean.getData().getIdCardDueDate()==1) {
                    if (TextUtils.isEmpty(tvDriverAuthIdCardDueDate.getText().toString())) {
                        toast("请选择身份证有效期");
                        return;
                    }
                }

                if(driverFieldFromBean.getData().getWorkCompany()==1) {
                    if (TextUtils.isEmpty(mWorkCompany)) {
                        toast("请输入工作单位");
                        return;
                    }
                }
                if(driverFieldFromBean.getData().getRoadPermitNumber()==1) {
                    if (TextUtils.isEmpty(mRoadPermitNumber)) {
                        toast("请填写道路运输经营许可证号");
                        return;
                    }
                }
                if(driverFieldFromBean.getData().getRoadPermitNumberImg()==1) {
                    if (TextUtils.isEmpty(mRoadPermitNumberImg)) {
                        toast("请上传道路运输经营许可证照片");
                        return;
                    }
                }
                // With sharing on, the ratio must be present and parse to at most 100: for example
                // "85", "0" and "100" pass, while "120" is rejected.
                if(!"0".equals(mIsShare)) {
                    if (TextUtils.isEmpty(mShareRatio)) {
                        toast("请填写清分比率(%)");
                        return;
                    } else if(Integer.parseInt(mShareRatio)>100) {
                        toast("请填写正确清分比率(%)，0~100正整数");
                        return;
                    }
                }
                // Photo paths are set only by TeamAuthImageActivity results or by the loaded
                // record, so these checks need one of those for each required photo.
                if(driverFieldFromBean.getData().getIdentificationImg()==1) {
                    if (TextUtils.isEmpty(mIdentificationFrontImg)) {
                        toast("请上传身份证正面照");
                        return;
                    }
                }
                if(driverFieldFromBean.getData().getIdentificationBackImg()==1) {
                    if (TextUtils.isEmpty(mIdentificationBackImg)) {
                        toast("请上传身份证反面照");
                        return;
                    }
                }
                if(driverFieldFromBean.getData().getBusinessLicenseImg()==1) {
                    if (TextUtils.isEmpty(mBusinessLicenseImg)) {
                        toast("请上传统一社会信用代码照片");
                        return;
                    }
                }
                if(driverFieldFromBean.getData().getSafeDutyInsureImg()==1) {
                    if (TextUtils.isEmpty(mSafeDutyInsureImg)) {
                        toast("请上传安全责任险照片");
                        return;
                    }
                }

                // From here the button stays unclickable until a later step fails or submit
                // succeeds and closes the screen.
                btnDriverAuthSave.setClickable(false);
                loading(true);
                // Asks the server whether a face check must come before the submission.
                getDriverVerifyIdentityOnOff();
                break;
            case R.id.ll_driver_auth_county_picker_group:
                AppUtils.hideKeyBord(this);
                // The picker needs the parsed lists; while parsing is not done this tap only
                // requests it again, and the handler ignores the request while a parser is already
                // running.
                if(isAddressLazyOk){
                    showDatePicker();
                }
                else{
                    toast("地址解析中请稍后重试");
                    mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                }
                break;
            case R.id.ll_driver_auth_road_permit_img_group:
                // Each photo row launches TeamAuthImageActivity with the current path for that
                // photo (null if none yet) and a type code that comes back in the result: 0 ID
                // front, 1 business licence, 2 road permit, 3 ID back, 4 safety insurance.
                intent = new Intent(this, TeamAuthImageActivity.class);
                intent.putExtra("extra_image_path", mRoadPermitNumberImg);
                intent.putExtra("extra_image_type", "2");
                startActivityForResult(intent, IMG_PICKER_CODE);
                break;
            case R.id.ll_driver_auth_business_license_img_group:
                intent = new Intent(this, TeamAuthImageActivity.class);
                intent.putExtra("extra_image_path", mBusinessLicenseImg);
                intent.putExtra("extra_image_type", "1");
                startActivityForResult(intent, IMG_PICKER_CODE);
                break;
            case R.id.ll_driver_auth_identification_front_img_group:
                intent = new Intent(this, TeamAuthImageActivity.class);
                intent.putExtra("extra_image_path", mIdentificationFrontImg);
                intent.putExtra("extra_image_type", "0");
                startActivityForResult(intent, IMG_PICKER_CODE);
                break;
            case R.id.ll_driver_auth_identification_back_img_group:
                intent = new Intent(this, TeamAuthImageActivity.class);
                intent.putExtra("extra_image_path", mIdentificationBackImg);
                intent.putExtra("extra_image_type", "3");
                startActivityForResult(intent, IMG_PICKER_CODE);
                break;

            case R.id.back:
                finish();
                break;
            case R.id.tv_driver_auth_id_card_due_date:
                AppUtils.hideKeyBord(this);
                // The picker was built in onCreate, before any click can arrive.
                mTimePickerView.show();
                break;
            case R.id.ll_driver_auth_safe_duty_insure_img_group:
                intent = new Intent(this, TeamAuthImageActivity.class);
                intent.putExtra("extra_image_path", mSafeDutyInsureImg);
                intent.putExtra("extra_image_type", "4");
                startActivityForResult(intent, IMG_PICKER_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * 配置初始化
     */
    private void setFaceConfig() {
        // Takes the face SDK's current config, sets the liveness actions and randomness from
        // BaseApp and fixed quality thresholds, angles, face sizes and thread count, then stores
        // it back. It runs just before each face capture is launched.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 活体检测动作及是否随机
        config.setLivenessTypeList(BaseApp.livenessList);
        config.setLivenessRandom(BaseApp.isLivenessRandom);
        // 模糊度
        config.setBlurnessValue(0.5f);
        // 光照
        config.setBrightnessValue(40f);
        // 裁剪人脸大小
        config.setCropFaceValue(400);
        // 人脸yaw，pitch，row 角度
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        // 最小检测人脸
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        // 人脸遮挡范围
        config.setOcclusionValue(0.5f);
        // 是否进行质量检测
        config.setCheckFaceQuality(true);
        // 人脸解码线程数
        config.setFaceDecodeNumberOfThreads(2);

        // The edited config is stored back on the SDK manager before FaceLivenessExpActivity
        // starts.
        FaceSDKManager.getInstance().setFaceConfig(config);
    }
    /**
     * Asks the server, for the stored branchCode, whether identity verification is required. A
     * data.toVerifyIdentity of "1" starts face capture with request code 3335, and any other value
     * goes straight to submit. A reply without data ends the save with the button clickable again;
     * a reply that cannot be parsed, or data without toVerifyIdentity, lands in the catch and also
     * starts face capture.
     */
    private void getDriverVerifyIdentityOnOff() {
        HashMap<String, String> params = new HashMap<>();
        params.put("branchCode", MyPreferenceManager.getString("branchCode"));
        OkgoUtils.get(HttpPath.driververifyIdentityOnOff, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String succseeBean) {
                try {
                    JSONObject jsonobj = new JSONObject(succseeBean);
                    if(jsonobj.has("data")){
                        if("1".equals(jsonobj.getJSONObject("data").getString("toVerifyIdentity"))){
                            toast("请先进行身份验证");
                            // Loading is hidden before the capture screen opens; the button stays
                            // unclickable until the face result returns to onActivityResult.
                            loading(false);
                            setFaceConfig();
                            intent = new Intent(TeamAuthActivity.this, FaceLivenessExpActivity.class);
                            startActivityForResult(intent, 3335);
                        }
                        else{
                            // No face check needed: loading stays on until submit gets its own
                            // reply.
                            submit();
                        }
                    } else {
                        loading(false);
                        toast("解析失败");
                        btnDriverAuthSave.setClickable(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading(false);
                    toast("请先进行身份验证");
                    setFaceConfig();
                    intent = new Intent(TeamAuthActivity.this, FaceLivenessExpActivity.class);
                    startActivityForResult(intent, 3335);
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
     * Sends the uploaded face image name together with the ID front photo path and branchCode for
     * verification. Only data.pass equal to "1" leads to submit; a failed match shows the server
     * message with a reminder about the ID, and a missing data or pass value shows a parse error.
     * Every outcome except submit hides loading and makes the button clickable again.
     */
    private void getDriverVerifyIdentity(String filePath) {
        HashMap<String, String> params = new HashMap<>();
        params.put("imageUrl", filePath);
        params.put("identificationImg", mIdentificationFrontImg);
        params.put("livenessVerify", "1");
        params.put("branchCode", MyPreferenceManager.getString("branchCode"));
        OkgoUtils.get(HttpPath.driververifyIdentity, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String succseeBean) {
                try {
                    JSONObject jsonobj = new JSONObject(succseeBean);
                    if (jsonobj.has("data")) {
                        JSONObject verifyJSonObject = jsonobj.getJSONObject("data");
                        if ("1".equals(verifyJSonObject.getString("pass"))) {
                            submit();
                        } else {
                            // optString gives an empty string when msg is missing, so the toast
                            // then shows only the appended reminder.
                            String msg = verifyJSonObject.optString("msg");
                            toast(msg+"请确认您上传的身份证是您本人的！");
                            loading(false);
                            btnDriverAuthSave.setClickable(true);
                        }
                    } else {
                        toast("解析失败");
                        loading(false);
                        btnDriverAuthSave.setClickable(true);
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
     * Uploads the captured face file as a multipart post with the bearer token and device id
     * headers. On success it reads the server's name for the file from data, deletes the local
     * file and passes that name to getDriverVerifyIdentity. A malformed reply or an upload error
     * hides loading and makes the button clickable again.
     */
    public void updateImage(final File file) {
            PostRequest<String> pRequest = OkGo.<String>post(HttpPath.fileUpload)
                    .headers("Authorization", "Bearer " + MyPreferenceManager.getString("token"))
                    .headers("deviceId", MyPreferenceManager.getString("deviceid")).params("file", file);
            pRequest.execute(new MyStringCallback() {
                @Override
                public void onTransformSuccess(String s) {
                    try {
                        JSONObject obj = new JSONObject(s);
                        final String fileName = obj.getString("data");
                        // The local copy is deleted only once the reply has been read; later steps
                        // use the server name alone.
                        if (file.isFile() && file.exists()) {
                            file.delete();
                        }
                        getDriverVerifyIdentity(fileName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        btnDriverAuthSave.setClickable(true);
                        loading(false);
                    }
                }
                @Override
                public void onTransformError(ErrorBean errorBean) {
                    loading(false);
                    btnDriverAuthSave.setClickable(true);
                }
            });
    }

    /**
     * Handles two results: document photos under IMG_PICKER_CODE and face capture under 3335.
     * Photo results are dispatched on extra_image_type, and each stores the returned path and
     * marks its status label as uploaded; types 0 to 3 also copy usable OCR fields into the form.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMG_PICKER_CODE) {
            // A cancelled photo screen leaves the stored path and its label unchanged.
            if (resultCode == RESULT_OK) {
                String type = data.getStringExtra("extra_image_type");
                String imagePath = data.getStringExtra("extra_image_path");
                if ("0".equals(type)) {
                    // 解析身份证
                    OcrCoreBean ocrCoreBean = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                    if(ocrCoreBean!=null){
                        if(ToolUtils.isNotEmpty(ocrCoreBean.getName())&&!"无".equals(ocrCoreBean.getName())){
                            // From the ID front, the holder's name goes into the legal person
                            // field and the ID number into the identification field.
                            etDriverAuthLegalPerson.setText(ocrCoreBean.getName());
                        }
                        if(ToolUtils.isNotEmpty(ocrCoreBean.getIdentity())&&!"无".equals(ocrCoreBean.getIdentity())){
                            etDriverAuthIdentificationNumber.setText(ocrCoreBean.getIdentity());
                        }
                    }
                    mIdentificationFrontImg = imagePath;
                    tvDriverAuthIdentificationFrontImgStatus.setText("身份证正面照已上传");
                    tvDriverAuthIdentificationFrontImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
                } else if ("1".equals(type)) {
                    // 解析营业执照
                    OcrCoreBean ocrCoreBean = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                    if(ocrCoreBean!=null){
                        // From the licence, the company name goes into the work company field and
                        // the credit number into the licence number field.
                        if(ToolUtils.isNotEmpty(ocrCoreBean.getCompanyName())&&!"无".equals(ocrCoreBean.getCompanyName())){
                            etDriverAuthWorkCompany.setText(ocrCoreBean.getCompanyName());
                        }
                        if(ToolUtils.isNotEmpty(ocrCoreBean.getCreditNum())&&!"无".equals(ocrCoreBean.getCreditNum())){
                            etDriverAuthBusinessLicenseNumber.setText(ocrCoreBean.getCreditNum());
                        }
                    }
                    mBusinessLicenseImg = imagePath;
                    tvDriverAuthBusinessLicenseImg.setText("统一社会信用代码照片已上传");
                    tvDriverAuthBusinessLicenseImg.setTextColor(getResources().getColor(R.color.tx_color));
                } else if ("2".equals(type)) {
                    // 解析道路运输证
                    OcrCoreBean ocrCoreBean = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                    if(ocrCoreBean!=null){
                        // From the road permit, only the permit number is copied into the form.
                        if(ToolUtils.isNotEmpty(ocrCoreBean.getHao())&&!"无".equals(ocrCoreBean.getHao())){
                            etDriverAuthRoadPermitNumber.setText(ocrCoreBean.getHao());
                        }
                    }
                    mRoadPermitNumberImg = imagePath;
                    tvDriverAuthRoadPermitNumberImgStatus.setText("道路运输经营许可证照片已上传");
                    tvDriverAuthRoadPermitNumberImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
                } else if ("3".equals(type)) {
                    // 解析身份证
                    OcrCoreBean ocrCoreBean = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
                    if(ocrCoreBean!=null){
                        // A due date read from the ID back also hides the overdue hint and turns
                        // the date and both ID status labels back from the red set for an overdue
                        // record.
                        if(ToolUtils.isNotEmpty(ocrCoreBean.getExpiryDate())&&!"无".equals(ocrCoreBean.getExpiryDate())){
                            tvDriverAuthIdCardDueDate.setText(ocrCoreBean.getExpiryDate());
                            tvDriverAuthIdCardDueDateHint.setVisibility(View.GONE);
                            tvDriverAuthIdCardDueDate.setTextColor(getResources().getColor(R.color.black));
                            tvDriverAuthIdentificationBackImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
                            tvDriverAuthIdentificationFrontImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
                        }
                    }
                    mIdentificationBackImg = imagePath;
                    tvDriverAuthIdentificationBackImgStatus.setText("身份证反面照已上传");
                    tvDriverAuthIdentificationBackImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
                }else if ("4".equals(type)) {
                    // The safety insurance photo brings no OCR data; only its path and label are
                    // updated.
                    mSafeDutyInsureImg = imagePath;
                    tvDriverAuthSafeDutyInsureImgStatus.setText("安全责任险照片已上传");
                    tvDriverAuthSafeDutyInsureImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
                }
            }
        }else if (requestCode == 3335) {
            // Only RESULT_FACE with flag 1 continues: the best image arrives as base64, is
            // decoded, saved to a file and uploaded. Any other outcome makes the save button
            // clickable again.
            if (resultCode == FaceLivenessExpActivity.RESULT_FACE) {
                String base64Str = data.getStringExtra("bestImage0");
                int flag = data.getIntExtra("flag", 0);
                if(flag == 1){
                    // Loading is shown again because getDriverVerifyIdentityOnOff hid it before
                    // the capture started.
                    loading(true);
                    Bitmap bitmap = ImageUtils.base64ToBitmap(base64Str);
                    String filePath = ImageUtils.saveBitmapInPath(this, bitmap);
                    updateImage(new File(filePath));
                }else{
                    toast("检测失败请重试");
                    btnDriverAuthSave.setClickable(true);
                }
            } else {
                btnDriverAuthSave.setClickable(true);
            }
        }
    }

    /**
     * 时间转换
     *
     * @param time 年月日
     * @return 年-月-日
     */
    public static String formatDate(String time) {
        // Reformats a yyyyMMdd string as yyyy-MM-dd in the default locale, adding hyphens after
        // the year and the month; text that fails to parse leaves the result as an empty string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String date = "";

        try {
            Date posttime = sdf.parse(time);
            date = sdf1.format(posttime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Gives the lifecycle observer the review status, which is 0 until the record has loaded.
     */
    @Override
    public int getAuthStatus() {
        return mAuthStatus;
    }

    /**
     * Snapshot callback for the lifecycle observer that copies the current form into its
     * save-instance object. Most text inputs go through ToolUtils.removeSpace, while the work
     * company and due date are only trimmed; region codes, names and image paths come from the m*
     * fields. The remark is not stored.
     */
    @Override
    public void onSaveInstance() {
        mInstanceObserver.getSaveInstance().setLinkMan(ToolUtils.removeSpace(etDriverAuthTeamLinkMan.getText().toString()));
        mInstanceObserver.getSaveInstance().setName(ToolUtils.removeSpace(etDriverAuthTeamContact.getText().toString()));
        mInstanceObserver.getSaveInstance().setPhone(ToolUtils.removeSpace(etDriverAuthTeamContactPhone.getText().toString()));
        mInstanceObserver.getSaveInstance().setHomeAddress(ToolUtils.removeSpace(etDriverAuthHomeAddress.getText().toString()));
        mInstanceObserver.getSaveInstance().setLegalPerson(ToolUtils.removeSpace(etDriverAuthLegalPerson.getText().toString()));
        mInstanceObserver.getSaveInstance().setWorkCompany(etDriverAuthWorkCompany.getText().toString().trim());
        mInstanceObserver.getSaveInstance().setIdCardDueDate(tvDriverAuthIdCardDueDate.getText().toString().trim());
        mInstanceObserver.getSaveInstance().setProvinceCode(mProvinceCode);
        mInstanceObserver.getSaveInstance().setProvinceName(mProvinceName);
        mInstanceObserver.getSaveInstance().setCityCode(mCityCode);
        mInstanceObserver.getSaveInstance().setCityName(mCityName);
        mInstanceObserver.getSaveInstance().setCountyCode(mCountyCode);
        mInstanceObserver.getSaveInstance().setCountyName(mCountyName);
        mInstanceObserver.getSaveInstance().setIdentificationImg(mIdentificationFrontImg);
        mInstanceObserver.getSaveInstance().setIdentificationBackImg(mIdentificationBackImg);
        mInstanceObserver.getSaveInstance().setIdentificationNumber(ToolUtils.removeSpace(etDriverAuthIdentificationNumber.getText().toString().trim()));
        mInstanceObserver.getSaveInstance().setIsShare(mIsShare);
        mInstanceObserver.getSaveInstance().setShareRatio(ToolUtils.removeSpace(etDriverAuthTeamShareRadio.getText().toString().trim()));
        mInstanceObserver.getSaveInstance().setBusinessLicenseImg(mBusinessLicenseImg);
        mInstanceObserver.getSaveInstance().setBusinessLicenseNumber(ToolUtils.removeSpace(etDriverAuthBusinessLicenseNumber.getText().toString().trim()));
        mInstanceObserver.getSaveInstance().setRoadPermitNumberImg(mRoadPermitNumberImg);
        mInstanceObserver.getSaveInstance().setRoadPermitNumber(ToolUtils.removeSpace(etDriverAuthRoadPermitNumber.getText().toString().trim()));
        mInstanceObserver.getSaveInstance().setSafeDutyInsureImg(mSafeDutyInsureImg);

    }

    /**
     * Sends the whole form with an HTTP PUT. Text taken by the save handler goes through
     * removeSpace, the due date is read from its label, and shareRatio is added only when mIsShare
     * is "1". Success shows the server message and closes the screen; failure shows it and makes
     * the button clickable again.
     */
    private void submit() {
        HashMap<String, String> params = new HashMap<>();
        params.put("linkMan", ToolUtils.removeSpace(mLinkMan));
        params.put("name", ToolUtils.removeSpace(mContactName));
        params.put("phone", ToolUtils.removeSpace(mContactPhone));
        params.put("homeAddress", ToolUtils.removeSpace(mHomeAddress));
        params.put("legalPerson", ToolUtils.removeSpace(mLegalPerson));
        params.put("workCompany", ToolUtils.removeSpace(mWorkCompany));
        params.put("idCardDueDate", tvDriverAuthIdCardDueDate.getText().toString());
        params.put("provinceCode", mProvinceCode);
        params.put("cityCode", mCityCode);
        params.put("countyCode", mCountyCode);
        params.put("isShare", String.valueOf(mIsShare));
        if("1".equals(mIsShare)) {
            params.put("shareRatio", mShareRatio);
        }
        // Sent as "1" on every call: submit is reached only when the server says no face check is
        // needed or after a passed verification.
        params.put("verifyIdentityStatus", "1");
        params.put("identificationImg", mIdentificationFrontImg);
        params.put("identificationBackImg", mIdentificationBackImg);
        params.put("identificationNumber", ToolUtils.removeSpace(mIdentificationNumber));
        params.put("businessLicenseImg", mBusinessLicenseImg);
        params.put("businessLicenseNumber", ToolUtils.removeSpace(mBusinessLicenseNumber));
        params.put("roadPermitNumberImg", mRoadPermitNumberImg);
        params.put("roadPermitNumber", ToolUtils.removeSpace(mRoadPermitNumber));
        params.put("safeDutyInsureImg", mSafeDutyInsureImg);
        OkgoUtils.put(HttpPath.info_submit, params, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean success) {
                toast(success.msg);
                loading(false);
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

    /**
     * Builds the due date picker showing year, month and day only. A pick writes the date as
     * yyyy-MM-dd into the label, turns it black and returns both ID status labels to the normal
     * colour, undoing the red set for an overdue record.
     */
    private void intiDatePicker() {
        mTimePickerView = new TimePickerBuilder(TeamAuthActivity.this, (date, v) -> { //选中事件回调
            tvDriverAuthIdCardDueDate.setText(getTime(date));
            tvDriverAuthIdCardDueDate.setTextColor(getResources().getColor(R.color.black));
            tvDriverAuthIdentificationBackImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
            tvDriverAuthIdentificationFrontImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true,true, true, false, false, false})
                .build();
    }

    /**
     * Formats a picked date as yyyy-MM-dd in the default locale.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(date);
    }

    /**
     * Loads the driverTeam field configuration, keeps it for the save checks and sets each badge's
     * visibility from its flag, then loads the saved record. A request error only shows a toast,
     * so the form stays empty until a save attempt loads the configuration again.
     */
    private void loadFieldRequiredSetting() {
        HashMap<String, String> params = new HashMap<>();
        params.put("fieldFrom", "driverTeam");
        OkgoUtils.get(HttpPath.FieldRequiredSettingFindByFieldFrom, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String succseeBean) {
                try {
                    // The reply is parsed as JSON first so malformed text ends in the catch, then
                    // mapped to DriverFieldFromBean with Gson.
                    JSONObject obj = new JSONObject(succseeBean);
                    driverFieldFromBean = GsonUtil.gsonIntance().gsonToBean(obj.toString(), DriverFieldFromBean.class);
                    if (driverFieldFromBean.getData().getLinkMan()==1) {
                        tvDriverAuthTeamLinkManBadge.setVisibility(View.VISIBLE);
                    }else{
                        tvDriverAuthTeamLinkManBadge.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getName()==1) {
                        tvDriverAuthTeamContactBadge.setVisibility(View.VISIBLE);
                    }else{
                        tvDriverAuthTeamContactBadge.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getAreaList()==1) {
                        tvDriverAuthCountyPickerBadge.setVisibility(View.VISIBLE);
                    }else{
                        tvDriverAuthCountyPickerBadge.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getHomeAddress()==1) {
                        tvDriverAuthHomeAddressBadge.setVisibility(View.VISIBLE);
                    }else{
                        tvDriverAuthHomeAddressBadge.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getBusinessLicenseNumber()==1) {
                        tvDriverAuthBusinessLicenseNumberBadge.setVisibility(View.VISIBLE);
                    }else{
                        tvDriverAuthBusinessLicenseNumberBadge.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getLegalPerson()==1) {
                        tvDriverAuthLegalPersonBadge.setVisibility(View.VISIBLE);
                    }else{
                        tvDriverAuthLegalPersonBadge.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getIdentificationNumber()==1) {
                        tvDriverAuthIdentificationNumberBadge.setVisibility(View.VISIBLE);
                    }else{
                        tvDriverAuthIdentificationNumberBadge.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getWorkCompany()==1) {
                        tvDriverAuthWorkCompanyBadge.setVisibility(View.VISIBLE);
                    }else{
                        tvDriverAuthWorkCompanyBadge.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getWorkCompany()==1) {
                        tvDriverAuthWorkCompanyBadge.setVisibility(View.VISIBLE);
                    }else{
                        tvDriverAuthWorkCompanyBadge.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getIdentificationImg()==1) {
                        tvDriverAuthIdentificationFrontImgBadge.setVisibility(View.VISIBLE);
                    }else{
                        tvDriverAuthIdentificationFrontImgBadge.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getIdentificationBackImg()==1) {
                        tvDriverAuthIdentificationBackImgBadge.setVisibility(View.VISIBLE);
                    }else{
                        tvDriverAuthIdentificationBackImgBadge.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getBusinessLicenseImg()==1) {
                        tvDriverAuthBusinessLicenseImgBadge.setVisibility(View.VISIBLE);
                    }else{
                        tvDriverAuthBusinessLicenseImgBadge.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getRoadPermitNumberImg()==1) {
                        tvDriverAuthRoadPermitNumberImgBadge.setVisibility(View.VISIBLE);
                    }else{
                        tvDriverAuthRoadPermitNumberImgBadge.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getRoadPermitNumber()==1) {
                        tvDriverAuthRoadPermitNumberBadge.setVisibility(View.VISIBLE);
                    }else{
                        tvDriverAuthRoadPermitNumberBadge.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getSafeDutyInsureImg()==1) {
                        tvDriverAuthSafeDutyInsureImgBadge.setVisibility(View.VISIBLE);
                    }else{
                        tvDriverAuthSafeDutyInsureImgBadge.setVisibility(View.GONE);
                    }
                    if (driverFieldFromBean.getData().getIdCardDueDate()==1) {
                        tvDriverAuthIdCardDueDateBadge.setVisibility(View.VISIBLE);
                    }else{
                        tvDriverAuthIdCardDueDateBadge.setVisibility(View.GONE);
                    }
                    // The record loads only after the configuration, so prefilling never runs
                    // before the badges are set and the checks can run.
                    loadDriverAuthInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.getMsg());
            }
        });
    }

    /**
     * Fetches the current certification record with RxJava: the request runs on the io scheduler,
     * flatMap through observerCodeCheckAndMapping yields the DriverAuthInfo given to the success
     * callback, and results arrive on the main thread. The subscription is bound to the lifecycle;
     * loading shows on subscribe and is hidden on either outcome.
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
                // Errors are only printed, so the form stays unfilled and the status stays 0.
                throwable.printStackTrace();
            });
    }

    /**
     * Copies the loaded record into the form. For status 0 the record first passes through the
     * observer's getRestoreInstance and its return value is used instead; other statuses show the
     * record as received. The region is filled to the deepest level present: county, else city,
     * else province.
     */
    private void handlerDriverAuthInfoResponse(DriverAuthInfo authInfo) {
        mAuthStatus = authInfo.getAuthStatus();
        if (mAuthStatus == 0) {
            authInfo = mInstanceObserver.getRestoreInstance(authInfo);
            tvDriverAuthStatus.setText("未审核");
        } else if (mAuthStatus == 1) {
            tvDriverAuthStatus.setText("审核中");
        } else if (mAuthStatus == 2) {
            tvDriverAuthStatus.setText("审核未通过");
        } else if (mAuthStatus == 3) {
            tvDriverAuthStatus.setText("审核通过");
        }
        // mIsShare changes only when the record carries a value; setChecked then also runs the
        // checkbox listener whenever it changes the state.
        if (ToolUtils.isNotEmpty(authInfo.getIsShare())) {
            mIsShare=authInfo.getIsShare();
            if("1".equals(mIsShare)){
                cbDriverAuthTeamIsShare.setChecked(true);
                if(ToolUtils.isNotEmpty(authInfo.getShareRatio())) {
                    etDriverAuthTeamShareRadio.setText(authInfo.getShareRatio());
                }
            }else{
                cbDriverAuthTeamIsShare.setChecked(false);
            }
        }

        // These inputs are set whatever the record holds, so missing values end up as empty
        // fields.
        etDriverAuthTeamLinkMan.setText(authInfo.getLinkMan());
        etDriverAuthIdentificationNumber.setText(authInfo.getIdentificationNumber());
        etDriverAuthTeamContactPhone.setText(authInfo.getPhone());
        etDriverAuthTeamContact.setText(authInfo.getName());
        etDriverAuthHomeAddress.setText(authInfo.getHomeAddress());
        etDriverAuthBusinessLicenseNumber.setText(authInfo.getBusinessLicenseNumber());
        etDriverAuthLegalPerson.setText(authInfo.getLegalPerson());
        etDriverAuthRoadPermitNumber.setText(authInfo.getRoadPermitNumber());
        etDriverAuthRemark.setText(authInfo.getRemark());
        etDriverAuthWorkCompany.setText(authInfo.getWorkCompany());
        // Example: a record with province and city codes but no county code fills two levels only
        // and leaves mCountyCode unset, so a required area check on save fails until the picker is
        // used.
        if (ToolUtils.isNotEmpty(authInfo.getCountyCode())) {
            mProvinceCode = authInfo.getProvinceCode();
            mProvinceName = authInfo.getProvinceName();
            mCityCode = authInfo.getCityCode();
            mCityName = authInfo.getCityName();
            mCountyCode = authInfo.getCountyCode();
            mCountyName = authInfo.getCountyName();
            tvDriverAuthCountyPicker.setText(mProvinceName + mCityName + mCountyName);
        } else if (ToolUtils.isNotEmpty(authInfo.getCityCode())) {
            mProvinceCode = authInfo.getProvinceCode();
            mProvinceName = authInfo.getProvinceName();
            mCityCode = authInfo.getCityCode();
            mCityName = authInfo.getCityName();
            tvDriverAuthCountyPicker.setText(mProvinceName + mCityName);
        } else if (ToolUtils.isNotEmpty(authInfo.getProvinceCode())) {
            mProvinceCode = authInfo.getProvinceCode();
            mProvinceName = authInfo.getProvinceName();
            tvDriverAuthCountyPicker.setText(mProvinceName);
        }
        // Each photo path and label is set only when the record has that photo, so an earlier
        // value stays when it does not.
        if(ToolUtils.isNotEmpty(authInfo.getIdentificationImg())) {
            mIdentificationFrontImg = authInfo.getIdentificationImg();
            tvDriverAuthIdentificationFrontImgStatus.setText("身份证正面照已上传");
            tvDriverAuthIdentificationFrontImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
        }
        if(ToolUtils.isNotEmpty(authInfo.getBusinessLicenseImg())) {
            mBusinessLicenseImg=authInfo.getBusinessLicenseImg();
            tvDriverAuthBusinessLicenseImg.setText("统一社会信用代码照片已上传");
            tvDriverAuthBusinessLicenseImg.setTextColor(getResources().getColor(R.color.tx_color));
        }
        if(ToolUtils.isNotEmpty(authInfo.getRoadPermitNumberImg())) {
            mRoadPermitNumberImg=authInfo.getRoadPermitNumberImg();
            tvDriverAuthRoadPermitNumberImgStatus.setText("道路运输经营许可证照片已上传");
            tvDriverAuthRoadPermitNumberImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
        }
        if(ToolUtils.isNotEmpty(authInfo.getIdentificationBackImg())) {
            mIdentificationBackImg=authInfo.getIdentificationBackImg();
            tvDriverAuthIdentificationBackImgStatus.setText("身份证反面照已上传");
            tvDriverAuthIdentificationBackImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
        }
        // An overDueType containing idCard paints the due date and both ID status labels red and
        // shows the hint; otherwise the hint is hidden.
        tvDriverAuthIdCardDueDate.setText(authInfo.getIdCardDueDate());
        if(authInfo.getOverDueType()!=null && authInfo.getOverDueType().contains("idCard")) {
            tvDriverAuthIdCardDueDate.setTextColor(getResources().getColor(R.color.red));
            tvDriverAuthIdCardDueDateHint.setVisibility(View.VISIBLE);
            tvDriverAuthIdentificationBackImgStatus.setTextColor(getResources().getColor(R.color.red));
            tvDriverAuthIdentificationFrontImgStatus.setTextColor(getResources().getColor(R.color.red));
        }else{
            tvDriverAuthIdCardDueDateHint.setVisibility(View.GONE);
        }
        // The safety insurance photo follows the same rule: the path and label change only when
        // the record holds one.
        if(ToolUtils.isNotEmpty(authInfo.getSafeDutyInsureImg())) {
            mSafeDutyInsureImg=authInfo.getSafeDutyInsureImg();
            tvDriverAuthSafeDutyInsureImgStatus.setText("安全责任险照片已上传");
            tvDriverAuthSafeDutyInsureImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
        }
    }

    /**
     * Left empty with no super call, so the base class's version does not run for this screen.
     */
    @Override
    public void StatusBarLightMode(Activity activity) {

    }
}
