/*
 * After each edit, rewrites the field's text to fit the PropertysBean's type and length. The fixed
 * text is written back only when it differs, with the cursor at its end. If that setText fires the
 * watcher again, the second pass finds nothing to change.
 */
package com.lanvalor.qingdaopijiu.utils;

import android.app.Activity;
import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;

import com.lanvalor.qingdaopijiu.Bean.PropertysBean;
import com.lanvalor.qingdaopijiu.Interface.OnSimpleTextWatcher;

/**
 * Keeps a field within its specification: no longer than its length; a "float" field holds a
 * number with at most two decimals, an "int" field no decimal point.
 */
public class MySpecificationTextWatcher implements OnSimpleTextWatcher {

    private final Activity activity;
    private final PropertysBean propertys;
    private final EditText editText;

    public MySpecificationTextWatcher(Activity activity, PropertysBean propertys, EditText editText) {
        this.activity = activity;
        this.propertys = propertys;
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = text;
        // For a float field, the leading "0" is added before twoDecimals runs: ".567" becomes
        // "0.567" and then "0.56".
        if ("float".equals(propertys.getType())) {
            if (fixed.startsWith(".")) {
                fixed = "0" + fixed;
            }
            fixed = MoneyWatcher.twoDecimals(fixed);
        } else if ("int".equals(propertys.getType())) {
            // For an int field, every point is dropped: "12.5" becomes "125".
            fixed = fixed.replace(".", "");
        }
        // A length of 0 or less means no limit. The cut comes after the type fix, so an added "0"
        // counts toward the length: with length 4, "123.45" becomes "123.".
        if (propertys.getLength() > 0 && fixed.length() > propertys.getLength()) {
            fixed = fixed.substring(0, propertys.getLength());
            Toast.makeText(activity, "最多输入" + propertys.getLength() + "个字符", Toast.LENGTH_SHORT).show();
        }
        if (!fixed.equals(text)) {
            editText.setText(fixed);
            editText.setSelection(fixed.length());
        }
    }
}
