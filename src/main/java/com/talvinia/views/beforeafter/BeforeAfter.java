package com.talvinia.views.beforeafter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Before/after comparison that the user drags by its thumb. The images given stay the caller's:
 * the view works on its own copies and recycles none of them.
 */
public class BeforeAfter extends FrameLayout {
    MyBeforeAfterView beforeAfterView;
    CustomBeforeAfterSlider beforeAfterSlider;

    public BeforeAfter(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_before_after, this);
        beforeAfterView = findViewById(R.id.before_after_view);
        beforeAfterSlider = findViewById(R.id.before_after_slider);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BeforeAfter);
        beforeAfterSlider.thumb.setImageDrawable(AppCompatResources.getDrawable(context,
                typedArray.getResourceId(R.styleable.BeforeAfter_background_slider_thumb, R.drawable.ba_seekbar_thumb)));
        beforeAfterSlider.line.setBackgroundColor(typedArray.getColor(R.styleable.BeforeAfter_color_slider_line, Color.WHITE));
        typedArray.recycle();
        beforeAfterSlider.setMove(true);
    }

    public void setBeforeImage(Bitmap image) {
        beforeAfterView.setBeforeImage(image);
    }

    /** A new result starts with the split and the slider back at the left edge. */
    public void setAfterImage(Bitmap image) {
        beforeAfterSlider.setTranslationX(0);
        beforeAfterView.setAfterImage(image);
    }

    public void setOnHorizontalMove() {
        beforeAfterSlider.setOnMoveHorizontalListener(deltaX ->
                beforeAfterView.setX(beforeAfterView.getX() + deltaX / beforeAfterView.curScale));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        beforeAfterSlider.setDistanceMax(beforeAfterView.getWidth());
    }
}
