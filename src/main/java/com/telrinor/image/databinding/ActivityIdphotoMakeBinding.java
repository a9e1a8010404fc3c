/*
 * Binds the eight required children of the activity_idphoto_make layout under a RelativeLayout
 * root. Among them are a RecyclerView, a SegmentedControlView from an external library and a
 * TabLayout from this app's widget package. Both inflate overloads funnel into bind, which checks
 * the ids one after another and only then calls the private constructor, so the object is never
 * built from a partial set.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dld.view.SegmentedControlView;
import com.telrinor.image.R;
import com.telrinor.image.widget.tab.TabLayout;

public final class ActivityIdphotoMakeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flPerson;

    @NonNull
    public final ImageView ivPerson;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llSize;

    @NonNull
    public final RecyclerView rvBgcolor;

    @NonNull
    public final SegmentedControlView scvTab;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Kept private so that the only way to get an instance is through bind, which has already
     * verified that none of these eight arguments is null.
     */
    private ActivityIdphotoMakeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flPerson,
                                       @NonNull ImageView ivPerson, @NonNull LinearLayout llBottom,
                                       @NonNull LinearLayout llSize, @NonNull RecyclerView rvBgcolor,
                                       @NonNull SegmentedControlView scvTab, @NonNull TabLayout tabLayout,
                                       @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.flPerson = flPerson;
        this.ivPerson = ivPerson;
        this.llBottom = llBottom;
        this.llSize = llSize;
        this.rvBgcolor = rvBgcolor;
        this.scvTab = scvTab;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIdphotoMakeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIdphotoMakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflated with attach set to false so the call returns the new root, not the parent.
        // Attaching then happens only through addView when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_idphoto_make, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIdphotoMakeBinding bind(@NonNull View rootView) {
        int id;
        // Whichever lookup first returns null breaks out of this block and leaves id set to its
        // own id. For example, id is rv_bgcolor when the first four views exist but that one does
        // not.
        missingId: {
            id = R.id.fl_person;
            FrameLayout flPerson = rootView.findViewById(id);
            if (flPerson == null) {
                break missingId;
            }

            id = R.id.iv_person;
            ImageView ivPerson = rootView.findViewById(id);
            if (ivPerson == null) {
                break missingId;
            }

            // findViewById searches only rootView and its descendants, so ll_bottom resolves
            // inside this tree even though the activity_face_change_sex binding looks up the same
            // id.
            id = R.id.ll_bottom;
            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_size;
            LinearLayout llSize = rootView.findViewById(id);
            if (llSize == null) {
                break missingId;
            }

            id = R.id.rv_bgcolor;
            RecyclerView rvBgcolor = rootView.findViewById(id);
            if (rvBgcolor == null) {
                break missingId;
            }

            id = R.id.scv_tab;
            SegmentedControlView scvTab = rootView.findViewById(id);
            if (scvTab == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order. llBottom and llSize
            // share the LinearLayout type, so swapping them would still compile.
            return new ActivityIdphotoMakeBinding((RelativeLayout) rootView, flPerson, ivPerson, llBottom, llSize,
                    rvBgcolor, scvTab, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
