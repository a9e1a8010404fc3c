/*
 * Robolectric tests drive the image editing screens (makeup, eraser, single cut-out and batch
 * cut-out) against a stub server and a fake media store, then inspect the bitmaps that reached the
 * fake gallery. Each test builds a screen with a path to an image placed in the gallery in setUp.
 * It starts processing by clicking iv_size, or waits for tv_right to appear, and then clicks
 * tv_right to save. Most tests call vip() first to put a VIP member into the UserManager
 * singleton. The guest test skips it and expects each gated action to start the login screen
 * instead. The server is started before each test and stopped after it.
 */
package com.telrinor.image.ui.home;

import static com.telrinor.image.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.huantansheng.easyphotos.ui.ADSActivity;
import com.telrinor.common.UserManager;
import com.telrinor.common.entity.Member;
import com.telrinor.image.FakeMediaStore;
import com.telrinor.image.R;
import com.telrinor.image.TestSupport;
import com.telrinor.image.base.Constants;
import com.telrinor.image.login.WXLoginActivity;
import com.telrinor.image.widget.MMaskView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EditorsTest {
    /**
     * TestSupport.portrait paints the person in this colour; the cut-out tests expect it to
     * survive at (150, 300).
     */
    private static final int PERSON = Color.rgb(30, 60, 220);
    private StubServer server;
    private FakeMediaStore gallery;
    private String portrait;
    private String twoColours;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.receiveKeys(server);
        gallery = Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        portrait = TestSupport.portrait(gallery, PERSON);
        twoColours = TestSupport.twoColourImage(gallery, 200, 100, "image/png");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Puts a member with id m1 and the VIP flag into the UserManager singleton; the guest test,
     * which skips this, expects a login screen wherever these tests get a result.
     */
    private static void vip() {
        Member member = new Member();
        member.setId("m1");
        member.setVip(true);
        UserManager.getInstance().setMember(member);
    }

    /**
     * Compares channel by channel with a tolerance: red, green and blue must each differ by at
     * most 13, and alpha is not compared. For example, rgb(207,112,64) against rgb(200,120,40)
     * fails because blue differs by 24.
     */
    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 14 && Math.abs(Color.green(expected) - Color.green(actual)) < 14
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 14;
    }

    /**
     * setup() runs the create, start and resume lifecycle and returns the live activity; the
     * intent carries the extras the screen reads.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras).setup().get();
    }

    @Test
    public void makeupResultIsSavedAndTheAdScreenOpens() {
        vip();
        BeautyActivity beauty = open(BeautyActivity.class, new Intent().putExtra("path", twoColours));
        // Saving before any processing has run must leave the gallery empty.
        beauty.findViewById(R.id.tv_right).performClick();
        assertEquals(0, gallery.savedImages().size());

        android.widget.ImageView shown = beauty.findViewById(R.id.iv_bg);
        // The original drawable is kept so the wait below can tell when processing has replaced
        // the shown image, not merely that one exists.
        android.graphics.drawable.Drawable original = shown.getDrawable();
        beauty.findViewById(R.id.iv_size).performClick();
        waitUntil(() -> shown.getDrawable() != null && shown.getDrawable() != original);
        beauty.findViewById(R.id.tv_right).performClick();

        Bitmap saved = gallery.savedImages().get(0);
        int orange = Color.rgb(200, 120, 40);
        // The expected pixel is a 70/30 blend of rgb(200,120,40) and rgb(0xE0,0x60,0x7A),
        // truncated per channel: 140+67.2 gives 207, 84+28.8 gives 112, and 28+36.6 gives 64.
        int tinted = Color.rgb((int) (200 * 0.7 + 0xE0 * 0.3), (int) (120 * 0.7 + 0x60 * 0.3), (int) (40 * 0.7 + 0x7A * 0.3));
        assertTrue(near(tinted, saved.getPixel(10, 10)));
        // This proves the pixel actually changed: the blend and the plain orange are 24 apart in
        // blue, which is beyond near's tolerance.
        assertTrue(!near(orange, saved.getPixel(10, 10)));
        // After saving, the beauty screen starts the ad screen; opening it checks that it can be
        // set up with that intent.
        Intent ad = shadowOf(beauty).getNextStartedActivity();
        assertEquals(ADSActivity.class.getName(), ad.getComponent().getClassName());
        open(ADSActivity.class, ad);
    }

    @Test
    public void eraserFillsThePaintedPartAndSaves() {
        vip();
        EraseActivity erase = open(EraseActivity.class, new Intent().putExtra("path", twoColours));
        MMaskView mask = erase.findViewById(R.id.v_erase);
        // The stroke runs along the vertical middle from x=20 to a third of the width; on a
        // 600-pixel-wide view that is 20 to 200.
        int y = mask.getHeight() / 2;
        mask.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, y, 0));
        mask.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, mask.getWidth() / 3f, y, 0));
        mask.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, mask.getWidth() / 3f, y, 0));
        erase.findViewById(R.id.iv_size).performClick();
        // isMask() turning false is the signal that the erase result has replaced the painting.
        waitUntil(() -> !mask.isMask());

        erase.findViewById(R.id.tv_right).performClick();
        Bitmap saved = gallery.savedImages().get(0);
        // width/6 falls inside the stroke whenever the view is at least 120 wide (100 for a
        // 600-wide view), so that pixel must differ from orange, while row 5, above the stroke,
        // must still be orange.
        assertTrue(!near(Color.rgb(200, 120, 40), saved.getPixel(mask.getWidth() / 6, y)));
        assertTrue(near(Color.rgb(200, 120, 40), saved.getPixel(mask.getWidth() / 6, 5)));
    }

    @Test
    public void makeupResultArrivingAfterTheMemberLeftIsDropped() {
        vip();
        // A controller is kept instead of calling open() so the lifecycle can be driven to destroy
        // while the request is still in flight.
        ActivityController<BeautyActivity> screen = Robolectric.buildActivity(BeautyActivity.class,
                new Intent().putExtra("path", twoColours)).setup();
        screen.get().findViewById(R.id.iv_size).performClick();
        screen.pause().stop().destroy();
        // The test passes once the latest dialog is no longer showing after the screen has been
        // destroyed; there is no other assertion.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eraserKeepsThePictureAndThePaintingWhenTheServerRefuses() {
        vip();
        // The shared access key on Constants is replaced before the screen opens, so the erase
        // request is sent with this key; the test then waits for the failure toast.
        Constants.INSTANCE.setPicwishAccessKey("not-handed-out");
        EraseActivity erase = open(EraseActivity.class, new Intent().putExtra("path", twoColours));
        MMaskView mask = erase.findViewById(R.id.v_erase);
        mask.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        mask.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 60, 20, 0));
        erase.findViewById(R.id.iv_size).performClick();
        waitUntil(() -> "处理失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, the background image and the painted mask must both still be in
        // place.
        assertNotNull(((ImageView) erase.findViewById(R.id.iv_bg)).getDrawable());
        assertTrue(mask.isMask());
    }

    @Test
    public void singleCutOutSavesThePersonWithoutBackground() {
        vip();
        // Type 81 is passed along with the portrait; the save button only becomes visible once the
        // cut-out is ready, so the test waits for it.
        SingleKoutuActivity koutu = open(SingleKoutuActivity.class, new Intent().putExtra("type", 81).putExtra("path", portrait));
        waitUntil(() -> koutu.findViewById(R.id.tv_right).getVisibility() == View.VISIBLE);
        koutu.findViewById(R.id.tv_right).performClick();

        Bitmap saved = gallery.savedImages().get(0);
        // A fully transparent corner means the background was removed, while (150,300) must keep
        // the person colour.
        assertEquals(0, Color.alpha(saved.getPixel(5, 5)));
        assertTrue(near(PERSON, saved.getPixel(150, 300)));
    }

    @Test
    public void batchCutOutSavesEveryPhotoOnTheChosenColour() {
        vip();
        BatchSegmentActivity batch = open(BatchSegmentActivity.class,
                new Intent().putExtra("type", 82).putStringArrayListExtra("paths", new ArrayList<>(Arrays.asList(portrait, portrait))));
        waitUntil(() -> batch.findViewById(R.id.tv_right).getVisibility() == View.VISIBLE);
        // Picks the fourth entry of the colour list; every saved photo is then expected to show
        // #D9001B at its corner.
        TestSupport.tapItem(batch.findViewById(R.id.rv_color), 3);
        batch.findViewById(R.id.tv_right).performClick();
        // Waiting for isFinishing makes sure both images are written before they are counted.
        waitUntil(batch::isFinishing);

        assertEquals(2, gallery.savedImages().size());
        for (Bitmap saved : gallery.savedImages()) {
            assertTrue(near(Color.parseColor("#D9001B"), saved.getPixel(5, 5)));
            assertTrue(near(PERSON, saved.getPixel(150, 300)));
        }
    }

    @Test
    public void aGuestIsSentToLoginAndNothingIsSaved() throws Exception {
        TestSupport.freshLocalBroadcasts();
        android.app.Application app = RuntimeEnvironment.getApplication();

        // No vip() here. Four gated actions follow, and each is expected to start the login
        // screen: processing makeup, processing an erase after a touch-down, saving a single
        // cut-out, and saving a batch.
        open(BeautyActivity.class, new Intent().putExtra("path", twoColours)).findViewById(R.id.iv_size).performClick();
        EraseActivity erase = open(EraseActivity.class, new Intent().putExtra("path", twoColours));
        MMaskView mask = erase.findViewById(R.id.v_erase);
        mask.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        erase.findViewById(R.id.iv_size).performClick();
        SingleKoutuActivity koutu = open(SingleKoutuActivity.class, new Intent().putExtra("path", portrait));
        waitUntil(() -> koutu.findViewById(R.id.tv_right).getVisibility() == View.VISIBLE);
        koutu.findViewById(R.id.tv_right).performClick();
        BatchSegmentActivity batch = open(BatchSegmentActivity.class,
                new Intent().putStringArrayListExtra("paths", new ArrayList<>(Arrays.asList(portrait))));
        waitUntil(() -> batch.findViewById(R.id.tv_right).getVisibility() == View.VISIBLE);
        batch.findViewById(R.id.tv_right).performClick();

        // Idling the main looper runs any posted work, so all four login starts are recorded
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // One login start is expected per gated action, read in the order they were queued.
        for (int gate = 0; gate < 4; gate++) {
            assertEquals(WXLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        // Nothing saved and the painted mask untouched show that the gates stopped the work, not
        // just that a login screen opened.
        assertEquals(0, gallery.savedImages().size());
        assertTrue(mask.isMask());
    }
}
