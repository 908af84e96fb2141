/*
 * Binds a layout made of a LinearLayout root and three TextViews, exposed as final fields. inflate
 * builds the tree from R.layout.gloual_dialog_window, and bind resolves each TextView by id in
 * declaration order. The first absent id aborts with a NullPointerException naming it.
 */
package com.valrovex.configuration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.configuration.R;

/**
 * 窗口提示框
 */
public final class GloualDialogWindowBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gloualDialogMessage;

  @NonNull
  public final TextView gloualDialogOkBut;

  @NonNull
  public final TextView gloualDialogtitle;

  private GloualDialogWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gloualDialogMessage, @NonNull TextView gloualDialogOkBut,
      @NonNull TextView gloualDialogtitle) {
    this.rootView = rootView;
    this.gloualDialogMessage = gloualDialogMessage;
    this.gloualDialogOkBut = gloualDialogOkBut;
    this.gloualDialogtitle = gloualDialogtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the returned root has no parent, and the caller
   * must attach it or set it as content.
   */
  @NonNull
  public static GloualDialogWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GloualDialogWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gloual_dialog_window, parent, false);
    // Attached here rather than by the inflater, so the value passed to bind stays the layout's
    // own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GloualDialogWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still set to the id it searched for, e.g.
    // R.id.gloual_dialog_ok_but when only that TextView is missing.
    missingId: {
      id = R.id.gloual_dialog_message;
      TextView gloualDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (gloualDialogMessage == null) {
        break missingId;
      }

      id = R.id.gloual_dialog_ok_but;
      TextView gloualDialogOkBut = ViewBindings.findChildViewById(rootView, id);
      if (gloualDialogOkBut == null) {
        break missingId;
      }

      id = R.id.gloual_dialogtitle;
      TextView gloualDialogtitle = ViewBindings.findChildViewById(rootView, id);
      if (gloualDialogtitle == null) {
        break missingId;
      }

      return new GloualDialogWindowBinding((LinearLayout) rootView, gloualDialogMessage,
          gloualDialogOkBut, gloualDialogtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
