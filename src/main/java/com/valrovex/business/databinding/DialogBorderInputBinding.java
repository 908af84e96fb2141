/*
 * Binds the dialog_border_input layout, whose LinearLayout root holds an EditText, two TextViews
 * and two Buttons. inflate delegates to bind, which resolves the five children by id in order.
 * bind returns an instance only when all five exist; otherwise it throws a NullPointerException
 * carrying the name of the first missing id.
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

public final class DialogBorderInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTagValue;

  @NonNull
  public final TextView titleTag;

  /**
   * tvConfirm and tvRefuse are Buttons despite the tv prefix. They are read from the ids
   * tv_confirm and tv_refuse.
   */
  @NonNull
  public final Button tvConfirm;

  @NonNull
  public final Button tvRefuse;

  @NonNull
  public final TextView tvTitle;

  private DialogBorderInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etTagValue,
      @NonNull TextView titleTag, @NonNull Button tvConfirm, @NonNull Button tvRefuse,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etTagValue = etTagValue;
    this.titleTag = titleTag;
    this.tvConfirm = tvConfirm;
    this.tvRefuse = tvRefuse;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBorderInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBorderInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that bind receives the new root; inflate with true would return the
    // parent instead. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_border_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBorderInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // et_tag_value is looked up first. If it and any later id are both absent, only et_tag_value
      // is reported.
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

      // The cast requires the view passed to bind to be a LinearLayout; anything else throws
      // ClassCastException.
      return new DialogBorderInputBinding((LinearLayout) rootView, etTagValue, titleTag, tvConfirm,
          tvRefuse, tvTitle);
    }
    // Example: if the first three views resolve but tv_refuse does not, id is R.id.tv_refuse and
    // tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
