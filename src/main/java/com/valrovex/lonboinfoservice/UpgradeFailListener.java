package com.valrovex.lonboinfoservice;

/**
 * 告知升级失败的接口
 */
public interface UpgradeFailListener {
    /**
     * 告知升级失败的接口
     */
    void onUpgradeFail(int code);
}
