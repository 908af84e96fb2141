/*
 * Stand-in for the X5 SDK's ValueCallback (com.tencent.tbs:tbssdk): the platform's ValueCallback
 * under the X5 name, so a value given to it reaches the platform's callers as is.
 */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
