/*
 * Binds one inflated layout with a LinearLayout root and keeps its JustifyTextView, ImageView and
 * two TextView children as final non-null fields. inflate creates the view tree and then defers to
 * bind. bind finds the four children in a fixed order and either builds the object or throws a
 * NullPointerException naming the first ID it could not find.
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

import com.valrovex.appbase.tools.view.JustifyTextView;
import com.valrovex.business.R;

public final class ItemAlarmandtotalDeviceTiedUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JustifyTextView contentText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView titleContent;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field can hold null.
   */
  private ItemAlarmandtotalDeviceTiedUpBinding(@NonNull LinearLayout rootView,
      @NonNull JustifyTextView contentText, @NonNull ImageView image, @NonNull TextView time,
      @NonNull TextView titleContent) {
    this.rootView = rootView;
    this.contentText = contentText;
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
  public static ItemAlarmandtotalDeviceTiedUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmandtotalDeviceTiedUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off. Any parent given is used only to produce matching
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_alarmandtotal_device_tied_up, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmandtotalDeviceTiedUpBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // Each failed lookup leaves this labelled block early. A normal exit happens only through the
    // return, so the code after the block runs only on failure.
    missingId: {
      id = R.id.content_text;
      JustifyTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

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

      // Casting the root assumes the layout's top view is a LinearLayout. Any other root type
      // fails here with ClassCastException, not with the missing-ID message.
      return new ItemAlarmandtotalDeviceTiedUpBinding((LinearLayout) rootView, contentText, image,
          time, titleContent);
    }
    // The numeric id is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
