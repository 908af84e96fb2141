/*
 * Wraps the fragment_blue_scan_bind_layout view tree in an object whose public fields point at its
 * named children. inflate creates the tree and passes it to bind, and bind can also wrap a tree
 * that already exists. bind resolves every child once, turns the included header into its own
 * binding, and fails fast with the absent view's resource name.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrovex.business.R;

public final class FragmentBlueScanBindLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText edPositionDesc;

  /**
   * Holds a nested binding for the included header rather than a plain View, so the header's own
   * children are reached through it.
   */
  @NonNull
  public final TabheaddeviceBinding headDevic;

  @NonNull
  public final ImageView imgStartScan;

  @NonNull
  public final LinearLayout llPositiondesc;

  @NonNull
  public final RecyclerView rvDeviceData;

  @NonNull
  public final TextView tvBindTip;

  private FragmentBlueScanBindLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull EditText edPositionDesc,
      @NonNull TabheaddeviceBinding headDevic, @NonNull ImageView imgStartScan,
      @NonNull LinearLayout llPositiondesc, @NonNull RecyclerView rvDeviceData,
      @NonNull TextView tvBindTip) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edPositionDesc = edPositionDesc;
    this.headDevic = headDevic;
    this.imgStartScan = imgStartScan;
    this.llPositiondesc = llPositiondesc;
    this.rvDeviceData = rvDeviceData;
    this.tvBindTip = tvBindTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlueScanBindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have no container to build params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlueScanBindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes become params for that container; attaching
    // is left to the check below.
    View root = inflater.inflate(R.layout.fragment_blue_scan_bind_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlueScanBindLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception naming its id.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still set
    // to the view that was not found.
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ed_positionDesc;
      EditText edPositionDesc = ViewBindings.findChildViewById(rootView, id);
      if (edPositionDesc == null) {
        break missingId;
      }

      id = R.id.head_devic;
      View headDevic = ViewBindings.findChildViewById(rootView, id);
      if (headDevic == null) {
        break missingId;
      }
      TabheaddeviceBinding binding_headDevic = TabheaddeviceBinding.bind(headDevic);

      id = R.id.img_start_scan;
      ImageView imgStartScan = ViewBindings.findChildViewById(rootView, id);
      if (imgStartScan == null) {
        break missingId;
      }

      id = R.id.ll_positiondesc;
      LinearLayout llPositiondesc = ViewBindings.findChildViewById(rootView, id);
      if (llPositiondesc == null) {
        break missingId;
      }

      id = R.id.rv_device_data;
      RecyclerView rvDeviceData = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceData == null) {
        break missingId;
      }

      id = R.id.tv_bind_tip;
      TextView tvBindTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTip == null) {
        break missingId;
      }

      // The cast requires the root of this layout to be a LinearLayout; binding any other kind of
      // tree gives a ClassCastException.
      return new FragmentBlueScanBindLayoutBinding((LinearLayout) rootView, btnSubmit,
          edPositionDesc, binding_headDevic, imgStartScan, llPositiondesc, rvDeviceData,
          tvBindTip);
    }
    // If every view up to rv_device_data is found but that one is not, id is still
    // R.id.rv_device_data here, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
