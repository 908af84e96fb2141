/*
 * Drives a voice-recording dialog through its states. showRecordingDialog inflates the layout and
 * caches its three views. recording, wantcancleDialog, toshortDialog and updatevoice then change
 * those views, each only while the dialog is showing. timeWillRunOut writes the hint text without
 * that check, so showRecordingDialog must have run first.
 */
package com.valrovex.business.ui.mainbusiness.activity.my.voice;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrovex.business.R;

public class DialogManger  {

    private final Context mcontext;
    private Dialog dialog;
    private ImageView huatong;
    private ImageView yinliang;
    private TextView huadongquxiao;

    public DialogManger(Context context) {
        this.mcontext = context;
    }
    public void showRecordingDialog() {

        // Each call builds a fresh Dialog with the Audio_theme style and rebinds huatong, yinliang
        // and huadongquxiao to its views, so the update methods always act on the latest dialog.
        dialog = new Dialog(mcontext, R.style.Audio_theme);
        View view = LayoutInflater.from(mcontext).inflate(R.layout.voicedialog, null);
        dialog.setContentView(view);
        huatong = dialog.findViewById(R.id.huatong);
        yinliang = dialog.findViewById(R.id.yinliang);
        huadongquxiao = dialog.findViewById(R.id.shouzhishanghua);

        dialog.show();

    }

    public void recording() {
        if (dialog != null && dialog.isShowing()) {
            huatong.setVisibility(View.VISIBLE);
            yinliang.setVisibility(View.VISIBLE);
            huadongquxiao.setVisibility(View.VISIBLE);

            huatong.setImageResource(R.mipmap.img_recorder);
            huadongquxiao.setText("手指上滑取消发送");
        }
    }

    public void wantcancleDialog() {
        if (dialog != null && dialog.isShowing()) {
            huatong.setVisibility(View.VISIBLE);
            // The volume image is hidden in the cancel and too-short states and shown again only
            // by recording.
            yinliang.setVisibility(View.GONE);
            huadongquxiao.setVisibility(View.VISIBLE);

            huatong.setImageResource(R.mipmap.img_cancel);

            huadongquxiao.setText("松开手指取消发送");
        }
    }

    void toshortDialog() {
        if (dialog != null && dialog.isShowing()) {
            huatong.setVisibility(View.VISIBLE);
            yinliang.setVisibility(View.GONE);
            huadongquxiao.setVisibility(View.VISIBLE);

            huatong.setImageResource(R.mipmap.img_voice_too_short);

            huadongquxiao.setText("录音时间太短");
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Nulling the field makes the guards in every update method fail until
            // showRecordingDialog runs again.
            dialog = null;

        }
    }

    public void updatevoice(int level) {
        if (dialog != null && dialog.isShowing()) {
            // The level picks a drawable by name: level 3 resolves mipmap "v3" in this package,
            // and getIdentifier returns 0 when no such image exists.
            int resld = mcontext.getResources().getIdentifier("v" + level, "mipmap", mcontext.getPackageName());
            yinliang.setImageResource(resld);
        }
    }

    public void timeWillRunOut(int time) {
        huadongquxiao.setText("剩余" + time + "秒");
    }
}
