/*
 * Wraps the item_heartdetailview layout: two text views and the project's HollowNumView under a
 * LinearLayout root. inflate builds the tree and hands it to bind. bind resolves the three
 * children in a fixed order and constructs the holder only when all exist; otherwise it throws a
 * NullPointerException with the name of the first missing id.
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
import com.valrovex.business.base.view.HollowNumView;

public final class ItemHeartdetailviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView heartdetailview;

  @NonNull
  public final TextView heartdetailviewAuto;

  /**
   * The project's HollowNumView; bind requires the child with id hollowNumView to be of that
   * class.
   */
  @NonNull
  public final HollowNumView hollowNumView;

  /**
   * Private, so only bind creates instances, and only after every child was found.
   */
  private ItemHeartdetailviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView heartdetailview, @NonNull TextView heartdetailviewAuto,
      @NonNull HollowNumView hollowNumView) {
    this.rootView = rootView;
    this.heartdetailview = heartdetailview;
    this.heartdetailviewAuto = heartdetailviewAuto;
    this.hollowNumView = hollowNumView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeartdetailviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartdetailviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the item root itself; attachment then happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_heartdetailview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartdetailviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      // heartdetailview is checked before heartdetailviewAuto, so if both are absent only the
      // first is reported.
      id = R.id.heartdetailview;
      TextView heartdetailview = ViewBindings.findChildViewById(rootView, id);
      if (heartdetailview == null) {
        break missingId;
      }

      id = R.id.heartdetailviewAuto;
      TextView heartdetailviewAuto = ViewBindings.findChildViewById(rootView, id);
      if (heartdetailviewAuto == null) {
        break missingId;
      }

      id = R.id.hollowNumView;
      // The typed assignment means a view with this id but another class throws ClassCastException
      // rather than being reported as missing.
      HollowNumView hollowNumView = ViewBindings.findChildViewById(rootView, id);
      if (hollowNumView == null) {
        break missingId;
      }

      // The cast on rootView requires a LinearLayout root, matching the type getRoot returns.
      return new ItemHeartdetailviewBinding((LinearLayout) rootView, heartdetailview,
          heartdetailviewAuto, hollowNumView);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
