/*
 * Binds the three views of the item_dialog_process_list layout, following the same path: inflate
 * builds the tree and bind checks each required child. bind returns an instance only when all
 * three children are present; otherwise it throws, naming the missing id's resource.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

/**
 * All three public fields are final and set once, so a bound instance never changes which views it
 * points to.
 */
public final class ItemDialogProcessListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final RadioButton raConfirm;

  @NonNull
  public final TextView tvRadioDesc;

  private ItemDialogProcessListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAll, @NonNull RadioButton raConfirm, @NonNull TextView tvRadioDesc) {
    this.rootView = rootView;
    this.llAll = llAll;
    this.raConfirm = raConfirm;
    this.tvRadioDesc = tvRadioDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogProcessListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogProcessListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added manually only when attachToParent is true.
    // That case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_process_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogProcessListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Lookups run in the order ll_all, ra_confirm, tv_radio_desc. If ra_confirm is missing, id
    // stays at R.id.ra_confirm and tv_radio_desc is never searched.
    missingId: {
      id = R.id.ll_all;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.ra_confirm;
      RadioButton raConfirm = ViewBindings.findChildViewById(rootView, id);
      if (raConfirm == null) {
        break missingId;
      }

      id = R.id.tv_radio_desc;
      TextView tvRadioDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws before any instance is
      // created.
      return new ItemDialogProcessListBinding((LinearLayout) rootView, llAll, raConfirm,
          tvRadioDesc);
    }
    // Both the lookup of the resource name and the throw use the id from the failed step, so the
    // message always points at the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
