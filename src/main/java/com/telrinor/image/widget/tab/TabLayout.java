/*
 * Builds a horizontal bar of equal-width text tabs from a ViewPager adapter's titles and draws a
 * fixed-width indicator centered under the selected tab. Tab clicks and page changes both go
 * through selectTab, which recolours the texts, redraws the indicator and notifies listeners. It
 * never changes the ViewPager's page itself. TabLayoutOnPageChangeListener, once added to the
 * ViewPager, keeps the selection in step with swipes.
 */
package com.telrinor.image.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telrinor.image.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签栏：等宽标签，选中标签下方画固定宽度的指示条
 */
public class TabLayout extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorWidth;
    private int indicatorHeight;
    /**
     * -1 means nothing is selected; getChildAt(-1) then returns null and onDraw draws no
     * indicator.
     */
    private int selected = -1;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; this turns it on so the indicator is drawn.
        setWillNotDraw(false);
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.q_btn));
        // The height is 3 dp and the default width is eight times that. At density 2 this gives 6
        // px by 48 px.
        indicatorHeight = Math.round(3 * getResources().getDisplayMetrics().density);
        indicatorWidth = indicatorHeight * 8;
    }

    public void setIndicatorWidth(int width) {
        indicatorWidth = width;
        invalidate();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /** 标签取自 ViewPager 的适配器标题，并选中当前页 */
    public void setupWithViewPager(ViewPager viewPager) {
        // Rebuilds from scratch, so calling this again replaces every tab; registered listeners
        // are kept.
        removeAllViews();
        tabs.clear();
        selected = -1;
        PagerAdapter adapter = viewPager.getAdapter();
        // A missing adapter gives no tabs and no selection.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            Tab tab = new Tab(i);
            tabs.add(tab);
            TextView tv = new TextView(getContext());
            tv.setText(adapter.getPageTitle(i));
            tv.setGravity(Gravity.CENTER);
            // The lambda captures this tab, whose position is fixed when it is created.
            tv.setOnClickListener(v -> selectTab(tab.position));
            // Width 0 with weight 1 splits the bar equally among all tabs.
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (count > 0) {
            // Since selected was reset to -1, this is reported as a fresh selection with no
            // unselect, even when it is the same index as before.
            selectTab(viewPager.getCurrentItem());
        }
    }

    void selectTab(int position) {
        // Out-of-range positions are ignored without notifying anyone.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        // Selecting the current tab again only fires onTabReselected; colours and indicator stay
        // as they are.
        if (position == selected) {
            // Iterating over a copy lets a listener add or remove listeners during its callback
            // without a ConcurrentModificationException.
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabReselected(tabs.get(position));
            }
            return;
        }
        int old = selected;
        selected = position;
        // Casts every child to TextView, so only the views added by setupWithViewPager may be
        // children.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.q_btn : R.color.q_text));
        }
        invalidate();
        // For each listener in turn, onTabUnselected for the old tab comes before onTabSelected
        // for the new one; the first selection after setup skips the unselect.
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            if (old >= 0) {
                l.onTabUnselected(tabs.get(old));
            }
            l.onTabSelected(tabs.get(position));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(selected);
        if (tab != null) {
            // For example, a tab from 100 to 300 with indicator width 48 gives a bar from 176 to
            // 224 along the bottom edge.
            float center = (tab.getLeft() + tab.getRight()) / 2f;
            canvas.drawRect(center - indicatorWidth / 2f, getHeight() - indicatorHeight,
                    center + indicatorWidth / 2f, getHeight(), indicatorPaint);
        }
    }

    public static class Tab {
        private final int position;

        Tab(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** 页面切换时选中对应标签 */
    public static class TabLayoutOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private final TabLayout tabLayout;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            // Without this check, a page change to the tab that is already selected would fire
            // onTabReselected.
            if (position != tabLayout.selected) {
                tabLayout.selectTab(position);
            }
        }
    }
}
