/*
 * Inflates the item_child_template layout and holds typed references to its info button, cover
 * image and root frame. Both inflate overloads end in bind, which looks up each required child by
 * id and throws a NullPointerException when one is absent, so any instance it returns has every
 * field set.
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
import com.telrinor.image.widget.ExtTextView;
import com.telrinor.image.widget.PreviewFrameLayout;

public final class ItemChildTemplateBinding implements ViewBinding {
  @NonNull
  private final PreviewFrameLayout rootView;

  @NonNull
  public final ExtTextView btnInfo;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final PreviewFrameLayout previewFrame;

  private ItemChildTemplateBinding(@NonNull PreviewFrameLayout rootView,
      @NonNull ExtTextView btnInfo, @NonNull ImageView ivCover,
      @NonNull PreviewFrameLayout previewFrame) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.ivCover = ivCover;
    this.previewFrame = previewFrame;
  }

  @Override
  @NonNull
  public PreviewFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and the view is not attached yet; the addView
    // below does any attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_child_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id of the view that was
      // not found, for example R.id.iv_cover when only the cover is missing.
      id = R.id.btn_info;
      ExtTextView btnInfo = rootView.findViewById(id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // The root itself must be a PreviewFrameLayout, or this cast throws ClassCastException.
      PreviewFrameLayout previewFrame = (PreviewFrameLayout) rootView;

      return new ItemChildTemplateBinding((PreviewFrameLayout) rootView, btnInfo, ivCover,
          previewFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
