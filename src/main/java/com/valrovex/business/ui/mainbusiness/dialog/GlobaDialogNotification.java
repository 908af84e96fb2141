/*
 * Shows a centered two-button prompt at 80% of the screen width, built on BasePriorityDialog.
 * Outside touches and the back key are both blocked, so only the cancel and open_notification
 * views act. They forward to the caller's OnCancelListener and OnClickListener, with the open
 * button reported as BUTTON_POSITIVE. Neither button dismisses the dialog in this code, and
 * getPriority reports DIALOG_PRIORITY_MIN to the base class.
 */
package com.valrovex.business.ui.mainbusiness.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrovex.appbase.tools.dialogpriority.BasePriorityDialog;
import com.valrovex.business.R;

public class GlobaDialogNotification extends BasePriorityDialog {
    private TextView tvCancle;
    private TextView tvOpenNotifa;
    private final DialogInterface.OnCancelListener onCancelListener;
    private final DialogInterface.OnClickListener onClickListenerPositive;
    private final Context mContext;

    public GlobaDialogNotification(Context context,
                                   DialogInterface.OnClickListener clickListener,
                                   DialogInterface.OnCancelListener cancelListener) {
        super(context);
        mContext = context;
        this.onCancelListener = cancelListener;
        this.onClickListenerPositive = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_get_notification);
        init();
    }

    private void init() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is truncated to an int. For example, a 1080-pixel-wide display gives 864
        // pixels.
        params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        tvCancle = findViewById(R.id.cancel);
        tvOpenNotifa = findViewById(R.id.open_notification);
        // Must follow the two findViewById calls, since initClick attaches listeners to those
        // fields.
        initClick();
    }

    private void initClick() {
        tvCancle.setOnClickListener(view -> onCancelListener.onCancel(GlobaDialogNotification.this));

        // Passes BUTTON_POSITIVE as the "which" argument, so one shared OnClickListener can tell
        // this button apart from others.
        tvOpenNotifa.setOnClickListener(view -> onClickListenerPositive.onClick(GlobaDialogNotification.this,
                DialogInterface.BUTTON_POSITIVE));
    }

    @Override
    public int getPriority() {
        return DIALOG_PRIORITY_MIN;
    }
}
