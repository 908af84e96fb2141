/*
 * Binds a view tree inflated from item_bed_report_statistics, whose root must be a LinearLayout,
 * and exposes 33 of its descendants as public final fields. Control runs from either inflate
 * overload through bind: bind looks up every required ID in a fixed order, stops at the first
 * lookup that returns null, and otherwise passes all 34 views to the private constructor.
 * Instances share no state; each holds references only to the views of the tree it was bound to,
 * set once and never reassigned.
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
import com.valrovex.business.base.view.LayoutAlarmStatisticsItem;
import com.valrovex.business.base.view.LayoutLifeStatisticsItem;
import com.valrovex.business.base.view.SubscriptView;

public final class ItemBedReportStatisticsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout, the type bind casts the root
   * to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSleepquality;

  @NonNull
  public final RecyclerView interaction;

  @NonNull
  public final ImageView interactionTips;

  /**
   * The LayoutAlarmStatisticsItem, LayoutLifeStatisticsItem and SubscriptView fields are project
   * view classes; bind only requires that a view of that class exists under each ID.
   */
  @NonNull
  public final LayoutAlarmStatisticsItem layBreatheException;

  @NonNull
  public final LayoutAlarmStatisticsItem layBreathePause;

  @NonNull
  public final LayoutAlarmStatisticsItem layHeartAlarm;

  @NonNull
  public final LayoutAlarmStatisticsItem layTimeOutOfBed;

  @NonNull
  public final LinearLayout llDealResult;

  @NonNull
  public final LinearLayout llHaveRead;

  @NonNull
  public final LayoutLifeStatisticsItem llInBed;

  @NonNull
  public final LayoutLifeStatisticsItem llInBreath;

  @NonNull
  public final LinearLayout llItemHead;

  @NonNull
  public final LinearLayout llSleepDetail;

  @NonNull
  public final LinearLayout llSleepquality;

  @NonNull
  public final ImageView rightDownBaojing;

  @NonNull
  public final LinearLayout shenghuotongji;

  @NonNull
  public final SubscriptView subscriptNumber;

  /**
   * The lookups in bind follow the same order as these field declarations, which is also the order
   * of the constructor's parameters.
   */
  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tipInteractiveTitle;

  @NonNull
  public final TextView tongjiname;

  @NonNull
  public final TextView tongjishijian;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAlarmType;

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
  public final TextView unreadnum;

  @NonNull
  public final TextView watchDataClear;

  @NonNull
  public final TextView wrongSleepTipMes;

  @NonNull
  public final LayoutLifeStatisticsItem xinlvjiancelin;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance. Many
   * parameters share the type TextView or LinearLayout, so reordering arguments at the single call
   * in bind would still compile but silently swap which view each field refers to.
   */
  private ItemBedReportStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSleepquality, @NonNull RecyclerView interaction,
      @NonNull ImageView interactionTips,
      @NonNull LayoutAlarmStatisticsItem layBreatheException,
      @NonNull LayoutAlarmStatisticsItem layBreathePause,
      @NonNull LayoutAlarmStatisticsItem layHeartAlarm,
      @NonNull LayoutAlarmStatisticsItem layTimeOutOfBed, @NonNull LinearLayout llDealResult,
      @NonNull LinearLayout llHaveRead, @NonNull LayoutLifeStatisticsItem llInBed,
      @NonNull LayoutLifeStatisticsItem llInBreath, @NonNull LinearLayout llItemHead,
      @NonNull LinearLayout llSleepDetail, @NonNull LinearLayout llSleepquality,
      @NonNull ImageView rightDownBaojing, @NonNull LinearLayout shenghuotongji,
      @NonNull SubscriptView subscriptNumber, @NonNull TextView time,
      @NonNull TextView tipInteractiveTitle, @NonNull TextView tongjiname,
      @NonNull TextView tongjishijian, @NonNull TextView tvAddress,
      @NonNull TextView tvAlarmType, @NonNull TextView tvSleepAwaketime,
      @NonNull TextView tvSleepDeeptime, @NonNull TextView tvSleepEndtime,
      @NonNull TextView tvSleepShallowtime, @NonNull TextView tvSleepStarttime,
      @NonNull TextView tvSleepquality, @NonNull TextView unreadnum,
      @NonNull TextView watchDataClear, @NonNull TextView wrongSleepTipMes,
      @NonNull LayoutLifeStatisticsItem xinlvjiancelin) {
    this.rootView = rootView;
    this.imgSleepquality = imgSleepquality;
    this.interaction = interaction;
    this.interactionTips = interactionTips;
    this.layBreatheException = layBreatheException;
    this.layBreathePause = layBreathePause;
    this.layHeartAlarm = layHeartAlarm;
    this.layTimeOutOfBed = layTimeOutOfBed;
    this.llDealResult = llDealResult;
    this.llHaveRead = llHaveRead;
    this.llInBed = llInBed;
    this.llInBreath = llInBreath;
    this.llItemHead = llItemHead;
    this.llSleepDetail = llSleepDetail;
    this.llSleepquality = llSleepquality;
    this.rightDownBaojing = rightDownBaojing;
    this.shenghuotongji = shenghuotongji;
    this.subscriptNumber = subscriptNumber;
    this.time = time;
    this.tipInteractiveTitle = tipInteractiveTitle;
    this.tongjiname = tongjiname;
    this.tongjishijian = tongjishijian;
    this.tvAddress = tvAddress;
    this.tvAlarmType = tvAlarmType;
    this.tvSleepAwaketime = tvSleepAwaketime;
    this.tvSleepDeeptime = tvSleepDeeptime;
    this.tvSleepEndtime = tvSleepEndtime;
    this.tvSleepShallowtime = tvSleepShallowtime;
    this.tvSleepStarttime = tvSleepStarttime;
    this.tvSleepquality = tvSleepquality;
    this.unreadnum = unreadnum;
    this.watchDataClear = watchDataClear;
    this.wrongSleepTipMes = wrongSleepTipMes;
    this.xinlvjiancelin = xinlvjiancelin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object that bind received.
    return rootView;
  }

  @NonNull
  public static ItemBedReportStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unresolved and never
    // attaches it; the three-argument overload with a parent keeps those attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBedReportStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from its layout_
    // attributes, but attachment is deferred: the inflater is told false, and addView runs only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bed_report_statistics, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException after the
    // tree has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing ID throws while the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemBedReportStatisticsBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress; the code after the labeled block reads it to name
    // the view that was missing.
    int id;
    // Each break missingId exits this block, skipping every later lookup and the constructor.
    // Example: if img_sleepquality through lay_time_out_of_bed are found but ll_deal_result is
    // absent, id is R.id.ll_deal_result at the break, the remaining 25 lookups never run, and the
    // exception names that resource.
    missingId: {
      id = R.id.img_sleepquality;
      ImageView imgSleepquality = ViewBindings.findChildViewById(rootView, id);
      if (imgSleepquality == null) {
        break missingId;
      }

      id = R.id.interaction;
      // findChildViewById is generic, so its result is cast to RecyclerView on assignment; a view
      // with this ID of another class throws ClassCastException instead of taking the missing-ID
      // path.
      RecyclerView interaction = ViewBindings.findChildViewById(rootView, id);
      if (interaction == null) {
        break missingId;
      }

      id = R.id.interaction_tips;
      ImageView interactionTips = ViewBindings.findChildViewById(rootView, id);
      if (interactionTips == null) {
        break missingId;
      }

      id = R.id.lay_breathe_exception;
      LayoutAlarmStatisticsItem layBreatheException = ViewBindings.findChildViewById(rootView, id);
      if (layBreatheException == null) {
        break missingId;
      }

      id = R.id.lay_breathe_pause;
      LayoutAlarmStatisticsItem layBreathePause = ViewBindings.findChildViewById(rootView, id);
      if (layBreathePause == null) {
        break missingId;
      }

      id = R.id.lay_heart_alarm;
      LayoutAlarmStatisticsItem layHeartAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layHeartAlarm == null) {
        break missingId;
      }

      id = R.id.lay_time_out_of_bed;
      LayoutAlarmStatisticsItem layTimeOutOfBed = ViewBindings.findChildViewById(rootView, id);
      if (layTimeOutOfBed == null) {
        break missingId;
      }

      id = R.id.ll_deal_result;
      LinearLayout llDealResult = ViewBindings.findChildViewById(rootView, id);
      if (llDealResult == null) {
        break missingId;
      }

      // IDs mix underscore and camel-case names, as llHaveRead next to ll_deal_result; each R.id
      // constant is derived from the resource name, so the layout must use exactly these names.
      id = R.id.llHaveRead;
      LinearLayout llHaveRead = ViewBindings.findChildViewById(rootView, id);
      if (llHaveRead == null) {
        break missingId;
      }

      id = R.id.ll_in_bed;
      LayoutLifeStatisticsItem llInBed = ViewBindings.findChildViewById(rootView, id);
      if (llInBed == null) {
        break missingId;
      }

      id = R.id.ll_in_breath;
      LayoutLifeStatisticsItem llInBreath = ViewBindings.findChildViewById(rootView, id);
      if (llInBreath == null) {
        break missingId;
      }

      id = R.id.ll_item_head;
      LinearLayout llItemHead = ViewBindings.findChildViewById(rootView, id);
      if (llItemHead == null) {
        break missingId;
      }

      id = R.id.ll_sleep_detail;
      LinearLayout llSleepDetail = ViewBindings.findChildViewById(rootView, id);
      if (llSleepDetail == null) {
        break missingId;
      }

      id = R.id.ll_sleepquality;
      LinearLayout llSleepquality = ViewBindings.findChildViewById(rootView, id);
      if (llSleepquality == null) {
        break missingId;
      }

      id = R.id.rightDown_baojing;
      ImageView rightDownBaojing = ViewBindings.findChildViewById(rootView, id);
      if (rightDownBaojing == null) {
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
      // The lookup searches only descendants of rootView, so a view with the same ID elsewhere in
      // the window is never matched.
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

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAlarmType;
      TextView tvAlarmType = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmType == null) {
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

      id = R.id.unreadnum;
      TextView unreadnum = ViewBindings.findChildViewById(rootView, id);
      if (unreadnum == null) {
        break missingId;
      }

      id = R.id.watch_data_clear;
      TextView watchDataClear = ViewBindings.findChildViewById(rootView, id);
      if (watchDataClear == null) {
        break missingId;
      }

      id = R.id.wrong_sleep_tip_mes;
      TextView wrongSleepTipMes = ViewBindings.findChildViewById(rootView, id);
      if (wrongSleepTipMes == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 33 lookups returned non-null views.
      id = R.id.xinlvjiancelin;
      LayoutLifeStatisticsItem xinlvjiancelin = ViewBindings.findChildViewById(rootView, id);
      if (xinlvjiancelin == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, and rootView itself must be a
      // LinearLayout or the cast throws ClassCastException even though every child was found.
      return new ItemBedReportStatisticsBinding((LinearLayout) rootView, imgSleepquality,
          interaction, interactionTips, layBreatheException, layBreathePause, layHeartAlarm,
          layTimeOutOfBed, llDealResult, llHaveRead, llInBed, llInBreath, llItemHead, llSleepDetail,
          llSleepquality, rightDownBaojing, shenghuotongji, subscriptNumber, time, tipInteractiveTitle,
          tongjiname, tongjishijian, tvAddress, tvAlarmType, tvSleepAwaketime, tvSleepDeeptime,
          tvSleepEndtime, tvSleepShallowtime, tvSleepStarttime, tvSleepquality, unreadnum,
          watchDataClear, wrongSleepTipMes, xinlvjiancelin);
    }
    // Reached only through a break; getResourceName turns the integer ID into its full name of the
    // form package:id/entry, such as the ll_deal_result entry in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // The same unchecked exception type is thrown whichever of the 33 views is missing, so callers
    // can tell the cases apart only by the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
