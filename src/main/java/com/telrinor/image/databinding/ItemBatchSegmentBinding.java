/*
 * Wraps the item_batch_segment layout: a FrameLayout and two ImageViews inside a RelativeLayout
 * root, which is also exposed as the public field root. inflate creates the view tree and passes
 * it to bind. bind resolves the three children by id and throws, naming the first one missing.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;

public final class ItemBatchSegmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flItem;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMain;

  /**
   * The same object as rootView, published under its own name; bind takes it from the root itself
   * rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout root;

  private ItemBatchSegmentBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flItem,
      @NonNull ImageView ivClose, @NonNull ImageView ivMain, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.flItem = flItem;
    this.ivClose = ivClose;
    this.ivMain = ivMain;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is this item's top view, then added only when attachToParent is
    // true with a non-null parent.
    View root = inflater.inflate(R.layout.item_batch_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchSegmentBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still holding the id of the view that was missing.
    missingId: {
      id = R.id.fl_item;
      FrameLayout flItem = (FrameLayout) rootView.findViewById(id);
      if (flItem == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = (ImageView) rootView.findViewById(id);
      if (ivMain == null) {
        break missingId;
      }

      // The root needs no lookup and so can never trigger the missing-id path; it only has to be a
      // RelativeLayout for this cast.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ItemBatchSegmentBinding((RelativeLayout) rootView, flItem, ivClose, ivMain, root);
    }
    // Names the missing view by its resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
