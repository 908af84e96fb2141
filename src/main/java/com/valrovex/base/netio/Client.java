package com.valrovex.base.netio;

/**
 * 客户端基类
 */
public abstract class Client {

}
