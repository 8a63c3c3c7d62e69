// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): base of the charts, a plain View that keeps its data, draws
// it in onDraw, the description and legend below it, and selects values by touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain View that draws its data, legend, description and marker in onDraw and picks values by
 * touch, where the library's Chart is a ViewGroup; touch here only selects values, with none of
 * the library's pinch zoom, double-tap zoom, panning or fling.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected T mData;
    protected Highlight highlight;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final float[] extraOffsets = new float[4];
    private OnChartValueSelectedListener listener;
    private MarkerView marker;
    private boolean touchEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float downX;
    private float downY;
    private boolean moved;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        highlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * The coefficient is stored but nothing reads it, as there is no fling here; the library
     * clamps it to the range 0 to 0.999 and uses it to slow a fling.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    /** Extra space (dp) around the chart: left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /** Selects h (null clears) without telling the listener. */
    public void highlightValue(Highlight h) {
        highlight = h;
        invalidate();
    }

    /**
     * Only the first highlight is kept and drawn, while the library keeps and draws all of them.
     */
    public void highlightValues(Highlight[] highs) {
        highlightValue(highs == null || highs.length == 0 ? null : highs[0]);
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** The value under (x, y), or null. */
    protected abstract Highlight getHighlight(float x, float y);

    protected abstract Entry entryFor(Highlight h);

    /** Where the marker for h points, {x, y}. */
    protected abstract float[] markerPosition(Highlight h);

    protected abstract void collectLegend(List<String> labels, List<Integer> colors);

    protected abstract void drawChart(Canvas canvas, RectF area);

    /** Whether dragging moves the selection along. */
    protected boolean dragHighlights() {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            return;
        }
        RectF area = new RectF(getPaddingLeft() + dp(extraOffsets[0]), getPaddingTop() + dp(extraOffsets[1]),
                getWidth() - getPaddingRight() - dp(extraOffsets[2]), getHeight() - getPaddingBottom() - dp(extraOffsets[3]));
        if (legend.isEnabled()) {
            drawLegend(canvas, area);
        }
        drawChart(canvas, area);
        if (description.isEnabled() && !description.getText().isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(description.getTextColor());
            paint.setTextSize(dp(description.getTextSize()));
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(5), getHeight() - getPaddingBottom() - dp(5), paint);
        }
        if (marker != null && highlight != null && mData.isHighlightEnabled()) {
            Entry e = entryFor(highlight);
            if (e != null) {
                marker.refreshContent(e, highlight);
                float[] p = markerPosition(highlight);
                marker.draw(canvas, p[0], p[1]);
            }
        }
    }

    /** Draws the legend in one row at the bottom of area and takes its height off area. */
    private void drawLegend(Canvas canvas, RectF area) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegend(labels, colors);
        float size = dp(legend.getTextSize());
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        boolean form = legend.getForm() != Legend.LegendForm.NONE;
        float width = 0;
        for (int i = labels.size() - 1; i >= 0; i--) {
            if (labels.get(i) == null || labels.get(i).isEmpty()) {
                labels.remove(i);
                colors.remove(i);
            } else {
                width += (form ? size * 1.5f : 0) + paint.measureText(labels.get(i)) + size;
            }
        }
        if (labels.isEmpty()) {
            return;
        }
        area.bottom -= size * 2;
        float x = legend.getPosition() == Legend.LegendPosition.BELOW_CHART_LEFT ? area.left
                : legend.getPosition() == Legend.LegendPosition.BELOW_CHART_CENTER ? area.centerX() - width / 2 : area.right - width;
        float y = area.bottom + size * 1.4f;
        for (int i = 0; i < labels.size(); i++) {
            if (form) {
                paint.setColor(colors.get(i));
                if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + size / 2, y - size / 3, size / 2, paint);
                } else {
                    canvas.drawRect(x, y - size * 0.8f, x + size, y + size * 0.2f, paint);
                }
                x += size * 1.5f;
            }
            paint.setColor(legend.getTextColor());
            canvas.drawText(labels.get(i), x, y, paint);
            x += paint.measureText(labels.get(i)) + size;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null || !mData.isHighlightEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                moved |= Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (moved && dragHighlights()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    select(getHighlight(event.getX(), event.getY()), false);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                    select(getHighlight(event.getX(), event.getY()), true);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** A tap on the selected value, or on nothing, clears the selection. */
    private void select(Highlight h, boolean tap) {
        if (h != null && !(tap && h.equalTo(highlight))) {
            if (!h.equalTo(highlight)) {
                highlight = h;
                invalidate();
                if (listener != null) {
                    listener.onValueSelected(entryFor(h), h);
                }
            }
        } else if (highlight != null) {
            highlight = null;
            invalidate();
            if (listener != null) {
                listener.onNothingSelected();
            }
        }
    }
}
