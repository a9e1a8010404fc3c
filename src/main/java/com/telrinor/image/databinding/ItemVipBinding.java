/*
 * Inflates item_vip and holds typed references to the ivHot image, a LinearLayout, an inner
 * RelativeLayout and six text views. The inflated root is kept in rootLayout and returned by
 * getRoot, while the public field rootView comes from a separate lookup by the id rootView. bind
 * searches all nine ids in field order and stops at the first missing one. It reports that id's
 * resource name, so a returned binding has every field non-null.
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
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;

public final class ItemVipBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; it is a different field from the public rootView below.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final LinearLayout llv;

  /**
   * Found by findViewById with R.id.rootView, which checks the root itself before its descendants.
   * It is the root only if the root carries that id.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyMu;

  @NonNull
  public final TextView tvMoneyYear;

  @NonNull
  public final TextView tvNowPrice;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeName;

  private ItemVipBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView ivHot,
      @NonNull LinearLayout llv, @NonNull RelativeLayout rootView, @NonNull TextView tvMoney,
      @NonNull TextView tvMoneyMu, @NonNull TextView tvMoneyYear, @NonNull TextView tvNowPrice,
      @NonNull TextView tvType, @NonNull TextView tvTypeName) {
    this.rootLayout = rootLayout;
    this.ivHot = ivHot;
    this.llv = llv;
    this.rootView = rootView;
    this.tvMoney = tvMoney;
    this.tvMoneyMu = tvMoneyMu;
    this.tvMoneyYear = tvMoneyYear;
    this.tvNowPrice = tvNowPrice;
    this.tvType = tvType;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the parent only provides layout params. The addView below attaches when
    // requested and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivHot;
      ImageView ivHot = rootView.findViewById(id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.llv;
      LinearLayout llv = rootView.findViewById(id);
      if (llv == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootView2 because the parameter already uses rootView; this value becomes the public
      // rootView field.
      RelativeLayout rootView2 = rootView.findViewById(id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvMoneyMu;
      TextView tvMoneyMu = rootView.findViewById(id);
      if (tvMoneyMu == null) {
        break missingId;
      }

      id = R.id.tvMoneyYear;
      TextView tvMoneyYear = rootView.findViewById(id);
      if (tvMoneyYear == null) {
        break missingId;
      }

      id = R.id.tvNowPrice;
      TextView tvNowPrice = rootView.findViewById(id);
      if (tvNowPrice == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvTypeName;
      TextView tvTypeName = rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Arguments follow field order: the cast root first, then the nine looked-up views. A root
      // that is not a RelativeLayout throws ClassCastException.
      return new ItemVipBinding((RelativeLayout) rootView, ivHot, llv, rootView2, tvMoney, tvMoneyMu,
          tvMoneyYear, tvNowPrice, tvType, tvTypeName);
    }
    // Example: if only tvMoneyYear is missing, the five earlier lookups succeed and tvNowPrice and
    // later are never searched. The message then names tvMoneyYear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
