/*
 * Checked exception carrying an int error code beside its message or cause; CodecInstance's
 * lifecycle wrappers catch it and return getErrorCode() to their callers.
 */
package com.valrovex.codec;

public class CodecException extends Exception {
    /**
     * OK is the success result; the other constants are negative failure codes.
     */
    public static final int OK = 0;
    public static final int ERROR_FAULT_OPERATION = -1;

    public static final int ERROR_PERMISSION_DENIED = -13;
    public static final int ERROR_ALREADY_EXISTS = -17;
    public static final int ERROR_INVALID_INPUT = -22;
    public static final int ERROR_NO_INIT = -19;



    private int mErrorCode;

    public int getErrorCode() {
        return mErrorCode;
    }

    public CodecException(int errorCode, String message) {
        super(message);
        this.mErrorCode = errorCode;
    }

    public CodecException(int errorCode, Throwable cause) {
        super(cause);
        this.mErrorCode = errorCode;
    }
}
