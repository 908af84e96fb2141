/*
 * Wraps the activity_mattress_setting_breath layout, which has the largest tree of the three, with
 * twenty-one required children. Among them are eight numbered text views, tv1 to tv8, next to
 * range, tip, and time text views, two RadioButtons, two CardViews, a Button and a TitleBar.
 * Callers get an instance from inflate, which inflates the layout and delegates to bind, or they
 * call bind on a tree that is already inflated. bind checks every id in a fixed sequence and
 * creates the binding only after all are found. A missing id ends the sequence at once with a
 * NullPointerException that names it. The private constructor simply copies the views into final
 * public fields, so each instance stays tied to one view tree for its whole life.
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

public final class ActivityMattressSettingBreathBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. The layout's root element must be a
   * ConstraintLayout for bind to succeed.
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

  /**
   * tv1 through tv8 are separate fields, each bound to its own id. bind treats each as required,
   * just like the other children.
   */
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
   * Callers cannot call this constructor. It receives only views that bind found, in the order
   * bind resolved their ids after the root.
   */
  private ActivityMattressSettingBreathBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView defaultRangeTv, @NonNull RadioButton imgRadioButton,
      @NonNull RadioButton imgRadioButtonTwo, @NonNull TextView maxTv, @NonNull TextView minTv,
      @NonNull CardView noLightCard, @NonNull CardView normalCard, @NonNull Button sureBtn,
      @NonNull TextView timeBet, @NonNull TitleBar titleBar, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tvAllow,
      @NonNull TextView tvDuringTime, @NonNull TextView tvTips) {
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
  public static ActivityMattressSettingBreathBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attachment. The root
    // then has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMattressSettingBreathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides how the inflater builds layout params, because attachToRoot stays
    // false. This keeps the returned view equal to the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.activity_mattress_setting_breath, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. It assumes parent is non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMattressSettingBreathBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // The label lets any failed lookup jump past the constructor call to the error path below. id
    // keeps whichever id was being checked when the jump happened.
    missingId: {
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

      // The numbered views are checked from tv1 upward. For example, if only tv5 is missing, tv1
      // to tv4 pass and the exception names tv5, while tv6 to tv8 are never looked up.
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

      // The last three lookups run only after all eight numbered views were found. So the
      // exception can name tvAllow only when everything before it exists.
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

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException even though all
      // twenty-one children were found.
      return new ActivityMattressSettingBreathBinding((ConstraintLayout) rootView, defaultRangeTv,
          imgRadioButton, imgRadioButtonTwo, maxTv, minTv, noLightCard, normalCard, sureBtn,
          timeBet, titleBar, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tvAllow, tvDuringTime, tvTips);
    }
    // Reached only via a break. getResourceName turns the failed numeric id into its full resource
    // name, and the exception message adds that name after a fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
