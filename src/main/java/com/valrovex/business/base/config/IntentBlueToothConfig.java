/*
 * Holds one shared BLE connection manager and the text commands exchanged with devices. Commands
 * that are sent start with "#+", and the expected replies start with "@+". Replies to the same
 * command differ only in the code after "=".
 */
package com.valrovex.business.base.config;

import com.valrovex.business.base.tools.util.BleConnectManger;

public class IntentBlueToothConfig {
    /**
     * The field is public and static, so all code shares one manager. It stays null until
     * something assigns it.
     */
    public static BleConnectManger bleConnectManger;
    public static final String MARKER_ID="markerId";
    public static final String SYSC_DATA = "#+SYNC=020101";
    public static final String SYSC_DATA_SUCCESS = "@+SYNC=0000";
    /**
     * The unbind replies carry the codes 01 for success, 02 for try, 03 for timeout and 00 for
     * failed, as the constant names show.
     */
    public static final String UNBIND_DATA = "#+unbind=01";
    public static final String UNBIND_REQ_SUCCESS = "@+unbind=01";
    public static final String UNBIND_REQ_TYR = "@+unbind=02";
    public static final String UNBIND_REQ_TIMEOUT = "@+unbind=03";
    public static final String UNBIND_REQ_FAILED = "@+unbind=00";
    //标记Id，代表的是标记点的名称，现在有现在的位置（0），和上一次的位置（1）
    public static final int MARKER_ID_ALARM_CURRENT_POSITION = 0;
    public static final int MARKER_ID_ALARM_LAST_TIME_POSITION = 1;

    /**
     * This command ends with "=", so the caller must append the rest of it. The replies carry the
     * codes 01 to 03.
     */
    public static final String BIND_OML_SPHYG_SEQ = "#+BOND_BLOOD_DEV=";
    public static final String BIND_OML_SPHYG_REQ_01 = "@+BOND_BLOOD_DEV=01";
    public static final String BIND_OML_SPHYG_REQ_02 = "@+BOND_BLOOD_DEV=02";
    public static final String BIND_OML_SPHYG_REQ_03 = "@+BOND_BLOOD_DEV=03";

}
