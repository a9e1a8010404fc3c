package com.talvinia.views.beforeafter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeforeAfterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 200);
    }

    private static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 5, 0));
    }

    @Test
    public void dragOnTheThumbMovesTheSplitAndKeepsTheCallersImages() {
        BeforeAfter beforeAfter = new BeforeAfter(activity, null);
        beforeAfter.setOnHorizontalMove();
        Bitmap before = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Bitmap after = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        beforeAfter.setBeforeImage(before);
        beforeAfter.setAfterImage(after);
        layout(beforeAfter);

        touch(beforeAfter.beforeAfterSlider.thumb, MotionEvent.ACTION_DOWN, 5);
        touch(beforeAfter.beforeAfterSlider.thumb, MotionEvent.ACTION_MOVE, 105);

        assertEquals(100f, beforeAfter.beforeAfterSlider.getTranslationX(), 0.01f);
        assertEquals(100f, beforeAfter.beforeAfterView.getX(), 0.01f);

        beforeAfter.setAfterImage(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        layout(beforeAfter);
        assertEquals(0f, beforeAfter.beforeAfterSlider.getTranslationX(), 0.01f);
        assertFalse(before.isRecycled());
        assertFalse(after.isRecycled());
    }

    @Test
    public void sliderXMovesSliderAndSplitTogether() {
        MyBeforeAfter banner = new MyBeforeAfter(activity, null);
        banner.setBeforeImage(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        banner.setAfterImage(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        banner.setDistanceMax(300);
        layout(banner);

        banner.setBeforeAfterSliderX(50);
        banner.setBeforeAfterSliderX(50);

        assertEquals(100f, banner.beforeAfterSlider.getTranslationX(), 0.01f);
        assertEquals(100f, banner.beforeAfterView.getX(), 0.01f);
    }
}
