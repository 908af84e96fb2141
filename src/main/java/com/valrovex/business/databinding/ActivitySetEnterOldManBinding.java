/*
 * Gives calling code typed references to the views of the activity_set_enter_old_man layout, so it
 * can read and change them without repeated lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind looks up each required child id in a fixed order and stops at
 * the first one that is absent, throwing with that id's resource name. When every view is found,
 * the private constructor stores the root and all children in final fields, so a binding object
 * exists only with every reference set. The root must be a LinearLayout, and it also fills
 * activitySetEnterOldMan.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

/**
 * Keeps no state beyond the view references, all final and set once at construction; instances
 * come only from bind, called directly or through inflate.
 */
public final class ActivitySetEnterOldManBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as activitySetEnterOldMan.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id: bind casts the root itself into this field, so it and getRoot return the same
   * view.
   */
  @NonNull
  public final LinearLayout activitySetEnterOldMan;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CardView cardAdvancedSetting;

  @NonNull
  public final EditText etElderName;

  @NonNull
  public final EditText etSelfRelation;

  @NonNull
  public final ImageView imageRestionEmergency;

  @NonNull
  public final ImageView imageView6;

  /**
   * Typed as plain View, so only View methods are available on it without a cast; the same holds
   * for line6 and verticalLine.
   */
  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final EditText mobileNum;

  @NonNull
  public final ShapeableImageView oldmanimage;

  @NonNull
  public final RecyclerView relationRecycler;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvAddEmergency;

  @NonNull
  public final TextView tvChoosePhone;

  @NonNull
  public final TextView tvElderImagePre;

  @NonNull
  public final TextView tvElderName;

  @NonNull
  public final TextView tvElderPhonePre;

  @NonNull
  public final TextView tvElderTitle;

  @NonNull
  public final TextView tvEmergencyTitle;

  @NonNull
  public final TextView tvEnterEmergency;

  @NonNull
  public final TextView tvFirstEmergency;

  /**
   * Typed as EditText, as is tvSelfPhone, so text the user types can be read from it despite its
   * tv prefix.
   */
  @NonNull
  public final EditText tvSelfName;

  @NonNull
  public final EditText tvSelfPhone;

  @NonNull
  public final TextView tvSelfPhonePre;

  @NonNull
  public final View verticalLine;

  private ActivitySetEnterOldManBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySetEnterOldMan, @NonNull Button btnSave,
      @NonNull CardView cardAdvancedSetting, @NonNull EditText etElderName,
      @NonNull EditText etSelfRelation, @NonNull ImageView imageRestionEmergency,
      @NonNull ImageView imageView6, @NonNull View line5, @NonNull View line6,
      @NonNull EditText mobileNum, @NonNull ShapeableImageView oldmanimage,
      @NonNull RecyclerView relationRecycler, @NonNull NestedScrollView scrollView,
      @NonNull TextView textView11, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull TitleBar titlebar, @NonNull TextView tvAddEmergency,
      @NonNull TextView tvChoosePhone, @NonNull TextView tvElderImagePre,
      @NonNull TextView tvElderName, @NonNull TextView tvElderPhonePre,
      @NonNull TextView tvElderTitle, @NonNull TextView tvEmergencyTitle,
      @NonNull TextView tvEnterEmergency, @NonNull TextView tvFirstEmergency,
      @NonNull EditText tvSelfName, @NonNull EditText tvSelfPhone,
      @NonNull TextView tvSelfPhonePre, @NonNull View verticalLine) {
    // Stores each argument unchanged with no null checks, because bind has already rejected any
    // missing view before calling here.
    this.rootView = rootView;
    this.activitySetEnterOldMan = activitySetEnterOldMan;
    this.btnSave = btnSave;
    this.cardAdvancedSetting = cardAdvancedSetting;
    this.etElderName = etElderName;
    this.etSelfRelation = etSelfRelation;
    this.imageRestionEmergency = imageRestionEmergency;
    this.imageView6 = imageView6;
    this.line5 = line5;
    this.line6 = line6;
    this.mobileNum = mobileNum;
    this.oldmanimage = oldmanimage;
    this.relationRecycler = relationRecycler;
    this.scrollView = scrollView;
    this.textView11 = textView11;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.titlebar = titlebar;
    this.tvAddEmergency = tvAddEmergency;
    this.tvChoosePhone = tvChoosePhone;
    this.tvElderImagePre = tvElderImagePre;
    this.tvElderName = tvElderName;
    this.tvElderPhonePre = tvElderPhonePre;
    this.tvElderTitle = tvElderTitle;
    this.tvEmergencyTitle = tvEmergencyTitle;
    this.tvEnterEmergency = tvEnterEmergency;
    this.tvFirstEmergency = tvFirstEmergency;
    this.tvSelfName = tvSelfName;
    this.tvSelfPhone = tvSelfPhone;
    this.tvSelfPhonePre = tvSelfPhonePre;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object that bind also placed in activitySetEnterOldMan.
    return rootView;
  }

  @NonNull
  public static ActivitySetEnterOldManBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so LayoutInflater turns none of the XML root's layout_
    // attributes into LayoutParams and the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetEnterOldManBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams generated by it, but attaching is always
    // false here; with true, LayoutInflater would return the parent instead of the inflated root,
    // and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_set_enter_old_man, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent is dereferenced here, so callers
      // passing true must also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetEnterOldManBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup; after a break it is the id of the first missing view,
    // which the code after the block reports.
    int id;
    // Every break leaves this labeled block, skipping the return and falling through to the throw
    // below.
    missingId: {
      // No lookup or missing check for this one: the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      LinearLayout activitySetEnterOldMan = (LinearLayout) rootView;

      // Lookups run in this order and the first failure ends them; for example, if btn_save is
      // found but cardAdvancedSetting is not, id ends as R.id.cardAdvancedSetting and no later
      // view is looked up.
      id = R.id.btn_save;
      // findChildViewById searches below the root and returns null when no view there has the id;
      // its result takes the type of the variable it is assigned to, so a view of another class
      // fails with ClassCastException instead.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cardAdvancedSetting;
      CardView cardAdvancedSetting = ViewBindings.findChildViewById(rootView, id);
      if (cardAdvancedSetting == null) {
        break missingId;
      }

      id = R.id.etElderName;
      EditText etElderName = ViewBindings.findChildViewById(rootView, id);
      if (etElderName == null) {
        break missingId;
      }

      id = R.id.etSelfRelation;
      EditText etSelfRelation = ViewBindings.findChildViewById(rootView, id);
      if (etSelfRelation == null) {
        break missingId;
      }

      id = R.id.imageRestionEmergency;
      ImageView imageRestionEmergency = ViewBindings.findChildViewById(rootView, id);
      if (imageRestionEmergency == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      // Field names are the ids in camel case, as mobile_num gives mobileNum, btn_save gives
      // btnSave and tv_self_name gives tvSelfName.
      id = R.id.mobile_num;
      EditText mobileNum = ViewBindings.findChildViewById(rootView, id);
      if (mobileNum == null) {
        break missingId;
      }

      id = R.id.oldmanimage;
      ShapeableImageView oldmanimage = ViewBindings.findChildViewById(rootView, id);
      if (oldmanimage == null) {
        break missingId;
      }

      id = R.id.relationRecycler;
      RecyclerView relationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (relationRecycler == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tvAddEmergency;
      TextView tvAddEmergency = ViewBindings.findChildViewById(rootView, id);
      if (tvAddEmergency == null) {
        break missingId;
      }

      id = R.id.tvChoosePhone;
      TextView tvChoosePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePhone == null) {
        break missingId;
      }

      id = R.id.tvElderImagePre;
      TextView tvElderImagePre = ViewBindings.findChildViewById(rootView, id);
      if (tvElderImagePre == null) {
        break missingId;
      }

      id = R.id.tvElderName;
      TextView tvElderName = ViewBindings.findChildViewById(rootView, id);
      if (tvElderName == null) {
        break missingId;
      }

      id = R.id.tvElderPhonePre;
      TextView tvElderPhonePre = ViewBindings.findChildViewById(rootView, id);
      if (tvElderPhonePre == null) {
        break missingId;
      }

      id = R.id.tvElderTitle;
      TextView tvElderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvElderTitle == null) {
        break missingId;
      }

      id = R.id.tvEmergencyTitle;
      TextView tvEmergencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmergencyTitle == null) {
        break missingId;
      }

      id = R.id.tvEnterEmergency;
      TextView tvEnterEmergency = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterEmergency == null) {
        break missingId;
      }

      id = R.id.tvFirstEmergency;
      TextView tvFirstEmergency = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstEmergency == null) {
        break missingId;
      }

      id = R.id.tv_self_name;
      EditText tvSelfName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfName == null) {
        break missingId;
      }

      id = R.id.tv_self_phone;
      EditText tvSelfPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfPhone == null) {
        break missingId;
      }

      id = R.id.tvSelfPhonePre;
      TextView tvSelfPhonePre = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfPhonePre == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; rootView is cast again because the constructor
      // takes it as a LinearLayout.
      return new ActivitySetEnterOldManBinding((LinearLayout) rootView, activitySetEnterOldMan,
          btnSave, cardAdvancedSetting, etElderName, etSelfRelation, imageRestionEmergency,
          imageView6, line5, line6, mobileNum, oldmanimage, relationRecycler, scrollView,
          textView11, textView13, textView14, titlebar, tvAddEmergency, tvChoosePhone,
          tvElderImagePre, tvElderName, tvElderPhonePre, tvElderTitle, tvEmergencyTitle,
          tvEnterEmergency, tvFirstEmergency, tvSelfName, tvSelfPhone, tvSelfPhonePre,
          verticalLine);
    }
    // Turns the numeric id into its resource name, such as com.valrovex.business:id/btn_save, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here though no null is dereferenced; any layout lacking a
    // required id ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
