/*
 * Inflates or wraps the login and register layout and holds typed references to its root, tab
 * strip and pager. Both inflate overloads end in bind. bind looks up each view by ID in a fixed
 * order and throws on the first one it cannot find, naming its resource. Callers then use tlTab
 * and viewpager directly.
 */
package com.valrovex.loginmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.valrovex.loginmodule.R;

/**
 * View binding for the login and register layout: the tab strip and the pager under it. Both
 * views are required.
 */
public final class ActivityLoginAndRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final ViewPager viewpager;

  private ActivityLoginAndRegisterBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tlTab,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.tlTab = tlTab;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginAndRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginAndRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToParent false lets the root's layout params come from
    // the parent, and the attach itself is the addView below. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_login_and_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginAndRegisterBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: a missing view breaks out while id still holds its ID, so the code after
    // the block can name it. For example, if tl_tab is found but viewpager is not, the message
    // names viewpager.
    missingId: {
      id = R.id.tl_tab;
      TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root of the layout must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityLoginAndRegisterBinding((LinearLayout) rootView, tlTab, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
