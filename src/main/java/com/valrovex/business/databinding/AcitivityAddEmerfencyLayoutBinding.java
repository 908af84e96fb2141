/*
 * Wraps the view tree inflated from acitivity_add_emerfency_layout in an object whose final fields
 * hold its views, so callers can reach them without doing their own id lookups. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up every required child in a
 * fixed order and calls the private constructor only when all of them are found. A tree that lacks
 * any of them makes bind throw rather than return a partly filled binding.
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

public final class AcitivityAddEmerfencyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind takes this field by casting the root instead of searching for it, so it and rootView are
   * the same LinearLayout.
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
  public final TextView tvChoosePhone;

  @NonNull
  public final EditText tvSelfName;

  @NonNull
  public final EditText tvSelfPhone;

  @NonNull
  public final TextView tvSelfPhonePre;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View verticalLine;

  @NonNull
  public final View view1;

  /**
   * Private, so the only way to get an instance is through bind, which passes it only non-null
   * views.
   */
  private AcitivityAddEmerfencyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySetEnterOldMan, @NonNull Button btnSave,
      @NonNull EditText etSelfRelation, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull TitleBar titlebar, @NonNull TextView topTv, @NonNull TextView tvChoosePhone,
      @NonNull EditText tvSelfName, @NonNull EditText tvSelfPhone,
      @NonNull TextView tvSelfPhonePre, @NonNull TextView tvTips, @NonNull View verticalLine,
      @NonNull View view1) {
    this.rootView = rootView;
    this.activitySetEnterOldMan = activitySetEnterOldMan;
    this.btnSave = btnSave;
    this.etSelfRelation = etSelfRelation;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.titlebar = titlebar;
    this.topTv = topTv;
    this.tvChoosePhone = tvChoosePhone;
    this.tvSelfName = tvSelfName;
    this.tvSelfPhone = tvSelfPhone;
    this.tvSelfPhonePre = tvSelfPhonePre;
    this.tvTips = tvTips;
    this.verticalLine = verticalLine;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * to one.
   */
  @NonNull
  public static AcitivityAddEmerfencyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityAddEmerfencyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then attached by hand. This way bind always
    // receives the layout's own root, never the parent that LayoutInflater returns when it
    // attaches the view itself. Passing parent still lets the inflater build layout params for the
    // root.
    View root = inflater.inflate(R.layout.acitivity_add_emerfency_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findChildViewById call searches only the views below rootView. A view whose id sits on
   * rootView itself is therefore taken by a cast rather than a lookup.
   */
  @NonNull
  public static AcitivityAddEmerfencyLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // id always holds the id of the latest lookup, so after a break it names the missing view. For
    // example, if btn_save is found but etSelfRelation is not, the break leaves id at
    // R.id.etSelfRelation and the remaining eleven lookups never run.
    missingId: {
      // Throws ClassCastException when the root is not a LinearLayout, before any child is
      // searched.
      LinearLayout activitySetEnterOldMan = (LinearLayout) rootView;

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

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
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

      // Reached only after all thirteen lookups returned non-null views.
      return new AcitivityAddEmerfencyLayoutBinding((LinearLayout) rootView,
          activitySetEnterOldMan, btnSave, etSelfRelation, textView13, textView14, titlebar, topTv,
          tvChoosePhone, tvSelfName, tvSelfPhone, tvSelfPhonePre, tvTips, verticalLine, view1);
    }
    // getResourceName yields the full name in the form package:type/entry, so the message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception also propagates out of both inflate overloads, since they end by calling
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
