package com.lanvalor.qingdaopijiu.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field an amount of money: one decimal point, at most two decimals, a point
 * typed first becomes "0." and a leading zero is not followed by another digit ("05" gives "5").
 */
public class MoneyWatcher implements TextWatcher {

    private final EditText editText;

    public MoneyWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = text;
        int dot = fixed.indexOf('.');
        if (dot >= 0) {
            String decimals = fixed.substring(dot + 1).replace(".", "");
            fixed = fixed.substring(0, dot + 1) + (decimals.length() > 2 ? decimals.substring(0, 2) : decimals);
        }
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        while (fixed.length() > 1 && fixed.charAt(0) == '0' && fixed.charAt(1) != '.') {
            fixed = fixed.substring(1);
        }
        if (!fixed.equals(text)) {
            editText.setText(fixed);
            editText.setSelection(fixed.length());
        }
    }
}
