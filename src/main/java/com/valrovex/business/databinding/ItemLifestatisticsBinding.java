/*
 * Declares the data-binding holder for the item_lifestatistics layout: final fields for its many
 * child views plus one bindable variable, mDeviceBean. A concrete subclass supplies setDeviceBean
 * and the view lookup. The static inflate and bind methods route through ViewDataBinding, which
 * builds that subclass for this layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones let a caller pass a component
 * directly. Every view field is set once in the constructor and never reassigned.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.appbase.bean.config.DeviceNameConstant;
import com.valrovex.business.R;
import com.valrovex.business.base.view.LayoutAlarmStatisticsItem;
import com.valrovex.business.base.view.LayoutLifeStatisticsItem;
import com.valrovex.business.base.view.SubscriptView;

public abstract class ItemLifestatisticsBinding extends ViewDataBinding {
  @NonNull
  public final LayoutLifeStatisticsItem huodongjibulin;

  /**
   * The binding sets no adapter or layout manager on this RecyclerView; code using the binding has
   * to supply them.
   */
  @NonNull
  public final RecyclerView interaction;

  @NonNull
  public final ImageView interactionTips;

  @NonNull
  public final LayoutLifeStatisticsItem itemBloodOxygen;

  @NonNull
  public final LayoutAlarmStatisticsItem layBedLifeDetector;

  @NonNull
  public final LayoutAlarmStatisticsItem layBedLifeProDetector;

  @NonNull
  public final LayoutAlarmStatisticsItem layFallAlarm;

  @NonNull
  public final LayoutAlarmStatisticsItem layHeartAlarm;

  @NonNull
  public final LayoutAlarmStatisticsItem layNotAlive;

  @NonNull
  public final LayoutAlarmStatisticsItem layNotMoveInToilet;

  @NonNull
  public final LayoutAlarmStatisticsItem layNotMoveLongTime;

  @NonNull
  public final LayoutAlarmStatisticsItem layNotMoveOnBed;

  @NonNull
  public final LayoutAlarmStatisticsItem laySosBand;

  @NonNull
  public final LayoutAlarmStatisticsItem laySosBtn;

  @NonNull
  public final LayoutAlarmStatisticsItem laySosFallAlarm;

  @NonNull
  public final LayoutAlarmStatisticsItem laySosPointer;

  @NonNull
  public final LayoutAlarmStatisticsItem laySosWatcher;

  @NonNull
  public final LayoutAlarmStatisticsItem layToiletStayAlarm;

  @NonNull
  public final LayoutLifeStatisticsItem leaveHomeLineLayout;

  @NonNull
  public final LayoutLifeStatisticsItem llBraceletLeave;

  @NonNull
  public final LinearLayout llDealResult;

  @NonNull
  public final LinearLayout llHaveRead;

  @NonNull
  public final LayoutLifeStatisticsItem llInBed;

  @NonNull
  public final LinearLayout llItemHead;

  @NonNull
  public final LayoutLifeStatisticsItem llTemperature;

  @NonNull
  public final LayoutLifeStatisticsItem llWatchLeave;

  @NonNull
  public final LayoutLifeStatisticsItem rucelin;

  @NonNull
  public final LinearLayout shenghuotongji;

  @NonNull
  public final SubscriptView subscriptNumber;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tipInteractiveTitle;

  @NonNull
  public final TextView tongjiname;

  @NonNull
  public final TextView tongjishijian;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAlarmType;

  @NonNull
  public final TextView unreadnum;

  @NonNull
  public final TextView watchDataClear;

  @NonNull
  public final LayoutLifeStatisticsItem xinlvjiancelin;

  @NonNull
  public final LayoutLifeStatisticsItem xueyajiancelin;

  /**
   * Bindable variable read by getDeviceBean and written through the subclass's setDeviceBean; it
   * stays null until set.
   */
  @Bindable
  protected DeviceNameConstant mDeviceBean;

  /**
   * Receives every view already resolved by the subclass, in exactly this parameter order.
   * _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected ItemLifestatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutLifeStatisticsItem huodongjibulin, RecyclerView interaction, ImageView interactionTips,
      LayoutLifeStatisticsItem itemBloodOxygen, LayoutAlarmStatisticsItem layBedLifeDetector,
      LayoutAlarmStatisticsItem layBedLifeProDetector, LayoutAlarmStatisticsItem layFallAlarm,
      LayoutAlarmStatisticsItem layHeartAlarm, LayoutAlarmStatisticsItem layNotAlive,
      LayoutAlarmStatisticsItem layNotMoveInToilet, LayoutAlarmStatisticsItem layNotMoveLongTime,
      LayoutAlarmStatisticsItem layNotMoveOnBed, LayoutAlarmStatisticsItem laySosBand,
      LayoutAlarmStatisticsItem laySosBtn, LayoutAlarmStatisticsItem laySosFallAlarm,
      LayoutAlarmStatisticsItem laySosPointer, LayoutAlarmStatisticsItem laySosWatcher,
      LayoutAlarmStatisticsItem layToiletStayAlarm,
      LayoutLifeStatisticsItem leaveHomeLineLayout, LayoutLifeStatisticsItem llBraceletLeave,
      LinearLayout llDealResult, LinearLayout llHaveRead, LayoutLifeStatisticsItem llInBed,
      LinearLayout llItemHead, LayoutLifeStatisticsItem llTemperature,
      LayoutLifeStatisticsItem llWatchLeave, LayoutLifeStatisticsItem rucelin,
      LinearLayout shenghuotongji, SubscriptView subscriptNumber, TextView time,
      TextView tipInteractiveTitle, TextView tongjiname, TextView tongjishijian,
      TextView tvAddress, TextView tvAlarmType, TextView unreadnum, TextView watchDataClear,
      LayoutLifeStatisticsItem xinlvjiancelin, LayoutLifeStatisticsItem xueyajiancelin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.huodongjibulin = huodongjibulin;
    this.interaction = interaction;
    this.interactionTips = interactionTips;
    this.itemBloodOxygen = itemBloodOxygen;
    this.layBedLifeDetector = layBedLifeDetector;
    this.layBedLifeProDetector = layBedLifeProDetector;
    this.layFallAlarm = layFallAlarm;
    this.layHeartAlarm = layHeartAlarm;
    this.layNotAlive = layNotAlive;
    this.layNotMoveInToilet = layNotMoveInToilet;
    this.layNotMoveLongTime = layNotMoveLongTime;
    this.layNotMoveOnBed = layNotMoveOnBed;
    this.laySosBand = laySosBand;
    this.laySosBtn = laySosBtn;
    this.laySosFallAlarm = laySosFallAlarm;
    this.laySosPointer = laySosPointer;
    this.laySosWatcher = laySosWatcher;
    this.layToiletStayAlarm = layToiletStayAlarm;
    this.leaveHomeLineLayout = leaveHomeLineLayout;
    this.llBraceletLeave = llBraceletLeave;
    this.llDealResult = llDealResult;
    this.llHaveRead = llHaveRead;
    this.llInBed = llInBed;
    this.llItemHead = llItemHead;
    this.llTemperature = llTemperature;
    this.llWatchLeave = llWatchLeave;
    this.rucelin = rucelin;
    this.shenghuotongji = shenghuotongji;
    this.subscriptNumber = subscriptNumber;
    this.time = time;
    this.tipInteractiveTitle = tipInteractiveTitle;
    this.tongjiname = tongjiname;
    this.tongjishijian = tongjishijian;
    this.tvAddress = tvAddress;
    this.tvAlarmType = tvAlarmType;
    this.unreadnum = unreadnum;
    this.watchDataClear = watchDataClear;
    this.xinlvjiancelin = xinlvjiancelin;
    this.xueyajiancelin = xueyajiancelin;
  }

  /**
   * Abstract so the concrete binding controls how storing the variable interacts with pending
   * bindings; setVariable with the deviceBean id forwards here.
   */
  public abstract void setDeviceBean(@Nullable DeviceNameConstant deviceBean);

  @Nullable
  public DeviceNameConstant getDeviceBean() {
    return mDeviceBean;
  }

  @NonNull
  public static ItemLifestatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent; attachToRoot decides whether the inflated
    // layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLifestatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding that data
    // binding creates for item_lifestatistics; the type argument only fixes the return type.
    return ViewDataBinding.<ItemLifestatisticsBinding>inflateInternal(inflater, R.layout.item_lifestatistics, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLifestatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload below, which inflates with no parent
    // and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLifestatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false for attach returns the root detached, with no layout params
    // from a container.
    return ViewDataBinding.<ItemLifestatisticsBinding>inflateInternal(inflater, R.layout.item_lifestatistics, null, false, component);
  }

  @NonNull
  public static ItemLifestatisticsBinding bind(@NonNull View view) {
    // For a view already inflated from item_lifestatistics, this binds it using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLifestatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding helper asks the data binding mapper to build the binding for this layout
    // id over the given view. The cast holds only when the view came from item_lifestatistics.
    return (ItemLifestatisticsBinding)bind(component, view, R.layout.item_lifestatistics);
  }
}
