/*
 * Gives typed access to a list dialog layout: a ListView and two TextViews under a LinearLayout
 * root. Inflation goes through the inflate overloads into bind, which looks up each view by id,
 * fails fast with the missing id's name and otherwise fills the three final fields.
 */
package com.valrovex.configuration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.configuration.R;

/**
 * Dialog for listview
 */
public final class GloualDialogListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvTitle;

  private GloualDialogListviewBinding(@NonNull LinearLayout rootView, @NonNull ListView listview,
      @NonNull TextView tvNegative, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.listview = listview;
    this.tvNegative = tvNegative;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GloualDialogListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GloualDialogListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not the parent, must reach bind, hence false here and a manual addView when
    // attaching; a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.gloual_dialog_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GloualDialogListviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being searched, so after a break it identifies the absent view; the
    // listview is checked first, then tv_negative, then tv_title.
    missingId: {
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all three views are found, so a wrong root type shows up
      // as ClassCastException, not as a missing-id error.
      return new GloualDialogListviewBinding((LinearLayout) rootView, listview, tvNegative,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
