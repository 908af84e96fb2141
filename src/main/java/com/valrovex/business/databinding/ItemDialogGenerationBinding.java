/*
 * Binds item_dialog_generation: a LinearLayout root with two page images, a RecyclerView, a title
 * and a cancel text view. The inflate overloads inflate the layout and optionally attach it before
 * calling bind. bind resolves the five children by id and returns a binding only when all are
 * present; otherwise it throws a NullPointerException naming the first missing id. It looks up the
 * next_page, pre_page, recycleView and tvCancle ids that ItemDialogFindelderBinding also uses.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemDialogGenerationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nextPage;

  @NonNull
  public final ImageView prePage;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancle;

  /**
   * Private; bind is the only caller, after all five lookups have succeeded.
   */
  private ItemDialogGenerationBinding(@NonNull LinearLayout rootView, @NonNull ImageView nextPage,
      @NonNull ImageView prePage, @NonNull RecyclerView recycleView, @NonNull TextView title,
      @NonNull TextView tvCancle) {
    this.rootView = rootView;
    this.nextPage = nextPage;
    this.prePage = prePage;
    this.recycleView = recycleView;
    this.title = title;
    this.tvCancle = tvCancle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogGenerationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogGenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false; a given parent only shapes layout params, and addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_generation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogGenerationBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, with id left holding that view's id for the message.
    missingId: {
      id = R.id.next_page;
      ImageView nextPage = ViewBindings.findChildViewById(rootView, id);
      if (nextPage == null) {
        break missingId;
      }

      id = R.id.pre_page;
      ImageView prePage = ViewBindings.findChildViewById(rootView, id);
      if (prePage == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // Checked after the RecyclerView, so a layout missing both recycleView and title reports
      // recycleView.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all five children are found.
      return new ItemDialogGenerationBinding((LinearLayout) rootView, nextPage, prePage,
          recycleView, title, tvCancle);
    }
    // The message names the id as package:id/entry, for example com.valrovex.business:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
