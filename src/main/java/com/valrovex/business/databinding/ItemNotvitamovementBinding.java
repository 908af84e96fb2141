/*
 * Wraps one inflated item_notvitamovement row so its three TextViews can be reached as fields.
 * inflate creates the view tree, attaches it to the parent if asked, and hands it to bind. bind
 * resolves title, tv_content and tvTime under that root, or throws a NullPointerException naming
 * the first id it could not find. The binding stores only references to views that already exist,
 * so it holds no other state.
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
 * View binding for one "no vital movement" alarm row. Every view is required.
 */
public final class ItemNotvitamovementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  private ItemNotvitamovementBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView tvContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.title = title;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotvitamovementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotvitamovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so that inflate returns the row root
    // and not the parent. This matters because bind casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.item_notvitamovement, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent has to be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotvitamovementBinding bind(@NonNull View rootView) {
    // This variable is declared before the labeled block so that it is still in scope after a
    // break, when the message needs the id that failed.
    int id;
    // Lookups run in field order. The first view that is missing stops the search, and the
    // exception reports its resource name.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemNotvitamovementBinding((LinearLayout) rootView, title, tvContent, tvTime);
    }
    // The numeric id is turned into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
