/*
 * Gives typed access to the views of the acitivity_add_wy_layout layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate overloads or pass
 * an already inflated tree to bind. Both paths end in bind, which looks up each required child by
 * id in a fixed order and hands them all to the private constructor. The object only keeps
 * references and never queries the tree again, so it stays tied to the one hierarchy it was built
 * from. If any child is missing, bind throws instead of returning a partial binding.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class AcitivityAddWyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root view, not a separate child: bind takes it straight from
   * rootView and does no id lookup for it.
   */
  @NonNull
  public final LinearLayout activitySetEnterOldMan;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etSelfRelation;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView topTv;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvChoosePhone;

  @NonNull
  public final EditText tvSelfName;

  @NonNull
  public final EditText tvSelfPhone;

  @NonNull
  public final TextView tvSelfPhonePre;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final View verticalLine;

  @NonNull
  public final View view1;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked against null by the time it runs.
   */
  private AcitivityAddWyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySetEnterOldMan, @NonNull Button btnSave,
      @NonNull EditText etSelfRelation, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull TitleBar titlebar, @NonNull TextView topTv, @NonNull TextView tvBottom,
      @NonNull TextView tvChoosePhone, @NonNull EditText tvSelfName, @NonNull EditText tvSelfPhone,
      @NonNull TextView tvSelfPhonePre, @NonNull TextView tvTips1, @NonNull View verticalLine,
      @NonNull View view1) {
    this.rootView = rootView;
    this.activitySetEnterOldMan = activitySetEnterOldMan;
    this.btnSave = btnSave;
    this.etSelfRelation = etSelfRelation;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.titlebar = titlebar;
    this.topTv = topTv;
    this.tvBottom = tvBottom;
    this.tvChoosePhone = tvChoosePhone;
    this.tvSelfName = tvSelfName;
    this.tvSelfPhone = tvSelfPhone;
    this.tvSelfPhonePre = tvSelfPhonePre;
    this.tvTips1 = tvTips1;
    this.verticalLine = verticalLine;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static AcitivityAddWyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityAddWyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when attachToParent is true. The parent is passed
    // only so layout params are built for it, and the attach is done by hand below.
    View root = inflater.inflate(R.layout.acitivity_add_wy_layout, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent makes this addView call
    // throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivityAddWyLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last id that was looked up, so after a break it names the missing view
    // for the error below.
    int id;
    missingId: {
      // This cast throws ClassCastException if the root is not a LinearLayout, and that happens
      // before any child lookup.
      LinearLayout activitySetEnterOldMan = (LinearLayout) rootView;

      // Lookups run in this order and stop at the first miss; if both btn_save and view1 are
      // absent, only btn_save is reported.
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etSelfRelation;
      EditText etSelfRelation = ViewBindings.findChildViewById(rootView, id);
      if (etSelfRelation == null) {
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

      id = R.id.topTv;
      TextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvChoosePhone;
      TextView tvChoosePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePhone == null) {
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

      id = R.id.tvTips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and activitySetEnterOldMan
      // point at the same LinearLayout.
      return new AcitivityAddWyLayoutBinding((LinearLayout) rootView, activitySetEnterOldMan,
          btnSave, etSelfRelation, textView13, textView14, titlebar, topTv, tvBottom, tvChoosePhone,
          tvSelfName, tvSelfPhone, tvSelfPhonePre, tvTips1, verticalLine, view1);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
