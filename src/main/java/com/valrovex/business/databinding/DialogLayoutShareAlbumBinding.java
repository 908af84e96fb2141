/*
 * Binds the dialog_layout_share_album layout, a LinearLayout root with one button and two image
 * views, to typed fields. inflate builds the tree and, when asked, adds it to a parent before
 * passing it to bind. bind looks up the three children and throws if any is missing.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class DialogLayoutShareAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSaveAlbum;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView showCode;

  private DialogLayoutShareAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSaveAlbum, @NonNull ImageView imageClose, @NonNull ImageView showCode) {
    this.rootView = rootView;
    this.btnSaveAlbum = btnSaveAlbum;
    this.imageClose = imageClose;
    this.showCode = showCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutShareAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutShareAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters only; attaching is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout_share_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutShareAlbumBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Lookups stop at the first null, so when both imageClose and showCode are absent only
    // imageClose is named in the error.
    missingId: {
      id = R.id.btnSaveAlbum;
      Button btnSaveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAlbum == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.showCode;
      ImageView showCode = ViewBindings.findChildViewById(rootView, id);
      if (showCode == null) {
        break missingId;
      }

      // All three views are known to be non-null here, and the cast requires the root to be a
      // LinearLayout.
      return new DialogLayoutShareAlbumBinding((LinearLayout) rootView, btnSaveAlbum, imageClose,
          showCode);
    }
    // The thrown message carries the full resource name, for example "<package>:id/showCode" when
    // that view is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
