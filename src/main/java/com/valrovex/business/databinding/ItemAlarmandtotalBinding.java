/*
 * Binds the views of the item_alarmandtotal layout to typed public fields, so callers reach each
 * child without their own lookups. There are two ways in: inflate the layout with one of the
 * inflate methods, or pass an already inflated view to bind. Both end in bind, which finds each
 * required child by id in a fixed order and hands them all to the private constructor. If any
 * child is missing, bind throws a NullPointerException naming the first missing id. A returned
 * binding therefore holds a checked, non-null view in every field. The root LinearLayout is stored
 * twice, as rootView and as llLinerLayout.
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

import com.valrovex.appbase.tools.view.InterceptLineLayout;
import com.valrovex.business.R;
import com.valrovex.business.base.view.SubscriptView;

/**
 * Instances come only from bind, since the constructor is private. All view fields are final, so
 * callers read them directly but cannot repoint them at other views.
 */
public final class ItemAlarmandtotalBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object stored in llLinerLayout, so a
   * change made through either one affects the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alarmDesc;

  @NonNull
  public final TextView alarmDevice;

  @NonNull
  public final TextView alarmtype;

  @NonNull
  public final TextView cliclmap;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout inactiveperiod;

  @NonNull
  public final View line;

  /**
   * Found like any other child. The binding sets no adapter or layout manager on it, so the caller
   * has to.
   */
  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llBloodPressure;

  @NonNull
  public final LinearLayout llDealResult;

  @NonNull
  public final LinearLayout llDeviceIsWatch;

  @NonNull
  public final LinearLayout llHaveRead;

  @NonNull
  public final LinearLayout llHeartRate;

  /**
   * Not the result of a child lookup: bind fills it with the root view itself, so it is identical
   * to rootView and to what getRoot returns.
   */
  @NonNull
  public final LinearLayout llLinerLayout;

  @NonNull
  public final InterceptLineLayout llProcessDesc;

  @NonNull
  public final LinearLayout llStatue;

  @NonNull
  public final LinearLayout llWatchWear;

  @NonNull
  public final LinearLayout llWatchWearLittle;

  @NonNull
  public final LinearLayout llayoutBloodOxygen;

  @NonNull
  public final LinearLayout llayoutBodyBreath;

  @NonNull
  public final LinearLayout llayoutBodyHeart;

  @NonNull
  public final LinearLayout llayoutBodyTemperature;

  @NonNull
  public final LinearLayout llcontraction;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView rightDownLijia;

  @NonNull
  public final ImageView sosResultTip;

  @NonNull
  public final TextView startandendtime;

  @NonNull
  public final SubscriptView subscriptNumber;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvBloodOxygen;

  @NonNull
  public final TextView tvBloodPressure;

  @NonNull
  public final TextView tvBodyBreath;

  @NonNull
  public final TextView tvBodyHeart;

  @NonNull
  public final TextView tvBodyTemperature;

  @NonNull
  public final TextView tvDealResult;

  @NonNull
  public final TextView tvDoorAlarmTypeTip;

  @NonNull
  public final TextView tvElderStatue;

  @NonNull
  public final TextView tvElderStatuePre;

  @NonNull
  public final TextView tvHeartPre;

  @NonNull
  public final TextView tvHeartrate;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvcontraction;

  @NonNull
  public final TextView unreadnum;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. Adding a view
   * to the binding means adding a field, a parameter here, and a matching lookup plus argument in
   * bind.
   */
  private ItemAlarmandtotalBinding(@NonNull LinearLayout rootView, @NonNull TextView alarmDesc,
      @NonNull TextView alarmDevice, @NonNull TextView alarmtype, @NonNull TextView cliclmap,
      @NonNull ImageView image, @NonNull LinearLayout inactiveperiod, @NonNull View line,
      @NonNull RecyclerView listview, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llBloodPressure, @NonNull LinearLayout llDealResult,
      @NonNull LinearLayout llDeviceIsWatch, @NonNull LinearLayout llHaveRead,
      @NonNull LinearLayout llHeartRate, @NonNull LinearLayout llLinerLayout,
      @NonNull InterceptLineLayout llProcessDesc, @NonNull LinearLayout llStatue,
      @NonNull LinearLayout llWatchWear, @NonNull LinearLayout llWatchWearLittle,
      @NonNull LinearLayout llayoutBloodOxygen, @NonNull LinearLayout llayoutBodyBreath,
      @NonNull LinearLayout llayoutBodyHeart, @NonNull LinearLayout llayoutBodyTemperature,
      @NonNull LinearLayout llcontraction, @NonNull TextView name,
      @NonNull ImageView rightDownLijia, @NonNull ImageView sosResultTip,
      @NonNull TextView startandendtime, @NonNull SubscriptView subscriptNumber,
      @NonNull TextView time, @NonNull TextView tvBloodOxygen, @NonNull TextView tvBloodPressure,
      @NonNull TextView tvBodyBreath, @NonNull TextView tvBodyHeart,
      @NonNull TextView tvBodyTemperature, @NonNull TextView tvDealResult,
      @NonNull TextView tvDoorAlarmTypeTip, @NonNull TextView tvElderStatue,
      @NonNull TextView tvElderStatuePre, @NonNull TextView tvHeartPre,
      @NonNull TextView tvHeartrate, @NonNull TextView tvTip, @NonNull TextView tvcontraction,
      @NonNull TextView unreadnum) {
    this.rootView = rootView;
    this.alarmDesc = alarmDesc;
    this.alarmDevice = alarmDevice;
    this.alarmtype = alarmtype;
    this.cliclmap = cliclmap;
    this.image = image;
    this.inactiveperiod = inactiveperiod;
    this.line = line;
    this.listview = listview;
    this.llAddress = llAddress;
    this.llBloodPressure = llBloodPressure;
    this.llDealResult = llDealResult;
    this.llDeviceIsWatch = llDeviceIsWatch;
    this.llHaveRead = llHaveRead;
    this.llHeartRate = llHeartRate;
    this.llLinerLayout = llLinerLayout;
    this.llProcessDesc = llProcessDesc;
    this.llStatue = llStatue;
    this.llWatchWear = llWatchWear;
    this.llWatchWearLittle = llWatchWearLittle;
    this.llayoutBloodOxygen = llayoutBloodOxygen;
    this.llayoutBodyBreath = llayoutBodyBreath;
    this.llayoutBodyHeart = llayoutBodyHeart;
    this.llayoutBodyTemperature = llayoutBodyTemperature;
    this.llcontraction = llcontraction;
    this.name = name;
    this.rightDownLijia = rightDownLijia;
    this.sosResultTip = sosResultTip;
    this.startandendtime = startandendtime;
    this.subscriptNumber = subscriptNumber;
    this.time = time;
    this.tvBloodOxygen = tvBloodOxygen;
    this.tvBloodPressure = tvBloodPressure;
    this.tvBodyBreath = tvBodyBreath;
    this.tvBodyHeart = tvBodyHeart;
    this.tvBodyTemperature = tvBodyTemperature;
    this.tvDealResult = tvDealResult;
    this.tvDoorAlarmTypeTip = tvDoorAlarmTypeTip;
    this.tvElderStatue = tvElderStatue;
    this.tvElderStatuePre = tvElderStatuePre;
    this.tvHeartPre = tvHeartPre;
    this.tvHeartrate = tvHeartrate;
    this.tvTip = tvTip;
    this.tvcontraction = tvcontraction;
    this.unreadnum = unreadnum;
  }

  /**
   * Returns the LinearLayout root given to bind, narrowed from the plain View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater builds no LayoutParams for the root and any
   * layout_width or layout_height on the root element is dropped. Use the three-argument form when
   * the eventual parent is known.
   */
  @NonNull
  public static ItemAlarmandtotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so the root's layout attributes become LayoutParams for
   * that parent type. The view is always inflated unattached and is added afterwards only when
   * attachToParent is true, so attaching needs a non-null parent or addView is called on null.
   */
  @NonNull
  public static ItemAlarmandtotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alarmandtotal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a freshly inflated layout goes through the same missing-view
    // check as one passed in from outside.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id in a fixed order. The first child that cannot
   * be found ends the search, and the method throws instead of returning a partial binding.
   * rootView must be a LinearLayout, because it is cast both for llLinerLayout and for the
   * constructor's root.
   */
  @NonNull
  public static ItemAlarmandtotalBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    // id is set before each lookup, so after a break it holds the id that failed. For example, if
    // alarmDesc is found but alarmDevice is not, id equals R.id.alarmDevice, the message names
    // that entry, and no later view is searched.
    missingId: {
      id = R.id.alarmDesc;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when nothing matches. The generic result is cast to the declared type at this assignment,
      // so a view of another class under this id throws ClassCastException rather than the
      // missing-view message.
      TextView alarmDesc = ViewBindings.findChildViewById(rootView, id);
      if (alarmDesc == null) {
        break missingId;
      }

      id = R.id.alarmDevice;
      TextView alarmDevice = ViewBindings.findChildViewById(rootView, id);
      if (alarmDevice == null) {
        break missingId;
      }

      id = R.id.alarmtype;
      TextView alarmtype = ViewBindings.findChildViewById(rootView, id);
      if (alarmtype == null) {
        break missingId;
      }

      id = R.id.cliclmap;
      TextView cliclmap = ViewBindings.findChildViewById(rootView, id);
      if (cliclmap == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.inactiveperiod;
      LinearLayout inactiveperiod = ViewBindings.findChildViewById(rootView, id);
      if (inactiveperiod == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The field name and the resource id differ in form here (llAddress against ll_address), so
      // when tracing a view back to the layout, search for the id, not the field.
      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_blood_pressure;
      LinearLayout llBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (llBloodPressure == null) {
        break missingId;
      }

      id = R.id.ll_deal_result;
      LinearLayout llDealResult = ViewBindings.findChildViewById(rootView, id);
      if (llDealResult == null) {
        break missingId;
      }

      id = R.id.ll_device_is_watch;
      LinearLayout llDeviceIsWatch = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceIsWatch == null) {
        break missingId;
      }

      id = R.id.llHaveRead;
      LinearLayout llHaveRead = ViewBindings.findChildViewById(rootView, id);
      if (llHaveRead == null) {
        break missingId;
      }

      id = R.id.ll_heart_rate;
      LinearLayout llHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (llHeartRate == null) {
        break missingId;
      }

      // The root itself serves as llLinerLayout, so no null check is needed. This cast throws
      // ClassCastException before the remaining lookups run if the root is not a LinearLayout.
      LinearLayout llLinerLayout = (LinearLayout) rootView;

      id = R.id.llProcessDesc;
      // Declared as the app's own InterceptLineLayout, so the layout must use that class for this
      // id. A plain LinearLayout here would fail the cast at this line.
      InterceptLineLayout llProcessDesc = ViewBindings.findChildViewById(rootView, id);
      if (llProcessDesc == null) {
        break missingId;
      }

      id = R.id.ll_statue;
      LinearLayout llStatue = ViewBindings.findChildViewById(rootView, id);
      if (llStatue == null) {
        break missingId;
      }

      id = R.id.ll_watch_wear;
      LinearLayout llWatchWear = ViewBindings.findChildViewById(rootView, id);
      if (llWatchWear == null) {
        break missingId;
      }

      id = R.id.ll_watch_wear_little;
      LinearLayout llWatchWearLittle = ViewBindings.findChildViewById(rootView, id);
      if (llWatchWearLittle == null) {
        break missingId;
      }

      id = R.id.llayout_blood_oxygen;
      LinearLayout llayoutBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (llayoutBloodOxygen == null) {
        break missingId;
      }

      id = R.id.llayout_body_breath;
      LinearLayout llayoutBodyBreath = ViewBindings.findChildViewById(rootView, id);
      if (llayoutBodyBreath == null) {
        break missingId;
      }

      id = R.id.llayout_body_heart;
      LinearLayout llayoutBodyHeart = ViewBindings.findChildViewById(rootView, id);
      if (llayoutBodyHeart == null) {
        break missingId;
      }

      id = R.id.llayout_body_temperature;
      LinearLayout llayoutBodyTemperature = ViewBindings.findChildViewById(rootView, id);
      if (llayoutBodyTemperature == null) {
        break missingId;
      }

      id = R.id.llcontraction;
      LinearLayout llcontraction = ViewBindings.findChildViewById(rootView, id);
      if (llcontraction == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rightDown_lijia;
      ImageView rightDownLijia = ViewBindings.findChildViewById(rootView, id);
      if (rightDownLijia == null) {
        break missingId;
      }

      id = R.id.sos_result_tip;
      ImageView sosResultTip = ViewBindings.findChildViewById(rootView, id);
      if (sosResultTip == null) {
        break missingId;
      }

      id = R.id.startandendtime;
      TextView startandendtime = ViewBindings.findChildViewById(rootView, id);
      if (startandendtime == null) {
        break missingId;
      }

      id = R.id.subscript_number;
      // Like llProcessDesc, this must be the app's SubscriptView in the layout, not just any view
      // with this id.
      SubscriptView subscriptNumber = ViewBindings.findChildViewById(rootView, id);
      if (subscriptNumber == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen;
      TextView tvBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygen == null) {
        break missingId;
      }

      id = R.id.tv_blood_pressure;
      TextView tvBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodPressure == null) {
        break missingId;
      }

      id = R.id.tv_body_breath;
      TextView tvBodyBreath = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyBreath == null) {
        break missingId;
      }

      id = R.id.tv_body_heart;
      TextView tvBodyHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyHeart == null) {
        break missingId;
      }

      id = R.id.tv_body_temperature;
      TextView tvBodyTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyTemperature == null) {
        break missingId;
      }

      id = R.id.tv_deal_result;
      TextView tvDealResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDealResult == null) {
        break missingId;
      }

      id = R.id.tvDoorAlarmTypeTip;
      TextView tvDoorAlarmTypeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorAlarmTypeTip == null) {
        break missingId;
      }

      id = R.id.tv_elder_statue;
      TextView tvElderStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvElderStatue == null) {
        break missingId;
      }

      id = R.id.tv_elder_statue_pre;
      TextView tvElderStatuePre = ViewBindings.findChildViewById(rootView, id);
      if (tvElderStatuePre == null) {
        break missingId;
      }

      id = R.id.tvHeartPre;
      TextView tvHeartPre = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartPre == null) {
        break missingId;
      }

      id = R.id.tv_heartrate;
      TextView tvHeartrate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartrate == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvcontraction;
      TextView tvcontraction = ViewBindings.findChildViewById(rootView, id);
      if (tvcontraction == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every required view was found.
      id = R.id.unreadnum;
      TextView unreadnum = ViewBindings.findChildViewById(rootView, id);
      if (unreadnum == null) {
        break missingId;
      }

      // The root is cast again for the constructor's rootView, giving the same object as
      // llLinerLayout. The arguments must keep the constructor's order: many share the TextView
      // type, so a swapped pair would still compile but bind the wrong views.
      return new ItemAlarmandtotalBinding((LinearLayout) rootView, alarmDesc, alarmDevice, alarmtype,
          cliclmap, image, inactiveperiod, line, listview, llAddress, llBloodPressure, llDealResult,
          llDeviceIsWatch, llHaveRead, llHeartRate, llLinerLayout, llProcessDesc, llStatue,
          llWatchWear, llWatchWearLittle, llayoutBloodOxygen, llayoutBodyBreath, llayoutBodyHeart,
          llayoutBodyTemperature, llcontraction, name, rightDownLijia, sosResultTip, startandendtime,
          subscriptNumber, time, tvBloodOxygen, tvBloodPressure, tvBodyBreath, tvBodyHeart,
          tvBodyTemperature, tvDealResult, tvDoorAlarmTypeTip, tvElderStatue, tvElderStatuePre,
          tvHeartPre, tvHeartrate, tvTip, tvcontraction, unreadnum);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/name
    // string for the message, and it throws Resources.NotFoundException itself if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that want to handle a missing view must catch
    // that type. For example, a missing tvTip gives a message ending in id/tvTip.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
