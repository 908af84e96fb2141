/*
 * Gives typed references to the twenty-four child views of the item_elder_device_card layout.
 * These include six ConnectCodeTab widgets, a Material ShapeableImageView, several LinearLayout
 * containers and four text labels. Callers create it through inflate, which builds the view tree
 * and delegates to bind, or they call bind on an already inflated card root. bind checks every
 * required child in a fixed order and throws on the first absent one, so a returned instance never
 * holds a null view. getRoot exposes the LinearLayout root, typically for use as a list or card
 * item.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.business.R;
import com.valrovex.business.ui.install.view.ConnectCodeTab;

/**
 * Each public field is final and mirrors one layout id, so the set of fields changes only when the
 * lookups in bind and the constructor are changed with it.
 */
public final class ItemElderDeviceCardBinding implements ViewBinding {
  /**
   * This is the card's top LinearLayout, the same object that was given to bind. It is exposed
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names match their R.id names exactly, including connectRecevierAlarm and tabMattesss,
   * because bind looks each one up by that id.
   */
  @NonNull
  public final ConnectCodeTab connectRecevierAlarm;

  @NonNull
  public final ConnectCodeTab connectSphyg;

  @NonNull
  public final ConnectCodeTab connectSugar;

  @NonNull
  public final ConnectCodeTab connectWatch;

  /**
   * The type here is ShapeableImageView, not plain ImageView. The layout must declare that class
   * under img_elder_photo, or the typed assignment in bind fails.
   */
  @NonNull
  public final ShapeableImageView imgElderPhoto;

  @NonNull
  public final ImageView imgEnterSugarDevice;

  @NonNull
  public final ImageView imgEnterWearDevice;

  @NonNull
  public final LinearLayout llConnectReceiverAlarm;

  @NonNull
  public final LinearLayout llCrutches;

  @NonNull
  public final LinearLayout llDevicePick;

  @NonNull
  public final LinearLayout llMattress;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llSphy;

  @NonNull
  public final LinearLayout llSphyParent;

  @NonNull
  public final LinearLayout llSphyPick;

  @NonNull
  public final LinearLayout llSugar;

  @NonNull
  public final LinearLayout llSugarPick;

  @NonNull
  public final LinearLayout llWatchOrSosBtn;

  @NonNull
  public final ConnectCodeTab tabCrutches;

  @NonNull
  public final ConnectCodeTab tabMattesss;

  @NonNull
  public final TextView tvElderName;

  @NonNull
  public final TextView tvSphyName;

  @NonNull
  public final TextView tvSugarName;

  @NonNull
  public final TextView tvWearDeviceName;

  /**
   * The private constructor takes twenty-five arguments: the root plus twenty-four children, in
   * the same order as the field declarations. Callers reach it only through bind, after every
   * argument has been checked for null.
   */
  private ItemElderDeviceCardBinding(@NonNull LinearLayout rootView,
      @NonNull ConnectCodeTab connectRecevierAlarm, @NonNull ConnectCodeTab connectSphyg,
      @NonNull ConnectCodeTab connectSugar, @NonNull ConnectCodeTab connectWatch,
      @NonNull ShapeableImageView imgElderPhoto, @NonNull ImageView imgEnterSugarDevice,
      @NonNull ImageView imgEnterWearDevice, @NonNull LinearLayout llConnectReceiverAlarm,
      @NonNull LinearLayout llCrutches, @NonNull LinearLayout llDevicePick,
      @NonNull LinearLayout llMattress, @NonNull LinearLayout llParent, @NonNull LinearLayout llSphy,
      @NonNull LinearLayout llSphyParent, @NonNull LinearLayout llSphyPick,
      @NonNull LinearLayout llSugar, @NonNull LinearLayout llSugarPick,
      @NonNull LinearLayout llWatchOrSosBtn, @NonNull ConnectCodeTab tabCrutches,
      @NonNull ConnectCodeTab tabMattesss, @NonNull TextView tvElderName,
      @NonNull TextView tvSphyName, @NonNull TextView tvSugarName,
      @NonNull TextView tvWearDeviceName) {
    this.rootView = rootView;
    this.connectRecevierAlarm = connectRecevierAlarm;
    this.connectSphyg = connectSphyg;
    this.connectSugar = connectSugar;
    this.connectWatch = connectWatch;
    this.imgElderPhoto = imgElderPhoto;
    this.imgEnterSugarDevice = imgEnterSugarDevice;
    this.imgEnterWearDevice = imgEnterWearDevice;
    this.llConnectReceiverAlarm = llConnectReceiverAlarm;
    this.llCrutches = llCrutches;
    this.llDevicePick = llDevicePick;
    this.llMattress = llMattress;
    this.llParent = llParent;
    this.llSphy = llSphy;
    this.llSphyParent = llSphyParent;
    this.llSphyPick = llSphyPick;
    this.llSugar = llSugar;
    this.llSugarPick = llSugarPick;
    this.llWatchOrSosBtn = llWatchOrSosBtn;
    this.tabCrutches = tabCrutches;
    this.tabMattesss = tabMattesss;
    this.tvElderName = tvElderName;
    this.tvSphyName = tvSphyName;
    this.tvSugarName = tvSugarName;
    this.tvWearDeviceName = tvWearDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent leaves the root's XML layout params unresolved. When the card goes
   * into a list, use the three-argument form with the list as parent.
   */
  @NonNull
  public static ItemElderDeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElderDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only to produce matching layout params. Attaching is done
    // separately below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_elder_device_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already in the parent before bind runs, so a
    // missing-view failure leaves it attached.
    return bind(root);
  }

  @NonNull
  public static ItemElderDeviceCardBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Twenty-four lookups run in field-declaration order and stop at the first null. For example,
    // if only tvWearDeviceName is absent, all twenty-three earlier lookups succeed, the last one
    // breaks out, and the exception names that id.
    missingId: {
      id = R.id.connectRecevierAlarm;
      ConnectCodeTab connectRecevierAlarm = ViewBindings.findChildViewById(rootView, id);
      if (connectRecevierAlarm == null) {
        break missingId;
      }

      id = R.id.connectSphyg;
      ConnectCodeTab connectSphyg = ViewBindings.findChildViewById(rootView, id);
      if (connectSphyg == null) {
        break missingId;
      }

      id = R.id.connectSugar;
      ConnectCodeTab connectSugar = ViewBindings.findChildViewById(rootView, id);
      if (connectSugar == null) {
        break missingId;
      }

      id = R.id.connectWatch;
      ConnectCodeTab connectWatch = ViewBindings.findChildViewById(rootView, id);
      if (connectWatch == null) {
        break missingId;
      }

      id = R.id.img_elder_photo;
      // The lookup is generic, so assigning its result to ShapeableImageView casts it. A view with
      // this id but another class throws a ClassCastException rather than the missing-view error.
      ShapeableImageView imgElderPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgElderPhoto == null) {
        break missingId;
      }

      id = R.id.imgEnterSugarDevice;
      ImageView imgEnterSugarDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgEnterSugarDevice == null) {
        break missingId;
      }

      id = R.id.imgEnterWearDevice;
      ImageView imgEnterWearDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgEnterWearDevice == null) {
        break missingId;
      }

      id = R.id.llConnectReceiverAlarm;
      LinearLayout llConnectReceiverAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llConnectReceiverAlarm == null) {
        break missingId;
      }

      id = R.id.llCrutches;
      LinearLayout llCrutches = ViewBindings.findChildViewById(rootView, id);
      if (llCrutches == null) {
        break missingId;
      }

      id = R.id.llDevicePick;
      LinearLayout llDevicePick = ViewBindings.findChildViewById(rootView, id);
      if (llDevicePick == null) {
        break missingId;
      }

      id = R.id.llMattress;
      LinearLayout llMattress = ViewBindings.findChildViewById(rootView, id);
      if (llMattress == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.ll_sphy;
      LinearLayout llSphy = ViewBindings.findChildViewById(rootView, id);
      if (llSphy == null) {
        break missingId;
      }

      id = R.id.llSphyParent;
      LinearLayout llSphyParent = ViewBindings.findChildViewById(rootView, id);
      if (llSphyParent == null) {
        break missingId;
      }

      id = R.id.llSphyPick;
      LinearLayout llSphyPick = ViewBindings.findChildViewById(rootView, id);
      if (llSphyPick == null) {
        break missingId;
      }

      id = R.id.ll_sugar;
      LinearLayout llSugar = ViewBindings.findChildViewById(rootView, id);
      if (llSugar == null) {
        break missingId;
      }

      id = R.id.llSugarPick;
      LinearLayout llSugarPick = ViewBindings.findChildViewById(rootView, id);
      if (llSugarPick == null) {
        break missingId;
      }

      id = R.id.llWatchOrSosBtn;
      LinearLayout llWatchOrSosBtn = ViewBindings.findChildViewById(rootView, id);
      if (llWatchOrSosBtn == null) {
        break missingId;
      }

      id = R.id.tabCrutches;
      ConnectCodeTab tabCrutches = ViewBindings.findChildViewById(rootView, id);
      if (tabCrutches == null) {
        break missingId;
      }

      id = R.id.tabMattesss;
      ConnectCodeTab tabMattesss = ViewBindings.findChildViewById(rootView, id);
      if (tabMattesss == null) {
        break missingId;
      }

      id = R.id.tv_elder_name;
      TextView tvElderName = ViewBindings.findChildViewById(rootView, id);
      if (tvElderName == null) {
        break missingId;
      }

      id = R.id.tvSphyName;
      TextView tvSphyName = ViewBindings.findChildViewById(rootView, id);
      if (tvSphyName == null) {
        break missingId;
      }

      id = R.id.tvSugarName;
      TextView tvSugarName = ViewBindings.findChildViewById(rootView, id);
      if (tvSugarName == null) {
        break missingId;
      }

      id = R.id.tvWearDeviceName;
      TextView tvWearDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvWearDeviceName == null) {
        break missingId;
      }

      // This line is reached only when every lookup found its view. The cast requires the card's
      // root to be a LinearLayout, otherwise a ClassCastException is thrown here.
      return new ItemElderDeviceCardBinding((LinearLayout) rootView, connectRecevierAlarm,
          connectSphyg, connectSugar, connectWatch, imgElderPhoto, imgEnterSugarDevice,
          imgEnterWearDevice, llConnectReceiverAlarm, llCrutches, llDevicePick, llMattress, llParent,
          llSphy, llSphyParent, llSphyPick, llSugar, llSugarPick, llWatchOrSosBtn, tabCrutches,
          tabMattesss, tvElderName, tvSphyName, tvSugarName, tvWearDeviceName);
    }
    // id still holds the value set just before the failed lookup, so the resource name identifies
    // exactly which child was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and ends bind, so no partially filled binding ever leaves this
    // method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
