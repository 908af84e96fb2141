/*
 * Holds typed references to the views of the item_bill_payment layout, a LinearLayout root with
 * twelve required descendants. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up each view by id in a fixed order and builds the binding only when all twelve are present;
 * otherwise it throws with the name of the first absent id. The references are final, so a holder
 * can keep one binding and reuse its fields across updates.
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

public final class ItemBillPaymentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose covariant LinearLayout return type lets callers use the
   * root as a LinearLayout without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageRealTime;

  /**
   * The binding only locates this RecyclerView, so the caller must give it an adapter and layout
   * manager before it shows any rows.
   */
  @NonNull
  public final RecyclerView interaction;

  @NonNull
  public final ImageView interactionTips;

  @NonNull
  public final SubscriptView interactiveNumber;

  @NonNull
  public final LinearLayout llDeviceName;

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
  public final TextView tvBill;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemBillPaymentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageRealTime,
      @NonNull RecyclerView interaction, @NonNull ImageView interactionTips,
      @NonNull SubscriptView interactiveNumber, @NonNull LinearLayout llDeviceName,
      @NonNull LinearLayout llHaveRead, @NonNull LinearLayout llInteractive,
      @NonNull LinearLayout reLayoutTrackList, @NonNull TextView time,
      @NonNull TextView tipInteractiveTitle, @NonNull TextView title, @NonNull TextView tvBill) {
    this.rootView = rootView;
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
    this.tvBill = tvBill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the row is created detached, and the caller
   * decides where to add it.
   */
  @NonNull
  public static ItemBillPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false even when attachToParent is true. The parent still supplies
    // layout parameters for the root, and the explicit addView below does the attaching, so bind
    // gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_bill_payment, parent, false);
    // Passing true with a null parent throws NullPointerException here, so attaching needs a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillPaymentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block acts as a forward jump: every failed lookup breaks out to the throw after
    // it, and the return inside is reached only if all twelve lookups succeed.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that was not found.
      // For example, if image_real_time exists but interaction does not, id equals
      // R.id.interaction at the throw.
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
      // The lookup's result type is inferred from the variable, so a view under this id that is
      // not a SubscriptView fails here with ClassCastException instead of being reported as
      // missing.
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

      id = R.id.tvBill;
      TextView tvBill = ViewBindings.findChildViewById(rootView, id);
      if (tvBill == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemBillPaymentBinding((LinearLayout) rootView, imageRealTime, interaction,
          interactionTips, interactiveNumber, llDeviceName, llHaveRead, llInteractive,
          reLayoutTrackList, time, tipInteractiveTitle, title, tvBill);
    }
    // getResourceName turns the numeric id into its package-qualified resource name so the message
    // is readable; if only the last lookup fails, the name ends in id/tvBill.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
