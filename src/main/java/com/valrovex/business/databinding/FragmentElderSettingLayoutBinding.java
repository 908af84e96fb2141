/*
 * Binds the inflated elder-settings layout to typed view references. The static inflate methods
 * build the view tree and pass it to bind. bind looks up each required child by resource id in a
 * fixed order and hands them all to the private constructor, which stores them in public final
 * fields. The root doubles as the content scroll view, so rootView and llContent hold the same
 * NestedScrollView. The first absent id stops the search and is reported by name in a
 * NullPointerException, so a binding instance exists only when every listed view was found.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing the concrete layout
 * type; the object keeps no state beyond the view references captured at bind time.
 */
public final class FragmentElderSettingLayoutBinding implements ViewBinding {
  /**
   * Backing value for getRoot; it is the same object as llContent because bind derives both from
   * the single root argument.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Although this is the layout root, it is also exposed as a field, so code that scrolls the page
   * can use this field or getRoot interchangeably.
   */
  @NonNull
  public final NestedScrollView llContent;

  /**
   * The only ConstraintLayout looked up here; findChildViewById's generic result is assigned to
   * this type, so a view of another class under this id raises ClassCastException at bind time.
   */
  @NonNull
  public final ConstraintLayout llDeviceTimeSet;

  @NonNull
  public final LinearLayout llDeviceWorkModeSettting;

  @NonNull
  public final LinearLayout llFenceMapSetting;

  @NonNull
  public final LinearLayout llHeartAbnormal;

  @NonNull
  public final LinearLayout llHeartAbnormal1;

  @NonNull
  public final LinearLayout llHeartSensitive;

  @NonNull
  public final LinearLayout llLongTimeSetting;

  @NonNull
  public final LinearLayout llMedicineReminder;

  @NonNull
  public final LinearLayout llPressTimekeeper;

  @NonNull
  public final LinearLayout llSettingFallSensitive;

  @NonNull
  public final LinearLayout llSettingLeaveHome;

  @NonNull
  public final LinearLayout llSettingWatchPress;

  @NonNull
  public final LinearLayout llSettingWatchTemperature;

  @NonNull
  public final LinearLayout llSleepRemind;

  @NonNull
  public final LinearLayout lltimekeeper;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView tvBloodMeasure;

  @NonNull
  public final TextView tvDeviceWorkModeSetting;

  @NonNull
  public final TextView tvFallSensitive;

  @NonNull
  public final TextView tvHeartAbnormal;

  @NonNull
  public final TextView tvHeartRemind;

  @NonNull
  public final TextView tvHeartSensitive;

  @NonNull
  public final TextView tvLeaveHome;

  @NonNull
  public final TextView tvLongTime;

  @NonNull
  public final TextView tvMedicineReminder;

  @NonNull
  public final TextView tvPresstimekeeper;

  @NonNull
  public final TextView tvSettingDeviceTime;

  @NonNull
  public final TextView tvSleepRemind;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvtimekeeper;

  /**
   * Private, so instances come only from bind, which has already rejected every null before
   * calling. The argument order in bind must match this parameter list exactly, because many
   * parameters share a type and a swap would still compile.
   */
  private FragmentElderSettingLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView llContent, @NonNull ConstraintLayout llDeviceTimeSet,
      @NonNull LinearLayout llDeviceWorkModeSettting, @NonNull LinearLayout llFenceMapSetting,
      @NonNull LinearLayout llHeartAbnormal, @NonNull LinearLayout llHeartAbnormal1,
      @NonNull LinearLayout llHeartSensitive, @NonNull LinearLayout llLongTimeSetting,
      @NonNull LinearLayout llMedicineReminder, @NonNull LinearLayout llPressTimekeeper,
      @NonNull LinearLayout llSettingFallSensitive, @NonNull LinearLayout llSettingLeaveHome,
      @NonNull LinearLayout llSettingWatchPress, @NonNull LinearLayout llSettingWatchTemperature,
      @NonNull LinearLayout llSleepRemind, @NonNull LinearLayout lltimekeeper,
      @NonNull TextView title2, @NonNull TextView tvBloodMeasure,
      @NonNull TextView tvDeviceWorkModeSetting, @NonNull TextView tvFallSensitive,
      @NonNull TextView tvHeartAbnormal, @NonNull TextView tvHeartRemind,
      @NonNull TextView tvHeartSensitive, @NonNull TextView tvLeaveHome,
      @NonNull TextView tvLongTime, @NonNull TextView tvMedicineReminder,
      @NonNull TextView tvPresstimekeeper, @NonNull TextView tvSettingDeviceTime,
      @NonNull TextView tvSleepRemind, @NonNull TextView tvTemperature,
      @NonNull TextView tvtimekeeper) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llDeviceTimeSet = llDeviceTimeSet;
    this.llDeviceWorkModeSettting = llDeviceWorkModeSettting;
    this.llFenceMapSetting = llFenceMapSetting;
    this.llHeartAbnormal = llHeartAbnormal;
    this.llHeartAbnormal1 = llHeartAbnormal1;
    this.llHeartSensitive = llHeartSensitive;
    this.llLongTimeSetting = llLongTimeSetting;
    this.llMedicineReminder = llMedicineReminder;
    this.llPressTimekeeper = llPressTimekeeper;
    this.llSettingFallSensitive = llSettingFallSensitive;
    this.llSettingLeaveHome = llSettingLeaveHome;
    this.llSettingWatchPress = llSettingWatchPress;
    this.llSettingWatchTemperature = llSettingWatchTemperature;
    this.llSleepRemind = llSleepRemind;
    this.lltimekeeper = lltimekeeper;
    this.title2 = title2;
    this.tvBloodMeasure = tvBloodMeasure;
    this.tvDeviceWorkModeSetting = tvDeviceWorkModeSetting;
    this.tvFallSensitive = tvFallSensitive;
    this.tvHeartAbnormal = tvHeartAbnormal;
    this.tvHeartRemind = tvHeartRemind;
    this.tvHeartSensitive = tvHeartSensitive;
    this.tvLeaveHome = tvLeaveHome;
    this.tvLongTime = tvLongTime;
    this.tvMedicineReminder = tvMedicineReminder;
    this.tvPresstimekeeper = tvPresstimekeeper;
    this.tvSettingDeviceTime = tvSettingDeviceTime;
    this.tvSleepRemind = tvSleepRemind;
    this.tvTemperature = tvTemperature;
    this.tvtimekeeper = tvtimekeeper;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout params declared on the layout's root element are not resolved
   * against any parent; suited to callers that attach getRoot themselves.
   */
  @NonNull
  public static FragmentElderSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElderSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that LayoutInflater returns the layout's own
    // root rather than the parent, which bind needs for its lookups and casts. The parent is still
    // passed so the root's layout params are generated for that parent type.
    View root = inflater.inflate(R.layout.fragment_elder_setting_layout, parent, false);
    // Attaching happens by hand after inflation, so a caller passing true must also pass a
    // non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a lookup fails, the NullPointerException from bind arrives after the root may already
    // have been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout, not only one created by inflate. The root
   * argument must be a NestedScrollView, or the casts throw ClassCastException.
   */
  @NonNull
  public static FragmentElderSettingLayoutBinding bind(@NonNull View rootView) {
    // The root itself is the content scroll view
    NestedScrollView llContent = (NestedScrollView) rootView;
    // Declared outside the labelled block so the id being looked up when a break happens is still
    // readable on the error path.
    int id;
    // Labelled block used as a structured jump: a failed lookup breaks out, skipping the remaining
    // lookups and the return. For example, if ll_heart_abnormal is absent, id stays
    // R.id.ll_heart_abnormal, the later ids are never checked, and the exception names that id.
    missingId: {
      id = R.id.ll_device_time_set;
      // findChildViewById searches the descendants of rootView and yields null when no view
      // carries the id; each check below turns that null into a break.
      ConstraintLayout llDeviceTimeSet = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceTimeSet == null) {
        break missingId;
      }

      id = R.id.ll_device_work_mode_settting;
      LinearLayout llDeviceWorkModeSettting = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceWorkModeSettting == null) {
        break missingId;
      }

      id = R.id.ll_fence_map_setting;
      LinearLayout llFenceMapSetting = ViewBindings.findChildViewById(rootView, id);
      if (llFenceMapSetting == null) {
        break missingId;
      }

      id = R.id.ll_heart_abnormal;
      LinearLayout llHeartAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (llHeartAbnormal == null) {
        break missingId;
      }

      id = R.id.ll_heart_abnormal1;
      LinearLayout llHeartAbnormal1 = ViewBindings.findChildViewById(rootView, id);
      if (llHeartAbnormal1 == null) {
        break missingId;
      }

      id = R.id.ll_heart_sensitive;
      LinearLayout llHeartSensitive = ViewBindings.findChildViewById(rootView, id);
      if (llHeartSensitive == null) {
        break missingId;
      }

      id = R.id.ll_long_time_setting;
      LinearLayout llLongTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (llLongTimeSetting == null) {
        break missingId;
      }

      id = R.id.ll_medicine_reminder;
      LinearLayout llMedicineReminder = ViewBindings.findChildViewById(rootView, id);
      if (llMedicineReminder == null) {
        break missingId;
      }

      // Resource ids here mix snake_case and camelCase, so each R.id constant must match the
      // layout's spelling exactly; a mismatch fails at compile time rather than at this lookup.
      id = R.id.llPressTimekeeper;
      LinearLayout llPressTimekeeper = ViewBindings.findChildViewById(rootView, id);
      if (llPressTimekeeper == null) {
        break missingId;
      }

      id = R.id.ll_setting_fall_sensitive;
      LinearLayout llSettingFallSensitive = ViewBindings.findChildViewById(rootView, id);
      if (llSettingFallSensitive == null) {
        break missingId;
      }

      id = R.id.ll_setting_leave_home;
      LinearLayout llSettingLeaveHome = ViewBindings.findChildViewById(rootView, id);
      if (llSettingLeaveHome == null) {
        break missingId;
      }

      id = R.id.ll_setting_watch_press;
      LinearLayout llSettingWatchPress = ViewBindings.findChildViewById(rootView, id);
      if (llSettingWatchPress == null) {
        break missingId;
      }

      id = R.id.ll_setting_watch_temperature;
      LinearLayout llSettingWatchTemperature = ViewBindings.findChildViewById(rootView, id);
      if (llSettingWatchTemperature == null) {
        break missingId;
      }

      id = R.id.ll_sleep_remind;
      LinearLayout llSleepRemind = ViewBindings.findChildViewById(rootView, id);
      if (llSleepRemind == null) {
        break missingId;
      }

      id = R.id.lltimekeeper;
      LinearLayout lltimekeeper = ViewBindings.findChildViewById(rootView, id);
      if (lltimekeeper == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.tvBloodMeasure;
      TextView tvBloodMeasure = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodMeasure == null) {
        break missingId;
      }

      id = R.id.tvDeviceWorkModeSetting;
      TextView tvDeviceWorkModeSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceWorkModeSetting == null) {
        break missingId;
      }

      id = R.id.tvFallSensitive;
      TextView tvFallSensitive = ViewBindings.findChildViewById(rootView, id);
      if (tvFallSensitive == null) {
        break missingId;
      }

      id = R.id.tv_heart_abnormal;
      TextView tvHeartAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartAbnormal == null) {
        break missingId;
      }

      id = R.id.tv_heart_remind;
      TextView tvHeartRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRemind == null) {
        break missingId;
      }

      id = R.id.tv_heart_sensitive;
      TextView tvHeartSensitive = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartSensitive == null) {
        break missingId;
      }

      id = R.id.tvLeaveHome;
      TextView tvLeaveHome = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveHome == null) {
        break missingId;
      }

      id = R.id.tvLongTime;
      TextView tvLongTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLongTime == null) {
        break missingId;
      }

      id = R.id.tv_medicine_reminder;
      TextView tvMedicineReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicineReminder == null) {
        break missingId;
      }

      id = R.id.tvPresstimekeeper;
      TextView tvPresstimekeeper = ViewBindings.findChildViewById(rootView, id);
      if (tvPresstimekeeper == null) {
        break missingId;
      }

      id = R.id.tv_setting_device_time;
      TextView tvSettingDeviceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDeviceTime == null) {
        break missingId;
      }

      id = R.id.tv_sleep_remind;
      TextView tvSleepRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepRemind == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tvtimekeeper;
      TextView tvtimekeeper = ViewBindings.findChildViewById(rootView, id);
      if (tvtimekeeper == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again and passed together with
      // llContent, so one scroll view fills both slots.
      return new FragmentElderSettingLayoutBinding((NestedScrollView) rootView, llContent,
          llDeviceTimeSet, llDeviceWorkModeSettting, llFenceMapSetting, llHeartAbnormal,
          llHeartAbnormal1, llHeartSensitive, llLongTimeSetting, llMedicineReminder,
          llPressTimekeeper, llSettingFallSensitive, llSettingLeaveHome, llSettingWatchPress,
          llSettingWatchTemperature, llSleepRemind, lltimekeeper, title2, tvBloodMeasure,
          tvDeviceWorkModeSetting, tvFallSensitive, tvHeartAbnormal, tvHeartRemind,
          tvHeartSensitive, tvLeaveHome, tvLongTime, tvMedicineReminder, tvPresstimekeeper,
          tvSettingDeviceTime, tvSleepRemind, tvTemperature, tvtimekeeper);
    }
    // Turns the numeric id left by the failed step into its package:type/entry resource name, so
    // the message identifies the missing view; getResourceName throws if the resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at inflate or bind time, so callers never hold a binding whose non-null fields are
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
