/*
 * Gives typed access to the four required ImageViews of the layout_gps_rough_icon layout. Both
 * inflate overloads build the layout and hand its root to bind, which resolves img_gps, img_one,
 * img_rough and map_first_tip in that order. The first one not found ends the lookups with a
 * NullPointerException naming its id; otherwise all four go with the root into one instance.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class LayoutGpsRoughIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGps;

  @NonNull
  public final ImageView imgOne;

  @NonNull
  public final ImageView imgRough;

  @NonNull
  public final ImageView mapFirstTip;

  /**
   * Private: bind is the only caller, after all four views were found non-null.
   */
  private LayoutGpsRoughIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgGps,
      @NonNull ImageView imgOne, @NonNull ImageView imgRough, @NonNull ImageView mapFirstTip) {
    this.rootView = rootView;
    this.imgGps = imgGps;
    this.imgOne = imgOne;
    this.imgRough = imgRough;
    this.mapFirstTip = mapFirstTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGpsRoughIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGpsRoughIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated view and uses parent only for
    // layout parameters. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_gps_rough_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGpsRoughIconBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.img_gps;
      ImageView imgGps = ViewBindings.findChildViewById(rootView, id);
      if (imgGps == null) {
        break missingId;
      }

      id = R.id.img_one;
      ImageView imgOne = ViewBindings.findChildViewById(rootView, id);
      if (imgOne == null) {
        break missingId;
      }

      id = R.id.img_rough;
      ImageView imgRough = ViewBindings.findChildViewById(rootView, id);
      if (imgRough == null) {
        break missingId;
      }

      id = R.id.map_first_tip;
      ImageView mapFirstTip = ViewBindings.findChildViewById(rootView, id);
      if (mapFirstTip == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout top element; any other type throws ClassCastException
      // here.
      return new LayoutGpsRoughIconBinding((LinearLayout) rootView, imgGps, imgOne, imgRough,
          mapFirstTip);
    }
    // id is the first missing child's id, turned into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
