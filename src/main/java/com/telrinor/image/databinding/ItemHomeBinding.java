/*
 * Inflates item_home and holds its before and after images, its title, and a second reference to
 * the root layout. bind checks iv_after, then iv_before, then tv_title. It reports the first one
 * missing by resource name in a NullPointerException, so any instance it returns has all fields
 * non-null.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAfter;

  @NonNull
  public final CircleImageView ivBefore;

  /**
   * The same object as rootView, since bind casts the root instead of looking up a child.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAfter,
      @NonNull CircleImageView ivBefore, @NonNull LinearLayout root, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAfter = ivAfter;
    this.ivBefore = ivBefore;
    this.root = root;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching inside inflate would make the call return the parent rather than the item.
    // Inflating detached keeps the item as the result while still using the parent's layout
    // params.
    View root = inflater.inflate(R.layout.item_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_after;
      ImageView ivAfter = rootView.findViewById(id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.iv_before;
      // The generic lookup result is assigned to CircleImageView, so a view of another type under
      // iv_before throws ClassCastException instead of returning null.
      CircleImageView ivBefore = rootView.findViewById(id);
      if (ivBefore == null) {
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHomeBinding((LinearLayout) rootView, ivAfter, ivBefore, root, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
