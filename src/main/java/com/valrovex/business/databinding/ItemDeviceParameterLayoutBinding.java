/*
 * Binds item_device_parameter_layout: a LinearLayout root with one ImageView, one TextView and two
 * JustifyTextView views from the appbase tools package. The inflate overloads inflate and
 * optionally attach the root, then bind finds all four children by id. bind either returns a
 * complete binding or throws a NullPointerException naming the first id it could not find.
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

public final class ItemDeviceParameterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final JustifyTextView titleContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final JustifyTextView whoSetTv;

  /**
   * Private; instances come from bind only, once every child has been found.
   */
  private ItemDeviceParameterLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull JustifyTextView titleContent, @NonNull TextView tvTime,
      @NonNull JustifyTextView whoSetTv) {
    this.rootView = rootView;
    this.image = image;
    this.titleContent = titleContent;
    this.tvTime = tvTime;
    this.whoSetTv = whoSetTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceParameterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceParameterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent, if given, only supplies layout params, and
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_device_parameter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceParameterLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id holding the id that was not found.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.titleContent;
      // findChildViewById is generic, so the cast to JustifyTextView happens on assignment. A view
      // with this id but another class throws ClassCastException instead of the missing-view
      // error.
      JustifyTextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.whoSetTv;
      JustifyTextView whoSetTv = ViewBindings.findChildViewById(rootView, id);
      if (whoSetTv == null) {
        break missingId;
      }

      return new ItemDeviceParameterLayoutBinding((LinearLayout) rootView, image, titleContent,
          tvTime, whoSetTv);
    }
    // The message shows the resource name, for example com.valrovex.business:id/whoSetTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
