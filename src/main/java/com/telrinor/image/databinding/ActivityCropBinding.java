/*
 * Binds the crop screen, a LinearLayout root holding a single ZoomImageView found under the id
 * fl_content and exposed as flContent. inflate builds the tree and bind resolves that one child,
 * throwing a named exception if it is missing.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;
import com.telrinor.image.widget.ZoomImageView;

public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZoomImageView flContent;

  private ActivityCropBinding(@NonNull LinearLayout rootView, @NonNull ZoomImageView flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root; when attachToParent is true it
    // is added to a parent that must be non-null.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    // With one lookup there is nothing to track in order, so id is assigned only on the failure
    // path.
    int id;
    missingId: {
      // The result is typed as ZoomImageView, so a different view class under fl_content throws
      // ClassCastException here rather than returning null.
      ZoomImageView flContent = rootView.findViewById(R.id.fl_content);
      if (flContent == null) {
        id = R.id.fl_content;
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityCropBinding((LinearLayout) rootView, flContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
