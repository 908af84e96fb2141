/*
 * Holds typed references to the views of the dialog_update_device_log layout: a card with a close
 * button, a spinner and several text views. Callers get an instance from either inflate overload
 * or from bind on a view that is already inflated. Both inflate overloads end in bind, which finds
 * every child by resource ID and only then calls the private constructor. If any of the seven
 * expected children is missing, bind throws a NullPointerException naming the first missing ID, so
 * it never produces an instance with null fields.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrovex.business.R;

public final class DialogUpdateDeviceLogBinding implements ViewBinding {
  /**
   * Root card of the layout, returned by getRoot. bind casts the given view to CardView, so a root
   * of any other type fails there.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final Spinner spTestSubject;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvDevicePre;

  @NonNull
  public final TextView tvDeviceTypePre;

  @NonNull
  public final TextView tvGoToConnect;

  private DialogUpdateDeviceLogBinding(@NonNull CardView rootView, @NonNull MaterialButton btnClose,
      @NonNull Spinner spTestSubject, @NonNull TextView tvCardTitle,
      @NonNull TextView tvConnectStatus, @NonNull TextView tvDevicePre,
      @NonNull TextView tvDeviceTypePre, @NonNull TextView tvGoToConnect) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.spTestSubject = spTestSubject;
    this.tvCardTitle = tvCardTitle;
    this.tvConnectStatus = tvConnectStatus;
    this.tvDevicePre = tvDevicePre;
    this.tvDeviceTypePre = tvDeviceTypePre;
    this.tvGoToConnect = tvGoToConnect;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateDeviceLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateDeviceLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the attaching in this method, while a
    // given parent still supplies layout params for the root. With attachToParent true the parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_update_device_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateDeviceLogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource ID.
    int id;
    // Each lookup stores its ID in id before searching, so after a break id names the missing
    // view. For example, if btnClose is found but spTestSubject is not, the message reports the
    // spTestSubject ID and the later views are never looked up.
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.spTestSubject;
      Spinner spTestSubject = ViewBindings.findChildViewById(rootView, id);
      if (spTestSubject == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tvConnectStatus;
      TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tvDevicePre;
      TextView tvDevicePre = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicePre == null) {
        break missingId;
      }

      id = R.id.tvDeviceTypePre;
      TextView tvDeviceTypePre = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTypePre == null) {
        break missingId;
      }

      id = R.id.tvGoToConnect;
      TextView tvGoToConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToConnect == null) {
        break missingId;
      }

      // Reached only when all seven lookups have returned a view.
      return new DialogUpdateDeviceLogBinding((CardView) rootView, btnClose, spTestSubject,
          tvCardTitle, tvConnectStatus, tvDevicePre, tvDeviceTypePre, tvGoToConnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
