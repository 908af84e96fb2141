/*
 * Binds the basic_dialog_loading layout, a loading indicator with a container, a ProgressBar and a
 * text line below it, to typed fields. inflate creates the tree from that layout and hands its
 * root to bind, which finds the three children by id and passes them to the private constructor.
 * The first child that cannot be found makes bind throw a NullPointerException naming its id, and
 * no binding is returned.
 */
package com.valrovex.configuration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.configuration.R;

public final class BasicDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvBootomDesc;

  private BasicDialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDialog,
      @NonNull ProgressBar progressBar, @NonNull TextView tvBootomDesc) {
    this.rootView = rootView;
    this.llDialog = llDialog;
    this.progressBar = progressBar;
    this.tvBootomDesc = tvBootomDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, the root's layout attributes have no container to apply to and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, so the inflated root is what
    // reaches bind; the parent only shapes its layout parameters.
    View root = inflater.inflate(R.layout.basic_dialog_loading, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicDialogLoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.ll_dialog;
      LinearLayout llDialog = ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      // A lookup is reached only after the previous one found its view, so with ll_dialog absent
      // progressBar is never searched.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_bootom_desc;
      TextView tvBootomDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBootomDesc == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws a ClassCastException if the layout's root
      // has another type.
      return new BasicDialogLoadingBinding((LinearLayout) rootView, llDialog, progressBar,
          tvBootomDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
