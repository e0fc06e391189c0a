package com.lanvalor.qingdaopijiu.User;

import static com.lanvalor.qingdaopijiu.testing.Screens.click;
import static com.lanvalor.qingdaopijiu.testing.Screens.confirm;
import static com.lanvalor.qingdaopijiu.testing.Screens.open;
import static com.lanvalor.qingdaopijiu.testing.Screens.row;
import static com.lanvalor.qingdaopijiu.testing.Screens.settle;
import static com.lanvalor.qingdaopijiu.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddCardActivityTest {

    private AddCardActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        screen = Robolectric.buildActivity(AddCardActivity.class).setup().get();
        settle();
        list = screen.findViewById(R.id.rv);
    }

    private boolean isDefault(int position) {
        return row(list, position).findViewById(R.id.tv_default).getVisibility() == View.VISIBLE;
    }

    @Test
    public void setsAnotherCardAsDefaultAndDeletesOne() {
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("中国建设银行", ((TextView) row(list, 1).findViewById(R.id.tv_bank_name)).getText().toString());
        assertFalse(isDefault(1));

        row(list, 1).findViewById(R.id.ll_item).performClick();
        confirm(R.id.ok_tv3);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(true, isDefault(1));
        assertFalse(isDefault(0));

        row(list, 0).findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("中国建设银行", ((TextView) row(list, 0).findViewById(R.id.tv_bank_name)).getText().toString());
    }

    @Test
    public void theAddFormRefusesACardNumberFailingTheCheck() {
        click(screen, R.id.tv_apply);
        AddCardDetailActivity form = open(screen, AddCardDetailActivity.class);
        type(form, R.id.idcard_num, "6222021603001234567");
        type(form, R.id.idcard_tel, "13900000001");
        click(form, R.id.submit);
        assertEquals("银行卡不符合规则", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
