/*
 * Wraps the dialog_input_length layout so callers reach its edit field, labels and two buttons
 * through typed fields instead of repeated lookups. A caller either inflates the layout here or
 * hands an existing view to bind, and both paths end in bind. bind resolves every child by ID and
 * builds the object only when all six are present. The root must be a LinearLayout, because bind
 * casts it to that type, and the final fields tie each binding to a single view tree.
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

import com.valrovex.business.R;

public final class DialogInputLengthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTagValue;

  @NonNull
  public final TextView titleTag;

  @NonNull
  public final Button tvConfirm;

  @NonNull
  public final Button tvRefuse;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  private DialogInputLengthBinding(@NonNull LinearLayout rootView, @NonNull EditText etTagValue,
      @NonNull TextView titleTag, @NonNull Button tvConfirm, @NonNull Button tvRefuse,
      @NonNull TextView tvTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.etTagValue = etTagValue;
    this.titleTag = titleTag;
    this.tvConfirm = tvConfirm;
    this.tvRefuse = tvRefuse;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputLengthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputLengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for it, while attaching is
    // left to the step below; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.dialog_input_length, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputLengthBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Each lookup assigns id before searching, so after any break the variable still names the
    // view that was not found; if title_tag is absent, id holds R.id.title_tag when control leaves
    // the block.
    missingId: {
      id = R.id.et_tag_value;
      EditText etTagValue = ViewBindings.findChildViewById(rootView, id);
      if (etTagValue == null) {
        break missingId;
      }

      id = R.id.title_tag;
      TextView titleTag = ViewBindings.findChildViewById(rootView, id);
      if (titleTag == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      Button tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      Button tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new DialogInputLengthBinding((LinearLayout) rootView, etTagValue, titleTag, tvConfirm,
          tvRefuse, tvTitle, tvUnit);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message reads
    // like "Missing required view with ID: <package>:id/title_tag".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
