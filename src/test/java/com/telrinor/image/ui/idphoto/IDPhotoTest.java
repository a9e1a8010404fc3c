/*
 * Robolectric tests for the ID-photo flow: the size catalogue tab, the maker screen that places
 * the cut-out person on a chosen background, the size pages, the intro and the crop screen. The
 * chosen size lives in static companion state on IDPhotoFragment (data, typeIndex and sizeIndex).
 * Tapping a size sets that state, and openMaker copies it into the maker's extras, so each test
 * either taps a size first or calls setData directly. The stub server is started before each test
 * and stopped after it.
 */
package com.telrinor.image.ui.idphoto;

import static com.telrinor.image.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dld.view.SegmentedControlView;
import com.telrinor.image.FakeMediaStore;
import com.telrinor.image.R;
import com.telrinor.image.TestSupport;
import com.telrinor.image.entity.IDPhotoEntity;
import com.telrinor.image.ui.home.IDPhotoCropActivity;
import com.telrinor.image.ui.home.PhotoSelectorActivity;
import com.telrinor.image.util.BitmapCompressUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IDPhotoTest {
    /**
     * The portrait paints the person in this colour; pixels inside the figure are expected to keep
     * it after the cut-out.
     */
    private static final int PERSON = Color.rgb(30, 60, 220);
    private StubServer server;
    private FakeMediaStore gallery;
    private String portrait;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.receiveKeys(server);
        gallery = Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        portrait = TestSupport.portrait(gallery, PERSON);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the maker as MainActivity does for a picked photo (type 101). */
    private IDPhotoMakeActivity openMaker() {
        // The portrait is compressed before being passed, and the Serializable cast picks the
        // putExtra overload that takes the entity.
        return Robolectric.buildActivity(IDPhotoMakeActivity.class, new Intent()
                .putExtra("path", BitmapCompressUtil.compress(portrait))
                .putExtra("typeIndex", IDPhotoFragment.Companion.getTypeIndex())
                .putExtra("sizeIndex", IDPhotoFragment.Companion.getSizeIndex())
                .putExtra("data", (Serializable) IDPhotoFragment.Companion.getData())).setup().get();
    }

    private static Bitmap shown(IDPhotoMakeActivity maker) {
        ImageView person = maker.findViewById(R.id.iv_person);
        // Returns null until the maker shows a bitmap, so it can be used directly inside
        // waitUntil.
        return person.getDrawable() == null ? null : ((BitmapDrawable) person.getDrawable()).getBitmap();
    }

    private static boolean near(int expected, int actual) {
        // Each of red, green and blue must differ by at most 11; alpha is not compared.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 12 && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12;
    }

    /** The ID-photo tab as the home screen shows it; it loads the size catalogue. */
    private static IDPhotoFragment openTab(FragmentActivity host) {
        IDPhotoFragment sizes = IDPhotoFragment.Companion.newInstance();
        // commitNow adds the fragment synchronously, so its view and list exist as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sizes).commitNow();
        return sizes;
    }

    @Test
    public void firstSizeIsMadeWithTheChosenColourBehindTheCutOutPerson() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IDPhotoFragment sizes = openTab(host);
        TestSupport.tapItem(sizes.requireView().findViewById(R.id.rv_size), 0);
        // Tapping a size starts the picker with mThirdPartySf set to 101; the test then opens the
        // maker directly instead of going through the picker.
        assertEquals(101, shadowOf(host).getNextStartedActivity().getIntExtra("mThirdPartySf", -1));

        IDPhotoMakeActivity maker = openMaker();
        waitUntil(() -> shown(maker) != null);
        // Background colour position 0 is expected to give white.
        TestSupport.tapItem(maker.findViewById(R.id.rv_bgcolor), 0);
        maker.findViewById(R.id.tv_right).performClick();
        assertEquals("电子照已保存到相册", ShadowToast.getTextOfLatestToast());

        Bitmap photo = gallery.savedImages().get(0);
        // 295×413 is the pixel size of the first catalogue entry, the same size the other tests
        // set through IDPhotoEntity.
        assertEquals(295, photo.getWidth());
        assertEquals(413, photo.getHeight());
        assertTrue(near(Color.WHITE, photo.getPixel(5, 5)));
        assertTrue(near(PERSON, photo.getPixel(150, 350)));
        // (81,350) is at the same height as the person pixel at (150,350) but beside the figure,
        // so it must show the background.
        assertTrue(near(Color.WHITE, photo.getPixel(81, 350)));
    }

    @Test
    public void anotherSizeChosenInTheTabsReCrops() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestSupport.tapItem(openTab(host).requireView().findViewById(R.id.rv_size), 0);
        IDPhotoMakeActivity maker = openMaker();
        waitUntil(() -> shown(maker) != null);

        ((SegmentedControlView) maker.findViewById(R.id.scv_tab)).getChildAt(1).performClick();
        // Switching to the second segment makes the pager build the size pages later, so the test
        // waits for the page to exist.
        waitUntil(() -> tabPage(maker) != null);
        TestSupport.tapItem(tabPage(maker).requireView().findViewById(R.id.aeRy), 1);
        // Picking item 1 re-crops to 413×579; the earlier wait guarantees that shown() is not null
        // here.
        waitUntil(() -> shown(maker).getWidth() == 413);
        assertEquals(579, shown(maker).getHeight());
    }

    /** The size page of the first category, once the pager has made it. */
    private static Fragment tabPage(IDPhotoMakeActivity maker) {
        // Matches only a type-0 page whose view already exists and returns null otherwise, so
        // callers can poll.
        for (Fragment page : maker.getSupportFragmentManager().getFragments()) {
            if (page instanceof IDPhotoTabFragment && page.requireArguments().getInt("type") == 0 && page.getView() != null) {
                return page;
            }
        }
        return null;
    }

    @Test
    public void aFailedSegmentationSaysSo() {
        // Sets the size directly so the maker has one without the tab being opened.
        IDPhotoFragment.Companion.setData(new IDPhotoEntity("一寸照", 25, 35, 295, 413));
        // Replaces the segmentation key before the maker opens; the test then waits for the error
        // toast.
        com.telrinor.image.base.Constants.INSTANCE.setAliyunAccessKeyId("LTAI-not-handed-out");
        openMaker();
        waitUntil(() -> "识别结果有误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void moreSizesPickAPhotoForTheTappedSize() {
        IDPhotoActivity more = Robolectric.buildActivity(IDPhotoActivity.class).setup().get();
        ViewPager pages = more.findViewById(R.id.view_pager);
        // Four size categories; the title of the last page is checked at index 3.
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals("签证照类", pages.getAdapter().getPageTitle(3).toString());
        for (Fragment page : more.getSupportFragmentManager().getFragments()) {
            if (page instanceof IDPhotoSizeFragment && page.requireArguments().getInt("type") == 0) {
                TestSupport.tapItem(page.requireView().findViewById(R.id.listView), 1);
            }
        }
        Intent picker = shadowOf(more).getNextStartedActivity();
        assertEquals(PhotoSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // The tapped size is written into the shared companion data before the picker returns.
        assertEquals(413, IDPhotoFragment.Companion.getData().getWidthPx());

        // Feeding back a successful pick makes the screen start the maker with the tapped index.
        shadowOf(more).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putExtra("path", portrait));
        Intent make = shadowOf(more).getNextStartedActivity();
        assertEquals(IDPhotoMakeActivity.class.getName(), make.getComponent().getClassName());
        assertEquals(1, make.getIntExtra("sizeIndex", -1));
    }

    @Test
    public void introShowsItsTips() {
        IDPhotoIntrActivity intro = Robolectric.buildActivity(IDPhotoIntrActivity.class).setup().get();
        androidx.viewpager2.widget.ViewPager2 pages = intro.findViewById(R.id.viewPager2);
        assertEquals(3, pages.getAdapter().getItemCount());
    }

    @Test
    public void cropThenOpensTheMakerWithTheCroppedPhoto() {
        IDPhotoFragment.Companion.setData(new IDPhotoEntity("一寸照", 25, 35, 295, 413));
        IDPhotoCropActivity crop = Robolectric.buildActivity(IDPhotoCropActivity.class, new Intent()
                .putExtra("path", portrait).putExtra("size", new Point(295, 413))).setup().get();
        android.view.ViewGroup content = (android.view.ViewGroup) ((android.view.ViewGroup) crop.findViewById(R.id.fl_content)).getChildAt(0);
        // Waits for the crop view's content to be laid out before saving.
        waitUntil(() -> ((android.view.ViewGroup) content.getChildAt(0)).getChildCount() == 2);
        crop.findViewById(R.id.tv_right).performClick();
        waitUntil(() -> shadowOf(crop).peekNextStartedActivity() != null);
        Intent make = shadowOf(crop).getNextStartedActivity();
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        // inJustDecodeBounds reads only the size of the cropped file, without decoding its pixels.
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(make.getStringExtra("path"), options);
        assertEquals(295, options.outWidth);
        assertEquals(413, options.outHeight);
        assertEquals("图片裁剪", ((TextView) crop.findViewById(R.id.tv_title)).getText().toString());
    }
}
