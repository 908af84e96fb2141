/*
 * Binds the item_define_word_click_layout layout, whose root is an EasySwipeMenuLayout, and
 * exposes a check box, a ConstraintLayout, four text views and a plain View. Both inflate
 * overloads hand the inflated root to bind. bind checks every child in a fixed order and reports
 * the first missing one by name. The swipe menu itself is not looked up, because it is the root.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;
import com.valrovex.business.ui.install.view.EasySwipeMenuLayout;

public final class ItemDefineWordClickLayoutBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final CheckBox checkOption;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView defineWordTv;

  @NonNull
  public final TextView deleteBtn;

  /**
   * Always the same object as rootView, since bind takes it directly from the view being bound.
   */
  @NonNull
  public final EasySwipeMenuLayout easySwipMenu;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvXq;

  /**
   * Private so the only route to an instance is bind, after all lookups have succeeded.
   */
  private ItemDefineWordClickLayoutBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull CheckBox checkOption, @NonNull ConstraintLayout content,
      @NonNull TextView defineWordTv, @NonNull TextView deleteBtn,
      @NonNull EasySwipeMenuLayout easySwipMenu, @NonNull View line1, @NonNull TextView timeTv,
      @NonNull TextView tvXq) {
    this.rootView = rootView;
    this.checkOption = checkOption;
    this.content = content;
    this.defineWordTv = defineWordTv;
    this.deleteBtn = deleteBtn;
    this.easySwipMenu = easySwipMenu;
    this.line1 = line1;
    this.timeTv = timeTv;
    this.tvXq = tvXq;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefineWordClickLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefineWordClickLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the EasySwipeMenuLayout root that bind
    // expects. The addView below handles attaching, and parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_define_word_click_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefineWordClickLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here with id still set to the view it was looking for. If checkOption
    // and content are found but defineWordTv is not, the thrown message names defineWordTv.
    missingId: {
      id = R.id.checkOption;
      CheckBox checkOption = ViewBindings.findChildViewById(rootView, id);
      if (checkOption == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.defineWordTv;
      TextView defineWordTv = ViewBindings.findChildViewById(rootView, id);
      if (defineWordTv == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      // findChildViewById only searches beneath the view it is given, so the root cannot be found
      // that way and is cast instead. This step cannot return null and leaves id unchanged; a root
      // that is not an EasySwipeMenuLayout throws ClassCastException here.
      EasySwipeMenuLayout easySwipMenu = (EasySwipeMenuLayout) rootView;

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tvXq;
      TextView tvXq = ViewBindings.findChildViewById(rootView, id);
      if (tvXq == null) {
        break missingId;
      }

      return new ItemDefineWordClickLayoutBinding((EasySwipeMenuLayout) rootView, checkOption,
          content, defineWordTv, deleteBtn, easySwipMenu, line1, timeTv, tvXq);
    }
    // Only runs after a break. It looks up the name of whichever id was tried last, so the message
    // points to the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
