/*
 * Wraps the activity_setting_heart_sensitive layout in typed, non-null references to its root
 * ConstraintLayout and twelve children: two cards, two images, two radio buttons, a button, a
 * title bar and four text views. Both inflate methods inflate the layout and pass the root to
 * bind, which can also be called on a view inflated elsewhere. bind looks up each child by ID in a
 * fixed order and builds the object only when all twelve are found. Otherwise it throws, naming
 * the first absent ID.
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

public final class ActivitySettingHeartSensitiveBinding implements ViewBinding {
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
   * Private so that bind, which has already null-checked every child, is the only way to build an
   * instance.
   */
  private ActivitySettingHeartSensitiveBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivitySettingHeartSensitiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params are not resolved against a container and the
    // view stays unattached, so the caller must add it or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingHeartSensitiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attach is false so the inflater can build layout params
    // suited to it. The explicit addView then does the attaching, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting_heart_sensitive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows the attach, so if a child is missing the exception comes after root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingHeartSensitiveBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    // id is set before each lookup, so on a break it still holds the one that failed. If tvOpen
    // and tvTips were both absent, the search stops at tvOpen and tvTips is never checked.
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

      return new ActivitySettingHeartSensitiveBinding((ConstraintLayout) rootView,
          closeDevicePress, imageDefaultOne, imageDefaultTwo, imgCloseRadioButton,
          imgOpenRadioButton, openDevicePress, sureBtn, titleBar, tvClose, tvOpen, tvTips,
          tvTipsTwo);
    }
    // Turns the numeric ID into its resource name, so the message shows the entry name, such as
    // tvOpen, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null, which matches its @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
