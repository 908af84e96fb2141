/*
 * Binds the network_dis layout, exposing a Button btnRefresh, a TextView tvGoTODiagnosis and the
 * LinearLayout root, which is published twice, through getRoot() and as llNetworkDiscontParent.
 * Inflation leads to bind. bind checks btn_refresh, casts the root, then checks tvGoTODiagnosis,
 * and throws on the first id that is absent.
 */
package com.valrovex.configuration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.configuration.R;

public final class NetworkDisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefresh;

  /**
   * Holds the root view itself, not a separate child.
   */
  @NonNull
  public final LinearLayout llNetworkDiscontParent;

  @NonNull
  public final TextView tvGoTODiagnosis;

  private NetworkDisBinding(@NonNull LinearLayout rootView, @NonNull Button btnRefresh,
      @NonNull LinearLayout llNetworkDiscontParent, @NonNull TextView tvGoTODiagnosis) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.llNetworkDiscontParent = llNetworkDiscontParent;
    this.tvGoTODiagnosis = tvGoTODiagnosis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkDisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkDisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView puts the root under the parent. With
    // attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.network_dis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkDisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      // This cast sits between the two lookups. A missing btn_refresh is therefore reported before
      // a wrong root type, while a wrong root type throws ClassCastException before
      // tvGoTODiagnosis is checked.
      LinearLayout llNetworkDiscontParent = (LinearLayout) rootView;

      id = R.id.tvGoTODiagnosis;
      TextView tvGoTODiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (tvGoTODiagnosis == null) {
        break missingId;
      }

      return new NetworkDisBinding((LinearLayout) rootView, btnRefresh, llNetworkDiscontParent,
          tvGoTODiagnosis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
