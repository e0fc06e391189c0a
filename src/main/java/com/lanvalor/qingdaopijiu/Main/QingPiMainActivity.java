/*
 * Runs the driver app's main screen: a four-tab bottom bar whose fragments are all stacked in one
 * frame and switched by hiding and showing them, so the order of the `fragments` list must match
 * the tab positions. On creation it records the map privacy consent and requests runtime
 * permissions, and the update check runs only once every permission is held. It also fetches the
 * branch code or service phone, the area list and the total switch in the background. When logged
 * in, it starts a background service and a liveness report that repeats every five minutes. Push
 * messages, arriving as launch extras or EventBus events, are routed to detail screens by type.
 * Tabs 1 and 2 can be gated by two server checks that fall back to tab 0 on failure.
 */
package com.lanvalor.qingdaopijiu.Main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocationClient;
import com.lanvalor.qingdaopijiu.Bean.AboutBean;
import com.lanvalor.qingdaopijiu.Bean.AppInfoBean;
import com.lanvalor.qingdaopijiu.Bean.EventBean;
import com.lanvalor.qingdaopijiu.Bean.PushMessageBean;
import com.lanvalor.qingdaopijiu.Bean.SellBean;
import com.lanvalor.qingdaopijiu.Bean.TotalOnOffBean;
import com.lanvalor.qingdaopijiu.Fragment.HomeFragment;
import com.lanvalor.qingdaopijiu.Fragment.PersonalFragment;
import com.lanvalor.qingdaopijiu.Fragment.ReverseTaskFragment;
import com.lanvalor.qingdaopijiu.Fragment.TaskFragment;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.User.HuoYuanDetailActivity;
import com.lanvalor.qingdaopijiu.User.YunDanActivity;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.View.MyDialog;
import com.lanvalor.qingdaopijiu.Waybill.WaybillActivity;
import com.lanvalor.qingdaopijiu.activity.NotificationMessageActivity;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.compat.HttpResponse;
import com.lanvalor.qingdaopijiu.compat.JsonConvert;
import com.lanvalor.qingdaopijiu.compat.OkGoCompat;
import com.lanvalor.qingdaopijiu.services.PlayerMusicService;
import com.lanvalor.qingdaopijiu.utils.ACache;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okrx2.adapter.ObservableBody;
import com.pgyersdk.update.DownloadFileListener;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;
import com.xu.xbase.tools.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页：底部导航及各页面切换
 */

public class QingPiMainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {
    private static final String TAG = "MainActivity2";
    private static final String CHANNEL_ID_SERVICE_RUNNING = "CHANNEL_ID_SERVICE_RUNNING";
    /**
     * Filled by ButterKnife.bind in onCreate, so it is null until that call has run.
     */
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;
    @BindView(R.id.mframe)
    FrameLayout frameLayout;
    /**
     * The four tab fragments are created in initTab; reSetTab recreates the two task fragments
     * only if they are null.
     */
    HomeFragment homeFragment;
    PersonalFragment personalFragment;
    TaskFragment taskFragment;
    ReverseTaskFragment reverseTaskFragment;
    /**
     * Replaced with a new dialog on every update path, and the download callbacks of whichever
     * path ran last drive it.
     */
    ProgressDialog progressDialog;
    /**
     * Holds the current update prompt so the button handlers can dismiss it through this field.
     */
    AlertDialog mAlertDialog;
    int currentTab = 0;
    Intent serviceIntent;
    /**
     * Starts true, so the tab gating in onTabSelected applies until totalOnOff gets an answer; it
     * changes only when that response carries data.
     */
    private boolean isTotalOnOff = true;
    /**
     * hideAllAndShowFragment uses a tab position as an index into this list, so index 0 to 3 must
     * hold home, forward task, reverse task and personal in that order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the activity, so
     * keepLiveRunnable runs there.
     */
    private Handler handler = new Handler();
    /**
     * Calls startKeepLive, which reposts this same runnable, so one post becomes an endless
     * five-minute loop until onDestroy removes it.
     */
    private Runnable keepLiveRunnable = new Runnable() {
        @Override
        public void run() {
            startKeepLive();
        }
    };
    /**
     * Time of the last back press in milliseconds; starting at 0 means the first press always
     * shows the hint toast.
     */
    private long exitTime = 0;
    /**
     * Filled by requestPermissionsIfAboveM with each ungranted permission and its display label,
     * and read by onRequestPermissionsResult to name the denied ones. Entries are never removed,
     * so they build up across calls.
     */
    private Map<String, String> permissionHintMap = new HashMap<>();
    /**
     * Kept as a field so a second permission result does not open another dialog while this one is
     * still showing.
     */
    private MyDialog loginOutDialog;
    private static final int REQUEST_CODE_PERMISSION = 1;

    /**
     * Reposts itself before building the report, so the next run is always queued 5 × 60 × 1000 =
     * 300,000 ms later even if building the report fails. The report carries the stored phone, the
     * SDK version, the maker, the model and the network state. It is sent through
     * onStartTrackCallbackLog, which drops it when the user is not logged in.
     */
    private void startKeepLive() {
        handler.postDelayed(keepLiveRunnable, 5 * 60 * 1000);
        SellBean sellBean = new SellBean();
        sellBean.setName(MyPreferenceManager.getString("phone", ""));
        sellBean.setTag("Android");
        sellBean.setSdkVersion(DeviceUtils.getSDKVersionName());
        sellBean.setLivenessProbe("1");
        sellBean.setBrand(DeviceUtils.getManufacturer());
        sellBean.setBrandVersion(DeviceUtils.getModel());
        sellBean.setNet(AppUtils.getNetworkState(this));
        sellBean.setNetAval(AppUtils.isNetworkAvailable(this));
        // The path string goes into the "url" field and the serialized bean into the "message"
        // field of the posted JSON.
        onStartTrackCallbackLog("/android/livenessProbe", JsonUtils.GsonString(sellBean), 0);
    }

    /**
     * On Lollipop and later the status bar is made transparent and the layout extends beneath it.
     * On KitKat only the translucent-status flag is set. Older versions are left unchanged.
     */
    @Override
    public void setStatusBarColor(Activity activity, int color) {
        //版本大于5.0才能修改
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //当前的window.
            Window window = activity.getWindow();
            //去除半透明状态栏flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //内容延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏为透明
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * The order matters: views are bound before the bar is configured, tabs are built before the
     * first selection, and requests are sent after the UI exists so their callbacks can touch it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come before any use of bottomNavigationBar or frameLayout.
        ButterKnife.bind(this);
        //设置地图隐私政策
        AMapLocationClient.updatePrivacyShow(this, true, true);    //true表示已经显示弹窗，false表示未显示弹窗
        AMapLocationClient.updatePrivacyAgree(this, true);    //true表示隐私声明已经通过，false表示未通过
        // Created once so the start calls here and in onEventMainThread, and the stopService call,
        // all refer to the same intent.
        serviceIntent = new Intent(this, PlayerMusicService.class);
        //动态权限申请
        requestPermissionsIfAboveM();
        bottomNavigationBar.setActiveColor(R.color.white)
                .setInActiveColor(R.color.hometx_color)
                .setBarBackgroundColor(R.color.hometx_color_p);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_RIPPLE);
        bottomNavigationBar.setAutoHideEnabled(true);
        // Builds the items and fragments and installs the listener, so the selectTab(0, true) that
        // follows fires onTabSelected(0) and shows the home fragment. Position 0 is never gated.
        initTab();
        bottomNavigationBar.selectTab(0, true);
        // With no stored branch code, the default branch is fetched, and that response also stores
        // the phone. Otherwise only the phone for the stored branch is fetched.
        if (TextUtils.isEmpty(MyPreferenceManager.getString("branchCode", ""))) {
            getBranchCode();
        } else {
            getTelephone();
        }
        if (isLogin()) {
            // From Android O onward, a service started this way must be started with
            // startForegroundService.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
        }


        //保存地址
        getAddress();
        // Runs in the background; until it answers, isTotalOnOff keeps its value of true.
        totalOnOff();
        if (isLogin()) {
            // Started only when logged in at creation; once running it keeps posting until
            // onDestroy, but each send checks isLogin again.
            startKeepLive();
        }
        Intent mintent = getIntent();
        // These extras are present when the activity is opened from a push notification.
        String mPushExtras = mintent.getStringExtra("pushextras");
        String mPushContent = mintent.getStringExtra("pushecontent");
        // Routing happens only when content is present. Without extras the bean is blank apart
        // from its content, so its type is empty and the else branch opens the message list.
        if (!TextUtils.isEmpty(mPushContent)) {
            PushMessageBean messageBean = new PushMessageBean();
            if (!TextUtils.isEmpty(mPushExtras)) {
                messageBean = GsonUtil.gsonIntance().gsonToBean(mPushExtras, PushMessageBean.class);
            }
            messageBean.setContent(mPushContent);
            if (!isLogin()) {
                toast("您有新的消息，请登陆后查看");
            } else {
                // Params are split on "=" and the second piece is the code. For example,
                // "code=A12" gives ["code", "A12"] and so "A12". A params string with no "=" gives
                // one piece and opens nothing, and "a=b=c" yields "b".
                if (!TextUtils.isEmpty(messageBean.getType()) && "114324".equals(messageBean.getType())
                        && !TextUtils.isEmpty(messageBean.getParams())) {//货源推送
                    String[] dat = messageBean.getParams().split("=");
                    if (dat.length > 1) {
                        Intent intentLiu = new Intent(QingPiMainActivity.this, HuoYuanDetailActivity.class);
                        intentLiu.putExtra("code", dat[1]);
                        startActivity(intentLiu);
                    }
                } else if (!TextUtils.isEmpty(messageBean.getType()) && "1007".equals(messageBean.getType())) {
                    Intent intentLiu = new Intent(QingPiMainActivity.this, WaybillActivity.class);
                    intentLiu.putExtra("flag", 6);
                    startActivity(intentLiu);
                } else if (!TextUtils.isEmpty(messageBean.getType()) && "1008".equals(messageBean.getType())) {
                    Intent intentLiu = new Intent(QingPiMainActivity.this, WaybillActivity.class);
                    startActivity(intentLiu);
                } else if (!TextUtils.isEmpty(messageBean.getType()) && "1006".equals(messageBean.getType())
                        && !TextUtils.isEmpty(messageBean.getParams())) {//运单推送
                    String[] dat = messageBean.getParams().split("=");
                    if (dat.length > 1) {
                        Intent intentLiu = new Intent(QingPiMainActivity.this, YunDanActivity.class);
                        intentLiu.putExtra("code", dat[1]);
                        startActivity(intentLiu);
                    }
                } else {
                    // Any other type, including an empty one, opens the notification list.
                    startActivity(new Intent(this, NotificationMessageActivity.class));
                }
            }
        }
    }

    /**
     * Registering only when not yet registered matters because EventBus throws if the same
     * subscriber registers twice, and onStart runs on every return to the foreground.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Left empty, so this screen does not apply the base class's light status-bar handling.
     */
    @Override
    public void StatusBarLightMode(Activity activity) {
    }


    /**
     * Delivered on the main thread. The order/login flags, the push flag and the sdk flag are
     * tested independently, so one event can rebuild the tabs, route a push and stop the service
     * together. A login event requests permissions again, now including phone and camera, and then
     * starts the service.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBean busbean) {
        if (busbean.isOrder()) {
            reSetTab();
        } else if (busbean.isLogin()) {
            //登录 需要刷新一下底部菜单
            reSetTab();
            //设置权限
            requestPermissionsIfAboveM();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
        }
        if (busbean.isPush()) {
            if (!isLogin()) {
                toast("您有新的消息，请登陆后查看");
            } else {
                // Same routing as the launch-extras path in onCreate, except that a null push bean
                // falls through to the notification list.
                if (busbean.getPushMessageBean() != null && !TextUtils.isEmpty(busbean.getPushMessageBean().getType()) && "114324".equals(busbean.getPushMessageBean().getType())
                        && !TextUtils.isEmpty(busbean.getPushMessageBean().getParams())) {//货源推送
                    String[] dat = busbean.getPushMessageBean().getParams().split("=");
                    if (dat.length > 1) {
                        Intent intentLiu = new Intent(QingPiMainActivity.this, HuoYuanDetailActivity.class);
                        intentLiu.putExtra("code", dat[1]);
                        startActivity(intentLiu);
                    }
                } else if (busbean.getPushMessageBean() != null && !TextUtils.isEmpty(busbean.getPushMessageBean().getType()) && "1007".equals(busbean.getPushMessageBean().getType())) {
                    Intent intentLiu = new Intent(QingPiMainActivity.this, WaybillActivity.class);
                    intentLiu.putExtra("flag", 6);
                    startActivity(intentLiu);
                } else if (busbean.getPushMessageBean() != null && !TextUtils.isEmpty(busbean.getPushMessageBean().getType()) && "1008".equals(busbean.getPushMessageBean().getType())) {
                    Intent intentLiu = new Intent(QingPiMainActivity.this, WaybillActivity.class);
                    startActivity(intentLiu);
                } else if (busbean.getPushMessageBean() != null && !TextUtils.isEmpty(busbean.getPushMessageBean().getType()) && "1006".equals(busbean.getPushMessageBean().getType())
                        && !TextUtils.isEmpty(busbean.getPushMessageBean().getParams())) {//运单推送
                    String[] dat = busbean.getPushMessageBean().getParams().split("=");
                    if (dat.length > 1) {
                        Intent intentLiu = new Intent(QingPiMainActivity.this, YunDanActivity.class);
                        intentLiu.putExtra("code", dat[1]);
                        startActivity(intentLiu);
                    }
                } else {
                    startActivity(new Intent(this, NotificationMessageActivity.class));
                }
            }
        }
        // Only this flag combination stops the service that onCreate or a login event started.
        if (busbean.isSdkShangBao() && busbean.getFlag() == 3) {
            stopService(serviceIntent);
        }
    }

    /**
     * 上报轨迹打印日志
     */

    private void onStartTrackCallbackLog(String url, String message, int code) {
        // Posts {"url", "message"} as JSON to the track-log endpoint. Network work runs on the IO
        // scheduler and results come back on the main thread. The response passes through
        // OkGoCompat's code check, and both outcomes are only logged.
        if (!isLogin()) {
            return;
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("url", url);
        obj.addProperty("message", message);
        OkGoCompat.postJson(HttpPath.START_lOCATION_LOG, obj.toString())
                .converter(new JsonConvert<HttpResponse<Object>>() {
                }).adapt(new ObservableBody<HttpResponse<Object>>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object simpleResponse) throws Exception {
                        LogUtils.e("轨迹上报日志成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("轨迹上报日志失败");
                    }
                });
    }

    /**
     * Looks up the service phone for the stored branch code by appending it to the path. On error
     * nothing is written, so any stored "mobilePhone" stays.
     */
    private void getTelephone() {
        HashMap<String, String> map = new HashMap<>();
        OkgoUtils.get(HttpPath.mine_guanyu + "/" + MyPreferenceManager.getString("branchCode", ""), map, new MyStringCallback() {

            @Override
            public void onTransformSuccess(String json) {
                try {
                    // Parsing into JSONObject first makes malformed text throw JSONException
                    // before Gson sees it.
                    JSONObject jsonObject = new JSONObject(json);
                    AboutBean bean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), AboutBean.class);
                    if (bean.getData() != null) {
                        MyPreferenceManager.commitString("mobilePhone", bean.getData().getMobilePhone());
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
     * Asks for the default branch and stores its code in preferences and in ACache.BranchCode. On
     * a parse error or a failed request, it writes whatever ACache.BranchCode currently holds to
     * preferences instead.
     */
    private void getBranchCode() {
        HashMap<String, String> map = new HashMap<>();
        OkgoUtils.getID(HttpPath.PartyGroupGetDefault, map, new MyStringCallback() {

            @Override
            public void onTransformSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getJSONObject throws JSONException when "data" is missing or not an object,
                    // which takes the catch path. If "code" is absent, nothing is written.
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    if (dataObj != null && dataObj.has("code")) {
                        String code = dataObj.optString("code");
                        // optString returns "" for a missing key, so a response without
                        // "telephone" overwrites the stored phone with an empty string.
                        String telephone = dataObj.optString("telephone");
                        MyPreferenceManager.commitString("branchCode", code);
                        MyPreferenceManager.commitString("mobilePhone", telephone);
                        ACache.BranchCode = code;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyPreferenceManager.commitString("branchCode", ACache.BranchCode);
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                MyPreferenceManager.commitString("branchCode", ACache.BranchCode);
            }
        });
    }

    /**
     * 获取省市县
     */
    private void getAddress() {
        // Stores the raw province/area response under "AllAddressBean" only if it parses as a JSON
        // object. Otherwise the previously stored copy is kept.
        HashMap<String, String> map = new HashMap<>();
        OkgoUtils.get(HttpPath.AreaProvince, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                try {
                    //校验是否为合法 JSON
                    JSONObject jsonObject = new JSONObject(json);
                    MyPreferenceManager.commitString("AllAddressBean", json);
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
     * 检查更新
     */
    private void GetAppInfoNew() {
        // Runs only after every requested permission is held. If openUpdate is 0 it uses the Pgyer
        // check, otherwise the server-supplied download link. Null data, bad JSON or a failed
        // request all build a default bean with openUpdate 0 and forceUpdate 0, so the Pgyer check
        // still runs but its prompt can never force an exit.
        HashMap<String, String> map = new HashMap<>();
        OkgoUtils.getID(HttpPath.AppInfoNew, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    AppInfoBean appInfoBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), AppInfoBean.class);
                    if (appInfoBean.getData() != null) {
                        if (appInfoBean.getData().getOpenUpdate() == 0) {//等于0用蒲公英更新，否则用应用宝更新
                            updateForPGYer(appInfoBean);
                        } else {
                            updateForYYB(appInfoBean);
                        }
                    } else {
                        AppInfoBean appInfoBean_p = new AppInfoBean();
                        AppInfoBean.DataBean data_p = new AppInfoBean.DataBean();
                        data_p.setOpenUpdate(0);
                        data_p.setForceUpdate(0);
                        appInfoBean_p.setData(data_p);
                        updateForPGYer(appInfoBean_p);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppInfoBean appInfoBean_p = new AppInfoBean();
                    AppInfoBean.DataBean data_p = new AppInfoBean.DataBean();
                    data_p.setOpenUpdate(0);
                    data_p.setForceUpdate(0);
                    appInfoBean_p.setData(data_p);
                    updateForPGYer(appInfoBean_p);
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                AppInfoBean appInfoBean_p = new AppInfoBean();
                AppInfoBean.DataBean data_p = new AppInfoBean.DataBean();
                data_p.setOpenUpdate(0);
                data_p.setForceUpdate(0);
                appInfoBean_p.setData(data_p);
                updateForPGYer(appInfoBean_p);
            }
        });
    }

    /**
     * 应用宝工具更新
     */
    private void updateForYYB(final AppInfoBean appInfoBean) {
        // Shows the prompt only when AppUtils.compareVersion(server version, installed version)
        // returns exactly 1; any other result does nothing. With forceUpdate 1, both pressing
        // Cancel and finishing the install close this activity.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载新版本");
        progressDialog.setCancelable(false);
        String versionName = AppUtils.getVersion(QingPiMainActivity.this);
        int cha = AppUtils.compareVersion(appInfoBean.getData().getVersion(), versionName);
        if (cha == 1) {
            mAlertDialog = new AlertDialog.Builder(this)
                    .setTitle("更新提示").setMessage(appInfoBean.getData().getContent())
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (appInfoBean.getData().getForceUpdate() == 1) {//强制更新
                                mAlertDialog.dismiss();
                                finish();
                            } else {//不强制
                                mAlertDialog.dismiss();
                            }
                        }
                    })
                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Downloads the file at the server link with OkGo's FileCallback. The
                            // progress dialog is shown from the callback's onStart, not at the
                            // click.
                            OkGo.<File>get(appInfoBean.getData().getLink())
                                    .execute(new FileCallback() {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            toast("下载成功");
                                            progressDialog.dismiss();
                                            PgyUpdateManager.installApk(response.body());
                                            if (appInfoBean.getData().getForceUpdate() == 1) {//强制更新
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onStart(Request<File, ? extends Request> request) {
                                            super.onStart(request);
                                            progressDialog.show();
                                            // A maximum of 100 makes the value set in
                                            // downloadProgress a percentage.
                                            progressDialog.setMax(100);
                                        }

                                        @Override
                                        public void downloadProgress(Progress progress) {
                                            super.downloadProgress(progress);
                                            // Converts bytes to a percent in float. For example,
                                            // 2,500,000 of 10,000,000 bytes gives 25.0, which is
                                            // cast to 25.
                                            progressDialog.setProgress((int) (progress.currentSize * 100.0F / progress.totalSize));
                                        }

                                        @Override
                                        public void onError(Response<File> response) {
                                            super.onError(response);
                                            // On failure only the progress dialog closes; the
                                            // prompt was already dismissed by the button click, so
                                            // no retry is offered.
                                            progressDialog.dismiss();
                                        }
                                    });
                        }
                    })
                    .setCancelable(false).create();
            mAlertDialog.show();
        }
    }

    /**
     * 更新工具
     */
    private void updateForPGYer(final AppInfoBean appInfoBean) {
        // The server bean decides only whether Cancel or a finished install closes the activity;
        // whether an update exists and its release notes come from Pgyer. register() starts the
        // check, and download progress and results arrive through the DownloadFileListener.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载新版本");
        progressDialog.setCancelable(false);

        new PgyUpdateManager.Builder()
                .setUserCanRetry(true)//下载失败是否可以重试
                .setDeleteHistroyApk(true)//检查更新前是否删除非本次下载的apk文件
                .setUpdateManagerListener(new UpdateManagerListener() {
                    @Override
                    public void onUpdateAvailable(final AppBean appBean) {
                        mAlertDialog = new AlertDialog.Builder(QingPiMainActivity.this)
                                .setTitle("更新提示").setMessage(appBean.getReleaseNote())
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // forceUpdate 1 makes Cancel close the activity instead of
                                        // just the prompt.
                                        if (appInfoBean.getData().getForceUpdate() == 1) {//强制更新
                                            mAlertDialog.dismiss();
                                            finish();
                                        } else {//不强制
                                            mAlertDialog.dismiss();
                                        }
                                    }
                                })
                                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The maximum is set to 100 before showing, because
                                        // onProgressUpdate passes its first value straight through
                                        // as the progress.
                                        progressDialog.setMax(100);
                                        progressDialog.show();
                                        PgyUpdateManager.downLoadApk(appBean.getDownloadURL());
                                    }
                                })
                                .setCancelable(false).create();
                        mAlertDialog.show();


                    }

                    @Override
                    public void onNoUpdateAvailable() {
                    }

                    @Override
                    public void checkUpdateFailed(Exception e) {
                    }
                })
                .setDownloadFileListener(new DownloadFileListener() {
                    @Override
                    public void downloadFailed() {
                        Log.e("pgyer", "download apk failed");
                        progressDialog.dismiss();
                    }

                    @Override
                    public void downloadSuccessful(File file) {
                        //下载成功后安装
                        progressDialog.dismiss();
                        PgyUpdateManager.installApk(file);
                        // With forceUpdate 1 the activity closes right after the installer is
                        // launched.
                        if (appInfoBean.getData().getForceUpdate() == 1) {//强制更新
                            finish();
                        }
                    }

                    @Override
                    public void onProgressUpdate(Integer... integers) {
                        // Only the first value reported is used.
                        progressDialog.setProgress(integers[0]);
                    }
                }).register();
    }

    /**
     * Gating applies only with a stored token, type "0" and the total switch on. For example,
     * tapping tab 2 calls getStatus(2); on success it calls getDriverPermission(2), and on success
     * again it shows reverseTaskFragment. The bar highlights the tab at once, while the content
     * waits for both requests. In every other case the fragment switches immediately.
     */
    @Override
    public void onTabSelected(int position) {
        LogUtils.e("onTabSelected" + position);
        String token = MyPreferenceManager.getString("token", "");
        String type = MyPreferenceManager.getString("type", "");
        if (!TextUtils.isEmpty(token) && TextUtils.equals(type, "0") && isTotalOnOff) {//已登录、type 为 0 且总开关开启时才进行权限判断
            if (1 == position) {//拦截
                getStatus(1);
            } else if (2 == position) {//拦截
                getStatus(2);
            } else {
                hideAllAndShowFragment(position);
            }
        } else {
            hideAllAndShowFragment(position);
        }
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {
    }

    /**
     * 监听返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second back press within 2000 ms moves the task to the background instead of
        // finishing. For example, presses at 10,000 and 11,500 ms are 1,500 apart, which is no
        // more than 2,000, so the app goes to the background; a press at 13,000 after a single
        // press at 10,000 only shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(true);
            }
            // Returning true consumes the back key so the default handling never finishes the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 动态权限申请
     */
    private void requestPermissionsIfAboveM() {
        // Builds the set of wanted permissions, and logged-in users also need phone and camera.
        // Any not yet granted go into permissionHintMap. If there are any, they are requested and
        // the update check waits for onRequestPermissionsResult; otherwise the check runs now.
        // Below Android M, permissions are granted at install, so the check runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Map<String, String> map = new HashMap<>();
            map.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
            map.put(Manifest.permission.READ_PHONE_STATE, "读取设备信息");
            map.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写存储");
            map.put(Manifest.permission.READ_EXTERNAL_STORAGE, "读存储");
            // Both location permissions share the label "定位", so a denial of both names it twice.
            map.put(Manifest.permission.ACCESS_COARSE_LOCATION, "定位");
            if (isLogin()) {
                map.put(Manifest.permission.CALL_PHONE, "拨打电话");
                map.put(Manifest.permission.CAMERA, "拍照");
            }
            for (String permission : map.keySet()) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionHintMap.put(permission, map.get(permission));
                }
            }

            if (!permissionHintMap.isEmpty()) {
                final String[] permissions = permissionHintMap.keySet().toArray(new String[0]);
                // The request covers every key in permissionHintMap, including entries left over
                // from earlier calls.
                requestPermissions(permissions, REQUEST_CODE_PERMISSION);
            } else {
                GetAppInfoNew();
            }
        } else {
            GetAppInfoNew();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds the bar with four items in a fixed order that must match the fragments list. Any
     * fragments the system restored into mframe are removed and fresh ones are added in the same
     * transaction. The listener is attached last, so building the items triggers no selection
     * callback.
     */
    private void initTab() {
        String token = MyPreferenceManager.getString("token", "");
        String type = MyPreferenceManager.getString("type", "");
        bottomNavigationBar.clearAll();
        currentTab = 0;
        bottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.icon_home_pre, "首页").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_home)))
                .addItem(new BottomNavigationItem(R.mipmap.icon_task_pre, "正向任务").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_task)))
                .addItem(new BottomNavigationItem(R.mipmap.icon_task_pre, "逆向任务").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_task)))
                .addItem(new BottomNavigationItem(R.mipmap.icon_me_pre, "我的").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_me)))
                .setFirstSelectedPosition(0)
                .initialise();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A recreated screen drops the restored tabs, so only the new ones below are shown.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.mframe) {
                transaction.remove(restored);
            }
        }
        homeFragment = HomeFragment.newInstance();
        taskFragment = TaskFragment.newInstance();
        reverseTaskFragment = ReverseTaskFragment.newInstance();
        personalFragment = PersonalFragment.newInstance();//我的页面
        // Appends rather than replacing, so calling this method a second time would leave eight
        // entries and break the index-to-tab mapping; only onCreate calls it.
        fragments.add(homeFragment);
        fragments.add(taskFragment);
        fragments.add(reverseTaskFragment);
        fragments.add(personalFragment);

        for (Fragment fragment : fragments) {
            if (!fragment.isAdded()) {
                transaction.add(R.id.mframe, fragment);
            }
        }
        // Allowing state loss lets the commit go through even after the state has been saved; the
        // fragments are attached when the transaction runs, ahead of any later show/hide
        // transaction.
        transaction.commitAllowingStateLoss();

        bottomNavigationBar.setTabSelectedListener(this);
    }

    /**
     * Rebuilds the bar items after a login or order event, then selects tab 3 with its callback,
     * which shows the personal fragment because position 3 is never gated. The task fragments are
     * added back only if they are missing from the list; initTab normally has added them already.
     */
    private void reSetTab() {
        String token = MyPreferenceManager.getString("token", "");
        String type = MyPreferenceManager.getString("type", "");
        bottomNavigationBar.clearAll();
        bottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.icon_home_pre, "首页").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_home)))
                .addItem(new BottomNavigationItem(R.mipmap.icon_task_pre, "正向任务").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_task)))
                .addItem(new BottomNavigationItem(R.mipmap.icon_task_pre, "逆向任务").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_task)))
                .addItem(new BottomNavigationItem(R.mipmap.icon_me_pre, "我的").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_me)))
                .setFirstSelectedPosition(0)
                .initialise();
        if (taskFragment == null) {
            taskFragment = TaskFragment.newInstance();
        }
        if (reverseTaskFragment == null) {
            reverseTaskFragment = ReverseTaskFragment.newInstance();
        }
        if (!fragments.contains(taskFragment)) {
            // Inserting at index 1, and at index 2 below, keeps each list index equal to the tab
            // position that hideAllAndShowFragment uses.
            fragments.add(1, taskFragment);
            if (!taskFragment.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.mframe, taskFragment);
                transaction.commitAllowingStateLoss();
            }
        }
        if (!fragments.contains(reverseTaskFragment)) {
            fragments.add(2, reverseTaskFragment);
            if (!reverseTaskFragment.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.mframe, reverseTaskFragment);
                transaction.commitAllowingStateLoss();
            }
        }
        bottomNavigationBar.selectTab(3, true);
    }

    /**
     * Collects the denied permissions and, if there are any, shows one dialog that names them and
     * links to this app's settings page. The update check runs only when nothing was denied, which
     * includes an empty result array such as an interrupted request. The request code is not
     * checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> mList = new LinkedList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                mList.add(permissions[i]);
            }
        }
        if (!mList.isEmpty()) {
            // While a denial dialog is already showing, later results open no new one.
            if (loginOutDialog == null || !loginOutDialog.isShowing()) {

                StringBuilder builder = new StringBuilder();
                for (String mPermission : mList) {
                    // Labels come from permissionHintMap. For example, denied location and camera
                    // build "定位、拍照、" before the trim below.
                    builder.append(permissionHintMap.get(mPermission));
                    builder.append("、");
                }
                // Removes the trailing "、"; mList is not empty, so at least one separator is
                // always there to remove.
                builder.deleteCharAt(builder.length() - 1);
                String content = "未授予必要权限: " + builder.toString() + "，请前往设置页面开启权限";
                loginOutDialog = new MyDialog(this, R.style.CustomDialog, "操作提醒", content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginOutDialog.dismiss();
                        Intent localIntent = new Intent();
                        // This action string opens the system's app-details page, and the
                        // "package" URI selects this app.
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(localIntent);
                    }
                });
                loginOutDialog.show();
            }
        } else {
            GetAppInfoNew();
        }
    }

    /**
     * Removes every pending keep-alive post, which ends the five-minute loop, and drops the
     * EventBus registration made in onStart.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(keepLiveRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    public void CheckstartTrack() {
    }

    /**
     * Hides every fragment and shows the one at the given index in one transaction. The position
     * must be below fragments.size(), or get throws IndexOutOfBoundsException.
     */
    void hideAllAndShowFragment(int postion) {
        final FragmentManager mFragmentManager = getSupportFragmentManager();
        final FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        for (Fragment f : fragments) {
            mTransaction.hide(f);
        }
        mTransaction.show(fragments.get(postion)).commitAllowingStateLoss();
    }

    /**
     * 查询司机是否拥有正向/逆向任务的权限
     */
    public void getDriverPermission(final int postion) {
        // Sends the stored idCard as "driverId". Position 1 uses the forward-task endpoint and any
        // other position the reverse one. Any successful response shows the fragment, whatever its
        // body. On failure, selecting tab 0 with its callback shows the home fragment, and the
        // toast depends on login state.
        String id_idcard = MyPreferenceManager.getString("idCard", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("driverId", id_idcard);
        String appUrl = HttpPath.GET_DRIVER_PERMISSION;
        // Repeats the default assigned above, so only the else branch changes the URL.
        if (postion == 1) {//正向授权
            appUrl = HttpPath.GET_DRIVER_PERMISSION;
        } else {//逆向授权
            appUrl = HttpPath.REVERSE_GET_DRIVER_PERMISSION;
        }
        OkgoUtils.get(appUrl, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                loading(false);
                hideAllAndShowFragment(postion);
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                bottomNavigationBar.selectTab(0, true);
                if (isLogin()) {
                    toast("无此权限，请联系平台客服");
                } else {
                    toast("请先登录");
                }
            }
        });
    }

    /**
     * 查询司机当前状态
     */
    public void getStatus(final int postion) {
        // The first of the two gating checks: it sends the stored idCard and, on any success,
        // moves on to the permission check for the same position. On failure it returns to tab 0
        // and shows an unreviewed-driver or login toast.
        String id_idcard = MyPreferenceManager.getString("idCard", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("idCard", id_idcard);
        OkgoUtils.get(HttpPath.GET_AUTH_STATUS, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                loading(false);
                getDriverPermission(postion);
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                // With its callback enabled, this selection runs onTabSelected(0), which shows the
                // home fragment.
                bottomNavigationBar.selectTab(0, true);
                if (isLogin()) {
                    toast("您注册的司机未审核,请联系平台客服");
                } else {
                    toast("请先登录");
                }
            }
        });
    }

    /**
     * 获取总开关状态
     */
    public void totalOnOff() {
        // Updates isTotalOnOff only when the response has data. A failed request or bad JSON
        // leaves the current value, true by default, so the gating on tabs 1 and 2 stays on.
        HashMap<String, String> map = new HashMap<>();
        OkgoUtils.get(HttpPath.TOTAL_ON_OFF, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    TotalOnOffBean uploadLogWhenLoginBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), TotalOnOffBean.class);
                    if (uploadLogWhenLoginBean.getData() != null) {
                        isTotalOnOff = uploadLogWhenLoginBean.getData().isTotalOnOff();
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
}
