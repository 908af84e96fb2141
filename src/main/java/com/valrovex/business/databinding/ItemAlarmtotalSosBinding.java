/*
 * Binds a layout with a LinearLayout root and three children: an ImageView, a plain View and a
 * TextView. inflate creates the view tree and passes it to bind. bind either returns an object
 * whose fields are all non-null or throws a NullPointerException naming the first missing ID.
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

public final class ItemAlarmtotalSosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSrc;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvSosDesc;

  private ItemAlarmtotalSosBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSrc,
      @NonNull View line, @NonNull TextView tvSosDesc) {
    this.rootView = rootView;
    this.imgSrc = imgSrc;
    this.line = line;
    this.tvSosDesc = tvSosDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmtotalSosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmtotalSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left off here so that bind always works on the inflated root, whether or not
    // the caller asked to attach it.
    View root = inflater.inflate(R.layout.item_alarmtotal_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmtotalSosBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // The three lookups run in order. A null result jumps past the return to the error path below.
    missingId: {
      id = R.id.img_src;
      ImageView imgSrc = ViewBindings.findChildViewById(rootView, id);
      if (imgSrc == null) {
        break missingId;
      }

      // Only a plain View is required here, so any view type with this ID satisfies the lookup.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_sos_desc;
      TextView tvSosDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSosDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemAlarmtotalSosBinding((LinearLayout) rootView, imgSrc, line, tvSosDesc);
    }
    // The stored id is turned into its resource name, so the failure names the layout's missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
