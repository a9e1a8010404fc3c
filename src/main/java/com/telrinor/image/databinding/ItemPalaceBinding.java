/*
 * Inflates item_palace, whose root is a single ImageView, and exposes that view as imageType as
 * well as through getRoot. bind performs no id lookups, so it cannot fail on a missing child.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;

public final class ItemPalaceBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageType;

  private ItemPalaceBinding(@NonNull ImageView rootView, @NonNull ImageView imageType) {
    this.rootView = rootView;
    this.imageType = imageType;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPalaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPalaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_palace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPalaceBinding bind(@NonNull View rootView) {
    // Casting null succeeds without error, so without this check a null root would be stored in
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an ImageView throws ClassCastException here.
    ImageView imageType = (ImageView) rootView;

    return new ItemPalaceBinding((ImageView) rootView, imageType);
  }
}
