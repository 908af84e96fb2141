/*
 * Gives typed access to the views of the activity_jiaohu_zhongduan layout. Both inflate methods
 * inflate that layout and pass the result to bind. bind can also be called on a view that was
 * inflated elsewhere. It finds thirteen views by id and gives them, with the root, to the private
 * constructor. An instance exists only if every lookup succeeded, and its fields never change
 * afterwards. A missing view makes bind throw a NullPointerException that names that view's
 * resource.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.view.ForbidEditText;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.business.ui.mainbusiness.activity.my.voice.RecordButton;

public final class ActivityJiaohuZhongduanBinding implements ViewBinding {
  /**
   * Only getRoot exposes this view, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ForbidEditText content;

  @NonNull
  public final FrameLayout fracontent;

  @NonNull
  public final LinearLayout linedit;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final LinearLayout paizhaoliner;

  @NonNull
  public final ImageView pz;

  @NonNull
  public final Button send;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final ImageView voice;

  @NonNull
  public final RecordButton voicebutton;

  @NonNull
  public final ImageView xc;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * argument has been checked for null.
   */
  private ActivityJiaohuZhongduanBinding(@NonNull LinearLayout rootView, @NonNull ImageView add,
      @NonNull ForbidEditText content, @NonNull FrameLayout fracontent,
      @NonNull LinearLayout linedit, @NonNull RecyclerView listview,
      @NonNull LinearLayout paizhaoliner, @NonNull ImageView pz, @NonNull Button send,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TitleBar titlebar,
      @NonNull ImageView voice, @NonNull RecordButton voicebutton, @NonNull ImageView xc) {
    this.rootView = rootView;
    this.add = add;
    this.content = content;
    this.fracontent = fracontent;
    this.linedit = linedit;
    this.listview = listview;
    this.paizhaoliner = paizhaoliner;
    this.pz = pz;
    this.send = send;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titlebar = titlebar;
    this.voice = voice;
    this.voicebutton = voicebutton;
    this.xc = xc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to the window or hierarchy.
   */
  @NonNull
  public static ActivityJiaohuZhongduanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJiaohuZhongduanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the right layout params for the root.
    // Attaching is left to the code below, so the returned view is always the layout root and
    // never the parent.
    View root = inflater.inflate(R.layout.activity_jiaohu_zhongduan, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJiaohuZhongduanBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error message.
    int id;
    // Views are looked up in this fixed order, so if several are missing the error names the
    // earliest one; if both send and xc are absent, the message reports send.
    missingId: {
      id = R.id.add;
      // findChildViewById searches the root's descendants; if a view with this id has a different
      // class, the assignment fails with ClassCastException instead of breaking out.
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.content;
      ForbidEditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fracontent;
      FrameLayout fracontent = ViewBindings.findChildViewById(rootView, id);
      if (fracontent == null) {
        break missingId;
      }

      id = R.id.linedit;
      LinearLayout linedit = ViewBindings.findChildViewById(rootView, id);
      if (linedit == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.paizhaoliner;
      LinearLayout paizhaoliner = ViewBindings.findChildViewById(rootView, id);
      if (paizhaoliner == null) {
        break missingId;
      }

      id = R.id.pz;
      ImageView pz = ViewBindings.findChildViewById(rootView, id);
      if (pz == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.voice;
      ImageView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      id = R.id.voicebutton;
      RecordButton voicebutton = ViewBindings.findChildViewById(rootView, id);
      if (voicebutton == null) {
        break missingId;
      }

      id = R.id.xc;
      ImageView xc = ViewBindings.findChildViewById(rootView, id);
      if (xc == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root fails here even
      // when every child was found.
      return new ActivityJiaohuZhongduanBinding((LinearLayout) rootView, add, content, fracontent,
          linedit, listview, paizhaoliner, pz, send, swipeRefreshLayout, titlebar, voice,
          voicebutton, xc);
    }
    // Reached only through a break, with id still holding the failed lookup's id; the local
    // missingId does not clash with the label because Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
