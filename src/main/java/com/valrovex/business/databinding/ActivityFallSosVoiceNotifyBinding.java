/*
 * Binds the activity_fall_sos_voice_notify layout, whose root LinearLayout has as descendants a
 * Toolbar, a TextView, two SwitchButton views, a LinearLayout and a MaterialButton. The static
 * factories share one path. inflate builds the view tree, and bind finds each required child by id
 * and throws if any is absent. Only then does the private constructor capture the six references
 * alongside the root.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrovex.business.R;
import com.suke.widget.SwitchButton;

public final class ActivityFallSosVoiceNotifyBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind only produces an instance when the inflated root really is a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SwitchButton switchFallChoose;

  @NonNull
  public final SwitchButton switchStayChoose;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCenterTitle;

  private ActivityFallSosVoiceNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull LinearLayout llContent,
      @NonNull SwitchButton switchFallChoose, @NonNull SwitchButton switchStayChoose,
      @NonNull Toolbar toolbar, @NonNull TextView tvCenterTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llContent = llContent;
    this.switchFallChoose = switchFallChoose;
    this.switchStayChoose = switchStayChoose;
    this.toolbar = toolbar;
    this.tvCenterTitle = tvCenterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFallSosVoiceNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root carries no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFallSosVoiceNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so the parent only supplies layout params and root
    // stays the inflated layout; attaching, when asked for, is done by hand next.
    View root = inflater.inflate(R.layout.activity_fall_sos_voice_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFallSosVoiceNotifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before searching so that, after a break, id names exactly the view that
    // was missing.
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.switch_fall_choose;
      SwitchButton switchFallChoose = ViewBindings.findChildViewById(rootView, id);
      if (switchFallChoose == null) {
        break missingId;
      }

      id = R.id.switch_stay_choose;
      SwitchButton switchStayChoose = ViewBindings.findChildViewById(rootView, id);
      if (switchStayChoose == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new ActivityFallSosVoiceNotifyBinding((LinearLayout) rootView, btnSubmit, llContent,
          switchFallChoose, switchStayChoose, toolbar, tvCenterTitle);
    }
    // Example: if switch_stay_choose is missing, btn_submit, llContent and switch_fall_choose
    // resolve first, then the break leaves id as R.id.switch_stay_choose, whose resource name is
    // appended to the message. Throwing instead of returning null means callers never receive a
    // partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
