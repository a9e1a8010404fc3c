/*
 * Holds the fragment_template layout's LinearLayout root together with a TabLayout and a
 * ViewPager2. inflate produces the tree and calls bind. bind looks up tab_layout first and then
 * viewPager2, so when both are absent the error names tab_layout. A holder is only constructed
 * when both views are found.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telrinor.image.R;

public final class FragmentTemplateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Like tabLayout, this is only a reference into the inflated tree. The two views are not
     * linked to each other here.
     */
    @NonNull
    public final ViewPager2 viewPager2;

    private FragmentTemplateBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
                                    @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // bind receives the inflated root rather than the parent because attaching is left to the
        // addView below.
        View root = inflater.inflate(R.layout.fragment_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTemplateBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
            if (tabLayout == null) {
                id = R.id.tab_layout;
                break missingId;
            }

            // Reached only when tab_layout was found. A miss here sets id to R.id.viewPager2
            // instead.
            ViewPager2 viewPager2 = rootView.findViewById(R.id.viewPager2);
            if (viewPager2 == null) {
                id = R.id.viewPager2;
                break missingId;
            }

            return new FragmentTemplateBinding((LinearLayout) rootView, tabLayout, viewPager2);
        }
        // The only failure path. The thrown NullPointerException carries the resource name, not
        // the raw int id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
