/*
 * Opens BindCardValidationActivity directly with the extras the card form would send, after the
 * card screen has loaded for the logged-in driver. The small-amount check first asks the stub to
 * pay in an amount. It then rejects that amount plus 0.01 and accepts the exact amount, which sets
 * the wallet's bindStatus to 3. A card number that fails the check is refused before any SMS is
 * sent.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.Screens.click;
import static com.lanvalor.qingdaopijiu.testing.Screens.settle;
import static com.lanvalor.qingdaopijiu.testing.Screens.type;
import static com.lanvalor.qingdaopijiu.testing.Screens.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.StubBackend;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindCardValidationActivityTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    /** The check as the card form opens it, once the card screen has read the member code. */
    private static BindCardValidationActivity open(String driverType, String method, String cardNumber, String phone) {
        TestApp.logIn(driverType);
        // The card screen is opened and left to settle before the check screen is built.
        Robolectric.buildActivity(NewMyCardActivity.class).setup();
        settle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindCardValidationActivity.class)
                .putExtra("validationMethod", method)
                .putExtra("openBank", "招商银行股份有限公司青岛分行")
                .putExtra("bankNumber", cardNumber)
                .putExtra("bankPhone", phone)
                .putExtra("bankCode", "308452000101");
        BindCardValidationActivity screen = Robolectric.buildActivity(BindCardValidationActivity.class, intent).setup().get();
        settle();
        return screen;
    }

    @Test
    public void theSmallAmountCheckRefusesAWrongAmountAndTakesTheOnePaidIn() {
        BindCardValidationActivity screen = open("1", "小额鉴权", "6225885321008765437", "13900000002");
        click(screen, R.id.get_money);
        // The amount the stub paid in is read back from its wallet data, so the test never
        // hard-codes it.
        String paid = wallet("P1002").getAsJsonObject("deposit").get("amount").getAsString();
        type(screen, R.id.et_jingban_yanzheng, StubBackend.sms("13900000002"));

        // BigDecimal adds exactly one cent without floating-point error. For example, a payment of
        // 0.37 is typed as 0.38. toPlainString keeps exponent notation out of the field.
        type(screen, R.id.edit_money, new BigDecimal(paid).add(new BigDecimal("0.01")).toPlainString());
        click(screen, R.id.submit);
        assertEquals("打款金额不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        type(screen, R.id.edit_money, paid);
        click(screen, R.id.submit);
        assertEquals("绑卡成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // Success finishes the screen with RESULT_OK for the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(3, wallet("P1002").get("bindStatus").getAsInt());
    }

    @Test
    public void aCardNumberFailingTheCheckIsRefused() {
        BindCardValidationActivity screen = open("2", "银联鉴权", "6217003800123456787", "13900000003");
        click(screen, R.id.get_code);
        assertEquals("银行卡号有误", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any code is sent: the stub holds no SMS for the phone, and
        // bindStatus stays 0.
        assertNull(StubBackend.sms("13900000003"));
        assertEquals(0, wallet("P1003").get("bindStatus").getAsInt());
    }
}
