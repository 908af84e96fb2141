/*
 * Binds the track_list_bean_open_realtime_item layout, rooted at a RelativeLayout, to three final
 * view fields: actionDivider, openPersion and recordTime. inflate creates the layout and hands it
 * to bind. bind can also be called on a view that already exists. It fails with
 * NullPointerException naming the first of the three ids it cannot find.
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

/**
 * 开启实时监测的动态
 */
public final class TrackListBeanOpenRealtimeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so the lookup in bind accepts a view of any class under this id.
   */
  @NonNull
  public final View actionDivider;

  @NonNull
  public final TextView openPersion;

  @NonNull
  public final TextView recordTime;

  private TrackListBeanOpenRealtimeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View actionDivider, @NonNull TextView openPersion, @NonNull TextView recordTime) {
    this.rootView = rootView;
    this.actionDivider = actionDivider;
    this.openPersion = openPersion;
    this.recordTime = recordTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackListBeanOpenRealtimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackListBeanOpenRealtimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; the root is attached
    // just below, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.track_list_bean_open_realtime_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackListBeanOpenRealtimeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order actionDivider, openPersion, recordTime. id always holds the id
    // searched last, which is the one reported when a break leaves the block.
    missingId: {
      id = R.id.action_divider;
      View actionDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionDivider == null) {
        break missingId;
      }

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

      // The root must be a RelativeLayout, matching getRoot's return type, or this cast throws
      // ClassCastException.
      return new TrackListBeanOpenRealtimeItemBinding((RelativeLayout) rootView, actionDivider,
          openPersion, recordTime);
    }
    // The exception message carries the resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
