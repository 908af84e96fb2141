/*
 * Gives typed access to the item_alarm_change layout: a root LinearLayout holding a
 * JustifyTextView, an ImageView and two TextViews, each exposed as a public final field. The
 * inflate overloads build the view tree and pass it to bind, which resolves the four children in a
 * fixed order. It builds the holder only after all four are found; any gap ends in a
 * NullPointerException naming the absent id.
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

public final class ItemAlarmChangeBinding implements ViewBinding {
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

  private ItemAlarmChangeBinding(@NonNull LinearLayout rootView,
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
  public static ItemAlarmChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only provides layout parameters during inflation. The root is added
    // to it by hand afterwards, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_alarm_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmChangeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_text;
      // The lookup result is assigned to JustifyTextView, so the layout must declare that class or
      // a subclass under content_text; otherwise the assignment throws ClassCastException rather
      // than the missing-view error.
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

      // The root cast happens only after every child lookup succeeds, so a root that is not a
      // LinearLayout raises ClassCastException instead of the NullPointerException below.
      return new ItemAlarmChangeBinding((LinearLayout) rootView, contentText, image, time,
          titleContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
