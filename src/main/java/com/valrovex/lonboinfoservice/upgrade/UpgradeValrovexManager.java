/*
 * Concrete upgrade flow. Download goes through the base class's MD5-checked download. Upgrade
 * posts the package file to the device as multipart and then confirms it through the upload-state
 * query. Reboot asks the device to restart with type "NORMA". Results go to the listener set on
 * the base class.
 */
package com.valrovex.lonboinfoservice.upgrade;

import android.util.Log;

import com.valrovex.lonboinfoservice.net.InfoServiceHelper;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpgradeValrovexManager extends UpgradeBaseManager {
    private final String TAG = UpgradeValrovexManager.class.getName();

    /**
     * 下载文件
     *
     * @param url      下载链接
     * @param savePath 下载位置
     */
    @Override
    public void downloadFile(String url, String savePath, String fileName, String fileMd5) {
        downAsynFile(url, savePath, fileName, fileMd5);
    }

    @Override
    public void upgrade(String filePath) {
        onUpdate(filePath);
    }

    @Override
    public void reboot() {
        onRestart();
    }

    /**
     * 将下载的文件上传到设备上
     *
     * @param filePath
     */
    private void onUpdate(final String filePath) {
        // The form-part name for the file is "LB_UPGRADE".
        onUpdate(filePath, "LB_UPGRADE");
    }

    /**
     * 将下载的文件上传到设备上
     *
     * @param filePath
     */
    private void onUpdate(final String filePath, final String LB_UPGRADE) {
        File file = new File(filePath);
        // A missing file is reported as an upload failure at once, and no request is sent.
        if (!file.exists()) {
            Log.e(TAG, "onUpdate: 上传文件不存在");
            listener.onUploadFinish(false, filePath);
            return;
        }
        // The file is sent as an octet-stream part under the given field name with its own file
        // name, alongside a fixed text description part.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData(LB_UPGRADE, file.getName(), requestBody);
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "This is a location");

        Call<ResponseBody> call = InfoServiceHelper.remoteLocal().updateFile(UpgradeAuthManager.getInstance().getAuth(), description, body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A 200 reply does not yet report success. onUploadFinish comes from
                // getUploadState, which reports success only when the device returns state 5.
                if (response.code() == 200) {
                    Log.d(TAG, "onResponse: 升级包上传成功");
                    // 通过获取升级状态来确认升级包是否上传成功
                    getUploadState(filePath);
                } else {
                    Log.e(TAG, "onResponse: 升级包上传失败 code:" + response.code() + "message:" + response.message());
                    listener.onUploadFinish(false, filePath);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "升级包上传失败,访问错误+" + t);
                listener.onUploadFinish(false, filePath);
            }
        });
    }

    void onRestart() {
        onRestart("NORMA");
    }

    /**
     * @param reboottype 重启类型
     */

    private void onRestart(String reboottype) {
        // Only a 200 reply calls onRebootFinish. A non-200 reply or a request failure is only
        // logged and the listener gets no callback, so callers waiting for reboot completion are
        // not told of the failure.
        InfoServiceHelper.remoteLocal().restartDev(UpgradeAuthManager.getInstance().getAuth(), reboottype)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        int code = response.code();
                        if (response.code() == 200) {
                            listener.onRebootFinish();
                        } else {
                            Log.e(TAG, "重启失败" + "message:" + response.message() + ",code:" + code);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.d(TAG, "onFailure: 重启失败" + t);
                    }
                });
    }
}
