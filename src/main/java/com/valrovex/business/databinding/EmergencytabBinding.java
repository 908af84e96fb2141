/*
 * Binds the emergencytab layout: a LinearLayout root holding HintFouceEdittext entry fields for
 * name, phone number and relation, plus containers and text views. inflate parses the layout and
 * passes the root to bind. bind fetches ten children by resource ID in a fixed order and builds
 * the instance only when every lookup succeeds. The first child not found ends the lookup and
 * raises a NullPointerException with that ID's resource name, so every public field is set once an
 * instance exists.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.view.HintFouceEdittext;
import com.valrovex.business.R;

public final class EmergencytabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addEmertab;

  /**
   * Typed as a plain View, so bind accepts a view of any class with the addLine ID.
   */
  @NonNull
  public final View addLine;

  @NonNull
  public final LinearLayout llClickConnact;

  @NonNull
  public final HintFouceEdittext name;

  @NonNull
  public final HintFouceEdittext phoneNum;

  @NonNull
  public final HintFouceEdittext relation;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final LinearLayout topArea;

  @NonNull
  public final TextView tvClearEmergency;

  @NonNull
  public final TextView tvRelationLevel;

  /**
   * Private, so only bind calls it, after every child has been found.
   */
  private EmergencytabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addEmertab,
      @NonNull View addLine, @NonNull LinearLayout llClickConnact, @NonNull HintFouceEdittext name,
      @NonNull HintFouceEdittext phoneNum, @NonNull HintFouceEdittext relation,
      @NonNull TextView textView17, @NonNull LinearLayout topArea,
      @NonNull TextView tvClearEmergency, @NonNull TextView tvRelationLevel) {
    this.rootView = rootView;
    this.addEmertab = addEmertab;
    this.addLine = addLine;
    this.llClickConnact = llClickConnact;
    this.name = name;
    this.phoneNum = phoneNum;
    this.relation = relation;
    this.textView17 = textView17;
    this.topArea = topArea;
    this.tvClearEmergency = tvClearEmergency;
    this.tvRelationLevel = tvRelationLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencytabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencytabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that addView below does the attaching, while a non-null
    // parent still lends its layout params. attachToParent true needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.emergencytab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencytabBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // and id always holds the ID of the latest lookup. For example, a layout lacking only
    // tv_clear_emergency reaches the throw with id set to R.id.tv_clear_emergency, after the first
    // eight views were found.
    missingId: {
      id = R.id.add_emertab;
      LinearLayout addEmertab = ViewBindings.findChildViewById(rootView, id);
      if (addEmertab == null) {
        break missingId;
      }

      id = R.id.addLine;
      View addLine = ViewBindings.findChildViewById(rootView, id);
      if (addLine == null) {
        break missingId;
      }

      id = R.id.llClickConnact;
      LinearLayout llClickConnact = ViewBindings.findChildViewById(rootView, id);
      if (llClickConnact == null) {
        break missingId;
      }

      id = R.id.name;
      HintFouceEdittext name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone_num;
      HintFouceEdittext phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.relation;
      HintFouceEdittext relation = ViewBindings.findChildViewById(rootView, id);
      if (relation == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.top_area;
      LinearLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.tv_clear_emergency;
      TextView tvClearEmergency = ViewBindings.findChildViewById(rootView, id);
      if (tvClearEmergency == null) {
        break missingId;
      }

      id = R.id.tvRelationLevel;
      TextView tvRelationLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationLevel == null) {
        break missingId;
      }

      return new EmergencytabBinding((LinearLayout) rootView, addEmertab, addLine, llClickConnact,
          name, phoneNum, relation, textView17, topArea, tvClearEmergency, tvRelationLevel);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
