/*
 * Gives typed access to the activity_set_device_time_layout views under a LinearLayout root, with
 * the empty_layout child wrapped in its own EmptyBinding rather than kept as a plain view. Both
 * inflate overloads end in bind, which finds each child by id in a fixed order and throws a
 * NullPointerException naming the first one absent.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivitySetDeviceTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  /**
   * Holds a nested binding: bind finds the empty_layout view and stores what EmptyBinding.bind
   * returns for it.
   */
  @NonNull
  public final EmptyBinding emptyLayout;

  @NonNull
  public final LinearLayout lLcontent;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySetDeviceTimeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave, @NonNull RecyclerView deviceRecyclerView,
      @NonNull EmptyBinding emptyLayout, @NonNull LinearLayout lLcontent,
      @NonNull TextView tipTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.deviceRecyclerView = deviceRecyclerView;
    this.emptyLayout = emptyLayout;
    this.lLcontent = lLcontent;
    this.tipTv = tipTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetDeviceTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetDeviceTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; the addView below does the attaching,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_device_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetDeviceTimeLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.deviceRecyclerView;
      RecyclerView deviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // Fetched as a plain View, since the field stores a binding built from it; it is
      // null-checked before that binding is made.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Runs before lLcontent, tipTv and titleBar are checked; an exception thrown inside
      // EmptyBinding.bind leaves this call directly instead of producing this method's
      // missing-view message.
      EmptyBinding binding_emptyLayout = EmptyBinding.bind(emptyLayout);

      id = R.id.lLcontent;
      LinearLayout lLcontent = ViewBindings.findChildViewById(rootView, id);
      if (lLcontent == null) {
        break missingId;
      }

      id = R.id.tipTv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; the constructor receives the nested binding, not the
      // empty_layout view.
      return new ActivitySetDeviceTimeLayoutBinding((LinearLayout) rootView, btnSave,
          deviceRecyclerView, binding_emptyLayout, lLcontent, tipTv, titleBar);
    }
    // If titleBar alone were absent, id would still hold R.id.titleBar, so the message would end
    // in id/titleBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
