/*
 * Shows the start agreement dialog over a bare activity with four listeners that record their
 * names. It checks that each of the four actions is visible, carries its label and runs its own
 * listener in order, and that none of them closes the dialog. It then checks that with cancelable
 * off, neither back nor a touch outside closes it, while back does once cancelable is on.
 */
package com.lanvalor.qingdaopijiu.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartAgreementDialogTest {

    @Test
    public void showsFourActionsThatRunTheirListenersAndCannotBeDismissedOtherwise() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicked = new ArrayList<>();
        StartAgreementDialog dialog = new StartAgreementDialog(activity, R.style.CustomDialog,
                v -> clicked.add("user"), v -> clicked.add("privacy"),
                v -> clicked.add("refuse"), v -> clicked.add("accept"));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Idling the main looper runs the work posted by show before any views are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // ids and texts are parallel arrays: index i pairs a view with its label and with the
        // position of its name in clicked.
        int[] ids = {R.id.txt_user_agreement, R.id.txt_privacy_agreement, R.id.ok_tv2, R.id.ok_tv3};
        String[] texts = {"《服务协议》", "《隐私政策》", "不同意", "同意"};
        for (int i = 0; i < ids.length; i++) {
            TextView action = dialog.findViewById(ids[i]);
            assertEquals(View.VISIBLE, action.getVisibility());
            assertEquals(texts[i], action.getText().toString());
            // performClick returns true only when a click listener is attached to the view.
            assertTrue(action.performClick());
        }
        assertEquals(List.of("user", "privacy", "refuse", "accept"), clicked);
        assertTrue("the listeners alone decide when it closes", dialog.isShowing());

        dialog.onBackPressed();
        long now = SystemClock.uptimeMillis();
        // A down event at (-50, -50) falls outside the dialog window, and touching outside was
        // turned off above.
        MotionEvent outside = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, -50, -50, 0);
        dialog.onTouchEvent(outside);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        // Turning cancelable on shows that only the flag held back the earlier back press.
        dialog.setCancelable(true);
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
