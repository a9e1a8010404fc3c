/*
 * Draws a translucent mask over the whole view with a clear rectangle cut out of it, then outlines
 * the rectangle, splits it into a grid and can number each cell. The user can move the rectangle
 * or resize it from its corners. positions holds three settings, changed through
 * refreshDragScaleView; while isTouch is false, the next onDraw refits and centres the rectangle
 * in w by h, then sets isTouch so later frames keep the dragged rectangle. Touches go from
 * dispatchTouchEvent to onTouch, which picks a drag target on ACTION_DOWN with getDirection, and
 * delDrag then changes cover_x, cover_y, cover_w and cover_h by the raw pointer delta.
 */
package com.telrinor.image.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telrinor.image.util.DeviceUtil;

/**
 * 可拖拽缩放的框
 */

public class DragScaleView extends View implements View.OnTouchListener {
    /**
     * Cell labels, picked by onDraw from positions[2] and read in row-major cell order; each set
     * holds nine labels, enough for the 3 by 3 grid.
     */
    private String[] number0s = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};

    private String[] number1s = {"一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private String[] number2s = {"壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    /**
     * The label set chosen in the latest onDraw, or null when no numbering is selected.
     */
    private String[] numbers = null;
    /**
     * 控制四个顶点的位置的方向
     */
    private static final int LEFT_TOP = 17;
    private static final int RIGHT_TOP = 18;
    private static final int LEFT_BOTTOM = 19;
    private static final int RIGHT_BOTTOM = 20;
    private static final int CENTER = 25;
    /**
     * Touch slop of 24dp used by getDirection: within DISTANCE of a corner on both axes grabs that
     * corner, and more than DISTANCE inside every edge grabs the whole rectangle.
     */
    private int DISTANCE;
    /**
     * 画布边框大小
     */
    int w = DeviceUtil.dip2px(200);
    /**
     * w and h are both the measured size of the view and the bounds that every drag handler clamps
     * the rectangle to.
     */
    int h = DeviceUtil.dip2px(100);
    /**
     * SRC_OUT keeps the source only where the destination is empty, so the mask drawn over the
     * already-filled rectangle leaves that rectangle clear.
     */
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
    // 颜色
    private int xColor = Color.parseColor("#802f82D4");
    private Paint p;

    private Paint pLine, pLine2;
    private Paint paintText;
    //比例;分格;编号
    private int positions[] = new int[]{0, 0, 0};
    private Rect rectText;
    private int dp1;
    private int dp2;
    private int dp4;
    /**
     * false makes the next onDraw recompute the rectangle from positions; onDraw sets it true, and
     * refreshDragScaleView clears it again.
     */
    private boolean isTouch = false;
    /**
     * The rectangle in view pixels as a top-left corner plus a size, shared by onDraw, the drag
     * handlers and the getters.
     */
    private float cover_x;
    private float cover_y;
    private float cover_w;
    private float cover_h;
    /**
     * 当前拖拽方向
     */
    private int dragDirection;
    /**
     * 最后 x,y坐标
     */
    protected float lastX;
    /**
     * Raw screen coordinates, so each move delta is measured on the screen rather than in view
     * coordinates.
     */
    protected float lastY;
    protected Paint paint;
    private Paint paintPot;

    public DragScaleView(Context context) {
        super(context);
        setOnTouchListener(this);
        initScreenW_H();

    }

    /**
     * Starts the rectangle at full width and half the width tall, centred vertically: with w 400
     * and h 300 that gives cover_h 200 and cover_y 50. Because isTouch starts false, the first
     * onDraw replaces this with the fitted rectangle.
     */
    public DragScaleView(Context context, int w, int h) {
        super(context);
        setOnTouchListener(this);
        initScreenW_H();
        this.w = w;
        this.h = h;
        cover_x = 0;
        cover_w = w;
        cover_h = (int) (w / 2f);
        cover_y = h / 2 - cover_h / 2f;
    }

    public DragScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
        initScreenW_H();
    }

    public DragScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
        initScreenW_H();
    }

    /**
     * 初始化画笔
     */
    protected void initScreenW_H() {
        Integer dotColor = Color.parseColor("#2f82D4");
        // A software layer gives the view its own offscreen bitmap, so the SRC_OUT mask clears
        // against this view's pixels alone.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dp4 = DeviceUtil.dip2px(8);
        dp2 = dp4 / 2;
        dp1 = dp2 / 2;
        DISTANCE = DeviceUtil.dip2px(24);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPot = new Paint();
        paintPot.setColor(dotColor);
        paintPot.setStyle(Paint.Style.FILL);
        p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(xColor); // 颜色可以自己定
        p.setXfermode(xfermode);
        pLine = new Paint();
        pLine.setColor(dotColor);
        pLine.setStrokeWidth(dp1);
        pLine.setStyle(Paint.Style.STROKE);

        pLine2 = new Paint();
        pLine2.setColor(dotColor);
        pLine2.setStrokeWidth(DeviceUtil.dip2px(30));
        pLine2.setStyle(Paint.Style.STROKE);
        paintText = new Paint();
        paintText.setColor(dotColor);
        paintText.setTextSize(DeviceUtil.dip2px(24));
        rectText = new Rect();


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size ignores the parent's specs and is always w by h.
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isTouch == false) {
            // Each cell has the ratio w_value:h_value, so the whole grid spans columns times
            // w_value by rows times h_value. The branches below fill the width when width is the
            // tighter side and fill the height otherwise.
            if (positions[0] != 3) {
                float w_value = 1, h_value = 1;
                switch (positions[0]) {
                    case 1: //3:4
                        w_value = 3;
                        h_value = 4;
                        break;
                    case 2://9:16
                        w_value = 9;
                        h_value = 16;
                        break;
                    default://1:1
                        break;
                }
                switch (positions[1]) {
                    case 0://两列
                        // For example 1:1 with two columns, w 400 and h 300: 400/2 = 200 is less
                        // than 300, so cover_w becomes 400 and cover_h 200, centred at cover_x 0
                        // and cover_y 50.
                        if (w / (2 * w_value) < h / h_value) {
                            cover_w = w;
                            cover_h = (cover_w / (2 * w_value)) * h_value;
                        } else {
                            cover_h = h;
                            cover_w = (cover_h / h_value) * (2 * w_value);

                        }
                        break;
                    case 1://三列
                        if (w / (3 * w_value) < h / h_value) {
                            cover_w = w;
                            cover_h = (cover_w / (3 * w_value)) * h_value;
                        } else {
                            cover_h = h;
                            cover_w = (cover_h / h_value) * (3 * w_value);

                        }
                        break;
                    case 2://两行两列
                        if (w / (2 * w_value) < h / (2 * h_value)) {
                            cover_w = w;
                            cover_h = (cover_w / (2 * w_value)) * (2 * h_value);
                        } else {
                            cover_h = h;
                            cover_w = (cover_h / (2 * h_value)) * (2 * w_value);

                        }
                        break;
                    case 3://两行三列
                        if (w / (3 * w_value) < h / (2 * h_value)) {
                            cover_w = w;
                            cover_h = (cover_w / (3 * w_value)) * (2 * h_value);
                        } else {
                            cover_h = h;
                            cover_w = (cover_h / (2 * h_value)) * (3 * w_value);

                        }
                        break;
                    case 4://三行三列
                        if (w / (3 * w_value) < h / (3 * h_value)) {
                            cover_w = w;
                            cover_h = (cover_w / (3 * w_value)) * (3 * h_value);
                        } else {
                            cover_h = h;
                            cover_w = (cover_h / (3 * h_value)) * (3 * w_value);

                        }
                        break;

                }
                cover_x = (w - cover_w) / 2f;
                cover_y = (h - cover_h) / 2f;
            } else {
                //自由
                cover_x = 0;
                cover_y = 0;
                cover_w = w;
                cover_h = h;
            }
            isTouch = true;
        }
        //画矩形方框
        canvas.drawRect(cover_x, cover_y, cover_x + cover_w, cover_y + cover_h, paint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), p);
        //画框
        canvas.drawRect(cover_x, cover_y, cover_x + cover_w, cover_y + cover_h, pLine);

        // 画边角四个圆
        canvas.drawCircle(cover_x, cover_y, dp4, paintPot);
        canvas.drawCircle(cover_x + cover_w, cover_y, dp4, paintPot);
        canvas.drawCircle(cover_x + cover_w, cover_y + cover_h, dp4, paintPot);
        canvas.drawCircle(cover_x, cover_y + cover_h, dp4, paintPot);
        switch (positions[2]) {
            case 0://无编号
                numbers = null;
                break;
            case 1://1-9
                numbers = number0s;
                // Bounds of one sample glyph are measured and used to centre every label of the
                // set, so all labels share the same offset.
                paintText.getTextBounds("8", 0, 1, rectText);
                break;
            case 2://一-九
                numbers = number1s;
                paintText.getTextBounds("十", 0, 1, rectText);
                break;
            case 3://壹-玖
                numbers = number2s;
                paintText.getTextBounds("捌", 0, 1, rectText);
                break;

        }
        switch (positions[1]) {
            case 0:
                canvas.drawLine(cover_x + cover_w / 2f, cover_y, cover_x + cover_w / 2f, cover_y + cover_h, pLine);
                if (numbers != null) {
                    for (int k = 0; k < 2; k++) {
                        // The label is centred on column k at (2k+1) times cover_w/4, minus half
                        // the text width; its baseline sits text height minus dp4 above the
                        // bottom. With cover_x 0 and cover_w 400, k = 1 centres at 300.
                        canvas.drawText(numbers[k], cover_x + (k * 2 + 1) * (cover_w / 4) - rectText.width() / 2, cover_y + cover_h - rectText.height() + dp4, paintText);
                    }
                }
                break;
            case 1:
                canvas.drawLine(cover_x + cover_w / 3f, cover_y, cover_x + cover_w / 3f, cover_y + cover_h, pLine);
                canvas.drawLine(cover_x + cover_w / 3f * 2, cover_y, cover_x + cover_w / 3f * 2, cover_y + cover_h, pLine);
                if (numbers != null) {
                    for (int k = 0; k < 3; k++) {
                        canvas.drawText(numbers[k], cover_x + (k * 2 + 1) * (cover_w / 6) - rectText.width() / 2, cover_y + cover_h - rectText.height() + dp4, paintText);
                    }
                }
                break;
            case 2:
                canvas.drawLine(cover_x + cover_w / 2f, cover_y, cover_x + cover_w / 2f, cover_y + cover_h, pLine);
                canvas.drawLine(cover_x, cover_y + cover_h / 2f, cover_x + cover_w, cover_y + cover_h / 2f, pLine);
                if (numbers != null) {
                    for (int k = 0; k < 2; k++) {
                        for (int k1 = 0; k1 < 2; k1++) {
                            // numbers[k*2+k1] numbers the cells row by row, and row k gets its
                            // baseline near (k+1) times cover_h/2.
                            canvas.drawText(numbers[k * 2 + k1], cover_x + (k1 * 2 + 1) * (cover_w / 4) - rectText.width() / 2, cover_y + (k + 1) * (cover_h / 2) - rectText.height() + dp4, paintText);
                        }
                    }
                }
                break;
            case 3:
                canvas.drawLine(cover_x + cover_w / 3f, cover_y, cover_x + cover_w / 3f, cover_y + cover_h, pLine);
                canvas.drawLine(cover_x + cover_w / 3f * 2, cover_y, cover_x + cover_w / 3f * 2, cover_y + cover_h, pLine);
                canvas.drawLine(cover_x, cover_y + cover_h / 2f, cover_x + cover_w, cover_y + cover_h / 2f, pLine);
                if (numbers != null) {
                    for (int k = 0; k < 2; k++) {
                        for (int k1 = 0; k1 < 3; k1++) {
                            canvas.drawText(numbers[k * 3 + k1], cover_x + (k1 * 2 + 1) * (cover_w / 6) - rectText.width() / 2, cover_y + (k + 1) * (cover_h / 2) - rectText.height() + dp4, paintText);
                        }
                    }
                }
                break;
            case 4:
                canvas.drawLine(cover_x + cover_w / 3f, cover_y, cover_x + cover_w / 3f, cover_y + cover_h, pLine);
                canvas.drawLine(cover_x + cover_w / 3f * 2, cover_y, cover_x + cover_w / 3f * 2, cover_y + cover_h, pLine);
                canvas.drawLine(cover_x, cover_y + cover_h / 3f, cover_x + cover_w, cover_y + cover_h / 3f, pLine);
                canvas.drawLine(cover_x, cover_y + cover_h / 3f * 2, cover_x + cover_w, cover_y + cover_h / 3f * 2, pLine);
                if (numbers != null) {
                    for (int k = 0; k < 3; k++) {
                        for (int k1 = 0; k1 < 3; k1++) {
                            canvas.drawText(numbers[k * 3 + k1], cover_x + (k1 * 2 + 1) * (cover_w / 6) - rectText.width() / 2, cover_y + (k + 1) * (cover_h / 3) - rectText.height() + dp4, paintText);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // super is not called, so touches reach onTouch only through this call, and every event is
        // consumed.
        onTouch(this, event);
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates feed the move deltas, while view-local coordinates feed the hit
                // test against the rectangle.
                lastY = event.getRawY();
                lastX = event.getRawX();
                dragDirection = getDirection((int) event.getX(), (int) event.getY());
                break;
        }
        // Every event, the down included, goes to delDrag and triggers a redraw.
        delDrag(event, event.getAction());
        invalidate();
        return true;
    }

    protected void delDrag(MotionEvent event, int eventAction) {
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta since the previous event, which each handler adds to the rectangle.
                float x = event.getRawX() - lastX;
                float y = event.getRawY() - lastY;
                switch (dragDirection) {
                    case LEFT_TOP:
                        leftTop(x, y);
                        break;
                    case RIGHT_TOP:
                        rightTop(x, y);
                        break;
                    case LEFT_BOTTOM:
                        leftBottom(x, y);
                        break;
                    case RIGHT_BOTTOM:
                        rightBottom(x, y);
                        break;
                    case CENTER:
                        center(x, y);
                        break;
                }
                // Stored as whole pixels, so the fractional part of the position is dropped before
                // the next delta.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Cleared so that moves with no new down change nothing.
                dragDirection = 0;
                break;

        }
    }

    /**
     * 整体移动框,限制在画布内
     */
    private void center(float x, float y) {
        // The shifted edges are truncated to int and then clamped. For example, cover_x 10,
        // cover_w 200 and x -30 give left -20, which is pushed back to left 0 and right 200.
        int left = (int) (cover_x + x);
        int top = (int) (cover_y + y);
        int right = (int) (cover_x + cover_w + x);
        int bottom = (int) (cover_y + cover_h + y);
        if (left < 0) {
            left = (int) 0;
            right = (int) (left + cover_w);
        }
        if (right > w) {
            right = w;
            left = (int) (right - cover_w);
        }
        if (top < 0) {
            top = (int) 0;
            bottom = (int) (top + cover_h);
        }
        if (bottom > h) {
            bottom = h;
            top = (int) (bottom - cover_h);
        }
        cover_x = left;
        cover_y = top;

    }

    /**
     * right_bottom
     */
    private void rightBottom(float x1, float y1) {
        // In free ratio, width and height change on their own, each only if the new size is
        // between half and all of the view and the edge stays inside it.
        if (positions[0] == 3) {
            if (cover_w + x1 >= w / 2 && cover_w + x1 <= w && cover_x + cover_w + x1 <= w) {
                cover_w = cover_w + x1;
            }
            if (cover_h + y1 >= h / 2 && cover_h + y1 <= h && cover_y + cover_h + y1 <= h) {
                cover_h = cover_h + y1;
            }
        } else {
            // With a locked ratio the longer side drives the resize. Its delta is clipped to keep
            // the edge inside, per scales the other side, and the change applies only if that side
            // still fits. For example, cover_w 400, cover_h 200 and x1 -100 give per 0.75 and
            // cover_h 150.
            if (cover_w >= cover_h) {
                if (cover_w + x1 >= w / 2 && cover_w + x1 <= w) {
                    if (cover_x + cover_w + x1 > w) {
                        x1 = w - (cover_x + cover_w);
                    }
                    float per = ((cover_w + x1) / cover_w);
                    if (cover_y + cover_h * per <= h) {
                        cover_w = cover_w + x1;
                        cover_h = cover_h * per;
                    }
                }
            } else {
                if (cover_h + y1 >= h / 2 && cover_h + y1 <= h) {
                    if (cover_y + cover_h + y1 > h) {
                        y1 = h - (cover_y + cover_h);
                    }
                    float per = (cover_h + y1) / cover_h;
                    if (cover_x + cover_w * per <= w) {
                        cover_h = cover_h + y1;
                        cover_w = cover_w * per;
                    }
                }
            }
        }
    }

    /**
     * left_bottom
     */
    private void leftBottom(float x, float y) {
        // Left edge follows x while the width shrinks by x, so the right edge stays put; height
        // changes from the bottom.
        if (positions[0] == 3) {
            if (cover_w - x >= w / 2 && cover_w - x <= w && cover_x + x >= 0) {
                cover_x = cover_x + x;
                cover_w = cover_w - x;
            }
            if (cover_h + y >= h / 2 && cover_h + y <= h && cover_y + cover_h + y <= h) {
                cover_h = cover_h + y;
            }
        } else {
            if (cover_w >= cover_h) {
                if (cover_w - x >= w / 2 && cover_w - x <= w && cover_x + x >= 0) {
                    float per = ((cover_w - x) / cover_w);
                    if (cover_y + cover_h * per <= h) {
                        cover_x = cover_x + x;
                        cover_w = cover_w - x;
                        cover_h = cover_h * per;
                    }
                }
            } else {
                // When the height drives, per scales the width and cover_x shifts by
                // cover_w*(1-per) to hold the right edge. For example, cover_w 200, cover_h 300
                // and y 30 give per 1.1, cover_x minus 20 and width 220.
                if (cover_h + y >= h / 2 && cover_h + y <= h && cover_y + cover_h + y <= h) {
                    float per = (cover_h + y) / cover_h;
                    if (cover_x + cover_w * per - x <= w) {
                        cover_x = cover_x + cover_w * (1 - per);
                        cover_w = cover_w * per;
                        cover_h = cover_h + y;
                    }
                }
            }
        }
    }


    /**
     * left_top
     */
    private void leftTop(float x, float y) {

        if (positions[0] == 3) {
            if (cover_w - x >= w / 2 && cover_w - x <= w && cover_x + x >= 0) {
                cover_x = cover_x + x;
                cover_w = cover_w - x;
            }
            if (cover_h - y >= h / 2 && cover_h - y <= h && cover_y + y >= 0) {
                cover_y = cover_y + y;
                cover_h = cover_h - y;
            }
        } else {
            // When the width drives, the left edge moves by x and the top moves down by the height
            // lost, cover_h - cover_h*per, keeping the bottom-right corner fixed.
            if (cover_w >= cover_h) {
                if (cover_w - x >= w / 2 && cover_w - x <= w && cover_x + x >= 0) {
                    float per = ((cover_w - x) / cover_w);
                    if (cover_y + x >= 0) {
                        cover_x = cover_x + x;
                        cover_w = cover_w - x;
                        cover_y = cover_y + cover_h - cover_h * per;
                        cover_h = cover_h * per;
                    }
                }
            } else {
                // When the height drives, the top moves by y and the width scales by per, with
                // cover_x shifted by cover_w*(1-per) to hold the right edge.
                if (cover_h - y >= h / 2 && cover_h - y <= h && cover_y + y >= 0) {
                    float per = (cover_h - y) / cover_h;
                    if (cover_x + y >= 0) {
                        cover_x = cover_x + cover_w - cover_w * per;
                        cover_w = cover_w * per;
                        cover_y = cover_y + y;
                        cover_h = cover_h - y;
                    }
                }
            }
        }

    }

    /**
     * right_top
     */
    private void rightTop(float x, float y) {

        if (positions[0] == 3) {
            if (cover_w + x >= w / 2 && cover_w + x <= w && cover_x + cover_w + x <= w) {
                cover_w = cover_w + x;
            }
            if (cover_h - y >= h / 2 && cover_h - y <= h && cover_y + y >= 0) {
                cover_y = cover_y + y;
                cover_h = cover_h - y;
            }
        } else {
            // When the width drives, the right edge moves by x and the top shifts by the height
            // change, so the bottom edge stays fixed.
            if (cover_w >= cover_h) {
                if (cover_w + x >= w / 2 && cover_w + x <= w && cover_x + cover_w + x <= w) {
                    float per = ((cover_w + x) / cover_w);
                    if (cover_y + cover_h - cover_h * per >= 0) {
                        cover_w = cover_w + x;
                        cover_y = cover_y + cover_h - cover_h * per;
                        cover_h = cover_h * per;
                    }
                }
            } else {
                // When the height drives, the top moves by y and the width scales by per while
                // cover_x stays, keeping the left edge fixed.
                if (cover_h - y >= h / 2 && cover_h - y <= h && cover_y + y >= 0) {
                    float per = (cover_h - y) / cover_h;
                    if (cover_x + cover_w - y <= w) {
                        cover_w = cover_w * per;
                        cover_y = cover_y + y;
                        cover_h = cover_h - y;
                    }
                }
            }
        }
    }

    /**
     * The centre test comes first and needs the point more than DISTANCE inside all four edges, so
     * a rectangle under twice DISTANCE wide or tall has no centre zone. Corners are then tried in
     * the order bottom-right, bottom-left, top-left, top-right, and the first match wins where
     * zones overlap. For example, a rectangle of 0..400 by 50..250 with DISTANCE 72: a touch at
     * (390, 240) returns RIGHT_BOTTOM.
     */
    protected int getDirection(int x, int y) {
        int left = (int) cover_x;
        int right = (int) (cover_x + cover_w);
        int top = (int) cover_y;
        int bottom = (int) (cover_y + cover_h);
        if (x - left > DISTANCE && x - right < -DISTANCE && y - top > DISTANCE && y - bottom < -DISTANCE) {
            return CENTER;
        }
        if (Math.abs(x - right) < DISTANCE && Math.abs(y - bottom) < DISTANCE) {
            return RIGHT_BOTTOM;
        }
        if (Math.abs(x - left) < DISTANCE && Math.abs(y - bottom) < DISTANCE) {
            return LEFT_BOTTOM;
        }
        if (Math.abs(x - left) < DISTANCE && Math.abs(y - top) < DISTANCE) {
            return LEFT_TOP;
        }
        if (Math.abs(x - right) < DISTANCE && Math.abs(y - top) < DISTANCE) {
            return RIGHT_TOP;
        }
        return -1;

    }

    public float getCoverX() {
        return cover_x;
    }

    public float getCoverY() {
        return cover_y;
    }

    public float getCoverW() {
        return cover_w;
    }

    public float getCoverH() {
        return cover_h;
    }

    /**
     * Returns the array the view itself reads, so writing into it changes later draws, though
     * without clearing isTouch.
     */
    public int[] getPositions() {
        return positions;
    }

    /**
     * Set by the latest onDraw, so it is null until the first draw or when numbering is off.
     */
    public String[] getNumbers() {
        return numbers;
    }

    public Rect getRectText() {
        return rectText;
    }

    public int getDp4() {
        return dp4;
    }

    /**
     * position indexes positions, 0 to 2. Changing the ratio or the grid clears isTouch, so the
     * next draw refits the rectangle and drops the user's drag; changing the numbering (2) keeps
     * the rectangle.
     */
    public void refreshDragScaleView(int position, int selected) {
        if (position != 2) {
            isTouch = false;
        }
        positions[position] = selected;
        invalidate();

    }
}
