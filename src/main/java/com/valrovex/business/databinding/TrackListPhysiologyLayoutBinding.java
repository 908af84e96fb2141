/*
 * Holds the nineteen views of the track_list_physiology_layout layout under a LinearLayout root.
 * These include a LineChart from the charting library, the interaction RecyclerView, a
 * SubscriptView and many TextViews. It shares most field names and ids with
 * TrackListBloodPressItemBinding. It lacks heartRatePre and measureTime, and adds
 * bloodOxygenContent, bloodSugar, chart, ecgTv and temptureContent. Both inflate overloads create
 * the root and pass it to bind, which resolves all nineteen ids in field order. bind returns a
 * binding only when every view exists and throws on the first id it cannot find.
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

import com.github.mikephil.charting.charts.LineChart;
import com.valrovex.business.R;
import com.valrovex.business.base.view.SubscriptView;

public final class TrackListPhysiologyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bloodOxygenContent;

  @NonNull
  public final TextView bloodPressContent;

  @NonNull
  public final TextView bloodPressPre;

  @NonNull
  public final TextView bloodSugar;

  /**
   * A chart view from the charting library; only its reference is kept here, and its data and
   * styling are up to the caller.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView ecgTv;

  @NonNull
  public final TextView elderName;

  @NonNull
  public final TextView heartRate;

  @NonNull
  public final ImageView imageRealTime;

  /**
   * Only located here; the caller supplies any adapter and layout manager.
   */
  @NonNull
  public final RecyclerView interaction;

  @NonNull
  public final ImageView interactionTips;

  /**
   * Assigned from the generic lookup with a cast to SubscriptView, so a view of another class
   * under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final SubscriptView interactiveNumber;

  @NonNull
  public final LinearLayout llHaveRead;

  @NonNull
  public final LinearLayout llInteractive;

  @NonNull
  public final LinearLayout reLayoutTrackList;

  @NonNull
  public final TextView temptureContent;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tipInteractiveTitle;

  /**
   * Private, so a binding can only come from bind with all nineteen views present; it stores each
   * argument unchanged.
   */
  private TrackListPhysiologyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bloodOxygenContent, @NonNull TextView bloodPressContent,
      @NonNull TextView bloodPressPre, @NonNull TextView bloodSugar, @NonNull LineChart chart,
      @NonNull TextView deviceName, @NonNull TextView ecgTv, @NonNull TextView elderName,
      @NonNull TextView heartRate, @NonNull ImageView imageRealTime,
      @NonNull RecyclerView interaction, @NonNull ImageView interactionTips,
      @NonNull SubscriptView interactiveNumber, @NonNull LinearLayout llHaveRead,
      @NonNull LinearLayout llInteractive, @NonNull LinearLayout reLayoutTrackList,
      @NonNull TextView temptureContent, @NonNull TextView time,
      @NonNull TextView tipInteractiveTitle) {
    this.rootView = rootView;
    this.bloodOxygenContent = bloodOxygenContent;
    this.bloodPressContent = bloodPressContent;
    this.bloodPressPre = bloodPressPre;
    this.bloodSugar = bloodSugar;
    this.chart = chart;
    this.deviceName = deviceName;
    this.ecgTv = ecgTv;
    this.elderName = elderName;
    this.heartRate = heartRate;
    this.imageRealTime = imageRealTime;
    this.interaction = interaction;
    this.interactionTips = interactionTips;
    this.interactiveNumber = interactiveNumber;
    this.llHaveRead = llHaveRead;
    this.llInteractive = llInteractive;
    this.reLayoutTrackList = reLayoutTrackList;
    this.temptureContent = temptureContent;
    this.time = time;
    this.tipInteractiveTitle = tipInteractiveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackListPhysiologyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackListPhysiologyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflater the right layout params for the root, while false defers any
    // attach to the check below.
    View root = inflater.inflate(R.layout.track_list_physiology_layout, parent, false);
    // When attachToParent is true, parent must not be null, since it is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackListPhysiologyLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup sets id first, so a break leaves id naming the view that was not found. For
    // example, if chart is missing, four TextViews are found first, the block exits with id equal
    // to R.id.chart, and the remaining fourteen are never searched.
    missingId: {
      id = R.id.blood_oxygen_content;
      TextView bloodOxygenContent = ViewBindings.findChildViewById(rootView, id);
      if (bloodOxygenContent == null) {
        break missingId;
      }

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

      id = R.id.blood_sugar;
      TextView bloodSugar = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugar == null) {
        break missingId;
      }

      // The lookup is generic, so the result is cast to LineChart when assigned; a different view
      // class at this id fails here.
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.ecgTv;
      TextView ecgTv = ViewBindings.findChildViewById(rootView, id);
      if (ecgTv == null) {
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

      id = R.id.re_layout_track_list;
      LinearLayout reLayoutTrackList = ViewBindings.findChildViewById(rootView, id);
      if (reLayoutTrackList == null) {
        break missingId;
      }

      // The id spelling tempture_content must match the layout exactly; a mismatch with an id
      // defined elsewhere still compiles and breaks only at this lookup.
      id = R.id.tempture_content;
      TextView temptureContent = ViewBindings.findChildViewById(rootView, id);
      if (temptureContent == null) {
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

      // The argument order must match the constructor's nineteen parameters. Many neighbours share
      // the type TextView, so a swap would compile yet bind the wrong views. The root cast
      // requires a LinearLayout.
      return new TrackListPhysiologyLayoutBinding((LinearLayout) rootView, bloodOxygenContent,
          bloodPressContent, bloodPressPre, bloodSugar, chart, deviceName, ecgTv, elderName,
          heartRate, imageRealTime, interaction, interactionTips, interactiveNumber, llHaveRead,
          llInteractive, reLayoutTrackList, temptureContent, time, tipInteractiveTitle);
    }
    // Reached only through a break. The resource name of the failed id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
