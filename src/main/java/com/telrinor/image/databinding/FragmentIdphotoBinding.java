/*
 * Holds three views of the fragment_idphoto layout under a LinearLayout root: an ImageView, a
 * RecyclerView and a TextView. The inflate overloads turn the layout into a view tree and hand it
 * to bind. bind finds each child by id in a fixed order. It either returns a filled holder or
 * throws, naming the first id it could not find.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;

public final class FragmentIdphotoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivIntr;
    @NonNull
    public final RecyclerView rvSize;
    @NonNull
    public final TextView tvIdphotoMore;

    private FragmentIdphotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIntr,
                                   @NonNull RecyclerView rvSize, @NonNull TextView tvIdphotoMore) {
        this.rootView = rootView;
        this.ivIntr = ivIntr;
        this.rvSize = rvSize;
        this.tvIdphotoMore = tvIdphotoMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIdphotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIdphotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the root take layout params from it without being
        // attached. The addView below attaches it only when asked, and that call needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_idphoto, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIdphotoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block gives every failed lookup one shared exit. The first null result
        // stores its id and breaks out, so later views are not searched and only that one id is
        // reported.
        missingId: {
            ImageView ivIntr = rootView.findViewById(R.id.iv_intr);
            if (ivIntr == null) {
                id = R.id.iv_intr;
                break missingId;
            }

            RecyclerView rvSize = rootView.findViewById(R.id.rv_size);
            if (rvSize == null) {
                id = R.id.rv_size;
                break missingId;
            }

            TextView tvIdphotoMore = rootView.findViewById(R.id.tv_idphoto_more);
            if (tvIdphotoMore == null) {
                id = R.id.tv_idphoto_more;
                break missingId;
            }

            return new FragmentIdphotoBinding((LinearLayout) rootView, ivIntr, rvSize,
                    tvIdphotoMore);
        }
        // getResourceName turns the int id into package:type/entry form, so a missing rv_size
        // gives a message ending in id/rv_size.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
