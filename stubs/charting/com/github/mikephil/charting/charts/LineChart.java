// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a line chart, one line per data set over an x axis and
// left/right y axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Measures the data range and lays out the axes, grid, lines and selection line afresh in each
 * draw, with none of the zooming or panning that the library's LineChart offers.
 */
public class LineChart extends Chart<LineData> {
    private static final int GRID_COLOR = 0xFFDDDDDD;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final RectF content = new RectF();
    private boolean dragEnabled = true;
    private boolean drawGridBackground;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Whether dragging along the chart moves the selection. */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    @Override
    protected boolean dragHighlights() {
        return dragEnabled;
    }

    private float px(float x) {
        return xMax == xMin ? content.centerX() : content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private boolean labels(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        content.setEmpty();
        float dataMin = Float.MAX_VALUE;
        float dataMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                dataMin = Math.min(dataMin, e.getY());
                dataMax = Math.max(dataMax, e.getY());
            }
        }
        if (dataMax < dataMin) {
            return;
        }
        if (!Float.isNaN(xAxis.getAxisMinimum())) {
            xMin = Math.min(xAxis.getAxisMinimum(), xMax);
        }
        // The range always reaches zero and gets 10% room only on top, and the right axis repeats
        // the left axis's range and labels; the library pads 10% both above and below without
        // forcing zero, and scales each axis from its own settings.
        yMin = Float.isNaN(axisLeft.getAxisMinimum()) ? Math.min(0, dataMin) : axisLeft.getAxisMinimum();
        yMax = dataMax + (dataMax - yMin) * 0.1f;
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }

        int yCount = Math.max(2, axisLeft.getLabelCount());
        String[] yLabels = new String[yCount];
        paint.setTextSize(dp(axisLeft.getTextSize()));
        float yLabelWidth = 0;
        for (int i = 0; i < yCount; i++) {
            yLabels[i] = axisLeft.getFormattedLabel(yMin + (yMax - yMin) * i / (yCount - 1));
            yLabelWidth = Math.max(yLabelWidth, paint.measureText(yLabels[i]) + dp(6));
        }
        float yText = paint.getTextSize();
        paint.setTextSize(dp(xAxis.getTextSize()));
        float xText = paint.getTextSize();
        float xLabelHeight = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? xText + dp(xAxis.getYOffset()) : 0;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        content.set(area.left + (labels(axisLeft) ? yLabelWidth : 0) + dp(10),
                area.top + (bottom ? yText : Math.max(yText, xLabelHeight)) + dp(5),
                area.right - (labels(axisRight) ? yLabelWidth : 0) - dp(10),
                area.bottom - (bottom ? Math.max(yText / 2, xLabelHeight) : yText / 2) - dp(5));

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(content, paint);
        }
        paint.setStrokeWidth(dp(1));
        for (int i = 0; i < yCount; i++) {
            float y = content.bottom - content.height() * i / (yCount - 1);
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(GRID_COLOR);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
                if (labels(axis)) {
                    paint.setColor(axis.getTextColor());
                    paint.setTextSize(dp(axis.getTextSize()));
                    paint.setTextAlign(axis == axisLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    canvas.drawText(yLabels[i], axis == axisLeft ? content.left - dp(6) : content.right + dp(6),
                            y + paint.getTextSize() / 3 - dp(axis.getYOffset()) + dp(5), paint);
                }
            }
        }

        if (xAxis.isEnabled()) {
            float g = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1;
            int n = Math.max(2, xAxis.getLabelCount());
            float step = Math.max(g, (float) Math.ceil((xMax - xMin) / (n - 1) / g) * g);
            paint.setTextSize(xText);
            paint.setTextAlign(Paint.Align.CENTER);
            float labelY = bottom ? content.bottom + dp(xAxis.getYOffset()) + xText : content.top - dp(xAxis.getYOffset());
            for (float v = xMin; v <= xMax + step / 1000; v += step) {
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(GRID_COLOR);
                    canvas.drawLine(px(v), content.top, px(v), content.bottom, paint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    paint.setColor(xAxis.getTextColor());
                    canvas.drawText(xAxis.getFormattedLabel(v), px(v), labelY, paint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setColor(0xFF999999);
                paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
                float y = bottom ? content.bottom : content.top;
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (axis.isEnabled() && axis.isDrawAxisLineEnabled()) {
                paint.setColor(0xFF999999);
                paint.setStrokeWidth(dp(axis.getAxisLineWidth()));
                float x = axis == axisLeft ? content.left : content.right;
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }

        List<LineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            drawSet(canvas, sets.get(s), s);
        }
        // Only a gray vertical line marks the selection, while the library's line chart by default
        // draws both a vertical and a horizontal highlight line, in orange.
        if (highlight != null && mData.isHighlightEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFF999999);
            paint.setStrokeWidth(dp(1));
            canvas.drawLine(px(highlight.getX()), content.top, px(highlight.getX()), content.bottom, paint);
        }
    }

    private void drawSet(Canvas canvas, LineDataSet set, int index) {
        List<Entry> values = set.getValues();
        if (values.isEmpty()) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < values.size(); i++) {
            Entry e = values.get(i);
            if (i == 0) {
                line.moveTo(px(e.getX()), py(e.getY()));
            } else {
                line.lineTo(px(e.getX()), py(e.getY()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(px(values.get(values.size() - 1).getX()), content.bottom);
            fill.lineTo(px(values.get(0).getX()), content.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            // Fill alpha is fixed at 85, the library's default, whereas the library reads the
            // set's own fill alpha.
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        // The whole line takes the set's first colour, while the library colours each segment on
        // its own when a set has several colours.
        paint.setColor(set.getColor(0));
        paint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        float r = dp(set.getCircleRadius());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(set.getValueTextSize()));
        for (Entry e : values) {
            float x = px(e.getX());
            float y = py(e.getY());
            // Circles are drawn for every entry with no check of the set's circle setting, which
            // the library lets a set turn off.
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, r, paint);
            if (set.isDrawCircleHoleEnabled()) {
                paint.setColor(0xFFFFFFFF);
                canvas.drawCircle(x, y, r / 2, paint);
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getValueTextColor());
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY(), e, index), x, y - r - dp(3), paint);
            }
        }
    }

    @Override
    protected Highlight getHighlight(float x, float y) {
        if (content.isEmpty() || x < content.left - dp(10) || x > content.right + dp(10)) {
            return null;
        }
        Highlight best = null;
        double bestDistance = Double.MAX_VALUE;
        List<LineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            for (Entry e : sets.get(s).getValues()) {
                double d = Math.hypot(px(e.getX()) - x, py(e.getY()) - y);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        return h.getDataSetIndex() < mData.getDataSetCount() ? mData.getDataSetByIndex(h.getDataSetIndex()).getEntryForX(h.getX()) : null;
    }

    @Override
    protected float[] markerPosition(Highlight h) {
        return new float[]{px(h.getX()), py(h.getY())};
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (LineDataSet set : mData.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor(0));
        }
    }
}
