/*
 * Binds the progress dialog layout to typed view fields. inflate builds the view tree and hands
 * its root to bind, which checks the three required children in order (close image, progress bar,
 * message text) and creates the binding only when all are found. The root is cast to FrameLayout
 * and stored twice, as rootView and as dialogView. If any lookup returns null, the labelled block
 * is left early and a NullPointerException names the missing resource.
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
import com.telrinor.image.widget.CircleProgressBar;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, so the layout's root must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout dialogView;

  @NonNull
  public final ImageView imgclose;

  @NonNull
  public final CircleProgressBar pbProgress;

  @NonNull
  public final TextView tvMessage;

  private ProgressDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout dialogView,
      @NonNull ImageView imgclose, @NonNull CircleProgressBar pbProgress,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.imgclose = imgclose;
    this.pbProgress = pbProgress;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below, so attachToParent set
    // to true requires a non-null parent.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so on a break it identifies the child that was missing.
    int id;
    missingId: {
      // The cast runs before any lookup; a root that is not a FrameLayout throws
      // ClassCastException instead of the missing-view error.
      FrameLayout dialogView = (FrameLayout) rootView;

      id = R.id.imgclose;
      ImageView imgclose = rootView.findViewById(id);
      if (imgclose == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      CircleProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ProgressDialogBinding((FrameLayout) rootView, dialogView, imgclose, pbProgress,
          tvMessage);
    }
    // The numeric id is turned into its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
