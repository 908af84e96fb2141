/*
 * Binds the connect-device screen to typed fields: its status image and text, a hint, a
 * description image and a submit button under a toolbar. inflate builds the tree from
 * activity_connect_device and passes it to bind. bind checks the seven required children in order
 * and returns a holder once all are present. A missing view stops the lookups at once and throws
 * with that view's resource name.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

/**
 * 连接设备界面 ui实现
 */
@SuppressWarnings("all")
public final class ActivityConnectDeviceBinding implements ViewBinding {
  
  /**
   * bind casts the supplied view to LinearLayout, so the layout's root must remain that type.
   */
  private final LinearLayout rootView;
  
  /**
   * 提交按钮
   */
  public final Button btnSubmit;
  
  /**
   * 连接说明图片
   */
  public final ImageView imgConDescLeft;
  
  /**
   * 连接状态图片
   */
  public final ImageView imgConStatue;
  
  /**
   * 头部布局
   */
  public final Toolbar toolbar;
  
  /**
   * toolbar 显示中间
   */
  public final TextView tvCenterTitle;
  
  /**
   * 连接状态文本
   */
  public final TextView tvConStatue;
  
  /**
   * 连接提示
   */
  public final TextView tvConTip;
  
  /**
   * Reachable only from bind, so every field is set to a view that was found.
   */
  private ActivityConnectDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull ImageView imgConDescLeft, @NonNull ImageView imgConStatue,
      @NonNull Toolbar toolbar, @NonNull TextView tvCenterTitle, @NonNull TextView tvConStatue,
      @NonNull TextView tvConTip) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.imgConDescLeft = imgConDescLeft;
    this.imgConStatue = imgConStatue;
    this.toolbar = toolbar;
    this.tvCenterTitle = tvCenterTitle;
    this.tvConStatue = tvConStatue;
    this.tvConTip = tvConTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view on each call; it is the view to place on screen.
    return rootView;
  }

  @NonNull
  public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached here because attaching in inflate would return the parent instead of the
    // layout root, and bind needs the root; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_connect_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // The lookups run in a fixed order and share one id variable; if tv_con_statue is absent,
    // btn_submit through tv_center_title were already found and the exception names tv_con_statue.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.img_con_desc_left;
      ImageView imgConDescLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgConDescLeft == null) {
        break missingId;
      }

      id = R.id.img_con_statue;
      ImageView imgConStatue = ViewBindings.findChildViewById(rootView, id);
      if (imgConStatue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_con_statue;
      TextView tvConStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvConStatue == null) {
        break missingId;
      }

      id = R.id.tv_con_tip;
      TextView tvConTip = ViewBindings.findChildViewById(rootView, id);
      if (tvConTip == null) {
        break missingId;
      }

      return new ActivityConnectDeviceBinding((LinearLayout) rootView, btnSubmit, imgConDescLeft,
          imgConStatue, toolbar, tvCenterTitle, tvConStatue, tvConTip);
    }
    // Builds the exception message from the resource entry name, which carries its package and
    // type prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
