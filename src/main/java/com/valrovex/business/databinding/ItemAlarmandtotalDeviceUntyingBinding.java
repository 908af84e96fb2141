/*
 * Wraps a layout with a LinearLayout root that holds a JustifyTextView and two TextViews, and
 * exposes them as final fields. Callers either inflate a new tree or bind an existing one. inflate
 * always routes through bind, so both paths apply the same three lookups and the same failure
 * rule.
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

public final class ItemAlarmandtotalDeviceUntyingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JustifyTextView contentText;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView titleContent;

  /**
   * Private constructor. Its arguments come only from bind's successful lookups.
   */
  private ItemAlarmandtotalDeviceUntyingBinding(@NonNull LinearLayout rootView,
      @NonNull JustifyTextView contentText, @NonNull TextView time,
      @NonNull TextView titleContent) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.time = time;
    this.titleContent = titleContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmandtotalDeviceUntyingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmandtotalDeviceUntyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. It is done below only when requested, so bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.item_alarmandtotal_device_untying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmandtotalDeviceUntyingBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // The lookups run in field order, and id is reassigned before each one. Whichever lookup
    // returns null first decides the ID reported.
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

      // All three children were found. The root is cast to LinearLayout to match getRoot's return
      // type.
      return new ItemAlarmandtotalDeviceUntyingBinding((LinearLayout) rootView, contentText, time,
          titleContent);
    }
    // Only this path reports failure. It throws NullPointerException with the resource name of the
    // missing view rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
