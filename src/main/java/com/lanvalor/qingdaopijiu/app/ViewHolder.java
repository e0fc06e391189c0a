/*
 * A list row that caches each child view by id the first time it is looked up. Later lookups skip
 * findViewById, and the cast to V is left to the caller.
 */
package com.lanvalor.qingdaopijiu.app;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * A list row that finds its views once and keeps them.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // An id not found caches null, and that id is searched again on the next call.
            views.put(id, view);
        }
        return (V) view;
    }
}
