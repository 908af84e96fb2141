/*
 * Base for device upgrade flows: download a package, upload it to the device, then reboot, with
 * results reported through an UpgradeListener. It provides the shared download-and-MD5-check step
 * and the upload-state query that subclasses call. All outcomes arrive asynchronously on the HTTP
 * library's callback threads. The listener is called without a null check, so it must be set
 * before any of these calls.
 */
package com.valrovex.lonboinfoservice.upgrade;

import android.util.Log;

import com.valrovex.lonboinfoservice.InstallApkListener;
import com.valrovex.lonboinfoservice.bean.UploadStatusBean;
import com.valrovex.lonboinfoservice.net.InfoServiceHelper;
import com.valrovex.lonboinfoservice.util.FileTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class UpgradeBaseManager {
    private final String TAG = UpgradeBaseManager.class.getName();
    InstallApkListener installApkListener;
    UpgradeListener listener;

    public void setListener(UpgradeListener l) {
        this.listener = l;
    }

    public void setInstallApkListener(InstallApkListener installApkListener) {
        this.installApkListener = installApkListener;
    }

    /**
     * 下载文件
     *
     * @param url      下载链接
     * @param savePath 下载位置
     */
    public abstract void downloadFile(String url, String savePath, String fileName, String fileMd5);

    /**
     * 将下载的文件上传到设备上
     *
     * @param filePath
     */
    public abstract void upgrade(String filePath);

    /**
     * 重启设备使升级包生效
     */
    public abstract void reboot();

    /**
     * 下载文件
     *
     * @param fileUrl      下载链接
     * @param filePath     下载位置
     * @param fileName     文件名称
     * @param FileMD5Value 带校验的值
     */

    void downAsynFile(String fileUrl, final String filePath, String fileName, String FileMD5Value) {
        Log.d(TAG, "downAsynFile: 开始下载文件：" + fileUrl + "\n下载到：" + filePath + "\n文件名：" + fileName);
        // The request is enqueued, so this method returns at once. Each path through the two
        // callbacks ends in exactly one onDownloadFinish call.
        Request request = new Request.Builder().url(fileUrl).build();
        InfoServiceHelper.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure: 文件下载请求失败");
                listener.onDownloadFinish(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.code() == 200 && response.body() != null) {
                    InputStream is = response.body().byteStream();
                    File storageFile = new File(filePath, fileName);
                    // The chmod and ls -l commands each run to completion before the body is
                    // written. Their failures are only printed, and the ls output is not read.
                    String[] cmd = {"chmod", "777", storageFile.getAbsolutePath()};
                    try {
                        Process p = Runtime.getRuntime().exec(cmd);
                        p.waitFor();
                        p.destroy();
                    } catch (IOException | InterruptedException e) {
                        e.printStackTrace();
                    }
                    cmd = new String[]{"ls", "-l", storageFile.getAbsolutePath()};
                    try {
                        Process exec = Runtime.getRuntime().exec(cmd);
                        exec.waitFor();
                        exec.destroy();
                    } catch (IOException | InterruptedException e) {
                        e.printStackTrace();
                    }
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(storageFile);
                        // Copies the body in 2048-byte chunks, overwriting any existing file with
                        // the same name.
                        byte[] buffer = new byte[2048];
                        int length;
                        while ((length = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, length);
                        }
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        // On a write error the partial file is left in place, the body is closed
                        // and failure is reported. The return skips the MD5 step.
                        Log.e(TAG, "IOException 文件下载失败");
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException ignored) {
                            }
                        }
                        response.body().close();
                        listener.onDownloadFinish(false);
                        return;
                    }
                }
                // Reached after a successful write and also for any non-200 or bodyless response.
                // In the second case the MD5 check still runs on whatever file already exists at
                // that path.
                if (response.body() != null) {
                    response.body().close();
                }
                // 检查文件是否存在并校验MD5
                File storageFile = new File(filePath, fileName);
                if (storageFile.exists()) {
                    Log.d(TAG, "文件下载成功");
                    try {
                        String strFileMD5 = getFileInputStrMD5(storageFile);
                        Log.i(TAG, "strFileMD5:" + strFileMD5);
                        // The comparison is exact and case-sensitive against the lowercase hex
                        // from getFileInputStrMD5, so an uppercase or null expected value never
                        // matches. A missing file, a digest error or a mismatch all end in
                        // onDownloadFinish(false).
                        if (strFileMD5.equals(FileMD5Value)) {
                            listener.onDownloadFinish(true);
                            return;
                        }
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Log.e(TAG, "onResponse: 检验文件错误");
                listener.onDownloadFinish(false);

            }
        });
    }

    /**
     * Streams the file through MD5 in 4096-byte reads and returns 32 lowercase hex characters for
     * the 16-byte digest.
     */
    private static String getFileInputStrMD5(File file) throws NoSuchAlgorithmException, IOException {
        FileInputStream in = new FileInputStream(file);
        MessageDigest digester = MessageDigest.getInstance("MD5");
        byte[] bytes = new byte[4096];
        int byteCount;
        while ((byteCount = in.read(bytes)) > 0) {
            digester.update(bytes, 0, byteCount);
        }
        byte[] digest = digester.digest();
        in.close();
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // The mask turns a signed byte into 0..255. For example, byte -1 gives 255, written
            // "ff", and byte 5 gives "5", padded to "05" so that each byte takes two characters.
            String shaHex = Integer.toHexString(b & 0xFF);
            if (shaHex.length() == 1) {
                shaHex = "0" + shaHex;
            }
            sb.append(shaHex);
        }
        return sb.toString();
    }

    /**
     * 检查升级包状态
     *
     * @param filePath
     */
    protected void getUploadState(final String filePath) {
        // Queries the device using the cached auth header. Each path below calls onUploadFinish
        // once, with the same filePath.
        InfoServiceHelper.remoteLocal().getUpgradeState(UpgradeAuthManager.getInstance().getAuth()).enqueue(new retrofit2.Callback<UploadStatusBean>() {
            @Override
            public void onResponse(retrofit2.Call<UploadStatusBean> call, retrofit2.Response<UploadStatusBean> response) {
                if (response.code() == 200 && response.body() != null) {
                    // uploadState 为 5 时视为上传成功
                    int uploadState = response.body().getData().getUploadState();
                    Log.i(TAG, "升级包状态：code = " + response.code() + "uploadState:" + uploadState);
                    // Any other state is written to the debug file and reported as a failure. A
                    // non-200 or empty response is logged and also reported as a failure.
                    if (uploadState == 5) {
                        listener.onUploadFinish(true, filePath);
                        return;
                    } else {
                        FileTools.writeToDebugFile("升级包状态异常：" + uploadState);
                    }
                } else {
                    Log.e(TAG, "onResponse: code:" + response.code() + "message:" + response.message());
                }
                listener.onUploadFinish(false, filePath);
            }

            @Override
            public void onFailure(retrofit2.Call<UploadStatusBean> call, Throwable t) {
                Log.e(TAG, "状态获取失败\nThrowable = ", t);
                listener.onUploadFinish(false, filePath);
            }
        });
    }
}
