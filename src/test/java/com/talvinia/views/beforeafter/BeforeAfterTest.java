/*
 * Robolectric tests for the before/after views. Dragging the thumb must move the slider and the
 * split together. Repeating a slider value must leave both at the same place. A wide picture must
 * size itself to a short parent, large pictures must be reduced, and the caller's bitmaps must
 * never be recycled.
 */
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
    /**
     * JUnit creates a new test-class instance for each test, so every test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Uses an exact 400×200 measure and layout, so positions in every test are predictable.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 200);
    }

    private static void touch(View view, int action, float x) {
        // The arguments are downTime, eventTime, action, x, y and metaState; y stays at 5 and only
        // x varies.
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

        // The events go straight to the thumb. Down at x 5 and a move to 105 make a 100 px drag,
        // which must shift both the slider and the split by 100.
        touch(beforeAfter.beforeAfterSlider.thumb, MotionEvent.ACTION_DOWN, 5);
        touch(beforeAfter.beforeAfterSlider.thumb, MotionEvent.ACTION_MOVE, 105);

        assertEquals(100f, beforeAfter.beforeAfterSlider.getTranslationX(), 0.01f);
        assertEquals(100f, beforeAfter.beforeAfterView.getX(), 0.01f);

        // Replacing the after image and laying out again must return the slider to 0.
        beforeAfter.setAfterImage(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        layout(beforeAfter);
        assertEquals(0f, beforeAfter.beforeAfterSlider.getTranslationX(), 0.01f);
        // The bitmaps passed in must still be usable after being replaced and relaid out.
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
        // Calling twice with 50 must not add up; the slider and split still both end at 100.
        banner.setBeforeAfterSliderX(50);

        assertEquals(100f, banner.beforeAfterSlider.getTranslationX(), 0.01f);
        assertEquals(100f, banner.beforeAfterView.getX(), 0.01f);
    }

    @Test
    public void aWidePictureInAShortParentFitsItsHeight() {
        MyBeforeAfterView view = new MyBeforeAfterView(activity, null);
        view.setBeforeImage(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        view.setAfterImage(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        // A 400×200 picture under a 100 px exact height must scale by 0.5, so the view measures
        // 200 wide despite its 400 exact width spec.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(200, view.getMeasuredWidth());
        assertEquals(100, view.getMeasuredHeight());
    }

    @Test
    public void largePicturesAreReducedToTheSizeLimit() {
        Bitmap large = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        // Both view classes are expected to apply the same size limit to the same input.
        for (Bitmap resized : new Bitmap[]{new MyBeforeAfterView(activity, null).resizeLargeImageToSmall(large),
                new CustomeBeforeAfterView(activity, null).resizeLargeImageToSmall(large)}) {
            // 3000×2000 must come out at about 1837×1225, within 1 px, which keeps the 3:2 ratio.
            assertEquals(1837, resized.getWidth(), 1);
            assertEquals(1225, resized.getHeight(), 1);
        }
    }

    @Test
    public void customViewKeepsTheCallersImages() {
        CustomBeforeAfter custom = new CustomBeforeAfter(activity, null);
        Bitmap before = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Bitmap after = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        custom.setBeforeImage(before);
        custom.setAfterImage(after);
        layout(custom);
        assertFalse(before.isRecycled());
        assertFalse(after.isRecycled());
    }
}
