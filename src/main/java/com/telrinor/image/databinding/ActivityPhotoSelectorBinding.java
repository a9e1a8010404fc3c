/*
 * Wraps the FrameLayout root of the activity_photo_selector layout. The binding requires no
 * children, so bind only checks the root and casts it.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;

public final class ActivityPhotoSelectorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivityPhotoSelectorBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_photo_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhotoSelectorBinding bind(@NonNull View rootView) {
        // With no child lookups, nothing else dereferences rootView before the cast, and casting
        // null succeeds in Java. This explicit check is what stops a binding with a null root from
        // being built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityPhotoSelectorBinding((FrameLayout) rootView);
    }
}
