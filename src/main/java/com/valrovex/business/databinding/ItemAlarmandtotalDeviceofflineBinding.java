/*
 * Binds the largest of these LinearLayout-rooted layouts: ten child views found by ID, plus the
 * root itself, stored a second time as llLinerLayout. inflate produces the tree and always ends in
 * bind. bind runs the lookups in fixed order and builds the object only if all of them succeed;
 * otherwise it throws, naming the first missing ID. The constructor takes eleven views after the
 * root, in the same order the fields are declared.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.view.JustifyTextView;
import com.valrovex.business.R;

public final class ItemAlarmandtotalDeviceofflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceLocation;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView devicePower;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View line;

  /**
   * The same object as rootView, because bind assigns the cast root to it rather than looking up a
   * child.
   */
  @NonNull
  public final LinearLayout llLinerLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final JustifyTextView showLowPowerTips;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView unreadnum;

  /**
   * Parameter order must match the argument order in bind. Swapping two views of the same type
   * here would compile but wire the wrong views.
   */
  private ItemAlarmandtotalDeviceofflineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceLocation, @NonNull TextView deviceName,
      @NonNull TextView devicePower, @NonNull ImageView image, @NonNull View line,
      @NonNull LinearLayout llLinerLayout, @NonNull TextView name,
      @NonNull JustifyTextView showLowPowerTips, @NonNull TextView time, @NonNull TextView tip,
      @NonNull TextView unreadnum) {
    this.rootView = rootView;
    this.deviceLocation = deviceLocation;
    this.deviceName = deviceName;
    this.devicePower = devicePower;
    this.image = image;
    this.line = line;
    this.llLinerLayout = llLinerLayout;
    this.name = name;
    this.showLowPowerTips = showLowPowerTips;
    this.time = time;
    this.tip = tip;
    this.unreadnum = unreadnum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmandtotalDeviceofflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmandtotalDeviceofflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies LayoutParams only. Adding the view is left to the check below.
    View root = inflater.inflate(R.layout.item_alarmandtotal_deviceoffline, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmandtotalDeviceofflineBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // Every lookup shares this block. A null result breaks out with id still holding the ID just
    // searched, which the code after the block reports.
    missingId: {
      id = R.id.device_location;
      TextView deviceLocation = ViewBindings.findChildViewById(rootView, id);
      if (deviceLocation == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_power;
      TextView devicePower = ViewBindings.findChildViewById(rootView, id);
      if (devicePower == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // No lookup happens here, and id keeps its value from the previous step. If the root is not
      // a LinearLayout, this cast throws ClassCastException before the name lookup, instead of
      // going through the missing-ID path.
      LinearLayout llLinerLayout = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.show_low_power_tips;
      JustifyTextView showLowPowerTips = ViewBindings.findChildViewById(rootView, id);
      if (showLowPowerTips == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.unreadnum;
      TextView unreadnum = ViewBindings.findChildViewById(rootView, id);
      if (unreadnum == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root is passed both as rootView and as
      // llLinerLayout.
      return new ItemAlarmandtotalDeviceofflineBinding((LinearLayout) rootView, deviceLocation,
          deviceName, devicePower, image, line, llLinerLayout, name, showLowPowerTips, time, tip,
          unreadnum);
    }
    // For example, if tip and unreadnum are both missing, the tip lookup breaks first, so the
    // exception names tip's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
