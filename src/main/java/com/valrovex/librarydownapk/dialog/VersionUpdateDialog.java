/*
 * Shows a modal prompt for a new app version, with the version, size and description. It first
 * checks whether an APK named after the version already sits in the app path with the expected
 * length and MD5. If it does, the main button installs that file through DownApkUtil; otherwise it
 * passes the dialog to VersionUpdateClick.update so the caller can start a download. The later
 * button stops any running download service and calls cancale. When built from a
 * ComponentActivity, the dialog observes that activity's lifecycle and dismisses itself when the
 * activity is destroyed.
 */
package com.valrovex.librarydownapk.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.appbase.tools.dialogpriority.BasePriorityDialog;
import com.valrovex.appbase.tools.encryption.Md5Util;
import com.valrovex.appbase.tools.util.FileUtil;
import com.valrovex.librarydownapk.R;
import com.valrovex.librarydownapk.util.DownApkUtil;

import java.io.File;

public class VersionUpdateDialog extends BasePriorityDialog implements LifecycleObserver {
    private String newVersionCode;
    private String update_desc;
    private String mdKey;
    private final Context context;
    private VersionUpdateClick versionUpdateClick;
    private int isUrgency; //是否是紧急更新 0不是 1是
    private File file;
    View viewLine;
    /**
     * Set in onCreate only when the cached APK passes both the size and the MD5 check; it decides
     * whether the main button installs or asks for an update.
     */
    private boolean apkIsExit =false;
    /**
     * Expected APK length in bytes, compared with the cached file and shown in the title.
     */
    private long size= 0;

    public VersionUpdateDialog(Context context, String newVersionCode,String update_desc,String mdKey,long size, int isUrgency,VersionUpdateClick versionUpdateClick) {
        super(context);
        // Registering here lets onDestory run when the activity is destroyed; with any other
        // Context no observer is added and the dialog is not dismissed on its own.
        if(context instanceof ComponentActivity){
            ((ComponentActivity) context).getLifecycle().addObserver(this);
        }
        this.context = context;
        this.update_desc=update_desc;
        this.newVersionCode=newVersionCode;
        this.mdKey=mdKey;
        this.versionUpdateClick=versionUpdateClick;
        this.isUrgency=isUrgency;
        this.size=size;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.visionupdate_dialog);
        TextView tv_update_title=findViewById(R.id.tv_update_title);
        TextView tv_update_desc=findViewById(R.id.tv_update_desc);
        TextView btn_update=findViewById(R.id.btn_update);
        TextView nextagain=findViewById(R.id.nextagain);
        viewLine=findViewById(R.id.view_line);
        Window window = getWindow();
        // For urgent updates the skip button and its divider are hidden, and because back and
        // outside touches are blocked below, the user is left with only the update button.
        if (isUrgency==1){
            nextagain.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
        //检查apk是否存在
        file = new File(FileUtil.getAppPath() +  "/nb_" + newVersionCode + ".apk");
        // The length check runs first, so the MD5 is only computed for a file that could be
        // complete; a null MD5 or a mismatch leaves apkIsExit false.
        if (file.exists()&&file.length()==size){
            //若存在 则验证MD5值是否相等   若相等则说明此apk是完整的
            String md5= Md5Util.MD5File(file);
            if (md5!=null&&md5.equals(mdKey)){
                btn_update.setText("立即安装");
                apkIsExit=true;
            }
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is 80% of the screen width, so 1080 px gives 864 px; the cast drops any
        // fraction.
        layoutParams.width = (int)(context.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(layoutParams);
//        默认的dialog背景会有上下边距，将背景改为透明可去除
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
//        设置点击弹窗外部弹窗不消失
        setCanceledOnTouchOutside(false);
        // 拦截返回键，防止按返回键关闭弹窗
        setOnKeyListener((dialog, keyCode, event) -> {
            // Returning true consumes the back key so the dialog stays open; every other key goes
            // on to default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK ){
                return true;
            }
            return false;
        });

        if (!TextUtils.isEmpty(newVersionCode)) {
            tv_update_title.setText("版本:"+newVersionCode+"  大小:"+FileUtil.byteCoverSize(size));
        }
        if (!TextUtils.isEmpty(update_desc)){
            tv_update_desc.setText(update_desc);
        }
        nextagain.setOnClickListener(v -> {
            // Stops the download service if DownApkUtil started one, then passes the dialog to the
            // callback.
            DownApkUtil.getInstance().stopDownload(context);
            versionUpdateClick.cancale(this);

        });
        // Only onSingleClick acts; onFastClick is left empty.
        btn_update.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onFastClick() {
            }

            @Override
            protected void onSingleClick() {
                // file is the same path checked in onCreate; installNewVersion checks it again
                // against the app's package name and the MD5 held in BaseApplication.
                if (apkIsExit)   DownApkUtil.installNewVersion(context,file);
                else versionUpdateClick.update(VersionUpdateDialog.this);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
    @Override
    public int getPriority() {
        return DIALOG_PRIORITY_MAX;
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory(){
        // The isShowing guard skips dismissing a dialog that is not on screen when the activity is
        // destroyed.
        if(isShowing()){
            dismiss();
        }
    }

    public interface VersionUpdateClick {
        void update(com.valrovex.appbase.tools.dialogpriority.DialogInterface dialog);
        void cancale(com.valrovex.appbase.tools.dialogpriority.DialogInterface dialog);
    }
}
