/*
 * Binds the customer service screen: a LinearLayout root holding two FrameLayouts, a
 * NestedScrollView named scroll and three TextViews. The scroll view is a child found by id, not
 * the root, so the root type stays LinearLayout. bind resolves all six children in declaration
 * order and throws on the first absent one, so every field of a returned instance is non-null.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;

public final class ActivityCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flGsgw;

  @NonNull
  public final FrameLayout flGzh;

  @NonNull
  public final TextView gotoQQ;

  /**
   * A scrolling child inside the root, reached through the id scroll.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvQQ;

  private ActivityCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flGsgw, @NonNull FrameLayout flGzh, @NonNull TextView gotoQQ,
      @NonNull NestedScrollView scroll, @NonNull TextView tvEmail, @NonNull TextView tvQQ) {
    this.rootView = rootView;
    this.flGsgw = flGsgw;
    this.flGzh = flGzh;
    this.gotoQQ = gotoQQ;
    this.scroll = scroll;
    this.tvEmail = tvEmail;
    this.tvQQ = tvQQ;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root, which is then added by hand
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerServiceBinding bind(@NonNull View rootView) {
    // id records the lookup in progress so the failure path can name the missing view.
    int id;
    // Six lookups in a fixed order; for example, if fl_gsgw and fl_gzh are found but goto_QQ is
    // not, the block ends there and the exception names goto_QQ.
    missingId: {
      id = R.id.fl_gsgw;
      FrameLayout flGsgw = rootView.findViewById(id);
      if (flGsgw == null) {
        break missingId;
      }

      id = R.id.fl_gzh;
      FrameLayout flGzh = rootView.findViewById(id);
      if (flGzh == null) {
        break missingId;
      }

      // Resource ids are matched as written, mixed case included, so goto_QQ and tv_QQ must keep
      // that exact spelling in the layout.
      id = R.id.goto_QQ;
      TextView gotoQQ = rootView.findViewById(id);
      if (gotoQQ == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_QQ;
      TextView tvQQ = rootView.findViewById(id);
      if (tvQQ == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a LinearLayout for the cast.
      return new ActivityCustomerServiceBinding((LinearLayout) rootView, flGsgw, flGzh, gotoQQ,
          scroll, tvEmail, tvQQ);
    }
    // getResourceName gives the readable name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
