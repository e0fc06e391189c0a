/*
 * Lets a list of horizontally scrolling rows snap open or shut and routes their taps to one
 * listener. As each row attaches, click handlers are set on its body and on its two buttons. When
 * a row detaches, its scroll is reset so a recycled row comes back closed. After each touch ends,
 * dispatchTouchEvent settles every visible row fully open or fully closed, working out the button
 * width from the row's layout.
 */
package com.lanvalor.qingdaopijiu.LeftSwipe;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.lanvalor.qingdaopijiu.R;

/**
 * A list whose rows (item_left_swipe, a HorizontalScrollView) slide left to show a "top" and a
 * "delete" button: released past half of the buttons' width a row stays open, else it closes.
 * A tap on an open row closes it; on a closed row it is the row's click.
 */
public class LeftSwipeMenuRecyclerView extends RecyclerView {

    private OnItemActionListener listener;

    public LeftSwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View row) {
                // Handlers are set again on each attach, so they always refer to the row's current
                // position.
                row.findViewById(R.id.ll_item).setOnClickListener(v -> {
                    if (row.getScrollX() > 0) {
                        row.scrollTo(0, 0);
                    } else if (listener != null) {
                        // The position is read at tap time, not at bind time, so rows moved by
                        // inserts or deletes still report where they are now.
                        listener.OnItemClick(getChildAdapterPosition(row));
                    }
                });
                row.findViewById(R.id.tv_top).setOnClickListener(v -> act(row, true));
                row.findViewById(R.id.tv_delete).setOnClickListener(v -> act(row, false));
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View row) {
                row.scrollTo(0, 0);
            }
        });
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * The position is read before the row is closed. NO_POSITION, such as for a row being removed,
     * makes the tap do nothing.
     */
    private void act(View row, boolean top) {
        int position = getChildAdapterPosition(row);
        row.scrollTo(0, 0);
        if (listener != null && position != NO_POSITION) {
            if (top) {
                listener.OnItemTop(position);
            } else {
                listener.OnItemDelete(position);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        boolean handled = super.dispatchTouchEvent(e);
        // The snap runs only once the finger is lifted or the gesture is cancelled, so a drag in
        // progress is never pulled back.
        if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof HorizontalScrollView) {
                    HorizontalScrollView row = (HorizontalScrollView) getChildAt(i);
                    ViewGroup inner = (ViewGroup) row.getChildAt(0);
                    // The menu width is the row content's width minus its first child, the body,
                    // whose width RVAdapter sets to the list's width. What is left is the width of
                    // the buttons.
                    int menu = inner.getWidth() - inner.getChildAt(0).getWidth();
                    // A row past half the menu width opens fully, otherwise it closes: e.g. with a
                    // 300 px menu, a scroll of 160 gives 320 > 300 and opens to 300, while 150
                    // gives exactly 300 and closes.
                    row.smoothScrollTo(row.getScrollX() * 2 > menu ? menu : 0, 0);
                }
            }
        }
        return handled;
    }
}
