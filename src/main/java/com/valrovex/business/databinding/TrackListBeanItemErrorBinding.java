/*
 * Wraps the track_list_bean_item_error layout. inflate builds the view tree and passes its root to
 * bind, which resolves twelve required child views by id into final fields of one instance. Most
 * of these ids also appear in TrackListBeanItemBinding, and tvContent is the only one that does
 * not. The first absent view ends bind with a NullPointerException naming its resource id, so a
 * returned binding has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;
import com.valrovex.business.base.view.SubscriptView;

public final class TrackListBeanItemErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView elderName;

  @NonNull
  public final ImageView imageRealTime;

  @NonNull
  public final RecyclerView interaction;

  @NonNull
  public final ImageView interactionTips;

  @NonNull
  public final SubscriptView interactiveNumber;

  @NonNull
  public final LinearLayout llHaveRead;

  @NonNull
  public final LinearLayout llInteractive;

  @NonNull
  public final LinearLayout reLayoutTrackList;

  @NonNull
  public final TextView subscriptNumber;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tipInteractiveTitle;

  @NonNull
  public final TextView tvContent;

  /**
   * Private; only bind calls it, passing the root and twelve views in field-name order. The order
   * must match the call at the end of bind, since several parameters share the TextView type and
   * would swap silently.
   */
  private TrackListBeanItemErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView elderName, @NonNull ImageView imageRealTime,
      @NonNull RecyclerView interaction, @NonNull ImageView interactionTips,
      @NonNull SubscriptView interactiveNumber, @NonNull LinearLayout llHaveRead,
      @NonNull LinearLayout llInteractive, @NonNull LinearLayout reLayoutTrackList,
      @NonNull TextView subscriptNumber, @NonNull TextView time,
      @NonNull TextView tipInteractiveTitle, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.elderName = elderName;
    this.imageRealTime = imageRealTime;
    this.interaction = interaction;
    this.interactionTips = interactionTips;
    this.interactiveNumber = interactiveNumber;
    this.llHaveRead = llHaveRead;
    this.llInteractive = llInteractive;
    this.reLayoutTrackList = reLayoutTrackList;
    this.subscriptNumber = subscriptNumber;
    this.time = time;
    this.tipInteractiveTitle = tipInteractiveTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackListBeanItemErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built for the root, so its layout_ attributes are
    // not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackListBeanItemErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's root for bind
    // to search. A non-null parent only provides layout params.
    View root = inflater.inflate(R.layout.track_list_bean_item_error, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackListBeanItemErrorBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is reported below.
    int id;
    // Checks run in field-name order from elder_name to tvContent. If image_real_time and
    // tvContent are both missing, the message names image_real_time, checked second, not
    // tvContent, checked twelfth.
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

      id = R.id.interaction;
      RecyclerView interaction = ViewBindings.findChildViewById(rootView, id);
      if (interaction == null) {
        break missingId;
      }

      id = R.id.interaction_tips;
      ImageView interactionTips = ViewBindings.findChildViewById(rootView, id);
      if (interactionTips == null) {
        break missingId;
      }

      id = R.id.interactiveNumber;
      // Bound as SubscriptView, while subscriptNumber below is a plain TextView; the assignment
      // casts, so another view type under interactiveNumber throws ClassCastException.
      SubscriptView interactiveNumber = ViewBindings.findChildViewById(rootView, id);
      if (interactiveNumber == null) {
        break missingId;
      }

      id = R.id.llHaveRead;
      LinearLayout llHaveRead = ViewBindings.findChildViewById(rootView, id);
      if (llHaveRead == null) {
        break missingId;
      }

      id = R.id.ll_interactive;
      LinearLayout llInteractive = ViewBindings.findChildViewById(rootView, id);
      if (llInteractive == null) {
        break missingId;
      }

      id = R.id.re_layout_track_list;
      LinearLayout reLayoutTrackList = ViewBindings.findChildViewById(rootView, id);
      if (reLayoutTrackList == null) {
        break missingId;
      }

      id = R.id.subscript_number;
      TextView subscriptNumber = ViewBindings.findChildViewById(rootView, id);
      if (subscriptNumber == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tip_interactive_title;
      TextView tipInteractiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipInteractiveTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Needs the layout's root to be a LinearLayout, or this cast throws ClassCastException after
      // all twelve lookups passed.
      return new TrackListBeanItemErrorBinding((LinearLayout) rootView, elderName, imageRealTime,
          interaction, interactionTips, interactiveNumber, llHaveRead, llInteractive,
          reLayoutTrackList, subscriptNumber, time, tipInteractiveTitle, tvContent);
    }
    // id holds the value assigned just before the lookup that returned null, and getResourceName
    // turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
