/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's listener.OnItemClickListener (not served for an
 * android.support app): a RecyclerView touch listener reporting taps on rows.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends SimpleClickListener {

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    protected void onRowTap(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    @Override
    protected void onChildTap(BaseQuickAdapter adapter, View view, int position) {
    }
}
