/*
 * Sizes a RelativeLayout so that its content area, inside the padding, keeps a width-to-height
 * ratio. Each instance picks up the shared default ratio when it is constructed. Callers can
 * change the ratio or the parent-height option later; either change triggers a new layout.
 * onMeasure fits the content into the incoming spec sizes and then hands exact specs to
 * RelativeLayout. onSizeChanged passes the final size to an optional listener.
 */
package com.telrinor.image.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class PreviewFrameLayout extends RelativeLayout {

    /**
     * Width divided by height; zero turns off ratio sizing.
     */
    private double aspectRatio;

    /**
     * Read only by the constructor, so changing it affects only instances created afterwards.
     */
    private static double defaultAspectRatio = 0.75;

    public static void setDefaultAspectRatio(double defaultAspectRatio) {
        PreviewFrameLayout.defaultAspectRatio = defaultAspectRatio;
    }

    public boolean setAspectRatio(double ratio) {
        // The negated test also rejects NaN as well as negatives; zero is accepted and switches
        // measuring back to plain RelativeLayout behaviour.
        if (!(ratio >= 0)) {
            return false;
        } else {
            // Returns true only when the stored ratio actually changed, so an unchanged ratio
            // causes no new layout pass.
            if (aspectRatio != ratio) {
                aspectRatio = ratio;
                requestLayout();
                return true;
            }
        }
        return false;
    }

    private boolean parentLimit = false;

    public void setParentLimit(boolean parentLimit) {
        if (parentLimit != this.parentLimit) {
            this.parentLimit = parentLimit;
            requestLayout();
        }
    }

    public PreviewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setAspectRatio(defaultAspectRatio);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (aspectRatio <= 0) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }

        int widthSpecSize = MeasureSpec.getSize(widthSpec);
        int heightSpecSize = MeasureSpec.getSize(heightSpec);

        // Uses the height from the parent's last layout, which stays 0 before the first layout and
        // disables the parent-height growth below.
        int parentHeight = 0;
        if (getParent() != null) {
            parentHeight = ((View) getParent()).getHeight();
        }
        int parentHorizontalPaddings = this.getPaddingLeft() + this.getPaddingRight();
        int parentVerticalPaddings = this.getPaddingTop() + this.getPaddingBottom();

        int widthSpecWithoutPadding = widthSpecSize - parentHorizontalPaddings;
        int heightSpecWithoutPadding = heightSpecSize - parentVerticalPaddings;

        int finalWidth;
        int finalHeight;

        // Height not restricted.
        if (heightSpecWithoutPadding <= 0) {
            finalWidth = widthSpecWithoutPadding;
            finalHeight = (int) (finalWidth / aspectRatio);
        } else {
            // Height restricted, keep the height.
            if (widthSpecWithoutPadding > (int) (heightSpecWithoutPadding * aspectRatio + 0.5)) {
                finalHeight = heightSpecWithoutPadding;
                finalWidth = (int) (heightSpecWithoutPadding * aspectRatio + 0.5);

                // Continuing the example, a parent 1200 high makes the ratio-below-one branch
                // raise the height to 1200 and the width to 900.
                if (parentLimit) {
                    // 当大于一比一比例时
                    if (aspectRatio >= 1 && finalWidth < MeasureSpec.getSize(widthSpec)) {
                        // Ratios of 1 or more widen to the full spec width, padding included, and
                        // take the height from it.
                        finalWidth = MeasureSpec.getSize(widthSpec);
                        finalHeight = (int) (finalWidth / aspectRatio);
                    } else if (aspectRatio < 1
                            && finalWidth <= MeasureSpec.getSize(widthSpec)
                            && finalHeight < parentHeight) {
                        // Grow to the parent's height and derive the width from it.
                        finalHeight = parentHeight;
                        finalWidth = (int) (finalHeight * aspectRatio + 0.5);
                    }
                }
            } else {
                // Width restricted, calculate the height.
                finalWidth = widthSpecWithoutPadding;
                finalHeight = (int) (finalWidth / aspectRatio + 0.5);
            }
        }
        finalWidth += parentHorizontalPaddings;
        finalHeight += parentVerticalPaddings;
        // EXACTLY specs make RelativeLayout take these sizes as given when it measures its
        // children.
        super.onMeasure(MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY));
    }


    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.listener = listener;
    }

    private OnSizeChangedListener listener;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes only the new size; the old size is dropped.
        if (listener != null) {
            listener.onSizeChanged(w,h);
        }
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h);
    }
}
