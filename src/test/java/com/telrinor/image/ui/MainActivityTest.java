/*
 * Covers the app's entry and navigation: consent on SplashActivity, the four tabs of MainActivity,
 * routing of a picked photo by its type code, and the home entries that open the picker. Routing
 * feeds the picker's result straight back to MainActivity with receiveResult, so
 * PhotoSelectorActivity's screen is never built.
 */
package com.telrinor.image.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.telrinor.image.FakeMediaStore;
import com.telrinor.image.R;
import com.telrinor.image.TestSupport;
import com.telrinor.image.aliyun.PictureProcessingActivity;
import com.telrinor.image.entity.IDPhotoEntity;
import com.telrinor.image.ui.home.CompressActivity;
import com.telrinor.image.ui.home.CropSizeActivity;
import com.telrinor.image.ui.home.FaceChangeAgeActivity;
import com.telrinor.image.ui.home.FaceChangeSexActivity;
import com.telrinor.image.ui.home.HomeFragment;
import com.telrinor.image.ui.home.ImageStyleActivity;
import com.telrinor.image.ui.home.PalaceCoverActivity;
import com.telrinor.image.ui.home.PhotoSelectorActivity;
import com.telrinor.image.ui.home.PintuActivity;
import com.telrinor.image.ui.idphoto.IDPhotoFragment;
import com.telrinor.image.ui.idphoto.IDPhotoMakeActivity;
import com.telrinor.image.ui.template.TemplateFragment;
import com.telrinor.image.ui.user.UserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchAsksForConsentOnceThenOpensHome() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first launch shows the consent dialog, and clicking its button is what starts
        // MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnKnow).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A second launch shows no dialog and finishes at once, so the consent outlives the first
        // activity.
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachOfTheFourTabsShowsItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.bv_tab);
        ViewPager2 pager = main.findViewById(R.id.view_pager);
        assertEquals(4, tabs.getMenu().size());
        // ids and pages pair by index, and home is selected last.
        int[] ids = {R.id.tab_tool, R.id.tab_id, R.id.tab_user, R.id.tab_home};
        Class<?>[] pages = {TemplateFragment.class, IDPhotoFragment.class, UserFragment.class, HomeFragment.class};
        for (int i = 0; i < ids.length; i++) {
            tabs.setSelectedItemId(ids[i]);
            shadowOf(Looper.getMainLooper()).idle();
            // ViewPager2's FragmentStateAdapter tags each page's fragment "f" plus its item id, so
            // this finds the current page's fragment.
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(pager.getCurrentItem()));
            assertEquals(pages[i], shown.getClass());
            // Being attached is not enough: the page must also be resumed and its view shown.
            assertTrue(shown.isResumed() && shown.requireView().isShown());
        }
    }

    @Test
    public void pickedPhotosGoToTheScreenOfTheirType() throws Exception {
        FakeMediaStore gallery = Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        String path = TestSupport.twoColourImage(gallery, 200, 100, "image/png");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An ID photo size of 295x413 px is set before any route runs; type 101 leads to
        // IDPhotoMakeActivity.
        IDPhotoFragment.Companion.setData(new IDPhotoEntity("一寸照", 25, 35, 295, 413));
        // Each row pairs a type code with the screen a photo picked for that type must open.
        Object[][] routes = {{0, PictureProcessingActivity.class}, {101, IDPhotoMakeActivity.class}, {51, PalaceCoverActivity.class},
                {52, CompressActivity.class}, {53, CropSizeActivity.class}, {54, FaceChangeAgeActivity.class},
                {55, FaceChangeSexActivity.class}, {56, ImageStyleActivity.class}};
        for (Object[] route : routes) {
            PhotoSelectorActivity.startForResult(main, (int) route[0]);
            Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
            // The result carries the type, path and mime type, and MainActivity picks the next
            // screen from it.
            shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent()
                    .putExtra("type", (int) route[0]).putExtra("path", path).putExtra("imageType", "image/png"));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) route[1]).getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void homeEntriesOpenThePickerForTheirType() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = null;
        // HomeFragment is found among the attached fragments rather than by tag.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
        home.requireView().findViewById(R.id.bf_xiufu).performClick();
        // The type reaches the picker under the mThirdPartySf extra; 8 is the repair type.
        assertEquals(8, shadowOf(main).getNextStartedActivityForResult().intent.getIntExtra("mThirdPartySf", -1));

        RecyclerView effects = home.requireView().findViewById(R.id.rv_effect);
        TestSupport.tapItem(effects, 1);
        // The second effect asks for type 54, which the routing test maps to
        // FaceChangeAgeActivity.
        assertEquals(54, shadowOf(main).getNextStartedActivityForResult().intent.getIntExtra("mThirdPartySf", -1));

        TestSupport.tapItem(home.requireView().findViewById(R.id.rv_tool), 0);
        // The first tool opens PintuActivity directly, not the picker.
        assertEquals(PintuActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
