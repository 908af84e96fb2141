/*
 * Adds a token header taken from InfoServiceManager to any request whose token header is missing
 * or empty, and leaves a non-empty one untouched. A null stored token is sent as an empty value,
 * so the header is always present once this interceptor has run.
 */
package com.valrovex.lonboinfoservice.net;

import android.text.TextUtils;
import android.util.Log;

import com.valrovex.lonboinfoservice.InfoServiceManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: 在 header 中加入 token
 *
 */
public class TokenHeaderInterceptor implements Interceptor {
    private static final String TAG = "TokenHeaderInterceptor";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();


        String header = request.headers().get("token");
        if (TextUtils.isEmpty(header)) {
            String newToken = InfoServiceManager.getInstance().getToken();
            if (null == newToken) {
                newToken = "";
            }
            request = request.newBuilder()
                    .addHeader("token", newToken)
                    .build();
            Log.d(TAG, "intercept: 已添加 token");
        }
        return chain.proceed(request);
    }
}
