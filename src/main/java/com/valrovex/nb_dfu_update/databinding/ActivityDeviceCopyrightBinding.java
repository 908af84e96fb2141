/*
 * Binds the activity_device_copyright layout to typed fields. inflate creates the view tree and
 * passes it to bind, which checks the required child IDs in turn and either builds the binding or
 * throws. The root view fills two slots: the private root returned by getRoot and the public
 * activityDeviceUpdate field, which is taken from the root itself rather than looked up.
 */
package com.valrovex.nb_dfu_update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.nb_dfu_update.R;

/**
 * A view binding class for the layout file R.layout.activity_device_copyright.
 */
@SuppressWarnings("unused")
public final class ActivityDeviceCopyrightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityDeviceUpdate;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout llParent;

  private ActivityDeviceCopyrightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityDeviceUpdate, @NonNull ImageView back,
      @NonNull LinearLayout llParent) {
    this.rootView = rootView;
    this.activityDeviceUpdate = activityDeviceUpdate;
    this.back = back;
    this.llParent = llParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout's own root rather than the
    // parent, while parent still supplies layout params. The root is then added by hand when
    // requested, and passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_device_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceCopyrightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast does no lookup, so a root that is not a LinearLayout throws ClassCastException
      // here instead of the missing-view error.
      LinearLayout activityDeviceUpdate = (LinearLayout) rootView;

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      return new ActivityDeviceCopyrightBinding((LinearLayout) rootView, activityDeviceUpdate,
          back, llParent);
    }
    // Reached only by a break. id still holds the last ID tried, so the message names the first
    // missing view; for example, if back is found but ll_parent is absent, the message reports
    // ll_parent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
