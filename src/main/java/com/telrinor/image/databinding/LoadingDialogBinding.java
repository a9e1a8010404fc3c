/*
 * Binds the loading dialog layout to typed view fields. inflate builds the view tree and hands its
 * root to bind, which looks up each required child by id and creates the binding only if every
 * lookup succeeds. The root view also serves as progressDialogRoot, so the layout's root must be a
 * LinearLayout or the cast throws ClassCastException. A missing child is reported by a
 * NullPointerException that names its resource.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;

import pl.droidsonroids.gif.GifImageView;

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView loadingGif;

  @NonNull
  public final TextView progressDialogMsg;

  /**
   * Holds the same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout progressDialogRoot;

  private LoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull GifImageView loadingGif,
      @NonNull TextView progressDialogMsg, @NonNull LinearLayout progressDialogRoot) {
    this.rootView = rootView;
    this.loadingGif = loadingGif;
    this.progressDialogMsg = progressDialogMsg;
    this.progressDialogRoot = progressDialogRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params suited to it, while attaching is done by hand
    // below; attachToParent set to true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break out of the labelled block
    // it names the view that was not found.
    int id;
    missingId: {
      id = R.id.loading_gif;
      GifImageView loadingGif = rootView.findViewById(id);
      if (loadingGif == null) {
        break missingId;
      }

      id = R.id.progress_dialog_msg;
      TextView progressDialogMsg = rootView.findViewById(id);
      if (progressDialogMsg == null) {
        break missingId;
      }

      LinearLayout progressDialogRoot = (LinearLayout) rootView;

      return new LoadingDialogBinding((LinearLayout) rootView, loadingGif, progressDialogMsg,
          progressDialogRoot);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
