/*
 * Wraps the track_list_bean_item layout. inflate builds the view tree and bind resolves 31
 * required child views, mostly TextView labels and LinearLayout rows, into final fields of one
 * instance. bind tests each id in a fixed order and leaves at the first absent one, turning its id
 * into a readable resource name for a NullPointerException. So a returned binding never has a null
 * field, and any partial layout fails before a caller can touch its views. Apart from the
 * RecyclerView and the image views, every field is a plain container or text view, and no listener
 * or adapter is set here.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;
import com.valrovex.business.base.view.SubscriptView;

public final class TrackListBeanItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the same LinearLayout that bind
   * cast the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bloodOxygenContent;

  @NonNull
  public final TextView bloodOxygenPre;

  @NonNull
  public final TextView bloodPressureContent;

  @NonNull
  public final TextView bloodPressurePre;

  @NonNull
  public final TextView checkMap;

  @NonNull
  public final TextView elderName;

  @NonNull
  public final TextView heartRateContent;

  @NonNull
  public final TextView heartRatePre;

  @NonNull
  public final ImageView imageRealTime;

  @NonNull
  public final RecyclerView interaction;

  @NonNull
  public final ImageView interactionTips;

  @NonNull
  public final SubscriptView interactiveNumber;

  @NonNull
  public final LinearLayout llHaveRead;

  @NonNull
  public final LinearLayout llHeartRate;

  @NonNull
  public final LinearLayout llInteractive;

  @NonNull
  public final LinearLayout llSphyg;

  @NonNull
  public final RelativeLayout llWatchWearLittle;

  @NonNull
  public final LinearLayout llayoutBodyTemperature;

  @NonNull
  public final LinearLayout llbloodOxygen;

  @NonNull
  public final TextView positionPre;

  @NonNull
  public final TextView positonContent;

  @NonNull
  public final LinearLayout reLayoutTrackList;

  @NonNull
  public final TextView statusContent;

  @NonNull
  public final TextView statusPre;

  /**
   * Bound here as a plain TextView, while TrackListBeanEmptyItemBinding binds the same
   * subscript_number id as SubscriptView. Code shared between the two bindings cannot assume one
   * type for this field.
   */
  @NonNull
  public final TextView subscriptNumber;

  @NonNull
  public final TextView temperatureTextview;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tipInteractiveTitle;

  @NonNull
  public final TextView tvBodyTemperature;

  @NonNull
  public final TextView watchContent;

  @NonNull
  public final TextView watchPre;

  /**
   * Takes the root plus 31 child views in field-name order. bind passes them in exactly this
   * order, so reordering parameters needs the same reorder in the call at the end of bind, or
   * same-typed views would be swapped silently.
   */
  private TrackListBeanItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bloodOxygenContent, @NonNull TextView bloodOxygenPre,
      @NonNull TextView bloodPressureContent, @NonNull TextView bloodPressurePre,
      @NonNull TextView checkMap, @NonNull TextView elderName, @NonNull TextView heartRateContent,
      @NonNull TextView heartRatePre, @NonNull ImageView imageRealTime,
      @NonNull RecyclerView interaction, @NonNull ImageView interactionTips,
      @NonNull SubscriptView interactiveNumber, @NonNull LinearLayout llHaveRead,
      @NonNull LinearLayout llHeartRate, @NonNull LinearLayout llInteractive,
      @NonNull LinearLayout llSphyg, @NonNull RelativeLayout llWatchWearLittle,
      @NonNull LinearLayout llayoutBodyTemperature, @NonNull LinearLayout llbloodOxygen,
      @NonNull TextView positionPre, @NonNull TextView positonContent,
      @NonNull LinearLayout reLayoutTrackList, @NonNull TextView statusContent,
      @NonNull TextView statusPre, @NonNull TextView subscriptNumber,
      @NonNull TextView temperatureTextview, @NonNull TextView time,
      @NonNull TextView tipInteractiveTitle, @NonNull TextView tvBodyTemperature,
      @NonNull TextView watchContent, @NonNull TextView watchPre) {
    this.rootView = rootView;
    this.bloodOxygenContent = bloodOxygenContent;
    this.bloodOxygenPre = bloodOxygenPre;
    this.bloodPressureContent = bloodPressureContent;
    this.bloodPressurePre = bloodPressurePre;
    this.checkMap = checkMap;
    this.elderName = elderName;
    this.heartRateContent = heartRateContent;
    this.heartRatePre = heartRatePre;
    this.imageRealTime = imageRealTime;
    this.interaction = interaction;
    this.interactionTips = interactionTips;
    this.interactiveNumber = interactiveNumber;
    this.llHaveRead = llHaveRead;
    this.llHeartRate = llHeartRate;
    this.llInteractive = llInteractive;
    this.llSphyg = llSphyg;
    this.llWatchWearLittle = llWatchWearLittle;
    this.llayoutBodyTemperature = llayoutBodyTemperature;
    this.llbloodOxygen = llbloodOxygen;
    this.positionPre = positionPre;
    this.positonContent = positonContent;
    this.reLayoutTrackList = reLayoutTrackList;
    this.statusContent = statusContent;
    this.statusPre = statusPre;
    this.subscriptNumber = subscriptNumber;
    this.temperatureTextview = temperatureTextview;
    this.time = time;
    this.tipInteractiveTitle = tipInteractiveTitle;
    this.tvBodyTemperature = tvBodyTemperature;
    this.watchContent = watchContent;
    this.watchPre = watchPre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackListBeanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are built for the root, so the layout_ attributes on its
    // root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackListBeanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root, not the parent; the
    // parent only supplies layout params. This is the form a RecyclerView adapter needs, since
    // RecyclerView adds item views itself.
    View root = inflater.inflate(R.layout.track_list_bean_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackListBeanItemBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is reported below.
    int id;
    // Lookups run in field-name order, uppercase before lowercase (llHaveRead through
    // llWatchWearLittle, then llayoutBodyTemperature and llbloodOxygen), and only the first absent
    // id is reported. If both elder_name and tv_body_temperature are missing, the message names
    // elder_name, checked sixth, not tv_body_temperature, checked twenty-ninth.
    missingId: {
      id = R.id.blood_oxygen_content;
      // findChildViewById is generic, so its result is cast to TextView at this assignment. A view
      // of another type under this id throws ClassCastException here instead of reaching the null
      // check.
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

      id = R.id.check_map;
      TextView checkMap = ViewBindings.findChildViewById(rootView, id);
      if (checkMap == null) {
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
      ImageView imageRealTime = ViewBindings.findChildViewById(rootView, id);
      if (imageRealTime == null) {
        break missingId;
      }

      id = R.id.interaction;
      // The RecyclerView is only found and stored; bind sets no adapter or layout manager on it.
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
      LinearLayout llHaveRead = ViewBindings.findChildViewById(rootView, id);
      if (llHaveRead == null) {
        break missingId;
      }

      id = R.id.llHeartRate;
      LinearLayout llHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (llHeartRate == null) {
        break missingId;
      }

      id = R.id.ll_interactive;
      LinearLayout llInteractive = ViewBindings.findChildViewById(rootView, id);
      if (llInteractive == null) {
        break missingId;
      }

      id = R.id.llSphyg;
      LinearLayout llSphyg = ViewBindings.findChildViewById(rootView, id);
      if (llSphyg == null) {
        break missingId;
      }

      id = R.id.ll_watch_wear_little;
      // The only RelativeLayout lookup. The layout must declare a RelativeLayout, or a subclass,
      // under this id, or the assignment throws ClassCastException.
      RelativeLayout llWatchWearLittle = ViewBindings.findChildViewById(rootView, id);
      if (llWatchWearLittle == null) {
        break missingId;
      }

      id = R.id.llayout_body_temperature;
      LinearLayout llayoutBodyTemperature = ViewBindings.findChildViewById(rootView, id);
      if (llayoutBodyTemperature == null) {
        break missingId;
      }

      id = R.id.llbloodOxygen;
      LinearLayout llbloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (llbloodOxygen == null) {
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

      id = R.id.re_layout_track_list;
      LinearLayout reLayoutTrackList = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tip_interactive_title;
      TextView tipInteractiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipInteractiveTitle == null) {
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

      id = R.id.watch_pre;
      TextView watchPre = ViewBindings.findChildViewById(rootView, id);
      if (watchPre == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned a view. The root cast can still throw
      // ClassCastException if the layout's root element is not a LinearLayout.
      return new TrackListBeanItemBinding((LinearLayout) rootView, bloodOxygenContent,
          bloodOxygenPre, bloodPressureContent, bloodPressurePre, checkMap, elderName,
          heartRateContent, heartRatePre, imageRealTime, interaction, interactionTips,
          interactiveNumber, llHaveRead, llHeartRate, llInteractive, llSphyg, llWatchWearLittle,
          llayoutBodyTemperature, llbloodOxygen, positionPre, positonContent, reLayoutTrackList,
          statusContent, statusPre, subscriptNumber, temperatureTextview, time, tipInteractiveTitle,
          tvBodyTemperature, watchContent, watchPre);
    }
    // id still holds the value set just before the failed lookup, so the resolved
    // package:type/entry name matches the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
