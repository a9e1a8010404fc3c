/*
 * Holds typed references into the compress screen layout: a RelativeLayout root with an
 * original-image ImageView, a bottom LinearLayout, a RelativeLayout field named llSize, a SeekBar
 * and five TextViews. Both inflate overloads end in bind, which resolves all nine children in
 * declaration order and throws on the first missing one. Callers can therefore use every field
 * without null checks.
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

public final class ActivityCompressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOriginal;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Typed as RelativeLayout; the view found under ll_size must be of that class or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llSize;

  @NonNull
  public final SeekBar sbComp;

  @NonNull
  public final TextView tvCompKey;

  @NonNull
  public final TextView tvCompValue;

  @NonNull
  public final TextView tvHandle;

  @NonNull
  public final TextView tvImageInfo;

  @NonNull
  public final TextView tvReset;

  private ActivityCompressBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivOriginal,
      @NonNull LinearLayout llBottom, @NonNull RelativeLayout llSize, @NonNull SeekBar sbComp,
      @NonNull TextView tvCompKey, @NonNull TextView tvCompValue, @NonNull TextView tvHandle,
      @NonNull TextView tvImageInfo, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.ivOriginal = ivOriginal;
    this.llBottom = llBottom;
    this.llSize = llSize;
    this.sbComp = sbComp;
    this.tvCompKey = tvCompKey;
    this.tvCompValue = tvCompValue;
    this.tvHandle = tvHandle;
    this.tvImageInfo = tvImageInfo;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the layout root; attaching is
    // then done separately with addView.
    View root = inflater.inflate(R.layout.activity_compress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompressBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the nine lookups so that a break leaves it pointing at the
    // absent view.
    missingId: {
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

      id = R.id.ll_size;
      RelativeLayout llSize = rootView.findViewById(id);
      if (llSize == null) {
        break missingId;
      }

      id = R.id.sb_comp;
      // A layout lacking sb_comp stops here after three successful lookups, and the exception
      // names the sb_comp resource.
      SeekBar sbComp = rootView.findViewById(id);
      if (sbComp == null) {
        break missingId;
      }

      id = R.id.tv_comp_key;
      TextView tvCompKey = rootView.findViewById(id);
      if (tvCompKey == null) {
        break missingId;
      }

      id = R.id.tv_comp_value;
      TextView tvCompValue = rootView.findViewById(id);
      if (tvCompValue == null) {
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

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast requires a RelativeLayout.
      return new ActivityCompressBinding((RelativeLayout) rootView, ivOriginal, llBottom, llSize,
          sbComp, tvCompKey, tvCompValue, tvHandle, tvImageInfo, tvReset);
    }
    // The resolved resource name is appended to a fixed message, so the failure text shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
