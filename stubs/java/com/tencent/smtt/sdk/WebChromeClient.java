/*
 * Stand-in for the X5 SDK's WebChromeClient (com.tencent.tbs:tbssdk). Stubs' WebView calls these as
 * the platform WebView calls its own chrome client's; by default they do nothing, and a file
 * chooser request is declined (false), as the platform's default does.
 */
package com.tencent.smtt.sdk;

import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public class WebChromeClient {

    /** The page's file chooser request; its details (accepted types, capture) are not read here. */
    public static class FileChooserParams {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }
}
