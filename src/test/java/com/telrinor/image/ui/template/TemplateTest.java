/*
 * Robolectric tests for the template tab, from loading categories to saving a composed picture.
 * Each test gets its own StubServer and a FakeMediaStore registered as the "media" provider, and
 * the server is stopped after the test. openTab hosts a TemplateFragment in a fresh
 * FragmentActivity. firstCategory finds the list of the page at position 0, and count measures how
 * much of a saved bitmap is close to a given colour. Most tests wait for asynchronous loads before
 * asserting, so a condition is checked again and again rather than once.
 */
package com.telrinor.image.ui.template;

import static com.telrinor.image.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telrinor.image.FakeMediaStore;
import com.telrinor.image.R;
import com.telrinor.image.TestSupport;
import com.telrinor.image.adapter.TemplateSelectAdapter;
import com.telrinor.image.entity.TemplateModel;
import com.telrinor.image.widget.TemplateFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TemplateTest {
    /**
     * Started anew for each test. A test may change its flags, as with material.up, but only
     * before openTab, so that the first request sees the change.
     */
    private StubServer server;
    /**
     * savedImages on this provider is the only way the tests see what the app wrote to the
     * gallery.
     */
    private FakeMediaStore gallery;

    /**
     * The server is started and given its keys before the provider is set up, so both are ready
     * before any screen is built.
     */
    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.receiveKeys(server);
        gallery = Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * commitNow adds the fragment at once rather than later, so requireView works as soon as this
     * returns.
     */
    private static TemplateFragment openTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TemplateFragment tab = TemplateFragment.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /**
     * Returns null until the page at position 0 exists and has a view. Pages come and go as the
     * tab is rebuilt, so callers look it up again on every check instead of keeping the result.
     * requireArguments throws for a TemplateChildFragment created without arguments.
     */
    private static RecyclerView firstCategory(TemplateFragment tab) {
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page instanceof TemplateChildFragment && page.getView() != null && page.requireArguments().getInt("position") == 0) {
                return page.requireView().findViewById(R.id.list_backgroup);
            }
        }
        return null;
    }

    /**
     * Looks at every fourth pixel in each direction, so a 100x100 bitmap gives 25 x 25 = 625
     * samples. A sample counts when red, green and blue each differ from the target by less than
     * 16. For example, (230, 50, 30) against (220, 40, 40) differs by 10 in each channel and
     * counts, while a red of 236 differs by 16 and does not.
     */
    private static int count(Bitmap bitmap, int rgb) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                int c = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(c) - Color.red(rgb)) < 16 && Math.abs(Color.green(c) - Color.green(rgb)) < 16
                        && Math.abs(Color.blue(c) - Color.blue(rgb)) < 16) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void tabShowsTheCategoriesAndTheirTemplates() {
        TemplateFragment tab = openTab();
        TabLayout tabs = tab.requireView().findViewById(R.id.tab_layout);
        // The server's category list is expected to produce three tabs.
        waitUntil(() -> tabs.getTabCount() == 3);
        assertEquals("风景", tabs.getTabAt(1).getText().toString());
        // The first category's list must fill with two templates.
        waitUntil(() -> firstCategory(tab) != null && firstCategory(tab).getAdapter().getItemCount() == 2);
        // getLatestDialog must not be null here, so a loading dialog has been shown. It must be
        // closed by the time the templates are in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The tab's view is made again (tab switch): its pages go with it, none stay behind in the activity
        tab.getParentFragmentManager().beginTransaction().detach(tab).commitNow();
        // attach builds the tab's view again, and with it a new set of pages that load again.
        tab.getParentFragmentManager().beginTransaction().attach(tab).commitNow();
        waitUntil(() -> firstCategory(tab) != null && firstCategory(tab).getAdapter().getItemCount() == 2);
        // Pages belong in the tab's child manager. A TemplateChildFragment left in the activity's
        // manager would outlive the tab's view.
        for (Fragment f : tab.requireActivity().getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof TemplateChildFragment);
        }
    }

    @Test
    public void aServerFailureLeavesNoTabsAndNoDialog() {
        // Cleared before openTab so the fragment's first category request fails.
        server.material.up = false;
        TemplateFragment tab = openTab();
        // The loading dialog must still be closed after a failed load.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((TabLayout) tab.requireView().findViewById(R.id.tab_layout)).getTabCount());
    }

    @Test
    public void templateWithAPhotoIsComposedAndSaved() throws Exception {
        // The photo's colour is checked again in the saved result.
        String photo = TestSupport.portrait(gallery, Color.rgb(220, 40, 40));

        TemplateFragment tab = openTab();
        waitUntil(() -> firstCategory(tab) != null && firstCategory(tab).getAdapter().getItemCount() == 2);
        // Tapping a template starts TemplateDetailActivity. Building the detail screen from that
        // started intent keeps its extras.
        TestSupport.tapItem(firstCategory(tab), 0);
        Activity host = tab.requireActivity();
        TemplateDetailActivity detail = Robolectric.buildActivity(TemplateDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.text_make).performClick();
        Intent picker = shadowOf(detail).getNextStartedActivity();
        // The picker is expected to receive the request code 101 as the mThirdPartySf extra.
        assertEquals(101, picker.getIntExtra("mThirdPartySf", -1));
        // Passes the chosen photo back to the detail screen under "path", as a result to the
        // picker intent.
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("path", photo));
        // The detail screen goes on to start the make screen after it gets the photo.
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);

        TemplateMakeActivity make = Robolectric.buildActivity(TemplateMakeActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The layout nests fl_content, then a canvas, then the TemplateFrameLayout, each being the
        // first child of the one before.
        ViewGroup canvas = (ViewGroup) ((ViewGroup) make.findViewById(R.id.fl_content)).getChildAt(0);
        TemplateFrameLayout content = (TemplateFrameLayout) canvas.getChildAt(0);
        // The layout is ready once it has at least three children, each of them shows a drawable,
        // and rl_cover is visible. The cast fails if a child is not an ImageView.
        waitUntil(() -> {
            if (content.getChildCount() < 3) {
                return false;
            }
            for (int i = 0; i < content.getChildCount(); i++) {
                if (((ImageView) content.getChildAt(i)).getDrawable() == null) {
                    return false;
                }
            }
            return make.findViewById(R.id.rl_cover).getVisibility() == android.view.View.VISIBLE;
        });
        // tv_right saves the composition and closes the screen.
        make.findViewById(R.id.tv_right).performClick();
        assertTrue(make.isFinishing());

        // Exactly one image has been written to the gallery.
        assertEquals(1, gallery.savedImages().size());
        Bitmap saved = gallery.savedImages().get(0);
        // The saved picture keeps the layout's image width.
        assertEquals(content.getImageWidth(), saved.getWidth());
        // More than 100 samples, about 1600 pixels, must be near 0xF4C430, and more than 100 must
        // be near the photo's red. So both the template and the photo show in the saved picture.
        assertTrue(count(saved, 0xF4C430) > 100);
        assertTrue(count(saved, Color.rgb(220, 40, 40)) > 100);
    }

    @Test
    public void aClickedTemplateStaysOutlinedAfterARebind() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        TemplateSelectAdapter adapter = new TemplateSelectAdapter(0);
        adapter.setOnItemClickListener((position, data) -> { });
        list.setAdapter(adapter);
        host.setContentView(list);
        adapter.addAll(Arrays.asList(new TemplateModel("1", "f", null, "c", "c"), new TemplateModel("2", "f", null, "c", "c")), true);
        TestSupport.tapItem(list, 1);
        adapter.notifyDataSetChanged();
        // Waits for the layout pass after the rebind so that both view holders exist again.
        waitUntil(() -> !list.isLayoutRequested());
        // The item's background is the outline: only the tapped row, at position 1, may have one.
        assertNull(list.findViewHolderForAdapterPosition(0).itemView.getBackground());
        assertNotNull(list.findViewHolderForAdapterPosition(1).itemView.getBackground());
    }
}
