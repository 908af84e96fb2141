/*
 * Holds typed references to one inflated layout whose root is a LinearLayout: a JustifyTextView
 * and three TextView children. Both inflate overloads end in bind. bind looks up each child by ID
 * and hands them all to the private constructor, so every field is set once and is non-null
 * afterwards. If any child is absent, bind stops at the first one and throws instead of returning
 * a partly filled object.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.view.JustifyTextView;
import com.valrovex.business.R;

public final class ItemAlarmandtotalDevicePariCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JustifyTextView contentText;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final TextView tvWhiteDevice;

  /**
   * Private, so bind is the only way to build an instance. It stores the views it is given without
   * checking them.
   */
  private ItemAlarmandtotalDevicePariCodeBinding(@NonNull LinearLayout rootView,
      @NonNull JustifyTextView contentText, @NonNull TextView time,
      @NonNull TextView titleContent, @NonNull TextView tvWhiteDevice) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.time = time;
    this.titleContent = titleContent;
    this.tvWhiteDevice = tvWhiteDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmandtotalDevicePariCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The root comes back detached, and no parent is available to
    // shape its LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmandtotalDevicePariCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that suit it. False keeps
    // the inflater from attaching the view, so attachment is decided on the next lines.
    View root = inflater.inflate(R.layout.item_alarmandtotal_device_pari_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmandtotalDevicePariCodeBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.content_text;
      JustifyTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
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

      id = R.id.tvWhiteDevice;
      TextView tvWhiteDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteDevice == null) {
        break missingId;
      }

      return new ItemAlarmandtotalDevicePariCodeBinding((LinearLayout) rootView, contentText, time,
          titleContent, tvWhiteDevice);
    }
    // Reached only through a break, with id holding the first missing ID in lookup order. For
    // example, if both time and title_content are absent, id is R.id.time, and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
