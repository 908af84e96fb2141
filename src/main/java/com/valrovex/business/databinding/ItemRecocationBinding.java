/*
 * Holds the views of item_recocation: a LinearLayout root, a nested LinearLayout llMenuGroup and
 * two TextViews. inflate builds the tree from that layout and hands the root to bind. bind fetches
 * the three children by id and returns them together, or throws if one cannot be found.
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

public final class ItemRecocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMenuGroup;

  @NonNull
  public final TextView tvMenuOne;

  @NonNull
  public final TextView tvMenuTwo;

  /**
   * The constructor is private, so instances are created only by bind, after all three lookups
   * succeed.
   */
  private ItemRecocationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMenuGroup, @NonNull TextView tvMenuOne,
      @NonNull TextView tvMenuTwo) {
    this.rootView = rootView;
    this.llMenuGroup = llMenuGroup;
    this.tvMenuOne = tvMenuOne;
    this.tvMenuTwo = tvMenuTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent affects only layout params. A null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_recocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecocationBinding bind(@NonNull View rootView) {
    int id;
    // The order is ll_menu_group, tv_menu_one, tv_menu_two. The first null breaks out, so the
    // exception names only that view, even if later ones are missing too.
    missingId: {
      id = R.id.ll_menu_group;
      LinearLayout llMenuGroup = ViewBindings.findChildViewById(rootView, id);
      if (llMenuGroup == null) {
        break missingId;
      }

      id = R.id.tv_menu_one;
      TextView tvMenuOne = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuOne == null) {
        break missingId;
      }

      id = R.id.tv_menu_two;
      TextView tvMenuTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTwo == null) {
        break missingId;
      }

      // The cast means a root that is not a LinearLayout fails here with ClassCastException.
      return new ItemRecocationBinding((LinearLayout) rootView, llMenuGroup, tvMenuOne,
          tvMenuTwo);
    }
    // The numeric id of the failed lookup becomes its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
