/*
 * Declares the data-binding base for the device update screen. It holds final references to the
 * layout's views: DeviceUpdateCompactView entries, tip TextViews, a title bar, a scroll view and
 * containers. It also holds one bindable DeviceNameConstant variable. The static inflate and bind
 * methods hand off to ViewDataBinding, which returns the concrete binding for
 * R.layout.activity_device_update. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent, so both paths reach the same internal call.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrovex.appbase.bean.config.DeviceNameConstant;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.nb_dfu_update.view.DeviceUpdateCompactView;

/**
 * Abstract because setDeviceBean has no body here; a concrete subclass supplies it, and the static
 * factories return that subclass typed as this class.
 */
public abstract class ActivityDeviceUpdateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityDeviceUpdate;

  @NonNull
  public final DeviceUpdateCompactView bandWatch;

  @NonNull
  public final DeviceUpdateCompactView bedButtonSos;

  @NonNull
  public final DeviceUpdateCompactView btnBedPhoneSos;

  @NonNull
  public final DeviceUpdateCompactView btnBedSos;

  @NonNull
  public final DeviceUpdateCompactView btnFallRoofToiletSos;

  @NonNull
  public final DeviceUpdateCompactView btnFallToiletSos;

  @NonNull
  public final DeviceUpdateCompactView btnSos;

  @NonNull
  public final DeviceUpdateCompactView btnToiletSos;

  @NonNull
  public final ScrollView deviceScrollView;

  @NonNull
  public final DeviceUpdateCompactView helplocation;

  @NonNull
  public final DeviceUpdateCompactView infraredProbe;

  @NonNull
  public final LinearLayout llCardParent;

  @NonNull
  public final DeviceUpdateCompactView locationIbeacon;

  @NonNull
  public final DeviceUpdateCompactView locationflood;

  @NonNull
  public final DeviceUpdateCompactView otherBeacon;

  @NonNull
  public final DeviceUpdateCompactView otherBut;

  @NonNull
  public final DeviceUpdateCompactView othersTem;

  @NonNull
  public final DeviceUpdateCompactView positionCard;

  @NonNull
  public final TextView tvTipsFive;

  @NonNull
  public final TextView tvTipsFour;

  @NonNull
  public final TextView tvTipsOne;

  @NonNull
  public final TextView tvTipsThree;

  @NonNull
  public final TextView tvTipsTwo;

  @NonNull
  public final TitleBar tvTitleBar;

  @NonNull
  public final DeviceUpdateCompactView wirelessIntercomBed;

  @NonNull
  public final DeviceUpdateCompactView wirelessIntercomOther;

  @NonNull
  public final DeviceUpdateCompactView wirelessIntercomToilet;

  @NonNull
  public final DeviceUpdateCompactView wristBand;

  /**
   * Backs the bindable deviceBean variable; it starts null, so getDeviceBean returns null until a
   * subclass assigns it.
   */
  @Bindable
  protected DeviceNameConstant mDeviceBean;

  /**
   * _bindingComponent, _root and _localFieldCount pass straight to ViewDataBinding; the remaining
   * arguments only fill the view fields below.
   */
  protected ActivityDeviceUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityDeviceUpdate, DeviceUpdateCompactView bandWatch,
      DeviceUpdateCompactView bedButtonSos, DeviceUpdateCompactView btnBedPhoneSos,
      DeviceUpdateCompactView btnBedSos, DeviceUpdateCompactView btnFallRoofToiletSos,
      DeviceUpdateCompactView btnFallToiletSos, DeviceUpdateCompactView btnSos,
      DeviceUpdateCompactView btnToiletSos, ScrollView deviceScrollView,
      DeviceUpdateCompactView helplocation, DeviceUpdateCompactView infraredProbe,
      LinearLayout llCardParent, DeviceUpdateCompactView locationIbeacon,
      DeviceUpdateCompactView locationflood, DeviceUpdateCompactView otherBeacon,
      DeviceUpdateCompactView otherBut, DeviceUpdateCompactView othersTem,
      DeviceUpdateCompactView positionCard, TextView tvTipsFive, TextView tvTipsFour,
      TextView tvTipsOne, TextView tvTipsThree, TextView tvTipsTwo, TitleBar tvTitleBar,
      DeviceUpdateCompactView wirelessIntercomBed, DeviceUpdateCompactView wirelessIntercomOther,
      DeviceUpdateCompactView wirelessIntercomToilet, DeviceUpdateCompactView wristBand) {
    // The super call must come first in Java, so the base binding is set up before any view field
    // is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDeviceUpdate = activityDeviceUpdate;
    this.bandWatch = bandWatch;
    this.bedButtonSos = bedButtonSos;
    this.btnBedPhoneSos = btnBedPhoneSos;
    this.btnBedSos = btnBedSos;
    this.btnFallRoofToiletSos = btnFallRoofToiletSos;
    this.btnFallToiletSos = btnFallToiletSos;
    this.btnSos = btnSos;
    this.btnToiletSos = btnToiletSos;
    this.deviceScrollView = deviceScrollView;
    this.helplocation = helplocation;
    this.infraredProbe = infraredProbe;
    this.llCardParent = llCardParent;
    this.locationIbeacon = locationIbeacon;
    this.locationflood = locationflood;
    this.otherBeacon = otherBeacon;
    this.otherBut = otherBut;
    this.othersTem = othersTem;
    this.positionCard = positionCard;
    this.tvTipsFive = tvTipsFive;
    this.tvTipsFour = tvTipsFour;
    this.tvTipsOne = tvTipsOne;
    this.tvTipsThree = tvTipsThree;
    this.tvTipsTwo = tvTipsTwo;
    this.tvTitleBar = tvTitleBar;
    this.wirelessIntercomBed = wirelessIntercomBed;
    this.wirelessIntercomOther = wirelessIntercomOther;
    this.wirelessIntercomToilet = wirelessIntercomToilet;
    this.wristBand = wristBand;
  }

  /**
   * The body belongs to the concrete subclass; this declaration fixes the nullable
   * DeviceNameConstant signature callers use.
   */
  public abstract void setDeviceBean(@Nullable DeviceNameConstant deviceBean);

  /**
   * Returns whatever mDeviceBean currently holds, with no copy and no default.
   */
  @Nullable
  public DeviceNameConstant getDeviceBean() {
    return mDeviceBean;
  }

  @NonNull
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload, so both routes
    // end in inflateInternal with the same layout ID.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attachToRoot is passed straight through, so attaching is
    // handled inside inflateInternal.
    return ViewDataBinding.<ActivityDeviceUpdateBinding>inflateInternal(inflater, R.layout.activity_device_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and delegates to the two-argument overload, which inflates
    // with no root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach flag mean the returned view has no parent, and the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<ActivityDeviceUpdateBinding>inflateInternal(inflater, R.layout.activity_device_update, null, false, component);
  }

  public static ActivityDeviceUpdateBinding bind(@NonNull View view) {
    // Binds an already-inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the base class's static bind with this layout's ID and narrows the ViewDataBinding
    // result to this type with a cast.
    return (ActivityDeviceUpdateBinding)bind(component, view, R.layout.activity_device_update);
  }
}
