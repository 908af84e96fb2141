/*
 * Holds typed references to the five child views of the track_list_bean_item_press_need_just
 * layout, whose root must be a LinearLayout. A caller either inflates the layout through one of
 * the two inflate methods, both of which end in bind, or passes an already inflated view straight
 * to bind. bind looks up each required id in a fixed order and either returns a binding holding
 * all of them or throws on the first one it cannot find. The fields are final and set only by the
 * private constructor, so a returned binding never has an unset view.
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

public final class TrackListBeanItemPressNeedJustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView elderName;

  @NonNull
  public final ImageView imageRealTime;

  @NonNull
  public final LinearLayout reLayoutTrackList;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvContent;

  /**
   * Private so that every instance comes from bind, which has already rejected any null lookup
   * result.
   */
  private TrackListBeanItemPressNeedJustBinding(@NonNull LinearLayout rootView,
      @NonNull TextView elderName, @NonNull ImageView imageRealTime,
      @NonNull LinearLayout reLayoutTrackList, @NonNull TextView time,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.elderName = elderName;
    this.imageRealTime = imageRealTime;
    this.reLayoutTrackList = reLayoutTrackList;
    this.time = time;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackListBeanItemPressNeedJustBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackListBeanItemPressNeedJustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so the root's layout params are
    // built for the parent's type without adding the root yet. The add happens below, and only
    // when asked for.
    View root = inflater.inflate(R.layout.track_list_bean_item_press_need_just, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackListBeanItemPressNeedJustBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding exactly the id
    // that was not found. The first miss wins: if both time and tvContent are absent, the lookup
    // stops at time and the message names time.
    missingId: {
      id = R.id.elder_name;
      TextView elderName = ViewBindings.findChildViewById(rootView, id);
      if (elderName == null) {
        break missingId;
      }

      id = R.id.image_real_time;
      ImageView imageRealTime = ViewBindings.findChildViewById(rootView, id);
      if (imageRealTime == null) {
        break missingId;
      }

      id = R.id.re_layout_track_list;
      LinearLayout reLayoutTrackList = ViewBindings.findChildViewById(rootView, id);
      if (reLayoutTrackList == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new TrackListBeanItemPressNeedJustBinding((LinearLayout) rootView, elderName,
          imageRealTime, reLayoutTrackList, time, tvContent);
    }
    // Reached only through a break. The numeric id is turned into its full resource name so the
    // exception shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
