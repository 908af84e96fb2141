/*
 * Gives typed access to the item_callphone layout, a LinearLayout root with twenty-six required
 * descendants. These include five RecyclerViews, several text and image views, a plain View and a
 * JustifyTextView. The inflate overloads build the view tree and pass its root to bind, and bind
 * can also be called on a root inflated elsewhere. bind resolves the ids one at a time in a fixed
 * order, keeping the current id so the first missing one can be reported by name. Every field is
 * final and non-null once bind returns, so callers can read them without null checks.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.view.JustifyTextView;
import com.valrovex.business.R;

public final class ItemCallphoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callTerminalName;

  @NonNull
  public final RelativeLayout dialLayout;

  @NonNull
  public final ImageView imagFoot;

  @NonNull
  public final ImageView imagHead;

  @NonNull
  public final ImageView imgCustomer;

  @NonNull
  public final LinearLayout llBlumShare;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final LinearLayout llWechatShare;

  /**
   * Declared as a plain View, so any view class under phoneBottomLine satisfies the lookup; only
   * its presence is checked.
   */
  @NonNull
  public final View phoneBottomLine;

  /**
   * phoneDevice, rvEmergency, rvFollow, rvReleative and videoDevice are RecyclerViews that the
   * binding only locates. Each needs an adapter and layout manager from the caller before it
   * displays items.
   */
  @NonNull
  public final RecyclerView phoneDevice;

  @NonNull
  public final RelativeLayout reLayoutPrompt;

  @NonNull
  public final RecyclerView rvEmergency;

  @NonNull
  public final RecyclerView rvFollow;

  @NonNull
  public final RecyclerView rvReleative;

  @NonNull
  public final TextView sendTerminalName;

  @NonNull
  public final TextView serviceNumber;

  @NonNull
  public final LinearLayout shouji;

  @NonNull
  public final TextView text1;

  /**
   * JustifyTextView comes from the appbase tools view package; a text_content view of any other
   * class makes bind throw ClassCastException at its lookup.
   */
  @NonNull
  public final JustifyTextView textContent;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvCallPhoneDesc;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvGuardeHeader;

  @NonNull
  public final TextView tvTelphone;

  @NonNull
  public final RecyclerView videoDevice;

  @NonNull
  public final LinearLayout zhongduan;

  /**
   * Private and called only from bind, which passes the twenty-six children in the same order as
   * the fields above. Reordering one side without the other would swap views of the same type,
   * such as the TextViews, with no error.
   */
  private ItemCallphoneBinding(@NonNull LinearLayout rootView, @NonNull TextView callTerminalName,
      @NonNull RelativeLayout dialLayout, @NonNull ImageView imagFoot, @NonNull ImageView imagHead,
      @NonNull ImageView imgCustomer, @NonNull LinearLayout llBlumShare,
      @NonNull LinearLayout llSend, @NonNull LinearLayout llWechatShare,
      @NonNull View phoneBottomLine, @NonNull RecyclerView phoneDevice,
      @NonNull RelativeLayout reLayoutPrompt, @NonNull RecyclerView rvEmergency,
      @NonNull RecyclerView rvFollow, @NonNull RecyclerView rvReleative,
      @NonNull TextView sendTerminalName, @NonNull TextView serviceNumber,
      @NonNull LinearLayout shouji, @NonNull TextView text1,
      @NonNull JustifyTextView textContent, @NonNull TextView textTitle,
      @NonNull TextView tvCallPhoneDesc, @NonNull TextView tvCenterTitle,
      @NonNull TextView tvGuardeHeader, @NonNull TextView tvTelphone,
      @NonNull RecyclerView videoDevice, @NonNull LinearLayout zhongduan) {
    this.rootView = rootView;
    this.callTerminalName = callTerminalName;
    this.dialLayout = dialLayout;
    this.imagFoot = imagFoot;
    this.imagHead = imagHead;
    this.imgCustomer = imgCustomer;
    this.llBlumShare = llBlumShare;
    this.llSend = llSend;
    this.llWechatShare = llWechatShare;
    this.phoneBottomLine = phoneBottomLine;
    this.phoneDevice = phoneDevice;
    this.reLayoutPrompt = reLayoutPrompt;
    this.rvEmergency = rvEmergency;
    this.rvFollow = rvFollow;
    this.rvReleative = rvReleative;
    this.sendTerminalName = sendTerminalName;
    this.serviceNumber = serviceNumber;
    this.shouji = shouji;
    this.text1 = text1;
    this.textContent = textContent;
    this.textTitle = textTitle;
    this.tvCallPhoneDesc = tvCallPhoneDesc;
    this.tvCenterTitle = tvCenterTitle;
    this.tvGuardeHeader = tvGuardeHeader;
    this.tvTelphone = tvTelphone;
    this.videoDevice = videoDevice;
    this.zhongduan = zhongduan;
  }

  /**
   * Returns the LinearLayout given to bind, not a parent container, even when inflate was asked to
   * attach it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the tree is built detached and gets no layout
   * parameters from a container.
   */
  @NonNull
  public static ItemCallphoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root. When attaching is
    // requested, addView below does it, and bind still receives that root.
    View root = inflater.inflate(R.layout.item_callphone, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallphoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets each of the twenty-six checks leave with a single break. The block
    // ends in a return, so control cannot fall out of it, and the lines after it run only when a
    // view is missing.
    missingId: {
      // Assigned before the lookup so that a failure here leaves id at R.id.call_terminalName for
      // the error message.
      id = R.id.call_terminalName;
      TextView callTerminalName = ViewBindings.findChildViewById(rootView, id);
      if (callTerminalName == null) {
        break missingId;
      }

      id = R.id.dial_layout;
      RelativeLayout dialLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialLayout == null) {
        break missingId;
      }

      id = R.id.imag_foot;
      ImageView imagFoot = ViewBindings.findChildViewById(rootView, id);
      if (imagFoot == null) {
        break missingId;
      }

      id = R.id.imag_head;
      ImageView imagHead = ViewBindings.findChildViewById(rootView, id);
      if (imagHead == null) {
        break missingId;
      }

      id = R.id.img_customer;
      ImageView imgCustomer = ViewBindings.findChildViewById(rootView, id);
      if (imgCustomer == null) {
        break missingId;
      }

      id = R.id.ll_blum_share;
      LinearLayout llBlumShare = ViewBindings.findChildViewById(rootView, id);
      if (llBlumShare == null) {
        break missingId;
      }

      id = R.id.ll_send;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.ll_wechat_share;
      LinearLayout llWechatShare = ViewBindings.findChildViewById(rootView, id);
      if (llWechatShare == null) {
        break missingId;
      }

      id = R.id.phoneBottomLine;
      // Any descendant with this id matches, whatever its class, since the target type is View.
      View phoneBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (phoneBottomLine == null) {
        break missingId;
      }

      id = R.id.phoneDevice;
      RecyclerView phoneDevice = ViewBindings.findChildViewById(rootView, id);
      if (phoneDevice == null) {
        break missingId;
      }

      id = R.id.re_layout_prompt;
      RelativeLayout reLayoutPrompt = ViewBindings.findChildViewById(rootView, id);
      if (reLayoutPrompt == null) {
        break missingId;
      }

      id = R.id.rvEmergency;
      RecyclerView rvEmergency = ViewBindings.findChildViewById(rootView, id);
      if (rvEmergency == null) {
        break missingId;
      }

      id = R.id.rvFollow;
      RecyclerView rvFollow = ViewBindings.findChildViewById(rootView, id);
      if (rvFollow == null) {
        break missingId;
      }

      id = R.id.rvReleative;
      RecyclerView rvReleative = ViewBindings.findChildViewById(rootView, id);
      if (rvReleative == null) {
        break missingId;
      }

      id = R.id.send_terminalName;
      TextView sendTerminalName = ViewBindings.findChildViewById(rootView, id);
      if (sendTerminalName == null) {
        break missingId;
      }

      id = R.id.service_number;
      TextView serviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (serviceNumber == null) {
        break missingId;
      }

      id = R.id.shouji;
      LinearLayout shouji = ViewBindings.findChildViewById(rootView, id);
      if (shouji == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_content;
      // The inferred target type is JustifyTextView, so a plain TextView under text_content fails
      // here with ClassCastException rather than being reported as missing.
      JustifyTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tvCallPhoneDesc;
      TextView tvCallPhoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPhoneDesc == null) {
        break missingId;
      }

      id = R.id.tvCenterTitle;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tvGuardeHeader;
      TextView tvGuardeHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardeHeader == null) {
        break missingId;
      }

      id = R.id.tv_telphone;
      TextView tvTelphone = ViewBindings.findChildViewById(rootView, id);
      if (tvTelphone == null) {
        break missingId;
      }

      id = R.id.videoDevice;
      RecyclerView videoDevice = ViewBindings.findChildViewById(rootView, id);
      if (videoDevice == null) {
        break missingId;
      }

      id = R.id.zhongduan;
      LinearLayout zhongduan = ViewBindings.findChildViewById(rootView, id);
      if (zhongduan == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups returned non-null; the cast then requires the
      // root to be a LinearLayout.
      return new ItemCallphoneBinding((LinearLayout) rootView, callTerminalName, dialLayout,
          imagFoot, imagHead, imgCustomer, llBlumShare, llSend, llWechatShare, phoneBottomLine,
          phoneDevice, reLayoutPrompt, rvEmergency, rvFollow, rvReleative, sendTerminalName,
          serviceNumber, shouji, text1, textContent, textTitle, tvCallPhoneDesc, tvCenterTitle,
          tvGuardeHeader, tvTelphone, videoDevice, zhongduan);
    }
    // Converts the id left by the failed lookup into its qualified resource name. If tvTelphone is
    // the first absent view, the twenty-fourth check breaks and the name ends in id/tv_telphone.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, so the layout lacking a required view can be
    // identified; no null was actually dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
