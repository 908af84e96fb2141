/*
 * Binds the tree of acitivity_bind_button_device_layout, a LinearLayout root holding a ViewPager2,
 * a TabLayout and a TitleBar, to final fields. inflate always inflates unattached, adds the root
 * to parent by hand when asked, and then calls bind. bind searches for each of the three children
 * in turn and either builds the binding or throws, naming the first child it could not find.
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

public final class AcitivityBindButtonDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind sets this field by casting the root, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout activitySetEnterOldMan;

  @NonNull
  public final ViewPager2 binViewPager;

  @NonNull
  public final TabLayout bindTabType;

  @NonNull
  public final TitleBar titlebar;

  private AcitivityBindButtonDeviceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySetEnterOldMan, @NonNull ViewPager2 binViewPager,
      @NonNull TabLayout bindTabType, @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.activitySetEnterOldMan = activitySetEnterOldMan;
    this.binViewPager = binViewPager;
    this.bindTabType = bindTabType;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivityBindButtonDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityBindButtonDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.acitivity_bind_button_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivityBindButtonDeviceLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // id tracks the latest lookup. For example, if binViewPager is found but bindTabType is not,
    // the error names bindTabType, and titlebar is never searched.
    missingId: {
      // The root is cast rather than looked up, because the lookups below search only its
      // descendants. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout activitySetEnterOldMan = (LinearLayout) rootView;

      id = R.id.binViewPager;
      ViewPager2 binViewPager = ViewBindings.findChildViewById(rootView, id);
      if (binViewPager == null) {
        break missingId;
      }

      id = R.id.bindTabType;
      TabLayout bindTabType = ViewBindings.findChildViewById(rootView, id);
      if (bindTabType == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new AcitivityBindButtonDeviceLayoutBinding((LinearLayout) rootView,
          activitySetEnterOldMan, binViewPager, bindTabType, titlebar);
    }
    // The message carries the resource name, not the numeric id. An id unknown to the resources
    // would make getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
