/*
 * Holds typed references to a settings screen's views: mostly PoliceCenterDealItemView rows and
 * CardView containers, plus a save button, title texts, two linear layouts and one bindable
 * DeviceNameConstant variable. The class is abstract, so a concrete ViewDataBinding subclass
 * supplies setDeviceBean and the work of applying that variable to the views. Every inflate and
 * bind method funnels into ViewDataBinding helpers with the fragment_elder_center_setting_layout
 * resource, using the default binding component unless a caller passes one. A caller gets an
 * instance through inflate or bind, then may set the device bean and reach the views through the
 * public fields.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrovex.appbase.bean.config.DeviceNameConstant;
import com.valrovex.business.R;
import com.valrovex.business.base.view.PoliceCenterDealItemView;

public abstract class FragmentElderCenterSettingLayoutBinding extends ViewDataBinding {
  /**
   * Every view field is public and final and is set only in the constructor, so each stays tied to
   * the one view tree this binding was created for.
   */
  @NonNull
  public final PoliceCenterDealItemView bedBreathSos;

  @NonNull
  public final PoliceCenterDealItemView bedBreathStopSos;

  @NonNull
  public final PoliceCenterDealItemView bedHeartSos;

  @NonNull
  public final PoliceCenterDealItemView bedTapeBreathSos;

  @NonNull
  public final PoliceCenterDealItemView bedTapeBreathStopSos;

  @NonNull
  public final PoliceCenterDealItemView bedTapeHeartSos;

  /**
   * Typed as a plain Button, so only Button and View methods are available on it without a cast.
   */
  @NonNull
  public final Button btnSave;

  /**
   * The card* fields, together with floodingCard, probeCard and probeLifeCard further down, are
   * all CardView, so each can be shown or hidden as a whole with setVisibility.
   */
  @NonNull
  public final CardView cardBedTapeView;

  @NonNull
  public final CardView cardBedView;

  @NonNull
  public final CardView cardButton;

  @NonNull
  public final CardView cardCrutchDevice;

  @NonNull
  public final CardView cardDoorDevice;

  @NonNull
  public final CardView cardFallDevice;

  @NonNull
  public final CardView cardFenceMap;

  @NonNull
  public final CardView cardGasDevice;

  @NonNull
  public final CardView cardLifePhone;

  @NonNull
  public final CardView cardSmokeDevice;

  @NonNull
  public final CardView cardWearDevice;

  @NonNull
  public final CardView cardWirelessIntercom;

  /**
   * Like the bed*, policeSetView* and most other fields here, these fall* fields are
   * PoliceCenterDealItemView, the row type that makes up most of this class.
   */
  @NonNull
  public final PoliceCenterDealItemView fallHandSos;

  @NonNull
  public final PoliceCenterDealItemView fallLongTimeStay;

  @NonNull
  public final PoliceCenterDealItemView fallSos;

  @NonNull
  public final PoliceCenterDealItemView fallSosMove;

  /**
   * Despite its different naming pattern, floodingCard is a CardView like the card* fields above.
   */
  @NonNull
  public final CardView floodingCard;

  @NonNull
  public final PoliceCenterDealItemView floodingSos;

  @NonNull
  public final PoliceCenterDealItemView gasSosView;

  @NonNull
  public final PoliceCenterDealItemView leaveBedSos;

  @NonNull
  public final PoliceCenterDealItemView leaveBedTapeSos;

  @NonNull
  public final PoliceCenterDealItemView lifePhoneNoLifeSos;

  @NonNull
  public final PoliceCenterDealItemView lifePhoneSos;

  /**
   * llContent and llParent are the only LinearLayout fields; the other ll-prefixed fields are
   * PoliceCenterDealItemView.
   */
  @NonNull
  public final LinearLayout llContent;

  /**
   * Typed as PoliceCenterDealItemView even though its prefix matches the LinearLayout fields, so
   * LinearLayout methods are not available on it.
   */
  @NonNull
  public final PoliceCenterDealItemView llHeartAbnormal;

  @NonNull
  public final PoliceCenterDealItemView llHeartAbnormalBand;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final PoliceCenterDealItemView longTimeWashRoomAlarm;

  @NonNull
  public final PoliceCenterDealItemView longTimeWashRoomAlarmBand;

  @NonNull
  public final PoliceCenterDealItemView notCloseDoorView;

  @NonNull
  public final PoliceCenterDealItemView notOpenDoorView;

  @NonNull
  public final PoliceCenterDealItemView policeCrutchSetViewHand;

  @NonNull
  public final PoliceCenterDealItemView policeFenceMapIn;

  @NonNull
  public final PoliceCenterDealItemView policeFenceMapOut;

  @NonNull
  public final PoliceCenterDealItemView policeSetViewBed;

  @NonNull
  public final PoliceCenterDealItemView policeSetViewBedBand;

  @NonNull
  public final PoliceCenterDealItemView policeSetViewButton;

  @NonNull
  public final PoliceCenterDealItemView policeSetViewFall;

  @NonNull
  public final PoliceCenterDealItemView policeSetViewHand;

  @NonNull
  public final PoliceCenterDealItemView policeSetViewHandBand;

  @NonNull
  public final PoliceCenterDealItemView policeSetViewLong;

  @NonNull
  public final PoliceCenterDealItemView policeSetViewLongBand;

  @NonNull
  public final PoliceCenterDealItemView policeSetViewSos;

  @NonNull
  public final CardView probeCard;

  @NonNull
  public final CardView probeLifeCard;

  @NonNull
  public final PoliceCenterDealItemView probeNoLifeHandSos;

  @NonNull
  public final PoliceCenterDealItemView probeNoLifeSos;

  @NonNull
  public final PoliceCenterDealItemView roomAlarm;

  @NonNull
  public final PoliceCenterDealItemView smokeSosView;

  /**
   * These three TextView fields are the only plain text views held here; their text can be changed
   * directly with setText.
   */
  @NonNull
  public final TextView tvCrutchDeviceTitle;

  @NonNull
  public final TextView tvFenceMapTitle;

  @NonNull
  public final TextView tvWearDeviceTitle;

  @NonNull
  public final PoliceCenterDealItemView washRoomAlarm;

  @NonNull
  public final PoliceCenterDealItemView washRoomAlarmBand;

  @NonNull
  public final PoliceCenterDealItemView wirelessIntercomSos;

  @Bindable
  protected DeviceNameConstant mDeviceBean;

  /**
   * All views arrive as positional arguments in the same order as the field list; many share the
   * type PoliceCenterDealItemView, so a swapped argument would still compile but assign the wrong
   * view to a field.
   */
  protected FragmentElderCenterSettingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PoliceCenterDealItemView bedBreathSos,
      PoliceCenterDealItemView bedBreathStopSos, PoliceCenterDealItemView bedHeartSos,
      PoliceCenterDealItemView bedTapeBreathSos,
      PoliceCenterDealItemView bedTapeBreathStopSos, PoliceCenterDealItemView bedTapeHeartSos,
      Button btnSave, CardView cardBedTapeView, CardView cardBedView, CardView cardButton,
      CardView cardCrutchDevice, CardView cardDoorDevice, CardView cardFallDevice,
      CardView cardFenceMap, CardView cardGasDevice, CardView cardLifePhone,
      CardView cardSmokeDevice, CardView cardWearDevice, CardView cardWirelessIntercom,
      PoliceCenterDealItemView fallHandSos, PoliceCenterDealItemView fallLongTimeStay,
      PoliceCenterDealItemView fallSos, PoliceCenterDealItemView fallSosMove,
      CardView floodingCard, PoliceCenterDealItemView floodingSos,
      PoliceCenterDealItemView gasSosView, PoliceCenterDealItemView leaveBedSos,
      PoliceCenterDealItemView leaveBedTapeSos, PoliceCenterDealItemView lifePhoneNoLifeSos,
      PoliceCenterDealItemView lifePhoneSos, LinearLayout llContent,
      PoliceCenterDealItemView llHeartAbnormal, PoliceCenterDealItemView llHeartAbnormalBand,
      LinearLayout llParent, PoliceCenterDealItemView longTimeWashRoomAlarm,
      PoliceCenterDealItemView longTimeWashRoomAlarmBand,
      PoliceCenterDealItemView notCloseDoorView, PoliceCenterDealItemView notOpenDoorView,
      PoliceCenterDealItemView policeCrutchSetViewHand,
      PoliceCenterDealItemView policeFenceMapIn, PoliceCenterDealItemView policeFenceMapOut,
      PoliceCenterDealItemView policeSetViewBed, PoliceCenterDealItemView policeSetViewBedBand,
      PoliceCenterDealItemView policeSetViewButton,
      PoliceCenterDealItemView policeSetViewFall, PoliceCenterDealItemView policeSetViewHand,
      PoliceCenterDealItemView policeSetViewHandBand,
      PoliceCenterDealItemView policeSetViewLong, PoliceCenterDealItemView policeSetViewLongBand,
      PoliceCenterDealItemView policeSetViewSos, CardView probeCard, CardView probeLifeCard,
      PoliceCenterDealItemView probeNoLifeHandSos,
      PoliceCenterDealItemView probeNoLifeSos, PoliceCenterDealItemView roomAlarm,
      PoliceCenterDealItemView smokeSosView, TextView tvCrutchDeviceTitle,
      TextView tvFenceMapTitle, TextView tvWearDeviceTitle,
      PoliceCenterDealItemView washRoomAlarm, PoliceCenterDealItemView washRoomAlarmBand,
      PoliceCenterDealItemView wirelessIntercomSos) {
    // Java requires the super call first; the binding component, root view and local field count
    // go straight to ViewDataBinding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bedBreathSos = bedBreathSos;
    this.bedBreathStopSos = bedBreathStopSos;
    this.bedHeartSos = bedHeartSos;
    this.bedTapeBreathSos = bedTapeBreathSos;
    this.bedTapeBreathStopSos = bedTapeBreathStopSos;
    this.bedTapeHeartSos = bedTapeHeartSos;
    this.btnSave = btnSave;
    this.cardBedTapeView = cardBedTapeView;
    this.cardBedView = cardBedView;
    this.cardButton = cardButton;
    this.cardCrutchDevice = cardCrutchDevice;
    this.cardDoorDevice = cardDoorDevice;
    this.cardFallDevice = cardFallDevice;
    this.cardFenceMap = cardFenceMap;
    this.cardGasDevice = cardGasDevice;
    this.cardLifePhone = cardLifePhone;
    this.cardSmokeDevice = cardSmokeDevice;
    this.cardWearDevice = cardWearDevice;
    this.cardWirelessIntercom = cardWirelessIntercom;
    this.fallHandSos = fallHandSos;
    this.fallLongTimeStay = fallLongTimeStay;
    this.fallSos = fallSos;
    this.fallSosMove = fallSosMove;
    this.floodingCard = floodingCard;
    this.floodingSos = floodingSos;
    this.gasSosView = gasSosView;
    this.leaveBedSos = leaveBedSos;
    this.leaveBedTapeSos = leaveBedTapeSos;
    this.lifePhoneNoLifeSos = lifePhoneNoLifeSos;
    this.lifePhoneSos = lifePhoneSos;
    this.llContent = llContent;
    this.llHeartAbnormal = llHeartAbnormal;
    this.llHeartAbnormalBand = llHeartAbnormalBand;
    this.llParent = llParent;
    this.longTimeWashRoomAlarm = longTimeWashRoomAlarm;
    this.longTimeWashRoomAlarmBand = longTimeWashRoomAlarmBand;
    this.notCloseDoorView = notCloseDoorView;
    this.notOpenDoorView = notOpenDoorView;
    this.policeCrutchSetViewHand = policeCrutchSetViewHand;
    this.policeFenceMapIn = policeFenceMapIn;
    this.policeFenceMapOut = policeFenceMapOut;
    this.policeSetViewBed = policeSetViewBed;
    this.policeSetViewBedBand = policeSetViewBedBand;
    this.policeSetViewButton = policeSetViewButton;
    this.policeSetViewFall = policeSetViewFall;
    this.policeSetViewHand = policeSetViewHand;
    this.policeSetViewHandBand = policeSetViewHandBand;
    this.policeSetViewLong = policeSetViewLong;
    this.policeSetViewLongBand = policeSetViewLongBand;
    this.policeSetViewSos = policeSetViewSos;
    this.probeCard = probeCard;
    this.probeLifeCard = probeLifeCard;
    this.probeNoLifeHandSos = probeNoLifeHandSos;
    this.probeNoLifeSos = probeNoLifeSos;
    this.roomAlarm = roomAlarm;
    this.smokeSosView = smokeSosView;
    this.tvCrutchDeviceTitle = tvCrutchDeviceTitle;
    this.tvFenceMapTitle = tvFenceMapTitle;
    this.tvWearDeviceTitle = tvWearDeviceTitle;
    this.washRoomAlarm = washRoomAlarm;
    this.washRoomAlarmBand = washRoomAlarmBand;
    this.wirelessIntercomSos = wirelessIntercomSos;
  }

  /**
   * Accepts null; what it does with the value, including any refresh of the views, is up to the
   * concrete subclass.
   */
  public abstract void setDeviceBean(@Nullable DeviceNameConstant deviceBean);

  @Nullable
  public DeviceNameConstant getDeviceBean() {
    // Returns the current mDeviceBean, which stays null until something stores a value in it.
    return mDeviceBean;
  }

  @NonNull
  public static FragmentElderCenterSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component set through DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated, yet the non-deprecated three-argument inflate above still ends here.
   */
  @NonNull
  @Deprecated
  public static FragmentElderCenterSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attaching is left to inflateInternal, which receives
    // attachToRoot directly; the layout id selects which binding it returns.
    return ViewDataBinding.<FragmentElderCenterSettingLayoutBinding>inflateInternal(inflater, R.layout.fragment_elder_center_setting_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentElderCenterSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, just as the component overload below does with null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentElderCenterSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the new view is not added to any container and
    // gets no parent layout params.
    return ViewDataBinding.<FragmentElderCenterSettingLayoutBinding>inflateInternal(inflater, R.layout.fragment_elder_center_setting_layout, null, false, component);
  }

  public static FragmentElderCenterSettingLayoutBinding bind(@NonNull View view) {
    // Wraps an already inflated view tree, again with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentElderCenterSettingLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type for the given layout id; the cast to this class
    // relies on view being the root of fragment_elder_center_setting_layout.
    return (FragmentElderCenterSettingLayoutBinding)bind(component, view, R.layout.fragment_elder_center_setting_layout);
  }
}
