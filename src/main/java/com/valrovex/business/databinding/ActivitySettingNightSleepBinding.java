/*
 * Binds the activity_setting_night_sleep layout to typed view references. inflate builds the tree
 * from the layout resource and always passes it to bind. bind resolves thirteen required views in
 * a fixed order: two CardViews, a ConstraintLayout, two ImageViews, two RadioButtons, a Button, a
 * TitleBar and four TextViews. It hands them to the private constructor only after all are found.
 * A missing view fails the whole bind with an exception naming its id, so there is never a partly
 * filled instance.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivitySettingNightSleepBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its LinearLayout type is enforced by the cast at the end of
   * bind, not by the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Read from the id close_device_press. Several field names here are camelCase forms of
   * underscore ids, and a missing-view message always uses the underscore spelling.
   */
  @NonNull
  public final CardView closeDevicePress;

  @NonNull
  public final ConstraintLayout groupContent;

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
   * The argument order must match the call at the end of bind exactly. Runs of the same type, such
   * as the four TextViews at the end, mean a swapped pair would still compile but bind the wrong
   * views.
   */
  private ActivitySettingNightSleepBinding(@NonNull LinearLayout rootView,
      @NonNull CardView closeDevicePress, @NonNull ConstraintLayout groupContent,
      @NonNull ImageView imageDefaultOne, @NonNull ImageView imageDefaultTwo,
      @NonNull RadioButton imgCloseRadioButton, @NonNull RadioButton imgOpenRadioButton,
      @NonNull CardView openDevicePress, @NonNull Button sureBtn, @NonNull TitleBar titleBar,
      @NonNull TextView tvClose, @NonNull TextView tvOpen, @NonNull TextView tvTips,
      @NonNull TextView tvTipsTwo) {
    this.rootView = rootView;
    this.closeDevicePress = closeDevicePress;
    this.groupContent = groupContent;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingNightSleepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root keeps no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingNightSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so that inflate returns the new root rather than the parent.
    // attachToParent set to true then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_setting_night_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingNightSleepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // close_device_press is checked first. When several views are missing, only the first one in
      // this order is reported.
      id = R.id.close_device_press;
      CardView closeDevicePress = ViewBindings.findChildViewById(rootView, id);
      if (closeDevicePress == null) {
        break missingId;
      }

      id = R.id.groupContent;
      ConstraintLayout groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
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

      // Reached only after all thirteen lookups succeed. The cast throws ClassCastException if the
      // view given to bind is not a LinearLayout.
      return new ActivitySettingNightSleepBinding((LinearLayout) rootView, closeDevicePress,
          groupContent, imageDefaultOne, imageDefaultTwo, imgCloseRadioButton, imgOpenRadioButton,
          openDevicePress, sureBtn, titleBar, tvClose, tvOpen, tvTips, tvTipsTwo);
    }
    // Example: if every view up to img_open_radio_button is found but open_device_press is absent,
    // id here is R.id.open_device_press and the exception names that id. sureBtn and everything
    // after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
