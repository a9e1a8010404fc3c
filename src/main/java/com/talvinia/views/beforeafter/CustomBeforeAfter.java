/*
 * Builds a before/after comparison widget from an inflated layout holding an image view and a
 * draggable slider, styled from XML attributes. The constructor reads the attributes, applies the
 * thumb drawable, line width and line colour to the slider, hands the scale type to the image
 * view, and wires slider drags to the image view. A drag of deltaX pixels moves the image view's
 * split point by deltaX divided by its current scale. Each layout pass pushes the maximum slider
 * distance to the slider again and, on the first pass only, raises the thumb to a fraction of the
 * widget height.
 */
package com.talvinia.views.beforeafter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;

public class CustomBeforeAfter extends FrameLayout {


    int colorSliderLine;
    int widthSliderLine;
    int backgroundSliderThumb;
    int marginLeftBeforeText;
    int marginRightAfterText;
    int marginTopText;
    boolean visibilityText;
    boolean invisibleText;
    int backgroundSliderLine;
    boolean useBackgroundImage;
    float thumbHeight;

    /**
     * Both children come from the inflated layout, so the ids used below must exist in it or these
     * stay null and the constructor fails.
     */
    CustomeBeforeAfterView beforeAfterView;
    CustomBeforeAfterSlider beforeAfterSlider;
    View view;
    /**
     * Stays -1 until setDistanceMax is called, and whatever value is held here is sent to the
     * slider again on every layout pass.
     */
    int distanceMax = -1;
    /**
     * Starts true so the first layout pass places the thumb from the height_thumb fraction; any
     * call to setHighThumb clears it for good.
     */
    boolean isHeightThumbSetDefault = true;


    public CustomBeforeAfter(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = LayoutInflater.from(context).inflate(R.layout.custom_layout_before_after, this);
        beforeAfterView = view.findViewById(R.id.before_after_view);
        beforeAfterSlider = view.findViewById(R.id.before_after_slider);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BeforeAfter);
        // With no attribute the colour is 0, which is fully transparent.
        colorSliderLine = typedArray.getColor(R.styleable.BeforeAfter_color_slider_line, 0);
        widthSliderLine = typedArray.getDimensionPixelSize(R.styleable.BeforeAfter_width_slider_line, 2);
        backgroundSliderThumb = typedArray.getResourceId(R.styleable.BeforeAfter_background_slider_thumb, R.drawable.ba_seekbar_thumb);
        marginLeftBeforeText = typedArray.getDimensionPixelSize(R.styleable.BeforeAfter_margin_left_text_before, 2);
        marginRightAfterText = typedArray.getDimensionPixelSize(R.styleable.BeforeAfter_margin_right_text_after, 2);
        marginTopText = typedArray.getDimensionPixelSize(R.styleable.BeforeAfter_margin_top_text, 2);
        visibilityText = typedArray.getBoolean(R.styleable.BeforeAfter_visibility_text, false);
        invisibleText = typedArray.getBoolean(R.styleable.BeforeAfter_invisible_text, false);
        backgroundSliderLine = typedArray.getResourceId(R.styleable.BeforeAfter_background_slider_line, R.color.white);
        useBackgroundImage = typedArray.getBoolean(R.styleable.BeforeAfter_use_background_image, false);
        // A fraction of the widget height, not pixels: with the default 0.2 and a 1000 px tall
        // widget, the thumb is lifted 200 px.
        thumbHeight = typedArray.getFloat(R.styleable.BeforeAfter_height_thumb, 0.2f);


        // params thumb
        Drawable customThumb= AppCompatResources.getDrawable(getContext(), backgroundSliderThumb);
        beforeAfterSlider.thumb.setImageDrawable(customThumb);


        // scale image type
        beforeAfterView.scaleType = typedArray.getInteger(R.styleable.BeforeAfter_typeScale, 0);


        // params line
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) beforeAfterSlider.line.getLayoutParams();
        param.width = widthSliderLine;
        beforeAfterSlider.line.setLayoutParams(param);

        // color line
        beforeAfterSlider.line.setBackgroundColor(colorSliderLine);
        beforeAfterSlider.line.requestLayout();

        typedArray.recycle();
        // Registered last, once both children and their styling are ready.
        setOnHorizontalMove();
    }

    public void setBeforeImage(Bitmap image) {
        beforeAfterView.setBeforeImage(image);
    }

    public void setAfterImage(Bitmap image) {
        beforeAfterView.setAfterImage(image);
    }

    public void reset() {
        beforeAfterSlider.setTranslationX(0);
        beforeAfterView.destroy();
    }

    /**
     * The image view overrides setX, so this moves the split point between the two images rather
     * than the view itself.
     */
    public void setBeforeAfterX(float x) {
        beforeAfterView.setX(x);
    }


    /**
     * moveHorizontal clamps the move and returns the part actually applied, so only that part
     * moves the split. For example, a request of 100 with 50 left before the limit and curScale 2
     * moves the split by 25.
     */
    public void setBeforeAfterSliderX(float x) {
        float moved = beforeAfterSlider.moveHorizontal(x);
        setBeforeAfterX(getBeforeAfterX() + moved / getCurScale());
    }

    public void setMoveEnabled(boolean move){
        beforeAfterSlider.setMove(move);
    }


    public float getBeforeAfterX() {
        return beforeAfterView.getX();
    }

    public float getCurScale() {
        return beforeAfterView.curScale;
    }

    /**
     * Stored as well as forwarded, because onLayout forwards distanceMax again on every pass.
     */
    public void setDistanceMax(int max) {
        this.distanceMax = max;
        beforeAfterSlider.setDistanceMax(max);
    }


    public void setOnHorizontalMove() {
        beforeAfterSlider.setOnMoveHorizontalListener(new CustomBeforeAfterSlider.OnMoveHorizontalListener() {
            @Override
            public void onChange(float deltaX) {
                // Slider deltas are screen pixels, while the split is in the image view's unscaled
                // pixels. Dividing by curScale converts them: a 40 px drag at scale 2 moves the
                // split 20 px.
                setBeforeAfterX(getBeforeAfterX() + deltaX / getCurScale());

            }
        });
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stored before super.onMeasure so the image view already has them when its own onMeasure
        // runs as a child.
        beforeAfterView.parentHeightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
        beforeAfterView.parentWidthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int mHeight = bottom - top;
        // Re-applied on each layout so the slider's limit matches the latest distanceMax.
        beforeAfterSlider.setDistanceMax(distanceMax);
        if (isHeightThumbSetDefault) {
            // setHighThumb clears isHeightThumbSetDefault, so this branch runs only on the first
            // layout pass.
            setHighThumb(mHeight*thumbHeight);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Moves the thumb up by this many pixels and stops later layouts from overriding the value.
     */
    public void setHighThumb(float hight) {
        isHeightThumbSetDefault = false;
        beforeAfterSlider.setHighOfThumb(hight);
    }
}
