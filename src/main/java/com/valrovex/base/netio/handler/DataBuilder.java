/*
 * Encodes strings into byte arrays using the charset held by DataHandler, which is UTF-8 unless
 * setCharset changes it. ValrovexUDPClient calls buildFromString for every outgoing request. The
 * map builder only iterates its entries when both separators have been set through
 * setStringMapSeparator.
 */
package com.valrovex.base.netio.handler;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 数据编码类
 * 将各种数据类型转化为字节数组包
 */
public class DataBuilder extends DataHandler {
    public final static String TAG = "DataBuilder";

    /**
     * 将一个字符串编码为对应的字节数组包
     * 外部需调用setCharset来说明需要使用的编码
     * @param str       字符串
     * @return          字节数组包
     */
    public byte[] buildFromString(String str) {
        // Stays null when str is null or the charset name is not supported, so callers must check
        // for null before reading data.length.
        byte[] data = null;
        if(str != null) {
            try {
                data = str.getBytes(charset);
            } catch (UnsupportedEncodingException e) {
                // The exception is only printed and not rethrown, so an unknown charset shows up
                // to the caller only as a null result.
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * 将一个String:String 类型的map(字符串key:字符串value格式) 编码为字节数组包
     * 键值对拼接尚未实现，目前始终返回null
     * @param kvPairs       string map
     * @return                 字节数组
     */
    public byte[] buildFromStringMap(Map<String, String> kvPairs) {
        byte[] data = null;

        // The separators come from setStringMapSeparator; if either is unset or empty, or the map
        // is null or empty, no entry is visited.
        if(kvPairs != null && !kvPairs.isEmpty() && outerSeparator != null && !outerSeparator.isEmpty() && interSeparator != null && !interSeparator.isEmpty()) {
            Set<Map.Entry<String, String>> entries = kvPairs.entrySet();

            Iterator<Map.Entry<String, String>> it = entries.iterator();
            while(it.hasNext()) {
                Map.Entry<String, String> e = it.next();
                String key = e.getKey();
                String value = e.getValue();

                // Entries with an empty key or value are skipped; a null key or value throws
                // NullPointerException at isEmpty.
                if(!key.isEmpty() && !value.isEmpty()) {
                    // 键值对拼接尚未实现
                }
            }
        }
        return data;
    }
}
