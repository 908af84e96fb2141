/*
 * Declares the views and the deviceBean variable of the activity_nbtc2_height_set_up data-binding
 * layout; a concrete subclass fills the fields and carries out the binding work. The inflate
 * overloads without a component fill in DataBindingUtil.getDefaultComponent(), and all of them end
 * in ViewDataBinding.inflateInternal with this layout id, which inflates the views and returns the
 * binding. bind goes the same way for a view that is already inflated. The variable is written
 * only through the abstract setDeviceBean and read back through getDeviceBean.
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
import com.valrovex.business.R;

public abstract class ActivityNbtc2HeightSetUpBinding extends ViewDataBinding {
  @NonNull
  public final CardView btnFinish;

  @NonNull
  public final ConstraintLayout clChangeTip;

  @NonNull
  public final ImageView ivChangeTipClose;

  @NonNull
  public final ImageView ivInstallContent;

  @NonNull
  public final LinearLayout llHeightChoose;

  @NonNull
  public final LinearLayout llModeChoose;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvChangeTip;

  @NonNull
  public final TextView tvHeightChoose;

  @NonNull
  public final TextView tvInstallContent;

  @NonNull
  public final TextView tvModeChoose;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitleFour;

  @NonNull
  public final TextView tvTitleThree;

  /**
   * Bindable variable for the layout; it stays null until a subclass setter stores a value.
   */
  @Bindable
  protected DeviceNameConstant mDeviceBean;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   */
  protected ActivityNbtc2HeightSetUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView btnFinish, ConstraintLayout clChangeTip, ImageView ivChangeTipClose,
      ImageView ivInstallContent, LinearLayout llHeightChoose, LinearLayout llModeChoose,
      SwipeRefreshLayout swipeRefresh, Toolbar toolbar, TextView tvCenterTitle, TextView tvChangeTip,
      TextView tvHeightChoose, TextView tvInstallContent, TextView tvModeChoose, TextView tvTips,
      TextView tvTitleFour, TextView tvTitleThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.clChangeTip = clChangeTip;
    this.ivChangeTipClose = ivChangeTipClose;
    this.ivInstallContent = ivInstallContent;
    this.llHeightChoose = llHeightChoose;
    this.llModeChoose = llModeChoose;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvCenterTitle = tvCenterTitle;
    this.tvChangeTip = tvChangeTip;
    this.tvHeightChoose = tvHeightChoose;
    this.tvInstallContent = tvInstallContent;
    this.tvModeChoose = tvModeChoose;
    this.tvTips = tvTips;
    this.tvTitleFour = tvTitleFour;
    this.tvTitleThree = tvTitleThree;
  }

  /**
   * Implemented by the generated subclass, which decides whether setting the value triggers a
   * rebind.
   */
  public abstract void setDeviceBean(@Nullable DeviceNameConstant deviceBean);

  /**
   * Returns the last value stored, or null if none was ever set.
   */
  @Nullable
  public DeviceNameConstant getDeviceBean() {
    return mDeviceBean;
  }

  /**
   * Uses the default binding component, so a component installed through DataBindingUtil applies
   * here.
   */
  @NonNull
  public static ActivityNbtc2HeightSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNbtc2HeightSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root when attachToRoot is true and returns the
    // binding for the inflated views.
    return ViewDataBinding.<ActivityNbtc2HeightSetUpBinding>inflateInternal(inflater, R.layout.activity_nbtc2_height_set_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNbtc2HeightSetUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNbtc2HeightSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the views are created detached and without parent layout
    // params.
    return ViewDataBinding.<ActivityNbtc2HeightSetUpBinding>inflateInternal(inflater, R.layout.activity_nbtc2_height_set_up, null, false, component);
  }

  public static ActivityNbtc2HeightSetUpBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNbtc2HeightSetUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from activity_nbtc2_height_set_up, since the layout id
    // selects which binding class is built.
    return (ActivityNbtc2HeightSetUpBinding)bind(component, view, R.layout.activity_nbtc2_height_set_up);
  }
}
