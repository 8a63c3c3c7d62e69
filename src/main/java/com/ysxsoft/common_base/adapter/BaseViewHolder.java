/*
 * Gives rows a lookup of child views by id and a text setter that can be chained.
 */
package com.ysxsoft.common_base.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public <V extends View> V getView(int viewId) {
        // The result is cast to whatever type the caller assigns. It is null when the id is not in
        // this row, and each call searches the view tree again.
        return itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        // An id that belongs to a view that is not a TextView throws ClassCastException here.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
