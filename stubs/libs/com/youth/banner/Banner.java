/*
 * Stand-in for youth Banner 1.x (com.youth.banner, not served): the app only places it in a layout
 * and binds it as a view, so it is a plain frame that holds whatever is put in it.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
