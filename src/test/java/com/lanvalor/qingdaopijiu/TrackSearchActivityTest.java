package com.lanvalor.qingdaopijiu;

import static org.junit.Assert.assertEquals;

import com.lanvalor.qingdaopijiu.services.PlayerMusicServiceTest;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.AuthScreens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrackSearchActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    @Test
    public void findsTheGatheredTrackOnlyWithinTheChosenWindow() throws InterruptedException {
        TestApp.logIn("0");
        PlayerMusicServiceTest.startTracking(TaskScreens.WAREHOUSE);
        Thread.sleep(1100);
        TrackSearchActivity screen = Robolectric.buildActivity(TrackSearchActivity.class).setup().get();

        AuthScreens.click(screen, R.id.activity_track_search_search_points);
        assertEquals("the last hour holds the point", 0, ShadowToast.shownToastCount());

        // both ends at the picker's time, a second or more after the point was gathered: the
        // picker may already be in the next second, so the end is picked as well as the start
        AuthScreens.click(screen, R.id.btn_end);
        AuthScreens.confirmWheels();
        AuthScreens.click(screen, R.id.btn_start);
        AuthScreens.confirmWheels();
        AuthScreens.click(screen, R.id.activity_track_search_search_points);
        assertEquals("未获取到轨迹点", ShadowToast.getTextOfLatestToast());
    }
}
