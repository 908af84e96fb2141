/*
 * Binds the activity_mattress_setting_heart layout to typed fields. inflate builds the tree and
 * calls bind, and bind looks up twenty-one required children by id in a fixed order. Only when all
 * of them are present does it cast the root to ConstraintLayout and call the private constructor.
 * A missing child ends bind with a NullPointerException naming that id, so callers never receive
 * an instance with an unset field.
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

/**
 * Fields are public final and set once, so an instance is only a set of references into one
 * inflated tree; a new tree needs a new call to bind.
 */
public final class ActivityMattressSettingHeartBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout; bind sets it to the very view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView defaultRangeTv;

  @NonNull
  public final RadioButton imgRadioButton;

  @NonNull
  public final RadioButton imgRadioButtonTwo;

  @NonNull
  public final TextView maxTv;

  @NonNull
  public final TextView minTv;

  @NonNull
  public final CardView noLightCard;

  @NonNull
  public final CardView normalCard;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final TextView timeBet;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView tvDuringTime;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, and called only from bind after every lookup has passed. Fifteen of its parameters
   * are TextView, so two of them swapped still compiles; their order must match the call in bind.
   */
  private ActivityMattressSettingHeartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView defaultRangeTv, @NonNull RadioButton imgRadioButton,
      @NonNull RadioButton imgRadioButtonTwo, @NonNull TextView maxTv, @NonNull TextView minTv,
      @NonNull CardView noLightCard, @NonNull CardView normalCard, @NonNull Button sureBtn,
      @NonNull TextView timeBet, @NonNull TitleBar titleBar, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8,
      @NonNull TextView tvAllow, @NonNull TextView tvDuringTime, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.defaultRangeTv = defaultRangeTv;
    this.imgRadioButton = imgRadioButton;
    this.imgRadioButtonTwo = imgRadioButtonTwo;
    this.maxTv = maxTv;
    this.minTv = minTv;
    this.noLightCard = noLightCard;
    this.normalCard = normalCard;
    this.sureBtn = sureBtn;
    this.timeBet = timeBet;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tvAllow = tvAllow;
    this.tvDuringTime = tvDuringTime;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMattressSettingHeartBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMattressSettingHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attachment is left false so that
    // inflate returns the layout's root, which bind expects, rather than the parent.
    View root = inflater.inflate(R.layout.activity_mattress_setting_heart, parent, false);
    // Calling this with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so when a child is missing the root has already been added
    // to parent before the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any root view inflated from this layout. Lookups begin with defaultRangeTv and end
   * with tvTips; if both tv3 and tvTips were absent, the error would name tv3.
   */
  @NonNull
  public static ActivityMattressSettingHeartBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.defaultRangeTv;
      // The generic lookup casts its result to the declared type, so a view of another class under
      // this id raises ClassCastException here rather than yielding null.
      TextView defaultRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (defaultRangeTv == null) {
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

      id = R.id.maxTv;
      TextView maxTv = ViewBindings.findChildViewById(rootView, id);
      if (maxTv == null) {
        break missingId;
      }

      id = R.id.minTv;
      TextView minTv = ViewBindings.findChildViewById(rootView, id);
      if (minTv == null) {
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

      id = R.id.timeBet;
      TextView timeBet = ViewBindings.findChildViewById(rootView, id);
      if (timeBet == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tvAllow;
      TextView tvAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.tvDuringTime;
      TextView tvDuringTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDuringTime == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups have returned views. The cast of rootView is the
      // last check, so a root of another type throws ClassCastException after the searches.
      return new ActivityMattressSettingHeartBinding((ConstraintLayout) rootView, defaultRangeTv,
          imgRadioButton, imgRadioButtonTwo, maxTv, minTv, noLightCard, normalCard, sureBtn,
          timeBet, titleBar, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tvAllow, tvDuringTime,
          tvTips);
    }
    // id still holds the value set just before the failing break. getResourceName gives its full
    // resource name for the message, for example one ending in id/timeBet when that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind, so the caller gets no instance at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
