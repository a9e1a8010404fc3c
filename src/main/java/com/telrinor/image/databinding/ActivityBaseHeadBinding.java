/*
 * Wraps the header layout: a LinearLayout root with a content FrameLayout, a left image, a right
 * text and a title text. Both inflate overloads build the view tree and hand it to bind, which
 * finds each child by id and fails fast when one is absent, so a returned instance always holds
 * four non-null child views.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;

public final class ActivityBaseHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private ActivityBaseHeadBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView ivLeft, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivLeft = ivLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.activity_base_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseHeadBinding bind(@NonNull View rootView) {
    // id holds the resource id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Lookups run in a fixed order and the first absent view ends the block; for example, if
    // fl_content and iv_left exist but tv_right does not, tv_title is never searched and the
    // message names tv_right.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ActivityBaseHeadBinding((LinearLayout) rootView, flContent, ivLeft, tvRight,
          tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
