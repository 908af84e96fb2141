/*
 * Wraps one inflated dialog layout and exposes its thirteen named descendant views as final
 * fields: seven TextViews, two ImageViews and four LinearLayouts. Callers can then use them
 * without repeated findViewById calls or casts. The two inflate overloads build the view tree from
 * R.layout.gloual_dialog_confirm and pass its root to bind, which also accepts a root inflated
 * elsewhere. Bind searches for each view by id in a fixed order and stops at the first one that is
 * absent, throwing with that id's resource name; otherwise it hands every view to the private
 * constructor, so no field of a built instance is null.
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
 * 弹窗提示
 */
public final class GloualDialogConfirmBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind casts the given root to LinearLayout before it is
   * stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final so callers can set listeners and text directly on these views; each is
   * non-null because bind throws instead of building a binding with a gap.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnSingleConfirm;

  @NonNull
  public final TextView gloualDialogCancelBut;

  @NonNull
  public final ImageView imgTitleIcon;

  @NonNull
  public final ImageView imgTrackClosed;

  @NonNull
  public final LinearLayout llDoubleMenu;

  @NonNull
  public final LinearLayout llMainTitle;

  @NonNull
  public final LinearLayout llSingleMenu;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTwo;

  @NonNull
  public final TextView tvTitleMain;

  @NonNull
  public final TextView tvTitleSub;

  /**
   * Private, so bind is the only way to get an instance and every argument has already passed its
   * null check.
   */
  private GloualDialogConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView btnSingleConfirm, @NonNull TextView gloualDialogCancelBut,
      @NonNull ImageView imgTitleIcon, @NonNull ImageView imgTrackClosed,
      @NonNull LinearLayout llDoubleMenu, @NonNull LinearLayout llMainTitle,
      @NonNull LinearLayout llSingleMenu, @NonNull LinearLayout llTitle,
      @NonNull TextView tvContent, @NonNull TextView tvContentTwo, @NonNull TextView tvTitleMain,
      @NonNull TextView tvTitleSub) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnSingleConfirm = btnSingleConfirm;
    this.gloualDialogCancelBut = gloualDialogCancelBut;
    this.imgTitleIcon = imgTitleIcon;
    this.imgTrackClosed = imgTrackClosed;
    this.llDoubleMenu = llDoubleMenu;
    this.llMainTitle = llMainTitle;
    this.llSingleMenu = llSingleMenu;
    this.llTitle = llTitle;
    this.tvContent = tvContent;
    this.tvContentTwo = tvContentTwo;
    this.tvTitleMain = tvTitleMain;
    this.tvTitleSub = tvTitleSub;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout methods on
   * the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root stays detached and its XML layout params are not resolved
   * against any container.
   */
  @NonNull
  public static GloualDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GloualDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, inflate would return the parent instead of the
    // layout root, and bind would search the wrong view, so attaching is done separately below.
    View root = inflater.inflate(R.layout.gloual_dialog_confirm, parent, false);
    // Callers passing true must also pass a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GloualDialogConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Before each lookup, id is set to that view's id, so a break out of this block leaves id
    // pointing at the missing view; when several views are absent, the earliest in this order is
    // the one named.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_single_confirm;
      TextView btnSingleConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleConfirm == null) {
        break missingId;
      }

      id = R.id.gloual_dialog_cancel_but;
      TextView gloualDialogCancelBut = ViewBindings.findChildViewById(rootView, id);
      if (gloualDialogCancelBut == null) {
        break missingId;
      }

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

      id = R.id.ll_singleMenu;
      LinearLayout llSingleMenu = ViewBindings.findChildViewById(rootView, id);
      if (llSingleMenu == null) {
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

      id = R.id.tv_title_main;
      TextView tvTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMain == null) {
        break missingId;
      }

      id = R.id.tv_title_sub;
      TextView tvTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSub == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast still throws ClassCastException
      // if the supplied root is not a LinearLayout.
      return new GloualDialogConfirmBinding((LinearLayout) rootView, btnConfirm, btnSingleConfirm,
          gloualDialogCancelBut, imgTitleIcon, imgTrackClosed, llDoubleMenu, llMainTitle,
          llSingleMenu, llTitle, tvContent, tvContentTwo, tvTitleMain, tvTitleSub);
    }
    // getResourceName turns the numeric id into a readable package:id/name string, so a missing
    // btn_confirm is reported by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
