/*
 * Binds the VIP layout, a RelativeLayout root holding eighteen views, among them a Material
 * AppBarLayout, a NestedScrollView, a RecyclerView and several image and text views. inflate
 * builds the tree from activity_vip, optionally attaches it, and passes the root to bind. bind
 * looks up each ID in a fixed order, stops at the first absent one and throws with its resource
 * name; only a layout containing all eighteen yields an instance. Views are then reached through
 * public final fields and the root through getRoot.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.telrinor.image.R;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the Material AppBarLayout, so the layout must use that class or a subclass under
   * appBar.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout bb;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView imag1;

  @NonNull
  public final ImageView imag2;

  @NonNull
  public final ImageView ivAli;

  @NonNull
  public final ImageView ivWx;

  /**
   * Despite the ll prefix this field is a RelativeLayout; the field type, not the name, decides
   * what the lookup casts to.
   */
  @NonNull
  public final RelativeLayout llAliPay;

  /**
   * Also a RelativeLayout, like llAliPay; the two are looked up separately and both must exist.
   */
  @NonNull
  public final RelativeLayout llWxPay;

  /**
   * Only the reference is kept; nothing here sets scrolling behaviour.
   */
  @NonNull
  public final NestedScrollView nesl;

  /**
   * Only the view is bound; no adapter or layout manager is set in this class, so callers must
   * supply them before it shows items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A RelativeLayout view under the ID title, not a text value.
   */
  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvJian;

  /**
   * tvPay is one of four TextViews; like the others it is only looked up here, with no text or
   * listener set.
   */
  @NonNull
  public final TextView tvPay;

  @NonNull
  public final ImageView v1;

  /**
   * Parameter order must match the call at the end of bind; many neighbours share a type, such as
   * the ImageViews imag1, imag2, ivAli and ivWx, so a swap would compile and cross fields
   * silently.
   */
  private ActivityVipBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout bb, @NonNull ImageView btnLeft, @NonNull ImageView imag1,
      @NonNull ImageView imag2, @NonNull ImageView ivAli, @NonNull ImageView ivWx,
      @NonNull RelativeLayout llAliPay, @NonNull RelativeLayout llWxPay,
      @NonNull NestedScrollView nesl, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout title, @NonNull ImageView topBg, @NonNull TextView tvComment,
      @NonNull TextView tvDetail, @NonNull TextView tvJian, @NonNull TextView tvPay,
      @NonNull ImageView v1) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bb = bb;
    this.btnLeft = btnLeft;
    this.imag1 = imag1;
    this.imag2 = imag2;
    this.ivAli = ivAli;
    this.ivWx = ivWx;
    this.llAliPay = llAliPay;
    this.llWxPay = llWxPay;
    this.nesl = nesl;
    this.recyclerView = recyclerView;
    this.title = title;
    this.topBg = topBg;
    this.tvComment = tvComment;
    this.tvDetail = tvDetail;
    this.tvJian = tvJian;
    this.tvPay = tvPay;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root; attaching, when requested, happens through
    // addView afterwards.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Any failed lookup breaks out with id still holding the failed ID, skipping the remaining
    // lookups and the constructor.
    missingId: {
      id = R.id.appBar;
      // The assignment casts to AppBarLayout, so a different view type under appBar throws
      // ClassCastException instead of the missing-ID message.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bb;
      LinearLayout bb = rootView.findViewById(id);
      if (bb == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      ImageView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.imag1;
      ImageView imag1 = rootView.findViewById(id);
      if (imag1 == null) {
        break missingId;
      }

      id = R.id.imag2;
      ImageView imag2 = rootView.findViewById(id);
      if (imag2 == null) {
        break missingId;
      }

      id = R.id.ivAli;
      ImageView ivAli = rootView.findViewById(id);
      if (ivAli == null) {
        break missingId;
      }

      id = R.id.ivWx;
      ImageView ivWx = rootView.findViewById(id);
      if (ivWx == null) {
        break missingId;
      }

      // llAliPay and llWxPay are cast to RelativeLayout here, so the layout must declare them as
      // RelativeLayout or a subclass.
      id = R.id.llAliPay;
      RelativeLayout llAliPay = rootView.findViewById(id);
      if (llAliPay == null) {
        break missingId;
      }

      id = R.id.llWxPay;
      RelativeLayout llWxPay = rootView.findViewById(id);
      if (llWxPay == null) {
        break missingId;
      }

      id = R.id.nesl;
      NestedScrollView nesl = rootView.findViewById(id);
      if (nesl == null) {
        break missingId;
      }

      // A missing recyclerView ID is reported only if every earlier view in this sequence was
      // found.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // findViewById searches the whole tree under the root, so title may be nested anywhere below
      // it.
      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBg;
      ImageView topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvJian;
      TextView tvJian = rootView.findViewById(id);
      if (tvJian == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.v1;
      ImageView v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast runs only after all eighteen lookups pass.
      return new ActivityVipBinding((RelativeLayout) rootView, appBar, bb, btnLeft, imag1, imag2,
          ivAli, ivWx, llAliPay, llWxPay, nesl, recyclerView, title, topBg, tvComment, tvDetail,
          tvJian, tvPay, v1);
    }
    // For example, if only tvPay is absent, seventeen checks would pass except tvPay's, the break
    // skips v1's lookup, and the message names tvPay's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
