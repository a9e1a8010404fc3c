/*
 * Robolectric tests for the photo selector flow: a plain activity starts PhotoSelectorActivity for
 * a type, that activity starts the album for a result, and the test hands the album's result back
 * by hand. One test checks the extras returned for an accepted image. The other checks the prompts
 * for images outside the size limits and the fitted copy produced after the second prompt. setUp
 * grants the storage permissions so the album can read the fake gallery.
 */
package com.telrinor.image.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.huantansheng.easyphotos.ui.PuzzleSelectorActivity;
import com.huantansheng.easyphotos.utils.ThirdPartyMag;
import com.telrinor.image.FakeMediaStore;
import com.telrinor.image.R;
import com.telrinor.image.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectorActivityTest {
    private FakeMediaStore gallery;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gallery = Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    /** Opens the selector for a type as HomeFragment does and returns the album it shows. */
    private PuzzleSelectorActivity openAlbum(PhotoSelectorActivity[] selector, int type) {
        // The selector runs on the intent taken from the host's started-activity queue, and the
        // album on the one from the selector's for-result queue, so both screens see exactly the
        // intents the app built. The selector is handed back through the one-element array because
        // the method already returns the album.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoSelectorActivity.startForResult(home, type);
        selector[0] = Robolectric.buildActivity(PhotoSelectorActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult album = shadowOf(selector[0]).getNextStartedActivityForResult();
        PuzzleSelectorActivity picker = Robolectric.buildActivity(PuzzleSelectorActivity.class, album.intent).setup().get();
        return picker;
    }

    private static void tap(PuzzleSelectorActivity picker, int position) {
        TestSupport.tapItem(picker.findViewById(R.id.rv_photos), position);
    }

    @Test
    public void returnsThePickedImageForTheType() throws Exception {
        // A 500×400 JPEG; the returned width, height and image type must match it.
        String path = gallery.addImage(Bitmap.createBitmap(500, 400, Bitmap.Config.ARGB_8888), "image/jpeg");
        PhotoSelectorActivity[] selector = new PhotoSelectorActivity[1];
        PuzzleSelectorActivity picker = openAlbum(selector, 52);
        tap(picker, 0);

        assertTrue(picker.isFinishing());
        // Robolectric does not pass a finished activity's result to its caller, so the album's
        // result code and intent are fed into the selector with receiveResult.
        shadowOf(selector[0]).receiveResult(new Intent(picker, PuzzleSelectorActivity.class),
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Intent result = shadowOf(selector[0]).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(selector[0]).getResultCode());
        assertEquals(52, result.getIntExtra("type", -1));
        assertEquals(path, result.getStringExtra("path"));
        assertEquals(500, result.getIntExtra("width", 0));
        assertEquals(400, result.getIntExtra("height", 0));
        assertEquals("image/jpeg", result.getStringExtra("imageType"));
    }

    @Test
    public void aPickPastTheLimitsShowsThePromptInstead() throws Exception {
        // A 50×50 and a 3000×1500 PNG; the test expects position 0 to raise the first prompt and
        // position 1 the second.
        gallery.addImage(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888), "image/png");
        gallery.addImage(Bitmap.createBitmap(3000, 1500, Bitmap.Config.ARGB_8888), "image/png");
        PuzzleSelectorActivity picker = openAlbum(new PhotoSelectorActivity[1], 0);

        tap(picker, 0);
        Dialog limit = ShadowDialog.getLatestDialog();
        assertEquals(ThirdPartyMag.getDialogRemindMsg(0), ((TextView) limit.findViewById(R.id.tvContent)).getText().toString());
        // Dismissing the first prompt leaves the album open.
        limit.findViewById(R.id.tvKnew).performClick();
        assertFalse(picker.isFinishing());

        tap(picker, 1);
        Dialog remind = ShadowDialog.getLatestDialog();
        assertEquals(ThirdPartyMag.getRemindMsg(0), ((TextView) remind.findViewById(R.id.tvRemind)).getText().toString());
        // Going on from the second prompt finishes the album with a rotatePath extra that points
        // to a fitted copy of the image.
        remind.findViewById(R.id.tvGoto).performClick();
        assertTrue(picker.isFinishing());
        String rotatePath = shadowOf(picker).getResultIntent().getStringExtra("rotatePath");
        assertNotNull(rotatePath);
        Bitmap fitted = BitmapFactory.decodeFile(rotatePath);
        // 3000×1500 becomes 2000×1000, which keeps the 2:1 ratio.
        assertEquals(2000, fitted.getWidth());
        assertEquals(1000, fitted.getHeight());
    }
}
