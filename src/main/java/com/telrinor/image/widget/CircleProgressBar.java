/*
 * Draws a ring progress indicator: a full light-gray ring, then a coloured arc that starts at the
 * top and runs clockwise in proportion to progress out of 100.
 */
package com.telrinor.image.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条
 */
public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    /**
     * Only the attribute-set constructor exists, so the view is built from XML or with attrs
     * passed in.
     */
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the width, and the oval is inset by half a stroke so the ring
        // stays inside the view. For example, width 200 gives stroke 20 and an oval spanning 10 to
        // 190.
        float stroke = getWidth() / 10f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFF3D7BFF);
        // Progress 25 sweeps 360 × 25 / 100 = 90 degrees. Progress isn't clamped, so values above
        // 100 still draw the full ring.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
