/*
 * Exposes the views of the item_confirmpass layout: an EditText, three TextViews and an inner
 * LinearLayout beneath a LinearLayout root. The inflate overloads pass the inflated root to bind,
 * which resolves each of the five views by id and throws a NullPointerException naming the first
 * missing one. Only a complete set reaches the private constructor, so every field is non-null
 * afterward.
 */
package com.valrovex.configuration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.configuration.R;

/**
 * Dialog for password
 */
public final class ItemConfirmpassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancle;

  @NonNull
  public final TextView btnConfirm;

  /**
   * The binding only holds this reference; reading or clearing the entered text is left to
   * callers.
   */
  @NonNull
  public final EditText edPass;

  @NonNull
  public final LinearLayout llDoubleMenu;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only through bind, after every argument has been checked.
   */
  private ItemConfirmpassBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancle,
      @NonNull TextView btnConfirm, @NonNull EditText edPass, @NonNull LinearLayout llDoubleMenu,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnConfirm = btnConfirm;
    this.edPass = edPass;
    this.llDoubleMenu = llDoubleMenu;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfirmpassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfirmpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; passing true would hand bind the
    // parent instead.
    View root = inflater.inflate(R.layout.item_confirmpass, parent, false);
    // Requires a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfirmpassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id first, so on a break the variable identifies the absent view, e.g.
    // R.id.ed_pass when both buttons exist but the EditText does not.
    missingId: {
      id = R.id.btn_cancle;
      TextView btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ed_pass;
      EditText edPass = ViewBindings.findChildViewById(rootView, id);
      if (edPass == null) {
        break missingId;
      }

      id = R.id.ll_doubleMenu;
      LinearLayout llDoubleMenu = ViewBindings.findChildViewById(rootView, id);
      if (llDoubleMenu == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemConfirmpassBinding((LinearLayout) rootView, btnCancle, btnConfirm, edPass,
          llDoubleMenu, tvTitle);
    }
    // Builds the exception text from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
