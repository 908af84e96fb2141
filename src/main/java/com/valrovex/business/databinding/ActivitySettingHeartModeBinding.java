/*
 * Binds the activity_setting_heart_mode layout into a ConstraintLayout root and ten typed
 * children: a nested ConstraintLayout, two cards, two radio buttons, a button, a title bar and
 * three text views. The inflate overloads create the view tree and pass its root to bind. bind
 * resolves each id in a fixed order and either builds the binding or throws naming the first
 * absent id. Fields, ids and order match the breath mode binding; only the layout resource
 * inflated here differs.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivitySettingHeartModeBinding implements ViewBinding {
  /**
   * The root is held as a ConstraintLayout because bind casts to that type, so a root of another
   * class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView defaultRangeTv;

  @NonNull
  public final ConstraintLayout groupContent;

  /**
   * Two separate radio buttons; nothing in this class links them, so keeping only one checked is
   * up to the layout or the caller.
   */
  @NonNull
  public final RadioButton imgRadioButton;

  @NonNull
  public final RadioButton imgRadioButtonTwo;

  @NonNull
  public final CardView noLightCard;

  @NonNull
  public final CardView normalCard;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDefineContent;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so instances come only from bind, after all lookups are non-null.
   */
  private ActivitySettingHeartModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView defaultRangeTv, @NonNull ConstraintLayout groupContent,
      @NonNull RadioButton imgRadioButton, @NonNull RadioButton imgRadioButtonTwo,
      @NonNull CardView noLightCard, @NonNull CardView normalCard, @NonNull Button sureBtn,
      @NonNull TitleBar titleBar, @NonNull TextView tvDefineContent, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.defaultRangeTv = defaultRangeTv;
    this.groupContent = groupContent;
    this.imgRadioButton = imgRadioButton;
    this.imgRadioButtonTwo = imgRadioButtonTwo;
    this.noLightCard = noLightCard;
    this.normalCard = normalCard;
    this.sureBtn = sureBtn;
    this.titleBar = titleBar;
    this.tvDefineContent = tvDefineContent;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingHeartModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attaching off, which leaves the root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingHeartModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root rather than the parent; the
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_setting_heart_mode, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true, since addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingHeartModeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    // Lookups go from defaultRangeTv to tvTips, so with several ids missing the error reports the
    // earliest in this order.
    missingId: {
      id = R.id.defaultRangeTv;
      // findChildViewById searches only below rootView; a view carrying this id on the root itself
      // is not found.
      TextView defaultRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (defaultRangeTv == null) {
        break missingId;
      }

      id = R.id.groupContent;
      ConstraintLayout groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.imgRadioButton;
      RadioButton imgRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (imgRadioButton == null) {
        break missingId;
      }

      id = R.id.imgRadioButtonTwo;
      RadioButton imgRadioButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgRadioButtonTwo == null) {
        break missingId;
      }

      id = R.id.noLightCard;
      CardView noLightCard = ViewBindings.findChildViewById(rootView, id);
      if (noLightCard == null) {
        break missingId;
      }

      id = R.id.normalCard;
      CardView normalCard = ViewBindings.findChildViewById(rootView, id);
      if (normalCard == null) {
        break missingId;
      }

      id = R.id.sureBtn;
      Button sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDefineContent;
      TextView tvDefineContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDefineContent == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all ten views are found; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new ActivitySettingHeartModeBinding((ConstraintLayout) rootView, defaultRangeTv,
          groupContent, imgRadioButton, imgRadioButtonTwo, noLightCard, normalCard, sureBtn,
          titleBar, tvDefineContent, tvTips);
    }
    // Produces a readable name such as com.valrovex.business:id/titleBar in place of the numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
