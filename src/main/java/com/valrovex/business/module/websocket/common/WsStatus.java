package com.valrovex.business.module.websocket.common;

/**
 * 长连接状态
 *
 */
public enum WsStatus {
    /**
     * Constant order fixes the ordinals, so reordering changes any comparison based on ordinals.
     */
    AUTH_SUCCESS, //服务器验证成功
    CONNECT_SUCCESS, //连接成功
    CONNECT_FAIL, //连接失败
    CONNECTING, //连接中
}
