/*
 * A Retrofit converter factory that parses every response body with
 * GsonUtil.fromJsonWithDefaultValue. It serializes request bodies through a plain Gson converter.
 */
package com.valrovex.appbase.tools.factory;

import com.google.gson.Gson;
import com.valrovex.appbase.tools.util.GsonUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 的 Gson 转换：返回体经 GsonUtil 解析，json 中为 null 的字段保留 bean 的默认值；请求体按普通 Gson 序列化
 */
public class DefineGsonFactory extends Converter.Factory {

    private final GsonConverterFactory requestFactory = GsonConverterFactory.create(new Gson());

    public static DefineGsonFactory create() {
        return new DefineGsonFactory();
    }

    private DefineGsonFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // This converter is returned for every type, so Retrofit never asks converter factories
        // registered after this one about responses.
        return (Converter<ResponseBody, Object>) value -> {
            try {
                // string() reads the whole body into memory before parsing. A new GsonUtil is
                // created for each response.
                return new GsonUtil().fromJsonWithDefaultValue(value.string(), type);
            } finally {
                // This closes the body even when parsing throws.
                value.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
