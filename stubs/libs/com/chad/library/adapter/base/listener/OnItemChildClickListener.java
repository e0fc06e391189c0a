/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's listener.OnItemChildClickListener (not served
 * for an android.support app): a RecyclerView touch listener reporting taps on the child views a
 * row registered with BaseViewHolder.addOnClickListener.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener extends SimpleClickListener {

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    protected void onRowTap(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onChildTap(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }
}
