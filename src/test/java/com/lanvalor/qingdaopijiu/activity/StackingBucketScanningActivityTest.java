/*
 * Checks the stack-code scanning screen reached from the sign-off form. The screen is started from
 * the form's first waybill line, where codes are added by typing or by photographing a QR code
 * through the scanner screen. Each code gets its own message, and the accepted set is handed back
 * to the form when it is saved. A second opening of the form with the same intent then shows the
 * saved counts.
 */
package com.lanvalor.qingdaopijiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.task.SignConfirmActivity;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.AuthScreens;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.awt.image.BufferedImage;

import stubserver.Pictures;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StackingBucketScanningActivityTest {

    /**
     * Built once in setUp and used twice, so the second form reads what the first one saved rather
     * than starting from scratch.
     */
    private Intent signOff;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        TaskScreens.locationAllowed();
        // A pending group of size 2 for shipper S1004; the same extras open both forms in the
        // test.
        signOff = new Intent(RuntimeEnvironment.getApplication(), SignConfirmActivity.class)
                .putExtra("isPaper", 0).putExtra("groupStatus", "pending").putExtra("shipperId", "S1004")
                .putExtra("shipperNumber", "YD202405050004").putExtra("groupId", "G1401").putExtra("groupSize", 2);
    }

    /**
     * Returns only after the adapter holds two items, so row lookups made by the callers do not
     * run against an empty list.
     */
    private static RecyclerView lines(SignConfirmActivity form) {
        RecyclerView lines = form.findViewById(R.id.erp_list);
        TestApp.await("the lines", () -> lines.getAdapter().getItemCount() == 2);
        return lines;
    }

    /**
     * Types the code, taps add, and waits until the latest toast matches the expected text. A
     * toast with the same text left over from an earlier step satisfies the wait at once.
     */
    private void add(StackingBucketScanningActivity scan, String code, String toast) {
        ((EditText) scan.findViewById(R.id.edt_code)).setText(code);
        scan.findViewById(R.id.tv_add).performClick();
        TestApp.await(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scansTypedAndScannedCodesChecksEachAndSavesTheSet() throws Exception {
        SignConfirmActivity form = Robolectric.buildActivity(SignConfirmActivity.class, signOff).setup().get();
        RecyclerView lines = lines(form);
        // Row 0 may not be bound yet when the adapter is filled, so the test waits for the view
        // before tapping its scan button.
        TestApp.await("the waybill number", () -> TaskScreens.row(lines, 0) != null);
        TaskScreens.row(lines, 0).findViewById(R.id.tv_bucket_stack_scan_code).performClick();
        // This intent opens the scan screen and is later handed back to receiveResult as the
        // request the result answers.
        Intent asked = shadowOf(form).getNextStartedActivity();
        StackingBucketScanningActivity scan = Robolectric.buildActivity(StackingBucketScanningActivity.class, asked).setup().get();
        RecyclerView added = scan.findViewById(R.id.recyclerView);

        // Shows the three outcomes in turn: accepted, unknown (the message repeats the code), and
        // a bucket code refused on this screen. Only the first one enters the list, hence the
        // count of 1.
        add(scan, "DM1001", "添加成功");
        add(scan, "XX9999", "未查询到该码：XX9999");
        add(scan, "TM1001", "该码是桶码，请在桶码页录入");
        assertEquals(1, added.getAdapter().getItemCount());

        scan.findViewById(R.id.go_sweep).performClick();
        // The camera path opens the scanner for a result rather than as a plain screen.
        SweepQrcodeAddCarActivity sweep = Screens.openForResult(scan, SweepQrcodeAddCarActivity.class);
        // A 240-pixel RGB picture holding the QR code DM1002; once it is decoded, the scanner
        // finishes on its own.
        AuthScreens.takePicture(sweep, Pictures.qr("DM1002", 240, BufferedImage.TYPE_INT_RGB));
        assertTrue(sweep.isFinishing());
        // The returned code only fills the input field; it joins the list after the add tap below.
        Screens.answer(scan, sweep);
        assertEquals("DM1002", ((EditText) scan.findViewById(R.id.edt_code)).getText().toString());
        add(scan, "DM1002", "添加成功");

        scan.findViewById(R.id.btn).performClick();
        TestApp.await("the set saved", scan::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Robolectric does not deliver results between activities by itself, so the scan screen's
        // result code and intent are passed to the form by hand.
        shadowOf(form).receiveResult(asked, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // DM1001 and DM1002 make the stack count of 2.
        assertEquals("2", TaskScreens.text(TaskScreens.row(lines, 0), R.id.tv_stack_size));

        SignConfirmActivity again = Robolectric.buildActivity(SignConfirmActivity.class, signOff).setup().get();
        RecyclerView saved = lines(again);
        TestApp.await("the saved codes", () -> "2".equals(TaskScreens.text(TaskScreens.row(saved, 0), R.id.tv_stack_size)));
        // TM1001 was refused, so no bucket code was saved.
        assertEquals("0", TaskScreens.text(TaskScreens.row(saved, 0), R.id.tv_bucket_size));
    }
}
