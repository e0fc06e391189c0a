package com.lanvalor.qingdaopijiu.utils;

import android.widget.EditText;

/**
 * The amount fields of the loading form: the same rules as {@link MoneyWatcher}.
 */
public class MoneyTextWatcher extends MoneyWatcher {

    public MoneyTextWatcher(EditText editText) {
        super(editText);
    }
}
