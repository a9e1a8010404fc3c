/*
 * Inflates or wraps the picture-processing layout and keeps references to its child views in final
 * fields, so callers reach them without repeated lookups. Both inflate overloads end in bind,
 * which looks up seven views under the given root, hands the title view to AliTitleBinding.bind,
 * and then builds the instance through the private constructor. getRoot returns the FrameLayout
 * the binding was built from. If any looked-up ID is absent, bind throws instead of returning a
 * partial binding.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;

public final class ActivityPictureProcessingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding rather than a bare view, so the title's own child views are reached
   * through this object.
   */
  @NonNull
  public final AliTitleBinding aliTitle;

  @NonNull
  public final ImageView beforeAfter;

  @NonNull
  public final FrameLayout expressContainer;

  @NonNull
  public final ImageView ivOriginal;

  @NonNull
  public final ImageView ivRenderings;

  @NonNull
  public final ImageView ivShort;

  @NonNull
  public final TextView tvRemind;

  /**
   * The parameter order must match the call at the end of bind; reordering one without the other
   * would put views in the wrong fields wherever adjacent parameters share a type.
   */
  private ActivityPictureProcessingBinding(@NonNull FrameLayout rootView,
      @NonNull AliTitleBinding aliTitle, @NonNull ImageView beforeAfter,
      @NonNull FrameLayout expressContainer, @NonNull ImageView ivOriginal,
      @NonNull ImageView ivRenderings, @NonNull ImageView ivShort, @NonNull TextView tvRemind) {
    this.rootView = rootView;
    this.aliTitle = aliTitle;
    this.beforeAfter = beforeAfter;
    this.expressContainer = expressContainer;
    this.ivOriginal = ivOriginal;
    this.ivRenderings = ivRenderings;
    this.ivShort = ivShort;
    this.tvRemind = tvRemind;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no layout params from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while false keeps the
    // returned view the layout's own root (with true the parent would be returned). addView below
    // then attaches it when asked.
    View root = inflater.inflate(R.layout.activity_picture_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureProcessingBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the ID that failed;
    // success returns from inside the block, so the lines after it run only on failure.
    missingId: {
      id = R.id.ali_title;
      View aliTitle = rootView.findViewById(id);
      if (aliTitle == null) {
        break missingId;
      }
      // Runs as soon as the title view is found, so an exception from AliTitleBinding.bind leaves
      // this method directly instead of through the missing-ID message below.
      AliTitleBinding binding_aliTitle = AliTitleBinding.bind(aliTitle);

      id = R.id.before_after;
      ImageView beforeAfter = rootView.findViewById(id);
      if (beforeAfter == null) {
        break missingId;
      }

      id = R.id.express_container;
      FrameLayout expressContainer = rootView.findViewById(id);
      if (expressContainer == null) {
        break missingId;
      }

      id = R.id.ivOriginal;
      ImageView ivOriginal = rootView.findViewById(id);
      if (ivOriginal == null) {
        break missingId;
      }

      id = R.id.ivRenderings;
      ImageView ivRenderings = rootView.findViewById(id);
      if (ivRenderings == null) {
        break missingId;
      }

      id = R.id.ivShort;
      ImageView ivShort = rootView.findViewById(id);
      if (ivShort == null) {
        break missingId;
      }

      id = R.id.tvRemind;
      TextView tvRemind = rootView.findViewById(id);
      if (tvRemind == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here, even after all seven lookups succeeded.
      return new ActivityPictureProcessingBinding((FrameLayout) rootView, binding_aliTitle,
          beforeAfter, expressContainer, ivOriginal, ivRenderings, ivShort, tvRemind);
    }
    // getResourceName turns the int left in id into its package:type/name text for the message; an
    // ID these resources do not know makes this call throw its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
