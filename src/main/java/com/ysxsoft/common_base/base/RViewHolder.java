/*
 * Wraps a row view for RecyclerView and finds any child by id, typed as whatever the caller
 * assigns it to.
 */
package com.ysxsoft.common_base.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RViewHolder extends RecyclerView.ViewHolder {

    public RViewHolder(View itemView) {
        super(itemView);
    }

    public <V extends View> V getView(int viewId) {
        return itemView.findViewById(viewId);
    }
}
