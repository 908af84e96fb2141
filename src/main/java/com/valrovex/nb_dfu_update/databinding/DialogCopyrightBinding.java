/*
 * Binds the dialog_copyright layout's list, title text and close button to final fields. Instances
 * come only from inflate or bind because the constructor is private. Every instance has therefore
 * passed bind's checks that all three children exist.
 */
package com.valrovex.nb_dfu_update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.nb_dfu_update.R;

/**
 * A view binding class for the layout file R.layout.dialog_copyright.
 */
@SuppressWarnings("unused")
public final class DialogCopyrightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button tvClose;

  private DialogCopyrightBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull TextView title, @NonNull Button tvClose) {
    this.rootView = rootView;
    this.listView = listView;
    this.title = title;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attach is false. With attachToParent true the root is
    // added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyrightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order listView, title, tvClose; only the first one missing is reported.
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvClose;
      // tvClose is typed as Button, so a view with this ID of another type fails with
      // ClassCastException rather than the missing-view error.
      Button tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      return new DialogCopyrightBinding((LinearLayout) rootView, listView, title, tvClose);
    }
    // getResourceName turns the numeric ID into its resource name, so the message reads like
    // "Missing required view with ID: <package>:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
