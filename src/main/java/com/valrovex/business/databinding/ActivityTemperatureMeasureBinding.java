/*
 * Binds the activity_temperature_measure layout to typed fields: a ConstraintLayout root and nine
 * children, namely two radio buttons, two cards, a button, a title bar and three text views.
 * inflate builds the view tree and passes the root to bind. bind can also be called on its own; it
 * finds each child by ID in declaration order and returns a binding only when all nine are
 * present, otherwise throwing with the first missing ID's name.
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

public final class ActivityTemperatureMeasureBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot as a ConstraintLayout, matching the cast done in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final TextView tvDefault;

  @NonNull
  public final TextView tvDefine;

  @NonNull
  public final TextView tvTips;

  /**
   * Private so construction always goes through bind, which has already null-checked all nine
   * views.
   */
  private ActivityTemperatureMeasureBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton imgRadioButton, @NonNull RadioButton imgRadioButtonTwo,
      @NonNull CardView noLightCard, @NonNull CardView normalCard, @NonNull Button sureBtn,
      @NonNull TitleBar titleBar, @NonNull TextView tvDefault, @NonNull TextView tvDefine,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.imgRadioButton = imgRadioButton;
    this.imgRadioButtonTwo = imgRadioButtonTwo;
    this.noLightCard = noLightCard;
    this.normalCard = normalCard;
    this.sureBtn = sureBtn;
    this.titleBar = titleBar;
    this.tvDefault = tvDefault;
    this.tvDefine = tvDefine;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemperatureMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, leaving the returned root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemperatureMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used here only to resolve layout params, since addView below does the
    // attaching. A true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_temperature_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even after the root has been attached, so a missing child throws while the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTemperatureMeasureBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    // A failed lookup breaks with id still set to that child. For example, if only tvDefine were
    // missing, the seven earlier checks pass, id is R.id.tvDefine, and tvTips is never checked.
    missingId: {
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

      id = R.id.tvDefault;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvDefine;
      TextView tvDefine = ViewBindings.findChildViewById(rootView, id);
      if (tvDefine == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only once all nine children are found, so a wrong
      // root type shows up as a ClassCastException here.
      return new ActivityTemperatureMeasureBinding((ConstraintLayout) rootView, imgRadioButton,
          imgRadioButtonTwo, noLightCard, normalCard, sureBtn, titleBar, tvDefault, tvDefine,
          tvTips);
    }
    // Converts the saved ID into its resource name so the NullPointerException message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
