/*
 * Follows CompressActivity from a 400x300 JPEG through ResultPageActivity into the gallery. It
 * checks that the slider value sets the saved size.
 */
package com.telrinor.image.ui.home;

import static com.telrinor.image.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.telrinor.image.FakeMediaStore;
import com.telrinor.image.R;
import com.telrinor.image.TestSupport;
import com.telrinor.image.ui.ResultPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompressActivityTest {

    @Test
    public void savedImageSizeFollowsTheSlider() throws Exception {
        FakeMediaStore gallery = Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        String path = TestSupport.twoColourImage(gallery, 400, 300, "image/jpeg");
        CompressActivity compress = Robolectric.buildActivity(CompressActivity.class,
                new Intent().putExtra("path", path)).setup().get();

        compress.findViewById(R.id.tv_handle).performClick();
        // With no rate chosen, the handle button only asks for one.
        assertEquals("请选择压缩率", ShadowToast.getTextOfLatestToast());

        ((SeekBar) compress.findViewById(R.id.sb_comp)).setProgress(50);
        // At 50, the 400x300 picture must be saved as 200x150, half of each side.
        compress.findViewById(R.id.tv_handle).performClick();
        ResultPageActivity result = Robolectric.buildActivity(ResultPageActivity.class,
                shadowOf(compress).getNextStartedActivity()).setup().get();
        result.findViewById(R.id.tv_save).performClick();
        // Saving finishes the result screen; the first saved gallery image is then read.
        waitUntil(result::isFinishing);

        Bitmap saved = gallery.savedImages().get(0);
        assertEquals(200, saved.getWidth());
        assertEquals(150, saved.getHeight());
    }
}
