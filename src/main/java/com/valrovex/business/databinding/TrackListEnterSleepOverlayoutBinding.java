/*
 * Binds track_list_enter_sleep_overlayout, whose root LinearLayout holds six required children:
 * three TextViews, an ImageView, a plain View and a nested LinearLayout. It shares ids and field
 * names with the enter-sleep list binding but has no devicePosition or devicePositionPre. bind
 * never looks those two up, and code using this binding cannot reach them. inflate produces the
 * view tree, and bind resolves every child or throws.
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

public final class TrackListEnterSleepOverlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView elderStatus;

  @NonNull
  public final ImageView imageRealTime;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout reLayoutTrackList;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private; bind supplies every argument after confirming each lookup returned a view.
   */
  private TrackListEnterSleepOverlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView elderStatus, @NonNull ImageView imageRealTime, @NonNull View line1,
      @NonNull LinearLayout reLayoutTrackList, @NonNull TextView time, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.elderStatus = elderStatus;
    this.imageRealTime = imageRealTime;
    this.line1 = line1;
    this.reLayoutTrackList = reLayoutTrackList;
    this.time = time;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackListEnterSleepOverlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackListEnterSleepOverlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.track_list_enter_sleep_overlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackListEnterSleepOverlayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The search starts at elder_status because this layout has no device-position views. A
      // layout missing both elder_status and tvDesc reports elder_status.
      id = R.id.elder_status;
      TextView elderStatus = ViewBindings.findChildViewById(rootView, id);
      if (elderStatus == null) {
        break missingId;
      }

      id = R.id.image_real_time;
      ImageView imageRealTime = ViewBindings.findChildViewById(rootView, id);
      if (imageRealTime == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.re_layout_track_list;
      // The assignment casts the lookup result, so a non-LinearLayout at this id throws
      // ClassCastException instead of breaking out.
      LinearLayout reLayoutTrackList = ViewBindings.findChildViewById(rootView, id);
      if (reLayoutTrackList == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Only reached with all six children found. The root itself must be a LinearLayout, or the
      // cast fails.
      return new TrackListEnterSleepOverlayoutBinding((LinearLayout) rootView, elderStatus,
          imageRealTime, line1, reLayoutTrackList, time, tvDesc);
    }
    // The id still holds the value from the step that broke out, so the message names exactly that
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
