/*
 * Carries the outcome of one device exchange to listeners: a status, a callback type name, frame,
 * message and notify types, a typed result and raw short data. Success is defined only as status
 * 0.
 */
package com.pelrerex.sdk.manager;

public class CallbackData<T> {
    private String callbackType;
    private short status;
    private byte frameType;
    private short msgType;
    private T result;
    private short notifyType;
    private short[] data;

    /**
     * The default status is -3, so isSuccess stays false until a caller sets status to 0;
     * frameType starts at -1.
     */
    public CallbackData() {
        this.status = -3;
        this.frameType = -1;
    }

    /**
     * msgType and notifyType stay 0 and result and data stay null until set.
     */
    public CallbackData(String callbackType, short status) {
        this.frameType = -1;
        this.callbackType = callbackType;
        this.status = status;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    public short getStatus() {
        return status;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    public byte getFrameType() {
        return frameType;
    }

    public void setFrameType(byte frameType) {
        this.frameType = frameType;
    }

    public short getMsgType() {
        return msgType;
    }

    public void setMsgType(short msgType) {
        this.msgType = msgType;
    }

    public T getResult() {
        return result;
    }

    public String getCallbackType() {
        return callbackType;
    }

    public void setCallbackType(String callbackType) {
        this.callbackType = callbackType;
    }

    public short getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(short notifyType) {
        this.notifyType = notifyType;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public short[] getData() {
        return data;
    }

    public void setData(short[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CallbackData{ status=" + status + ", callbackType=" + callbackType
                + ", result=" + result + "}";
    }

}
