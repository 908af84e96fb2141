/*
 * Exposes the views of the track_realtime_life_record_item layout as typed final fields and
 * carries one bindable DeviceNameConstant variable. Every static inflate and bind factory passes
 * that layout id to ViewDataBinding's inflation or binding routines, supplying DataBindingUtil's
 * default component when the caller gives none, so the runtime chooses and builds the concrete
 * subclass instead of callers using new. The variable is written through setDeviceBean, which a
 * subclass implements, and read back through getDeviceBean.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrovex.appbase.bean.config.DeviceNameConstant;
import com.valrovex.business.R;
import com.valrovex.business.base.view.LayoutAlarmStatisticsItem;
import com.valrovex.business.base.view.LayoutLifeStatisticsItem;

public abstract class TrackRealtimeLifeRecordItemBinding extends ViewDataBinding {
  /**
   * The view fields are final and set only once, in the constructor, from the subclass's
   * arguments; nothing in this class reassigns them.
   */
  @NonNull
  public final LayoutLifeStatisticsItem huodongjibulin;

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
  public final LayoutLifeStatisticsItem llInBed;

  @NonNull
  public final LayoutLifeStatisticsItem llTemperature;

  @NonNull
  public final LayoutLifeStatisticsItem llWatchLeave;

  @NonNull
  public final LayoutLifeStatisticsItem rucelin;

  @NonNull
  public final TextView trackLifeTitle;

  @NonNull
  public final TextView tvAlarmType;

  @NonNull
  public final LayoutLifeStatisticsItem xinlvjiancelin;

  @NonNull
  public final LayoutLifeStatisticsItem xueyajiancelin;

  /**
   * Backing field for getDeviceBean. It is protected so the subclass's setDeviceBean can write it,
   * and it stays null until a bean is set.
   */
  @Bindable
  protected DeviceNameConstant mDeviceBean;

  /**
   * _localFieldCount goes straight to ViewDataBinding and tells it how many observable local
   * fields this binding tracks. The remaining arguments are the layout's views, in the same order
   * as the fields are declared.
   */
  protected TrackRealtimeLifeRecordItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutLifeStatisticsItem huodongjibulin,
      LayoutLifeStatisticsItem itemBloodOxygen, LayoutAlarmStatisticsItem layBedLifeDetector,
      LayoutAlarmStatisticsItem layBedLifeProDetector, LayoutAlarmStatisticsItem layFallAlarm,
      LayoutAlarmStatisticsItem layHeartAlarm, LayoutAlarmStatisticsItem layNotAlive,
      LayoutAlarmStatisticsItem layNotMoveInToilet, LayoutAlarmStatisticsItem layNotMoveLongTime,
      LayoutAlarmStatisticsItem layNotMoveOnBed, LayoutAlarmStatisticsItem laySosBand,
      LayoutAlarmStatisticsItem laySosBtn, LayoutAlarmStatisticsItem laySosFallAlarm,
      LayoutAlarmStatisticsItem laySosPointer, LayoutAlarmStatisticsItem laySosWatcher,
      LayoutAlarmStatisticsItem layToiletStayAlarm, LayoutLifeStatisticsItem leaveHomeLineLayout,
      LayoutLifeStatisticsItem llBraceletLeave, LayoutLifeStatisticsItem llInBed,
      LayoutLifeStatisticsItem llTemperature, LayoutLifeStatisticsItem llWatchLeave,
      LayoutLifeStatisticsItem rucelin, TextView trackLifeTitle, TextView tvAlarmType,
      LayoutLifeStatisticsItem xinlvjiancelin, LayoutLifeStatisticsItem xueyajiancelin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.huodongjibulin = huodongjibulin;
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
    this.llInBed = llInBed;
    this.llTemperature = llTemperature;
    this.llWatchLeave = llWatchLeave;
    this.rucelin = rucelin;
    this.trackLifeTitle = trackLifeTitle;
    this.tvAlarmType = tvAlarmType;
    this.xinlvjiancelin = xinlvjiancelin;
    this.xueyajiancelin = xueyajiancelin;
  }

  /**
   * The subclass implements this. Callers supply the bean here or through setVariable with the
   * deviceBean id, and null is accepted.
   */
  public abstract void setDeviceBean(@Nullable DeviceNameConstant deviceBean);

  @Nullable
  public DeviceNameConstant getDeviceBean() {
    return mDeviceBean;
  }

  /**
   * Inflates the layout using the context of the inflater. When attachToRoot is true, the inflated
   * hierarchy is added to root, and root may be null only when nothing is attached.
   */
  @NonNull
  public static TrackRealtimeLifeRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component. inflateInternal inflates the layout id and returns the binding
   * for the resulting root view.
   */
  @NonNull
  @Deprecated
  public static TrackRealtimeLifeRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TrackRealtimeLifeRecordItemBinding>inflateInternal(inflater, R.layout.track_realtime_life_record_item, root, attachToRoot, component);
  }

  /**
   * Delegates with no parent and no attach (see the overload below), so the returned hierarchy is
   * detached from any container.
   */
  @NonNull
  public static TrackRealtimeLifeRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackRealtimeLifeRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's own layout_ attributes from the XML are not turned into
    // layout params.
    return ViewDataBinding.<TrackRealtimeLifeRecordItemBinding>inflateInternal(inflater, R.layout.track_realtime_life_record_item, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static TrackRealtimeLifeRecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackRealtimeLifeRecordItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being a
    // TrackRealtimeLifeRecordItemBinding.
    return (TrackRealtimeLifeRecordItemBinding)bind(component, view, R.layout.track_realtime_life_record_item);
  }
}
