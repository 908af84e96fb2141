/*
 * Gives typed access to the fragment_door_password_setting_layout views: a save Button, a password
 * EditText, a RadioButton and the LinearLayout root. Inflation passes the root to bind, which
 * looks up three children by id and takes the content layout from the root itself. It throws on
 * the first missing child, so a returned binding has every field set.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class FragmentDoorPasswordSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RadioButton radioChoose;

  /**
   * llContent and rootView receive the same object, so getRoot and llContent refer to one view.
   */
  private FragmentDoorPasswordSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave, @NonNull EditText etPassword, @NonNull LinearLayout llContent,
      @NonNull RadioButton radioChoose) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etPassword = etPassword;
    this.llContent = llContent;
    this.radioChoose = radioChoose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoorPasswordSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoorPasswordSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_door_password_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoorPasswordSettingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a failed lookup exits the block with id pointing
      // at that view.
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // The content layout is the root itself, so there is no lookup. This step cannot fail and
      // leaves id unchanged.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.radioChoose;
      RadioButton radioChoose = ViewBindings.findChildViewById(rootView, id);
      if (radioChoose == null) {
        break missingId;
      }

      // The root is cast to LinearLayout twice, once here and once above, so a root of another
      // type throws ClassCastException.
      return new FragmentDoorPasswordSettingLayoutBinding((LinearLayout) rootView, btnSave,
          etPassword, llContent, radioChoose);
    }
    // For example, if btnSave is found but etPassword is not, id is R.id.etPassword and
    // radioChoose is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
