/*
 * Streams an OkHttp response body to a file on the download thread pool, reporting start, percent
 * progress, finish or failure to a DownloadListener on the activity's UI thread. The body is
 * consumed and closed here, so callers must not read it again.
 */
package com.valrovex.appbase.tools.util

import android.app.Activity
import com.valrovex.appbase.listener.DownloadListener
import com.valrovex.appbase.tools.factory.ThreadPoolProxyFactory
import java.io.File
import okhttp3.ResponseBody

class DownloadUtil {

    /**
     * 在下载线程池中把返回体写入文件，进度（0..100）和结果在 activity 的主线程回调
     */
    fun writeFile2Disk(activity: Activity, body: ResponseBody, file: File, listener: DownloadListener) {
        activity.runOnUiThread { listener.onStart() }
        ThreadPoolProxyFactory.getDownLoadThreadPoolProxy().execute {
            try {
                file.parentFile?.mkdirs()
                // contentLength is -1 when the server sends no length; progress then stays 0 until
                // onFinish.
                val total = body.contentLength()
                var current = 0L
                var lastProgress = -1
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8 * 1024)
                        while (true) {
                            val len = input.read(buffer)
                            if (len == -1) break
                            output.write(buffer, 0, len)
                            current += len
                            val progress = if (total > 0) (current * 100 / total).toInt() else 0
                            // Posts only when the whole percent changes: with a total of 200000
                            // bytes, the first 8192 bytes give 819200 / 200000 = 4.
                            if (progress != lastProgress) {
                                lastProgress = progress
                                activity.runOnUiThread { listener.onProgress(progress) }
                            }
                        }
                    }
                }
                activity.runOnUiThread { listener.onFinish(file.absolutePath) }
            } catch (e: Exception) {
                // Any failure removes the partial file before onFailure; finally closes the body
                // on both paths.
                file.delete()
                activity.runOnUiThread { listener.onFailure(e.message ?: "") }
            } finally {
                body.close()
            }
        }
    }
}
