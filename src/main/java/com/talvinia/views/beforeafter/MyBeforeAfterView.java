package com.talvinia.views.beforeafter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

public class MyBeforeAfterView extends View {
    // Các biến biểu diễn kích thước chiều ngang/dọc cần thiết
    public int parentWidthMeasureMode;  // Kiểu chiều ngang của đối tượng cha
    public int parentHeightMeasureMode; // Kiểu chiều dọc của đối tượng cha

    // Các biến cho image.
    private Bitmap originImage;         // Image gốc
    private Bitmap afterImage;          // Image đã thay đổi

    private Paint paint = new Paint(); // Dùng để vẽ ảnh
    private int widthSize;  // Chiều ngang (kích thước tối đa).
    private int heightSize; // Chiều dọc  (kích thước tối đa).

    // Các biến cho kích thước view hiện tại.
    private int viewWidth;  // Chiều ngang của view.
    private int viewHeight; // Chiều dọc của view.

    // Các biến để vẽ 2 ảnh ra màn hình.
    private Bitmap viewOriginImage; // Image gốc được vẽ lên (có thể cắt bớt).
    private Bitmap viewableImage;   // Image đã thay đổi được vẽ lên (có thể cắt bớt).

    // Các biến để dễ thao tác với ảnh
    private Bitmap normalScaleBeforeImage;        // Image gốc đã được rezize theo tỉ lệ chuẩn.
    private Bitmap normalScaleAfterImage;         // Image đã thay đổi đã được rezize theo tỉ lệ chuẩn.

    public int scaleType = 0;
    public float curScale = 1;
    public float preScale = 1;
    public float sliderPosition = -1;

    // Các biến cho Filter View
    private float splitPosition = -1;    // Vị tró dùng làm mốc để cắt ảnh.
    private float scaleB = 0;            // Tỉ lệ:(height/weight) của ảnh.
    // Các biến cờ cho Rezize image.
    private boolean changeAfter = false; // Cờ để xác định ảnh thay đổi có được rezize lại hay chưa.
    private boolean changeBefor = true;  // Cờ để xác định ảnh gốc có được rezize lại hay chưa.

    private int leftM = 0;           // Vị trí ban đầu của thanh trượt.


    public MyBeforeAfterView(Context context) {
        super(context);
        initData(context);
    }

    public MyBeforeAfterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public MyBeforeAfterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }


    public void setBeforeImage(Bitmap image) {
        originImage = image;
        changeBefor = true;
        requestLayout();
    }

    public void setAfterImage(Bitmap image) {
        this.afterImage = image;
        changeAfter = true;
        // Yêu cầu request layout
        requestLayout();
    }

    public Bitmap resizeLargeImageToSmall(Bitmap original) {
        scaleB = (float) (original.getHeight() * 1.0 / original.getWidth());
        if (original.getHeight() * original.getWidth() > 1500 * 1500) {
            float scale = (float) (1500 / Math.sqrt((double) original.getWidth() * original.getHeight()));
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            original = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
            return original;
        } else {
            return original.copy(Bitmap.Config.ARGB_8888, false);
        }
    }

    private void initData(Context context) {

    }

    // dp -> px
    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Số đo của đối tượng cha.
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Rezize image gốc (nếu có).
        if (originImage != null) {
            int w = originImage.getWidth();
            int h = originImage.getHeight();
            scaleB = (float) h / w;
            float scaleS = (float) heightSize / widthSize;
            if (w >= h && scaleB < scaleS) {
                // Điều chỉnh theo chiều ngang.
                viewWidth = widthSize;
                viewHeight = (int) (widthSize * scaleB);
            } else {
                if (scaleB >= scaleS) {
                    // Điều chỉnh theo chiều dọc
                    viewHeight = heightSize;
                    viewWidth = (int) (heightSize / scaleB);
                } else {
                    // Điều chỉnh theo chiều ngang
                    viewWidth = widthSize;
                    viewHeight = (int) (widthSize * scaleB);
                }
            }
            setMeasuredDimension(viewWidth, viewHeight);
            //Scale (rezize) image gốc.
            if (changeBefor) {
                changeBefor = false;
                if (w == viewWidth && h == viewHeight) {
                    normalScaleBeforeImage = originImage.copy(Bitmap.Config.ARGB_8888, false);
                } else {
                    normalScaleBeforeImage = Bitmap.createScaledBitmap(originImage, viewWidth, viewHeight, false);
                }
            }
        }
        // Rezize image sau khi xử lý
        if (afterImage != null) {
            int w = afterImage.getWidth();
            int h = afterImage.getHeight();
            scaleB = (float) h / w;
            float scaleS = (float) heightSize / widthSize;
            if (w >= h && scaleB < scaleS) {
                // Điều chỉnh theo chiều ngang.
                viewWidth = widthSize;
                viewHeight = (int) (widthSize * scaleB);
            } else {
                if (scaleB >= scaleS) {
                    // Điều chỉnh theo chiều dọc
                    viewHeight = heightSize;
                    viewWidth = (int) (heightSize / scaleB);
                } else {
                    // Điều chỉnh theo chiều ngang
                    viewWidth = widthSize;
                    viewHeight = (int) (widthSize * scaleB);
                }
            }
            setMeasuredDimension(viewWidth, viewHeight);
            if (afterImage != null && changeAfter) {
                //Scale (rezize) image đã thay đổi và hiển thị.
                if (afterImage.getWidth() == viewWidth && afterImage.getHeight() == viewHeight) {
                    normalScaleAfterImage = afterImage.copy(Bitmap.Config.ARGB_8888, false);
                } else {
                    normalScaleAfterImage = Bitmap.createScaledBitmap(afterImage, viewWidth, viewHeight, false);
                }
                changeAfter = false;
                if (sliderPosition == -1) {
                    sliderPosition = ((float) viewWidth) / 2;
                }
                if (splitPosition == -1) {
                    splitPosition = ((float) viewWidth) / 2;
                }
                setX(leftM);
            }
        }
    }

    void scaleViewToShow(int index, int scaleType) {
        float preFactor = 1;
        if (scaleType == 1) {
            if (index == 0) {
                preFactor = (widthSize) / ((float) (viewWidth));
            } else {
                preFactor = (heightSize) / ((float) (viewHeight));
            }
            preFactor = Math.min(preFactor, 10000);
            preFactor = Math.max(preFactor, 0.0001f);
            setCurScale(preFactor);
            setScaleX(preFactor);
            setScaleY(preFactor);
        }
    }

    public void setCurScale(float curScale) {
        preScale = this.curScale;
        this.curScale = curScale;
    }

    //*********************************** CÁC HÀM XỬ LÝ.
    @Override
    public void setX(float x) {
        sliderPosition = x;
        if (x <= 1) {
            splitPosition = 1;
        } else if (x < viewWidth - 1) {
            splitPosition = x;
        } else {
            splitPosition = viewWidth - 1;
        }

        // Cắt ảnh thay đổi tùy theo vị trí tiêu điểm và vẽ ra màn hình.
        if (normalScaleAfterImage != null && !normalScaleAfterImage.isRecycled()) {
            try {
                Bitmap croppedBitmap = Bitmap.createBitmap(normalScaleAfterImage, (int) splitPosition, 0,
                        viewWidth - (int) splitPosition, viewHeight);  //Cắt ảnh phần bên phải của mốc.
                if (croppedBitmap != null) {
                    if (viewableImage != null) viewableImage.recycle();
                    viewableImage = croppedBitmap;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cắt ảnh gốc tùy theo vị trí tiêu điểm và vẽ ra màn hình.
        if (normalScaleBeforeImage != null && !normalScaleBeforeImage.isRecycled()) {
            try {
                Bitmap croppedBitmap = Bitmap.createBitmap(normalScaleBeforeImage, 0, 0,
                        (int) splitPosition, viewHeight);    //Cắt ảnh phần bên trái của mốc.
                if (croppedBitmap != null) {
                    if (viewOriginImage != null) viewOriginImage.recycle();
                    viewOriginImage = croppedBitmap;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewOriginImage != null && !viewOriginImage.isRecycled()) {
            canvas.drawBitmap(viewOriginImage, 0, 0, paint);
        }
        if (viewableImage != null && !viewableImage.isRecycled()) {
            canvas.drawBitmap(viewableImage, splitPosition, 0, paint);
        }
    }

    @Override
    public float getX() {
        return sliderPosition;
    }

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
            sliderPosition = bundle.getFloat("x");
            setX(sliderPosition);
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putFloat("x", sliderPosition);
        return bundle;
    }
}
