/*
 * Holds typed references to the views of the activity_work_service layout, so callers do not need
 * findViewById lookups. Callers get an instance from inflate, which inflates the layout and hands
 * its root to bind, or from bind directly on a view that is already inflated. bind resolves forty
 * child IDs under a NestedScrollView root in a fixed order and passes them to the private
 * constructor. If any child is absent, bind throws before a binding exists. All references are
 * final, so they keep pointing at the views found when bind ran.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.valrovex.business.R;

public final class ActivityWorkServiceBinding implements ViewBinding {
  /**
   * Private; outside code reaches it only through getRoot, and it is typed NestedScrollView
   * because bind casts the layout root to that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView cardCommit;

  /**
   * Typed as the chart library's LineChart, so the layout must declare that class, or a subclass,
   * under this ID. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView diastolicBloodPressure;

  @NonNull
  public final ConstraintLayout healthMesLayout;

  /**
   * Photo grid widget from the photo picker library; bind requires it like every other child, so
   * it cannot be dropped from the layout without changing this class.
   */
  @NonNull
  public final BGASortableNinePhotoLayout imagPhoto;

  @NonNull
  public final ImageView imgSex;

  @NonNull
  public final TextView kk;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llRelation;

  /**
   * Despite its name, the field is typed RatingBar, and bind looks it up as one.
   */
  @NonNull
  public final RatingBar seekbar;

  @NonNull
  public final TextView systolicBloodPressure;

  @NonNull
  public final TextView textOne;

  /**
   * This and the other numbered TextView fields are bound by ID exactly like the named ones; their
   * names simply mirror the layout IDs.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView42;

  /**
   * This is the androidx.appcompat Toolbar, not the platform android.widget.Toolbar, and the
   * layout element under this ID must be of that class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBloodOxgen;

  @NonNull
  public final TextView tvBloodOxygenContent;

  @NonNull
  public final TextView tvBreath;

  /**
   * Unlike its neighbours, this field is bound from the snake_case ID tv_center_title; the field
   * name is the camel-case form of that ID.
   */
  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvCommitContent;

  @NonNull
  public final TextView tvElderAddress;

  @NonNull
  public final TextView tvElderAge;

  @NonNull
  public final TextView tvElderName;

  @NonNull
  public final TextView tvElderPhone;

  @NonNull
  public final TextView tvHeart;

  @NonNull
  public final TextView tvServiceFinishTime;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvServiceOption;

  @NonNull
  public final TextView tvServicePlanTime;

  @NonNull
  public final TextView tvServiceSignPosition;

  @NonNull
  public final TextView tvServiceStartTime;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final LinearLayout videoBar;

  /**
   * The name matches the layout ID workSeviceType as spelled there, so renaming the ID alone
   * breaks the R.id reference in bind.
   */
  @NonNull
  public final TextView workSeviceType;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the call at the end of bind argument for argument, because many
   * neighbours share the TextView type and a swapped pair would still compile.
   */
  private ActivityWorkServiceBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView cardCommit, @NonNull LineChart chart,
      @NonNull TextView diastolicBloodPressure, @NonNull ConstraintLayout healthMesLayout,
      @NonNull BGASortableNinePhotoLayout imagPhoto, @NonNull ImageView imgSex,
      @NonNull TextView kk, @NonNull View line1, @NonNull LinearLayout llRelation,
      @NonNull RatingBar seekbar, @NonNull TextView systolicBloodPressure,
      @NonNull TextView textOne, @NonNull TextView textView10, @NonNull TextView textView16,
      @NonNull TextView textView23, @NonNull TextView textView31, @NonNull TextView textView32,
      @NonNull TextView textView33, @NonNull TextView textView42, @NonNull Toolbar toolbar,
      @NonNull TextView tvBloodOxgen, @NonNull TextView tvBloodOxygenContent,
      @NonNull TextView tvBreath, @NonNull TextView tvCenterTitle, @NonNull TextView tvCommit,
      @NonNull TextView tvCommitContent, @NonNull TextView tvElderAddress,
      @NonNull TextView tvElderAge, @NonNull TextView tvElderName, @NonNull TextView tvElderPhone,
      @NonNull TextView tvHeart, @NonNull TextView tvServiceFinishTime,
      @NonNull TextView tvServiceName, @NonNull TextView tvServiceOption,
      @NonNull TextView tvServicePlanTime, @NonNull TextView tvServiceSignPosition,
      @NonNull TextView tvServiceStartTime, @NonNull TextView tvTemperature,
      @NonNull LinearLayout videoBar, @NonNull TextView workSeviceType) {
    // Plain assignments with no checks; the non-null promise on each field rests on bind having
    // tested the view first.
    this.rootView = rootView;
    this.cardCommit = cardCommit;
    this.chart = chart;
    this.diastolicBloodPressure = diastolicBloodPressure;
    this.healthMesLayout = healthMesLayout;
    this.imagPhoto = imagPhoto;
    this.imgSex = imgSex;
    this.kk = kk;
    this.line1 = line1;
    this.llRelation = llRelation;
    this.seekbar = seekbar;
    this.systolicBloodPressure = systolicBloodPressure;
    this.textOne = textOne;
    this.textView10 = textView10;
    this.textView16 = textView16;
    this.textView23 = textView23;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView42 = textView42;
    this.toolbar = toolbar;
    this.tvBloodOxgen = tvBloodOxgen;
    this.tvBloodOxygenContent = tvBloodOxygenContent;
    this.tvBreath = tvBreath;
    this.tvCenterTitle = tvCenterTitle;
    this.tvCommit = tvCommit;
    this.tvCommitContent = tvCommitContent;
    this.tvElderAddress = tvElderAddress;
    this.tvElderAge = tvElderAge;
    this.tvElderName = tvElderName;
    this.tvElderPhone = tvElderPhone;
    this.tvHeart = tvHeart;
    this.tvServiceFinishTime = tvServiceFinishTime;
    this.tvServiceName = tvServiceName;
    this.tvServiceOption = tvServiceOption;
    this.tvServicePlanTime = tvServicePlanTime;
    this.tvServiceSignPosition = tvServiceSignPosition;
    this.tvServiceStartTime = tvServiceStartTime;
    this.tvTemperature = tvTemperature;
    this.videoBar = videoBar;
    this.workSeviceType = workSeviceType;
  }

  /**
   * Returns the same NestedScrollView that bind cast and stored, narrowing the View return type
   * that ViewBinding declares.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the inflated root gets no layout parameters from
   * a parent.
   */
  @NonNull
  public static ActivityWorkServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is always told not to attach, so it returns the layout root itself rather than
   * the parent, while a non-null parent still supplies layout parameters. Attaching is then done
   * here by addView.
   */
  @NonNull
  public static ActivityWorkServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_work_service, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException, so
    // attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root is attached, so a missing child throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: a NestedScrollView with all forty child IDs
   * somewhere below it.
   */
  @NonNull
  public static ActivityWorkServiceBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its ID.
    int id;
    // The labeled block lets any failed lookup skip the constructor call with one break. Because
    // id is reassigned before each lookup, it still holds the ID whose view was null when control
    // leaves the block. Example: if cardCommit and chart are found but diastolicBloodPressure is
    // not, id equals R.id.diastolicBloodPressure at the throw.
    missingId: {
      id = R.id.cardCommit;
      // findChildViewById searches the views under rootView and returns null when nothing has the
      // ID. The generic return type makes this assignment a cast, so a view of the wrong class
      // throws ClassCastException instead of being reported as missing.
      CardView cardCommit = ViewBindings.findChildViewById(rootView, id);
      if (cardCommit == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.diastolicBloodPressure;
      TextView diastolicBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (diastolicBloodPressure == null) {
        break missingId;
      }

      id = R.id.healthMesLayout;
      ConstraintLayout healthMesLayout = ViewBindings.findChildViewById(rootView, id);
      if (healthMesLayout == null) {
        break missingId;
      }

      id = R.id.imagPhoto;
      BGASortableNinePhotoLayout imagPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagPhoto == null) {
        break missingId;
      }

      id = R.id.imgSex;
      ImageView imgSex = ViewBindings.findChildViewById(rootView, id);
      if (imgSex == null) {
        break missingId;
      }

      id = R.id.kk;
      TextView kk = ViewBindings.findChildViewById(rootView, id);
      if (kk == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.llRelation;
      LinearLayout llRelation = ViewBindings.findChildViewById(rootView, id);
      if (llRelation == null) {
        break missingId;
      }

      id = R.id.seekbar;
      RatingBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.systolicBloodPressure;
      TextView systolicBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (systolicBloodPressure == null) {
        break missingId;
      }

      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      // Resolves to the androidx Toolbar type; a platform Toolbar under this ID would pass the
      // null check but fail the cast.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBloodOxgen;
      TextView tvBloodOxgen = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxgen == null) {
        break missingId;
      }

      id = R.id.tvBloodOxygenContent;
      TextView tvBloodOxygenContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygenContent == null) {
        break missingId;
      }

      id = R.id.tvBreath;
      TextView tvBreath = ViewBindings.findChildViewById(rootView, id);
      if (tvBreath == null) {
        break missingId;
      }

      // The lookup uses tv_center_title while the local is tvCenterTitle, so the exception message
      // on a miss shows the snake_case resource name.
      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tvCommitContent;
      TextView tvCommitContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitContent == null) {
        break missingId;
      }

      id = R.id.tvElderAddress;
      TextView tvElderAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvElderAddress == null) {
        break missingId;
      }

      id = R.id.tvElderAge;
      TextView tvElderAge = ViewBindings.findChildViewById(rootView, id);
      if (tvElderAge == null) {
        break missingId;
      }

      id = R.id.tvElderName;
      TextView tvElderName = ViewBindings.findChildViewById(rootView, id);
      if (tvElderName == null) {
        break missingId;
      }

      id = R.id.tvElderPhone;
      TextView tvElderPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvElderPhone == null) {
        break missingId;
      }

      id = R.id.tvHeart;
      TextView tvHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvHeart == null) {
        break missingId;
      }

      id = R.id.tvServiceFinishTime;
      TextView tvServiceFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceFinishTime == null) {
        break missingId;
      }

      id = R.id.tvServiceName;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tvServiceOption;
      TextView tvServiceOption = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceOption == null) {
        break missingId;
      }

      id = R.id.tvServicePlanTime;
      TextView tvServicePlanTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePlanTime == null) {
        break missingId;
      }

      id = R.id.tvServiceSignPosition;
      TextView tvServiceSignPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceSignPosition == null) {
        break missingId;
      }

      id = R.id.tvServiceStartTime;
      TextView tvServiceStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceStartTime == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.videoBar;
      LinearLayout videoBar = ViewBindings.findChildViewById(rootView, id);
      if (videoBar == null) {
        break missingId;
      }

      // This is the last lookup; if every earlier one succeeded and this fails, the message names
      // workSeviceType.
      id = R.id.workSeviceType;
      TextView workSeviceType = ViewBindings.findChildViewById(rootView, id);
      if (workSeviceType == null) {
        break missingId;
      }

      // Reached only when all forty lookups succeeded. The cast throws ClassCastException if the
      // root is not a NestedScrollView, so bind also requires that root type.
      return new ActivityWorkServiceBinding((NestedScrollView) rootView, cardCommit, chart,
          diastolicBloodPressure, healthMesLayout, imagPhoto, imgSex, kk, line1, llRelation, seekbar,
          systolicBloodPressure, textOne, textView10, textView16, textView23, textView31, textView32,
          textView33, textView42, toolbar, tvBloodOxgen, tvBloodOxygenContent, tvBreath,
          tvCenterTitle, tvCommit, tvCommitContent, tvElderAddress, tvElderAge, tvElderName,
          tvElderPhone, tvHeart, tvServiceFinishTime, tvServiceName, tvServiceOption,
          tvServicePlanTime, tvServiceSignPosition, tvServiceStartTime, tvTemperature, videoBar,
          workSeviceType);
    }
    // Reached only through a break, so id is always one of the forty IDs tried above.
    // getResourceName gives its qualified form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so callers never receive a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
