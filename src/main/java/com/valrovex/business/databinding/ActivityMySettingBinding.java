/*
 * Gives typed access to the views of the activity_my_setting layout, in the same steps as the
 * profile binding: inflate, optional attach to a parent, then bind. bind looks up each child by
 * id, in the order written, and either builds the binding from every view or throws for the first
 * id it cannot find. The three setting rows are held as ConstraintLayout while the root must be a
 * LinearLayout.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

/**
 * A view binding for layout/activity_my_setting.xml.
 */
public final class ActivityMySettingBinding implements ViewBinding {
  /**
   * Set once from the view passed to bind, which must be a LinearLayout or the cast in bind
   * throws.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ConstraintLayout, so the lookup in bind fails with ClassCastException if the view
   * with this id is of another type.
   */
  @NonNull
  public final ConstraintLayout llAlarmSetting;

  @NonNull
  public final ConstraintLayout llHomeDeviceSetting;

  @NonNull
  public final ConstraintLayout llWearDeviceSetting;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  /**
   * This is the androidx appcompat Toolbar; a platform android.widget.Toolbar with this id would
   * not match the type.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCenterTitle;

  private ActivityMySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout llAlarmSetting, @NonNull ConstraintLayout llHomeDeviceSetting,
      @NonNull ConstraintLayout llWearDeviceSetting, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull TextView title3, @NonNull Toolbar toolbar,
      @NonNull TextView tvCenterTitle) {
    this.rootView = rootView;
    this.llAlarmSetting = llAlarmSetting;
    this.llHomeDeviceSetting = llHomeDeviceSetting;
    this.llWearDeviceSetting = llWearDeviceSetting;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.toolbar = toolbar;
    this.tvCenterTitle = tvCenterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the root afterwards keeps root as the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_my_setting, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each check that fails breaks out here with id still set, so the message below names exactly
    // that view.
    missingId: {
      id = R.id.ll_alarm_setting;
      ConstraintLayout llAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmSetting == null) {
        break missingId;
      }

      id = R.id.llHomeDeviceSetting;
      ConstraintLayout llHomeDeviceSetting = ViewBindings.findChildViewById(rootView, id);
      if (llHomeDeviceSetting == null) {
        break missingId;
      }

      id = R.id.llWearDeviceSetting;
      ConstraintLayout llWearDeviceSetting = ViewBindings.findChildViewById(rootView, id);
      if (llWearDeviceSetting == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The Toolbar lookup happens after the three titles; if several views are missing, only the
      // first in this order is named.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      // Reached only when all eight views were found, so every field of the new binding is
      // non-null.
      return new ActivityMySettingBinding((LinearLayout) rootView, llAlarmSetting,
          llHomeDeviceSetting, llWearDeviceSetting, title1, title2, title3, toolbar, tvCenterTitle);
    }
    // Resolves the int id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
