package com.lanvalor.qingdaopijiu.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.amap.api.track.AMapTrackClient;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayerMusicServiceTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    /**
     * The track service started as the main screen starts it for a logged-in driver
     * (startForegroundService), gathering the driver's terminal (the ids me_center gave at login);
     * a fix of the AMap location SDK is fed to its track client. The service, for stopService.
     */
    public static ServiceController<PlayerMusicService> startTracking(double[] where) {
        // Robolectric's media player plays what it is told the length of: the silent clip, 0.1 s.
        ShadowMediaPlayer.setMediaInfoProvider(clip -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ServiceController<PlayerMusicService> service = Robolectric.buildService(PlayerMusicService.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayerMusicService.class)).create().startCommand(0, 1);
        TaskScreens.fix(ReflectionHelpers.getField(service.get(), "aMapTrackClient"), where, "");
        return service;
    }

    @Test
    public void gathersTheDriversTrackInTheForegroundUntilStopped() {
        TestApp.logIn("0");
        ServiceController<PlayerMusicService> service = startTracking(TaskScreens.WAREHOUSE);
        assertTrue(AMapTrackClient.isGathering(1001, 2001));
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("青啤司机持续服务中...", shown.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        service.destroy();
        TestApp.await("the track service stopped", () -> !AMapTrackClient.isGathering(1001, 2001));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
