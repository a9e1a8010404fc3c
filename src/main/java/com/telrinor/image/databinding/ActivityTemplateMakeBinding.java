/*
 * Binds the template-making layout: a RelativeLayout root holding a TemplateFrameLayout, cover
 * views, a background image, a bottom LinearLayout, a TabLayout from the app's own widget package
 * and a ViewPager. inflate builds the tree from activity_template_make, optionally attaches it,
 * and passes the root to bind. bind looks up nine IDs in order and throws with the first missing
 * one's name. Only if all nine are found does it cast the root and hand every view to the private
 * constructor.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrinor.image.R;
import com.telrinor.image.widget.TemplateFrameLayout;
import com.telrinor.image.widget.tab.TabLayout;

public final class ActivityTemplateMakeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TemplateFrameLayout, so callers reach that class's own methods without casting.
   */
  @NonNull
  public final TemplateFrameLayout flContent;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCoverLeftBottom;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlCover;

  /**
   * This is the TabLayout from com.telrinor.image.widget.tab, as the import shows, not a library
   * tab class.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCover;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order must match the call at the end of bind; flCover and rlCover, and ivBg and
   * ivCoverLeftBottom, share types, so a swap between them would compile silently.
   */
  private ActivityTemplateMakeBinding(@NonNull RelativeLayout rootView,
      @NonNull TemplateFrameLayout flContent, @NonNull FrameLayout flCover, @NonNull ImageView ivBg,
      @NonNull ImageView ivCoverLeftBottom, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout rlCover, @NonNull TabLayout tabLayout, @NonNull TextView tvCover,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.flCover = flCover;
    this.ivBg = ivBg;
    this.ivCoverLeftBottom = ivCoverLeftBottom;
    this.llBottom = llBottom;
    this.rlCover = rlCover;
    this.tabLayout = tabLayout;
    this.tvCover = tvCover;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateMakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root; addView below attaches it when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_template_make, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateMakeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each failed lookup breaks with id still set to the failed ID; the nine checks run in a fixed
    // order, so the first absent view in that order is the one reported.
    missingId: {
      id = R.id.fl_content;
      // The declared type drives the cast at assignment, so a plain FrameLayout under fl_content
      // fails with ClassCastException rather than the missing-ID message.
      TemplateFrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      FrameLayout flCover = rootView.findViewById(id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover_left_bottom;
      ImageView ivCoverLeftBottom = rootView.findViewById(id);
      if (ivCoverLeftBottom == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_cover;
      RelativeLayout rlCover = rootView.findViewById(id);
      if (rlCover == null) {
        break missingId;
      }

      // IDs are used exactly as declared, camel-case ones included; a renamed ID in the layout
      // breaks this lookup.
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_cover;
      TextView tvCover = rootView.findViewById(id);
      if (tvCover == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; only after all nine lookups succeed is the cast
      // attempted.
      return new ActivityTemplateMakeBinding((RelativeLayout) rootView, flContent, flCover, ivBg,
          ivCoverLeftBottom, llBottom, rlCover, tabLayout, tvCover, viewPager);
    }
    // For example, if rl_cover and viewPager are both absent, the sixth check breaks first, so the
    // message names rl_cover and viewPager is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
