/*
 * Stand-in for JPush's JPushMessage (cn.jiguang.sdk:jpush, not served): the result of an alias,
 * tag or mobile-number operation, matched to its call by the sequence number the app passed in.
 * An error code of 0 means success.
 */
package cn.jpush.android.api;

public class JPushMessage {

    private final int sequence;
    private final int errorCode;
    private final String mobileNumber;

    public JPushMessage(int sequence, int errorCode, String mobileNumber) {
        this.sequence = sequence;
        this.errorCode = errorCode;
        this.mobileNumber = mobileNumber;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", errorCode=" + errorCode + ", mobileNumber=" + mobileNumber + "}";
    }
}
