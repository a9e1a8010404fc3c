/*
 * Holds the fragment_idphoto_tab layout's FrameLayout root and one RecyclerView, aeRy. Instances
 * come only from bind, reached directly or through the inflate overloads. bind fails fast when the
 * list is absent from the tree.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;

public final class FragmentIdphotoTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Non-null once bind returns, because a null lookup never reaches the constructor.
     */
    @NonNull
    public final RecyclerView aeRy;

    private FragmentIdphotoTabBinding(@NonNull FrameLayout rootView,
                                      @NonNull RecyclerView aeRy) {
        this.rootView = rootView;
        this.aeRy = aeRy;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIdphotoTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIdphotoTabBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the explicit addView below does that, and only when
        // attachToParent is true. So a null parent is acceptable only with false.
        View root = inflater.inflate(R.layout.fragment_idphoto_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIdphotoTabBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            RecyclerView aeRy = rootView.findViewById(R.id.aeRy);
            if (aeRy == null) {
                id = R.id.aeRy;
                break missingId;
            }

            return new FragmentIdphotoTabBinding((FrameLayout) rootView, aeRy);
        }
        // Reached only through the break. The message carries the resource name of the id that was
        // not found, for example one ending in id/aeRy.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
