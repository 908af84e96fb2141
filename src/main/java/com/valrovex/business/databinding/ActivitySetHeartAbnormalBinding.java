/*
 * Gives calling code typed references to the views of the activity_set_heart_abnormal layout.
 * inflate builds the tree and calls bind, which looks up ten child ids in order, breaks out at the
 * first one missing and throws with its resource name. The root is a ConstraintLayout and no field
 * aliases it, so every public field comes from an id lookup.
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

public final class ActivitySetHeartAbnormalBinding implements ViewBinding {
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
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTips;

  private ActivitySetHeartAbnormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView defaultRangeTv, @NonNull RadioButton imgRadioButton,
      @NonNull RadioButton imgRadioButtonTwo, @NonNull TextView maxTv, @NonNull TextView minTv,
      @NonNull CardView noLightCard, @NonNull CardView normalCard, @NonNull Button sureBtn,
      @NonNull TitleBar titleBar, @NonNull TextView tvTips) {
    // Stores each argument unchanged; bind has already checked that none is missing.
    this.rootView = rootView;
    this.defaultRangeTv = defaultRangeTv;
    this.imgRadioButton = imgRadioButton;
    this.imgRadioButtonTwo = imgRadioButtonTwo;
    this.maxTv = maxTv;
    this.minTv = minTv;
    this.noLightCard = noLightCard;
    this.normalCard = normalCard;
    this.sureBtn = sureBtn;
    this.titleBar = titleBar;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout, which is not in any public field.
    return rootView;
  }

  @NonNull
  public static ActivitySetHeartAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the XML root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetHeartAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching with true would make LayoutInflater
    // return the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.activity_set_heart_abnormal, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetHeartAbnormalBinding bind(@NonNull View rootView) {
    // After a break, id holds the first missing view's id for the message after the block.
    int id;
    missingId: {
      // For example, if defaultRangeTv and imgRadioButton are found but imgRadioButtonTwo is not,
      // id ends as R.id.imgRadioButtonTwo and the remaining lookups are skipped.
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

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivitySetHeartAbnormalBinding((ConstraintLayout) rootView, defaultRangeTv,
          imgRadioButton, imgRadioButtonTwo, maxTv, minTv, noLightCard, normalCard, sureBtn,
          titleBar, tvTips);
    }
    // Turns the id into a name such as com.valrovex.business:id/sureBtn, so the message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing required id ends in this exception rather than a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
