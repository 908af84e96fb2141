/*
 * Binds the views of R.layout.activity_list_of_installed_devices to typed final fields, so an
 * activity can reach them without repeated lookups. inflate builds the view tree and passes its
 * root to bind. bind looks up nineteen required children in a fixed order and either returns a
 * complete binding or throws, naming the first id it could not find. Two children, llDataEmptyView
 * and ter, are wrapped in their own binding types by calling EmptyBinding.bind and
 * ItemDeviceBedTerBinding.bind on the view that was found.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

@SuppressWarnings("all")
public final class ActivityListOfInstalledDevicesBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reachable only through getRoot, while every child
   * field is public so callers use them directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBedside;

  /**
   * Holds a nested binding instead of a view: bind passes the view found under
   * R.id.llDataEmptyView to EmptyBinding.bind.
   */
  @NonNull
  public final EmptyBinding llDataEmptyView;

  @NonNull
  public final LinearLayout llDoorway;

  @NonNull
  public final LinearLayout llElderParent;

  @NonNull
  public final LinearLayout llFallDevice;

  @NonNull
  public final LinearLayout llGas;

  @NonNull
  public final LinearLayout llGate;

  @NonNull
  public final LinearLayout llMainRoad;

  @NonNull
  public final LinearLayout llOthersBeacon;

  @NonNull
  public final LinearLayout llOthersButton;

  @NonNull
  public final LinearLayout llOthersFlooddetector;

  @NonNull
  public final LinearLayout llSmokeDetection;

  @NonNull
  public final LinearLayout llTemperatureHumiditySensor;

  @NonNull
  public final LinearLayout llToliets;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * Like llDataEmptyView, this is a nested binding, built by ItemDeviceBedTerBinding.bind from the
   * view found under R.id.ter.
   */
  @NonNull
  public final ItemDeviceBedTerBinding ter;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvOtherDevice;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them.
   */
  private ActivityListOfInstalledDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBedside, @NonNull EmptyBinding llDataEmptyView,
      @NonNull LinearLayout llDoorway, @NonNull LinearLayout llElderParent,
      @NonNull LinearLayout llFallDevice, @NonNull LinearLayout llGas,
      @NonNull LinearLayout llGate, @NonNull LinearLayout llMainRoad,
      @NonNull LinearLayout llOthersBeacon, @NonNull LinearLayout llOthersButton,
      @NonNull LinearLayout llOthersFlooddetector, @NonNull LinearLayout llSmokeDetection,
      @NonNull LinearLayout llTemperatureHumiditySensor, @NonNull LinearLayout llToliets,
      @NonNull NestedScrollView scroll, @NonNull ItemDeviceBedTerBinding ter,
      @NonNull Toolbar toolbar, @NonNull TextView tvCenterTitle, @NonNull TextView tvOtherDevice) {
    this.rootView = rootView;
    this.llBedside = llBedside;
    this.llDataEmptyView = llDataEmptyView;
    this.llDoorway = llDoorway;
    this.llElderParent = llElderParent;
    this.llFallDevice = llFallDevice;
    this.llGas = llGas;
    this.llGate = llGate;
    this.llMainRoad = llMainRoad;
    this.llOthersBeacon = llOthersBeacon;
    this.llOthersButton = llOthersButton;
    this.llOthersFlooddetector = llOthersFlooddetector;
    this.llSmokeDetection = llSmokeDetection;
    this.llTemperatureHumiditySensor = llTemperatureHumiditySensor;
    this.llToliets = llToliets;
    this.scroll = scroll;
    this.ter = ter;
    this.toolbar = toolbar;
    this.tvCenterTitle = tvCenterTitle;
    this.tvOtherDevice = tvOtherDevice;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the root without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params derived from
   * a container.
   */
  @NonNull
  public static ActivityListOfInstalledDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, even when a parent is given. It still uses the
   * parent to build the root's layout params but returns the layout's own root. With attaching on,
   * it would return the parent, and bind would then search the wrong tree.
   */
  @NonNull
  public static ActivityListOfInstalledDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_list_of_installed_devices, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in field order with ViewBindings.findChildViewById, which
   * searches the descendants of rootView rather than rootView itself.
   */
  @NonNull
  public static ActivityListOfInstalledDevicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The block is left either by return, after all nineteen lookups succeed, or by break, which
    // skips straight to building the error message.
    missingId: {
      id = R.id.ll_bedside;
      LinearLayout llBedside = ViewBindings.findChildViewById(rootView, id);
      if (llBedside == null) {
        break missingId;
      }

      id = R.id.llDataEmptyView;
      View llDataEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llDataEmptyView == null) {
        break missingId;
      }
      // Runs only after the null check above, so EmptyBinding.bind is never handed a missing view.
      EmptyBinding binding_llDataEmptyView = EmptyBinding.bind(llDataEmptyView);

      id = R.id.ll_doorway;
      LinearLayout llDoorway = ViewBindings.findChildViewById(rootView, id);
      if (llDoorway == null) {
        break missingId;
      }

      id = R.id.llElderParent;
      LinearLayout llElderParent = ViewBindings.findChildViewById(rootView, id);
      if (llElderParent == null) {
        break missingId;
      }

      id = R.id.ll_fall_device;
      LinearLayout llFallDevice = ViewBindings.findChildViewById(rootView, id);
      if (llFallDevice == null) {
        break missingId;
      }

      id = R.id.ll_gas;
      LinearLayout llGas = ViewBindings.findChildViewById(rootView, id);
      if (llGas == null) {
        break missingId;
      }

      id = R.id.ll_gate;
      LinearLayout llGate = ViewBindings.findChildViewById(rootView, id);
      if (llGate == null) {
        break missingId;
      }

      id = R.id.ll_main_road;
      LinearLayout llMainRoad = ViewBindings.findChildViewById(rootView, id);
      if (llMainRoad == null) {
        break missingId;
      }

      id = R.id.ll_others_beacon;
      LinearLayout llOthersBeacon = ViewBindings.findChildViewById(rootView, id);
      if (llOthersBeacon == null) {
        break missingId;
      }

      id = R.id.ll_others_button;
      LinearLayout llOthersButton = ViewBindings.findChildViewById(rootView, id);
      if (llOthersButton == null) {
        break missingId;
      }

      id = R.id.ll_others_flooddetector;
      LinearLayout llOthersFlooddetector = ViewBindings.findChildViewById(rootView, id);
      if (llOthersFlooddetector == null) {
        break missingId;
      }

      id = R.id.ll_smoke_detection;
      LinearLayout llSmokeDetection = ViewBindings.findChildViewById(rootView, id);
      if (llSmokeDetection == null) {
        break missingId;
      }

      id = R.id.ll_temperature_humidity_sensor;
      LinearLayout llTemperatureHumiditySensor = ViewBindings.findChildViewById(rootView, id);
      if (llTemperatureHumiditySensor == null) {
        break missingId;
      }

      id = R.id.ll_toliets;
      LinearLayout llToliets = ViewBindings.findChildViewById(rootView, id);
      if (llToliets == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.ter;
      View ter = ViewBindings.findChildViewById(rootView, id);
      if (ter == null) {
        break missingId;
      }
      // Same pattern as llDataEmptyView: the found view is wrapped in its own binding before the
      // next lookup.
      ItemDeviceBedTerBinding binding_ter = ItemDeviceBedTerBinding.bind(ter);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_other_device;
      TextView tvOtherDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherDevice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type would fail
      // here with ClassCastException.
      return new ActivityListOfInstalledDevicesBinding((LinearLayout) rootView, llBedside,
          binding_llDataEmptyView, llDoorway, llElderParent, llFallDevice, llGas, llGate,
          llMainRoad, llOthersBeacon, llOthersButton, llOthersFlooddetector, llSmokeDetection,
          llTemperatureHumiditySensor, llToliets, scroll, binding_ter, toolbar, tvCenterTitle,
          tvOtherDevice);
    }
    // Converts the int id into a name of the form package:id/entry. For example, if ll_gas were
    // the first absent view, the message would end with :id/ll_gas.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding is all or nothing: one missing view aborts it, so a binding with a null field is
    // never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
