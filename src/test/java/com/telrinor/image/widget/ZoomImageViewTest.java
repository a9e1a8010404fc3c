/*
 * Checks that a ZoomImageView built with the three-argument constructor can load a picture from a
 * file path.
 */
package com.telrinor.image.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ZoomImageViewTest {

    @Test
    public void aViewMadeWithAStyleTakesAPicture() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A blank 300x400 PNG is written to the cache directory to serve as the picture.
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The style argument is 0, and the attributes are null.
        ZoomImageView view = new ZoomImageView(activity, null, 0);
        view.addBitmap(file.getPath(), 295, 413);
        // Loading the picture adds exactly one child.
        assertEquals(1, view.getChildCount());
    }
}
