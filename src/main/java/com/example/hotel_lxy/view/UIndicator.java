/*
 * Draws one dot per adapter page in a row centred across the view, with the current page's dot in
 * the highlight colour. Attaching registers a page listener that redraws on each page selection.
 * Re-attaching first unregisters that listener from the previous pager. Only page selection and
 * attaching trigger a redraw.
 */
package com.example.hotel_lxy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of the attached ViewPager, the current page's dot highlighted.
 */
public class UIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels: 3 dp scaled by screen density, for example 6 px at density 2.
     */
    private final float radius;
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    public UIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void attachToViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            // Unregistering keeps the old pager from causing redraws once another pager is shown.
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // Centre-to-centre distance is 4 radii, which leaves a gap of 2 radii between dots.
        float step = radius * 4;
        // The first dot's centre is placed so the whole row is centred. Width 300 with radius 6
        // gives a step of 24, so 5 dots span 96, the first centre sits at 102 and the last at 198.
        // A count of 0 draws nothing.
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == viewPager.getCurrentItem() ? 0xFFFFCA00 : 0xFFDDDDDD);
            canvas.drawCircle(x + step * i, getHeight() / 2f, radius, paint);
        }
    }
}
