/*
 * Wraps the activity_pintu layout, which binds no child views, so the binding holds only its
 * FrameLayout root. inflate builds the tree and optionally attaches it, then bind rejects a null
 * root and casts it to FrameLayout.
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

public final class ActivityPintuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityPintuBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPintuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPintuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root rather than the parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_pintu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPintuBinding bind(@NonNull View rootView) {
    // With no IDs to look up, a null root is the only input rejected here, and the message names
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    return new ActivityPintuBinding((FrameLayout) rootView);
  }
}
