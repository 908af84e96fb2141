/*
 * Gives typed access to the three TextViews of the item_upload_file_check layout, tvCamera,
 * tvCancle and tvPhotoAlbum, under a LinearLayout root. Either inflate overload leads to bind.
 * bind resolves the ids in the order camera, cancle, photo album and throws NullPointerException
 * on the first one it cannot find.
 */
package com.valrovex.configuration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.configuration.R;

public final class ItemUploadFileCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvPhotoAlbum;

  private ItemUploadFileCheckBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCamera,
      @NonNull TextView tvCancle, @NonNull TextView tvPhotoAlbum) {
    this.rootView = rootView;
    this.tvCamera = tvCamera;
    this.tvCancle = tvCancle;
    this.tvPhotoAlbum = tvPhotoAlbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadFileCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with no parent, so the root is neither attached nor given
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadFileCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upload_file_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadFileCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tv_cancle is absent, for example, the break leaves id equal to R.id.tv_cancle and
    // tv_photo_album is never searched, so the thrown message names tv_cancle.
    missingId: {
      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_photo_album;
      TextView tvPhotoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoAlbum == null) {
        break missingId;
      }

      return new ItemUploadFileCheckBinding((LinearLayout) rootView, tvCamera, tvCancle,
          tvPhotoAlbum);
    }
    // getResourceName turns the int id back into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
