/*
 * Declares the abstract data-binding type for the fragment_user_right layout. It holds three view
 * references and one bindable variable, while a subclass supplies the setter and the binding work.
 * All inflate and bind overloads end in ViewDataBinding's inflateInternal or bind, which select
 * the concrete implementation by layout id. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrovex.appbase.bean.config.DeviceNameConstant;
import com.valrovex.business.R;

public abstract class FragmentUserRightBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llUserRight;

  @NonNull
  public final LinearLayout llUserVip;

  @NonNull
  public final TextView textView7;

  /**
   * Bindable variable returned by getDeviceBean; only a subclass's setDeviceBean assigns it.
   */
  @Bindable
  protected DeviceNameConstant mDeviceBean;

  protected FragmentUserRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llUserRight, LinearLayout llUserVip, TextView textView7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUserRight = llUserRight;
    this.llUserVip = llUserVip;
    this.textView7 = textView7;
  }

  /**
   * Abstract because assigning the value, and any rebind that follows, belongs to the concrete
   * subclass.
   */
  public abstract void setDeviceBean(@Nullable DeviceNameConstant deviceBean);

  @Nullable
  public DeviceNameConstant getDeviceBean() {
    return mDeviceBean;
  }

  @NonNull
  public static FragmentUserRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates and binds in one call and returns the implementation registered for
    // this layout id.
    return ViewDataBinding.<FragmentUserRightBinding>inflateInternal(inflater, R.layout.fragment_user_right, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserRightBinding>inflateInternal(inflater, R.layout.fragment_user_right, null, false, component);
  }

  @NonNull
  public static FragmentUserRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserRightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_user_right; the implementation is
    // chosen by the layout id passed here.
    return (FragmentUserRightBinding)bind(component, view, R.layout.fragment_user_right);
  }
}
