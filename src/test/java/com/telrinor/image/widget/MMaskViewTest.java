/*
 * Tests MMaskView's drawn mask: a finger stroke marks it and reset clears it. The view is laid out
 * at 100x100, and the mask is read by drawing the view into a bitmap of the same size.
 */
package com.telrinor.image.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MMaskViewTest {

    /**
     * RGB_565 has no alpha, so a pixel nothing drew on reads as opaque black 0xFF000000. Any other
     * colour at the centre means the mask covers it.
     */
    private static int centrePixel(MMaskView view) {
        Bitmap mask = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
        view.draw(new Canvas(mask));
        return mask.getPixel(50, 50);
    }

    @Test
    public void strokeMarksTheMaskAndResetClearsIt() {
        MMaskView view = new MMaskView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        // The view needs a size before touches can mark it, so it is measured and laid out at
        // exactly 100x100.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        view.setPaintSize(20);
        assertFalse(view.isMask());

        // A stroke of width 20 from (10, 50) to (90, 50) passes over the centre pixel (50, 50).
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 90, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 90, 50, 0));
        assertTrue(view.isMask());
        assertNotEquals(0xFF000000, centrePixel(view));

        // After reset, isMask is false again and the centre is back to black.
        view.reset();
        assertFalse(view.isMask());
        assertEquals(0xFF000000, centrePixel(view));
    }
}
