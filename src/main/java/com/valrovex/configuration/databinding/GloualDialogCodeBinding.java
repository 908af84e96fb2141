/*
 * Binds the gloual_dialog_code layout, a dialog with a title icon and title, a message, a scan
 * text line, two styled containers and ok and cancel controls, to typed fields. inflate creates
 * the tree from that layout and hands its root to bind, which checks eight children by resource id
 * one after another. When all are present, the private constructor stores them, with the root cast
 * to LinearLayout. The first absent id makes bind throw a NullPointerException carrying its
 * resource name, so no binding exists with a null field.
 */
package com.valrovex.configuration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.configuration.R;

public final class GloualDialogCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gloualDialogCancelBut;

  @NonNull
  public final TextView gloualDialogOkBut;

  @NonNull
  public final ImageView imgTitleIcon;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llStyleOne;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, taking each view bind has already confirmed non-null; the fields are final and set
   * once.
   */
  private GloualDialogCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gloualDialogCancelBut, @NonNull TextView gloualDialogOkBut,
      @NonNull ImageView imgTitleIcon, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llStyleOne, @NonNull TextView tvMessage, @NonNull TextView tvScan,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gloualDialogCancelBut = gloualDialogCancelBut;
    this.gloualDialogOkBut = gloualDialogOkBut;
    this.imgTitleIcon = imgTitleIcon;
    this.llBottom = llBottom;
    this.llStyleOne = llStyleOne;
    this.tvMessage = tvMessage;
    this.tvScan = tvScan;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GloualDialogCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and its layout attributes are not
    // applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GloualDialogCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only gives the root its layout parameters here; attaching waits
    // for addView so the inflated root is the view that gets bound.
    View root = inflater.inflate(R.layout.gloual_dialog_code, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GloualDialogCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Checks stop at the first null, so with gloual_dialog_ok_but and tv_title both absent the
      // error names gloual_dialog_ok_but.
      id = R.id.gloual_dialog_cancel_but;
      TextView gloualDialogCancelBut = ViewBindings.findChildViewById(rootView, id);
      if (gloualDialogCancelBut == null) {
        break missingId;
      }

      id = R.id.gloual_dialog_ok_but;
      TextView gloualDialogOkBut = ViewBindings.findChildViewById(rootView, id);
      if (gloualDialogOkBut == null) {
        break missingId;
      }

      id = R.id.img_title_icon;
      ImageView imgTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleIcon == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_style_one;
      LinearLayout llStyleOne = ViewBindings.findChildViewById(rootView, id);
      if (llStyleOne == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // tv_title is checked last, so it appears in the error only when all seven earlier views
      // were found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; another type throws a
      // ClassCastException here.
      return new GloualDialogCodeBinding((LinearLayout) rootView, gloualDialogCancelBut,
          gloualDialogOkBut, imgTitleIcon, llBottom, llStyleOne, tvMessage, tvScan, tvTitle);
    }
    // id was set just before the lookup that failed, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
