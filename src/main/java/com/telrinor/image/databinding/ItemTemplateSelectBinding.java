/*
 * Inflates item_template_select and binds its single image, ivBackgroup, under a LinearLayout
 * root. bind looks that image up by id and, if it is absent, throws a NullPointerException whose
 * message ends with the id's resource name.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;

public final class ItemTemplateSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackgroup;

  private ItemTemplateSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackgroup) {
    this.rootView = rootView;
    this.ivBackgroup = ivBackgroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only provides layout params. Attaching happens through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_template_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, id can hold nothing but R.id.iv_backgroup when the block is left
      // early.
      id = R.id.iv_backgroup;
      ImageView ivBackgroup = rootView.findViewById(id);
      if (ivBackgroup == null) {
        break missingId;
      }

      return new ItemTemplateSelectBinding((LinearLayout) rootView, ivBackgroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
