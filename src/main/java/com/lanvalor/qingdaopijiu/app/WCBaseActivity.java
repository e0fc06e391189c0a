package com.lanvalor.qingdaopijiu.app;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helper of the older add-driver screen.
 */
public class WCBaseActivity extends BaseActivity {

    /** The given date to the second, as yyyy-MM-dd HH:mm:ss. */
    public static String getTimeSecond(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }
}
