/*
 * Binds a ConstraintLayout-rooted layout to seven typed child views: two EditTexts, two TextViews,
 * two LinearLayouts and a Button. inflate builds the tree and hands it to bind. bind checks the
 * seven child ids in declaration order and either constructs the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class FragmentScanBindLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etImei;

  @NonNull
  public final EditText etPosition;

  @NonNull
  public final TextView goToScan;

  @NonNull
  public final LinearLayout linelayout1;

  @NonNull
  public final LinearLayout linelayout2;

  @NonNull
  public final Button sure;

  @NonNull
  public final TextView tvBindTip;

  /**
   * Private; only bind calls it, after all seven lookups have returned non-null views.
   */
  private FragmentScanBindLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etImei,
      @NonNull EditText etPosition, @NonNull TextView goToScan,
      @NonNull LinearLayout linelayout1, @NonNull LinearLayout linelayout2, @NonNull Button sure,
      @NonNull TextView tvBindTip) {
    this.rootView = rootView;
    this.etImei = etImei;
    this.etPosition = etPosition;
    this.goToScan = goToScan;
    this.linelayout1 = linelayout1;
    this.linelayout2 = linelayout2;
    this.sure = sure;
    this.tvBindTip = tvBindTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root that bind needs; the
    // parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_scan_bind_layout, parent, false);
    // When this is true, parent must be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, the type cast in the return; unlike the elder-settings
   * binding, the root is not also exposed as a child field.
   */
  @NonNull
  public static FragmentScanBindLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set. For example, a missing Button leaves id as
    // R.id.sure, the tip text is never looked up, and the error names sure.
    missingId: {
      id = R.id.etImei;
      EditText etImei = ViewBindings.findChildViewById(rootView, id);
      if (etImei == null) {
        break missingId;
      }

      id = R.id.etPosition;
      EditText etPosition = ViewBindings.findChildViewById(rootView, id);
      if (etPosition == null) {
        break missingId;
      }

      id = R.id.goToScan;
      TextView goToScan = ViewBindings.findChildViewById(rootView, id);
      if (goToScan == null) {
        break missingId;
      }

      id = R.id.linelayout1;
      LinearLayout linelayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linelayout1 == null) {
        break missingId;
      }

      id = R.id.linelayout2;
      LinearLayout linelayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linelayout2 == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.tvBindTip;
      TextView tvBindTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTip == null) {
        break missingId;
      }

      return new FragmentScanBindLayoutBinding((ConstraintLayout) rootView, etImei, etPosition,
          goToScan, linelayout1, linelayout2, sure, tvBindTip);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
