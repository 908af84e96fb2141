/*
 * Binds the phone_textview layout, whose root is itself the TextView, so no child lookups are made
 * and no missing-id error can occur.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrovex.business.R;

public final class PhoneTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView phoneTextView;

  private PhoneTextviewBinding(@NonNull TextView rootView, @NonNull TextView phoneTextView) {
    this.rootView = rootView;
    this.phoneTextView = phoneTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.phone_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneTextviewBinding bind(@NonNull View rootView) {
    // An explicit check turns a null root into a NullPointerException naming the argument, because
    // the @NonNull annotation enforces nothing at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // phoneTextView and rootView end up as the same object; a root of any other type throws
    // ClassCastException at this cast.
    TextView phoneTextView = (TextView) rootView;

    return new PhoneTextviewBinding((TextView) rootView, phoneTextView);
  }
}
