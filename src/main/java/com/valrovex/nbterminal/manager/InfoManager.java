/*
 * Overrides both slave info removal hooks of the base info manager with empty bodies, so neither
 * removes anything.
 */
package com.valrovex.nbterminal.manager;

import com.valrovex.intercom.manager.BaseInfoManager;

/**
 * 设备信息数据管理类
 */
public class InfoManager extends BaseInfoManager {

    @Override
    public void removeSlaveDescInfo(int areaID, int devRegType) {
    }

    @Override
    public void removeSlaveReportInfo(int devRegType) {
    }

}
