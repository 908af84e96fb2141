/*
 * Binds the views of the item_lifestatistics_inside layout to typed, final fields so callers need
 * no per-view lookups. Both inflate overloads funnel into bind, which finds each required child by
 * ID in a fixed order and passes the results to the private constructor. If any lookup returns
 * null, bind stops at that ID and throws a NullPointerException naming its resource, so no
 * instance ever holds a null view. The root must be a LinearLayout, because bind casts it to one.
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
import com.valrovex.business.base.view.LayoutLifeStatisticsItem;
import com.valrovex.business.base.view.SubscriptView;

/**
 * Instances come only from bind, directly or through inflate, and never change their view
 * references afterwards.
 */
public final class ItemLifestatisticsInsideBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the same View object that was handed to bind, typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView interaction;

  @NonNull
  public final ImageView interactionTips;

  /**
   * Each of the five LayoutLifeStatisticsItem fields is looked up under its own ID in bind, so
   * none shares a view with another.
   */
  @NonNull
  public final LayoutLifeStatisticsItem layAlarmInfo;

  @NonNull
  public final LayoutLifeStatisticsItem layDrugInfo;

  @NonNull
  public final LayoutLifeStatisticsItem layHealthInfo;

  @NonNull
  public final LayoutLifeStatisticsItem layMealsInfo;

  @NonNull
  public final LayoutLifeStatisticsItem layPlaceInfo;

  @NonNull
  public final LinearLayout llDealResult;

  @NonNull
  public final LinearLayout llHaveRead;

  @NonNull
  public final LinearLayout llItemHead;

  @NonNull
  public final LinearLayout shenghuotongji;

  @NonNull
  public final SubscriptView subscriptNumber;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tipInteractiveTitle;

  @NonNull
  public final TextView tongjiname;

  @NonNull
  public final TextView tongjishijian;

  @NonNull
  public final TextView unreadnum;

  /**
   * Private, so only bind calls it, and only after every lookup has returned a non-null view.
   */
  private ItemLifestatisticsInsideBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView interaction, @NonNull ImageView interactionTips,
      @NonNull LayoutLifeStatisticsItem layAlarmInfo,
      @NonNull LayoutLifeStatisticsItem layDrugInfo,
      @NonNull LayoutLifeStatisticsItem layHealthInfo,
      @NonNull LayoutLifeStatisticsItem layMealsInfo,
      @NonNull LayoutLifeStatisticsItem layPlaceInfo, @NonNull LinearLayout llDealResult,
      @NonNull LinearLayout llHaveRead, @NonNull LinearLayout llItemHead,
      @NonNull LinearLayout shenghuotongji, @NonNull SubscriptView subscriptNumber,
      @NonNull TextView time, @NonNull TextView tipInteractiveTitle, @NonNull TextView tongjiname,
      @NonNull TextView tongjishijian, @NonNull TextView unreadnum) {
    this.rootView = rootView;
    this.interaction = interaction;
    this.interactionTips = interactionTips;
    this.layAlarmInfo = layAlarmInfo;
    this.layDrugInfo = layDrugInfo;
    this.layHealthInfo = layHealthInfo;
    this.layMealsInfo = layMealsInfo;
    this.layPlaceInfo = layPlaceInfo;
    this.llDealResult = llDealResult;
    this.llHaveRead = llHaveRead;
    this.llItemHead = llItemHead;
    this.shenghuotongji = shenghuotongji;
    this.subscriptNumber = subscriptNumber;
    this.time = time;
    this.tipInteractiveTitle = tipInteractiveTitle;
    this.tongjiname = tongjiname;
    this.tongjishijian = tongjishijian;
    this.unreadnum = unreadnum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root has no parent to resolve its layout
   * parameters against and is not attached anywhere.
   */
  @NonNull
  public static ItemLifestatisticsInsideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is then called on it.
   */
  @NonNull
  public static ItemLifestatisticsInsideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false and the view is added by hand afterwards; the parent is still passed
    // so the root's layout parameters are generated for that parent type.
    View root = inflater.inflate(R.layout.item_lifestatistics_inside, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLifestatisticsInsideBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that the code after the labelled block can name
    // the view that was not found.
    int id;
    // Any break leaves this block and skips the return, so control reaches the throw below with id
    // still set to the failed lookup.
    missingId: {
      id = R.id.interaction;
      // Searches rootView's descendants for the ID and returns null when none matches, which
      // triggers the break.
      RecyclerView interaction = ViewBindings.findChildViewById(rootView, id);
      if (interaction == null) {
        break missingId;
      }

      id = R.id.interaction_tips;
      ImageView interactionTips = ViewBindings.findChildViewById(rootView, id);
      if (interactionTips == null) {
        break missingId;
      }

      id = R.id.lay_alarm_info;
      LayoutLifeStatisticsItem layAlarmInfo = ViewBindings.findChildViewById(rootView, id);
      if (layAlarmInfo == null) {
        break missingId;
      }

      id = R.id.lay_drug_info;
      LayoutLifeStatisticsItem layDrugInfo = ViewBindings.findChildViewById(rootView, id);
      if (layDrugInfo == null) {
        break missingId;
      }

      id = R.id.lay_health_info;
      LayoutLifeStatisticsItem layHealthInfo = ViewBindings.findChildViewById(rootView, id);
      if (layHealthInfo == null) {
        break missingId;
      }

      id = R.id.lay_meals_info;
      LayoutLifeStatisticsItem layMealsInfo = ViewBindings.findChildViewById(rootView, id);
      if (layMealsInfo == null) {
        break missingId;
      }

      id = R.id.lay_place_info;
      LayoutLifeStatisticsItem layPlaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (layPlaceInfo == null) {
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

      id = R.id.ll_item_head;
      LinearLayout llItemHead = ViewBindings.findChildViewById(rootView, id);
      if (llItemHead == null) {
        break missingId;
      }

      id = R.id.shenghuotongji;
      LinearLayout shenghuotongji = ViewBindings.findChildViewById(rootView, id);
      if (shenghuotongji == null) {
        break missingId;
      }

      id = R.id.subscript_number;
      SubscriptView subscriptNumber = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tongjiname;
      TextView tongjiname = ViewBindings.findChildViewById(rootView, id);
      if (tongjiname == null) {
        break missingId;
      }

      id = R.id.tongjishijian;
      TextView tongjishijian = ViewBindings.findChildViewById(rootView, id);
      if (tongjishijian == null) {
        break missingId;
      }

      id = R.id.unreadnum;
      TextView unreadnum = ViewBindings.findChildViewById(rootView, id);
      if (unreadnum == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast fails with ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ItemLifestatisticsInsideBinding((LinearLayout) rootView, interaction,
          interactionTips, layAlarmInfo, layDrugInfo, layHealthInfo, layMealsInfo, layPlaceInfo,
          llDealResult, llHaveRead, llItemHead, shenghuotongji, subscriptNumber, time,
          tipInteractiveTitle, tongjiname, tongjishijian, unreadnum);
    }
    // getResourceName turns the numeric ID into package:type/entry form, so a missing
    // R.id.unreadnum is reported with a name ending in id/unreadnum.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the checks stop at the first null in the
    // order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
