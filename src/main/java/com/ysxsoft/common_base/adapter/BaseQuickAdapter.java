/*
 * Holds a list of items and one row layout. Each holder is a BaseViewHolder inflated from that
 * layout, and subclasses fill rows in convert. Loading more is driven by binding: when the last
 * row binds with load-more enabled, no request in flight and no end reached, it sets loading and
 * posts the request to the RecyclerView. The caller then ends the request with loadMoreComplete,
 * loadMoreEnd or setNewData. setOnLoadMoreListener takes the RecyclerView because the request is
 * posted on it.
 */
package com.ysxsoft.common_base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A one-layout adapter: convert fills each row, clicks go to the OnItemClickListener, and binding
 * the last row asks the RequestLoadMoreListener for the next page until loadMoreEnd.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final int layoutResId;
    /**
     * The list is kept by reference. setNewData keeps the caller's list and getData returns it, so
     * changes made outside need a notify call.
     */
    private List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnable;
    /**
     * Set while a request is in flight, so rebinding the last row does not ask again.
     */
    private boolean loading;
    private boolean loadMoreEnd;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(VH helper, T item);

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The created holder is always a plain BaseViewHolder, so VH works only as BaseViewHolder
        // itself.
        final VH holder = (VH) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because rows move after inserts. NO_POSITION,
            // seen while a row is being removed, is skipped.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(holder, data.get(position));
        // With 20 items, binding position 19 sends a single request. An empty list never binds a
        // row, so it never asks.
        if (position == data.size() - 1 && loadMoreEnable && !loading && !loadMoreEnd && loadMoreListener != null) {
            loading = true;
            // Posting delays the request past the current layout pass, so a listener that calls
            // addData does not notify the adapter mid-layout.
            recyclerView.post(loadMoreListener::onLoadMoreRequested);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<T> getData() {
        return data;
    }

    public void setNewData(List<T> data) {
        // A null list becomes a new empty list. The load-more flags are reset so the refreshed
        // list can page again.
        this.data = data == null ? new ArrayList<T>() : data;
        loading = false;
        loadMoreEnd = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = data.size();
        data.addAll(newData);
        // Only the new rows are notified. loading is not reset here, so the caller still calls
        // loadMoreComplete.
        notifyItemRangeInserted(start, newData.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        // Registering a listener also turns load-more on.
        loadMoreEnable = true;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
    }

    public void loadMoreComplete() {
        // Lets the next bind of the last row ask for another page.
        loading = false;
    }

    /**
     * No more pages: stops asking for them until setNewData. There is no footer row, so gone has nothing to hide.
     */
    public void loadMoreEnd(boolean gone) {
        loading = false;
        loadMoreEnd = true;
    }
}
