/*
 * Typed view binding for the home layout. bind finds two before/after comparison views and two
 * RecyclerViews under a NestedScrollView root and keeps them as non-null fields; the inflate
 * overloads build the layout and then call bind. Any absent view makes bind throw, naming the
 * first missing ID in the order color, repair, effect list, tool list.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvinia.views.beforeafter.MyBeforeAfter;
import com.telrinor.image.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MyBeforeAfter bfColor;

  @NonNull
  public final MyBeforeAfter bfXiufu;

  @NonNull
  public final RecyclerView rvEffect;

  @NonNull
  public final RecyclerView rvTool;

  private FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull MyBeforeAfter bfColor,
      @NonNull MyBeforeAfter bfXiufu, @NonNull RecyclerView rvEffect, @NonNull RecyclerView rvTool) {
    this.rootView = rootView;
    this.bfColor = bfColor;
    this.bfXiufu = bfXiufu;
    this.rvEffect = rvEffect;
    this.rvTool = rvTool;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards when asked, so bind always receives the
    // scroll-view root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookups run in order, and the first null breaks out with id unchanged. For example, if
    // rv_effect is absent, both comparison views are found, id stays R.id.rv_effect, and the
    // exception names that resource.
    missingId: {
      id = R.id.bf_color;
      MyBeforeAfter bfColor = rootView.findViewById(id);
      if (bfColor == null) {
        break missingId;
      }

      id = R.id.bf_xiufu;
      MyBeforeAfter bfXiufu = rootView.findViewById(id);
      if (bfXiufu == null) {
        break missingId;
      }

      id = R.id.rv_effect;
      RecyclerView rvEffect = rootView.findViewById(id);
      if (rvEffect == null) {
        break missingId;
      }

      id = R.id.rv_tool;
      RecyclerView rvTool = rootView.findViewById(id);
      if (rvTool == null) {
        break missingId;
      }

      // The cast requires the bound view to be a NestedScrollView.
      return new FragmentHomeBinding((NestedScrollView) rootView, bfColor, bfXiufu, rvEffect,
          rvTool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
