/*
 * Binds the dialog_hint layout, which holds yes_btn and no_btn texts, a divider and three separate
 * sections: a single text, a two-line text, and a two-part title with content. inflate builds the
 * view tree and calls bind, which looks up all ten children by ID and either constructs the
 * binding or throws. Every section's views are required, so a layout that omits any one of them
 * cannot be bound even if a caller uses only one section.
 */
package com.valrovex.nb_dfu_update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.nb_dfu_update.R;

/**
 * A view binding class for the layout file R.layout.dialog_hint.
 */
@SuppressWarnings("unused")
public final class DialogHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view type with the divide ID is accepted without a cast.
   */
  @NonNull
  public final View divide;

  @NonNull
  public final TextView noBtn;

  @NonNull
  public final LinearLayout singleLayout;

  @NonNull
  public final TextView singleText;

  @NonNull
  public final LinearLayout twoLineLayout;

  @NonNull
  public final TextView twoLineText;

  @NonNull
  public final TextView twoPartContent;

  @NonNull
  public final LinearLayout twoPartLayout;

  @NonNull
  public final TextView twoPartTitle;

  @NonNull
  public final TextView yesBtn;

  private DialogHintBinding(@NonNull LinearLayout rootView, @NonNull View divide,
      @NonNull TextView noBtn, @NonNull LinearLayout singleLayout, @NonNull TextView singleText,
      @NonNull LinearLayout twoLineLayout, @NonNull TextView twoLineText,
      @NonNull TextView twoPartContent, @NonNull LinearLayout twoPartLayout,
      @NonNull TextView twoPartTitle, @NonNull TextView yesBtn) {
    this.rootView = rootView;
    this.divide = divide;
    this.noBtn = noBtn;
    this.singleLayout = singleLayout;
    this.singleText = singleText;
    this.twoLineLayout = twoLineLayout;
    this.twoLineText = twoLineText;
    this.twoPartContent = twoPartContent;
    this.twoPartLayout = twoPartLayout;
    this.twoPartTitle = twoPartTitle;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false returns the layout root rather than parent. The root is added only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHintBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in a fixed order, divide first and yes_btn last, and stop at the first
    // failure. If single_text and yes_btn were both absent, the break happens at single_text and
    // only that name is reported.
    missingId: {
      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.no_btn;
      TextView noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.single_layout;
      LinearLayout singleLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleLayout == null) {
        break missingId;
      }

      id = R.id.single_text;
      TextView singleText = ViewBindings.findChildViewById(rootView, id);
      if (singleText == null) {
        break missingId;
      }

      id = R.id.two_line_layout;
      LinearLayout twoLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoLineLayout == null) {
        break missingId;
      }

      id = R.id.two_line_text;
      TextView twoLineText = ViewBindings.findChildViewById(rootView, id);
      if (twoLineText == null) {
        break missingId;
      }

      id = R.id.two_part_content;
      TextView twoPartContent = ViewBindings.findChildViewById(rootView, id);
      if (twoPartContent == null) {
        break missingId;
      }

      id = R.id.two_part_layout;
      LinearLayout twoPartLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoPartLayout == null) {
        break missingId;
      }

      id = R.id.two_part_title;
      TextView twoPartTitle = ViewBindings.findChildViewById(rootView, id);
      if (twoPartTitle == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      TextView yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // All ten views exist at this point; the root cast requires the top view to be a
      // LinearLayout.
      return new DialogHintBinding((LinearLayout) rootView, divide, noBtn, singleLayout, singleText,
          twoLineLayout, twoLineText, twoPartContent, twoPartLayout, twoPartTitle, yesBtn);
    }
    // id holds the value of the failed lookup, and getResourceName turns it into the
    // package-qualified name shown in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
