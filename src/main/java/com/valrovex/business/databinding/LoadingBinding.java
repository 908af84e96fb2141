/*
 * Binds the loading layout, whose root LinearLayout is exposed twice, as getRoot and as
 * llDataEmptyView, alongside one TextView found by id. inflate creates the tree and passes it to
 * bind, which throws if show_text is absent.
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

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it by a cast rather than a child lookup, so it has no null
   * check.
   */
  @NonNull
  public final LinearLayout llDataEmptyView;

  @NonNull
  public final TextView showText;

  private LoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDataEmptyView,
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
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the loading root as the result; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the empty-data container.
      LinearLayout llDataEmptyView = (LinearLayout) rootView;

      id = R.id.show_text;
      // show_text is the only lookup, so it is the only id the exception below can ever report.
      TextView showText = ViewBindings.findChildViewById(rootView, id);
      if (showText == null) {
        break missingId;
      }

      return new LoadingBinding((LinearLayout) rootView, llDataEmptyView, showText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
