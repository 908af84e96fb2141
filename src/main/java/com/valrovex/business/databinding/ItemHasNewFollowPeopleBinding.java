/*
 * Wraps the item_has_new_follow_people layout so callers reach its image, its three text views and
 * its root LinearLayout through typed fields instead of repeated id lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind can also be called on a view inflated
 * elsewhere. bind resolves each child in a fixed order and builds the holder only when all of them
 * are present; otherwise it throws a NullPointerException naming the first absent id.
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

public final class ItemHasNewFollowPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llLinerLayout;

  @NonNull
  public final TextView tvFollowDesc;

  @NonNull
  public final TextView tvFollowTitle;

  @NonNull
  public final TextView tvTime;

  private ItemHasNewFollowPeopleBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout llLinerLayout, @NonNull TextView tvFollowDesc,
      @NonNull TextView tvFollowTitle, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.image = image;
    this.llLinerLayout = llLinerLayout;
    this.tvFollowDesc = tvFollowDesc;
    this.tvFollowTitle = tvFollowTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHasNewFollowPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into layout params for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHasNewFollowPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the item root rather than the parent, while still
    // letting parent supply layout params. The root is then added by hand when attachToParent is
    // true; a null parent in that case makes addView throw.
    View root = inflater.inflate(R.layout.item_has_new_follow_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHasNewFollowPeopleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // No lookup is needed here; the root itself fills this field, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llLinerLayout = (LinearLayout) rootView;

      id = R.id.tv_follow_desc;
      TextView tvFollowDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowDesc == null) {
        break missingId;
      }

      id = R.id.tv_follow_title;
      TextView tvFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemHasNewFollowPeopleBinding((LinearLayout) rootView, image, llLinerLayout,
          tvFollowDesc, tvFollowTitle, tvTime);
    }
    // id still holds the failed lookup's value. For example, if only tv_follow_title is absent,
    // the block exits right after that assignment and getResourceName yields its
    // package:id/tv_follow_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
