package com.valrovex.base.netio.handler;

/**
 * Shared settings for the builder and parser: the charset name and the two separators used for
 * key/value strings.
 */
public abstract class DataHandler {
    public final static String CHARSET_GBK = "GBK";
    public final static String CHARSET_UTF8 = "UTF-8";
    protected String charset = CHARSET_UTF8; // 默认以UTF8的形式读写数据

    protected String interSeparator;                    // 字符串内的键值分隔符
    protected String outerSeparator;                    // 字符串间的分隔符

    /**
     * 修改编码方式
     * @param charset   新编码方式
     */
    public void setCharset(String charset) {
        this.charset = charset;
    }

    /**
     * 字符串解析类可用
     * 修改当将字符串解析为{String:String}的Map时
     * 键值对内分割字符串及每个键值对(Map对象)之间的分隔符
     * @param inter   键值对中key和value的分隔符
     * @param outer   键值对之间的分隔符
     */
    public void setStringMapSeparator(String inter, String outer) {
        // Both separators stay null until set, and map building and parsing do nothing while
        // either is null or empty.
        this.interSeparator = inter;
        this.outerSeparator = outer;
    }
}
