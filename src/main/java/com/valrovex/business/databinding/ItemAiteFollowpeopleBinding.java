/*
 * Wraps the item_aite_followpeople layout so callers reach its root LinearLayout and three child
 * views through typed final fields. Both inflate overloads funnel into bind, which finds every
 * child by id before calling the private constructor. As a result, a binding object exists only
 * when all three views were found, and getRoot hands back the top LinearLayout for placement in a
 * container.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.business.R;

public final class ItemAiteFollowpeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout connectLin;

  @NonNull
  public final ShapeableImageView familyIcon;

  @NonNull
  public final TextView familyName;

  private ItemAiteFollowpeopleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout connectLin, @NonNull ShapeableImageView familyIcon,
      @NonNull TextView familyName) {
    this.rootView = rootView;
    this.connectLin = connectLin;
    this.familyIcon = familyIcon;
    this.familyName = familyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiteFollowpeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiteFollowpeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout parameters and the
    // inflated root is returned rather than parent. Attaching happens separately below, which
    // means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_aite_followpeople, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiteFollowpeopleBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.connect_lin;
      LinearLayout connectLin = ViewBindings.findChildViewById(rootView, id);
      if (connectLin == null) {
        break missingId;
      }

      id = R.id.family_icon;
      ShapeableImageView familyIcon = ViewBindings.findChildViewById(rootView, id);
      if (familyIcon == null) {
        break missingId;
      }

      id = R.id.family_name;
      TextView familyName = ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }

      return new ItemAiteFollowpeopleBinding((LinearLayout) rootView, connectLin, familyIcon,
          familyName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. For
    // example, with connect_lin present but family_icon absent, id still holds R.id.family_icon
    // here, so that name is reported and family_name is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
