/*
 * Drives PictureProcessingActivity against the stub server. Each test starts the screen on a
 * 200x100 two-colour PNG from FakeMediaStore and waits on the main looper for the result. It then
 * compares that result with an image Pictures computes from the same input. setUp calls
 * receiveKeys right after the server starts, so the screen has the keys it sends with its
 * requests. The last test replaces the key id to take the error path.
 */
package com.telrinor.image.aliyun;

import static com.telrinor.image.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrinor.image.FakeMediaStore;
import com.telrinor.image.R;
import com.telrinor.image.TestSupport;
import com.telrinor.image.util.SysAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import stubserver.Pictures;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PictureProcessingActivityTest {
    private StubServer server;
    private FakeMediaStore gallery;
    private String path;
    /**
     * The source picture read back from disk; the expected images in the pixel checks are all
     * computed from it.
     */
    private BufferedImage input;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.receiveKeys(server);
        gallery = Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        path = TestSupport.twoColourImage(gallery, 200, 100, "image/png");
        input = ImageIO.read(new File(path));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the screen for a type as MainActivity does with the picker's result. */
    private PictureProcessingActivity start(int type) {
        // An empty rotatePath means no rotated copy; the rotated case passes the source path
        // itself.
        return start(type, "");
    }

    private PictureProcessingActivity start(int type, String rotatePath) {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        PictureProcessingActivity.start(main, type, path, rotatePath, 200, 100, "image/png");
        // Goes through the screen's own static start from a plain host activity and replays the
        // intent it fired, so the extras are the ones the app builds.
        return Robolectric.buildActivity(PictureProcessingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void awaitResult(PictureProcessingActivity activity) {
        // Needs both the save button shown and the latest dialog closed; getLatestDialog is
        // expected non-null, so the screen must have shown a dialog by then.
        waitUntil(() -> activity.tvSave.getVisibility() == View.VISIBLE && !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void assertShows(BufferedImage expected, Bitmap shown) {
        assertEquals(expected.getWidth(), shown.getWidth());
        assertEquals(expected.getHeight(), shown.getHeight());
        // Samples one pixel per colour half: for a 200x100 result that is (10,10) on the left and
        // (190,90) on the right.
        for (int[] p : new int[][]{{10, 10}, {shown.getWidth() - 10, shown.getHeight() - 10}}) {
            assertEquals(expected.getRGB(p[0], p[1]), shown.getPixel(p[0], p[1]));
        }
    }

    /** Waits for the result to be cached, then saves it to the gallery. */
    private void save(PictureProcessingActivity activity) {
        waitUntil(() -> {
            // Only a non-empty file whose name starts with cache_path counts, so the click waits
            // for a written result.
            File[] cached = activity.getCacheDir().listFiles((dir, name) -> name.startsWith("cache_path"));
            return cached != null && cached.length > 0 && cached[0].length() > 0;
        });
        int before = gallery.savedImages().size();
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        // A save must show the saved toast and add exactly one image to the gallery.
        assertEquals(before + 1, gallery.savedImages().size());
    }

    @Test
    public void sketchColouriseAndRepairShowTheStandInsResultAndSaveIt() {
        BufferedImage[] expected = {Pictures.grey(input), Pictures.colorize(input)};
        for (int type = 0; type <= 1; type++) {
            PictureProcessingActivity activity = start(type);
            awaitResult(activity);
            assertShows(expected[type], activity.sbitmap);
            save(activity);
        }
        // Repair (type 8) expects the input scaled to 400x200, twice each side, then contrast
        // 1.15.
        PictureProcessingActivity repair = start(8);
        awaitResult(repair);
        assertShows(Pictures.contrast(Pictures.scale(input, 400, 200), 1.15), repair.sbitmap);
        save(repair);
    }

    @Test
    public void upscaleFactorChosenReachesTheStandIn() {
        PictureProcessingActivity activity = start(3);
        // 4x must give 200*4 = 800 px wide, and the hint text must read 800*400.
        activity.findViewById(R.id.tv4x).performClick();
        activity.findViewById(R.id.butNext).performClick();
        awaitResult(activity);
        assertEquals(800, activity.sbitmap.getWidth());
        assertEquals("放大后分辨率800*400px", activity.tvRemind.getText().toString());

        activity.findViewById(R.id.iv_back).performClick();
        activity.findViewById(R.id.tv3x).performClick();
        activity.findViewById(R.id.butNext).performClick();
        // After going back and picking 3x, a width of 600 (200*3) shows the second result has
        // replaced the first.
        waitUntil(() -> activity.sbitmap.getWidth() == 600);
        save(activity);
    }

    @Test
    public void cartoonShowsTheChosenStyle() {
        PictureProcessingActivity activity = start(6);
        RecyclerView styles = activity.findViewById(R.id.functionList);
        // The style list fills in later, so the test waits for position 1 and clicks its root
        // child view.
        waitUntil(() -> styles.findViewHolderForAdapterPosition(1) != null);
        styles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root).performClick();
        awaitResult(activity);
        // The level count comes from the style key's hash: 3 + |hash % 4| always lies between 3
        // and 6.
        assertShows(Pictures.posterize(input, 3 + Math.abs("anime".hashCode() % 4)), activity.sbitmap);
    }

    @Test
    public void aRotatedPicturesResultIsCachedAsThePngItIsNamed() throws Exception {
        PictureProcessingActivity activity = start(0, path);
        awaitResult(activity);
        // The rotated branch must leave exactly one file, named .png, in the cache's tubus folder.
        File[] cached = new File(activity.getCacheDir(), "tubus").listFiles();
        assertEquals(1, cached.length);
        assertTrue(cached[0].getName().endsWith(".png"));
        // Bytes 1 to 3 of the PNG signature spell PNG, so this checks the content as well as the
        // name.
        assertEquals("PNG", new String(Files.readAllBytes(cached[0].toPath()), 1, 3, StandardCharsets.US_ASCII));
    }

    @Test
    public void anErrorStatusShowsItsToastAndNoResult() {
        SysAlertDialog.cancelLoadingDialog();
        // A key id the stub never issued, so the request is expected to fail.
        com.telrinor.image.base.Constants.INSTANCE.setAliyunAccessKeyId("LTAI-not-handed-out");
        PictureProcessingActivity activity = start(0);
        waitUntil(() -> "制作失败，请重新上传图片!!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.tvSave.getVisibility());
        assertNull(activity.sbitmap);
        // The loading dialog must close on the error path too.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
