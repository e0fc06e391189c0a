/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served for an android.support
 * app), handing on to the support library's SwipeRefreshLayout: pulling the content down at its
 * top refreshes (SwipeRefreshLayout's spinner and gesture); scrolling a RecyclerView content to its
 * end, or pulling the content up at its end, loads more unless setNoMoreData(true) marked the end.
 * finishRefresh/finishLoadMore end the states; autoRefresh shows the spinner and refreshes.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private final int touchSlop;
    // listener types are named in full: SwipeRefreshLayout.OnRefreshListener shadows the import
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private com.scwang.smartrefresh.layout.listener.OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean loadingMore;
    private View content;
    private float downY = -1;
    private boolean constructed; // views added before are SwipeRefreshLayout's own spinner

    public SmartRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        constructed = true;
    }

    private void dispatchRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            setRefreshing(false);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!constructed || content != null) {
            return;
        }
        content = child;
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private void startLoadMore() {
        if (loadMoreListener == null || !enableLoadMore || noMoreData || loadingMore || isRefreshing()) {
            return;
        }
        loadingMore = true;
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && downY - ev.getY() > touchSlop * 2 && content != null
                        && !content.canScrollVertically(1)) {
                    downY = -1;
                    startLoadMore();
                }
                break;
            default:
                break;
        }
        // SwipeRefreshLayout's own listener hears of a pull only when its spinner animation ends;
        // the refresh is reported as soon as the released pull has started it.
        boolean wasRefreshing = isRefreshing();
        boolean handled = super.dispatchTouchEvent(ev);
        if (!wasRefreshing && isRefreshing()) {
            dispatchRefresh();
        }
        return handled;
    }

    @Override
    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(com.scwang.smartrefresh.layout.listener.OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(
            com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) {
            loadingMore = false;
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        loadingMore = false;
        return this;
    }

    /**
     * Shows the refresh spinner and refreshes once the current work on the main thread is done, so a
     * listener set right after still hears it; false (and nothing done) while already refreshing.
     */
    @Override
    public boolean autoRefresh() {
        if (isRefreshing()) {
            return false;
        }
        setRefreshing(true);
        post(this::dispatchRefresh);
        return true;
    }
}
