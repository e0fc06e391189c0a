package com.lanvalor.qingdaopijiu.LeftSwipe;

/**
 * What a row of a {@link LeftSwipeMenuRecyclerView} was asked for: a tap on the row, or one of the
 * two buttons its left swipe shows.
 */
public interface OnItemActionListener {

    void OnItemClick(int position);

    void OnItemTop(int position);

    void OnItemDelete(int position);
}
