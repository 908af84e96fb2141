/*
 * Wraps the track_list_bean_empty_item layout: the inflate methods build its view tree and pass
 * the root to bind. bind looks up eight required child views by id and stores them in the final
 * fields of a new instance. A caller can either inflate through this class or hand an existing
 * root to bind. Either way, an absent child stops construction with a NullPointerException that
 * names the first missing id, so every public field of a returned instance is set.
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

public final class TrackListBeanEmptyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView interaction;

  @NonNull
  public final ImageView interactionTips;

  @NonNull
  public final LinearLayout llDealResult;

  @NonNull
  public final LinearLayout llHaveRead;

  @NonNull
  public final LinearLayout llOutContainer;

  @NonNull
  public final LinearLayout reLayoutTrackList;

  @NonNull
  public final SubscriptView subscriptNumber;

  @NonNull
  public final TextView tipInteractiveTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after all eight
   * lookups have returned a view.
   */
  private TrackListBeanEmptyItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView interaction, @NonNull ImageView interactionTips,
      @NonNull LinearLayout llDealResult, @NonNull LinearLayout llHaveRead,
      @NonNull LinearLayout llOutContainer, @NonNull LinearLayout reLayoutTrackList,
      @NonNull SubscriptView subscriptNumber, @NonNull TextView tipInteractiveTitle) {
    this.rootView = rootView;
    this.interaction = interaction;
    this.interactionTips = interactionTips;
    this.llDealResult = llDealResult;
    this.llHaveRead = llHaveRead;
    this.llOutContainer = llOutContainer;
    this.reLayoutTrackList = reLayoutTrackList;
    this.subscriptNumber = subscriptNumber;
    this.tipInteractiveTitle = tipInteractiveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackListBeanEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout params for the root, so the layout_
    // attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackListBeanEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root. With true it
    // would return the parent, and bind would then search the wrong view. The parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.track_list_bean_empty_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null, so callers
      // that attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackListBeanEmptyItemBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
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

      id = R.id.ll_deal_result;
      LinearLayout llDealResult = ViewBindings.findChildViewById(rootView, id);
      if (llDealResult == null) {
        break missingId;
      }

      id = R.id.llHaveRead;
      LinearLayout llHaveRead = ViewBindings.findChildViewById(rootView, id);
      if (llHaveRead == null) {
        break missingId;
      }

      id = R.id.ll_out_container;
      LinearLayout llOutContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOutContainer == null) {
        break missingId;
      }

      id = R.id.re_layout_track_list;
      LinearLayout reLayoutTrackList = ViewBindings.findChildViewById(rootView, id);
      if (reLayoutTrackList == null) {
        break missingId;
      }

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

      // The cast needs the layout's root to be a LinearLayout; any other root type fails here with
      // ClassCastException, even after every lookup succeeded.
      return new TrackListBeanEmptyItemBinding((LinearLayout) rootView, interaction, interactionTips,
          llDealResult, llHaveRead, llOutContainer, reLayoutTrackList, subscriptNumber,
          tipInteractiveTitle);
    }
    // getResourceName yields the full package:type/entry name. For example, if ll_deal_result is
    // the first absent view, the message carries that entry name rather than the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
