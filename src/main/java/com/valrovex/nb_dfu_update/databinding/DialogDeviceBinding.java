/*
 * Binds the dialog_device layout's list, title and two buttons, tvCancle and tvStartUpdate.
 * inflate delegates to bind, and bind returns a binding only after finding all four children, so
 * every public field is non-null. If any child is absent, bind throws and names the first one
 * missing.
 */
package com.valrovex.nb_dfu_update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.nb_dfu_update.R;

/**
 * A view binding class for the layout file R.layout.dialog_device.
 */
@SuppressWarnings("unused")
public final class DialogDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button tvCancle;

  @NonNull
  public final Button tvStartUpdate;

  private DialogDeviceBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull TextView title, @NonNull Button tvCancle, @NonNull Button tvStartUpdate) {
    this.rootView = rootView;
    this.listView = listView;
    this.title = title;
    this.tvCancle = tvCancle;
    this.tvStartUpdate = tvStartUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false keeps the returned view as the layout root and still lets parent
    // supply layout params. The optional addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it names exactly the view that was
    // not found. For example, if tvCancle is absent, tvStartUpdate is never looked up and the
    // message names tvCancle.
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCancle;
      Button tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tvStartUpdate;
      Button tvStartUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartUpdate == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast assumes the layout's top view is
      // a LinearLayout.
      return new DialogDeviceBinding((LinearLayout) rootView, listView, title, tvCancle,
          tvStartUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
