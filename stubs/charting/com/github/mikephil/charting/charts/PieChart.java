// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a pie chart, one coloured slice per entry, with a hole,
// centre text, entry labels and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Draws a pie from the one data set of its PieData, with slices laid clockwise from a fixed start
 * of 270 degrees and labels inside or outside them. Touch maps a point in the ring back to a slice
 * index through the same angles. Unlike the library's PieChart, there is no rotation angle to set
 * and no turning by touch.
 */
public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private float maxAngle = 360f;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int holeColor = Color.WHITE;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;
    private float entryLabelTextSize = 13f;
    private int entryLabelColor = Color.WHITE;
    private float cx;
    private float cy;
    private float radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values are shown as their percentage of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /** Degrees the whole pie spans. */
    public void setMaxAngle(float maxAngle) {
        // Stored as given; the library's setMaxAngle holds the value between 90 and 360.
        this.maxAngle = maxAngle;
    }

    /** Radius of the hole, in percent of the pie's. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** Radius of the half-transparent ring round the hole, in percent of the pie's. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setCenterTextSize(float sizeDp) {
        centerTextSize = sizeDp;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        entryLabelTextSize = sizeDp;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    private float total() {
        float total = 0;
        for (PieEntry e : mData.getDataSet().getValues()) {
            total += Math.abs(e.getY());
        }
        return total;
    }

    /** Start angle of slice i, and after it the angle where the slices end. */
    private float angle(int index, float total) {
        // Fixed at 270 here, where the library starts at its rotation angle, which defaults to 270
        // but can be changed.
        float angle = 270f;
        List<PieEntry> values = mData.getDataSet().getValues();
        for (int i = 0; i < index; i++) {
            angle += total == 0 ? 0 : Math.abs(values.get(i).getY()) / total * maxAngle;
        }
        return angle;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        PieDataSet set = mData.getDataSet();
        List<PieEntry> values = set.getValues();
        float total = total();
        boolean labelOut = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        boolean valueOut = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        String[] labels = new String[values.size()];
        String[] texts = new String[values.size()];
        paint.setTextSize(dp(set.getValueTextSize()));
        float outWidth = 0;
        for (int i = 0; i < values.size(); i++) {
            PieEntry e = values.get(i);
            labels[i] = e.getLabel();
            texts[i] = set.isDrawValuesEnabled() ? set.getValueFormatter().getFormattedValue(
                    usePercentValues ? Math.abs(e.getY()) / total * 100 : e.getY(), e, 0) : null;
            String out = join(labelOut ? labels[i] : null, valueOut ? texts[i] : null);
            outWidth = out == null ? outWidth : Math.max(outWidth, paint.measureText(out) + dp(4));
        }
        cx = area.centerX();
        cy = area.centerY();
        float p1 = set.getValueLinePart1Length();
        float p2 = set.getValueLinePart2Length();
        radius = Math.min(area.width(), area.height()) / 2;
        if (labelOut || valueOut) {
            radius = Math.min((area.width() / 2 - outWidth) / (1 + p1 + p2), (area.height() / 2 - paint.getTextSize()) / (1 + p1));
        }
        radius = Math.max(0, radius - dp(set.getSelectionShift()));
        float hole = radius * holeRadius / 100;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < values.size(); i++) {
            float start = angle(i, total);
            float sweep = angle(i + 1, total) - start;
            if (sweep <= 0) {
                continue;
            }
            float gap = Math.min(sweep, (float) Math.toDegrees(dp(set.getSliceSpace()) / Math.max(1, radius)));
            double mid = Math.toRadians(start + sweep / 2);
            float shift = highlight != null && (int) highlight.getX() == i ? dp(set.getSelectionShift()) : 0;
            float sx = cx + (float) Math.cos(mid) * shift;
            float sy = cy + (float) Math.sin(mid) * shift;
            paint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(sx - radius, sy - radius, sx + radius, sy + radius), start + gap / 2, sweep - gap, true, paint);
        }
        if (transparentCircleRadius > holeRadius) {
            paint.setColor(holeColor);
            paint.setAlpha(100);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100, paint);
        }
        if (hole > 0) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, hole, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        if (centerText.length() > 0) {
            paint.setColor(centerTextColor);
            paint.setTextSize(dp(centerTextSize));
            canvas.drawText(centerText.toString(), cx, cy + paint.getTextSize() / 3, paint);
        }
        for (int i = 0; i < values.size(); i++) {
            float start = angle(i, total);
            float sweep = angle(i + 1, total) - start;
            if (sweep <= 0) {
                continue;
            }
            float cos = (float) Math.cos(Math.toRadians(start + sweep / 2));
            float sin = (float) Math.sin(Math.toRadians(start + sweep / 2));
            String out = join(labelOut ? labels[i] : null, valueOut ? texts[i] : null);
            if (out != null) {
                float x2 = cx + cos * radius * (1 + p1);
                float y2 = cy + sin * radius * (1 + p1);
                float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * p2;
                paint.setColor(set.getValueLineColor());
                paint.setStrokeWidth(dp(1));
                canvas.drawLine(cx + cos * radius, cy + sin * radius, x2, y2, paint);
                canvas.drawLine(x2, y2, x3, y2, paint);
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                paint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(out, x3 + (cos >= 0 ? dp(2) : -dp(2)), y2 + paint.getTextSize() / 3, paint);
            }
            float r = (radius + hole) / 2;
            paint.setTextAlign(Paint.Align.CENTER);
            if (!labelOut && labels[i] != null) {
                paint.setColor(entryLabelColor);
                paint.setTextSize(dp(entryLabelTextSize));
                canvas.drawText(labels[i], cx + cos * r, cy + sin * r, paint);
            }
            if (!valueOut && texts[i] != null) {
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                canvas.drawText(texts[i], cx + cos * r, cy + sin * r + paint.getTextSize(), paint);
            }
        }
    }

    private static String join(String a, String b) {
        return a == null || a.isEmpty() ? b : b == null ? a : a + " " + b;
    }

    @Override
    protected Highlight getHighlight(float x, float y) {
        double d = Math.hypot(x - cx, y - cy);
        if (radius <= 0 || d > radius || d < radius * holeRadius / 100) {
            return null;
        }
        float total = total();
        float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
        while (angle < 270f) {
            angle += 360f;
        }
        List<PieEntry> values = mData.getDataSet().getValues();
        for (int i = 0; i < values.size(); i++) {
            if (angle >= angle(i, total) && angle < angle(i + 1, total)) {
                return new Highlight(i, values.get(i).getY(), 0);
            }
        }
        return null;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        int i = (int) h.getX();
        return i < mData.getDataSet().getEntryCount() ? mData.getDataSet().getEntryForIndex(i) : null;
    }

    @Override
    protected float[] markerPosition(Highlight h) {
        double mid = Math.toRadians((angle((int) h.getX(), total()) + angle((int) h.getX() + 1, total())) / 2);
        return new float[]{cx + (float) Math.cos(mid) * radius * 0.75f, cy + (float) Math.sin(mid) * radius * 0.75f};
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
    }
}
