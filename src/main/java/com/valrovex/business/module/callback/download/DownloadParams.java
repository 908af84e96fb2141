package com.valrovex.business.module.callback.download;

/**
 * What DownloadTask fetches: the file's URL and the local path it is saved (and resumed) to.
 */
public class DownloadParams {

    private final String downloadUrl;
    private final String fileSavePath;

    public DownloadParams(String downloadUrl, String fileSavePath) {
        this.downloadUrl = downloadUrl;
        this.fileSavePath = fileSavePath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }
}
