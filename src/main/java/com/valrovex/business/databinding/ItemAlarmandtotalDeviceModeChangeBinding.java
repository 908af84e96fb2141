/*
 * Binds the item_alarmandtotal_device_mode_change layout, a LinearLayout root with five named
 * children, to final public fields. The inflate methods inflate the layout unattached, optionally
 * add it to a parent, and pass it to bind. bind looks up each child in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has every field
 * set.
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

public final class ItemAlarmandtotalDeviceModeChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView lookDetail;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView titleContent;

  private ItemAlarmandtotalDeviceModeChangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentText, @NonNull ImageView image, @NonNull TextView lookDetail,
      @NonNull TextView time, @NonNull TextView titleContent) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.image = image;
    this.lookDetail = lookDetail;
    this.time = time;
    this.titleContent = titleContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmandtotalDeviceModeChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent here only shapes the root's LayoutParams unless attachToParent is true. In that case
   * parent must be non-null, or addView is called on null.
   */
  @NonNull
  public static ItemAlarmandtotalDeviceModeChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alarmandtotal_device_mode_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmandtotalDeviceModeChangeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    // Because id is assigned before each lookup, a layout without lookDetail fails with that id
    // even when content_text and image exist, and time and title_content are then never checked.
    missingId: {
      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lookDetail;
      TextView lookDetail = ViewBindings.findChildViewById(rootView, id);
      if (lookDetail == null) {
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

      // rootView is cast to LinearLayout only here, so a root of another type throws
      // ClassCastException, and only after all five children were found.
      return new ItemAlarmandtotalDeviceModeChangeBinding((LinearLayout) rootView, contentText,
          image, lookDetail, time, titleContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
