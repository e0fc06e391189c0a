/*
 * Stand-in for gongwen MarqueeView's MarqueeFactory (com.gongwen.marqueen, not served): turns each
 * data item into a view (generateMarqueeItemView) for a MarqueeView to flip through.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    private final List<T> views = new ArrayList<>();
    private MarqueeView marqueeView;

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    protected abstract T generateMarqueeItemView(E data);

    /** Makes one view per item and shows them in the MarqueeView this factory is set on. */
    public void setData(List<E> data) {
        views.clear();
        if (data != null) {
            for (E item : data) {
                views.add(generateMarqueeItemView(item));
            }
        }
        if (marqueeView != null) {
            marqueeView.showViews(views);
        }
    }

    void attach(MarqueeView view) {
        marqueeView = view;
        view.showViews(views);
    }
}
