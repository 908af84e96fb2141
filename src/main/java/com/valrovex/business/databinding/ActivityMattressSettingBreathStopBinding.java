/*
 * Binds the activity_mattress_setting_breath_stop layout to typed fields. Either inflate method
 * builds the view tree from that layout and passes its root to bind. bind finds each required
 * child by id and hands them all, with the root cast to ConstraintLayout, to the private
 * constructor. An instance exists only once every lookup has succeeded, and its references are
 * final, so callers read its public fields and getRoot without null checks. If any child is
 * missing, bind throws instead of returning.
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

public final class ActivityMattressSettingBreathStopBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it as ConstraintLayout rather than plain
   * View; it is the view passed to bind, not a child found within it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkOption;

  @NonNull
  public final TextView defaultRangeTv;

  @NonNull
  public final RadioButton imgRadioButton;

  @NonNull
  public final RadioButton imgRadioButtonTwo;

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
  public final TextView tvChose;

  @NonNull
  public final TextView tvDuringTime;

  @NonNull
  public final TextView tvTips;

  /**
   * Reachable only from bind, so every argument has already been checked non-null, and it stores
   * the references as given. Many parameters share the TextView type, so swapping two of them in
   * the call still compiles but wires a field to the wrong view.
   */
  private ActivityMattressSettingBreathStopBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkOption, @NonNull TextView defaultRangeTv,
      @NonNull RadioButton imgRadioButton, @NonNull RadioButton imgRadioButtonTwo,
      @NonNull TextView minTv, @NonNull CardView noLightCard, @NonNull CardView normalCard,
      @NonNull Button sureBtn, @NonNull TitleBar titleBar, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tvChose, @NonNull TextView tvDuringTime, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.checkOption = checkOption;
    this.defaultRangeTv = defaultRangeTv;
    this.imgRadioButton = imgRadioButton;
    this.imgRadioButtonTwo = imgRadioButtonTwo;
    this.minTv = minTv;
    this.noLightCard = noLightCard;
    this.normalCard = normalCard;
    this.sureBtn = sureBtn;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvChose = tvChose;
    this.tvDuringTime = tvDuringTime;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMattressSettingBreathStopBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMattressSettingBreathStopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater build layout params for the root, while the false flag
    // stops it attaching. With true, inflate would return the parent, but bind needs the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_mattress_setting_breath_stop, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere from this layout. Lookups run in a fixed order
   * starting with checkOption, so when several ids are absent, the one reported is the first in
   * that order.
   */
  @NonNull
  public static ActivityMattressSettingBreathStopBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.checkOption;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when no descendant has the id.
      CheckBox checkOption = ViewBindings.findChildViewById(rootView, id);
      if (checkOption == null) {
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

      id = R.id.tvChose;
      TextView tvChose = ViewBindings.findChildViewById(rootView, id);
      if (tvChose == null) {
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

      // The root is cast only after all seventeen children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view error.
      return new ActivityMattressSettingBreathStopBinding((ConstraintLayout) rootView, checkOption,
          defaultRangeTv, imgRadioButton, imgRadioButtonTwo, minTv, noLightCard, normalCard,
          sureBtn, titleBar, tv1, tv2, tv3, tv4, tv5, tvChose, tvDuringTime, tvTips);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing tvTips gives a message ending in id/tvTips.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return contract: no binding with a null field ever leaves this
    // method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
