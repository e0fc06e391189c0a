/*
 * Leaves afterTextChanged as the only abstract method, so one lambda can serve as a text watcher.
 */
package com.lanvalor.qingdaopijiu.Interface;

import android.text.TextWatcher;

/**
 * A TextWatcher whose users only need afterTextChanged.
 */
public interface OnSimpleTextWatcher extends TextWatcher {

    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
