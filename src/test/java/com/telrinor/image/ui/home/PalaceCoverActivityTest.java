/*
 * One Robolectric test walks the grid-cover flow once for each tile count. Each pass opens the
 * cover screen on a 600×600 JPEG, taps a grid choice in the type-1 PalaceFragment, moves on to the
 * save screen and checks how many tiles reached the gallery. All passes share one fake gallery, so
 * each pass counts only the images saved since it began.
 */
package com.telrinor.image.ui.home;

import static com.telrinor.image.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telrinor.image.FakeMediaStore;
import com.telrinor.image.R;
import com.telrinor.image.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PalaceCoverActivityTest {

    @Test
    public void gridCoverSavesAsManyTilesAsChosen() throws Exception {
        FakeMediaStore gallery = Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        String path = TestSupport.twoColourImage(gallery, 600, 600, "image/jpeg");
        // The tile count expected for each list position, tapped in order from 0 to 4.
        int[] tiles = {2, 3, 4, 6, 9};
        for (int choice = 0; choice < tiles.length; choice++) {
            int saved = gallery.savedImages().size();
            PalaceCoverActivity cover = Robolectric.buildActivity(PalaceCoverActivity.class,
                    new Intent().putExtra("imgUrl", path)).setup().get();
            ViewGroup canvas = (ViewGroup) ((ViewGroup) cover.findViewById(R.id.fl_content)).getChildAt(0);
            // Waits until the cover's inner container holds two children before looking for the
            // fragments.
            waitUntil(() -> ((ViewGroup) canvas.getChildAt(0)).getChildCount() == 2);
            for (Fragment page : cover.getSupportFragmentManager().getFragments()) {
                if (page instanceof PalaceFragment && page.requireArguments().getInt("type") == 1) {
                    TestSupport.tapItem(page.requireView().findViewById(R.id.listview_palace), choice);
                }
            }
            cover.findViewById(R.id.tv_right).performClick();
            waitUntil(() -> shadowOf(cover).peekNextStartedActivity() != null);

            PalaceSaveActivity save = Robolectric.buildActivity(PalaceSaveActivity.class,
                    shadowOf(cover).getNextStartedActivity()).setup().get();
            save.findViewById(R.id.tv_right).performClick();
            // Copied into a local because the lambda below cannot capture the changing loop
            // variable choice; with choice 3 it waits for 6 more saved images.
            int tileCount = tiles[choice];
            waitUntil(() -> gallery.savedImages().size() - saved == tileCount);
            View shown = save.getWindow().getDecorView();
            // Draws the whole save screen once into an off-screen bitmap before waiting for the
            // screen to finish.
            shown.draw(new Canvas(Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888)));
            waitUntil(save::isFinishing);
            assertEquals(tiles[choice], gallery.savedImages().size() - saved);
        }
    }
}
