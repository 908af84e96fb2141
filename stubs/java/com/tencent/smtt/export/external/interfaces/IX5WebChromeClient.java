/*
 * Stand-in for the X5 SDK's IX5WebChromeClient (com.tencent.tbs:tbssdk); only its CustomViewCallback
 * is used: the page's full-screen view is closed through it.
 */
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
