/*
 * Stand-in for OptionsPickerView of Android-PickerView (com.contrarywind:Android-PickerView, not
 * served): one to three linked wheels of options; the second level shows the list belonging to the
 * first level's choice, the third the list belonging to the first two. An option's text is its
 * getPickerViewText() where it has one, else its toString().
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private List<T> level1 = Collections.emptyList();
    private List<? extends List<T>> level2;
    private List<? extends List<? extends List<T>>> level3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(Context context, String title, int textSize, OnOptionsSelectListener listener) {
        super(context, title, textSize);
        this.listener = listener;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<? extends List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<? extends List<T>> options2,
                          List<? extends List<? extends List<T>>> options3) {
        level1 = options1 == null ? Collections.<T>emptyList() : options1;
        level2 = options2;
        level3 = options2 == null ? null : options3;
        if (wheel1 == null) {
            wheel1 = addWheel();
            wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> refresh2());
        }
        if (level2 != null && wheel2 == null) {
            wheel2 = addWheel();
            wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> refresh3());
        }
        if (level3 != null && wheel3 == null) {
            wheel3 = addWheel();
        }
        setValues(wheel1, texts(level1));
        refresh2();
    }

    private void refresh2() {
        if (wheel2 != null) {
            setValues(wheel2, texts(at(level2, wheel1.getValue())));
        }
        refresh3();
    }

    private void refresh3() {
        if (wheel3 != null) {
            setValues(wheel3, texts(at(at(level3, wheel1.getValue()), wheel2.getValue())));
        }
    }

    private static <E> E at(List<? extends E> list, int index) {
        return list == null || index >= list.size() ? null : list.get(index);
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(items.get(i));
        }
        return texts;
    }

    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        try {
            // Any class with a public getPickerViewText is asked, by reflection; the library asks
            // only items that implement its IPickerViewData interface and uses toString() for all
            // others.
            Method named = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(named.invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }

    @Override
    protected void onConfirm(View v) {
        if (level1.isEmpty() || listener == null) {
            return;
        }
        listener.onOptionsSelect(wheel1.getValue(),
                wheel2 == null ? 0 : wheel2.getValue(),
                wheel3 == null ? 0 : wheel3.getValue(), v);
    }
}
