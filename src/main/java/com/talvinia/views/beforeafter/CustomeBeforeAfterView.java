/*
 * Shows two bitmaps side by side, split at a movable x position: the before image to the left of
 * the split and the after image to the right. The setters store the bitmaps and request layout.
 * onMeasure then sizes the view as a square, and the first time after each change it crops each
 * image's centred square and scales it to the view size. The overridden setX moves only the split,
 * cutting a left slice from the scaled before image and a right slice from the scaled after image,
 * which onDraw paints at 0 and at the split. destroy recycles every bitmap, including the
 * caller's, and runs on detach.
 */
package com.talvinia.views.beforeafter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

public class CustomeBeforeAfterView extends View {
    private Paint paint = new Paint();

    /**
     * the origin image
     */
    private Bitmap originImage;

    /**
     * measure modes of the parent
     */
    public int parentHeightMeasureMode;
    public int parentWidthMeasureMode;


    /**
     * scale type of the view
     */
    public int scaleType = 0;

    /**
     * current scale of view
     */
    public float curScale = 1f;
    public float preScale = 1f;
    /**
     * What getX returns: the last value passed to setX, before clamping.
     */
    public float sliderPosition = -1f;

    /**
     * the slide point
     */
    private float splitPosition = -1f;

    /**
     * Right-hand slice of the scaled after image, from the split to the right edge.
     */
    private Bitmap viewableImage;

    /**
     * size of view
     */
    private int widthSize;
    private int heightSize;
    private int viewWidth;
    private int viewHeight;

    /**
     * normal scale bitmap
     */
    private Bitmap normalScaleBeforeImage;
    private Bitmap normalScaleAfterImage;
    /**
     * Left-hand slice of the scaled before image, from 0 to the split.
     */
    private Bitmap viewOriginImage;

    /**
     * height to width ratio of the image
     */
    private float scaleB = 0f;
    /**
     * Marks images whose scaled copy must be rebuilt at the next measure; changeBefor starts true.
     */
    private boolean changeAfter = false, changeBefor = true;

    /**
     * The split position applied when a new after image is first measured, 34 dp in pixels.
     */
    private int leftM = 0;

    private Bitmap afterImage;

    public CustomeBeforeAfterView(Context context) {
        super(context);
        initData(context);
    }

    public CustomeBeforeAfterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public CustomeBeforeAfterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        leftM = dp2px(context, 34);
    }

    public void setBeforeImage(Bitmap image) {
        originImage = image;
        changeBefor = true;
        this.requestLayout();
    }

    public void setAfterImage(Bitmap image) {
        afterImage = image;
        changeAfter = true;
        this.requestLayout();
    }

    public Bitmap resizeLargeImageToSmall(Bitmap bitmap) {
        // Height over width; a 1200x800 bitmap gives about 0.667.
        scaleB = (float) (bitmap.getHeight() * 1.0 / bitmap.getWidth());
        float scale = 1;
        // Threshold of 2,250,000 pixels. A 3000x3000 bitmap gets scale 1500 / 3000 = 0.5 and comes
        // back as 1500x1500, keeping its aspect ratio.
        if (bitmap.getHeight() * bitmap.getWidth() > 1500 * 1500) {
            scale = (float) (1500 / Math.sqrt((double) bitmap.getWidth() * bitmap.getHeight()));
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } else {
            // At or under the threshold a same-size ARGB_8888 copy is returned, so the result is
            // never the input object.
            return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (originImage != null) {
            int wImage = originImage.getWidth();
            int hImage = originImage.getHeight();
            scaleB = (float) (hImage) / wImage;
            // side of the centered square cropped from the image
            int side;
            // Landscape or square images make the view heightSize square; portrait images make it
            // widthSize square. The cropped side is the image's shorter edge.
            if (wImage >= hImage) {
                viewHeight = viewWidth = heightSize;
                side = hImage;
            } else {
                viewWidth = viewHeight = widthSize;
                side = wImage;
            }
            // When both images are set, the after block below runs second, so its size and
            // dimensions are the ones kept.
            setMeasuredDimension(viewWidth, viewHeight);
            if (changeBefor) {
                changeBefor = false;
                if (originImage != null) {
                    // The scaled copy is built in RGB_565, which has no alpha channel; an
                    // exact-size image is copied as ARGB_8888 instead.
                    if (originImage.getWidth() != viewWidth || originImage.getHeight() != viewHeight) {
                        normalScaleBeforeImage = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(normalScaleBeforeImage);
                        // For a 1200x800 image with heightSize 600, side is 800 and the else
                        // branch runs: x = 200, and source (200,0,1000,800) is scaled into
                        // 600x600. A square image takes this branch with y = 0.
                        if (side == wImage) {
                            int y = (hImage - side) / 2;
                            canvas.drawBitmap(originImage, new Rect(0, y, side, y + side), new Rect(0, 0, viewWidth, viewHeight), null);
                        } else {
                            int x = (wImage - side) / 2;
                            canvas.drawBitmap(originImage, new Rect(x, 0, x + side, side), new Rect(0, 0, viewWidth, viewHeight), null);
                        }
                    } else {
                        normalScaleBeforeImage = originImage.copy(Bitmap.Config.ARGB_8888, false);
                    }
                }
            }
        }
        if (afterImage != null) {
            int wImage = afterImage.getWidth();
            int hImage = afterImage.getHeight();
            // side of the centered square cropped from the image
            int side;
            if (wImage >= hImage) {
                viewHeight = viewWidth = heightSize;
                side = hImage;
            } else {
                viewWidth = viewHeight = widthSize;
                side = wImage;
            }
            setMeasuredDimension(viewWidth, viewHeight);
            if (afterImage != null) {
                if (changeAfter) {
                    if (afterImage.getWidth() != viewWidth || afterImage.getHeight() != viewHeight) {
                        normalScaleAfterImage = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(normalScaleAfterImage);
                        if (side == wImage) {
                            int y = (hImage - side) / 2;
                            canvas.drawBitmap(afterImage, new Rect(0, y, side, y + side), new Rect(0, 0, viewWidth, viewHeight), null);
                        } else {
                            int x = (wImage - side) / 2;
                            canvas.drawBitmap(afterImage, new Rect(x, 0, x + side, side), new Rect(0, 0, viewWidth, viewHeight), null);
                        }
                    } else {
                        normalScaleAfterImage = afterImage.copy(Bitmap.Config.ARGB_8888, false);
                    }
                    // Cleared here so later measure passes reuse the scaled after image instead of
                    // redrawing it.
                    changeAfter = false;
                    if (sliderPosition == -1) {
                        sliderPosition = (float) viewWidth / 2;
                    }
                    if (splitPosition == -1) {
                        splitPosition = (float) viewWidth / 2;
                    }
                    // Sets the split at leftM and builds both slices, so an image appears before
                    // any drag. This also overwrites the half-width sliderPosition set just above.
                    setX(leftM);
                }
            }
        }

    }


    /**
     * Acts only for scaleType 1; other values leave the scale unchanged. Direction 0 fits by
     * width, any other value by height, and the same factor goes on both axes.
     */
    void scaleViewToShow(int direction, int scaleType) {
        if (scaleType == 1) {
            float xScale, yScale;
            if (direction == 0) {
                xScale = (float) widthSize / (float) viewWidth;
            } else {
                xScale = (float) heightSize / (float) viewHeight;
            }
            // Keeps the factor in [0.0001, 10000], so curScale never reaches 0 before the
            // container divides by it.
            xScale = Math.max(Math.min(xScale, 10000), 0.0001f);
            yScale = xScale;
            setCurScale(xScale);
            setScaleX(xScale);
            setScaleY(yScale);
        }

    }

    public void setCurScale(float scale) {
        preScale = curScale;
        curScale = scale;
    }

    /**
     * Overrides View.setX so the view is not moved; x is treated as the split in unscaled view
     * pixels. With viewWidth 600, x = 700 gives split 599 and x = 0 gives split 1.
     */
    @Override
    public void setX(float x) {
        sliderPosition = x;
        if (x <= 1) {
            splitPosition = 1;
        } else {
            if (x < viewWidth - 1) {
                splitPosition = x;
            } else {
                splitPosition = viewWidth - 1;
            }
        }


        if (normalScaleAfterImage != null && !normalScaleAfterImage.isRecycled()) {
            Bitmap temp;
            try {
                // The (int) cast truncates the split, so a split of 250.7 cuts at column 250.
                temp = Bitmap.createBitmap(normalScaleAfterImage, (int) splitPosition, 0, viewWidth - (int) splitPosition, viewHeight);
                if (temp != null) {
                    if (viewableImage != null) {
                        viewableImage.recycle();
                    }

                    viewableImage = temp;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The before slice is cut after the after slice, and each one replaces and recycles only
        // its own predecessor.
        if (normalScaleBeforeImage != null && !normalScaleBeforeImage.isRecycled()) {
            Bitmap temp;
            try {
                temp = Bitmap.createBitmap(normalScaleBeforeImage, 0, 0, (int) splitPosition, viewHeight);
                if (temp != null) {
                    if (viewOriginImage != null) {
                        viewOriginImage.recycle();
                    }
                    viewOriginImage = temp;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only a redraw is needed, because the view's size does not change with the split.
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewOriginImage != null && !viewOriginImage.isRecycled()) {
            canvas.drawBitmap(viewOriginImage, 0, 0, paint);
        }

        if (viewableImage != null && !viewableImage.isRecycled()) {
            // Drawn at the float split, so the after slice starts where the before slice ends and
            // the two do not overlap.
            canvas.drawBitmap(viewableImage, splitPosition, 0, paint);
        }

    }

    @Override
    public float getX() {
        return sliderPosition;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Frees every bitmap as soon as the view leaves the window; new images must be set after
        // it is attached again.
        this.destroy();
        super.onDetachedFromWindow();
    }

    /**
     * Each reference is set to null after recycling, so a second call and onDraw both skip freed
     * bitmaps.
     */
    public void destroy() {
        if (originImage != null && !originImage.isRecycled()) {
            originImage.recycle();
            originImage = null;
        }

        if (afterImage != null && !afterImage.isRecycled()) {
            afterImage.recycle();
            afterImage = null;
        }

        if (normalScaleBeforeImage != null && !normalScaleBeforeImage.isRecycled()) {
            normalScaleBeforeImage.recycle();
            normalScaleBeforeImage = null;
        }

        if (normalScaleAfterImage != null && !normalScaleAfterImage.isRecycled()) {
            normalScaleAfterImage.recycle();
            normalScaleAfterImage = null;
        }

        if (viewableImage != null && !viewableImage.isRecycled()) {
            viewableImage.recycle();
            viewableImage = null;
        }

        if (viewOriginImage != null && !viewOriginImage.isRecycled()) {
            viewOriginImage.recycle();
            viewOriginImage = null;
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // setX rebuilds the slices only if the scaled images already exist; otherwise it just
            // stores the position.
            sliderPosition = bundle.getFloat("x");
            setX(sliderPosition);
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state is nested under its own key so onRestoreInstanceState can unwrap it
        // before calling super.
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putFloat("x", sliderPosition);
        return bundle;
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 34 dp at density 2.75 is 93.5 + 0.5, which gives 94.
        return (int) (dpValue * scale + 0.5f);
    }

}
