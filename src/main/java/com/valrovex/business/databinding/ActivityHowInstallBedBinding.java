/*
 * Declares the typed view holder for the bed-install layout under the data-binding framework. The
 * static inflate and bind methods hand the layout resource to ViewDataBinding, which builds a
 * concrete subclass and passes the located views into the protected constructor. Callers read the
 * final view fields and may store a DeviceNameConstant through the abstract setter, which the
 * subclass implements.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrovex.appbase.bean.config.DeviceNameConstant;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public abstract class ActivityHowInstallBedBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imageBedInstall;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvMaterialBed;

  @NonNull
  public final TextView tvThickness;

  @NonNull
  public final TextView tvTypeOfBed;

  /**
   * Marked bindable so the framework treats it as a layout variable; it stays null until a setter
   * stores a value, and getDeviceBean returns whatever was stored last.
   */
  @Bindable
  protected DeviceNameConstant mDeviceBean;

  /**
   * The subclass supplies views already located in the inflated tree; _localFieldCount tells the
   * base class how many observable fields it tracks.
   */
  protected ActivityHowInstallBedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, ImageView imageBedInstall, TitleBar titlebar, TextView tvMaterialBed,
      TextView tvThickness, TextView tvTypeOfBed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.imageBedInstall = imageBedInstall;
    this.titlebar = titlebar;
    this.tvMaterialBed = tvMaterialBed;
    this.tvThickness = tvThickness;
    this.tvTypeOfBed = tvTypeOfBed;
  }

  public abstract void setDeviceBean(@Nullable DeviceNameConstant deviceBean);

  @Nullable
  public DeviceNameConstant getDeviceBean() {
    return mDeviceBean;
  }

  @NonNull
  public static ActivityHowInstallBedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers that need no custom component can use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHowInstallBedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and attaches it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityHowInstallBedBinding>inflateInternal(inflater, R.layout.activity_how_install_bed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHowInstallBedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHowInstallBedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityHowInstallBedBinding>inflateInternal(inflater, R.layout.activity_how_install_bed, null, false, component);
  }

  public static ActivityHowInstallBedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHowInstallBedBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast relies on the view coming from this same
    // layout resource.
    return (ActivityHowInstallBedBinding)bind(component, view, R.layout.activity_how_install_bed);
  }
}
