/*
 * Tests the code scanner ReverseStackingBucketScanningActivity opened from the first line of the
 * RG2202 pickup form. openScanner taps the line's scan button and builds the scanner from the
 * intent the form started. It keeps that intent so the scanner's result can be handed back to the
 * form with receiveResult. refused and add both type a code and tap add: refused expects a
 * refusing code dialog and returns its title, while add waits for the success toast. The first
 * test adds one stack code and one bucket code, saves, and reopens the form to find the codes
 * kept; the second checks that adding stays possible after a refusal.
 */
package com.lanvalor.qingdaopijiu.reversetask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.activity.SweepQrcodeAddCarActivity;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReverseStackingBucketScanningActivityTest {

    private ReverseSignConfirmActivity form;
    private RecyclerView lines;
    private ReverseStackingBucketScanningActivity scan;
    private RecyclerView added;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        TaskScreens.locationAllowed();
        form = Robolectric.buildActivity(ReverseSignConfirmActivity.class,
                ReverseScreens.group(ReverseSignConfirmActivity.class, "RG2202")).setup().get();
        lines = form.findViewById(R.id.erp_list);
        // The row's bucket count of "1" shows the line's existing codes have loaded before the
        // scanner is opened from it.
        TestApp.await("the line's codes", () -> lines.getAdapter().getItemCount() == 2
                && "1".equals(TaskScreens.text(TaskScreens.row(lines, 0), R.id.tv_bucket_size)));
    }

    private Intent openScanner() {
        TaskScreens.row(lines, 0).findViewById(R.id.tv_bucket_stack_scan_code).performClick();
        // Robolectric does not launch the started activity, so the scanner is built by hand from
        // the same intent.
        Intent asked = shadowOf(form).getNextStartedActivity();
        scan = Robolectric.buildActivity(ReverseStackingBucketScanningActivity.class, asked).setup().get();
        added = scan.findViewById(R.id.recyclerView);
        return asked;
    }

    /** Types or scans the code, adds it and returns the title of the dialog that refuses it. */
    private String refused(String code) {
        ((EditText) scan.findViewById(R.id.edt_code)).setText(code);
        scan.findViewById(R.id.tv_add).performClick();
        // dialogTitle waits past the loading dialog to the code dialog, and ok_tv2 then closes it.
        String title = ReverseScreens.dialogTitle();
        TaskScreens.dialogView(R.id.ok_tv2).performClick();
        return title;
    }

    private void add(String code) {
        ((EditText) scan.findViewById(R.id.edt_code)).setText(code);
        scan.findViewById(R.id.tv_add).performClick();
        TestApp.await(code + " added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing toasts keeps the previous success toast from satisfying the next add's wait at
        // once.
        ShadowToast.reset();
    }

    @Test
    public void refusesCodesScannedTwiceRejectedOrSeenWithin24HoursAndSavesTheRest() throws Exception {
        Intent asked = openScanner();
        // DM5002 is already on the line, so adding it again is refused as a duplicate.
        assertEquals("请勿添加重复垛码", refused("DM5002")); // went out to the customer: already listed
        // DM5012 is refused because the code is not at this customer.
        assertEquals("该码不在本客户处，不能提货", refused("DM5012"));

        // The scan button opens SweepQrcodeAddCarActivity for a result. A generated 240-pixel QR
        // picture encoding DM5010 is fed to it, and its answer fills the code field.
        scan.findViewById(R.id.go_sweep).performClick();
        SweepQrcodeAddCarActivity sweep = Screens.openForResult(scan, SweepQrcodeAddCarActivity.class);
        AuthScreens.takePicture(sweep, Pictures.qr("DM5010", 240, BufferedImage.TYPE_INT_RGB));
        Screens.answer(scan, sweep);
        assertEquals("DM5010", ((EditText) scan.findViewById(R.id.edt_code)).getText().toString());
        add("DM5010");

        // Tapping the bucket-code tab switches the kind of code being added; TM5009 is then
        // refused with a dialog naming it.
        ReverseScreens.withText(scan.getWindow().getDecorView(), "桶码").performClick();
        ((EditText) scan.findViewById(R.id.edt_code)).setText("TM5009");
        scan.findViewById(R.id.tv_add).performClick();
        assertEquals("24小时内桶码重复:TM5009,请核实!", ReverseScreens.dialogTitle());
        TaskScreens.dialogView(R.id.ok_tv2).performClick();
        // The list counts 0 here although DM5010 was added before the switch.
        assertEquals(0, added.getAdapter().getItemCount());
        add("TM5004");
        assertEquals(1, added.getAdapter().getItemCount());

        // Saving finishes the scanner. Its result goes back to the form, so both counts rise from
        // 1 to 2: DM5002 plus DM5010, and the old bucket code plus TM5004.
        scan.findViewById(R.id.btn).performClick();
        TestApp.await("the set saved", scan::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        shadowOf(form).receiveResult(asked, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("2", TaskScreens.text(TaskScreens.row(lines, 0), R.id.tv_stack_size));
        assertEquals("2", TaskScreens.text(TaskScreens.row(lines, 0), R.id.tv_bucket_size));

        // saved: the line's codes come back when the form opens again
        ReverseSignConfirmActivity again = Robolectric.buildActivity(ReverseSignConfirmActivity.class,
                ReverseScreens.group(ReverseSignConfirmActivity.class, "RG2202")).setup().get();
        // A fresh form reading 2 stack codes shows the set was saved on the backend, not only
        // passed back in the result.
        RecyclerView saved = again.findViewById(R.id.erp_list);
        TestApp.await("the saved codes", () -> saved.getAdapter().getItemCount() == 2
                && "2".equals(TaskScreens.text(TaskScreens.row(saved, 0), R.id.tv_stack_size)));
    }

    @Test
    public void aCodeSeenWithin24HoursAndNotConfirmedLeavesAddingOpen() {
        openScanner();
        ReverseScreens.withText(scan.getWindow().getDecorView(), "桶码").performClick();
        ((EditText) scan.findViewById(R.id.edt_code)).setText("TM5009");
        scan.findViewById(R.id.tv_add).performClick();
        assertEquals("24小时内桶码重复:TM5009,请核实!", ReverseScreens.dialogTitle());
        TaskScreens.dialogView(R.id.ok_tv2).performClick();
        // Dismissing the 24-hour warning must leave the add button clickable so another code can
        // be tried.
        assertTrue(scan.findViewById(R.id.tv_add).isClickable());
    }
}
