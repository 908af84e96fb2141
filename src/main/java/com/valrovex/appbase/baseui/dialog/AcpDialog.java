/*
 * Shows a consent prompt that the user can leave only through its agree button, because back
 * presses and outside touches are ignored. Tapping agree dismisses the dialog and then calls
 * OnClick.agress. The title text depends on whether BaseApplication.CHANNEL_NAME equals "nb". All
 * view and window setup happens in onCreate, so it takes effect once the dialog is shown.
 */
package com.valrovex.appbase.baseui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.configuration.R;

/**
 * func:授权提示弹窗，点击同意后关闭
 */
public class AcpDialog  extends AlertDialog {
    private final OnClick onClick;
    private final Context mContext;
    public interface OnClick{
        void agress();
    }

    public AcpDialog(Context context , OnClick onClick) {
        super(context);
        this.mContext = context;
        this.onClick = onClick;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_authority);
        TextView dialogTitle = findViewById(R.id.dialog_title);
        // CHANNEL_NAME is dereferenced here, so it must be non-null by the time the dialog is
        // created.
        if (BaseApplication.CHANNEL_NAME.equals("nb")){
            dialogTitle.setText("安颐康护温馨提示");
        }else {
            dialogTitle.setText("温馨提示");
        }
        initView();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //此处可以获得屏幕宽度，然后按一定比例计算出Dialog宽度。
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // The dialog is 80% of the screen width; for example, a 1080 px screen gives 864 px.
        params.width = (int) (screenWidth * 0.8);

        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes the back key so it cannot cancel the dialog,
        // while all other keys pass through.
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

    }

    private void initView() {
     TextView tvAgree = findViewById(R.id.tv_agree);
        tvAgree.setOnClickListener(view -> {
            // The dialog is dismissed before the callback runs, and a null listener just closes
            // it.
            dismiss();
            if (onClick!=null){
                onClick.agress();
            }
        });
    }
}
