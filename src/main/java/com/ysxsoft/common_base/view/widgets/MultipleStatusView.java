/*
 * Switches a FrameLayout between its own children and three state views: a progress bar and two
 * grey text messages, each added centred the first time it is asked for. show walks every child
 * and keeps visible either the chosen state view or, when none is chosen, every child that is not
 * a state view. The retry listener can be set before or after the error view exists, and it
 * reaches that view either way.
 */
package com.ysxsoft.common_base.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows either its own children (the content) or one of the loading, empty and error views,
 * which it builds when first needed. A click on the error view goes to the retry listener.
 */
public class MultipleStatusView extends FrameLayout {

    private View loadingView;
    private View emptyView;
    private View errorView;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        onRetryClickListener = listener;
        // If the error view already exists, the new listener goes to it now; otherwise showError
        // attaches it when it creates the view.
        if (errorView != null) {
            errorView.setOnClickListener(listener);
        }
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = addStateView(new ProgressBar(getContext()));
        }
        show(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = addStateView(text("暂无数据"));
        }
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = addStateView(text("加载失败，点击重试"));
            errorView.setOnClickListener(onRetryClickListener);
        }
        show(errorView);
    }

    private TextView text(String message) {
        TextView textView = new TextView(getContext());
        textView.setText(message);
        textView.setTextColor(Color.GRAY);
        // The plain setTextSize(float) reads the value as scaled pixels, so this is 14sp.
        textView.setTextSize(14);
        return textView;
    }

    private View addStateView(View view) {
        // Added with WRAP_CONTENT and Gravity.CENTER, after any content children, so each state
        // view sits centred on top.
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // State views are told apart by identity, so a state view not created yet (null)
            // matches no child.
            boolean isState = child == loadingView || child == emptyView || child == errorView;
            // Example: showEmpty leaves only the empty view visible and hides the content
            // children, the loading view and the error view; showContent reverses this.
            child.setVisibility(child == state || (state == null && !isState) ? VISIBLE : GONE);
        }
    }
}
