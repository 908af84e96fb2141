/*
 * Binds the activity_map_track_view layout: the root LinearLayout, which is also exposed as
 * activityMapTrackView, plus a TitleBar and a TrackView found beneath it. inflate builds the tree
 * and calls bind. bind looks up the title bar and then the track view, and constructs the binding
 * only when both exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.business.base.view.TrackView;

public final class ActivityMapTrackViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMapTrackView;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TrackView trackView;

  private ActivityMapTrackViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMapTrackView, @NonNull TitleBar titlebar,
      @NonNull TrackView trackView) {
    this.rootView = rootView;
    this.activityMapTrackView = activityMapTrackView;
    this.titlebar = titlebar;
    this.trackView = trackView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapTrackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapTrackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params and attaches afterwards, so the value handed to
    // bind is the layout root; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_map_track_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapTrackViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Taken from rootView by cast, not by lookup, so it is the same object getRoot returns, and
      // a non-LinearLayout root throws ClassCastException here.
      LinearLayout activityMapTrackView = (LinearLayout) rootView;

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.trackView;
      TrackView trackView = ViewBindings.findChildViewById(rootView, id);
      if (trackView == null) {
        break missingId;
      }

      return new ActivityMapTrackViewBinding((LinearLayout) rootView, activityMapTrackView,
          titlebar, trackView);
    }
    // If both children are absent, only titlebar is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
