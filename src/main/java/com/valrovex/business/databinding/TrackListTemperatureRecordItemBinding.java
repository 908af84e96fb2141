/*
 * Binds track_list_temperature_record_item, exposing its LinearLayout root and fifteen required
 * children as public final fields. The field set, types and lookup order match the oxygen record
 * binding exactly, but the layout inflated here is a different resource. Code that fills one of
 * these bindings can therefore use the same field names on the other, yet the two classes are not
 * interchangeable. inflate builds the tree and delegates to bind. bind either returns a binding
 * with every field set or throws, naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;
import com.valrovex.business.base.view.SubscriptView;

public final class TrackListTemperatureRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView elderName;

  @NonNull
  public final TextView heartRate;

  @NonNull
  public final TextView heartRatePre;

  @NonNull
  public final ImageView imageRealTime;

  /**
   * Stored as-is; any adapter or layout manager must be set by the code that uses this binding.
   */
  @NonNull
  public final RecyclerView interaction;

  @NonNull
  public final ImageView interactionTips;

  /**
   * Must be the project's SubscriptView at this id, since the field and the lookup variable use
   * that type.
   */
  @NonNull
  public final SubscriptView interactiveNumber;

  @NonNull
  public final LinearLayout llHaveRead;

  @NonNull
  public final LinearLayout llInteractive;

  @NonNull
  public final TextView measureTime;

  @NonNull
  public final LinearLayout reLayoutTrackList;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tipInteractiveTitle;

  @NonNull
  public final TextView tvLookSugarAround;

  /**
   * Private, so instances come only from bind, which passes the root first and then the children
   * in lookup order.
   */
  private TrackListTemperatureRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceName, @NonNull TextView elderName, @NonNull TextView heartRate,
      @NonNull TextView heartRatePre, @NonNull ImageView imageRealTime,
      @NonNull RecyclerView interaction, @NonNull ImageView interactionTips,
      @NonNull SubscriptView interactiveNumber, @NonNull LinearLayout llHaveRead,
      @NonNull LinearLayout llInteractive, @NonNull TextView measureTime,
      @NonNull LinearLayout reLayoutTrackList, @NonNull TextView time,
      @NonNull TextView tipInteractiveTitle, @NonNull TextView tvLookSugarAround) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.elderName = elderName;
    this.heartRate = heartRate;
    this.heartRatePre = heartRatePre;
    this.imageRealTime = imageRealTime;
    this.interaction = interaction;
    this.interactionTips = interactionTips;
    this.interactiveNumber = interactiveNumber;
    this.llHaveRead = llHaveRead;
    this.llInteractive = llInteractive;
    this.measureTime = measureTime;
    this.reLayoutTrackList = reLayoutTrackList;
    this.time = time;
    this.tipInteractiveTitle = tipInteractiveTitle;
    this.tvLookSugarAround = tvLookSugarAround;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackListTemperatureRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackListTemperatureRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here. An explicit addView follows when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.track_list_temperature_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackListTemperatureRecordItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The lookups run in a fixed order and each sets id first, so the first missing child
      // decides the error. For example, with both deviceName and tvLookSugarAround absent, the
      // message names deviceName.
      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.elder_name;
      TextView elderName = ViewBindings.findChildViewById(rootView, id);
      if (elderName == null) {
        break missingId;
      }

      id = R.id.heart_rate;
      TextView heartRate = ViewBindings.findChildViewById(rootView, id);
      if (heartRate == null) {
        break missingId;
      }

      id = R.id.heart_rate_pre;
      TextView heartRatePre = ViewBindings.findChildViewById(rootView, id);
      if (heartRatePre == null) {
        break missingId;
      }

      id = R.id.image_real_time;
      ImageView imageRealTime = ViewBindings.findChildViewById(rootView, id);
      if (imageRealTime == null) {
        break missingId;
      }

      id = R.id.interaction;
      // The result is cast to RecyclerView on assignment, so a view of another type at this id
      // throws ClassCastException before the null check.
      RecyclerView interaction = ViewBindings.findChildViewById(rootView, id);
      if (interaction == null) {
        break missingId;
      }

      id = R.id.interaction_tips;
      ImageView interactionTips = ViewBindings.findChildViewById(rootView, id);
      if (interactionTips == null) {
        break missingId;
      }

      id = R.id.interactiveNumber;
      SubscriptView interactiveNumber = ViewBindings.findChildViewById(rootView, id);
      if (interactiveNumber == null) {
        break missingId;
      }

      id = R.id.llHaveRead;
      // Like every nested LinearLayout lookup here, a view of another class at this id raises
      // ClassCastException rather than the missing-view error.
      LinearLayout llHaveRead = ViewBindings.findChildViewById(rootView, id);
      if (llHaveRead == null) {
        break missingId;
      }

      id = R.id.ll_interactive;
      LinearLayout llInteractive = ViewBindings.findChildViewById(rootView, id);
      if (llInteractive == null) {
        break missingId;
      }

      id = R.id.measureTime;
      TextView measureTime = ViewBindings.findChildViewById(rootView, id);
      if (measureTime == null) {
        break missingId;
      }

      id = R.id.re_layout_track_list;
      LinearLayout reLayoutTrackList = ViewBindings.findChildViewById(rootView, id);
      if (reLayoutTrackList == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tip_interactive_title;
      TextView tipInteractiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipInteractiveTitle == null) {
        break missingId;
      }

      // Final child lookup; passing it means all fifteen children exist under rootView.
      id = R.id.tvLookSugarAround;
      TextView tvLookSugarAround = ViewBindings.findChildViewById(rootView, id);
      if (tvLookSugarAround == null) {
        break missingId;
      }

      // Builds the binding once every lookup succeeded. A root that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new TrackListTemperatureRecordItemBinding((LinearLayout) rootView, deviceName,
          elderName, heartRate, heartRatePre, imageRealTime, interaction, interactionTips,
          interactiveNumber, llHaveRead, llInteractive, measureTime, reLayoutTrackList, time,
          tipInteractiveTitle, tvLookSugarAround);
    }
    // Only reachable after a break. The id holds the value of the failed step, and getResourceName
    // turns it into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
