/*
 * Gives typed access to the diagnosis layout's root, title bar and detail button. Callers either
 * inflate, which creates the layout and passes it to bind, or call bind on a view they already
 * have. bind finds each view by ID, the button first, and throws with the name of the first ID it
 * cannot find.
 */
package com.valrovex.netTrace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;

import com.valrovex.netTrace.R;

/**
 * View binding for the network diagnosis layout. Every view is required.
 */
public final class ActivityNetworkTraceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDetailMes;

  @NonNull
  public final TitleBar titlebar;

  private ActivityNetworkTraceBinding(@NonNull LinearLayout rootView, @NonNull Button btnDetailMes,
      @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.btnDetailMes = btnDetailMes;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkTraceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkTraceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The real attach is the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_network_trace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkTraceBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID of the view being looked up, so after a break it names the missing one. For
    // example, a layout lacking both views reports btn_detail_mes, because that one is checked
    // first.
    missingId: {
      id = R.id.btn_detail_mes;
      Button btnDetailMes = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailMes == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityNetworkTraceBinding((LinearLayout) rootView, btnDetailMes, titlebar);
    }
    // getResourceName gives the full package:type/entry name of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
