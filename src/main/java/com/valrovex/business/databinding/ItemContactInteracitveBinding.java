/*
 * Binds the item_contact_interacitve layout, a LinearLayout root with thirteen required children:
 * a RecordButton, an AiteEditText, four image views, four nested LinearLayouts and three text
 * views. Either inflate overload creates the tree, optionally attaches it to a parent, and passes
 * the item root to bind. bind looks the children up one at a time in constructor order. It returns
 * a wrapper holding every one of them or, at the first absent id, throws a NullPointerException
 * carrying that id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.view.AiteEditText;
import com.valrovex.business.R;
import com.valrovex.business.ui.mainbusiness.activity.my.voice.RecordButton;

public final class ItemContactInteracitveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the app's RecordButton, so the view under btn_voice_button must be that class or a
   * subclass; the generic lookup in bind casts to it on assignment.
   */
  @NonNull
  public final RecordButton btnVoiceButton;

  /**
   * The same rule holds for ed_process_result: it must be an AiteEditText, or the assignment in
   * bind fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AiteEditText edProcessResult;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgLeftChange;

  @NonNull
  public final ImageView imgPhotoAlbum;

  @NonNull
  public final ImageView imgTitleIcon;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llMainTitle;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvProcessBack;

  @NonNull
  public final TextView tvProcessCommit;

  @NonNull
  public final TextView tvTitleMain;

  private ItemContactInteracitveBinding(@NonNull LinearLayout rootView,
      @NonNull RecordButton btnVoiceButton, @NonNull AiteEditText edProcessResult,
      @NonNull ImageView imgCamera, @NonNull ImageView imgLeftChange, @NonNull ImageView imgPhotoAlbum,
      @NonNull ImageView imgTitleIcon, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llMainTitle, @NonNull LinearLayout llRight, @NonNull LinearLayout llTitle,
      @NonNull TextView tvProcessBack, @NonNull TextView tvProcessCommit,
      @NonNull TextView tvTitleMain) {
    this.rootView = rootView;
    this.btnVoiceButton = btnVoiceButton;
    this.edProcessResult = edProcessResult;
    this.imgCamera = imgCamera;
    this.imgLeftChange = imgLeftChange;
    this.imgPhotoAlbum = imgPhotoAlbum;
    this.imgTitleIcon = imgTitleIcon;
    this.llBottom = llBottom;
    this.llMainTitle = llMainTitle;
    this.llRight = llRight;
    this.llTitle = llTitle;
    this.tvProcessBack = tvProcessBack;
    this.tvProcessCommit = tvProcessCommit;
    this.tvTitleMain = tvTitleMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactInteracitveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactInteracitveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root, not the parent. bind needs
    // that root because it searches beneath it and casts it to LinearLayout.
    View root = inflater.inflate(R.layout.item_contact_interacitve, parent, false);
    // Attaching happens after inflation, so the binding returned is the same whether or not it is
    // attached. attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactInteracitveBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every failed lookup: each break skips the constructor
    // call and lands on the error code with id still set to the id just searched. The ids mix
    // naming styles (imgCamera beside img_left_change), so each constant must match its layout id
    // exactly.
    missingId: {
      id = R.id.btn_voice_button;
      RecordButton btnVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceButton == null) {
        break missingId;
      }

      id = R.id.ed_process_result;
      AiteEditText edProcessResult = ViewBindings.findChildViewById(rootView, id);
      if (edProcessResult == null) {
        break missingId;
      }

      id = R.id.imgCamera;
      ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.img_left_change;
      ImageView imgLeftChange = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftChange == null) {
        break missingId;
      }

      id = R.id.imgPhotoAlbum;
      ImageView imgPhotoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imgPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.img_title_icon;
      ImageView imgTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleIcon == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_main_title;
      LinearLayout llMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMainTitle == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_process_back;
      TextView tvProcessBack = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessBack == null) {
        break missingId;
      }

      id = R.id.tv_process_commit;
      TextView tvProcessCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessCommit == null) {
        break missingId;
      }

      id = R.id.tv_title_main;
      TextView tvTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMain == null) {
        break missingId;
      }

      // Thirteen references are passed in constructor order. Several share the ImageView or
      // LinearLayout type, so reordering the arguments would still compile yet attach views to the
      // wrong fields.
      return new ItemContactInteracitveBinding((LinearLayout) rootView, btnVoiceButton,
          edProcessResult, imgCamera, imgLeftChange, imgPhotoAlbum, imgTitleIcon, llBottom,
          llMainTitle, llRight, llTitle, tvProcessBack, tvProcessCommit, tvTitleMain);
    }
    // Only reached through a break, so id is always a value some lookup failed on; getResourceName
    // expands it to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
