/*
 * Robolectric tests for the bank card screen. openCard logs in a driver of the given type and
 * builds NewMyCardActivity. One test reads a bound card and unbinds it. The other binds a card: it
 * picks bank, province, city and branch in NewSelectBankActivity, types the card number and phone,
 * and verifies them with the SMS code StubBackend issued in BindCardValidationActivity, using
 * answer to return each screen's result. It then checks the reloaded card screen and the personal
 * page's card count.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.Screens.answer;
import static com.lanvalor.qingdaopijiu.testing.Screens.click;
import static com.lanvalor.qingdaopijiu.testing.Screens.confirm;
import static com.lanvalor.qingdaopijiu.testing.Screens.open;
import static com.lanvalor.qingdaopijiu.testing.Screens.openForResult;
import static com.lanvalor.qingdaopijiu.testing.Screens.row;
import static com.lanvalor.qingdaopijiu.testing.Screens.settle;
import static com.lanvalor.qingdaopijiu.testing.Screens.text;
import static com.lanvalor.qingdaopijiu.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanvalor.qingdaopijiu.Fragment.PersonalFragment;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewMyCardActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    /**
     * Returns the controller rather than the activity, so a test can pause and resume it to reload
     * the card.
     */
    private static ActivityController<NewMyCardActivity> openCard(String driverType) {
        TestApp.logIn(driverType);
        ActivityController<NewMyCardActivity> controller = Robolectric.buildActivity(NewMyCardActivity.class).setup();
        settle();
        return controller;
    }

    @Test
    public void showsTheVerifiedCardAndUnbindsIt() {
        NewMyCardActivity screen = openCard("0").get();
        assertEquals("自然人", text(screen, R.id.tv_account_type));
        assertEquals("中国工商银行股份有限公司青岛香港中路支行", text(screen, R.id.tv_bank_name));
        assertEquals("6222021603001234566", text(screen, R.id.tv_bank_code));
        assertEquals("13900000001", text(screen, R.id.tv_bank_phone));
        // Loading the card also stores its "PCode" in preferences.
        assertEquals("PA0001001", MyPreferenceManager.getString("PCode", ""));

        assertEquals("解绑银行卡", text(screen, R.id.tv_apply));
        click(screen, R.id.tv_apply);
        confirm(R.id.ok_tv3);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新增银行卡", text(screen, R.id.tv_apply));
        // After unbinding, the button switches to adding a card and the card block becomes
        // INVISIBLE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ll_bank_info).getVisibility());
    }

    @Test
    public void bindsACardChosenByBankProvinceCityAndBranchAndVerifiesItBySms() {
        // With driver "2", tapping tv_apply opens the add form.
        ActivityController<NewMyCardActivity> card = openCard("2");
        click(card.get(), R.id.tv_apply);
        NewAddCardActivity form = open(card.get(), NewAddCardActivity.class);
        assertEquals("自然人", text(form, R.id.tv_select_account_type));

        click(form, R.id.tv_select_bank);
        NewSelectBankActivity select = openForResult(form, NewSelectBankActivity.class);
        click(select, R.id.tv_select_bank);
        confirm(0); // 中国工商银行
        click(select, R.id.tv_province);
        confirm(0); // 山东省
        click(select, R.id.tv_city);
        confirm(0); // 青岛市
        click(select, R.id.btn_search);
        row(select.findViewById(R.id.lRrcyclerView), 2).performClick(); // the second branch
        confirm(R.id.ok_tv3);
        // answer returns the selection screen's result to the add form, which then shows the
        // chosen branch.
        answer(form, select);
        assertEquals("中国工商银行股份有限公司青岛崂山支行", text(form, R.id.tv_select_bank));

        type(form, R.id.idcard_num, "6217003800123456786");
        type(form, R.id.idcard_tel, "13900000003");
        click(form, R.id.submit);
        BindCardValidationActivity check = openForResult(form, BindCardValidationActivity.class);
        assertEquals("银联鉴权", text(check, R.id.validation_method));
        click(check, R.id.get_code);
        // The code typed is the one the stub backend issued for the card's phone.
        type(check, R.id.edit_code, StubBackend.sms("13900000003"));
        click(check, R.id.submit);
        assertEquals("绑卡成功", ShadowToast.getTextOfLatestToast());
        answer(form, check);
        assertTrue(form.isFinishing());

        // A pause and resume makes the card screen reload and show the new card.
        card.pause().resume();
        settle();
        assertEquals("中国工商银行股份有限公司青岛崂山支行", text(card.get(), R.id.tv_bank_name));
        assertEquals("6217003800123456786", text(card.get(), R.id.tv_bank_code));
        assertEquals("解绑银行卡", text(card.get(), R.id.tv_apply));
        // The personal page is hosted on its own, and its card count is polled until it reads "1".
        View mine = TaskScreens.host(new PersonalFragment()).getView();
        TestApp.await("我的's card count", () -> "1".equals(TaskScreens.text(mine, R.id.card_num)));
    }
}
