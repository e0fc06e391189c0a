/*
 * Stand-in for BasePicker of jaaksi's pickerview (org.jaaksi:pickerview, not served): the base of
 * a picker, whose wheels sit side by side in view(), and which a dialog asks whether a choice can
 * be taken now and tells when it is confirmed.
 */
package org.jaaksi.pickerview.picker;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class BasePicker {

    private final LinearLayout view;

    protected BasePicker(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
    }

    /** The row holding the picker's wheels. */
    public LinearLayout view() {
        return view;
    }

    /** Whether the wheels are at rest, so their choice can be taken. */
    public abstract boolean canSelected();

    /** Hands the chosen values to the picker's listener. */
    public abstract void onConfirm();
}
