/*
 * Both constructors turn on oval clipping after the superclass constructor runs, so the view is
 * round whether built in code or inflated from XML.
 */
package com.lanvalor.qingdaopijiu.Utils_head;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A round avatar image.
 */
public class RoundImageView extends RoundedImageView {

    public RoundImageView(Context context) {
        super(context);
        setOval(true);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOval(true);
    }
}
