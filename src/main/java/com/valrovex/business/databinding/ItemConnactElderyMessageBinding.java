/*
 * Binds the item_connact_eldery_message layout, a LinearLayout root holding ten required views:
 * two nested LinearLayouts and eight text views. Both inflate overloads route through bind, the
 * no-parent one passing null and false, so every instance comes from a pass of bind that found all
 * ten ids. The wrapper keeps no state beyond these final references into the inflated tree.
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

public final class ItemConnactElderyMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LinearLayout, so the view under callEmergency must be a LinearLayout or a
   * subclass; the field type drives the cast made by the lookup in bind.
   */
  @NonNull
  public final LinearLayout callEmergency;

  @NonNull
  public final TextView familyIsadmin;

  @NonNull
  public final TextView familyIsinstall;

  @NonNull
  public final TextView familyIsmyself;

  @NonNull
  public final LinearLayout llNameRelation;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvImageName;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvRealatioin;

  @NonNull
  public final TextView tvUsername;

  private ItemConnactElderyMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callEmergency, @NonNull TextView familyIsadmin,
      @NonNull TextView familyIsinstall, @NonNull TextView familyIsmyself,
      @NonNull LinearLayout llNameRelation, @NonNull TextView tvDelete,
      @NonNull TextView tvImageName, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvRealatioin, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.callEmergency = callEmergency;
    this.familyIsadmin = familyIsadmin;
    this.familyIsinstall = familyIsinstall;
    this.familyIsmyself = familyIsmyself;
    this.llNameRelation = llNameRelation;
    this.tvDelete = tvDelete;
    this.tvImageName = tvImageName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvRealatioin = tvRealatioin;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConnactElderyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from any parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConnactElderyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item root itself. When attachToParent is true the root is
    // added by hand, so parent must be non-null then.
    View root = inflater.inflate(R.layout.item_connact_eldery_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConnactElderyMessageBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup follows the same pattern: set id, search the tree under rootView, and break out
    // on null. Because id is overwritten before each search, the code after the block reports
    // exactly which id failed. For example, a layout missing both tvDelete and tvUsername reports
    // tvDelete, the earlier of the two.
    missingId: {
      id = R.id.callEmergency;
      LinearLayout callEmergency = ViewBindings.findChildViewById(rootView, id);
      if (callEmergency == null) {
        break missingId;
      }

      id = R.id.family_isadmin;
      TextView familyIsadmin = ViewBindings.findChildViewById(rootView, id);
      if (familyIsadmin == null) {
        break missingId;
      }

      id = R.id.family_isinstall;
      TextView familyIsinstall = ViewBindings.findChildViewById(rootView, id);
      if (familyIsinstall == null) {
        break missingId;
      }

      id = R.id.family_ismyself;
      TextView familyIsmyself = ViewBindings.findChildViewById(rootView, id);
      if (familyIsmyself == null) {
        break missingId;
      }

      id = R.id.ll_name_relation;
      LinearLayout llNameRelation = ViewBindings.findChildViewById(rootView, id);
      if (llNameRelation == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvImageName;
      TextView tvImageName = ViewBindings.findChildViewById(rootView, id);
      if (tvImageName == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvRealatioin;
      TextView tvRealatioin = ViewBindings.findChildViewById(rootView, id);
      if (tvRealatioin == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameter order. Since most of the
      // views share the TextView type, a swap would still compile but wire views to the wrong
      // fields.
      return new ItemConnactElderyMessageBinding((LinearLayout) rootView, callEmergency,
          familyIsadmin, familyIsinstall, familyIsmyself, llNameRelation, tvDelete, tvImageName,
          tvPhoneNumber, tvRealatioin, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
