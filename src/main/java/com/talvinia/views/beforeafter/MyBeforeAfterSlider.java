/*
 * Inflates a slider layout holding a line and a thumb image into this layout, then lets callers
 * shift the whole slider sideways through its translation, kept within plus or minus a maximum
 * distance.
 */
package com.talvinia.views.beforeafter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MyBeforeAfterSlider extends RelativeLayout {

    float prePivotX;
    private boolean isMove = true;
    OnMoveHorizontalListener onMoveHorizontalListener;
    /**
     * Stays zero until setDistanceMax is called, which keeps every move pinned at translation
     * zero.
     */
    private float distance = 0;
    View view;
    View line;
    ImageView thumb;


    public MyBeforeAfterSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = LayoutInflater.from(context).inflate(R.layout.my_before_after_seekbar, this);
        thumb = (ImageView) view.findViewById(R.id.ba_seekbar_thumb);
        line = view.findViewById(R.id.ba_seekbar_line);
    }


    /**
     * Returns the shift actually applied: with distance 100, translation 80 and x 50, x becomes 20
     * and translation ends at 100.
     */
    public float moveHorizontal(float x) {

        float pivotX = getTranslationX();

        if ((pivotX + x) < -1 * distance) {
            x = -1 * distance - pivotX;
        } else if ((pivotX + x) > distance) {
            x = distance - pivotX;
        }
        setTranslationX(x + pivotX);
        return x;
    }

    public void setMove(boolean move) {
        isMove = move;
    }


    public void setOnMoveHorizontalListener(OnMoveHorizontalListener onMoveHorizontalListener) {
        this.onMoveHorizontalListener = onMoveHorizontalListener;
    }

    public void setDistanceMax(float distance) {
        this.distance = distance;
    }

    /**
     * Negated so a positive value lifts the thumb upward.
     */
    public void setHighOfThumb(float distance) {
        thumb.setTranslationY(-distance);
    }

    public interface OnMoveHorizontalListener {
        public void onChange(float translationX);
    }
}
