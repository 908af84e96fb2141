/*
 * Downloads a file over HTTP on a background thread and resumes from the length of any file
 * already at the save path. Percentages and a result code go back to a DownloadListener.
 * doInBackground requests the remaining byte range, writes the body into the file and publishes
 * progress. onProgressUpdate forwards only rising percentages, and onPostExecute maps the returned
 * status constant to one listener callback. The lastProgress field carries state between progress
 * updates.
 */
package com.valrovex.business.module.callback.download;

import android.os.AsyncTask;

import com.valrovex.appbase.basebase.BaseApplication;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask extends AsyncTask<DownloadParams, Integer, Integer> {

    /**
     * Status codes that doInBackground returns and onPostExecute turns into listener calls.
     */
    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_FAILED = 1;
    public static final int TYPE_PAUSED = 2;
    public static final int TYPE_CANCELED = 3;

    private final DownloadListener listener;

    /**
     * Highest percentage forwarded so far. It starts at 0, so a reported 0 never reaches the
     * listener.
     */
    private int lastProgress;

    public DownloadTask(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(DownloadParams... strings) {
        // Global flag raised while the download runs. It is cleared below when the method falls
        // through to the failure return.
        BaseApplication.IS_UPDATING_APP = true;
        InputStream is = null;
        RandomAccessFile savedFile = null;
        try {
            long downloadedLenghth = 0;//记录已下载的文件长度
            Logger.d("下载长度  doInBackground: " + downloadedLenghth);
            // Only the first params element is read, and any further elements are ignored.
            String url = strings[0].getDownloadUrl();
            String fileSavePath = strings[0].getFileSavePath();
            File file = new File(fileSavePath);
            // The existing file's length becomes the resume offset. For example, 4000 bytes
            // already saved sends the header bytes=4000-.
            if (file.exists()) {
                downloadedLenghth = file.length();
                Logger.d("下载进度的百分比 已经下载" + downloadedLenghth);
            }
            long contentLenght = 0;
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            Request request = new Request.Builder()
                    //断点下载，从已下载的地方开始
                    .addHeader("RANGE", "bytes=" + downloadedLenghth + "-")
                    .url(url)
                    .build();
            Response response = client.newCall(request).execute();
            contentLenght = response.body().contentLength();
            Logger.d("下载进度的百分比 "+" 总大小"+contentLenght);
            // A non-2xx response is closed and dropped. Nothing is written, the file is never
            // opened, and the method ends with TYPE_FAILED.
            if (!response.isSuccessful()) {
                response.body().close();
                response = null;
            }
            if (response != null) {
                is = response.body().byteStream();
                savedFile = new RandomAccessFile(file, "rw");
                // A 206 response means the server honoured the range. Any other success code
                // carries the whole file, so the offset resets to 0 and the file is truncated
                // before writing from the start.
                if (response.code() != 206) {
                    downloadedLenghth = 0;
                    savedFile.setLength(0);
                }
                savedFile.seek(downloadedLenghth);
                byte[] b = new byte[1024];
                int total = 0;
                int len;
                while ((len = is.read(b)) != -1) {
                    total = total + len;
                    savedFile.write(b, 0, len);
                    //计算已下载的百分比
                    int progress = (int) ((total + downloadedLenghth) * 100 / (contentLenght + downloadedLenghth));
                    Logger.d("下载进度的百分比 "+" total:"+total+"   downloadedLenghth："+downloadedLenghth+ " contentLength:"+contentLenght);
                    publishProgress(progress);
                }
                response.body().close();
                return TYPE_SUCCESS;
            }

        } catch (Exception e) {
            Logger.e(e.getMessage());
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (savedFile != null) {
                    savedFile.close();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This point is reached after an exception or a non-successful response.
        BaseApplication.IS_UPDATING_APP = false;
        return TYPE_FAILED;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int progress = values[0];
        // Many 1024-byte chunks map to the same percentage, so only strictly larger values reach
        // the listener.
        if (progress > lastProgress) {
            listener.onProgress(progress);
            lastProgress = progress;

        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        // Runs on the main thread with doInBackground's result. Each constant maps to one listener
        // method, and other values are ignored.
        switch (status) {
            case TYPE_SUCCESS:
                listener.onSuccess();
                break;
            case TYPE_FAILED:
                listener.onFailed();
                break;
            case TYPE_PAUSED:
                listener.onPaused();
                break;
            case TYPE_CANCELED:
                listener.onCanceled();
                break;
            default:
                break;
        }
    }
}
