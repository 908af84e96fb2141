package com.valrovex.base.netio;

/**
 * 服务器基类
 */
public abstract class Server {
}
