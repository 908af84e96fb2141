/*
 * Binds the device work-mode change layout: a title bar, three DeviceWorkModeView children and a
 * commit button, under a LinearLayout root. The inflate overloads build the tree and then call
 * bind, which resolves each child by ID and fails fast on the first one missing. getRoot returns
 * the root.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.business.base.view.DeviceWorkModeView;

public final class ActivityDeviceModeChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final DeviceWorkModeView longTimeView;

  @NonNull
  public final DeviceWorkModeView longlongTimeView;

  @NonNull
  public final DeviceWorkModeView normalView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Reached only from bind once all five lookups have succeeded, so every argument is non-null.
   */
  private ActivityDeviceModeChangeBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull DeviceWorkModeView longTimeView, @NonNull DeviceWorkModeView longlongTimeView,
      @NonNull DeviceWorkModeView normalView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.longTimeView = longTimeView;
    this.longlongTimeView = longlongTimeView;
    this.normalView = normalView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceModeChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceModeChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so attachment happens only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_device_mode_change, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceModeChangeBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in a fixed order, btn_commit first and titleBar last, so when several views are
    // missing only the first in this order is reported.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.longTimeView;
      DeviceWorkModeView longTimeView = ViewBindings.findChildViewById(rootView, id);
      if (longTimeView == null) {
        break missingId;
      }

      id = R.id.longlongTimeView;
      DeviceWorkModeView longlongTimeView = ViewBindings.findChildViewById(rootView, id);
      if (longlongTimeView == null) {
        break missingId;
      }

      id = R.id.normalView;
      DeviceWorkModeView normalView = ViewBindings.findChildViewById(rootView, id);
      if (normalView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a root of another type throws ClassCastException
      // here rather than the missing-view error.
      return new ActivityDeviceModeChangeBinding((LinearLayout) rootView, btnCommit, longTimeView,
          longlongTimeView, normalView, titleBar);
    }
    // id holds the ID of the lookup that broke the block, and its resource name is turned into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
