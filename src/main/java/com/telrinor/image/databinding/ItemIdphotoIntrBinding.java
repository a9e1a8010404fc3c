/*
 * Inflates item_idphoto_intr and gives typed access to its image and tip text inside a
 * LinearLayout root. Both inflate overloads go through bind, which needs iv_image and tv_tip to
 * exist and otherwise throws with the missing id's resource name.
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
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;

public final class ItemIdphotoIntrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTip;

  private ItemIdphotoIntrBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdphotoIntrBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no parent-generated layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdphotoIntrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_idphoto_intr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdphotoIntrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_image is missing, bind breaks out at once and never searches for tv_tip.
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException, even
      // after both lookups have succeeded.
      return new ItemIdphotoIntrBinding((LinearLayout) rootView, ivImage, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
