/*
 * Exercises the pickup form ReverseSignConfirmActivity for group RG2202 of waybill R2002, built
 * straight from the extras ReverseScreens.group supplies. setUp waits for the form's two lines,
 * then for the first line's stack count to read "1", and then gives a fix at the customer. The
 * first test shows that an unverified bucket line blocks submitting. It then verifies that line,
 * enters a tray count and a photo, submits, and opens ReverseHistoryPaperActivity for the same
 * group to read back what was picked. The second test rejects the pickup and then finds a second
 * rejection refused. The third submits before any fix and expects the form to stay usable.
 */
package com.lanvalor.qingdaopijiu.reversetask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.View.StackBucketWarningDialog;
import com.lanvalor.qingdaopijiu.task.TaskScreens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReverseSignConfirmActivityTest {

    private ReverseSignConfirmActivity screen;
    private RecyclerView lines;

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.logIn("0");
        TaskScreens.locationAllowed();
        screen = Robolectric.buildActivity(ReverseSignConfirmActivity.class,
                ReverseScreens.group(ReverseSignConfirmActivity.class, "RG2202")).setup().get();
        lines = screen.findViewById(R.id.erp_list);
        // Lines and their codes arrive in separate steps, so both waits are needed before any row
        // is read.
        TestApp.await("the lines", () -> lines.getAdapter().getItemCount() == 2);
        // no codes saved yet: the codes that went out to the customer stand in
        TestApp.await("the codes", () -> "1".equals(TaskScreens.text(TaskScreens.row(lines, 0), R.id.tv_stack_size)));
        // The fix comes after loading, so every test that uses this screen starts with a known
        // position at the customer.
        TaskScreens.fix(screen, ReverseScreens.CUSTOMER_RG2201, "青岛市市南区香港中路9号");
    }

    /** The form's own 添加照片 (the lines' rows have a hidden one each, found first by id). */
    private View pickupPhotos() {
        // Only the direct children of the form's own layout are searched, so none of the hidden
        // per-line buttons can match.
        android.view.ViewGroup form = (android.view.ViewGroup) screen.findViewById(R.id.recyclerView2).getParent();
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i).getId() == R.id.add_pic) {
                return form.getChildAt(i);
            }
        }
        // Fails the test outright if the form layout has no direct add_pic child.
        throw new AssertionError("no pickup photo button");
    }

    @Test
    public void confirmsAPickupWithCountsTraysAndAWatermarkedPhoto() {
        // Row 0 is the bucket line, which starts with one bucket code and a sign amount of 5.
        View buckets = TaskScreens.row(lines, 0);
        assertEquals("1", TaskScreens.text(buckets, R.id.tv_bucket_size));
        assertEquals("5", TaskScreens.text(buckets, R.id.edit_sing_amount));
        // Row 1 is not a bucket line, so its stack-code section is hidden and needs no
        // verification.
        assertEquals(View.GONE, TaskScreens.row(lines, 1).findViewById(R.id.lay_bucket_stack_code).getVisibility());

        // a bucket line never verified blocks the pickup
        screen.findViewById(R.id.submit).performClick();
        // Submitting with row 0 unverified opens a StackBucketWarningDialog, and confirming it
        // only shows the verify prompt toast.
        TestApp.await("the scan warning", () -> ShadowDialog.getLatestDialog() instanceof StackBucketWarningDialog);
        TaskScreens.dialogView(R.id.ok_tv3).performClick();
        assertEquals("请点击核验按钮进行核验！", ShadowToast.getTextOfLatestToast());
        TaskScreens.tap(buckets.findViewById(R.id.tv_bucket_stack_verification));
        assertEquals("通过", TaskScreens.text(TaskScreens.row(lines, 0), R.id.tv_bucket_stack_verification_results));

        // The tray detail dialog holds a list of tray entries; whatever is confirmed there becomes
        // the line's tray count.
        TaskScreens.row(lines, 1).findViewById(R.id.txt_tray_plate_detail).performClick();
        EditText trays = TaskScreens.row((RecyclerView) TaskScreens.dialogView(R.id.recycler_tray), 0)
                .findViewById(R.id.edit_tray_plate_chat);
        trays.requestFocus();
        trays.setText("3");
        TaskScreens.dialogView(R.id.ok_tv3).performClick();
        assertEquals("3", TaskScreens.text(TaskScreens.row(lines, 1), R.id.txt_tray_cnat));
        // One picked photo makes the form's picture list hold exactly one item.
        pickupPhotos().performClick();
        TaskScreens.pickPhoto(screen);
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recyclerView2)).getAdapter().getItemCount());

        // With the line verified and a fix present, this second submit sends the pickup and its
        // photo, then finishes.
        screen.findViewById(R.id.submit).performClick();
        TestApp.await("the pickup and its photo sent", screen::isFinishing);

        ReverseHistoryPaperActivity result = Robolectric.buildActivity(ReverseHistoryPaperActivity.class,
                ReverseScreens.group(ReverseHistoryPaperActivity.class, "RG2202")).setup().get();
        RecyclerView picked = result.findViewById(R.id.erp_list);
        TestApp.await("the picked lines", () -> picked.getAdapter().getItemCount() == 2);
        assertEquals("5", TaskScreens.text(TaskScreens.row(picked, 0), R.id.txt_sing_amount));
        assertEquals("20", TaskScreens.text(TaskScreens.row(picked, 1), R.id.txt_sing_amount));
        assertEquals(1, ((RecyclerView) result.findViewById(R.id.now_pic)).getAdapter().getItemCount());
    }

    @Test
    public void rejectsAPickup() {
        // The form from setUp is rejected as it stands, and the rejection finishes it.
        screen.findViewById(R.id.ladingReject).performClick();
        TestApp.await("the rejection", screen::isFinishing);

        // A new form for the same group gets a fix like the first one. Its rejection is refused
        // with a toast and it stays open, because the group's state already changed on the
        // backend.
        ReverseSignConfirmActivity again = Robolectric.buildActivity(ReverseSignConfirmActivity.class,
                ReverseScreens.group(ReverseSignConfirmActivity.class, "RG2202")).setup().get();
        TestApp.await("the lines", () -> ((RecyclerView) again.findViewById(R.id.erp_list)).getAdapter().getItemCount() == 2);
        TaskScreens.fix(again, ReverseScreens.CUSTOMER_RG2201, "青岛市市南区香港中路9号");
        again.findViewById(R.id.ladingReject).performClick();
        TestApp.await("the refusal", () -> "当前状态不可拒绝提货".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void aPickupTriedBeforeTheFixCanBeTriedAgain() {
        // This form gets no fix; the fix in setUp went only to the other screen.
        ReverseSignConfirmActivity early = Robolectric.buildActivity(ReverseSignConfirmActivity.class,
                ReverseScreens.group(ReverseSignConfirmActivity.class, "RG2202")).setup().get();
        RecyclerView earlyLines = early.findViewById(R.id.erp_list);
        TestApp.await("the lines", () -> earlyLines.getAdapter().getItemCount() == 2
                && "1".equals(TaskScreens.text(TaskScreens.row(earlyLines, 0), R.id.tv_stack_size)));
        // Verifying row 0 leaves the missing fix as the only thing in the way of submitting.
        TaskScreens.tap(TaskScreens.row(earlyLines, 0).findViewById(R.id.tv_bucket_stack_verification));

        early.findViewById(R.id.submit).performClick();
        // The submit is answered with a locating toast and the button stays clickable, so the
        // pickup can be sent once a fix arrives.
        assertEquals("定位中", ShadowToast.getTextOfLatestToast());
        assertTrue(early.findViewById(R.id.submit).isClickable());
    }
}
