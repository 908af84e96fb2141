/*
 * Binds the activity_update_my_profile layout, whose RelativeLayout root contains a commit button,
 * a nested RelativeLayout, a label, a title bar and an EditText. Both inflate overloads end in
 * bind, which searches the children in order and either builds the instance or throws naming the
 * first missing id. linusername is not searched: it is the root cast to RelativeLayout, the same
 * object getRoot returns.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityUpdateMyProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final RelativeLayout linusername;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final TextView namePre;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final EditText username;

  /**
   * Private, so an instance exists only once bind has found every required view.
   */
  private ActivityUpdateMyProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCommit, @NonNull RelativeLayout linusername,
      @NonNull RelativeLayout nameLayout, @NonNull TextView namePre, @NonNull TitleBar titlebar,
      @NonNull EditText username) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.linusername = linusername;
    this.nameLayout = nameLayout;
    this.namePre = namePre;
    this.titlebar = titlebar;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root; the parent serves only for layout params. Attachment
   * follows by addView when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityUpdateMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is btnCommit, nameLayout, namePre, titlebar, username. If both namePre and
   * username were absent, the message would name namePre, because the search stops at the first
   * null.
   */
  @NonNull
  public static ActivityUpdateMyProfileBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      // Taken from the root instead of searched, so it needs no null check. A root of another type
      // throws ClassCastException here.
      RelativeLayout linusername = (RelativeLayout) rootView;

      id = R.id.name_layout;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_pre;
      TextView namePre = ViewBindings.findChildViewById(rootView, id);
      if (namePre == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new ActivityUpdateMyProfileBinding((RelativeLayout) rootView, btnCommit, linusername,
          nameLayout, namePre, titlebar, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
