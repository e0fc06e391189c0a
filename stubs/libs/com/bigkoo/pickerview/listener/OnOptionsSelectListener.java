/*
 * Stand-in for OnOptionsSelectListener of Android-PickerView (com.contrarywind:Android-PickerView,
 * not served): told the chosen position of each level when an options picker is confirmed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** Positions in the first, second and third level (0 for a level the picker lacks). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
