/*
 * Binds the item_device_normal_view layout, a LinearLayout root holding sixteen required child
 * views: three images, three nested LinearLayouts and ten text views. Both inflate overloads
 * inflate the layout and pass the root to bind. bind resolves every view by id in a fixed order
 * and builds the binding through the private constructor only when all are present. The first
 * absent id ends the lookup and is reported by resource name in a NullPointerException. Callers
 * reach the widgets through the public final fields and the root through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemDeviceNormalViewBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot; unlike the other fields it is not found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDeviceIcon;

  @NonNull
  public final ImageView imgEnter;

  @NonNull
  public final ImageView imgHowToInstall;

  /**
   * The three LinearLayout fields are containers found below the root by id; none of them is the
   * root itself.
   */
  @NonNull
  public final LinearLayout llAddBtn;

  @NonNull
  public final LinearLayout llGotoBind;

  @NonNull
  public final LinearLayout llVersionParent;

  @NonNull
  public final TextView tvAddTab;

  @NonNull
  public final TextView tvBindStatue;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvInstallDesc;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvMacTip;

  @NonNull
  public final TextView tvTheLatestVersionDesc;

  @NonNull
  public final TextView tvUnbind;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private: the only caller is bind, after all sixteen lookups have returned non-null views.
   */
  private ItemDeviceNormalViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDeviceIcon, @NonNull ImageView imgEnter, @NonNull ImageView imgHowToInstall,
      @NonNull LinearLayout llAddBtn, @NonNull LinearLayout llGotoBind,
      @NonNull LinearLayout llVersionParent, @NonNull TextView tvAddTab,
      @NonNull TextView tvBindStatue, @NonNull TextView tvCardTitle, @NonNull TextView tvDeviceName,
      @NonNull TextView tvInstallDesc, @NonNull TextView tvMac, @NonNull TextView tvMacTip,
      @NonNull TextView tvTheLatestVersionDesc, @NonNull TextView tvUnbind,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.imgDeviceIcon = imgDeviceIcon;
    this.imgEnter = imgEnter;
    this.imgHowToInstall = imgHowToInstall;
    this.llAddBtn = llAddBtn;
    this.llGotoBind = llGotoBind;
    this.llVersionParent = llVersionParent;
    this.tvAddTab = tvAddTab;
    this.tvBindStatue = tvBindStatue;
    this.tvCardTitle = tvCardTitle;
    this.tvDeviceName = tvDeviceName;
    this.tvInstallDesc = tvInstallDesc;
    this.tvMac = tvMac;
    this.tvMacTip = tvMacTip;
    this.tvTheLatestVersionDesc = tvTheLatestVersionDesc;
    this.tvUnbind = tvUnbind;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceNormalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceNormalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params; attachment happens separately
    // through addView so the same root can be passed to bind either way. attachToParent true with
    // a null parent throws on addView.
    View root = inflater.inflate(R.layout.item_device_normal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceNormalViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Labeled block: any null lookup breaks out with id set to the id that failed.
    missingId: {
      // Lookups follow the order of the constructor parameters. If tv_mac and tv_unbind are both
      // absent, for example, only tv_mac is reported, because its lookup comes first.
      id = R.id.img_device_icon;
      ImageView imgDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceIcon == null) {
        break missingId;
      }

      id = R.id.img_enter;
      ImageView imgEnter = ViewBindings.findChildViewById(rootView, id);
      if (imgEnter == null) {
        break missingId;
      }

      id = R.id.imgHowToInstall;
      ImageView imgHowToInstall = ViewBindings.findChildViewById(rootView, id);
      if (imgHowToInstall == null) {
        break missingId;
      }

      id = R.id.ll_add_btn;
      LinearLayout llAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (llAddBtn == null) {
        break missingId;
      }

      id = R.id.ll_goto_bind;
      LinearLayout llGotoBind = ViewBindings.findChildViewById(rootView, id);
      if (llGotoBind == null) {
        break missingId;
      }

      id = R.id.ll_version_parent;
      LinearLayout llVersionParent = ViewBindings.findChildViewById(rootView, id);
      if (llVersionParent == null) {
        break missingId;
      }

      id = R.id.tv_add_tab;
      TextView tvAddTab = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTab == null) {
        break missingId;
      }

      id = R.id.tv_bind_statue;
      TextView tvBindStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatue == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvInstallDesc;
      TextView tvInstallDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallDesc == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_mac_tip;
      TextView tvMacTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMacTip == null) {
        break missingId;
      }

      id = R.id.tvTheLatestVersionDesc;
      TextView tvTheLatestVersionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTheLatestVersionDesc == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all sixteen lookups succeed. A root of another
      // type therefore throws ClassCastException here rather than the missing-view message.
      return new ItemDeviceNormalViewBinding((LinearLayout) rootView, imgDeviceIcon, imgEnter,
          imgHowToInstall, llAddBtn, llGotoBind, llVersionParent, tvAddTab, tvBindStatue,
          tvCardTitle, tvDeviceName, tvInstallDesc, tvMac, tvMacTip, tvTheLatestVersionDesc,
          tvUnbind, tvVersion);
    }
    // Converts the failing id to a name such as com.valrovex.business:id/tv_mac so the exception
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
