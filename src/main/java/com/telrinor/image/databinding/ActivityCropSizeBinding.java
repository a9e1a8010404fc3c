/*
 * Holds typed references into the crop-size screen: a RelativeLayout root with two EditTexts for
 * height and width, an original-image ImageView, two LinearLayouts, a RecyclerView, a
 * SegmentedControlView tab strip and two TextViews. Both inflate overloads pass the new tree to
 * bind, which checks all nine children in declaration order and throws on the first missing one. A
 * returned instance therefore always has every field set.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dld.view.SegmentedControlView;
import com.telrinor.image.R;

public final class ActivityCropSizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etWidth;

  @NonNull
  public final ImageView ivOriginal;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCoustomSize;

  /**
   * A RecyclerView; its adapter and layout manager are not set here and must be supplied by the
   * code that uses this binding.
   */
  @NonNull
  public final RecyclerView rvSize;

  /**
   * Typed as the library's SegmentedControlView, so the view under scv_tab must be that class or
   * the assignment in bind throws.
   */
  @NonNull
  public final SegmentedControlView scvTab;

  @NonNull
  public final TextView tvHandle;

  @NonNull
  public final TextView tvImageInfo;

  private ActivityCropSizeBinding(@NonNull RelativeLayout rootView, @NonNull EditText etHeight,
      @NonNull EditText etWidth, @NonNull ImageView ivOriginal, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llCoustomSize, @NonNull RecyclerView rvSize,
      @NonNull SegmentedControlView scvTab, @NonNull TextView tvHandle,
      @NonNull TextView tvImageInfo) {
    this.rootView = rootView;
    this.etHeight = etHeight;
    this.etWidth = etWidth;
    this.ivOriginal = ivOriginal;
    this.llBottom = llBottom;
    this.llCoustomSize = llCoustomSize;
    this.rvSize = rvSize;
    this.scvTab = scvTab;
    this.tvHandle = tvHandle;
    this.tvImageInfo = tvImageInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attachToParent true then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_crop_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropSizeBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that, after a break, it identifies the view that was not
    // found.
    int id;
    // Order matters only for the message: if et_height exists but et_width does not, the remaining
    // seven lookups are skipped and the exception names et_width.
    missingId: {
      id = R.id.et_height;
      EditText etHeight = rootView.findViewById(id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_width;
      EditText etWidth = rootView.findViewById(id);
      if (etWidth == null) {
        break missingId;
      }

      id = R.id.iv_original;
      ImageView ivOriginal = rootView.findViewById(id);
      if (ivOriginal == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      // The id is looked up exactly as spelled, ll_coustom_size, and must match the layout's id
      // character for character.
      id = R.id.ll_coustom_size;
      LinearLayout llCoustomSize = rootView.findViewById(id);
      if (llCoustomSize == null) {
        break missingId;
      }

      id = R.id.rv_size;
      RecyclerView rvSize = rootView.findViewById(id);
      if (rvSize == null) {
        break missingId;
      }

      id = R.id.scv_tab;
      SegmentedControlView scvTab = rootView.findViewById(id);
      if (scvTab == null) {
        break missingId;
      }

      id = R.id.tv_handle;
      TextView tvHandle = rootView.findViewById(id);
      if (tvHandle == null) {
        break missingId;
      }

      id = R.id.tv_image_info;
      TextView tvImageInfo = rootView.findViewById(id);
      if (tvImageInfo == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast requires a RelativeLayout.
      return new ActivityCropSizeBinding((RelativeLayout) rootView, etHeight, etWidth, ivOriginal,
          llBottom, llCoustomSize, rvSize, scvTab, tvHandle, tvImageInfo);
    }
    // The numeric id becomes its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
