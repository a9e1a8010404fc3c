/*
 * Tests CropSizeActivity's two ways to pick an output size: a preset from the list, and custom
 * pixels typed in. Each choice goes through CropActivity to a saved gallery image. cropAndSave
 * does the shared steps and returns the newest save, so both checks run in turn on the same
 * screen.
 */
package com.telrinor.image.ui.home;

import static com.telrinor.image.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dld.view.SegmentedControlView;
import com.telrinor.image.FakeMediaStore;
import com.telrinor.image.R;
import com.telrinor.image.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropSizeActivityTest {
    /**
     * Set by the test before cropAndSave reads it.
     */
    private FakeMediaStore gallery;

    private Bitmap cropAndSave(CropSizeActivity sizes) {
        sizes.findViewById(R.id.tv_handle).performClick();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                shadowOf(sizes).getNextStartedActivity()).setup().get();
        ViewGroup content = (ViewGroup) ((ViewGroup) crop.findViewById(R.id.fl_content)).getChildAt(0);
        // Two children in the crop view's inner group are taken as the picture being loaded and
        // ready to confirm.
        waitUntil(() -> ((ViewGroup) content.getChildAt(0)).getChildCount() == 2);
        crop.findViewById(R.id.tv_right).performClick();
        waitUntil(crop::isFinishing);
        // The newest save is last in the list, so the second crop is read without clearing the
        // first.
        return gallery.savedImages().get(gallery.savedImages().size() - 1);
    }

    @Test
    public void cropSavesThePresetOrTheCustomPixelSize() throws Exception {
        gallery = Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        String path = TestSupport.twoColourImage(gallery, 800, 600, "image/jpeg");
        CropSizeActivity sizes = Robolectric.buildActivity(CropSizeActivity.class,
                new Intent().putExtra("path", path)).setup().get();

        TestSupport.tapItem(sizes.findViewById(R.id.rv_size), 0);
        Bitmap preset = cropAndSave(sizes);
        // Preset 0 turns the 800x600 source into 295x413 px, the same size as the one-inch ID
        // entry in MainActivityTest.
        assertEquals(295, preset.getWidth());
        assertEquals(413, preset.getHeight());

        ((SegmentedControlView) sizes.findViewById(R.id.scv_tab)).getChildAt(1).performClick();
        ((EditText) sizes.findViewById(R.id.et_width)).setText("320");
        ((EditText) sizes.findViewById(R.id.et_height)).setText("180");
        // A custom 320x180 is typed in after switching to the second segment.
        Bitmap custom = cropAndSave(sizes);
        assertEquals(320, custom.getWidth());
        assertEquals(180, custom.getHeight());
    }
}
