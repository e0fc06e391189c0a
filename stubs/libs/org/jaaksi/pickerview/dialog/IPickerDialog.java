/*
 * Stand-in for IPickerDialog of jaaksi's pickerview (org.jaaksi:pickerview, not served): the
 * dialog a picker's view is shown in.
 */
package org.jaaksi.pickerview.dialog;

import org.jaaksi.pickerview.picker.BasePicker;

public interface IPickerDialog {

    /** Builds the dialog around picker.view(). */
    void onCreate(BasePicker picker);

    void showDialog();
}
