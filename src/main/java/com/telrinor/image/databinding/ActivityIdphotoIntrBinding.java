/*
 * Binds the activity_idphoto_intr layout, whose only required child is a ViewPager2 under a
 * FrameLayout root. inflate hands the new root to bind, which checks that single id before
 * constructing the object.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.telrinor.image.R;

public final class ActivityIdphotoIntrBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewPager2 viewPager2;

    private ActivityIdphotoIntrBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIdphotoIntrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIdphotoIntrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing parent while forcing attach to false lets its layout params apply to the root
        // without adding it. addView below attaches the root only on request, so bind sees the new
        // root rather than the parent.
        View root = inflater.inflate(R.layout.activity_idphoto_intr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIdphotoIntrBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.viewPager2;
            ViewPager2 viewPager2 = rootView.findViewById(id);
            if (viewPager2 == null) {
                break missingId;
            }

            return new ActivityIdphotoIntrBinding((FrameLayout) rootView, viewPager2);
        }
        // Reached only when viewPager2 was not found. getResourceName turns the numeric id into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
