/*
 * Shows a picture sized to a fixed area and lets the user drag and pinch it behind a crop frame,
 * then reports the frame and the picture's position so a caller can cut out the chosen region.
 * addBitmap must run once before anything else: it reads only the file's pixel bounds, works out
 * the fitted display size, the scale and the crop rectangle, adds a Glide-loaded ImageView, and
 * 600 ms later adds a CropImageView over the crop rectangle. Touches on that ImageView go to
 * mOnTouch, which moves or resizes it by rewriting its layout size and margins, and on release
 * pulls edges back toward the crop rectangle. The getters expose these fields and the view's
 * current bounds.
 */
package com.telrinor.image.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrinor.image.util.DeviceUtil;

public class ZoomImageView extends FrameLayout {

    /**
     * Null until addBitmap runs, so every getter that reads it needs addBitmap called first.
     */
    public ImageView bgImageView;

    private Matrix matrix = new Matrix();
    /**
     * down* is where the current drag began, restarted when a finger lifts, and decides the snap
     * direction on release; last* is the previous event's position, used for per-event deltas.
     */
    private float downX, downY, lastX, lastY;

    /**
     * 0 means a one-finger drag, 2 a pinch with two pointers down, and 1 a pointer has just lifted
     * so the next move only resyncs last* instead of jumping.
     */
    private int statusPointer = 0;
    private float lastDisPointer = 0;

    /**
     * imageWidth and imageHeight hold the fitted display size after addBitmap, not the file's
     * pixel size; viewWidth and viewHeight come from the screen, not from this view's measured
     * size.
     */
    private int viewWidth, viewHeight, imageWidth, imageHeight, cropWidth, cropHeight, cropLeft, cropTop, fitHeight;
    /**
     * Factor from file pixels to the fitted display size.
     */
    private float scale;

    /**
     * Left inset of 10dp, used both for the crop frame's left edge and as the target when snapping
     * the image's left edge.
     */
    private int space;

    private CropImageView cropImageView;

    private ScaleGestureDetector mScaleGestureDetector ;

    private GestureDetector mGestureDetector ;

    private Bitmap sourceBitmap ;

    private Context context ;

    public ZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.context = context ;
        // Screen width minus 20dp and height minus 56dp, so these are known before any layout
        // pass.
        viewWidth = DeviceUtil.getWidth(context)-DeviceUtil.dip2px(20);
        viewHeight = DeviceUtil.getHeight(context)-DeviceUtil.dip2px(56);
        space = DeviceUtil.dip2px(10);
    }

    //需要缩放的尺寸
    public void addBitmap(String path, int width, int height){
        // width and height give the crop aspect ratio; fitHeight is the height that ratio needs at
        // full viewWidth, e.g. viewWidth 1060 with 3:4 gives 1413, and if that exceeds viewHeight
        // it is set to viewHeight minus 60dp.
        fitHeight = (int)(viewWidth*1f/width*height);
        if(fitHeight>viewHeight)
            fitHeight = viewHeight-DeviceUtil.dip2px(60);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so outWidth and outHeight are filled without decoding the
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        imageWidth = options.outWidth;
        imageHeight = options.outHeight;

        //适配控件，取宽、高缩放比中较大者
        float scaleW = (viewWidth*1f/imageWidth), scaleH = fitHeight*1f/imageHeight;
        // Taking the larger factor makes the picture cover both viewWidth and fitHeight; e.g. a
        // 2000x3000 file with viewWidth 1060 and fitHeight 1413 gives scaleW 0.53 against scaleH
        // 0.471, so the image becomes 1060x1590.
        boolean byHeight = scaleW<scaleH;
        if(byHeight)
            scaleW = scaleH;
        scale = scaleW ;
        // The compound assignment truncates the float product back to int.
        imageWidth *= scaleW ;
        imageHeight *= scaleW ;
        // The crop side along the limiting axis equals the scaled image; the other side follows
        // the width:height ratio, so in the example above the crop is 1060 wide and 1413 high.
        if(byHeight){
            cropHeight = imageHeight;
            cropWidth = (int)(width*1f/height*cropHeight);
            Log.i("MyTAG","--------cropWidth:"+cropWidth+",cropHeight:"+cropHeight);
        }else{
            cropWidth = imageWidth;
            cropHeight = (int)(height*1f/width*cropWidth);
        }

        bgImageView = new ImageView(context);
        LayoutParams lp = new LayoutParams(imageWidth, imageHeight);
        // Centred horizontally in viewWidth, shifted right by space, and centred vertically in
        // viewHeight.
        lp.leftMargin = (viewWidth-imageWidth)/2+space ;
        lp.topMargin = (viewHeight-imageHeight)/2 ;
        bgImageView.setLayoutParams(lp);
        Log.i("MyTAG","------------W="+viewWidth+",H="+fitHeight+",w="+imageWidth+",h="+imageHeight);

        // Glide decodes at the display size rather than the full file resolution.
        Glide.with(context).load(path).override(imageWidth, imageHeight).into(bgImageView);

        addView(bgImageView);

        bgImageView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mOnTouch(motionEvent);
                // Returning true consumes the gesture, so the view keeps receiving its MOVE and UP
                // events.
                return true;
            }
        });

        // The crop frame is added 600 ms later on the main thread; until then cropLeft and cropTop
        // stay 0, and snapping on release uses those zero values.
        new Handler(Looper.getMainLooper(), new Handler.Callback(){
            public boolean handleMessage(Message message) {
                int left = bgImageView.getLeft() ;
                // The crop frame is centred vertically in viewHeight and starts at space on the
                // left.
                cropTop = (viewHeight-cropHeight)/2;
                cropLeft = space ;
                Log.i("MyTAG","------------left="+left+",top="+cropTop+",w="+bgImageView.getWidth()+",h="+bgImageView.getHeight());
                cropImageView = new CropImageView(context, cropLeft, cropTop, cropWidth, cropHeight);
                addView(cropImageView);
                return false;
            }
        }).sendEmptyMessageDelayed(11,600);

    }

    private void mOnTouch(MotionEvent event){
        // Size before this event, used as the base for both pinch and drag.
        int iw = bgImageView.getWidth(), ih = bgImageView.getHeight();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                downX = lastX;
                downY = lastY;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to pinch mode and stores the starting finger distance.
                statusPointer = 2;
                lastDisPointer = distance(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                statusPointer = 1;
                lastDisPointer = 0;
                // Restarting the down point here makes the release direction reflect only the
                // movement after the pinch.
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Net movement since the down point picks which edge to check; only the edge
                // trailing the drag is corrected.
                float valueX = event.getRawX() - downX;
                float valueY = event.getRawY() - downY;
                Log.i("MyTAG","-------_dx:"+valueX+",_dy:"+valueY);
                // If a pinch shrank the picture below its fitted size in either dimension, the
                // fitted size and centred position are restored instead of snapping.
                if(bgImageView.getWidth()<imageWidth || bgImageView.getHeight()<imageHeight){
                    LayoutParams lp = new LayoutParams(imageWidth, imageHeight);
                    lp.leftMargin = (viewWidth-imageWidth)/2+space ;
                    lp.topMargin = (viewHeight-imageHeight)/2 ;
                    bgImageView.setLayoutParams(lp);
                }else {
                    if (valueX > 0) {
                        // Dragged right past the crop frame's left edge: align the image's left
                        // edge with space.
                        if (bgImageView.getLeft() > space) {
                            FrameLayout.LayoutParams _lp = (FrameLayout.LayoutParams) bgImageView.getLayoutParams();
                            _lp.leftMargin = space;
                            bgImageView.setLayoutParams(_lp);
                        }
                    } else if (valueX < 0) {
                        Log.i("MyTAG", "-------bgImageView.getRight():"+bgImageView.getRight());
                        // Dragged left so the right edge is inside the crop frame: move it so the
                        // right edges line up.
                        if (bgImageView.getRight() < (space + cropWidth)) {
                            FrameLayout.LayoutParams _lp = (FrameLayout.LayoutParams) bgImageView.getLayoutParams();
                            _lp.leftMargin = space + cropWidth - bgImageView.getWidth();
                            bgImageView.setLayoutParams(_lp);
                        }
                    }

                    if (valueY > 0) {
                        // Same rule vertically against cropTop and the crop frame's bottom.
                        if (bgImageView.getTop() > cropTop) {
                            FrameLayout.LayoutParams _lp = (FrameLayout.LayoutParams) bgImageView.getLayoutParams();
                            _lp.topMargin = cropTop;
                            bgImageView.setLayoutParams(_lp);
                        }
                    } else if (valueY < 0) {
                        Log.i("MyTAG", "-------bgImageView.getBottom():"+bgImageView.getBottom());
                        if (bgImageView.getBottom() < (cropTop + cropHeight)) {
                            FrameLayout.LayoutParams _lp = (FrameLayout.LayoutParams) bgImageView.getLayoutParams();
                            _lp.topMargin = cropTop + cropHeight - bgImageView.getHeight();
                            bgImageView.setLayoutParams(_lp);
                        }
                    }

                    lastX = 0;
                    lastY = 0;
                    downX = 0;
                    downY = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Height grows by the change in finger distance and width keeps the ratio; e.g. ih
                // 1000, iw 800 and a 50px wider spread give 840x1050, moved left 20 and up 25 so
                // the centre stays put.
                if (statusPointer == 2) {
                    float curDis = distance(event);
                    float _value = curDis - lastDisPointer;
                    float _newHeight = ih + _value;
                    int _height = Math.round(_newHeight);
                    float _newWidth = _newHeight / ih * iw;
                    int _width = Math.round(_newWidth);
                    int _left = Math.round(bgImageView.getLeft() - ((_newWidth - iw) / 2f));
                    int _top = Math.round(bgImageView.getTop() - _value / 2f);
                    FrameLayout.LayoutParams _lp = new FrameLayout.LayoutParams(_width, _height);
                    _lp.leftMargin = _left;
                    _lp.topMargin = _top;
                    bgImageView.setLayoutParams(_lp);
                    // Storing the new distance makes each step incremental rather than relative to
                    // the pinch start.
                    lastDisPointer = distance(event);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                } else if (statusPointer == 1) { //down up的时候
                    // The remaining finger's position becomes the new base and the mode returns to
                    // drag, so the next move has no jump.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    statusPointer = 0;
                } else {
                    // Moves by the delta since the previous event, keeping the current size.
                    float _dx = event.getRawX() - lastX;
                    float _dy = event.getRawY() - lastY;
                    int _left = Math.round(bgImageView.getLeft() + _dx);
                    int _top = Math.round(bgImageView.getTop() + _dy);
                    FrameLayout.LayoutParams _lp = new FrameLayout.LayoutParams(iw, ih);
                    _lp.leftMargin = _left;
                    _lp.topMargin = _top;
                    bgImageView.setLayoutParams(_lp);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
        }
    }

    public int getImageViewLeft(){
        Log.i("MyTAG","-----------bgImageView.getWidth():"+bgImageView.getWidth()+",bgImageView.getHeight():"+bgImageView.getHeight()+",bgImageView.getLeft():"+bgImageView.getLeft()+",bgImageView.getTop():"+bgImageView.getTop());
        // getLeft reflects the last layout pass, so it can lag a layout change made during the
        // current gesture.
        return bgImageView.getLeft();
    }

    public int getImageViewTop(){
        return bgImageView.getTop();
    }

    public float getImageViewScale(){
        Log.i("MyTAG","-----------bgImageView.getScaleY():"+bgImageView.getScaleY()+",bgImageView.getScaleX():"+bgImageView.getScaleX());
        // Returns the view's scaleX property, which this class does not change; pinch zoom shows
        // in getImageViewWidth and getImageViewHeight instead.
        return bgImageView.getScaleX();
    }

    public int getW(){
        // Fitted size set in addBitmap; pinching does not change it.
        return imageWidth;
    }

    public int getH(){
        return imageHeight;
    }

    public float getScale(){
        return scale;
    }

    public int getImageViewWidth(){
        return bgImageView.getWidth();
    }

    public int getImageViewHeight(){
        return bgImageView.getHeight();
    }

    /**
     * The crop getters return 0 until the delayed frame creation has run.
     */
    public int getCropLeft(){
        return cropLeft;
    }

    public int getCropTop(){
        return cropTop;
    }

    public int getCropWidth(){
        return cropWidth;
    }

    public int getCropHeight(){
        return cropHeight;
    }

    /**
     * Reads pointer indices 0 and 1, so it is only valid while two pointers are down.
     */
    private float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

}
