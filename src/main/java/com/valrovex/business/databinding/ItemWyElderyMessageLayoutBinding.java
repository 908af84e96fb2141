/*
 * Binds the item_wy_eldery_message_layout layout, a LinearLayout root with an ImageView, a plain
 * View and three TextViews. Both inflate overloads pass the inflated root to bind. bind looks up
 * the five children in order, builds the binding when all exist, and otherwise throws with the
 * name of the first one missing. Callers can rely on every public field being non-null, because
 * the private constructor is reached only after those checks.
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

public final class ItemWyElderyMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Held as a plain View, since bind looks it up without a more specific widget type.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvRealatioin;

  @NonNull
  public final TextView tvUsername;

  /**
   * Reached only from bind, so all five children arrive already checked non-null.
   */
  private ItemWyElderyMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImage, @NonNull View line, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvRealatioin, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.line = line;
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
  public static ItemWyElderyMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not applied against a
    // container and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWyElderyMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item root because it is told not to attach; the addView below
    // attaches it when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_wy_eldery_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWyElderyMessageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run ivImage, line, tvPhoneNumber, tvRealatioin, tvUsername. If the first three are
    // found but tvRealatioin is not, the break leaves id at R.id.tvRealatioin and tvUsername is
    // never searched for.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.line;
      // Works for any View subtype because the result is only stored as View; the only check is
      // for null.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      // All five lookups succeeded. The cast throws ClassCastException if the bound root is not a
      // LinearLayout.
      return new ItemWyElderyMessageLayoutBinding((LinearLayout) rootView, ivImage, line,
          tvPhoneNumber, tvRealatioin, tvUsername);
    }
    // Resolves the last id tried into its resource name, so the message names the child that
    // stopped binding rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
