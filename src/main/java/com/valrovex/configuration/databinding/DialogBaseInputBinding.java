/*
 * Binds the dialog_base_input layout, an input dialog with a title, a tag label, an EditText, a
 * unit label and two buttons, to typed fields. inflate builds the tree from that layout and passes
 * its root to bind, which looks up six children by resource id in field order. Only when all six
 * are present is the private constructor called, with the root cast to LinearLayout. Otherwise
 * bind throws a NullPointerException naming the first id that could not be found.
 */
package com.valrovex.configuration.databinding;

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

import com.valrovex.configuration.R;

public final class DialogBaseInputBinding implements ViewBinding {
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

  /**
   * Only reachable from bind, so every field is known to be non-null once an instance exists.
   */
  private DialogBaseInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etTagValue,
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
  public static DialogBaseInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is created detached and its layout attributes are not matched to
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout parameters, but the root is attached only
    // through the addView call below.
    View root = inflater.inflate(R.layout.dialog_base_input, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers pass a parent whenever
      // they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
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

      // tv_confirm and tv_refuse are bound as Button, so the views with those ids in the layout
      // must be Buttons or subclasses of Button.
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

      // tv_unit is checked last, so it is named in the error only when the other five were all
      // found.
      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new DialogBaseInputBinding((LinearLayout) rootView, etTagValue, titleTag, tvConfirm,
          tvRefuse, tvTitle, tvUnit);
    }
    // The reported id is the last one assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
