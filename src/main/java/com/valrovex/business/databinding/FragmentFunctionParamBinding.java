/*
 * Inflates or binds the fragment_function_param layout and hands its child views to callers as
 * final, typed fields. Both inflate methods end in bind, which looks up each required id under the
 * root, stops at the first one that is not found and throws with that id's resource name. Only
 * when every lookup succeeds does bind cast the root to LinearLayout and pass all the views to the
 * private constructor, which stores them. The object holds no state beyond these references and
 * does no work after construction, so it can be read from the fields or getRoot at any time once
 * bind has returned.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.valrovex.business.tcSetUp.view.DeviceBarrierPositionView;

import com.valrovex.business.R;

/**
 * View binding for the fall radar set-up page of the function parameters: position, mounting style,
 * height and borders with the position diagram, the alarm timings, switches and off-bed windows.
 * Every view is required.
 */
public final class FragmentFunctionParamBinding implements ViewBinding {
  /**
   * Holds the same view object that was passed to bind, after the cast to LinearLayout. It is
   * private and reachable only through getRoot, which is the view a caller attaches or returns as
   * its content.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn_next is the first id that bind looks up, so a tree that lacks it fails on this id before
   * any other view is tried.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout clBackBorder;

  @NonNull
  public final ConstraintLayout clNoToilet;

  @NonNull
  public final ConstraintLayout clSetupHeight;

  @NonNull
  public final ConstraintLayout clSetupPosition;

  @NonNull
  public final ConstraintLayout clSetupStyle;

  @NonNull
  public final ConstraintLayout clToiletStay;

  /**
   * Typed as the app's own DeviceBarrierPositionView. If the view with id device_position_view is
   * of another class, bind throws ClassCastException when it assigns the lookup result, not the
   * missing-view exception.
   */
  @NonNull
  public final DeviceBarrierPositionView devicePositionView;

  @NonNull
  public final ImageView ivFallSosSettingTip;

  @NonNull
  public final ImageView ivNoLifeAlarmTimeTip;

  @NonNull
  public final ImageView ivNoToiletTip;

  @NonNull
  public final ImageView ivOutBedAlarmTimeTip;

  @NonNull
  public final ImageView ivSelectFallSosAlarm;

  @NonNull
  public final ImageView ivSelectFallSosVoice;

  @NonNull
  public final ImageView ivSelectStayAlarm;

  @NonNull
  public final ImageView ivSelectStayVoice;

  @NonNull
  public final ImageView ivStaySettingTip;

  @NonNull
  public final ImageView ivTipRight;

  @NonNull
  public final ImageView ivToiletStayTip;

  @NonNull
  public final LinearLayout llFallAlarmCancelTime;

  @NonNull
  public final LinearLayout llFallAlarmVoiceStartTime;

  @NonNull
  public final LinearLayout llFallSosSensitivity;

  @NonNull
  public final LinearLayout llSelectFallSosAlarm;

  @NonNull
  public final LinearLayout llSelectFallSosVoice;

  @NonNull
  public final LinearLayout llSelectStayAlarm;

  @NonNull
  public final LinearLayout llSelectStayVoice;

  @NonNull
  public final LinearLayout llSetUpContent;

  @NonNull
  public final LinearLayout llTitleSetupShow;

  @NonNull
  public final LinearLayout lyBackBorderChoose;

  @NonNull
  public final LinearLayout lyFrontBorderChoose;

  @NonNull
  public final LinearLayout lyLeftBorderChoose;

  @NonNull
  public final LinearLayout lyNoLifeAlarmTimeChoose;

  @NonNull
  public final LinearLayout lyNoToiletChoose;

  @NonNull
  public final LinearLayout lyOutBedAlarmTimeChoose;

  /**
   * lyOutBedDetectionTime2Choose and lyOutBedDetectionTimeChoose come from two different ids and
   * are separate views. Both are LinearLayout, so mixing them up in bind or in the constructor
   * call would still compile.
   */
  @NonNull
  public final LinearLayout lyOutBedDetectionTime2Choose;

  @NonNull
  public final LinearLayout lyOutBedDetectionTimeChoose;

  @NonNull
  public final LinearLayout lyRightBorderChoose;

  @NonNull
  public final LinearLayout lyToiletStayChoose;

  /**
   * Both switches are of type SwitchButton from com.suke.widget, so the layout must declare them
   * with that class for the typed assignment in bind to succeed.
   */
  @NonNull
  public final SwitchButton switchNoLifeAlarm;

  @NonNull
  public final SwitchButton switchOutBedAlarm;

  @NonNull
  public final TextView tvBackBorderChoose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFallAlarmCancelTime;

  @NonNull
  public final TextView tvFallAlarmVoiceStartTime;

  @NonNull
  public final TextView tvFrontBorderChoose;

  @NonNull
  public final TextView tvLeftBorderChoose;

  @NonNull
  public final TextView tvNoLifeAlarmTimeChoose;

  @NonNull
  public final TextView tvNoToiletChoose;

  @NonNull
  public final TextView tvOutBedAlarmTimeChoose;

  @NonNull
  public final TextView tvOutBedDetectionTime2Choose;

  @NonNull
  public final TextView tvOutBedDetectionTimeChoose;

  @NonNull
  public final TextView tvRightBorderChoose;

  @NonNull
  public final TextView tvSetupHeightChoose;

  @NonNull
  public final TextView tvSetupPositionChoose;

  @NonNull
  public final TextView tvSetupStyleChoose;

  @NonNull
  public final TextView tvSetupTipsTitle;

  @NonNull
  public final TextView tvToiletStayChoose;

  /**
   * Private, so bind is the only way to build an instance. The arguments are positional and many
   * share a type, such as the LinearLayout and TextView runs. The call in bind must list them in
   * exactly this order, because swapping two of the same type compiles and silently binds the
   * wrong view to a field.
   */
  private FragmentFunctionParamBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ConstraintLayout clBackBorder, @NonNull ConstraintLayout clNoToilet,
      @NonNull ConstraintLayout clSetupHeight, @NonNull ConstraintLayout clSetupPosition,
      @NonNull ConstraintLayout clSetupStyle, @NonNull ConstraintLayout clToiletStay,
      @NonNull DeviceBarrierPositionView devicePositionView, @NonNull ImageView ivFallSosSettingTip,
      @NonNull ImageView ivNoLifeAlarmTimeTip, @NonNull ImageView ivNoToiletTip,
      @NonNull ImageView ivOutBedAlarmTimeTip, @NonNull ImageView ivSelectFallSosAlarm,
      @NonNull ImageView ivSelectFallSosVoice, @NonNull ImageView ivSelectStayAlarm,
      @NonNull ImageView ivSelectStayVoice, @NonNull ImageView ivStaySettingTip,
      @NonNull ImageView ivTipRight, @NonNull ImageView ivToiletStayTip,
      @NonNull LinearLayout llFallAlarmCancelTime, @NonNull LinearLayout llFallAlarmVoiceStartTime,
      @NonNull LinearLayout llFallSosSensitivity, @NonNull LinearLayout llSelectFallSosAlarm,
      @NonNull LinearLayout llSelectFallSosVoice, @NonNull LinearLayout llSelectStayAlarm,
      @NonNull LinearLayout llSelectStayVoice, @NonNull LinearLayout llSetUpContent,
      @NonNull LinearLayout llTitleSetupShow, @NonNull LinearLayout lyBackBorderChoose,
      @NonNull LinearLayout lyFrontBorderChoose, @NonNull LinearLayout lyLeftBorderChoose,
      @NonNull LinearLayout lyNoLifeAlarmTimeChoose, @NonNull LinearLayout lyNoToiletChoose,
      @NonNull LinearLayout lyOutBedAlarmTimeChoose,
      @NonNull LinearLayout lyOutBedDetectionTime2Choose,
      @NonNull LinearLayout lyOutBedDetectionTimeChoose, @NonNull LinearLayout lyRightBorderChoose,
      @NonNull LinearLayout lyToiletStayChoose, @NonNull SwitchButton switchNoLifeAlarm,
      @NonNull SwitchButton switchOutBedAlarm, @NonNull TextView tvBackBorderChoose,
      @NonNull TextView tvDesc, @NonNull TextView tvFallAlarmCancelTime,
      @NonNull TextView tvFallAlarmVoiceStartTime, @NonNull TextView tvFrontBorderChoose,
      @NonNull TextView tvLeftBorderChoose, @NonNull TextView tvNoLifeAlarmTimeChoose,
      @NonNull TextView tvNoToiletChoose, @NonNull TextView tvOutBedAlarmTimeChoose,
      @NonNull TextView tvOutBedDetectionTime2Choose, @NonNull TextView tvOutBedDetectionTimeChoose,
      @NonNull TextView tvRightBorderChoose, @NonNull TextView tvSetupHeightChoose,
      @NonNull TextView tvSetupPositionChoose, @NonNull TextView tvSetupStyleChoose,
      @NonNull TextView tvSetupTipsTitle, @NonNull TextView tvToiletStayChoose) {
    // Stores the references without checking them. The @NonNull annotations are not enforced at
    // run time; the values are non-null only because bind returns early on every null lookup.
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clBackBorder = clBackBorder;
    this.clNoToilet = clNoToilet;
    this.clSetupHeight = clSetupHeight;
    this.clSetupPosition = clSetupPosition;
    this.clSetupStyle = clSetupStyle;
    this.clToiletStay = clToiletStay;
    this.devicePositionView = devicePositionView;
    this.ivFallSosSettingTip = ivFallSosSettingTip;
    this.ivNoLifeAlarmTimeTip = ivNoLifeAlarmTimeTip;
    this.ivNoToiletTip = ivNoToiletTip;
    this.ivOutBedAlarmTimeTip = ivOutBedAlarmTimeTip;
    this.ivSelectFallSosAlarm = ivSelectFallSosAlarm;
    this.ivSelectFallSosVoice = ivSelectFallSosVoice;
    this.ivSelectStayAlarm = ivSelectStayAlarm;
    this.ivSelectStayVoice = ivSelectStayVoice;
    this.ivStaySettingTip = ivStaySettingTip;
    this.ivTipRight = ivTipRight;
    this.ivToiletStayTip = ivToiletStayTip;
    this.llFallAlarmCancelTime = llFallAlarmCancelTime;
    this.llFallAlarmVoiceStartTime = llFallAlarmVoiceStartTime;
    this.llFallSosSensitivity = llFallSosSensitivity;
    this.llSelectFallSosAlarm = llSelectFallSosAlarm;
    this.llSelectFallSosVoice = llSelectFallSosVoice;
    this.llSelectStayAlarm = llSelectStayAlarm;
    this.llSelectStayVoice = llSelectStayVoice;
    this.llSetUpContent = llSetUpContent;
    this.llTitleSetupShow = llTitleSetupShow;
    this.lyBackBorderChoose = lyBackBorderChoose;
    this.lyFrontBorderChoose = lyFrontBorderChoose;
    this.lyLeftBorderChoose = lyLeftBorderChoose;
    this.lyNoLifeAlarmTimeChoose = lyNoLifeAlarmTimeChoose;
    this.lyNoToiletChoose = lyNoToiletChoose;
    this.lyOutBedAlarmTimeChoose = lyOutBedAlarmTimeChoose;
    this.lyOutBedDetectionTime2Choose = lyOutBedDetectionTime2Choose;
    this.lyOutBedDetectionTimeChoose = lyOutBedDetectionTimeChoose;
    this.lyRightBorderChoose = lyRightBorderChoose;
    this.lyToiletStayChoose = lyToiletStayChoose;
    this.switchNoLifeAlarm = switchNoLifeAlarm;
    this.switchOutBedAlarm = switchOutBedAlarm;
    this.tvBackBorderChoose = tvBackBorderChoose;
    this.tvDesc = tvDesc;
    this.tvFallAlarmCancelTime = tvFallAlarmCancelTime;
    this.tvFallAlarmVoiceStartTime = tvFallAlarmVoiceStartTime;
    this.tvFrontBorderChoose = tvFrontBorderChoose;
    this.tvLeftBorderChoose = tvLeftBorderChoose;
    this.tvNoLifeAlarmTimeChoose = tvNoLifeAlarmTimeChoose;
    this.tvNoToiletChoose = tvNoToiletChoose;
    this.tvOutBedAlarmTimeChoose = tvOutBedAlarmTimeChoose;
    this.tvOutBedDetectionTime2Choose = tvOutBedDetectionTime2Choose;
    this.tvOutBedDetectionTimeChoose = tvOutBedDetectionTimeChoose;
    this.tvRightBorderChoose = tvRightBorderChoose;
    this.tvSetupHeightChoose = tvSetupHeightChoose;
    this.tvSetupPositionChoose = tvSetupPositionChoose;
    this.tvSetupStyleChoose = tvSetupStyleChoose;
    this.tvSetupTipsTitle = tvSetupTipsTitle;
    this.tvToiletStayChoose = tvToiletStayChoose;
  }

  /**
   * Satisfies the ViewBinding contract. The return type is narrowed to LinearLayout, so callers
   * get the concrete type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same stored instance on every call and never inflates again, so it matches the
    // view that bind received.
    return rootView;
  }

  /**
   * Shorthand for inflate with a null parent and attachToParent false. Without a parent, the root
   * element's layout_ attributes are not turned into LayoutParams, so the caller sets those when
   * it adds the root somewhere.
   */
  @NonNull
  public static FragmentFunctionParamBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false here keeps the two-argument path clear of the addView call, which would need a
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the method calls
   * addView on it. With a parent and false, the parent is used only to build the root's
   * LayoutParams and the root is not attached.
   */
  @NonNull
  public static FragmentFunctionParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. With true,
    // LayoutInflater would return the parent instead of the inflated root, and bind needs the
    // root, which must be a LinearLayout.
    View root = inflater.inflate(R.layout.fragment_function_param, parent, false);
    // Attaching is done by hand after inflation, so the return value of inflate is always the
    // layout's own root view.
    if (attachToParent) {
      // addView places the root after the parent's existing children, using the LayoutParams built
      // from the parent during inflation.
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so both inflate overloads return an
    // equivalent binding.
    return bind(root);
  }

  /**
   * Does not inflate anything. It accepts any view tree that already contains the required ids,
   * such as one inflated elsewhere, and builds the binding from it.
   */
  @NonNull
  public static FragmentFunctionParamBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is set before each lookup, so after a break it
    // still names the view that was not found, which is what the exception message reports.
    int id;
    // Lookups run in field order. The first view that is missing stops the search, and the
    // exception reports its resource name.
    missingId: {
      // ViewBindings.findChildViewById searches the views under the root, not the root itself, and
      // returns null when the root is not a ViewGroup. In that case bind fails on btn_next.
      id = R.id.btn_next;
      // The lookup result is generic and the target variable fixes its type. A view with the right
      // id but an incompatible class throws ClassCastException here instead of breaking out to the
      // missing-view path.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_back_border;
      ConstraintLayout clBackBorder = ViewBindings.findChildViewById(rootView, id);
      if (clBackBorder == null) {
        break missingId;
      }

      id = R.id.cl_no_toilet;
      ConstraintLayout clNoToilet = ViewBindings.findChildViewById(rootView, id);
      if (clNoToilet == null) {
        break missingId;
      }

      id = R.id.cl_setup_height;
      ConstraintLayout clSetupHeight = ViewBindings.findChildViewById(rootView, id);
      if (clSetupHeight == null) {
        break missingId;
      }

      id = R.id.cl_setup_position;
      ConstraintLayout clSetupPosition = ViewBindings.findChildViewById(rootView, id);
      if (clSetupPosition == null) {
        break missingId;
      }

      id = R.id.cl_setup_style;
      ConstraintLayout clSetupStyle = ViewBindings.findChildViewById(rootView, id);
      if (clSetupStyle == null) {
        break missingId;
      }

      id = R.id.cl_toilet_stay;
      ConstraintLayout clToiletStay = ViewBindings.findChildViewById(rootView, id);
      if (clToiletStay == null) {
        break missingId;
      }

      id = R.id.device_position_view;
      // The custom view is cast through the same generic lookup, so the layout must declare it
      // with this exact class or a subclass.
      DeviceBarrierPositionView devicePositionView = ViewBindings.findChildViewById(rootView, id);
      if (devicePositionView == null) {
        break missingId;
      }

      id = R.id.iv_fall_sos_setting_tip;
      ImageView ivFallSosSettingTip = ViewBindings.findChildViewById(rootView, id);
      if (ivFallSosSettingTip == null) {
        break missingId;
      }

      id = R.id.iv_no_life_alarm_time_tip;
      ImageView ivNoLifeAlarmTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNoLifeAlarmTimeTip == null) {
        break missingId;
      }

      id = R.id.iv_no_toilet_tip;
      ImageView ivNoToiletTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNoToiletTip == null) {
        break missingId;
      }

      id = R.id.iv_out_bed_alarm_time_tip;
      ImageView ivOutBedAlarmTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivOutBedAlarmTimeTip == null) {
        break missingId;
      }

      id = R.id.iv_select_fall_sos_alarm;
      ImageView ivSelectFallSosAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectFallSosAlarm == null) {
        break missingId;
      }

      id = R.id.iv_select_fall_sos_voice;
      ImageView ivSelectFallSosVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectFallSosVoice == null) {
        break missingId;
      }

      id = R.id.iv_select_stay_alarm;
      ImageView ivSelectStayAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStayAlarm == null) {
        break missingId;
      }

      id = R.id.iv_select_stay_voice;
      ImageView ivSelectStayVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStayVoice == null) {
        break missingId;
      }

      id = R.id.iv_stay_setting_tip;
      ImageView ivStaySettingTip = ViewBindings.findChildViewById(rootView, id);
      if (ivStaySettingTip == null) {
        break missingId;
      }

      id = R.id.iv_tip_right;
      ImageView ivTipRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTipRight == null) {
        break missingId;
      }

      id = R.id.iv_toilet_stay_tip;
      ImageView ivToiletStayTip = ViewBindings.findChildViewById(rootView, id);
      if (ivToiletStayTip == null) {
        break missingId;
      }

      id = R.id.ll_fall_alarm_cancel_time;
      LinearLayout llFallAlarmCancelTime = ViewBindings.findChildViewById(rootView, id);
      if (llFallAlarmCancelTime == null) {
        break missingId;
      }

      id = R.id.ll_fall_alarm_voice_start_time;
      LinearLayout llFallAlarmVoiceStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llFallAlarmVoiceStartTime == null) {
        break missingId;
      }

      // Each lookup runs independently of the ones before it, so adding a view means adding its
      // field, its lookup block here and its argument at the matching position in the constructor
      // call.
      id = R.id.ll_fall_sos_sensitivity;
      LinearLayout llFallSosSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (llFallSosSensitivity == null) {
        break missingId;
      }

      id = R.id.ll_select_fall_sos_alarm;
      LinearLayout llSelectFallSosAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llSelectFallSosAlarm == null) {
        break missingId;
      }

      id = R.id.ll_select_fall_sos_voice;
      LinearLayout llSelectFallSosVoice = ViewBindings.findChildViewById(rootView, id);
      if (llSelectFallSosVoice == null) {
        break missingId;
      }

      id = R.id.ll_select_stay_alarm;
      LinearLayout llSelectStayAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llSelectStayAlarm == null) {
        break missingId;
      }

      id = R.id.ll_select_stay_voice;
      LinearLayout llSelectStayVoice = ViewBindings.findChildViewById(rootView, id);
      if (llSelectStayVoice == null) {
        break missingId;
      }

      id = R.id.ll_set_up_content;
      LinearLayout llSetUpContent = ViewBindings.findChildViewById(rootView, id);
      if (llSetUpContent == null) {
        break missingId;
      }

      id = R.id.ll_title_setup_show;
      LinearLayout llTitleSetupShow = ViewBindings.findChildViewById(rootView, id);
      if (llTitleSetupShow == null) {
        break missingId;
      }

      id = R.id.ly_back_border_choose;
      LinearLayout lyBackBorderChoose = ViewBindings.findChildViewById(rootView, id);
      if (lyBackBorderChoose == null) {
        break missingId;
      }

      id = R.id.ly_front_border_choose;
      LinearLayout lyFrontBorderChoose = ViewBindings.findChildViewById(rootView, id);
      if (lyFrontBorderChoose == null) {
        break missingId;
      }

      id = R.id.ly_left_border_choose;
      LinearLayout lyLeftBorderChoose = ViewBindings.findChildViewById(rootView, id);
      if (lyLeftBorderChoose == null) {
        break missingId;
      }

      id = R.id.ly_no_life_alarm_time_choose;
      LinearLayout lyNoLifeAlarmTimeChoose = ViewBindings.findChildViewById(rootView, id);
      if (lyNoLifeAlarmTimeChoose == null) {
        break missingId;
      }

      id = R.id.ly_no_toilet_choose;
      LinearLayout lyNoToiletChoose = ViewBindings.findChildViewById(rootView, id);
      if (lyNoToiletChoose == null) {
        break missingId;
      }

      id = R.id.ly_out_bed_alarm_time_choose;
      LinearLayout lyOutBedAlarmTimeChoose = ViewBindings.findChildViewById(rootView, id);
      if (lyOutBedAlarmTimeChoose == null) {
        break missingId;
      }

      // The time2 id is looked up before the plain time id, following field order. If both are
      // missing, the exception names time2 because it is checked first.
      id = R.id.ly_out_bed_detection_time2_choose;
      LinearLayout lyOutBedDetectionTime2Choose = ViewBindings.findChildViewById(rootView, id);
      if (lyOutBedDetectionTime2Choose == null) {
        break missingId;
      }

      id = R.id.ly_out_bed_detection_time_choose;
      LinearLayout lyOutBedDetectionTimeChoose = ViewBindings.findChildViewById(rootView, id);
      if (lyOutBedDetectionTimeChoose == null) {
        break missingId;
      }

      id = R.id.ly_right_border_choose;
      LinearLayout lyRightBorderChoose = ViewBindings.findChildViewById(rootView, id);
      if (lyRightBorderChoose == null) {
        break missingId;
      }

      id = R.id.ly_toilet_stay_choose;
      LinearLayout lyToiletStayChoose = ViewBindings.findChildViewById(rootView, id);
      if (lyToiletStayChoose == null) {
        break missingId;
      }

      // The two switches are looked up next, between the ly group and the tv group, in the same
      // order as their fields.
      id = R.id.switch_no_life_alarm;
      SwitchButton switchNoLifeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (switchNoLifeAlarm == null) {
        break missingId;
      }

      id = R.id.switch_out_bed_alarm;
      SwitchButton switchOutBedAlarm = ViewBindings.findChildViewById(rootView, id);
      if (switchOutBedAlarm == null) {
        break missingId;
      }

      id = R.id.tv_back_border_choose;
      TextView tvBackBorderChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvBackBorderChoose == null) {
        break missingId;
      }

      // tv_desc fits into the alphabetical field order between tv_back_border_choose and
      // tv_fall_alarm_cancel_time, which is why it appears in the middle of the tv lookups.
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_fall_alarm_cancel_time;
      TextView tvFallAlarmCancelTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFallAlarmCancelTime == null) {
        break missingId;
      }

      id = R.id.tv_fall_alarm_voice_start_time;
      TextView tvFallAlarmVoiceStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFallAlarmVoiceStartTime == null) {
        break missingId;
      }

      id = R.id.tv_front_border_choose;
      TextView tvFrontBorderChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontBorderChoose == null) {
        break missingId;
      }

      id = R.id.tv_left_border_choose;
      TextView tvLeftBorderChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBorderChoose == null) {
        break missingId;
      }

      id = R.id.tv_no_life_alarm_time_choose;
      TextView tvNoLifeAlarmTimeChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLifeAlarmTimeChoose == null) {
        break missingId;
      }

      id = R.id.tv_no_toilet_choose;
      TextView tvNoToiletChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvNoToiletChoose == null) {
        break missingId;
      }

      id = R.id.tv_out_bed_alarm_time_choose;
      TextView tvOutBedAlarmTimeChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvOutBedAlarmTimeChoose == null) {
        break missingId;
      }

      id = R.id.tv_out_bed_detection_time2_choose;
      TextView tvOutBedDetectionTime2Choose = ViewBindings.findChildViewById(rootView, id);
      if (tvOutBedDetectionTime2Choose == null) {
        break missingId;
      }

      id = R.id.tv_out_bed_detection_time_choose;
      TextView tvOutBedDetectionTimeChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvOutBedDetectionTimeChoose == null) {
        break missingId;
      }

      id = R.id.tv_right_border_choose;
      TextView tvRightBorderChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBorderChoose == null) {
        break missingId;
      }

      // The three setup text views for height, position and style are looked up in field order.
      // Each still needs its own id in the layout even though the containers around them have
      // their own ids too.
      id = R.id.tv_setup_height_choose;
      TextView tvSetupHeightChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupHeightChoose == null) {
        break missingId;
      }

      id = R.id.tv_setup_position_choose;
      TextView tvSetupPositionChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupPositionChoose == null) {
        break missingId;
      }

      id = R.id.tv_setup_style_choose;
      TextView tvSetupStyleChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupStyleChoose == null) {
        break missingId;
      }

      id = R.id.tv_setup_tips_title;
      TextView tvSetupTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupTipsTitle == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means every required view was found, and control
      // falls through to the constructor call.
      id = R.id.tv_toilet_stay_choose;
      TextView tvToiletStayChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvToiletStayChoose == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentFunctionParamBinding((LinearLayout) rootView, btnNext, clBackBorder,
          clNoToilet, clSetupHeight, clSetupPosition, clSetupStyle, clToiletStay,
          devicePositionView, ivFallSosSettingTip, ivNoLifeAlarmTimeTip, ivNoToiletTip,
          ivOutBedAlarmTimeTip, ivSelectFallSosAlarm, ivSelectFallSosVoice, ivSelectStayAlarm,
          ivSelectStayVoice, ivStaySettingTip, ivTipRight, ivToiletStayTip, llFallAlarmCancelTime,
          llFallAlarmVoiceStartTime, llFallSosSensitivity, llSelectFallSosAlarm,
          llSelectFallSosVoice, llSelectStayAlarm, llSelectStayVoice, llSetUpContent,
          llTitleSetupShow, lyBackBorderChoose, lyFrontBorderChoose, lyLeftBorderChoose,
          lyNoLifeAlarmTimeChoose, lyNoToiletChoose, lyOutBedAlarmTimeChoose,
          lyOutBedDetectionTime2Choose, lyOutBedDetectionTimeChoose, lyRightBorderChoose,
          lyToiletStayChoose, switchNoLifeAlarm, switchOutBedAlarm, tvBackBorderChoose, tvDesc,
          tvFallAlarmCancelTime, tvFallAlarmVoiceStartTime, tvFrontBorderChoose, tvLeftBorderChoose,
          tvNoLifeAlarmTimeChoose, tvNoToiletChoose, tvOutBedAlarmTimeChoose,
          tvOutBedDetectionTime2Choose, tvOutBedDetectionTimeChoose, tvRightBorderChoose,
          tvSetupHeightChoose, tvSetupPositionChoose, tvSetupStyleChoose, tvSetupTipsTitle,
          tvToiletStayChoose);
    }
    // Reached only through a break out of the labeled block, with id still holding the id that
    // failed. getResourceName turns it into a name of the form package:id/entry. For example, if
    // only tv_desc is missing, every earlier lookup passes and the message ends with id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, with the resource name added to the
    // fixed prefix. Nothing is caught, so the exception reaches the caller of bind or of either
    // inflate method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
