/*
 * Typed view binding for the login layout. bind looks up the agreement checkbox and four text
 * views by ID and keeps them as non-null fields; inflate builds the view tree and then calls bind.
 * A lookup stops at the first absent view and throws with its resource name, so a layout missing
 * any of these IDs fails at bind time rather than on first use.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;

public final class ActivityWxloginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkAgree;

  @NonNull
  public final TextView mobileLogin;

  @NonNull
  public final TextView wxLogin;

  @NonNull
  public final TextView xieyi;

  @NonNull
  public final TextView yinsi;

  private ActivityWxloginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkAgree,
      @NonNull TextView mobileLogin, @NonNull TextView wxLogin, @NonNull TextView xieyi,
      @NonNull TextView yinsi) {
    this.rootView = rootView;
    this.checkAgree = checkAgree;
    this.mobileLogin = mobileLogin;
    this.wxLogin = wxLogin;
    this.xieyi = xieyi;
    this.yinsi = yinsi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxloginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left unattached and its XML layout parameters are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, and the root is added to the parent separately, so bind works
    // on the new root rather than on the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wxlogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxloginBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each failed lookup leaves this labeled block with id still holding the ID being searched;
    // the code after the block turns it into a resource name. For example, with only yinsi absent,
    // the exception names the yinsi ID.
    missingId: {
      id = R.id.checkAgree;
      CheckBox checkAgree = rootView.findViewById(id);
      if (checkAgree == null) {
        break missingId;
      }

      id = R.id.mobile_login;
      TextView mobileLogin = rootView.findViewById(id);
      if (mobileLogin == null) {
        break missingId;
      }

      id = R.id.wx_login;
      TextView wxLogin = rootView.findViewById(id);
      if (wxLogin == null) {
        break missingId;
      }

      id = R.id.xieyi;
      TextView xieyi = rootView.findViewById(id);
      if (xieyi == null) {
        break missingId;
      }

      id = R.id.yinsi;
      TextView yinsi = rootView.findViewById(id);
      if (yinsi == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout.
      return new ActivityWxloginBinding((LinearLayout) rootView, checkAgree, mobileLogin, wxLogin,
          xieyi, yinsi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
