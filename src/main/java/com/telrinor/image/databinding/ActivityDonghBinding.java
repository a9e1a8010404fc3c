/*
 * Binds the layout named activity_dongh, a FrameLayout root holding one WlSurfaceView, which is
 * exposed as wlsurfaceview. inflate builds the tree and bind resolves that single child, throwing
 * an exception that names the missing id if it is absent.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;
import com.ywl5320.wlmedia.surface.WlSurfaceView;

public final class ActivityDonghBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WlSurfaceView wlsurfaceview;

  private ActivityDonghBinding(@NonNull FrameLayout rootView,
      @NonNull WlSurfaceView wlsurfaceview) {
    this.rootView = rootView;
    this.wlsurfaceview = wlsurfaceview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDonghBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDonghBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is this layout's root; attaching to a
    // non-null parent is done separately when requested.
    View root = inflater.inflate(R.layout.activity_dongh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDonghBinding bind(@NonNull View rootView) {
    // With only one lookup, id is assigned just on the failure path.
    int id;
    missingId: {
      // The target type is WlSurfaceView, so another view class under this id throws
      // ClassCastException here.
      WlSurfaceView wlsurfaceview = rootView.findViewById(R.id.wlsurfaceview);
      if (wlsurfaceview == null) {
        id = R.id.wlsurfaceview;
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ActivityDonghBinding((FrameLayout) rootView, wlsurfaceview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
