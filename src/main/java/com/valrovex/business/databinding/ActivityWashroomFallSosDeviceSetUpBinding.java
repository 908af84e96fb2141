/*
 * Declares the typed view fields and the deviceBean variable of the binding for the layout
 * activity_washroom_fall_sos_device_set_up, with static factories that inflate that layout or bind
 * a view already inflated from it. The constructor only stores the views its subclass passes in,
 * in parameter order, and the subclass decides what setting deviceBean does. The inflate and bind
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads that take one, which call into ViewDataBinding with this layout's id.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrovex.appbase.bean.config.DeviceNameConstant;
import com.valrovex.business.NBTC2SetUpPositionDiagramView;
import com.valrovex.business.R;

/**
 * Abstract data binding for activity_washroom_fall_sos_device_set_up. Each field is a view with an
 * id, cast by the implementation from its bindings array, so a field's type must match that view's
 * type in the layout.
 */
public abstract class ActivityWashroomFallSosDeviceSetUpBinding extends ViewDataBinding {
  @NonNull
  public final CardView btnFinish;

  @NonNull
  public final ConstraintLayout clShowSize;

  /**
   * A custom view class; the layout must use this class, or a subclass of it, at this id, or the
   * cast fails.
   */
  @NonNull
  public final NBTC2SetUpPositionDiagramView diagramView;

  /**
   * Typed as TextView, so any TextView subclass in the layout, an EditText included, passes the
   * cast.
   */
  @NonNull
  public final TextView etRoomLength;

  @NonNull
  public final TextView etRoomWidth;

  @NonNull
  public final TextView etToiletLength;

  @NonNull
  public final TextView etToiletWidth;

  @NonNull
  public final TextView etWasherLength;

  @NonNull
  public final TextView etWasherWidth;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final LinearLayout llStepTwoEditContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleStepTwoContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvShowSize;

  /**
   * Backing field of the deviceBean variable; Bindable makes the library generate the
   * BR.deviceBean id that a subclass's setVariable can match on.
   */
  @Bindable
  protected DeviceNameConstant mDeviceBean;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
   * subclass tracks.
   */
  protected ActivityWashroomFallSosDeviceSetUpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView btnFinish, ConstraintLayout clShowSize,
      NBTC2SetUpPositionDiagramView diagramView, TextView etRoomLength, TextView etRoomWidth,
      TextView etToiletLength, TextView etToiletWidth, TextView etWasherLength,
      TextView etWasherWidth, ImageView iconClose, LinearLayout llStepTwoEditContent,
      SwipeRefreshLayout swipeRefresh, TextView titleStepTwoContent, Toolbar toolbar,
      TextView tvCenterTitle, TextView tvShowSize) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored as given. Many parameters share the TextView type, so a swapped
    // argument in the subclass call would still compile and put views in the wrong fields.
    this.btnFinish = btnFinish;
    this.clShowSize = clShowSize;
    this.diagramView = diagramView;
    this.etRoomLength = etRoomLength;
    this.etRoomWidth = etRoomWidth;
    this.etToiletLength = etToiletLength;
    this.etToiletWidth = etToiletWidth;
    this.etWasherLength = etWasherLength;
    this.etWasherWidth = etWasherWidth;
    this.iconClose = iconClose;
    this.llStepTwoEditContent = llStepTwoEditContent;
    this.swipeRefresh = swipeRefresh;
    this.titleStepTwoContent = titleStepTwoContent;
    this.toolbar = toolbar;
    this.tvCenterTitle = tvCenterTitle;
    this.tvShowSize = tvShowSize;
  }

  /**
   * Abstract, so each subclass decides whether setting the bean marks anything dirty or requests a
   * rebind.
   */
  public abstract void setDeviceBean(@Nullable DeviceNameConstant deviceBean);

  @Nullable
  public DeviceNameConstant getDeviceBean() {
    // Returns the bean last stored by the subclass, or null before any set.
    return mDeviceBean;
  }

  @NonNull
  public static ActivityWashroomFallSosDeviceSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil, null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWashroomFallSosDeviceSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout by id and returns its binding; with attachToRoot true
    // the new view is added to root.
    return ViewDataBinding.<ActivityWashroomFallSosDeviceSetUpBinding>inflateInternal(inflater, R.layout.activity_washroom_fall_sos_device_set_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWashroomFallSosDeviceSetUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWashroomFallSosDeviceSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater ignores the layout_ attributes of the layout's root
    // element.
    return ViewDataBinding.<ActivityWashroomFallSosDeviceSetUpBinding>inflateInternal(inflater, R.layout.activity_washroom_fall_sos_device_set_up, null, false, component);
  }

  public static ActivityWashroomFallSosDeviceSetUpBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; goes through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWashroomFallSosDeviceSetUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view is expected to come from this layout.
    return (ActivityWashroomFallSosDeviceSetUpBinding)bind(component, view, R.layout.activity_washroom_fall_sos_device_set_up);
  }
}
