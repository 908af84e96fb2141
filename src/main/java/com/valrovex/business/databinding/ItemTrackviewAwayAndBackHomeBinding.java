/*
 * Binds the item_trackview_away_and_back_home layout to typed, non-null fields: seven
 * LinearLayouts including the root, two ImageViews, a RecyclerView, a plain View, a SubscriptView
 * and sixteen TextViews. The inflate methods build the view tree and hand it to bind. bind
 * performs twenty-seven id lookups in a fixed order and stops at the first one that returns null,
 * throwing an exception whose message names that id; otherwise it passes every view to the private
 * constructor. reLayoutTrackList is the root itself, cast and not looked up. In
 * ItemSugarRecordBinding the field of that name is a child found by id.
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

public final class ItemTrackviewAwayAndBackHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the next three section layouts are looked up as LinearLayout, so the layout must
   * declare each with that class or a subclass, or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final LinearLayout awayHomeLayout;

  @NonNull
  public final LinearLayout awayYardLayout;

  @NonNull
  public final LinearLayout comeHomeLayout;

  @NonNull
  public final LinearLayout comeYardLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView interaction;

  @NonNull
  public final ImageView interactionTips;

  /**
   * Typed only as View, so its lookup accepts any widget class with this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llHaveRead;

  @NonNull
  public final LinearLayout llInteractive;

  /**
   * The same object as rootView and getRoot(), not a child of the root.
   */
  @NonNull
  public final LinearLayout reLayoutTrackList;

  @NonNull
  public final SubscriptView subscriptNumber;

  @NonNull
  public final TextView tipInteractiveTitle;

  @NonNull
  public final TextView tvBeawayDesc;

  @NonNull
  public final TextView tvChangeFamily;

  @NonNull
  public final TextView tvDurationTimeOfBeaway;

  @NonNull
  public final TextView tvHomeBackTime;

  @NonNull
  public final TextView tvHomeBeawayName;

  @NonNull
  public final TextView tvHomeBeawayName2;

  @NonNull
  public final TextView tvHomeBeawayTime;

  @NonNull
  public final TextView tvHomeDesc;

  @NonNull
  public final TextView tvYardBackDesc;

  @NonNull
  public final TextView tvYardBackTime;

  @NonNull
  public final TextView tvYardBeawayName;

  @NonNull
  public final TextView tvYardBeawayName2;

  @NonNull
  public final TextView tvYardBeawayTime;

  @NonNull
  public final TextView tvYardDescAway;

  @NonNull
  public final TextView tvYardDuration;

  /**
   * bind passes the root twice, as rootView and again as reLayoutTrackList, and every one of the
   * twenty-nine arguments has been checked non-null by then.
   */
  private ItemTrackviewAwayAndBackHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout awayHomeLayout, @NonNull LinearLayout awayYardLayout,
      @NonNull LinearLayout comeHomeLayout, @NonNull LinearLayout comeYardLayout,
      @NonNull ImageView image, @NonNull RecyclerView interaction,
      @NonNull ImageView interactionTips, @NonNull View line, @NonNull LinearLayout llHaveRead,
      @NonNull LinearLayout llInteractive, @NonNull LinearLayout reLayoutTrackList,
      @NonNull SubscriptView subscriptNumber, @NonNull TextView tipInteractiveTitle,
      @NonNull TextView tvBeawayDesc, @NonNull TextView tvChangeFamily,
      @NonNull TextView tvDurationTimeOfBeaway, @NonNull TextView tvHomeBackTime,
      @NonNull TextView tvHomeBeawayName, @NonNull TextView tvHomeBeawayName2,
      @NonNull TextView tvHomeBeawayTime, @NonNull TextView tvHomeDesc,
      @NonNull TextView tvYardBackDesc, @NonNull TextView tvYardBackTime,
      @NonNull TextView tvYardBeawayName, @NonNull TextView tvYardBeawayName2,
      @NonNull TextView tvYardBeawayTime, @NonNull TextView tvYardDescAway,
      @NonNull TextView tvYardDuration) {
    this.rootView = rootView;
    this.awayHomeLayout = awayHomeLayout;
    this.awayYardLayout = awayYardLayout;
    this.comeHomeLayout = comeHomeLayout;
    this.comeYardLayout = comeYardLayout;
    this.image = image;
    this.interaction = interaction;
    this.interactionTips = interactionTips;
    this.line = line;
    this.llHaveRead = llHaveRead;
    this.llInteractive = llInteractive;
    this.reLayoutTrackList = reLayoutTrackList;
    this.subscriptNumber = subscriptNumber;
    this.tipInteractiveTitle = tipInteractiveTitle;
    this.tvBeawayDesc = tvBeawayDesc;
    this.tvChangeFamily = tvChangeFamily;
    this.tvDurationTimeOfBeaway = tvDurationTimeOfBeaway;
    this.tvHomeBackTime = tvHomeBackTime;
    this.tvHomeBeawayName = tvHomeBeawayName;
    this.tvHomeBeawayName2 = tvHomeBeawayName2;
    this.tvHomeBeawayTime = tvHomeBeawayTime;
    this.tvHomeDesc = tvHomeDesc;
    this.tvYardBackDesc = tvYardBackDesc;
    this.tvYardBackTime = tvYardBackTime;
    this.tvYardBeawayName = tvYardBeawayName;
    this.tvYardBeawayName2 = tvYardBeawayName2;
    this.tvYardBeawayTime = tvYardBeawayTime;
    this.tvYardDescAway = tvYardDescAway;
    this.tvYardDuration = tvYardDuration;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackviewAwayAndBackHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no container layout params; the caller
    // adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackviewAwayAndBackHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root that bind expects,
    // with parent used only for layout params.
    View root = inflater.inflate(R.layout.item_trackview_away_and_back_home, parent, false);
    // parent.addView runs only here, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackviewAwayAndBackHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    // Lookups run in declaration order, and the first null one ends the block, so only one absent
    // id is ever reported.
    missingId: {
      id = R.id.away_home_layout;
      LinearLayout awayHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (awayHomeLayout == null) {
        break missingId;
      }

      id = R.id.away_yard_layout;
      LinearLayout awayYardLayout = ViewBindings.findChildViewById(rootView, id);
      if (awayYardLayout == null) {
        break missingId;
      }

      id = R.id.come_home_layout;
      LinearLayout comeHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (comeHomeLayout == null) {
        break missingId;
      }

      id = R.id.come_yard_layout;
      LinearLayout comeYardLayout = ViewBindings.findChildViewById(rootView, id);
      if (comeYardLayout == null) {
        break missingId;
      }

      // Lookups are scoped to this rootView, so sharing the id image with
      // ItemTipVipWillExpireBinding does not make either binding find the other's views.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      // The root is cast rather than searched for, because findChildViewById looks only below the
      // root; this step cannot fail on null and does not change id.
      LinearLayout reLayoutTrackList = (LinearLayout) rootView;

      // Lookups resume with a new id assigned first, so a failure here reports subscript_number,
      // not the previous lookup's id.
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

      id = R.id.tv_change_family;
      TextView tvChangeFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeFamily == null) {
        break missingId;
      }

      id = R.id.tv_duration_time_of_beaway;
      TextView tvDurationTimeOfBeaway = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTimeOfBeaway == null) {
        break missingId;
      }

      id = R.id.tv_home_back_time;
      TextView tvHomeBackTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeBackTime == null) {
        break missingId;
      }

      id = R.id.tv_home_beaway_name;
      TextView tvHomeBeawayName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeBeawayName == null) {
        break missingId;
      }

      // The second-name view is a separate required id; a layout lacking either
      // tv_home_beaway_name or tv_home_beaway_name2 makes bind throw.
      id = R.id.tv_home_beaway_name2;
      TextView tvHomeBeawayName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeBeawayName2 == null) {
        break missingId;
      }

      id = R.id.tv_home_beaway_time;
      TextView tvHomeBeawayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeBeawayTime == null) {
        break missingId;
      }

      id = R.id.tv_home_desc;
      TextView tvHomeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDesc == null) {
        break missingId;
      }

      id = R.id.tv_yard_back_desc;
      TextView tvYardBackDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvYardBackDesc == null) {
        break missingId;
      }

      id = R.id.tv_yard_back_time;
      TextView tvYardBackTime = ViewBindings.findChildViewById(rootView, id);
      if (tvYardBackTime == null) {
        break missingId;
      }

      id = R.id.tv_yard_beaway_name;
      TextView tvYardBeawayName = ViewBindings.findChildViewById(rootView, id);
      if (tvYardBeawayName == null) {
        break missingId;
      }

      // The yard section repeats the home section's pattern, and each of its text views is
      // required independently.
      id = R.id.tv_yard_beaway_name2;
      TextView tvYardBeawayName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYardBeawayName2 == null) {
        break missingId;
      }

      id = R.id.tv_yard_beaway_time;
      TextView tvYardBeawayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvYardBeawayTime == null) {
        break missingId;
      }

      id = R.id.tv_yard_desc_away;
      TextView tvYardDescAway = ViewBindings.findChildViewById(rootView, id);
      if (tvYardDescAway == null) {
        break missingId;
      }

      id = R.id.tv_yard_duration;
      TextView tvYardDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvYardDuration == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeed; the root is cast again for the
      // rootView argument.
      return new ItemTrackviewAwayAndBackHomeBinding((LinearLayout) rootView, awayHomeLayout,
          awayYardLayout, comeHomeLayout, comeYardLayout, image, interaction, interactionTips, line,
          llHaveRead, llInteractive, reLayoutTrackList, subscriptNumber, tipInteractiveTitle,
          tvBeawayDesc, tvChangeFamily, tvDurationTimeOfBeaway, tvHomeBackTime, tvHomeBeawayName,
          tvHomeBeawayName2, tvHomeBeawayTime, tvHomeDesc, tvYardBackDesc, tvYardBackTime,
          tvYardBeawayName, tvYardBeawayName2, tvYardBeawayTime, tvYardDescAway, tvYardDuration);
    }
    // If tv_yard_duration is the only absent view, the twenty-six earlier lookups pass, id stays
    // at R.id.tv_yard_duration, and the message ends with id/tv_yard_duration.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding with an absent view is ever returned, so fields can be used without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
