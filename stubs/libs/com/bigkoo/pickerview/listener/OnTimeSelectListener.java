/*
 * Stand-in for OnTimeSelectListener of Android-PickerView (com.contrarywind:Android-PickerView,
 * not served): told the chosen time when a time picker is confirmed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
