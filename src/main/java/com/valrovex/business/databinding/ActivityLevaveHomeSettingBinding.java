/*
 * Binds the activity_levave_home_setting layout, whose root is a ConstraintLayout, to eleven typed
 * fields. inflate creates the view tree and always ends in bind. bind resolves each id under the
 * given root and builds the instance only once all of them are found. The first id it cannot find
 * is turned into its resource name and thrown as a NullPointerException, so no partly filled
 * binding ever reaches a caller.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

public final class ActivityLevaveHomeSettingBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView elderAddress;

  @NonNull
  public final ImageView imageDefaultOne;

  @NonNull
  public final ImageView imageDefaultTwo;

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
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsTwo;

  /**
   * Reachable only from bind, which supplies a checked, non-null view for each of the eleven
   * parameters.
   */
  private ActivityLevaveHomeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView elderAddress, @NonNull ImageView imageDefaultOne,
      @NonNull ImageView imageDefaultTwo, @NonNull RadioButton imgRadioButton,
      @NonNull RadioButton imgRadioButtonTwo, @NonNull CardView noLightCard,
      @NonNull CardView normalCard, @NonNull Button sureBtn, @NonNull TitleBar titleBar,
      @NonNull TextView tvTips, @NonNull TextView tvTipsTwo) {
    this.rootView = rootView;
    this.elderAddress = elderAddress;
    this.imageDefaultOne = imageDefaultOne;
    this.imageDefaultTwo = imageDefaultTwo;
    this.imgRadioButton = imgRadioButton;
    this.imgRadioButtonTwo = imgRadioButtonTwo;
    this.noLightCard = noLightCard;
    this.normalCard = normalCard;
    this.sureBtn = sureBtn;
    this.titleBar = titleBar;
    this.tvTips = tvTips;
    this.tvTipsTwo = tvTipsTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument inflate with no parent and no attaching.
   */
  @NonNull
  public static ActivityLevaveHomeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevaveHomeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the root view is returned and parent only shapes its
    // layout params; the manual addView below does the attaching instead.
    View root = inflater.inflate(R.layout.activity_levave_home_setting, parent, false);
    // Requires a non-null parent in this case; a null parent with attachToParent true ends in a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevaveHomeSettingBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error message.
    int id;
    // The lookup order decides which id the error names; if tvTips and sureBtn are both missing,
    // sureBtn is checked first and reported.
    missingId: {
      id = R.id.elderAddress;
      // Matches by id among the root's descendants; a view of another class under this id fails
      // the implicit cast rather than counting as missing.
      TextView elderAddress = ViewBindings.findChildViewById(rootView, id);
      if (elderAddress == null) {
        break missingId;
      }

      id = R.id.imageDefaultOne;
      ImageView imageDefaultOne = ViewBindings.findChildViewById(rootView, id);
      if (imageDefaultOne == null) {
        break missingId;
      }

      id = R.id.imageDefaultTwo;
      ImageView imageDefaultTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageDefaultTwo == null) {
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

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTipsTwo;
      TextView tvTipsTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTwo == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws ClassCastException
      // after all lookups have succeeded.
      return new ActivityLevaveHomeSettingBinding((ConstraintLayout) rootView, elderAddress,
          imageDefaultOne, imageDefaultTwo, imgRadioButton, imgRadioButtonTwo, noLightCard,
          normalCard, sureBtn, titleBar, tvTips, tvTipsTwo);
    }
    // Only the failure path gets here; getResourceName turns the numeric id left by the break into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
