/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's touch-based click listeners (not served for an
 * android.support app): added with RecyclerView.addOnItemTouchListener, it watches single taps on
 * the rows of a BaseQuickAdapter and tells a tap on a registered child view
 * (BaseViewHolder.addOnClickListener) from a tap elsewhere on the row.
 */
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector detector;
    private RecyclerView recyclerView;

    /** A tap on a row outside its registered child views. */
    protected abstract void onRowTap(BaseQuickAdapter adapter, View view, int position);

    /** A tap on a registered child view of a row. */
    protected abstract void onChildTap(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (detector == null || recyclerView != rv) {
            recyclerView = rv;
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    return dispatchTap(ev);
                }
            });
        }
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean dispatchTap(MotionEvent e) {
        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (row == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return false;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(row);
        int position = holder.getAdapterPosition();
        if (!(holder instanceof BaseViewHolder) || position == RecyclerView.NO_POSITION
                || holder.getItemViewType() == BaseQuickAdapter.EMPTY_VIEW) {
            return false;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        Rect rect = new Rect();
        for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
            View child = row.findViewById(id);
            if (child == null || !child.isShown() || !child.isEnabled()) {
                continue;
            }
            child.getDrawingRect(rect);
            recyclerView.offsetDescendantRectToMyCoords(child, rect);
            if (rect.contains((int) e.getX(), (int) e.getY())) {
                onChildTap(adapter, child, position);
                return true;
            }
        }
        onRowTap(adapter, row, position);
        return true;
    }
}
