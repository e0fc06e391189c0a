/*
 * Tests the sign-off form of group G1501 for shipper S1005, whose first line has one scanned stack
 * and two scanned buckets. setUp builds the form, waits for the lines and the scanned codes, and
 * then hands it a fix. The tests check three things: a signed count that does not match the scans
 * fails verification and is refused by the server; a count of 6 passes verification and is signed
 * with damage, trays and photos, which the result screen then shows; and a submit made before any
 * fix is not lost. Submits whose verification fails go through the scan warning dialog first.
 */
package com.lanvalor.qingdaopijiu.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.View.StackBucketWarningDialog;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignConfirmActivityTest {

    /**
     * Set in setUp, where the lines are known to be loaded and the first line's scans are shown.
     */
    private SignConfirmActivity screen;
    private RecyclerView lines;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        TaskScreens.locationAllowed();
        screen = Robolectric.buildActivity(SignConfirmActivity.class, signOff("G1501", "arrived")).setup().get();
        lines = screen.findViewById(R.id.erp_list);
        TestApp.await("the lines", () -> lines.getAdapter().getItemCount() == 2);
        // The scanned stack count arrives after the lines. Tests read it, so it is awaited too.
        TestApp.await("the scanned codes", () -> "1".equals(TaskScreens.text(TaskScreens.row(lines, 0), R.id.tv_stack_size)));
        // Gives the form a position so that a submit can go through.
        // aSignOffTriedBeforeTheFixCanBeTriedAgain builds its own form without one.
        TaskScreens.fix(screen, TaskScreens.CUSTOMER_G1401, "");
    }

    /** The extras SignActivity opens the sign form with for a group of S1005 (two customers). */
    static Intent signOff(String groupId, String status) {
        // The extras carry the group and its status, with groupSize 2 for the group's two
        // customers.
        return new Intent(RuntimeEnvironment.getApplication(), SignConfirmActivity.class)
                .putExtra("isPaper", 0).putExtra("groupStatus", status).putExtra("shipperId", "S1005")
                .putExtra("shipperNumber", "YD202405050005").putExtra("groupId", groupId).putExtra("groupSize", 2);
    }

    /**
     * Submits and confirms the warning that the scans were not verified.
     */
    private void submitThroughTheWarning() {
        screen.findViewById(R.id.submit).performClick();
        TestApp.await("the scan warning", () -> ShadowDialog.getLatestDialog() instanceof StackBucketWarningDialog);
        TaskScreens.dialogView(R.id.ok_tv3).performClick();
    }

    /** The form's own 添加照片 (the lines' rows have one each too, found first by id). */
    private View receiptPhotos() {
        // Only the direct children of the form's container are searched. The rows' own add_pic
        // views lie deeper and would be found first by findViewById.
        android.view.ViewGroup form = (android.view.ViewGroup) screen.findViewById(R.id.recyclerView2).getParent();
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i).getId() == R.id.add_pic) {
                return form.getChildAt(i);
            }
        }
        throw new AssertionError("no receipt photo button");
    }

    private void signCount(int position, String count) {
        EditText input = TaskScreens.row(lines, position).findViewById(R.id.edit_sing_amount);
        // The field is focused before its text changes, as it would be while the user types.
        input.requestFocus();
        input.setText(count);
    }

    @Test
    public void theServerRefusesASignOffWhoseScannedQuantitiesDoNotMatch() {
        // Row 0 has 1 stack and 2 buckets scanned. Verifying them against the untouched count
        // fails.
        View keg = TaskScreens.row(lines, 0);
        assertEquals("1", TaskScreens.text(keg, R.id.tv_stack_size));
        assertEquals("2", TaskScreens.text(keg, R.id.tv_bucket_size));
        TaskScreens.tap(keg.findViewById(R.id.tv_bucket_stack_verification));
        assertEquals("不通过", TaskScreens.text(TaskScreens.row(lines, 0), R.id.tv_bucket_stack_verification_results));

        submitThroughTheWarning();
        // The server checks the counts again. Six scanned against eight signed is refused, and the
        // form stays open.
        TestApp.await("the refusal", () -> "扫码数量(6)与签收数量(8)不一致，请扫码核验".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aCountCorrectedBackToTheTransferCountIsTheOneVerified() {
        // Changing 8 to 6 and back to 8 brings the damage back to 0. Verification then checks the
        // count of 8 and fails.
        signCount(0, "6");
        signCount(0, "8");
        assertEquals("0", TaskScreens.text(TaskScreens.row(lines, 0), R.id.txt_break_account));
        TaskScreens.tap(TaskScreens.row(lines, 0).findViewById(R.id.tv_bucket_stack_verification));
        assertEquals("不通过", TaskScreens.text(TaskScreens.row(lines, 0), R.id.tv_bucket_stack_verification_results));
    }

    @Test
    public void signsWithCountsDamageTraysAndPhotos() {
        // A count of 6 out of 8 leaves a damage of 2, and verification of the scans passes.
        signCount(0, "6");
        assertEquals("2", TaskScreens.text(TaskScreens.row(lines, 0), R.id.txt_break_account));
        TaskScreens.tap(TaskScreens.row(lines, 0).findViewById(R.id.tv_bucket_stack_verification));
        assertEquals("通过", TaskScreens.text(TaskScreens.row(lines, 0), R.id.tv_bucket_stack_verification_results));
        signCount(1, "19");
        // The tray dialog takes 1 for the first tray row and is confirmed.
        TaskScreens.row(lines, 0).findViewById(R.id.txt_tray_plate_detail).performClick();
        EditText trays = TaskScreens.row((RecyclerView) TaskScreens.dialogView(R.id.recycler_tray), 0)
                .findViewById(R.id.edit_tray_plate_chat);
        trays.requestFocus();
        trays.setText("1");
        TaskScreens.dialogView(R.id.ok_tv3).performClick();
        TaskScreens.row(lines, 1).findViewById(R.id.add_pic).performClick();
        TaskScreens.pickPhoto(screen);
        receiptPhotos().performClick();
        TaskScreens.pickPhoto(screen);

        screen.findViewById(R.id.submit).performClick();
        // Because verification passed, the submit is not expected to show the warning. The test
        // waits until the sign-off and its photos are sent and the form finishes.
        TestApp.await("the sign-off and its photos sent", screen::isFinishing);

        HistoryPaperActivity result = Robolectric.buildActivity(HistoryPaperActivity.class,
                signOff("G1501", "signed").setClass(screen, HistoryPaperActivity.class)).setup().get();
        RecyclerView signed = result.findViewById(R.id.erp_list);
        TestApp.await("the signed lines", () -> signed.getAdapter().getItemCount() == 2);
        assertEquals("6", TaskScreens.text(TaskScreens.row(signed, 0), R.id.txt_sing_amount));
        assertEquals("2", TaskScreens.text(TaskScreens.row(signed, 0), R.id.txt_break_account));
        assertEquals("1", TaskScreens.text(TaskScreens.row(signed, 0), R.id.txt_tray_cnat));
        assertEquals("19", TaskScreens.text(TaskScreens.row(signed, 1), R.id.txt_sing_amount));
        assertEquals(View.VISIBLE, TaskScreens.row(signed, 1).findViewById(R.id.recycler_pic).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.now_list).getVisibility());
        assertTrue(((RecyclerView) result.findViewById(R.id.now_pic)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void aSignOffTriedBeforeTheFixCanBeTriedAgain() {
        // A second form that never gets a fix.
        SignConfirmActivity early = Robolectric.buildActivity(SignConfirmActivity.class, signOff("G1501", "arrived")).setup().get();
        RecyclerView earlyLines = early.findViewById(R.id.erp_list);
        TestApp.await("the lines", () -> earlyLines.getAdapter().getItemCount() == 2);

        early.findViewById(R.id.submit).performClick();
        TestApp.await("the scan warning", () -> ShadowDialog.getLatestDialog() instanceof StackBucketWarningDialog);
        TaskScreens.dialogView(R.id.ok_tv3).performClick();
        // Without a position the submit only reports 定位中, and the button stays clickable so the
        // driver can submit again once a fix arrives.
        assertEquals("定位中", ShadowToast.getTextOfLatestToast());
        assertTrue(early.findViewById(R.id.submit).isClickable());
    }
}
