/*
 * Holds typed references to the views of the activity_erase layout: the MMaskView v_erase, a
 * background image, a size icon, a SeekBar with its label, and a bottom bar, all under a
 * RelativeLayout root. inflate creates the view tree and passes it to bind. bind resolves each
 * child by id and throws, naming the first absent id, if any is missing.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;
import com.telrinor.image.widget.MMaskView;

public final class ActivityEraseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivSize;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final MMaskView vErase;

  private ActivityEraseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivSize, @NonNull RelativeLayout llBottom, @NonNull SeekBar sbSize,
      @NonNull TextView tvSize, @NonNull MMaskView vErase) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivSize = ivSize;
    this.llBottom = llBottom;
    this.sbSize = sbSize;
    this.tvSize = tvSize;
    this.vErase = vErase;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEraseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent-derived layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_erase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEraseBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left early on the first failed lookup, and id then holds exactly that
    // lookup's id.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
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

      id = R.id.tv_size;
      TextView tvSize = (TextView) rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.v_erase;
      // A view of another class under v_erase fails this cast with a ClassCastException instead of
      // reaching the missing-id path.
      MMaskView vErase = (MMaskView) rootView.findViewById(id);
      if (vErase == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so the layout's top view must be of that type.
      return new ActivityEraseBinding((RelativeLayout) rootView, ivBg, ivSize, llBottom, sbSize,
          tvSize, vErase);
    }
    // Reports the missing view by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
