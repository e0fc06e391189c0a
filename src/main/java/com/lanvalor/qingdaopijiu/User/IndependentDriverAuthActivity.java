/*
 * Runs the driver certification form: it loads which fields the server requires, fills the form
 * from the server's record, lets the driver fill fields by typing, with pickers, and with photo
 * uploads that return OCR results, then validates and submits everything. onCreate starts three
 * loads that do not depend on each other. The required-field callback then starts the record load,
 * so the badges are set before any values arrive. Member fields such as the date strings, the
 * region codes and the image paths are the shared state: pickers, image results and the loaded
 * record write them, and the save handler reads them. Saving needs a passed face check, which runs
 * from liveness capture to photo upload to an identity verification request.
 */
package com.lanvalor.qingdaopijiu.User;

import android.app.Activity;
import android.content.Intent;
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
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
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
 * Implements OnAuthStatusObserver so the lifecycle observer can ask for the current review status
 * through getAuthStatus and can ask for a snapshot of the form through onSaveInstance.
 */
public class IndependentDriverAuthActivity extends BaseActivity implements AuthSaveInstanceLifecycleObserver.OnAuthStatusObserver {
	/**
	 * The source pattern for formatDate. It matches an eight-digit year-month-day string with no
	 * separators, which AppUtils.checkDate is expected to accept before formatDate is called.
	 */
	private static final String ORIGIN_DATE_PATTERN = "yyyyMMdd";
	/**
	 * The output pattern for both formatDate and getTime, so dates from OCR and dates from the
	 * picker reach the submit map in the same hyphenated form.
	 */
	private static final String TARGET_DATE_PATTERN = "yyyy-MM-dd";
	/**
	 * One request code shared by all six image pickers. onActivityResult tells them apart by the
	 * "extra_image_type" value returned in the result Intent, not by the request code.
	 */
	public static final int IMG_PICKER_CODE = 100;
	/**
	 * The cap on failed face verifications. mFaceAuthAmount is increased on each failed verify
	 * response, and when it reaches this value the failure is reported through putFaceAuthError.
	 * After that, both the face group and the save button only show the over-limit message.
	 */
	public static final int TOTAL_FACE = 5;

	/**
	 * All views below are bound by ButterKnife.bind in onCreate, so none of them may be touched
	 * before that call.
	 */
	@BindView(R.id.et_driver_auth_driver_license_archives)
	EditText etDriverAuthDriverLicenseArchives;
	@BindView(R.id.et_driver_auth_driver_license_issuing_organizations)
	EditText etDriverAuthDriverLicenseIssuingOrganizations;
	@BindView(R.id.et_driver_auth_home_address)
	EditText etDriverAuthHomeAddress;
	@BindView(R.id.et_driver_auth_work_company)
	EditText etDriverAuthWorkCompany;
	@BindView(R.id.tv_driver_auth_status)
	TextView tvDriverAuthStatus;
	@BindView(R.id.et_driver_auth_driver_name)
	EditText etDriverAuthDriverName;
	/**
	 * The field is named with an et prefix and typed as EditText, although its view id uses the tv
	 * prefix, so the layout element behind it must be an EditText.
	 */
	@BindView(R.id.tv_driver_auth_identification_number)
	EditText etDriverAuthIdentificationNumber;
	@BindView(R.id.et_driver_auth_work_license_number)
	EditText etDriverAuthWorkLicenseNumber;
	@BindView(R.id.et_driver_auth_driver_license_number)
	EditText etDriverAuthDriverLicenseNumber;
	@BindView(R.id.tv_driver_auth_vehicle_class)
	TextView tvDriverAuthVehicleClass;
	@BindView(R.id.tv_driver_auth_county_picker)
	TextView tvDriverAuthCountyPicker;
	@BindView(R.id.tv_driver_auth_driver_license_due_date)
	TextView tvDriverAuthDriverLicenseDueDate;
	@BindView(R.id.tv_driver_auth_driver_license_from_date)
	TextView tvDriverAuthDriverLicenseFromDate;
	@BindView(R.id.tv_driver_auth_face_auth_status)
	TextView tvDriverAuthFaceAuthStatus;
	@BindView(R.id.tv_driver_auth_identification_front_img_status)
	TextView tvDriverAuthIdentificationFrontImgStatus;
	@BindView(R.id.tv_driver_auth_identification_back_img_status)
	TextView tvDriverAuthIdentificationBackImgStatus;
	@BindView(R.id.tv_driver_auth_driver_img_status)
	TextView tvDriverAuthDriverImgStatus;
	@BindView(R.id.tv_driver_auth_driver_license_img_status)
	TextView tvDriverAuthDriverLicenseImgStatus;
	@BindView(R.id.tv_driver_auth_work_license_img_status)
	TextView tvDriverAuthWorkLicenseImgStatus;
	@BindView(R.id.tv_driver_auth_work_license_due_date)
	TextView tvDriverAuthWorkLicenseDueDate;
	@BindView(R.id.tv_driver_auth_work_license_due_date_badge)
	TextView tvDriverAuthWorkLicenseDueDateBadge;
	@BindView(R.id.tv_driver_auth_safe_duty_insure_img_status)
	TextView tvDriverAuthSafeDutyInsureImgStatus;
	/**
	 * Badge views mark required fields. loadFieldRequiredSetting shows each badge only when the
	 * matching server flag equals 1, and the save handler uses the same flags to decide which
	 * empty values block submission.
	 */
	@BindView(R.id.tv_driver_auth_identification_front_img_badge)
	TextView tvDriverAuthIdentificationFrontImgBadge;
	@BindView(R.id.tv_driver_auth_driver_name_badge)
	TextView tvDriverAuthDriverNameBadge;
	@BindView(R.id.tv_driver_auth_identification_number_badge)
	TextView tvDriverAuthIdentificationNumberBadge;
	@BindView(R.id.tv_driver_auth_work_license_number_badge)
	TextView tvDriverAuthWorkLicenseNumberBadge;
	@BindView(R.id.tv_driver_auth_driver_license_number_badge)
	TextView tvDriverAuthDriverLicenseNumberBadge;
	@BindView(R.id.tv_driver_auth_vehicle_class_badge)
	TextView tvDriverAuthVehicleClassBadge;
	@BindView(R.id.tv_driver_auth_driver_license_from_date_badge)
	TextView tvDriverAuthDriverLicenseFromDateBadge;
	@BindView(R.id.tv_driver_auth_driver_license_due_date_badge)
	TextView tvDriverAuthDriverLicenseDueDateBadge;
	@BindView(R.id.tv_driver_auth_driver_license_issuing_organizations_badge)
	TextView tvDriverAuthDriverLicenseIssuingOrganizationsBadge;
	@BindView(R.id.tv_driver_auth_identification_back_img_badge)
	TextView tvDriverAuthIdentificationBackImgBadge;
	@BindView(R.id.tv_driver_auth_driver_license_img_badge)
	TextView tvDriverAuthDriverLicenseImgBadge;
	@BindView(R.id.tv_driver_auth_work_license_img_badge)
	TextView tvDriverAuthWorkLicenseImgBadge;
	@BindView(R.id.tv_driver_auth_county_picker_badge)
	TextView tvDriverAuthCountyPickerBadge;
	@BindView(R.id.tv_driver_auth_home_address_badge)
	TextView tvDriverAuthHomeAddressBadge;
	@BindView(R.id.tv_driver_auth_id_card_due_date)
	TextView tvDriverAuthIdCardDueDate;
	@BindView(R.id.tv_driver_auth_driver_img_badge)
	TextView tvDriverAuthDriverImgBadge;
	@BindView(R.id.tv_driver_auth_safe_duty_insure_img_badge)
	TextView tvDriverAuthSafeDutyInsureImgBadge;
	@BindView(R.id.tv_driver_auth_driver_license_archives_badge)
	TextView tvDriverAuthDriverLicenseArchivesBadge;
	@BindView(R.id.tv_driver_auth_id_card_due_date_badge)
	TextView tvDriverAuthIdCardDueDateBadge;
	@BindView(R.id.tv_driver_auth_id_card_due_date_hint)
	TextView tvDriverAuthIdCardDueDateHint;
	@BindView(R.id.tv_driver_auth_work_company_badge)
	TextView tvDriverAuthWorkCompanyBadge;

	/**
	 * Clickable row groups that open pickers. handlerDriverAuthInfoResponse disables some of them
	 * with setEnabled(false), and a disabled view ignores taps, so that section can no longer be
	 * edited.
	 */
	@BindView(R.id.ll_driver_auth_identification_front_img_group)
	LinearLayout llDriverAuthIdentificationFrontImgGroup;
	@BindView(R.id.ll_driver_auth_identification_back_img_group)
	LinearLayout llDriverAuthIdentificationBackImgGroup;
	@BindView(R.id.ll_driver_auth_driver_img_group)
	LinearLayout llDriverAuthDriverImgGroup;
	@BindView(R.id.ll_driver_auth_driver_license_img_group)
	LinearLayout llDriverAuthDriverLicenseImgGroup;
	@BindView(R.id.ll_driver_auth_work_license_img_group)
	LinearLayout llDriverAuthWorkLicenseImgGroup;
	@BindView(R.id.ll_driver_auth_driver_license_due_date_group)
	LinearLayout llDriverAuthDriverLicenseDueDateGroup;
	@BindView(R.id.ll_driver_auth_work_license_due_group)
	LinearLayout llDriverAuthWorkLicenseDueGroup;
	@BindView(R.id.ll_driver_auth_driver_license_from_date_group)
	LinearLayout llDriverAuthDriverLicenseFromDateGroup;
	@BindView(R.id.ll_driver_auth_driver_license_issuing_organizations_group)
	LinearLayout llDriverAuthDriverLicenseIssuingOrganizationsGroup;
	@BindView(R.id.ll_driver_auth_county_picker_group)
	LinearLayout llDriverAuthCountyPickerGroup;
	@BindView(R.id.ll_driver_auth_vehicle_class_group)
	LinearLayout llDriverAuthVehicleClassGroup;
	@BindView(R.id.ll_driver_auth_face_auth_group)
	LinearLayout llDriverAuthFaceAuthGroup;
	@BindView(R.id.tv_driver_auth_power_of_attorney)
	TextView tvDriverAuthPowerOfAttorney;
	@BindView(R.id.ll_driver_auth_safe_duty_insure_img_group)
	LinearLayout llDriverAuthSafeDutyInsureImgGroup;
	@BindView(R.id.ll_driver_auth_power_of_attorney_group)
	LinearLayout llDriverAuthPowerOfAttorneyGroup;
	/**
	 * Shown only when at least one of seven configuration flags is 1; see
	 * loadFieldRequiredSetting.
	 */
	@BindView(R.id.ll_driver_auth_light_car_info_group)
	LinearLayout llDriverAuthLightCarInfoGroup;
	/**
	 * Hidden in onCreate for user type "2", so those users can view the form but cannot submit it.
	 */
	@BindView(R.id.btn_driver_auth_save)
	Button btnDriverAuthSave;
	/**
	 * Together with the positive box, this works as a two-way choice. The listeners in onCreate
	 * keep exactly one of the pair checked after any user change and mirror the choice into
	 * isPowerOfAttorneyChecked.
	 */
	@BindView(R.id.cb_driver_auth_power_of_negative)
	CheckBox cbDriverAuthPowerOfNegative;
	@BindView(R.id.cb_driver_auth_power_of_positive)
	CheckBox cbDriverAuthPowerOfPositive;

	/**
	 * Dates are kept as yyyy-MM-dd strings. They are set by the date picker, by OCR results or by
	 * the loaded record, and submit sends them as they are.
	 */
	private String mWorkLicenseDueDate;
	private OptionsPickerView<String> mCarClassOptionsPicker;
	private TimePickerView mTimePickerView;
	private AuthSaveInstanceLifecycleObserver mInstanceObserver;
	/**
	 * Display names for the vehicle-class picker. mCarClassCodeOptions holds the code at the same
	 * index, so a picked position maps to its code without a lookup.
	 */
	private List<String> mCarClassOptions = new ArrayList<>();
	private List<String> mCarClassCodeOptions = new ArrayList<>();
	/**
	 * Failed face verifications in this activity instance. It starts at 0 for every new instance
	 * and is only increased in getDriverVerifyIdentity.
	 */
	private int mFaceAuthAmount = 0;
	/**
	 * Gates submission. It is set true when the loaded record shows an identity status of 1 or 3,
	 * or when a verify response has pass "1".
	 */
	private boolean mFaceAuthSuccess = false;
	private String mDriverLicenseDueDate;
	private String mDriverLicenseFromDate;
	private String mWorkLicenseNumber;
	/**
	 * The region codes and names come from one of three sources: the picker (the county code is
	 * the district's zipcode), the loaded record, or front ID-card OCR. Only the codes are
	 * submitted; the names are used for the display text.
	 */
	private String mProvinceCode;
	private String mCityCode;
	private String mCountyCode;
	private String mProvinceName;
	private String mCityName;
	private String mCountyName;
	private String mDriverLicenseIssuingOrganizations;
	private String mVehicleClass;
	private String mDriverLicenseArchivesCode;
	private String mDriverLicenseNumber;

	private String mDriverName;
	private String mIdentificationNumber;
	private String mDriverImg;
	private String mIdentificationFrontImg;
	private String mIdentificationBackImg;
	private String mDriverLicenseImg;
	private String mWorkLicenseImg;
	/**
	 * The review status from the last loaded record. It stays 0 until the record arrives and is
	 * returned to the lifecycle observer through getAuthStatus.
	 */
	private int mDriverAuthStatus;
	private String mWorkCompany;
	private String mIdCardDueDate;
	/**
	 * Taken from the record's vehicleVO when present. It is sent as "code" in submit and is also
	 * stored in the observer's vehicle snapshot.
	 */
	private String mCode;
	/**
	 * Tells the single shared time picker which field the chosen date belongs to. Each date row
	 * sets it just before calling show().
	 */
	private String mDatePickType;
	/**
	 * The parsed region tree. initLinkCounties may add placeholder cities and districts to it so
	 * that its shape matches the three option lists below.
	 */
	private List<ProvinceModel> mProvinceModels;
	/**
	 * Three parallel lists for the three-level picker. Index i in mProvinceOptions pairs with
	 * mCitiesOptions.get(i), and index j there pairs with mCountyOptions.get(i).get(j), mirroring
	 * mProvinceModels.
	 */
	private List<String> mProvinceOptions = new ArrayList<>();
	private List<List<String>> mCitiesOptions = new ArrayList<>();
	private List<List<List<String>>> mCountyOptions = new ArrayList<>();
	/**
	 * Becomes true only after a full parse, through MSG_LOAD_SUCCESS on the handler. Until then a
	 * tap on the region row requests another parse instead of opening the picker.
	 */
	private boolean isAddressLazyOk = false;
	private String mSafeDutyInsureImg;
	/**
	 * Holds the state of the positive checkbox. The save handler refuses to submit while it is
	 * false.
	 */
	private boolean isPowerOfAttorneyChecked = true;
	/**
	 * Stays null until the required-field configuration loads. Both save and face check reload it
	 * and return when it is null, because every validation step reads its flags.
	 */
	private DriverFieldFromBean driverFieldFromBean;

	/**
	 * Message codes for mHandler. DATA asks for a parse of the region data; SUCCESS reports that a
	 * parse finished.
	 */
	private static final int MSG_LOAD_DATA = 0x0001;
	private static final int MSG_LOAD_SUCCESS = 0x0002;
	/**
	 * The worker thread that runs initLinkCounties, so the JSON parse and list building happen off
	 * the thread that handles the message.
	 */
	private Thread mThread;
	/**
	 * Created during field initialisation and tied to the looper of the thread that builds the
	 * activity. When initLinkCounties sends its messages from the worker thread, the handling
	 * still takes place on that looper's thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_LOAD_DATA:
					// Starts a parse only when no earlier parse thread is still running, so
					// repeated taps on the region row do not start parallel parses into the same
					// lists.
					if (mThread == null || !mThread.isAlive()) {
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
	 * Empty on purpose. The status bar colour is set directly in onCreate instead.
	 */
	@Override
	public void StatusBarLightMode(Activity activty) {

	}

	/**
	 * The order matters. Views are bound first, then the lifecycle observer is registered before
	 * any record can arrive, then the permission and visibility rules are applied, and only then
	 * are the network loads and the region parse started.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_independent_driver_auth);
		ButterKnife.bind(this);
		// Registered before loadDriverAuthInfo can finish, because handlerDriverAuthInfoResponse
		// calls getRestoreInstance on this observer.
		mInstanceObserver = new AuthSaveInstanceLifecycleObserver(this);
		getLifecycle().addObserver(mInstanceObserver);
		setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorred));
		// Each text watcher receives a PropertysBean whose last value is 32 for the name and
		// number fields and 255 for the longer text fields.
		etDriverAuthDriverName.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), etDriverAuthDriverName));
		etDriverAuthIdentificationNumber.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), etDriverAuthIdentificationNumber));
		etDriverAuthWorkLicenseNumber.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), etDriverAuthWorkLicenseNumber));
		etDriverAuthDriverLicenseNumber.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), etDriverAuthDriverLicenseNumber));
		etDriverAuthDriverLicenseIssuingOrganizations.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), etDriverAuthDriverLicenseIssuingOrganizations));
		etDriverAuthHomeAddress.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), etDriverAuthHomeAddress));
		etDriverAuthWorkCompany.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), etDriverAuthWorkCompany));
		// The "type" preference value "2" makes the screen read-only. The save button is hidden
		// and the text inputs cannot take focus, and the onClick handlers block the picker rows
		// separately with a toast.
		if ("2".equals(MyPreferenceManager.getString("type"))) {
			btnDriverAuthSave.setVisibility(View.GONE);
			etDriverAuthDriverName.setFocusable(false);
			etDriverAuthDriverName.setFocusableInTouchMode(false);
			etDriverAuthIdentificationNumber.setFocusable(false);
			etDriverAuthIdentificationNumber.setFocusableInTouchMode(false);
			etDriverAuthWorkLicenseNumber.setFocusable(false);
			etDriverAuthWorkLicenseNumber.setFocusableInTouchMode(false);
			etDriverAuthDriverLicenseNumber.setFocusable(false);
			etDriverAuthDriverLicenseNumber.setFocusableInTouchMode(false);
			etDriverAuthDriverLicenseIssuingOrganizations.setFocusable(false);
			etDriverAuthDriverLicenseIssuingOrganizations.setFocusableInTouchMode(false);
			etDriverAuthHomeAddress.setFocusable(false);
			etDriverAuthHomeAddress.setFocusableInTouchMode(false);
			etDriverAuthWorkCompany.setFocusable(false);
			etDriverAuthWorkCompany.setFocusableInTouchMode(false);
		} else {
			btnDriverAuthSave.setVisibility(View.VISIBLE);
		}
		// The power-of-attorney choice is shown only when "needDriverLicense" is "1".
		// isPowerOfAttorneyChecked still applies when the group is hidden.
		if (ToolUtils.isNotEmpty(MyPreferenceManager.getString("needDriverLicense")) && "1".equals(MyPreferenceManager.getString("needDriverLicense"))) {
			llDriverAuthPowerOfAttorneyGroup.setVisibility(View.VISIBLE);
		} else {
			llDriverAuthPowerOfAttorneyGroup.setVisibility(View.GONE);
		}

		// Checking one box unchecks the other, and unchecking one checks the other. For example,
		// checking positive sets the flag true and unchecks negative. Negative's listener then
		// sets the flag true again and checks positive, which is already checked, so no further
		// change follows.
		cbDriverAuthPowerOfPositive.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked) {
				isPowerOfAttorneyChecked = true;
				cbDriverAuthPowerOfNegative.setChecked(false);
			} else {
				isPowerOfAttorneyChecked = false;
				cbDriverAuthPowerOfNegative.setChecked(true);
			}
		});
		cbDriverAuthPowerOfNegative.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked) {
				isPowerOfAttorneyChecked = false;
				cbDriverAuthPowerOfPositive.setChecked(false);
			} else {
				isPowerOfAttorneyChecked = true;
				cbDriverAuthPowerOfPositive.setChecked(true);
			}
		});
		// The date picker must exist before any date row is tapped, because the click handlers
		// call mTimePickerView.show() without a null check.
		intiDatePicker();
		loadVehicleTypeAllow();
		// This load also leads to the record load, from inside its success callback.
		loadFieldRequiredSetting();
		mHandler.sendEmptyMessage(MSG_LOAD_DATA);
	}

	/**
	 * Builds a new three-level picker on each call from the current option lists. The caller only
	 * calls this once isAddressLazyOk is true, so the lists are fully built.
	 */
	private void showPickerView() {// 弹出选择器

		OptionsPickerView pvOptions = new OptionsPickerBuilder(IndependentDriverAuthActivity.this, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				//返回的分别是三个级别的选中位置
				String tx = mProvinceOptions.get(options1) + mCitiesOptions.get(options1).get(options2) + mCountyOptions.get(options1).get(options2).get(options3);
				tvDriverAuthCountyPicker.setText(tx);
				// The codes come from mProvinceModels at the same indexes as the option lists.
				// This works only because initLinkCounties keeps the model tree and the lists
				// aligned, placeholders included.
				mProvinceCode = mProvinceModels.get(options1).getCode();
				mCityCode = mProvinceModels.get(options1).getCityList().get(options2).getCode();
				// The county code is the district's zipcode, not a separate code field. A
				// placeholder district gives an empty string here.
				mCountyCode = mProvinceModels.get(options1).getCityList().get(options2).getDistrictList().get(options3).getZipcode();
				mProvinceName = mProvinceOptions.get(options1);
				mCityName = mCitiesOptions.get(options1).get(options2);
				mCountyName = mCountyOptions.get(options1).get(options2).get(options3);
			}
		})

				.setTitleText("")
				.setContentTextSize(20)//设置滚轮文字大小
				.build();
		pvOptions.setPicker(mProvinceOptions, mCitiesOptions, mCountyOptions);//三级选择器
		pvOptions.show();

	}

	/**
	 * Fetches the full region tree, caches the raw response under "AllAddressBean", then parses
	 * it. A failed request leaves the cache empty, so the next parse request fetches again.
	 */
	private void loadCounties() {
		HashMap<String, String> map = new HashMap<>();
		OkgoUtils.get(HttpPath.AreaProvince, map, new MyStringCallback() {
			@Override
			public void onTransformSuccess(String addressResponse) {
				MyPreferenceManager.commitString("AllAddressBean", addressResponse);
				initLinkCounties();
			}

			@Override
			public void onTransformError(ErrorBean errorBean) {

			}
		});

	}

	/**
	 * 加载区域码与区域名称映射数据集
	 */
	private void initLinkCounties() {
		try {
			// The raw region JSON cached in preferences. When it is empty, the method fetches it
			// and returns, and the fetch callback calls this method again once the cache is
			// filled.
			String AddressJsonFile = MyPreferenceManager.getString("AllAddressBean");
			if (TextUtils.isEmpty(AddressJsonFile)) {
				loadCounties();
				return;
			}
			// Cleared before rebuilding so that a second parse does not append a duplicate copy of
			// every province.
			mProvinceOptions.clear();
			mCitiesOptions.clear();
			mCountyOptions.clear();
			// Any failure in parsing or walking the tree lands in the catch below. That includes a
			// response without data or records, which throws a NullPointerException.
			AllAddressBean bean = GsonUtils.fromJson(AddressJsonFile, AllAddressBean.class);
			mProvinceModels = bean.getData().getRecords();
			for (int i = 0; i < mProvinceModels.size(); i++) {
				//遍历省份
				mProvinceOptions.add(mProvinceModels.get(i).getName());
				List<String> cityList = new ArrayList<>();
				List<List<String>> provinceAreaList = new ArrayList<>();
				List<CityModel> cityModels = mProvinceModels.get(i).getCityList();
				// Placeholders keep every level non-empty. For example, a city with no districts
				// gets one district named "" so that mCountyOptions has a one-element list at that
				// position, and the picker's third index 0 has a model and a zipcode to read.
				if (cityModels != null && cityModels.size() > 0) {
					// 该省的city列表
					for (CityModel model : cityModels) {
						cityList.add(model.getName());
						//该城市的所有地区列表
						List<String> cityCountriesList = new ArrayList<>();
						List<DistrictModel> districtModels = model.getDistrictList();
						if (districtModels != null && districtModels.size() > 0) {
							for (DistrictModel districtModel : districtModels) {
								cityCountriesList.add(districtModel.getName());
							}
						} else {
							// The placeholder is also written back into the model, so
							// showPickerView finds a district at index 0 when it reads getZipcode.
							DistrictModel districtModel = new DistrictModel();
							districtModel.setName("");
							districtModel.setZipcode("");
							districtModels = new ArrayList<>();
							districtModels.add(districtModel);
							model.setDistrictList(districtModels);
							cityCountriesList.add(districtModel.getName());
						}
						//添加该城市的所有地区数据
						provinceAreaList.add(cityCountriesList);
					}
				} else {
					// A province with no cities gets one empty city holding one empty district.
					// Both the model tree and the option lists then have one entry, and the
					// picker's second and third columns can select index 0.
					DistrictModel districtModel = new DistrictModel();
					districtModel.setName("");
					districtModel.setZipcode("");
					List<DistrictModel> districtModels = new ArrayList<>();
					districtModels.add(districtModel);

					CityModel cityModel = new CityModel();
					cityModel.setName("");
					cityModel.setCode("");
					cityModel.setDistrictList(districtModels);

					cityModels = new ArrayList<>();
					cityModels.add(cityModel);

					List<String> cityCountriesList = new ArrayList<>();

					mProvinceModels.get(i).setCityList(cityModels);
					cityList.add(cityModel.getName());
					cityCountriesList.add(districtModel.getName());
					provinceAreaList.add(cityCountriesList);
				}
				//将该省的所有市数据添加
				mCitiesOptions.add(cityList);
				//将该省的所有地区数据添加
				mCountyOptions.add(provinceAreaList);
			}
			// Sent only after all three lists are complete. The handler then sets isAddressLazyOk,
			// which lets the picker open.
			mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
		} catch (Exception e) {
			e.printStackTrace();
			// Clears the cache after a parse failure, so the next MSG_LOAD_DATA fetches fresh data
			// instead of failing on the same stored text.
			MyPreferenceManager.commitString("AllAddressBean", "");
		}
	}

	/**
	 * Loads the allowed vehicle classes from the dictionary endpoint and rebuilds the two parallel
	 * lists. The picker is created only after that, and the vehicle-class row reloads this when
	 * tapped while the picker is still null.
	 */
	private void loadVehicleTypeAllow() {
		HashMap<String, String> map = new HashMap<>();
		map.put("types", "vehicleTypeAllow");
		OkgoUtils.get(HttpPath.IDCARD, map, new MyStringCallback() {
			@Override
			public void onTransformSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					BusStyleBean bean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), BusStyleBean.class);
					// Only the first data entry's dictList is read. A null list leaves the picker
					// unbuilt, so the row keeps asking the user to retry.
					if (bean.getData().get(0).getDictList() != null) {
						mCarClassOptions.clear();
						mCarClassCodeOptions.clear();
						for (BusStyleBean.DataBean.DictListBean item : bean.getData().get(0).getDictList()) {
							mCarClassOptions.add(item.getName());
							mCarClassCodeOptions.add(item.getCode());
						}
						initVehicleClassOptionsPicker();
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
	 * Loads the per-field required flags for the "driver" form. A flag equal to 1 shows the
	 * field's badge, and the save and face handlers treat that field as mandatory.
	 */
	private void loadFieldRequiredSetting() {
		HashMap<String, String> map = new HashMap<>();
		map.put("fieldFrom", "driver");
		OkgoUtils.get(HttpPath.FieldRequiredSettingFindByFieldFrom, map, new MyStringCallback() {
			@Override
			public void onTransformSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					driverFieldFromBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), DriverFieldFromBean.class);
					// The light-car group is shown when any one of seven flags equals 1, and
					// hidden only when all seven differ from 1.
					if (driverFieldFromBean.getData().getDriverIssuingOrganizations() == 1
							|| driverFieldFromBean.getData().getVehicleIssuingOrganizations() == 1
							|| driverFieldFromBean.getData().getVehicleClass() == 1
							|| driverFieldFromBean.getData().getVin() == 1
							|| driverFieldFromBean.getData().getIssueDate() == 1
							|| driverFieldFromBean.getData().getRegisterDate() == 1
							|| driverFieldFromBean.getData().getUseCharacter() == 1) {
						llDriverAuthLightCarInfoGroup.setVisibility(View.VISIBLE);
					} else {
						llDriverAuthLightCarInfoGroup.setVisibility(View.GONE);
					}
					// Each block below mirrors one configuration flag onto one badge's visibility.
					// The archives badge also decides validation, because the save handler checks
					// that badge's visibility instead of reading the flag again.
					if (driverFieldFromBean.getData().getDriverLicenseArchives() == 1) {
						tvDriverAuthDriverLicenseArchivesBadge.setVisibility(View.VISIBLE);
					} else {
						tvDriverAuthDriverLicenseArchivesBadge.setVisibility(View.GONE);
					}
					if (driverFieldFromBean.getData().getDriverIssuingOrganizations() == 1) {
						tvDriverAuthDriverLicenseIssuingOrganizationsBadge.setVisibility(View.VISIBLE);
					} else {
						tvDriverAuthDriverLicenseIssuingOrganizationsBadge.setVisibility(View.GONE);
					}
					if (driverFieldFromBean.getData().getDriverLicenseDueDate() == 1) {
						tvDriverAuthDriverLicenseDueDateBadge.setVisibility(View.VISIBLE);
					} else {
						tvDriverAuthDriverLicenseDueDateBadge.setVisibility(View.GONE);
					}
					if (driverFieldFromBean.getData().getVehicleClass() == 1) {
						tvDriverAuthVehicleClassBadge.setVisibility(View.VISIBLE);
					} else {
						tvDriverAuthVehicleClassBadge.setVisibility(View.GONE);
					}
					if (driverFieldFromBean.getData().getDriverLicenseFromDate() == 1) {
						tvDriverAuthDriverLicenseFromDateBadge.setVisibility(View.VISIBLE);
					} else {
						tvDriverAuthDriverLicenseFromDateBadge.setVisibility(View.GONE);
					}
					if (driverFieldFromBean.getData().getWorkLicense() == 1) {
						tvDriverAuthWorkLicenseNumberBadge.setVisibility(View.VISIBLE);
					} else {
						tvDriverAuthWorkLicenseNumberBadge.setVisibility(View.GONE);
					}
					if (driverFieldFromBean.getData().getDriverLicense() == 1) {
						tvDriverAuthDriverLicenseNumberBadge.setVisibility(View.VISIBLE);
					} else {
						tvDriverAuthDriverLicenseNumberBadge.setVisibility(View.GONE);
					}
					if (driverFieldFromBean.getData().getHomeAddress() == 1) {
						tvDriverAuthHomeAddressBadge.setVisibility(View.VISIBLE);
					} else {
						tvDriverAuthHomeAddressBadge.setVisibility(View.GONE);
					}
					if (driverFieldFromBean.getData().getAreaList() == 1) {
						tvDriverAuthCountyPickerBadge.setVisibility(View.VISIBLE);
					} else {
						tvDriverAuthCountyPickerBadge.setVisibility(View.GONE);
					}
					if (driverFieldFromBean.getData().getWorkCompany() == 1) {
						tvDriverAuthWorkCompanyBadge.setVisibility(View.VISIBLE);
					} else {
						tvDriverAuthWorkCompanyBadge.setVisibility(View.GONE);
					}
					if (driverFieldFromBean.getData().getName() == 1) {
						tvDriverAuthDriverNameBadge.setVisibility(View.VISIBLE);
					} else {
						tvDriverAuthDriverNameBadge.setVisibility(View.GONE);
					}
					if (driverFieldFromBean.getData().getIdentificationNumber() == 1) {
						tvDriverAuthIdentificationNumberBadge.setVisibility(View.VISIBLE);
					} else {
						tvDriverAuthIdentificationNumberBadge.setVisibility(View.GONE);
					}
					if (driverFieldFromBean.getData().getWorkLicenseDueDate() == 1) {
						tvDriverAuthWorkLicenseDueDateBadge.setVisibility(View.VISIBLE);
					} else {
						tvDriverAuthWorkLicenseDueDateBadge.setVisibility(View.GONE);
					}
					if (driverFieldFromBean.getData().getIdentificationImg() == 1) {
						tvDriverAuthIdentificationFrontImgBadge.setVisibility(View.VISIBLE);
					} else {
						tvDriverAuthIdentificationFrontImgBadge.setVisibility(View.GONE);
					}
					if (driverFieldFromBean.getData().getIdentificationBackImg() == 1) {
						tvDriverAuthIdentificationBackImgBadge.setVisibility(View.VISIBLE);
					} else {
						tvDriverAuthIdentificationBackImgBadge.setVisibility(View.GONE);
					}
					if (driverFieldFromBean.getData().getDriverImg() == 1) {
						tvDriverAuthDriverImgBadge.setVisibility(View.VISIBLE);
					} else {
						tvDriverAuthDriverImgBadge.setVisibility(View.GONE);
					}
					if (driverFieldFromBean.getData().getDriverLicenseImg() == 1) {
						tvDriverAuthDriverLicenseImgBadge.setVisibility(View.VISIBLE);
					} else {
						tvDriverAuthDriverLicenseImgBadge.setVisibility(View.GONE);
					}
					if (driverFieldFromBean.getData().getWorkLicenseImg() == 1) {
						tvDriverAuthWorkLicenseImgBadge.setVisibility(View.VISIBLE);
					} else {
						tvDriverAuthWorkLicenseImgBadge.setVisibility(View.GONE);
					}
					if (driverFieldFromBean.getData().getSafeDutyInsureImg() == 1) {
						tvDriverAuthSafeDutyInsureImgBadge.setVisibility(View.VISIBLE);
					} else {
						tvDriverAuthSafeDutyInsureImgBadge.setVisibility(View.GONE);
					}
					if (driverFieldFromBean.getData().getIdCardDueDate() == 1) {
						tvDriverAuthIdCardDueDateBadge.setVisibility(View.VISIBLE);
					} else {
						tvDriverAuthIdCardDueDateBadge.setVisibility(View.GONE);
					}
					// Loading the record inside this callback means the record is shown only after
					// the configuration exists, and only when the configuration loaded
					// successfully.
					loadDriverAuthInfo();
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
	 * 加载认证信息
	 */
	private void loadDriverAuthInfo() {
		// Loads the current certification record through a chain of steps. The response is
		// converted to HttpResponse on the io scheduler, unwrapped through the code-checking
		// flatMap (which sends failures to the error branch), then handled on the main thread. The
		// loading indicator runs from subscription until either branch finishes.
		HashMap<String, String> bodyParams = new HashMap<>();
		OkGoCompat.<HttpResponse<DriverAuthInfo>>get(HttpPath.info, bodyParams)
				.converter(new JsonConvert<HttpResponse<DriverAuthInfo>>() {
				})
				.adapt(new ObservableBody<HttpResponse<DriverAuthInfo>>())
				.subscribeOn(Schedulers.io())
				.flatMap(OkGoCompat.<DriverAuthInfo>observerCodeCheckAndMapping())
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
	 * Copies the record into the views and member fields and sets the review status text. It also
	 * locks sections that have already been verified and highlights expired documents. For a
	 * status of 0 the observer supplies the record to show; for any other status the server record
	 * is used as it is.
	 */
	private void handlerDriverAuthInfoResponse(DriverAuthInfo body) {
		DriverAuthInfo info;

		mDriverAuthStatus = body.getAuthStatus();
		// Only status 0 goes through getRestoreInstance, so values saved by onSaveInstance can
		// reappear on a form that has not yet been submitted for review.
		if (body.getAuthStatus() == 0) {
			tvDriverAuthStatus.setText("未审核");
			info = mInstanceObserver.getRestoreInstance(body);
		} else if (body.getAuthStatus() == 1) {
			info = body;
			tvDriverAuthStatus.setText("审核中");
		} else if (body.getAuthStatus() == 2) {
			info = body;
			tvDriverAuthStatus.setText("审核未通过");
		} else if (body.getAuthStatus() == 3) {
			info = body;
			tvDriverAuthStatus.setText("审核通过");
		} else {
			info = body;
		}

		etDriverAuthDriverName.setText(info.getName());
		etDriverAuthIdentificationNumber.setText(info.getIdentificationNumber());
		etDriverAuthWorkLicenseNumber.setText(info.getWorkLicense());
		etDriverAuthWorkCompany.setText(info.getWorkCompany());
		etDriverAuthHomeAddress.setText(info.getHomeAddress());
		tvDriverAuthIdCardDueDate.setText(info.getIdCardDueDate());
		// These stay -1 when the record has no extend part. Any uploaded ID, driver-licence or
		// work-licence image then falls into the final else branch below and shows the red "未通过"
		// text.
		int workLicenseStatus = -1;
		int driverLicenseStatus = -1;
		int idCardStatus = -1;
		if (info.getQpDriverExtend() != null) {
			etDriverAuthDriverLicenseArchives.setText(info.getQpDriverExtend().getDriverLicenseArchives());
			driverLicenseStatus = info.getQpDriverExtend().getDriverLicenseStatus();
			// A driver-licence status of 1 or 3 disables the licence inputs and rows, unless
			// overDueType contains "driver". With that marker, an expired licence stays editable
			// even though it was verified.
			if (driverLicenseStatus == 1 || driverLicenseStatus == 3) {
				if (info.getOverDueType() == null || !info.getOverDueType().contains("driver")) {
					etDriverAuthDriverLicenseNumber.setEnabled(false);
					llDriverAuthVehicleClassGroup.setEnabled(false);
					llDriverAuthDriverLicenseDueDateGroup.setEnabled(false);
					llDriverAuthDriverLicenseFromDateGroup.setEnabled(false);
					etDriverAuthDriverLicenseArchives.setEnabled(false);
					llDriverAuthDriverLicenseImgGroup.setEnabled(false);
				}
			}
			idCardStatus = info.getQpDriverExtend().getVerifyIdentityStatus();
			// An identity status of 1 or 3 counts as a passed face check, so the user can save
			// without a new liveness capture. The identity fields are locked unless overDueType
			// contains "idCard".
			if (idCardStatus == 1 || idCardStatus == 3) {
				mFaceAuthSuccess = true;
				tvDriverAuthFaceAuthStatus.setTextColor(getResources().getColor(R.color.black));
				tvDriverAuthFaceAuthStatus.setText("人证核验已通过");
				if (info.getOverDueType() == null || !info.getOverDueType().contains("idCard")) {
					etDriverAuthDriverName.setEnabled(false);
					etDriverAuthHomeAddress.setEnabled(false);
					tvDriverAuthIdCardDueDate.setEnabled(false);
					llDriverAuthCountyPickerGroup.setEnabled(false);
					etDriverAuthIdentificationNumber.setEnabled(false);
					llDriverAuthIdentificationFrontImgGroup.setEnabled(false);
					llDriverAuthIdentificationBackImgGroup.setEnabled(false);
				}
			} else {
				mFaceAuthSuccess = false;
			}
			workLicenseStatus = info.getQpDriverExtend().getWorkLicenseStatus();
			// A work-licence status of 1 or 3 locks the work-licence number, image and due-date
			// rows, unless overDueType contains "work".
			if (workLicenseStatus == 1 || workLicenseStatus == 3) {
				if (info.getOverDueType() == null || !info.getOverDueType().contains("work")) {
					llDriverAuthWorkLicenseImgGroup.setEnabled(false);
					etDriverAuthWorkLicenseNumber.setEnabled(false);
					llDriverAuthWorkLicenseDueGroup.setEnabled(false);
				}
			}
		}

		// The most specific level present wins. A record with a city code but no county code sets
		// only the province and city fields, and the county code from any earlier source is kept.
		// The county-required check on save then still blocks until a county is picked.
		if (ToolUtils.isNotEmpty(info.getCountyCode())) {
			mProvinceCode = info.getProvinceCode();
			mProvinceName = info.getProvinceName();
			mCityCode = info.getCityCode();
			mCityName = info.getCityName();
			mCountyCode = info.getCountyCode();
			mCountyName = info.getCountyName();
			tvDriverAuthCountyPicker.setText(mProvinceName + mCityName + mCountyName);
		} else if (ToolUtils.isNotEmpty(info.getCityCode())) {
			mProvinceCode = info.getProvinceCode();
			mProvinceName = info.getProvinceName();
			mCityCode = info.getCityCode();
			mCityName = info.getCityName();
			tvDriverAuthCountyPicker.setText(mProvinceName + mCityName);
		} else if (ToolUtils.isNotEmpty(info.getProvinceCode())) {
			mProvinceCode = info.getProvinceCode();
			mProvinceName = info.getProvinceName();
			tvDriverAuthCountyPicker.setText(mProvinceName);
		}

		// Dates are overwritten only when the record has one, so an empty value never clears a
		// date the user set earlier in this session.
		if (ToolUtils.isNotEmpty(info.getDriverLicenseDueDate())) {
			mDriverLicenseDueDate = info.getDriverLicenseDueDate();
			tvDriverAuthDriverLicenseDueDate.setText(mDriverLicenseDueDate);
		}

		if (ToolUtils.isNotEmpty(info.getDriverLicenseFromDate())) {
			mDriverLicenseFromDate = info.getDriverLicenseFromDate();
			tvDriverAuthDriverLicenseFromDate.setText(mDriverLicenseFromDate);
		}

		if (ToolUtils.isNotEmpty(info.getWorkLicenseDueDate())) {
			mWorkLicenseDueDate = info.getWorkLicenseDueDate();
			tvDriverAuthWorkLicenseDueDate.setText(mWorkLicenseDueDate);
		}

		if (ToolUtils.isNotEmpty(info.getVehicleClass())) {
			tvDriverAuthVehicleClass.setText(info.getVehicleClass());
			mVehicleClass = info.getVehicleClass();
		}

		etDriverAuthDriverLicenseNumber.setText(info.getDriverLicense());
		etDriverAuthDriverLicenseIssuingOrganizations.setText(info.getIssuingOrganizations());
		// Gray marks an image that is uploaded or verified, red one that failed. Statuses 1 or 3
		// give "验证通过" in gray, 0 gives "已上传" in gray, and any other value, including -1, gives
		// "未通过" in red.
		int gray = getResources().getColor(R.color.tx_color);
		int red = getResources().getColor(R.color.red);
		if (ToolUtils.isNotEmpty(info.getIdentificationImg())) {
			mIdentificationFrontImg = info.getIdentificationImg();
			if (idCardStatus == 1 || idCardStatus == 3) {
				tvDriverAuthIdentificationFrontImgStatus.setText("司机身份证正面照验证通过");
				tvDriverAuthIdentificationFrontImgStatus.setTextColor(gray);
			} else if (idCardStatus == 0) {
				tvDriverAuthIdentificationFrontImgStatus.setText("司机身份证正面照已上传");
				tvDriverAuthIdentificationFrontImgStatus.setTextColor(gray);
			} else {
				tvDriverAuthIdentificationFrontImgStatus.setText("司机身份证正面照未通过");
				tvDriverAuthIdentificationFrontImgStatus.setTextColor(red);
			}
		}

		if (ToolUtils.isNotEmpty(info.getIdentificationBackImg())) {
			mIdentificationBackImg = info.getIdentificationBackImg();
			if (idCardStatus == 1 || idCardStatus == 3) {
				tvDriverAuthIdentificationBackImgStatus.setText("司机身份证反面照验证通过");
				tvDriverAuthIdentificationBackImgStatus.setTextColor(gray);
			} else if (idCardStatus == 0) {
				tvDriverAuthIdentificationBackImgStatus.setText("司机身份证反面照已上传");
				tvDriverAuthIdentificationBackImgStatus.setTextColor(gray);
			} else {
				tvDriverAuthIdentificationBackImgStatus.setText("司机身份证反面照未通过");
				tvDriverAuthIdentificationBackImgStatus.setTextColor(red);
			}
		}

		// The driver photo and insurance photo have no verification status here. When a path is
		// present they only show the uploaded text in gray.
		if (ToolUtils.isNotEmpty(info.getDriverImg())) {
			mDriverImg = info.getDriverImg();
			tvDriverAuthDriverImgStatus.setText("司机照片已上传");
			tvDriverAuthDriverImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
		}

		if (ToolUtils.isNotEmpty(info.getSafeDutyInsureImg())) {
			mSafeDutyInsureImg = info.getSafeDutyInsureImg();
			tvDriverAuthSafeDutyInsureImgStatus.setText("安全责任险照片已上传");
			tvDriverAuthSafeDutyInsureImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
		}

		if (ToolUtils.isNotEmpty(info.getDriverLicenseImg())) {
			mDriverLicenseImg = info.getDriverLicenseImg();
			if (driverLicenseStatus == 1 || driverLicenseStatus == 3) {
				tvDriverAuthDriverLicenseImgStatus.setText("机动车驾驶证图片验证通过");
				tvDriverAuthDriverLicenseImgStatus.setTextColor(gray);
			} else if (driverLicenseStatus == 0) {
				tvDriverAuthDriverLicenseImgStatus.setText("机动车驾驶证图片已上传");
				tvDriverAuthDriverLicenseImgStatus.setTextColor(gray);
			} else {
				tvDriverAuthDriverLicenseImgStatus.setText("机动车驾驶证图片未通过");
				tvDriverAuthDriverLicenseImgStatus.setTextColor(red);
			}
		}

		if (ToolUtils.isNotEmpty(info.getWorkLicenseImg())) {
			mWorkLicenseImg = info.getWorkLicenseImg();
			if (workLicenseStatus == 1 || workLicenseStatus == 3) {
				tvDriverAuthWorkLicenseImgStatus.setText("道路运输从业资格证照片验证通过");
				tvDriverAuthWorkLicenseImgStatus.setTextColor(gray);
			} else if (workLicenseStatus == 0) {
				tvDriverAuthWorkLicenseImgStatus.setText("道路运输从业资格证照片已上传");
				tvDriverAuthWorkLicenseImgStatus.setTextColor(gray);
			} else {
				tvDriverAuthWorkLicenseImgStatus.setText("道路运输从业资格证照片未通过");
				tvDriverAuthWorkLicenseImgStatus.setTextColor(red);
			}
		}
		// Applied after the image blocks so that the red set here overrides the gray they may have
		// set. An OCR result or a new date pick later sets these colours back.
		if (info.getOverDueType() != null && info.getOverDueType().contains("work")) {
			tvDriverAuthWorkLicenseDueDate.setTextColor(getResources().getColor(R.color.red));
			tvDriverAuthWorkLicenseImgStatus.setTextColor(getResources().getColor(R.color.red));
		}
		if (info.getOverDueType() != null && info.getOverDueType().contains("driver")) {
			tvDriverAuthDriverLicenseDueDate.setTextColor(getResources().getColor(R.color.red));
			tvDriverAuthDriverLicenseImgStatus.setTextColor(getResources().getColor(R.color.red));
		}
		if (info.getOverDueType() != null && info.getOverDueType().contains("idCard")) {
			tvDriverAuthIdCardDueDate.setTextColor(getResources().getColor(R.color.red));
			tvDriverAuthIdCardDueDateHint.setVisibility(View.VISIBLE);
			tvDriverAuthIdentificationFrontImgStatus.setTextColor(getResources().getColor(R.color.red));
			tvDriverAuthIdentificationBackImgStatus.setTextColor(getResources().getColor(R.color.red));
		}
		// mCode keeps its previous value when the record has no vehicle part.
		if (info.getVehicleVO() != null) {
			mCode = info.getVehicleVO().getCode();
		}
	}

	/**
	 * One handler for all tappable rows and buttons. Picker rows refuse user type "2" with a
	 * toast. Image rows open MineAuthImageActivity with the current path and a type code, and
	 * onActivityResult routes the result by that code.
	 */
	@OnClick({R.id.ll_driver_auth_driver_license_from_date_group, R.id.back, R.id.ll_driver_auth_work_license_due_group,
			R.id.ll_driver_auth_work_license_img_group, R.id.tv_driver_auth_id_card_due_date, R.id.tv_driver_auth_power_of_attorney,
			R.id.ll_driver_auth_safe_duty_insure_img_group, R.id.ll_driver_auth_driver_img_group,
			R.id.ll_driver_auth_face_auth_group, R.id.ll_driver_auth_driver_license_due_date_group,
			R.id.btn_driver_auth_save, R.id.ll_driver_auth_driver_license_img_group, R.id.ll_driver_auth_vehicle_class_group, R.id.ll_driver_auth_county_picker_group,
			R.id.ll_driver_auth_identification_back_img_group, R.id.ll_driver_auth_identification_front_img_group})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:    //返回按钮
				finish();
				break;
			case R.id.btn_driver_auth_save:    //提交
				// Validation reads the configuration flags, so without them the save is refused
				// and the configuration is requested again. The record load will follow that
				// request.
				if (driverFieldFromBean == null) {
					toast("配置加载中请稍后重试");
					loadFieldRequiredSetting();
					return;
				}
				if (!isPowerOfAttorneyChecked) {
					toast("请阅读并同意《司机授权委托书》");
					return;
				}
				// Typed values are read from the inputs only at save time. Dates, region codes,
				// vehicle class and image paths were already written into fields by pickers, OCR
				// results or the loaded record.
				mDriverName = etDriverAuthDriverName.getText().toString();
				mIdentificationNumber = etDriverAuthIdentificationNumber.getText().toString();
				mWorkLicenseNumber = etDriverAuthWorkLicenseNumber.getText().toString();
				mDriverLicenseNumber = etDriverAuthDriverLicenseNumber.getText().toString();
				mDriverLicenseIssuingOrganizations = etDriverAuthDriverLicenseIssuingOrganizations.getText().toString();
				mWorkCompany = etDriverAuthWorkCompany.getText().toString();
				if (driverFieldFromBean.getData().getName() == 1 && TextUtils.isEmpty(mDriverName)) {
					toast("请输入驾驶员姓名");
					return;
				}
				if (driverFieldFromBean.getData().getIdentificationNumber() == 1 && (TextUtils.isEmpty(mIdentificationNumber) || !Validation.isIdCard(mIdentificationNumber))) {
					toast("请输入正确身份证号");
					return;
				}
				// An ID number is checked with Validation.isIdCard even when it is optional, so a
				// wrong number blocks saving whether or not the field is required.
				if (ToolUtils.isNotEmpty(mIdentificationNumber) && !Validation.isIdCard(mIdentificationNumber)) {
					toast("请输入正确身份证号");
					return;
				}
				// The ID-card due date is read from its TextView, not from a field. Date type "7"
				// and the OCR result write only that TextView, and mIdCardDueDate is copied from
				// it just before submitting.
				if (driverFieldFromBean.getData().getIdCardDueDate() == 1 && TextUtils.isEmpty(tvDriverAuthIdCardDueDate.getText().toString())) {
					toast("请选择身份证有效期");
					return;
				}
				// A required region needs a county code. Choosing only a province or a city, for
				// example through OCR data without a county, does not pass this check.
				if (driverFieldFromBean.getData().getAreaList() == 1 && TextUtils.isEmpty(mCountyCode)) {
					toast("请选择通信地址，精确到县区");
					return;
				}
				if (driverFieldFromBean.getData().getHomeAddress() == 1 && TextUtils.isEmpty(etDriverAuthHomeAddress.getText().toString())) {
					toast("请输入详细地址");
					return;
				}
				if (driverFieldFromBean.getData().getWorkCompany() == 1 && TextUtils.isEmpty(mWorkCompany)) {
					toast("请输入工作单位");
					return;
				}
				if (driverFieldFromBean.getData().getWorkLicense() == 1 && TextUtils.isEmpty(mWorkLicenseNumber)) {
					toast("请输入道路运输从业资格证号");
					return;
				}
				// When given, the work-licence number must have exactly 18 characters. For
				// example, a 17-character entry is refused even if the field is optional.
				if (ToolUtils.isNotEmpty(mWorkLicenseNumber) && mWorkLicenseNumber.length() != 18) {
					toast("道路运输从业资格证号格式不正确，请填写18位道路运输从业资格证号");
					return;
				}
				if (driverFieldFromBean.getData().getDriverLicense() == 1 && TextUtils.isEmpty(mDriverLicenseNumber)) {
					toast("请输入机动车驾驶证号");
					return;
				}
				if (driverFieldFromBean.getData().getDriverLicenseDueDate() == 1 && TextUtils.isEmpty(mDriverLicenseDueDate)) {
					toast("请选择机动车驾驶证有效期至");
					return;
				}
				if (driverFieldFromBean.getData().getVehicleClass() == 1 && TextUtils.isEmpty(mVehicleClass)) {
					toast("请选择准驾车型");
					return;
				}
				if (driverFieldFromBean.getData().getDriverIssuingOrganizations() == 1 && TextUtils.isEmpty(mDriverLicenseIssuingOrganizations)) {
					toast("请填写机动车驾驶证发证机关");
					return;
				}
				if (driverFieldFromBean.getData().getDriverLicenseFromDate() == 1 && TextUtils.isEmpty(mDriverLicenseFromDate)) {
					toast("请选择机动车驾驶证有效期自");
					return;
				}

				if (driverFieldFromBean.getData().getWorkLicenseDueDate() == 1 && TextUtils.isEmpty(mWorkLicenseDueDate)) {
					toast("请选择道路运输从业资格证到期日期");
					return;
				}

				if (driverFieldFromBean.getData().getIdentificationImg() == 1 && TextUtils.isEmpty(mIdentificationFrontImg)) {
					toast("请上传司机身份证正面照");
					return;
				}

				if (driverFieldFromBean.getData().getIdentificationBackImg() == 1 && TextUtils.isEmpty(mIdentificationBackImg)) {
					toast("请上传司机身份证反面照");
					return;
				}
				if (driverFieldFromBean.getData().getDriverImg() == 1 && TextUtils.isEmpty(mDriverImg)) {
					toast("请上传司机照片");
					return;
				}

				if (driverFieldFromBean.getData().getDriverLicenseImg() == 1 && TextUtils.isEmpty(mDriverLicenseImg)) {
					toast("请上传机动车驾驶证图片");
					return;
				}
				if (driverFieldFromBean.getData().getWorkLicenseImg() == 1 && TextUtils.isEmpty(mWorkLicenseImg)) {
					toast("请上传道路运输从业资格证照片");
					return;
				}
				if (driverFieldFromBean.getData().getSafeDutyInsureImg() == 1 && TextUtils.isEmpty(mSafeDutyInsureImg)) {
					toast("请上传安全责任险照片");
					return;
				}
				mDriverLicenseArchivesCode = etDriverAuthDriverLicenseArchives.getText().toString().trim();
				mIdCardDueDate = tvDriverAuthIdCardDueDate.getText().toString();
				// The badge visibility mirrors the getDriverLicenseArchives flag set in
				// loadFieldRequiredSetting, so this check behaves as a required-field flag check.
				if (tvDriverAuthDriverLicenseArchivesBadge.getVisibility() == View.VISIBLE
						&& TextUtils.isEmpty(mDriverLicenseArchivesCode)) {
					toast("请输入车辆驾驶证档案编号");
					return;
				}
				// After all field checks, saving still needs a passed face check. Otherwise only a
				// message is shown, which depends on whether the failure count has reached
				// TOTAL_FACE; the face check is not started from here.
				if (mFaceAuthSuccess) {
					submit();
				} else if (mFaceAuthAmount < TOTAL_FACE) {
					toast("人脸核验未通过，请核对身份信息并确保在光线充足环境下进行验证！");
				} else {
					toast("人脸核验未通过次数已超过5次，请联系平台客服人员处理！");
				}
				break;
			case R.id.ll_driver_auth_driver_img_group:    //司机照片
				// Each image row sends the current path so the image screen can show it, along
				// with a type code that comes back in the result and selects the branch in
				// onActivityResult.
				Intent driverImgIntent = new Intent(this, MineAuthImageActivity.class);
				driverImgIntent.putExtra("extra_image_path", mDriverImg);
				driverImgIntent.putExtra("extra_image_type", "6");
				startActivityForResult(driverImgIntent, IMG_PICKER_CODE);
				break;
			case R.id.ll_driver_auth_identification_front_img_group:    //司机身份证正面照
				Intent identificationFrontImgIntent = new Intent(this, MineAuthImageActivity.class);
				identificationFrontImgIntent.putExtra("extra_image_path", mIdentificationFrontImg);
				identificationFrontImgIntent.putExtra("extra_image_type", "2");
				startActivityForResult(identificationFrontImgIntent, IMG_PICKER_CODE);
				break;
			case R.id.ll_driver_auth_identification_back_img_group:    //司机身份证反面照
				Intent identificationBackImgIntent = new Intent(this, MineAuthImageActivity.class);
				identificationBackImgIntent.putExtra("extra_image_path", mIdentificationBackImg);
				identificationBackImgIntent.putExtra("extra_image_type", "3");
				startActivityForResult(identificationBackImgIntent, IMG_PICKER_CODE);
				break;
			case R.id.ll_driver_auth_driver_license_img_group:    //机动车驾驶证
				Intent driverLicenseImgIntent = new Intent(this, MineAuthImageActivity.class);
				driverLicenseImgIntent.putExtra("extra_image_path", mDriverLicenseImg);
				driverLicenseImgIntent.putExtra("extra_image_type", "1");
				startActivityForResult(driverLicenseImgIntent, IMG_PICKER_CODE);
				break;
			case R.id.ll_driver_auth_work_license_img_group:    //道路运输从业资格证
				Intent workLicenseImgIntent = new Intent(this, MineAuthImageActivity.class);
				workLicenseImgIntent.putExtra("extra_image_path", mWorkLicenseImg);
				workLicenseImgIntent.putExtra("extra_image_type", "5");
				startActivityForResult(workLicenseImgIntent, IMG_PICKER_CODE);
				break;
			case R.id.ll_driver_auth_safe_duty_insure_img_group:    //安全责任险
				Intent safeDutyInsureImgIntent = new Intent(this, MineAuthImageActivity.class);
				safeDutyInsureImgIntent.putExtra("extra_image_path", mSafeDutyInsureImg);
				safeDutyInsureImgIntent.putExtra("extra_image_type", "12");
				startActivityForResult(safeDutyInsureImgIntent, IMG_PICKER_CODE);
				break;
			case R.id.tv_driver_auth_power_of_attorney:    //司机授权委托书
				Intent webIntent = new Intent(this, WayWebActivity.class);
				// The authorisation page URL is built from the "HTTPURL" and "code" preferences
				// and opened in the web activity with flag 3.
				webIntent.putExtra("tupian", MyPreferenceManager.getString("HTTPURL") + "/admin/#/PrintingMobile" + "?partyCode=" + MyPreferenceManager.getString("code"));
				webIntent.putExtra("flag", 3);
				webIntent.putExtra("title", "授权委托书");
				startActivity(webIntent);
				break;
			case R.id.ll_driver_auth_county_picker_group:    //县区
				AppUtils.hideKeyBord(this);
				if ("2".equals(MyPreferenceManager.getString("type", ""))) {
					toast("您是车队司机，没有编辑权限");
					return;
				}
				// Until a parse has finished, a tap requests another parse instead of opening the
				// picker. A duplicate request is ignored while a parse thread is still running.
				if (isAddressLazyOk) {
					showPickerView();
				} else {
					toast("地址解析中请稍后重试");
					mHandler.sendEmptyMessage(MSG_LOAD_DATA);
				}

				break;
			case R.id.tv_driver_auth_id_card_due_date:    //身份证到期时间
				AppUtils.hideKeyBord(this);
				if ("2".equals(MyPreferenceManager.getString("type", ""))) {
					toast("您是车队司机，没有编辑权限");
					return;
				}
				// Each date row sets its type code before showing the shared picker, and the
				// picker's callback in intiDatePicker writes to the field that matches the code.
				mDatePickType = "7";
				mTimePickerView.show();
				break;
			case R.id.ll_driver_auth_driver_license_from_date_group:    //机动车驾驶证有效期自
				AppUtils.hideKeyBord(this);
				if ("2".equals(MyPreferenceManager.getString("type", ""))) {
					toast("您是车队司机，没有编辑权限");
					return;
				}
				mDatePickType = "4";
				mTimePickerView.show();
				break;
			case R.id.ll_driver_auth_driver_license_due_date_group:    //机动车驾驶证有效期至
				AppUtils.hideKeyBord(this);
				if ("2".equals(MyPreferenceManager.getString("type", ""))) {
					toast("您是车队司机，没有编辑权限");
					return;
				}
				mDatePickType = "2";
				mTimePickerView.show();
				break;
			case R.id.ll_driver_auth_work_license_due_group:    //道路运输从业资格证到期日期
				AppUtils.hideKeyBord(this);
				if ("2".equals(MyPreferenceManager.getString("type", ""))) {
					toast("您是车队司机，没有编辑权限");
					return;
				}
				mDatePickType = "1";
				mTimePickerView.show();
				break;
			case R.id.ll_driver_auth_face_auth_group:    //人证核验
				// A face check that has already passed is never repeated. Otherwise the front ID
				// photo, name and ID number are checked with the same rules as saving, because
				// verification compares the face against the uploaded front ID photo.
				if (mFaceAuthSuccess) {
					return;
				}
				if (driverFieldFromBean == null) {
					toast("配置加载中请稍后重试");
					loadFieldRequiredSetting();
					return;
				}
				if (driverFieldFromBean.getData().getIdentificationImg() == 1 && TextUtils.isEmpty(mIdentificationFrontImg)) {
					toast("请上传司机身份证正面照");
				} else {
					mDriverName = etDriverAuthDriverName.getText().toString();
					if (driverFieldFromBean.getData().getName() == 1 && TextUtils.isEmpty(mDriverName)) {
						toast("请输入驾驶员姓名");
						return;
					}
					mIdentificationNumber = etDriverAuthIdentificationNumber.getText().toString();
					if (driverFieldFromBean.getData().getIdentificationNumber() == 1 && (TextUtils.isEmpty(mIdentificationNumber) || !Validation.isIdCard(mIdentificationNumber))) {
						toast("请输入正确身份证号");
						return;
					}
					if (ToolUtils.isNotEmpty(mIdentificationNumber) && !Validation.isIdCard(mIdentificationNumber)) {
						toast("请输入正确身份证号");
						return;
					}
					// Face parameters are set before the liveness screen starts. Its result
					// returns with request code 3335 and goes on to image upload and identity
					// verification.
					if (mFaceAuthAmount < TOTAL_FACE) {
						setFaceConfig();
						Intent intent = new Intent(this, FaceLivenessExpActivity.class);
						startActivityForResult(intent, 3335);
					} else {
						toast("人脸核验未通过次数已超过5次，请联系平台客服人员处理！");
					}
				}
				break;
			case R.id.ll_driver_auth_vehicle_class_group:    //准驾车型
				AppUtils.hideKeyBord(this);
				if ("2".equals(MyPreferenceManager.getString("type", ""))) {
					toast("您是车队司机，没有编辑权限");
					return;
				}
				if (mCarClassOptionsPicker != null) {
					mCarClassOptionsPicker.show();
				} else {
					toast("准驾车型加载中请稍后重试");
					loadVehicleTypeAllow();
				}
				break;
		}
	}

	/**
	 * 判断是否是本人操作
	 *
	 * @param imageurl 上传后的人脸照片地址
	 */
	private void getDriverVerifyIdentity(String imageurl) {
		HashMap<String, String> map = new HashMap<>();
		map.put("imageUrl", imageurl);
		map.put("identificationImg", mIdentificationFrontImg);
		map.put("livenessVerify", "1");  //活体检测
		map.put("branchCode", MyPreferenceManager.getString("branchCode", ""));
		OkgoUtils.get(HttpPath.driververifyIdentity, map, new MyStringCallback() {
			@Override
			public void onTransformSuccess(String response) {
				try {
					loading(false);
					JSONObject jsonObject = new JSONObject(response);
					// A response without "data" leaves the face state and count unchanged and
					// shows no message.
					if (jsonObject.has("data")) {
						JSONObject data = jsonObject.getJSONObject("data");
						if ("1".equals(data.getString("pass"))) {
							mFaceAuthSuccess = true;
							tvDriverAuthFaceAuthStatus.setTextColor(getResources().getColor(R.color.black));
							tvDriverAuthFaceAuthStatus.setText("人证核验已通过");
						} else {
							mFaceAuthSuccess = false;
							// For example, with four earlier failures the count becomes 5, which
							// equals TOTAL_FACE, so putFaceAuthError reports it. Later taps on the
							// face row and the save button only show the over-limit message.
							mFaceAuthAmount++;
							if (mFaceAuthAmount >= TOTAL_FACE) {
								putFaceAuthError();
							}
							String msg = data.optString("msg");
							toast(msg + "请确认您上传的身份证是您本人的！");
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
	 * Reports the repeated face-check failure with the typed name and ID number and the stored
	 * phone number, then shows the server's message.
	 */
	private void putFaceAuthError() {
		loading(true);
		String name = etDriverAuthDriverName.getText().toString().trim();
		String phone = MyPreferenceManager.getString("phone", "");
		String idcard = etDriverAuthIdentificationNumber.getText().toString().trim();
		HashMap<String, String> map = new HashMap<>();
		map.put("name", name);
		map.put("phone", phone);
		map.put("idcard", idcard);
		OkgoUtils.post(HttpPath.SAVE_FACE_FAILED, map, new MyStringCallback() {
			@Override
			public void onTransformSuccess(String response) {
				try {
					loading(false);
					ErrorBean errorBean = JsonUtils.GsonToBean(response, ErrorBean.class);
					toast(errorBean.msg);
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case IMG_PICKER_CODE:
				if (resultCode == Activity.RESULT_OK) {
					String type = data.getStringExtra("extra_image_type");
					String path = data.getStringExtra("extra_image_path");
					if ("1".equals(type)) {    //机动车驾驶证
						OcrCoreBean bean = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
						if (bean != null) {
							// OCR fields that are empty or equal to "无" are treated as missing.
							// Date values are used only when AppUtils.checkDate accepts them, and
							// are then converted from yyyyMMdd to yyyy-MM-dd by formatDate.
							if (ToolUtils.isNotEmpty(bean.getValidStartDate()) && !"无".equals(bean.getValidStartDate())) {
								if (AppUtils.checkDate(bean.getValidStartDate())) {
									mDriverLicenseFromDate = formatDate(bean.getValidStartDate());
									tvDriverAuthDriverLicenseFromDate.setText(mDriverLicenseFromDate);
								}
							}
							if (ToolUtils.isNotEmpty(bean.getValidDate()) && !"无".equals(bean.getValidDate())) {
								if (AppUtils.checkDate(bean.getValidDate())) {
									mDriverLicenseDueDate = formatDate(bean.getValidDate());
									tvDriverAuthDriverLicenseDueDate.setText(mDriverLicenseDueDate);
									tvDriverAuthDriverLicenseDueDate.setTextColor(getResources().getColor(R.color.black));
								}
							}
							if (ToolUtils.isNotEmpty(bean.getVehicleClass()) && !"无".equals(bean.getVehicleClass())) {
								// The view shows the class name while mVehicleClass keeps the
								// class code, matching the name/code split of the vehicle-class
								// picker.
								tvDriverAuthVehicleClass.setText(bean.getVehicleClassName());
								mVehicleClass = bean.getVehicleClass();
							}
							if (ToolUtils.isNotEmpty(bean.getCertificateNumber()) && !"无".equals(bean.getCertificateNumber())) {
								etDriverAuthDriverLicenseNumber.setText(bean.getCertificateNumber());
							}
						}
						mDriverLicenseImg = path;
						tvDriverAuthDriverLicenseImgStatus.setText("机动车驾驶证图片已上传");
						tvDriverAuthDriverLicenseImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
					} else if ("2".equals(type)) {    //身份证正面
						OcrCoreBean bean = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
						if (bean != null) {
							if (ToolUtils.isNotEmpty(bean.getName()) && !"无".equals(bean.getName())) {
								etDriverAuthDriverName.setText(bean.getName());
							}
							if (ToolUtils.isNotEmpty(bean.getIdentity()) && !"无".equals(bean.getIdentity())) {
								etDriverAuthIdentificationNumber.setText(bean.getIdentity());
							}
							if (ToolUtils.isNotEmpty(bean.getAddress()) && !"无".equals(bean.getAddress())) {
								etDriverAuthHomeAddress.setText(bean.getAddress());
							}
							// Like the record load, the most specific region level present in the
							// OCR data wins. Fields of levels that are absent keep their earlier
							// values.
							if (ToolUtils.isNotEmpty(bean.getCountyCode()) && !"无".equals(bean.getCountyCode())) {
								mProvinceCode = bean.getProvinceCode();
								mProvinceName = bean.getProvinceName();
								mCityCode = bean.getCityCode();
								mCityName = bean.getCityName();
								mCountyCode = bean.getCountyCode();
								mCountyName = bean.getCountyName();
								tvDriverAuthCountyPicker.setText(mProvinceName + mCityName + mCountyName);
							} else if (ToolUtils.isNotEmpty(bean.getCityCode()) && !"无".equals(bean.getCityCode())) {
								mProvinceCode = bean.getProvinceCode();
								mProvinceName = bean.getProvinceName();
								mCityCode = bean.getCityCode();
								mCityName = bean.getCityName();
								tvDriverAuthCountyPicker.setText(mProvinceName + mCityName);
							} else if (ToolUtils.isNotEmpty(bean.getProvinceCode()) && !"无".equals(bean.getProvinceCode())) {
								mProvinceCode = bean.getProvinceCode();
								mProvinceName = bean.getProvinceName();
								tvDriverAuthCountyPicker.setText(mProvinceName);
							}
						}
						mIdentificationFrontImg = path;
						tvDriverAuthIdentificationFrontImgStatus.setText("司机身份证正面照已上传");
						tvDriverAuthIdentificationFrontImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
					} else if ("3".equals(type)) {    //身份证反面
						OcrCoreBean bean = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
						if (bean != null) {
							// A recognised expiry date replaces the date text and clears the
							// expired-ID hint and the red colours that
							// handlerDriverAuthInfoResponse set for an "idCard" overdue marker.
							if (ToolUtils.isNotEmpty(bean.getExpiryDate()) && !"无".equals(bean.getExpiryDate())) {
								tvDriverAuthIdCardDueDate.setText(bean.getExpiryDate());
								tvDriverAuthIdCardDueDateHint.setVisibility(View.GONE);
								tvDriverAuthIdCardDueDate.setTextColor(getResources().getColor(R.color.black));
								tvDriverAuthIdentificationFrontImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
								tvDriverAuthIdentificationBackImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
							}
						}
						mIdentificationBackImg = path;
						tvDriverAuthIdentificationBackImgStatus.setText("司机身份证反面照已上传");
						tvDriverAuthIdentificationBackImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
					} else if ("5".equals(type)) {    //道路运输从业资格证
						OcrCoreBean bean = (OcrCoreBean) data.getSerializableExtra("extra_ocr_data");
						if (bean != null) {
							if (ToolUtils.isNotEmpty(bean.getZhenghao()) && !"无".equals(bean.getZhenghao())) {
								etDriverAuthWorkLicenseNumber.setText(bean.getZhenghao());
							}
							if (ToolUtils.isNotEmpty(bean.getYouxiaoqixian())
									&& !"无".equals(bean.getYouxiaoqixian())) {
								// Strips the Chinese markers, brackets and seal characters, one
								// character at a time. For example, text of the form
								// "至YYYY年MM月DD日(盖章)" becomes "YYYYMMDD", which checkDate and
								// formatDate can then handle.
								String youxiaoqixian = bean.getYouxiaoqixian().replace("至", "").replace("年", "").replace("月", "").replace("日", "").replace("(", "").replace(")", "").replace("盖", "").replace("章", "");
								if (AppUtils.checkDate(youxiaoqixian)) {
									mWorkLicenseDueDate = formatDate(youxiaoqixian);
									tvDriverAuthWorkLicenseDueDate.setText(mWorkLicenseDueDate);
									tvDriverAuthWorkLicenseDueDate.setTextColor(getResources().getColor(R.color.black));
								}
							}
						}
						mWorkLicenseImg = path;
						tvDriverAuthWorkLicenseImgStatus.setText("道路运输从业资格证照片已上传");
						tvDriverAuthWorkLicenseImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
					} else if ("12".equals(type)) {    //安全责任险
						mSafeDutyInsureImg = path;
						tvDriverAuthSafeDutyInsureImgStatus.setText("安全责任险照片已上传");
						tvDriverAuthSafeDutyInsureImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
					} else if ("6".equals(type)) {    //司机照片
						mDriverImg = path;
						tvDriverAuthDriverImgStatus.setText("司机照片已上传");
						tvDriverAuthDriverImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
					}
				}
				break;
			case 3335:
				// Only the face activity's RESULT_FACE is handled. Flag 1 means a best image was
				// returned as base64; it is saved to a file and uploaded, and the upload callback
				// continues with identity verification.
				if (resultCode == FaceLivenessExpActivity.RESULT_FACE) {
					String bestImage0 = data.getStringExtra("bestImage0");
					LogUtils.e("bestImage0:" + bestImage0);
					int flag = data.getIntExtra("flag", 0);
					LogUtils.e("flag:" + flag);
					if (flag == 1) {
						loading(true);
						File photo = null;
						String imagePath;
						// 将活体检测得到的人脸照片保存为文件后上传
						imagePath = ImageUtils.saveBitmapInPath(this, ImageUtils.base64ToBitmap(bestImage0));
						photo = new File(imagePath);
						uploadImage(photo);
					} else {
						toast("检测失败请重试");
						btnDriverAuthSave.setClickable(true);
					}
				}
				break;
		}
	}

	/**
	 * Converts yyyyMMdd to yyyy-MM-dd. An input that fails to parse returns an empty string
	 * instead of throwing, which later required-date checks treat as missing.
	 */
	public static String formatDate(String date) {
		SimpleDateFormat originFormat = new SimpleDateFormat(ORIGIN_DATE_PATTERN, Locale.getDefault());
		SimpleDateFormat targetFormat = new SimpleDateFormat(TARGET_DATE_PATTERN, Locale.getDefault());
		Date result = null;
		String string = "";
		try {
			result = originFormat.parse(date);
			string = targetFormat.format(result);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return string;
	}

	/**
	 * Uploads the face photo with the stored token and device id. On success it reads the file URL
	 * from "data", deletes the local file and starts identity verification with that URL. A
	 * response it cannot parse keeps the file and stops the flow.
	 */
	public void uploadImage(final File file) {
		PostRequest request = OkGo.<String>post(HttpPath.fileUpload)
				.headers("Authorization", "Bearer " + MyPreferenceManager.getString("token"))
				.headers("deviceId", MyPreferenceManager.getString("deviceid"))
				.params("file", file);
		request.execute(new MyStringCallback() {
			@Override
			public void onTransformSuccess(String response) {
				loading(false);
				try {
					JSONObject jsonObject = new JSONObject(response);
					String url = jsonObject.getString("data");
					if (file.isFile() && file.exists()) {
						file.delete();
					}
					getDriverVerifyIdentity(url);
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

	/**
	 * Changes the shared face SDK configuration before each liveness capture. The liveness actions
	 * and their random order come from BaseApp; the blur, brightness, crop, head angle, face size,
	 * occlusion and quality settings are given here.
	 */
	private void setFaceConfig() {
		FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
		// 设置活体动作
		config.setLivenessTypeList(BaseApp.livenessList);
		// 设置动作活体是否随机
		config.setLivenessRandom(BaseApp.isLivenessRandom);
		// 模糊度
		config.setBlurnessValue(0.5f);
		// 光照
		config.setBrightnessValue(40f);
		// 裁剪人脸大小
		config.setCropFaceValue(400);
		// 人脸 pitch、roll、yaw 角度
		config.setHeadPitchValue(10);
		config.setHeadRollValue(10);
		config.setHeadYawValue(10);
		config.setMinFaceSize(200);
		config.setNotFaceValue(0.6f);
		// 人脸遮挡
		config.setOcclusionValue(0.5f);
		// 是否进行质量检测
		config.setCheckFaceQuality(true);
		config.setFaceDecodeNumberOfThreads(2);

		FaceSDKManager.getInstance().setFaceConfig(config);
	}

	/**
	 * Returns the status from the last loaded record, or 0 before any record arrives.
	 */
	@Override
	public int getAuthStatus() {
		return mDriverAuthStatus;
	}

	/**
	 * Writes the current form into the observer's snapshot objects. Typed text has spaces removed
	 * with removeSpace or trim; image paths, region codes and vehicle class come from the fields.
	 * The archives number goes into the extend snapshot and mCode into the vehicle snapshot.
	 */
	@Override
	public void onSaveInstance() {
		mInstanceObserver.getSaveVehicleInstance().setCode(mCode);
		mInstanceObserver.getSaveInstance().setName(ToolUtils.removeSpace(etDriverAuthDriverName.getText().toString()));
		mInstanceObserver.getSaveInstance().setDriverImg(mDriverImg);
		mInstanceObserver.getSaveInstance().setPhone(MyPreferenceManager.getString("phone"));
		mInstanceObserver.getSaveInstance().setProvinceCode(mProvinceCode);
		mInstanceObserver.getSaveInstance().setProvinceName(mProvinceName);
		mInstanceObserver.getSaveInstance().setCityCode(mCityCode);
		mInstanceObserver.getSaveInstance().setCityName(mCityName);
		mInstanceObserver.getSaveInstance().setCountyCode(mCountyCode);
		mInstanceObserver.getSaveInstance().setCountyName(mCountyName);
		mInstanceObserver.getSaveInstance().setHomeAddress(ToolUtils.removeSpace(etDriverAuthHomeAddress.getText().toString()));
		mInstanceObserver.getSaveInstance().setIdentificationImg(mIdentificationFrontImg);
		mInstanceObserver.getSaveInstance().setIdentificationBackImg(mIdentificationBackImg);
		mInstanceObserver.getSaveInstance().setIdentificationNumber(ToolUtils.removeSpace(etDriverAuthIdentificationNumber.getText().toString().trim()));
		mInstanceObserver.getSaveInstance().setIdCardDueDate(tvDriverAuthIdCardDueDate.getText().toString().trim());
		mInstanceObserver.getSaveInstance().setDriverLicenseImg(mDriverLicenseImg);
		mInstanceObserver.getSaveInstance().setDriverLicense(ToolUtils.removeSpace(etDriverAuthDriverLicenseNumber.getText().toString().trim()));
		mInstanceObserver.getSaveInstance().setVehicleClass(mVehicleClass);
		mInstanceObserver.getSaveInstance().setDriverLicenseDueDate(tvDriverAuthDriverLicenseDueDate.getText().toString().trim());
		mInstanceObserver.getSaveInstance().setDriverLicenseFromDate(tvDriverAuthDriverLicenseFromDate.getText().toString().trim());
		mInstanceObserver.getSaveInstance().setIssuingOrganizations(etDriverAuthDriverLicenseIssuingOrganizations.getText().toString().trim());
		mInstanceObserver.getSaveExtendInstance().setDriverLicenseArchives(ToolUtils.removeSpace(etDriverAuthDriverLicenseArchives.getText().toString().trim()));
		mInstanceObserver.getSaveInstance().setWorkLicenseImg(mWorkLicenseImg);
		mInstanceObserver.getSaveInstance().setWorkLicense(ToolUtils.removeSpace(etDriverAuthWorkLicenseNumber.getText().toString().trim()));
		mInstanceObserver.getSaveInstance().setWorkLicenseDueDate(tvDriverAuthWorkLicenseDueDate.getText().toString());
		mInstanceObserver.getSaveInstance().setWorkCompany(etDriverAuthWorkCompany.getText().toString().trim());
		mInstanceObserver.getSaveInstance().setSafeDutyInsureImg(mSafeDutyInsureImg);
	}

	/**
	 * Sends the validated form with PUT. The values come from the fields filled by the save
	 * handler just before this call. On success it stores the ID number without spaces under
	 * "idCard" and closes the screen; on error it shows the message and keeps the form open.
	 */
	private void submit() {
		loading(true);
		String url = HttpPath.info_submit;
		HashMap<String, String> map = new HashMap<>();
		map.put("code", mCode);
		map.put("name", ToolUtils.removeSpace(mDriverName));
		map.put("driverImg", mDriverImg);
		map.put("phone", MyPreferenceManager.getString("phone"));
		map.put("provinceCode", mProvinceCode);
		map.put("cityCode", mCityCode);
		map.put("countyCode", mCountyCode);
		map.put("homeAddress", ToolUtils.removeSpace(etDriverAuthHomeAddress.getText().toString()));
		map.put("identificationImg", mIdentificationFrontImg);
		map.put("identificationBackImg", mIdentificationBackImg);
		map.put("identificationNumber", ToolUtils.removeSpace(mIdentificationNumber));
		map.put("idCardDueDate", mIdCardDueDate);
		map.put("driverLicenseImg", mDriverLicenseImg);
		map.put("driverLicense", ToolUtils.removeSpace(mDriverLicenseNumber));
		map.put("vehicleClass", mVehicleClass);
		map.put("driverLicenseDueDate", mDriverLicenseDueDate);
		map.put("driverLicenseFromDate", mDriverLicenseFromDate);
		map.put("driverLicenseArchives", mDriverLicenseArchivesCode);
		map.put("issuingOrganizations", ToolUtils.removeSpace(mDriverLicenseIssuingOrganizations));
		map.put("workLicenseImg", mWorkLicenseImg);
		map.put("workLicense", ToolUtils.removeSpace(mWorkLicenseNumber));
		map.put("workLicenseDueDate", mWorkLicenseDueDate);
		map.put("workCompany", ToolUtils.removeSpace(mWorkCompany));
		map.put("safeDutyInsureImg", mSafeDutyInsureImg);
		// Sends "1" when the face check passed and "2" otherwise.
		map.put("verifyIdentityStatus", mFaceAuthSuccess ? "1" : "2");
		OkgoUtils.put(url, map, new MyStringTestback() {
			@Override
			public void onTransformSuccess(ErrorBean succseeBean) {
				toast(succseeBean.msg);
				loading(false);
				MyPreferenceManager.commitString("idCard", mIdentificationNumber.replaceAll(" ", ""));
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
	 * Built only after the vehicle lists are filled. A pick stores the code from the parallel code
	 * list and shows the name at the same index.
	 */
	private void initVehicleClassOptionsPicker() {
		mCarClassOptionsPicker = new OptionsPickerBuilder(IndependentDriverAuthActivity.this, (options1, option2, options3, v) -> {
			String cs = mCarClassOptions.get(options1);
			mVehicleClass = mCarClassCodeOptions.get(options1);
			tvDriverAuthVehicleClass.setText(cs);
		})
				.setTitleText("准驾车型")
				.build();
		mCarClassOptionsPicker.setPicker(mCarClassOptions);
	}

	/**
	 * One picker is shared by all four date rows and shows year, month and day only. The callback
	 * writes the chosen date to the field selected by mDatePickType, and resets red overdue
	 * colours to black or gray where they apply.
	 */
	private void intiDatePicker() {
		mTimePickerView = new TimePickerBuilder(IndependentDriverAuthActivity.this, (date, v) -> {
			if ("1".equals(mDatePickType)) {
				tvDriverAuthWorkLicenseDueDate.setText(getTime(date));
				mWorkLicenseDueDate = getTime(date);
				tvDriverAuthWorkLicenseDueDate.setTextColor(getResources().getColor(R.color.black));
			} else if ("2".equals(mDatePickType)) {
				tvDriverAuthDriverLicenseDueDate.setText(getTime(date));
				mDriverLicenseDueDate = getTime(date);
				tvDriverAuthDriverLicenseDueDate.setTextColor(getResources().getColor(R.color.black));
			} else if ("4".equals(mDatePickType)) {
				tvDriverAuthDriverLicenseFromDate.setText(getTime(date));
				mDriverLicenseFromDate = getTime(date);
			} else if ("7".equals(mDatePickType)) {
				tvDriverAuthIdCardDueDate.setText(getTime(date));
				tvDriverAuthIdCardDueDate.setTextColor(getResources().getColor(R.color.black));
				tvDriverAuthIdentificationFrontImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
				tvDriverAuthIdentificationBackImgStatus.setTextColor(getResources().getColor(R.color.tx_color));
			}
		})
				.setType(new boolean[]{true, true, true, false, false, false})
				.build();
	}

	/**
	 * Formats a picked Date as yyyy-MM-dd, the same pattern formatDate produces from OCR values.
	 */
	private String getTime(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		return format.format(date);
	}

}
