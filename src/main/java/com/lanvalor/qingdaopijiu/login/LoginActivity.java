/*
 * Handles driver login: the account and password are checked locally and then sent to the token
 * endpoint, and a successful reply is stored in preferences and registered with JPush. After that
 * it fetches the personal-center profile, stores more fields from it, posts a login event and
 * closes the screen. The login button stays disabled and the loading indicator stays up from
 * submit until the profile request ends; either error handler restores both. The screen also
 * builds the agreement text with three tappable spans that open web pages under the stored HTTPURL
 * base.
 */
package com.lanvalor.qingdaopijiu.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lanvalor.qingdaopijiu.Bean.AuthorizeBean;
import com.lanvalor.qingdaopijiu.Bean.EventBean;
import com.lanvalor.qingdaopijiu.Bean.MeCenterInfo;
import com.lanvalor.qingdaopijiu.Bean.PropertysBean;
import com.lanvalor.qingdaopijiu.ForgetPassword.ForgetActivity;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Register.RegisterActivity;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.Md5Utils;
import com.lanvalor.qingdaopijiu.View.NewPasswdEditText;
import com.lanvalor.qingdaopijiu.Waybill.WayWebActivity;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.compat.HttpResponse;
import com.lanvalor.qingdaopijiu.compat.JsonConvert;
import com.lanvalor.qingdaopijiu.compat.OkGoCompat;
import com.lanvalor.qingdaopijiu.compat.ToolUtils;
import com.lanvalor.qingdaopijiu.utils.ACache;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.Constant;
import com.lanvalor.qingdaopijiu.utils.MacUtils;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lanvalor.qingdaopijiu.utils.MySpecificationTextWatcher;
import com.lanvalor.qingdaopijiu.utils.ToolString;
import com.lanvalor.qingdaopijiu.utils.Validation;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    NewPasswdEditText etPassword;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    /**
     * Device identifier read once in onCreate; submit reads the stored "deviceid" preference, not
     * this field.
     */
    private String maccodeStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setTitle("登录");
        maccodeStr = MacUtils.getMacOnly(this);
        // Saved before any login attempt so the device_id request parameter is always available to
        // submit.
        MyPreferenceManager.commitString("deviceid", maccodeStr);
        // Wraps the password field in a text watcher configured with a limit value of 50.
        etPassword.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 50), etPassword));
        initAgreement();
    }

    private void initAgreement() {
        // Opens the privacy agreement page; the web screen receives the full page address under
        // "tupian" and a flag value of 1.
        ClickableSpan clickableSpanPolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, WayWebActivity.class);
                // If no HTTPURL has been stored, the page address is just the relative path.
                intent.putExtra("tupian", MyPreferenceManager.getString("HTTPURL",
                        "") + "/agreement/privacyAgreement.html");
                intent.putExtra("flag", 1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Each span keeps the default link drawing but replaces the color with blue and
                // turns the underline off.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
            }
        };

        // Opens the third-party sharing list page with flag 3 and an explicit title, unlike the
        // privacy span, which sends flag 1 and no title.
        ClickableSpan clickableSpanThirdPartySharing = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, WayWebActivity.class);
                intent.putExtra("tupian", MyPreferenceManager.getString("HTTPURL",
                        "") + "/agreement/thirdPartySharingAgreement.html");
                intent.putExtra("flag", 3);
                intent.putExtra("title", "第三方共享信息清单");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
            }
        };

        // Despite its name, this span opens the face-recognition rules page, also with flag 3 and
        // its own title.
        ClickableSpan clickableSpanLinkMan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, WayWebActivity.class);
                intent.putExtra("tupian", MyPreferenceManager.getString("HTTPURL",
                        "") + "/agreement/faceRecognitionAgreement.html");
                intent.putExtra("flag", 3);
                intent.putExtra("title", "人脸识别服务个人信息处理规则");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
            }
        };

        // The span offsets are character positions in this exact 45-character text: the first ten
        // characters come before the first title, so the titles occupy 10–16, 17–28 and 29–45
        // including their brackets. Any wording change means recomputing all three ranges.
        SpannableString spannableString = new SpannableString("登录即代表您已经同意《隐私政策》，《第三方共享信息清单》，《人脸识别服务个人信息处理规则》");
        spannableString.setSpan(clickableSpanPolicy, 10, 16, 0);
        spannableString.setSpan(clickableSpanThirdPartySharing, 17, 28, 0);
        spannableString.setSpan(clickableSpanLinkMan, 29, 45, 0);
        // Without LinkMovementMethod the text view would not pass taps to the ClickableSpans.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        tv_xieyi.setText(spannableString);
    }

    @OnClick({R.id.btn_login, R.id.tv_forget, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The keyboard is hidden before validation so any toast is not covered by it.
                AppUtils.hideKeyBord(this);
                submit();
                break;
            case R.id.tv_forget:
                // overlay is inherited from BaseActivity and is given the screen class to open.
                overlay(ForgetActivity.class);
                break;
            case R.id.tv_register:
                overlay(RegisterActivity.class);
                break;
            case R.id.xieyi:
                Intent intentA = new Intent(this, WayWebActivity.class);
                intentA.putExtra("tupian", MyPreferenceManager.getString("HTTPURL",
                        "") + "/agreement/privacyAgreement.html");
                intentA.putExtra("flag", 1);
                startActivity(intentA);
                break;
            default:
                break;
        }
    }

    private void submit() {

// validate
        String account = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Checks run in this order: network, then account format, then a non-empty password; the
        // first failure shows its toast and nothing is sent.
        if (!isNetworkConnected()) {
            toast(R.string.network_not_connected);
            return;
        }
        if (!Validation.isMobile(account)) {
            toast(R.string.login_check_account);
            return;
        }
        if (ToolString.isEmpty(password)) {
            toast(R.string.login_check_pass);
            return;
        }
        // Disabled before the request so repeated taps cannot send several logins; only the error
        // handlers here and in initData enable it again.
        btnLogin.setClickable(false);
        // A single timestamp such as 20240101083000 (yyyyMMddHHmmss) goes both into the encoded
        // password string and into the "time" parameter, so the two always match.
        SimpleDateFormat sp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String newData = sp.format(new Date());
        HashMap<String, String> params = new HashMap<>();

        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("grant_type", "password");
        params.put("response_type", "token");
        // Read back from the preference written in onCreate; this is empty only if the device ID
        // lookup returned an empty value.
        params.put("device_id", MyPreferenceManager.getString("deviceid", ""));
        params.put("username", account);
        // The value passed to Md5Utils.getBase64 is the trimmed password, the literal "_arpa_" and
        // the timestamp joined together.
        params.put("password", Md5Utils.getBase64(password + "_arpa_" + newData));
        params.put("time", newData);
        params.put("login_type", "DRIVER");
        // The request runs on the IO scheduler, and the reply passes through the shared code check
        // before results reach the main thread. Loading is shown at subscription and is not hidden
        // on success, because initData continues the same spinner.
        Observable<AuthorizeBean> observable =
                OkGoCompat.post(HttpPath.login_token, params)
                        .converter(new JsonConvert<HttpResponse<AuthorizeBean>>() {
                        })
                        .adapt(new ObservableBody<HttpResponse<AuthorizeBean>>())
                        .subscribeOn(Schedulers.io())
                        .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> loading(true));
        // bindLifecycle ties the subscription to this activity, so the callbacks are tied to the
        // screen's lifecycle.
        observable.as(bindLifecycle()).subscribe(new Consumer<AuthorizeBean>() {
            @Override
            public void accept(AuthorizeBean authorizeBean) throws Exception {
                // The token and driver type are stored unconditionally, while the branch and party
                // blocks are each skipped when the reply leaves them null.
                MyPreferenceManager.commitString("token", authorizeBean.getAccessToken());
                MyPreferenceManager.commitString("type", String.valueOf(authorizeBean.getDriverType()));
                AuthorizeBean.BranchDTO branch = authorizeBean.getBranch();
                if (branch != null) {
                    // The oil pay type goes into the shared static field on ACache, not into
                    // preferences.
                    ACache.qika=branch.getOilPayType();
                    MyPreferenceManager.commitString("mobilePhone", branch.getTelephone());
                    // "phone" stores the typed login account, while "mobilePhone" stores the
                    // branch's telephone.
                    MyPreferenceManager.commitString("phone", account);
                    AuthorizeBean.BranchDTO.PartyGroupConfigCacheMapDTO partyGroupConfigCacheMap =
                            branch.getPartyGroupConfigCacheMap();
                    // Each nested config entry is stored only when present, so a missing entry
                    // leaves any earlier stored value in place.
                    if (partyGroupConfigCacheMap != null) {
                        AuthorizeBean.BranchDTO.PartyGroupConfigCacheMapDTO.OrderDetailOperateInsuredPayerDTO orderDetailOperateInsuredPayerDTOx = partyGroupConfigCacheMap
                                .getOrderdetailoperateInsuredpayer();

                        if (orderDetailOperateInsuredPayerDTOx != null) {
                            MyPreferenceManager.commitString("pay",
                                    orderDetailOperateInsuredPayerDTOx.getConfigValue());
                        }

                        AuthorizeBean.BranchDTO.PartyGroupConfigCacheMapDTO.ZhaoYouConfigIsServiceDTO zhaoyouconfigIsservice =
                                partyGroupConfigCacheMap.getZhaoyouconfigIsservice();
                        if (zhaoyouconfigIsservice != null) {
                            MyPreferenceManager.commitString("oiltype", zhaoyouconfigIsservice.getConfigValue());
                        }

                        AuthorizeBean.BranchDTO.PartyGroupConfigCacheMapDTO.NeedDriverLicenseNeedDriverLicenseDTO needdriverlicenseNeeddriverlicense =
                                partyGroupConfigCacheMap.getNeeddriverlicenseNeeddriverlicense();
                        if (needdriverlicenseNeeddriverlicense != null) {
                            MyPreferenceManager.commitString("needDriverLicense",needdriverlicenseNeeddriverlicense.getConfigValue());
                        }

                    }
                }
                AuthorizeBean.PartyDTO party = authorizeBean.getParty();
                if (party != null) {
                    MyPreferenceManager.commitString("idCard", party.getIdCard());
                    MyPreferenceManager.commitString("code", party.getCode());
                    MyPreferenceManager.commitString("deviceNo", party.getVehiceNo());
                    MyPreferenceManager.commitString("branchCode", party.getBranchCode());
                    MyPreferenceManager.commitString("name", party.getName());
                    //设置别名和标签
                    setALiasAndTags();
                }
                // The profile request starts only after the token has been stored, and it is
                // skipped if the party block is missing only insofar as the push setup is skipped;
                // initData itself always runs.
                initData();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                toast(throwable.getMessage());
                loading(false);
                // Login failures show the error message and restore the button; the spinner is
                // hidden here because no profile request follows.
                btnLogin.setClickable(true);
            }
        });
    }

    /**
     * Registers the driver's code as the JPush alias and the branch code as the single tag; push
     * is resumed first if it was stopped. Nothing happens when no code is stored. The numbers 101
     * and 102 are the sequence values passed with the alias and tag calls.
     */
    public void setALiasAndTags() {
        if (!TextUtils.isEmpty(MyPreferenceManager.getString("code", ""))) {
            if (JPushInterface.isPushStopped(this)) {
                JPushInterface.resumePush(this);
            }
            JPushInterface.setAlias(this, 101, MyPreferenceManager.getString("code", ""));
            Set<String> tags = new HashSet<>();
            // The tag set holds exactly one entry, which is an empty string if no branch code was
            // stored.
            tags.add(MyPreferenceManager.getString("branchCode", ""));
            JPushInterface.setTags(this, 102, tags);
        }
    }

    /**
     * Loads the personal-center profile with no parameters, and the request depends on the token
     * stored just before. On success it stores the profile fields, posts a login event and closes
     * the screen.
     */
    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        Observable<MeCenterInfo> observable = OkGoCompat.get(HttpPath.me_center, params)
                .converter(new JsonConvert<HttpResponse<MeCenterInfo>>() {
                })
                .adapt(new ObservableBody<HttpResponse<MeCenterInfo>>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread());

        observable.as(bindLifecycle()).subscribe(new Consumer<MeCenterInfo>() {
            @Override
            public void accept(MeCenterInfo meCenterInfo) throws Exception {
                // This is where the spinner shown in submit is finally hidden on the success path.
                loading(false);
                if (ToolUtils.isNotEmpty(meCenterInfo.getElecSignType())) {
                    MyPreferenceManager.commitString("elecSignType", meCenterInfo.getElecSignType());
                }

                Constant.setDriverName(meCenterInfo.getName());
                Constant.setVehicleNumber(meCenterInfo.getVehiceNo());
                MyPreferenceManager.commitString("isTax", meCenterInfo.getIsTax());
                MyPreferenceManager.commitInt("merchSign", meCenterInfo.getMerchSign());
                // The three tracking IDs arrive as strings and are parsed to longs only when
                // non-empty.
                if (ToolUtils.isNotEmpty(meCenterInfo.getAmapSid())) {
                    MyPreferenceManager.commitLong("serviceId", Long.parseLong(meCenterInfo.getAmapSid()));
                }

                if (ToolUtils.isNotEmpty(meCenterInfo.getAmapTid())) {
                    MyPreferenceManager.commitLong("terminalId", Long.parseLong(meCenterInfo.getAmapTid()));
                }
                if (ToolUtils.isNotEmpty(meCenterInfo.getAmapTrid())) {
                    MyPreferenceManager.commitLong("trackId", Long.parseLong(meCenterInfo.getAmapTrid()));
                }
                // Overwrites the "code" stored from the login reply when the profile carries one,
                // but the JPush alias has already been set with the earlier value.
                if (ToolUtils.isNotEmpty(meCenterInfo.getCode())) {
                    MyPreferenceManager.commitString("code", meCenterInfo.getCode());
                }

                // The event marks a login with order and push both false, so subscribers can tell
                // it apart from other EventBean posts.
                EventBean eventBindCar = new EventBean();
                eventBindCar.setLogin(true);
                eventBindCar.setOrder(false);
                eventBindCar.setPush(false);
                EventBus.getDefault().post(eventBindCar);
                // finishMe is inherited and is reached only after every preference above has been
                // written.
                finishMe();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                toast(throwable.getMessage());
                loading(false);
                // A failed profile request leaves the token and party data already stored, and it
                // re-enables the button so the user can log in again.
                btnLogin.setClickable(true);
            }
        });
    }

    /**
     * Returns the installed version name, or an empty string if the package lookup fails.
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }
}
