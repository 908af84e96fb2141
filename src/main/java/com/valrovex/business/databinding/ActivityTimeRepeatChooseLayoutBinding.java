/*
 * Binds the activity_time_repeat_choose_layout layout: seven CheckBoxes, seven LinearLayouts named
 * xq1 to xq7, a Button and a TitleBar. inflate builds the tree and always finishes in bind. bind
 * resolves each view by id in a fixed order and constructs the instance only after all sixteen are
 * found. A single missing view stops binding with a NullPointerException naming that id, so
 * callers never get an instance with null fields.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityTimeRepeatChooseLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. bind casts the passed view to that type, so it must be
   * the layout's root, not one of the xq layouts.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Read from the id checkbox_1. checkbox1 to checkbox7 map to checkbox_1 to checkbox_7, and a
   * missing one is reported by its underscore name.
   */
  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final CheckBox checkbox2;

  @NonNull
  public final CheckBox checkbox3;

  @NonNull
  public final CheckBox checkbox4;

  @NonNull
  public final CheckBox checkbox5;

  @NonNull
  public final CheckBox checkbox6;

  @NonNull
  public final CheckBox checkbox7;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final TitleBar titleBar;

  /**
   * xq1 to xq7 are plain LinearLayouts resolved the same way as the rest. Nothing in this class
   * ties a given xq layout to a given checkbox.
   */
  @NonNull
  public final LinearLayout xq1;

  @NonNull
  public final LinearLayout xq2;

  @NonNull
  public final LinearLayout xq3;

  @NonNull
  public final LinearLayout xq4;

  @NonNull
  public final LinearLayout xq5;

  @NonNull
  public final LinearLayout xq6;

  @NonNull
  public final LinearLayout xq7;

  /**
   * Seventeen arguments, fourteen of them in two runs of seven with the same type. The call in
   * bind must keep this exact order, because swapped checkboxes or layouts would still compile.
   */
  private ActivityTimeRepeatChooseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox1, @NonNull CheckBox checkbox2, @NonNull CheckBox checkbox3,
      @NonNull CheckBox checkbox4, @NonNull CheckBox checkbox5, @NonNull CheckBox checkbox6,
      @NonNull CheckBox checkbox7, @NonNull Button sureBtn, @NonNull TitleBar titleBar,
      @NonNull LinearLayout xq1, @NonNull LinearLayout xq2, @NonNull LinearLayout xq3,
      @NonNull LinearLayout xq4, @NonNull LinearLayout xq5, @NonNull LinearLayout xq6,
      @NonNull LinearLayout xq7) {
    this.rootView = rootView;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.checkbox3 = checkbox3;
    this.checkbox4 = checkbox4;
    this.checkbox5 = checkbox5;
    this.checkbox6 = checkbox6;
    this.checkbox7 = checkbox7;
    this.sureBtn = sureBtn;
    this.titleBar = titleBar;
    this.xq1 = xq1;
    this.xq2 = xq2;
    this.xq3 = xq3;
    this.xq4 = xq4;
    this.xq5 = xq5;
    this.xq6 = xq6;
    this.xq7 = xq7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeRepeatChooseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeRepeatChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately because inflate with true returns the parent, not the new root.
    // A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_time_repeat_choose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeRepeatChooseLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run checkbox_1 to checkbox_7, then sureBtn, titleBar and xq1 to xq7. The first
      // absent id in this order is the one reported.
      id = R.id.checkbox_1;
      CheckBox checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox_2;
      CheckBox checkbox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.checkbox_3;
      CheckBox checkbox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox3 == null) {
        break missingId;
      }

      id = R.id.checkbox_4;
      CheckBox checkbox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox4 == null) {
        break missingId;
      }

      id = R.id.checkbox_5;
      CheckBox checkbox5 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox5 == null) {
        break missingId;
      }

      id = R.id.checkbox_6;
      CheckBox checkbox6 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox6 == null) {
        break missingId;
      }

      id = R.id.checkbox_7;
      CheckBox checkbox7 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox7 == null) {
        break missingId;
      }

      id = R.id.sureBtn;
      Button sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.xq1;
      LinearLayout xq1 = ViewBindings.findChildViewById(rootView, id);
      if (xq1 == null) {
        break missingId;
      }

      id = R.id.xq2;
      LinearLayout xq2 = ViewBindings.findChildViewById(rootView, id);
      if (xq2 == null) {
        break missingId;
      }

      id = R.id.xq3;
      LinearLayout xq3 = ViewBindings.findChildViewById(rootView, id);
      if (xq3 == null) {
        break missingId;
      }

      id = R.id.xq4;
      LinearLayout xq4 = ViewBindings.findChildViewById(rootView, id);
      if (xq4 == null) {
        break missingId;
      }

      id = R.id.xq5;
      LinearLayout xq5 = ViewBindings.findChildViewById(rootView, id);
      if (xq5 == null) {
        break missingId;
      }

      id = R.id.xq6;
      LinearLayout xq6 = ViewBindings.findChildViewById(rootView, id);
      if (xq6 == null) {
        break missingId;
      }

      id = R.id.xq7;
      LinearLayout xq7 = ViewBindings.findChildViewById(rootView, id);
      if (xq7 == null) {
        break missingId;
      }

      // Reached only when all sixteen views exist. A rootView that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityTimeRepeatChooseLayoutBinding((LinearLayout) rootView, checkbox1,
          checkbox2, checkbox3, checkbox4, checkbox5, checkbox6, checkbox7, sureBtn, titleBar, xq1,
          xq2, xq3, xq4, xq5, xq6, xq7);
    }
    // Example: with all checkboxes, sureBtn, titleBar, xq1 and xq2 present but xq3 absent, the
    // break leaves id at R.id.xq3 and the message ends in id/xq3. xq4 to xq7 are never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
