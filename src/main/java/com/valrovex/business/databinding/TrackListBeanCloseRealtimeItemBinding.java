/*
 * Binds the track_list_bean_close_realtime_item layout, a RelativeLayout root with two required
 * text views, into final fields; inflate always passes the tree on to bind, which throws naming
 * the first missing child.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class TrackListBeanCloseRealtimeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView openPersion;

  @NonNull
  public final TextView recordTime;

  private TrackListBeanCloseRealtimeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView openPersion, @NonNull TextView recordTime) {
    this.rootView = rootView;
    this.openPersion = openPersion;
    this.recordTime = recordTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackListBeanCloseRealtimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot and the root gets no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackListBeanCloseRealtimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the check below, so the root is added to parent at most once and
    // only when asked.
    View root = inflater.inflate(R.layout.track_list_bean_close_realtime_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackListBeanCloseRealtimeItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out, leaving its id for the error below.
    int id;
    missingId: {
      // open_persion is checked before record_time, so if both are missing the message names
      // open_persion.
      id = R.id.open_persion;
      TextView openPersion = ViewBindings.findChildViewById(rootView, id);
      if (openPersion == null) {
        break missingId;
      }

      id = R.id.record_time;
      TextView recordTime = ViewBindings.findChildViewById(rootView, id);
      if (recordTime == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root and throws ClassCastException for any other root
      // type.
      return new TrackListBeanCloseRealtimeItemBinding((RelativeLayout) rootView, openPersion,
          recordTime);
    }
    // getResourceName turns the failed id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
