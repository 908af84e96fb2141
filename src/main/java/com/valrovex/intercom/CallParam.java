package com.valrovex.intercom;

/**
 * Parameters handed to Talk.nativeRenderCall, which the native library reads through JNI. No Java code
 * here builds one, so it carries no members of its own.
 */
public class CallParam {
}
