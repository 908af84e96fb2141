/*
 * Holds typed references to the activity_bind_inter_active_terminal layout, whose LinearLayout
 * root doubles as the llParent field. Both inflate overloads pass the inflated root to bind, which
 * looks up eight child views in field order and builds the instance only when all are found;
 * llParent needs no lookup.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ActivityBindInterActiveTerminalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageLight;

  @NonNull
  public final ImageView imgScan;

  /**
   * The same object as rootView, so anything done to it acts on the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llScanParent;

  @NonNull
  public final SurfaceView surface;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOpenLight;

  private ActivityBindInterActiveTerminalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageLight, @NonNull ImageView imgScan, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llScanParent, @NonNull SurfaceView surface, @NonNull Toolbar toolbar,
      @NonNull TextView tvCenterTitle, @NonNull TextView tvMessage, @NonNull TextView tvOpenLight) {
    this.rootView = rootView;
    this.imageLight = imageLight;
    this.imgScan = imgScan;
    this.llParent = llParent;
    this.llScanParent = llScanParent;
    this.surface = surface;
    this.toolbar = toolbar;
    this.tvCenterTitle = tvCenterTitle;
    this.tvMessage = tvMessage;
    this.tvOpenLight = tvOpenLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindInterActiveTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false gives a root whose layout params are not taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindInterActiveTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params; attaching
    // happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_inter_active_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindInterActiveTerminalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first null lookup leaves id on that view and skips the return, so later views are never
    // searched.
    missingId: {
      id = R.id.imageLight;
      ImageView imageLight = ViewBindings.findChildViewById(rootView, id);
      if (imageLight == null) {
        break missingId;
      }

      id = R.id.img_scan;
      ImageView imgScan = ViewBindings.findChildViewById(rootView, id);
      if (imgScan == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only beneath rootView, so the root itself is cast
      // directly; there is no null to check, and id keeps R.id.img_scan until the next lookup.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.ll_scan_parent;
      LinearLayout llScanParent = ViewBindings.findChildViewById(rootView, id);
      if (llScanParent == null) {
        break missingId;
      }

      id = R.id.surface;
      SurfaceView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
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

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_open_light;
      TextView tvOpenLight = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLight == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as llParent, so both fields hold the same
      // LinearLayout.
      return new ActivityBindInterActiveTerminalBinding((LinearLayout) rootView, imageLight, imgScan,
          llParent, llScanParent, surface, toolbar, tvCenterTitle, tvMessage, tvOpenLight);
    }
    // For example, if surface is absent, id is R.id.surface and the message ends with a name of
    // the form package:id/surface.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
