/*
 * Hosts the main screen: a three-tab bottom bar that swaps HomeFragment, HuoYuanFragment and
 * PersonalFragment inside one frame, plus an AMapTrackClient that runs tracking under ids read
 * from MyPreferenceManager. onCreate loads serviceId, terminalId and trackId, creates the client,
 * then calls requestPermissionsIfAboveM, which either asks for missing runtime permissions or
 * starts, stops or restarts tracking. onRequestPermissionsResult and any Integer posted on
 * EventBus rerun the same decision. isServiceRunning and isGatherRunning change only in
 * onTrackListener as the client's asynchronous callbacks arrive. It also fetches a branch code
 * when none is saved, and finishes only on a second back press within two seconds.
 */
package com.lanvalor.qingdaopijiu.Main;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.OnTrackLifecycleListener;
import com.amap.api.track.TrackParam;
import com.lanvalor.qingdaopijiu.Fragment.HomeFragment;
import com.lanvalor.qingdaopijiu.Fragment.HuoYuanFragment;
import com.lanvalor.qingdaopijiu.Fragment.PersonalFragment;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.View.MyDialog;
import com.lanvalor.qingdaopijiu.View.SimpleOnTrackLifecycleListener;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnTabSelectedListener so the bar, once setTabSelectedListener(this) runs in onCreate,
 * reports tab changes to onTabSelected and onTabUnselected.
 */
public class MainActivityTest extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {
    /**
     * Index of the tab currently shown. It starts at 1 to match setFirstSelectedPosition(1) and
     * setDefaultFragment(), which both open huoyuanFragment. onTabSelected hides list.get(currentTab), so
     * changing one of these three without the others hides the wrong fragment.
     */
    int currentTab = 1;
    /**
     * Injected by ButterKnife.bind(this) in onCreate, so it is null before that call.
     */
    @BindView(R.id.mframe)
    FrameLayout frameLayout;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;

    /**
     * The three fragments are created in getFragments and are the same instances held in list;
     * huoyuanFragment is also the one setDefaultFragment puts in the frame.
     */
    HuoYuanFragment huoyuanFragment;
    HomeFragment homeFragment;
    PersonalFragment personalFragment;
    /**
     * Position in this list equals the tab position, 0 to 2, in the order the bar items are added.
     */
    private ArrayList<Fragment> list; //存放fragment


    //Trace service parameters
    private long serviceId = 0L;
    /**
     * Loaded from preferences in onCreate with 0 as the default; 0 means unset, and every start or
     * restart branch needs all three ids to be non-zero.
     */
    private long terminalId = 0L;
    private long trackId = 0L;


    //Define variables to record the status of each operation, which are
    // used to control the interface display state and method call status.
    private boolean isServiceRunning;
    /**
     * Both flags start false for each new activity instance. isServiceRunning chooses between the
     * first-start and restart branches and decides whether onDestroy stops the track.
     */
    private boolean isGatherRunning;

    //AMapTrackClient for track interactions, Trace interfaces that
    // are executed asynchronously, result via listener
    private AMapTrackClient aMapTrackClient;

    /**
     * Used both to create the channel and to build the notification on Android O and above, so the
     * two must name the same channel.
     */
    private static final String CHANNEL_ID_SERVICE_RUNNING = "CHANNEL_ID_SERVICE_RUNNING";
    /**
     * Passed to requestPermissions; onRequestPermissionsResult receives it back but does not
     * compare it.
     */
    private static final int REQUEST_CODE_PERMISSION = 1;
    /**
     * Kept in a field so a permission result that arrives while the dialog is still showing does
     * not open a second one.
     */
    private MyDialog loginOutDialog;
    private Rationale mRationale = new Rationale() {
        @Override
        public void showRationale(Context context, Object data, RequestExecutor executor) {

        }
    };
    /**
     * Shared by startTrack, by startGather below and by the token-less stopTrack calls. Only the
     * status codes tested here change the flags; any other status leaves them as they were.
     */
    private OnTrackLifecycleListener onTrackListener = new SimpleOnTrackLifecycleListener() {
        @Override
        public void onStartTrackCallback(int status, String msg) {
            if (status == 2005 || status == 2006) {
                // The Trace service started; start gathering with the saved trackId.
                isServiceRunning = true;

                // The trackId must be set before startGather so that gathering runs under the
                // stored track.
                aMapTrackClient.setTrackId(trackId);
                aMapTrackClient.startGather(onTrackListener);

            } else if (status == 2007) {
                // This status marks the service as running but does not start gathering from here.
                isServiceRunning = true;
            }
        }

        @Override
        public void onStopTrackCallback(int status, String msg) {
            // Clearing both flags sends the next requestPermissionsIfAboveM call down the
            // first-start branch.
            if (status == 2014) {
                isServiceRunning = false;
                isGatherRunning = false;
            }
        }

        @Override
        public void onStartGatherCallback(int status, String msg) {
            if (status == 2010) {
                isGatherRunning = true;
            } else if (status == 2009) {
                isGatherRunning = true;
            }
        }

        @Override
        public void onStopGatherCallback(int status, String msg) {
            if (status == 2013) {
                isGatherRunning = false;
            }
        }

        @Override
        public void onBindServiceCallback(int status, String msg) {
        }
    };

    /**
     * Holds only permissions found missing, with their labels for the denial dialog. Entries are
     * added but never removed here, so after one missing permission every later
     * requestPermissionsIfAboveM call takes the request path, and tracking then starts from
     * onRequestPermissionsResult.
     */
    private Map<String, String> permissionHintMap = new HashMap();
    /**
     * Time of the last back press that showed the toast. Starting at 0 makes the first press
     * always show the toast.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Needed for onEventMainThread to receive events; it is matched by unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        serviceId = MyPreferenceManager.getLong("serviceId", 0L);
        terminalId = MyPreferenceManager.getLong("terminalId", 0L);
        trackId = MyPreferenceManager.getLong("trackId", 0L);
        // Created before requestPermissionsIfAboveM because that call may immediately start or
        // stop tracking through this client.
        aMapTrackClient = new AMapTrackClient(getApplicationContext());
        requestPermissionsIfAboveM();


        bottomNavigationBar.setActiveColor(R.color.white)
                .setInActiveColor(R.color.black)
                .setBarBackgroundColor(R.color.colorred);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_RIPPLE);
        bottomNavigationBar.setAutoHideEnabled(true);
        // Items are added in the same order as getFragments fills list, so the tab position
        // indexes list directly.
        bottomNavigationBar
                .addItem(new BottomNavigationItem(R.mipmap.icon_home_pre, "首页")
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_home)))
                .addItem(new BottomNavigationItem(R.mipmap.icon_classify_pre, "货源")
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_classify)))
                .addItem(new BottomNavigationItem(R.mipmap.icon_me_pre, "我的")
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_me)))
                .setFirstSelectedPosition(1)
                //默认选中的item
                .initialise();
        // list must exist before setDefaultFragment, which uses huoyuanFragment, and before the
        // listener is attached, since both tab callbacks index into list.
        list = getFragments();
        setDefaultFragment(); //设置默认Fragment

        bottomNavigationBar.setTabSelectedListener(this);


        // Fetches only when no branch code is stored; if the request fails nothing is saved, so
        // the next onCreate tries again.
        if (TextUtils.isEmpty(MyPreferenceManager.getString("branchCode", "")))
            GetBranchCode();

    }

    private void GetBranchCode() {
        HashMap<String, String> map = new HashMap<>();
        // Sends an empty parameter map to HttpPath.PartyGroupGetDefault and stores the code field
        // of the response's data object.
        OkgoUtils.getID(HttpPath.PartyGroupGetDefault, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String response) {
                JSONObject jsonObject = null;
                try {
                    // getJSONObject throws JSONException when data is missing or is not an object;
                    // the catch below turns that into a logged stack trace, so nothing is stored.
                    jsonObject = new JSONObject(response).getJSONObject("data");
                    if (jsonObject != null && jsonObject.has("code")) {
                        MyPreferenceManager.commitString("branchCode", jsonObject.optString("code"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean error) {

            }
        });

    }

    /**
     * @return 得到所有的fragment
     */
    private ArrayList<Fragment> getFragments() {
        // Creates new instances on each call; onCreate calls this once.
        homeFragment = HomeFragment.newInstance();
        huoyuanFragment = HuoYuanFragment.newInstance();
        personalFragment = PersonalFragment.newInstance();

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(huoyuanFragment);
        fragments.add(personalFragment);
        return fragments;
    }

    /**
     * 默认选中的Fragment布局
     */
    private void setDefaultFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace makes huoyuanFragment the only fragment in the frame. The other two are added
        // later by onTabSelected on their first selection and are then toggled with hide and show.
        fragmentTransaction.replace(R.id.mframe, huoyuanFragment);
        fragmentTransaction.commit(); //提交
    }

    @Override
    public void onTabSelected(int position) {
        // Selecting tab 1 or 2 calls the two-argument StatusBarLightMode with false; tab 0 leaves
        // the status bar as it is.
        if (position != 0) StatusBarLightMode(this,
                false);
        // 通过用户点击一个tab的位置，position是0，1，2
        if (list != null && position < list.size()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();//开启事务
            fm.findFragmentById(R.id.mframe);
            Fragment mfragment1 = list.get(position);
            // Example: currentTab is 1 and the user taps tab 2. huoyuanFragment is hidden, and
            // personalFragment is not yet added, so it is added to the frame; currentTab becomes
            // 2. Tapping tab 0 next hides personalFragment and adds homeFragment.
            Fragment mfragment2 = list.get(currentTab);
            if (mfragment1.isAdded()) {
                ft.hide(mfragment2).show(mfragment1);
            } else {
                ft.hide(mfragment2).add(R.id.mframe, mfragment1);
            }
            // commitAllowingStateLoss lets a tab change made after the state is saved go through
            // without an exception, at the cost of that change possibly not being restored.
            ft.commitAllowingStateLoss();
            // Updated only after the commit, so the next selection hides the fragment shown now.
            currentTab = position;
        }
    }


    @Override
    public void onTabUnselected(int position) {
        if (list != null && position < list.size()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fragment = list.get(position);
            // Hides the tab being left, as onTabSelected also does through list.get(currentTab).
            ft.hide(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: a press at 10000 ms shows the toast and sets exitTime to 10000. A press at
            // 11500 ms is 1500 ms later, so the activity finishes. A press at 12500 ms instead is
            // more than 2000 ms later and shows the toast again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back press, so the default handling does not finish the
            // activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //1.权限申请
    private void andPermissiom() {
        // Asks for camera, phone-state and storage permissions through AndPermission. The granted
        // and denied callbacks are empty, so the outcome changes nothing here.
        AndPermission.with(this)
                .runtime()
                .permission(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .rationale(mRationale)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {

                    }

                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                    }

                })
                .start();
    }

    //1.createNotification(): This method creates a notification channel and a notification.
    private Notification createNotification() {
        Notification.Builder builder;
        // createNotificationChannel with an id that already exists does not create a second
        // channel, so repeated calls reuse the same one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_SERVICE_RUNNING,
                    "app service", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            //前台服务通知涉及到一个channelId，对应的是上面创建的通知渠道。
            builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID_SERVICE_RUNNING);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        // Tapping the notification opens MainActivity; SINGLE_TOP with CLEAR_TOP brings an
        // existing instance forward instead of stacking a new one.
        Intent nfIntent = new Intent(this, MainActivity.class);
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, 0))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("猎鹰sdk运行中")
                .setContentText("猎鹰sdk运行中");
        return builder.build(); // 获取构建好的Notification
    }

    /**
     * On Android M and above, request the missing permissions first;
     * otherwise start, stop or restart the trace service as needed.
     */
    private void requestPermissionsIfAboveM() {
        // Runtime permissions exist only from M on. Below M the else branch runs the same start
        // decision directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Map<String, String> permissionMap = new HashMap();
            permissionMap.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
            permissionMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
            permissionMap.put(Manifest.permission.READ_PHONE_STATE, "读取设备信息");
            permissionMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, "读取设备信息");
            permissionMap.put(Manifest.permission.CALL_PHONE, "拨打电话");
            permissionMap.put(Manifest.permission.CAMERA, "拍照");
            permissionMap.put(Manifest.permission.ACCESS_COARSE_LOCATION, "定位");


            // Copies each of the seven permissions that is not granted, together with its label,
            // into permissionHintMap.
            Set<String> keys = permissionMap.keySet();
            for (String key : keys) {
                if (checkSelfPermission(key) != PackageManager.PERMISSION_GRANTED) {
                    permissionHintMap.put(key, permissionMap.get(key));
                }
            }

            if (!permissionHintMap.isEmpty()) {
                // The result comes back in onRequestPermissionsResult, which runs the same start,
                // stop or restart decision once everything is granted.
                requestPermissions(permissionHintMap.keySet().toArray(new String[0]), REQUEST_CODE_PERMISSION);
            } else {

                //开启服务
                if (!isServiceRunning && serviceId != 0 && terminalId != 0 && trackId != 0) {//首次登录上传
                    startTrack();
                } else if (isServiceRunning && serviceId != 0 && terminalId != 0 && trackId != 0) {//已经登录上传
                    // Tracking is running but no token is stored, so the track is stopped with
                    // onTrackListener and onStopTrackCallback clears both flags. The return skips
                    // the id comparison.
                    if (TextUtils.isEmpty(MyPreferenceManager.getString("token", ""))) {
                        aMapTrackClient.stopTrack(new TrackParam(serviceId, terminalId), onTrackListener);
                        return;
                    }
                    // Example: the running track was started with serviceId 5 and preferences now
                    // hold 6. The old track is stopped with a listener that does not touch the
                    // flags, all three ids are reloaded, and startTrack runs with the new ones. If
                    // no id changed, nothing happens.
                    if (serviceId != MyPreferenceManager.getLong("serviceId", 0L) ||
                            terminalId != MyPreferenceManager.getLong("terminalId", 0L) ||
                            trackId != MyPreferenceManager.getLong("trackId", 0L)) {
                        aMapTrackClient.stopTrack(new TrackParam(serviceId, terminalId), new SimpleOnTrackLifecycleListener());
                        serviceId = MyPreferenceManager.getLong("serviceId", 0L);
                        terminalId = MyPreferenceManager.getLong("terminalId", 0L);
                        trackId = MyPreferenceManager.getLong("trackId", 0L);
                        startTrack();
                    }
                }

            }
        } else {

            //开启服务
            if (!isServiceRunning && serviceId != 0 && terminalId != 0 && trackId != 0) {//首次登录上传
                // Same decision as the M-and-above branch. When any id is 0, neither branch runs
                // and tracking stays off.
                startTrack();
            } else if (isServiceRunning && serviceId != 0 && terminalId != 0 && trackId != 0) {//已经登录上传
                if (TextUtils.isEmpty(MyPreferenceManager.getString("token", ""))) {
                    aMapTrackClient.stopTrack(new TrackParam(serviceId, terminalId), onTrackListener);
                    return;
                }
                if (serviceId != MyPreferenceManager.getLong("serviceId", 0L) ||
                        terminalId != MyPreferenceManager.getLong("terminalId", 0L) ||
                        trackId != MyPreferenceManager.getLong("trackId", 0L)) {
                    aMapTrackClient.stopTrack(new TrackParam(serviceId, terminalId), new SimpleOnTrackLifecycleListener());
                    serviceId = MyPreferenceManager.getLong("serviceId", 0L);
                    terminalId = MyPreferenceManager.getLong("terminalId", 0L);
                    trackId = MyPreferenceManager.getLong("trackId", 0L);
                    startTrack();
                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> permissionList = new LinkedList<>();
        // permissions and grantResults are parallel arrays, so index i pairs a permission with its
        // result.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permissions[i]);
            }
        }

        if (!permissionList.isEmpty()) {
            if (loginOutDialog == null || !loginOutDialog.isShowing()) {
                StringBuilder messageBuilder = new StringBuilder();
                for (String key : permissionList) {
                    // Labels come from permissionHintMap, which holds every permission that was
                    // requested.
                    messageBuilder.append(permissionHintMap.get(key));
                    messageBuilder.append("、");
                }
                // Removes the separator added after the last label. Example: denied labels A and B
                // build "A、B、", which becomes "A、B".
                messageBuilder.deleteCharAt(messageBuilder.length() - 1);
                String text = "未授予必要权限: " + messageBuilder.toString() + "，请前往设置页面开启权限";
                loginOutDialog = new MyDialog(MainActivityTest.this, R.style.CustomDialog, "操作提醒", text, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Dismisses the dialog, then opens this app's details page in system
                        // settings, where the user can grant permissions by hand.
                        loginOutDialog.dismiss();
                        //引导用户到设置中去进行设置
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", MainActivityTest.this.getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);

                    }
                });
                loginOutDialog.show();
            }
        } else {

            //开启服务
            if (!isServiceRunning && serviceId != 0 && terminalId != 0 && trackId != 0) {//首次登录上传
                // All requested permissions were granted, so the same start, stop or restart
                // decision runs. After a denial it does not run, and tracking stays off.
                startTrack();
            } else if (isServiceRunning && serviceId != 0 && terminalId != 0 && trackId != 0) {//已经登录上传
                if (TextUtils.isEmpty(MyPreferenceManager.getString("token", ""))) {
                    aMapTrackClient.stopTrack(new TrackParam(serviceId, terminalId), onTrackListener);
                    return;
                }
                if (serviceId != MyPreferenceManager.getLong("serviceId", 0L) ||
                        terminalId != MyPreferenceManager.getLong("terminalId", 0L) ||
                        trackId != MyPreferenceManager.getLong("trackId", 0L)) {
                    aMapTrackClient.stopTrack(new TrackParam(serviceId, terminalId), new SimpleOnTrackLifecycleListener());
                    serviceId = MyPreferenceManager.getLong("serviceId", 0L);
                    terminalId = MyPreferenceManager.getLong("terminalId", 0L);
                    trackId = MyPreferenceManager.getLong("trackId", 0L);
                    startTrack();
                }
            }
        }
    }

    /**
     * Start tracking
     */
    private void startTrack() {
        // Uses the current serviceId and terminalId; trackId is applied later in
        // onStartTrackCallback, before gathering starts.
        TrackParam trackParam = new TrackParam(serviceId, terminalId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O and above need a notification for the foreground service
            trackParam.setNotification(createNotification());
        }

        // The result is delivered to onTrackListener
        aMapTrackClient.startTrack(trackParam, onTrackListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        //退出时停止服务
        if (isServiceRunning) {
            // Uses a listener that does not touch the flags, since the activity is being
            // destroyed.
            aMapTrackClient.stopTrack(new TrackParam(serviceId, terminalId), new SimpleOnTrackLifecycleListener());
        }
    }

    /**
     * Any Integer posted to the default EventBus reruns the permission and tracking decision on
     * the main thread; the value itself is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Integer indexRefresh) {
        requestPermissionsIfAboveM();
    }

    /**
     * Overridden with an empty body, so a call to the one-argument version does nothing for this
     * activity.
     */
    @Override
    public void StatusBarLightMode(Activity activity) {

    }

    /**
     * The statusColor argument is not used. From Lollipop on the status bar becomes transparent
     * with content laid out beneath it; on KitKat the translucent-status flag is set instead.
     */
    @Override
    public void setStatusBarColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            //清除透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //内容延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the setStatusBarColor call that follows
            // would have no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
