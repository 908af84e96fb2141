/*
 * Binds track_list_enter_sleep_layout: a LinearLayout root with eight required children exposed as
 * public final fields. The children are five TextViews, an ImageView, a plain View and a nested
 * LinearLayout. inflate builds the view tree and bind resolves each child by id in a fixed order.
 * Construction therefore either yields a binding with every field set or throws, naming the first
 * id that was not found. The class holds no state beyond these view references.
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

import com.valrovex.business.R;

public final class TrackListEnterSleepLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView devicePosition;

  @NonNull
  public final TextView devicePositionPre;

  @NonNull
  public final TextView elderStatus;

  @NonNull
  public final ImageView imageRealTime;

  /**
   * Declared as a plain View, so whatever view class the layout puts at this id is accepted.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout reLayoutTrackList;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private, so bind is the only way to create an instance; arguments arrive in the same order as
   * the lookups.
   */
  private TrackListEnterSleepLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView devicePosition, @NonNull TextView devicePositionPre,
      @NonNull TextView elderStatus, @NonNull ImageView imageRealTime, @NonNull View line1,
      @NonNull LinearLayout reLayoutTrackList, @NonNull TextView time, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.devicePosition = devicePosition;
    this.devicePositionPre = devicePositionPre;
    this.elderStatus = elderStatus;
    this.imageRealTime = imageRealTime;
    this.line1 = line1;
    this.reLayoutTrackList = reLayoutTrackList;
    this.time = time;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackListEnterSleepLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackListEnterSleepLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false still applies parent's layout params to the root.
    // With attachToParent true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.track_list_enter_sleep_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackListEnterSleepLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first miss. If devicePosition and time are both
      // absent, the error names only devicePosition's id.
      id = R.id.devicePosition;
      TextView devicePosition = ViewBindings.findChildViewById(rootView, id);
      if (devicePosition == null) {
        break missingId;
      }

      id = R.id.devicePositionPre;
      TextView devicePositionPre = ViewBindings.findChildViewById(rootView, id);
      if (devicePositionPre == null) {
        break missingId;
      }

      id = R.id.elder_status;
      TextView elderStatus = ViewBindings.findChildViewById(rootView, id);
      if (elderStatus == null) {
        break missingId;
      }

      id = R.id.image_real_time;
      ImageView imageRealTime = ViewBindings.findChildViewById(rootView, id);
      if (imageRealTime == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.re_layout_track_list;
      // The variable's type drives the generic lookup. A view at this id that is not a
      // LinearLayout throws ClassCastException here rather than reaching the null check.
      LinearLayout reLayoutTrackList = ViewBindings.findChildViewById(rootView, id);
      if (reLayoutTrackList == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Reaching this point means all eight lookups succeeded, so no field of the returned binding
      // is null. A root that is not a LinearLayout fails the cast.
      return new TrackListEnterSleepLayoutBinding((LinearLayout) rootView, devicePosition,
          devicePositionPre, elderStatus, imageRealTime, line1, reLayoutTrackList, time, tvDesc);
    }
    // Reached only through a break. getResourceName turns the int id left by the failed step into
    // its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
