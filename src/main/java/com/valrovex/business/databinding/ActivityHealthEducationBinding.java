/*
 * Binds the health-education layout: a TabLayout, a ViewPager2 and an included sub-layout that is
 * exposed as its own nested binding, not as a raw view. inflate builds the tree and calls bind,
 * which checks each part in order and throws naming the first missing id.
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

public final class ActivityHealthEducationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included layout; its views are reached through this object's own
   * fields.
   */
  @NonNull
  public final ItemFollowOthersBinding includeAdd;

  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final ViewPager2 vpOrderViewpager;

  private ActivityHealthEducationBinding(@NonNull LinearLayout rootView,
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
  public static ActivityHealthEducationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_health_education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthEducationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeAdd;
      // The include is first found as a plain View so that an absent include is reported under
      // includeAdd's id; only then does ItemFollowOthersBinding.bind run, and anything it throws
      // propagates unchanged rather than through this method's message.
      View includeAdd = ViewBindings.findChildViewById(rootView, id);
      if (includeAdd == null) {
        break missingId;
      }
      ItemFollowOthersBinding binding_includeAdd = ItemFollowOthersBinding.bind(includeAdd);

      id = R.id.tl_tab;
      TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.vp_order_viewpager;
      ViewPager2 vpOrderViewpager = ViewBindings.findChildViewById(rootView, id);
      if (vpOrderViewpager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have succeeded.
      return new ActivityHealthEducationBinding((LinearLayout) rootView, binding_includeAdd, tlTab,
          vpOrderViewpager);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
