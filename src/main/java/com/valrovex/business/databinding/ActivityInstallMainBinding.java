/*
 * Gives typed access to the install main screen's views. inflate creates the layout unattached,
 * optionally adds it to a parent, and passes the root to bind. bind checks fifteen required views
 * in a fixed order and builds the holder only when all of them exist; the first view that cannot
 * be found ends the search and becomes a NullPointerException naming its resource. All fields are
 * final and set once in the private constructor, so the holder does not change after bind returns.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ActivityInstallMainBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; unlike the public fields, it is not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBefore;

  @NonNull
  public final Button btnNext;

  /**
   * Referenced here only; nothing in this class places fragments into this container.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topLine;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvPageOneDes;

  @NonNull
  public final TextView tvPageOneNumber;

  @NonNull
  public final TextView viewPageThreeDesc;

  /**
   * Declared as a plain View, so the lookup accepts a view of any class with this id.
   */
  @NonNull
  public final View viewPageThreeLine;

  @NonNull
  public final TextView viewPageThreeNumber;

  @NonNull
  public final TextView viewPageTwoDesc;

  @NonNull
  public final View viewPageTwoLine;

  @NonNull
  public final TextView viewPageTwoNumber;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private ActivityInstallMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnBefore,
      @NonNull Button btnNext, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull ConstraintLayout llContainer, @NonNull Toolbar toolbar, @NonNull LinearLayout topLine,
      @NonNull TextView tvCenterTitle, @NonNull TextView tvPageOneDes,
      @NonNull TextView tvPageOneNumber, @NonNull TextView viewPageThreeDesc,
      @NonNull View viewPageThreeLine, @NonNull TextView viewPageThreeNumber,
      @NonNull TextView viewPageTwoDesc, @NonNull View viewPageTwoLine,
      @NonNull TextView viewPageTwoNumber) {
    this.rootView = rootView;
    this.btnBefore = btnBefore;
    this.btnNext = btnNext;
    this.fragmentContainerView = fragmentContainerView;
    this.llContainer = llContainer;
    this.toolbar = toolbar;
    this.topLine = topLine;
    this.tvCenterTitle = tvCenterTitle;
    this.tvPageOneDes = tvPageOneDes;
    this.tvPageOneNumber = tvPageOneNumber;
    this.viewPageThreeDesc = viewPageThreeDesc;
    this.viewPageThreeLine = viewPageThreeLine;
    this.viewPageThreeNumber = viewPageThreeNumber;
    this.viewPageTwoDesc = viewPageTwoDesc;
    this.viewPageTwoLine = viewPageTwoLine;
    this.viewPageTwoNumber = viewPageTwoNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstallMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstallMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from the parent without
    // attaching; attachment happens next, and only on request.
    View root = inflater.inflate(R.layout.activity_install_main, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstallMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the failure path knows which view was absent.
    int id;
    missingId: {
      // Lookups run in this order. For example, if both btnNext and toolbar are missing, only
      // btnNext is named in the exception.
      id = R.id.btnBefore;
      // The generic lookup casts to the declared type, so a view with this id but another class
      // throws ClassCastException instead of reaching the null check.
      Button btnBefore = ViewBindings.findChildViewById(rootView, id);
      if (btnBefore == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.llContainer;
      ConstraintLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topLine;
      LinearLayout topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tvPageOneDes;
      TextView tvPageOneDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPageOneDes == null) {
        break missingId;
      }

      id = R.id.tvPageOneNumber;
      TextView tvPageOneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPageOneNumber == null) {
        break missingId;
      }

      id = R.id.viewPageThreeDesc;
      TextView viewPageThreeDesc = ViewBindings.findChildViewById(rootView, id);
      if (viewPageThreeDesc == null) {
        break missingId;
      }

      id = R.id.viewPageThreeLine;
      View viewPageThreeLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPageThreeLine == null) {
        break missingId;
      }

      id = R.id.viewPageThreeNumber;
      TextView viewPageThreeNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewPageThreeNumber == null) {
        break missingId;
      }

      id = R.id.viewPageTwoDesc;
      TextView viewPageTwoDesc = ViewBindings.findChildViewById(rootView, id);
      if (viewPageTwoDesc == null) {
        break missingId;
      }

      id = R.id.viewPageTwoLine;
      View viewPageTwoLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPageTwoLine == null) {
        break missingId;
      }

      id = R.id.viewPageTwoNumber;
      TextView viewPageTwoNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewPageTwoNumber == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of any other type throws
      // ClassCastException even after all children were found.
      return new ActivityInstallMainBinding((LinearLayout) rootView, btnBefore, btnNext,
          fragmentContainerView, llContainer, toolbar, topLine, tvCenterTitle, tvPageOneDes,
          tvPageOneNumber, viewPageThreeDesc, viewPageThreeLine, viewPageThreeNumber,
          viewPageTwoDesc, viewPageTwoLine, viewPageTwoNumber);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
