/*
 * Binds the empty layout, whose LinearLayout root also serves as llDataEmptyView and contains a
 * show_text TextView. bind casts the root and looks up show_text. If show_text is absent, it
 * throws a NullPointerException naming that ID.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class EmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns both from the one root.
   */
  @NonNull
  public final LinearLayout llDataEmptyView;

  @NonNull
  public final TextView showText;

  private EmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDataEmptyView,
      @NonNull TextView showText) {
    this.rootView = rootView;
    this.llDataEmptyView = llDataEmptyView;
    this.showText = showText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is this field, so no lookup is done for it. A root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout llDataEmptyView = (LinearLayout) rootView;
      id = R.id.show_text;
      TextView showText = ViewBindings.findChildViewById(rootView, id);
      if (showText == null) {
        break missingId;
      }

      return new EmptyBinding((LinearLayout) rootView, llDataEmptyView, showText);
    }
    // Reachable only when show_text was not found, so id is always R.id.show_text here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
