/*
 * Binds the followmessageoldtab layout: a LinearLayout root, which also serves as the line field,
 * holding an EasySwipeMenuLayout, an image, name and action text views, and several LinearLayout
 * groups. Callers get an instance through inflate, which hands off to bind, or by calling bind
 * directly on an inflated view. bind finds thirteen children by ID in declaration order and takes
 * line from the root without a lookup. It calls the private constructor only when all are found,
 * and any absent child stops the sequence and raises a NullPointerException that names its
 * resource.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.business.R;
import com.valrovex.business.ui.install.view.EasySwipeMenuLayout;

public final class FollowmessageoldtabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelCare;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView enter;

  @NonNull
  public final LinearLayout enterFamilyGroup;

  @NonNull
  public final LinearLayout enterFollowGroup;

  /**
   * bind only casts the found view to this type, so the view with ID es must be an
   * EasySwipeMenuLayout or the assignment fails.
   */
  @NonNull
  public final EasySwipeMenuLayout es;

  /**
   * Same object as rootView, set from the root rather than found by ID.
   */
  @NonNull
  public final LinearLayout line;

  @NonNull
  public final ShapeableImageView oldmanimage;

  @NonNull
  public final TextView oldmanname;

  @NonNull
  public final TextView right;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout topArea;

  @NonNull
  public final LinearLayout wechatShare;

  private FollowmessageoldtabBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelCare, @NonNull LinearLayout content, @NonNull ImageView enter,
      @NonNull LinearLayout enterFamilyGroup, @NonNull LinearLayout enterFollowGroup,
      @NonNull EasySwipeMenuLayout es, @NonNull LinearLayout line,
      @NonNull ShapeableImageView oldmanimage, @NonNull TextView oldmanname,
      @NonNull TextView right, @NonNull TextView share, @NonNull TextView textView,
      @NonNull LinearLayout topArea, @NonNull LinearLayout wechatShare) {
    this.rootView = rootView;
    this.cancelCare = cancelCare;
    this.content = content;
    this.enter = enter;
    this.enterFamilyGroup = enterFamilyGroup;
    this.enterFollowGroup = enterFollowGroup;
    this.es = es;
    this.line = line;
    this.oldmanimage = oldmanimage;
    this.oldmanname = oldmanname;
    this.right = right;
    this.share = share;
    this.textView = textView;
    this.topArea = topArea;
    this.wechatShare = wechatShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowmessageoldtabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowmessageoldtabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.followmessageoldtab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowmessageoldtabBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource ID.
    int id;
    // Each step writes its ID to id before the lookup, so the error path reports the one that
    // failed. With es missing, the first five views are found, the break happens with id equal to
    // R.id.es, and oldmanimage onward are not searched.
    missingId: {
      id = R.id.cancel_care;
      TextView cancelCare = ViewBindings.findChildViewById(rootView, id);
      if (cancelCare == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.enter;
      ImageView enter = ViewBindings.findChildViewById(rootView, id);
      if (enter == null) {
        break missingId;
      }

      id = R.id.enterFamilyGroup;
      LinearLayout enterFamilyGroup = ViewBindings.findChildViewById(rootView, id);
      if (enterFamilyGroup == null) {
        break missingId;
      }

      id = R.id.enterFollowGroup;
      LinearLayout enterFollowGroup = ViewBindings.findChildViewById(rootView, id);
      if (enterFollowGroup == null) {
        break missingId;
      }

      id = R.id.es;
      EasySwipeMenuLayout es = ViewBindings.findChildViewById(rootView, id);
      if (es == null) {
        break missingId;
      }

      // The root takes the line role itself, so it is cast instead of searched. This step leaves
      // id unchanged, and the cast fails if the root is not a LinearLayout.
      LinearLayout line = (LinearLayout) rootView;

      id = R.id.oldmanimage;
      ShapeableImageView oldmanimage = ViewBindings.findChildViewById(rootView, id);
      if (oldmanimage == null) {
        break missingId;
      }

      id = R.id.oldmanname;
      TextView oldmanname = ViewBindings.findChildViewById(rootView, id);
      if (oldmanname == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.top_area;
      LinearLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.wechatShare;
      LinearLayout wechatShare = ViewBindings.findChildViewById(rootView, id);
      if (wechatShare == null) {
        break missingId;
      }

      // All thirteen lookups succeeded. The root is passed twice, once as rootView and once as
      // line.
      return new FollowmessageoldtabBinding((LinearLayout) rootView, cancelCare, content, enter,
          enterFamilyGroup, enterFollowGroup, es, line, oldmanimage, oldmanname, right, share,
          textView, topArea, wechatShare);
    }
    // id still holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
