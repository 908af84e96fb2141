/*
 * Holds direct references to the views of one settings layout, built either by inflating the
 * layout resource or by binding an existing root. Every inflate path ends in bind, which looks up
 * ten required views under the root and uses the root itself for both rootView and llContent. If
 * any required view is absent, bind throws and reports the resource name of the first missing id.
 * The fields are final, so the references never change for the lifetime of the binding.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class FragmentElderHomeSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout leaveBedOutTimeSetting;

  @NonNull
  public final LinearLayout llAlwaysMove;

  @NonNull
  public final LinearLayout llBreakRemind;

  @NonNull
  public final LinearLayout llBreakWrong;

  @NonNull
  public final LinearLayout llBreathBreak;

  /**
   * Refers to the same object as rootView, because bind passes the root view for both.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDefineSos;

  @NonNull
  public final LinearLayout llHeartRemind;

  @NonNull
  public final LinearLayout llHeartWrong;

  @NonNull
  public final TextView tvDeviceTitle;

  @NonNull
  public final TextView tvDeviceTitle2;

  private FragmentElderHomeSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout leaveBedOutTimeSetting, @NonNull LinearLayout llAlwaysMove,
      @NonNull LinearLayout llBreakRemind, @NonNull LinearLayout llBreakWrong,
      @NonNull LinearLayout llBreathBreak, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llDefineSos, @NonNull LinearLayout llHeartRemind,
      @NonNull LinearLayout llHeartWrong, @NonNull TextView tvDeviceTitle,
      @NonNull TextView tvDeviceTitle2) {
    this.rootView = rootView;
    this.leaveBedOutTimeSetting = leaveBedOutTimeSetting;
    this.llAlwaysMove = llAlwaysMove;
    this.llBreakRemind = llBreakRemind;
    this.llBreakWrong = llBreakWrong;
    this.llBreathBreak = llBreathBreak;
    this.llContent = llContent;
    this.llDefineSos = llDefineSos;
    this.llHeartRemind = llHeartRemind;
    this.llHeartWrong = llHeartWrong;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvDeviceTitle2 = tvDeviceTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params derived from a parent and is not attached to
   * anything.
   */
  @NonNull
  public static FragmentElderHomeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElderHomeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still derive layout params
    // from it, while attaching is done explicitly below. When attachToParent is true, parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_elder_home_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElderHomeSettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that was
    // missing. Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.leaveBedOutTimeSetting;
      LinearLayout leaveBedOutTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (leaveBedOutTimeSetting == null) {
        break missingId;
      }

      id = R.id.llAlwaysMove;
      LinearLayout llAlwaysMove = ViewBindings.findChildViewById(rootView, id);
      if (llAlwaysMove == null) {
        break missingId;
      }

      id = R.id.llBreakRemind;
      LinearLayout llBreakRemind = ViewBindings.findChildViewById(rootView, id);
      if (llBreakRemind == null) {
        break missingId;
      }

      id = R.id.llBreakWrong;
      LinearLayout llBreakWrong = ViewBindings.findChildViewById(rootView, id);
      if (llBreakWrong == null) {
        break missingId;
      }

      id = R.id.llBreathBreak;
      LinearLayout llBreathBreak = ViewBindings.findChildViewById(rootView, id);
      if (llBreathBreak == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up; if the root is not a LinearLayout, this
      // throws ClassCastException.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.llDefineSos;
      LinearLayout llDefineSos = ViewBindings.findChildViewById(rootView, id);
      if (llDefineSos == null) {
        break missingId;
      }

      id = R.id.llHeartRemind;
      LinearLayout llHeartRemind = ViewBindings.findChildViewById(rootView, id);
      if (llHeartRemind == null) {
        break missingId;
      }

      id = R.id.llHeartWrong;
      LinearLayout llHeartWrong = ViewBindings.findChildViewById(rootView, id);
      if (llHeartWrong == null) {
        break missingId;
      }

      id = R.id.tvDeviceTitle;
      TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tvDeviceTitle2;
      TextView tvDeviceTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle2 == null) {
        break missingId;
      }

      return new FragmentElderHomeSettingLayoutBinding((LinearLayout) rootView,
          leaveBedOutTimeSetting, llAlwaysMove, llBreakRemind, llBreakWrong, llBreathBreak,
          llContent, llDefineSos, llHeartRemind, llHeartWrong, tvDeviceTitle, tvDeviceTitle2);
    }
    // getResourceName turns the failed numeric id into its "package:id/name" form, for example
    // ending in id/tvDeviceTitle2, so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
