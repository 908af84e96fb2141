/*
 * Callbacks through which a download reports percentage progress and its final outcome.
 */
package com.valrovex.business.module.callback.download;

public interface DownloadListener {

    void onProgress(int progress);

    void onSuccess();

    void onFailed();

    void onPaused();

    void onCanceled();
}
