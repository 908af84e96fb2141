/*
 * Wraps the view tree of layout item_trackview_away_or_back_home and exposes fifteen of its views
 * as typed final fields, so callers reach them without repeated id lookups. Both inflate overloads
 * build the tree and pass its root to bind. bind resolves fourteen ids beneath the root, reuses
 * the root itself for the fifteenth, and hands everything to the private constructor. bind also
 * works alone on a tree inflated elsewhere. A missing id ends construction with an exception
 * naming the first absent view, so no holder is ever made with a null field.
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

public final class ItemTrackviewAwayOrBackHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeBeawayName;

  @NonNull
  public final TextView homeBeawayTime;

  @NonNull
  public final LinearLayout homeLayout;

  /**
   * Nothing in this class sets an adapter or layout manager on this list; the caller must attach
   * them.
   */
  @NonNull
  public final RecyclerView interaction;

  @NonNull
  public final ImageView interactionTips;

  @NonNull
  public final LinearLayout llHaveRead;

  @NonNull
  public final LinearLayout llInteractive;

  @NonNull
  public final TextView olderBeawayDesc;

  /**
   * Not found by lookup: bind assigns the root itself here, so this field and getRoot() return one
   * view.
   */
  @NonNull
  public final LinearLayout reLayoutTrackList;

  /**
   * Project view type. The lookup result is cast to it, so the view under subscript_number must be
   * a SubscriptView or a subclass.
   */
  @NonNull
  public final SubscriptView subscriptNumber;

  @NonNull
  public final TextView tipInteractiveTitle;

  @NonNull
  public final TextView tvBeawayDesc;

  @NonNull
  public final LinearLayout yardLinerLayout;

  @NonNull
  public final TextView yardOlderName;

  @NonNull
  public final TextView yardOlderTime;

  /**
   * Private, so instances come only from bind after every lookup succeeded; it stores references
   * and checks nothing itself.
   */
  private ItemTrackviewAwayOrBackHomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeBeawayName, @NonNull TextView homeBeawayTime,
      @NonNull LinearLayout homeLayout, @NonNull RecyclerView interaction,
      @NonNull ImageView interactionTips, @NonNull LinearLayout llHaveRead,
      @NonNull LinearLayout llInteractive, @NonNull TextView olderBeawayDesc,
      @NonNull LinearLayout reLayoutTrackList, @NonNull SubscriptView subscriptNumber,
      @NonNull TextView tipInteractiveTitle, @NonNull TextView tvBeawayDesc,
      @NonNull LinearLayout yardLinerLayout, @NonNull TextView yardOlderName,
      @NonNull TextView yardOlderTime) {
    this.rootView = rootView;
    this.homeBeawayName = homeBeawayName;
    this.homeBeawayTime = homeBeawayTime;
    this.homeLayout = homeLayout;
    this.interaction = interaction;
    this.interactionTips = interactionTips;
    this.llHaveRead = llHaveRead;
    this.llInteractive = llInteractive;
    this.olderBeawayDesc = olderBeawayDesc;
    this.reLayoutTrackList = reLayoutTrackList;
    this.subscriptNumber = subscriptNumber;
    this.tipInteractiveTitle = tipInteractiveTitle;
    this.tvBeawayDesc = tvBeawayDesc;
    this.yardLinerLayout = yardLinerLayout;
    this.yardOlderName = yardOlderName;
    this.yardOlderTime = yardOlderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackviewAwayOrBackHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes yield no layout params until something
    // later adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackviewAwayOrBackHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the item root rather than the parent, and a
    // non-null parent still supplies layout params for it. Attaching by hand below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_trackview_away_or_back_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackviewAwayOrBackHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // Each failed check breaks to the lines after this block with id still naming the failed view;
    // apart from exceptions, only the return at its end leaves it otherwise.
    missingId: {
      // Checks run in this order, so if both home_beaway_time and yard_older_Time are absent, the
      // message names home_beaway_time, the first one reached.
      id = R.id.home_beaway_name;
      // The lookup searches below rootView and its result is cast to the declared type, so a view
      // of another class under this id fails with a cast error rather than a null.
      TextView homeBeawayName = ViewBindings.findChildViewById(rootView, id);
      if (homeBeawayName == null) {
        break missingId;
      }

      id = R.id.home_beaway_time;
      TextView homeBeawayTime = ViewBindings.findChildViewById(rootView, id);
      if (homeBeawayTime == null) {
        break missingId;
      }

      id = R.id.home_layout;
      LinearLayout homeLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeLayout == null) {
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

      id = R.id.older_beaway_desc;
      TextView olderBeawayDesc = ViewBindings.findChildViewById(rootView, id);
      if (olderBeawayDesc == null) {
        break missingId;
      }

      // The lookup helper searches the root's children, not the root, so this field is filled by
      // casting the root. A root that is not a LinearLayout throws here.
      LinearLayout reLayoutTrackList = (LinearLayout) rootView;

      id = R.id.subscript_number;
      SubscriptView subscriptNumber = ViewBindings.findChildViewById(rootView, id);
      if (subscriptNumber == null) {
        break missingId;
      }

      id = R.id.tip_interactive_title;
      TextView tipInteractiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipInteractiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_beaway_desc;
      TextView tvBeawayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBeawayDesc == null) {
        break missingId;
      }

      id = R.id.yard_LinerLayout;
      LinearLayout yardLinerLayout = ViewBindings.findChildViewById(rootView, id);
      if (yardLinerLayout == null) {
        break missingId;
      }

      id = R.id.yard_older_name;
      TextView yardOlderName = ViewBindings.findChildViewById(rootView, id);
      if (yardOlderName == null) {
        break missingId;
      }

      id = R.id.yard_older_Time;
      TextView yardOlderTime = ViewBindings.findChildViewById(rootView, id);
      if (yardOlderTime == null) {
        break missingId;
      }

      return new ItemTrackviewAwayOrBackHomeBinding((LinearLayout) rootView, homeBeawayName,
          homeBeawayTime, homeLayout, interaction, interactionTips, llHaveRead, llInteractive,
          olderBeawayDesc, reLayoutTrackList, subscriptNumber, tipInteractiveTitle, tvBeawayDesc,
          yardLinerLayout, yardOlderName, yardOlderTime);
    }
    // getResourceName turns the int id into its package:id/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
