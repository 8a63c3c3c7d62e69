/*
 * Passes every scroll position change to a ScrollViewListener, so a caller can copy one view's
 * offset onto another. Separately, startScrollerTask samples scrollX every 100 ms on the view's
 * message queue. When two samples match, it treats scrolling as stopped and reports the left edge,
 * the right edge or the middle, then the general stop callback. Nothing starts the polling by
 * itself: the caller must call startScrollerTask for each gesture it wants watched.
 */
package com.example.hotel_lxy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports its scrolling, so two of them can scroll together, and,
 * once started by startScrollerTask, tells when the scrolling has stopped and at which edge.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(SyncHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public interface OnScrollStopListner {
        void onScrollToMiddle();

        void onScrollToRightEdge();

        void onScrollToLeftEdge();

        void onScrollStoped();
    }

    /**
     * Milliseconds between two samples of the scroll position.
     */
    private static final int CHECK_DELAY = 100;

    private ScrollViewListener scrollViewListener;
    private OnScrollStopListner onScrollStopListner;
    /**
     * The previous sample, which the task compares with the current scrollX.
     */
    private int lastScrollX;

    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            // While the position still changes, for example during a fling, the task takes a new
            // sample and posts itself again. It stops only on an unchanged sample.
            if (getScrollX() != lastScrollX) {
                lastScrollX = getScrollX();
                postDelayed(this, CHECK_DELAY);
            } else if (onScrollStopListner != null) {
                // If the view cannot scroll left, it is at the left edge. This check comes first,
                // so content narrower than the view reports the left edge only.
                if (!canScrollHorizontally(-1)) {
                    onScrollStopListner.onScrollToLeftEdge();
                } else if (!canScrollHorizontally(1)) {
                    onScrollStopListner.onScrollToRightEdge();
                } else {
                    onScrollStopListner.onScrollToMiddle();
                }
                // Fires after the edge or middle callback whenever a stop listener is set. With no
                // listener, a stop passes silently.
                onScrollStopListner.onScrollStoped();
            }
        }
    };

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setOnScrollStopListner(OnScrollStopListner onScrollStopListner) {
        this.onScrollStopListner = onScrollStopListner;
    }

    public void startScrollerTask() {
        lastScrollX = getScrollX();
        // The pending task is removed first, so repeated calls leave a single chain of samples
        // rather than several.
        removeCallbacks(scrollerTask);
        postDelayed(scrollerTask, CHECK_DELAY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
