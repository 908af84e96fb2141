/*
 * Gives typed access to the fragment_device_address view tree, whose only referenced child is an
 * included item wrapped in its own ItemAddressBinding. inflate creates the tree and hands it to
 * bind; bind can also wrap an existing tree, and throws with the resource name if the child is
 * absent.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class FragmentDeviceAddressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemAddressBinding itemAddress;

  private FragmentDeviceAddressBinding(@NonNull FrameLayout rootView,
      @NonNull ItemAddressBinding itemAddress) {
    this.rootView = rootView;
    this.itemAddress = itemAddress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching is done separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceAddressBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, an exception names its id.
    int id;
    missingId: {
      id = R.id.item_address;
      View itemAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddress == null) {
        break missingId;
      }
      ItemAddressBinding binding_itemAddress = ItemAddressBinding.bind(itemAddress);

      // The cast requires the root view to be a FrameLayout.
      return new FragmentDeviceAddressBinding((FrameLayout) rootView, binding_itemAddress);
    }
    // id is always R.id.item_address at this point, since that is the only lookup that can break
    // out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
