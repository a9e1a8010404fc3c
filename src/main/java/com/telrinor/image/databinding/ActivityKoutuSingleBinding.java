/*
 * Holds typed references to the views of the activity_koutu_single layout: two FrameLayouts, an
 * ImageView and a SegmentedControlView under a RelativeLayout root. inflate creates the view tree
 * unattached and then passes it to bind. bind looks up the four children by id in field order and
 * throws on the first one missing.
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

import com.dld.view.SegmentedControlView;
import com.telrinor.image.R;

public final class ActivityKoutuSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flKoutu;

  @NonNull
  public final FrameLayout flScv;

  @NonNull
  public final ImageView ivKoutu;

  @NonNull
  public final SegmentedControlView scvTab;

  private ActivityKoutuSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flKoutu, @NonNull FrameLayout flScv, @NonNull ImageView ivKoutu,
      @NonNull SegmentedControlView scvTab) {
    this.rootView = rootView;
    this.flKoutu = flKoutu;
    this.flScv = flScv;
    this.ivKoutu = ivKoutu;
    this.scvTab = scvTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKoutuSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKoutuSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's top view, then attaches only on request;
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_koutu_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKoutuSingleBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup leaves this block with id still set to the failing view's id.
    missingId: {
      id = R.id.fl_koutu;
      FrameLayout flKoutu = (FrameLayout) rootView.findViewById(id);
      if (flKoutu == null) {
        break missingId;
      }

      id = R.id.fl_scv;
      FrameLayout flScv = (FrameLayout) rootView.findViewById(id);
      if (flScv == null) {
        break missingId;
      }

      id = R.id.iv_koutu;
      ImageView ivKoutu = (ImageView) rootView.findViewById(id);
      if (ivKoutu == null) {
        break missingId;
      }

      id = R.id.scv_tab;
      // SegmentedControlView comes from the com.dld.view library; a view of another class under
      // scv_tab fails this cast.
      SegmentedControlView scvTab = (SegmentedControlView) rootView.findViewById(id);
      if (scvTab == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top view must be one.
      return new ActivityKoutuSingleBinding((RelativeLayout) rootView, flKoutu, flScv, ivKoutu,
          scvTab);
    }
    // Builds the message from the id's resource name so the absent view is identifiable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
