/*
 * Holds the sixteen views of the track_list_blood_press_item layout under a LinearLayout root.
 * Besides TextViews such as bloodPressContent, heartRate and measureTime, it holds the interaction
 * RecyclerView and the SubscriptView interactiveNumber. Code that fills one entry inflates the
 * layout, or reuses an inflated view, and writes to these public final fields. Both inflate
 * overloads end in bind, the only place ids are resolved. bind checks all sixteen ids in field
 * order and throws on the first one missing, so a returned binding has every field set.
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

public final class TrackListBloodPressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bloodPressContent;

  @NonNull
  public final TextView bloodPressPre;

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
   * Only found by id here; any adapter or layout manager must be set by the caller before it shows
   * rows.
   */
  @NonNull
  public final RecyclerView interaction;

  @NonNull
  public final ImageView interactionTips;

  /**
   * Declared as the app's SubscriptView, so the value from the generic lookup in bind is cast to
   * it when assigned. A view of another class at this id would make bind throw ClassCastException.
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

  /**
   * Private, so instances exist only after bind has found every view; the constructor just stores
   * its arguments.
   */
  private TrackListBloodPressItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bloodPressContent, @NonNull TextView bloodPressPre,
      @NonNull TextView deviceName, @NonNull TextView elderName, @NonNull TextView heartRate,
      @NonNull TextView heartRatePre, @NonNull ImageView imageRealTime,
      @NonNull RecyclerView interaction, @NonNull ImageView interactionTips,
      @NonNull SubscriptView interactiveNumber, @NonNull LinearLayout llHaveRead,
      @NonNull LinearLayout llInteractive, @NonNull TextView measureTime,
      @NonNull LinearLayout reLayoutTrackList, @NonNull TextView time,
      @NonNull TextView tipInteractiveTitle) {
    this.rootView = rootView;
    this.bloodPressContent = bloodPressContent;
    this.bloodPressPre = bloodPressPre;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackListBloodPressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackListBloodPressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the inflater the parent with attach false builds parent-specific layout params while
    // leaving the add to the check below.
    View root = inflater.inflate(R.layout.track_list_blood_press_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is used here directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackListBloodPressItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block gives a single exit for every miss. For example, if deviceName is absent,
    // the block is left after three lookups with id equal to R.id.deviceName, and the code after
    // the block reports that name. Later views are never searched.
    missingId: {
      id = R.id.blood_press_content;
      TextView bloodPressContent = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressContent == null) {
        break missingId;
      }

      id = R.id.blood_press_pre;
      TextView bloodPressPre = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressPre == null) {
        break missingId;
      }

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
      RecyclerView interaction = ViewBindings.findChildViewById(rootView, id);
      if (interaction == null) {
        break missingId;
      }

      id = R.id.interaction_tips;
      ImageView interactionTips = ViewBindings.findChildViewById(rootView, id);
      if (interactionTips == null) {
        break missingId;
      }

      // The ids mix naming styles (interactiveNumber, llHaveRead, ll_interactive). Each must match
      // the layout's id exactly: an id that exists in another layout but not this one compiles and
      // fails only here, at run time.
      id = R.id.interactiveNumber;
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

      // The arguments must follow the constructor's parameter order. Many are adjacent TextViews,
      // so swapping two would still compile but bind the wrong views to the fields.
      return new TrackListBloodPressItemBinding((LinearLayout) rootView, bloodPressContent,
          bloodPressPre, deviceName, elderName, heartRate, heartRatePre, imageRealTime, interaction,
          interactionTips, interactiveNumber, llHaveRead, llInteractive, measureTime,
          reLayoutTrackList, time, tipInteractiveTitle);
    }
    // Only reachable through a break, with id still holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
