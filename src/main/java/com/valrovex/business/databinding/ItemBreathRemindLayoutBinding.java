/*
 * Wraps the item_breath_remind_layout root, a LinearLayout, and its five required views (image,
 * llLinerLayout, title, tv_content and tvTime) in one holder whose fields do not change. The
 * inflate overloads inflate the layout and pass the result to bind. bind checks the five ids in
 * that order and either builds the binding or throws with the name of the first id it could not
 * find.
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

public final class ItemBreathRemindLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llLinerLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private ItemBreathRemindLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout llLinerLayout, @NonNull TextView title, @NonNull TextView tvContent,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.image = image;
    this.llLinerLayout = llLinerLayout;
    this.title = title;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBreathRemindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBreathRemindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater, so bind receives the inflated root rather
    // than the parent; here the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_breath_remind_layout, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBreathRemindLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Any failed lookup jumps past the constructor call to the error path, with id left at the
    // failing view's id; a missing tv_content, for example, leaves id equal to R.id.tv_content.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.llLinerLayout;
      LinearLayout llLinerLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLinerLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; another root type passes all the lookups and then
      // fails this cast.
      return new ItemBreathRemindLayoutBinding((LinearLayout) rootView, image, llLinerLayout, title,
          tvContent, tvTime);
    }
    // Turns the id left by the failed lookup into its qualified resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
