/*
 * Wraps the inflated activity_face_change_sex view tree in an object whose public final fields
 * reference its four required children. Both inflate overloads end in bind. bind looks up each id
 * in turn and calls the private constructor only after every lookup succeeds, so a built object
 * never holds a null view.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;

public final class ActivityFaceChangeSexBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final TextView tvMan;

    @NonNull
    public final TextView tvWoman;

    private ActivityFaceChangeSexBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCover,
                                         @NonNull LinearLayout llBottom, @NonNull TextView tvMan,
                                         @NonNull TextView tvWoman) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.llBottom = llBottom;
        this.tvMan = tvMan;
        this.tvWoman = tvWoman;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaceChangeSexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaceChangeSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The inflater is never asked to attach, because inflating with attach true would return
        // the parent rather than the new root. A non-null parent only shapes the root's layout
        // params, and the addView below does the attaching, so bind always gets the new root.
        View root = inflater.inflate(R.layout.activity_face_change_sex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaceChangeSexBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block to the error path. id still holds the id just
        // tried, so if ivCover is found but ll_bottom is not, the message names ll_bottom.
        missingId: {
            id = R.id.ivCover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.tvMan;
            TextView tvMan = rootView.findViewById(id);
            if (tvMan == null) {
                break missingId;
            }

            id = R.id.tvWoman;
            TextView tvWoman = rootView.findViewById(id);
            if (tvWoman == null) {
                break missingId;
            }

            // Throws ClassCastException when bind is handed a root that is not a RelativeLayout.
            return new ActivityFaceChangeSexBinding((RelativeLayout) rootView, ivCover, llBottom, tvMan, tvWoman);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
