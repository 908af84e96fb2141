/*
 * Binds one item_follow_choose_old card, rooted at a CardView, to its three named children: two
 * TextViews and a RadioButton. inflate builds the tree and calls bind. bind resolves elderName,
 * rdChoose and tvProjectName in that order and throws on the first one absent; otherwise it builds
 * the binding through the private constructor.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemFollowChooseOldBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView elderName;

  @NonNull
  public final RadioButton rdChoose;

  @NonNull
  public final TextView tvProjectName;

  /**
   * Private; bind supplies all four views after checking that the three children are non-null.
   */
  private ItemFollowChooseOldBinding(@NonNull CardView rootView, @NonNull TextView elderName,
      @NonNull RadioButton rdChoose, @NonNull TextView tvProjectName) {
    this.rootView = rootView;
    this.elderName = elderName;
    this.rdChoose = rdChoose;
    this.tvProjectName = tvProjectName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowChooseOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false for attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowChooseOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the CardView itself; the optional attach is done
    // just below.
    View root = inflater.inflate(R.layout.item_follow_choose_old, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowChooseOldBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.elderName;
      TextView elderName = ViewBindings.findChildViewById(rootView, id);
      if (elderName == null) {
        break missingId;
      }

      id = R.id.rdChoose;
      // If elderName was found but rdChoose was not, id now equals R.id.rdChoose, so the exception
      // names rdChoose and tvProjectName is never searched.
      RadioButton rdChoose = ViewBindings.findChildViewById(rootView, id);
      if (rdChoose == null) {
        break missingId;
      }

      id = R.id.tvProjectName;
      TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new ItemFollowChooseOldBinding((CardView) rootView, elderName, rdChoose,
          tvProjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
