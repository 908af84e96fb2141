/*
 * Binds the activity_feed_back layout: a LinearLayout root plus eight looked-up children, among
 * them a commit button, an EditText, a RecyclerView, a SubscriptView and a title bar. inflate
 * builds the tree and hands its root to bind. bind checks each child in turn and either returns a
 * full holder or throws naming the first missing id. The root is exposed twice, through getRoot
 * and through the activityFeedBack field.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.business.base.view.SubscriptView;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; bind assigns it from the root rather than looking it
   * up.
   */
  @NonNull
  public final LinearLayout activityFeedBack;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final FrameLayout fragmentMySuggest;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SubscriptView subscripView;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final EditText tvfeedbackdesc;

  private ActivityFeedBackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityFeedBack, @NonNull Button btnCommit,
      @NonNull FrameLayout fragmentMySuggest, @NonNull RecyclerView recycleView,
      @NonNull SubscriptView subscripView, @NonNull TextView textView22,
      @NonNull TitleBar titlebar, @NonNull TextView tvCount, @NonNull EditText tvfeedbackdesc) {
    this.rootView = rootView;
    this.activityFeedBack = activityFeedBack;
    this.btnCommit = btnCommit;
    this.fragmentMySuggest = fragmentMySuggest;
    this.recycleView = recycleView;
    this.subscripView = subscripView;
    this.textView22 = textView22;
    this.titlebar = titlebar;
    this.tvCount = tvCount;
    this.tvfeedbackdesc = tvfeedbackdesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the new root, not parent. addView then attaches
    // it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves its id in "id".
    int id;
    missingId: {
      // Taken from the root itself, because findChildViewById checks only descendants and would
      // never return the root. This cast comes before any lookup, so a root that is not a
      // LinearLayout throws ClassCastException before any id is checked.
      LinearLayout activityFeedBack = (LinearLayout) rootView;

      id = R.id.btnCommit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.fragmentMySuggest;
      FrameLayout fragmentMySuggest = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMySuggest == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.subscripView;
      SubscriptView subscripView = ViewBindings.findChildViewById(rootView, id);
      if (subscripView == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The layout id is tv_count while the field is tvCount. A failure message shows the layout's
      // spelling.
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvfeedbackdesc;
      EditText tvfeedbackdesc = ViewBindings.findChildViewById(rootView, id);
      if (tvfeedbackdesc == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as activityFeedBack, so getRoot() and
      // activityFeedBack are always the same view.
      return new ActivityFeedBackBinding((LinearLayout) rootView, activityFeedBack, btnCommit,
          fragmentMySuggest, recycleView, subscripView, textView22, titlebar, tvCount, tvfeedbackdesc);
    }
    // If, say, btnCommit and tvfeedbackdesc are both absent, only btnCommit is reported, since the
    // lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
