/*
 * Binds the base dialog layout: a LinearLayout root plus twelve final fields, six TextViews, two
 * ImageViews and four LinearLayouts, one of which is the root again as dialogContainer. inflate
 * sends the tree from R.layout.item_base_dialog into bind. Bind looks up eleven views by id,
 * stopping at the first missing one, and takes dialogContainer straight from the root. Callers
 * therefore get either a fully populated binding or a NullPointerException naming the absent id.
 */
package com.valrovex.configuration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.configuration.R;

/**
 * Dialog Default Basic Layout
 */
public final class ItemBaseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancle;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Refers to the same object as rootView, since bind assigns the root itself here; changes made
   * through either field affect one view.
   */
  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final ImageView imgTitleIcon;

  @NonNull
  public final ImageView imgTrackClosed;

  @NonNull
  public final LinearLayout llDoubleMenu;

  @NonNull
  public final LinearLayout llMainTitle;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTwo;

  @NonNull
  public final TextView tvSpannaable;

  @NonNull
  public final TextView tvTitle;

  private ItemBaseDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancle,
      @NonNull TextView btnConfirm, @NonNull LinearLayout dialogContainer,
      @NonNull ImageView imgTitleIcon, @NonNull ImageView imgTrackClosed,
      @NonNull LinearLayout llDoubleMenu, @NonNull LinearLayout llMainTitle,
      @NonNull LinearLayout llTitle, @NonNull TextView tvContent, @NonNull TextView tvContentTwo,
      @NonNull TextView tvSpannaable, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnConfirm = btnConfirm;
    this.dialogContainer = dialogContainer;
    this.imgTitleIcon = imgTitleIcon;
    this.imgTrackClosed = imgTrackClosed;
    this.llDoubleMenu = llDoubleMenu;
    this.llMainTitle = llMainTitle;
    this.llTitle = llTitle;
    this.tvContent = tvContent;
    this.tvContentTwo = tvContentTwo;
    this.tvSpannaable = tvSpannaable;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root typed as LinearLayout; it is the same object as dialogContainer.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; bind needs that
    // root, not the parent.
    View root = inflater.inflate(R.layout.item_base_dialog, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search, so a break leaves it naming the missing view; views are
    // checked in the order listed, so btn_cancle is reported ahead of any later absent id.
    missingId: {
      id = R.id.btn_cancle;
      TextView btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The container is the root view itself, so it is taken by a cast instead of an id search.
      // This cast runs after the two button lookups but before the rest, so a root that is not a
      // LinearLayout throws ClassCastException even if later views are missing.
      LinearLayout dialogContainer = (LinearLayout) rootView;

      id = R.id.img_title_icon;
      ImageView imgTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleIcon == null) {
        break missingId;
      }

      id = R.id.img_track_closed;
      ImageView imgTrackClosed = ViewBindings.findChildViewById(rootView, id);
      if (imgTrackClosed == null) {
        break missingId;
      }

      id = R.id.ll_doubleMenu;
      LinearLayout llDoubleMenu = ViewBindings.findChildViewById(rootView, id);
      if (llDoubleMenu == null) {
        break missingId;
      }

      id = R.id.ll_main_title;
      LinearLayout llMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMainTitle == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_two;
      TextView tvContentTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTwo == null) {
        break missingId;
      }

      id = R.id.tv_spannaable;
      TextView tvSpannaable = ViewBindings.findChildViewById(rootView, id);
      if (tvSpannaable == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail here, because the cast for dialogContainer
      // has already succeeded.
      return new ItemBaseDialogBinding((LinearLayout) rootView, btnCancle, btnConfirm,
          dialogContainer, imgTitleIcon, imgTrackClosed, llDoubleMenu, llMainTitle, llTitle,
          tvContent, tvContentTwo, tvSpannaable, tvTitle);
    }
    // Converts the remembered id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
