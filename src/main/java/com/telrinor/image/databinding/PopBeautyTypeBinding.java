/*
 * Wraps the pop_beauty_type layout, whose LinearLayout root is itself the llType view, so binding
 * involves no child lookups. inflate creates the view unattached, optionally adds it to the
 * parent, and hands it to bind.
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

public final class PopBeautyTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, published under this name; it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llType;

  private PopBeautyTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llType) {
    this.rootView = rootView;
    this.llType = llType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBeautyTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBeautyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.pop_beauty_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBeautyTypeBinding bind(@NonNull View rootView) {
    // No child is looked up, so there is no missing-id path, and a null root is reported under the
    // name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llType = (LinearLayout) rootView;
    return new PopBeautyTypeBinding((LinearLayout) rootView, llType);
  }
}
