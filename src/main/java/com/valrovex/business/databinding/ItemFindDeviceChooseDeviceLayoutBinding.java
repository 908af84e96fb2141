/*
 * Binds the item_find_device_choose_device_layout layout, whose LinearLayout root holds an image
 * view, a radio button and a text view. Inflating through either overload, or calling bind on an
 * existing view, looks up those three children in a fixed order. bind throws for the first child
 * it cannot find, so every binding it returns has all three.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemFindDeviceChooseDeviceLayoutBinding implements ViewBinding {
  /**
   * The view bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final RadioButton radioBtnChoose;

  @NonNull
  public final TextView textView29;

  /**
   * Private so that only bind can create instances, and only once all three children are found.
   */
  private ItemFindDeviceChooseDeviceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView7, @NonNull RadioButton radioBtnChoose,
      @NonNull TextView textView29) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.radioBtnChoose = radioBtnChoose;
    this.textView29 = textView29;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFindDeviceChooseDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFindDeviceChooseDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the item and makes it return the item's own root. If
    // attachToParent is set, the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_find_device_choose_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFindDeviceChooseDeviceLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If imageView7 is found but radioBtnChoose is not, the break leaves id at
    // R.id.radioBtnChoose, and that name ends up in the exception.
    missingId: {
      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.radioBtnChoose;
      RadioButton radioBtnChoose = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnChoose == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ItemFindDeviceChooseDeviceLayoutBinding((LinearLayout) rootView, imageView7,
          radioBtnChoose, textView29);
    }
    // Resolves the id that failed into its full resource name so the error message is readable
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
