/*
 * Binds one item_feedback_layout card, whose root is a CardView, to ten named descendants: a
 * RecyclerView, an ImageView, a LinearLayout, a SubscriptView and six TextViews. Both inflate
 * overloads produce the view tree and pass it to bind. bind resolves every id in a fixed order,
 * stops at the first absent view with an exception, and otherwise hands all references to the
 * private constructor. The fields are final and set once per inflated card.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;
import com.valrovex.business.base.view.SubscriptView;

public final class ItemFeedbackLayoutBinding implements ViewBinding {
  /**
   * Typed CardView because bind casts the root to CardView, and getRoot returns it with that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView customFeedBackReyclerView;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final LinearLayout llHeadLayout;

  @NonNull
  public final SubscriptView subscripView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDealResult;

  @NonNull
  public final TextView tvFeedBack;

  @NonNull
  public final TextView tvLookPic;

  @NonNull
  public final TextView tvMarkRead;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind is the only caller and has already rejected null for every argument.
   */
  private ItemFeedbackLayoutBinding(@NonNull CardView rootView,
      @NonNull RecyclerView customFeedBackReyclerView, @NonNull ImageView imgPic,
      @NonNull LinearLayout llHeadLayout, @NonNull SubscriptView subscripView,
      @NonNull TextView tvContent, @NonNull TextView tvDealResult, @NonNull TextView tvFeedBack,
      @NonNull TextView tvLookPic, @NonNull TextView tvMarkRead, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.customFeedBackReyclerView = customFeedBackReyclerView;
    this.imgPic = imgPic;
    this.llHeadLayout = llHeadLayout;
    this.subscripView = subscripView;
    this.tvContent = tvContent;
    this.tvDealResult = tvDealResult;
    this.tvFeedBack = tvFeedBack;
    this.tvLookPic = tvLookPic;
    this.tvMarkRead = tvMarkRead;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the CardView's own layout attributes have no parent to turn
    // them into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the CardView itself; attachment, if requested, is
    // done by hand just below.
    View root = inflater.inflate(R.layout.item_feedback_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this line throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // First lookup: if customFeedBackReyclerView is absent, id stays
      // R.id.customFeedBackReyclerView and none of the other nine views is searched.
      id = R.id.customFeedBackReyclerView;
      RecyclerView customFeedBackReyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customFeedBackReyclerView == null) {
        break missingId;
      }

      id = R.id.imgPic;
      ImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.llHeadLayout;
      LinearLayout llHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (llHeadLayout == null) {
        break missingId;
      }

      id = R.id.subscripView;
      SubscriptView subscripView = ViewBindings.findChildViewById(rootView, id);
      if (subscripView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDealResult;
      TextView tvDealResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDealResult == null) {
        break missingId;
      }

      id = R.id.tvFeedBack;
      TextView tvFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBack == null) {
        break missingId;
      }

      id = R.id.tvLookPic;
      TextView tvLookPic = ViewBindings.findChildViewById(rootView, id);
      if (tvLookPic == null) {
        break missingId;
      }

      id = R.id.tvMarkRead;
      TextView tvMarkRead = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkRead == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the root must be a CardView or the cast
      // throws ClassCastException.
      return new ItemFeedbackLayoutBinding((CardView) rootView, customFeedBackReyclerView, imgPic,
          llHeadLayout, subscripView, tvContent, tvDealResult, tvFeedBack, tvLookPic, tvMarkRead,
          tvTime);
    }
    // The message names only the first missing id in lookup order, even when several views are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
