/*
 * Shows an untitled dialog that lets the user pick a video call or a voice call, or close it, and
 * reports the choice through SelectListern. onCreate sets the layout and sizes the window to 80%
 * of the screen width. It also makes the background transparent and keeps the dialog open on an
 * outside tap or the back key. Each button calls its listener method and then dismisses the
 * dialog, but only when a listener was passed in.
 */
package com.valrovex.business.ui.mainbusiness.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.business.R;

public class CallModeDialog extends Dialog {
    /**
     * May be null; each click handler checks it before calling.
     */
    private SelectListern selectListern;
    private Context mContext;

    /**
     * The buttons do nothing with this constructor, because no listener is set. onCreate also
     * reads display metrics through mContext, which both constructors set.
     */
    public CallModeDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public CallModeDialog(@NonNull Context context, SelectListern selectListern) {
        super(context);
        this.selectListern = selectListern;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView adds content, or Android throws
        // an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.item_callmodedialog);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置window宽度为屏幕宽度的80%
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // The width is truncated to whole pixels: a 1080 px wide screen gives 1080 * 0.8 = 864 px.
        lp.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(lp);
        //设置window背景为透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击空白处不消失
        setCanceledOnTouchOutside(false);

        /**
         * 点击返回键不消失
         */
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        //视频通话
        findViewById(R.id.video).setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                // When there is no listener, the tap neither reports anything nor dismisses, so
                // the dialog stays on screen.
                if (selectListern != null) {
                    selectListern.selectVideo();
                    dismiss();
                }
            }

            // A fast repeat tap is given an empty handler here, so it has no effect.
            @Override
            protected void onFastClick() {

            }
        });

        //语音通话
        findViewById(R.id.voice).setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                if (selectListern != null) {
                    selectListern.selectVoice();
                    dismiss();
                }
            }

            @Override
            protected void onFastClick() {

            }
        });

        //关闭
        findViewById(R.id.dismiss).setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                if (selectListern != null) {
                    selectListern.selectDismiss();
                    dismiss();
                }
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    /**
     * Exactly one of these methods is called per dismissal caused by a button; the back key and
     * outside taps never reach it.
     */
    public interface SelectListern {
        void selectVideo();

        void selectVoice();

        void selectDismiss();
    }
}
