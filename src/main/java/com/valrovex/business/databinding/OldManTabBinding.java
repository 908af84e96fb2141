/*
 * Binds the views of the old_man_tab layout into one object with a final field per view. The root
 * is a LinearLayout and there are twenty child views, including five text-entry fields, a radio
 * group with two radio buttons, images and several LinearLayout containers. Callers either let
 * inflate build the layout from a LayoutInflater or pass an already inflated root to bind. Both
 * paths end in bind, which looks up each child by id once and fails at once if any is absent. The
 * fields are never reassigned after construction, so a binding can be kept as long as its view
 * tree and read without further lookups.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.appbase.tools.view.HintFouceEdittext;
import com.valrovex.business.R;
import com.valrovex.business.base.view.Divider;

public final class OldManTabBinding implements ViewBinding {
  /**
   * The inflated root itself, not found by id but taken as the view passed to bind, and exposed
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateSelect;

  @NonNull
  public final Divider deleteDivider;

  @NonNull
  public final HintFouceEdittext idNum;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LinearLayout linuserimage;

  @NonNull
  public final LinearLayout llClickConnact;

  @NonNull
  public final LinearLayout llGoToScan;

  @NonNull
  public final LinearLayout llHealthStatue;

  @NonNull
  public final RadioButton man;

  @NonNull
  public final HintFouceEdittext mobileNum;

  @NonNull
  public final HintFouceEdittext name;

  @NonNull
  public final ShapeableImageView oldmanimage;

  @NonNull
  public final EditText phoneNum;

  @NonNull
  public final EditText releation;

  @NonNull
  public final RadioGroup sexCheck;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final LinearLayout topArea;

  @NonNull
  public final TextView tvHealthStatue;

  @NonNull
  public final RadioButton women;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor stores each reference without checking it again.
   */
  private OldManTabBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout dateSelect, @NonNull Divider deleteDivider,
      @NonNull HintFouceEdittext idNum, @NonNull ImageView imageView6,
      @NonNull LinearLayout linuserimage, @NonNull LinearLayout llClickConnact,
      @NonNull LinearLayout llGoToScan, @NonNull LinearLayout llHealthStatue,
      @NonNull RadioButton man, @NonNull HintFouceEdittext mobileNum,
      @NonNull HintFouceEdittext name, @NonNull ShapeableImageView oldmanimage,
      @NonNull EditText phoneNum, @NonNull EditText releation,
      @NonNull RadioGroup sexCheck, @NonNull TextView textView15, @NonNull LinearLayout topArea,
      @NonNull TextView tvHealthStatue, @NonNull RadioButton women) {
    this.rootView = rootView;
    this.date = date;
    this.dateSelect = dateSelect;
    this.deleteDivider = deleteDivider;
    this.idNum = idNum;
    this.imageView6 = imageView6;
    this.linuserimage = linuserimage;
    this.llClickConnact = llClickConnact;
    this.llGoToScan = llGoToScan;
    this.llHealthStatue = llHealthStatue;
    this.man = man;
    this.mobileNum = mobileNum;
    this.name = name;
    this.oldmanimage = oldmanimage;
    this.phoneNum = phoneNum;
    this.releation = releation;
    this.sexCheck = sexCheck;
    this.textView15 = textView15;
    this.topArea = topArea;
    this.tvHealthStatue = tvHealthStatue;
    this.women = women;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must place getRoot into a view tree itself.
   */
  @NonNull
  public static OldManTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldManTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below lets the inflater use parent only to build layout
    // parameters, so the root is added at most once; attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.old_man_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws even though the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static OldManTabBinding bind(@NonNull View rootView) {
    // The first missing child breaks out, leaving its id for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several children are missing the error names the
      // earliest; with both date_select and women absent, the break happens at date_select and
      // that name is reported.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_select;
      LinearLayout dateSelect = ViewBindings.findChildViewById(rootView, id);
      if (dateSelect == null) {
        break missingId;
      }

      id = R.id.delete_divider;
      Divider deleteDivider = ViewBindings.findChildViewById(rootView, id);
      if (deleteDivider == null) {
        break missingId;
      }

      id = R.id.id_num;
      HintFouceEdittext idNum = ViewBindings.findChildViewById(rootView, id);
      if (idNum == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.linuserimage;
      LinearLayout linuserimage = ViewBindings.findChildViewById(rootView, id);
      if (linuserimage == null) {
        break missingId;
      }

      id = R.id.llClickConnact;
      LinearLayout llClickConnact = ViewBindings.findChildViewById(rootView, id);
      if (llClickConnact == null) {
        break missingId;
      }

      id = R.id.llGoToScan;
      LinearLayout llGoToScan = ViewBindings.findChildViewById(rootView, id);
      if (llGoToScan == null) {
        break missingId;
      }

      id = R.id.ll_health_statue;
      LinearLayout llHealthStatue = ViewBindings.findChildViewById(rootView, id);
      if (llHealthStatue == null) {
        break missingId;
      }

      id = R.id.man;
      RadioButton man = ViewBindings.findChildViewById(rootView, id);
      if (man == null) {
        break missingId;
      }

      id = R.id.mobile_num;
      HintFouceEdittext mobileNum = ViewBindings.findChildViewById(rootView, id);
      if (mobileNum == null) {
        break missingId;
      }

      id = R.id.name;
      HintFouceEdittext name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.oldmanimage;
      ShapeableImageView oldmanimage = ViewBindings.findChildViewById(rootView, id);
      if (oldmanimage == null) {
        break missingId;
      }

      id = R.id.phone_num;
      EditText phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.releation;
      EditText releation = ViewBindings.findChildViewById(rootView, id);
      if (releation == null) {
        break missingId;
      }

      // The radio group and the man and women buttons are bound as three independent fields;
      // nothing here links them, so any grouping comes from the layout alone.
      id = R.id.sex_check;
      RadioGroup sexCheck = ViewBindings.findChildViewById(rootView, id);
      if (sexCheck == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.top_area;
      LinearLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.tv_health_statue;
      TextView tvHealthStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthStatue == null) {
        break missingId;
      }

      id = R.id.women;
      RadioButton women = ViewBindings.findChildViewById(rootView, id);
      if (women == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the cast requires the layout's root to be a
      // LinearLayout, and any other root type throws ClassCastException instead of the
      // missing-view error.
      return new OldManTabBinding((LinearLayout) rootView, date, dateSelect, deleteDivider, idNum,
          imageView6, linuserimage, llClickConnact, llGoToScan, llHealthStatue, man, mobileNum,
          name, oldmanimage, phoneNum, releation, sexCheck, textView15, topArea, tvHealthStatue,
          women);
    }
    // getResourceName turns the failed numeric id into its package:type/name form so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
