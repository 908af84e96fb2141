/*
 * View binding for the notification record row layout. The inflate methods both go through the
 * three-argument form, which inflates the layout and hands its root to bind. bind looks up each of
 * the four TextViews by id and either builds the binding or throws. The caller then reads the
 * public view fields and uses getRoot as the row view.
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

/**
 * View binding for one notification record row: its title, time, text and the gray detail
 * block that only some notification types show. Every view is required.
 */
public final class ItemNotifactionRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView grayContent;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private ItemNotifactionRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView grayContent, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.grayContent = grayContent;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifactionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifactionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand, because inflating attached would return
    // the parent rather than this layout's root. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_notifaction_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifactionRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so when a break leaves the block, id still names the
    // view that was missing.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.gray_content;
      TextView grayContent = ViewBindings.findChildViewById(rootView, id);
      if (grayContent == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemNotifactionRecordBinding((LinearLayout) rootView, content, grayContent, time,
          title);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
