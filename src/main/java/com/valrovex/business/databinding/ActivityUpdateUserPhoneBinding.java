/*
 * Binds the activity_update_user_phone layout: a LinearLayout root with six required children,
 * namely a commit button, two EditTexts, a title bar and two text views. Callers inflate through
 * the overloads or bind an existing tree. bind finds each child by id in a fixed order and
 * constructs the instance only when none is missing. Since getRoot hands back a LinearLayout,
 * bind's cast requires the root to be one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityUpdateUserPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText edNewPhone;

  @NonNull
  public final EditText edSmscode;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCurrentPhone;

  @NonNull
  public final TextView tvGetSmscode;

  /**
   * Private, so only bind can create instances, after checking each view for null.
   */
  private ActivityUpdateUserPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCommit, @NonNull EditText edNewPhone, @NonNull EditText edSmscode,
      @NonNull TitleBar titleBar, @NonNull TextView tvCurrentPhone, @NonNull TextView tvGetSmscode) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.edNewPhone = edNewPhone;
    this.edSmscode = edSmscode;
    this.titleBar = titleBar;
    this.tvCurrentPhone = tvCurrentPhone;
    this.tvGetSmscode = tvGetSmscode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateUserPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that addView can be called explicitly. The parent still gives
   * the root its layout params, and attachToParent true calls addView on it, so the parent must
   * then be non-null.
   */
  @NonNull
  public static ActivityUpdateUserPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_user_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateUserPhoneBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Every lookup sets id first. When one returns null, the break leaves the block with id
    // pointing at that view, and the code after the block turns it into a resource name for the
    // message.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.ed_new_phone;
      EditText edNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (edNewPhone == null) {
        break missingId;
      }

      id = R.id.ed_smscode;
      EditText edSmscode = ViewBindings.findChildViewById(rootView, id);
      if (edSmscode == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCurrentPhone;
      TextView tvCurrentPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPhone == null) {
        break missingId;
      }

      id = R.id.tv_get_smscode;
      TextView tvGetSmscode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetSmscode == null) {
        break missingId;
      }

      // The root cast happens only here, after all six lookups pass, so a root of the wrong type
      // throws ClassCastException only when every child was found.
      return new ActivityUpdateUserPhoneBinding((LinearLayout) rootView, btnCommit, edNewPhone,
          edSmscode, titleBar, tvCurrentPhone, tvGetSmscode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
