/*
 * Stand-in for QbSdk of Tencent's X5 browser SDK (com.tencent.tbs:tbssdk). The X5 core is a native
 * browser engine that the SDK downloads from Tencent's servers; neither is here, so no core is
 * fetched or loaded: initX5Environment reports at once that the X5 core is not in use, and the
 * app's WebView (stubs' com.tencent.smtt.sdk.WebView) runs on the platform's android.webkit.WebView.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.Map;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** isX5Core: whether web views run on the X5 core (false: on the system WebView). */
        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    /** Settings for loading the X5 core; with no core to load they have nothing to act on. */
    public static void initTbsSettings(Map<String, Object> settings) {
    }
}
