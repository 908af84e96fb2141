package com.valrovex.lonboinfoservice;

/**
 * 用户配置应用升级 回调接口
 */
public interface InstallApkListener {
    /**
     * 用户配置应用升级
     */
    void onInstallApk(String apkPath);
}
