/*
 * Inflates item_idphoto and binds three text views, tvMm, tvName and tvPx, under a LinearLayout
 * root. bind looks them up in that order and throws a NullPointerException naming the first
 * missing id, so callers either get every text view or no binding.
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

public final class ItemIdphotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMm;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPx;

  private ItemIdphotoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMm,
      @NonNull TextView tvName, @NonNull TextView tvPx) {
    this.rootView = rootView;
    this.tvMm = tvMm;
    this.tvName = tvName;
    this.tvPx = tvPx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdphotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdphotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only provides layout params. Attaching happens through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_idphoto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdphotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before every lookup. When the labeled block is left early it holds the
      // id that failed, for example R.id.tv_px when only tvPx is absent.
      id = R.id.tv_mm;
      TextView tvMm = rootView.findViewById(id);
      if (tvMm == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_px;
      TextView tvPx = rootView.findViewById(id);
      if (tvPx == null) {
        break missingId;
      }

      return new ItemIdphotoBinding((LinearLayout) rootView, tvMm, tvName, tvPx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
