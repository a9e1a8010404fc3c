/*
 * Robolectric tests for the age and gender face-change screens. Each opens a screen with a
 * compressed two-colour image, makes a choice, waits for tv_right to appear, and compares the
 * cover image with a tinted copy of the picture that was sent. setUp writes the compressed file
 * and reads it back with ImageIO to serve as that reference picture.
 */
package com.telrinor.image.ui.home;

import static com.telrinor.image.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.telrinor.image.FakeMediaStore;
import com.telrinor.image.R;
import com.telrinor.image.TestSupport;
import com.telrinor.image.util.BitmapCompressUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.Pictures;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FaceChangeActivityTest {
    private StubServer server;
    private String path;
    private BufferedImage sent;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        FakeMediaStore gallery = Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        path = BitmapCompressUtil.compress(TestSupport.twoColourImage(gallery, 200, 100, "image/png"));
        sent = ImageIO.read(new File(path));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Compares the width and two pixels exactly, one in each half of the 200×100 picture; getRGB
     * and getPixel both return packed ARGB ints, so they can be compared directly.
     */
    private static void assertShows(BufferedImage expected, ImageView cover) {
        Bitmap shown = ((BitmapDrawable) cover.getDrawable()).getBitmap();
        assertEquals(expected.getWidth(), shown.getWidth());
        assertEquals(expected.getRGB(20, 20), shown.getPixel(20, 20));
        assertEquals(expected.getRGB(180, 80), shown.getPixel(180, 80));
    }

    @Test
    public void ageChosenOnTheSliderComesBackAsTheResult() {
        FaceChangeAgeActivity activity = Robolectric.buildActivity(FaceChangeAgeActivity.class,
                new Intent().putExtra("path", path)).setup().get();
        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        // Both events share one timestamp and one position, so the seek bar treats them as a
        // single tap at 80% of its width.
        long now = SystemClock.uptimeMillis();
        float y = seekBar.getHeight() / 2f;
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seekBar.getWidth() * 0.8f, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, seekBar.getWidth() * 0.8f, y, 0));
        // The age is read back from the seek bar rather than assumed, because the progress a tap
        // yields depends on the bar's range and padding.
        int age = seekBar.getProgress();

        waitUntil(() -> activity.findViewById(R.id.tv_right).getVisibility() == android.view.View.VISIBLE);
        // The expected tint is 0x808080 at a strength of 0.6 times the age fraction; a progress of
        // 80 gives 0.48.
        assertShows(Pictures.tint(sent, 0x808080, 0.6 * age / 100), activity.findViewById(R.id.ivCover));
    }

    @Test
    public void genderChosenComesBackAsTheResult() {
        FaceChangeSexActivity activity = Robolectric.buildActivity(FaceChangeSexActivity.class,
                new Intent().putExtra("path", path)).setup().get();
        activity.findViewById(R.id.tvWoman).performClick();
        waitUntil(() -> activity.findViewById(R.id.tv_right).getVisibility() == android.view.View.VISIBLE);
        // Choosing the woman option is expected to give a tint of 0xE06090 at a strength of 0.25.
        assertShows(Pictures.tint(sent, 0xE06090, 0.25), activity.findViewById(R.id.ivCover));
    }
}
