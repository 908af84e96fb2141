/*
 * Binds the device-choice layout, which holds a type list and a device list under a toolbar, to
 * typed fields. inflate builds the tree from activity_choose_device_bind and passes it to bind.
 * bind finds the four required children in order and throws, naming the first one that is missing.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

/**
 * 选择绑定设备界面 ui实现
 */
@SuppressWarnings("all")
public final class ActivityChooseDeviceBindBinding implements ViewBinding {
  
  /**
   * Root of the layout; bind casts the given view to ConstraintLayout, so the layout must keep
   * that root type.
   */
  private final ConstraintLayout rootView;
  
  /**
   * 设备列表
   */
  public final RecyclerView deviceRecycler;
  
  /**
   * 头部布局
   */
  public final Toolbar toolbar;
  
  /**
   * toolbar 显示中间
   */
  public final TextView tvCenterTitle;
  
  /**
   * 设备类型列表
   */
  public final RecyclerView typeRecycler;
  
  private ActivityChooseDeviceBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deviceRecycler, @NonNull Toolbar toolbar,
      @NonNull TextView tvCenterTitle, @NonNull RecyclerView typeRecycler) {
    this.rootView = rootView;
    this.deviceRecycler = deviceRecycler;
    this.toolbar = toolbar;
    this.tvCenterTitle = tvCenterTitle;
    this.typeRecycler = typeRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseDeviceBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseDeviceBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand when asked, so bind always receives the layout root;
    // passing attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_choose_device_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseDeviceBindBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // ViewBindings.findChildViewById searches below rootView, not rootView itself; a null result
    // breaks out with id still set to the view that failed, so a missing typeRecycler yields a
    // message ending in id/typeRecycler.
    missingId: {
      id = R.id.deviceRecycler;
      RecyclerView deviceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecycler == null) {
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

      id = R.id.typeRecycler;
      RecyclerView typeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (typeRecycler == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, so the constructor never receives null.
      return new ActivityChooseDeviceBindBinding((ConstraintLayout) rootView, deviceRecycler,
          toolbar, tvCenterTitle, typeRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
