/*
 * Shows a decoded image scaled to fit the layout and centered, then lays a DragScaleView of
 * exactly the same size on top of it. The image may arrive before or after the layout has a size:
 * addMView draws at once when a size exists, and otherwise onSizeChanged does it later. The cover,
 * position and number getters pass straight to that overlay, so they throw NullPointerException
 * until showImage has run once.
 */
package com.telrinor.image.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 宫格封面画布：图片按比例缩放居中显示，宫格框（DragScaleView）正好盖在图片上
 */
public class MFrameLayout extends FrameLayout {
    private Bitmap bitmap;
    private DragScaleView dragScaleView;
    private int imageWidth;
    private int imageHeight;

    public MFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addMView(String path) {
        // An unreadable path leaves bitmap null, and showImage would then fail on
        // bitmap.getWidth().
        bitmap = BitmapFactory.decodeFile(path);
        if (getWidth() > 0 && getHeight() > 0) {
            showImage(getWidth(), getHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap != null && w > 0 && h > 0) {
            // Posted so the child views are added after the current layout pass instead of during
            // it.
            post(() -> showImage(w, h));
        }
    }

    private void showImage(int width, int height) {
        // Scales to fit inside. A 1000×500 bitmap in a 400×400 layout gets scale min(0.4, 0.8) =
        // 0.4, so it shows at 400×200 with 100 px free above and below.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        imageWidth = Math.round(bitmap.getWidth() * scale);
        imageHeight = Math.round(bitmap.getHeight() * scale);
        // Every call rebuilds both children, so a size change replaces the overlay and drops its
        // earlier cover state.
        removeAllViews();
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(bitmap);
        addView(imageView, new LayoutParams(imageWidth, imageHeight, Gravity.CENTER));
        dragScaleView = new DragScaleView(getContext(), imageWidth, imageHeight);
        addView(dragScaleView, new LayoutParams(imageWidth, imageHeight, Gravity.CENTER));
    }

    /** 原图（未缩放） */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * This is the shown size in view pixels. Its ratio to getBitmap().getWidth() is the scale that
     * was applied.
     */
    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public float getCoverX() {
        return dragScaleView.getCoverX();
    }

    public float getCoverY() {
        return dragScaleView.getCoverY();
    }

    public float getCoverW() {
        return dragScaleView.getCoverW();
    }

    public float getCoverH() {
        return dragScaleView.getCoverH();
    }

    public int[] getPositions() {
        return dragScaleView.getPositions();
    }

    public String[] getNumbers() {
        return dragScaleView.getNumbers();
    }

    public Rect getRectText() {
        return dragScaleView.getRectText();
    }

    public int getDp4() {
        return dragScaleView.getDp4();
    }

    public void refreshDragScaleView(int type, int position) {
        dragScaleView.refreshDragScaleView(type, position);
    }
}
