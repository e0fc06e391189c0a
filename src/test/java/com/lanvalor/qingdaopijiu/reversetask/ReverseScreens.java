package com.lanvalor.qingdaopijiu.reversetask;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the reverse-task tests share beside TaskScreens: the seeded waybill R2002 and views found by text. */
final class ReverseScreens {

    /** A customer of R2002 (group RG2201, pending) is where TaskScreens.CUSTOMER_G1401 lies. */
    static final double[] CUSTOMER_RG2201 = TaskScreens.CUSTOMER_G1401;

    private ReverseScreens() {
    }

    /** The extras ReverseSignActivity opens the pickup form (and the group's pages) with, for a group of R2002. */
    static Intent group(Class<?> screen, String groupId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("isPaper", 1)
                .putExtra("groupStatus", "arrived").putExtra("shipperId", "R2002")
                .putExtra("shipperNumber", "NX202405060002").putExtra("groupId", groupId).putExtra("groupSize", 3);
    }

    /** The view under root showing exactly that text. */
    static View withText(View root, String text) {
        View found = Screens.find(root, TextView.class, text);
        assertNotNull(text, found);
        return found;
    }

    /** The title of the code dialog showing next (the loading dialog may show first). */
    static String dialogTitle() {
        TestApp.await("a code dialog", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.txt_title) != null;
        });
        return ((TextView) TaskScreens.dialogView(R.id.txt_title)).getText().toString();
    }
}
