/*
 * Tests the app's own TabLayout with a ViewPager of three titled pages. One listener passes page
 * changes to the tabs, and another records each selected tab and moves the pager to it. Together
 * they check that tabs follow the pager and that tapping a tab selects it.
 */
package com.telrinor.image.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telrinor.image.widget.tab.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabLayoutTest {

    @Test
    public void tabsFollowTheViewPagerAndATapSelects() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] titles = {"比例", "宫格", "序号"};
        ViewPager viewPager = new ViewPager(activity);
        // A minimal adapter: each page is an empty View, and a page matches its object by
        // identity.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(activity);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        // The tab layout holds one TextView per tab as direct children.
        TabLayout tabLayout = new TabLayout(activity, null);
        LinearLayout root = new LinearLayout(activity);
        root.addView(tabLayout);
        root.addView(viewPager);
        activity.setContentView(root);

        List<Integer> selected = new ArrayList<>();
        // Page changes select the matching tab through this listener.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selected.add(tab.getPosition());
                // Moving the pager here calls the page listener again for the same tab. That
                // counts as a reselect, so selected gets no duplicate entry.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        assertEquals(3, tabLayout.getChildCount());
        assertEquals("宫格", ((TextView) tabLayout.getChildAt(1)).getText().toString());

        // Moving the pager to page 2 selects tab 2, and the click then selects tab 1.
        viewPager.setCurrentItem(2, false);
        tabLayout.getChildAt(1).performClick();

        // Tab 0 is recorded when setup selects the first tab, tab 2 comes from the pager, and tab
        // 1 from the click.
        assertEquals(List.of(0, 2, 1), selected);
        assertEquals(1, viewPager.getCurrentItem());
    }
}
