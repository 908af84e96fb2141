/*
 * Binds the blood sugar device bind-and-scan layout to typed fields, so callers reach its views
 * without looking them up themselves. Either inflate method builds the view tree from
 * activity_bind_sugar_device and hands it to bind. bind finds each required child in a fixed order
 * and returns one holder whose fields never change, or throws on the first view that is absent.
 * The header include is wrapped in its own TabheaddeviceBinding, so its views are reached through
 * headDevic.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrovex.business.R;

/**
 * 血糖设备页面绑定与扫描连接界面 ui实现
 */
@SuppressWarnings("all")
public final class ActivityBindSugarDeviceBinding implements ViewBinding {
  
  /**
   * Top view of the layout; bind casts the view it is given to LinearLayout, so any other root
   * type fails with a ClassCastException.
   */
  private final LinearLayout rootView;
  
  /**
   * 确认绑定按钮
   */
  public final MaterialButton btnSubmit;
  
  /**
   * 头部布局
   */
  public final TabheaddeviceBinding headDevic;
  
  /**
   * 开始扫描图标
   */
  public final ImageView imgStartScan;
  
  /**
   * 扫描出来的设备信息列表
   */
  public final RecyclerView rvDeviceData;
  
  /**
   * 扫描绑定提示说明
   */
  public final TextView tvBindTip;
  
  /**
   * Second blood tip text; like every field here it is non-null once bind returns.
   */
  public final TextView tvBloodTip2;
  
  public final TextView tvBloodTip3;
  
  public final TextView tvCenterTitle;
  
  /**
   * 标题布局
   */
  public final Toolbar tvTitleBar;
  
  /**
   * Private so that bind is the only way in, which keeps every field non-null after all lookups
   * succeed.
   */
  private ActivityBindSugarDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull TabheaddeviceBinding headDevic,
      @NonNull ImageView imgStartScan, @NonNull RecyclerView rvDeviceData,
      @NonNull TextView tvBindTip, @NonNull TextView tvBloodTip2, @NonNull TextView tvBloodTip3,
      @NonNull TextView tvCenterTitle, @NonNull Toolbar tvTitleBar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.headDevic = headDevic;
    this.imgStartScan = imgStartScan;
    this.rvDeviceData = rvDeviceData;
    this.tvBindTip = tvBindTip;
    this.tvBloodTip2 = tvBloodTip2;
    this.tvBloodTip3 = tvBloodTip3;
    this.tvCenterTitle = tvCenterTitle;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindSugarDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindSugarDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards, so bind gets the layout root rather
    // than the parent; when attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_bind_sugar_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindSugarDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Each lookup stores its id first, so when a view is absent and the block is left, id still
    // names that view; for example, if btn_submit is found but head_devic is not, the message ends
    // with the resource name of head_devic.
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.head_devic;
      View headDevic = ViewBindings.findChildViewById(rootView, id);
      if (headDevic == null) {
        break missingId;
      }
      // The included header is bound right after it is found, before the later siblings are looked
      // up.
      TabheaddeviceBinding binding_headDevic = TabheaddeviceBinding.bind(headDevic);

      id = R.id.img_start_scan;
      ImageView imgStartScan = ViewBindings.findChildViewById(rootView, id);
      if (imgStartScan == null) {
        break missingId;
      }

      id = R.id.rv_device_data;
      RecyclerView rvDeviceData = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceData == null) {
        break missingId;
      }

      id = R.id.tv_bind_tip;
      TextView tvBindTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTip == null) {
        break missingId;
      }

      id = R.id.tv_blood_tip2;
      TextView tvBloodTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodTip2 == null) {
        break missingId;
      }

      id = R.id.tv_blood_tip3;
      TextView tvBloodTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodTip3 == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleBar;
      Toolbar tvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      return new ActivityBindSugarDeviceBinding((LinearLayout) rootView, btnSubmit,
          binding_headDevic, imgStartScan, rvDeviceData, tvBindTip, tvBloodTip2, tvBloodTip3,
          tvCenterTitle, tvTitleBar);
    }
    // getResourceName turns the numeric id into a readable "package:id/name" string for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
