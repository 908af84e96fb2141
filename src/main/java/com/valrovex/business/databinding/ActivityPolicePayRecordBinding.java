/*
 * Binds the activity_police_pay_record layout, a LinearLayout containing a title bar and an
 * XRecyclerView list. inflate builds the tree and passes its root to bind. bind finds both
 * children by id and throws a NullPointerException naming the first one absent; otherwise every
 * field of the returned binding is non-null.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityPolicePayRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final XRecyclerView xRecycleView;

  private ActivityPolicePayRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull XRecyclerView xRecycleView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.xRecycleView = xRecycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicePayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicePayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout's LinearLayout comes back rather than parent. Attaching is
    // done by hand below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_police_pay_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicePayRecordBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id holding the first view that was not found.
    int id;
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.xRecycleView;
      XRecyclerView xRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (xRecycleView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException even when both children were found.
      return new ActivityPolicePayRecordBinding((LinearLayout) rootView, titleBar, xRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
