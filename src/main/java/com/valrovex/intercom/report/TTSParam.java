/*
 * Supplies a speech engine package name plus speech parameters as a Bundle or, on older APIs, a
 * map.
 */
package com.valrovex.intercom.report;

import android.os.Bundle;

import java.util.HashMap;

public interface TTSParam {
    // 返回用到的合成引擎包名
    String getEngineName();
    // 创建语音合成参数
    Bundle toBundle();
    // 适用于系统api < 21
    HashMap<String, String> toMap(String utteranceId);
}
