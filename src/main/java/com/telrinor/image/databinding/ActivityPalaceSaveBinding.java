/*
 * Binds the activity_palace_save layout, a RelativeLayout root with one required LinearLayout
 * child under the llCover id. inflate passes the root to bind, which checks that single id and
 * constructs the object.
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

import com.telrinor.image.R;

public final class ActivityPalaceSaveBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llCover;

    private ActivityPalaceSaveBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llCover) {
        this.rootView = rootView;
        this.llCover = llCover;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPalaceSaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPalaceSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_palace_save, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPalaceSaveBinding bind(@NonNull View rootView) {
        // With a single lookup no labeled block is needed. The miss is handled inline with the
        // same resource-name message the other bindings use.
        int id = R.id.llCover;
        LinearLayout llCover = rootView.findViewById(id);
        if (llCover == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached only when llCover was found; the cast throws ClassCastException if the root is
        // not a RelativeLayout.
        return new ActivityPalaceSaveBinding((RelativeLayout) rootView, llCover);
    }
}
