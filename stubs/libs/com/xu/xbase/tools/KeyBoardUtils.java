/*
 * Stand-in for KeyBoardUtils of the xbase helper module (com.xu.xbase, not served): hides the soft
 * keyboard.
 */
package com.xu.xbase.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyBoardUtils {

    private KeyBoardUtils() {
    }

    /** Hides the keyboard shown for the activity's focused view (or its window). */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view, activity);
    }

    /** Hides the keyboard shown for view's window. */
    public static void hideSoftInput(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
