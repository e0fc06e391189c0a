/*
 * Hosts the main screen, where a four-item bottom bar swaps the home, HuoYuan, task and personal
 * fragments in one frame by hiding and showing them. Opening the task tab first passes two server
 * checks. On creation it restores saved tracking ids, requests runtime permissions, caches branch,
 * phone and province data in preferences, and routes a push payload from the launching intent to a
 * detail screen. Once permissions are granted it watches location providers, checks for an update
 * through one of two download paths, and starts the AMap track service; the service's lifecycle
 * callbacks feed back into CheckstartTrack to retry. EventBus events repeat the push routing and
 * re-check tracking on out-of-app and in-app signals.
 */
package com.lanvalor.qingdaopijiu.Main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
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

import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceStatusListener;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.OnTrackLifecycleListener;
import com.amap.api.track.TrackParam;
import com.lanvalor.qingdaopijiu.Bean.AboutBean;
import com.lanvalor.qingdaopijiu.Bean.AppInfoBean;
import com.lanvalor.qingdaopijiu.Bean.EventBean;
import com.lanvalor.qingdaopijiu.Bean.PushMessageBean;
import com.lanvalor.qingdaopijiu.Fragment.HomeFragment;
import com.lanvalor.qingdaopijiu.Fragment.HuoYuanFragment;
import com.lanvalor.qingdaopijiu.Fragment.PersonalFragment;
import com.lanvalor.qingdaopijiu.Fragment.TaskFragment;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.User.HuoYuanDetailActivity;
import com.lanvalor.qingdaopijiu.User.YunDanActivity;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.View.MyDialog;
import com.lanvalor.qingdaopijiu.View.SimpleOnTrackLifecycleListener;
import com.lanvalor.qingdaopijiu.Waybill.WaybillActivity;
import com.lanvalor.qingdaopijiu.activity.NotificationMessageActivity;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.services.PlayerMusicService;
import com.lanvalor.qingdaopijiu.utils.ACache;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.pgyersdk.update.DownloadFileListener;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;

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

public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {

    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;
    @BindView(R.id.mframe)
    FrameLayout frameLayout;
    /**
     * The four fragments are created once in getFragments and kept for the activity's life. Tab
     * switches hide and show these same instances instead of recreating them, so each fragment
     * keeps its view state.
     */
    HomeFragment homeFragment;
    HuoYuanFragment huoyuanFragment;
    PersonalFragment personalFragment;
    TaskFragment taskFragment;
    /**
     * Tab-ordered fragments: index 0 home, 1 HuoYuan, 2 task, 3 personal, matching the order the
     * items are added to the bottom bar, since onTabSelected uses the tab position directly as the
     * index.
     */
    private ArrayList<Fragment> list;

    /**
     * Index into list of the fragment now visible. onTabSelected hides it before showing the next
     * one, and getDriverPermission sets it to 2.
     */
    int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Starts an LBSTraceClient trace whose status callback ignores its results; onDestroy
        // stops it again.
        LBSTraceClient.getInstance(this).startTrace(new TraceStatusListener() {
            @Override
            public void onTraceStatus(List<TraceLocation> list, List<LatLng> list1, String s) {

            }
        });
        // Ids saved in preferences, with 0 when none is stored; CheckstartTrack treats 0 or -1 in
        // any of the three as not configured.
        serviceId = MyPreferenceManager.getLong("serviceId",0L);
        terminalId = MyPreferenceManager.getLong("terminalId",0L);
        trackId = MyPreferenceManager.getLong("trackId",0L);
        // The interval and location mode are set once here, before any startTrack call made
        // through the permission flow below.
        aMapTrackClient = new AMapTrackClient(getApplicationContext());
        aMapTrackClient.setInterval(0x003c, 0x0096);
        aMapTrackClient.setLocationMode(1);
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        requestPermissionsIfAboveM();
        bottomNavigationBar.setActiveColor(R.color.white).setInActiveColor(R.color.hometx_color)
                .setBarBackgroundColor(R.color.hometx_color_p);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_RIPPLE);
        bottomNavigationBar.setAutoHideEnabled(true);
        bottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.icon_home_pre, "首页").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_home)))
                .addItem(new BottomNavigationItem(R.mipmap.icon_classify_pre, "货源").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_classify)))
                .addItem(new BottomNavigationItem(R.mipmap.icon_task_pre, "任务").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_task)))
                .addItem(new BottomNavigationItem(R.mipmap.icon_me_pre, "我的").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_me)))
                .setFirstSelectedPosition(0)
                .initialise();
        // list must be built before setDefaultFragment, which reads the homeFragment field that
        // getFragments assigns.
        list = getFragments();
        // Places home with replace, while later tab switches add the other fragments and use
        // hide/show; so index 0 starts out added, matching currentTab 0 and the bar's first
        // selected position.
        setDefaultFragment();
        bottomNavigationBar.setTabSelectedListener(this);
        // With no saved branch code the default branch is fetched, which also stores the phone
        // number; otherwise only the phone for the saved branch is fetched.
        if (TextUtils.isEmpty(MyPreferenceManager.getString("branchCode", ""))) {
            GetBranchCode();
        }else{
            gettelphone();
        }
        // Refreshes the cached province data on every creation, whatever the branch check did.
        getAddress();

        // A push payload can come in through the launching intent. The content text is required
        // and the extras string is optional JSON parsed into PushMessageBean. With no extras, an
        // empty bean carrying only the content is used.
        Intent intent = getIntent();
        String pushExtras = intent.getStringExtra("pushextras");
        String pushContent = intent.getStringExtra("pushecontent");
        if (!TextUtils.isEmpty(pushContent)) {
            PushMessageBean bean = new PushMessageBean();
            if (!TextUtils.isEmpty(pushExtras)) {
                bean = GsonUtil.gsonIntance().gsonToBean(pushExtras, PushMessageBean.class);
            }
            // Set after parsing, so the intent's content string replaces any content that came in
            // the extras JSON.
            bean.setContent(pushContent);
            // Without a login only a toast is shown and no screen opens.
            if (!isLogin()) {
                toast("您有新的消息，请登陆后查看");
            } else {
                // Routing by type. 114324 and 1006 need params, and pass the second '='-separated
                // piece as the code extra: "code=A12" gives "A12", "a=b=c" gives "b", and params
                // with no '=' split to one piece and open nothing. 1007 opens WaybillActivity with
                // flag 6, 1008 opens it with no extra, and any other or empty type opens the
                // notification list.
                if (!TextUtils.isEmpty(bean.getType()) && "114324".equals(bean.getType()) && !TextUtils.isEmpty(bean.getParams())) {
                    String[] split = bean.getParams().split("=");
                    if (split.length > 1) {
                        Intent intent1 = new Intent(this, HuoYuanDetailActivity.class);
                        intent1.putExtra("code", split[1]);
                        startActivity(intent1);
                    }
                }else if (!TextUtils.isEmpty(bean.getType()) && "1007".equals(bean.getType())) {
                    Intent intent1 = new Intent(this, WaybillActivity.class);
                    intent1.putExtra("flag", 6);
                    startActivity(intent1);
                }else if (!TextUtils.isEmpty(bean.getType()) && "1008".equals(bean.getType())) {
                    startActivity(new Intent(this, WaybillActivity.class));
                } else if (!TextUtils.isEmpty(bean.getType()) && "1006".equals(bean.getType()) && !TextUtils.isEmpty(bean.getParams())) {
                    String[] split = bean.getParams().split("=");
                    if (split.length > 1) {
                        Intent intent1 = new Intent(this, YunDanActivity.class);
                        intent1.putExtra("code", split[1]);
                        startActivity(intent1);
                    }
                } else {
                    startActivity(new Intent(this, NotificationMessageActivity.class));
                }
            }

        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case LOCATION_GET:
                if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    showLoactionDialog();
                } else {
                    listenerLocationEnable();
                }
                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBean param) {
        if (param.isOrder()) {
            bottomNavigationBar.selectTab(1, true);
        } else if (param.isLogin()) {
            requestPermissionsIfAboveM();
        } else if(param.isPush()){
            if (!isLogin()) {
                toast("您有新的消息，请登陆后查看");
            } else {
                // Same routing as in onCreate; for example type 1006 with params "code=B7" opens
                // YunDanActivity with code "B7".
                if (param.getPushMessageBean()!=null&&!TextUtils.isEmpty(param.getPushMessageBean().getType())&& "114324".equals(param.getPushMessageBean().getType()) && !TextUtils.isEmpty(param.getPushMessageBean().getParams())) {
                    String[] split = param.getPushMessageBean().getParams().split("=");
                    if (split.length > 1) {
                        Intent intent1 = new Intent(this, HuoYuanDetailActivity.class);
                        intent1.putExtra("code", split[1]);
                        startActivity(intent1);
                    }
                }else if (param.getPushMessageBean()!=null&&!TextUtils.isEmpty(param.getPushMessageBean().getType()) && "1007".equals(param.getPushMessageBean().getType())) {
                    Intent intent1 = new Intent(this, WaybillActivity.class);
                    intent1.putExtra("flag", 6);
                    startActivity(intent1);
                } else if (param.getPushMessageBean()!=null&&!TextUtils.isEmpty(param.getPushMessageBean().getType()) && "1008".equals(param.getPushMessageBean().getType())) {
                    startActivity(new Intent(this, WaybillActivity.class));
                } else if (param.getPushMessageBean()!=null&&!TextUtils.isEmpty(param.getPushMessageBean().getType()) && "1006".equals(param.getPushMessageBean().getType()) && !TextUtils.isEmpty(param.getPushMessageBean().getParams())) {
                    String[] split = param.getPushMessageBean().getParams().split("=");
                    if (split.length > 1) {
                        Intent intent1 = new Intent(this, YunDanActivity.class);
                        intent1.putExtra("code", split[1]);
                        startActivity(intent1);
                    }
                } else {
                    startActivity(new Intent(this, NotificationMessageActivity.class));
                }
            }
        }
        if (param.isOutapp()) {
            // PlayerMusicService is started only if it is not found running under its fully
            // qualified class name. From Android O a service started while the app is in the
            // background has to go through startForegroundService.
            if (!AppUtils.isServiceRunning(this, "com.lanvalor.qingdaopijiu.services.PlayerMusicService")) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    startForegroundService(new Intent(this, PlayerMusicService.class));
                } else {
                    startService(new Intent(this, PlayerMusicService.class));
                }
            }

            // Records the foreground state, then re-checks tracking, which may start, keep or
            // restart the track service with the currently saved ids.
            isInApp = false;
            CheckstartTrack();
        }
        if (param.isInapp()) {
            isInApp = true;
            CheckstartTrack();

        }
    }

    /**
     * Fetches data for the saved branch by appending its code to the path, and stores that data's
     * mobile phone under mobilePhone. A null data part, a parse error or a request error all leave
     * the stored value as it was.
     */
    private void gettelphone() {
        HashMap<String, String> map = new HashMap<>();
        OkgoUtils.get(HttpPath.mine_guanyu+"/" +MyPreferenceManager.getString("branchCode", "") , map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                try {
                    // Parsing into JSONObject first sends malformed text to the catch before Gson
                    // ever sees it.
                    JSONObject jsonObject = new JSONObject(json);
                    AboutBean aboutBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), AboutBean.class);
                    if(aboutBean.getData()!=null){
                        MyPreferenceManager.commitString("mobilePhone", aboutBean.getData().getMobilePhone());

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
     * Asks the server for the default branch. When data has a code field, it stores code as
     * branchCode and telephone as mobilePhone, and keeps the code in ACache.BranchCode; optString
     * yields an empty string for a missing telephone. On a parse error or a request failure,
     * whatever ACache.BranchCode holds is stored as branchCode instead.
     */
    private void GetBranchCode() {
        HashMap<String, String> map = new HashMap<>();
        OkgoUtils.getID(HttpPath.PartyGroupGetDefault, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        if (data.has("code")) {
                            String code = data.optString("code");
                            String telephone = data.optString("telephone");
                            MyPreferenceManager.commitString("branchCode", code);
                            MyPreferenceManager.commitString("mobilePhone", telephone);
                            ACache.BranchCode = code;
                        }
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
     * Stores the province response verbatim under AllAddressBean for other screens to read from
     * preferences. The text is kept only if it parses as a JSON object, and on a request error the
     * earlier cached copy stays.
     */
    private void getAddress() {
        HashMap<String, String> map = new HashMap<>();
        OkgoUtils.get(HttpPath.AreaProvince, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                try {
                    // 仅在返回内容是合法JSON时才缓存
                    new JSONObject(json);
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
     * Chooses the update path from the server's app info: openUpdate 0 uses the Pgyer check, and
     * any other value uses the direct download in updateForYYB. When data is null, the response is
     * not JSON or the request fails, a locally built AppInfoBean with openUpdate and forceUpdate
     * both 0 goes to the Pgyer check, so none of these fallbacks can make an update mandatory.
     */
    private void GetAppInfoNew() {
        HashMap<String, String> map = new HashMap<>();
        OkgoUtils.getID(HttpPath.AppInfoNew, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    AppInfoBean infoBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), AppInfoBean.class);
                    if (infoBean.getData() != null) {
                        if (infoBean.getData().getOpenUpdate()==0) {
                            updateForPGYer(infoBean);
                        }else {
                            updateForYYB(infoBean);

                        }
                    } else {
                        AppInfoBean testBean = new AppInfoBean();
                        AppInfoBean.DataBean testDataBean = new AppInfoBean.DataBean();
                        testDataBean.setOpenUpdate(0);
                        testDataBean.setForceUpdate(0);
                        testBean.setData(testDataBean);
                        updateForPGYer(testBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppInfoBean testBean = new AppInfoBean();
                    AppInfoBean.DataBean testDataBean = new AppInfoBean.DataBean();
                    testDataBean.setOpenUpdate(0);
                    testDataBean.setForceUpdate(0);
                    testBean.setData(testDataBean);
                    updateForPGYer(testBean);
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                AppInfoBean testBean = new AppInfoBean();
                AppInfoBean.DataBean testDataBean = new AppInfoBean.DataBean();
                testDataBean.setOpenUpdate(0);
                testDataBean.setForceUpdate(0);
                testBean.setData(testDataBean);
                updateForPGYer(testBean);
            }
        });
    }

    /**
     * Shared by both update paths. The cancel, download and progress handlers read these fields,
     * so each new check replaces them.
     */
    AlertDialog mAlertDialog;
    ProgressDialog progressDialog;

    /**
     * Offers an update only when AppUtils.compareVersion of the server version against the
     * installed one returns 1; any other result does nothing. The dialog cannot be cancelled by
     * back or an outside touch. With forceUpdate 1, cancelling finishes the activity; otherwise it
     * just closes the dialog. Updating downloads the link through OkGo, shows progress, installs
     * the file with PgyUpdateManager.installApk and finishes the activity when the update is
     * forced.
     */
    private void updateForYYB(final AppInfoBean appInfoBean) {
        // Built before the version check but shown only from the download's onStart.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载新版本");
        progressDialog.setCancelable(false);
        final String currentCode = AppUtils.getVersion(this);
        int ret = AppUtils.compareVersion(appInfoBean.getData().getVersion(), currentCode);
        if (ret == 1) {
            mAlertDialog = new AlertDialog.Builder(this)
                    .setTitle("更新提示")
                    .setMessage(appInfoBean.getData().getContent())
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (appInfoBean.getData().getForceUpdate() == 1) {
                                mAlertDialog.dismiss();
                                finish();
                            } else {
                                mAlertDialog.dismiss();
                            }
                        }
                    })
                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            OkGo.<File>get(appInfoBean.getData().getLink()).execute(new FileCallback() {
                                @Override
                                public void onStart(Request<File, ? extends Request> request) {
                                    super.onStart(request);
                                    progressDialog.show();
                                    progressDialog.setMax(100);
                                }

                                @Override
                                public void onSuccess(Response<File> response) {
                                    toast("下载成功");
                                    progressDialog.dismiss();
                                    File file = response.body();
                                    PgyUpdateManager.installApk(file);
                                    if (appInfoBean.getData().getForceUpdate() == 1) {
                                        finish();
                                    }
                                }

                                @Override
                                public void onError(Response<File> response) {
                                    super.onError(response);
                                    progressDialog.dismiss();
                                    toast("下载失败");
                                }

                                @Override
                                public void downloadProgress(Progress progress) {
                                    super.downloadProgress(progress);
                                    // Percentage of bytes received: 2,500,000 of 10,000,000 gives
                                    // 2,500,000 * 100.0 / 10,000,000 = 25.
                                    int pro = (int) (progress.currentSize * 100.0F / progress.totalSize);
                                    progressDialog.setProgress(pro);
                                }
                            });
                        }
                    })
                    .setCancelable(false)
                    .create();
            mAlertDialog.show();
        }
    }
    /**
     * 蒲公英检测更新
     */
    private void updateForPGYer(final AppInfoBean appInfoBean) {
        // Registers a Pgyer update check, whose results come back through the listener.
        // onUpdateAvailable shows a non-cancelable dialog with the release note, but forced-update
        // handling reads appInfoBean, not the Pgyer AppBean. The positive button shows progress
        // and starts PgyUpdateManager.downLoadApk. The download listener then dismisses progress,
        // installs the file and finishes the activity when forceUpdate is 1. No update or a failed
        // check shows nothing.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载新版本");
        progressDialog.setCancelable(false);

        new PgyUpdateManager.Builder()
                .setUserCanRetry(true)
                .setDeleteHistroyApk(true)
                .setUpdateManagerListener(new UpdateManagerListener() {
                    @Override
                    public void onNoUpdateAvailable() {
                        //没有更新
                    }

                    @Override
                    public void onUpdateAvailable(final AppBean appBean) {
                        mAlertDialog = new AlertDialog.Builder(MainActivity.this)
                                .setTitle("更新提示")
                                .setMessage(appBean.getReleaseNote())
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (appInfoBean.getData().getForceUpdate() == 1) {
                                            mAlertDialog.dismiss();
                                            finish();
                                        } else {
                                            mAlertDialog.dismiss();
                                        }
                                    }
                                })
                                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        progressDialog.setMax(100);
                                        progressDialog.show();
                                        PgyUpdateManager.downLoadApk(appBean.getDownloadURL());
                                    }
                                })
                                .setCancelable(false)
                                .create();
                        mAlertDialog.show();
                    }

                    @Override
                    public void checkUpdateFailed(Exception e) {
                        //更新检测失败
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
                        progressDialog.dismiss();
                        PgyUpdateManager.installApk(file);
                        if (appInfoBean.getData().getForceUpdate() == 1) {
                            finish();
                        }
                    }

                    @Override
                    public void onProgressUpdate(Integer... integers) {
                        // The first vararg value is taken as the percentage, against the max of
                        // 100 set when the download began.
                        progressDialog.setProgress(integers[0]);
                    }
                })
                .register();
    }

    /**
     * Creates fresh fragment instances and also assigns them to the four fields. The list order,
     * with task before personal, must stay in step with the order of the bottom bar items.
     */
    private ArrayList<Fragment> getFragments() {
        homeFragment = HomeFragment.newInstance();
        huoyuanFragment = HuoYuanFragment.newInstance();
        personalFragment = PersonalFragment.newInstance();
        taskFragment = TaskFragment.newInstance();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(huoyuanFragment);
        fragments.add(taskFragment);
        fragments.add(personalFragment);

        return fragments;
    }

    /**
     * commitAllowingStateLoss lets the transaction run even after the state has been saved,
     * accepting that it may be lost on restore.
     */
    private void setDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.mframe, homeFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onTabSelected(int position) {
        StatusBarLightMode(MainActivity.this, false);
        if (list == null || position >= list.size()) return;
        if (2 == position) {
            getStatus();
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        fm.findFragmentById(R.id.mframe);
        Fragment next = list.get(position);
        Fragment current = list.get(currentTab);
        if (next.isAdded()) {
            ft.hide(current).show(next);// 隐藏当前的fragment，显示下一个
        } else {
            ft.hide(current).add(R.id.mframe, next);// 隐藏当前的fragment，add下一个到Activity中
        }
        ft.commitAllowingStateLoss();
        currentTab = position;
    }

    @Override
    public void onTabUnselected(int position) {
        if (list == null || position >= list.size()) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = list.get(position);
        ft.hide(fragment); // 隐藏当前的fragment
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onTabReselected(int position) {
    }

    /**
     * Time of the last back press that showed the exit hint; 0 means none yet.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The three ids hold the values last loaded from preferences, and CheckstartTrack compares
     * them with the saved ones to decide on a restart. isInApp is set from the out-of-app and
     * in-app EventBus flags.
     */
    private AMapTrackClient aMapTrackClient;
    private long serviceId = 0;
    private long terminalId = 0;
    private long trackId = 0;
    private boolean isInApp = true;

    /**
     * Called after permissions are granted, on in-app and out-of-app events, and from the track
     * callbacks for statuses outside the no-retry set. Not running and logged in: reload the ids
     * and start. Running and logged out: stop. Running with unchanged ids: call startTrack again.
     * Running with changed ids: stop, reload and start. Not running and logged out: nothing
     * happens.
     */
    private void CheckstartTrack() {
        /**已登录且服务未启动：读取轨迹参数，参数均不为0或-1时启动轨迹服务*/
        if (isLogin() && !isServiceRunning) {
            serviceId = MyPreferenceManager.getLong("serviceId", 0L);
            terminalId = MyPreferenceManager.getLong("terminalId", 0L);
            trackId = MyPreferenceManager.getLong("trackId", 0L);
            // For example, serviceId 5, terminalId 8 and trackId -1 fail this check, so nothing
            // starts until valid ids are saved.
            if (!(serviceId == 0 || terminalId == 0 || trackId == 0 || serviceId == -1 || terminalId == -1 || trackId == -1)) {
                startTrack();
            }

        }
        /**服务已启动*/
        else if (isServiceRunning) {
            if (!isLogin()) {
                /**未登录，停止位置采集*/
                TrackParam trackParam = new TrackParam(serviceId, terminalId);
                // Stops here use a fresh SimpleOnTrackLifecycleListener, not onTrackListener, so
                // the result does not reach the onStopTrackCallback below and does not set off
                // another CheckstartTrack.
                aMapTrackClient.stopTrack(trackParam, new SimpleOnTrackLifecycleListener());
            } else if (serviceId == MyPreferenceManager.getLong("serviceId", 0L) && terminalId == MyPreferenceManager.getLong("terminalId", 0L) && trackId == MyPreferenceManager.getLong("trackId", 0L)) {
                //参数与原有的相同
                if (!(serviceId == 0 || terminalId == 0 || trackId == 0 || serviceId == -1 || terminalId == -1 || trackId == -1)) {
                    startTrack();
                }
            } else {
                //参数不相同：先停止，再用新的参数启动
                TrackParam trackParam = new TrackParam(serviceId, terminalId);
                aMapTrackClient.stopTrack(trackParam, new SimpleOnTrackLifecycleListener());
                // Reloaded only after the stop above, which has to address the old service and
                // terminal.
                serviceId = MyPreferenceManager.getLong("serviceId", 0L);
                terminalId = MyPreferenceManager.getLong("terminalId", 0L);
                trackId = MyPreferenceManager.getLong("trackId", 0L);
                if (!(serviceId == 0 || terminalId == 0 || trackId == 0 || serviceId == -1 || terminalId == -1 || trackId == -1)) {
                    startTrack();
                }
            }
        }
    }


    /**
     * isServiceRunning is set only by the onTrackListener callbacks; it decides which
     * CheckstartTrack branch runs and whether onDestroy stops the service. isGatherRunning follows
     * the gather callbacks.
     */
    private boolean isServiceRunning;
    private boolean isGatherRunning;
    /**
     * Receives start and stop results for the track service and, because startGather is handed
     * this same listener, the gather results too. Statuses 2005, 2006 and 2007 mark the service
     * running and begin gathering. Failures outside a fixed set of statuses call CheckstartTrack
     * at once; since isServiceRunning has just been set to false, that retry takes the not-running
     * start path.
     */
    private OnTrackLifecycleListener onTrackListener = new SimpleOnTrackLifecycleListener() {
        @Override
        public void onBindServiceCallback(int status, String msg) {
            Log.w(getResources().getString(R.string.app_name), "onBindServiceCallback, status: " + status + ", msg: " + msg);
        }

        @Override
        public void onStartTrackCallback(int status, String msg) {
            Log.w(getResources().getString(R.string.app_name), "onStartTrackCallback, status: " + status + ", msg: " + msg);
            onStartTrackCallbackLog("amap/onStartTrackCallback",status+","+msg);
            if (status == 2005 || status == 2006) {
                // 成功启动
                Toast.makeText(MainActivity.this, "启动服务成功", Toast.LENGTH_SHORT).show();
                isServiceRunning = true;
                // The client gets the current trackId before gathering starts, and the gather
                // result arrives at onStartGatherCallback.
                aMapTrackClient.setTrackId(trackId);
                aMapTrackClient.startGather(onTrackListener);
            }else if (status == 2007) {
                // 服务已经启动
                isServiceRunning = true;
                aMapTrackClient.setTrackId(trackId);
                aMapTrackClient.startGather(onTrackListener);
            } else {
                isServiceRunning = false;
                if (status == 20050 || status == 2017 || status == 2018 || status == 2019 || status == 2020 || status == 2021 || status == 2031) {
                    // 这些状态不重试
                } else {
                    CheckstartTrack();
                }
            }
        }

        @Override
        public void onStopTrackCallback(int status, String msg) {
            Log.w(getResources().getString(R.string.app_name), "调用了服务停止, status: " + status + ", msg: " + msg);
            onStartTrackCallbackLog("amap/onStopTrackCallback",status+","+msg);
            // Only 2014 clears both running flags. Any status outside the no-retry set, 2014
            // included, then calls CheckstartTrack, which starts tracking again if the user is
            // still logged in and the saved ids are valid.
            if (status == 2014) {
                // 成功停止
                isServiceRunning = false;
                isGatherRunning = false;
            }
            if (status == 20050 || status == 2017 || status == 2018 || status == 2019 || status == 2020 || status == 2021 || status == 2031) {
                // 这些状态不重试
            } else {
                CheckstartTrack();
            }

        }

        @Override
        public void onStartGatherCallback(int status, String msg) {
            Log.w(getResources().getString(R.string.app_name), "定位采集开启" + ", status: " + status + ", msg: " + msg);
            // 2010 and 2009 both mark gathering as running; only 2010 shows a toast.
            if (status == 2010) {
                Toast.makeText(MainActivity.this, "定位采集开启成功", Toast.LENGTH_SHORT).show();
                isGatherRunning = true;
            } else if (status == 2009) {
                isGatherRunning = true;
            } else {
                isGatherRunning = false;
                if (status == 20050 || status == 2017 || status == 2018 || status == 2019 || status == 2020 || status == 2021 || status == 2031) {
                    // 这些状态不重试
                } else {
                    CheckstartTrack();
                }
            }
        }

        @Override
        public void onStopGatherCallback(int status, String msg) {
            Log.w(getResources().getString(R.string.app_name), "定位采集停止" + ", status: " + status + ", msg: " + msg);
            // 2013 clears isGatherRunning. As in the other callbacks, statuses outside the set
            // then go through CheckstartTrack again.
            if (status == 2013) {
                isGatherRunning = false;
            }
            if (status == 20050 || status == 2017 || status == 2018 || status == 2019 || status == 2020 || status == 2021 || status == 2031) {
                // 这些状态不重试
            } else {
                CheckstartTrack();
            }
        }
    };

    private void onStartTrackCallbackLog(String id,String datas) {
    }

    /**
     * Builds the request from the current serviceId, terminalId and trackId fields, so callers
     * must load them first. The outcome arrives in onTrackListener.onStartTrackCallback.
     */
    private void startTrack() {
        TrackParam trackParam = new TrackParam(serviceId, terminalId);
        // From Android O a background service needs a foreground notification, so one is attached
        // only on those versions.
        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            trackParam.setNotification(createNotification());
        }
        trackParam.setTrackId(trackId);
        aMapTrackClient.startTrack(trackParam, onTrackListener);
    }

    /**
     * Channel id for the tracking notification. Creating a channel again with an existing id does
     * not add a duplicate, so createNotification can run on every start.
     */
    private static final String CHANNEL_ID_SERVICE_RUNNING = "CHANNEL_ID_SERVICE_RUNNING";

    /**
     * 创建前台Service通知
     *
     * @return
     */
    private Notification createNotification() {
        // Builds the notification shown while tracking runs in the foreground. On Android O and
        // later a low-importance channel is created and the builder is bound to it; below O the
        // builder without a channel is used.
        String CHANNEL_ONE_NAME = "定位轨迹服务";
        Notification notification = null;
        Notification.Builder builder;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID_SERVICE_RUNNING, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID_SERVICE_RUNNING);
        }else{
            builder = new Notification.Builder(getApplicationContext());
        }
        Intent nfIntent = new Intent(this, MainActivity.class);
        // SINGLE_TOP together with CLEAR_TOP makes a tap bring back the existing MainActivity,
        // clearing any screens above it, instead of stacking a new instance.
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, 0)) // 设置PendingIntent
                .setSmallIcon(R.mipmap.ic_launcher_small) // 设置状态栏内的小图标
                .setContentTitle("定位中") // 设置下拉列表里的标题
                .setContentText(getResources().getString(R.string.dingwei));// 设置上下文内容
        notification = builder.build(); // 获取构建好的Notification
        return notification;
    }


    /**
     * Request code for the permission prompt; onRequestPermissionsResult does not check it, so
     * every permission result gets the same handling.
     */
    private static final int REQUEST_CODE_PERMISSION = 1;
    /**
     * Maps each permission found missing at request time to its label, and the denial message is
     * built from these labels.
     */
    private Map<String, String> permissionHintMap = new HashMap<>();

    /**
     * On Android M and later, collects whichever of the seven location, storage, phone-state, call
     * and camera permissions are not yet granted and requests them together; the follow-up runs in
     * onRequestPermissionsResult. When nothing is missing, or below M where permissions are
     * granted at install, it goes straight to the location watch, the update check and
     * CheckstartTrack, the same three steps that follow a full grant.
     */
    private void requestPermissionsIfAboveM() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Map<String, String> allPermissions = new HashMap<>();
            allPermissions.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
            allPermissions.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
            allPermissions.put(Manifest.permission.READ_PHONE_STATE, "读取设备信息");
            allPermissions.put(Manifest.permission.READ_EXTERNAL_STORAGE, "读取设备信息");
            allPermissions.put(Manifest.permission.CALL_PHONE, "拨打电话");
            allPermissions.put(Manifest.permission.CAMERA, "拍照");
            allPermissions.put(Manifest.permission.ACCESS_COARSE_LOCATION, "定位");
            // 把需要使用而没有授权的权限存放在permissionHintMap里
            for (String permission : allPermissions.keySet()) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionHintMap.put(permission, allPermissions.get(permission));
                }
            }
            // 如果需要申请的权限列表不为空，就执行权限申请;
            if (!permissionHintMap.isEmpty()) {
                // 把权限集合转换成数组形式
                requestPermissions(permissionHintMap.keySet().toArray(new String[0]), REQUEST_CODE_PERMISSION);
            } else {
                listenerLocationEnable();
                GetAppInfoNew();
                CheckstartTrack();
            }
        } else {
            listenerLocationEnable();
            GetAppInfoNew();
            CheckstartTrack();
        }
    }


    /**
     * LOCATION_GET is the request code for the location settings screen and is matched in
     * onActivityResult. locationDialog is built once and then reused.
     */
    private LocationManager mLocationManager;
    AlertDialog locationDialog;
    private static final int LOCATION_GET = 56;

    /**
     * Registers locationListener on an enabled provider, preferring GPS over network, with updates
     * at most every 1000 ms and 1 m. The listener acts only in onProviderDisabled, so this
     * registration is what notices location being turned off. With no enabled provider, or neither
     * location permission granted, it shows the location dialog and registers nothing.
     */
    private void listenerLocationEnable() {
        if (mLocationManager != null) {
            List<String> providers = mLocationManager.getProviders(true);
            String locationProvider;
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                //如果是GPS
                locationProvider = LocationManager.GPS_PROVIDER;
            } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                //如果是Network
                locationProvider = LocationManager.NETWORK_PROVIDER;
            } else {
                Log.e("TAG", "没找到提供者");
                showLoactionDialog();
                return;
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                showLoactionDialog();
                return;
            }
            mLocationManager.requestLocationUpdates(locationProvider, 1000, 1, locationListener);
            Log.e("TAG", "定位开关监听");
        }

    }

    /**
     * Only onProviderDisabled has an effect, reopening the location dialog; enable events are only
     * logged and position updates are ignored.
     */
    private LocationListener locationListener = new LocationListener() {
        // Provider的转态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {
            Log.e("TAG", "定位打开" + provider);

        }

        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {
            Log.e("TAG", "定位被关闭了" + provider);
            showLoactionDialog();
        }

        //当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
        @Override
        public void onLocationChanged(Location location) {

        }
    };

    /**
     * Builds the dialog on first use and afterwards only re-shows it, skipping show when it is
     * already visible, so repeated provider-disabled events do not stack dialogs. Exit finishes
     * the activity. Confirm opens location settings for a result, which onActivityResult uses to
     * check again.
     */
    private void showLoactionDialog() {
        if (locationDialog == null) {
            locationDialog = new AlertDialog.Builder(this)
                    .setTitle("缺少定位")
                    .setMessage("请点击确定跳转设置打开定位")
                    .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            locationDialog.dismiss();
                            finish();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, LOCATION_GET);

                            locationDialog.dismiss();

                        }
                    })
                    .create();
        }

        if ((locationDialog != null) && (!locationDialog.isShowing())) {
            locationDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> failPermissions = new LinkedList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                failPermissions.add(permissions[i]);
            }
        }
        if (!failPermissions.isEmpty()) {
            if ((loginOutDialog == null) || (!loginOutDialog.isShowing())) {
                StringBuilder hintBuilder = new StringBuilder();
                for (String permission : failPermissions) {
                    hintBuilder.append(permissionHintMap.get(permission));
                    hintBuilder.append("、");
                }
                hintBuilder.deleteCharAt(hintBuilder.length() - 1);
                String hintMessage = "未授予必要权限: " + hintBuilder.toString() + "，请前往设置页面开启权限";
                loginOutDialog = new MyDialog(MainActivity.this, R.style.CustomDialog, "操作提醒", hintMessage, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loginOutDialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        MainActivity.this.startActivity(intent);
                    }
                });
                loginOutDialog.show();
            }
        } else {
            listenerLocationEnable();
            GetAppInfoNew();
            CheckstartTrack();
        }
    }

    /**
     * Kept in a field so the permission handler can tell whether its dialog is already on screen.
     */
    private MyDialog loginOutDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isServiceRunning) {
            TrackParam trackParam = new TrackParam(serviceId, terminalId);
            aMapTrackClient.stopTrack(trackParam, new SimpleOnTrackLifecycleListener());
        }
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(locationListener);
        }
        LBSTraceClient.getInstance(this).stopTrace();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setStatusBarColor(Activity activity, int statusColor) {
        //如果SDK版本>=21(即5.0)，直接设置状态栏颜色
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            return;
        } else if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void StatusBarLightMode(Activity activity) {

    }

    /**
     * Second step of the task-tab check, reached from getStatus, sending the saved idCard as
     * driverId. On success it shows the task fragment at index 2 and sets currentTab to 2. On
     * failure it selects tab 0 and shows a no-permission or a please-login toast, depending on the
     * login check.
     */
    public void getDriverPermission() {
        String user_id = MyPreferenceManager.getString("idCard", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("driverId", user_id);
        OkgoUtils.get(HttpPath.GET_DRIVER_PERMISSION, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                loading(false);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                fm.findFragmentById(R.id.mframe);
                Fragment next = list.get(2);
                Fragment current = list.get(2);
                if (next.isAdded()) {
                    ft.hide(current).show(next);// 隐藏当前的fragment，显示下一个
                } else {
                    ft.hide(current).add(R.id.mframe, next);// 隐藏当前的fragment，add下一个到Activity中
                }
                ft.commitAllowingStateLoss();
                currentTab = 2;
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                // Moves the bar back to tab 0; by this point onTabSelected has already shown tab
                // 2.
                bottomNavigationBar.selectTab(0, true);
                if(isLogin()) {
                    toast("无此权限，请联系平台客服");
                }else{
                    toast("请先登录");
                }
            }
        });
    }

    /**
     * First step when tab 2 is chosen: it queries the auth status for the saved idCard, and only a
     * successful response leads on to getDriverPermission. On error it returns to tab 0 with a
     * message that depends on the login check. An empty idCard is still sent as the parameter.
     */
    public void getStatus() {
        String idCard = MyPreferenceManager.getString("idCard", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("idCard", idCard);
        OkgoUtils.get(HttpPath.GET_AUTH_STATUS, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                loading(false);
                getDriverPermission();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                bottomNavigationBar.selectTab(0, true);
                if(isLogin()) {
                    toast("您注册的司机未审核,请联系平台客服");
                }else{
                    toast("请先登录");
                }

            }
        });
    }
}
