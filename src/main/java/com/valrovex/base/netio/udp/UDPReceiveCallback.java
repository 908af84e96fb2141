package com.valrovex.base.netio.udp;

import java.net.InetAddress;

/**
 * UDP套接字接收到数据后的回调接口
 */
public interface UDPReceiveCallback {
    /**
     * 收到一个数据包后的回调处理
     * @param buf   数据包
     * @param len   数据包有效长度
     * @param remoteAddress 数据包远端地址
     * @param port 数据包远端端口
     */
    void onReceiveData(byte[] buf, int len, InetAddress remoteAddress, int port);
}
