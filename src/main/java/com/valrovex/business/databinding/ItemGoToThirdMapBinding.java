/*
 * Binds one item_go_to_third_map view, rooted at a LinearLayout, to its four named TextViews:
 * goToBDMap, goToGDMap, goToQQMap and tvCancle. inflate creates the tree and calls bind. bind
 * resolves those ids in that order, throws on the first absent one, and otherwise builds the
 * binding through the private constructor.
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

public final class ItemGoToThirdMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goToBDMap;

  @NonNull
  public final TextView goToGDMap;

  @NonNull
  public final TextView goToQQMap;

  @NonNull
  public final TextView tvCancle;

  /**
   * Private; only bind calls it, after all four lookups succeed.
   */
  private ItemGoToThirdMapBinding(@NonNull LinearLayout rootView, @NonNull TextView goToBDMap,
      @NonNull TextView goToGDMap, @NonNull TextView goToQQMap, @NonNull TextView tvCancle) {
    this.rootView = rootView;
    this.goToBDMap = goToBDMap;
    this.goToGDMap = goToGDMap;
    this.goToQQMap = goToQQMap;
    this.tvCancle = tvCancle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoToThirdMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoToThirdMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; a given parent lends only
    // layout params until addView.
    View root = inflater.inflate(R.layout.item_go_to_third_map, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoToThirdMapBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.goToBDMap;
      TextView goToBDMap = ViewBindings.findChildViewById(rootView, id);
      if (goToBDMap == null) {
        break missingId;
      }

      id = R.id.goToGDMap;
      TextView goToGDMap = ViewBindings.findChildViewById(rootView, id);
      if (goToGDMap == null) {
        break missingId;
      }

      id = R.id.goToQQMap;
      TextView goToQQMap = ViewBindings.findChildViewById(rootView, id);
      if (goToQQMap == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below requires tv_cancle as well as the three views
      // looked up before it.
      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      return new ItemGoToThirdMapBinding((LinearLayout) rootView, goToBDMap, goToGDMap, goToQQMap,
          tvCancle);
    }
    // If, for example, only goToQQMap is missing, id holds R.id.goToQQMap here, and the message
    // ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
