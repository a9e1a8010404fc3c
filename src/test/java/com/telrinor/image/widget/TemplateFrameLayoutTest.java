/*
 * Tests TemplateFrameLayout's child handling. The tests add a picture and an image, and replace
 * the background then drop the other images at once. Each test instance builds its own Activity,
 * and picture writes a blank 300x400 PNG to a cache file it reuses.
 */
package com.telrinor.image.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TemplateFrameLayoutTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The same file is written again on every call, so two calls in one test return the same path.
     */
    private String picture() throws Exception {
        File file = new File(activity.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void aPersonAddedToASinglePictureGoesAfterIt() throws Exception {
        TemplateFrameLayout layout = new TemplateFrameLayout(activity);
        layout.addMView(picture());
        // With one picture present, the added image goes after it as the second child, tagged with
        // the Integer 2.
        layout.addImage();
        assertEquals(2, layout.getChildCount());
        assertEquals(2, layout.getChildAt(1).getTag());
    }

    @Test
    public void backgroundDroppedRightAfterItIsReplacedLeavesTheLayoutRunning() throws Exception {
        TemplateFrameLayout layout = new TemplateFrameLayout(activity);
        // The layout is attached to a window here, unlike in the other test.
        activity.setContentView(layout);
        layout.addMView(picture());
        layout.replaceBg(picture());
        // The background is dropped right after it is replaced, and one second on the main looper
        // then runs the delayed work. The layout must get through it and be left with one child.
        layout.deleteOtherImage();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, layout.getChildCount());
    }
}
