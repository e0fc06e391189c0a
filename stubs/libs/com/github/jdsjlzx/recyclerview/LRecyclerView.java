/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx, not served): a RecyclerView with pull-to-refresh
 * and load-more. Pulling the list down from its top past a threshold and letting go shows
 * "refreshing" in a header row and calls the OnRefreshListener; scrolling to the last row calls
 * the OnLoadMoreListener and shows "loading" in a footer row, unless setNoMore(true) marked the
 * end ("no more" in the footer). refreshComplete(..) ends either state. The rows come from an
 * LRecyclerViewAdapter.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {

    private static final String PULL = "下拉刷新";
    private static final String RELEASE = "释放立即刷新";
    private static final String REFRESHING = "正在刷新...";
    private static final String LOADING = "正在加载...";
    private static final String NO_MORE = "已经全部为您加载完毕";

    private final int threshold;
    private final FrameLayout headerRow;
    private final TextView headerText;
    private final FrameLayout footerRow;
    private final TextView footerText;

    private LRecyclerViewAdapter wrapper;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private int pageSize;
    private float lastY = -1;
    private int pulled;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        // Both state rows are plain grey text here. The real LRecyclerView shows an
        // arrow-and-progress refresh header and a progress footer.
        headerRow = new FrameLayout(context);
        headerText = stateText(context);
        headerRow.addView(headerText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footerRow = new FrameLayout(context);
        footerText = stateText(context);
        footerText.setVisibility(GONE);
        footerRow.addView(footerText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, threshold));
    }

    private static TextView stateText(Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.GRAY);
        return text;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        // A plain RecyclerView.Adapter is accepted here and leaves wrapper null, so
        // pull-to-refresh and load-more stay off. The real LRecyclerView casts the adapter to
        // LRecyclerViewAdapter.
        wrapper = adapter instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) adapter : null;
        if (wrapper != null) {
            wrapper.setStateViews(headerRow, footerRow);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            loadingMore = false;
            updateFooter();
        }
    }

    /** Marks whether the last page has been loaded; while it has, scrolling to the end loads nothing. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        updateFooter();
    }

    /**
     * Ends a refresh or a load; pageSize is the page length of the list, below which a finished
     * list shows no "no more" footer.
     */
    public void refreshComplete(int pageSize) {
        this.pageSize = pageSize;
        if (refreshing) {
            refreshing = false;
            setHeaderHeight(0);
        }
        loadingMore = false;
        updateFooter();
    }

    private void updateFooter() {
        int count = wrapper == null ? 0 : wrapper.getInnerAdapter().getItemCount();
        if (loadingMore) {
            footerText.setText(LOADING);
            footerText.setVisibility(VISIBLE);
        } else if (noMore && loadMoreEnabled && count > 0 && count >= pageSize) {
            footerText.setText(NO_MORE);
            footerText.setVisibility(VISIBLE);
        } else {
            footerText.setVisibility(GONE);
        }
    }

    private void setHeaderHeight(int height) {
        pulled = Math.max(0, height);
        ViewGroup.LayoutParams lp = headerText.getLayoutParams();
        lp.height = pulled;
        headerText.setLayoutParams(lp);
        headerText.setText(refreshing ? REFRESHING : pulled >= threshold ? RELEASE : PULL);
    }

    private boolean canPull() {
        return pullRefreshEnabled && refreshListener != null && !refreshing && !loadingMore
                && wrapper != null && atTop();
    }

    // By rows, not canScrollVertically: the idle header row has no height, which the layout
    // manager's scroll offset counts as scrolled.
    private boolean atTop() {
        View first = getChildAt(0);
        return first == null || (getChildAdapterPosition(first) == 0 && first.getTop() >= getPaddingTop());
    }

    private boolean atEnd() {
        View last = getChildAt(getChildCount() - 1);
        return last != null && getAdapter() != null
                && getChildAdapterPosition(last) == getAdapter().getItemCount() - 1
                && last.getBottom() <= getHeight() - getPaddingBottom();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY < 0 ? 0 : ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (canPull() && (dy > 0 || pulled > 0)) {
                    setHeaderHeight(pulled + (int) (dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (!refreshing && pulled > 0) {
                    if (pulled >= threshold && ev.getActionMasked() == MotionEvent.ACTION_UP && canPull()) {
                        refreshing = true;
                        setHeaderHeight(threshold);
                        refreshListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    /** Loads more when the list, scrolled away from its top, shows its last row. */
    private void checkLoadMore() {
        if (loadMoreListener == null || !loadMoreEnabled || refreshing || loadingMore || noMore
                || wrapper == null) {
            return;
        }
        if (atEnd() && !atTop()) {
            loadingMore = true;
            updateFooter();
            loadMoreListener.onLoadMore();
        }
    }
}
