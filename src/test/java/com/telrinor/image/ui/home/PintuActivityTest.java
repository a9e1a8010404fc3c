/*
 * One Robolectric test adds three solid 300×200 images to the fake gallery and opens the collage
 * entry screen, which finishes as soon as it has started the album. It then picks all three images
 * and checks the single saved collage.
 */
package com.telrinor.image.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.huantansheng.easyphotos.ui.PuzzleSelectorActivity;
import com.telrinor.image.FakeMediaStore;
import com.telrinor.image.R;
import com.telrinor.image.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PintuActivityTest {

    @Test
    public void threePickedImagesAreSavedAsOneCollage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FakeMediaStore gallery = Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int color : colors) {
            Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            gallery.addImage(bitmap, "image/png");
        }

        // PintuActivity hands off to the album right away, so it is already finishing after setup.
        PintuActivity pintu = Robolectric.buildActivity(PintuActivity.class).setup().get();
        assertTrue(pintu.isFinishing());
        PuzzleSelectorActivity picker = Robolectric.buildActivity(PuzzleSelectorActivity.class,
                shadowOf(pintu).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 3; i++) {
            TestSupport.tapItem(picker.findViewById(R.id.rv_photos), i);
        }
        picker.findViewById(R.id.tv_done).performClick();

        assertEquals(1, gallery.savedImages().size());
        Bitmap collage = gallery.savedImages().get(0);
        // The collage is a 1080 square split into quadrants, and 270 and 810 are the quadrant
        // centres (one and three quarters of 1080). Red, green and blue fill three quadrants in
        // pick order, the fourth stays white, and all pixels are compared exactly.
        assertEquals(1080, collage.getWidth());
        assertEquals(1080, collage.getHeight());
        assertEquals(Color.RED, collage.getPixel(270, 270));
        assertEquals(Color.GREEN, collage.getPixel(810, 270));
        assertEquals(Color.BLUE, collage.getPixel(270, 810));
        assertEquals(Color.WHITE, collage.getPixel(810, 810));
    }
}
