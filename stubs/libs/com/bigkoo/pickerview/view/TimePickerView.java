/*
 * Stand-in for TimePickerView of Android-PickerView (com.contrarywind:Android-PickerView, not
 * served): wheels for the year (1900 to 2100), month, day, hour, minute and second, each shown as
 * its type says, starting at the time the picker was built; the day wheel follows the length of
 * the chosen month. Confirm hands on the chosen time.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int FIRST_YEAR = 1900;
    private static final int LAST_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    /** The time the wheels show, shown or not. */
    private final Calendar time = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, boolean[] type, OnTimeSelectListener listener) {
        super(context, "", 0);
        this.listener = listener;
        time.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < FIELDS.length; i++) {
            if (type != null && i < type.length && type[i]) {
                final int field = FIELDS[i];
                wheels[i] = addWheel();
                wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> choose(field, newVal));
            }
        }
        update();
    }

    private void choose(int field, int position) {
        if (field == Calendar.YEAR) {
            position += FIRST_YEAR;
        }
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // keep the day within the new month: 31 March to February gives its last day
            int day = time.get(Calendar.DAY_OF_MONTH);
            time.set(Calendar.DAY_OF_MONTH, 1);
            time.set(field, position);
            time.set(Calendar.DAY_OF_MONTH, Math.min(day, time.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            time.set(field, field == Calendar.DAY_OF_MONTH ? position + 1 : position);
        }
        update();
    }

    /** Puts the wheels on the fields of time. */
    private void update() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int first;
            int last;
            switch (FIELDS[i]) {
                case Calendar.YEAR: first = FIRST_YEAR; last = LAST_YEAR; break;
                case Calendar.MONTH: first = 1; last = 12; break;
                case Calendar.DAY_OF_MONTH: first = 1; last = time.getActualMaximum(Calendar.DAY_OF_MONTH); break;
                case Calendar.HOUR_OF_DAY: first = 0; last = 23; break;
                default: first = 0; last = 59; break;
            }
            String[] texts = new String[last - first + 1];
            for (int n = first; n <= last; n++) {
                texts[n - first] = (n < 10 ? "0" + n : String.valueOf(n)) + UNITS[i];
            }
            int value = time.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0) - first;
            setValues(wheel, texts);
            wheel.setValue(value);
        }
    }

    @Override
    protected void onConfirm(View v) {
        if (listener != null) {
            listener.onTimeSelect(time.getTime(), v);
        }
    }
}
