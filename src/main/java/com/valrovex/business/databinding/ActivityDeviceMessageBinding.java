/*
 * Wraps the inflated device-message layout as a view binding. Either inflate overload builds the
 * view tree and then calls bind, or bind can be called directly on an existing view. bind resolves
 * eight required children by resource ID and hands them to the private constructor, and getRoot
 * returns the outer LinearLayout. Every field is final and set once, so a binding describes one
 * view tree for its whole life.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ActivityDeviceMessageBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot, which satisfies the
   * ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llElderMessage;

  @NonNull
  public final LinearLayout llMainRoad;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final Button tvEnjoy;

  @NonNull
  public final Button tvInstallOthersDevice;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument reaches
   * here as null.
   */
  private ActivityDeviceMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llElderMessage,
      @NonNull LinearLayout llMainRoad, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView tvCenterTitle, @NonNull Button tvEnjoy,
      @NonNull Button tvInstallOthersDevice) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.llElderMessage = llElderMessage;
    this.llMainRoad = llMainRoad;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvCenterTitle = tvCenterTitle;
    this.tvEnjoy = tvEnjoy;
    this.tvInstallOthersDevice = tvInstallOthersDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater itself never attaches; parent can still supply layout params,
    // while attaching is left to the attachToParent check below.
    View root = inflater.inflate(R.layout.activity_device_message, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMessageBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw with id still holding the ID that was not found.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_elder_message;
      LinearLayout llElderMessage = ViewBindings.findChildViewById(rootView, id);
      if (llElderMessage == null) {
        break missingId;
      }

      id = R.id.ll_main_road;
      LinearLayout llMainRoad = ViewBindings.findChildViewById(rootView, id);
      if (llMainRoad == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.tvEnjoy;
      Button tvEnjoy = ViewBindings.findChildViewById(rootView, id);
      if (tvEnjoy == null) {
        break missingId;
      }

      id = R.id.tvInstallOthersDevice;
      Button tvInstallOthersDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallOthersDevice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type fails here with
      // ClassCastException even when all eight children exist.
      return new ActivityDeviceMessageBinding((LinearLayout) rootView, llBottom, llElderMessage,
          llMainRoad, scrollView, toolbar, tvCenterTitle, tvEnjoy, tvInstallOthersDevice);
    }
    // The message is built from the resource name of the last ID tried. For example, if tvEnjoy is
    // absent, id was last set to R.id.tvEnjoy, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
