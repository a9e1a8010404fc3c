/*
 * A single Robolectric test picks a style from the function list of the style-transfer screen,
 * waits for the before/after view and the save button, and saves. It then checks the toast, that
 * the screen finishes, and the colour of the saved image. The stub server runs only for this test
 * and is stopped in finally, even when an assertion fails.
 */
package com.telrinor.image.ui.home;

import static com.telrinor.image.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrinor.image.FakeMediaStore;
import com.telrinor.image.R;
import com.telrinor.image.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.Pictures;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ImageStyleActivityTest {

    @Test
    public void styleTransferShowsAndSavesTheStandInsResult() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            FakeMediaStore gallery = Robolectric.setupContentProvider(FakeMediaStore.class, "media");
            String path = TestSupport.twoColourImage(gallery, 200, 100, "image/png");
            ImageStyleActivity activity = Robolectric.buildActivity(ImageStyleActivity.class,
                    new Intent().putExtra("path", path)).setup().get();
            RecyclerView styles = activity.findViewById(R.id.functionList);
            // The list fills asynchronously, so the test waits until the holder at position 1
            // exists before clicking its root view.
            waitUntil(() -> styles.findViewHolderForAdapterPosition(1) != null);
            styles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root).performClick();

            View result = activity.findViewById(R.id.before_after);
            waitUntil(() -> result.getVisibility() == View.VISIBLE && activity.findViewById(R.id.tv_right).getVisibility() == View.VISIBLE);
            activity.findViewById(R.id.tv_right).performClick();
            assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());

            // The tint colour is derived from the hash of color_pencil: its low 24 bits become the
            // RGB and the top byte is forced to full alpha. The mix strength is 0.35.
            BufferedImage expected = Pictures.tint(ImageIO.read(new File(path)), 0xFF000000 | ("color_pencil".hashCode() & 0xFFFFFF), 0.35);
            Bitmap saved = gallery.savedImages().get(0);
            int want = expected.getRGB(20, 20);
            int got = saved.getPixel(20, 20);
            // Only red and blue are compared, each within 7; green is not checked.
            assertTrue(Math.abs(Color.red(want) - Color.red(got)) < 8 && Math.abs(Color.blue(want) - Color.blue(got)) < 8);
        } finally {
            server.stop();
        }
    }
}
