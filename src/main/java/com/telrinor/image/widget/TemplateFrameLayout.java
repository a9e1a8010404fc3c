/*
 * Lays out one picture-editing surface: a background fitted to the screen, one or more person
 * images and an optional template overlay, all as child ImageViews loaded through Glide. Each
 * person image gets a touch listener that drags it, or with two fingers scales it about its centre
 * (and, via mOnTouch and scaleAngle, rotates it). The image last touched or added is kept in
 * curImageView, which replacePerson, scaleAngle, deleteImage and addImage then change. Each time a
 * person image's position, size or rotation changes, an EventPointNew with that rectangle and
 * rotation is posted on the default EventBus. Placement that needs the background's laid-out
 * position runs in a main-thread message delayed by 600 ms.
 */
package com.telrinor.image.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telrinor.image.event.EventPointNew;
import com.telrinor.image.util.DeviceUtil;
import com.telrinor.image.util.ImageUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Children are told apart only by their integer tags: 1 to 10 for person images, 20 for the
 * template overlay and 99 for the background. The methods that sort children compare the tag
 * against 10, and every view this class adds gets a tag.
 */
public class TemplateFrameLayout extends FrameLayout {
    private Context context;
    /**
     * Area that images are fitted into, set in init to the screen size less 20dp across and 190dp
     * down.
     */
    private int maxWidth;
    private int maxHeight;
    /**
     * Background's offset inside this layout, copied from the background view only when a delayed
     * handler runs after layout.
     */
    private int imageTop;
    private int imageLeft;
    /**
     * Size the background was fitted to, or the whole max area when addMView(String) is used
     * without a background.
     */
    private int imageHeight;
    private int imageWidth;
    /**
     * 20dp gap, used to inset the first person inside the background and to offset each copy made
     * by addImage.
     */
    private int space;
    /**
     * Target of scaleAngle, replacePerson, deleteImage and addImage. A single tap, adding a person
     * or addImage sets it, and deleteImage clears it.
     */
    private ImageView curImageView;
    private int personCount;
    /**
     * Centred background view. It is null before one is added and after deleteOtherImage, and the
     * delayed handlers return early while it is null.
     */
    private ImageView bgImageView;
    private String localPerson;

    /**
     * Raw screen coordinates of the previous pointer event. Raw values are used because the view
     * moves under the finger, which would skew view-local coordinates.
     */
    private float lastX;
    private float lastY;
    /**
     * Time of the previous ACTION_DOWN on any person image, used to spot a second tap within 500
     * ms.
     */
    private long startClickTime = 0;
    private GestureDetector mGestureDetector;
    /**
     * State 1 lasts for one move only: that move resyncs lastX and lastY and then drops back to
     * dragging.
     */
    private int statusPointer = 0;// 0：拖动、1：释放、2：缩放

    /**
     * Finger spacing at the previous pinch step, so each move scales by the change since the last
     * event rather than since the pinch began.
     */
    private float lastDisPointer = 0f;


    /**
     * Both constructors start the person count at one and then run the same init.
     */
    public TemplateFrameLayout(Context context) {
        super(context);
        personCount = 1;
        init(context);
    }

    public TemplateFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        personCount = 1;
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        mGestureDetector = new GestureDetector(context, new MyGestureDetector());
        maxWidth = context.getResources().getDisplayMetrics().widthPixels - DeviceUtil.dip2px(20);
        maxHeight = context.getResources().getDisplayMetrics().heightPixels - DeviceUtil.dip2px(190);
        space = DeviceUtil.dip2px(20);
    }

    /**
     * Forwards a double tap to doubleTapListener, only logs scroll distances and ignores long
     * presses; every handled callback returns true.
     */
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) { //双击

            if (doubleTapListener != null) {
                doubleTapListener.onDoubleTap();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.i("MyTAG", "--------distanceX=" + distanceX + ",distanceY=" + distanceY);
            Log.i("MyTAG", "--------e1.x=" + e1.getRawX() + "e1.y=" + e1.getRawY() +
                    ",e2.x=" + e2.getRawX() + ",e2.y=" + e2.getRawY());
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }
    }

    //只添加人物图片，不带背景
    public void addMView(String localPerson) {
        // Sizes the single person image to the whole max area and tags it 1. imageLeft and
        // imageTop are left unchanged.
        imageWidth = maxWidth;
        imageHeight = maxHeight;
        personCount = 1;
        ImageView pImageView = new ImageView(context);
        pImageView.setLayoutParams(new LayoutParams(maxWidth, maxHeight));
        Glide.with(context)
                .load(localPerson)
                .override(maxWidth, maxHeight)
                .into(pImageView);
        pImageView.setTag(1);
        // Announces the initial rectangle, with the flag false and no rotation, before the view
        // has been laid out.
        EventBus.getDefault().post(new EventPointNew(1, 0, 0, maxWidth, maxHeight, false, 0));
        curImageView = pImageView;
        addView(pImageView);
        // This inline listener drags and pinch-scales, but unlike mOnTouch it does not rotate and
        // has no 50-pixel minimum size.
        pImageView.setOnTouchListener((v, event) -> {
            ImageView child = (ImageView) v;
            int childW = v.getWidth();
            int childH = v.getHeight();
            int actionCode = event.getAction() & MotionEvent.ACTION_MASK;
            switch (actionCode) {
                case MotionEvent.ACTION_DOWN:
                    Log.i("MyTAG", "-------------ACTION_DOWN");

                    // Disabling every other child keeps their touch listeners from running while
                    // this gesture lasts; ACTION_UP enables them all again.
                    int childCount = getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = getChildAt(i);
                        if (!childAt.equals(child))
                            childAt.setEnabled(false);
                    }
                    lastY = event.getRawY();
                    lastX = event.getRawX();
                    // A down within 500 ms of the previous one counts as a double tap and does not
                    // change the selection; otherwise this view becomes curImageView and its
                    // rectangle is posted.
                    if ((System.currentTimeMillis() - startClickTime) < 500) {
                        if (doubleTapListener != null)
                            doubleTapListener.onDoubleTap();
                    } else {
                        EventBus.getDefault().post(new EventPointNew(1, v.getLeft(),
                                v.getTop(), childW, childH, bgImageView == null ? personCount > 0 : personCount > 1, v.getRotation()));
                        curImageView = child;
                    }
                    // Updated on every down, so three quick taps fire the double-tap listener
                    // twice.
                    startClickTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    Log.i("MyTAG", "-------------ACTION_UP");
                    int childCount0 = getChildCount();
                    for (int i = 0; i < childCount0; i++) {
                        View childAt = getChildAt(i);
                        childAt.setEnabled(true);
                    }
                    lastX = 0f;
                    lastY = 0f;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // The second finger switches to pinch mode and records the starting spacing of
                    // the two fingers.
                    statusPointer = 2;
                    lastDisPointer = distance(event);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting one finger of a pinch lets the next move only resync the drag
                    // origin, so the remaining finger does not make the view jump.
                    statusPointer = 1;
                    lastDisPointer = 0f;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (statusPointer == 2) {
                        //双指缩放，保持宽高比并以中心为基准
                        float deltaY = distance(event) - lastDisPointer;
                        float newHeight = childH + deltaY;
                        int nowHeight = Math.round(newHeight);
                        float newWidth = newHeight / childH * childW;
                        int nowWidth = Math.round(newWidth);
                        // Shifting left by half the width gain and top by half the height gain
                        // keeps the centre fixed: in the example above, left moves by -15 and top
                        // by -20.
                        int nowLeft = Math.round(v.getLeft() - (newWidth - childW) / 2f);
                        int nowTop = Math.round(v.getTop() - deltaY / 2f);
                        EventBus.getDefault().post(new EventPointNew(1, nowLeft, nowTop,
                                nowWidth, nowHeight, bgImageView == null ? personCount > 0 : personCount > 1, v.getRotation()));
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(nowWidth, nowHeight);
                        layoutParams.leftMargin = nowLeft;
                        layoutParams.topMargin = nowTop;
                        v.setLayoutParams(layoutParams);
                        // Re-reading the spacing after the resize makes the next move start from
                        // the present spacing.
                        lastDisPointer = distance(event);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    } else if (statusPointer == 1) {
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        statusPointer = 0;
                    } else {
                        // Drag moves the view by the raw finger delta since the last event and
                        // keeps its size, writing the new position as layout margins.
                        float deltaY = event.getRawY() - lastY;
                        float deltaX = event.getRawX() - lastX;
                        int left = Math.round(v.getLeft() + deltaX);
                        int top = Math.round(v.getTop() + deltaY);
                        EventBus.getDefault().post(new EventPointNew(1, left, top,
                                childW, childH, bgImageView == null ? personCount > 0 : personCount > 1, v.getRotation()));
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(childW, childH);
                        layoutParams.leftMargin = left;
                        layoutParams.topMargin = top;
                        v.setLayoutParams(layoutParams);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    }
                    break;

            }
            return true;
        });
    }

    //添加背景
    public void addMView(String[] touchviews, String localPerson) {
        // touchviews[0] is the background path and an optional touchviews[1] the template overlay.
        // An empty array throws at the index.
        personCount = 1;
        this.localPerson = localPerson;
        // Starts from an empty layout, so earlier persons, templates and background are dropped.
        removeAllViews();
        String bgPath = touchviews[0];
        {
            // Decoding bounds only reads the file's pixel size and does not allocate the bitmap.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(bgPath, options);
            float fw = (float) maxWidth;
            float fh = (float) maxHeight;
            int bitmapWidth = options.outWidth;
            int bitmapHeight = options.outHeight;
            //宽度与最大宽度不一致时，按最大宽度等比缩放
            if ((bitmapWidth * 1f) < fw || (bitmapWidth * 1f) > fw) {
                bitmapHeight = (int) (fw / bitmapWidth * bitmapHeight);
                bitmapWidth = (int) fw;
            }
            //高度超出最大高度时，按最大高度等比缩放
            if ((bitmapHeight * 1f) > fh) {
                bitmapWidth = (int) (fh / bitmapHeight * bitmapWidth);
                bitmapHeight = (int) fh;
            }
            imageWidth = bitmapWidth;
            imageHeight = bitmapHeight;
            bgImageView = new ImageView(context);
            bgImageView.setTag(99);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bitmapWidth, bitmapHeight);
            layoutParams.gravity = Gravity.CENTER;
            bgImageView.setLayoutParams(layoutParams);

            // Memory and disk caching are turned off, so a file rewritten at the same path is read
            // again.
            RequestOptions options1 = new RequestOptions().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context)
                    .load(bgPath)
                    .apply(options1)
                    .override(bitmapWidth, bitmapHeight)
                    .into(bgImageView);
            addView(bgImageView);
        }
        // Captured before the delayed message, so the template overlay uses the background size as
        // fitted here.
        int bgWidth = imageWidth;
        int bgHeight = imageHeight;
        if (touchviews.length > 1) {
            // The 600 ms delay gives layout time to centre the background, so its getTop and
            // getLeft hold real offsets. Nothing is added if the background was removed before the
            // message runs.
            new Handler(Looper.getMainLooper(), msg -> {
                if (bgImageView == null)
                    return false;
                int bgTop = bgImageView.getTop();
                int bgLeft = bgImageView.getLeft();
                // The fields take the background's origin; the local imageLeft and imageTop below
                // shadow them and hold the inset person position.
                imageTop = bgTop;
                imageLeft = bgLeft;
                // The person is inset by space on every side. For example, a 750x1500 background
                // at (145, 0) with a 60 px space gives a 630x1380 person at (205, 60).
                int bitmapWidth = imageWidth - space * 2;
                int bitmapHeight = imageHeight - space * 2;
                int imageLeft = bgLeft + space;
                int imageTop = bgTop + space;

                {
                    ImageView pImageView = new ImageView(context);
                    LayoutParams layoutParams = new LayoutParams(bitmapWidth, bitmapHeight);
                    layoutParams.topMargin = imageTop;
                    layoutParams.leftMargin = imageLeft;
                    pImageView.setLayoutParams(layoutParams);
                    pImageView.setTag(1);
                    Glide.with(context)
                            .load(localPerson)
                            .override(bitmapWidth, bitmapHeight)
                            .into(pImageView);
                    EventBus.getDefault().post(new EventPointNew(1, imageLeft, imageTop, bitmapWidth, bitmapHeight, false, 0));
                    addView(pImageView);
                    curImageView = pImageView;
                    pImageView.setOnTouchListener((v, event) -> mOnTouch(v, event));
                }
                {
                    // Overlay tagged 20 covers exactly the background's rectangle.
                    ImageView gImageView = new ImageView(context);
                    LayoutParams layoutParams = new LayoutParams(bgWidth, bgHeight);
                    layoutParams.topMargin = bgTop;
                    layoutParams.leftMargin = bgLeft;
                    gImageView.setLayoutParams(layoutParams);
                    gImageView.setTag(20);

                    RequestOptions options1 = new RequestOptions().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(context)
                            .load(touchviews[1])
                            .apply(options1)
                            .override(bgWidth, bgHeight)
                            .into(gImageView);
                    // Added last, so it is drawn over the person image.
                    addView(gImageView);

                }
                return false;
            }).sendEmptyMessageDelayed(11, 600);
        } else {
            //没有模板图时只添加人物图片
            new Handler(Looper.getMainLooper(), msg -> {
                // Same placement as the branch above, without the template overlay.
                if (bgImageView == null)
                    return false;
                int bgTop = bgImageView.getTop();
                int bgLeft = bgImageView.getLeft();
                imageTop = bgTop;
                imageLeft = bgLeft;
                int bitmapWidth = imageWidth - space * 2;
                int bitmapHeight = imageHeight - space * 2;
                int imageLeft = bgLeft + space;
                int imageTop = bgTop + space;
                {
                    ImageView pImageView = new ImageView(context);
                    LayoutParams layoutParams = new LayoutParams(bitmapWidth, bitmapHeight);
                    layoutParams.topMargin = imageTop;
                    layoutParams.leftMargin = imageLeft;
                    pImageView.setLayoutParams(layoutParams);
                    pImageView.setTag(1);
                    Glide.with(context)
                            .load(localPerson)
                            .override(bitmapWidth, bitmapHeight)
                            .into(pImageView);
                    EventBus.getDefault().post(new EventPointNew(1, imageLeft, imageTop, bitmapWidth, bitmapHeight, false, 0));
                    addView(pImageView);
                    curImageView = pImageView;
                    pImageView.setOnTouchListener((v, event) -> mOnTouch(v, event));
                }
                return false;
            }).sendEmptyMessageDelayed(11, 600);
        }
    }

    /**
     * Keeps the selected view's width and position and derives the height from the new file's
     * aspect ratio.
     */
    public void replacePerson(String localPerson) {
        if (curImageView != null) {
            this.localPerson = localPerson;
            int w = curImageView.getWidth();
            int x = curImageView.getLeft();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(localPerson, options);
            int bw = options.outWidth;
            int bh = options.outHeight;
            // For example, width 300 with a 600x900 file gives height 900 * 300 / 600 = 450.
            int h = (int) (bh * (w / (bw * 1f)));
            int y = curImageView.getTop();
            // Only the height is changed on the existing params, so the margins, and with them the
            // position, stay as they were.
            ViewGroup.LayoutParams layoutParams = curImageView.getLayoutParams();
            layoutParams.height = h;
            curImageView.setLayoutParams(layoutParams);
            Glide.with(context)
                    .load(localPerson)
                    .override(w, h)
                    .into(curImageView);
            EventBus.getDefault().post(new EventPointNew(1, x, y, w, h, bgImageView == null ? personCount > 0 : personCount > 1, curImageView.getRotation()));
        }
    }

    /**
     * Grows curImageView's height by deltaY, scales its width in proportion about its centre, and
     * adds angle to its rotation.
     */
    public void scaleAngle(float deltaY, float angle) {
        if (curImageView != null) {
            Integer tag = (Integer) curImageView.getTag();
            int curWidth = curImageView.getWidth();
            int curHeight = curImageView.getHeight();
            float modW = 0.00f;
            int nowHeight = Math.round(curHeight + deltaY);
            // modW is the width gain. For example, a 100x200 view with deltaY 20 gets ratio 1.1,
            // so it becomes 110x220, moves left by 5 and up by 10.
            modW = ((curHeight + deltaY) / (curHeight * 1f)) * (curWidth) - curWidth;
            int nowWidth = Math.round(((curHeight + deltaY) / (curHeight * 1f)) * (curWidth));
            // A step that would shrink either side below 50 px is ignored as a whole, including
            // the rotation.
            if (nowHeight >= 50 && nowWidth >= 50) {
                int nowLeft = Math.round(curImageView.getLeft() - (modW / 2f));
                int nowTop = Math.round(curImageView.getTop() - (deltaY / 2f));
                LayoutParams layoutParams = new LayoutParams(nowWidth, nowHeight);
                layoutParams.leftMargin = nowLeft;
                layoutParams.topMargin = nowTop;
                curImageView.setLayoutParams(layoutParams);

                // Pivot at the new centre, so the rotation turns the image about its middle.
                curImageView.setPivotY(nowHeight / 2);
                curImageView.setPivotX(nowWidth / 2);
                // Java's remainder keeps the sign, so the rotation stays between -360 and 360
                // exclusive.
                curImageView.setRotation((curImageView.getRotation() + angle) % 360);

                // Views tagged above 10 are reported with type 0, person views with type 1.
                EventBus.getDefault().post(new EventPointNew(tag <= 10 ? 1 : 0, nowLeft, nowTop, nowWidth, nowHeight, bgImageView == null ? personCount > 0 : personCount > 1, curImageView.getRotation()));
            }
        }
    }

    public void deleteImage() {
        if (curImageView != null) {
            Integer tag = (Integer) curImageView.getTag();
            // Only person images lower the count; the background and template do not.
            if (tag <= 10) {
                personCount = personCount - 1;
            }
            removeView(curImageView);
            // Clearing the selection makes the later edit calls do nothing until a touch selects
            // an image again.
            curImageView = null;
        }
    }

    /**
     * Removes every child tagged above 10 (background and template) and recounts the remaining
     * ones in personCount.
     */
    public void deleteOtherImage() {
        personCount = -1;
        // Walking from the last index down means a removal never shifts a child that has not been
        // visited yet.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View pview = getChildAt(i);
            Integer tag = (Integer) pview.getTag();
            if (tag > 10) {
                removeView(pview);
            } else {
                personCount++;
            }
        }
        bgImageView = null;
    }

    /**
     * Swaps the background and drops the template, keeping and recounting the person images.
     */
    public void replaceBg(String bgPath) {
        personCount = 0;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View v = getChildAt(i);
            Integer tag = (Integer) v.getTag();
            if (tag > 10) {
                removeView(v);
            } else {
                personCount++;
            }
        }
        bgImageView = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(bgPath, options);
        float fw = (float) maxWidth;
        float fh = (float) maxHeight;
        int bitmapWidth = options.outWidth;
        int bitmapHeight = options.outHeight;
        //宽度与最大宽度不一致时，按最大宽度等比缩放
        if ((bitmapWidth * 1f) < fw || (bitmapWidth * 1f) > fw) {
            bitmapHeight = (int) (fw / bitmapWidth * bitmapHeight);
            bitmapWidth = (int) fw;
        }
        //高度超出最大高度时，按最大高度等比缩放
        if ((bitmapHeight * 1f) > fh) {
            bitmapWidth = (int) (fh / bitmapHeight * bitmapWidth);
            bitmapHeight = (int) fh;
        }
        imageWidth = bitmapWidth;
        imageHeight = bitmapHeight;
        bgImageView = new ImageView(context);
        bgImageView.setTag(99);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bitmapWidth, bitmapHeight);
        layoutParams.gravity = Gravity.CENTER;
        bgImageView.setLayoutParams(layoutParams);
        Glide.with(context)
                .load(bgPath)
                .override(bitmapWidth, bitmapHeight)
                .into(bgImageView);
        // Inserting at index 0 keeps the new background underneath the person images that stay.
        addView(bgImageView, 0);
        // Only refreshes the stored background offset once layout has centred the new view.
        new Handler(Looper.getMainLooper(), msg -> {
            if (bgImageView == null)
                return false;
            int bgTop = bgImageView.getTop();
            int bgLeft = bgImageView.getLeft();
            imageTop = bgTop;
            imageLeft = bgLeft;
            return false;
        }).sendEmptyMessageDelayed(11, 600);
    }

    /**
     * 添加一个人物图片
     */
    public void addImage() {
        // Only views tagged below 10 are copied. A view tagged 9 yields a copy tagged 10, which
        // still counts as a person but cannot be copied again.
        if (curImageView != null && (int) curImageView.getTag() < 10) {
            personCount = personCount + 1;
            int width = curImageView.getWidth();
            int height = curImageView.getHeight();
            int nowHeight = height;
            int nowWidth = width;

            ImageView pImageView = new ImageView(context);
            pImageView.setTag((int) curImageView.getTag() + 1);
            // The copy shares the selected view's drawable, so it needs no second load.
            pImageView.setImageDrawable(curImageView.getDrawable());
            LayoutParams layoutParams = new LayoutParams(nowWidth, nowHeight);
            layoutParams.topMargin = curImageView.getTop() + space;
            layoutParams.leftMargin = curImageView.getLeft() + space;
            pImageView.setLayoutParams(layoutParams);
            // The index is personCount capped at the child count. With a background, one person
            // and a template, personCount becomes 2 and the copy lands at index 2, above the
            // person and under the template.
            addView(pImageView, Math.min(personCount, getChildCount()));

            pImageView.setPivotY(nowHeight / 2);
            pImageView.setPivotX(nowWidth / 2);
            pImageView.setRotation(curImageView.getRotation() % 360);
            pImageView.setOnTouchListener((v, event) -> mOnTouch(v, event));

            // The copy becomes the selection, and its offset rectangle is announced.
            EventBus.getDefault().post(new EventPointNew(1, curImageView.getLeft() + space,
                    curImageView.getTop() + space, nowWidth, nowHeight, bgImageView == null ? personCount > 0 : personCount > 1, pImageView.getRotation()));
            curImageView = pImageView;
        }
    }

    /**
     * Valid only after a delayed handler from addMView(String[], String) or replaceBg has run.
     */
    public int getImageLeft() {
        return imageLeft;
    }

    public int getImageTop() {
        return imageTop;
    }

    /**
     * Width of the fitted background, or maxWidth after addMView(String).
     */
    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setDoubleTapListener(DoubleTapListener doubleTapListener) {
        this.doubleTapListener = doubleTapListener;
    }

    public interface DoubleTapListener {
        void onDoubleTap();
    }

    private DoubleTapListener doubleTapListener;

    /**
     * Distance between the first two pointers in view coordinates. It is only called while a
     * second finger is down.
     */
    private float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Sets point to the average of the first two pointers' view coordinates.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * 计算以o为顶点、oa与ob之间的夹角（角度）
     *
     * @return float
     */
    public float angle(PointF o, PointF a, PointF b) {
        // Uses the law of cosines on the three squared side lengths, then takes the sign from the
        // cross product.
        float angle;
        //cosA= (b²+c²-a²)/2bc
        float oa = (a.x - o.x) * (a.x - o.x) + (a.y - o.y) * (a.y - o.y);//b²
        float ob = (b.x - o.x) * (b.x - o.x) + (b.y - o.y) * (b.y - o.y);//c²
        float ab = (b.x - a.x) * (b.x - a.x) + (b.y - a.y) * (b.y - a.y);//a²
        //求出弧度
        //确定正负，叉乘的正负在坐标系可以表示为（左，右）==（逆时针，顺时针）
        boolean isPN = ((a.x - o.x) * (b.y - o.y) - (a.y - o.y) * (b.x - o.x)) > 0;
        double cosAngle = (oa + ob - ab) / (2 * Math.sqrt(oa) * Math.sqrt(ob));
        //arccosA
        if (cosAngle > 1) {
            cosAngle = 1;
        } else if (cosAngle < -1) {
            cosAngle = -1;
        }
        // Example: o (0,0), a (1,0), b (0,1) give cos 0, so 90 degrees, and a positive cross
        // product makes it +90.
        double c = Math.acos(cosAngle);
        if (isPN)
            angle = (float) Math.toDegrees(c);
        else
            angle = -(float) Math.toDegrees(c); //设定：逆时针为正，顺时针为负
        return angle;
    }

    /**
     * Shared listener for person images added by addMView(String[], String) and addImage. Down, up
     * and drag behave as in the inline listener of addMView(String); the pinch step also rotates.
     */
    private boolean mOnTouch(View v, MotionEvent event) {
        ImageView child = (ImageView) v;
        int childW = v.getWidth();
        int childH = v.getHeight();
        int actionCode = event.getAction() & MotionEvent.ACTION_MASK;
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                Log.i("MyTAG", "-------------ACTION_DOWN");

                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = getChildAt(i);
                    if (!childAt.equals(child))
                        childAt.setEnabled(false);
                }
                lastY = event.getRawY();
                lastX = event.getRawX();
                if ((System.currentTimeMillis() - startClickTime) < 500) {
                    if (doubleTapListener != null)
                        doubleTapListener.onDoubleTap();
                } else {
                    EventBus.getDefault().post(new EventPointNew(1, v.getLeft(),
                            v.getTop(), childW, childH, bgImageView == null ? personCount > 0 : personCount > 1, v.getRotation()));
                    curImageView = child;
                }
                startClickTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                Log.i("MyTAG", "-------------ACTION_UP");
                int childCount0 = getChildCount();
                for (int i = 0; i < childCount0; i++) {
                    View childAt = getChildAt(i);
                    childAt.setEnabled(true);
                }
                lastX = 0f;
                lastY = 0f;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                Log.i("MyTAG", "-------------ACTION_POINTER_DOWN");
                statusPointer = 2;
                lastDisPointer = distance(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                Log.i("MyTAG", "-------------ACTION_POINTER_UP");
                statusPointer = 1;
                lastDisPointer = 0f;
                break;
            case MotionEvent.ACTION_MOVE:
                if (statusPointer == 2) {
                    // The spacing change drives the size, and the turn of the raw finger position
                    // around the view's centre drives the rotation.
                    float nowDisPointer = distance(event);
                    float deltaY = nowDisPointer - lastDisPointer;

                    //以图片中心为圆心，计算上次与本次触点间的旋转角度
                    float rotation = ImageUtils.INSTANCE.rotation(new PointF(v.getLeft() + v.getWidth() / 2f, v.getTop() + v.getHeight() / 2f), new PointF(lastX, lastY), new PointF(event.getRawX(), event.getRawY()));

                    // scaleAngle acts on curImageView, which ACTION_DOWN set to this view unless
                    // that down counted as a double tap.
                    scaleAngle(deltaY, rotation);
                    lastDisPointer = nowDisPointer;
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                } else if (statusPointer == 1) {
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    statusPointer = 0;
                } else {
                    // Drag keeps the size and moves the view by the raw finger delta, as in the
                    // inline listener.
                    float deltaY = event.getRawY() - lastY;
                    float deltaX = event.getRawX() - lastX;
                    int left = Math.round(v.getLeft() + deltaX);
                    int top = Math.round(v.getTop() + deltaY);
                    EventBus.getDefault().post(new EventPointNew(1, left, top,
                            childW, childH, bgImageView == null ? personCount > 0 : personCount > 1, v.getRotation()));
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(childW, childH);
                    layoutParams.leftMargin = left;
                    layoutParams.topMargin = top;
                    child.setLayoutParams(layoutParams);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;

        }
        return true;
    }
}
