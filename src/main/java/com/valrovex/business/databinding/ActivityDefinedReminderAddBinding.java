/*
 * Binds the activity_defined_reminder_add layout, whose root is a ConstraintLayout, to typed
 * fields for two text inputs, a divider view, a Space, three LinearLayout groups, a confirm
 * button, a TitleBar and two WheelView pickers. The inflate overloads create the tree and then
 * defer to bind. bind checks all eleven children by id in declaration order. It builds the binding
 * only if each one is found, and otherwise throws with the name of the first missing id. Callers
 * reach every view through these fields and never search the tree themselves.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityDefinedReminderAddBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type and callers can use it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editChoose;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final View line;

  /**
   * Declared as a Space, not a generic View; bind's lookup result is converted to Space when
   * assigned, so a view of another type with this id throws ClassCastException.
   */
  @NonNull
  public final Space line2;

  @NonNull
  public final LinearLayout llBackGround;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llDefineWord;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final WheelView wvData1;

  @NonNull
  public final WheelView wvData2;

  /**
   * Private; bind is the only caller and passes only non-null references.
   */
  private ActivityDefinedReminderAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editChoose, @NonNull EditText etInput, @NonNull View line,
      @NonNull Space line2, @NonNull LinearLayout llBackGround, @NonNull LinearLayout llData,
      @NonNull LinearLayout llDefineWord, @NonNull Button sureBtn, @NonNull TitleBar titleBar,
      @NonNull WheelView wvData1, @NonNull WheelView wvData2) {
    this.rootView = rootView;
    this.editChoose = editChoose;
    this.etInput = etInput;
    this.line = line;
    this.line2 = line2;
    this.llBackGround = llBackGround;
    this.llData = llData;
    this.llDefineWord = llDefineWord;
    this.sureBtn = sureBtn;
    this.titleBar = titleBar;
    this.wvData1 = wvData1;
    this.wvData2 = wvData2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefinedReminderAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attach, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefinedReminderAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching, when asked for, is done by addView below, and
    // parent here only supplies layout params.
    View root = inflater.inflate(R.layout.activity_defined_reminder_add, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefinedReminderAddBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id pointing at the view that was not found.
    missingId: {
      id = R.id.editChoose;
      EditText editChoose = ViewBindings.findChildViewById(rootView, id);
      if (editChoose == null) {
        break missingId;
      }

      // findChildViewById infers its return type from the variable, so each assignment here also
      // checks the found view's type.
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      Space line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.llBackGround;
      LinearLayout llBackGround = ViewBindings.findChildViewById(rootView, id);
      if (llBackGround == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.llDefineWord;
      LinearLayout llDefineWord = ViewBindings.findChildViewById(rootView, id);
      if (llDefineWord == null) {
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

      id = R.id.wv_data1;
      WheelView wvData1 = ViewBindings.findChildViewById(rootView, id);
      if (wvData1 == null) {
        break missingId;
      }

      // The last lookup; reaching the constructor below means all eleven children were found.
      id = R.id.wv_data2;
      WheelView wvData2 = ViewBindings.findChildViewById(rootView, id);
      if (wvData2 == null) {
        break missingId;
      }

      // The root is cast unchecked to ConstraintLayout; a layout whose root is of another type
      // fails here with ClassCastException.
      return new ActivityDefinedReminderAddBinding((ConstraintLayout) rootView, editChoose, etInput,
          line, line2, llBackGround, llData, llDefineWord, sureBtn, titleBar, wvData1, wvData2);
    }
    // Only reached after a break. The numeric id is turned into its resource name so the
    // NullPointerException message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
