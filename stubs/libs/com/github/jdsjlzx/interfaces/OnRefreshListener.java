/*
 * Stand-in for LRecyclerView's OnRefreshListener (not served): told when the user pulls the list
 * down far enough to refresh it.
 */
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
