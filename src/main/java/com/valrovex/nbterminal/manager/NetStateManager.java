/*
 * Overrides the network connect and disconnect hooks of the base state manager with empty bodies.
 */
package com.valrovex.nbterminal.manager;

import com.valrovex.intercom.manager.BaseStateManager;

/**
 * 网络管理类
 */
public class NetStateManager extends BaseStateManager {

    @Override
    public void onNetworkConnect() {

    }

    @Override
    public void onNetworkDisconnect() {

    }
}
