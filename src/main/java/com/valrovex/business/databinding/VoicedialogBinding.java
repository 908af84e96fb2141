/*
 * Binds the voicedialog layout, giving direct fields for its LinearLayout root, two ImageViews and
 * a TextView. inflate loads the layout and calls bind, which resolves huatong, shouzhishanghua and
 * yinliang in that order. bind throws a NullPointerException naming the first ID it cannot find
 * and returns a binding only when all three exist.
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

import com.valrovex.business.R;

public final class VoicedialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView huatong;

  @NonNull
  public final TextView shouzhishanghua;

  @NonNull
  public final ImageView yinliang;

  private VoicedialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView huatong,
      @NonNull TextView shouzhishanghua, @NonNull ImageView yinliang) {
    this.rootView = rootView;
    this.huatong = huatong;
    this.shouzhishanghua = shouzhishanghua;
    this.yinliang = yinliang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoicedialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicedialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the addView below does the attaching
    // after inflation.
    View root = inflater.inflate(R.layout.voicedialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoicedialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves the block with id set to the failed lookup's ID. For example, if only
    // yinliang is absent, the first two lookups succeed and the message ends in id/yinliang.
    missingId: {
      id = R.id.huatong;
      ImageView huatong = ViewBindings.findChildViewById(rootView, id);
      if (huatong == null) {
        break missingId;
      }

      id = R.id.shouzhishanghua;
      TextView shouzhishanghua = ViewBindings.findChildViewById(rootView, id);
      if (shouzhishanghua == null) {
        break missingId;
      }

      id = R.id.yinliang;
      ImageView yinliang = ViewBindings.findChildViewById(rootView, id);
      if (yinliang == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new VoicedialogBinding((LinearLayout) rootView, huatong, shouzhishanghua, yinliang);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
