/*
 * Adds string requests and key/value replies on top of UDPClient. Outgoing text is encoded by a
 * DataBuilder, and replies are decoded and split by a DataParser. Both helpers use the charset
 * given at construction, with ':' between key and value and "\r\n" between pairs. Remote address
 * and port still come from the inherited setters.
 */
package com.valrovex.base.netio.udp;

import com.valrovex.base.netio.handler.DataBuilder;
import com.valrovex.base.netio.handler.DataParser;

import java.net.DatagramPacket;
import java.util.Map;

/**
 * UDP 客户端，补充数据构造和数据解析功能
 */
public class ValrovexUDPClient extends UDPClient {
    public final static String TAG = "ValrovexUDPClient";

    protected DataBuilder builder;
    protected DataParser parser;

    protected final String INTER_SEPARATOR = ":";      // 字符串内的键值分隔符
    protected final String OUTER_SEPARATOR = "\r\n";   // 字符串间的分隔符

    /**
     * Leaves both helpers on the default UTF-8 charset with no separators, so map parsing through
     * this path would return empty maps.
     */
    private ValrovexUDPClient() {
        super();
        builder = new DataBuilder();
        parser = new DataParser();
    }

    /**
     * 构造函数
     * @param charset  数据编码方式
     */
    public ValrovexUDPClient(final String charset) {
        super();
        builder = new DataBuilder();
        parser = new DataParser();

        builder.setCharset(charset);
        builder.setStringMapSeparator(INTER_SEPARATOR, OUTER_SEPARATOR);

        parser.setCharset(charset);
        parser.setStringMapSeparator(INTER_SEPARATOR, OUTER_SEPARATOR);
    }

    /**
     * 发送字符串，并等待接收返回String：String格式的Map
     * @param str                   待发送数据，以指定编码编码后发送出去
     * @return                         接收数据，以指定编码解析后返回
     * @throws Exception        发送或接收异常
     */
    public Map<String, String> sendAndReceive(String str) throws Exception {
        // A null str makes data null, and data.length then throws NullPointerException before
        // anything is sent.
        byte[] data = builder.buildFromString(str);
        DatagramPacket rdP = sendAndReceive(data, 0, data.length);
        // Only the first getLength() bytes of the reply are decoded; for example, a reply
        // "ok:1\r\nid:7\r\n" becomes {ok=1, id=7}.
        return parser.parseToStringMap(rdP.getData(), rdP.getLength());
    }

    /**
     * 发送字符串到目标地址
     * @param str    待发送数据，以指定编码编码后发送出去
     * @throws Exception   发送异常
     */
    public void send(String str) throws Exception {
        byte[] data = builder.buildFromString(str);
        // Unlike sendAndReceive, a null or empty encoding is skipped without sending and without
        // throwing.
        if(data != null && data.length > 0) {
            send(data, 0, data.length);
        }
    }
}
