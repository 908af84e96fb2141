/*
 * Runs the request and, for JSON responses, reads the whole body to check its code field. Codes
 * 401 and 402 mean an expired token: a new token is fetched from InfoServiceManager, the request
 * is sent once more with the token query parameter set to it, and that second response is returned
 * as received. Every other JSON response is rebuilt with status 200 around the already-read body,
 * while non-JSON or bodiless responses pass through unchanged.
 */
package com.valrovex.lonboinfoservice.net;

import android.text.TextUtils;
import android.util.Log;

import com.valrovex.lonboinfoservice.InfoServiceManager;
import com.valrovex.lonboinfoservice.util.FileTools;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import org.json.JSONObject;

/**
 * Description: 在参数中加入 token
 */
public class TokenInterceptor implements Interceptor {
    private static final String TAG = "TokenInterceptor";

    private static final String TOKEN = "token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.i(TAG, "intercept: ");
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.body() == null) {
            return response;
        }

        MediaType baseType = response.body().contentType();
        if (baseType == null) {
            return response;
        }
        String type = baseType.toString();
        Log.e(TAG, "intercept: type = " + type);

        // Uses contains rather than equals, so a type such as application/json; charset=utf-8 also
        // matches.
        if (!type.contains("application/json")) {
            return response;
        }
        String code ;
        // string() consumes the body, which is why a new body is built from this text below; the
        // rebuilt body has no content type.
        String body = response.body().string();

        try {
            JSONObject jobject = new JSONObject(body);
            // org.json coerces a numeric code to its string, so 401 and "401" both match; a
            // missing code or non-JSON text leaves code empty, which never counts as expired.
            code = jobject.getString("code");
        } catch (Exception e) {
            code = "";
            e.printStackTrace();
        }
        // Forcing 200 makes Retrofit pass the body to the converter as a success even when the
        // server sent an error status.
        Response returnResponse = response.newBuilder()
                .body(ResponseBody.create(null, body))
                .code(200)// 此处修改为200
                .build();

        // 判断是否为token失效
        if (isTokenExpired(code)) {
            // 先请求刷新token的接口，再去请求之前的接口
            String newHeaderToken = getNewToken();
            Log.i(TAG, "intercept: newHeaderToken refreshed = " + (newHeaderToken != null));
            // When the refresh yields null, the caller gets the 200-wrapped expired-token body
            // with no retry.
            if (newHeaderToken == null) {
                return returnResponse;
            }
            // 再次重试上一次请求
            HttpUrl.Builder builder = request.url()
                    .newBuilder()
                    .setEncodedQueryParameter(TOKEN, newHeaderToken);
            return chain.proceed(request.newBuilder()
                    .method(request.method(), request.body()).url(builder.build())
                    .build());
        } else {
            return returnResponse;
        }
    }

    private Charset charset(ResponseBody responseBody) {
        MediaType contentType = responseBody.contentType();
        return contentType != null ? contentType.charset(Util.UTF_8) : Util.UTF_8;
    }


    /**
     * 根据返回的 code，判断Token是否失效
     */
    private boolean isTokenExpired(String code) throws IOException {
        Log.i(TAG, "isTokenExpired: code = " + code);
        if (TextUtils.equals(code, "401") || TextUtils.equals(code, "402")) {
            Log.i(TAG, "isTokenExpired: code = " + code);
            FileTools.writeToDebugFile("token过期");
            return true;
        }
        return false;
    }

    /**
     * 同步获取请求最新的Token
     */
    public String getNewToken() throws IOException {
        return InfoServiceManager.getInstance().refreshToken();
    }

}
