/*
 * Exercises the bank card list in AddCardActivity and its add form. The list holds two cards, and
 * the tests set one as default, delete cards down to none, reject an invalid card number, and add
 * a card read from a photo. The activity controller is kept so that, after the form closes, a
 * pause and resume makes the list reload. The stored card is then checked in the stub's wallet
 * data.
 */
package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.Screens.click;
import static com.lanvalor.qingdaopijiu.testing.Screens.confirm;
import static com.lanvalor.qingdaopijiu.testing.Screens.open;
import static com.lanvalor.qingdaopijiu.testing.Screens.row;
import static com.lanvalor.qingdaopijiu.testing.Screens.settle;
import static com.lanvalor.qingdaopijiu.testing.Screens.text;
import static com.lanvalor.qingdaopijiu.testing.Screens.type;
import static com.lanvalor.qingdaopijiu.testing.Screens.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.AuthScreens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddCardActivityTest {

    /**
     * The controller is kept so a test can pause and resume the list screen, which makes it show
     * cards added in the form.
     */
    private ActivityController<AddCardActivity> controller;
    private AddCardActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        // The address tree is loaded before the screen opens. The add test later picks a province
        // and city in the form.
        AuthScreens.addressTreeLoaded();
        controller = Robolectric.buildActivity(AddCardActivity.class).setup();
        screen = controller.get();
        // Waits for the card list request to finish before the list is read.
        settle();
        list = screen.findViewById(R.id.rv);
    }

    /**
     * A card counts as default when its tv_default badge is visible.
     */
    private boolean isDefault(int position) {
        return row(list, position).findViewById(R.id.tv_default).getVisibility() == View.VISIBLE;
    }

    @Test
    public void setsAnotherCardAsDefaultAndDeletesOne() {
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("中国建设银行", ((TextView) row(list, 1).findViewById(R.id.tv_bank_name)).getText().toString());
        assertFalse(isDefault(1));

        // Tapping a card and confirming the dialog makes it the default. Afterwards exactly one
        // row shows the badge: row 1 gains it and row 0 loses it.
        row(list, 1).findViewById(R.id.ll_item).performClick();
        confirm(R.id.ok_tv3);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(true, isDefault(1));
        assertFalse(isDefault(0));

        // Deleting needs no confirmation dialog. After settle() the remaining card has moved up to
        // row 0.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("中国建设银行", ((TextView) row(list, 0).findViewById(R.id.tv_bank_name)).getText().toString());
    }

    @Test
    public void deletingTheLastCardLeavesNoRowBehind() {
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        settle();
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // With no cards left, the empty placeholder image is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.default_img).getVisibility());
        // The main looper is given 100 ms so the removed row is taken off the RecyclerView before
        // its children are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void theAddFormRefusesACardNumberFailingTheCheck() {
        click(screen, R.id.tv_apply);
        AddCardDetailActivity form = open(screen, AddCardDetailActivity.class);
        type(form, R.id.idcard_num, "6222021603001234567");
        type(form, R.id.idcard_tel, "13900000001");
        click(form, R.id.submit);
        assertEquals("银行卡不符合规则", ShadowToast.getTextOfLatestToast());
        // The form stays open after the rejection, so the user can correct the number.
        assertFalse(form.isFinishing());
    }

    @Test
    public void addsACardReadFromItsPhotoAndListsItAsDefault() {
        click(screen, R.id.tv_apply);
        AddCardDetailActivity form = open(screen, AddCardDetailActivity.class);
        click(form, R.id.ll_kaihu);
        // Confirming choice 0 fills the bank with the first option. The photo read below then
        // overwrites it.
        confirm(0);
        assertEquals("中国工商银行", text(form, R.id.id_name));
        click(form, R.id.shibie);
        AuthScreens.chooseInList("相册");
        AuthScreens.chooseInAlbum(form, AuthScreens.photo(AuthScreens.fields(
                "bankCardNumber", "6228480402564890018", "bankCode", "103", "bankName", "中国农业银行")));
        // The photo is read asynchronously, so the test waits for the card number field to be
        // filled.
        TestApp.await("the card photo to be read", () -> !text(form, R.id.idcard_num).isEmpty());
        assertEquals("6228480402564890018", text(form, R.id.idcard_num));
        assertEquals("中国农业银行", text(form, R.id.id_name));

        type(form, R.id.idcard_name, "王建国");
        type(form, R.id.idcard_tel, "13900000001");
        type(form, R.id.idcard_wang, "李沧支行");
        click(form, R.id.ll_privo);
        confirm(0);
        assertEquals("山东省青岛市", text(form, R.id.city));
        click(form, R.id.submit);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        // Pause and resume make the list screen load again, and it then holds 3 cards.
        controller.pause().resume();
        settle();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("中国农业银行", ((TextView) row(list, 0).findViewById(R.id.tv_bank_name)).getText().toString());
        // The new card appears first and is the only default.
        assertTrue(isDefault(0));
        assertFalse(isDefault(1));
        // The bankCode from the photo ("103") is what the backend stores as the card's bankNo.
        assertEquals("103", wallet("P1001").getAsJsonArray("cards").get(0).getAsJsonObject().get("bankNo").getAsString());
    }
}
