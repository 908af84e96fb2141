/*
 * Binds the item_center_vip_will_expire layout, a LinearLayout root whose five required children
 * are three text views, a JustifyTextView and an image view. inflate creates the root from the
 * layout, may add it to a parent, then hands it to bind. bind looks each child up by id and either
 * returns a wrapper holding all of them or throws a NullPointerException naming the first one it
 * could not find.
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

import com.valrovex.appbase.tools.view.JustifyTextView;
import com.valrovex.business.R;

public final class ItemCenterVipWillExpireBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clickText;

  @NonNull
  public final JustifyTextView contentText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView titleContent;

  private ItemCenterVipWillExpireBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clickText, @NonNull JustifyTextView contentText, @NonNull ImageView image,
      @NonNull TextView time, @NonNull TextView titleContent) {
    this.rootView = rootView;
    this.clickText = clickText;
    this.contentText = contentText;
    this.image = image;
    this.time = time;
    this.titleContent = titleContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCenterVipWillExpireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCenterVipWillExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_center_vip_will_expire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCenterVipWillExpireBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order click_text, content_text, image, time, title_content. id is set
    // before each search, so when the layout lacks several of them the error names the earliest in
    // this order.
    missingId: {
      id = R.id.click_text;
      TextView clickText = ViewBindings.findChildViewById(rootView, id);
      if (clickText == null) {
        break missingId;
      }

      id = R.id.content_text;
      // findChildViewById is generic, so the view at content_text is cast to JustifyTextView on
      // assignment. A different view class there fails with a ClassCastException rather than the
      // missing-view error.
      JustifyTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title_content;
      TextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the root passed to bind to
      // be a LinearLayout.
      return new ItemCenterVipWillExpireBinding((LinearLayout) rootView, clickText, contentText,
          image, time, titleContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
