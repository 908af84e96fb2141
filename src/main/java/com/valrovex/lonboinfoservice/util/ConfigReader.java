/*
 * Parses an ini-style file once, in the constructor, into a map from section name to key-value
 * map, which get then reads. Lines before the first header and lines without '=' are skipped, and
 * a read error keeps whatever was parsed before it.
 */
package com.valrovex.lonboinfoservice.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 读取 ini 格式的配置文件：[节点] 下的 键=值
 */
public class ConfigReader {
    private final Map<String, Map<String, String>> sections = new HashMap<>();

    public ConfigReader(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            Map<String, String> section = null;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = new HashMap<>();
                    // A repeated section name replaces the earlier map, so only the last section's
                    // keys remain.
                    sections.put(line.substring(1, line.length() - 1).trim(), section);
                } else if (section != null && line.contains("=")) {
                    // Splits at the first '=', so a=b=c gives key a and value b=c.
                    int index = line.indexOf('=');
                    section.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
                }
            }
        } catch (IOException ignored) {
            // 配置文件不存在时，所有值为空
        }
    }

    /**
     * @return 节点下键的值，没有时为 null
     */
    public String get(String section, String key) {
        Map<String, String> values = sections.get(section);
        return values == null ? null : values.get(key);
    }
}
