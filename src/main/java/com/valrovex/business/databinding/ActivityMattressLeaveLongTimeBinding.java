/*
 * Binds the activity_mattress_leave_long_time layout to one final field for each of its thirteen
 * child views, including a CheckBox, two RadioButtons, two CardViews, a Button and a TitleBar.
 * inflate builds the view tree from that layout, optionally adds it to a parent, and always ends
 * in bind. bind checks the ids one after another and stops at the first that cannot be found,
 * raising a NullPointerException that carries that id's resource name. Only a full set of views
 * reaches the private constructor, so code holding an instance can use every field without null
 * checks.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class ActivityMattressLeaveLongTimeBinding implements ViewBinding {
  /**
   * Private root of the bound hierarchy. getRoot returns it unchanged, and the constructor never
   * replaces it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkOption;

  @NonNull
  public final TextView chooseTime;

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
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvTips;

  /**
   * Each argument is stored as-is. Argument order matches the order bind resolves the ids, apart
   * from the root, which comes first.
   */
  private ActivityMattressLeaveLongTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkOption, @NonNull TextView chooseTime,
      @NonNull TextView defaultRangeTv, @NonNull RadioButton imgRadioButton,
      @NonNull RadioButton imgRadioButtonTwo, @NonNull TextView maxTv, @NonNull TextView minTv,
      @NonNull CardView noLightCard, @NonNull CardView normalCard, @NonNull Button sureBtn,
      @NonNull TitleBar titleBar, @NonNull TextView tvDefault, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.checkOption = checkOption;
    this.chooseTime = chooseTime;
    this.defaultRangeTv = defaultRangeTv;
    this.imgRadioButton = imgRadioButton;
    this.imgRadioButtonTwo = imgRadioButtonTwo;
    this.maxTv = maxTv;
    this.minTv = minTv;
    this.noLightCard = noLightCard;
    this.normalCard = normalCard;
    this.sureBtn = sureBtn;
    this.titleBar = titleBar;
    this.tvDefault = tvDefault;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMattressLeaveLongTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container. The result is detached, and the caller must add
    // getRoot to a window or parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMattressLeaveLongTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater size the root for that
    // container without adding it. bind then gets the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_mattress_leave_long_time, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails with a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMattressLeaveLongTimeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.checkOption;
      // The generic findChildViewById infers CheckBox from the variable. A view of another class
      // under this id would fail the cast rather than return null.
      CheckBox checkOption = ViewBindings.findChildViewById(rootView, id);
      if (checkOption == null) {
        break missingId;
      }

      id = R.id.chooseTime;
      TextView chooseTime = ViewBindings.findChildViewById(rootView, id);
      if (chooseTime == null) {
        break missingId;
      }

      id = R.id.defaultRangeTv;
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

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      // If this lookup fails, the eleven earlier ones succeeded and id equals R.id.tvDefault, so
      // the message names tvDefault and not tvTips.
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. A wrong root type fails here
      // instead of at the id checks.
      return new ActivityMattressLeaveLongTimeBinding((ConstraintLayout) rootView, checkOption,
          chooseTime, defaultRangeTv, imgRadioButton, imgRadioButtonTwo, maxTv, minTv, noLightCard,
          normalCard, sureBtn, titleBar, tvDefault, tvTips);
    }
    // Java keeps labels apart from variable names, so this local can share the label's name.
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
