/*
 * Holds typed references into the face-change-age screen: a RelativeLayout root with a cover
 * ImageView, a bottom LinearLayout, a SeekBar and an age TextView. Both inflate overloads pass the
 * new tree to bind, which resolves the four children in declaration order and throws on the first
 * missing one. Field names are fixed here, while the ids they come from mix camelCase (ivCover,
 * tvAge) and snake_case (ll_bottom, seek_bar).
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

public final class ActivityFaceChangeAgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvAge;

  private ActivityFaceChangeAgeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCover, @NonNull LinearLayout llBottom, @NonNull SeekBar seekBar,
      @NonNull TextView tvAge) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llBottom = llBottom;
    this.seekBar = seekBar;
    this.tvAge = tvAge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceChangeAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceChangeAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_face_change_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceChangeAgeBinding bind(@NonNull View rootView) {
    // id follows the lookup in progress so that a break leaves it on the absent view.
    int id;
    // If ivCover and ll_bottom are found but seek_bar is not, tvAge is never searched and the
    // exception names seek_bar.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      // The field seekBar is filled from the id seek_bar, so renaming either side must keep this
      // lookup in step.
      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast requires a RelativeLayout.
      return new ActivityFaceChangeAgeBinding((RelativeLayout) rootView, ivCover, llBottom,
          seekBar, tvAge);
    }
    // The failed id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
