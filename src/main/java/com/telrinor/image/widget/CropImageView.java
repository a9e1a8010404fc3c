/*
 * Draws a crop overlay: a half-transparent mask over the whole view with a hole at the rectangle
 * left, top, width, height. A 1dp border and rule-of-thirds grid lines frame the hole. The
 * rectangle is set only by the constructors. One takes it directly, and the ratio one derives its
 * height from the screen width and centres it vertically. onMeasure ignores the parent, and init
 * fixes the size from the screen metrics.
 */
package com.telrinor.image.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.telrinor.image.util.DeviceUtil;

class CropImageView extends View {
    protected Paint paint;
    private Context context;

    private float lastX;
    private float lastY;
    private int viewHeight;
    private int screenWidth;

    private int space;
    private ImageView bgImageView;

    private Paint maskPaint;
    private Paint borderPaint;
    private Paint gridPaint;
    /**
     * SRC_OUT outputs the mask colour scaled by one minus the destination alpha. Where onDraw has
     * already painted the opaque rectangle, the result is fully transparent, which cuts the hole.
     * Everywhere else the mask shows.
     */
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);

    private int left;
    private int width;
    private int top;
    private int height;
    private Bitmap sourceBitmap;

    /**
     * Same RGB as the line colour, with an alpha byte of 0x80, making it about half opaque.
     */
    private int xColor = Color.parseColor("#802f82D4");

    private Matrix matrix = new Matrix();

    public CropImageView(Context context) {
        super(context);
        init(context);
    }

    public CropImageView(Context context, float ratio) {
        super(context);
        init(context);
        // For example, screenWidth 1080 and ratio 0.75 give height 810. With viewHeight 2000, top
        // is (2000 - 810) / 2 = 595.
        height = (int) (screenWidth * ratio);
        top = (viewHeight - height) / 2;
    }


    public CropImageView(Context context, int cropLeft, int cropTop, int cropWidth, int cropHeight) {
        super(context);
        init(context);
        left = cropLeft;
        width = cropWidth;
        height = cropHeight;
        top = cropTop;
    }

    public CropImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Integer lineColor = Color.parseColor("#2f82D4");
        // The software layer gives the view its own offscreen buffer. SRC_OUT then composites
        // against this view's drawing only, not against what lies beneath it.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        this.context = context;
        this.screenWidth = DeviceUtil.getWidth(context);
        // onMeasure uses these numbers as the view's size, and the ratio constructor uses them to
        // centre the rectangle.
        this.viewHeight = DeviceUtil.getHeight(context) - DeviceUtil.dip2px(56.0F);
        this.space = DeviceUtil.dip2px(10.0F);

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.maskPaint.setColor(this.xColor);
        this.maskPaint.setXfermode(this.xfermode);

        this.borderPaint = new Paint();
        this.borderPaint.setColor(lineColor);
        this.borderPaint.setStrokeWidth(DeviceUtil.dip2px(1.0F));
        this.borderPaint.setStyle(Paint.Style.STROKE);

        this.gridPaint = new Paint();
        this.gridPaint.setColor(lineColor);
        this.gridPaint.setStrokeWidth(1);
        this.gridPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides whatever the parent asked for, so the view is always the screen width by the
        // screen height less 56dp.
        this.setMeasuredDimension(this.screenWidth, this.viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The order matters. The opaque rectangle must exist before the mask is drawn so SRC_OUT
        // can clear it, and the border comes last so it sits on top.
        canvas.drawRect(left, top, left + width, top + height, this.paint);
        canvas.drawRect(0, 0, this.getWidth(), this.getHeight(), this.maskPaint);
        canvas.drawRect(left, top, left + width, top + height, this.borderPaint);

        // Grid lines at thirds of the crop area (integer division)
        canvas.drawLine(left + this.width / 3, top, left + this.width / 3, top + height, this.gridPaint);
        // Multiplying before dividing keeps precision. With width 200, 200 * 2 / 3 gives 133,
        // where 2 * (200 / 3) would give 132.
        canvas.drawLine(left + this.width * 2 / 3, top, left + this.width * 2 / 3, top + height, this.gridPaint);
        canvas.drawLine(left, top + this.height / 3, left + width, top + this.height / 3, this.gridPaint);
        canvas.drawLine(left, top + this.height * 2 / 3, left + width, top + this.height * 2 / 3, this.gridPaint);
    }
}
