/*
 * Stand-in for FlycoTabLayout's SegmentTabLayout (not served): a row of segments from a title
 * array, the current one filled. A tap on a segment makes it current and tells the
 * OnTabSelectListener; setCurrentTab marks one without telling.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends LinearLayout {

    private static final int COLOR = Color.parseColor("#2D7DF6");

    private OnTabSelectListener listener;
    private int current;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes are only passed on to LinearLayout here. The real SegmentTabLayout reads its
     * styling attributes from XML, while this stub always draws a fixed blue frame and fill.
     */
    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke((int) getResources().getDisplayMetrics().density, COLOR);
        frame.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(frame);
    }

    public void setTabData(String[] titles) {
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be NULL or EMPTY !");
        }
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> {
                if (current != position) {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        setCurrentTab(Math.min(current, titles.length - 1));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == position ? Color.WHITE : COLOR);
            tab.setBackgroundColor(i == position ? COLOR : Color.TRANSPARENT);
        }
    }
}
