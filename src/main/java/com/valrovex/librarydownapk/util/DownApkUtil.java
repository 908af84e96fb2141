/*
 * Starts, stops and completes the APK update download. A lazily created singleton keeps the Intent
 * of the last DownloadService it started, so stopDownload and a later startDownloadService can
 * stop that same service. installNewVersion checks a downloaded file: it must parse as an APK
 * whose package equals the app's own id and, when BaseApplication holds an MD5, match that MD5. If
 * the package is missing or wrong, the file is deleted. On an MD5 mismatch the file is deleted and
 * the service is started again. A file that passes is opened with the system package installer.
 */
package com.valrovex.librarydownapk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.tools.encryption.Md5Util;
import com.valrovex.appbase.tools.util.ParsingApkUtil;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.librarydownapk.service.DownloadService;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Map;

public class DownApkUtil {
    /**
     * volatile together with the second null check inside the lock keeps threads that race on
     * first use from creating two instances.
     */
    private static volatile DownApkUtil downAakUtil;
    /**
     * Intent of the most recent service start; it stays null until startDownloadService runs.
     */
    Intent intentService;
    private DownApkUtil(){
    }

    public static DownApkUtil getInstance(){
        if (downAakUtil==null){
            synchronized (DownApkUtil.class){
                if (downAakUtil==null)     downAakUtil=    new DownApkUtil();
            }
        }
        return downAakUtil;
    }

    /**
     *
     * @param filepath 文件存储路径
     * @param newVersionCode  版本号
     */

    public void startDownloadService(String filepath,String newVersionCode ,Context context){
        // Stops the service started earlier before a new one is started with the new path and
        // version extras.
        if (intentService!=null)
            context.stopService(intentService);

        intentService = new Intent(context, DownloadService.class);
        intentService.putExtra("init_filepath", filepath);
        intentService.putExtra("newVersionCode", newVersionCode);
        context.startService(intentService);
    }

    /**
     * 停止apk下载
     */
    public void stopDownload(Context context){
        // Without an earlier start there is nothing to stop, so only the null intent is logged.
        if (intentService!=null&&context!=null){
            Logger.d("下载apk服务被停止了");
            context.stopService(intentService);
        }else Logger.d("下载apk服务 "+intentService);
    }


    /**
     * 检查并安装新版本Apk   是否重新下载
     */
    public static void installNewVersion(Context context,File file) {
        if(!file.exists()){
            ToastUtil.shortShow("下载错误，请退出重新下载");
            return;
        }
        Map res=  ParsingApkUtil.pareApk(file.getAbsolutePath());
        Logger.d("解析apk获取的内容  "+ new Gson().toJson(res));
        // A null parse result ends the method with no message, and the file is kept.
        if(res!=null) {
            if (res.get("package")==null){
                ToastUtil.shortShow("下载错误，请退出重新下载");
                file.delete();
                return;
            }
            // Rejects an APK built for another app id and deletes it so it is not offered again.
            if (!res.get("package").toString().equals(BaseApplication.APPLICATION_ID)){
                ToastUtil.shortShow("文件类型不正确，请联系开发人员");
                file.delete();
                return;
            }
            // When no expected MD5 is stored, this check is skipped and the file installs after
            // the package check alone.
            if (!TextUtils.isEmpty(BaseApplication.appFileMdKey)) {
                String md5 = Md5Util.MD5File(file);
                if (md5.equals(BaseApplication.appFileMdKey)) {
                    //md5值正确  可以安装

                } else {
                    file.delete();
                    ToastUtil.shortShow("下载失败，正在为您重新下载");
                    //md5不同 重新下载文件
                    Intent intentService = new Intent(context, DownloadService.class);
                    intentService.putExtra("init_filepath", BaseApplication.filePath);
                    intentService.putExtra("newVersionCode", BaseApplication.newVersionCode);
                    context.startService(intentService);
                    return;
                }
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the installer start from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri downloadFileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                downloadFileUri = FileProvider.getUriForFile(context, BaseApplication.APPLICATION_ID +".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                downloadFileUri = Uri.fromFile(file);
            }
            intent.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }



}
