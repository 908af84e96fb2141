/*
 * Every inflate overload goes through ViewDataBinding.inflateInternal with
 * R.layout.activity_changjianwenti, and the forms without a component pass DataBindingUtil's
 * default one. The bind forms hand the view and the layout id to ViewDataBinding.bind.
 * getDeviceBean only reads the field, so it returns null until setDeviceBean has been called.
 */
package com.valrovex.loginmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrovex.appbase.bean.config.DeviceNameConstant;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.loginmodule.R;

/**
 * Abstract base for the activity_changjianwenti layout (the usage notice). The four view fields are
 * fixed at construction, and the deviceBean variable lives in mDeviceBean, which only the subclass
 * assigns.
 */
public abstract class ActivityChangjianwentiBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirmLogin;

  @NonNull
  public final CheckBox checkboxRed;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final TitleBar titlebar;

  @Bindable
  protected DeviceNameConstant mDeviceBean;

  protected ActivityChangjianwentiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirmLogin, CheckBox checkboxRed, LinearLayout llLogin, TitleBar titlebar) {
    // _bindingComponent, _root and _localFieldCount are passed through unchanged to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmLogin = btnConfirmLogin;
    this.checkboxRed = checkboxRed;
    this.llLogin = llLogin;
    this.titlebar = titlebar;
  }

  public abstract void setDeviceBean(@Nullable DeviceNameConstant deviceBean);

  @Nullable
  public DeviceNameConstant getDeviceBean() {
    return mDeviceBean;
  }

  @NonNull
  public static ActivityChangjianwentiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangjianwentiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this always inflates activity_changjianwenti whatever the caller
    // expects.
    return ViewDataBinding.<ActivityChangjianwentiBinding>inflateInternal(inflater, R.layout.activity_changjianwenti, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangjianwentiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangjianwentiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached.
    return ViewDataBinding.<ActivityChangjianwentiBinding>inflateInternal(inflater, R.layout.activity_changjianwenti, null, false, component);
  }

  public static ActivityChangjianwentiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangjianwentiBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed, so binding a view from another layout resolves to whatever mapper
    // owns that id, not to this class.
    return (ActivityChangjianwentiBinding)bind(component, view, R.layout.activity_changjianwenti);
  }
}
