/*
 * Keeps the app alive in the background and drives track recording through the AMap track client.
 * onCreate builds a looping MediaPlayer on a raw audio resource, loads saved service, terminal and
 * track ids from preferences, and configures the track client. It then goes foreground with a
 * notification and takes a partial wake lock. Each onStartCommand starts playback on a new thread
 * and calls CheckstartTrack, which starts, restarts or stops tracking based on the login token and
 * the stored ids. The listener's callbacks call CheckstartTrack again for status codes outside a
 * fixed list, and onDestroy stops tracking, playback and the wake lock.
 */
package com.lanvalor.qingdaopijiu.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.OnTrackLifecycleListener;
import com.amap.api.track.TrackParam;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.View.SimpleOnTrackLifecycleListener;
import com.lanvalor.qingdaopijiu.app.BaseApp;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

public class PlayerMusicService extends Service implements MediaPlayer.OnCompletionListener {
    /**
     * Partial wake lock taken in onCreate and released in onDestroy; it stays null if the power
     * service is unavailable, and is set back to null after release.
     */
    PowerManager.WakeLock wakeLock;
    private static String TAG = "PlayerMusicService";
    private MediaPlayer mMediaPlayer;
    private AMapTrackClient aMapTrackClient;
    //服务ID
    private long serviceId = 0;
    //终端ID
    private long terminalId = 0;
    /**
     * The three ids are reloaded from preferences in CheckstartTrack and compared against the
     * values held here to decide whether the running track must be replaced.
     */
    private long trackId = 0;
    private boolean isGatherRunning;
    /**
     * Set to true by onStartTrackCallback on its success codes, and to false on any other start
     * status or on stop status 2014; it decides which branch CheckstartTrack takes and whether
     * onDestroy stops tracking.
     */
    private boolean isServiceRunning;
    /**
     * Written under the instance lock in onDestroy and read in synchronized startPlaySong, so a
     * playback thread that runs after teardown cannot recreate or restart the player.
     */
    private boolean isDestroyed;
    /**
     * Serves as the foreground notification id and, as the decimal string "18", as the channel id,
     * so the channel and the builder must use the same string.
     */
    public static final int NOTIFICATION_ID = 0x12;
    /**
     * Preference keys for the three ids, used in onCreate; CheckstartTrack uses the same literal
     * strings instead.
     */
    String stringServiceId = "serviceId";
    String stringTerminalId = "terminalId";
    String stringTrackId = "trackId";
    String stringMsg = ", msg: ";

    /**
     * Returns null, so the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //在创建时，首先创建一个音乐播放器
        mMediaPlayer = MediaPlayer.create(BaseApp.getContext(), R.raw.mute_voice);
        //设置循环播放
        mMediaPlayer.setLooping(true);
        //设置播放完毕监听器
        mMediaPlayer.setOnCompletionListener(this);
        // Absent ids default to 0; CheckstartTrack treats both 0 and -1 as unset and reads the ids
        // again before starting.
        serviceId = MyPreferenceManager.getLong(stringServiceId,0);
        terminalId = MyPreferenceManager.getLong(stringTerminalId,0);
        trackId = MyPreferenceManager.getLong(stringTrackId,0);
        // Both privacy flags are set before the track client below is constructed.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        // 初始化轨迹服务
        aMapTrackClient = new AMapTrackClient(getApplicationContext());
        // 设置定位间隔、打包周期(均为可选)
        aMapTrackClient.setInterval(20, 600);
        aMapTrackClient.setCacheSize(50);
        aMapTrackClient.setLocationMode(1);
        //设置前台服务
        if (Build.VERSION.SDK_INT < 18) {
            // Below API 18 the service goes foreground with an empty Notification; later releases
            // get the channel and text built below.
            startForeground(NOTIFICATION_ID, new Notification());
        } else {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(
                    getApplicationContext().NOTIFICATION_SERVICE);
            // Notification channels exist only from Android O; on older releases the builder's
            // channel id is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 通道 id 和通道名称
                String CHANNEL_ID = NOTIFICATION_ID + "";
                String CHANNEL_NAME = getString(R.string.app_name) + "运行中";
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                        CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                    getApplicationContext(),
                    NOTIFICATION_ID + "");

            notificationBuilder.setContentTitle(getString(R.string.app_name) + "持续服务中...")
                    .setContentText("如果您有运输中订单不建议关闭应用，否则会影响您订单的运输轨迹")
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.mipmap.ic_launcher_small))
                    .setSmallIcon(R.mipmap.ic_launcher_small)
                    .setWhen(System.currentTimeMillis())
                    .setTicker("您有新的消息")
                    .setAutoCancel(true);


            startForeground(NOTIFICATION_ID, notificationBuilder.build());
        }
        // Acquired without a timeout, so the CPU stays awake until onDestroy releases the lock.
        PowerManager pMManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pMManager != null) {
            wakeLock = pMManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
            wakeLock.acquire();
        }
    }
    /**
     * Any non-empty stored token counts as logged in; a missing token reads as empty.
     */
    public boolean isLogin() {
        String token= MyPreferenceManager.getString("token","");
        return !TextUtils.isEmpty(token);
    }
    /**
     * Reconciles tracking with the stored state. If logged in and not running, it reloads the ids
     * and starts only when none is 0 or -1. If running but logged out, it stops the current track.
     * If running and logged in, it stops, reloads and restarts when any stored id differs, and
     * otherwise starts again with the current ids. If logged out and not running, it does nothing.
     * Example: running with trackId 5 while preferences hold 6 stops the old track and starts
     * track 6.
     */
    private void CheckstartTrack(){
        if (isLogin() && !isServiceRunning) {
            serviceId = MyPreferenceManager.getLong("serviceId",0);
            terminalId = MyPreferenceManager.getLong("terminalId",0);
            trackId = MyPreferenceManager.getLong("trackId",0);
            if (serviceId != 0 && terminalId != 0 && trackId != 0 && serviceId != -1 && terminalId != -1 && trackId != -1) {
                startTrack();
            }
        } else if (isServiceRunning) {
            if (!isLogin()) {
                // The stop goes through a separate SimpleOnTrackLifecycleListener, not
                // onTrackListener, so onStopTrackCallback below is not invoked and
                // isServiceRunning is not changed here.
                aMapTrackClient.stopTrack(new TrackParam(
                                serviceId, terminalId),
                        new SimpleOnTrackLifecycleListener());
            } else {
                // A change in any one of the three ids means a different track, so the old one is
                // stopped with the old ids before the new ones are loaded.
                if (serviceId != MyPreferenceManager.getLong("serviceId",0) ||
                        terminalId != MyPreferenceManager.getLong("terminalId",0) ||
                        trackId != MyPreferenceManager.getLong("trackId",0)) {
                    //停止服务
                    aMapTrackClient.stopTrack(new TrackParam(
                                    serviceId, terminalId),
                            new SimpleOnTrackLifecycleListener());

                    serviceId = MyPreferenceManager.getLong("serviceId",0);
                    terminalId = MyPreferenceManager.getLong("terminalId",0);
                    trackId = MyPreferenceManager.getLong("trackId",0);
                    if (serviceId != 0 && terminalId != 0 && trackId != 0 && serviceId != -1 && terminalId != -1 && trackId != -1) {
                        startTrack();
                    }
                } else {
                    if (serviceId != 0 && terminalId != 0 && trackId != 0 && serviceId != -1 && terminalId != -1 && trackId != -1) {
                        startTrack();
                    }
                }
            }
        }
    }

    /**
     * 监听track状态
     */
    private OnTrackLifecycleListener onTrackListener = new SimpleOnTrackLifecycleListener() {

        // The binding result is only logged, with the app name as tag.
        @Override
        public void onBindServiceCallback(int status, String msg) {
            Log.w(getResources().getString(R.string.app_name), "onBindServiceCallback, status: " + status + stringMsg + msg);
        }


        /**
         * 启动服务回调
         *
         * @param status   错误码
         * @param msg      错误信息
         */
        @Override
        public void onStartTrackCallback(int status, String msg) {
            Log.w(getResources().getString(R.string.app_name), "onStartTrackCallback, status: " + status + ", msg: " + msg);

            // Both success branches set the track id on the client and start gathering with this
            // same listener, so the gather result comes back to onStartGatherCallback.
            if (status == 2005 || status == 2006) {
                // 启动服务成功
                isServiceRunning = true;
                aMapTrackClient.setTrackId(trackId);
                aMapTrackClient.startGather(onTrackListener);
            } else if (status == 2007) {
                // 服务已经启动
                isServiceRunning = true;
                aMapTrackClient.setTrackId(trackId);
                aMapTrackClient.startGather(onTrackListener);
            } else {
                // 服务启动失败
                isServiceRunning = false;
                // Codes in this list end the chain. Any other failure calls CheckstartTrack,
                // which, with isServiceRunning now false, calls startTrack again if the user is
                // logged in and the ids are valid.
                if (status == 20050 || status == 2017 || status == 2018 || status == 2019 || status == 2020 || status == 2021 || status == 2031) {

                } else {
                    CheckstartTrack();
                }
            }
        }

        /**
         * 停止服务回调
         *
         * @param status      错误码
         * @param msg         错误信息
         */
        @Override
        public void onStopTrackCallback(int status, String msg) {
            Log.w(getResources().getString(R.string.app_name), "调用了服务停止" + ", status: " + status + ", msg: " + msg);
            // Only status 2014 clears the running flag; other stop statuses leave it unchanged.
            if (status == 2014) {
                isServiceRunning = false;
            }
            // Same stop list as in the start callback. Example: a stop with 2014 while still
            // logged in with valid ids runs CheckstartTrack, which then starts tracking again.
            if (status == 20050 || status == 2017 || status == 2018 || status == 2019 || status == 2020 || status == 2021 || status == 2031) {

            } else {
                CheckstartTrack();
            }
        }

        /**
         * 开启采集回调
         *
         * @param status   错误码
         * @param msg      错误信息
         */
        @Override
        public void onStartGatherCallback(int status, String msg) {
            Log.w(getResources().getString(R.string.app_name), "定位采集开启" + ", status: " + status + ", msg: " + msg);
            // Statuses 2009 and 2010 need no action; any other code outside the list re-runs
            // CheckstartTrack.
            if (status == 2010 || status == 2009) {
                // 定位采集开启成功
            } else {
                if (status == 20050 || status == 2017 || status == 2018 || status == 2019 || status == 2020 || status == 2021 || status == 2031) {

                } else {
                    CheckstartTrack();
                }
            }
        }

        /**
         * 停止采集回调
         *
         * @param status     错误码
         * @param msg        错误信息
         */
        @Override
        public void onStopGatherCallback(int status, String msg) {
            Log.w(getResources().getString(R.string.app_name), "定位采集停止" + ", status: " + status + ", msg: " + msg);
            // Any stop-gather status outside the list re-runs CheckstartTrack.
            if (status == 20050 || status == 2017 || status == 2018 || status == 2019 || status == 2020 || status == 2021 || status == 2031) {

            } else {
                CheckstartTrack();
            }
        }

    };

    private void onStartTrackCallbackLog(String url, String message, int status) {
    }

    // 启动轨迹服务
    private void startTrack() {
        Log.e("TAG", "startTrack");
        // The track id goes on the parameter here and is set again on the client in
        // onStartTrackCallback before gathering starts.
        TrackParam trackParam = new TrackParam(serviceId, terminalId);
        trackParam.setTrackId(trackId);
        aMapTrackClient.startTrack(trackParam, onTrackListener);
    }
    /**
     * Playback starts on a new thread while tracking is checked on the calling thread.
     * START_STICKY asks the system to recreate the service if it is killed, and each start command
     * re-runs both steps.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //在onStartCommand方法里面启动音乐播放
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                startPlaySong();
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
        CheckstartTrack();
        return START_STICKY;
    }

    /**
     * 启动播放
     */
    private synchronized void startPlaySong() {
        // Returns early once onDestroy has set the flag, so no player is created or started after
        // teardown.
        if (isDestroyed) {
            return;
        }
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(BaseApp.getContext(), R.raw.mute_voice);
            mMediaPlayer.start();
            Log.d(TAG, "启动后台播放音乐");
        } else {
            mMediaPlayer.start();
            Log.d(TAG, "重启后台播放音乐");
        }
    }

    /**
     * Tracking is stopped while the ids are still set. The service is marked destroyed under the
     * lock so pending playback threads bail out. Then the player is paused, stopped and released,
     * the foreground notification is removed, and the wake lock is released if held.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //停止追踪
        if(isServiceRunning){
            aMapTrackClient.stopTrack(new TrackParam(serviceId, terminalId), new SimpleOnTrackLifecycleListener());
        }
        synchronized (this) {
            isDestroyed = true;
        }
        mMediaPlayer.pause();
        //在销毁Service的时候，释放播放器
        stopPlaySong();
        stopForeground(true);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Shares the instance lock with startPlaySong so release cannot interleave with a start; the
     * field is nulled so later calls see that the player is gone.
     */
    private synchronized void stopPlaySong() {
        //先判断播放器是不是为空
        if (mMediaPlayer != null) {
            //先停止播放
            mMediaPlayer.stop();
            //再释放占用的资源
            mMediaPlayer.release();
            //最后把播放器置空
            mMediaPlayer = null;
        }

    }

    /**
     * Restarts playback through startPlaySong, which does nothing once the service is destroyed.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        //播放完毕之后依然重新开始
        startPlaySong();
    }
}
