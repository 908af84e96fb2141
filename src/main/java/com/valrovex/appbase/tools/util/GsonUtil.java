/*
 * Parses JSON into beans after stripping null members from objects at every depth. The parsed tree
 * is changed in place and then handed to one shared Gson, which leaves the bean's constructed
 * values in any field the JSON no longer mentions.
 */
package com.valrovex.appbase.tools.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Json 解析工具。json 里值为 null 的字段不覆盖 bean 里的默认值（如 var name = ""），
 * 空串或 null 的 json 解析为 null，格式错误的 json 抛出 JsonSyntaxException。
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public <T> T fromJsonWithDefaultValue(String json, Class<T> classOfT) {
        return fromJsonWithDefaultValue(json, (Type) classOfT);
    }

    public <T> T fromJsonWithDefaultValue(String json, Type typeOfT) {
        if (json == null) {
            return null;
        }
        JsonElement element = JsonParser.parseString(json);
        return GSON.fromJson(removeNullValue(element), typeOfT);
    }

    /**
     * 去掉对象里值为 null 的成员，解析时这些字段就保留构造出的默认值
     */
    private static JsonElement removeNullValue(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            // Keys are collected first and removed after the loop, because removing during
            // entrySet iteration would throw ConcurrentModificationException.
            List<String> nullKeys = new ArrayList<>();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                if (entry.getValue().isJsonNull()) {
                    nullKeys.add(entry.getKey());
                } else {
                    // Recursion cleans nested objects too: {"a":null,"b":{"c":null,"d":1}} becomes
                    // {"b":{"d":1}}.
                    removeNullValue(entry.getValue());
                }
            }
            for (String key : nullKeys) {
                object.remove(key);
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            // Null array items stay and only objects inside arrays are cleaned, so
            // [null,{"x":null}] becomes [null,{}].
            for (JsonElement item : array) {
                removeNullValue(item);
            }
        }
        return element;
    }
}
