/*
 * Binds track_list_oxygen_record_item: a LinearLayout root with fifteen required children kept as
 * public final fields. The children include TextViews, ImageViews, nested LinearLayouts, a
 * RecyclerView and a project SubscriptView. inflate creates the tree and hands it to bind. bind
 * looks up all fifteen ids in a fixed order and builds the binding only if every one is found.
 * Otherwise it throws, naming the first missing id. The binding only stores references; setting
 * text, adapters or listeners on these views is left to its users.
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

public final class TrackListOxygenRecordItemBinding implements ViewBinding {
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
   * Only the RecyclerView reference is stored. This class sets no adapter or layout manager, so
   * the caller must attach them before any rows show.
   */
  @NonNull
  public final RecyclerView interaction;

  @NonNull
  public final ImageView interactionTips;

  /**
   * Typed as the project's SubscriptView, so the layout must place that class, or a subclass, at
   * this id.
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
   * Private; the sixteen arguments come from bind in the same order as the lookups, starting with
   * the root.
   */
  private TrackListOxygenRecordItemBinding(@NonNull LinearLayout rootView,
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
  public static TrackListOxygenRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackListOxygenRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false gives the root parent's layout params without
    // adding it. When attachToParent is true, a null parent makes the addView call below throw.
    View root = inflater.inflate(R.layout.track_list_oxygen_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackListOxygenRecordItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Fifteen lookups follow, each setting id before searching so that a break leaves the
      // failing id behind. The order decides which id is reported when several are missing.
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
      // A generic lookup assigned to a RecyclerView variable. A different view type at this id
      // throws ClassCastException, not the missing-view error.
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
      // As with the other children, a view at this id that is not a SubscriptView fails with
      // ClassCastException.
      SubscriptView interactiveNumber = ViewBindings.findChildViewById(rootView, id);
      if (interactiveNumber == null) {
        break missingId;
      }

      id = R.id.llHaveRead;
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

      // Last lookup. If it is the only missing view, all fourteen earlier lookups have already run
      // before the break.
      id = R.id.tvLookSugarAround;
      TextView tvLookSugarAround = ViewBindings.findChildViewById(rootView, id);
      if (tvLookSugarAround == null) {
        break missingId;
      }

      // Every field is non-null once this line runs. The root must be a LinearLayout, or the cast
      // throws.
      return new TrackListOxygenRecordItemBinding((LinearLayout) rootView, deviceName, elderName,
          heartRate, heartRatePre, imageRealTime, interaction, interactionTips, interactiveNumber,
          llHaveRead, llInteractive, measureTime, reLayoutTrackList, time, tipInteractiveTitle,
          tvLookSugarAround);
    }
    // Reached only through a break. getResourceName turns the stored id into its resource name, so
    // the exception reads as the message prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
