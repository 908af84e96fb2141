/*
 * Binds the popuwindow_choose_time layout, whose LinearLayout root holds four text views, with one
 * final field for each. inflate creates the views and then calls bind. bind resolves time18,
 * timeFour, timeOne and timeTwo in that order and throws on the first one that is absent.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class PopuwindowChooseTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView time18;

  @NonNull
  public final TextView timeFour;

  @NonNull
  public final TextView timeOne;

  @NonNull
  public final TextView timeTwo;

  private PopuwindowChooseTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView time18,
      @NonNull TextView timeFour, @NonNull TextView timeOne, @NonNull TextView timeTwo) {
    this.rootView = rootView;
    this.time18 = time18;
    this.timeFour = timeFour;
    this.timeOne = timeOne;
    this.timeTwo = timeTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuwindowChooseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no layout parameters from a container, leaving placement to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuwindowChooseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attachToParent set to true then adds the root once
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.popuwindow_choose_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuwindowChooseTimeBinding bind(@NonNull View rootView) {
    // The first missing child breaks out, leaving its id for the error below.
    int id;
    missingId: {
      // time18 is looked up first, so when it and timeOne are both absent the message names
      // time18.
      id = R.id.time18;
      TextView time18 = ViewBindings.findChildViewById(rootView, id);
      if (time18 == null) {
        break missingId;
      }

      id = R.id.timeFour;
      TextView timeFour = ViewBindings.findChildViewById(rootView, id);
      if (timeFour == null) {
        break missingId;
      }

      id = R.id.timeOne;
      TextView timeOne = ViewBindings.findChildViewById(rootView, id);
      if (timeOne == null) {
        break missingId;
      }

      id = R.id.timeTwo;
      TextView timeTwo = ViewBindings.findChildViewById(rootView, id);
      if (timeTwo == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new PopuwindowChooseTimeBinding((LinearLayout) rootView, time18, timeFour, timeOne,
          timeTwo);
    }
    // The id left by the failed lookup is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
