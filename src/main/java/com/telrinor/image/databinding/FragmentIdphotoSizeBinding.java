/*
 * Holds the fragment_idphoto_size layout's ConstraintLayout root and the RecyclerView found under
 * the listView id. inflate builds the tree and delegates to bind. bind does the single lookup and
 * refuses to build a holder when that child is absent.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;

public final class FragmentIdphotoSizeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Set only by bind after a successful lookup, so it is never null on a built holder.
     * findViewById searches the whole subtree, so the list may sit at any depth under the root.
     */
    @NonNull
    public final RecyclerView listView;

    private FragmentIdphotoSizeBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIdphotoSizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIdphotoSizeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // From the one-argument overload the parent is null, so the root's own layout_* attributes
        // get no parent to resolve against.
        View root = inflater.inflate(R.layout.fragment_idphoto_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIdphotoSizeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            RecyclerView listView = rootView.findViewById(R.id.listView);
            if (listView == null) {
                id = R.id.listView;
                break missingId;
            }

            // Returning from inside the labeled block skips the throw below. Reaching the throw
            // needs the break.
            return new FragmentIdphotoSizeBinding((ConstraintLayout) rootView, listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
