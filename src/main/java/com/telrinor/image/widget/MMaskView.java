/*
 * Records finger strokes as paths, each with the brush size that was current when it began, and
 * redraws all of them on every frame. Strokes pile up until reset clears them. isMask reports
 * whether any stroke was started since the last reset.
 */
package com.telrinor.image.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 涂抹层：手指画出的笔迹（透明底上的白色），画到位图上就是消除用的遮罩
 */
public class MMaskView extends View {
    /**
     * paths and sizes are parallel lists: sizes[i] is the stroke width of paths[i], and they are
     * added to and cleared together.
     */
    private final List<Path> paths = new ArrayList<>();
    private final List<Float> sizes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float paintSize = 30;
    private boolean mask;

    public MMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xB3FFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** 是否有待提交的涂抹 */
    public boolean isMask() {
        return mask;
    }

    public void setPaintSize(int size) {
        // Sizes below 1 become 1. A change affects only strokes started afterwards, because each
        // stroke stores its width at ACTION_DOWN.
        paintSize = Math.max(size, 1);
    }

    public void reset() {
        paths.clear();
        sizes.clear();
        mask = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                // The tiny second point gives a plain tap a visible round dot; a path with only
                // moveTo would draw nothing.
                path.lineTo(event.getX() + 0.1f, event.getY());
                paths.add(path);
                sizes.add(paintSize);
                mask = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no earlier down, such as after reset, is ignored.
                if (!paths.isEmpty()) {
                    paths.get(paths.size() - 1).lineTo(event.getX(), event.getY());
                }
                break;
            default:
                break;
        }
        // Invalidates on every event, including UP and CANCEL, which add nothing.
        invalidate();
        // Returning true claims the gesture, so MOVE events keep arriving after DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < paths.size(); i++) {
            paint.setStrokeWidth(sizes.get(i));
            canvas.drawPath(paths.get(i), paint);
        }
    }
}
