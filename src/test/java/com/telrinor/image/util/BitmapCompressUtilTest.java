/*
 * Tests the size limits of BitmapCompressUtil.compress. It writes blank PNGs of known size to the
 * cache directory, compresses them, and reads the output's size without decoding its pixels.
 */
package com.telrinor.image.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BitmapCompressUtilTest {

    /**
     * The file name carries the size, so each size gets its own file in the cache directory.
     */
    private static String image(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), width + "x" + height + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static int[] size(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight only and loads no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    @Test
    public void largeImagesShrinkToTheMaxSideAndTinyOnesGrowToTheMinSide() throws Exception {
        // With the one-argument call, the 3000x1500 image is expected to come out at 2000x1000.
        // The long side is capped at 2000 and both sides shrink by the same factor of 2/3.
        int[] large = size(BitmapCompressUtil.compress(image(3000, 1500)));
        assertEquals(2000, large[0]);
        assertEquals(1000, large[1]);

        // The short side of 20 is raised to the minimum of 64. That is a factor of 3.2, so the 40
        // side becomes 128.
        int[] tiny = size(BitmapCompressUtil.compress(image(40, 20), 64, 2000, 3));
        assertEquals(128, tiny[0]);
        assertEquals(64, tiny[1]);
    }
}
