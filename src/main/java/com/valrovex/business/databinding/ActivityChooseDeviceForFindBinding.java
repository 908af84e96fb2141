/*
 * Binds the activity_choose_device_for_find layout, whose root is a LinearLayout, to typed fields
 * for a save button, a device RecyclerView, a toolbar and two text views. The inflate overloads
 * only produce the view tree and pass it to bind. bind resolves each child by id and builds the
 * binding only when all five are present; otherwise it throws with the missing id's resource name.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ActivityChooseDeviceForFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button butSave;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvElderName;

  /**
   * Reachable only from bind, which guarantees that no argument is null.
   */
  private ActivityChooseDeviceForFindBinding(@NonNull LinearLayout rootView,
      @NonNull Button butSave, @NonNull RecyclerView deviceRecyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView tvCenterTitle, @NonNull TextView tvElderName) {
    this.rootView = rootView;
    this.butSave = butSave;
    this.deviceRecyclerView = deviceRecyclerView;
    this.toolbar = toolbar;
    this.tvCenterTitle = tvCenterTitle;
    this.tvElderName = tvElderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseDeviceForFindBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // has no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseDeviceForFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always detaches; attaching happens in the next step, so that bind sees the same
    // root view in both cases.
    View root = inflater.inflate(R.layout.activity_choose_device_for_find, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseDeviceForFindBinding bind(@NonNull View rootView) {
    int id;
    // Children are searched in this order, and the first one not found ends the search; for
    // example, if butSave exists but deviceRecyclerView does not, the error names
    // deviceRecyclerView and the later ids are never tried.
    missingId: {
      id = R.id.butSave;
      Button butSave = ViewBindings.findChildViewById(rootView, id);
      if (butSave == null) {
        break missingId;
      }

      id = R.id.deviceRecyclerView;
      RecyclerView deviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tvElderName;
      TextView tvElderName = ViewBindings.findChildViewById(rootView, id);
      if (tvElderName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check; a root of another type throws
      // ClassCastException at this point.
      return new ActivityChooseDeviceForFindBinding((LinearLayout) rootView, butSave,
          deviceRecyclerView, toolbar, tvCenterTitle, tvElderName);
    }
    // id here is the lookup that broke out of the block above, converted to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
