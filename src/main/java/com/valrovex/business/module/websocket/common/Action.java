/*
 * Holds the action names sent in long-connection requests: register, confirm submission and
 * heartbeat.
 */
package com.valrovex.business.module.websocket.common;

/**
 * 长连接请求的动作类型
 */
public class Action {
    public final static String ACTION_REGISTER = "register";//标识用户注册
    public final static String ACTION_CONFIRM = "appConfirm";//确认提交
    public final static String ACTION_KEEPALIVE = "keepAlive";//标识心跳
}
