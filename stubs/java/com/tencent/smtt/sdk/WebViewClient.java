/*
 * Stand-in for the X5 SDK's WebViewClient (com.tencent.tbs:tbssdk). Stubs' WebView calls these as
 * the platform WebView calls its own client's; by default they do nothing.
 */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
