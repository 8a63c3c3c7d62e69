/*
 * Lists what a screen supplies to a paged list: loading a page by number, the row layout and
 * layout manager, filling a row, the multi-type settings, and an activity it can be attached to
 * and detached from.
 */
package com.ysxsoft.common_base.base.frame.list;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ysxsoft.common_base.adapter.BaseViewHolder;

/**
 * The screen side of a ListManager: it loads pages and fills rows.
 */
public interface IListAdapter<T> {

    void request(int page);

    int getItemLayoutId();

    RecyclerView.LayoutManager getLayoutManager();

    void fillView(BaseViewHolder holder, T item);

    boolean isMuteAdapter();

    int[] getMuteTypes();

    int[] getMuteLayouts();

    void fillMuteView(BaseViewHolder holder, T item);

    void attachActivity(AppCompatActivity activity);

    void dettachActivity();
}
