/*
 * Shows a list of T items in a RecyclerView, where each subclass supplies the row layout id and
 * fills one row. Rows are inflated into the shared ViewHolder, and binding is passed on to
 * onBindItemHolder with the row's position. The setters and clear change the adapter's own list
 * and then tell the RecyclerView what changed.
 */
package com.lanvalor.qingdaopijiu.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over a data list: subclasses give the row layout and bind a row.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    /**
     * The adapter owns this list: setDataList copies the given items into it rather than keeping
     * the caller's collection.
     */
    protected List<T> mDataList = new ArrayList<>();

    public BaseAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(ViewHolder holder, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself; the
        // parent is passed so the row's layout params are read.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        // Returns the live list, so a caller that edits it directly must call a notify method
        // itself.
        return mDataList;
    }

    public void setDataList(Collection<T> list) {
        mDataList.clear();
        // A null list just empties the adapter.
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addAll(Collection<T> list) {
        if (list != null) {
            // start is the old size: adding 3 items to 5 reports positions 5 to 7 as inserted.
            int start = mDataList.size();
            mDataList.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    public T getItem(int position) {
        return mDataList.get(position);
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
