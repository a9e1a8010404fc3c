/*
 * Provides a horizontally draggable thumb and line that translates itself within ±distance of its
 * resting place. Touches on the thumb or the line go to one listener. That listener records the
 * finger position on press and, on each move, shifts the slider by the clamped amount. It then
 * reports the amount actually moved to an OnMoveHorizontalListener.
 */
package com.talvinia.views.beforeafter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class CustomBeforeAfterSlider extends RelativeLayout {
    /**
     * False by default, so until setMove(true) every touch is swallowed and the slider stays put.
     */
    private boolean isMove = false;
    /**
     * Maximum translation in pixels either side of zero, applied by moveHorizontal.
     */
    private float distance = 0;
    float prePivotX;
    ImageView thumb;
    View view;
    View line;
    OnMoveHorizontalListener onMoveHorizontalListener;

    public CustomBeforeAfterSlider(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        view = LayoutInflater.from(context).inflate(R.layout.custom_before_after_seekbar, this);
        thumb = view.findViewById(R.id.ba_seekbar_thumb);
        line = view.findViewById(R.id.ba_seekbar_line);
        line.setOnTouchListener(sliderMoveHandle);
        thumb.setOnTouchListener(sliderMoveHandle);

    }

    /**
     * Touch coordinates are local to the touched child, which moves with the slider's own
     * translation.
     */
    OnTouchListener sliderMoveHandle = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true while disabled still consumes the gesture, so the touches do not
            // reach views underneath.
            if (!isMove) return true;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The pivot is never updated during a move. After each shift the finger sits
                    // back near the pivot in local coordinates, so each new difference is only the
                    // fresh movement.
                    prePivotX = event.getX();
                    break;

                case MotionEvent.ACTION_MOVE:
                    float move = event.getX() - prePivotX;
                    // The listener receives the clamped delta, so at a limit it gets 0 even if the
                    // finger keeps going.
                    float moveReal = moveHorizontal(move);
                    if (onMoveHorizontalListener != null) {
                        onMoveHorizontalListener.onChange(moveReal);
                    }
                    break;
            }
            return true;
        }
    };

    public interface OnMoveHorizontalListener {
        void onChange(float deltaX);
    }


    /**
     * Clamps the new translation to [-distance, distance] and returns the delta actually applied.
     * With distance 300, current translation 250 and delta 100, newX is 350, so delta becomes 50,
     * the translation becomes 300 and 50 is returned.
     */
    public float moveHorizontal(float delta) {
        float preX = getTranslationX();
        float newX = preX + delta;
        if (newX < -1 * distance) {
            delta = -1 * distance - preX;
        } else {
            if (newX > distance) {
                delta = distance - preX;
            }
        }
        setTranslationX(preX + delta);
        return delta;
    }

    public void setMove(boolean move) {
        this.isMove = move;
    }

    public void setOnMoveHorizontalListener(OnMoveHorizontalListener moveHorizontalListener) {
        this.onMoveHorizontalListener = moveHorizontalListener;
    }

    public void setDistanceMax(float max) {
        this.distance = max;
    }

    public void setHighOfThumb(float hight){

        // The value is negated, so a positive height lifts the thumb upward from its laid-out
        // position.
        thumb.setTranslationY(-1*hight);
    }
}
