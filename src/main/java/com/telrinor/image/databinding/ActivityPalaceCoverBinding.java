/*
 * Binds the activity_palace_cover layout: a RelativeLayout root with four required children,
 * including an MFrameLayout and a TabLayout from this app's widget package and a ViewPager.
 * inflate produces the root, and bind looks up fl_content, ll_bottom, tab_palace and
 * viewpage_palace in that order. The object is constructed only when all four exist.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrinor.image.R;
import com.telrinor.image.widget.MFrameLayout;
import com.telrinor.image.widget.tab.TabLayout;

public final class ActivityPalaceCoverBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as MFrameLayout, so the view under fl_content must be of that class, or the assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final MFrameLayout flContent;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final TabLayout tabPalace;

    @NonNull
    public final ViewPager viewpagePalace;

    private ActivityPalaceCoverBinding(@NonNull RelativeLayout rootView, @NonNull MFrameLayout flContent,
                                       @NonNull LinearLayout llBottom, @NonNull TabLayout tabPalace,
                                       @NonNull ViewPager viewpagePalace) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.llBottom = llBottom;
        this.tabPalace = tabPalace;
        this.viewpagePalace = viewpagePalace;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attaching, so the root comes back detached.
     */
    @NonNull
    public static ActivityPalaceCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPalaceCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_palace_cover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPalaceCoverBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup breaks to the error path with id naming that lookup. For
        // instance, a missing tab_palace leaves viewpage_palace unchecked.
        missingId: {
            id = R.id.fl_content;
            MFrameLayout flContent = rootView.findViewById(id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.tab_palace;
            TabLayout tabPalace = rootView.findViewById(id);
            if (tabPalace == null) {
                break missingId;
            }

            id = R.id.viewpage_palace;
            ViewPager viewpagePalace = rootView.findViewById(id);
            if (viewpagePalace == null) {
                break missingId;
            }

            // The private constructor is reached only from here, after all four lookups have
            // returned views.
            return new ActivityPalaceCoverBinding((RelativeLayout) rootView, flContent, llBottom, tabPalace,
                    viewpagePalace);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the missing view's resource name appended to a fixed
        // prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
