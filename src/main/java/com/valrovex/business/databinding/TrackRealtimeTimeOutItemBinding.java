/*
 * Wraps one inflated track_realtime_time_out_item layout and exposes its root LinearLayout and six
 * child views as final fields, so callers reach them without repeated lookups. Either inflate
 * overload loads the layout and passes the root to bind. bind can also be called directly on a
 * view inflated elsewhere. It resolves each child by ID in a fixed order and builds the binding
 * through the private constructor. A missing child stops construction with a NullPointerException
 * naming the absent ID, so a returned binding has every field set.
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

public final class TrackRealtimeTimeOutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View actionDivider;

  @NonNull
  public final TextView elderName;

  @NonNull
  public final ImageView imageRealTime;

  @NonNull
  public final TextView subscriptNumber;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeOutTip;

  private TrackRealtimeTimeOutItemBinding(@NonNull LinearLayout rootView,
      @NonNull View actionDivider, @NonNull TextView elderName, @NonNull ImageView imageRealTime,
      @NonNull TextView subscriptNumber, @NonNull TextView time, @NonNull TextView timeOutTip) {
    this.rootView = rootView;
    this.actionDivider = actionDivider;
    this.elderName = elderName;
    this.imageRealTime = imageRealTime;
    this.subscriptNumber = subscriptNumber;
    this.time = time;
    this.timeOutTip = timeOutTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params for the root until something
   * adds it.
   */
  @NonNull
  public static TrackRealtimeTimeOutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackRealtimeTimeOutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the view. Attaching is done separately by addView, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.track_realtime_time_out_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackRealtimeTimeOutItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // code after the block reports the first missing view. For example, with no elder_name view
    // the message ends in id/elder_name.
    missingId: {
      id = R.id.action_divider;
      View actionDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionDivider == null) {
        break missingId;
      }

      id = R.id.elder_name;
      TextView elderName = ViewBindings.findChildViewById(rootView, id);
      if (elderName == null) {
        break missingId;
      }

      id = R.id.image_real_time;
      ImageView imageRealTime = ViewBindings.findChildViewById(rootView, id);
      if (imageRealTime == null) {
        break missingId;
      }

      id = R.id.subscript_number;
      TextView subscriptNumber = ViewBindings.findChildViewById(rootView, id);
      if (subscriptNumber == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_out_tip;
      TextView timeOutTip = ViewBindings.findChildViewById(rootView, id);
      if (timeOutTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root of another type.
      return new TrackRealtimeTimeOutItemBinding((LinearLayout) rootView, actionDivider,
          elderName, imageRealTime, subscriptNumber, time, timeOutTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
