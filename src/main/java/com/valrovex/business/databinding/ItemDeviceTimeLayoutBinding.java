/*
 * Binds item_device_time_layout, whose root is a ConstraintLayout, to six required children found
 * by id. The inflate overloads inflate the layout and optionally attach it, then call bind. bind
 * returns a binding only when all six lookups succeed; the first missing id ends it with a
 * NullPointerException naming that id. getRoot returns the ConstraintLayout, so callers get that
 * type without casting.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemDeviceTimeLayoutBinding implements ViewBinding {
  /**
   * The root as ConstraintLayout; bind casts to this type, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chooseTimeTv;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView elderName;

  /**
   * Declared as plain View, so a child of any widget class with this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llChooseTime;

  /**
   * Private; only bind constructs it, after every child has been checked for null.
   */
  private ItemDeviceTimeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseTimeTv, @NonNull ImageView deviceImage, @NonNull TextView deviceName,
      @NonNull TextView elderName, @NonNull View line, @NonNull LinearLayout llChooseTime) {
    this.rootView = rootView;
    this.chooseTimeTv = chooseTimeTv;
    this.deviceImage = deviceImage;
    this.deviceName = deviceName;
    this.elderName = elderName;
    this.line = line;
    this.llChooseTime = llChooseTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false; a non-null parent only shapes layout params, and addView below
    // attaches when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceTimeLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in field order; a null result breaks out with id naming the missing view.
    missingId: {
      id = R.id.chooseTimeTv;
      TextView chooseTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (chooseTimeTv == null) {
        break missingId;
      }

      id = R.id.deviceImage;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.elderName;
      TextView elderName = ViewBindings.findChildViewById(rootView, id);
      if (elderName == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llChooseTime;
      LinearLayout llChooseTime = ViewBindings.findChildViewById(rootView, id);
      if (llChooseTime == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after the six lookups, so a root of another type throws
      // ClassCastException rather than the missing-view message.
      return new ItemDeviceTimeLayoutBinding((ConstraintLayout) rootView, chooseTimeTv, deviceImage,
          deviceName, elderName, line, llChooseTime);
    }
    // The exception text carries the resource name, for example
    // com.valrovex.business:id/llChooseTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
