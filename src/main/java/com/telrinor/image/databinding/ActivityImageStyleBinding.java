/*
 * Binds the activity_image_style layout: a FrameLayout root holding a BeforeAfter view from an
 * external library, a FrameLayout under express_container and an ImageView. inflate creates the
 * tree, and bind verifies all three ids in order before the private constructor stores them, so
 * each public field is non-null.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvinia.views.beforeafter.BeforeAfter;
import com.telrinor.image.R;

public final class ActivityImageStyleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BeforeAfter beforeAfter;

    @NonNull
    public final FrameLayout expressContainer;

    @NonNull
    public final ImageView ivOriginal;

    private ActivityImageStyleBinding(@NonNull FrameLayout rootView, @NonNull BeforeAfter beforeAfter,
                                      @NonNull FrameLayout expressContainer, @NonNull ImageView ivOriginal) {
        this.rootView = rootView;
        this.beforeAfter = beforeAfter;
        this.expressContainer = expressContainer;
        this.ivOriginal = ivOriginal;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageStyleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the caller to place getRoot() in
        // a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_image_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageStyleBinding bind(@NonNull View rootView) {
        int id;
        // The block exits early on the first null lookup. If before_after is missing, neither
        // later id is looked up and the message names before_after.
        missingId: {
            id = R.id.before_after;
            BeforeAfter beforeAfter = rootView.findViewById(id);
            if (beforeAfter == null) {
                break missingId;
            }

            id = R.id.express_container;
            FrameLayout expressContainer = rootView.findViewById(id);
            if (expressContainer == null) {
                break missingId;
            }

            id = R.id.ivOriginal;
            ImageView ivOriginal = rootView.findViewById(id);
            if (ivOriginal == null) {
                break missingId;
            }

            // The cast requires the bound root to be a FrameLayout; any other root class throws
            // ClassCastException.
            return new ActivityImageStyleBinding((FrameLayout) rootView, beforeAfter, expressContainer, ivOriginal);
        }
        // getResourceName yields the full resource name of the missing id, which is joined to the
        // fixed prefix to form the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
