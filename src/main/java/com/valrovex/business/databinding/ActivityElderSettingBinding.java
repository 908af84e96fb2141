/*
 * View binding for the elder-setting layout. inflate creates the view tree, and bind looks up five
 * required child views by id, failing at once with the resource name of any missing id. It then
 * holds those views as final fields next to the LinearLayout root.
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
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityElderSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final LinearLayout llDataNormal;

  @NonNull
  public final TitleBar tiltebar;

  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final ViewPager2 vpOrderViewpager;

  private ActivityElderSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout empty,
      @NonNull LinearLayout llDataNormal, @NonNull TitleBar tiltebar, @NonNull TabLayout tlTab,
      @NonNull ViewPager2 vpOrderViewpager) {
    this.rootView = rootView;
    this.empty = empty;
    this.llDataNormal = llDataNormal;
    this.tiltebar = tiltebar;
    this.tlTab = tlTab;
    this.vpOrderViewpager = vpOrderViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflation always passes false and attaches afterwards, so bind sees the same tree either
    // way. attachToRoot true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_elder_setting, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElderSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is missing the break leaves id
    // naming it, and the message below reports that resource name.
    missingId: {
      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.ll_data_normal;
      LinearLayout llDataNormal = ViewBindings.findChildViewById(rootView, id);
      if (llDataNormal == null) {
        break missingId;
      }

      id = R.id.tiltebar;
      TitleBar tiltebar = ViewBindings.findChildViewById(rootView, id);
      if (tiltebar == null) {
        break missingId;
      }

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

      // The root must itself be a LinearLayout, and any other class throws ClassCastException
      // here.
      return new ActivityElderSettingBinding((LinearLayout) rootView, empty, llDataNormal, tiltebar,
          tlTab, vpOrderViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
