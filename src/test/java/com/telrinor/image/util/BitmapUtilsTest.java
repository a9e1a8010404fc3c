/*
 * Tests two bitmap helpers: ImageUtils.stringToBitmap on text that holds no image, and
 * DeviceUtil.scaleBitmap on an immutable bitmap scaled to its own size.
 */
package com.telrinor.image.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    @Test
    public void textThatIsNoImageDecodesToNoBitmap() {
        // Input that decodes to no image must give null rather than throw.
        assertNull(ImageUtils.INSTANCE.stringToBitmap("bm90IGFuIGltYWdl"));
    }

    @Test
    public void scalingAnImmutableBitmapToItsOwnSizeKeepsItDrawable() {
        Bitmap mutable = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        mutable.eraseColor(Color.RED);
        // copy with isMutable false makes the source immutable, which is the case under test.
        Bitmap origin = mutable.copy(Bitmap.Config.ARGB_8888, false);
        // The target size equals the source size, and the result must not be recycled and must
        // keep its pixels.
        Bitmap scaled = DeviceUtil.scaleBitmap(origin, 40, 30);
        assertFalse(scaled.isRecycled());
        assertEquals(Color.RED, scaled.getPixel(20, 15));
    }
}
