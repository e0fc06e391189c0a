/*
 * Supplies the dialog shell for a pickerview BasePicker. onCreate inflates a custom layout with
 * cancel, confirm and title views, inserts the picker's view into it and builds a full-width
 * Dialog anchored at the bottom. onClick routes the two buttons, asking the optional
 * OnPickerChooseListener whether a confirm may close the dialog before telling the picker to
 * commit. onCreate must run before showDialog, onClick or onCancel, since it sets the dialog and
 * picker fields they use.
 */
package com.lanvalor.qingdaopijiu.Utils_head;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.R;

import org.jaaksi.pickerview.dialog.IPickerDialog;
import org.jaaksi.pickerview.dialog.OnPickerChooseListener;
import org.jaaksi.pickerview.picker.BasePicker;

public class PickerDialog implements IPickerDialog, View.OnClickListener {
    /**默认是否canceledOnTouchOutside*/
    public static boolean sDefaultCanceledOnTouchOutside=true;

    /**
     * Optional: when it is null, confirm always closes the dialog and cancel notifies no one.
     */
    protected OnPickerChooseListener mOnPickerChooseListener;
    private TextView mBtnCancel;
    private TextView mBtnConfirm;
    private TextView mTvTitle;
    private BasePicker picker;
    private Dialog dialog;

    public void setOnPickerChooseListener(OnPickerChooseListener onPickerChooseListener) {
        this.mOnPickerChooseListener = onPickerChooseListener;
    }

    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void onCreate(BasePicker picker) {
        this.picker=picker;
        LinearLayout pickerView = picker.view();
        Context context = pickerView.getContext();
        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_pickerview_custom, null);
        mBtnCancel = (TextView) dialogView.findViewById(R.id.btn_cancel);
        mBtnConfirm = (TextView) dialogView.findViewById(R.id.btn_confirm);
        mTvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        mBtnCancel.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        // Inserted at child index 2 of the inflated layout, so the layout must already hold at
        // least two children or addView throws; the picker's view must not have a parent yet.
        dialogView.addView(pickerView, 2);

        // This subclass reads the outer dialog field in its onCreate, which runs on the first
        // show, after the assignment has completed; the window then gets full width, content
        // height, bottom gravity and the picker animation.
        dialog = new Dialog(context, R.style.dialog_pickerview) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setWindowAnimations(R.style.picker_dialog_anim);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.BOTTOM);
                }
            }
        };
        // sDefaultCanceledOnTouchOutside is read only here, so changing it affects dialogs created
        // afterwards, not ones already built.
        dialog.setCanceledOnTouchOutside(sDefaultCanceledOnTouchOutside);
        dialog.setContentView(dialogView);
    }

    @Override
    public void showDialog() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // While the picker reports that it cannot select, both buttons are ignored and the dialog
        // stays open.
        if(!picker.canSelected()) return;
        if (v == getBtnConfirm()) {
            // A listener returning false from onConfirm keeps the dialog open and the picker
            // unconfirmed; otherwise the dialog is dismissed before picker.onConfirm runs.
            if (mOnPickerChooseListener == null || mOnPickerChooseListener.onConfirm()) {
                dialog.dismiss();
                picker.onConfirm();
            }
        } else if (v == getBtnCancel()) {
            // Dismisses first, then notifies the listener; a subclass overriding onCancel changes
            // what cancel does to the dialog.
            onCancel();
            if (mOnPickerChooseListener!=null) mOnPickerChooseListener.onCancel();
        }
    }
    public View getBtnCancel() {
        return mBtnCancel;
    }

    public View getBtnConfirm() {
        return mBtnConfirm;
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    public void onCancel() {
        dialog.dismiss();
    }
}
