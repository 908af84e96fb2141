/*
 * Binds the item_device_has_new_version layout to typed fields. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up nine child views by id and hands them, with
 * the root, to the private constructor. A binding exists only when every lookup succeeds;
 * otherwise bind stops at the first absent id and throws a NullPointerException that names it. The
 * root LinearLayout is stored twice, as rootView and as llLinerLayout.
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

public final class ItemDeviceHasNewVersionBinding implements ViewBinding {
  /**
   * Returned by getRoot; when built through bind this is the same object as llLinerLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final LinearLayout llAddPosition;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot refer
   * to one LinearLayout.
   */
  @NonNull
  public final LinearLayout llLinerLayout;

  @NonNull
  public final LinearLayout llVersionDesc;

  @NonNull
  public final TextView tvVersionDesc;

  @NonNull
  public final TextView updateDeviceText1;

  @NonNull
  public final TextView updateDeviceText2;

  @NonNull
  public final TextView updateDeviceTime;

  /**
   * Private so instances come only from bind, which has already checked every view for null.
   */
  private ItemDeviceHasNewVersionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceName, @NonNull ImageView image, @NonNull ImageView imgRight,
      @NonNull LinearLayout llAddPosition, @NonNull LinearLayout llLinerLayout,
      @NonNull LinearLayout llVersionDesc, @NonNull TextView tvVersionDesc,
      @NonNull TextView updateDeviceText1, @NonNull TextView updateDeviceText2,
      @NonNull TextView updateDeviceTime) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.image = image;
    this.imgRight = imgRight;
    this.llAddPosition = llAddPosition;
    this.llLinerLayout = llLinerLayout;
    this.llVersionDesc = llVersionDesc;
    this.tvVersionDesc = tvVersionDesc;
    this.updateDeviceText1 = updateDeviceText1;
    this.updateDeviceText2 = updateDeviceText2;
    this.updateDeviceTime = updateDeviceTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceHasNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceHasNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so a non-null parent only supplies layout params
    // and the addView below does the attaching. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.item_device_has_new_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceHasNewVersionBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out to the error path with id still holding the id
    // just searched. Because lookups run in field order, only the first missing view is reported.
    missingId: {
      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.ll_add_position;
      LinearLayout llAddPosition = ViewBindings.findChildViewById(rootView, id);
      if (llAddPosition == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, because findChildViewById searches the root's
      // children and not the root. A root that is not a LinearLayout throws ClassCastException
      // here, before the remaining lookups.
      LinearLayout llLinerLayout = (LinearLayout) rootView;

      id = R.id.ll_version_desc;
      LinearLayout llVersionDesc = ViewBindings.findChildViewById(rootView, id);
      if (llVersionDesc == null) {
        break missingId;
      }

      id = R.id.tv_version_desc;
      TextView tvVersionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDesc == null) {
        break missingId;
      }

      id = R.id.update_device_text1;
      TextView updateDeviceText1 = ViewBindings.findChildViewById(rootView, id);
      if (updateDeviceText1 == null) {
        break missingId;
      }

      id = R.id.update_device_text2;
      TextView updateDeviceText2 = ViewBindings.findChildViewById(rootView, id);
      if (updateDeviceText2 == null) {
        break missingId;
      }

      id = R.id.update_device_time;
      TextView updateDeviceTime = ViewBindings.findChildViewById(rootView, id);
      if (updateDeviceTime == null) {
        break missingId;
      }

      return new ItemDeviceHasNewVersionBinding((LinearLayout) rootView, deviceName, image,
          imgRight, llAddPosition, llLinerLayout, llVersionDesc, tvVersionDesc, updateDeviceText1,
          updateDeviceText2, updateDeviceTime);
    }
    // Reached only through a break. The numeric id becomes its resource name, in the form
    // package:id/entry, for example com.valrovex.business:id/tv_version_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
