/*
 * Gives typed access to the views of the dialog_installdesc_mode layout, which holds two radio
 * buttons each with its own LinearLayout, a CardView and two text views. The static inflate
 * methods build the view tree and pass it to bind, and bind can also be called directly on a tree
 * inflated elsewhere. bind resolves the seven children in a fixed order and creates the binding
 * only if all are found; otherwise it throws, naming the first absent ID. The root is cast to
 * LinearLayout, so the layout's top view must be of that type.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class DialogInstalldescModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRdLb4;

  @NonNull
  public final LinearLayout llRdLb6;

  @NonNull
  public final CardView normalCard;

  @NonNull
  public final RadioButton rdLb4;

  @NonNull
  public final RadioButton rdLb6;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvExit;

  private DialogInstalldescModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRdLb4, @NonNull LinearLayout llRdLb6, @NonNull CardView normalCard,
      @NonNull RadioButton rdLb4, @NonNull RadioButton rdLb6, @NonNull TextView tvAgree,
      @NonNull TextView tvExit) {
    // The constructor only stores references; the null checks have already been done in bind, its
    // only caller.
    this.rootView = rootView;
    this.llRdLb4 = llRdLb4;
    this.llRdLb6 = llRdLb6;
    this.normalCard = normalCard;
    this.rdLb4 = rdLb4;
    this.rdLb6 = rdLb6;
    this.tvAgree = tvAgree;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstalldescModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstalldescModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_installdesc_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstalldescModeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // A break from anywhere in this block skips the return and falls to the error code after it,
    // with id still holding the ID being searched for; if rd_lb4 is missing, the message names
    // rd_lb4.
    missingId: {
      id = R.id.ll_rd_lb4;
      LinearLayout llRdLb4 = ViewBindings.findChildViewById(rootView, id);
      if (llRdLb4 == null) {
        break missingId;
      }

      id = R.id.ll_rd_lb6;
      LinearLayout llRdLb6 = ViewBindings.findChildViewById(rootView, id);
      if (llRdLb6 == null) {
        break missingId;
      }

      id = R.id.normalCard;
      CardView normalCard = ViewBindings.findChildViewById(rootView, id);
      if (normalCard == null) {
        break missingId;
      }

      id = R.id.rd_lb4;
      RadioButton rdLb4 = ViewBindings.findChildViewById(rootView, id);
      if (rdLb4 == null) {
        break missingId;
      }

      id = R.id.rd_lb6;
      RadioButton rdLb6 = ViewBindings.findChildViewById(rootView, id);
      if (rdLb6 == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new DialogInstalldescModeBinding((LinearLayout) rootView, llRdLb4, llRdLb6, normalCard,
          rdLb4, rdLb6, tvAgree, tvExit);
    }
    // Converts the numeric ID to its readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
