/*
 * Binds the detail layout, which holds one DeviceWorkModeView and a title bar under a LinearLayout
 * root. The inflate overloads end in bind, which looks up both children and throws if either is
 * absent.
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

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.business.base.view.DeviceWorkModeView;

public final class ActivityDeviceModeChangeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceWorkModeView normalView;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceModeChangeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceWorkModeView normalView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.normalView = normalView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceModeChangeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceModeChangeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and attaches only when attachToParent is true, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.activity_device_mode_change_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceModeChangeDetailBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // If normalView is missing, id stays R.id.normalView and the titleBar lookup never runs.
    missingId: {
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

      // The cast requires a LinearLayout root, so any other root type throws ClassCastException.
      return new ActivityDeviceModeChangeDetailBinding((LinearLayout) rootView, normalView,
          titleBar);
    }
    // Resolves the missing ID to its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
