/*
 * Covers the fleet authentication form for user "1", whose record opens as 审核未通过. setUp waits for
 * that record, uploads the legal representative's ID card, and checks that OCR filled in the name,
 * so each test starts from a filled form. The tests then save in three cases: with the face check
 * asked for, with branch QP0532 set to ask for none, and before the required-field settings
 * arrive.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.AuthScreens.click;
import static com.lanvalor.qingdaopijiu.testing.AuthScreens.fields;
import static com.lanvalor.qingdaopijiu.testing.AuthScreens.photo;
import static com.lanvalor.qingdaopijiu.testing.AuthScreens.text;
import static com.lanvalor.qingdaopijiu.testing.Screens.hold;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.lanvalor.qingdaopijiu.Authen.TeamAuthImageActivity;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.AuthScreens;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A fleet's (type "1") authentication, with the face check its branch asks for. */
@RunWith(RobolectricTestRunner.class)
public class TeamAuthActivityTest {

    /**
     * The ID number given to both the ID-card OCR and the face-check photo, so the two carry the
     * same identity.
     */
    private static final String ID = "370211199003152013";

    private TeamAuthActivity screen;

    @Before
    public void setUp() {
        TestApp.setUp();
        // The address tree is prepared before login and before the screen opens.
        AuthScreens.addressTreeLoaded();
        TestApp.logIn("1");
        screen = open("审核未通过");
        // the legal representative's ID card, read by OCR
        AuthScreens.upload(screen, R.id.ll_driver_auth_identification_front_img_group, TeamAuthImageActivity.class,
                R.id.tv_team_auth_image_operate, photo(fields("name", "李海", "identity", ID)));
        assertEquals("李海", text(screen, R.id.et_driver_auth_legal_person));
    }

    /**
     * Builds the screen and waits until the status view shows the given text, which marks the
     * stored record as loaded. That text is 审核未通过 before a submit and 审核中 after it.
     */
    private static TeamAuthActivity open(String status) {
        TeamAuthActivity screen = Robolectric.buildActivity(TeamAuthActivity.class).setup().get();
        TestApp.await("the record to load", () -> status.equals(text(screen, R.id.tv_driver_auth_status)));
        return screen;
    }

    @Test
    public void submitsAfterTheFaceCheckTheBranchAsksFor() {
        // The first save is turned back with a toast asking for the face check. After takeFace,
        // the form submits and the screen finishes.
        click(screen, R.id.btn_driver_auth_save);
        TestApp.await("the face check to be asked", () -> "请先进行身份验证".equals(ShadowToast.getTextOfLatestToast()));
        AuthScreens.takeFace(screen, photo(fields("identity", ID)));
        TestApp.await("the form to be submitted", screen::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());

        // Reopening shows the record under review, with the OCR name and the 海峰运输车队 link-man field
        // kept.
        TeamAuthActivity again = open("审核中");
        assertEquals("李海", text(again, R.id.et_driver_auth_legal_person));
        assertEquals("海峰运输车队", text(again, R.id.et_driver_auth_team_link_man));
    }

    @Test
    public void submitsWithoutAFaceCheckWhenTheBranchAsksNone() {
        // With QP0532's face check off, the save submits directly and no further screen is
        // started.
        AuthScreens.faceCheckOfBranch("QP0532", false);
        click(screen, R.id.btn_driver_auth_save);
        TestApp.await("the form to be submitted", screen::isFinishing);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aSaveBeforeTheRequiredFieldsArriveAsksToWaitInsteadOfClosingTheApp() {
        // Holding findByFieldFrom keeps the required-field settings back, so the early save gets
        // the wait toast.
        Runnable release = hold("/fieldRequiredSetting/findByFieldFrom");
        ActivityController<TeamAuthActivity> controller = Robolectric.buildActivity(TeamAuthActivity.class).setup();
        TeamAuthActivity early = controller.get();
        early.findViewById(R.id.btn_driver_auth_save).performClick();
        assertEquals("字段配置加载中请稍后重试", ShadowToast.getTextOfLatestToast());
        release.run();
        // After release, the record still loads as 审核未通过.
        TestApp.await("the record to load", () -> "审核未通过".equals(text(early, R.id.tv_driver_auth_status)));
        Screens.settle();
        controller.pause().stop().destroy(); // the retry's second record load ends with the screen
    }
}
