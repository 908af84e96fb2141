/*
 * Builds a modal message dialog with a title, a message and two buttons from values collected on a
 * Builder. Callers chain the setters and then call create, which inflates the blue layout, applies
 * the style for the type code, fills in the text and wires both buttons to the listeners. The
 * dialog is returned unshown. Neither button closes the dialog on its own: each listener receives
 * the dialog and decides whether to dismiss it. setContext must come before create, because create
 * reads the context first to get the inflater.
 */
package com.valrovex.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valrovex.lonbonbaseview.R;

/**
 * Description:  LB弹窗
 */

public class ValrovexDialogBlue extends Dialog {

  public ValrovexDialogBlue(Context context, int themeResId) {
    super(context, themeResId);
  }

  /**
   * Type codes passed to create(); ValrovexDialogRestore and ValrovexDialogScenes also compare against
   * DIALOG_TYPE_HK.
   */
  public static final int DIALOG_TYPE_LB = 0;
  public static final int DIALOG_TYPE_HK = 1;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the settings until create reads them. The button lambdas read the listener fields when a
   * button is clicked, so changing a listener on the builder after create still affects that
   * dialog.
   */
  public static class Builder {
    private CharSequence positiveBtnText;
    private String titleText;
    private String messageText;

    private Context context;
    private int marginLeft;
    /**
     * Passed straight to setVisibility on the cancel button, so View.GONE or View.INVISIBLE hides
     * it; the default is visible.
     */
    private int negativeBtnVisibility = View.VISIBLE;
    /**
     * 确定按钮
     */
    private IClickListener positiveButtonClickListener;

    /**
     * 停止按钮
     */
    private IClickListener negativeButtonClickListener;

    public Builder setContext(Context context) {
      this.context = context;
      return this;
    }

    public Builder setTitle(String title) {
      this.titleText = title;
      return this;
    }

    public Builder setMessage(String message) {
      this.messageText = message;
      return this;
    }

    public Builder setMarginLeft(int marginLeft) {
      this.marginLeft = marginLeft;
      return this;
    }

    public Builder setPositiveButton(IClickListener listener) {
      this.positiveButtonClickListener = listener;
      return this;
    }

    public Builder setNegativeButton(IClickListener listener) {
      this.negativeButtonClickListener = listener;
      return this;
    }

    public Builder setNegativeButtonVisibility(int negativeButtonVisibility) {
      this.negativeBtnVisibility = negativeButtonVisibility;
      return this;
    }

    public Builder setPositiveBtnText(CharSequence positiveBtnText) {
      this.positiveBtnText = positiveBtnText;
      return this;
    }

    /**
     * Uses the layout's own size, because a width and height of 0 take the setContentView branch.
     */
    public ValrovexDialogBlue create(int dialogType) {

      return create(dialogType,0,0);
    }

    /**
     * The size applies only when both width and height are non-zero. For example, 600 by 400 adds
     * the layout with those LayoutParams, while 600 by 0 falls back to setContentView and ignores
     * the width.
     */
    public ValrovexDialogBlue create(int dialogType,int width ,int height ) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      final ValrovexDialogBlue dialog = new ValrovexDialogBlue(context, R.style.RestoreDialog);

      View layout = inflater.inflate(R.layout.valrovex_layout_dialog_blue, null, false);

      Button okBtn = (Button) layout.findViewById(R.id.lb_dialog_sure);
      Button cancelBtn = (Button) layout.findViewById(R.id.lb_dialog_stop);
      // 是否需要显示取消按钮
      cancelBtn.setVisibility(negativeBtnVisibility);

      TextView titleTxv = (TextView) layout.findViewById(R.id.lb_dialog_title);
      TextView contentTxv = (TextView) layout.findViewById(R.id.lb_dialog_text);

      // Touching outside does not close the dialog; the back key keeps the Dialog default.
      dialog.setCanceledOnTouchOutside(false);

      setDialogStyle(okBtn, cancelBtn, titleTxv, dialogType);
      setDialogText(titleTxv, contentTxv);
      // When no button text was set, the button keeps the label from the layout.
      if (positiveBtnText != null) {
        okBtn.setText(positiveBtnText);
      }
      okBtn.setOnClickListener(view -> {
        if (positiveButtonClickListener != null) {
          positiveButtonClickListener.onClick(dialog);
        }
      });

      cancelBtn.setOnClickListener(view -> {
        if (negativeButtonClickListener != null) {
          negativeButtonClickListener.onClick(dialog);
        }
      });


      if (width!=0&&height!=0){
        dialog.addContentView(layout,new ViewGroup.LayoutParams(width,height));
      } else {
        dialog.setContentView(layout);

      }
      return dialog;
    }

    private void setDialogStyle(Button okBtn, Button cancelBtn, TextView titleTxv, int dialogType) {
      // Only the HK code changes the backgrounds; DIALOG_TYPE_LB or any other value keeps the
      // layout's defaults.
      if (dialogType == DIALOG_TYPE_HK) {
        okBtn.setBackgroundResource(R.drawable.hk_button);
        cancelBtn.setBackgroundResource(R.drawable.hk_button);
        titleTxv.setBackgroundResource(R.color.hk_dialog_title);
      }
    }

    /**
     * 设置 dialog 的标题和内容
     *
     * @param titleTxv   标题
     * @param contentTxv 内容
     */
    private void setDialogText(TextView titleTxv, TextView contentTxv) {
      // A null or empty title hides the title view entirely instead of leaving it blank.
      if (TextUtils.isEmpty(titleText)) {
        titleTxv.setVisibility(View.GONE);
      } else {
        titleTxv.setText(titleText);
      }
      contentTxv.setText(messageText);
    }
  }

  /**
   * Callback used by both buttons; it receives the dialog so it can dismiss it.
   */
  public interface IClickListener {
    void onClick(ValrovexDialogBlue dialog);
  }
}
