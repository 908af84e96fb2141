/*
 * Holds direct references to the 25 views beneath the root of the track_realtime_list_bean_item
 * layout. Both inflate methods inflate that layout and finish in bind. bind looks up each required
 * id in a fixed order and either constructs the binding with every view present or throws on the
 * first id it cannot find. Instances can only come from bind, because the constructor is private.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

/**
 * A view binding class.
 *
 * <p>Provides access to the views of the file R.layout.track_realtime_list_bean_item.
 *
 * <p>This isn't a class you should ever use by hand. Instead use by using
 * {@link TrackRealtimeListBeanItemBinding#inflate(LayoutInflater)},
 * {@link TrackRealtimeListBeanItemBinding#inflate(LayoutInflater, ViewGroup, boolean)}, or
 * {@link TrackRealtimeListBeanItemBinding#bind(View)} to get the view binding representation
 * for this file.
 */
public final class TrackRealtimeListBeanItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to LinearLayout, so that view must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once in the constructor and is never null here, because bind
   * throws before construction if any lookup returns null.
   */
  @NonNull
  public final View actionDivider;

  @NonNull
  public final TextView bloodOxygenContent;

  @NonNull
  public final TextView bloodOxygenPre;

  @NonNull
  public final TextView bloodPressureContent;

  @NonNull
  public final TextView bloodPressurePre;

  @NonNull
  public final TextView elderName;

  @NonNull
  public final TextView heartRateContent;

  @NonNull
  public final TextView heartRatePre;

  @NonNull
  public final ImageView imageRealTime;

  @NonNull
  public final LinearLayout llBloodOxygen;

  @NonNull
  public final LinearLayout llHeartRate;

  @NonNull
  public final RelativeLayout llWatchWearLittle;

  @NonNull
  public final LinearLayout llayoutBodyTemperature;

  @NonNull
  public final LinearLayout llblood;

  @NonNull
  public final TextView positionPre;

  @NonNull
  public final TextView positonContent;

  @NonNull
  public final RelativeLayout reLayoutTrackList;

  @NonNull
  public final TextView statusContent;

  @NonNull
  public final TextView statusPre;

  @NonNull
  public final TextView subscriptNumber;

  @NonNull
  public final TextView temperatureTextview;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvBodyTemperature;

  @NonNull
  public final TextView watchContent;

  @NonNull
  public final TextView watchPre;

  /**
   * Private, so bind is the only caller. The arguments arrive in the same order as the fields are
   * declared.
   */
  private TrackRealtimeListBeanItemBinding(@NonNull LinearLayout rootView,
      @NonNull View actionDivider, @NonNull TextView bloodOxygenContent,
      @NonNull TextView bloodOxygenPre, @NonNull TextView bloodPressureContent,
      @NonNull TextView bloodPressurePre, @NonNull TextView elderName,
      @NonNull TextView heartRateContent, @NonNull TextView heartRatePre,
      @NonNull ImageView imageRealTime, @NonNull LinearLayout llBloodOxygen,
      @NonNull LinearLayout llHeartRate, @NonNull RelativeLayout llWatchWearLittle,
      @NonNull LinearLayout llayoutBodyTemperature, @NonNull LinearLayout llblood,
      @NonNull TextView positionPre, @NonNull TextView positonContent,
      @NonNull RelativeLayout reLayoutTrackList, @NonNull TextView statusContent,
      @NonNull TextView statusPre, @NonNull TextView subscriptNumber,
      @NonNull TextView temperatureTextview, @NonNull TextView time,
      @NonNull TextView tvBodyTemperature, @NonNull TextView watchContent,
      @NonNull TextView watchPre) {
    this.rootView = rootView;
    this.actionDivider = actionDivider;
    this.bloodOxygenContent = bloodOxygenContent;
    this.bloodOxygenPre = bloodOxygenPre;
    this.bloodPressureContent = bloodPressureContent;
    this.bloodPressurePre = bloodPressurePre;
    this.elderName = elderName;
    this.heartRateContent = heartRateContent;
    this.heartRatePre = heartRatePre;
    this.imageRealTime = imageRealTime;
    this.llBloodOxygen = llBloodOxygen;
    this.llHeartRate = llHeartRate;
    this.llWatchWearLittle = llWatchWearLittle;
    this.llayoutBodyTemperature = llayoutBodyTemperature;
    this.llblood = llblood;
    this.positionPre = positionPre;
    this.positonContent = positonContent;
    this.reLayoutTrackList = reLayoutTrackList;
    this.statusContent = statusContent;
    this.statusPre = statusPre;
    this.subscriptNumber = subscriptNumber;
    this.temperatureTextview = temperatureTextview;
    this.time = time;
    this.tvBodyTemperature = tvBodyTemperature;
    this.watchContent = watchContent;
    this.watchPre = watchPre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding.getRoot, narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static TrackRealtimeListBeanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's own layout_ attributes from the XML are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackRealtimeListBeanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned view is the layout's root rather than the parent. A
    // non-null parent still provides layout params for that root.
    View root = inflater.inflate(R.layout.track_realtime_list_bean_item, parent, false);
    // Attaching happens by hand afterwards, so parent must be non-null whenever attachToParent is
    // true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind resolves every required view under the freshly inflated root and throws if any is
    // missing.
    return bind(root);
  }

  @NonNull
  public static TrackRealtimeListBeanItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a failed lookup the code below the
    // block can still name it.
    int id;
    // Labelled block. A successful run returns from inside it, while each failed lookup breaks
    // out, skips the constructor and falls through to the throw below.
    missingId: {
      id = R.id.action_divider;
      // findChildViewById returns null when no view with this id is found under rootView. That
      // null is the only failure checked at each step.
      View actionDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionDivider == null) {
        break missingId;
      }

      id = R.id.blood_oxygen_content;
      TextView bloodOxygenContent = ViewBindings.findChildViewById(rootView, id);
      if (bloodOxygenContent == null) {
        break missingId;
      }

      id = R.id.blood_oxygen_pre;
      TextView bloodOxygenPre = ViewBindings.findChildViewById(rootView, id);
      if (bloodOxygenPre == null) {
        break missingId;
      }

      id = R.id.blood_pressure_content;
      TextView bloodPressureContent = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureContent == null) {
        break missingId;
      }

      id = R.id.blood_pressure_pre;
      TextView bloodPressurePre = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressurePre == null) {
        break missingId;
      }

      id = R.id.elder_name;
      TextView elderName = ViewBindings.findChildViewById(rootView, id);
      if (elderName == null) {
        break missingId;
      }

      id = R.id.heart_rate_content;
      TextView heartRateContent = ViewBindings.findChildViewById(rootView, id);
      if (heartRateContent == null) {
        break missingId;
      }

      id = R.id.heart_rate_pre;
      TextView heartRatePre = ViewBindings.findChildViewById(rootView, id);
      if (heartRatePre == null) {
        break missingId;
      }

      id = R.id.image_real_time;
      // The return type is inferred from the variable, so a view of another class under this id
      // fails here with ClassCastException rather than with the missing-view error.
      ImageView imageRealTime = ViewBindings.findChildViewById(rootView, id);
      if (imageRealTime == null) {
        break missingId;
      }

      id = R.id.llBloodOxygen;
      LinearLayout llBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (llBloodOxygen == null) {
        break missingId;
      }

      id = R.id.llHeartRate;
      LinearLayout llHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (llHeartRate == null) {
        break missingId;
      }

      id = R.id.ll_watch_wear_little;
      RelativeLayout llWatchWearLittle = ViewBindings.findChildViewById(rootView, id);
      if (llWatchWearLittle == null) {
        break missingId;
      }

      id = R.id.llayout_body_temperature;
      LinearLayout llayoutBodyTemperature = ViewBindings.findChildViewById(rootView, id);
      if (llayoutBodyTemperature == null) {
        break missingId;
      }

      id = R.id.llblood;
      LinearLayout llblood = ViewBindings.findChildViewById(rootView, id);
      if (llblood == null) {
        break missingId;
      }

      id = R.id.position_pre;
      TextView positionPre = ViewBindings.findChildViewById(rootView, id);
      if (positionPre == null) {
        break missingId;
      }

      id = R.id.positon_content;
      TextView positonContent = ViewBindings.findChildViewById(rootView, id);
      if (positonContent == null) {
        break missingId;
      }

      // Lookups stop at the first missing id, so when several views are absent only the earliest
      // in this order is reported.
      id = R.id.re_layout_track_list;
      RelativeLayout reLayoutTrackList = ViewBindings.findChildViewById(rootView, id);
      if (reLayoutTrackList == null) {
        break missingId;
      }

      id = R.id.status_content;
      TextView statusContent = ViewBindings.findChildViewById(rootView, id);
      if (statusContent == null) {
        break missingId;
      }

      id = R.id.status_pre;
      TextView statusPre = ViewBindings.findChildViewById(rootView, id);
      if (statusPre == null) {
        break missingId;
      }

      id = R.id.subscript_number;
      TextView subscriptNumber = ViewBindings.findChildViewById(rootView, id);
      if (subscriptNumber == null) {
        break missingId;
      }

      id = R.id.temperature_textview;
      TextView temperatureTextview = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTextview == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_body_temperature;
      TextView tvBodyTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyTemperature == null) {
        break missingId;
      }

      id = R.id.watch_content;
      TextView watchContent = ViewBindings.findChildViewById(rootView, id);
      if (watchContent == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all 25 views were found.
      id = R.id.watch_pre;
      TextView watchPre = ViewBindings.findChildViewById(rootView, id);
      if (watchPre == null) {
        break missingId;
      }

      // Casting the root requires it to be a LinearLayout. Any other type throws
      // ClassCastException after all lookups have succeeded.
      return new TrackRealtimeListBeanItemBinding((LinearLayout) rootView, actionDivider,
          bloodOxygenContent, bloodOxygenPre, bloodPressureContent, bloodPressurePre, elderName,
          heartRateContent, heartRatePre, imageRealTime, llBloodOxygen, llHeartRate,
          llWatchWearLittle, llayoutBodyTemperature, llblood, positionPre, positonContent,
          reLayoutTrackList, statusContent, statusPre, subscriptNumber, temperatureTextview, time,
          tvBodyTemperature, watchContent, watchPre);
    }
    // Reached only through a break, while id still holds the failed lookup's id. getResourceName
    // turns it into a full name of the form package:id/entry; for example, if elder_name is the
    // first missing view, the name ends in id/elder_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
