/*
 * Binds the item_alarmandtotal_device_mode_change_success layout, a LinearLayout root holding an
 * image and two text views, to final public fields. Both inflate methods end in bind. bind checks
 * image, time and title_content in that order and throws a NullPointerException naming the first
 * missing id.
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

public final class ItemAlarmandtotalDeviceModeChangeSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView titleContent;

  private ItemAlarmandtotalDeviceModeChangeSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull TextView time, @NonNull TextView titleContent) {
    this.rootView = rootView;
    this.image = image;
    this.time = time;
    this.titleContent = titleContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmandtotalDeviceModeChangeSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root to parent afterwards only when attachToParent is true,
   * so that case needs a non-null parent.
   */
  @NonNull
  public static ItemAlarmandtotalDeviceModeChangeSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alarmandtotal_device_mode_change_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmandtotalDeviceModeChangeSuccessBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    // The same R.id values (image, time, title_content) are used by the other alarm item bindings.
    // Each lookup searches only under this rootView, so the result depends on which layout was
    // passed in.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title_content;
      TextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children were found. A root of
      // another type fails here with ClassCastException, not the missing-view message.
      return new ItemAlarmandtotalDeviceModeChangeSuccessBinding((LinearLayout) rootView, image,
          time, titleContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
