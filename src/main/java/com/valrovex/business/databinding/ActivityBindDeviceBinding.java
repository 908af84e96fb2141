/*
 * Holds typed references to the activity_bind_device layout: a LinearLayout root, eighteen child
 * views, and a nested TabheaddeviceBinding wrapping the head_devic child. Both inflate overloads
 * pass the inflated root to bind, which looks up every required child by id in field order, stops
 * at the first one missing, and builds the instance only when all are present. Nothing here
 * changes after construction; the fields are final and set once from bind's results.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrovex.business.R;

public final class ActivityBindDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText edPositionDesc;

  /**
   * Unlike the other fields this is a binding rather than a view, so the header's own children are
   * reached through it instead of directly from this class.
   */
  @NonNull
  public final TabheaddeviceBinding headDevic;

  @NonNull
  public final ImageView imgStartScan;

  @NonNull
  public final LinearLayout llConnectStatus;

  @NonNull
  public final LinearLayout llPositiondesc;

  @NonNull
  public final LinearLayout llScantipBlood;

  @NonNull
  public final LinearLayout llScantipBloodOml;

  @NonNull
  public final LinearLayout llStatueConnected;

  @NonNull
  public final LinearLayout llStatueDisconnected;

  @NonNull
  public final RecyclerView rvDeviceData;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBindTip;

  @NonNull
  public final TextView tvBloodTip1;

  @NonNull
  public final TextView tvBloodTip2;

  @NonNull
  public final TextView tvBloodTip3;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvOmlBindDesc;

  @NonNull
  public final TextView tvWearDeviceName;

  /**
   * Arguments arrive in the order bind found them and are stored as given; the constructor does no
   * checks, so bind is the only place a missing view is caught.
   */
  private ActivityBindDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull EditText edPositionDesc,
      @NonNull TabheaddeviceBinding headDevic, @NonNull ImageView imgStartScan,
      @NonNull LinearLayout llConnectStatus, @NonNull LinearLayout llPositiondesc,
      @NonNull LinearLayout llScantipBlood, @NonNull LinearLayout llScantipBloodOml,
      @NonNull LinearLayout llStatueConnected, @NonNull LinearLayout llStatueDisconnected,
      @NonNull RecyclerView rvDeviceData, @NonNull Toolbar toolbar, @NonNull TextView tvBindTip,
      @NonNull TextView tvBloodTip1, @NonNull TextView tvBloodTip2, @NonNull TextView tvBloodTip3,
      @NonNull TextView tvCenterTitle, @NonNull TextView tvOmlBindDesc,
      @NonNull TextView tvWearDeviceName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edPositionDesc = edPositionDesc;
    this.headDevic = headDevic;
    this.imgStartScan = imgStartScan;
    this.llConnectStatus = llConnectStatus;
    this.llPositiondesc = llPositiondesc;
    this.llScantipBlood = llScantipBlood;
    this.llScantipBloodOml = llScantipBloodOml;
    this.llStatueConnected = llStatueConnected;
    this.llStatueDisconnected = llStatueDisconnected;
    this.rvDeviceData = rvDeviceData;
    this.toolbar = toolbar;
    this.tvBindTip = tvBindTip;
    this.tvBloodTip1 = tvBloodTip1;
    this.tvBloodTip2 = tvBloodTip2;
    this.tvBloodTip3 = tvBloodTip3;
    this.tvCenterTitle = tvCenterTitle;
    this.tvOmlBindDesc = tvOmlBindDesc;
    this.tvWearDeviceName = tvWearDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false gives a root whose layout params are not taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets LayoutInflater build matching layout params while attach stays
    // false; addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindDeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup leaves id on that view and jumps past the return; views after it are
    // never searched, so only the first missing one is reported.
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
      // Found as a plain View because only its presence matters here; the typed wrapper is built
      // from it on the next step.
      View headDevic = ViewBindings.findChildViewById(rootView, id);
      if (headDevic == null) {
        break missingId;
      }
      // Any exception thrown inside TabheaddeviceBinding.bind propagates unchanged, because this
      // method only turns null lookups into its own message, and the lookups after this one are
      // not reached.
      TabheaddeviceBinding binding_headDevic = TabheaddeviceBinding.bind(headDevic);

      id = R.id.img_start_scan;
      ImageView imgStartScan = ViewBindings.findChildViewById(rootView, id);
      if (imgStartScan == null) {
        break missingId;
      }

      id = R.id.ll_connect_status;
      LinearLayout llConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (llConnectStatus == null) {
        break missingId;
      }

      id = R.id.ll_positiondesc;
      LinearLayout llPositiondesc = ViewBindings.findChildViewById(rootView, id);
      if (llPositiondesc == null) {
        break missingId;
      }

      id = R.id.ll_scantip_blood;
      LinearLayout llScantipBlood = ViewBindings.findChildViewById(rootView, id);
      if (llScantipBlood == null) {
        break missingId;
      }

      id = R.id.ll_scantip_blood_oml;
      LinearLayout llScantipBloodOml = ViewBindings.findChildViewById(rootView, id);
      if (llScantipBloodOml == null) {
        break missingId;
      }

      id = R.id.ll_statue_connected;
      LinearLayout llStatueConnected = ViewBindings.findChildViewById(rootView, id);
      if (llStatueConnected == null) {
        break missingId;
      }

      id = R.id.ll_statue_disconnected;
      LinearLayout llStatueDisconnected = ViewBindings.findChildViewById(rootView, id);
      if (llStatueDisconnected == null) {
        break missingId;
      }

      id = R.id.rv_device_data;
      RecyclerView rvDeviceData = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bind_tip;
      TextView tvBindTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTip == null) {
        break missingId;
      }

      id = R.id.tv_blood_tip1;
      TextView tvBloodTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodTip1 == null) {
        break missingId;
      }

      id = R.id.tv_blood_tip2;
      TextView tvBloodTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodTip2 == null) {
        break missingId;
      }

      id = R.id.tv_blood_tip3;
      TextView tvBloodTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodTip3 == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      // This id and the next are camelCase while the others are snake_case; each R.id constant
      // follows the layout's id as written, so a rename must change both together.
      id = R.id.tvOmlBindDesc;
      TextView tvOmlBindDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOmlBindDesc == null) {
        break missingId;
      }

      id = R.id.tvWearDeviceName;
      TextView tvWearDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvWearDeviceName == null) {
        break missingId;
      }

      // The cast happens only once all children are found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityBindDeviceBinding((LinearLayout) rootView, btnSubmit, edPositionDesc,
          binding_headDevic, imgStartScan, llConnectStatus, llPositiondesc, llScantipBlood,
          llScantipBloodOml, llStatueConnected, llStatueDisconnected, rvDeviceData, toolbar,
          tvBindTip, tvBloodTip1, tvBloodTip2, tvBloodTip3, tvCenterTitle, tvOmlBindDesc,
          tvWearDeviceName);
    }
    // For example, if tv_blood_tip2 is absent, id is R.id.tv_blood_tip2 and the message ends with
    // its resource name of the form package:id/tv_blood_tip2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
