package com.valrovex.lonboinfoservice.upgrade;

//升级包下载、上传、重启 监听
public interface UpgradeListener {
    /**
     * 升级包下载结束
     *
     * @param isSuc true-下载成功
     */
    void onDownloadFinish(boolean isSuc);

    /**
     * 升级包上传结束
     *
     * @param isSuc    true-上传成功
     * @param filePath 升级包路径
     */
    void onUploadFinish(boolean isSuc, String filePath);

    /**
     * 重启完成
     */
    void onRebootFinish();
}
