/*
 * Binds the activity_press_time_keeper layout: a ConstraintLayout root holding a title bar, two
 * card views, two images, two radio buttons, three text views and a button. Both inflate overloads
 * end in bind, which resolves the eleven children by id in a fixed order. It returns a binding
 * only when all are present; otherwise a NullPointerException carries the resource name of the
 * first absent id. The fields are final, so a binding always points at the views of the one tree
 * it was built from.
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

public final class ActivityPressTimeKeeperBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot. Its type must be ConstraintLayout because bind casts the
   * passed root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  /**
   * Held as independent fields; nothing in this class links imgRadioButton and imgRadioButtonTwo,
   * so any mutual exclusion between them must come from the layout or the caller.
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
  public final TextView tvDefault;

  @NonNull
  public final TextView tvDefine;

  @NonNull
  public final TextView tvTips;

  private ActivityPressTimeKeeperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull RadioButton imgRadioButton,
      @NonNull RadioButton imgRadioButtonTwo, @NonNull CardView noLightCard,
      @NonNull CardView normalCard, @NonNull Button sureBtn, @NonNull TitleBar titleBar,
      @NonNull TextView tvDefault, @NonNull TextView tvDefine, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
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

  /**
   * Inflates with no parent, so layout_ attributes on the root are not applied as layout params
   * and the root is left detached.
   */
  @NonNull
  public static ActivityPressTimeKeeperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to LayoutInflater keeps the returned view the layout root instead of parent.
   * Attaching happens afterwards and then requires parent to be non-null.
   */
  @NonNull
  public static ActivityPressTimeKeeperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_press_time_keeper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below, so the reported id is the earliest missing one in that order.
   * For example, if tvDefault and image2 are both absent, the exception names image2.
   */
  @NonNull
  public static ActivityPressTimeKeeperBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id holding the first view that was not found.
    int id;
    missingId: {
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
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
      // sureBtn is typed as a Button, so a view with this id of an unrelated class throws
      // ClassCastException here instead of reaching the missing-view message.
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

      return new ActivityPressTimeKeeperBinding((ConstraintLayout) rootView, image1, image2,
          imgRadioButton, imgRadioButtonTwo, noLightCard, normalCard, sureBtn, titleBar, tvDefault,
          tvDefine, tvTips);
    }
    // Converts the integer id to its resource name, so the message shows the layout's id rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
