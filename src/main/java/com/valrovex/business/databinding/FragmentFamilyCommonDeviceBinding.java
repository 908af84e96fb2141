/*
 * Gives typed access to the fragment_family_common_device layout: a NestedScrollView root, five
 * LinearLayout sections and two title TextViews. The inflate overloads build the tree, and bind
 * takes llContent from the root, then resolves the seven children in order. Only when all are
 * found does the private constructor store them. A missing child ends the lookups and raises an
 * exception that names its resource, so no partly filled instance is ever returned.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class FragmentFamilyCommonDeviceBinding implements ViewBinding {
  /**
   * rootView and llContent are the same NestedScrollView; bind passes the root for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView llContent;

  @NonNull
  public final LinearLayout llFallSos;

  @NonNull
  public final LinearLayout llFallSosCallAlarm;

  @NonNull
  public final LinearLayout llFallSosCallVoiceNotify;

  @NonNull
  public final LinearLayout llLifeDetectorPhone;

  @NonNull
  public final LinearLayout llLifeDetectorPhoneCallAlarm;

  @NonNull
  public final TextView tvTitleFallSos;

  @NonNull
  public final TextView tvTitleLifeDetectorPhone;

  /**
   * Reached only from bind after every lookup has succeeded, so all nine fields are non-null.
   */
  private FragmentFamilyCommonDeviceBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView llContent, @NonNull LinearLayout llFallSos,
      @NonNull LinearLayout llFallSosCallAlarm, @NonNull LinearLayout llFallSosCallVoiceNotify,
      @NonNull LinearLayout llLifeDetectorPhone,
      @NonNull LinearLayout llLifeDetectorPhoneCallAlarm, @NonNull TextView tvTitleFallSos,
      @NonNull TextView tvTitleLifeDetectorPhone) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llFallSos = llFallSos;
    this.llFallSosCallAlarm = llFallSosCallAlarm;
    this.llFallSosCallVoiceNotify = llFallSosCallVoiceNotify;
    this.llLifeDetectorPhone = llLifeDetectorPhone;
    this.llLifeDetectorPhoneCallAlarm = llLifeDetectorPhoneCallAlarm;
    this.tvTitleFallSos = tvTitleFallSos;
    this.tvTitleLifeDetectorPhone = tvTitleLifeDetectorPhone;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyCommonDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyCommonDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root rather than parent. parent
    // only supplies layout params, and must be non-null when attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_family_common_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyCommonDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is not set before the first step, but every break comes after an assignment, so id always
    // holds a real value when control reaches the error code below.
    missingId: {
      // The root is the content view itself, so it is cast rather than looked up. A root that is
      // not a NestedScrollView throws ClassCastException here, before any child is checked.
      NestedScrollView llContent = (NestedScrollView) rootView;

      id = R.id.ll_fall_sos;
      // The generic lookup is cast to LinearLayout at this assignment, so a view of another class
      // under this id fails with ClassCastException instead of a break.
      LinearLayout llFallSos = ViewBindings.findChildViewById(rootView, id);
      if (llFallSos == null) {
        break missingId;
      }

      id = R.id.ll_fall_sos_call_alarm;
      LinearLayout llFallSosCallAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llFallSosCallAlarm == null) {
        break missingId;
      }

      id = R.id.ll_fall_sos_call_voice_notify;
      LinearLayout llFallSosCallVoiceNotify = ViewBindings.findChildViewById(rootView, id);
      if (llFallSosCallVoiceNotify == null) {
        break missingId;
      }

      id = R.id.ll_life_detector_phone;
      LinearLayout llLifeDetectorPhone = ViewBindings.findChildViewById(rootView, id);
      if (llLifeDetectorPhone == null) {
        break missingId;
      }

      id = R.id.ll_life_detector_phone_call_alarm;
      LinearLayout llLifeDetectorPhoneCallAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llLifeDetectorPhoneCallAlarm == null) {
        break missingId;
      }

      id = R.id.tv_title_fall_sos;
      TextView tvTitleFallSos = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFallSos == null) {
        break missingId;
      }

      id = R.id.tv_title_life_detector_phone;
      TextView tvTitleLifeDetectorPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLifeDetectorPhone == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root is cast again for the rootView
      // field.
      return new FragmentFamilyCommonDeviceBinding((NestedScrollView) rootView, llContent,
          llFallSos, llFallSosCallAlarm, llFallSosCallVoiceNotify, llLifeDetectorPhone,
          llLifeDetectorPhoneCallAlarm, tvTitleFallSos, tvTitleLifeDetectorPhone);
    }
    // For example, if ll_fall_sos and ll_fall_sos_call_alarm are found but
    // ll_fall_sos_call_voice_notify is not, id holds that view's id. The message names it, and the
    // life-detector and title views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
