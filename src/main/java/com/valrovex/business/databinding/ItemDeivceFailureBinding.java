/*
 * Holds typed references to the views of the item_deivce_failure layout so callers can reach its
 * children without repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up each required child by id, stops at the first one that is absent,
 * and otherwise hands all of them to the private constructor. The object only stores the
 * references it is given, and getRoot returns the same LinearLayout that was inflated or bound.
 * llLinerLayout is not looked up but is the root itself, so that field and rootView refer to one
 * view.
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
 * Every public field is final and assigned once, so an instance always refers to the single view
 * tree passed to bind. A different tree needs a new binding from bind or inflate.
 */
public final class ItemDeivceFailureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alarmDesc;

  @NonNull
  public final TextView alarmDevice;

  @NonNull
  public final TextView alarmtype;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llDealResult;

  @NonNull
  public final LinearLayout llHaveRead;

  @NonNull
  public final LinearLayout llLinerLayout;

  @NonNull
  public final InterceptLineLayout llProcessDesc;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView rightDownLijia;

  @NonNull
  public final ImageView sosResultTip;

  @NonNull
  public final SubscriptView subscriptNumber;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvDealResult;

  @NonNull
  public final TextView unreadnum;

  /**
   * Private so that instances only come from bind, which has already checked that every child
   * argument is non-null.
   */
  private ItemDeivceFailureBinding(@NonNull LinearLayout rootView, @NonNull TextView alarmDesc,
      @NonNull TextView alarmDevice, @NonNull TextView alarmtype, @NonNull ImageView image,
      @NonNull RecyclerView listview, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llDealResult, @NonNull LinearLayout llHaveRead,
      @NonNull LinearLayout llLinerLayout, @NonNull InterceptLineLayout llProcessDesc,
      @NonNull TextView name, @NonNull ImageView rightDownLijia, @NonNull ImageView sosResultTip,
      @NonNull SubscriptView subscriptNumber, @NonNull TextView time,
      @NonNull TextView tvDealResult, @NonNull TextView unreadnum) {
    this.rootView = rootView;
    this.alarmDesc = alarmDesc;
    this.alarmDevice = alarmDevice;
    this.alarmtype = alarmtype;
    this.image = image;
    this.listview = listview;
    this.llAddress = llAddress;
    this.llDealResult = llDealResult;
    this.llHaveRead = llHaveRead;
    this.llLinerLayout = llLinerLayout;
    this.llProcessDesc = llProcessDesc;
    this.name = name;
    this.rightDownLijia = rightDownLijia;
    this.sosResultTip = sosResultTip;
    this.subscriptNumber = subscriptNumber;
    this.time = time;
    this.tvDealResult = tvDealResult;
    this.unreadnum = unreadnum;
  }

  /**
   * Returns the view that bind received, which is also the object held in llLinerLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and is left detached.
   */
  @NonNull
  public static ItemDeivceFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeivceFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater returns the item root rather than
    // the parent and bind receives the item view itself. Passing parent still lets the inflater
    // build layout params from it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_deivce_failure, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeivceFailureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a lookup fails and breaks out of the block, id
    // still holds the failing resource. For example, if alarmDesc and alarmDevice are found but
    // alarmtype is absent, id equals R.id.alarmtype and the message names it.
    missingId: {
      id = R.id.alarmDesc;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when none has the id. The result is cast to the declared variable type.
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

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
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

      // The child search never matches the root's own id, so this field is taken from rootView
      // directly with no null check. The cast throws ClassCastException if the layout root is not
      // a LinearLayout.
      LinearLayout llLinerLayout = (LinearLayout) rootView;

      id = R.id.llProcessDesc;
      InterceptLineLayout llProcessDesc = ViewBindings.findChildViewById(rootView, id);
      if (llProcessDesc == null) {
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

      id = R.id.tv_deal_result;
      TextView tvDealResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDealResult == null) {
        break missingId;
      }

      id = R.id.unreadnum;
      TextView unreadnum = ViewBindings.findChildViewById(rootView, id);
      if (unreadnum == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root is passed twice, once as
      // rootView and once as llLinerLayout.
      return new ItemDeivceFailureBinding((LinearLayout) rootView, alarmDesc, alarmDevice,
          alarmtype, image, listview, llAddress, llDealResult, llHaveRead, llLinerLayout,
          llProcessDesc, name, rightDownLijia, sosResultTip, subscriptNumber, time, tvDealResult,
          unreadnum);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // identifies the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
