/*
 * Callbacks reporting a download's start, integer progress, finished file path and failure
 * message.
 */
package com.valrovex.appbase.listener;

public interface DownloadListener {
    void onStart();
    void onProgress(int currentProgress);
    void onFinish(String path);
    void onFailure(String message);


}
