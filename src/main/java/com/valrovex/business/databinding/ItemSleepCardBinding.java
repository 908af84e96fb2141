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

/**
 * Holds the root and 27 child views of R.layout.item_sleep_card. Every child is required: if the
 * layout drops or renames any one of these ids, bind throws. So a field cannot become optional
 * without changing bind as well.
 */
public final class ItemSleepCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNightToilet;

  @NonNull
  public final ImageView imgSleepquality;

  @NonNull
  public final RecyclerView interaction;

  @NonNull
  public final ImageView interactionTips;

  @NonNull
  public final LinearLayout llHaveRead;

  @NonNull
  public final LinearLayout llLinerLayout;

  @NonNull
  public final LinearLayout llSleepDetail;

  @NonNull
  public final LinearLayout llSleepTitle;

  @NonNull
  public final LinearLayout llSleepquality;

  @NonNull
  public final LinearLayout llUrinateRecord;

  @NonNull
  public final TextView nightToiletTimeTotal;

  @NonNull
  public final TextView nightToiletTip;

  @NonNull
  public final TextView oldName;

  @NonNull
  public final ImageView rightDownBaojing;

  @NonNull
  public final ImageView rightDownBaojing2;

  @NonNull
  public final SubscriptView subscriptNumber;

  @NonNull
  public final LinearLayout tipInteractiveTitle;

  @NonNull
  public final TextView tvSleepAwaketime;

  @NonNull
  public final TextView tvSleepDeeptime;

  @NonNull
  public final TextView tvSleepEndtime;

  @NonNull
  public final TextView tvSleepShallowtime;

  @NonNull
  public final TextView tvSleepStarttime;

  @NonNull
  public final TextView tvSleepquality;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotileNumber;

  @NonNull
  public final TextView unreadnum;

  @NonNull
  public final TextView wrongSleepTipMes;

  /**
   * Argument order must match the call in bind. Many neighbouring parameters share a type, such as
   * the TextViews, so a swapped pair still compiles but puts the wrong view in the field.
   */
  private ItemSleepCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgNightToilet,
      @NonNull ImageView imgSleepquality, @NonNull RecyclerView interaction,
      @NonNull ImageView interactionTips, @NonNull LinearLayout llHaveRead,
      @NonNull LinearLayout llLinerLayout, @NonNull LinearLayout llSleepDetail,
      @NonNull LinearLayout llSleepTitle, @NonNull LinearLayout llSleepquality,
      @NonNull LinearLayout llUrinateRecord, @NonNull TextView nightToiletTimeTotal,
      @NonNull TextView nightToiletTip, @NonNull TextView oldName,
      @NonNull ImageView rightDownBaojing, @NonNull ImageView rightDownBaojing2,
      @NonNull SubscriptView subscriptNumber, @NonNull LinearLayout tipInteractiveTitle,
      @NonNull TextView tvSleepAwaketime, @NonNull TextView tvSleepDeeptime,
      @NonNull TextView tvSleepEndtime, @NonNull TextView tvSleepShallowtime,
      @NonNull TextView tvSleepStarttime, @NonNull TextView tvSleepquality, @NonNull TextView tvTime,
      @NonNull TextView tvTotileNumber, @NonNull TextView unreadnum,
      @NonNull TextView wrongSleepTipMes) {
    this.rootView = rootView;
    this.imgNightToilet = imgNightToilet;
    this.imgSleepquality = imgSleepquality;
    this.interaction = interaction;
    this.interactionTips = interactionTips;
    this.llHaveRead = llHaveRead;
    this.llLinerLayout = llLinerLayout;
    this.llSleepDetail = llSleepDetail;
    this.llSleepTitle = llSleepTitle;
    this.llSleepquality = llSleepquality;
    this.llUrinateRecord = llUrinateRecord;
    this.nightToiletTimeTotal = nightToiletTimeTotal;
    this.nightToiletTip = nightToiletTip;
    this.oldName = oldName;
    this.rightDownBaojing = rightDownBaojing;
    this.rightDownBaojing2 = rightDownBaojing2;
    this.subscriptNumber = subscriptNumber;
    this.tipInteractiveTitle = tipInteractiveTitle;
    this.tvSleepAwaketime = tvSleepAwaketime;
    this.tvSleepDeeptime = tvSleepDeeptime;
    this.tvSleepEndtime = tvSleepEndtime;
    this.tvSleepShallowtime = tvSleepShallowtime;
    this.tvSleepStarttime = tvSleepStarttime;
    this.tvSleepquality = tvSleepquality;
    this.tvTime = tvTime;
    this.tvTotileNumber = tvTotileNumber;
    this.unreadnum = unreadnum;
    this.wrongSleepTipMes = wrongSleepTipMes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the item root. Adding it to parent
    // afterwards keeps bind searching this layout and not the parent. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_sleep_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Lookups stop at the first missing id, so when several are missing only the earliest in this
    // order is reported. For example, if old_name and tvTime are both absent, the message names
    // old_name.
    missingId: {
      id = R.id.img_night_toilet;
      // findChildViewById searches only below rootView. Its result is cast to the declared type at
      // this assignment, so a view with this id but another class throws ClassCastException
      // instead of breaking out.
      ImageView imgNightToilet = ViewBindings.findChildViewById(rootView, id);
      if (imgNightToilet == null) {
        break missingId;
      }

      id = R.id.img_sleepquality;
      ImageView imgSleepquality = ViewBindings.findChildViewById(rootView, id);
      if (imgSleepquality == null) {
        break missingId;
      }

      id = R.id.interaction;
      // The view with this id must be a RecyclerView or a subclass; any other view with the same
      // id fails the cast here.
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

      id = R.id.llLinerLayout;
      LinearLayout llLinerLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLinerLayout == null) {
        break missingId;
      }

      id = R.id.ll_sleep_detail;
      LinearLayout llSleepDetail = ViewBindings.findChildViewById(rootView, id);
      if (llSleepDetail == null) {
        break missingId;
      }

      id = R.id.ll_sleep_title;
      LinearLayout llSleepTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSleepTitle == null) {
        break missingId;
      }

      id = R.id.ll_sleepquality;
      LinearLayout llSleepquality = ViewBindings.findChildViewById(rootView, id);
      if (llSleepquality == null) {
        break missingId;
      }

      id = R.id.ll_urinate_record;
      LinearLayout llUrinateRecord = ViewBindings.findChildViewById(rootView, id);
      if (llUrinateRecord == null) {
        break missingId;
      }

      id = R.id.night_toilet_time_total;
      TextView nightToiletTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (nightToiletTimeTotal == null) {
        break missingId;
      }

      id = R.id.night_toilet_tip;
      TextView nightToiletTip = ViewBindings.findChildViewById(rootView, id);
      if (nightToiletTip == null) {
        break missingId;
      }

      id = R.id.old_name;
      TextView oldName = ViewBindings.findChildViewById(rootView, id);
      if (oldName == null) {
        break missingId;
      }

      id = R.id.rightDown_baojing;
      ImageView rightDownBaojing = ViewBindings.findChildViewById(rootView, id);
      if (rightDownBaojing == null) {
        break missingId;
      }

      id = R.id.rightDown_baojing2;
      ImageView rightDownBaojing2 = ViewBindings.findChildViewById(rootView, id);
      if (rightDownBaojing2 == null) {
        break missingId;
      }

      id = R.id.subscript_number;
      // The view with this id must be a SubscriptView; any other view class carrying it fails the
      // cast here.
      SubscriptView subscriptNumber = ViewBindings.findChildViewById(rootView, id);
      if (subscriptNumber == null) {
        break missingId;
      }

      id = R.id.tip_interactive_title;
      LinearLayout tipInteractiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipInteractiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_sleep_awaketime;
      TextView tvSleepAwaketime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepAwaketime == null) {
        break missingId;
      }

      id = R.id.tv_sleep_deeptime;
      TextView tvSleepDeeptime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDeeptime == null) {
        break missingId;
      }

      id = R.id.tv_sleep_endtime;
      TextView tvSleepEndtime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepEndtime == null) {
        break missingId;
      }

      id = R.id.tv_sleep_shallowtime;
      TextView tvSleepShallowtime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepShallowtime == null) {
        break missingId;
      }

      id = R.id.tv_sleep_starttime;
      TextView tvSleepStarttime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepStarttime == null) {
        break missingId;
      }

      id = R.id.tv_sleepquality;
      TextView tvSleepquality = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepquality == null) {
        break missingId;
      }

      id = R.id.tvTime;
      // The search is limited to rootView's subtree, so another layout that also uses tvTime
      // cannot supply this field.
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_totile_number;
      TextView tvTotileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTotileNumber == null) {
        break missingId;
      }

      id = R.id.unreadnum;
      TextView unreadnum = ViewBindings.findChildViewById(rootView, id);
      if (unreadnum == null) {
        break missingId;
      }

      id = R.id.wrong_sleep_tip_mes;
      TextView wrongSleepTipMes = ViewBindings.findChildViewById(rootView, id);
      if (wrongSleepTipMes == null) {
        break missingId;
      }

      // The root cast happens only after all 27 children are found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ItemSleepCardBinding((LinearLayout) rootView, imgNightToilet, imgSleepquality,
          interaction, interactionTips, llHaveRead, llLinerLayout, llSleepDetail, llSleepTitle,
          llSleepquality, llUrinateRecord, nightToiletTimeTotal, nightToiletTip, oldName,
          rightDownBaojing, rightDownBaojing2, subscriptNumber, tipInteractiveTitle,
          tvSleepAwaketime, tvSleepDeeptime, tvSleepEndtime, tvSleepShallowtime, tvSleepStarttime,
          tvSleepquality, tvTime, tvTotileNumber, unreadnum, wrongSleepTipMes);
    }
    // getResourceName gives the full package:id/name form, so the message names exactly which id
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers catching other exception types
    // will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
