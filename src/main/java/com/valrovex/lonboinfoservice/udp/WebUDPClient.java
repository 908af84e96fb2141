/*
 * UDP client variant whose public constructor sets up a data builder and parser with the given
 * charset, ":" between key and value and CRLF between entries. Its send overload skips null or
 * empty arrays instead of passing them on.
 */
package com.valrovex.lonboinfoservice.udp;

import com.valrovex.base.netio.handler.DataBuilder;
import com.valrovex.base.netio.handler.DataParser;
import com.valrovex.base.netio.udp.UDPClient;

/**
 * web模块的特殊解析
 */
public class WebUDPClient extends UDPClient {
    public static final String TAG = "WebUDPClient";
    protected final String INTER_SEPARATOR = ":";
    protected final String OUTER_SEPARATOR = "\r\n";
    protected DataBuilder builder;
    protected DataParser parser;

    /**
     * The private constructor leaves the builder and parser with their default settings.
     */
    private WebUDPClient() {
        super();
        builder = new DataBuilder();
        parser = new DataParser();
    }

    public WebUDPClient(String charsetName) {
        super();
        builder = new DataBuilder();
        parser = new DataParser();

        builder.setCharset(charsetName);
        builder.setStringMapSeparator(INTER_SEPARATOR, OUTER_SEPARATOR);
        parser.setCharset(charsetName);
        parser.setStringMapSeparator(INTER_SEPARATOR, OUTER_SEPARATOR);
    }


    /**
     * A null or zero-length array sends nothing and throws nothing.
     */
    public void send(byte[] data) throws Exception {
        if (data != null && data.length > 0) {
            send(data, 0, data.length);
        }
    }
}
