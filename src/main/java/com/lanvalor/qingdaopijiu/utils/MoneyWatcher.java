package com.lanvalor.qingdaopijiu.utils;

import android.text.Editable;
import android.widget.EditText;

import com.lanvalor.qingdaopijiu.Interface.OnSimpleTextWatcher;

/**
 * Keeps an amount field an amount of money: one decimal point, at most two decimals, a point
 * typed first becomes "0." and a leading zero is not followed by another digit ("05" gives "5").
 */
public class MoneyWatcher implements OnSimpleTextWatcher {

    private final EditText editText;

    public MoneyWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = twoDecimals(text);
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

    /**
     * The text with only its first decimal point kept and at most two digits after it; text
     * without a point is returned as it is.
     */
    static String twoDecimals(String text) {
        int dot = text.indexOf('.');
        if (dot < 0) {
            return text;
        }
        String decimals = text.substring(dot + 1).replace(".", "");
        return text.substring(0, dot + 1) + (decimals.length() > 2 ? decimals.substring(0, 2) : decimals);
    }
}
