/*
 * Decodes byte arrays into strings with the configured charset and splits such strings into
 * key/value maps. The byte-array parseToStringMap first decodes through parseToString and then
 * hands the text to the string overload. That overload needs both separators set through
 * setStringMapSeparator and returns an empty map when either is missing. ValrovexUDPClient
 * configures ':' within a pair and "\r\n" between pairs.
 */
package com.valrovex.base.netio.handler;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据解析类
 * 将字节数组包解析为各种数据类型
 */
public class DataParser extends DataHandler {
    public final static String TAG = "DataParser";

    /**
     * Decodes only the first len bytes; on an unsupported charset it logs and returns the empty
     * string rather than null, so downstream parsing sees empty input instead of failing.
     */
    public String parseToString(byte[] data, int len) {
        String str = "";

        try {
            str = new String(data, 0, len, charset);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString());
        }

        return str;
    }

    /**
     * 将字符串解析Map {String:String}的格式(键值对格式)
     * 至于外部具体如何构造这样的字符串，不关注。
     * 但就所知，可以外部构造如下字符串:
     *
     * K1:V1\r\n
     * K2:V2\r\n
     *
     * 两个键值对，一个KeyValue对在一行
     * 每个Key-Value间用':'字符区分
     * 每行结束用'\r\n'
     * @param str    待解析的字符串
     * @return          Map对象
     */
    public Map<String, String> parseToStringMap(String str) {
        Map<String, String> retMap = new HashMap<>();

        if(str != null && !str.isEmpty() && outerSeparator != null && !outerSeparator.isEmpty() && interSeparator != null && !interSeparator.isEmpty()) {
            // String.split treats outerSeparator as a regular expression; "\r\n" matches the
            // literal line break, and trailing empty pieces are dropped.
            String[] pairs = str.split(outerSeparator);
            for(String kv : pairs) {
                // The limit of 2 splits only at the first interSeparator, so "Time: 12:30" gives
                // key "Time" and value "12:30"; a piece with no separator yields one element and
                // is skipped.
                String[] kvSplits = kv.split(interSeparator, 2);
                if(kvSplits.length >= 2) {
                    String k = kvSplits[0].trim();
                    String v = kvSplits[1].trim();

                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    retMap.put(k,v);
                }
            }
        }
        return retMap;
    }

    /**
     * 将字节数组包解码为字符串后，解析为Map {String:String}的格式(键值对格式)
     * 至于外部具体如何构造这样的字符串，不关注。
     * 但就所知，可以外部构造如下字符串:
     *
     * K1:V1\r\n
     * K2:V2\r\n
     *
     * 两个键值对，一个KeyValue对在一行
     * 每个Key-Value间用':'字符区分
     * 每行结束用'\r\n'
     * @param data  数据字节数组
     * @param dataLen  数据有效长度
     * @return         Map对象
     */
    public Map<String, String> parseToStringMap(byte[] data, int dataLen) {
        // A decoding failure yields an empty string, which makes the string overload return an
        // empty map.
        String str = parseToString(data, dataLen);
        return parseToStringMap(str);
    }
}
