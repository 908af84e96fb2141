/*
 * Carries one SIP message (account id, remote URI, MIME type and body) in both directions. send()
 * hands the current field values to the native library. postFromNative forwards a message object
 * to the event Handler of the ValrovexIntercom singleton, so it is handled on that handler's
 * thread.
 */
package com.valrovex.intercom.sip;

import android.os.Handler;
import android.os.Message;

import com.valrovex.intercom.ValrovexIntercom;

public class SipMessage {
    protected int accountId;
    protected String remoteUri;
    protected String mimeType;
    protected String body;

    static {
        System.loadLibrary("lb_IPIntercom_android_jni");
    }

    public static native void nativeInit();

    private native static void nativeSendSipMessage(int accountId, String remoteUri,
                                                    String mimeType, String body) throws Exception;

    /**
     * The message is sent with what = 2 and the SipMessage as obj, which is how the handler must
     * recognise it; when the singleton has no handler, the message is dropped without any error.
     */
    private static void postFromNative(SipMessage msg) {
        ValrovexIntercom comm = ValrovexIntercom.GetInstance();
        Handler handler = comm.getEventHandler();
        if (handler != null) {
            Message message = handler.obtainMessage(2, msg);
            handler.sendMessage(message);
        }
    }

    public SipMessage(int accountId, String remoteUri, String mimeType, String body) {
        this.accountId = accountId;
        this.remoteUri = remoteUri;
        this.mimeType = mimeType;
        this.body = body;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(String remoteUri) {
        this.remoteUri = remoteUri;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Uses the field values as they stand at call time, so setters must be called before send();
     * native errors surface as the declared Exception.
     */
    public void send() throws Exception{
        nativeSendSipMessage(accountId, remoteUri, mimeType, body);
    }
}
