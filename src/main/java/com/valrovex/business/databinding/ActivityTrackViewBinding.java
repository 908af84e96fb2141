/*
 * Binds the activity_track_view layout. The inflate methods create the tree and hand it to bind,
 * which finds four required children by id and then builds the instance. llParent is not looked
 * up: it is the root itself, so llParent and getRoot return the same LinearLayout.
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

import com.amap.api.maps.TextureMapView;
import com.valrovex.business.R;
import com.valrovex.business.base.view.GpsAndRoughIconView;

public final class ActivityTrackViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout goToOldPosition;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final GpsAndRoughIconView trackViewHead;

  @NonNull
  public final TextView tvNavigationDesc;

  /**
   * Private, so only bind creates instances; rootView and llParent receive the same object.
   */
  private ActivityTrackViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout goToOldPosition, @NonNull LinearLayout llParent,
      @NonNull TextureMapView mapView, @NonNull GpsAndRoughIconView trackViewHead,
      @NonNull TextView tvNavigationDesc) {
    this.rootView = rootView;
    this.goToOldPosition = goToOldPosition;
    this.llParent = llParent;
    this.mapView = mapView;
    this.trackViewHead = trackViewHead;
    this.tvNavigationDesc = tvNavigationDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root. The parent only shapes the root's layout params, and
   * addView runs only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ActivityTrackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_track_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in field order and stop at the first null. id is set before each search, so the
   * thrown message names exactly the view that was missing.
   */
  @NonNull
  public static ActivityTrackViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.go_to_old_position;
      LinearLayout goToOldPosition = ViewBindings.findChildViewById(rootView, id);
      if (goToOldPosition == null) {
        break missingId;
      }

      // Cast rather than searched, because this field is the root itself. A root of any other type
      // throws ClassCastException here, before the remaining lookups run.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.mapView;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.track_view_head;
      GpsAndRoughIconView trackViewHead = ViewBindings.findChildViewById(rootView, id);
      if (trackViewHead == null) {
        break missingId;
      }

      id = R.id.tv_navigation_desc;
      TextView tvNavigationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationDesc == null) {
        break missingId;
      }

      return new ActivityTrackViewBinding((LinearLayout) rootView, goToOldPosition, llParent,
          mapView, trackViewHead, tvNavigationDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
