/*
 * Gives typed access to the views of the dialog_input layout: three EditText fields, three
 * TextView labels, a title TextView, two Buttons and a ConstraintLayout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up every required child by id and only
 * then calls the private constructor. If a child is absent it stops at the first one and throws,
 * so a returned object always has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final EditText etNameValue;

  @NonNull
  public final EditText etTagValue;

  @NonNull
  public final EditText etTagValueSecond;

  @NonNull
  public final TextView titleAreaName;

  @NonNull
  public final TextView titleTag;

  @NonNull
  public final TextView titleTagSecond;

  @NonNull
  public final Button tvConfirm;

  @NonNull
  public final Button tvRefuse;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and it passes each view only after a
   * non-null check.
   */
  private DialogInputBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clName,
      @NonNull EditText etNameValue, @NonNull EditText etTagValue,
      @NonNull EditText etTagValueSecond, @NonNull TextView titleAreaName,
      @NonNull TextView titleTag, @NonNull TextView titleTagSecond, @NonNull Button tvConfirm,
      @NonNull Button tvRefuse, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clName = clName;
    this.etNameValue = etNameValue;
    this.etTagValue = etTagValue;
    this.etTagValueSecond = etTagValueSecond;
    this.titleAreaName = titleAreaName;
    this.titleTag = titleTag;
    this.titleTagSecond = titleTagSecond;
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
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a container;
    // use the three-argument form when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater returns parent rather than
    // the layout's own root, and bind needs that root. parent is still passed so the root gets
    // layout params for that container.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent,
      // since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first missing
    // view. Views after that one are never looked up.
    missingId: {
      id = R.id.cl_name;
      ConstraintLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.et_name_value;
      EditText etNameValue = ViewBindings.findChildViewById(rootView, id);
      if (etNameValue == null) {
        break missingId;
      }

      id = R.id.et_tag_value;
      EditText etTagValue = ViewBindings.findChildViewById(rootView, id);
      if (etTagValue == null) {
        break missingId;
      }

      id = R.id.et_tag_value_second;
      EditText etTagValueSecond = ViewBindings.findChildViewById(rootView, id);
      if (etTagValueSecond == null) {
        break missingId;
      }

      id = R.id.title_area_name;
      TextView titleAreaName = ViewBindings.findChildViewById(rootView, id);
      if (titleAreaName == null) {
        break missingId;
      }

      id = R.id.title_tag;
      TextView titleTag = ViewBindings.findChildViewById(rootView, id);
      if (titleTag == null) {
        break missingId;
      }

      id = R.id.title_tag_second;
      TextView titleTagSecond = ViewBindings.findChildViewById(rootView, id);
      if (titleTagSecond == null) {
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

      // The root is cast to LinearLayout, so a layout whose root is any other type throws
      // ClassCastException here rather than the missing-view error.
      return new DialogInputBinding((LinearLayout) rootView, clName, etNameValue, etTagValue,
          etTagValueSecond, titleAreaName, titleTag, titleTagSecond, tvConfirm, tvRefuse, tvTitle);
    }
    // Reached only through a break. For example, if cl_name and et_name_value are found but
    // et_tag_value is not, id still holds R.id.et_tag_value, and getResourceName turns it into its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
