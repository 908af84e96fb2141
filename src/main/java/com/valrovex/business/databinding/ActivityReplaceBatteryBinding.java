/*
 * Binds the activity_replace_battery layout: a LinearLayout root containing a title bar, a title
 * text, an image, a nested LinearLayout and four JustifyTextView text blocks. inflate produces the
 * tree and bind fetches each of the eight children by id. bind stops at the first missing view and
 * throws a NullPointerException that names it. A binding is built only with all eight views
 * present, so its fields can be used without null checks.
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
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityReplaceBatteryBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot; bind casts the passed root to LinearLayout, so the layout
   * must start with one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final LinearLayout llSosbtn;

  @NonNull
  public final TitleBar titlebar;

  /**
   * The four text blocks are typed as JustifyTextView from the appbase tools package. The layout
   * must declare these ids with that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final JustifyTextView tvDetailOne;

  @NonNull
  public final JustifyTextView tvDetailTwo;

  @NonNull
  public final JustifyTextView tvOne;

  @NonNull
  public final JustifyTextView tvTwo;

  private ActivityReplaceBatteryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardTitle, @NonNull ImageView imageOne, @NonNull LinearLayout llSosbtn,
      @NonNull TitleBar titlebar, @NonNull JustifyTextView tvDetailOne,
      @NonNull JustifyTextView tvDetailTwo, @NonNull JustifyTextView tvOne,
      @NonNull JustifyTextView tvTwo) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.imageOne = imageOne;
    this.llSosbtn = llSosbtn;
    this.titlebar = titlebar;
    this.tvDetailOne = tvDetailOne;
    this.tvDetailTwo = tvDetailTwo;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplaceBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is passed as false so inflation returns the layout root, which bind requires. With
   * attachToParent true the root is then added to parent, which must be non-null.
   */
  @NonNull
  public static ActivityReplaceBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_replace_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters only for reporting: cardTitle is checked first and tvTwo last. With both
   * imageOne and tvOne absent, the error names imageOne.
   */
  @NonNull
  public static ActivityReplaceBatteryBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id holding the first view that was not found.
    int id;
    missingId: {
      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.imageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      // The lookup uses the layout id ll_sosbtn while the field drops the underscore; a missing
      // view is reported under the id's name, not the field's.
      id = R.id.ll_sosbtn;
      LinearLayout llSosbtn = ViewBindings.findChildViewById(rootView, id);
      if (llSosbtn == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tvDetailOne;
      JustifyTextView tvDetailOne = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailOne == null) {
        break missingId;
      }

      id = R.id.tvDetailTwo;
      JustifyTextView tvDetailTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTwo == null) {
        break missingId;
      }

      id = R.id.tvOne;
      JustifyTextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tvTwo;
      JustifyTextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // caller bound a root that is not a LinearLayout.
      return new ActivityReplaceBatteryBinding((LinearLayout) rootView, cardTitle, imageOne,
          llSosbtn, titlebar, tvDetailOne, tvDetailTwo, tvOne, tvTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
