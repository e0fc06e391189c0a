/*
 * Stand-in for LRecyclerView's OnItemClickListener (not served): a tap on a row of the adapter
 * that LRecyclerViewAdapter wraps, with that adapter's position.
 */
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
