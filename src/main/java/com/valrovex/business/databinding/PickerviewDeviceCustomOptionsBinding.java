/*
 * Binds the pickerview_device_custom_options layout, whose ConstraintLayout root holds a
 * guideline, an image and two text views, into final fields. inflate builds the view tree and then
 * hands it to bind. bind resolves each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. A binding therefore exists only when
 * all four children are present.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class PickerviewDeviceCustomOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline draws nothing, yet it is a required field like the visible views, so the lookup
   * below fails if the layout drops it.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageShow;

  @NonNull
  public final TextView tvDeviceHard;

  @NonNull
  public final TextView tvDeviceName;

  private PickerviewDeviceCustomOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline2, @NonNull ImageView imageShow, @NonNull TextView tvDeviceHard,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.imageShow = imageShow;
    this.tvDeviceHard = tvDeviceHard;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerviewDeviceCustomOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerviewDeviceCustomOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters; attaching is done below so the view
    // is added at most once.
    View root = inflater.inflate(R.layout.pickerview_device_custom_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerviewDeviceCustomOptionsBinding bind(@NonNull View rootView) {
    // The first missing child breaks out, leaving its id for the error below.
    int id;
    missingId: {
      // Lookup order is guideline2, image_show, tv_device_hard, tv_device_name; if only the last
      // two were missing, the break at tv_device_hard leaves that id for the message.
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.image_show;
      ImageView imageShow = ViewBindings.findChildViewById(rootView, id);
      if (imageShow == null) {
        break missingId;
      }

      id = R.id.tv_device_hard;
      TextView tvDeviceHard = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceHard == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root, and any other root type fails with
      // ClassCastException even after all four children were found.
      return new PickerviewDeviceCustomOptionsBinding((ConstraintLayout) rootView, guideline2,
          imageShow, tvDeviceHard, tvDeviceName);
    }
    // getResourceName maps the failed numeric id back to its resource name so the thrown message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
