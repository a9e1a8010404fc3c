/*
 * Binds the settings layout, a LinearLayout root holding five TextViews that callers reach through
 * public final fields. inflate builds the tree from activity_setting, optionally attaches it, and
 * passes the root to bind. bind looks up the five IDs in order, stops at the first one absent, and
 * throws with that ID's resource name; only when all five exist does it build the instance.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvLogoff;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * All five view parameters are TextViews, so the compiler cannot catch a reordering against the
   * call in bind; the order must be kept in step by hand.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAbout,
      @NonNull TextView tvAgreement, @NonNull TextView tvLogoff, @NonNull TextView tvLogout,
      @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.tvAbout = tvAbout;
    this.tvAgreement = tvAgreement;
    this.tvLogoff = tvLogoff;
    this.tvLogout = tvLogout;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout root itself; the separate addView attaches it
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A failed lookup breaks out of this block with id still set to the ID that failed, skipping
    // the constructor call.
    missingId: {
      id = R.id.tv_about;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      // tv_logoff and tv_logout are separate IDs, each looked up and checked on its own; the
      // layout must contain both.
      id = R.id.tv_logoff;
      TextView tvLogoff = rootView.findViewById(id);
      if (tvLogoff == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException after
      // all lookups passed.
      return new ActivitySettingBinding((LinearLayout) rootView, tvAbout, tvAgreement, tvLogoff,
          tvLogout, tvPrivacy);
    }
    // For example, a layout lacking only tv_privacy passes four lookups, breaks on the fifth, and
    // the message ends with tv_privacy's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
