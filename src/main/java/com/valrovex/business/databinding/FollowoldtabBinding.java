/*
 * Binds the followoldtab layout, a LinearLayout form with an ID-card EditText, three
 * HintFouceEdittext fields for user name, relation and self name, their LinearLayout rows, a scan
 * entry row and a label. inflate turns the layout into views and passes the root to bind. bind
 * searches for ten children in a fixed order and builds the binding only once every one is
 * present. A missing child ends bind with a NullPointerException naming the first absent ID, so
 * callers either get all fields set or no instance at all.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.view.HintFouceEdittext;
import com.valrovex.business.R;

public final class FollowoldtabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain EditText, unlike the other three entry fields, so the view with the edidcard ID may be
   * any EditText class.
   */
  @NonNull
  public final EditText edidcard;

  @NonNull
  public final HintFouceEdittext edreleation;

  @NonNull
  public final HintFouceEdittext edusername;

  @NonNull
  public final LinearLayout linSelfName;

  @NonNull
  public final LinearLayout linidcard;

  @NonNull
  public final LinearLayout linreleation;

  @NonNull
  public final LinearLayout linusername;

  @NonNull
  public final LinearLayout llGoToScan;

  @NonNull
  public final TextView textView7;

  /**
   * Typed as HintFouceEdittext even though the name starts with tv. The view with ID tv_self_name
   * must be of that class, or bind fails on the cast.
   */
  @NonNull
  public final HintFouceEdittext tvSelfName;

  private FollowoldtabBinding(@NonNull LinearLayout rootView, @NonNull EditText edidcard,
      @NonNull HintFouceEdittext edreleation, @NonNull HintFouceEdittext edusername,
      @NonNull LinearLayout linSelfName, @NonNull LinearLayout linidcard,
      @NonNull LinearLayout linreleation, @NonNull LinearLayout linusername,
      @NonNull LinearLayout llGoToScan, @NonNull TextView textView7,
      @NonNull HintFouceEdittext tvSelfName) {
    this.rootView = rootView;
    this.edidcard = edidcard;
    this.edreleation = edreleation;
    this.edusername = edusername;
    this.linSelfName = linSelfName;
    this.linidcard = linidcard;
    this.linreleation = linreleation;
    this.linusername = linusername;
    this.llGoToScan = llGoToScan;
    this.textView7 = textView7;
    this.tvSelfName = tvSelfName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowoldtabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowoldtabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When attachToParent is true, the parent,
    // which must then be non-null, receives the root through addView.
    View root = inflater.inflate(R.layout.followoldtab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowoldtabBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource ID.
    int id;
    // Lookups run in field order and each one sets id first. If linreleation is missing, edidcard
    // through linidcard are found, the block is left with id at R.id.linreleation, and the three
    // later views are skipped.
    missingId: {
      id = R.id.edidcard;
      EditText edidcard = ViewBindings.findChildViewById(rootView, id);
      if (edidcard == null) {
        break missingId;
      }

      id = R.id.edreleation;
      HintFouceEdittext edreleation = ViewBindings.findChildViewById(rootView, id);
      if (edreleation == null) {
        break missingId;
      }

      id = R.id.edusername;
      HintFouceEdittext edusername = ViewBindings.findChildViewById(rootView, id);
      if (edusername == null) {
        break missingId;
      }

      id = R.id.lin_self_name;
      LinearLayout linSelfName = ViewBindings.findChildViewById(rootView, id);
      if (linSelfName == null) {
        break missingId;
      }

      id = R.id.linidcard;
      LinearLayout linidcard = ViewBindings.findChildViewById(rootView, id);
      if (linidcard == null) {
        break missingId;
      }

      id = R.id.linreleation;
      LinearLayout linreleation = ViewBindings.findChildViewById(rootView, id);
      if (linreleation == null) {
        break missingId;
      }

      id = R.id.linusername;
      LinearLayout linusername = ViewBindings.findChildViewById(rootView, id);
      if (linusername == null) {
        break missingId;
      }

      id = R.id.llGoToScan;
      LinearLayout llGoToScan = ViewBindings.findChildViewById(rootView, id);
      if (llGoToScan == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_self_name;
      HintFouceEdittext tvSelfName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfName == null) {
        break missingId;
      }

      // Reached only when all ten lookups have returned a view.
      return new FollowoldtabBinding((LinearLayout) rootView, edidcard, edreleation, edusername,
          linSelfName, linidcard, linreleation, linusername, llGoToScan, textView7, tvSelfName);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
