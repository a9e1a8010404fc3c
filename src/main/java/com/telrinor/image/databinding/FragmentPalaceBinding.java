/*
 * Holds the fragment_palace layout's LinearLayout root and the RecyclerView under the
 * listview_palace id. inflate builds the tree and delegates to bind. bind's single lookup decides
 * between returning a holder and throwing.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;

public final class FragmentPalaceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Never null on a constructed holder, since bind throws before construction when the lookup
     * fails.
     */
    @NonNull
    public final RecyclerView listviewPalace;

    private FragmentPalaceBinding(@NonNull LinearLayout rootView,
                                  @NonNull RecyclerView listviewPalace) {
        this.rootView = rootView;
        this.listviewPalace = listviewPalace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPalaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPalaceBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below, so bind receives the inflated root itself rather
        // than the parent it would otherwise be given.
        View root = inflater.inflate(R.layout.fragment_palace, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPalaceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            RecyclerView listviewPalace = rootView.findViewById(R.id.listview_palace);
            if (listviewPalace == null) {
                id = R.id.listview_palace;
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException rather
            // than the missing-view exception.
            return new FragmentPalaceBinding((LinearLayout) rootView, listviewPalace);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
