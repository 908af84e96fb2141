/*
 * Wraps the activity_fall_sensitive_setting layout, whose root is a NestedScrollView, in a holder
 * of fifteen typed child views: four cards, four images, four radio buttons, a button, a title bar
 * and a tip text. inflate builds the tree and hands its root to bind. bind finds each child by id
 * in a fixed order and builds the holder only once all of them are present. Every field is final
 * and non-null, so a returned binding never changes which views it points to.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityFallSensitiveSettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView closeCard;

  @NonNull
  public final CardView hightCard;

  @NonNull
  public final ImageView imageDefaultFour;

  @NonNull
  public final ImageView imageDefaultOne;

  @NonNull
  public final ImageView imageDefaultThree;

  @NonNull
  public final ImageView imageDefaultTwo;

  @NonNull
  public final RadioButton imgRadioButton;

  @NonNull
  public final RadioButton imgRadioButtonFour;

  @NonNull
  public final RadioButton imgRadioButtonThree;

  @NonNull
  public final RadioButton imgRadioButtonTwo;

  @NonNull
  public final CardView lowCard;

  @NonNull
  public final CardView middleCard;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so the only way to get an instance is through bind, which has checked all fifteen
   * views before calling it.
   */
  private ActivityFallSensitiveSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView closeCard, @NonNull CardView hightCard,
      @NonNull ImageView imageDefaultFour, @NonNull ImageView imageDefaultOne,
      @NonNull ImageView imageDefaultThree, @NonNull ImageView imageDefaultTwo,
      @NonNull RadioButton imgRadioButton, @NonNull RadioButton imgRadioButtonFour,
      @NonNull RadioButton imgRadioButtonThree, @NonNull RadioButton imgRadioButtonTwo,
      @NonNull CardView lowCard, @NonNull CardView middleCard, @NonNull Button sureBtn,
      @NonNull TitleBar titleBar, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.closeCard = closeCard;
    this.hightCard = hightCard;
    this.imageDefaultFour = imageDefaultFour;
    this.imageDefaultOne = imageDefaultOne;
    this.imageDefaultThree = imageDefaultThree;
    this.imageDefaultTwo = imageDefaultTwo;
    this.imgRadioButton = imgRadioButton;
    this.imgRadioButtonFour = imgRadioButtonFour;
    this.imgRadioButtonThree = imgRadioButtonThree;
    this.imgRadioButtonTwo = imgRadioButtonTwo;
    this.lowCard = lowCard;
    this.middleCard = middleCard;
    this.sureBtn = sureBtn;
    this.titleBar = titleBar;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFallSensitiveSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot resolve the root's layout params, and nothing is
    // attached. The caller places getRoot itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFallSensitiveSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new root rather than parent, and
    // bind gets the right view. When attachToParent is true, addView does the attaching and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_fall_sensitive_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFallSensitiveSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves its id in "id".
    int id;
    // findChildViewById searches only below rootView, and a NestedScrollView holds a single direct
    // child, so all fifteen ids must sit inside that child's subtree.
    missingId: {
      id = R.id.closeCard;
      CardView closeCard = ViewBindings.findChildViewById(rootView, id);
      if (closeCard == null) {
        break missingId;
      }

      id = R.id.hightCard;
      CardView hightCard = ViewBindings.findChildViewById(rootView, id);
      if (hightCard == null) {
        break missingId;
      }

      id = R.id.imageDefaultFour;
      ImageView imageDefaultFour = ViewBindings.findChildViewById(rootView, id);
      if (imageDefaultFour == null) {
        break missingId;
      }

      id = R.id.imageDefaultOne;
      ImageView imageDefaultOne = ViewBindings.findChildViewById(rootView, id);
      if (imageDefaultOne == null) {
        break missingId;
      }

      id = R.id.imageDefaultThree;
      ImageView imageDefaultThree = ViewBindings.findChildViewById(rootView, id);
      if (imageDefaultThree == null) {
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

      // The radio buttons are looked up in the order plain, Four, Three, Two, matching the field
      // order. That order decides which id is reported when several are missing.
      id = R.id.imgRadioButtonFour;
      RadioButton imgRadioButtonFour = ViewBindings.findChildViewById(rootView, id);
      if (imgRadioButtonFour == null) {
        break missingId;
      }

      id = R.id.imgRadioButtonThree;
      RadioButton imgRadioButtonThree = ViewBindings.findChildViewById(rootView, id);
      if (imgRadioButtonThree == null) {
        break missingId;
      }

      id = R.id.imgRadioButtonTwo;
      RadioButton imgRadioButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgRadioButtonTwo == null) {
        break missingId;
      }

      id = R.id.lowCard;
      CardView lowCard = ViewBindings.findChildViewById(rootView, id);
      if (lowCard == null) {
        break missingId;
      }

      id = R.id.middleCard;
      CardView middleCard = ViewBindings.findChildViewById(rootView, id);
      if (middleCard == null) {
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

      // The cast runs only after all lookups pass. A layout whose root is not a NestedScrollView
      // gets past every id check and then throws ClassCastException.
      return new ActivityFallSensitiveSettingBinding((NestedScrollView) rootView, closeCard,
          hightCard, imageDefaultFour, imageDefaultOne, imageDefaultThree, imageDefaultTwo,
          imgRadioButton, imgRadioButtonFour, imgRadioButtonThree, imgRadioButtonTwo, lowCard,
          middleCard, sureBtn, titleBar, tvTips);
    }
    // getResourceName turns the int id into its package:type/entry form. The message then names,
    // for example, the closeCard entry when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
