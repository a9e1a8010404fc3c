/*
 * Container that inflates a comparison view and a slider and keeps them in step.
 * setBeforeAfterSliderX asks the slider to move, then shifts the comparison view by the distance
 * the slider reports, divided by the view's curScale. setDistanceMax passes the travel limit to
 * the slider.
 */
package com.talvinia.views.beforeafter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Before/after banner moved by code: setBeforeAfterSliderX moves the slider and the split
 * together. The views take no touches, so a click reaches this container.
 */
public class MyBeforeAfter extends FrameLayout {
    MyBeforeAfterView beforeAfterView;
    MyBeforeAfterSlider beforeAfterSlider;

    public MyBeforeAfter(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.my_layout_before_after, this);
        beforeAfterView = findViewById(R.id.before_after_view);
        beforeAfterSlider = findViewById(R.id.before_after_slider);
    }

    public void setBeforeImage(Bitmap image) {
        beforeAfterView.setBeforeImage(image);
    }

    public void setAfterImage(Bitmap image) {
        beforeAfterView.setAfterImage(image);
    }

    public void setDistanceMax(int max) {
        beforeAfterSlider.setDistanceMax(max);
    }

    public void setBeforeAfterSliderX(float x) {
        // The reported distance, not x itself, drives the view's shift, so the split follows the
        // slider's own movement.
        float moved = beforeAfterSlider.moveHorizontal(x);
        // Dividing by curScale converts slider pixels into the view's scaled units.
        beforeAfterView.setX(beforeAfterView.getX() + moved / beforeAfterView.curScale);
    }
}
