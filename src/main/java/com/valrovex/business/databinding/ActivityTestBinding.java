/*
 * Binds the activity_test layout, whose root is a LinearLayout, to eleven typed fields: the root
 * itself under a second name, five EditTexts, three Buttons, one TextView and a TitleBar. The
 * inflate overloads inflate the layout and pass the root to bind. bind first takes the root as
 * activityAttendConference, then looks up the ten remaining children by ID. It builds the binding
 * only if all are found, and otherwise throws with the first missing ID's name.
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

public final class ActivityTestBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type and getRoot returns it as such.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityAttendConference;

  @NonNull
  public final Button call;

  @NonNull
  public final EditText callsipName;

  @NonNull
  public final EditText coderate;

  @NonNull
  public final EditText mtu;

  @NonNull
  public final Button save;

  @NonNull
  public final Button saveMtu;

  @NonNull
  public final EditText setSipVideoRxClarity;

  @NonNull
  public final EditText setSipVideoTxClarity;

  @NonNull
  public final TextView sipname;

  @NonNull
  public final TitleBar titlebar;

  /**
   * Private; only bind calls it, passing the same LinearLayout object as both rootView and
   * activityAttendConference.
   */
  private ActivityTestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityAttendConference, @NonNull Button call,
      @NonNull EditText callsipName, @NonNull EditText coderate, @NonNull EditText mtu,
      @NonNull Button save, @NonNull Button saveMtu, @NonNull EditText setSipVideoRxClarity,
      @NonNull EditText setSipVideoTxClarity, @NonNull TextView sipname,
      @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.activityAttendConference = activityAttendConference;
    this.call = call;
    this.callsipName = callsipName;
    this.coderate = coderate;
    this.mtu = mtu;
    this.save = save;
    this.saveMtu = saveMtu;
    this.setSipVideoRxClarity = setSipVideoRxClarity;
    this.setSipVideoTxClarity = setSipVideoTxClarity;
    this.sipname = sipname;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the returned root is detached and has no layout params taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater take layout params from it, while
    // addView below does the attaching. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // Not a lookup: this field is the root itself, cast before any child search. A root that is
      // not a LinearLayout fails with ClassCastException before any missing-view check.
      LinearLayout activityAttendConference = (LinearLayout) rootView;

      // From here each lookup records its ID first, so on a break id names the child that failed.
      // If mtu were missing, call, callsipName and coderate pass, and save onward is never
      // checked.
      id = R.id.call;
      Button call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.callsipName;
      EditText callsipName = ViewBindings.findChildViewById(rootView, id);
      if (callsipName == null) {
        break missingId;
      }

      id = R.id.coderate;
      EditText coderate = ViewBindings.findChildViewById(rootView, id);
      if (coderate == null) {
        break missingId;
      }

      id = R.id.mtu;
      EditText mtu = ViewBindings.findChildViewById(rootView, id);
      if (mtu == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.saveMtu;
      Button saveMtu = ViewBindings.findChildViewById(rootView, id);
      if (saveMtu == null) {
        break missingId;
      }

      id = R.id.setSipVideoRxClarity;
      EditText setSipVideoRxClarity = ViewBindings.findChildViewById(rootView, id);
      if (setSipVideoRxClarity == null) {
        break missingId;
      }

      id = R.id.setSipVideoTxClarity;
      EditText setSipVideoTxClarity = ViewBindings.findChildViewById(rootView, id);
      if (setSipVideoTxClarity == null) {
        break missingId;
      }

      id = R.id.sipname;
      TextView sipname = ViewBindings.findChildViewById(rootView, id);
      if (sipname == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // rootView and activityAttendConference are the same object here, already cast above.
      return new ActivityTestBinding((LinearLayout) rootView, activityAttendConference, call,
          callsipName, coderate, mtu, save, saveMtu, setSipVideoRxClarity, setSipVideoTxClarity,
          sipname, titlebar);
    }
    // getResourceName turns the stored ID into its resource name for a readable
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
