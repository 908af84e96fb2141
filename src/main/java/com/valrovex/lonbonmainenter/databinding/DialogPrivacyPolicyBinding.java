/*
 * Typed access to the privacy-policy dialog's root LinearLayout, a CardView and three TextViews.
 * bind looks up the four children in order and throws a NullPointerException naming the first
 * missing id. inflate builds the layout, adds it to parent only when asked, and binds it.
 */
package com.valrovex.lonbonmainenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.lonbonmainenter.R;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView normalCard;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvExit;

  private DialogPrivacyPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull CardView normalCard, @NonNull TextView tvAgree, @NonNull TextView tvAgreement,
      @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.normalCard = normalCard;
    this.tvAgree = tvAgree;
    this.tvAgreement = tvAgreement;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the view is added below only when attachToParent is true; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names the view that was not found.
    int id;
    // Labeled block: any break skips construction. For example, a missing tv_exit follows three
    // successful lookups and reaches the throw with id equal to R.id.tv_exit.
    missingId: {
      id = R.id.normalCard;
      CardView normalCard = ViewBindings.findChildViewById(rootView, id);
      if (normalCard == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new DialogPrivacyPolicyBinding((LinearLayout) rootView, normalCard, tvAgree,
          tvAgreement, tvExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
