/*
 * Exposes the views of the item_base_toast layout as final fields: a LinearLayout root holding two
 * more LinearLayouts, a ProgressBar and two TextViews. inflate builds the tree, and bind finds
 * each of the five descendants by id, throwing with the missing id's name at the first gap. The
 * constructor is reached only when all five are present.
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

/**
 * Toast
 */
public final class ItemBaseToastBinding implements ViewBinding {
  /**
   * The same view bind received; llAll is found by a child search, which does not match the root,
   * so it is a separate view nested under this one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llProgeress;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTitle;

  private ItemBaseToastBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAll,
      @NonNull LinearLayout llProgeress, @NonNull ProgressBar progressBar1,
      @NonNull TextView tvSecond, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llAll = llAll;
    this.llProgeress = llProgeress;
    this.progressBar1 = progressBar1;
    this.tvSecond = tvSecond;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, which bind
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.item_base_toast, parent, false);
    // addView on a null parent throws, so attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseToastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is llAll, ll_progeress, progressBar1, tvSecond, tvTitle; id keeps the one being
    // searched, so the first missing view in that order is the one named in the exception.
    missingId: {
      id = R.id.llAll;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.ll_progeress;
      LinearLayout llProgeress = ViewBindings.findChildViewById(rootView, id);
      if (llProgeress == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemBaseToastBinding((LinearLayout) rootView, llAll, llProgeress, progressBar1,
          tvSecond, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
