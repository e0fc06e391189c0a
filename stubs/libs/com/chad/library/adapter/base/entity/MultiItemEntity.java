/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (not served for an
 * android.support app): an item of a BaseMultiItemQuickAdapter names its row type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
