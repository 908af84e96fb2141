/*
 * Gives typed, final references to the views of the item_dialog_process layout so callers can
 * reach them without their own id lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind resolves each required child by id, then either returns a fully populated
 * instance or throws if any child is absent. The root must be a LinearLayout, and getRoot hands
 * back that same root for placing in a dialog or container.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.view.AiteEditText;
import com.valrovex.business.R;
import com.valrovex.business.ui.mainbusiness.activity.my.voice.RecordButton;

/**
 * An instance exists only after all fourteen child views were found, because every public field is
 * final and is set once by the private constructor.
 */
public final class ItemDialogProcessBinding implements ViewBinding {
  /**
   * This is the layout's top view, the same object that was passed to bind. It is kept private and
   * is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final ListView listview;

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

  @NonNull
  public final RecordButton voicebutton;

  /**
   * The constructor is private, so the only way to get an instance is through bind, either
   * directly or via inflate. By that point every argument has already been checked for null.
   */
  private ItemDialogProcessBinding(@NonNull LinearLayout rootView,
      @NonNull AiteEditText edProcessResult, @NonNull ImageView imgCamera,
      @NonNull ImageView imgLeftChange, @NonNull ImageView imgPhotoAlbum,
      @NonNull ImageView imgTitleIcon, @NonNull ListView listview, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llMainTitle, @NonNull LinearLayout llRight,
      @NonNull LinearLayout llTitle, @NonNull TextView tvProcessBack, @NonNull TextView tvProcessCommit,
      @NonNull TextView tvTitleMain, @NonNull RecordButton voicebutton) {
    this.rootView = rootView;
    this.edProcessResult = edProcessResult;
    this.imgCamera = imgCamera;
    this.imgLeftChange = imgLeftChange;
    this.imgPhotoAlbum = imgPhotoAlbum;
    this.imgTitleIcon = imgTitleIcon;
    this.listview = listview;
    this.llBottom = llBottom;
    this.llMainTitle = llMainTitle;
    this.llRight = llRight;
    this.llTitle = llTitle;
    this.tvProcessBack = tvProcessBack;
    this.tvProcessCommit = tvProcessCommit;
    this.tvTitleMain = tvTitleMain;
    this.voicebutton = voicebutton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not resolve the root's XML layout params against any
   * container. Use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static ItemDialogProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent only supplies matching layout params, and the view is
    // added explicitly below. So attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before binding. If a child is missing, the exception is thrown after
    // the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemDialogProcessBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Lookups run in field-declaration order and stop at the first miss. For example, if
    // ed_process_result is found but imgCamera is not, the block exits with id equal to
    // R.id.imgCamera, and the remaining twelve lookups never run.
    missingId: {
      id = R.id.ed_process_result;
      // Each local is assigned through the generic lookup, so a view with this id but a different
      // class fails with a ClassCastException rather than the missing-view error.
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

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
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

      id = R.id.voicebutton;
      RecordButton voicebutton = ViewBindings.findChildViewById(rootView, id);
      if (voicebutton == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups returned non-null. The cast requires
      // the inflated root to be a LinearLayout; any other root type throws a ClassCastException
      // here.
      return new ItemDialogProcessBinding((LinearLayout) rootView, edProcessResult, imgCamera,
          imgLeftChange, imgPhotoAlbum, imgTitleIcon, listview, llBottom, llMainTitle, llRight,
          llTitle, tvProcessBack, tvProcessCommit, tvTitleMain, voicebutton);
    }
    // The numeric id is turned into its resource name so the message names the view.
    // getResourceName itself throws if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception is thrown, so callers need no try block. No partially bound object is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
