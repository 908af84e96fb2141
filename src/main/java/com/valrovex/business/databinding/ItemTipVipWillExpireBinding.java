/*
 * Binds the item_tip_vip_will_expire layout to typed, non-null fields: one ImageView, one plain
 * View, fourteen TextViews and the LinearLayout root. The inflate methods create the view tree and
 * pass it to bind. bind then finds sixteen children by id in a fixed order, throws an exception
 * that names the first id it cannot find, and otherwise passes every view to the private
 * constructor. llLinerLayout comes from no lookup at all; it is the root cast to LinearLayout, so
 * it and getRoot() return the same object.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemTipVipWillExpireBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView jumpPayment;

  /**
   * Typed only as View, so any widget class under this id satisfies the binding, and callers that
   * need more than View methods must cast it themselves.
   */
  @NonNull
  public final View line;

  /**
   * The same object as rootView, not a separate child, so a change made through either reference
   * affects one view.
   */
  @NonNull
  public final LinearLayout llLinerLayout;

  @NonNull
  public final TextView tvContentHeader;

  @NonNull
  public final TextView tvNumber1;

  @NonNull
  public final TextView tvNumber1Content;

  @NonNull
  public final TextView tvNumber2;

  @NonNull
  public final TextView tvNumber2Content;

  @NonNull
  public final TextView tvNumber3;

  @NonNull
  public final TextView tvNumber3Content;

  @NonNull
  public final TextView tvNumber4;

  @NonNull
  public final TextView tvNumber4Content;

  @NonNull
  public final TextView tvNumber5;

  @NonNull
  public final TextView tvNumber5Content;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleDesc;

  /**
   * bind passes the root twice, first as rootView and again as llLinerLayout.
   */
  private ItemTipVipWillExpireBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView jumpPayment, @NonNull View line, @NonNull LinearLayout llLinerLayout,
      @NonNull TextView tvContentHeader, @NonNull TextView tvNumber1,
      @NonNull TextView tvNumber1Content, @NonNull TextView tvNumber2,
      @NonNull TextView tvNumber2Content, @NonNull TextView tvNumber3,
      @NonNull TextView tvNumber3Content, @NonNull TextView tvNumber4,
      @NonNull TextView tvNumber4Content, @NonNull TextView tvNumber5,
      @NonNull TextView tvNumber5Content, @NonNull TextView tvTime, @NonNull TextView tvTitleDesc) {
    this.rootView = rootView;
    this.image = image;
    this.jumpPayment = jumpPayment;
    this.line = line;
    this.llLinerLayout = llLinerLayout;
    this.tvContentHeader = tvContentHeader;
    this.tvNumber1 = tvNumber1;
    this.tvNumber1Content = tvNumber1Content;
    this.tvNumber2 = tvNumber2;
    this.tvNumber2Content = tvNumber2Content;
    this.tvNumber3 = tvNumber3;
    this.tvNumber3Content = tvNumber3Content;
    this.tvNumber4 = tvNumber4;
    this.tvNumber4Content = tvNumber4Content;
    this.tvNumber5 = tvNumber5;
    this.tvNumber5Content = tvNumber5Content;
    this.tvTime = tvTime;
    this.tvTitleDesc = tvTitleDesc;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipVipWillExpireBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipVipWillExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so inflate returns the layout root itself; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_tip_vip_will_expire, parent, false);
    // addView is called on parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipVipWillExpireBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, and id then still holds the id that failed.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.jump_payment;
      TextView jumpPayment = ViewBindings.findChildViewById(rootView, id);
      if (jumpPayment == null) {
        break missingId;
      }

      id = R.id.line;
      // Looked up as plain View, so unlike the typed lookups this one cannot fail on a class
      // mismatch.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id, because findChildViewById searches only
      // descendants; this step has no null check and leaves id unchanged.
      LinearLayout llLinerLayout = (LinearLayout) rootView;

      id = R.id.tv_content_header;
      TextView tvContentHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvContentHeader == null) {
        break missingId;
      }

      // Each numbered view is checked before its content view, so if only tv_number3_content is
      // absent, tv_number1 through tv_number3 pass and the error names tv_number3_content.
      id = R.id.tv_number1;
      TextView tvNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_number1_content;
      TextView tvNumber1Content = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber1Content == null) {
        break missingId;
      }

      id = R.id.tv_number2;
      TextView tvNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_number2_content;
      TextView tvNumber2Content = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber2Content == null) {
        break missingId;
      }

      id = R.id.tv_number3;
      TextView tvNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber3 == null) {
        break missingId;
      }

      id = R.id.tv_number3_content;
      TextView tvNumber3Content = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber3Content == null) {
        break missingId;
      }

      id = R.id.tv_number4;
      TextView tvNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber4 == null) {
        break missingId;
      }

      id = R.id.tv_number4_content;
      TextView tvNumber4Content = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber4Content == null) {
        break missingId;
      }

      id = R.id.tv_number5;
      TextView tvNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber5 == null) {
        break missingId;
      }

      id = R.id.tv_number5_content;
      TextView tvNumber5Content = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber5Content == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title_desc;
      TextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root is cast again here for the
      // rootView argument.
      return new ItemTipVipWillExpireBinding((LinearLayout) rootView, image, jumpPayment, line,
          llLinerLayout, tvContentHeader, tvNumber1, tvNumber1Content, tvNumber2, tvNumber2Content,
          tvNumber3, tvNumber3Content, tvNumber4, tvNumber4Content, tvNumber5, tvNumber5Content,
          tvTime, tvTitleDesc);
    }
    // The resource name of the failed id makes the message point at the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
