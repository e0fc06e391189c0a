/*
 * Stand-in for OnPickerChooseListener of jaaksi's pickerview (org.jaaksi:pickerview, not served):
 * told when the user confirms or cancels a picker dialog.
 */
package org.jaaksi.pickerview.dialog;

public interface OnPickerChooseListener {

    /** Returns false to keep the dialog open. */
    boolean onConfirm();

    void onCancel();
}
