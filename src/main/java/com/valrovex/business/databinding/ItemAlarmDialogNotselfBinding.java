/*
 * Binds the item_alarm_dialog_notself layout: a root LinearLayout and 29 required child views
 * (LinearLayouts, ImageViews and TextViews), each exposed as a public final field. Control flows
 * from either inflate overload into bind, which resolves the children one at a time in the same
 * order the fields are declared. It stops at the first absent view and throws a
 * NullPointerException naming it; only when all 29 are present does it call the private
 * constructor. The object holds no other state, so callers read and change the views directly
 * through the fields and attach getRoot() wherever the layout is shown.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemAlarmDialogNotselfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and every field down to tvPositionSos is filled once by the constructor and never
   * reassigned. Each is non-null because bind refuses to build the object if any lookup returns
   * null.
   */
  @NonNull
  public final LinearLayout callEmergency;

  @NonNull
  public final LinearLayout calltelphone;

  @NonNull
  public final LinearLayout callter;

  @NonNull
  public final LinearLayout closeWindow;

  @NonNull
  public final ImageView imageCallPhone;

  @NonNull
  public final ImageView imageCardPhone;

  @NonNull
  public final ImageView imageDeviceFall;

  @NonNull
  public final ImageView imageLifeDevice;

  @NonNull
  public final ImageView imagePhoneBand;

  @NonNull
  public final ImageView imageWirelessIntercom;

  @NonNull
  public final LinearLayout llNoSelf;

  @NonNull
  public final LinearLayout llNotifyCharge;

  @NonNull
  public final LinearLayout llPhoneToCrutches;

  @NonNull
  public final LinearLayout llPhoneToElder;

  @NonNull
  public final LinearLayout llPhoneToElderBand;

  @NonNull
  public final LinearLayout llPhoneToElderCard;

  @NonNull
  public final LinearLayout llPhoneToElderFallDevice;

  @NonNull
  public final LinearLayout llPhoneToElderLifeDevice;

  @NonNull
  public final LinearLayout llPhoneToElderWirelessIntercom;

  @NonNull
  public final LinearLayout llSlefDealWith;

  @NonNull
  public final TextView tvBand;

  @NonNull
  public final TextView tvCallBackA3;

  @NonNull
  public final TextView tvCallBackCrutches;

  @NonNull
  public final TextView tvCallBackFall;

  @NonNull
  public final TextView tvCallBackT6;

  @NonNull
  public final TextView tvCallBackWatch;

  @NonNull
  public final TextView tvEmergencyPhone;

  @NonNull
  public final TextView tvOldmanPhone;

  @NonNull
  public final TextView tvPositionSos;

  /**
   * Private, so the only way to obtain an instance is through bind, which ensures every argument
   * is a non-null view found under rootView. The body only stores the references.
   */
  private ItemAlarmDialogNotselfBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callEmergency, @NonNull LinearLayout calltelphone,
      @NonNull LinearLayout callter, @NonNull LinearLayout closeWindow,
      @NonNull ImageView imageCallPhone, @NonNull ImageView imageCardPhone,
      @NonNull ImageView imageDeviceFall, @NonNull ImageView imageLifeDevice,
      @NonNull ImageView imagePhoneBand, @NonNull ImageView imageWirelessIntercom,
      @NonNull LinearLayout llNoSelf, @NonNull LinearLayout llNotifyCharge,
      @NonNull LinearLayout llPhoneToCrutches, @NonNull LinearLayout llPhoneToElder,
      @NonNull LinearLayout llPhoneToElderBand, @NonNull LinearLayout llPhoneToElderCard,
      @NonNull LinearLayout llPhoneToElderFallDevice,
      @NonNull LinearLayout llPhoneToElderLifeDevice,
      @NonNull LinearLayout llPhoneToElderWirelessIntercom, @NonNull LinearLayout llSlefDealWith,
      @NonNull TextView tvBand, @NonNull TextView tvCallBackA3, @NonNull TextView tvCallBackCrutches,
      @NonNull TextView tvCallBackFall, @NonNull TextView tvCallBackT6,
      @NonNull TextView tvCallBackWatch, @NonNull TextView tvEmergencyPhone,
      @NonNull TextView tvOldmanPhone, @NonNull TextView tvPositionSos) {
    this.rootView = rootView;
    this.callEmergency = callEmergency;
    this.calltelphone = calltelphone;
    this.callter = callter;
    this.closeWindow = closeWindow;
    this.imageCallPhone = imageCallPhone;
    this.imageCardPhone = imageCardPhone;
    this.imageDeviceFall = imageDeviceFall;
    this.imageLifeDevice = imageLifeDevice;
    this.imagePhoneBand = imagePhoneBand;
    this.imageWirelessIntercom = imageWirelessIntercom;
    this.llNoSelf = llNoSelf;
    this.llNotifyCharge = llNotifyCharge;
    this.llPhoneToCrutches = llPhoneToCrutches;
    this.llPhoneToElder = llPhoneToElder;
    this.llPhoneToElderBand = llPhoneToElderBand;
    this.llPhoneToElderCard = llPhoneToElderCard;
    this.llPhoneToElderFallDevice = llPhoneToElderFallDevice;
    this.llPhoneToElderLifeDevice = llPhoneToElderLifeDevice;
    this.llPhoneToElderWirelessIntercom = llPhoneToElderWirelessIntercom;
    this.llSlefDealWith = llSlefDealWith;
    this.tvBand = tvBand;
    this.tvCallBackA3 = tvCallBackA3;
    this.tvCallBackCrutches = tvCallBackCrutches;
    this.tvCallBackFall = tvCallBackFall;
    this.tvCallBackT6 = tvCallBackT6;
    this.tvCallBackWatch = tvCallBackWatch;
    this.tvEmergencyPhone = tvEmergencyPhone;
    this.tvOldmanPhone = tvOldmanPhone;
    this.tvPositionSos = tvPositionSos;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, so adding it to a container brings all
   * 29 bound children along with it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmDialogNotselfBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the new tree is left detached and the caller must add getRoot() to
    // a container for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmDialogNotselfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the new LinearLayout itself
    // rather than parent, and bind receives the layout's own root.
    View root = inflater.inflate(R.layout.item_alarm_dialog_notself, parent, false);
    // Attaching after inflation keeps the returned binding rooted at the inflated layout. parent
    // must be non-null on this branch, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmDialogNotselfBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each lookup goes through ViewBindings.findChildViewById, which searches only the children
      // of rootView. rootView itself can therefore never satisfy one of these ids.
      id = R.id.callEmergency;
      LinearLayout callEmergency = ViewBindings.findChildViewById(rootView, id);
      if (callEmergency == null) {
        break missingId;
      }

      id = R.id.calltelphone;
      LinearLayout calltelphone = ViewBindings.findChildViewById(rootView, id);
      if (calltelphone == null) {
        break missingId;
      }

      id = R.id.callter;
      LinearLayout callter = ViewBindings.findChildViewById(rootView, id);
      if (callter == null) {
        break missingId;
      }

      id = R.id.closeWindow;
      LinearLayout closeWindow = ViewBindings.findChildViewById(rootView, id);
      if (closeWindow == null) {
        break missingId;
      }

      id = R.id.imageCallPhone;
      ImageView imageCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (imageCallPhone == null) {
        break missingId;
      }

      id = R.id.imageCardPhone;
      ImageView imageCardPhone = ViewBindings.findChildViewById(rootView, id);
      if (imageCardPhone == null) {
        break missingId;
      }

      id = R.id.imageDeviceFall;
      ImageView imageDeviceFall = ViewBindings.findChildViewById(rootView, id);
      if (imageDeviceFall == null) {
        break missingId;
      }

      id = R.id.imageLifeDevice;
      ImageView imageLifeDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageLifeDevice == null) {
        break missingId;
      }

      id = R.id.imagePhoneBand;
      ImageView imagePhoneBand = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoneBand == null) {
        break missingId;
      }

      id = R.id.imageWirelessIntercom;
      ImageView imageWirelessIntercom = ViewBindings.findChildViewById(rootView, id);
      if (imageWirelessIntercom == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase (callEmergency) and snake_case (ll_no_self). Each R.id
      // reference must match the layout's spelling exactly, while the field names are always
      // camelCase.
      id = R.id.ll_no_self;
      LinearLayout llNoSelf = ViewBindings.findChildViewById(rootView, id);
      if (llNoSelf == null) {
        break missingId;
      }

      id = R.id.ll_notify_charge;
      LinearLayout llNotifyCharge = ViewBindings.findChildViewById(rootView, id);
      if (llNotifyCharge == null) {
        break missingId;
      }

      id = R.id.ll_phone_to_crutches;
      LinearLayout llPhoneToCrutches = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneToCrutches == null) {
        break missingId;
      }

      id = R.id.ll_phone_to_elder;
      LinearLayout llPhoneToElder = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneToElder == null) {
        break missingId;
      }

      id = R.id.ll_phone_to_elder_band;
      LinearLayout llPhoneToElderBand = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneToElderBand == null) {
        break missingId;
      }

      id = R.id.ll_phone_to_elder_card;
      LinearLayout llPhoneToElderCard = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneToElderCard == null) {
        break missingId;
      }

      id = R.id.ll_phone_to_elder_fall_device;
      LinearLayout llPhoneToElderFallDevice = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneToElderFallDevice == null) {
        break missingId;
      }

      id = R.id.ll_phone_to_elder_life_device;
      LinearLayout llPhoneToElderLifeDevice = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneToElderLifeDevice == null) {
        break missingId;
      }

      id = R.id.ll_phone_to_elder_wireless_intercom;
      LinearLayout llPhoneToElderWirelessIntercom = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneToElderWirelessIntercom == null) {
        break missingId;
      }

      id = R.id.ll_slef_deal_with;
      LinearLayout llSlefDealWith = ViewBindings.findChildViewById(rootView, id);
      if (llSlefDealWith == null) {
        break missingId;
      }

      // The generic return of findChildViewById is assigned straight to TextView. A view of
      // another type under one of these ids would therefore surface as ClassCastException at the
      // assignment, not as the missing-view NullPointerException.
      id = R.id.tvBand;
      TextView tvBand = ViewBindings.findChildViewById(rootView, id);
      if (tvBand == null) {
        break missingId;
      }

      id = R.id.tvCallBackA3;
      TextView tvCallBackA3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCallBackA3 == null) {
        break missingId;
      }

      id = R.id.tvCallBackCrutches;
      TextView tvCallBackCrutches = ViewBindings.findChildViewById(rootView, id);
      if (tvCallBackCrutches == null) {
        break missingId;
      }

      id = R.id.tvCallBackFall;
      TextView tvCallBackFall = ViewBindings.findChildViewById(rootView, id);
      if (tvCallBackFall == null) {
        break missingId;
      }

      id = R.id.tvCallBackT6;
      TextView tvCallBackT6 = ViewBindings.findChildViewById(rootView, id);
      if (tvCallBackT6 == null) {
        break missingId;
      }

      id = R.id.tvCallBackWatch;
      TextView tvCallBackWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvCallBackWatch == null) {
        break missingId;
      }

      id = R.id.tv_emergency_phone;
      TextView tvEmergencyPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvEmergencyPhone == null) {
        break missingId;
      }

      id = R.id.tv_oldman_phone;
      TextView tvOldmanPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOldmanPhone == null) {
        break missingId;
      }

      id = R.id.tvPositionSos;
      TextView tvPositionSos = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionSos == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded. The cast of rootView to LinearLayout happens
      // here, so a wrong root type fails with ClassCastException after the searches, not before
      // them.
      return new ItemAlarmDialogNotselfBinding((LinearLayout) rootView, callEmergency, calltelphone,
          callter, closeWindow, imageCallPhone, imageCardPhone, imageDeviceFall, imageLifeDevice,
          imagePhoneBand, imageWirelessIntercom, llNoSelf, llNotifyCharge, llPhoneToCrutches,
          llPhoneToElder, llPhoneToElderBand, llPhoneToElderCard, llPhoneToElderFallDevice,
          llPhoneToElderLifeDevice, llPhoneToElderWirelessIntercom, llSlefDealWith, tvBand,
          tvCallBackA3, tvCallBackCrutches, tvCallBackFall, tvCallBackT6, tvCallBackWatch,
          tvEmergencyPhone, tvOldmanPhone, tvPositionSos);
    }
    // Example: if ll_no_self is absent, the first ten lookups succeed, id is left at
    // R.id.ll_no_self and the remaining eighteen are skipped. The message then reads Missing
    // required view with ID: followed by the package:id/ll_no_self name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException even though nothing was dereferenced, so a
    // caller that wants to recover from a layout lacking one of these views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
