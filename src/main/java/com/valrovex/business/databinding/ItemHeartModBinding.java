/*
 * Wraps the item_heart_mod layout in typed references: an image, two text views, a JustifyTextView
 * from the app base tools, and the root LinearLayout, which is exposed twice. inflate creates the
 * views and passes them to bind. bind looks up each child in order and either builds the holder or
 * throws a NullPointerException naming the first id it could not find.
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

public final class ItemHeartModBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * The same object as rootView, since bind fills it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout llLinerLayout;

  @NonNull
  public final TextView tvSettingName;

  @NonNull
  public final TextView tvTime;

  /**
   * A JustifyTextView from the app base tools package; the child with id tv_title_desc must be of
   * that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final JustifyTextView tvTitleDesc;

  /**
   * Private, so instances come only from bind after each lookup has succeeded.
   */
  private ItemHeartModBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout llLinerLayout, @NonNull TextView tvSettingName,
      @NonNull TextView tvTime, @NonNull JustifyTextView tvTitleDesc) {
    this.rootView = rootView;
    this.image = image;
    this.llLinerLayout = llLinerLayout;
    this.tvSettingName = tvSettingName;
    this.tvTime = tvTime;
    this.tvTitleDesc = tvTitleDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeartModBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the item root; the manual addView then attaches it when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_heart_mod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartModBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root stands in for this field without a lookup, and the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llLinerLayout = (LinearLayout) rootView;

      id = R.id.tvSettingName;
      TextView tvSettingName = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingName == null) {
        break missingId;
      }

      // tvTime uses a camel-case id while tv_title_desc uses underscores; each lookup must match
      // the layout's id exactly.
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title_desc;
      JustifyTextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      // Both rootView and llLinerLayout receive the root, so either field can be used to reach the
      // item's top view.
      return new ItemHeartModBinding((LinearLayout) rootView, image, llLinerLayout, tvSettingName,
          tvTime, tvTitleDesc);
    }
    // id still holds the failed lookup; for example, if only tvSettingName is absent, the message
    // carries that entry's package:id/tvSettingName name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
