/*
 * Report manager whose talk-state, voice, report, ring and group-removal hooks are all empty, so
 * those calls are dropped. The three removeDeviceReport overloads only delegate to the base class.
 */
package com.valrovex.nbterminal.manager;

import com.valrovex.intercom.manager.BaseDevice;
import com.valrovex.intercom.manager.BaseReportManager;

/**
 * 通知管理类
 */
public class ReportManager extends BaseReportManager {

    @Override
    protected void onTalkStateChanged(boolean isIntercomIdle) {

    }

    @Override
    public void reportVoice(String filePath) {

    }

    @Override
    public void addReport(String message, long timeStamp, int audioResId, int messageType) {

    }

    @Override
    public void addReport(String message, long timeStamp, int audioResId, int messageType, int addr) {

    }

    @Override
    public void addRing(int audioResId, int messageType, int addr) {

    }

    @Override
    public void removeByGroupAndType(int type, int addr) {

    }

    @Override
    public void removeByGroupAndType(int type, int addr, int subAddr) {

    }

    @Override
    public void removeDeviceReport(BaseDevice device) {
        // Delegation only: removing reports by device, by device and message type, or by
        // registration type behaves exactly as in the base manager.
        super.removeDeviceReport(device);
    }

    @Override
    public void removeDeviceReport(BaseDevice device, int messageType) {
        super.removeDeviceReport(device, messageType);
    }

    @Override
    public void removeDeviceReport(int devRegType) {
        super.removeDeviceReport(devRegType);
    }

}
