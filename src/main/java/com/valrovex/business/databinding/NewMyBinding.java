/*
 * Binds the new_my layout to typed fields: a LinearLayout root and 24 child views, among them a
 * TitleBar, a SubscriptView and a ShapeableImageView alongside plain layouts, images and texts.
 * Either inflate overload builds the tree and calls bind. bind looks the children up one by one in
 * the same order as the fields, stopping at the first one that is absent. The binding is built
 * only after every lookup has succeeded, so all its fields are non-null and never reassigned.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.business.base.view.SubscriptView;

public final class NewMyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it comes from casting the view passed to bind, so that view must itself
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flVipContainer;

  @NonNull
  public final LinearLayout guardCenterPay;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imgIsVip;

  @NonNull
  public final LinearLayout llDeviceUpdate;

  @NonNull
  public final LinearLayout llHealthMiniBus;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llLookBindDevice;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final LinearLayout llVipTop;

  @NonNull
  public final LinearLayout mall;

  @NonNull
  public final LinearLayout myprofile;

  @NonNull
  public final LinearLayout paymentinqury;

  @NonNull
  public final LinearLayout setoldanddevice;

  @NonNull
  public final LinearLayout setting;

  @NonNull
  public final LinearLayout settingElder;

  @NonNull
  public final SubscriptView subscripView;

  @NonNull
  public final LinearLayout suggestions;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvMessageOne;

  @NonNull
  public final TextView tvMessageTwo;

  @NonNull
  public final ShapeableImageView userimage;

  /**
   * Private, so instances come only from bind, which passes each child view only after its null
   * check.
   */
  private NewMyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flVipContainer,
      @NonNull LinearLayout guardCenterPay, @NonNull ImageView imageView4,
      @NonNull ImageView imgIsVip, @NonNull LinearLayout llDeviceUpdate,
      @NonNull LinearLayout llHealthMiniBus, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llLookBindDevice, @NonNull LinearLayout llShareApp,
      @NonNull LinearLayout llVipTop, @NonNull LinearLayout mall, @NonNull LinearLayout myprofile,
      @NonNull LinearLayout paymentinqury, @NonNull LinearLayout setoldanddevice,
      @NonNull LinearLayout setting, @NonNull LinearLayout settingElder,
      @NonNull SubscriptView subscripView, @NonNull LinearLayout suggestions,
      @NonNull TextView textView17, @NonNull TextView textView23, @NonNull TitleBar titlebar,
      @NonNull TextView tvMessageOne, @NonNull TextView tvMessageTwo,
      @NonNull ShapeableImageView userimage) {
    this.rootView = rootView;
    this.flVipContainer = flVipContainer;
    this.guardCenterPay = guardCenterPay;
    this.imageView4 = imageView4;
    this.imgIsVip = imgIsVip;
    this.llDeviceUpdate = llDeviceUpdate;
    this.llHealthMiniBus = llHealthMiniBus;
    this.llLogout = llLogout;
    this.llLookBindDevice = llLookBindDevice;
    this.llShareApp = llShareApp;
    this.llVipTop = llVipTop;
    this.mall = mall;
    this.myprofile = myprofile;
    this.paymentinqury = paymentinqury;
    this.setoldanddevice = setoldanddevice;
    this.setting = setting;
    this.settingElder = settingElder;
    this.subscripView = subscripView;
    this.suggestions = suggestions;
    this.textView17 = textView17;
    this.textView23 = textView23;
    this.titlebar = titlebar;
    this.tvMessageOne = tvMessageOne;
    this.tvMessageTwo = tvMessageTwo;
    this.userimage = userimage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflated root as the return value, and a given parent lets the root's
    // layout_ attributes take effect. With attachToParent true, parent has to be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.new_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup and read only after a break, so it always names the view whose
    // lookup failed.
    missingId: {
      // Order here decides which id is reported when several are missing: with fl_vip_container
      // and userimage both absent, the first lookup fails and userimage is never checked.
      id = R.id.fl_vip_container;
      FrameLayout flVipContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVipContainer == null) {
        break missingId;
      }

      id = R.id.guardCenterPay;
      LinearLayout guardCenterPay = ViewBindings.findChildViewById(rootView, id);
      if (guardCenterPay == null) {
        break missingId;
      }

      id = R.id.imageView4;
      // This lookup and the img_is_vip one accept any ImageView subclass found under the id, since
      // the result is only checked against ImageView.
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.img_is_vip;
      ImageView imgIsVip = ViewBindings.findChildViewById(rootView, id);
      if (imgIsVip == null) {
        break missingId;
      }

      id = R.id.ll_device_update;
      LinearLayout llDeviceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceUpdate == null) {
        break missingId;
      }

      id = R.id.llHealthMiniBus;
      LinearLayout llHealthMiniBus = ViewBindings.findChildViewById(rootView, id);
      if (llHealthMiniBus == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.llLookBindDevice;
      LinearLayout llLookBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (llLookBindDevice == null) {
        break missingId;
      }

      id = R.id.ll_share_app;
      LinearLayout llShareApp = ViewBindings.findChildViewById(rootView, id);
      if (llShareApp == null) {
        break missingId;
      }

      id = R.id.ll_vip_top;
      LinearLayout llVipTop = ViewBindings.findChildViewById(rootView, id);
      if (llVipTop == null) {
        break missingId;
      }

      id = R.id.mall;
      LinearLayout mall = ViewBindings.findChildViewById(rootView, id);
      if (mall == null) {
        break missingId;
      }

      id = R.id.myprofile;
      LinearLayout myprofile = ViewBindings.findChildViewById(rootView, id);
      if (myprofile == null) {
        break missingId;
      }

      id = R.id.paymentinqury;
      LinearLayout paymentinqury = ViewBindings.findChildViewById(rootView, id);
      if (paymentinqury == null) {
        break missingId;
      }

      id = R.id.setoldanddevice;
      LinearLayout setoldanddevice = ViewBindings.findChildViewById(rootView, id);
      if (setoldanddevice == null) {
        break missingId;
      }

      id = R.id.setting;
      LinearLayout setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.settingElder;
      LinearLayout settingElder = ViewBindings.findChildViewById(rootView, id);
      if (settingElder == null) {
        break missingId;
      }

      id = R.id.subscripView;
      // The generic lookup is typed by this assignment, so a view of another class under this id
      // would fail here with ClassCastException.
      SubscriptView subscripView = ViewBindings.findChildViewById(rootView, id);
      if (subscripView == null) {
        break missingId;
      }

      id = R.id.suggestions;
      LinearLayout suggestions = ViewBindings.findChildViewById(rootView, id);
      if (suggestions == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Like the other children, the title bar must sit somewhere below the root, not be the root
      // itself.
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_message_one;
      // tv_message_one and tv_message_two are checked separately; when both are absent, the
      // message names tv_message_one because it comes first.
      TextView tvMessageOne = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageOne == null) {
        break missingId;
      }

      id = R.id.tv_message_two;
      TextView tvMessageTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTwo == null) {
        break missingId;
      }

      id = R.id.userimage;
      // Last lookup; reaching the null check below means the 23 earlier ones already passed.
      ShapeableImageView userimage = ViewBindings.findChildViewById(rootView, id);
      if (userimage == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; swapping two of the same type,
      // such as two LinearLayouts, would still compile but bind each field to the wrong view.
      return new NewMyBinding((LinearLayout) rootView, flVipContainer, guardCenterPay, imageView4,
          imgIsVip, llDeviceUpdate, llHealthMiniBus, llLogout, llLookBindDevice, llShareApp,
          llVipTop, mall, myprofile, paymentinqury, setoldanddevice, setting, settingElder,
          subscripView, suggestions, textView17, textView23, titlebar, tvMessageOne, tvMessageTwo,
          userimage);
    }
    // getResourceName yields the package:type/entry form, so a tree missing only ll_logout
    // produces a message ending in id/ll_logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
