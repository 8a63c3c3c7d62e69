/*
 * Binds each item of a list to a row inflated from one layout. onCreateViewHolder wraps the
 * inflated view in an RViewHolder, and onBindViewHolder passes the holder, the item at that
 * position and the position itself to the subclass's fillItem.
 */
package com.ysxsoft.common_base.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A one-layout RecyclerView adapter over a list: subclasses fill each row in fillItem.
 */
public abstract class RBaseAdapter<T> extends RecyclerView.Adapter<RViewHolder> {

    private final Context context;
    private final int layoutId;
    /**
     * The list is stored as given, not copied, so item count and positions always follow the
     * caller's list.
     */
    private final List<T> list;

    public RBaseAdapter(Context context, int layoutId, List<T> list) {
        this.context = context;
        this.layoutId = layoutId;
        this.list = list;
    }

    protected abstract void fillItem(RViewHolder holder, T item, int position);

    /**
     * Returns 0 for every item unless a subclass overrides it; getItemViewType asks this method
     * for the item at each position.
     */
    protected int getViewType(T item, int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(list.get(position), position);
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView adds the row itself. Every holder is
        // inflated from layoutId, whatever viewType is.
        return new RViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        fillItem(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
