/*
 * Holds typed references to the bottom bar and the two RecyclerViews of the activity_batch_segment
 * layout, whose root is a RelativeLayout. Callers either inflate the layout through inflate or
 * pass an already inflated view to bind. bind looks up each child by id and fails on the first id
 * it cannot find.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;

public final class ActivityBatchSegmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RecyclerView rvList;

  private ActivityBatchSegmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull RecyclerView rvColor, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.rvColor = rvColor;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatchSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, because inflating with
    // attachToRoot true would return the parent instead of the new root. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_batch_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchSegmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the missing view's
    // id, so the code after the block can name it.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rv_color;
      RecyclerView rvColor = (RecyclerView) rootView.findViewById(id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new ActivityBatchSegmentBinding((RelativeLayout) rootView, llBottom, rvColor, rvList);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
