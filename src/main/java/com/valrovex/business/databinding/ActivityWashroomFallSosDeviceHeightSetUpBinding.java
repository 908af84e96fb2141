/*
 * Declares the data binding for the activity_washroom_fall_sos_device_height_set_up layout:
 * fifteen view fields plus a bindable DeviceNameConstant variable. The class is abstract and
 * setDeviceBean has no body here. Instances come from the static inflate and bind methods, which
 * pass the layout id to ViewDataBinding's inflateInternal or bind and cast the result. Each
 * overload without a component argument supplies DataBindingUtil.getDefaultComponent() and
 * delegates to the deprecated overload that takes one.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrovex.appbase.bean.config.DeviceNameConstant;
import com.valrovex.business.R;

public abstract class ActivityWashroomFallSosDeviceHeightSetUpBinding extends ViewDataBinding {
  @NonNull
  public final CardView btnFinish;

  @NonNull
  public final ConstraintLayout clChangeTip;

  @NonNull
  public final Guideline guidelineTextH;

  @NonNull
  public final Guideline guidelineTextV;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivChangeTipClose;

  @NonNull
  public final LinearLayout llHeightChoose;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvChangeTip;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHeightBack;

  @NonNull
  public final TextView tvHeightChoose;

  @NonNull
  public final TextView tvTips;

  @Bindable
  protected DeviceNameConstant mDeviceBean;

  /**
   * Protected, so only subclasses construct it. _bindingComponent, _root and _localFieldCount go
   * straight to ViewDataBinding, and the views are stored as given, with no null checks in this
   * class.
   */
  protected ActivityWashroomFallSosDeviceHeightSetUpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView btnFinish, ConstraintLayout clChangeTip,
      Guideline guidelineTextH, Guideline guidelineTextV, ImageView imageView2,
      ImageView ivChangeTipClose, LinearLayout llHeightChoose, SwipeRefreshLayout swipeRefresh,
      Toolbar toolbar, TextView tvCenterTitle, TextView tvChangeTip, TextView tvContent,
      TextView tvHeightBack, TextView tvHeightChoose, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.clChangeTip = clChangeTip;
    this.guidelineTextH = guidelineTextH;
    this.guidelineTextV = guidelineTextV;
    this.imageView2 = imageView2;
    this.ivChangeTipClose = ivChangeTipClose;
    this.llHeightChoose = llHeightChoose;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvCenterTitle = tvCenterTitle;
    this.tvChangeTip = tvChangeTip;
    this.tvContent = tvContent;
    this.tvHeightBack = tvHeightBack;
    this.tvHeightChoose = tvHeightChoose;
    this.tvTips = tvTips;
  }

  /**
   * Has no body in this class, so what storing the value does is left to a subclass.
   */
  public abstract void setDeviceBean(@Nullable DeviceNameConstant deviceBean);

  @Nullable
  public DeviceNameConstant getDeviceBean() {
    return mDeviceBean;
  }

  /**
   * Unlike the ViewBinding classes, attachToRoot is passed through to inflateInternal rather than
   * handled by a separate addView.
   */
  @NonNull
  public static ActivityWashroomFallSosDeviceHeightSetUpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWashroomFallSosDeviceHeightSetUpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWashroomFallSosDeviceHeightSetUpBinding>inflateInternal(inflater, R.layout.activity_washroom_fall_sos_device_height_set_up, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, using the default binding component.
   */
  @NonNull
  public static ActivityWashroomFallSosDeviceHeightSetUpBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWashroomFallSosDeviceHeightSetUpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityWashroomFallSosDeviceHeightSetUpBinding>inflateInternal(inflater, R.layout.activity_washroom_fall_sos_device_height_set_up, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component. The layout id handed on identifies
   * the layout for which the binding is built.
   */
  public static ActivityWashroomFallSosDeviceHeightSetUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component, which may be null. The ViewDataBinding returned by the base bind
   * is cast to this class.
   */
  @Deprecated
  public static ActivityWashroomFallSosDeviceHeightSetUpBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityWashroomFallSosDeviceHeightSetUpBinding)bind(component, view, R.layout.activity_washroom_fall_sos_device_height_set_up);
  }
}
