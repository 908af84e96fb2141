/*
 * Wraps the list_dataerror layout so callers get its root LinearLayout and three child views as
 * typed fields instead of repeated lookups. Either inflate path creates the view tree and hands it
 * to bind. bind resolves each child id in turn and builds the immutable binding only when all
 * three are found; otherwise it throws, naming the first missing id.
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

public final class ListDataerrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linDataiserror;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvDataiserror;

  private ListDataerrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linDataiserror, @NonNull TextView time,
      @NonNull TextView tvDataiserror) {
    this.rootView = rootView;
    this.linDataiserror = linDataiserror;
    this.time = time;
    this.tvDataiserror = tvDataiserror;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDataerrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDataerrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so inflate returns the new root rather than parent, while a
    // given parent still supplies layout params. Attaching is then done by hand, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_dataerror, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDataerrorBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so after a break it names the view that was missing; for
    // example, a tree lacking only time leaves id equal to R.id.time.
    missingId: {
      id = R.id.lin_dataiserror;
      LinearLayout linDataiserror = ViewBindings.findChildViewById(rootView, id);
      if (linDataiserror == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_dataiserror;
      TextView tvDataiserror = ViewBindings.findChildViewById(rootView, id);
      if (tvDataiserror == null) {
        break missingId;
      }

      return new ListDataerrorBinding((LinearLayout) rootView, linDataiserror, time, tvDataiserror);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
