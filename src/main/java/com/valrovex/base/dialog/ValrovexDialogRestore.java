/*
 * Builds a modal confirm dialog from the restore layout, with a title, a message, a confirm button
 * and a cancel button, all configured through a Builder. create inflates the layout, applies the
 * HK style when asked, fills in the text and wires each button to its listener. In single mode it
 * also hides the cancel button before setting the content. Button clicks only call the listeners
 * and pass them the dialog, so closing it is up to the caller.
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

public class ValrovexDialogRestore extends Dialog {

  public ValrovexDialogRestore(Context context, int themeResId) {
    super(context, themeResId);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same build pattern as ValrovexDialogBlue: call setContext before create, and values are read
   * only when create runs.
   */
  public static class Builder {
    private String titleText;
    private String messageText;
    private Context context;
    /**
     * 确定按钮
     */
    private IClickListener positiveButtonClickListener;

    /**
     * 停止按钮
     */
    private IClickListener negativeButtonClickListener;

    /**
     * 是否是单一模式
     */
    private boolean singleModel;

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

    public Builder setPositiveButton(IClickListener listener) {
      this.positiveButtonClickListener = listener;
      return this;
    }

    public Builder setNegativeButton(IClickListener listener) {
      this.negativeButtonClickListener = listener;
      return this;
    }

    /**
     * When true, create hides the cancel button so only confirm remains; the default is false.
     */
    public Builder setSingleModel(boolean singleModel) {
      this.singleModel = singleModel;
      return this;
    }

    /**
     * A size of 0 by 0 means the layout's own size is used.
     */
    public ValrovexDialogRestore create(int dialogType) {
      return create(dialogType, 0, 0);
    }

    /**
     * Reads every builder value at this moment except the listeners, which the click lambdas read
     * from the builder when a button is pressed. If both width and height are non-zero, such as
     * 500 and 300, the layout is added with those LayoutParams; if either is 0, the layout is set
     * with setContentView.
     */
    public ValrovexDialogRestore create(int dialogType, int width, int height) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      final ValrovexDialogRestore dialog = new ValrovexDialogRestore(context, R.style.RestoreDialog);
      View layout = inflater.inflate(R.layout.valrovex_layout_dialog_restore, null, false);

      final Button okBtn = (Button) layout.findViewById(R.id.lb_dialog_sure);
      final Button cancelBtn = (Button) layout.findViewById(R.id.lb_dialog_stop);
      TextView titleTxv = (TextView) layout.findViewById(R.id.lb_dialog_title);
      TextView contentTxv = (TextView) layout.findViewById(R.id.lb_dialog_text);

      // Outside touches don't close the dialog; the back key keeps the Dialog default.
      dialog.setCanceledOnTouchOutside(false);
      setDialogStyle(okBtn, cancelBtn, titleTxv, dialogType);
      setDialogText(titleTxv, contentTxv);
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

      //如果设置为单一模式则去掉取消按钮, 显示确定按钮
      if (singleModel) {
        // Runs after the click listener is attached, so the hidden button keeps its handler but
        // cannot be pressed while it is gone.
        cancelBtn.setVisibility(View.GONE);
      }

      if (width != 0 && height != 0) {
        dialog.addContentView(layout, new ViewGroup.LayoutParams(width, height));
      } else {
        dialog.setContentView(layout);
      }
      return dialog;
    }

    private void setDialogStyle(Button okBtn, Button cancelBtn, TextView titleTxv, int dialogType) {
      // Uses the constant from ValrovexDialogBlue, so all three dialogs share the same type codes.
      if (dialogType == ValrovexDialogBlue.DIALOG_TYPE_HK) {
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
      // A null or empty title hides the title view instead of leaving it empty.
      if (TextUtils.isEmpty(titleText)) {
        titleTxv.setVisibility(View.GONE);
      } else {
        titleTxv.setText(titleText);
      }
      contentTxv.setText(messageText);
    }
  }

  /**
   * Receives the dialog on either button press so the caller can dismiss it.
   */
  public interface IClickListener {
    void onClick(ValrovexDialogRestore dialog);
  }

}
