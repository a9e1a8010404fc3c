/*
 * Holds seventeen child views of the fragment_user layout under a LinearLayout root: twelve
 * TextViews, a CircleImageView, two RelativeLayouts, a nested LinearLayout and one plain View. The
 * inflate overloads create the tree and hand it to bind. bind finds each child by id in field
 * order and builds the holder only when every lookup succeeds. The first missing id stops the
 * search and is reported by resource name in a NullPointerException. The holder keeps no state
 * beyond these final references, which callers read directly.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView feedback;
    /**
     * CircleImageView is a third-party view class. It is looked up like any other view and must be
     * present in the layout.
     */
    @NonNull
    public final CircleImageView ivHead;
    /**
     * ivToVip is a RelativeLayout, not an ImageView, as the lookup in bind shows. tvClear below is
     * likewise a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout ivToVip;
    @NonNull
    public final LinearLayout llHead;
    @NonNull
    public final TextView tvAbout;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView tvCacheSize;
    @NonNull
    public final RelativeLayout tvClear;
    @NonNull
    public final TextView tvContact;
    @NonNull
    public final TextView tvLogoff;
    @NonNull
    public final TextView tvLogout;
    @NonNull
    public final TextView tvLookVip;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPrivacy;
    @NonNull
    public final TextView tvVersion;
    /**
     * vLogoff is typed as plain View, so only View methods apply without a cast, while tvLogoff is
     * a TextView.
     */
    @NonNull
    public final View vLogoff;
    @NonNull
    public final TextView vip;

    /**
     * Private, with eighteen parameters in the same order as the fields. bind is the only caller
     * and must keep that order: several parameters share the TextView type, so a swap would still
     * compile.
     */
    private FragmentUserBinding(@NonNull LinearLayout rootView, @NonNull TextView feedback,
                                @NonNull CircleImageView ivHead, @NonNull RelativeLayout ivToVip,
                                @NonNull LinearLayout llHead, @NonNull TextView tvAbout, @NonNull TextView tvAgreement,
                                @NonNull TextView tvCacheSize, @NonNull RelativeLayout tvClear,
                                @NonNull TextView tvContact, @NonNull TextView tvLogoff, @NonNull TextView tvLogout,
                                @NonNull TextView tvLookVip, @NonNull TextView tvName, @NonNull TextView tvPrivacy,
                                @NonNull TextView tvVersion, @NonNull View vLogoff, @NonNull TextView vip) {
        this.rootView = rootView;
        this.feedback = feedback;
        this.ivHead = ivHead;
        this.ivToVip = ivToVip;
        this.llHead = llHead;
        this.tvAbout = tvAbout;
        this.tvAgreement = tvAgreement;
        this.tvCacheSize = tvCacheSize;
        this.tvClear = tvClear;
        this.tvContact = tvContact;
        this.tvLogoff = tvLogoff;
        this.tvLogout = tvLogout;
        this.tvLookVip = tvLookVip;
        this.tvName = tvName;
        this.tvPrivacy = tvPrivacy;
        this.tvVersion = tvVersion;
        this.vLogoff = vLogoff;
        this.vip = vip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the root itself, which bind requires.
        // Attaching happens by hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups follow field order. For instance, if feedback and iv_head exist but iv_to_vip
        // does not, id becomes R.id.iv_to_vip and the remaining fourteen views are never searched.
        missingId: {
            TextView feedback = rootView.findViewById(R.id.feedback);
            if (feedback == null) {
                id = R.id.feedback;
                break missingId;
            }

            CircleImageView ivHead = rootView.findViewById(R.id.iv_head);
            if (ivHead == null) {
                id = R.id.iv_head;
                break missingId;
            }

            RelativeLayout ivToVip = rootView.findViewById(R.id.iv_to_vip);
            if (ivToVip == null) {
                id = R.id.iv_to_vip;
                break missingId;
            }

            LinearLayout llHead = rootView.findViewById(R.id.ll_head);
            if (llHead == null) {
                id = R.id.ll_head;
                break missingId;
            }

            TextView tvAbout = rootView.findViewById(R.id.tv_about);
            if (tvAbout == null) {
                id = R.id.tv_about;
                break missingId;
            }

            TextView tvAgreement = rootView.findViewById(R.id.tv_agreement);
            if (tvAgreement == null) {
                id = R.id.tv_agreement;
                break missingId;
            }

            TextView tvCacheSize = rootView.findViewById(R.id.tv_cache_size);
            if (tvCacheSize == null) {
                id = R.id.tv_cache_size;
                break missingId;
            }

            RelativeLayout tvClear = rootView.findViewById(R.id.tv_clear);
            if (tvClear == null) {
                id = R.id.tv_clear;
                break missingId;
            }

            TextView tvContact = rootView.findViewById(R.id.tv_contact);
            if (tvContact == null) {
                id = R.id.tv_contact;
                break missingId;
            }

            TextView tvLogoff = rootView.findViewById(R.id.tv_logoff);
            if (tvLogoff == null) {
                id = R.id.tv_logoff;
                break missingId;
            }

            TextView tvLogout = rootView.findViewById(R.id.tv_logout);
            if (tvLogout == null) {
                id = R.id.tv_logout;
                break missingId;
            }

            // tvLookVip and tvName use camel-case ids while most others use underscores. The R.id
            // constants must match the layout exactly, or the lookup returns null and bind throws.
            TextView tvLookVip = rootView.findViewById(R.id.tvLookVip);
            if (tvLookVip == null) {
                id = R.id.tvLookVip;
                break missingId;
            }

            TextView tvName = rootView.findViewById(R.id.tvName);
            if (tvName == null) {
                id = R.id.tvName;
                break missingId;
            }

            TextView tvPrivacy = rootView.findViewById(R.id.tv_privacy);
            if (tvPrivacy == null) {
                id = R.id.tv_privacy;
                break missingId;
            }

            TextView tvVersion = rootView.findViewById(R.id.tv_version);
            if (tvVersion == null) {
                id = R.id.tv_version;
                break missingId;
            }

            // Only a View is required here, so any widget type with the v_logoff id satisfies the
            // lookup.
            View vLogoff = rootView.findViewById(R.id.v_logoff);
            if (vLogoff == null) {
                id = R.id.v_logoff;
                break missingId;
            }

            TextView vip = rootView.findViewById(R.id.vip);
            if (vip == null) {
                id = R.id.vip;
                break missingId;
            }

            // Reached only after all seventeen lookups succeed. The cast needs the layout's root
            // to be a LinearLayout.
            return new FragmentUserBinding((LinearLayout) rootView, feedback, ivHead, ivToVip, llHead,
                    tvAbout, tvAgreement, tvCacheSize, tvClear, tvContact, tvLogoff, tvLogout, tvLookVip,
                    tvName, tvPrivacy, tvVersion, vLogoff, vip);
        }
        // The exception names only the first missing id. When several are absent, the next one
        // surfaces only after the first is present in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
