/*
 * Holds the views of item_phone_device_layout, whose root is a ConstraintLayout. inflate builds
 * the tree and passes the root to bind. bind looks up four children by id: a plain View, an
 * ImageView and two TextViews. bind returns them in one object or throws, naming the first one it
 * could not find.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemPhoneDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageView deviceView;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvSettting;

  /**
   * The constructor is private, so every instance comes through bind with all four children
   * already found.
   */
  private ItemPhoneDeviceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull ImageView deviceView, @NonNull TextView tvDes,
      @NonNull TextView tvSettting) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.deviceView = deviceView;
    this.tvDes = tvDes;
    this.tvSettting = tvSettting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and its layout_* attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent true with a null parent makes the
    // addView below throw.
    View root = inflater.inflate(R.layout.item_phone_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneDeviceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bottomView, deviceView, tvDes, tvSettting. A null at any step
    // breaks out with id naming that view, and the remaining lookups are skipped.
    missingId: {
      id = R.id.bottomView;
      // bottomView is requested as a plain View, so any widget type carrying this id is accepted.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.deviceView;
      ImageView deviceView = ViewBindings.findChildViewById(rootView, id);
      if (deviceView == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvSettting;
      TextView tvSettting = ViewBindings.findChildViewById(rootView, id);
      if (tvSettting == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of any other type
      // throws ClassCastException here.
      return new ItemPhoneDeviceLayoutBinding((ConstraintLayout) rootView, bottomView, deviceView,
          tvDes, tvSettting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
