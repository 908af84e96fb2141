/*
 * Binds the dialog_normal layout's title and content texts and its sure and cancle buttons.
 * inflate produces the view tree and delegates to bind. bind looks up cancle, content, sure and
 * title in that order, builds the binding only when all four exist, and throws otherwise.
 */
package com.valrovex.nb_dfu_update.databinding;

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

import com.valrovex.nb_dfu_update.R;

/**
 * A view binding class for the layout file R.layout.dialog_normal.
 */
@SuppressWarnings("unused")
public final class DialogNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancle;

  @NonNull
  public final TextView content;

  @NonNull
  public final Button sure;

  @NonNull
  public final TextView title;

  private DialogNormalBinding(@NonNull LinearLayout rootView, @NonNull Button cancle,
      @NonNull TextView content, @NonNull Button sure, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.content = content;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the result the layout root. When attachToParent is
    // true the root is then added to parent, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancle;
      // Button-typed fields such as cancle and sure fail with ClassCastException if the view with
      // that ID is not a Button.
      Button cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogNormalBinding((LinearLayout) rootView, cancle, content, sure, title);
    }
    // After a break, id names the first failed lookup, so with cancle present but content absent
    // the message names content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
