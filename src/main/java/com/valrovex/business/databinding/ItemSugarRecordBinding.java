/*
 * Turns the item_sugar_record layout into an object whose public fields hold its views, typed and
 * non-null, so callers skip repeated id lookups. Both inflate methods build the view tree and pass
 * it to bind. bind looks up each required child by id in a fixed order, throws on the first one it
 * cannot find, and otherwise hands every view to the private constructor. Because bind is the only
 * path to an instance, every field of a returned binding refers to a view that was found, and the
 * root must be a LinearLayout for the final cast to succeed.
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

public final class ItemSugarRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceTitle;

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
  public final TextView time;

  @NonNull
  public final TextView tipInteractiveTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLookSugarAround;

  @NonNull
  public final TextView tvMeasureNumber;

  @NonNull
  public final TextView tvMeasureNumberPre;

  @NonNull
  public final TextView tvMeasureTime;

  /**
   * Private, with bind as its only caller, so each argument has already passed a null check and no
   * field ever holds null.
   */
  private ItemSugarRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceTitle,
      @NonNull ImageView imageRealTime, @NonNull RecyclerView interaction,
      @NonNull ImageView interactionTips, @NonNull SubscriptView interactiveNumber,
      @NonNull LinearLayout llHaveRead, @NonNull LinearLayout llInteractive,
      @NonNull LinearLayout reLayoutTrackList, @NonNull TextView time,
      @NonNull TextView tipInteractiveTitle, @NonNull TextView title,
      @NonNull TextView tvLookSugarAround, @NonNull TextView tvMeasureNumber,
      @NonNull TextView tvMeasureNumberPre, @NonNull TextView tvMeasureTime) {
    this.rootView = rootView;
    this.deviceTitle = deviceTitle;
    this.imageRealTime = imageRealTime;
    this.interaction = interaction;
    this.interactionTips = interactionTips;
    this.interactiveNumber = interactiveNumber;
    this.llHaveRead = llHaveRead;
    this.llInteractive = llInteractive;
    this.reLayoutTrackList = reLayoutTrackList;
    this.time = time;
    this.tipInteractiveTitle = tipInteractiveTitle;
    this.title = title;
    this.tvLookSugarAround = tvLookSugarAround;
    this.tvMeasureNumber = tvMeasureNumber;
    this.tvMeasureNumberPre = tvMeasureNumberPre;
    this.tvMeasureTime = tvMeasureTime;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSugarRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container and the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSugarRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root, not the
    // parent, and bind receives the right view; parent is still passed so the root gets layout
    // params suited to that container.
    View root = inflater.inflate(R.layout.item_sugar_record, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSugarRecordBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after any break out of the labelled block it holds the
    // id that was not found.
    int id;
    // The first absent view ends the block, so only that one is reported even when several are
    // absent.
    missingId: {
      id = R.id.deviceTitle;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has this id; assigning its generic result to a TextView throws
      // ClassCastException if the view found has another class.
      TextView deviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceTitle == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvLookSugarAround;
      TextView tvLookSugarAround = ViewBindings.findChildViewById(rootView, id);
      if (tvLookSugarAround == null) {
        break missingId;
      }

      id = R.id.tvMeasureNumber;
      TextView tvMeasureNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureNumber == null) {
        break missingId;
      }

      id = R.id.tvMeasureNumberPre;
      TextView tvMeasureNumberPre = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureNumberPre == null) {
        break missingId;
      }

      id = R.id.tvMeasureTime;
      TextView tvMeasureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureTime == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed.
      return new ItemSugarRecordBinding((LinearLayout) rootView, deviceTitle, imageRealTime,
          interaction, interactionTips, interactiveNumber, llHaveRead, llInteractive,
          reLayoutTrackList, time, tipInteractiveTitle, title, tvLookSugarAround, tvMeasureNumber,
          tvMeasureNumberPre, tvMeasureTime);
    }
    // Turns the numeric id into its full resource name, so a lookup that failed on image_real_time
    // produces a message ending in id/image_real_time, not an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    // A binding with an absent view is never returned, which is what lets callers use every field
    // without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
