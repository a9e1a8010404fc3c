/*
 * Holds the fragment_template_select layout, whose root is a SmartRefreshLayout wrapping a
 * RecyclerView. bind looks up only the list by id. The refresh-layout field is the root itself, so
 * getRoot() and swpRefresh return the same object. The inflate overloads create the tree and pass
 * it to bind.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrinor.image.R;

public final class FragmentTemplateSelectBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;
    @NonNull
    public final RecyclerView listBackgroup;
    /**
     * Same instance as rootView, not a separate child, so settings applied through either
     * reference affect the one view.
     */
    @NonNull
    public final SmartRefreshLayout swpRefresh;

    private FragmentTemplateSelectBinding(@NonNull SmartRefreshLayout rootView,
                                          @NonNull RecyclerView listBackgroup, @NonNull SmartRefreshLayout swpRefresh) {
        this.rootView = rootView;
        this.listBackgroup = listBackgroup;
        this.swpRefresh = swpRefresh;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTemplateSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTemplateSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view equal to the layout root. bind needs that root,
        // because it casts it to SmartRefreshLayout.
        View root = inflater.inflate(R.layout.fragment_template_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTemplateSelectBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            RecyclerView listBackgroup = rootView.findViewById(R.id.list_backgroup);
            if (listBackgroup == null) {
                id = R.id.list_backgroup;
                break missingId;
            }

            // No lookup or null check is needed, since the root view is used directly. A root of
            // another type throws ClassCastException here.
            SmartRefreshLayout swpRefresh = (SmartRefreshLayout) rootView;

            return new FragmentTemplateSelectBinding((SmartRefreshLayout) rootView, listBackgroup,
                    swpRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
