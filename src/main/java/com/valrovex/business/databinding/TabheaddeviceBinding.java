/*
 * Binds the tabheaddevice layout, whose LinearLayout root holds four text views, with each kept as
 * a final field. Both inflate overloads end in bind, which checks the children in the order
 * item_position, macAddress, strength, tv_power_title. It throws a NullPointerException naming the
 * first one that is absent; otherwise the constructor stores all four along with the root.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class TabheaddeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemPosition;

  @NonNull
  public final TextView macAddress;

  @NonNull
  public final TextView strength;

  @NonNull
  public final TextView tvPowerTitle;

  private TabheaddeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView itemPosition,
      @NonNull TextView macAddress, @NonNull TextView strength, @NonNull TextView tvPowerTitle) {
    this.rootView = rootView;
    this.itemPosition = itemPosition;
    this.macAddress = macAddress;
    this.strength = strength;
    this.tvPowerTitle = tvPowerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabheaddeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the views with no parent, so the root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabheaddeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is separate below so the root is never
    // added twice.
    View root = inflater.inflate(R.layout.tabheaddevice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabheaddeviceBinding bind(@NonNull View rootView) {
    // The first missing child breaks out, leaving its id for the error below.
    int id;
    missingId: {
      // The fixed order decides the reported id; with strength and tv_power_title both missing,
      // strength is named.
      id = R.id.item_position;
      TextView itemPosition = ViewBindings.findChildViewById(rootView, id);
      if (itemPosition == null) {
        break missingId;
      }

      id = R.id.macAddress;
      TextView macAddress = ViewBindings.findChildViewById(rootView, id);
      if (macAddress == null) {
        break missingId;
      }

      id = R.id.strength;
      TextView strength = ViewBindings.findChildViewById(rootView, id);
      if (strength == null) {
        break missingId;
      }

      id = R.id.tv_power_title;
      TextView tvPowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new TabheaddeviceBinding((LinearLayout) rootView, itemPosition, macAddress, strength,
          tvPowerTitle);
    }
    // The numeric id of the failed lookup is converted to its resource name so the error says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
