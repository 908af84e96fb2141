/*
 * Typed holder for the jiaofeijilu layout. inflate creates it, and bind checks three required
 * children in order (listview, llDateEmpty, titlebar) before building the holder. A missing child
 * ends the lookups and raises a NullPointerException carrying that child's resource name;
 * otherwise the root LinearLayout and the three views are stored once and never change.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityJiaofeijiluBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView listview;

  @NonNull
  public final LinearLayout llDateEmpty;

  @NonNull
  public final TitleBar titlebar;

  private ActivityJiaofeijiluBinding(@NonNull LinearLayout rootView, @NonNull XRecyclerView listview,
      @NonNull LinearLayout llDateEmpty, @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.listview = listview;
    this.llDateEmpty = llDateEmpty;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJiaofeijiluBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJiaofeijiluBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives this layout's root; the optional addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_jiaofeijilu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJiaofeijiluBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listview;
      XRecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The resource id is ll_date_empty while the field is llDateEmpty; an exception for this
      // view names the resource form.
      id = R.id.ll_date_empty;
      LinearLayout llDateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llDateEmpty == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all three children were found.
      return new ActivityJiaofeijiluBinding((LinearLayout) rootView, listview, llDateEmpty,
          titlebar);
    }
    // Reached only after a break, with id naming the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
