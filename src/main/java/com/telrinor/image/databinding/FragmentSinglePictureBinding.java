/*
 * Holds the fragment_single_picture layout's ConstraintLayout root and the TextView under the
 * tv_orig id. Both inflate overloads end in bind. bind either finds that TextView and builds the
 * holder, or throws naming the absent id.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;

public final class FragmentSinglePictureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Fixed at construction. The holder exposes the live view itself, so changes made through this
     * field act on the inflated layout.
     */
    @NonNull
    public final TextView tvOrig;

    private FragmentSinglePictureBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull TextView tvOrig) {
        this.rootView = rootView;
        this.tvOrig = tvOrig;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSinglePictureBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment, so the root gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSinglePictureBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_single_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSinglePictureBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // If tv_orig is absent, id is set and the break jumps past the return straight to the
        // exception.
        missingId: {
            TextView tvOrig = rootView.findViewById(R.id.tv_orig);
            if (tvOrig == null) {
                id = R.id.tv_orig;
                break missingId;
            }

            return new FragmentSinglePictureBinding((ConstraintLayout) rootView, tvOrig);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
