/*
 * Gives typed access to the foot_area_edit layout: a LinearLayout root holding one
 * DeviceBarrierPositionView. Inflation passes the root to bind, which either finds that child and
 * builds the binding or throws.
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

import com.valrovex.business.R;
import com.valrovex.business.tcSetUp.view.DeviceBarrierPositionView;

public final class FootAreaEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceBarrierPositionView deviceView;

  private FootAreaEditBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceBarrierPositionView deviceView) {
    this.rootView = rootView;
    this.deviceView = deviceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootAreaEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootAreaEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the layout's root for bind. parent is used only for
    // layout params, and addView below needs it to be non-null.
    View root = inflater.inflate(R.layout.foot_area_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootAreaEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single required child, the only id that can reach the error path is R.id.device_view.
    missingId: {
      id = R.id.device_view;
      DeviceBarrierPositionView deviceView = ViewBindings.findChildViewById(rootView, id);
      if (deviceView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FootAreaEditBinding((LinearLayout) rootView, deviceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
