/*
 * Holds typed references to the views of the find-device-list layout, so callers do not repeat id
 * lookups. Both inflate overloads build the view tree from the layout resource and pass it to
 * bind. bind looks up each required child by id and throws at the first one that is absent. It can
 * also wrap a tree that was inflated elsewhere. The fields never change after construction.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityFindDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnFindDevice;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TitleBar titleBar;

  private ActivityFindDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnFindDevice, @NonNull LinearLayout llContainer,
      @NonNull RecyclerView rvData, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnFindDevice = btnFindDevice;
    this.llContainer = llContainer;
    this.rvData = rvData;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToParent is false lets the parent supply layout params, and
    // attaching stays up to this method; addView is called only when the flag asks for it.
    View root = inflater.inflate(R.layout.activity_find_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindDeviceListBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the missing view; e.g. if
    // btn_find_device and llContainer resolve but rv_data does not, id is left at R.id.rv_data and
    // titleBar is never searched.
    int id;
    missingId: {
      id = R.id.btn_find_device;
      MaterialButton btnFindDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnFindDevice == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityFindDeviceListBinding((LinearLayout) rootView, btnFindDevice, llContainer,
          rvData, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
