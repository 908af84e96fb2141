/*
 * Binds the item_health_record layout, collecting thirteen child views of several kinds beneath a
 * LinearLayout root. The children include a RecyclerView and the project's SubscriptView. Callers
 * either inflate the layout through one of the inflate methods or pass an existing root to bind;
 * both paths end in bind. bind looks the children up one after another and calls the private
 * constructor only at the end, so a holder exists only when every child is present. The first
 * absent child stops binding with a NullPointerException naming it. All fields are public and
 * final, so users read them directly and cannot swap them.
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

public final class ItemHealthRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView imageRealTime;

  /**
   * A RecyclerView nested inside this item; this class only locates it and sets no adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView interaction;

  @NonNull
  public final ImageView interactionTips;

  /**
   * The project's own SubscriptView; the child with id interactiveNumber must be of this class or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SubscriptView interactiveNumber;

  @NonNull
  public final LinearLayout llDeviceName;

  @NonNull
  public final LinearLayout llHaveRead;

  @NonNull
  public final LinearLayout llInteractive;

  /**
   * Named after re_layout_track_list but typed and fetched as a LinearLayout.
   */
  @NonNull
  public final LinearLayout reLayoutTrackList;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tipInteractiveTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvReport;

  /**
   * Parameters follow the order of the lookups in bind, so adding a child means updating the field
   * list, this signature and the final constructor call together.
   */
  private ItemHealthRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceName,
      @NonNull ImageView imageRealTime, @NonNull RecyclerView interaction,
      @NonNull ImageView interactionTips, @NonNull SubscriptView interactiveNumber,
      @NonNull LinearLayout llDeviceName, @NonNull LinearLayout llHaveRead,
      @NonNull LinearLayout llInteractive, @NonNull LinearLayout reLayoutTrackList,
      @NonNull TextView time, @NonNull TextView tipInteractiveTitle, @NonNull TextView title,
      @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.imageRealTime = imageRealTime;
    this.interaction = interaction;
    this.interactionTips = interactionTips;
    this.interactiveNumber = interactiveNumber;
    this.llDeviceName = llDeviceName;
    this.llHaveRead = llHaveRead;
    this.llInteractive = llInteractive;
    this.reLayoutTrackList = reLayoutTrackList;
    this.time = time;
    this.tipInteractiveTitle = tipInteractiveTitle;
    this.title = title;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Unparented variant: delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the item root, because inflate would otherwise return
    // the parent. The root is attached afterwards only on request, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_health_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      // Thirteen lookups run in declaration order and the first failure wins; for example, with
      // both llHaveRead and title missing, the message names llHaveRead because it is checked
      // earlier.
      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.image_real_time;
      ImageView imageRealTime = ViewBindings.findChildViewById(rootView, id);
      if (imageRealTime == null) {
        break missingId;
      }

      id = R.id.interaction;
      // The lookup searches beneath rootView only, so a RecyclerView with this id in another part
      // of the screen does not satisfy it.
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
      // A child with this id but another view class is not treated as missing; the typed
      // assignment throws ClassCastException instead.
      SubscriptView interactiveNumber = ViewBindings.findChildViewById(rootView, id);
      if (interactiveNumber == null) {
        break missingId;
      }

      id = R.id.llDeviceName;
      LinearLayout llDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceName == null) {
        break missingId;
      }

      id = R.id.llHaveRead;
      LinearLayout llHaveRead = ViewBindings.findChildViewById(rootView, id);
      if (llHaveRead == null) {
        break missingId;
      }

      id = R.id.ll_interactive;
      // ll_interactive and llHaveRead are separate ids; each one must exist in the layout on its
      // own.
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

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null; the cast on rootView
      // still needs a LinearLayout root.
      return new ItemHealthRecordBinding((LinearLayout) rootView, deviceName, imageRealTime,
          interaction, interactionTips, interactiveNumber, llDeviceName, llHaveRead, llInteractive,
          reLayoutTrackList, time, tipInteractiveTitle, title, tvReport);
    }
    // id holds whichever lookup failed last, and getResourceName makes it a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
