package com.valrovex.intercom;

import android.content.res.Resources;

/**
 * Call types as the ring-back event reports them: 1 is a call, 3 an alarm and 9 an alarm call-out.
 */
public class CallType {
    public static final int CALL = 1;
    public static final int ALARM = 3;
    public static final int ALARM_OUT = 9;

    /**
     * The text of the calling side for a call-out report, or null for a type that has none.
     */
    public static String GetReportString(Resources res, int callType) {
        switch (callType) {
            case CALL:
                return res.getString(R.string.report_call_out);
            case ALARM:
            case ALARM_OUT:
                return res.getString(R.string.report_alarm_out);
            default:
                return null;
        }
    }
}
