/*
 * Keeps a text view on one line and shrinks its font until the text fits the width inside the
 * padding. The size from the layout is saved once at construction as the largest size. Each time
 * the view is laid out or the text changes, the fit is recomputed from that saved size.
 */
package com.lanvalor.qingdaopijiu.utils;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A one-line TextView that shrinks its text (down to a third of its size) until it fits the
 * view's width, so a long waybill number is shown whole.
 */
public class AutoScaleTextView extends AppCompatTextView {

    /**
     * The size the fit starts from each time, so a shorter text grows back toward it.
     */
    private float preferredSize;

    public AutoScaleTextView(Context context) {
        this(context, null);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preferredSize = getTextSize();
        setSingleLine(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fit();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // TextView's constructor sets the text before preferredSize is saved; the zero check skips
        // fitting during that call.
        if (preferredSize > 0) {
            fit();
        }
    }

    private void fit() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before the first measure the width is 0, and onLayout fits again later.
        if (width <= 0) {
            return;
        }
        String text = getText().toString();
        // Measures with a copy of the paint so trial sizes do not change the view's own paint.
        Paint paint = new Paint(getPaint());
        float size = preferredSize;
        paint.setTextSize(size);
        // Steps down 1 px at a time without going below a third of the size: from 48 px it stops
        // at 16 px even if the text is still too wide.
        while (size > preferredSize / 3 && paint.measureText(text) > width) {
            size -= 1;
            paint.setTextSize(size);
        }
        // Skipping an equal size avoids asking for another layout, which would run onLayout and
        // fit again.
        if (size != getTextSize()) {
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
