/*
 * Binds the alramandtotal layout under a LinearLayout root. Its parts are an included layout
 * wrapped in its own ItemFollowOthersBinding, a TabLayout and a ViewPager2. bind resolves the
 * three ids in order and throws a NullPointerException naming the first one that is missing.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valrovex.business.R;

public final class AlramandtotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view, and the included layout's children are reached
   * through it.
   */
  @NonNull
  public final ItemFollowOthersBinding includeAdd;

  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final ViewPager2 vpOrderViewpager;

  private AlramandtotalBinding(@NonNull LinearLayout rootView,
      @NonNull ItemFollowOthersBinding includeAdd, @NonNull TabLayout tlTab,
      @NonNull ViewPager2 vpOrderViewpager) {
    this.rootView = rootView;
    this.includeAdd = includeAdd;
    this.tlTab = tlTab;
    this.vpOrderViewpager = vpOrderViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlramandtotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlramandtotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done explicitly below and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.alramandtotal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlramandtotalBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.includeAdd;
      View includeAdd = ViewBindings.findChildViewById(rootView, id);
      if (includeAdd == null) {
        break missingId;
      }
      // The included root is wrapped before tl_tab is checked. Whatever
      // ItemFollowOthersBinding.bind does with that view therefore happens ahead of the tab and
      // pager lookups.
      ItemFollowOthersBinding binding_includeAdd = ItemFollowOthersBinding.bind(includeAdd);

      id = R.id.tl_tab;
      TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      // If both tl_tab and vp_order_viewpager are absent, only tl_tab is reported, because the
      // search stops at the first null.
      id = R.id.vp_order_viewpager;
      ViewPager2 vpOrderViewpager = ViewBindings.findChildViewById(rootView, id);
      if (vpOrderViewpager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise it throws ClassCastException.
      return new AlramandtotalBinding((LinearLayout) rootView, binding_includeAdd, tlTab,
          vpOrderViewpager);
    }
    // getResourceName turns the failing int id into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
