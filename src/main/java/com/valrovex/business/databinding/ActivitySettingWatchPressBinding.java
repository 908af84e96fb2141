/*
 * Gives typed access to the activity_setting_watch_press layout: a root ConstraintLayout and
 * twelve required children, namely two cards, two images, two radio buttons, a button, a title bar
 * and four text views. Callers use either inflate overload, both of which end in bind, or call
 * bind on a view they inflated themselves. bind checks each child in turn and constructs the
 * object only when none is missing, so code holding an instance can use any field without a null
 * check. A missing child instead produces a NullPointerException carrying that child's resource
 * name.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivitySettingWatchPressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView closeDevicePress;

  @NonNull
  public final ImageView imageDefaultOne;

  @NonNull
  public final ImageView imageDefaultTwo;

  @NonNull
  public final RadioButton imgCloseRadioButton;

  @NonNull
  public final RadioButton imgOpenRadioButton;

  @NonNull
  public final CardView openDevicePress;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsTwo;

  /**
   * Only bind calls this, after all twelve lookups have returned non-null views.
   */
  private ActivitySettingWatchPressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView closeDevicePress, @NonNull ImageView imageDefaultOne,
      @NonNull ImageView imageDefaultTwo, @NonNull RadioButton imgCloseRadioButton,
      @NonNull RadioButton imgOpenRadioButton, @NonNull CardView openDevicePress,
      @NonNull Button sureBtn, @NonNull TitleBar titleBar, @NonNull TextView tvClose,
      @NonNull TextView tvOpen, @NonNull TextView tvTips, @NonNull TextView tvTipsTwo) {
    this.rootView = rootView;
    this.closeDevicePress = closeDevicePress;
    this.imageDefaultOne = imageDefaultOne;
    this.imageDefaultTwo = imageDefaultTwo;
    this.imgCloseRadioButton = imgCloseRadioButton;
    this.imgOpenRadioButton = imgOpenRadioButton;
    this.openDevicePress = openDevicePress;
    this.sureBtn = sureBtn;
    this.titleBar = titleBar;
    this.tvClose = tvClose;
    this.tvOpen = tvOpen;
    this.tvTips = tvTips;
    this.tvTipsTwo = tvTipsTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingWatchPressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingWatchPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when a parent is given, so the inflater only uses the
    // parent for layout params and the if below does the attaching. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_setting_watch_press, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingWatchPressBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    // The lookups run in declaration order and stop at the first miss. For example, with only
    // sureBtn absent, the six checks before it pass, id is left at R.id.sureBtn and the break
    // skips the remaining five.
    missingId: {
      id = R.id.close_device_press;
      CardView closeDevicePress = ViewBindings.findChildViewById(rootView, id);
      if (closeDevicePress == null) {
        break missingId;
      }

      id = R.id.imageDefaultOne;
      ImageView imageDefaultOne = ViewBindings.findChildViewById(rootView, id);
      if (imageDefaultOne == null) {
        break missingId;
      }

      id = R.id.imageDefaultTwo;
      ImageView imageDefaultTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageDefaultTwo == null) {
        break missingId;
      }

      id = R.id.img_close_radio_button;
      RadioButton imgCloseRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseRadioButton == null) {
        break missingId;
      }

      id = R.id.img_open_radio_button;
      RadioButton imgOpenRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenRadioButton == null) {
        break missingId;
      }

      id = R.id.open_device_press;
      CardView openDevicePress = ViewBindings.findChildViewById(rootView, id);
      if (openDevicePress == null) {
        break missingId;
      }

      id = R.id.sureBtn;
      Button sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTipsTwo;
      TextView tvTipsTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTwo == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child is present.
      return new ActivitySettingWatchPressBinding((ConstraintLayout) rootView, closeDevicePress,
          imageDefaultOne, imageDefaultTwo, imgCloseRadioButton, imgOpenRadioButton, openDevicePress,
          sureBtn, titleBar, tvClose, tvOpen, tvTips, tvTipsTwo);
    }
    // Reached only by a break; getResourceName converts the saved numeric ID into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
