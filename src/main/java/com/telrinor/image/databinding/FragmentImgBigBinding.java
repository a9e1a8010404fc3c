/*
 * Holds eleven child views of the fragment_img_big layout under a ConstraintLayout root: four
 * Buttons, three LinearLayouts, two TextViews and two plain Views. The inflate overloads create
 * the tree and call bind, which looks up each child by id in field order. Every lookup must
 * succeed for a holder to be built. The first null result stops the search and becomes an
 * exception naming that id. Callers read the public final fields directly, and the holder keeps no
 * other state.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;

public final class FragmentImgBigBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button butNext;
    @NonNull
    public final LinearLayout llBase;
    @NonNull
    public final LinearLayout llEnhance;
    @NonNull
    public final LinearLayout llMode;
    /**
     * tv2x, tv3x and tv4x are Buttons despite their tv prefix, as the lookups in bind show. Code
     * treating them as TextView still works, since Button extends TextView.
     */
    @NonNull
    public final Button tv2x;
    @NonNull
    public final Button tv3x;
    @NonNull
    public final Button tv4x;
    @NonNull
    public final TextView tvBase;
    @NonNull
    public final TextView tvEnhance;
    /**
     * Declared as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View vBase;
    @NonNull
    public final View vEnhance;

    /**
     * Private, so bind is the only way to get an instance. The argument order must match the call
     * at the end of bind.
     */
    private FragmentImgBigBinding(@NonNull ConstraintLayout rootView, @NonNull Button butNext,
                                  @NonNull LinearLayout llBase, @NonNull LinearLayout llEnhance, @NonNull LinearLayout llMode,
                                  @NonNull Button tv2x, @NonNull Button tv3x, @NonNull Button tv4x, @NonNull TextView tvBase,
                                  @NonNull TextView tvEnhance, @NonNull View vBase, @NonNull View vEnhance) {
        this.rootView = rootView;
        this.butNext = butNext;
        this.llBase = llBase;
        this.llEnhance = llEnhance;
        this.llMode = llMode;
        this.tv2x = tv2x;
        this.tv3x = tv3x;
        this.tv4x = tv4x;
        this.tvBase = tvBase;
        this.tvEnhance = tvEnhance;
        this.vBase = vBase;
        this.vEnhance = vEnhance;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImgBigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImgBigBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only for layout params. With attachToParent false a
        // null parent is fine; with true it must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_img_big, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImgBigBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order the fields are declared. If butNext is found but ll_base is
        // not, id becomes R.id.ll_base and the block is left. None of the remaining nine views are
        // searched.
        missingId: {
            Button butNext = rootView.findViewById(R.id.butNext);
            if (butNext == null) {
                id = R.id.butNext;
                break missingId;
            }

            LinearLayout llBase = rootView.findViewById(R.id.ll_base);
            if (llBase == null) {
                id = R.id.ll_base;
                break missingId;
            }

            LinearLayout llEnhance = rootView.findViewById(R.id.ll_enhance);
            if (llEnhance == null) {
                id = R.id.ll_enhance;
                break missingId;
            }

            LinearLayout llMode = rootView.findViewById(R.id.ll_mode);
            if (llMode == null) {
                id = R.id.ll_mode;
                break missingId;
            }

            Button tv2x = rootView.findViewById(R.id.tv2x);
            if (tv2x == null) {
                id = R.id.tv2x;
                break missingId;
            }

            Button tv3x = rootView.findViewById(R.id.tv3x);
            if (tv3x == null) {
                id = R.id.tv3x;
                break missingId;
            }

            Button tv4x = rootView.findViewById(R.id.tv4x);
            if (tv4x == null) {
                id = R.id.tv4x;
                break missingId;
            }

            TextView tvBase = rootView.findViewById(R.id.tv_base);
            if (tvBase == null) {
                id = R.id.tv_base;
                break missingId;
            }

            TextView tvEnhance = rootView.findViewById(R.id.tv_enhance);
            if (tvEnhance == null) {
                id = R.id.tv_enhance;
                break missingId;
            }

            View vBase = rootView.findViewById(R.id.v_base);
            if (vBase == null) {
                id = R.id.v_base;
                break missingId;
            }

            View vEnhance = rootView.findViewById(R.id.v_enhance);
            if (vEnhance == null) {
                id = R.id.v_enhance;
                break missingId;
            }

            // All eleven lookups succeeded by this point. The root cast requires the layout's top
            // element to be a ConstraintLayout.
            return new FragmentImgBigBinding((ConstraintLayout) rootView, butNext, llBase, llEnhance,
                    llMode, tv2x, tv3x, tv4x, tvBase, tvEnhance, vBase, vEnhance);
        }
        // The id is resolved to a name only on failure, so the success path makes no resource-name
        // lookup. For the example above, the message would end in id/ll_base.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
