/*
 * Asks the user to re-enter their password and compares the trimmed entry with the value stored
 * under "USER_PASS" through SpUtilApp. A match dismisses the dialog and calls OnClick.confirm. An
 * empty entry or a mismatch keeps the dialog open, hides the keyboard and shows a toast. Cancel
 * dismisses the dialog and calls OnClick.cancle. The title and both button labels replace the
 * layout defaults only when they are non-empty, and onCreate sizes the window and prepares it for
 * keyboard input.
 */
package com.valrovex.appbase.baseui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.valrovex.appbase.api.SpUtilApp;
import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.configuration.R;

public class ConfirmDialog extends AlertDialog {
    private final Context mContext;
    private EditText edPass;
    private final OnClick onClick;
    private final String tilte;
    private final String tvCancleText;
    private final String tvConfirmText;

    public interface OnClick{
        void confirm();
        void cancle();
    }
    public ConfirmDialog(@NonNull Context context, OnClick onClick, String title, String tvCancleText, String tvConfirmText) {
        super(context);
        this.mContext = context;
        this.onClick = onClick;
        this.tilte = title;
        this.tvCancleText = tvCancleText;
        this.tvConfirmText = tvConfirmText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_confirmpass);
        initView();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //此处可以获得屏幕宽度，然后按一定比例计算出Dialog宽度。
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // The dialog is 80% of the screen width; for example, a 720 px screen gives 576 px.
        params.width = (int) (screenWidth * 0.8);

        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        // Clearing these two flags lets the dialog window take focus and interact with the input
        // method, so the password field can receive typed text.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the soft keyboard to appear as soon as the dialog becomes visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void initView() {
        TextView btnCancle = findViewById(R.id.btn_cancle);
        TextView btnConfirm = findViewById(R.id.btn_confirm);
        edPass = findViewById(R.id.ed_pass);
        TextView tvTitle = findViewById(R.id.tv_title);
        // Only onSingleClick does any work here, and onFastClick is left empty.
        btnConfirm.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                if (TextUtils.isEmpty(edPass.getText().toString().trim())) {
                    // The cast requires the dialog to be built with an Activity context; any other
                    // Context fails here with a ClassCastException.
                    Activity ac = (Activity) mContext;
                    ToastUtil.huaweiCloseInput(ac, edPass);
                    ToastUtil.defineToastShow(ToastUtil.getToastTextView(getContext(), "请输入密码"));
                    return;
                }

                // Only the typed text is trimmed, and the stored value is compared as it is. So
                // typing "abc " matches a stored "abc", but a stored "abc " would never match.
                if (edPass.getText().toString().trim().equals(SpUtilApp.getString(mContext, "USER_PASS"))) {
                    dismiss();
                    if (onClick!=null){
                        onClick.confirm();
                    }
                } else {
                    Activity ac = (Activity) mContext;
                    ToastUtil.huaweiCloseInput(ac, edPass);
                    ToastUtil.defineToastShow(ToastUtil.getToastTextView(getContext(), "密码错误!"));
                }
            }

            @Override
            protected void onFastClick() {

            }
        });
        btnCancle.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                // Cancel also dismisses before calling back, and it does so whether or not a
                // listener was given.
                dismiss();
                if (onClick!=null){
                    onClick.cancle();
                }
            }

            @Override
            protected void onFastClick() {

            }
        });
        // A null or empty title, cancel text or confirm text keeps whatever the layout already
        // shows.
        if (!TextUtils.isEmpty(tilte)){
            tvTitle.setText(tilte);
        }
        if (!TextUtils.isEmpty(tvCancleText)){
            btnCancle.setText(tvCancleText);
        }
        if (!TextUtils.isEmpty(tvConfirmText)){
            btnConfirm.setText(tvConfirmText);
        }
    }
}
