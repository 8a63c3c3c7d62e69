/*
 * Draws a speech-bubble background. Builder gathers the arrow's side and position, the shadow size
 * and the colour, and apply() installs a new drawable on a view and pads the view by the same
 * insets the drawing uses. onBoundsChange builds one path from a rounded box, inset from the
 * bounds, plus one triangle on the arrow side, and draw() only fills that path. The drawable keeps
 * the builder itself, so it reads the geometry again on each bounds change, while the colour and
 * shadow are fixed into the paint when the drawable is made.
 */
package com.example.hotel_lxy.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

/**
 * 气泡背景: a rounded box with a shadow and an arrow on one side (arrowOrientation, a Gravity
 * side) placed at the start, centre or end of that side (arrowGravity).
 */
public class ArrowDrawable extends Drawable {

    private final Builder builder;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The path is reused: onBoundsChange resets it before adding the box and the triangle, so
     * draw() fills the shape for the latest bounds and draws nothing before bounds are first set.
     */
    private final Path path = new Path();

    private ArrowDrawable(Builder builder) {
        this.builder = builder;
        paint.setColor(builder.backgroundColor);
        // The blur radius is half the shadow size and the offset is zero, so the shadow spreads
        // evenly around the shape. For example, shadowSize 8 gives a blur of 4, while
        // onBoundsChange still insets the box by the full 8.
        if (builder.shadowSize > 0) {
            paint.setShadowLayer(builder.shadowSize / 2f, 0, 0, 0x33000000);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        int s = builder.shadowSize;
        // The arrow is h tall and 2h wide.
        float h = builder.arrowHeight;
        int o = builder.arrowOrientation;
        // The box is inset by the shadow size on every side and by the arrow height on the arrow's
        // side only. For bounds 0,0,200,100 with shadow 4, arrow height 12 and orientation TOP,
        // the box becomes 4,16,196,96, leaving a 12-pixel strip above it for the arrow.
        RectF box = new RectF(bounds.left + s + (o == Gravity.LEFT ? h : 0), bounds.top + s + (o == Gravity.TOP ? h : 0),
                bounds.right - s - (o == Gravity.RIGHT ? h : 0), bounds.bottom - s - (o == Gravity.BOTTOM ? h : 0));
        path.reset();
        path.addRoundRect(box, builder.radius, builder.radius, Path.Direction.CW);
        // For a top or bottom arrow the position runs along x, otherwise along y, so start and end
        // are the box's edges on that axis.
        boolean horizontal = o == Gravity.TOP || o == Gravity.BOTTOM;
        float start = horizontal ? box.left : box.top;
        float end = horizontal ? box.right : box.bottom;
        int g = builder.arrowGravity;
        // c is the arrow's centre along that edge. It is the midpoint for CENTER, radius plus h
        // past the start for LEFT, TOP or START, and the same distance before the end for any
        // other value, so the base clears the rounded corner. With the box's x running 4 to 196,
        // radius 8 and h 12, CENTER gives 100 and LEFT gives 24, a base from 12 to 36 that starts
        // where the corner ends.
        float c = g == Gravity.CENTER ? (start + end) / 2
                : g == Gravity.LEFT || g == Gravity.TOP || g == Gravity.START ? start + builder.radius + h
                : end - builder.radius - h;
        // Each triangle runs clockwise like the box, so the two fill as one shape.
        if (o == Gravity.TOP) {
            // The base lies on the box's top edge from c-h to c+h, with the apex h above it. In
            // the example above the points are 88,16, then 100,4, then 112,16, so the apex reaches
            // the shadow inset.
            triangle(c - h, box.top, c, box.top - h, c + h, box.top);
        } else if (o == Gravity.BOTTOM) {
            triangle(c + h, box.bottom, c, box.bottom + h, c - h, box.bottom);
        } else if (o == Gravity.LEFT) {
            triangle(box.left, c + h, box.left - h, c, box.left, c - h);
        } else {
            // Any orientation other than TOP, BOTTOM or LEFT puts the arrow on the right edge.
            triangle(box.right, c - h, box.right + h, c, box.right, c + h);
        }
    }

    /**
     * Appends a closed three-point subpath to the shared path, so one drawPath call fills the
     * triangle together with the box.
     */
    private void triangle(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the rounded corners, the shadow and the space beside the arrow leave
        // pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {

        /**
         * Defaults: the arrow sits on the top edge, centred, with no shadow.
         */
        private int arrowOrientation = Gravity.TOP;
        private int arrowGravity = Gravity.CENTER;
        private int shadowSize;
        private int backgroundColor = 0xffffffff;
        /**
         * Set in the constructor from screen density and truncated to whole pixels: 6dp and 4dp
         * give 12 and 8 at density 2, and 16 and 11 at density 2.75.
         */
        private final int arrowHeight;
        private final int radius;

        public Builder(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            arrowHeight = (int) (6 * density);
            radius = (int) (4 * density);
        }

        public Builder setArrowOrientation(int arrowOrientation) {
            this.arrowOrientation = arrowOrientation;
            return this;
        }

        public Builder setArrowGravity(int arrowGravity) {
            this.arrowGravity = arrowGravity;
            return this;
        }

        public Builder setShadowSize(int shadowSize) {
            this.shadowSize = shadowSize;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * Sets the bubble as the view's background and pads the view so its content sits inside the box.
         */
        public void apply(View view) {
            // Software rendering makes the paint's shadow layer appear on the path; hardware
            // acceleration does not draw shadow layers on shapes on older Android versions.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // Each call makes a new drawable that shares this builder, so one builder can style
            // several views.
            view.setBackground(new ArrowDrawable(this));
            int s = shadowSize;
            int o = arrowOrientation;
            // The padding mirrors the inset in onBoundsChange and replaces any padding the view
            // had; shadow 4, arrow height 12 and a TOP arrow give padding 4,16,4,4.
            view.setPadding(s + (o == Gravity.LEFT ? arrowHeight : 0), s + (o == Gravity.TOP ? arrowHeight : 0),
                    s + (o == Gravity.RIGHT ? arrowHeight : 0), s + (o == Gravity.BOTTOM ? arrowHeight : 0));
        }
    }
}
