/*
 * Inflates the item_life_detail layout and binds a HollowNumView and a description TextView under
 * a LinearLayout root. Callers go through inflate or bind. bind resolves both ids in order and
 * only then constructs the binding, so its public fields are never null. A missing view stops
 * binding with a NullPointerException that names its id.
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

public final class ItemLifeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HollowNumView hollowNumView;

  @NonNull
  public final TextView tvDetailDesc;

  private ItemLifeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull HollowNumView hollowNumView, @NonNull TextView tvDetailDesc) {
    this.rootView = rootView;
    this.hollowNumView = hollowNumView;
    this.tvDetailDesc = tvDetailDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLifeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLifeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the parent only shapes layout params. Adding the view
    // to the parent happens below, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_life_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLifeDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Breaking out of this block skips the constructor. At that point id holds the lookup that
    // returned null, for example tv_detail_desc when only hollowNumView is present.
    missingId: {
      id = R.id.hollowNumView;
      HollowNumView hollowNumView = ViewBindings.findChildViewById(rootView, id);
      if (hollowNumView == null) {
        break missingId;
      }

      id = R.id.tv_detail_desc;
      TextView tvDetailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDesc == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching getRoot's return type.
      return new ItemLifeDetailBinding((LinearLayout) rootView, hollowNumView, tvDetailDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
