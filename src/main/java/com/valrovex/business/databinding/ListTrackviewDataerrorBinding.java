/*
 * Binds the list_trackview_dataerror layout, which carries the same three child ids as
 * list_dataerror, to typed fields under a LinearLayout root. inflate produces the view tree and
 * passes it to bind. bind resolves the children in order and either returns a fully populated
 * binding or throws, naming the first id it could not find.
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

public final class ListTrackviewDataerrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linDataiserror;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvDataiserror;

  private ListTrackviewDataerrorBinding(@NonNull LinearLayout rootView,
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
  public static ListTrackviewDataerrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTrackviewDataerrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is returned; attaching afterwards
    // with addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_trackview_dataerror, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTrackviewDataerrorBinding bind(@NonNull View rootView) {
    int id;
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

      // Reached only when all three lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new ListTrackviewDataerrorBinding((LinearLayout) rootView, linDataiserror, time,
          tvDataiserror);
    }
    // getResourceName turns the saved id into its package:type/entry form, so the message ends in
    // an entry such as id/tv_dataiserror.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
