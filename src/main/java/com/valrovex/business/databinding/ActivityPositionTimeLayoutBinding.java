/*
 * Binds the activity_position_time_layout layout to typed view references. Both inflate overloads
 * build the view tree and then always call bind. bind looks up ten required child views by id and
 * passes them, with the root, to the private constructor, but only once every lookup has
 * succeeded. Any instance that exists therefore holds a full set of non-null views. It keeps no
 * state beyond these final references, so it stays tied to one view tree for its whole life.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivityPositionTimeLayoutBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as a LinearLayout. bind
   * supplies it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout groupContent;

  @NonNull
  public final ImageView imageDefault1;

  @NonNull
  public final ImageView imageDefault2;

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

  /**
   * Private, so instances come only from bind, after every argument has passed its null check. It
   * only stores references and does no lookups of its own.
   */
  private ActivityPositionTimeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout groupContent, @NonNull ImageView imageDefault1,
      @NonNull ImageView imageDefault2, @NonNull RadioButton imgRadioButton,
      @NonNull RadioButton imgRadioButtonTwo, @NonNull CardView noLightCard,
      @NonNull CardView normalCard, @NonNull Button sureBtn, @NonNull TitleBar titleBar,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.groupContent = groupContent;
    this.imageDefault1 = imageDefault1;
    this.imageDefault2 = imageDefault2;
    this.imgRadioButton = imgRadioButton;
    this.imgRadioButtonTwo = imgRadioButtonTwo;
    this.noLightCard = noLightCard;
    this.normalCard = normalCard;
    this.sureBtn = sureBtn;
    this.titleBar = titleBar;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPositionTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. The root then takes no layout params from a
    // container and stays detached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPositionTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflate with true would return the parent
    // instead of the new root, and bind needs the root. The parent still lends its layout params.
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_position_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPositionTimeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.groupContent;
      ConstraintLayout groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.imageDefault1;
      ImageView imageDefault1 = ViewBindings.findChildViewById(rootView, id);
      if (imageDefault1 == null) {
        break missingId;
      }

      id = R.id.imageDefault2;
      ImageView imageDefault2 = ViewBindings.findChildViewById(rootView, id);
      if (imageDefault2 == null) {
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

      // Reached only when all ten lookups succeed. The cast requires the bound view to be a
      // LinearLayout; any other view type throws ClassCastException here.
      return new ActivityPositionTimeLayoutBinding((LinearLayout) rootView, groupContent,
          imageDefault1, imageDefault2, imgRadioButton, imgRadioButtonTwo, noLightCard, normalCard,
          sureBtn, titleBar, tvTips);
    }
    // Reached only through a break, with id still holding the lookup that failed. Example: if
    // groupContent and imageDefault1 are found but imageDefault2 is not, id is R.id.imageDefault2
    // and the message names it in package:id/entry form, ending in id/imageDefault2. The views
    // after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
