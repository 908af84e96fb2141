/*
 * Integer constants that CallPresenterImpl matches against SIP event ids to pick the failure code
 * it reports to the view.
 */
package com.valrovex.nbterminal.bean;

public class SipCallEvent {

    /**
     * Sip来电状态说明
     */
    public static final int SIP_CALL_NOTFOUND = 404;
    public static final int SIP_CALL_BUSY = 486;
    public static final int SIP_CALL_CANCLE = 487;
    public static final int SIP_CALL_TIMEOUT = 408;


    /**
     * 网络掉线
     */
    public static final int OFFLINE = 0;
}
