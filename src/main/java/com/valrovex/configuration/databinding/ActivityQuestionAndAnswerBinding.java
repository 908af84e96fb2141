/*
 * Binds the activity_question_and_answer layout to typed view fields. inflate creates the tree
 * from that layout and passes its root to bind, which checks six child views by resource id and
 * builds the binding through the private constructor. The root itself is exposed as
 * activityFeedBack alongside the private rootView, so both refer to one LinearLayout. A missing
 * child stops bind with a NullPointerException naming the first id in lookup order that was not
 * found.
 */
package com.valrovex.configuration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.configuration.R;

public final class ActivityQuestionAndAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityFeedBack;

  @NonNull
  public final Button btDisagree;

  @NonNull
  public final Button btagree;

  @NonNull
  public final LinearLayout groupLayout;

  @NonNull
  public final ProgressBar processBar;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final LinearLayout webviewContainer;

  private ActivityQuestionAndAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityFeedBack, @NonNull Button btDisagree, @NonNull Button btagree,
      @NonNull LinearLayout groupLayout, @NonNull ProgressBar processBar,
      @NonNull TitleBar titlebar, @NonNull LinearLayout webviewContainer) {
    this.rootView = rootView;
    this.activityFeedBack = activityFeedBack;
    this.btDisagree = btDisagree;
    this.btagree = btagree;
    this.groupLayout = groupLayout;
    this.processBar = processBar;
    this.titlebar = titlebar;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionAndAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached, and its layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionAndAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies context for the root's layout parameters here; adding to it happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_question_and_answer, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionAndAnswerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The root view is used directly as activityFeedBack, so it is never searched for and can
      // never be the id reported as missing.
      LinearLayout activityFeedBack = (LinearLayout) rootView;

      // Each id is stored before its lookup so that a break leaves the failing id in place for the
      // message.
      id = R.id.btDisagree;
      Button btDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btDisagree == null) {
        break missingId;
      }

      id = R.id.btagree;
      Button btagree = ViewBindings.findChildViewById(rootView, id);
      if (btagree == null) {
        break missingId;
      }

      id = R.id.groupLayout;
      LinearLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.processBar;
      ProgressBar processBar = ViewBindings.findChildViewById(rootView, id);
      if (processBar == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.webviewContainer;
      LinearLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // rootView appears twice, once as the private root and once as activityFeedBack; both casts
      // need the root to be a LinearLayout.
      return new ActivityQuestionAndAnswerBinding((LinearLayout) rootView, activityFeedBack,
          btDisagree, btagree, groupLayout, processBar, titlebar, webviewContainer);
    }
    // Only reached by a break, so a binding is never returned with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
