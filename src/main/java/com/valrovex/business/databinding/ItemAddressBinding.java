/*
 * Binds an address-entry layout: a FrameLayout, two images, two LinearLayout rows, an editable
 * detail field and three text views. inflate produces the view tree and passes it to bind. bind
 * resolves the nine children in a fixed order and fails fast with the first missing id.
 * tvAddressDetail is typed as an EditText, so callers can read and change user input through it,
 * while the other text fields are plain TextView.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemAddressBinding implements ViewBinding {
  /**
   * Must be a LinearLayout; bind casts the received root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentTips;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageReplace;

  @NonNull
  public final LinearLayout llAdderssSelect;

  @NonNull
  public final LinearLayout llGps;

  /**
   * Typed as EditText, not TextView, so the view with this id must be an EditText or a subclass
   * for the lookup in bind to yield a usable reference.
   */
  @NonNull
  public final EditText tvAddressDetail;

  @NonNull
  public final TextView tvAddressSelect;

  @NonNull
  public final TextView tvGpsDesc;

  @NonNull
  public final TextView tvGpsForAddress;

  /**
   * Private, so only bind can create a binding, and only after all nine children are confirmed
   * non-null.
   */
  private ItemAddressBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragmentTips,
      @NonNull ImageView imageClose, @NonNull ImageView imageReplace,
      @NonNull LinearLayout llAdderssSelect, @NonNull LinearLayout llGps,
      @NonNull EditText tvAddressDetail, @NonNull TextView tvAddressSelect,
      @NonNull TextView tvGpsDesc, @NonNull TextView tvGpsForAddress) {
    this.rootView = rootView;
    this.fragmentTips = fragmentTips;
    this.imageClose = imageClose;
    this.imageReplace = imageReplace;
    this.llAdderssSelect = llAdderssSelect;
    this.llGps = llGps;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAddressSelect = tvAddressSelect;
    this.tvGpsDesc = tvGpsDesc;
    this.tvGpsForAddress = tvGpsForAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root is inflated detached, without container layout parameters,
   * and the caller must attach it.
   */
  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. A given parent supplies only layout parameters,
    // and adding happens in the next step.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and the detached path bind the same root, so the fields are wired
    // identically.
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // id is reassigned before each lookup, so it always holds the id being checked. For example,
    // if the first five children exist but tv_address_detail does not, the break leaves id as
    // R.id.tv_address_detail, and the last three views are not looked up.
    missingId: {
      id = R.id.fragmentTips;
      FrameLayout fragmentTips = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTips == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imageReplace;
      ImageView imageReplace = ViewBindings.findChildViewById(rootView, id);
      if (imageReplace == null) {
        break missingId;
      }

      id = R.id.ll_adderss_select;
      LinearLayout llAdderssSelect = ViewBindings.findChildViewById(rootView, id);
      if (llAdderssSelect == null) {
        break missingId;
      }

      id = R.id.ll_gps;
      LinearLayout llGps = ViewBindings.findChildViewById(rootView, id);
      if (llGps == null) {
        break missingId;
      }

      id = R.id.tv_address_detail;
      // The lookup result is assigned as an EditText, so this id must refer to an EditText in the
      // layout.
      EditText tvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_address_select;
      TextView tvAddressSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressSelect == null) {
        break missingId;
      }

      id = R.id.tv_gps_desc;
      TextView tvGpsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsDesc == null) {
        break missingId;
      }

      id = R.id.tv_gps_for_address;
      TextView tvGpsForAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsForAddress == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast is the final check.
      return new ItemAddressBinding((LinearLayout) rootView, fragmentTips, imageClose, imageReplace,
          llAdderssSelect, llGps, tvAddressDetail, tvAddressSelect, tvGpsDesc, tvGpsForAddress);
    }
    // The failing id is converted to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
