/*
 * Exposes the nineteen required child views of the activity_map_track_dynamic layout under a
 * ConstraintLayout root; they include a TextureMapView, an AppCompatSeekBar, a TitleBar and
 * several TextViews. The inflate overloads create the view tree and pass its root to bind. bind
 * resolves every id in declaration order and either constructs the binding with all references or
 * throws, naming the first absent one. getRoot and the cast in bind both use the ConstraintLayout
 * type.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityMapTrackDynamicBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind; clContent is a separate ConstraintLayout
   * found below this root, not the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flMap;

  /**
   * A Guideline is a constraint helper rather than visible content, yet bind treats its absence
   * like any other view, so removing it from the layout makes every bind call throw.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivCalenderLeft;

  @NonNull
  public final ImageView ivCalenderRight;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivTipClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCalendar;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final AppCompatSeekBar mSeekBar;

  /**
   * The binding only stores this reference and never calls it; any setup of the map view happens
   * in code that uses the binding.
   */
  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCalender;

  @NonNull
  public final TextView tvPositionAddress;

  @NonNull
  public final TextView tvPositionTime;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTip;

  /**
   * Parameter order matches the lookup order in bind. Since many parameters share a type, swapping
   * two TextView or ImageView arguments would compile but wire the wrong views to the fields.
   */
  private ActivityMapTrackDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flMap, @NonNull Guideline guideline3,
      @NonNull ImageView ivCalenderLeft, @NonNull ImageView ivCalenderRight,
      @NonNull ImageView ivStatus, @NonNull ImageView ivTipClose, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llCalendar, @NonNull LinearLayout llTip,
      @NonNull AppCompatSeekBar mSeekBar, @NonNull TextureMapView mapView,
      @NonNull TitleBar titleBar, @NonNull TextView tvCalender,
      @NonNull TextView tvPositionAddress, @NonNull TextView tvPositionTime,
      @NonNull TextView tvSpeed, @NonNull TextView tvStatus, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flMap = flMap;
    this.guideline3 = guideline3;
    this.ivCalenderLeft = ivCalenderLeft;
    this.ivCalenderRight = ivCalenderRight;
    this.ivStatus = ivStatus;
    this.ivTipClose = ivTipClose;
    this.llBottom = llBottom;
    this.llCalendar = llCalendar;
    this.llTip = llTip;
    this.mSeekBar = mSeekBar;
    this.mapView = mapView;
    this.titleBar = titleBar;
    this.tvCalender = tvCalender;
    this.tvPositionAddress = tvPositionAddress;
    this.tvPositionTime = tvPositionTime;
    this.tvSpeed = tvSpeed;
    this.tvStatus = tvStatus;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout instance that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityMapTrackDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapTrackDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so root is always the inflated ConstraintLayout; the
    // parent, if any, only supplies layout params, and attachToParent true needs it to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_map_track_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapTrackDynamicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nineteen lookups follow; a break skips construction entirely, so no binding exists unless
    // every view resolves.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_map;
      FrameLayout flMap = ViewBindings.findChildViewById(rootView, id);
      if (flMap == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.iv_calender_left;
      ImageView ivCalenderLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivCalenderLeft == null) {
        break missingId;
      }

      id = R.id.iv_calender_right;
      ImageView ivCalenderRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCalenderRight == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.iv_tip_close;
      ImageView ivTipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTipClose == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_calendar;
      LinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.mSeekBar;
      AppCompatSeekBar mSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mSeekBar == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The result is typed by this assignment, so a view with this id that is not a
      // TextureMapView fails with ClassCastException rather than reaching the missing-id path.
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_calender;
      TextView tvCalender = ViewBindings.findChildViewById(rootView, id);
      if (tvCalender == null) {
        break missingId;
      }

      id = R.id.tv_position_address;
      TextView tvPositionAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionAddress == null) {
        break missingId;
      }

      id = R.id.tv_position_time;
      TextView tvPositionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionTime == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ActivityMapTrackDynamicBinding((ConstraintLayout) rootView, clContent, flMap,
          guideline3, ivCalenderLeft, ivCalenderRight, ivStatus, ivTipClose, llBottom, llCalendar,
          llTip, mSeekBar, mapView, titleBar, tvCalender, tvPositionAddress, tvPositionTime,
          tvSpeed, tvStatus, tvTip);
    }
    // Example: if tv_speed is absent, the sixteen lookups before it succeed and id remains
    // R.id.tv_speed. The message is then the fixed prefix followed by that id's
    // package:id/tv_speed resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
