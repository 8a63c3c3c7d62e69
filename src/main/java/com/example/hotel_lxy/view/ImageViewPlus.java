/*
 * Clips the image to a circle centred in the view. The circle path is rebuilt on every size change
 * and applied around the normal image drawing.
 */
package com.example.hotel_lxy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形头像: the picture is clipped to the largest circle that fits the view.
 */
public class ImageViewPlus extends AppCompatImageView {

    private final Path path = new Path();

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        // A 200×120 view gets centre (100, 60) and radius 60, so the left and right ends beyond
        // the circle are cut off.
        path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore bracket the clip, so the canvas is handed back without it once the
        // image is drawn.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
