/*
 * Gives typed, direct access to the twelve required views of the item_work_order_deal_layout
 * layout, including a RecyclerView and the project's SubscriptView. Either inflate overload builds
 * the tree from that layout and hands its root to bind. bind resolves each child by id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. Otherwise it passes
 * all twelve with the root to the private constructor, so every public field of a returned
 * instance is non-null and final.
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

public final class ItemWorkOrderDealLayoutBinding implements ViewBinding {
  /**
   * The inflated root as given to bind, cast to LinearLayout. getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageRealTime;

  /**
   * Only the list widget is held here; nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView interaction;

  @NonNull
  public final ImageView interactionTips;

  /**
   * Typed as the project's SubscriptView, so bind fails with ClassCastException if the view
   * carrying this id is of another type.
   */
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
  public final TextView tvServiceType;

  @NonNull
  public final TextView tvWorkOrderName;

  /**
   * Private: instances exist only through bind, after each of the twelve lookups succeeded.
   */
  private ItemWorkOrderDealLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageRealTime, @NonNull RecyclerView interaction,
      @NonNull ImageView interactionTips, @NonNull SubscriptView interactiveNumber,
      @NonNull LinearLayout llHaveRead, @NonNull LinearLayout llInteractive,
      @NonNull LinearLayout reLayoutTrackList, @NonNull TextView time,
      @NonNull TextView tipInteractiveTitle, @NonNull TextView title,
      @NonNull TextView tvServiceType, @NonNull TextView tvWorkOrderName) {
    this.rootView = rootView;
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
    this.tvServiceType = tvServiceType;
    this.tvWorkOrderName = tvWorkOrderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkOrderDealLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root carries no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkOrderDealLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the inflated view, not
    // the parent; parent still supplies layout parameters. Attaching happens next and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_work_order_deal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkOrderDealLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Children are checked in this order, so with several missing only the first is reported,
      // e.g. image_real_time before time.
      id = R.id.image_real_time;
      ImageView imageRealTime = ViewBindings.findChildViewById(rootView, id);
      if (imageRealTime == null) {
        break missingId;
      }

      id = R.id.interaction;
      // The lookup's result is cast to the declared type, so a view with this id that is not a
      // RecyclerView throws ClassCastException here rather than the missing-view error.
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

      id = R.id.tvServiceType;
      TextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType == null) {
        break missingId;
      }

      id = R.id.tvWorkOrderName;
      TextView tvWorkOrderName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkOrderName == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout; any other root type
      // throws ClassCastException here, after all lookups passed.
      return new ItemWorkOrderDealLayoutBinding((LinearLayout) rootView, imageRealTime, interaction,
          interactionTips, interactiveNumber, llHaveRead, llInteractive, reLayoutTrackList, time,
          tipInteractiveTitle, title, tvServiceType, tvWorkOrderName);
    }
    // Only reached by a break. id is the absent child's id, and getResourceName gives its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
