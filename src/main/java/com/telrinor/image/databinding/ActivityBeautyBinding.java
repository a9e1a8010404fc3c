/*
 * Holds typed references to the views of the activity_beauty layout: three ImageViews, a bottom
 * RelativeLayout, a SeekBar and three TextViews under a LinearLayout root. inflate builds the view
 * tree and hands it to bind, which resolves every child by id. Construction succeeds only when all
 * eight children are found.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;

public final class ActivityBeautyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivSize;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  private ActivityBeautyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivLeft, @NonNull ImageView ivSize, @NonNull RelativeLayout llBottom,
      @NonNull SeekBar sbSize, @NonNull TextView tvRight, @NonNull TextView tvSize,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivLeft = ivLeft;
    this.ivSize = ivSize;
    this.llBottom = llBottom;
    this.sbSize = sbSize;
    this.tvRight = tvRight;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so whoever adds the root later supplies its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own top view; attaching here would make
    // inflate return the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeautyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id holding that view's id, so
    // only the first missing view is reported, even if several are absent.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_size;
      ImageView ivSize = (ImageView) rootView.findViewById(id);
      if (ivSize == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      RelativeLayout llBottom = (RelativeLayout) rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.sb_size;
      SeekBar sbSize = (SeekBar) rootView.findViewById(id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = (TextView) rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is a different type fails here
      // with a ClassCastException rather than the missing-id error.
      return new ActivityBeautyBinding((LinearLayout) rootView, ivBg, ivLeft, ivSize, llBottom,
          sbSize, tvRight, tvSize, tvTitle);
    }
    // Converts the remembered id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
