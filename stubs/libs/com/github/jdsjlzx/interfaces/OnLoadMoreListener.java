/*
 * Stand-in for LRecyclerView's OnLoadMoreListener (not served): told when the user scrolls to the
 * end of the list and more may be loaded.
 */
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
